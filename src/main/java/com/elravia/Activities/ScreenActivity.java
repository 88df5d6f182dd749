package com.elravia.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.elravia.DefaultExceptionHandler;
import com.elravia.R;
import com.elravia.Utils.Actions;
import com.elravia.Utils.StaticVariables;
import com.elravia.Utils.Utils;

import java.util.ArrayList;

/**
 * What the screens opened from home share with the two first ones: full screen, the saved
 * orientation and brightness, the crash handler, their action name, and back by the history.
 */
public abstract class ScreenActivity extends Activity {
	private final String action;
	private final int layout;

	protected ScreenActivity(String action, int layout) {
		this.action = action;
		this.layout = layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Actions.currentAction = action;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Utils utils = new Utils(this);
		utils.setScreenOrientation(this);
		setContentView(layout);
		StaticVariables.mContext = this;
		utils.setBrightness(this);
		Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
	}

	/**
	 * As in ParahListActivity, the top history entry is popped and started as an implicit intent
	 * action, and with no history back goes home.
	 */
	@Override
	public void onBackPressed() {
		finish();
		if (Actions.listHistoryStack == null) {
			Actions.listHistoryStack = new ArrayList<String>();
			Actions.listHistoryStack.add(Actions.mainIndexActivity);
		}
		Intent intent = new Intent();
		intent.setAction(Actions.listHistoryStack.get(Actions.listHistoryStack.size() - 1));
		Actions.listHistoryStack.remove(Actions.listHistoryStack.size() - 1);
		startActivity(intent);
		overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
	}
}
