/*
 * Builds the ordered rows of the settings screen: theme, security, cache cleanup, feedback, update
 * check and about. Each SetItem pairs a label with a click callback that uses the activity passed
 * to the constructor. Two rows also get tips text computed while the list is built. The cache row
 * casts the activity to MOASettingActivity, so that row only works when the factory is built by
 * that activity.
 */
package com.quaralia.mobileoa.action;

import android.app.Activity;
import android.content.Intent;

import com.quaralia.frame.actys.FrmInputActivity;
import com.quaralia.frame.core.controls.MessageUtil;
import com.quaralia.frame.core.dialog.AppVersionUtil;
import com.quaralia.frame.core.file.FileSizeUtil;
import com.quaralia.frame.response.UpdateChecker;
import com.quaralia.mobileoa.actys.MOAAboutActivity;
import com.quaralia.mobileoa.actys.MOASecuritySettingActivity;
import com.quaralia.mobileoa.actys.MOASettingActivity;
import com.quaralia.mobileoa.actys.MOAThemeSetActivity;
import com.quaralia.mobileoa.model.SetItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置项数据引擎
 */
public class SettingItemFactory {

	/**
	 * Used by every click callback to start screens and show toasts, and by the version lookup.
	 */
	Activity activity;
	public SettingItemFactory(Activity activity) {
		this.activity=activity;
	}
	
	public List<SetItem> buildSettingItems(){
		
		List<SetItem> items=new ArrayList<SetItem>();
		SetItem setTheme=new SetItem("主题设置", null,
				new SetItem.SetItemClickListener() {
					@Override
					public void click() {
						Intent detail = new Intent(activity,
								MOAThemeSetActivity.class);
						activity.startActivity(detail);
					}
				});
		items.add(setTheme);
		SetItem safeSetting=new SetItem("安全设置", null,
				new SetItem.SetItemClickListener() {
					@Override
					public void click() {
						Intent detail = new Intent(activity,
								MOASecuritySettingActivity.class);
						activity.startActivity(detail);
					}
				});
		items.add(safeSetting);
		SetItem cacheSetting=new SetItem("缓存清理", null,
				new SetItem.SetItemClickListener() {
					@Override
					public void click() {
						// Clears the image loader's memory and disk caches, then the web view
						// cache and cookies through the settings activity, then calls updateCache
						// on it. The toast is shown before the web view steps run.
						ImageLoader.getInstance().clearMemoryCache();
						ImageLoader.getInstance().clearDiskCache();
						MessageUtil.showToast(activity, "清理完成");
						MOASettingActivity superActivity = (MOASettingActivity) activity;
						superActivity.clearWebViewCache();
						MOASettingActivity.clearCookies(superActivity);
						superActivity.updateCache();
					}
				});
		// The folder size is multiplied by 1024 before formatting, so it is treated as kilobytes;
		// e.g. 2048 becomes 2,097,152 bytes. The tip is fixed when the list is built and changes
		// only if the list is built again.
		cacheSetting.tips = DataSizeFormatter.formatSize(
				(long) FileSizeUtil.getFolderSize(ImageLoader
						.getInstance().getDiskCache().getDirectory()) * 1024L);
		items.add(cacheSetting);
		SetItem feedbackSetting=new SetItem("意见反馈", null,
				new SetItem.SetItemClickListener() {
					@Override
					public void click() {
						Intent intentSuggest = new Intent(activity,
								FrmInputActivity.class);
						activity.startActivity(intentSuggest);
					}
				});
		items.add(feedbackSetting);
		
		SetItem updateSetting=new SetItem("软件更新", null,
				new SetItem.SetItemClickListener() {

					// 检查更新
					@Override
					public void click() {
						// The callback passed here only shows a toast saying the app is already up
						// to date.
						UpdateChecker.checkUpdate(activity,
								new UpdateChecker.UpdateResultListener() {
									@Override
									public void deal() {
										// 如果已经是最新版本
										MessageUtil
												.showToast(activity,
														"当前已经是最新版本");
										return;
									}
								});
					}
				});
		// Tip reads "当前版本V" followed by the version name, e.g. "1.2" gives "当前版本V1.2".
		updateSetting.tips = "当前版本V"+  AppVersionUtil.getVersionName(activity);
		items.add(updateSetting);
		
		SetItem aboutSetting=new SetItem("关于", null,
				new SetItem.SetItemClickListener() {

					@Override
					public void click() {
						Intent detail = new Intent(activity,
								MOAAboutActivity.class);
						activity.startActivity(detail);
					}
				});
		items.add(aboutSetting);
		
		return items;
	}
}
