/*
 * Drives the screens under Robolectric the way a user would. A fresh home screen is started, a
 * button or grid cell is clicked, and the intent it started is built into the next screen.
 * Actions.listHistoryStack is static and shared by every screen, so each test either sets it or
 * leaves it null, then checks how clicks and back presses change it. Page images from writePages
 * are as wide as their page number, so shownPage reads back which page a screen decoded. UtilsTest
 * reuses writePages and PAGE_PREFIX.
 */
package com.elravia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import com.elravia.Activities.BookmarkActivity;
import com.elravia.Activities.HelpActivity;
import com.elravia.Activities.IndexActivity;
import com.elravia.Activities.MainIndexActivity;
import com.elravia.Activities.ParahListActivity;
import com.elravia.Activities.QuranActivity;
import com.elravia.Activities.SorahListActivity;
import com.elravia.Utils.Actions;
import com.elravia.Utils.SharePreferUtils;
import com.elravia.Utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * File names are this prefix, the unpadded page number and .jpg, as in ..._Page_12.jpg; the
	 * lack of padding is why getFilePaths must sort by number.
	 */
	static final String PAGE_PREFIX = "EnglishQuranKingFahad_Page_001_Page_";

	@Before
	public void clearHistory() {
		// The stack is static and outlives a test. Null stands for no history at all, as after a
		// process restart, and ScreenActivity.onBackPressed turns it into a single home entry.
		Actions.listHistoryStack = null;
	}

	/** Writes page images 1 to count, each as many pixels wide as its page number. */
	static void writePages(int count) throws IOException {
		File dir = new File(Utils.APP_IMAGES_DIR);
		dir.mkdirs();
		// Without this, pages left by an earlier test with more images would change both the count
		// and which image sits at each index.
		for (File old : dir.listFiles()) {
			old.delete();
		}
		for (int page = 1; page <= count; page++) {
			// Each image is as many pixels wide as its page number and 1 pixel high, so page 22
			// decodes to a bitmap of width 22; the width survives JPEG encoding.
			ImageIO.write(new BufferedImage(page, 1, BufferedImage.TYPE_INT_RGB), "jpg",
					new File(dir, PAGE_PREFIX + page + ".jpg"));
		}
	}

	/**
	 * setup runs create, start and resume, so the screen's onCreate work is done before the caller
	 * looks.
	 */
	private static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Starts the screen that {@code from} started last, as the system would. */
	private static Activity startNext(Activity from) throws Exception {
		// getNextStartedActivity takes the intent off the shadow's queue, so a second call sees
		// the next one. It needs an explicit component, which the implicit back intents lack, so
		// those go through resolvedNext.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	private static Activity click(int button) throws Exception {
		// A fresh home screen each time, so the click runs home's handler with whatever history
		// the test set up.
		MainIndexActivity home = start(MainIndexActivity.class, null);
		home.findViewById(button).performClick();
		return startNext(home);
	}

	private static String resolvedNext(Activity from) {
		// Back starts an intent by action only; resolving it through the package manager gives the
		// activity the system would open.
		return RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(
				shadowOf(from).getNextStartedActivity(), PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name;
	}

	private static int shownPage(Activity page) {
		// Reads the page number back from the bitmap width that writePages set.
		return ((BitmapDrawable) ((ImageView) page.findViewById(R.id.quran_iv_page)).getDrawable())
				.getBitmap().getWidth();
	}

	@Test
	public void launchIsFullScreenWithBrightnessOrientationAndCrashHandler() {
		// With no saved brightness, the screen follows the system value: 128 appears on the window
		// as 0.5.
		Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS, 128);
		MainIndexActivity home = start(MainIndexActivity.class, null);
		assertEquals(0.5f, home.getWindow().getAttributes().screenBrightness, 0f);
		assertTrue((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof DefaultExceptionHandler);

		// A saved brightness of 0.3 overrides the system value. Turning auto off with landscape on
		// forces landscape. Both take effect on the next screen created.
		SharePreferUtils.setFloat(home, "quran_setting_brightness", 0.3f);
		PreferenceManager.getDefaultSharedPreferences(home).edit().putBoolean("screen_orientation_auto", false)
				.putBoolean("screen_orientation_landscape", true).commit();
		home = start(MainIndexActivity.class, null);
		assertEquals(0.3f, home.getWindow().getAttributes().screenBrightness, 0f);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, home.getRequestedOrientation());
	}

	@Test
	public void eachHomeButtonPushesHomeOnceAndStartsItsScreen() {
		int[] buttons = {R.id.fragmentMainIndex_b_resume, R.id.fragmentMainIndex_b_paraList,
				R.id.fragmentMainIndex_b_sorahList, R.id.fragmentMainIndex_b_index,
				R.id.fragmentMainIndex_b_bookmarks, R.id.fragmentMainIndex_b_help};
		Class<?>[] screens = {QuranActivity.class, ParahListActivity.class, SorahListActivity.class,
				IndexActivity.class, BookmarkActivity.class, HelpActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			// Reset every round, because each click changes both the stack and the flags.
			Actions.listHistoryStack = new ArrayList<String>(
					Arrays.asList(Actions.mainIndexActivity, Actions.parahListActivity));
			Actions.isManzil = Actions.isSajda = Actions.isGoToPageNumber = Actions.isSorahList = Actions.isParahList = true;
			MainIndexActivity home = start(MainIndexActivity.class, null);
			home.findViewById(buttons[i]).performClick();

			assertTrue(home.isFinishing());
			// From [home, parah list] the stack becomes [parah list, home]: the home entry moves
			// to the top instead of being added twice.
			assertEquals(Arrays.asList(Actions.parahListActivity, Actions.mainIndexActivity), Actions.listHistoryStack);
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
			// Only the index button clears the five flags; every other button leaves them true.
			boolean kept = buttons[i] != R.id.fragmentMainIndex_b_index;
			assertEquals(Arrays.asList(kept, kept, kept, kept, kept), Arrays.asList(Actions.isManzil,
					Actions.isSajda, Actions.isGoToPageNumber, Actions.isSorahList, Actions.isParahList));
		}
	}

	@Test
	public void backOnHomeAsksBeforeExit() {
		MainIndexActivity home = start(MainIndexActivity.class, null);
		// The first back press only shows the dialog. Not now closes it with the screen and the
		// process still alive, and a second press answered with ok ends the process.
		home.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(shadowOf((View) dialog.findViewById(R.id.dialogRateThisApp_tv_message)).innerText()
				.contains("Do you want to exit?"));
		dialog.findViewById(R.id.dialogRateThisApp_b_notNow).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(home.isFinishing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		home.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogRateThisApp_b_ok).performClick();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void uncaughtExceptionRestartsHomeAndEndsProcess() throws Exception {
		MainIndexActivity home = start(MainIndexActivity.class, null);
		// The exception is thrown on a separate thread, so it reaches the default handler that
		// home set in onCreate. join makes sure the handler has run before the checks.
		Thread thread = new Thread(() -> {
			throw new IllegalStateException("crash");
		});
		thread.start();
		thread.join();
		Intent restart = shadowOf(home).getNextStartedActivity();
		assertEquals(MainIndexActivity.class.getName(), restart.getComponent().getClassName());
		// The handler starts home in a new task before ending the process, so the restart intent
		// is queued on the home screen.
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void tapOnParahOpensItsFirstPage() throws Exception {
		writePages(25);
		// The stack is [page, parah list] before the click. Tapping a parah leaves [home, parah
		// list], so back on the page it opens returns to the list.
		Actions.listHistoryStack = new ArrayList<String>(Arrays.asList(Actions.quranActivity, Actions.parahListActivity));
		Activity list = click(R.id.fragmentMainIndex_b_paraList);
		GridView grid = list.findViewById(R.id.para_gridView);
		// One cell per database row, 30 here; cell 1 shows 2 and then its name, because numbers
		// are the position plus one.
		assertEquals(30, grid.getAdapter().getCount());
		View cell = grid.getAdapter().getView(1, null, grid);
		assertEquals("2Sayaqool", shadowOf(cell).innerText().replaceAll("\\s", ""));
		cell.performClick();

		assertTrue(list.isFinishing());
		assertEquals(Arrays.asList(Actions.mainIndexActivity, Actions.parahListActivity), Actions.listHistoryStack);
		// With 25 images sorted highest first, page 22 sits at index 3, the index the page screen
		// was started with.
		assertEquals(22, shownPage(startNext(list)));
	}

	@Test
	public void resumeOpensLastShownPageElseFirst() throws Exception {
		writePages(25);
		// Nothing is saved yet, so the index defaults to paths.length - 1 = 24, the last entry in
		// the highest-first list, which is page 1.
		assertEquals(1, shownPage(click(R.id.fragmentMainIndex_b_resume)));
		start(QuranActivity.class, new Intent(RuntimeEnvironment.getApplication(), QuranActivity.class)
				.putExtra("key_page_index", 3));
		assertEquals(22, shownPage(click(R.id.fragmentMainIndex_b_resume)));
	}

	@Test
	public void backFromParahListAndPageStartsTopOfHistory() throws Exception {
		writePages(25);
		Actions.listHistoryStack = new ArrayList<String>(Arrays.asList(Actions.mainIndexActivity, Actions.parahListActivity));
		// Popping [home, parah list] starts the parah list; the list's own back then pops home and
		// leaves the stack empty.
		QuranActivity page = start(QuranActivity.class, null);
		page.onBackPressed();
		assertEquals(ParahListActivity.class.getName(), resolvedNext(page));

		ParahListActivity list = start(ParahListActivity.class, null);
		list.onBackPressed();
		assertEquals(MainIndexActivity.class.getName(), resolvedNext(list));
		assertTrue(Actions.listHistoryStack.isEmpty());

		// Restored to a screen after the process was killed: no history, back goes home.
		for (Class<? extends Activity> screen : Arrays.asList(ParahListActivity.class, QuranActivity.class)) {
			Actions.listHistoryStack = null;
			Activity restored = start(screen, null);
			restored.onBackPressed();
			assertEquals(MainIndexActivity.class.getName(), resolvedNext(restored));
		}
	}

	@Test
	public void otherHomeScreensShowTitlesAndGoBackHome() throws Exception {
		int[] buttons = {R.id.fragmentMainIndex_b_sorahList, R.id.fragmentMainIndex_b_index,
				R.id.fragmentMainIndex_b_bookmarks, R.id.fragmentMainIndex_b_help};
		String[] titles = {"Sorah List", "Index", "Bookmarks", "Help"};
		for (int i = 0; i < buttons.length; i++) {
			Activity screen = click(buttons[i]);
			String text = shadowOf((View) screen.findViewById(android.R.id.content)).innerText();
			// Each title is checked as the start of the content text; only Help, at i == 3, has
			// the line about the parah list.
			assertTrue(text, text.startsWith(titles[i]));
			assertEquals(i == 3, text.contains("Parah List: opens a parah at its first page"));
			screen.onBackPressed();
			assertEquals(MainIndexActivity.class.getName(), resolvedNext(screen));
		}
	}
}
