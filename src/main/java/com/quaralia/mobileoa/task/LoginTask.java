/*
 * Builds the login request for the platform method TB_Login from the login id, the hashed password
 * and the saved push client id, and returns whatever TBCommonAction.request gives back.
 */
package com.quaralia.mobileoa.task;

import com.google.gson.JsonObject;
import com.quaralia.frame.core.config.prefs.SharedPrefs;
import com.quaralia.frame.core.security.PasswordHasher;
import com.quaralia.frame.core.task.BaseRequestTask;
import com.quaralia.tb.action.TBCommonAction;

/** 登录验证Task */
public class LoginTask extends BaseRequestTask {

    public String loginId;
    public String password;

    @Override
    public Object execute() {
        JsonObject postData = new JsonObject();
        postData.addProperty("LoginId", loginId);
        // Only the output of PasswordHasher.hash is sent, never the typed text.
        postData.addProperty("Password", PasswordHasher.hash(password));
        // 推送的clientid
        postData.addProperty("ClientId", SharedPrefs.get("clientid"));
        return TBCommonAction.request(postData, "TB_Login");
    }
}
