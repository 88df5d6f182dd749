/*
 * Shows the list of parahs in a grid that is mirrored left to right. The rows come from
 * QuranHelper.getAllParah. Tapping an item turns that parah's page into a page index counted back
 * from the last image and opens QuranActivity at that index. Back removes the last entry of the
 * shared history list and uses it as an implicit intent action.
 */
package com.elravia.Activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;
import android.widget.GridView;

import com.elravia.Adapters.ParaListAdapter;
import com.elravia.Adapters.interfaces.OnGridViewItemClicked;
import com.elravia.DatabaseHelper.QuranHelper;
import com.elravia.DefaultExceptionHandler;
import com.elravia.Models.ParahModel;
import com.elravia.R;
import com.elravia.Utils.Actions;
import com.elravia.Utils.SharePreferUtils;
import com.elravia.Utils.StaticVariables;
import com.elravia.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ParahListActivity extends FragmentActivity {
	private Utils mUtils;
	private GridView paraGridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Actions.currentAction = Actions.parahListActivity;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Utils utils = new Utils(ParahListActivity.this);
		utils.setScreenOrientation(ParahListActivity.this);
		setContentView(R.layout.activity_para_list);
		StaticVariables.mContext=this;
		utils.setBrightness(this);
		adjustBrightness(SharePreferUtils.getFloat(ParahListActivity.this,
				"quran_setting_brightness",
				Utils.getSystemBrightness(ParahListActivity.this)));
		Thread.setDefaultUncaughtExceptionHandler(
				new DefaultExceptionHandler(this));
		mUtils = new Utils(this);
		// The number of file paths minus one, which is the highest valid image index. For example,
		// 10 paths give 9. It is stored in a static field, so other screens see the same value.
		Utils.TOTAL_IMAGES = mUtils.getFilePaths().length-1;
		initViews();

		try {
			// setRotationY exists only from HONEYCOMB on, hence the version check. A 180-degree
			// turn about the Y axis draws the grid mirrored left to right.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				// this code for adding rotation effect to listview or gridview
				paraGridView.setRotationY(180);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		final ParaListAdapter paraAdapter = new ParaListAdapter(
				ParahListActivity.this);
		paraGridView.setAdapter(paraAdapter);
		final QuranHelper quranHelper = new QuranHelper(
				ParahListActivity.this);
		// Loaded once. The click handler looks items up by the grid position it receives, so the
		// adapter's positions must match this list's order.
		final List<ParahModel> listParah = quranHelper.getAllParah();
		paraAdapter
				.setOnGridViewItemClickListner(new OnGridViewItemClicked() {

					@Override
					public void onGridViewItemClick(int position) {
						if (Actions.listHistoryStack == null) {
							Actions.listHistoryStack = new ArrayList<String>();
						}
						// Removes the first copy of this screen and of the Quran screen, then
						// appends this screen. The list therefore ends with this screen, and the
						// first Quran entry is gone.
						Actions.listHistoryStack
								.remove(Actions.parahListActivity);
						Actions.listHistoryStack
								.remove(Actions.quranActivity);
						Actions.listHistoryStack
								.add(Actions.parahListActivity);
						ParahListActivity.this.finish();
						Intent intent = new Intent(ParahListActivity.this,
								QuranActivity.class);
						// The page is counted back from the end. With TOTAL_IMAGES = 9 and a parah
						// starting on page 3, the index passed is 9 - 3 = 6.
						intent.putExtra("key_page_index",
								Utils.TOTAL_IMAGES
										- listParah.get(position).getPage());
						startActivity(intent);
						overridePendingTransition(R.anim.from_middle,
								R.anim.to_middle);

					}
				});

	}

	private void adjustBrightness(float progress) {
		WindowManager.LayoutParams mLayoutParams = getWindow().getAttributes();
		mLayoutParams.screenBrightness = progress;
		getWindow().setAttributes(mLayoutParams);
	}

	private void initViews() {
		paraGridView = findViewById(R.id.para_gridView);

	}

	/**
	 * The top history entry is popped and used as an implicit intent action. With no history (the
	 * process was restored to this screen), back goes home.
	 */
	@Override
	public void onBackPressed() {
		ParahListActivity.this.finish();
		if (Actions.listHistoryStack == null) {
			Actions.listHistoryStack = new ArrayList<String>();
			Actions.listHistoryStack.add(Actions.mainIndexActivity);
		}
		Intent intent = new Intent();
		// The list must not be empty here, because get(size - 1) on an empty list throws.
		intent.setAction(Actions.listHistoryStack.get(Actions.listHistoryStack
				.size() - 1));
		Actions.listHistoryStack.remove(Actions.listHistoryStack.size() - 1);
		// startActivity resolves the action string through intent filters, so every name stored in
		// the history list must match an action that some activity declares.
		startActivity(intent);
		overridePendingTransition(R.anim.from_middle, R.anim.to_middle);

	}

}
