/*
 * Service with binding disabled: onBind returns null, so it can be started but not bound.
 */
package com.quaralia.cz.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** 推送SDK启动的服务 */
public class CZPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
