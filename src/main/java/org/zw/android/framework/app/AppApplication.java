package org.zw.android.framework.app;

import android.app.Application;

import org.zw.android.framework.impl.FrameworkFacade;

/**
 * 框架Application: 启动时准备FrameworkFacade, AppPreferences和屏幕宽度
 */
public class AppApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		FrameworkFacade.create(this);
		AppPreferences.init(this);
		AppConfig.SCREEN_WIDTH = getResources().getDisplayMetrics().widthPixels;
	}
}
