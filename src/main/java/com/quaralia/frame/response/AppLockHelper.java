/*
 * Keeps the lock pattern in SharedPrefs. An empty value, the default when none is saved, means the
 * lock is off, and resetLockState turns it off by saving that empty value.
 */
package com.quaralia.frame.response;

import com.quaralia.frame.core.config.prefs.SharedPrefs;

/** 手势密码锁：保存了图案即为启用 */
public class AppLockHelper {

    private static final String KEY_PATTERN = "MOA_KEY_LockPattern";

    public static boolean isLockEnabled() {
        return !getLockPattern().equals("");
    }

    public static String getLockPattern() {
        return SharedPrefs.get(KEY_PATTERN);
    }

    public static void saveLockPattern(String pattern) {
        SharedPrefs.put(KEY_PATTERN, pattern);
    }

    public static void resetLockState() {
        saveLockPattern("");
    }
}
