/*
 * Opens the bundled intro page in the web loader, and keeps a flag in SharedPrefs so callers can
 * show the page only until markIntroShown stores 1.
 */
package com.quaralia.mobileoa.action;

import android.app.Activity;
import android.content.Intent;

import com.quaralia.frame.core.config.prefs.SharedPrefs;
import com.quaralia.webloader.BaseWebLoader;

/** 引导页 */
public class IntroPageHelper {

    public static void openIntroPage(Activity activity) {
        Intent intent = new Intent(activity, BaseWebLoader.class);
        intent.putExtra("PAGE_URL", "file:///android_asset/intro.html");
        intent.putExtra("PAGE_TITLE", "引导页");
        activity.startActivity(intent);
    }

    public static boolean shouldShowIntro() {
        // Any value other than 1, including the empty default, means the intro has not been shown.
        return !SharedPrefs.get("MOA_KEY_IntroShown").equals("1");
    }

    public static void markIntroShown() {
        SharedPrefs.put("MOA_KEY_IntroShown", "1");
    }
}
