/*
 * Plain holder for one pushed message's title, receive time and detail link.
 */
package com.quaralia.cz.model;

/**
 * 推送消息实体
 */
public class MessageModel {
    public String DetailUrl;
    public String ReceiveTime;
    public String Title;

}
