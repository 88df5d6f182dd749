/*
 * Supplies ScreenActivity its action name and layout; setup and back come from there.
 */
package com.elravia.Activities;

import com.elravia.R;
import com.elravia.Utils.Actions;

public class BookmarkActivity extends ScreenActivity {
	public BookmarkActivity() {
		super(Actions.bookmarkActivity, R.layout.activity_bookmark);
	}
}
