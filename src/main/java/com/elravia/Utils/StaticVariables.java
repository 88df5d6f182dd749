package com.elravia.Utils;

import android.content.Context;

public class StaticVariables {
	/**
	 * The screen that is showing; each screen sets it when it is created.
	 */
	public static Context mContext;
}
