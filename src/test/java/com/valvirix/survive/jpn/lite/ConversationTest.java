/*
 * Drives the app under Robolectric from first-run set-up to the BOOKSTORE room, then exercises the
 * conversation dialogs reached through the room's Talk action. The @Before method applies two item
 * responses directly through ResponseAssistant and rewrites the player's location row before
 * tapping Start, so each test begins on the Bookstore screen with the name prompt answered. Tests
 * reach dialogs through talk(), tapRow and showing(). They read results back through list
 * adapters, the latest message dialog and the database. Each tap is followed by AppHost.settle, so
 * the looper, background work and animations run before the next lookup.
 */
package com.valvirix.survive.jpn.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valvirix.library.database.survive.inventory.InventoryObject;
import com.valvirix.library.database.survive.inventory.SurviveInventory;
import com.valvirix.library.database.survive.room.SurviveRoom;
import com.valvirix.library.database.survive.todo.SurviveTodoUser;
import com.valvirix.library.database.survive.user.ConversationScoreJPN;
import com.valvirix.library.database.survive.user.SurviveLocation;
import com.valvirix.survive.jpn.lite.dialog.ConversationListDialog;
import com.valvirix.survive.jpn.lite.service.CoreService;
import com.valvirix.survive.jpn.lite.service.assistant.ResponseAssistant;
import com.valvirix.survive.jpn.lite.views.main.MainActivity;
import com.valvirix.survive.jpn.lite.views.navigation.NavigationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Talking to Satou in BOOKSTORE after the notebook is handed over: the conversation list, the
 * drill and the question list.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

	/**
	 * Rows are set up under USER before the name prompt; after the prompt in openBookstore, the
	 * tests look up score and task rows by NAME instead.
	 */
	private static final String USER = "default_user";
	private static final String NAME = "Ken";

	private NavigationActivity mNav;
	/**
	 * Each DataSource that MediaPlayer asks about, appended in order by the provider set in
	 * openBookstore; the drill test compares the last entry with the sound it expects.
	 */
	private final ArrayList<DataSource> mPlayed = new ArrayList<DataSource>();

	/**
	 * First-run set-up, then the notebook's pick-up and hand-over as the app applies those
	 * responses, the player in BOOKSTORE, Start, the name prompt and the navigation introduction.
	 */
	@Before
	public void openBookstore() throws Exception {
		AppHost.prepare();
		// Replaces the provider AppHost.prepare installed and keeps its 300 ms media info while
		// also recording each source, so it has to come after prepare.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
				mPlayed.add(dataSource);
				return new ShadowMediaPlayer.MediaInfo(300, 0);
			}
		});
		// launchToMenu returns only once first-run set-up has finished, so the rooms and the
		// inventory item queried below already exist.
		final MainActivity main = AppHost.launchToMenu();

		// The room and inventory objects are read and the database is closed before the responses
		// run, because ResponseAssistant takes them as arguments.
		SQLiteDatabase db = CoreService.openDatabase(main);
		SurviveRoom dbRoom = new SurviveRoom(db);
		SurviveRoom.RoomObject aisle = dbRoom.getRoom("AISLE_A1");
		SurviveRoom.RoomObject paulson = dbRoom.getRoom("BOOKSTORE_PAULSON");
		InventoryObject notebook = new SurviveInventory(db).getInventoryByCode("NOTEBOOK_PAULSON");
		db.close();
		// Applies the aisle's pick-up response and then the bookstore's use response with the
		// notebook, in that order, as the app would after those two actions.
		ResponseAssistant.getResponseResult(main, USER,
				ResponseAssistant.getResponse(main, "AISLE_A1_ACTION_PICKUP", 100, aisle), 100);
		ResponseAssistant.getResponseResult(main, USER,
				ResponseAssistant.getResponse(main, "BOOKSTORE_PAULSON_ACTION_USE", 100, paulson, notebook), 100);

		db = CoreService.openDatabase(main);
		SurviveLocation dbLocation = new SurviveLocation(db);
		// Moves USER's stored location to level 1, Narita and BOOKSTORE, so that Start opens the
		// bookstore instead of the starting room.
		SurviveLocation.LocationObject location = dbLocation.getUser(USER);
		location.level = 1;
		location.location = "Narita";
		location.roomCode = "BOOKSTORE";
		dbLocation.updateItem(location.id, dbLocation.convertObjectToArgs(location));
		db.close();

		// Under Robolectric, Start only records the intent, so the NavigationActivity is built
		// from it by hand.
		main.findViewById(R.id.main_txtStart).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		mNav = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
		// Gives the navigation screen time to show the name prompt that the next line fetches as
		// the latest dialog.
		AppHost.settle();
		Dialog nameInput = ShadowDialog.getLatestDialog();
		((EditText) nameInput.findViewById(R.id.dialog_name_input_edtName)).setText(NAME);
		// Saving the name renames the player to NAME; closeMessage then dismisses the navigation
		// introduction that follows.
		nameInput.findViewById(R.id.dialog_name_input_txtExit).performClick();
		closeMessage();
		assertEquals("Bookstore", text(mNav.findViewById(R.id.navigation_txtTitle)));
	}

	@Test
	public void talkListsTheRoomsConversations() throws Exception {
		// talk() has already closed the first-time note, so the showing dialog is the conversation
		// list itself.
		ConversationListDialog list = talk();

		// The visible texts in layout order: the title, the room's three conversations and Cancel.
		assertEquals(Arrays.asList("Conversation", "Introductions", "Asking a name", "Questions", "Cancel"),
				AppHost.texts(list.getWindow().getDecorView()));
	}

	@Test
	public void drillPlaysChoosesScoresAndResponds() throws Exception {
		// Row 0 of the first list is the Introductions pattern, which opens as its own
		// ConversationListDialog.
		tapRow(talk(), 0, 0);
		ConversationListDialog pattern = showing();
		assertEquals("Introductions", text(pattern.findViewById(R.id.dialog_conv_list_txtTitle)));
		// containsAll ignores order and any extra rows, so the check holds whatever order the
		// adapter uses for the speaker rows and the lines.
		List<String> texts = rowTexts(pattern, 0);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Satou-san", "I am Satou.", "Satou desu.",
				NAME, "I am " + NAME + ".", NAME + " desu.", "Hajimemashite.")));
		assertExitShowsAndNoMarker(pattern, 0);

		// View mode: "Hajimemashite." has a sound, "Satou desu." has none.
		tapRow(pattern, 0, 1);
		// The expected source is the raw resource URI built from the package name and
		// R.raw.conv_intro_haji, compared with the last media source MediaPlayer was asked to
		// open.
		assertEquals(DataSource.toDataSource("android.resource://" + mNav.getPackageName() + "/" + R.raw.conv_intro_haji),
				mPlayed.get(mPlayed.size() - 1));
		tapRow(pattern, 0, 2);
		assertEquals(mNav.getString(R.string.scr_no_audio), ShadowToast.getTextOfLatestToast());

		// The drill: Start, then a reply for every line from the shuffled choices.
		pattern.findViewById(R.id.dialog_conv_list_txtExit).performClick();
		// Tapping Exit in view mode starts the drill; the settle lets the second list fill before
		// its rows are tapped.
		AppHost.settle();
		// Indexed by row of the second list: null marks a row the test skips, and any other entry
		// is the choice to pick after tapping that row.
		String[] replies = { null, "Hajimemashite.", "Satou desu.", null, "Hajimemashite.", NAME + " desu." };
		for (int row = 0; row < replies.length; row++) {
			if (replies[row] == null)
				continue;
			tapRow(pattern, 1, row);
			ConversationListDialog choices = showing();
			ListView choiceList = (ListView) choices.findViewById(R.id.dialog_conv_list_lstConversation1);
			// Each choice dialog offers four answers, in an order the test does not rely on.
			assertEquals(4, choiceList.getAdapter().getCount());
			// Searches the choices for the wanted reply by adapter position; the loop has no
			// bound, so the reply must be among the four.
			int pick = 0;
			while (!replies[row].equals(choiceList.getAdapter().getItem(pick)))
				pick++;
			tapRow(choices, 0, pick);
		}
		List<String> chosen = rowTexts(pattern, 1);
		// Only two of the chosen replies are checked to show in the second list afterwards.
		assertTrue(chosen.toString(), chosen.containsAll(Arrays.asList("Satou desu.", NAME + " desu.")));
		assertExitShowsAndNoMarker(pattern, 1);

		// The second Exit ends the drill, which stores the score and opens the result message.
		pattern.findViewById(R.id.dialog_conv_list_txtExit).performClick();
		AppHost.settle();
		SQLiteDatabase db = CoreService.openDatabase(mNav);
		// With this set of replies the stored score for CONV_INTRO is 150, and the message reports
		// a perfect score.
		assertEquals(150, new ConversationScoreJPN(db).getConversation(NAME, "CONV_INTRO").score);
		db.close();
		assertEquals(Arrays.asList(mNav.getString(R.string.scr_perfect_score), "Satou nods."), messageTexts());
	}

	@Test
	public void drillWithoutRepliesKeepsScoreAtZeroAndFails() throws Exception {
		// Row 1 is the Asking a name pattern; Exit is pressed twice with no reply chosen, first to
		// start the drill and then to end it.
		tapRow(talk(), 0, 1);
		ConversationListDialog pattern = showing();
		pattern.findViewById(R.id.dialog_conv_list_txtExit).performClick();
		AppHost.settle();
		pattern.findViewById(R.id.dialog_conv_list_txtExit).performClick();
		AppHost.settle();

		SQLiteDatabase db = CoreService.openDatabase(mNav);
		// A drill with no replies stores a score of zero, and the message asks the player to try
		// again.
		assertEquals(0, new ConversationScoreJPN(db).getConversation(NAME, "CONV_NAME").score);
		db.close();
		assertEquals(Arrays.asList(mNav.getString(R.string.scr_try_again), "You fumble; try again."), messageTexts());
	}

	@Test
	public void cubeQuestionCompletesTalkAndAddsStones() throws Exception {
		// Row 2 opens the question list, whose first list holds seven rows.
		tapRow(talk(), 0, 2);
		ConversationListDialog questions = showing();
		ListView list = (ListView) questions.findViewById(R.id.dialog_conv_list_lstConversation1);
		assertEquals(7, list.getAdapter().getCount());

		tapRow(questions, 0, 1);
		// The tapped row's second visible text is the answer. ListView children cover only visible
		// rows, so the child index is the position less the first visible position.
		assertTrue(AppHost.texts(list.getChildAt(1 - list.getFirstVisiblePosition())).get(1).startsWith("Before I can tell you anything"));
		assertExitShowsAndNoMarker(questions, 0);

		questions.findViewById(R.id.dialog_conv_list_txtExit).performClick();
		AppHost.settle();
		assertEquals(Arrays.asList(mNav.getString(R.string.scr_task_update),
				mNav.getString(R.string.scr_completed_task) + "\n\tTalk with Satou\n\n"
						+ mNav.getString(R.string.scr_new_task) + "\n\tTwo stones for Satou"), messageTexts());
		SQLiteDatabase db = CoreService.openDatabase(mNav);
		SurviveTodoUser dbTodo = new SurviveTodoUser(db);
		assertTrue(dbTodo.getTodoByCode(NAME, "TALK_WITH_SATOU").completed);
		assertTrue(!dbTodo.getTodoByCode(NAME, "SATOU_TWO_STONES").completed);
		db.close();
	}

	/**
	 * Taps the room's Talk action and closes the first-time note on the conversation list.
	 */
	private ConversationListDialog talk() throws Exception {
		// Row 0 of the navigation action list is Talk; a first visit to it shows a note that
		// closeMessage dismisses.
		ListView actions = (ListView) mNav.findViewById(R.id.navigation_lstAction);
		actions.performItemClick(actions.getChildAt(0), 0, 0);
		AppHost.settle();
		closeMessage();
		return showing();
	}

	/**
	 * Taps a row of the first (0) or second (1) list of a conversation-list dialog.
	 */
	private void tapRow(ConversationListDialog dialog, int which, int position) throws Exception {
		ListView list = list(dialog, which);
		// setSelection scrolls the row into view so that it has a child. Example: with position 5
		// and first visible position 3, the clicked child is getChildAt(2).
		list.setSelection(position);
		AppHost.settle();
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
		AppHost.settle();
	}

	/**
	 * The texts of every row of the first (0) or second (1) list, as its adapter draws them.
	 */
	private List<String> rowTexts(ConversationListDialog dialog, int which) {
		ListView list = list(dialog, which);
		ArrayList<String> texts = new ArrayList<String>();
		// getView with a null convert view builds a fresh row for every position, including rows
		// scrolled off screen.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			texts.addAll(AppHost.texts(list.getAdapter().getView(i, null, list)));
		return texts;
	}

	/**
	 * The dialog's exit has room on screen, and no row of the first (0) or second (1) list shows
	 * the speaker marker.
	 */
	private void assertExitShowsAndNoMarker(ConversationListDialog dialog, int which) {
		// A height above zero shows that layout left the exit button room on screen.
		assertTrue(dialog.findViewById(R.id.dialog_conv_list_txtExit).getHeight() > 0);
		List<String> texts = rowTexts(dialog, which);
		assertFalse(texts.toString(), texts.contains("speaker field"));
	}

	/**
	 * 0 picks the first list and any other value picks the second.
	 */
	private static ListView list(ConversationListDialog dialog, int which) {
		return (ListView) dialog.findViewById(which == 0
				? R.id.dialog_conv_list_lstConversation1 : R.id.dialog_conv_list_lstConversation2);
	}

	/**
	 * The newest conversation-list dialog still showing.
	 */
	private ConversationListDialog showing() {
		// Walks from the newest dialog back, because closed dialogs stay in the shown list, which
		// makes the isShowing check necessary.
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--)
			if (shown.get(i) instanceof ConversationListDialog && shown.get(i).isShowing())
				return (ConversationListDialog) shown.get(i);
		throw new AssertionError("no conversation dialog showing");
	}

	/**
	 * The title and text of the latest message dialog.
	 */
	private List<String> messageTexts() {
		// Assumes the latest dialog is a message dialog; otherwise the lookups return null and the
		// cast text fails.
		Dialog message = ShadowDialog.getLatestDialog();
		return Arrays.asList(text(message.findViewById(R.id.dialog_msg_txtTitle)),
				text(message.findViewById(R.id.dialog_msg_txtInfo)));
	}

	private void closeMessage() throws Exception {
		// If the latest dialog has no message exit button, findViewById returns null and this
		// throws a NullPointerException.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg_txtExit).performClick();
		AppHost.settle();
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}
}
