/*
 * Supplies ScreenActivity its action name and layout; all behaviour is inherited.
 */
package com.elravia.Activities;

import com.elravia.R;
import com.elravia.Utils.Actions;

public class HelpActivity extends ScreenActivity {
	public HelpActivity() {
		super(Actions.helpActivity, R.layout.activity_help);
	}
}
