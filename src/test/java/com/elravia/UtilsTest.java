/*
 * Checks the Utils helpers one at a time under Robolectric against a bare Activity. Covered are
 * the store links for more apps, share and rating, the page file list and copy, orientation from
 * saved preferences, the connection check and the running-service lookup. Started intents are read
 * back from the activity's shadow. System services are shadowed to control the networks, the
 * running services and which intents resolve.
 */
package com.elravia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.elravia.Utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
	/**
	 * JUnit makes a new instance for each test, so every test gets its own activity and Utils.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final Utils utils = new Utils(activity);

	@Test
	public void moreAppsOpensTheAccountsDeveloperPage() {
		utils.moreApps(Utils.MORE_APPS_ACCOUNT_NAME);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// Spaces in the account name appear as %20 in the developer id.
		assertEquals("http://play.google.com/store/apps/developer?id=Sample%20Apps%20Studio", intent.getDataString());
	}

	@Test
	public void shareSendsTheAppsStoreLink() {
		utils.share();
		// share starts a wrapping intent whose EXTRA_INTENT is the send intent; its text is the
		// details link built from the app's own package.
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("http://play.google.com/store/apps/details?id=" + activity.getPackageName(),
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void getFilePathsSortsByPageNumberHighestFirst() throws Exception {
		// Twelve pages test numeric order. As strings, _Page_9 sorts after _Page_12, so a plain
		// descending string sort would put 9 first, while the expected order is 12, 11 and so on
		// down to 1.
		ScreensTest.writePages(12);
		String[] paths = utils.getFilePaths();
		assertEquals(12, paths.length);
		for (int i = 0; i < paths.length; i++) {
			assertEquals(ScreensTest.PAGE_PREFIX + (12 - i) + ".jpg", paths[i]);
		}
	}

	@Test
	public void savePageCopiesTheBytes() throws Exception {
		// Seed 7 gives the same bytes on every run, and random content shows any change to the
		// data on the way.
		byte[] bytes = new byte[3000];
		new Random(7).nextBytes(bytes);
		File source = new File(activity.getFilesDir(), "source.jpg");
		File dest = new File(activity.getFilesDir(), "dest.jpg");
		Files.write(source.toPath(), bytes);
		utils.savePage(source, dest);
		assertArrayEquals(bytes, Files.readAllBytes(dest.toPath()));
	}

	@Test
	public void setScreenOrientationFollowsSavedSettings() {
		utils.setScreenOrientation(activity);
		// With no saved settings, the orientation is left unspecified.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		prefs.edit().putBoolean("screen_orientation_auto", false).putBoolean("screen_orientation_portrait", true).commit();
		utils.setScreenOrientation(activity);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		// Portrait stays true here, so landscape wins when both are set.
		prefs.edit().putBoolean("screen_orientation_landscape", true).commit();
		utils.setScreenOrientation(activity);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
	}

	@Test
	public void checkConnectionAcceptsWifiMobileOrActiveNetwork() {
		ShadowConnectivityManager manager = shadowOf(activity.getSystemService(ConnectivityManager.class));
		NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		// With all three lookups null the check is false. A connected active network, or a
		// connected mobile network alone, makes it true.
		manager.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		manager.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		manager.setActiveNetworkInfo(null);
		assertFalse(Utils.checkConnection(activity));
		manager.setActiveNetworkInfo(connected);
		assertTrue(Utils.checkConnection(activity));
		manager.setActiveNetworkInfo(null);
		manager.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, connected);
		assertTrue(Utils.checkConnection(activity));
	}

	@Test
	public void isMyServiceRunningMatchesTheFullClassName() {
		ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
		service.service = new ComponentName(activity, "com.elravia.PlayerService");
		shadowOf(activity.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(service));
		assertTrue(Utils.isMyServiceRunning(activity, "com.elravia.PlayerService"));
		// The match is on the full class name; the simple name alone does not match.
		assertFalse(Utils.isMyServiceRunning(activity, "PlayerService"));
	}

	@Test
	public void rateUsFallsBackToTheWebWhenNoStoreAppAnswers() {
		String web = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
		// With checkActivities on, starting an intent that no activity answers fails. Only the web
		// link has a resolver here, so the store-app intent fails and rateUs has to start the web
		// link.
		shadowOf(activity.getApplication()).checkActivities(true);
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
		utils.rateUs();
		assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
