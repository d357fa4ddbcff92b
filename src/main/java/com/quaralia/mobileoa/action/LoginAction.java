/*
 * Reads the login flag and logs out. reLogin starts CZ_TB_ClearClientID_Task, marks the user
 * logged out, opens the login page and finishes the current activity.
 */
package com.quaralia.mobileoa.action;

import android.app.Activity;
import android.content.Intent;

import com.quaralia.cz.task.CZ_TB_ClearClientID_Task;
import com.quaralia.frame.core.config.prefs.SharedPrefs;
import com.quaralia.mobileoa.actys.MOALoginActivity;

public class LoginAction {

    public static boolean isLoggedIn() {
        // Only the exact value 1 counts; the empty default means logged out.
        return SharedPrefs.get("MOA_KEY_ISLogin").equals("1");
    }

    /** 注销推送并回到登录页 */
    public static void reLogin(Activity activity) {
        new CZ_TB_ClearClientID_Task().start();
        SharedPrefs.put("MOA_KEY_ISLogin", "0");
        activity.startActivity(new Intent(activity, MOALoginActivity.class));
        activity.finish();
    }
}
