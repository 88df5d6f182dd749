/*
 * Runs the app's main menu screen. onCreate applies fullscreen, screen orientation and the saved
 * brightness, installs a process-wide crash handler, then wires six buttons to this activity as
 * their click listener. Each navigation button moves this screen's name to the end of the shared
 * Actions.listHistoryStack, finishes this activity and starts the target screen with a middle-out
 * transition. Other screens can then pop that entry to come back here. Back opens a confirmation
 * dialog whose Yes button calls UIHelper.killApp and finishes.
 */
package com.elravia.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.elravia.DefaultExceptionHandler;
import com.elravia.R;
import com.elravia.UIHelper;
import com.elravia.Utils.Actions;
import com.elravia.Utils.SharePreferUtils;
import com.elravia.Utils.StaticVariables;
import com.elravia.Utils.Utils;

import java.util.ArrayList;

public class MainIndexActivity extends Activity implements View.OnClickListener {
	private Button bShare;
	private Button bResume;
	private Button bHelp;
	private Button bParaList;
	private Button bLikeUs;
	private Button bSorahList;
	private Button bBookmarks;
	private Button bRateUs;
	private Button bMoreApps;
	private Button bIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Records this screen as the current one in the shared Actions state. ParahListActivity
		// does the same with its own value at the start of its onCreate.
		Actions.currentAction = Actions.mainIndexActivity;
		// Set before setContentView, so the layout is inflated into a window that is already
		// fullscreen.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Utils mUtils = new Utils(MainIndexActivity.this);
		mUtils.setScreenOrientation(MainIndexActivity.this);
		setContentView(R.layout.activity_main_index);
		// A static reference to this activity. It is overwritten by each screen's onCreate that
		// does the same assignment.
		StaticVariables.mContext=this;
		mUtils.setBrightness(this);
		// Reads the brightness saved under "quran_setting_brightness" and falls back to the
		// current system brightness when nothing is stored. It is applied after
		// mUtils.setBrightness.
		adjustBrightness(SharePreferUtils.getFloat(MainIndexActivity.this,
				"quran_setting_brightness",
				Utils.getSystemBrightness(MainIndexActivity.this)));
		// Replaces the default handler for every thread in the process, not just this screen. Each
		// screen installs a new one, built with itself, in its own onCreate.
		Thread.setDefaultUncaughtExceptionHandler(
				new DefaultExceptionHandler(this));
		initViews();
		setListeners();
	}

	/**
	 * Changes brightness only for this activity's window. WindowManager treats a negative
	 * screenBrightness as "use the user's preferred brightness" and values from 0 to 1 as a fixed
	 * level.
	 */
	private void adjustBrightness(float progress) {
		WindowManager.LayoutParams mLayoutParams = getWindow().getAttributes();
		mLayoutParams.screenBrightness = progress;
		getWindow().setAttributes(mLayoutParams);
	}

	/**
	 * Must run after initViews, because the button fields are null until findViewById fills them.
	 */
	private void setListeners() {
		bResume.setOnClickListener(this);
		bHelp.setOnClickListener(this);
		bParaList.setOnClickListener(this);
		bSorahList.setOnClickListener(this);
		bBookmarks.setOnClickListener(this);
		bIndex.setOnClickListener(this);
	}

	private void initViews() {
		bResume = findViewById(R.id.fragmentMainIndex_b_resume);
		bHelp = findViewById(R.id.fragmentMainIndex_b_help);
		bParaList = findViewById(R.id.fragmentMainIndex_b_paraList);
		bSorahList = findViewById(R.id.fragmentMainIndex_b_sorahList);
		bBookmarks = findViewById(R.id.fragmentMainIndex_b_bookmarks);
		bIndex = findViewById(R.id.fragmentMainIndex_b_index);

	}

	@Override
	public void onClick(View v) {
		// Every navigation case runs remove then add on the history list, which moves this
		// screen's name to the end. For example, [A, main, B] becomes [A, B] and then [A, B,
		// main]. remove(Object) drops only the first match.
		switch (v.getId()) {

		case R.id.fragmentMainIndex_b_resume:
			// The shared list may not have been created yet, so it is built lazily before first
			// use.
			if (Actions.listHistoryStack == null) {
				Actions.listHistoryStack = new ArrayList<String>();
			}
			Actions.listHistoryStack
					.remove(Actions.mainIndexActivity);
			Actions.listHistoryStack
					.add(Actions.mainIndexActivity);
			// Finishing before starting the target keeps this screen off the task's back stack.
			// Getting back here depends on the history list, not on the system back stack.
			this.finish();
			startActivity(new Intent(MainIndexActivity.this, QuranActivity.class));
			// Android applies this transition only when it is called right after startActivity or
			// finish.
			overridePendingTransition(R.anim.from_middle, R.anim.to_middle);

			break;

		case R.id.fragmentMainIndex_b_paraList:
			if (Actions.listHistoryStack == null) {
				Actions.listHistoryStack = new ArrayList<String>();
			}
			Actions.listHistoryStack
					.remove(Actions.mainIndexActivity);
			Actions.listHistoryStack
					.add(Actions.mainIndexActivity);
			this.finish();
			startActivity(new Intent(MainIndexActivity.this, ParahListActivity.class));
			overridePendingTransition(R.anim.from_middle, R.anim.to_middle);

			break;

		case R.id.fragmentMainIndex_b_sorahList:
			if (Actions.listHistoryStack == null) {
				Actions.listHistoryStack = new ArrayList<String>();
			}
			Actions.listHistoryStack
					.remove(Actions.mainIndexActivity);
			Actions.listHistoryStack
					.add(Actions.mainIndexActivity);
			this.finish();
			startActivity(new Intent(MainIndexActivity.this, SorahListActivity.class));
			overridePendingTransition(R.anim.from_middle, R.anim.to_middle);

			break;
		// Unlike the other buttons, this one clears five mode flags in Actions before opening
		// IndexActivity, so none of them is still set when that screen starts.
		case R.id.fragmentMainIndex_b_index:
			Actions.isGoToPageNumber = false;
			Actions.isSajda = false;
			Actions.isManzil = false;
			Actions.isParahList = false;
			Actions.isSorahList = false;
			if (Actions.listHistoryStack == null) {
				Actions.listHistoryStack = new ArrayList<String>();
			}
			Actions.listHistoryStack
					.remove(Actions.mainIndexActivity);
			Actions.listHistoryStack
					.add(Actions.mainIndexActivity);
			this.finish();
			startActivity(new Intent(MainIndexActivity.this, IndexActivity.class));
			overridePendingTransition(R.anim.from_middle, R.anim.to_middle);

			break;

		case R.id.fragmentMainIndex_b_bookmarks:
			if (Actions.listHistoryStack == null) {
				Actions.listHistoryStack = new ArrayList<String>();
			}
			Actions.listHistoryStack
					.remove(Actions.mainIndexActivity);
			Actions.listHistoryStack
					.add(Actions.mainIndexActivity);
			this.finish();
			startActivity(new Intent(MainIndexActivity.this, BookmarkActivity.class));
			overridePendingTransition(R.anim.from_middle, R.anim.to_middle);

			break;

		// Same history and finish pattern as the other navigation buttons, here opening
		// HelpActivity.
		case R.id.fragmentMainIndex_b_help:
			if (Actions.listHistoryStack == null) {
				Actions.listHistoryStack = new ArrayList<String>();
			}
			Actions.listHistoryStack
					.remove(Actions.mainIndexActivity);
			Actions.listHistoryStack
					.add(Actions.mainIndexActivity);
			MainIndexActivity.this.finish();
			startActivity(new Intent(MainIndexActivity.this, HelpActivity.class));
			overridePendingTransition(R.anim.from_middle, R.anim.to_middle);

			break;

		default:
			break;
		}
	}

	
	/**
	 * super is not called, so the system back action never closes this screen directly. The exit
	 * dialog decides instead.
	 */
	@Override
	public void onBackPressed() {
		showExitDialog();
	}

	/**
	 * Reuses the rate-this-app layout and replaces its button labels, title and message to turn it
	 * into an exit confirmation.
	 */
	private void showExitDialog() {
		final Dialog dialog = new Dialog(MainIndexActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_rate_this_app);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		// Gives the dialog window the DialogAnimation style for its show and hide animations.
		wlp.windowAnimations = R.style.DialogAnimation;

		Button bNo = dialog
				.findViewById(R.id.dialogRateThisApp_b_notNow);
		Button bYes = dialog
				.findViewById(R.id.dialogRateThisApp_b_ok);
		TextView tvTitle = dialog
				.findViewById(R.id.dialogRateThisApp_tv_title);
		TextView tvMessage = dialog
				.findViewById(R.id.dialogRateThisApp_tv_message);
		bNo.setText("No");
		bYes.setText("Yes");
		// Clears any icons the layout puts around the title, since this reuse has none.
		tvTitle.setCompoundDrawables(null, null, null, null);
		tvTitle.setText("Confirmation");
		tvMessage.setText("Do you want to exit?");
		bNo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		bYes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The app-wide kill runs before this activity is finished.
				UIHelper.killApp(true);
				MainIndexActivity.this.finish();
			}
		});
		// Back presses and outside touches do not dismiss the dialog, so only No or Yes can close
		// it.
		dialog.setCancelable(false);
		dialog.show();

	}
	

}
