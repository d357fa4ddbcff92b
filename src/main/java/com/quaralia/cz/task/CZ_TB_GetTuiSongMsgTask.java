/*
 * Task that fetches one page of pushed messages for the current user, filtered by a keyword, and
 * returns the TB_GetTuiSongMsg response.
 */
package com.quaralia.cz.task;

import android.text.TextUtils;

import com.quaralia.frame.core.config.prefs.SharedPrefs;
import com.quaralia.frame.core.task.AsyncCallbacks;
import com.quaralia.tb.action.TBCommonAction;
import com.google.gson.JsonObject;

/**
 * 获取推送消息列表Task
 */
public class CZ_TB_GetTuiSongMsgTask extends AsyncCallbacks{
    public CZ_TB_GetTuiSongMsgTask(int refreshId, AsyncCallbacks.RefreshCallback cb) {
        super(refreshId, cb);
    }

    /**
     * Set keyWord and currentPageIndex before execute runs; Gson sends a null keyWord as JSON
     * null.
     */
    public String  keyWord;
    public String  currentPageIndex;
    @Override
    public Object execute() {
        JsonObject postData = new JsonObject();
        // 当前用户
        postData.addProperty("UserGuid", SharedPrefs.get("MOA_KEY_UserGuid"));

        postData.addProperty("KeyWord", keyWord);
        // An empty or null page index falls back to the first page, and the page size is fixed at
        // 20.
        postData.addProperty("CurrentPageIndex", TextUtils.isEmpty(currentPageIndex)?"1":currentPageIndex);
        postData.addProperty("PageSize","20");
        return TBCommonAction.request(postData, "TB_GetTuiSongMsg");
    }
}
