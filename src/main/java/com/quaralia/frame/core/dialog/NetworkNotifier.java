/*
 * Shows a network notice as an HTML alert with a fixed network title.
 */
package com.quaralia.frame.core.dialog;

import android.app.Activity;

public class NetworkNotifier {

    public static void show(Activity activity, String msg) {
        DialogUtil.showHtmlAlert(activity, "网络提示", msg);
    }
}
