package com.elravia;

import android.app.Application;

/**
 * The application. Utils builds its folder paths from this instance when it loads, so it is set
 * before any screen runs.
 */
public class MyApp extends Application {
	private static MyApp instance;

	public static MyApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
