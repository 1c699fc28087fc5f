/*
 * Checks that a first launch fills the database and preferences, that launching without mounted
 * storage fails until a launch with it mounted succeeds, and that a later launch upgrades an older
 * database version. Each test calls AppHost.prepare, launches MainActivity, and then checks rows
 * through count and flags in the app's preference file. The upgrade tests fake an older install by
 * finishing a full first run, dropping a table and lowering version_db, and then launching again.
 */
package com.valvirix.survive.jpn.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Environment;
import android.view.View;

import com.valvirix.survive.jpn.lite.views.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * First-run set-up (J1) and the database upgrade of a later launch.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

	/**
	 * Reads the first column of the first row, which suits the single-row COUNT(*) queries the
	 * tests pass in.
	 */
	private int count(String sql, String... args) {
		Cursor csr = AppHost.database().rawQuery(sql, args);
		csr.moveToFirst();
		int n = csr.getInt(0);
		csr.close();
		return n;
	}

	@Test
	public void firstLaunchFillsTheDatabaseAndShowsTheMenu() throws Exception {
		AppHost.prepare();
		final MainActivity activity = AppHost.launch().get();
		// Right after launch, before any looper time, the newest dialog is the set-up progress
		// dialog.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		assertEquals(activity.getString(R.string.msg_init_app), shadowOf(progress).getMessage().toString());
		// Set-up is over once Start has a click listener; the progress dialog must be gone by
		// then.
		assertTrue(AppHost.settle(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return activity.findViewById(R.id.main_txtStart).hasOnClickListeners();
			}
		}));

		assertFalse(progress.isShowing());
		assertTrue(AppHost.preferences().getBoolean("init_app", false));
		// version_db is 3 after a first run, and the upgrade tests expect the same value after
		// their relaunch.
		assertEquals(3, AppHost.preferences().getInt("version_db", 0));
		assertEquals(114, count("SELECT COUNT(*) FROM tblKana"));
		assertEquals(30, count("SELECT COUNT(*) FROM tblJpnWord"));
		// Level 0 in Airplane and level 1 in Narita each hold six rooms.
		assertEquals(6, count("SELECT COUNT(*) FROM tblSurviveRoom WHERE level = 0 AND location = ?", "Airplane"));
		assertEquals(6, count("SELECT COUNT(*) FROM tblSurviveRoom WHERE level = 1 AND location = ?", "Narita"));
		assertEquals(1, count("SELECT COUNT(*) FROM tblUser WHERE user = ? AND level = 1 AND health = 5", "default_user"));
		assertEquals(1, count("SELECT COUNT(*) FROM tblSurviveLocation WHERE user = ? AND roomCode = ?",
				"default_user", "LANDING_A1"));
		// A fresh install hides Continue, as no game has been started.
		assertEquals(View.GONE, activity.findViewById(R.id.main_txtContinue).getVisibility());
	}

	@Test
	public void unmountedStorageToastsAndFailsUntilALaunchWithStorageMounted() throws Exception {
		AppHost.prepare();
		// Overrides the mounted state that prepare set, so set-up finds storage removed.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		final MainActivity activity = AppHost.launch().get();
		// Runs until the first toast, then two more seconds so the second toast has time to
		// appear; the boolean result is ignored.
		AppHost.settle(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowToast.shownToastCount() > 0;
			}
		});
		AppHost.settle();

		// Exactly two toasts: the media-removed notice and then, as the latest, the set-up
		// failure.
		assertEquals(2, ShadowToast.shownToastCount());
		assertTrue(ShadowToast.showedToast(activity.getString(R.string.msg_media_removed)));
		assertEquals(activity.getString(R.string.msg_init_failed), ShadowToast.getTextOfLatestToast());
		assertFalse(AppHost.preferences().getBoolean("init_app", false));

		// With storage mounted again, a fresh launch completes set-up and fills the kana table.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppHost.launchToMenu();
		assertTrue(AppHost.preferences().getBoolean("init_app", false));
		assertEquals(114, count("SELECT COUNT(*) FROM tblKana"));
	}

	@Test
	public void laterLaunchUpgradesAVersion1Database() throws Exception {
		AppHost.prepare();
		AppHost.launchToMenu();
		// Dropping a table and setting version_db to 1 makes the next launch treat the database as
		// version 1.
		AppHost.database().execSQL("DROP TABLE tblVocabularySpellout");
		AppHost.preferences().edit().putInt("version_db", 1).commit();

		AppHost.launchToMenu();

		// The upgrade adds room AISLE_C2 and its pick-up response, points three aisle pick-ups at
		// "AISLE_A2::AISLE_C2" and recreates the dropped table.
		assertEquals(1, count("SELECT COUNT(*) FROM tblSurviveRoom WHERE code = ?", "AISLE_C2"));
		assertEquals(1, count("SELECT COUNT(*) FROM tblSurviveResponseJPN WHERE code = ?", "AISLE_C2_ACTION_PICKUP"));
		assertEquals(3, count("SELECT COUNT(*) FROM tblSurviveResponseJPN WHERE code IN (?, ?, ?) AND nextRoom = ?",
				"AISLE_A1_ACTION_PICKUP", "AISLE_B1_ACTION_PICKUP", "AISLE_C1_ACTION_PICKUP", "AISLE_A2::AISLE_C2"));
		assertEquals(1, count("SELECT COUNT(*) FROM sqlite_master WHERE name = ?", "tblVocabularySpellout"));
		assertEquals(3, AppHost.preferences().getInt("version_db", 0));
	}

	@Test
	public void laterLaunchOfAVersionMinus1DatabaseAddsPictureMatching() throws Exception {
		AppHost.prepare();
		AppHost.launchToMenu();
		// A version_db of -1 with the table dropped leads the next launch to create it again.
		AppHost.database().execSQL("DROP TABLE tblVocabularyPictureMatching");
		AppHost.preferences().edit().putInt("version_db", -1).commit();

		AppHost.launchToMenu();

		// The LIKE pattern checks that the recreated table's schema text mentions listId.
		assertEquals(1, count("SELECT COUNT(*) FROM sqlite_master WHERE name = ? AND sql LIKE ?",
				"tblVocabularyPictureMatching", "%listId%"));
		assertEquals(3, AppHost.preferences().getInt("version_db", 0));
	}
}
