/*
 * Supplies ScreenActivity its action name and layout; all behaviour is inherited.
 */
package com.elravia.Activities;

import com.elravia.R;
import com.elravia.Utils.Actions;

public class IndexActivity extends ScreenActivity {
	public IndexActivity() {
		super(Actions.indexActivity, R.layout.activity_index);
	}
}
