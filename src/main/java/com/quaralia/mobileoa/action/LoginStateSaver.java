/*
 * Reads UserArea.UserGuid from a login response object and stores it in shared preferences
 * together with a logged-in flag of "1".
 */
package com.quaralia.mobileoa.action;

import com.quaralia.frame.core.config.prefs.SharedPrefs;
import com.google.gson.JsonObject;

/**
 * 登录状态持久化工具：保存登录用户的UserGuid及登录标记
 */
public class LoginStateSaver {

	public static void saveLoginState(Object obj, String loginId, String psw) {
		JsonObject body = (JsonObject) obj;

		String userGuid = body.getAsJsonObject("UserArea").get("UserGuid").getAsString();
		
		SharedPrefs.setConfigValue("MOA_KEY_UserGuid",
				userGuid);
		SharedPrefs.setConfigValue("MOA_KEY_ISLogin",
				"1");
	}
}
