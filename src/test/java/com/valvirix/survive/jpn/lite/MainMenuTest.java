/*
 * Covers the main menu's Start, Continue, About, Help and start-again confirmation, and the name
 * prompt that NavigationActivity shows on a first visit. Tests set up state directly: preference
 * flags, the player's room in tblSurviveLocation, and one row per USER_TABLES table through seed.
 * After each tap they count the same tables by user. Robolectric only records started activities,
 * so tapToNavigation builds the NavigationActivity from the recorded intent and checks that it is
 * the one asked for.
 */
package com.valvirix.survive.jpn.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valvirix.survive.jpn.lite.dialog.NameInputDialog;
import com.valvirix.survive.jpn.lite.views.main.MainActivity;
import com.valvirix.survive.jpn.lite.views.navigation.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * The main menu (J2 to J5) and the player's name on the first navigation visit (J6).
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	/** The tables that UserValues.restartUser clears and renameUser renames, besides tblUser and the location. */
	private static final String[] USER_TABLES = { "tblSpellloutScoreJPN", "tblConversationScoreJPN",
			"tblSurviveTodoUser", "tblSurviveStatusUser", "tblSurviveInventoryUser", "tblSurviveGearUser",
			"tblKanaMatching", "tblVocabularyPictureMatching", "tblVocabularySpellout" };


	/**
	 * Taps a menu entry and starts the NavigationActivity it asks for, as Android would.
	 */
	private NavigationActivity tapToNavigation(MainActivity activity, int id) throws Exception {
		// The tap only records the intent; the navigation screen exists only once it is built
		// below and the looper has run.
		activity.findViewById(id).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(NavigationActivity.class.getName(), intent.getComponent().getClassName());
		NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
		AppHost.settle();
		return navigation;
	}

	private int count(String table, String user) {
		// The table name is spliced into the SQL and the user is bound as an argument, so callers
		// pass table names from USER_TABLES or tblUser and tblSurviveLocation.
		Cursor csr = AppHost.database().rawQuery("SELECT COUNT(*) FROM " + table + " WHERE user = ?", new String[] { user });
		csr.moveToFirst();
		int n = csr.getInt(0);
		csr.close();
		return n;
	}

	/** One row for the user in each table of USER_TABLES. */
	private void seed(String user) {
		// Inserts only the user column, giving each table one row for the user that restart or
		// rename must act on.
		for (String table : USER_TABLES)
			AppHost.database().execSQL("INSERT INTO " + table + " (user) VALUES (?)", new Object[] { user });
	}

	private void placePlayer(String user, String roomCode) {
		// Sets the room that Continue, or a relaunch, reads for the player.
		AppHost.database().execSQL("UPDATE tblSurviveLocation SET roomCode = ? WHERE user = ?", new Object[] { roomCode, user });
	}

	@Test
	public void startFirstTimeOpensNavigation() throws Exception {
		AppHost.prepare();
		MainActivity activity = AppHost.launchToMenu();
		tapToNavigation(activity, R.id.main_txtStart);

		// The default of true makes the check fail if Start never stored the flag.
		assertFalse(AppHost.preferences().getBoolean("first_time_main", true));
		// After the first Start, the menu shows Continue.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.main_txtContinue).getVisibility());
	}

	@Test
	public void continueOpensTheStoredRoom() throws Exception {
		AppHost.prepare();
		MainActivity activity = AppHost.launchToMenu();
		// The first Start clears first_time_main, and its intent is discarded. Turning off
		// first_time_change_name keeps the name prompt from covering the navigation screen.
		activity.findViewById(R.id.main_txtStart).performClick();
		shadowOf(activity).getNextStartedActivity();
		AppHost.preferences().edit().putBoolean("first_time_change_name", false).commit();
		placePlayer("default_user", "AISLE_B1");

		NavigationActivity navigation = tapToNavigation(activity, R.id.main_txtContinue);

		// Continue must show the stored room's description, read here from tblSurviveRoom for
		// AISLE_B1.
		Cursor csr = AppHost.database().rawQuery("SELECT description FROM tblSurviveRoom WHERE code = ?", new String[] { "AISLE_B1" });
		csr.moveToFirst();
		assertEquals(csr.getString(0), ((TextView) navigation.findViewById(R.id.navigation_txtInfo)).getText().toString());
		csr.close();
	}

	@Test
	public void aboutAndHelpShowThePlaceholderToast() throws Exception {
		AppHost.prepare();
		MainActivity activity = AppHost.launchToMenu();
		activity.findViewById(R.id.main_txtAbout).performClick();
		assertEquals("We will be updating this feature shortly", ShadowToast.getTextOfLatestToast());
		// Reset so the Help check cannot pass on the toast About left behind.
		ShadowToast.reset();
		activity.findViewById(R.id.main_txtHelp).performClick();
		assertEquals("We will be updating this feature shortly", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void startAgainYesResetsThePlayer() throws Exception {
		AppHost.prepare();
		MainActivity first = AppHost.launchToMenu();
		// Renames the player and marks every first-time step done, then launches a new
		// MainActivity that reads the changed preferences, so Start asks to start again.
		UserValues.renameUser(first, "default_user", "Taro");
		AppHost.preferences().edit().putString("user", "Taro").putBoolean("first_time_main", false)
				.putBoolean("first_time_change_name", false).putBoolean("first_time_navigation", false).commit();
		placePlayer("Taro", "AISLE_B1");
		seed("Taro");
		MainActivity activity = AppHost.launchToMenu();

		activity.findViewById(R.id.main_txtStart).performClick();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.msg_start_new_game), shadowOf(alert).getMessage().toString());
		assertEquals(activity.getString(R.string.scr_no), alert.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		assertEquals(activity.getString(R.string.scr_yes), alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// Yes on the start-again alert restarts the player.
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.settle();

		assertFalse(alert.isShowing());
		// All of Taro's rows are removed, and a single default_user row takes the player's place
		// in tblUser.
		for (String table : USER_TABLES)
			assertEquals(table, 0, count(table, "Taro"));
		assertEquals(0, count("tblUser", "Taro"));
		assertEquals(1, count("tblUser", "default_user"));
		Cursor csr = AppHost.database().rawQuery("SELECT roomCode FROM tblSurviveLocation WHERE user = ?", new String[] { "default_user" });
		csr.moveToFirst();
		// The restarted player is back in LANDING_A1, the room first-run set-up stores.
		assertEquals("LANDING_A1", csr.getString(0));
		csr.close();
		assertEquals("default_user", AppHost.preferences().getString("user", null));
		assertTrue(AppHost.preferences().getBoolean("first_time_change_name", false));
		assertTrue(AppHost.preferences().getBoolean("first_time_navigation", false));
		// Restarting sets the name and navigation first-time flags again but leaves
		// first_time_main false.
		assertFalse(AppHost.preferences().getBoolean("first_time_main", true));
		assertEquals(NavigationActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void startAgainNoChangesNothing() throws Exception {
		AppHost.prepare();
		MainActivity activity = AppHost.launchToMenu();
		// The first Start clears first_time_main, so the next Start opens the confirmation instead
		// of navigation.
		activity.findViewById(R.id.main_txtStart).performClick();
		shadowOf(activity).getNextStartedActivity();
		seed("default_user");

		activity.findViewById(R.id.main_txtStart).performClick();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppHost.settle();

		assertFalse(alert.isShowing());
		// No does not start an activity, and the seeded rows stay.
		assertNull(shadowOf(activity).getNextStartedActivity());
		for (String table : USER_TABLES)
			assertEquals(table, 1, count(table, "default_user"));
	}

	@Test
	public void nameSavedRenamesThePlayerAndOpensTheIntroduction() throws Exception {
		AppHost.prepare();
		// A first Start reaches a NavigationActivity that shows the NameInputDialog.
		NavigationActivity navigation = tapToNavigation(AppHost.launchToMenu(), R.id.main_txtStart);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof NameInputDialog && dialog.isShowing());
		// Seeded after the dialog appears, so the rows exist under default_user when the name is
		// saved.
		seed("default_user");

		((EditText) dialog.findViewById(R.id.dialog_name_input_edtName)).setText("Taro");
		dialog.findViewById(R.id.dialog_name_input_txtExit).performClick();
		AppHost.settle();

		// Saving the name moves every seeded row, the tblUser row and the location row to Taro.
		for (String table : USER_TABLES)
			assertEquals(table, 1, count(table, "Taro"));
		assertEquals(1, count("tblUser", "Taro"));
		assertEquals(1, count("tblSurviveLocation", "Taro"));
		assertEquals("Taro", AppHost.preferences().getString("user", null));
		assertFalse(dialog.isShowing());
		// Once the name dialog closes, the navigation introduction opens, carrying the navigation
		// title string.
		Dialog intro = ShadowDialog.getLatestDialog();
		assertTrue(intro.isShowing());
		assertTrue(AppHost.texts(intro.getWindow().getDecorView()).contains(navigation.getString(R.string.title_navigation)));
	}

	@Test
	public void emptyNameKeepsTheDialog() throws Exception {
		AppHost.prepare();
		tapToNavigation(AppHost.launchToMenu(), R.id.main_txtStart);
		Dialog dialog = ShadowDialog.getLatestDialog();

		// With no text entered, Exit shows a toast and leaves the dialog open.
		dialog.findViewById(R.id.dialog_name_input_txtExit).performClick();

		assertEquals("Please enter a name.", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
	}
}
