/*
 * Wraps one private preferences file with typed setters and getters, so callers pass only a
 * context, a key and a value. Each setter opens an editor, stores one value and calls commit(),
 * which writes synchronously, so the value is saved when the call returns. Each getter returns the
 * caller's default when the key is absent.
 */
package com.elravia.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferUtils {


    /**
     * Every helper below resolves this same file name, so all keys share one namespace. A getter
     * whose type differs from the stored value's type throws ClassCastException.
     */
    public static SharedPreferences getSharePrefer(Context ctx) {
        return ctx.getSharedPreferences("englishqurankingfahad8", Context.MODE_PRIVATE);
    }

    public static void setBoolean(Context ctx, String key, boolean val) {
        SharedPreferences pre = getSharePrefer(ctx);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean(key, val);
        editor.commit();
    }

    public static void setFloat(Context ctx, String key, float val) {

        SharedPreferences pre = getSharePrefer(ctx);
        SharedPreferences.Editor editor = pre.edit();
        editor.putFloat(key, val);
        editor.commit();
    }

    public static float getFloat(Context ctx, String key, float defVal) {
        SharedPreferences pre = getSharePrefer(ctx);
        return pre.getFloat(key, defVal);
    }

    public static boolean getBoolean(Context ctx, String key, boolean def) {

        SharedPreferences pre = getSharePrefer(ctx);
        return pre.getBoolean(key, def);
    }

    public static void setInt(Context ctx, String key, int val) {
        SharedPreferences pre = getSharePrefer(ctx);
        SharedPreferences.Editor editor = pre.edit();
        editor.putInt(key, val);
        editor.commit();
    }

    public static int getInt(Context ctx, String key, int defVal) {
        SharedPreferences pre = getSharePrefer(ctx);
        return pre.getInt(key, defVal);
    }

    public static void setLong(Context ctx, String key, long val) {
        SharedPreferences pre = getSharePrefer(ctx);
        SharedPreferences.Editor editor = pre.edit();
        editor.putLong(key, val);
        editor.commit();
    }

    public static long getLong(Context ctx, String key, long defVal) {
        SharedPreferences pre = getSharePrefer(ctx);
        return pre.getLong(key, defVal);
    }


    public static void setString(Context ctx, String key, String val) {
        SharedPreferences pre = getSharePrefer(ctx);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString(key, val);
        editor.commit();
    }

    public static String getString(Context ctx, String key, String defValue) {
        SharedPreferences pre = getSharePrefer(ctx);
        return pre.getString(key, defValue);
    }

}
