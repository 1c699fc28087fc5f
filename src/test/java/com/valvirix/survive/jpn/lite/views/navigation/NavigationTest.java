/*
 * Drives the navigation screen through Robolectric as a player would and checks both the views and
 * the database rows behind them. Each test first calls openNavigation, which seeds the player's
 * location and inventory and starts NavigationActivity from the menu. The test then taps arrows,
 * action rows, inventory rows and spelling buttons through helpers that idle the main looper, so
 * queued work runs before assertions. Results are read back by opening the database afresh for
 * each check and closing it again. mPlayers gathers every MediaPlayer shadow created, so
 * assertPlayed can check which raw sounds started.
 */
package com.valvirix.survive.jpn.lite.views.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.valvirix.library.database.survive.inventory.SurviveInventory;
import com.valvirix.library.database.survive.inventory.SurviveInventoryUser;
import com.valvirix.library.database.survive.room.SurviveResponse;
import com.valvirix.library.database.survive.room.SurviveRoom;
import com.valvirix.library.database.survive.status.SurviveStatusUser;
import com.valvirix.library.database.survive.todo.SurviveTodoUser;
import com.valvirix.library.database.survive.user.SpelloutScoreJPN;
import com.valvirix.library.database.survive.user.SurviveLocation;
import com.valvirix.library.survive.jpn.core.assistant.InventoryAssistant;
import com.valvirix.survive.jpn.lite.AppHost;
import com.valvirix.survive.jpn.lite.R;
import com.valvirix.survive.jpn.lite.service.CoreService;
import com.valvirix.survive.jpn.lite.service.assistant.TaskAssistant;
import com.valvirix.survive.jpn.lite.views.main.MainActivity;
import com.valvirix.survive.jpn.lite.views.transition.TransitionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The navigation screen: moving between rooms, spelling a room action, using an item on a room,
 * the chapter change and a room without actions. Each test starts the app from the launcher, lets
 * first-run set-up finish, marks the name and intro dialogs as seen (the first-time preferences
 * the screen reads) and opens the screen with Start.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
	/**
	 * Player name that every database query in these tests is keyed by; openNavigation edits this
	 * player's location and inventory rows.
	 */
	private static final String USER = "default_user";

	/**
	 * Set by openNavigation; the chapter-end test also drives its lifecycle (pause, stop, restart,
	 * resume) around the transition screen.
	 */
	private ActivityController<NavigationActivity> mNavController;
	/**
	 * The running screen that view lookups and database opens in the helpers go through; null
	 * until openNavigation runs.
	 */
	private NavigationActivity mNav;
	/**
	 * Filled by the create listener set in openNavigation, one entry per MediaPlayer built, and
	 * read by assertPlayed; JUnit makes a new instance per test, so each test starts with an empty
	 * list.
	 */
	private final List<ShadowMediaPlayer> mPlayers = new ArrayList<ShadowMediaPlayer>();

	@Test
	public void arrowsMoveBetweenRoomsAndTheMatrixPicksTheBookstore() throws Exception {
		openNavigation(1, "Narita", "JR_NARITA_X");
		assertEquals("JR Narita station", text(R.id.navigation_txtTitle));
		assertArrows(true, true, true, true);

		// Right leads to the shop front, whose only open arrow is left and whose only action is
		// the item prompt.
		tap(R.id.nav_button_right);
		assertEquals("UNIQLO", text(R.id.navigation_txtTitle));
		assertEquals("A clothes shop window full of colours.", text(R.id.navigation_txtInfo));
		assertEquals(Arrays.asList("Use an item"), actions());
		assertArrows(false, false, false, true);
		assertEquals("UNIQLO_FRONT", location().roomCode);

		// Back left to the station, then down reaches the bookstore, which resolves to
		// BOOKSTORE_PAULSON before LOST_PAULSON is raised.
		tap(R.id.nav_button_left);
		tap(R.id.nav_button_down);
		assertEquals("Mr. Paulson stands behind the counter.", text(R.id.navigation_txtInfo));
		assertArrows(true, false, false, false);
		assertEquals("BOOKSTORE_PAULSON", location().roomCode);

		// Raising LOST_PAULSON to 100 straight in the status table changes which room the
		// bookstore resolves to; the room is left and entered again with up and down so the screen
		// reads the new value.
		SQLiteDatabase db = CoreService.openDatabase(mNav);
		SurviveStatusUser dbStatus = new SurviveStatusUser(db);
		SurviveStatusUser.StatusUserObject lost = dbStatus.getCode(USER, "LOST_PAULSON");
		lost.value = 100;
		dbStatus.updateItem(lost.id, dbStatus.convertObjectToArgs(lost));
		db.close();

		tap(R.id.nav_button_up);
		tap(R.id.nav_button_down);
		assertEquals("Satou stands behind the counter.", text(R.id.navigation_txtInfo));
		assertEquals(Arrays.asList("Talk"), actions());
		// The stored location keeps the seeded level and location and records BOOKSTORE, not
		// BOOKSTORE_PAULSON, as the room code.
		SurviveLocation.LocationObject loc = location();
		assertEquals(1, loc.level);
		assertEquals("Narita", loc.location);
		assertEquals("BOOKSTORE", loc.roomCode);
	}

	@Test
	public void spellingPickUpTakesTheNotebook() throws Exception {
		openNavigation(0, "Airplane", "AISLE_A1");
		tapAction("Pick up");
		// The spell-out for 拾う shows level 1, the meaning and the kana, offers 10 visible buttons
		// and plays the word's sound on opening.
		Dialog spellout = ShadowDialog.getLatestDialog();
		assertEquals(mNav.getString(R.string.scr_level) + " 1", dialogText(spellout, R.id.dialog_spellout_txtLevel));
		assertEquals("to pick up", dialogText(spellout, R.id.dialog_spellout_txtMain));
		assertEquals("ひろう", dialogText(spellout, R.id.dialog_spellout_txtSecondary));
		assertEquals(10, visibleButtons(spellout.getWindow().getDecorView()).size());
		assertPlayed("word_hirou");

		// Three right taps with no miss score 100, shown in a toast and saved under the kanji and
		// its reading; each piece plays its own sound.
		spell(spellout, "hi", "ro", "u");
		assertEquals("Perfect Score", ShadowToast.getTextOfLatestToast());
		assertPlayed("ynoda_hi", "ynoda_ro", "ynoda_au");
		assertEquals(100, spelloutScore("拾う", "ひろう"));

		// Closing the spell-out applies the pass: the dialog shows the stored pass text, the room
		// text changes and the player moves to AISLE_A2.
		spellout.findViewById(R.id.dialog_spellout_txtExit).performClick();
		Dialog response = ShadowDialog.getLatestDialog();
		assertEquals(mNav.getString(R.string.scr_perfect_score), dialogText(response, R.id.dialog_msg_txtTitle));
		assertEquals(response(0, "Airplane", "AISLE_A1_ACTION_PICKUP", "NONE").pass, dialogText(response, R.id.dialog_msg_txtInfo));
		assertEquals("The notebook is in your hand.\n\nThe exit up ahead is open.", text(R.id.navigation_txtInfo));
		assertEquals("AISLE_A2", location().roomCode);

		// The pass also adds the notebook, opens the return task as not completed and sets
		// HAS_NOTEBOOK to 100.
		SQLiteDatabase db = CoreService.openDatabase(mNav);
		assertTrue(new SurviveInventoryUser(db).alreadyInDatabase(USER, "NOTEBOOK_PAULSON"));
		assertFalse(new SurviveTodoUser(db).getTodoByCode(USER, "RETURN_PAULSON_NOTEBOOK").completed);
		assertEquals(100, new SurviveStatusUser(db).getCode(USER, "HAS_NOTEBOOK").value);
		db.close();

		// Closing each message opens the next one in a chain: response, then inventory update,
		// then task update.
		response.findViewById(R.id.dialog_msg_txtExit).performClick();
		Dialog inventory = ShadowDialog.getLatestDialog();
		assertEquals(mNav.getString(R.string.scr_inventory_update), dialogText(inventory, R.id.dialog_msg_txtTitle));
		inventory.findViewById(R.id.dialog_msg_txtExit).performClick();
		assertEquals(mNav.getString(R.string.scr_task_update), dialogText(ShadowDialog.getLatestDialog(), R.id.dialog_msg_txtTitle));
	}

	@Test
	public void aFailedSpellingLeadsToTheFailRoom() throws Exception {
		openNavigation(0, "Airplane", "AISLE_A1");
		tapAction("Pick up");
		Dialog spellout = ShadowDialog.getLatestDialog();
		// Picks a visible button whose label is none of the three right pieces; the loop keeps the
		// last such button.
		Button wrong = null;
		for (Button button : visibleButtons(spellout.getWindow().getDecorView()))
			if (!Arrays.asList("hi", "ro", "u").contains(button.getText().toString()))
				wrong = button;
		// Worked case: three misses and then hi, ro, u end at a score of 45, both in the toast and
		// in the stored score.
		for (int i = 0; i < 3; i++)
			wrong.performClick();
		spell(spellout, "hi", "ro", "u");
		assertEquals("Score: 45", ShadowToast.getTextOfLatestToast());
		assertEquals(45, spelloutScore("拾う", "ひろう"));

		// A score below perfect takes the fail branch: try-again title and fail text, the player
		// stays in AISLE_A1 and gets no notebook.
		spellout.findViewById(R.id.dialog_spellout_txtExit).performClick();
		Dialog response = ShadowDialog.getLatestDialog();
		assertEquals(mNav.getString(R.string.scr_try_again), dialogText(response, R.id.dialog_msg_txtTitle));
		assertEquals(response(0, "Airplane", "AISLE_A1_ACTION_PICKUP", "NONE").fail, dialogText(response, R.id.dialog_msg_txtInfo));
		assertEquals("AISLE_A1", location().roomCode);
		SQLiteDatabase db = CoreService.openDatabase(mNav);
		assertFalse(new SurviveInventoryUser(db).alreadyInDatabase(USER, "NOTEBOOK_PAULSON"));
		db.close();
	}

	@Test
	public void usingItemsOnPaulson() throws Exception {
		// Seeds two items so the inventory dialog lists two rows; because the notebook is among
		// them, openNavigation also adds the return task.
		openNavigation(1, "Narita", "BOOKSTORE_PAULSON", "NOTEBOOK_PAULSON", "NEWSPAPER_OLD");

		Dialog inventory = openInventory();
		assertEquals("Backpack", dialogText(inventory, R.id.dialog_inventory_txtTitle1));
		assertEquals(Arrays.asList("Mr. Paulson's notebook", "Old newspaper"),
				rows((ListView) inventory.findViewById(R.id.dialog_inventory_lstInventory)));
		// An item with no response for this room gives the Nothing happens text and leaves the
		// room as it was.
		useItem(inventory, "Old newspaper");
		Dialog response = ShadowDialog.getLatestDialog();
		assertEquals("Nothing happens.", dialogText(response, R.id.dialog_msg_txtInfo));
		assertEquals("Mr. Paulson stands behind the counter.", text(R.id.navigation_txtInfo));
		response.findViewById(R.id.dialog_msg_txtExit).performClick();

		// The notebook's pass removes it, adds the cube, the pouch and two stones, completes the
		// return task and moves the player to BOOKSTORE.
		useItem(openInventory(), "Mr. Paulson's notebook");
		response = ShadowDialog.getLatestDialog();
		assertEquals(response(1, "Narita", "BOOKSTORE_PAULSON_ACTION_USE", "NOTEBOOK_PAULSON").pass,
				dialogText(response, R.id.dialog_msg_txtInfo));
		assertEquals("Satou stands behind the counter.", text(R.id.navigation_txtInfo));
		assertEquals("BOOKSTORE", location().roomCode);

		SQLiteDatabase db = CoreService.openDatabase(mNav);
		SurviveInventoryUser dbInventory = new SurviveInventoryUser(db);
		assertFalse(dbInventory.alreadyInDatabase(USER, "NOTEBOOK_PAULSON"));
		// The two-argument assertTrue puts the missing code in the failure message.
		for (String code : new String[] { "NEWSPAPER_OLD", "GEOMETRY_CUBE", "POUCH", "STONE_BLUE", "STONE_YELLOW" })
			assertTrue(code, dbInventory.alreadyInDatabase(USER, code));
		SurviveTodoUser dbTodo = new SurviveTodoUser(db);
		assertTrue(dbTodo.getTodoByCode(USER, "RETURN_PAULSON_NOTEBOOK").completed);
		assertFalse(dbTodo.getTodoByCode(USER, "TALK_WITH_SATOU").completed);
		assertFalse(dbTodo.getTodoByCode(USER, "CUBE_PRACTICE").completed);
		assertEquals(100, new SurviveStatusUser(db).getCode(USER, "LOST_PAULSON").value);
		db.close();
	}

	@Test
	public void aSingleItemIsOfferedUnderItsType() throws Exception {
		// Only the blue stone is held, so the dialog heading reads Pouch rather than the Backpack
		// seen with mixed items.
		openNavigation(1, "Narita", "BOOKSTORE_PAULSON", "STONE_BLUE");
		Dialog inventory = openInventory();
		assertEquals("Pouch", dialogText(inventory, R.id.dialog_inventory_txtTitle1));
		assertEquals(Arrays.asList("Blue stone"), rows((ListView) inventory.findViewById(R.id.dialog_inventory_lstInventory)));
	}

	@Test
	public void theChapterEndOpensTheTransitionAndLeadsToNarita() throws Exception {
		// AISLE_A2 is the last airplane room; the up arrow there ends the chapter.
		openNavigation(0, "Airplane", "AISLE_A2");
		tap(R.id.nav_button_up);
		AppHost.settle();

		// Robolectric records started activities instead of launching them, so the transition is
		// built by hand from the recorded intent.
		Intent intent = shadowOf(mNav).getNextStartedActivityForResult().intent;
		assertEquals(TransitionActivity.class.getName(), intent.getComponent().getClassName());
		// Navigation is paused and stopped first, so its later restart and resume follow the order
		// a real screen switch gives.
		mNavController.pause().stop();
		ActivityController<TransitionActivity> transitionController = Robolectric.buildActivity(TransitionActivity.class, intent).setup();
		TransitionActivity transition = transitionController.get();
		AppHost.settle();
		// Chapter 0's transition shows the title Prolog, the CHAPTER_END room's description and
		// the chapter 0 end background.
		assertEquals("Prolog", ((TextView) transition.findViewById(R.id.transition_txtTitle)).getText().toString());
		SQLiteDatabase db = CoreService.openDatabase(mNav);
		assertEquals(new SurviveRoom(db).getRoom("CHAPTER_END").description,
				((TextView) transition.findViewById(R.id.transition_txtInfo)).getText().toString());
		db.close();
		assertEquals(R.drawable.bg_chp0_end,
				shadowOf(transition.findViewById(R.id.transition_parent).getBackground()).getCreatedFromResId());

		// Exit only finishes the transition; the test then destroys it and hands its result
		// (cancelled, no data) back to navigation by hand.
		transition.findViewById(R.id.transition_txtExit).performClick();
		assertTrue(transition.isFinishing());
		transitionController.pause().stop().destroy();
		shadowOf(mNav).receiveResult(intent, Activity.RESULT_CANCELED, null);
		// After the result, restart and resume show the next chapter: the screen is visible again,
		// in JR_NARITA_X at level 1.
		mNavController.restart().resume();
		AppHost.settle();
		assertEquals(View.VISIBLE, mNav.findViewById(R.id.navigation_parent).getVisibility());
		assertEquals("JR Narita station", text(R.id.navigation_txtTitle));
		SurviveLocation.LocationObject loc = location();
		assertEquals(1, loc.level);
		assertEquals("Narita", loc.location);
		assertEquals("JR_NARITA_X", loc.roomCode);
	}

	@Test
	public void aRoomWithoutActionsListsThePlaceholderThatDoesNothing() throws Exception {
		// A null room skips the location update, so the player stays in the first room of a new
		// game.
		openNavigation(0, "Airplane", null);
		assertEquals("Your seat", text(R.id.navigation_txtTitle));
		assertEquals(Arrays.asList(mNav.getString(R.string.scr_no_action)), actions());
		// Kept so the test can show that tapping the placeholder opens no new dialog.
		Dialog before = ShadowDialog.getLatestDialog();

		// The placeholder row only shows a toast; the title and the stored room stay the same.
		tapAction(mNav.getString(R.string.scr_no_action));
		assertEquals(mNav.getString(R.string.msg_no_action), ShadowToast.getTextOfLatestToast());
		assertSame(before, ShadowDialog.getLatestDialog());
		assertEquals("Your seat", text(R.id.navigation_txtTitle));
		assertEquals("LANDING_A1", location().roomCode);
	}

	/**
	 * Launches the app, waits for first-run set-up, marks the name, intro, spell-out and inventory
	 * dialogs as seen, places the player in the given room (null keeps the first room) with the
	 * given items, and opens the navigation screen with Start.
	 */
	private void openNavigation(int level, String location, String room, String... items) throws Exception {
		AppHost.prepare();
		// Set before the app launches, so every MediaPlayer created from here on lands in
		// mPlayers.
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			@Override
			public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
				mPlayers.add(shadow);
			}
		});
		final MainActivity main = AppHost.launchToMenu();
		// commit writes the four flags at once, so the navigation screen built below reads them as
		// false.
		main.getSharedPreferences().edit()
				.putBoolean("first_time_change_name", false)
				.putBoolean("first_time_navigation", false)
				.putBoolean("first_time_spellout_dialog", false)
				.putBoolean("first_time_inventory_dialog", false)
				.commit();

		// The database is changed after first-run set-up and before Start, so the screen loads the
		// seeded location and items.
		SQLiteDatabase db = CoreService.openDatabase(main);
		if (room != null) {
			// Only level, location and room code are overwritten; the rest of the player's
			// location row stays as set-up left it.
			SurviveLocation dbLocation = new SurviveLocation(db);
			SurviveLocation.LocationObject loc = dbLocation.getUser(USER);
			loc.level = level;
			loc.location = location;
			loc.roomCode = room;
			dbLocation.updateItem(loc.id, dbLocation.convertObjectToArgs(loc));
		}
		for (String item : items)
			InventoryAssistant.addUserInventoryItem(db, USER, new SurviveInventory(db).getInventoryByCode(item));
		db.close();
		// Matches the state a pick-up leaves: holding the notebook comes with the open return
		// task.
		if (Arrays.asList(items).contains("NOTEBOOK_PAULSON"))
			TaskAssistant.addTodoItem(main, USER, "RETURN_PAULSON_NOTEBOOK");

		// Start only records the intent; the screen is then built from it and taken through
		// create, start and resume by setup.
		main.findViewById(R.id.main_txtStart).performClick();
		mNavController = Robolectric.buildActivity(NavigationActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		mNav = mNavController.get();
		AppHost.settle();
	}

	/**
	 * Idling after the click runs posted work, such as list refreshes or new dialogs, before the
	 * test reads views.
	 */
	private void tap(int id) {
		mNav.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(int id) {
		return ((TextView) mNav.findViewById(id)).getText().toString();
	}

	private static String dialogText(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/**
	 * Up, down, right and left arrows, each enabled or not.
	 */
	private void assertArrows(boolean up, boolean down, boolean right, boolean left) {
		assertEquals(up, mNav.findViewById(R.id.nav_button_up).isEnabled());
		assertEquals(down, mNav.findViewById(R.id.nav_button_down).isEnabled());
		assertEquals(right, mNav.findViewById(R.id.nav_button_right).isEnabled());
		assertEquals(left, mNav.findViewById(R.id.nav_button_left).isEnabled());
	}

	private List<String> actions() {
		return rows((ListView) mNav.findViewById(R.id.navigation_lstAction));
	}

	/**
	 * Idles first so the list lays out its rows; only laid-out children are read, so a long list
	 * yields just its visible rows.
	 */
	private static List<String> rows(ListView list) {
		shadowOf(Looper.getMainLooper()).idle();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++)
			rows.addAll(AppHost.texts(list.getChildAt(i)));
		return rows;
	}

	/**
	 * Taps the row of the list that shows the text, as a finger would.
	 */
	private static void tapRow(ListView list, String text) {
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (AppHost.texts(row).contains(text)) {
				// The child index is offset by the first visible position to give the adapter
				// position the click listener expects.
				int position = list.getFirstVisiblePosition() + i;
				list.performItemClick(row, position, list.getItemIdAtPosition(position));
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		// Reached only when no laid-out row shows the text.
		fail("no row " + text);
	}

	private void tapAction(String text) {
		tapRow((ListView) mNav.findViewById(R.id.navigation_lstAction), text);
	}

	private Dialog openInventory() {
		// Relies on the current room listing Use an item among its actions.
		tapAction("Use an item");
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Picks the item in the inventory dialog and spells 使う (tsu, ka, u) without a miss.
	 */
	private void useItem(Dialog inventory, String name) {
		tapRow((ListView) inventory.findViewById(R.id.dialog_inventory_lstInventory), name);
		Dialog spellout = ShadowDialog.getLatestDialog();
		spell(spellout, "tsu", "ka", "u");
		spellout.findViewById(R.id.dialog_spellout_txtExit).performClick();
	}

	/**
	 * Buttons are searched again for each piece, so a label only has to be visible when it is
	 * tapped; with repeated labels the last one found is used.
	 */
	private static void spell(Dialog spellout, String... pieces) {
		shadowOf(Looper.getMainLooper()).idle();
		for (String piece : pieces) {
			Button found = null;
			for (Button button : visibleButtons(spellout.getWindow().getDecorView()))
				if (button.getText().toString().equals(piece))
					found = button;
			assertNotNull(piece, found);
			found.performClick();
		}
	}

	/**
	 * Depth-first walk; a hidden view cuts off its whole subtree, so buttons under an invisible or
	 * gone group are left out.
	 */
	private static List<Button> visibleButtons(View view) {
		List<Button> buttons = new ArrayList<Button>();
		if (view.getVisibility() != View.VISIBLE)
			return buttons;
		if (view instanceof Button)
			buttons.add((Button) view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				buttons.addAll(visibleButtons(((ViewGroup) view).getChildAt(i)));
		return buttons;
	}

	/**
	 * Each named raw sound was opened by MediaPlayer.
	 */
	private void assertPlayed(String... names) {
		// Only players in the STARTED state count and are named by raw resource entry, so order
		// and extra sounds do not matter.
		List<String> played = new ArrayList<String>();
		for (ShadowMediaPlayer player : mPlayers)
			if (player.getState() == ShadowMediaPlayer.State.STARTED)
				played.add(mNav.getResources().getResourceEntryName(player.getSourceResId()));
		assertTrue(played.toString(), played.containsAll(Arrays.asList(names)));
	}

	/**
	 * Each lookup opens and closes its own handle, so it reads what the screen has committed so
	 * far.
	 */
	private SurviveLocation.LocationObject location() {
		SQLiteDatabase db = CoreService.openDatabase(mNav);
		SurviveLocation.LocationObject loc = new SurviveLocation(db).getUser(USER);
		db.close();
		return loc;
	}

	private int spelloutScore(String kanji, String yomi) {
		SQLiteDatabase db = CoreService.openDatabase(mNav);
		int score = new SpelloutScoreJPN(db).getSpellout(USER, kanji, yomi).score;
		db.close();
		return score;
	}

	/**
	 * Responses are keyed by level, location, action code and item code; NONE is passed for an
	 * action that uses no item.
	 */
	private SurviveResponse.ResponseObject response(int level, String location, String code, String item) {
		SQLiteDatabase db = CoreService.openDatabase(mNav);
		SurviveResponse.ResponseObject response = new SurviveResponse(db).getResponse(level, location, code, item);
		db.close();
		return response;
	}
}
