/*
 * Looks up drawable and colour resource ids by name in the application's own package through the
 * global context.
 */
package com.quaralia.frame.core.resource;

import android.content.Context;

import com.quaralia.frame.core.app.AppUtil;

/** 按名称查找应用资源id */
public class ResourceUtil {

    public static int getDrawableId(String name) {
        return getId(name, "drawable");
    }

    public static int getColorId(String name) {
        return getId(name, "color");
    }

    private static int getId(String name, String type) {
        Context context = AppUtil.getApplicationContext();
        // getIdentifier returns 0 when no resource has that name and type.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
