/*
 * Local SQLite cache of group members and users in moa.db. getDb opens the database lazily and
 * creates both tables, and every query and write goes through it. saveGroupMembers replaces one
 * group's rows and fills moa_user from the same list. The query methods read them back, and clear
 * empties both tables. Callers on any thread share the one static handle.
 */
package com.quaralia.mobileim.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.mobileim.model.IMGroupMemberModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 群成员及人员的本地缓存，应用内一个数据库 */
public class IMGroupDbUtil {

    /**
     * Context the cached handle was opened with; a different application context causes a reopen.
     */
    private static Context dbContext;
    private static SQLiteDatabase db;

    private static SQLiteDatabase getDb() {
        Context context = AppUtil.getApplicationContext();
        // True on the first call, while dbContext is still null, and again only if the application
        // context changes.
        if (context != dbContext) {
            dbContext = context;
            db = context.openOrCreateDatabase("moa.db", Context.MODE_PRIVATE, null);
            // A group is keyed by groupid and type together; member rows have no unique key and
            // are removed only per group or all at once.
            db.execSQL("create table if not exists im_group_member(groupid text, type text, memberid text, userid text, name text, ismanager text)");
            db.execSQL("create table if not exists moa_user(userguid text primary key, loginid text, displayname text, mobile text, photo text)");
        }
        return db;
    }

    public static List<IMGroupMemberModel> queryGroupMembers(String groupId, String type) {
        List<IMGroupMemberModel> list = new ArrayList<IMGroupMemberModel>();
        Cursor c = getDb().rawQuery("select memberid, userid, name, ismanager from im_group_member where groupid = ? and type = ?",
                new String[]{groupId, type});
        while (c.moveToNext()) {
            IMGroupMemberModel member = new IMGroupMemberModel();
            member.memberid = c.getString(0);
            member.userid = c.getString(1);
            member.name = c.getString(2);
            member.ismanager = c.getString(3);
            list.add(member);
        }
        c.close();
        return list;
    }

    public static String getUserIdByMemberId(String memberId) {
        Cursor c = getDb().rawQuery("select userid from im_group_member where memberid = ?", new String[]{memberId});
        // Returns the first match if the member id appears in several groups, and an empty string
        // if it appears in none.
        String userId = c.moveToFirst() ? c.getString(0) : "";
        c.close();
        return userId;
    }

    /** 按列(userguid或loginid)查找人员，未知时为空 */
    public static HashMap<String, Object> queryUser(String column, String value) {
        HashMap<String, Object> user = new HashMap<String, Object>();
        // column is placed into the SQL text, so it must be a column name of moa_user such as
        // userguid or loginid; only the value is bound.
        Cursor c = getDb().rawQuery("select userguid, loginid, displayname, mobile, photo from moa_user where " + column + " = ?",
                new String[]{value});
        if (c.moveToFirst()) {
            user.put("UserGuid", c.getString(0));
            user.put("LoginId", c.getString(1));
            user.put("DisplayName", c.getString(2));
            user.put("Mobile", c.getString(3));
            user.put("Photo", c.getString(4));
        }
        c.close();
        return user;
    }

    /** 以服务端的成员列表替换该群的成员，并保存成员对应的人员 */
    public static void saveGroupMembers(String groupId, String type, JsonArray memberList) {
        SQLiteDatabase db = getDb();
        db.beginTransaction();
        try {
            // The delete and the inserts share one transaction: if any member lacks a field, the
            // exception skips setTransactionSuccessful and the group's old rows stay.
            db.execSQL("delete from im_group_member where groupid = ? and type = ?", new Object[]{groupId, type});
            for (JsonElement element : memberList) {
                JsonObject m = element.getAsJsonObject();
                String userId = m.get("userid").getAsString();
                db.execSQL("insert into im_group_member(groupid, type, memberid, userid, name, ismanager) values(?, ?, ?, ?, ?, ?)",
                        new Object[]{groupId, type, m.get("memberid").getAsString(), userId,
                                m.get("name").getAsString(), m.get("ismanager").getAsString()});
                // Members without a user id stay in the group but get no moa_user row; insert or
                // replace keeps one row per userguid.
                if (!userId.equals("")) {
                    db.execSQL("insert or replace into moa_user(userguid, loginid, displayname, mobile) values(?, ?, ?, ?)",
                            new Object[]{userId, m.get("loginid").getAsString(), m.get("name").getAsString(),
                                    m.get("mobile").getAsString()});
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static void clear() {
        getDb().execSQL("delete from im_group_member");
        getDb().execSQL("delete from moa_user");
    }
}
