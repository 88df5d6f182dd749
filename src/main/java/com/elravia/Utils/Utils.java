/*
 * Groups app-wide helpers: fixed storage paths and static page-state fields, settings kept in two
 * preference stores, and instance methods that launch intents, copy files and adjust the calling
 * activity's window or orientation. The downloading and orientation settings live in the default
 * preferences, while brightness lives in the SharePreferUtils file. Instance methods use the
 * context given to the constructor, while static helpers take a context on each call.
 */
package com.elravia.Utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.Toast;

import com.elravia.MyApp;
import com.elravia.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class Utils {

	public static int automaticBrightness;

	/**
	 * Built once when the class loads, from the external storage root and the app name resource,
	 * so MyApp's instance must already exist by then. The folders below sit inside it, and each
	 * ends with a slash so a file name can be appended directly.
	 */
	public static final String APP_HOLY_QURAN_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + MyApp.getInstance().getResources().getString(R.string.app_name) + "/";

	public static final String APP_IMAGES_DIR = APP_HOLY_QURAN_DIR + "Images/";

	public static final String APP_HOLY_QURAN_SAVE_IMAGES_DIR = APP_HOLY_QURAN_DIR + "Saved Images/";
	public static final String APP_HOLY_QURAN_SHARE_IMAGES_DIR = APP_HOLY_QURAN_DIR + "Share Images/";

	public static int TOTAL_IMAGES = -1;

	public static int CURRENT_PAGE = 0;

	public static String CURRENT_PAGE_PATH = "";
	public static String PREVIOUS_PAGE_PATH = "";
	public static String NEXT_PAGE_PATH = "";
	
	private Context mContext;
	private SharedPreferences sp;
	private SharedPreferences.Editor ed;

	public static final String LIKE_US_URL = "https://www.facebook.com/";
	public static final String MORE_APPS_ACCOUNT_NAME = "Sample Apps Studio";
	
	public Utils(Context context) {

		mContext = context;

		sp = PreferenceManager.getDefaultSharedPreferences(context);
		ed = sp.edit();
	}

	/**
	 * Reads the download flag from the default preferences, not the SharePreferUtils file, and
	 * returns false when it was never set.
	 */
	public static boolean isDownloading(Context context) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);

		return settings.getBoolean("is_downloading_new", false);
	}

	/**
	 * Uses commit(), so the flag is saved before the method returns and an immediate isDownloading
	 * call sees it.
	 */
	public static void setDownloading(Context pContext, boolean pIsDownloading) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(pContext)
				.edit();
		editor.putBoolean("is_downloading_new", pIsDownloading);
		editor.commit();
	}

	public String[] getFilePaths() {

		File directory = new File(Utils.APP_IMAGES_DIR);

		String[] list = directory.list();

		// Sorts page files by their page number, highest first
		Arrays.sort(list, new Comparator<String>() {

			@Override
			public int compare(String o1, String o2) {

				// Strips the fixed prefix and the extension to leave the page number: a name
				// ending in _Page_012.jpg becomes "012", which parses to 12. Every entry in the
				// folder must reduce to an integer this way, or parseInt throws
				// NumberFormatException and the sort stops.
				String o1s = o1.replace("EnglishQuranKingFahad_Page_001_Page_", "");
				String o2s = o2.replace("EnglishQuranKingFahad_Page_001_Page_", "");
				o1s = o1s.replace(".jpg", "");
				o2s = o2s.replace(".jpg", "");

				int p1 = Integer.parseInt(o1s);
				int p2 = Integer.parseInt(o2s);

				// Subtracting the first number from the second gives descending order: pages 3 and
				// 12 give 12 - 3 = 9, so 12 sorts before 3.
				return p2 - p1;
			}
		});

		return list;
	}

	public void share() {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		// Shares a store link built from this app's package name, through a chooser whose title
		// comes from resources.
		sharingIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + mContext.getPackageName());
		mContext.startActivity(Intent.createChooser(sharingIntent, mContext.getResources().getString(R.string.utils_share_dialog_title)));
	}

	public void shareImages(List<String> arylstPaths) {

		Intent sharingIntent = new Intent();
		sharingIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
		sharingIntent.setType("image/jpeg");
		ArrayList<Uri> alstUris = new ArrayList<>();

		// Each path becomes a file URI, and all of them go into one multi-item send intent typed
		// as JPEG, with no chooser.
		for (String path : arylstPaths) {
			File f = new File(path);
			Uri u = Uri.fromFile(f);
			alstUris.add(u);
		}
		sharingIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,
				alstUris);
		mContext.startActivity(sharingIntent);
	}

	public void setBrightness(Activity context) {
		// Applies the saved brightness to this screen's window; with none saved, the window keeps
		// its own.
		if (SharePreferUtils.getSharePrefer(context).contains("quran_setting_brightness")) {
			WindowManager.LayoutParams params = context.getWindow().getAttributes();
			// The contains check above keeps this 0 default from ever being applied; the stored
			// value goes straight into the window's screenBrightness.
			params.screenBrightness = SharePreferUtils.getFloat(context, "quran_setting_brightness", 0);
			context.getWindow().setAttributes(params);
		}
	}

	public static float getSystemBrightness(Context context) {
		int brightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
		// Converts the 0–255 setting to a fraction cut to two decimals: 128 gives 128/255 × 100 =
		// 50.19, truncated to 50, then 0.5. A missing setting reads as 0.
		return ((int) (((float) brightness / 255) * 100f)) / (float) 100;
	}

	public void rateUs() {
		Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
		try {
			mContext.startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + mContext.getPackageName())));
		}
	}

	public void moreApps(String accountName) {
		// Opens the store's developer page of the account with this name.
		mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=" + Uri.encode(accountName))));
	}

	public void likePage(String facebookLink) {
		mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(facebookLink)));
	}

	public void setScreenOrientation(Activity context) {

		// With the feature switch on, orientation follows user preferences. Nothing is forced
		// while auto is true, its default. Landscape wins when both fixed flags are set, and with
		// auto off but neither flag set the orientation is left unchanged. With the switch off,
		// portrait is always forced.
		if (Functionalities.IS_LANDSCAPE_FUNCTIONALITY) {

			SharedPreferences pPrefs = PreferenceManager.getDefaultSharedPreferences(context);

			if (!pPrefs.getBoolean("screen_orientation_auto", true)) {
				if (pPrefs.getBoolean("screen_orientation_landscape", false)) {
					context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				} else if (pPrefs.getBoolean("screen_orientation_portrait", false)) {
					context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
			}

		} else {
			context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	public void savePage(File source, File dest) throws IOException {

		// A missing destination is created first, so a missing source still leaves an empty
		// destination file behind.
		if (dest.exists() == false) {
			dest.createNewFile();
		}
		if (source.exists()) {
			InputStream in = new FileInputStream(source);
			OutputStream out = new FileOutputStream(dest);

			byte[] buf = new byte[1024];
			// Copies in 1 KB chunks; read returns -1 at the end of the file, which ends the loop.
			int len; while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			} in.close();
			out.close();

		} else {
			return;
		}
	}

	public void showToast(String text) {
		Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
	}

	public static boolean isMyServiceRunning(Context ctx, String serviceName) {

		ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		// Matches by fully qualified class name against each service the system reports as
		// running.
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceName.equals(service.service.getClassName())) {
				return true;
			}
		}

		return false;
	}

	public static boolean checkConnection(Context cntx) {
		boolean result = false;
		ConnectivityManager conMgr = (ConnectivityManager) cntx.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Checks wifi, then mobile, then the active network, and gives true if any of them reports
		// connected. A null NetworkInfo for a type counts as not connected.
		NetworkInfo wifi = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		if (wifi != null && wifi.isConnected()) {

			result = true;

		} else {

			NetworkInfo mobile = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

			if (mobile != null && mobile.isConnected()) {

				result = true;

			} else {

				NetworkInfo active = conMgr.getActiveNetworkInfo();
				if (active != null && active.isConnected()) {

					result = true;
				}
			}
		}

		return result;
	}

}
