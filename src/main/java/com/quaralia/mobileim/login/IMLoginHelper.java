/*
 * Wipes the cached group members and users so a new login starts empty.
 */
package com.quaralia.mobileim.login;

import com.quaralia.mobileim.db.IMGroupDbUtil;

public class IMLoginHelper {

    /** 清除上一个用户缓存的IM数据 */
    public static void reset() {
        IMGroupDbUtil.clear();
    }
}
