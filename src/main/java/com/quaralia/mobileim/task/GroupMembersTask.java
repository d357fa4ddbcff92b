/*
 * Requests a group's members on the worker thread and saves them to the local cache when the
 * reply's code is 1. It then hands Boolean.TRUE or FALSE to the callback with its refresh id.
 */
package com.quaralia.mobileim.task;

import com.google.gson.JsonObject;
import com.quaralia.frame.core.task.AsyncCallbacks;
import com.quaralia.mobileim.db.IMGroupDbUtil;
import com.quaralia.tb.action.TBCommonAction;

/** 获取群成员并保存，结果为是否成功 */
public class GroupMembersTask extends AsyncCallbacks {

    /**
     * groupId and type must be set before start; they form both the request and the cache key.
     */
    public String groupId;
    public String type;

    public GroupMembersTask(int refreshId, AsyncCallbacks.RefreshCallback cb) {
        super(refreshId, cb);
    }

    @Override
    public Object execute() {
        JsonObject postData = new JsonObject();
        postData.addProperty("GroupId", groupId);
        postData.addProperty("Type", type);
        JsonObject result = TBCommonAction.request(postData, "TB_GetGroupMembers");
        JsonObject businessInfo = result == null ? null : result.getAsJsonObject("BusinessInfo");
        // A null reply, a missing BusinessInfo or any other code leaves the cache untouched and
        // yields FALSE.
        if (businessInfo != null && businessInfo.get("Code").getAsString().equals("1")) {
            IMGroupDbUtil.saveGroupMembers(groupId, type, result.getAsJsonObject("UserArea").getAsJsonArray("MemberList"));
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}
