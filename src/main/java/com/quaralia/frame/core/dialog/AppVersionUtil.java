/*
 * Version helpers: read the installed version name, and check the server's version in the
 * background, showing a toast with the server version when it differs from the installed one.
 */
package com.quaralia.frame.core.dialog;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.gson.JsonObject;
import com.quaralia.frame.core.controls.MessageUtil;
import com.quaralia.frame.core.task.SimpleTask;
import com.quaralia.frame.response.UpdateChecker;

public class AppVersionUtil {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty name then never equals a server version, unless the server also sends an
            // empty one.
            return "";
        }
    }

    /** 后台检查新版本，有新版本时提示 */
    public static void checkNewVersion(final Context context) {
        new SimpleTask() {
            @Override
            public Object execute() {
                return UpdateChecker.request();
            }

            @Override
            protected void onPostExecute(Object result) {
                // null when there was no reply or the versions match, so only a differing version
                // shows the toast.
                JsonObject version = UpdateChecker.getNewVersion(result, context);
                if (version != null) {
                    MessageUtil.showToast(context, "发现新版本V" + version.get("VersionName").getAsString());
                }
            }
        }.start();
    }
}
