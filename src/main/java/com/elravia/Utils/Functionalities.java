package com.elravia.Utils;

public class Functionalities {
	/**
	 * When true, the saved orientation settings apply; when false, every screen is portrait.
	 */
	public static final boolean IS_LANDSCAPE_FUNCTIONALITY = true;
}
