/*
 * Looks up cached users from IMGroupDbUtil by user GUID or by login id; the login id lookup shows
 * the found photo on the login page.
 */
package com.quaralia.mobileoa.action;

import android.app.Activity;

import com.quaralia.mobileim.db.IMGroupDbUtil;
import com.quaralia.mobileoa.actys.MOALoginActivity;

import java.util.HashMap;

/** 本地缓存的人员信息 */
public class MOAUserInfoAction {

    Activity activity;

    public MOAUserInfoAction(Activity activity) {
        this.activity = activity;
    }

    /** 未知人员为空 */
    public HashMap<String, Object> getUserInfo(String userId) {
        return IMGroupDbUtil.queryUser("userguid", userId);
    }

    public void checkLoginId(String loginId) {
        // The activity must be a MOALoginActivity; an unknown login id passes a null photo.
        HashMap<String, Object> user = IMGroupDbUtil.queryUser("loginid", loginId);
        ((MOALoginActivity) activity).displayPhoto((String) user.get("Photo"));
    }
}
