/*
 * Sends one JSON call to the platform and parses the JSON reply, turning every failure into a null
 * result.
 */
package com.quaralia.tb.action;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaralia.mobileoa.utils.MOABaseInfo;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

/** 平台接口调用 */
public class TBCommonAction {

    /** 以JSON提交postData，返回服务端的JSON；网络不通或返回的不是JSON时为null */
    public static JsonObject request(JsonObject postData, String method) {
        try {
            // The method name is appended directly to the address, so the address must end with
            // its separator. For example, an address ending in moa/ with method TB_Login requests
            // moa/TB_Login.
            HttpURLConnection conn = (HttpURLConnection) new URL(MOABaseInfo.getPlatformUrl() + method).openConnection();
            // setDoOutput makes HttpURLConnection send a POST carrying the body written below.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(postData.toString().getBytes("UTF-8"));
            out.close();
            // getInputStream throws for HTTP error statuses, and a reply that is not a JSON object
            // makes getAsJsonObject throw; both land in the catch and give null.
            Reader in = new InputStreamReader(conn.getInputStream(), "UTF-8");
            try {
                return JsonParser.parseReader(in).getAsJsonObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
