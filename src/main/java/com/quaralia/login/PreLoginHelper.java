/*
 * Resets the login flag to 0, which LoginAction.isLoggedIn reads as logged out.
 */
package com.quaralia.login;

import com.quaralia.frame.core.config.prefs.SharedPrefs;

public class PreLoginHelper {

    /** 登录前清除登录标记 */
    public static void prepare() {
        SharedPrefs.put("MOA_KEY_ISLogin", "0");
    }
}
