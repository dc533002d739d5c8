/*
 * On process start, sets up FrameworkFacade and AppPreferences, stores the screen width in pixels
 * in AppConfig, and registers the default image loader, so all of them are ready before other
 * components run.
 */
package org.zw.android.framework.app;

import android.app.Application;

import org.zalvoria.img.loader.ImageLoaderFactory;
import org.zw.android.framework.impl.FrameworkFacade;

/**
 * 框架Application: 启动时准备FrameworkFacade, AppPreferences, 屏幕宽度和默认图片加载
 */
public class AppApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		FrameworkFacade.create(this);
		AppPreferences.init(this);
		AppConfig.SCREEN_WIDTH = getResources().getDisplayMetrics().widthPixels;
		ImageLoaderFactory.getInstance().registerDefault(this);
	}
}
