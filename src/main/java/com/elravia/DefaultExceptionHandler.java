package com.elravia;

import android.app.Activity;
import android.content.Intent;

import com.elravia.Activities.MainIndexActivity;

/**
 * On any uncaught exception, restarts the app at the home screen in a new task and ends the
 * process.
 */
public class DefaultExceptionHandler implements Thread.UncaughtExceptionHandler {
	private final Activity activity;

	public DefaultExceptionHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Intent intent = new Intent(activity, MainIndexActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity(intent);
		UIHelper.killApp(true);
	}
}
