/*
 * One cached member row; every field is the text stored in im_group_member.
 */
package com.quaralia.mobileim.model;

/** 群成员 */
public class IMGroupMemberModel {
    public String memberid;
    public String userid;
    public String name;
    public String ismanager;
}
