/*
 * Supplies ScreenActivity its action name and layout; setup and back come from there.
 */
package com.elravia.Activities;

import com.elravia.R;
import com.elravia.Utils.Actions;

public class SorahListActivity extends ScreenActivity {
	public SorahListActivity() {
		super(Actions.sorahListActivity, R.layout.activity_sorah_list);
	}
}
