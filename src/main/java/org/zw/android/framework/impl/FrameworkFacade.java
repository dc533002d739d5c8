/*
 * Process-wide holder of a single Context, set by create and read anywhere through
 * getFrameworkFacade.
 */
package org.zw.android.framework.impl;

import android.content.Context;

/**
 * 框架入口: 持有Application的Context, 由AppApplication在onCreate时创建
 */
public final class FrameworkFacade {

	private static FrameworkFacade facade;

	private final Context context;

	private FrameworkFacade(Context context) {
		// Keeps the application context when there is one, so a passed Activity is not held, and
		// falls back to the given context otherwise.
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static FrameworkFacade create(Context context) {
		facade = new FrameworkFacade(context);
		return facade;
	}

	/**
	 * Returns null until create has run, and each later create replaces the held instance.
	 */
	public static FrameworkFacade getFrameworkFacade() {
		return facade;
	}

	public Context getContext() {
		return context;
	}
}
