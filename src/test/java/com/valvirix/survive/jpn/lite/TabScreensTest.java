/*
 * Tests the navigation screen's option icons under Robolectric. Each test first calls startGame,
 * which launches the app, starts the navigation screen and enters the name Taro. The test then
 * seeds the database for that name with items, to-dos or user stats, and opens a screen through
 * tapOption. Tab screens are read through their LocalActivityManager, whose current activity is
 * the child the selected tab shows; tapTab clicks a tab view and returns that child. Seeding uses
 * mNav and NAME, so it must follow startGame, or mNav is still null.
 */
package com.valvirix.survive.jpn.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.ActivityThread;
import android.app.ApplicationPackageManager;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.valvirix.library.database.survive.inventory.InventoryObject;
import com.valvirix.library.database.survive.inventory.SurviveInventory;
import com.valvirix.library.database.survive.user.User;
import com.valvirix.library.survive.jpn.core.assistant.InventoryAssistant;
import com.valvirix.survive.jpn.lite.service.CoreService;
import com.valvirix.survive.jpn.lite.service.assistant.TaskAssistant;
import com.valvirix.survive.jpn.lite.views.apprentice.ApprenticeActivity;
import com.valvirix.survive.jpn.lite.views.kana.info.KanaInfoActivity;
import com.valvirix.survive.jpn.lite.views.main.MainActivity;
import com.valvirix.survive.jpn.lite.views.navigation.NavigationActivity;
import com.valvirix.survive.jpn.lite.views.tab.inventory.InventoryActivity;
import com.valvirix.survive.jpn.lite.views.tab.task.TaskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

