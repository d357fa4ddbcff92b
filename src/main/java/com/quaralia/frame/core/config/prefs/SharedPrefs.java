/*
 * String settings kept in the private preference file FrmConfig of the application context; get
 * and put are shorter aliases of the config methods.
 */
package com.quaralia.frame.core.config.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.quaralia.frame.core.app.AppUtil;

/** 配置项读写，未保存的配置返回空字符串 */
public class SharedPrefs {

    private static SharedPreferences getPrefs() {
        return AppUtil.getApplicationContext().getSharedPreferences("FrmConfig", Context.MODE_PRIVATE);
    }

    public static String getConfigValue(String key) {
        return getPrefs().getString(key, "");
    }

    public static void setConfigValue(String key, String value) {
        // commit writes synchronously on the calling thread.
        getPrefs().edit().putString(key, value).commit();
    }

    public static String get(String key) {
        return getConfigValue(key);
    }

    public static void put(String key, String value) {
        setConfigValue(key, value);
    }
}
