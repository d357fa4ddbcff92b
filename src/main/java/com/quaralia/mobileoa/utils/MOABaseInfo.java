/*
 * Reads the mobile office settings: fixed switches come from app resources, and the platform
 * address comes from prefs with a resource string as the fallback.
 */
package com.quaralia.mobileoa.utils;

import android.content.res.Resources;

import com.quaralia.frame.R;
import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.frame.core.config.prefs.SharedPrefs;

/** 移动办公配置，默认值见res/values/settings.xml */
public class MOABaseInfo {

    public static final String KEY_PLATFORM_URL = "MOA_KEY_PlatformUrl";

    private static Resources getResources() {
        // Uses the application context so these static reads work without an activity.
        return AppUtil.getApplicationContext().getResources();
    }

    public static boolean isDisplaySetConfigIcon() {
        return getResources().getBoolean(R.bool.moa_display_set_config_icon);
    }

    public static int isWxxEnable() {
        return getResources().getInteger(R.integer.moa_wxx_enable);
    }

    public static String getPlatformUrl() {
        String url = SharedPrefs.get(KEY_PLATFORM_URL);
        // A blank stored value falls back to moa_platform_url.
        return url.equals("") ? getResources().getString(R.string.moa_platform_url) : url;
    }
}
