/*
 * Background task that sends the current user's guid to the TB_ClearClientID request and returns
 * the response object unchanged.
 */
package com.quaralia.cz.task;

import com.quaralia.frame.core.config.prefs.SharedPrefs;
import com.quaralia.frame.core.task.SimpleTask;
import com.quaralia.tb.action.TBCommonAction;
import com.google.gson.JsonObject;

/**
 * 清除推送clientid
 */
public class CZ_TB_ClearClientID_Task extends SimpleTask {
    @Override
    public Object execute() {
        JsonObject postData = new JsonObject();
        // 当前用户
        postData.addProperty("UserGuid", SharedPrefs.get("MOA_KEY_UserGuid"));
        return TBCommonAction.request(postData, "TB_ClearClientID");
    }
}
