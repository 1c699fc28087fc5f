package com.valvirix.survive.jpn.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valvirix.library.database.jpn.kana.Kana;
import com.valvirix.library.database.jpn.kana.KanaMatching;
import com.valvirix.library.database.jpn.word.JpnWord;
import com.valvirix.library.database.jpn.word.VocabularyPictureMatching;
import com.valvirix.library.database.jpn.word.VocabularySpellout;
import com.valvirix.library.database.survive.inventory.SurviveInventory;
import com.valvirix.library.database.survive.inventory.SurviveInventoryUser;
import com.valvirix.library.database.survive.todo.SurviveTodoUser;
import com.valvirix.library.database.survive.user.SurviveLocation;
import com.valvirix.library.helper.PreferenceHelper;
import com.valvirix.library.survive.jpn.VocabListConstants;
import com.valvirix.library.survive.jpn.core.assistant.InventoryAssistant;
import com.valvirix.library.survive.jpn.core.singleton.CoreSingleton;
import com.valvirix.library.survive.jpn.views.kana.matching.KanaMatchingActivity;
import com.valvirix.library.survive.jpn.views.vocab.gallery.VocabGalleryActivity;
import com.valvirix.library.survive.jpn.views.vocab.match.picture.VocabMatchPicActivity;
import com.valvirix.library.survive.jpn.views.vocab.spellout.VocabSpelloutActivity;
import com.valvirix.survive.jpn.lite.service.assistant.TaskAssistant;
import com.valvirix.survive.jpn.lite.views.main.MainActivity;
import com.valvirix.survive.jpn.lite.views.navigation.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The mini-games reached from Narita rooms and the lite limit dialog after the spell-out game.
 * Each test places default_user in a room with the cube, takes the room's action on the
 * navigation screen and starts the screen the page turn opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniGameTest {
	private static final String USER = "default_user";
	private MainActivity mMain;
	private NavigationActivity mNav;
	private VocabGalleryActivity mGallery;

	/**
	 * Kana matching: katakana against romaji, a wrong pair, a pause, every level to the end.
	 */
	@Test
	public void kanaMatching() throws Exception {
		enterRoom("JR_VENDING_MACHINE");
		Intent intent = useAction(true, "tsu", "ka", "u");
		assertEquals(KanaMatchingActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("GEOMETRY_CUBE", intent.getStringExtra("geometry_type"));
		ActivityController<KanaMatchingActivity> run = Robolectric.buildActivity(KanaMatchingActivity.class, intent).setup();
		KanaMatchingActivity game = run.get();
		assertTrue(todo(game, "CUBE_PRACTICE").completed);
		closeMessage();
		pauseAndResume(run);

		ViewGroup left = (ViewGroup) game.findViewById(R.id.game_matching_left_row01).getParent();
		ViewGroup right = (ViewGroup) game.findViewById(R.id.game_matching_right_row01).getParent();
		assertEquals(game.getString(R.string.scr_level) + ": 1", text(game, R.id.game_matching_txtLevel));
		assertEquals(new HashSet<String>(Arrays.asList("ア", "イ", "ウ", "エ", "オ")), new HashSet<String>(AppHost.texts(left)));
		assertEquals(new HashSet<String>(Arrays.asList("a", "i", "u", "e", "o")), new HashSet<String>(AppHost.texts(right)));
		button(left, "ア").performClick();
		button(right, "i").performClick();
		assertEquals(game.getString(R.string.matching_status4), ShadowToast.getTextOfLatestToast());
		assertNotNull(button(left, "ア"));

		SQLiteDatabase db = CoreSingleton.getInstance().openDatabase(game);
		HashMap<String, String> romaji = new HashMap<String, String>();
		for (Kana.KanaObject kana : new Kana(db).getAllKana(null))
			romaji.put(kana.katakana, kana.romaji);
		db.close();
		ArrayList<String> shown;
		while (!(shown = AppHost.texts(left)).isEmpty()) {
			button(left, shown.get(0)).performClick();
			button(right, romaji.get(shown.get(0))).performClick();
		}
		db = CoreSingleton.getInstance().openDatabase(game);
		KanaMatching.KanaMatchingObject record = new KanaMatching(db).getByKanaType(USER, "Katakana", "Romaji", "Basic", null).get(0);
		assertEquals(13, record.level);
		assertEquals(1, record.missed);
		assertTrue(record.completed);
		int stones = 0;
		for (SurviveInventoryUser.InventoryUserObject item : new SurviveInventoryUser(db).getInventoryByUser(USER, null))
			if (item.code.startsWith("STONE_"))
				stones += item.count;
		db.close();
		assertEquals(2, stones);
		Dialog end = ShadowDialog.getLatestDialog();
		assertEquals(game.getString(R.string.matching_title_exit_absorption), text(end, R.id.dialog_msg_txtTitle));
		assertTrue(text(end, R.id.dialog_msg_txtInfo).startsWith(game.getString(R.string.matching_msg_exit_absorbtion) + "\n\nYou found: "));
	}

	/**
	 * Vocabulary gallery: sitting down at the Barge Inn shows the food pictures; a tap plays the
	 * word.
	 */
	@Test
	public void vocabularyGallery() throws Exception {
		final ArrayList<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		VocabGalleryActivity gallery = openGallery();
		closeMessage();
		Gallery pictures = (Gallery) gallery.findViewById(R.id.vocab_gallery_glyPicture);
		assertEquals(15, pictures.getAdapter().getCount());
		HashSet<Integer> shown = new HashSet<Integer>();
		for (int i = 0; i < 15; i++)
			shown.add(resId(pictures.getAdapter().getView(i, null, pictures).findViewById(R.id.item_vocab_pic_imgPic).getBackground()));
		assertEquals(15, shown.size());
		assertTrue(shown.contains(R.drawable.food_sausage));
		View item = pictures.getAdapter().getView(0, null, pictures);
		assertEquals("ソーセージ", text(item, R.id.item_vocab_pic_txtTitle));
		assertEquals("sooseeji", text(item, R.id.item_vocab_pic_txtInfo));

		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		pictures.performItemClick(item, 0, 0);
		assertEquals(1, players.size());
		assertEquals(R.raw.word_sooseeji, players.get(0).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
	}

	/**
	 * Picture matching from the gallery's Start: five levels, a right pick moves on, a wrong one
	 * on the last word of a level is counted; the round is stored and shown in the top five.
	 */
	@Test
	public void pictureMatching() throws Exception {
		VocabMatchPicActivity game = openPictureMatching().get();

		ArrayList<JpnWord.JapaneseWordObject> food = VocabListConstants.getFoodList(game, USER);
		ArrayList<ImageView> pictures = new ArrayList<ImageView>();
		for (int row : new int[] {R.id.vocab_match_pic_linTop, R.id.vocab_match_pic_linBottom})
			for (int img : new int[] {R.id.img01, R.id.img02})
				pictures.add((ImageView) game.findViewById(row).findViewById(img));
		String first = text(game, R.id.vocab_match_pic_txtMain);
		assertEquals(4, pictures.size());
		for (int pick = 0; pick < 75; pick++) {
			JpnWord.JapaneseWordObject word = shownWord(game, food);
			int picture = VocabListConstants.getVocabularyPics(word.translation.get(0));
			// Levels 1-3 show a word against four pictures, levels 4-5 a picture against a yomi
			// list; on the last word of level 1 a wrong picture comes first.
			if (pick == 14) {
				for (ImageView img : pictures)
					if (resId(img.getBackground()) != picture) {
						img.performClick();
						break;
					}
				assertEquals(game.getString(R.string.scr_level) + ": 1", text(game, R.id.vocab_match_pic_txtLevel));
			}
			if (pick < 45) {
				for (ImageView img : pictures)
					if (resId(img.getBackground()) == picture) {
						img.performClick();
						break;
					}
			} else {
				ListView list = (ListView) game.findViewById(R.id.vocab_match_pic_lstDistractor);
				for (int i = 0; i < list.getAdapter().getCount(); i++)
					if (word.yomi.equals(list.getAdapter().getItem(i))) {
						click(list, i);
						break;
					}
			}
			if (pick == 0)
				assertNotEquals(first, text(game, R.id.vocab_match_pic_txtMain));
		}

		SQLiteDatabase db = CoreSingleton.getInstance().openDatabase(game);
		VocabularyPictureMatching.VocabPicMatchingObject record = new VocabularyPictureMatching(db).getByList(USER, "0", null).get(0);
		db.close();
		assertEquals(5, record.level);
		assertEquals(1, record.missed);
		assertTrue(record.completed);
		assertEquals("Barge Inn Menu", text(ShadowDialog.getLatestDialog(), R.id.dialog_msg_txtTitle));
		closeMessage();
		assertTrue(game.isFinishing());

		mGallery.findViewById(R.id.vocab_gallery_txtStart).performClick();
		Robolectric.buildActivity(VocabMatchPicActivity.class, shadowOf(mGallery).getNextStartedActivity()).setup();
		Dialog topFive = ShadowDialog.getLatestDialog();
		assertEquals(game.getString(R.string.matching_title_top_score), text(topFive, R.id.dialog_msg_txtTitle));
		assertEquals("1.\t" + game.getString(R.string.scr_time) + ": " + record.totalTime + "\t\t" + game.getString(R.string.scr_level)
				+ ": 5\n\t" + game.getString(R.string.scr_missed) + ": 1", text(topFive, R.id.dialog_msg_txtInfo));
	}

	/**
	 * The picture-matching clock runs for its 30 minutes: at 16 minutes it still counts, and a
	 * pause there leaves the round running.
	 */
	@Test
	public void pictureMatchingClockRunsThirtyMinutes() throws Exception {
		ActivityController<VocabMatchPicActivity> run = openPictureMatching();
		VocabMatchPicActivity game = run.get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
		assertNotEquals("Keep Practicing!", text(game, R.id.vocab_match_pic_txtTimer));
		pauseAndResume(run);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
		assertEquals("Keep Practicing!", text(game, R.id.vocab_match_pic_txtTimer));
	}

	/**
	 * Vocabulary spell-out at the UNIQLO front: a pause, then the ten colours on six levels,
	 * spelled with the kana (then furigana) buttons; the round is stored and handed back with the
	 * room and item.
	 */
	@Test
	public void vocabularySpellout() throws Exception {
		enterRoom("UNIQLO_FRONT");
		Intent intent = useAction(true, "tsu", "ka", "u");
		assertEquals(VocabSpelloutActivity.class.getName(), intent.getComponent().getClassName());
		ActivityController<VocabSpelloutActivity> run = Robolectric.buildActivity(VocabSpelloutActivity.class, intent).setup();
		VocabSpelloutActivity game = run.get();
		closeMessage();
		pauseAndResume(run);

		ArrayList<JpnWord.JapaneseWordObject> colours = VocabListConstants.getColorList(game, USER);
		ArrayList<Button> buttons = new ArrayList<Button>();
		for (int row : new int[] {R.id.vocab_spellout_linTop, R.id.vocab_spellout_linBottom})
			for (int btn : new int[] {R.id.btn01, R.id.btn02, R.id.btn03, R.id.btn04, R.id.btn05})
				buttons.add((Button) game.findViewById(row).findViewById(btn));
		// Six levels of the ten colours: romaji buttons, then hiragana, then furigana readings and
		// kanji.
		for (int round = 0; round < 60; round++) {
			int level = Integer.parseInt(text(game, R.id.vocab_spellout_txtLevel).replaceAll("\\D", ""));
			String main = text(game, R.id.vocab_spellout_txtMain);
			for (JpnWord.JapaneseWordObject word : colours)
				if (main.equals(word.translation.get(0)) || main.equals(word.kanji) || main.equals(word.yomi))
					spell(buttons, level == 1 ? word.romaji : level <= 5 ? word.yomi : word.kanji);
		}

		assertEquals("Congratulations!", text(ShadowDialog.getLatestDialog(), R.id.dialog_msg_txtTitle));
		assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
		Intent result = shadowOf(game).getResultIntent();
		assertEquals("UNIQLO_FRONT", result.getStringExtra("room_code"));
		assertEquals("GEOMETRY_CUBE", result.getStringExtra("item_code"));
		SQLiteDatabase db = CoreSingleton.getInstance().openDatabase(game);
		VocabularySpellout.VocabSpelloutObject record = new VocabularySpellout(db).getByList(USER, "1", null).get(0);
		db.close();
		assertTrue(record.completed);
		closeMessage();
		assertTrue(game.isFinishing());
	}

	/**
	 * The lite limit dialog after a spell-out: Purchase opens the full edition's store page, Exit
	 * closes it, and the back key does not.
	 */
	@Test
	public void liteLimitDialog() throws Exception {
		enterRoom("UNIQLO_FRONT");
		Dialog limit = leaveSpellout();
		assertEquals("Lite Version Limit", text(limit, R.id.dialog_msg_lite_txtTitle));
		assertTrue(text(limit, R.id.dialog_msg_lite_txtInfo).startsWith("You've reached one of the boundaries of the Lite version."));
		limit.onBackPressed();
		assertTrue(limit.isShowing());
		limit.findViewById(R.id.dialog_msg_lite_txtPurchase).performClick();
		Intent store = shadowOf(mNav).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.valvirix.survive.jpn", store.getDataString());
		assertFalse(limit.isShowing());

		limit = leaveSpellout();
		limit.findViewById(R.id.dialog_msg_lite_txtExit).performClick();
		assertFalse(limit.isShowing());
	}

	/**
	 * Launches the app, lets first-run set-up finish, puts default_user with the cube and its
	 * practice task in a Narita room (intro dialogs of the navigation screen already seen) and
	 * opens the navigation screen with Start.
	 */
	private void enterRoom(String room) throws Exception {
		AppHost.prepare();
		mMain = AppHost.launchToMenu();
		for (String key : new String[] {"first_time_change_name", "first_time_navigation", "first_time_inventory_dialog", "first_time_spellout_dialog"})
			PreferenceHelper.updatePreference(mMain.getSharedPreferences(), key, false);
		SQLiteDatabase db = CoreSingleton.getInstance().openDatabase(mMain);
		SurviveLocation dbLocation = new SurviveLocation(db);
		SurviveLocation.LocationObject location = DebugValues.getDebugUserLocation(dbLocation.getUser(USER));
		location.roomCode = room;
		dbLocation.updateItem(location.id, dbLocation.convertObjectToArgs(location));
		InventoryAssistant.addUserInventoryItem(db, USER, new SurviveInventory(db).getInventoryByCode("GEOMETRY_CUBE"));
		db.close();
		TaskAssistant.addTodoItem(mMain, USER, "CUBE_PRACTICE");

		mMain.findViewById(R.id.main_txtStart).performClick();
		mNav = Robolectric.buildActivity(NavigationActivity.class, shadowOf(mMain).getNextStartedActivity()).setup().get();
		AppHost.settle();
	}

	/**
	 * Takes the room's first action (using the cube when asked), spells the action word, closes
	 * the response and returns the screen the page turn starts.
	 */
	private Intent useAction(boolean withCube, String... pieces) throws Exception {
		click((ListView) mNav.findViewById(R.id.navigation_lstAction), 0);
		if (withCube)
			click((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_inventory_lstInventory), 0);
		Dialog spellout = ShadowDialog.getLatestDialog();
		for (String piece : pieces)
			button(spellout.findViewById(R.id.dialog_spellout_parent), piece).performClick();
		spellout.findViewById(R.id.dialog_spellout_txtExit).performClick();
		closeMessage();
		AppHost.settle();
		return shadowOf(mNav).getNextStartedActivityForResult().intent;
	}

	/**
	 * Starts the spell-out game, leaves it with the back key and hands its result to the
	 * navigation screen; returns the dialog that follows.
	 */
	private Dialog leaveSpellout() throws Exception {
		Intent intent = useAction(true, "tsu", "ka", "u");
		VocabSpelloutActivity game = Robolectric.buildActivity(VocabSpelloutActivity.class, intent).setup().get();
		closeMessage();
		game.onBackPressed();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(game).getResultCode());
		shadowOf(mNav).receiveResult(intent, shadowOf(game).getResultCode(), shadowOf(game).getResultIntent());
		AppHost.settle();
		return ShadowDialog.getLatestDialog();
	}

	private VocabGalleryActivity openGallery() throws Exception {
		enterRoom("BARGE_DINNING");
		Intent intent = useAction(false, "su", "wa", "ru");
		assertEquals("BARGE_DINNING", intent.getStringExtra("room_code"));
		return Robolectric.buildActivity(VocabGalleryActivity.class, intent).setup().get();
	}

	/**
	 * Opens the gallery, taps its Start and closes the top-five dialog, which starts the game.
	 */
	private ActivityController<VocabMatchPicActivity> openPictureMatching() throws Exception {
		mGallery = openGallery();
		closeMessage();
		mGallery.findViewById(R.id.vocab_gallery_txtStart).performClick();
		Intent intent = shadowOf(mGallery).getNextStartedActivity();
		assertEquals(0, intent.getIntExtra("vocab_list", -1));
		ActivityController<VocabMatchPicActivity> game = Robolectric.buildActivity(VocabMatchPicActivity.class, intent).setup();
		closeMessage();
		return game;
	}

	/**
	 * Leaves a running game and comes back, as switching apps does: no dialog opens over it.
	 */
	private static void pauseAndResume(ActivityController<?> game) {
		Dialog latest = ShadowDialog.getLatestDialog();
		game.pause().resume();
		assertSame(latest, ShadowDialog.getLatestDialog());
		assertFalse(latest.isShowing());
	}

	/**
	 * Spells a word with the game's buttons, longest matching piece first; a piece that stays
	 * enabled was wrong and the next one is tried.
	 */
	private static void spell(ArrayList<Button> buttons, String word) {
		String rest = word;
		while (rest.length() > 0) {
			boolean found = false;
			ArrayList<Button> pieces = new ArrayList<Button>();
			for (Button b : buttons)
				if (b.isEnabled() && b.getText().length() > 0 && rest.startsWith(b.getText().toString()))
					pieces.add(b);
			pieces.sort((a, b) -> b.getText().length() - a.getText().length());
			for (Button b : pieces) {
				String piece = b.getText().toString();
				b.performClick();
				if (piece.equals(rest) || !b.isEnabled()) {
					rest = rest.substring(piece.length());
					found = true;
					break;
				}
			}
			assertTrue("no button spells " + rest + " of " + word, found);
		}
	}

	/**
	 * The food word the picture-matching screen shows: a translation, a yomi (vertical) or a
	 * picture.
	 */
	private static JpnWord.JapaneseWordObject shownWord(Activity game, ArrayList<JpnWord.JapaneseWordObject> food) {
		String main = text(game, R.id.vocab_match_pic_txtMain);
		String vertical = text(game, R.id.vocab_match_pic_txtMainVertical);
		int picture = resId(game.findViewById(R.id.vocab_match_pic_imgMain).getBackground());
		for (JpnWord.JapaneseWordObject word : food) {
			View shown = game.findViewById(R.id.vocab_match_pic_txtMain);
			if (shown.getVisibility() == View.VISIBLE ? main.equals(word.translation.get(0))
					: game.findViewById(R.id.vocab_match_pic_txtMainVertical).getVisibility() == View.VISIBLE
							? vertical.equals(word.yomi.replace("ー", " | "))
							: picture == VocabListConstants.getVocabularyPics(word.translation.get(0)))
				return word;
		}
		throw new AssertionError("no word shown");
	}

	private static int resId(Drawable drawable) {
		return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
	}

	/**
	 * Taps a row of a list once it is laid out, as a finger would.
	 */
	private static void click(AdapterView<?> list, int position) throws Exception {
		list.setSelection(position);
		AppHost.settle(() -> list.getFirstVisiblePosition() <= position && position <= list.getLastVisiblePosition());
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
	}

	private static void closeMessage() {
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg_txtExit).performClick();
	}

	private static SurviveTodoUser.TodoUserObject todo(Activity activity, String code) {
		SQLiteDatabase db = CoreSingleton.getInstance().openDatabase(activity);
		SurviveTodoUser.TodoUserObject todo = new SurviveTodoUser(db).getTodoByCode(USER, code);
		db.close();
		return todo;
	}

	private static Button button(View root, String text) {
		if (root instanceof Button && root.getVisibility() == View.VISIBLE && ((Button) root).getText().toString().equals(text))
			return (Button) root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				Button found = button(((ViewGroup) root).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
