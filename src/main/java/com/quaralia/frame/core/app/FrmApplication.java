/*
 * On startup, first stores the application context in AppUtil, where SharedPrefs, ResourceUtil and
 * IMGroupDbUtil read it, then sets up the image loader with its default configuration.
 */
package com.quaralia.frame.core.app;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** 应用入口：保存全局上下文并初始化图片加载器 */
public class FrmApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtil.applicationContext = getApplicationContext();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