/**
 * The option icons of the navigation screen: the kana notebook, the inventory tabs with the
 * luggage grid, the task tabs with the to-do list and the apprentice screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { TabScreensTest.RealTabActivity.class, TabScreensTest.RealActivityGroup.class,
		TabScreensTest.RealTabHost.class, TabScreensTest.RealTabSpec.class, TabScreensTest.SandboxName.class })
public class TabScreensTest {

	/**
	 * The host's part for tab screens. Robolectric's own TabActivity, ActivityGroup, TabHost and
	 * TabSpec stand-ins keep the tabs in a list and start no tab content; these empty shadows take
	 * their place, so the real classes run and the LocalActivityManager starts each tab's activity
	 * through the ActivityThread, as on Android. The ActivityThread asks the package manager for the
	 * SDK sandbox's package name, which Robolectric does not answer; the name Android gives is used.
	 */
	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivity {
	}

	// Extends ShadowActivity with no members, so the shadow hierarchy still follows the class
	// hierarchy and Activity methods keep their shadowing, while ActivityGroup's own code runs
	// unshadowed.
	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {
	}

	// Extends ShadowViewGroup for the same reason: TabHost is a FrameLayout, so ViewGroup
	// shadowing stays while TabHost's own methods run for real.
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	// TabSpec is neither a view nor an activity, so this shadow has no superclass shadow to
	// extend.
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	// isInAndroidSdk = false because ApplicationPackageManager is a hidden framework class, not
	// part of the public SDK the shadow is compiled against.
	@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
	public static class SandboxName extends ShadowApplicationPackageManager {
		@Implementation
		protected String getSdkSandboxPackageName() {
			return "com.android.sdksandbox";
		}
	}

	// The name typed into the name dialog, and also the user key for every item, to-do and user
	// lookup the tests make.
	private static final String NAME = "Taro";

	// Set only by startGame; every helper that reads it needs startGame to have run first.
	private NavigationActivity mNav;

	/**
	 * Launches the app, lets first-run set-up finish, taps Start and enters the player's name.
	 */
	private void startGame() throws Exception {
		AppHost.prepare();
		// The ActivityThread's system context, which it reads when it starts a tab's activity.
		ActivityThread.currentActivityThread().getSystemContext();
		// Must follow prepare, since the launch relies on the set-up prepare does.
		final MainActivity main = AppHost.launchToMenu();
		main.findViewById(R.id.main_txtStart).performClick();
		// The Start click only records an intent; building the activity from it is what actually
		// runs the navigation screen.
		mNav = Robolectric.buildActivity(NavigationActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		AppHost.settle();
		// Assumes the latest dialog is the name input; if another dialog opens last, the next line
		// finds no such view and fails.
		Dialog name = ShadowDialog.getLatestDialog();
		((EditText) name.findViewById(R.id.dialog_name_input_edtName)).setText(NAME);
		name.findViewById(R.id.dialog_name_input_txtExit).performClick();
		AppHost.settle();
	}

	/**
	 * Taps an option icon of the navigation screen and starts the screen it asks for.
	 */
	private <T extends Activity> ActivityController<T> tapOption(int option, Class<T> screen) throws Exception {
		mNav.findViewById(option).performClick();
		Intent intent = shadowOf(mNav).getNextStartedActivity();
		// Fails early if the icon opened a different screen than the caller expects.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// setup runs create, start and resume, so the screen, including any tab children, exists
		// before checks.
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		AppHost.settle();
		return controller;
	}

	/**
	 * Taps a tab of a tab screen and returns the child activity it shows.
	 */
	private Activity tapTab(ActivityGroup tabs, int index) throws Exception {
		// android.R.id.tabhost is the id a TabActivity layout must give its TabHost, so the lookup
		// works for every tab screen.
		TabHost host = (TabHost) tabs.findViewById(android.R.id.tabhost);
		host.getTabWidget().getChildTabViewAt(index).performClick();
		AppHost.settle();
		// After the click, the current activity is the one for the newly selected tab, not the one
		// shown before.
		return tabs.getLocalActivityManager().getCurrentActivity();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Gives the player an item as a game response does.
	 */
	private void giveItem(String code) {
		// The item row is read and the database closed before the item is handed to
		// addUserInventoryItem, so no connection from this method stays open.
		SQLiteDatabase db = CoreService.openDatabase(mNav);
		SurviveInventory items = new SurviveInventory(db);
		InventoryObject item = items.getInventoryByCode(code);
		db.close();
		InventoryAssistant.addUserInventoryItem(mNav, NAME, item);
	}

	@Test
	public void kanaNotebook() throws Exception {
		startGame();
		final ArrayList<DataSource> played = new ArrayList<DataSource>();
		// Records each data source a media player is given; MediaInfo(300, 0) gives a 300 ms
		// duration and no preparation delay, so playback can start.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			return new ShadowMediaPlayer.MediaInfo(300, 0);
		});
		KanaInfoActivity kana = tapOption(R.id.nav_option1, KanaInfoActivity.class).get();

		// The notebook opens on hiragana a, with katakana as the secondary glyph and the five
		// basic vowel kana on the buttons.
		assertEquals("あ", text(kana, R.id.kanaInfo_txtKanaMain));
		assertEquals("ア", text(kana, R.id.kanaInfo_txtKanaSecondary));
		assertEquals("a", text(kana, R.id.kanaInfo_txtKanaRomaji));
		assertEquals("3", text(kana, R.id.kanaInfo_txtStroke));
		assertEquals("Basic", text(kana, R.id.kanaInfo_txtSet));
		assertEquals("あいうえお", buttons(kana, R.id.kanaInfo_btnK1, R.id.kanaInfo_btnK2, R.id.kanaInfo_btnK3, R.id.kanaInfo_btnK4, R.id.kanaInfo_btnK5));

		// The katakana radio button swaps main and button scripts; the stroke count changes too, 3
		// for あ against 2 for ア.
		kana.findViewById(R.id.kanaInfo_rdbKatakana).performClick();
		assertEquals("ア", text(kana, R.id.kanaInfo_txtKanaMain));
		assertEquals("2", text(kana, R.id.kanaInfo_txtStroke));
		assertEquals("アイウエオ", buttons(kana, R.id.kanaInfo_btnK1, R.id.kanaInfo_btnK2, R.id.kanaInfo_btnK3, R.id.kanaInfo_btnK4, R.id.kanaInfo_btnK5));

		kana.findViewById(R.id.kanaInfo_txtKanaSet2).performClick();
		assertEquals("ガギグゲゴ", buttons(kana, R.id.kanaInfo_btnK1, R.id.kanaInfo_btnK2, R.id.kanaInfo_btnK3, R.id.kanaInfo_btnK4, R.id.kanaInfo_btnK5));
		// The youon set hides the five-button basic row and shows the three-button youon row
		// instead.
		kana.findViewById(R.id.kanaInfo_txtKanaSet3).performClick();
		assertEquals(View.VISIBLE, kana.findViewById(R.id.kanaInfo_linKanaYouon).getVisibility());
		assertEquals(View.GONE, kana.findViewById(R.id.kanaInfo_linKanaBasic).getVisibility());
		assertEquals("キャキュキョ", buttons(kana, R.id.kanaInfo_btnY1, R.id.kanaInfo_btnY2, R.id.kanaInfo_btnY3));

		// Back to Basic, then the group Y row of the list: the empty yi and ye positions are disabled.
		kana.findViewById(R.id.kanaInfo_txtKanaSet1).performClick();
		ListView groups = (ListView) kana.findViewById(R.id.kanaInfo_lstKanaGroup);
		// Index 7 is the Y group; selecting it first and settling makes sure that row is laid out
		// as a child view.
		groups.setSelection(7);
		AppHost.settle();
		// Only laid-out rows are children, so the list position is shifted by the first visible
		// one: with first visible 3, position 7 is child 4.
		groups.performItemClick(groups.getChildAt(7 - groups.getFirstVisiblePosition()), 7, 7);
		// Five buttons give only three characters because the yi and ye buttons carry empty text:
		// K1 ヤ, K3 ユ, K5 ヨ.
		assertEquals("ヤユヨ", buttons(kana, R.id.kanaInfo_btnK1, R.id.kanaInfo_btnK2, R.id.kanaInfo_btnK3, R.id.kanaInfo_btnK4, R.id.kanaInfo_btnK5));
		assertTrue(kana.findViewById(R.id.kanaInfo_btnK1).isEnabled());
		assertFalse(kana.findViewById(R.id.kanaInfo_btnK2).isEnabled());
		assertFalse(kana.findViewById(R.id.kanaInfo_btnK4).isEnabled());

		// Cleared so played.get(0) is the sound from the ユ tap alone, not one from earlier taps.
		played.clear();
		kana.findViewById(R.id.kanaInfo_btnK3).performClick();
		assertEquals("ユ", text(kana, R.id.kanaInfo_txtKanaMain));
		assertEquals("yu", text(kana, R.id.kanaInfo_txtKanaRomaji));
		assertEquals(DataSource.toDataSource("android.resource://" + kana.getPackageName() + "/" + R.raw.ynoda_yu), played.get(0));
	}

	// Joins the button texts in the order the ids are given, so empty buttons vanish from the
	// result.
	private static String buttons(Activity activity, int... ids) {
		StringBuilder texts = new StringBuilder();
		for (int id : ids)
			texts.append(text(activity, id));
		return texts.toString();
	}

	@Test
	public void inventoryTabs() throws Exception {
		startGame();
		// STONE_BLUE is given twice, so it ends up as one cell with count 2, not two cells.
		for (String code : new String[] { "NEWSPAPER_OLD", "GEOMETRY_CUBE", "POUCH", "STONE_BLUE", "STONE_BLUE", "STONE_YELLOW" })
			giveItem(code);
		ActivityController<InventoryActivity> screen = tapOption(R.id.nav_option2, InventoryActivity.class);
		InventoryActivity inventory = screen.get();
		TabHost host = (TabHost) inventory.findViewById(android.R.id.tabhost);
				assertEquals(3, host.getTabWidget().getTabCount());

		// Before any tab is tapped, the current child is the first tab's activity.
		Activity backpack = inventory.getLocalActivityManager().getCurrentActivity();
		assertEquals("Cube", text(backpack, R.id.luggage_txtName));
		GridView grid = (GridView) backpack.findViewById(R.id.luggage_grdInventory);
		// The cell order is not the order of giving: the newspaper came first but sits at cell 1,
		// after the cube.
		assertCell(grid, 0, R.drawable.item_geometry_cube, "1");
		assertCell(grid, 1, R.drawable.item_newspaper_old, "1");
		assertCell(grid, 2, R.drawable.option_pouch_32, "1");
		// Tapping a cell's picture replaces the name and info texts with that item's.
		grid.getChildAt(1).findViewById(R.id.item_inventory_imgPic).performClick();
		assertEquals("Old newspaper", text(backpack, R.id.luggage_txtName));
		assertEquals("An old newspaper from the seat pocket.", text(backpack, R.id.luggage_txtInfo));

		Activity pouch = tapTab(inventory, 1);
		grid = (GridView) pouch.findViewById(R.id.luggage_grdInventory);
		assertCell(grid, 0, R.drawable.item_stone_blue, "2");
		assertCell(grid, 1, R.drawable.item_stone_yellow, "1");
		grid.getChildAt(1).findViewById(R.id.item_inventory_imgPic).performClick();
		assertEquals("Yellow stone", text(pouch, R.id.luggage_txtName));

		Activity gear = tapTab(inventory, 2);
		// An empty type still gets a tab; it shows the no-gear text instead of a grid.
		assertEquals(View.VISIBLE, gear.findViewById(R.id.luggage_txtNoInventory).getVisibility());
		assertEquals(gear.getString(R.string.scr_no_gear), text(gear, R.id.luggage_txtNoInventory));

		// Leaving the screen and coming back keeps one tab per type.
		screen.pause().resume();
		AppHost.settle();
		// Pause and resume must not add the tabs a second time; a count of 6 would mean each type
		// was added again.
		assertEquals(3, host.getTabWidget().getTabCount());
	}

	@Test
	public void aSingleItemIsListedUnderItsType() throws Exception {
		startGame();
		giveItem("STONE_BLUE");
		InventoryActivity inventory = tapOption(R.id.nav_option2, InventoryActivity.class).get();
		// With a stone as the only item, the child shown on opening already lists it, so the
		// opening tab follows the items held.
		Activity pouch = inventory.getLocalActivityManager().getCurrentActivity();
		assertEquals("Blue stone", text(pouch, R.id.luggage_txtName));
		assertCell((GridView) pouch.findViewById(R.id.luggage_grdInventory), 0, R.drawable.item_stone_blue, "1");
	}

	private static void assertCell(GridView grid, int position, int image, String count) {
		// getChildAt(position) equals the grid position only while the grid starts at its first
		// cell, as it does for these few items.
		View cell = grid.getChildAt(position);
		// getCreatedFromResId gives the drawable resource the picture was loaded from, so images
		// are compared by id.
		assertEquals(image, shadowOf(cell.findViewById(R.id.item_inventory_imgPic).getBackground()).getCreatedFromResId());
		assertEquals(count, text(cell, R.id.item_inventory_txtTitle));
	}

	@Test
	public void taskTabs() throws Exception {
		startGame();
		for (String code : new String[] { "RETURN_PAULSON_NOTEBOOK", "TALK_WITH_SATOU", "CUBE_PRACTICE" })
			TaskAssistant.addTodoItem(mNav, NAME, code);
		// Marking the notebook task done leaves two open to-dos in the list.
		TaskAssistant.updateUserTodo(mNav, NAME, "RETURN_PAULSON_NOTEBOOK", true);
		ActivityController<TaskActivity> screen = tapOption(R.id.nav_option3, TaskActivity.class);
		TaskActivity tasks = screen.get();
		TabHost host = (TabHost) tasks.findViewById(android.R.id.tabhost);
		// Two tabs, one per storyline, the second of which has no to-dos.
		assertEquals(2, host.getTabWidget().getTabCount());

		Activity narita = tasks.getLocalActivityManager().getCurrentActivity();
		ListView list = (ListView) narita.findViewById(R.id.todo_lstTodo);
		assertEquals(2, list.getAdapter().getCount());
		// The cube task is listed before Satou's even though it was added after it.
		assertEquals("Practise with the cube", list.getAdapter().getItem(0));
		assertEquals("Talk with Satou", list.getAdapter().getItem(1));
		assertEquals("Practise with the cube", text(narita, R.id.todo_txtName));
		assertEquals("Use the cube on the ticket machine at JR Narita station.", text(narita, R.id.todo_txtInfo));

		Activity job = tapTab(tasks, 1);
		// An empty tab shows the no-jobs text instead of a list.
		assertEquals(View.VISIBLE, job.findViewById(R.id.todo_txtNoTodo).getVisibility());
		assertEquals(job.getString(R.string.scr_no_jobs), text(job, R.id.todo_txtNoTodo));

		// Leaving the screen and coming back keeps one tab per storyline.
		screen.pause().resume();
		AppHost.settle();
		assertEquals(2, host.getTabWidget().getTabCount());
	}

	@Test
	public void apprentice() throws Exception {
		startGame();
		SQLiteDatabase db = CoreService.openDatabase(mNav);
		User users = new User(db);
		User.UserObject player = users.getUser(NAME);
		player.level = 3;
		player.credit = 120;
		player.experience = 40;
		player.health = 6;
		player.healthBonus = 1;
		player.psionic = 2;
		player.chi = 4;
		// The changed stats are written back to the user row before the apprentice screen reads
		// them.
		users.updateItem(player.id, users.convertObjectToArgs(player));
		db.close();

		ApprenticeActivity screen = tapOption(R.id.nav_option4, ApprenticeActivity.class).get();
		assertEquals("3", text(screen, R.id.apprentice_txtLevelValue));
		assertEquals(NAME, text(screen.findViewById(R.id.apprentice_info_name), R.id.apprentice_info_txtValue));
		assertEquals("120", text(screen.findViewById(R.id.apprentice_info_credit), R.id.apprentice_info_txtValue));
		assertEquals("40", text(screen.findViewById(R.id.apprentice_stats_experience), R.id.apprentice_stats_txtValue));
		assertEquals("250", text(screen.findViewById(R.id.apprentice_stats_next), R.id.apprentice_stats_txtValue));
		// Health shown is health plus its bonus: 6 + 1 = 7.
		assertEquals("7", text(screen.findViewById(R.id.apprentice_vitals_health), R.id.apprentice_vitals_txtPoints));
		assertEquals("2", text(screen.findViewById(R.id.apprentice_vitals_psionic), R.id.apprentice_vitals_txtPoints));
		assertEquals("4", text(screen.findViewById(R.id.apprentice_vitals_chi), R.id.apprentice_vitals_txtPoints));
	}
}
