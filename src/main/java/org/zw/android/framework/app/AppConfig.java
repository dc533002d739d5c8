package org.zw.android.framework.app;

/**
 * 应用配置, 可被继承
 */
public class AppConfig {

	// 调试模式: 控制Debug日志输出
	public static boolean DEBUG = true;

	// 屏幕宽度(px), AppApplication启动时设置
	public static int SCREEN_WIDTH;
}
