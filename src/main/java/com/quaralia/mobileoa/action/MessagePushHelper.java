/*
 * Posts "new message" notifications that open a web page, following push settings kept in shared
 * preferences. getPushSettings turns four stored flags into a model. showNotification reads that
 * model, builds a notification whose PendingIntent opens BaseWebLoader, picks the sound and
 * vibration defaults, and posts it. setPushFlag writes flags in the inverted form that
 * getPushSettings reads, so "1" means disabled.
 */
package com.quaralia.mobileoa.action;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.cat.R;
import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.frame.core.config.prefs.SharedPrefs;
import com.quaralia.mobileoa.model.MOASetMessagePushModel;
import com.quaralia.webloader.BaseWebLoader;

public class MessagePushHelper {
	
	/**
	 * Serves as both the PendingIntent request code and the notification id, then is incremented.
	 * Each notification therefore gets a new id and does not replace the last one. Being static,
	 * it starts again from 10 in a new process.
	 */
	private static int notificationId = 10;
	/**
	 * 获取消息推送附加配置
	 * 
	 * @return
	 */
	public static MOASetMessagePushModel getPushSettings() {
		MOASetMessagePushModel settingNote = new MOASetMessagePushModel();
		// Only a stored "1" turns a feature off; any other value, such as "0", counts as enabled.
		settingNote.setNotifhyEnable(!SharedPrefs
				.getConfigValue("MOAConfigKeys_MESSAGEPUSH_SET_NOTIFY").equals("1"));
		settingNote.setSoundEnable(!SharedPrefs
				.getConfigValue("MOAConfigKeys_MESSAGEPUSH_SET_SOUND").equals("1"));
		settingNote.setVibaEnable(!SharedPrefs
				.getConfigValue("MOAConfigKeys_MESSAGEPUSH_SET_VIBA").equals("1"));
		settingNote.setMicroBackEnable(!SharedPrefs.getConfigValue(
				"MOAConfigKeys_MESSAGEPUSH_SET_MICRONEWRECEIVE").equals("1"));

		return settingNote;
	}

	/**
	 * 显示消息通知
	 * 
	 * @param title
	 * @param url
	 */
	public static void showNotification(String title, String url) {
		MOASetMessagePushModel settingNote = getPushSettings();
		if (settingNote.isNotifhyEnable()) {
			// 获取上下文
			Context context = AppUtil.getApplicationContext();

			/**
			 * 设置点击通知消息跳转到对应详细页面
			 */
			Intent intent = new Intent(context, BaseWebLoader.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			//设置跳转页面
			intent.putExtra("PAGE_URL",url);
			intent.putExtra("PAGE_TITLE","交易公告");

			NotificationManager manager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId,
					intent, 0);

			// 通知
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			builder.setAutoCancel(true).setTicker("新消息").setContentIntent(contentIntent)
					.setContentTitle("新消息").setContentText("新消息")
					.setWhen(System.currentTimeMillis())
					.setSmallIcon(com.quaralia.frame.R.drawable.ico_notification_alert)
					.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
							R.drawable.ico_notification_alert));
			
			Notification notification = builder.getNotification();
			
			// 声音，震动
			if (settingNote.isSoundEnable() && settingNote.isVibaEnable()) {
				notification.defaults = Notification.DEFAULT_ALL;
			} else if (settingNote.isSoundEnable()
					&& !settingNote.isVibaEnable()) {
				notification.defaults = Notification.DEFAULT_SOUND;
			} else if (settingNote.isVibaEnable()
					&& !settingNote.isSoundEnable()) {
				notification.defaults = Notification.DEFAULT_VIBRATE;
			}

			// 点击清除
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			
			// 消息id
			manager.notify(notificationId, notification);
			notificationId++;
		}
	}

	public static void setPushFlag(String key, boolean enable) {
		// Enabled is stored as "0" and disabled as "1", the inverse that getPushSettings expects.
		SharedPrefs.setConfigValue(key, enable ? "0" : "1");
	}
}
