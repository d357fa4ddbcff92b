/*
 * Receives push-SDK callbacks: it stores the client id the push service hands out and turns each
 * pass-through payload into a notification, while the other callbacks are left empty.
 */
package com.quaralia.cz.service;

import android.content.Context;
import android.util.Log;

import com.quaralia.frame.core.config.prefs.SharedPrefs;
import com.quaralia.mobileoa.action.MessagePushHelper;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class CZIntentService extends GTIntentService {


    /**
     * onReceive服务命令
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    /**
     * 接收 cid
     */
    @Override
    public void onReceiveClientId(Context context, String clientId) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientId);
        // Stored under "clientid" so other code can read it later, and each new id overwrites the
        // last one.
        SharedPrefs.put("clientid", clientId);
    }

    /**
     * 接收透传消息
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        Log.i("onReceiveMessageData", "asdfasdfadfs");
        String LinkUrl = "";
        // The payload bytes are decoded with the platform default charset.
        String str = new String(msg.getPayload());
        if (!"".equals(str)) {
            try {
                JSONObject dataObj = new JSONObject(str);
                // getString throws when LinkUrl is absent, so a missing key or bad JSON leaves
                // LinkUrl empty instead of aborting.
                LinkUrl = dataObj.getString("LinkUrl");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Runs even for an empty or unparsable payload, and then the notification carries an empty
        // link.
        MessagePushHelper.showNotification("EpointAllClientTopic", LinkUrl);
    }

    /**
     * 接收在线状态
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    /**
     * onReceive服务的进程PID
     */
    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }
}
