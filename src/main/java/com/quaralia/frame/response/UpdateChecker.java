/*
 * Asks the server for its app version and compares it with the installed one. request makes the
 * call, and getNewVersion turns its reply into either null or the server version object.
 * checkUpdate runs both in a SimpleTask, then shows a network notice, calls the listener, or
 * offers a download.
 */
package com.quaralia.frame.response;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.quaralia.frame.core.dialog.AppVersionUtil;
import com.quaralia.frame.core.dialog.DialogUtil;
import com.quaralia.frame.core.dialog.NetworkNotifier;
import com.quaralia.frame.core.task.SimpleTask;
import com.quaralia.frame.theme.ThemeManager;
import com.quaralia.tb.action.TBCommonAction;

/** 软件更新检查 */
public class UpdateChecker {

    public interface UpdateResultListener {
        void deal();
    }

    public static JsonObject request() {
        return TBCommonAction.request(new JsonObject(), "TB_GetAppVersion");
    }

    /** 服务端版本与当前版本不同时返回服务端版本信息，否则为null */
    public static JsonObject getNewVersion(Object result, Context context) {
        if (result == null) {
            return null;
        }
        JsonObject version = ((JsonObject) result).getAsJsonObject("UserArea");
        // Any mismatch counts, not only a higher version: server 1.0 against installed 1.1 still
        // returns the server object.
        return version.get("VersionName").getAsString().equals(AppVersionUtil.getVersionName(context)) ? null : version;
    }

    public static void checkUpdate(final Activity activity, final UpdateResultListener listener) {
        new SimpleTask() {
            @Override
            public Object execute() {
                return request();
            }

            @Override
            protected void onPostExecute(Object result) {
                // getNewVersion returns null by itself for a null result, so it can run before the
                // check below.
                final JsonObject version = getNewVersion(result, activity);
                if (result == null) {
                    NetworkNotifier.show(activity, ThemeManager.getNoNetworkMessage());
                } else if (version == null) {
                    // Versions match, so the caller's follow-up runs right away.
                    listener.deal();
                } else {
                    DialogUtil.showConfirmDialog(activity, "发现新版本V" + version.get("VersionName").getAsString(),
                            "是否下载更新?", true, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming opens DownloadUrl with ACTION_VIEW, leaving the
                                    // download to the app that handles that link.
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(version.get("DownloadUrl").getAsString())));
                                }
                            }, null);
                }
            }
        }.start();
    }
}
