/*
 * Holds the application context; FrmApplication sets it at startup, and it is null before that.
 */
package com.quaralia.frame.core.app;

import android.content.Context;

public class AppUtil {

    static Context applicationContext;

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
