/*
 * Holds process-wide navigation state as public statics: action strings, each made by appending a
 * screen name to one shared prefix, plus mutable flags, a history list and the current action. Any
 * class can read and overwrite these values. Because they are static fields, they last only as
 * long as the process.
 */
package com.elravia.Utils;

import android.content.Intent;

import java.util.List;

public class Actions {
    public static final String app_name_change_action_string = "KingFahadEnglishQuran";

    public static final String quranActivity = app_name_change_action_string
        + "QuranActivity";
    public static final String indexActivity = app_name_change_action_string
        + "IndexActivity";
    public static final String bookmarkActivity = app_name_change_action_string
        + "BookmarkActivity";
    public static final String sorahListActivity = app_name_change_action_string
        + "SorahListActivity";
    public static final String parahListActivity = app_name_change_action_string
        + "ParahListActivity";
    public static final String mainIndexActivity = app_name_change_action_string
        + "MainIndexActivity";
    public static final String menuAboutUsActivity = app_name_change_action_string
        + "MenuAboutUsActivity";
    public static final String menuSettingsActivity = app_name_change_action_string
        + "MenuSettingsActivity";
    public static final String splashActivity2 = app_name_change_action_string
        + "SplashActivity2";
    public static final String customColorActivity = app_name_change_action_string
        + "CustomColorActivity";
    public static final String helpActivity = app_name_change_action_string + "HelpActivity";

    /**
     * Unlike the others, this action has no prefix; it is the platform's standard launcher entry
     * action.
     */
    public static final String splashActivity1 = Intent.ACTION_MAIN;

    public static Boolean isManzil = false;
    public static Boolean isSajda = false;
    public static Boolean isGoToPageNumber = false;
    public static Boolean isSorahList = false;
    public static Boolean isParahList = false;
    /**
     * Starts as null, so code that reads it must create the list first or check for null.
     */
    public static List<String> listHistoryStack  = null;
    public static String currentAction = "";
}
