/*
 * Runs the spell-out screen. On the first resume, initializeActivity caches the score labels, maps
 * the room and item codes to a vocabulary list id, sets mPlayGame, and shows a dialog with the
 * user's best completed scores read from the database. Closing a dialog goes through
 * closeMessageDialog: while mPlayGame is true it builds and starts the spellout manager, otherwise
 * it finishes the activity. endGame clears mPlayGame and sets the activity result, so the summary
 * dialog it shows ends the screen when dismissed.
 */
package com.valvirix.library.survive.jpn.views.vocab.spellout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.activity.wrapper.Wrapper;
import com.valvirix.library.database.jpn.word.VocabularySpellout;
import com.valvirix.library.database.jpn.word.VocabularySpellout.VocabSpelloutObject;
import com.valvirix.library.helper.Logger;
import com.valvirix.library.survive.jpn.DefaultConstants;
import com.valvirix.library.survive.jpn.R;
import com.valvirix.library.survive.jpn.core.assistant.ScoreObject;
import com.valvirix.library.survive.jpn.core.assistant.TopFiveAssistant;
import com.valvirix.library.survive.jpn.core.manager.MessageManager;
import com.valvirix.library.survive.jpn.core.manager.VocabSpelloutManager;
import com.valvirix.library.survive.jpn.core.singleton.CoreSingleton;

import java.util.ArrayList;
import java.util.Random;

public class VocabSpelloutController extends Controller {

	// Font Size
	private static int FONT_SIZE_NORMAL_MINI = 18;
	/**
	 * Mini sizes apply when the display is at most 320 pixels wide; only the small size differs,
	 * 15 against 18 on wider screens.
	 */
	private static int FONT_SIZE_SMALL_MINI = 15;
	
	private static int FONT_SIZE_NORMAL_REGULAR = 18;
	private static int FONT_SIZE_SMALL_REGULAR = 18;
	
	/**
	 * Typed references to the same activity and wrapper given to the base class, kept to avoid
	 * casting at every use.
	 */
	private VocabSpelloutActivity mActivity;
	private VocabSpelloutWrapper mWrapper;
	
	// Input Variables
	private int mScreenWidth;
	
	/**
	 * Stays -1 when no room code matches. It is passed to the manager and, as a string, to the
	 * score query.
	 */
	private int mListId;
	/**
	 * Read from shared preferences, with "default_user" when unset; it scopes the score records
	 * that are read.
	 */
	private String mUser;
	
	/**
	 * Taken from intent extras and copied back into the result intent built by endGame.
	 */
	private String mRoomCode;
	private String mItemCode;
	
	// Graphics
	private int[] mBgStatus = {R.drawable.statusbar_1, R.drawable.statusbar_2, R.drawable.statusbar_3, R.drawable.statusbar_4, R.drawable.statusbar_5};	
	/**
	 * mBgStatus holds five status-bar drawables and these two are button state images; all of them
	 * are handed to the spellout manager.
	 */
	private int mBgBlue = R.drawable.btn_glass_blue;
	private int mBgYellow = R.drawable.btn_glass_yellow;
	
	// Managers
	private VocabSpelloutManager mMngSpellout;
	/**
	 * Rebuilt by initializeMessengerManager before each dialog is shown.
	 */
	private MessageManager mMngMessage;
	
	// Other
	private boolean mPlayGame;
	/**
	 * mStrLevel stays null until initializeActivity loads it, and restorePreferences uses that
	 * null as its first-run test. mPlayGame decides what closing a dialog does.
	 */
	private String mStrLevel;
	private String mStrTime;
	private String mStrMissed;
	private String mStrCanceled;
	private String mStrPerfect;
	
	
	/**
	 * The message manager created here is replaced by initializeMessengerManager before either
	 * dialog is shown.
	 */
	public VocabSpelloutController(Activity activity, Wrapper wrapper) {
		super(activity, wrapper);
		
		mActivity = (VocabSpelloutActivity) activity;
		mWrapper = (VocabSpelloutWrapper) wrapper;
		
		mButler = new VocabSpelloutButler(this);
		mChef = new VocabSpelloutChef(this);
		
		mMngMessage = new MessageManager(mActivity);
		mMngMessage.setExitOnClickListener(((VocabSpelloutButler) mButler).getDiaMessageOnClickListener());
		
		// mAsyncId is inherited; taskComplete later sets it to -1.
		mAsyncId = 20120000;
	}

	@Override
	public void restoreInstanceData(Bundle savedInstanceState) {}

	@Override
	public void restorePreferences() {
		mUser = mActivity.getSharedPreferences().getString("user", "default_user");
		
		// Get the item code and room code
		mRoomCode = mActivity.getIntent().getStringExtra("room_code");
		// getListId calls contains() on the room code, and on the item code for the bookstore
		// case, so these extras are expected to be present.
		mItemCode = mActivity.getIntent().getStringExtra("item_code");
		
		// This runs on every resume, so the list id, mPlayGame and the message manager are set up
		// only the first time.
		if (mStrLevel == null)
			initializeActivity();
	}

	@Override
	public void saveInstanceData() {}

	@Override
	public void savePreferences() {}
	
	
	@Override
	public void shutdown() {
		super.shutdown();
	}
	
	public void onBackPressed() {
		mMngSpellout.closeManager();
	}
	

	@Override
	public Context getContext() {
		return mWrapper.getContext();
	}
	
	private VocabSpelloutChef getChef() {
		return (VocabSpelloutChef) mChef;
	}
	
	private VocabSpelloutButler getButler() {
		return (VocabSpelloutButler) mButler;
	}
	
	
	/**
	 * Order matters: mListId must be set before createTopFiveMessage queries by it, and the
	 * message manager is rebuilt before showDialog.
	 */
	@Override
	public void initializeActivity() {
		// Store the message string
		mStrLevel = mActivity.getString(R.string.scr_level);
		mStrTime = mActivity.getString(R.string.scr_time);
		mStrMissed = mActivity.getString(R.string.scr_missed);
		mStrCanceled = mActivity.getString(R.string.scr_canceled);
		mStrPerfect = mActivity.getString(R.string.scr_perfect);
		
		// Get the list id
		mListId = getListId(mRoomCode, mItemCode);
		// While this is true, closing the top-five dialog starts the game rather than finishing
		// the activity.
		mPlayGame = true;
		
		// Reinitialize message manager
		initializeMessengerManager();
		
		// Create the top five message string
		String strTitle = mActivity.getString(R.string.matching_title_top_score);
		String strMessage = createTopFiveMessage();
		String[] msg = {strTitle, strMessage};
		
		// Show dialog to inform user of top five
		mMngMessage.setBackground(DefaultConstants.DEFAULT_RESID_MESSAGE);
		mMngMessage.showDialog(msg);
	}
	
	/**
	 * Reads the mRoomCode field, and the first branch whose substring matches wins. Examples: a
	 * room code containing BOOKSTORE_BACK with an item containing GEOMETRY_SPHERE gives 6;
	 * BOOKSTORE_BACK with any other item stays -1; a room code containing RAMEN_FRONT gives 4; no
	 * match gives -1.
	 */
	private int getListId(String roomCode, String item) {
		// Show the information
		Logger.message("VocabSpelloutController.getListId");
		Logger.message("     code: " + mRoomCode);
		int id = -1;
		if (mRoomCode.contains("BOOKSTORE_BACK")) {
			if (item.contains("GEOMETRY_CUBE")) {
				id = 5;
			} else if (item.contains("GEOMETRY_SPHERE")) {
				id = 6;
			}
		} else if (mRoomCode.contains("RAMEN_FRONT")) {
			id = 4;
		} else if (mRoomCode.contains("UNIQLO_FRONT")) {
			id = 1;
		} else if (mRoomCode.contains("PEANUT_FRONT")) {
			id = 2;
		}
		
		return id;
	}
	
	
	/**
	 * Queries this user's records for mListId, sorted by level descending, then fewest missed,
	 * then shortest time. It keeps only completed records, copied into ScoreObjects in that order.
	 * Example: completed records (level 3, missed 1) and (level 3, missed 0) come out as (3,0)
	 * then (3,1).
	 */
	private String createTopFiveMessage() {
		// Get the table wrapper
		SQLiteDatabase db = CoreSingleton.getInstance().openDatabase(mActivity);
		VocabularySpellout dbSpellout = new VocabularySpellout(db);
		
		// Get the record list
		ArrayList<VocabSpelloutObject> record_list = dbSpellout.getByList(mUser, 
				String.valueOf(mListId), 
				"level DESC, missed ASC, totalTime ASC");
		
		
		// Only add record who has completed
		ArrayList<ScoreObject> top_list = new ArrayList<ScoreObject>();
		int count = record_list.size();
		for (int i = 0; i < count; i++) {
			VocabSpelloutObject recordObj = record_list.get(i);
			
			if (recordObj.completed) {
				ScoreObject scoreObj = new ScoreObject();
				
				scoreObj.level = recordObj.level;
				scoreObj.totalTime = recordObj.totalTime;
				scoreObj.missed = recordObj.missed;
				scoreObj.completed = recordObj.completed;
				
				top_list.add(scoreObj);
			}
		}
		
		// Close the database
		db.close();
		
		// The database is already closed here; the assistant receives only the copied objects,
		// best first, and the list may be empty.
		return TopFiveAssistant.createTopFiveMessage(mActivity, top_list);
	}
	
	
	/**
	 * Creates a new manager on each call. It wires the text views, status images and buttons
	 * first, then picks fonts, and calls initializeData and start last.
	 */
	private void initializeVocabSpelloutManager() {
		// Create a new vocab spellout manager
		mMngSpellout = new VocabSpelloutManager(mActivity, this, mUser);
		
		mMngSpellout.setTextView(mWrapper.getLevelTextView(), 
				mWrapper.getAudioTextView(), 
				mWrapper.getMainTextView(), 
				mWrapper.getSecondaryTextView());
		mMngSpellout.setStatusBar(mWrapper.getStatusImageView());
		mMngSpellout.setStatusImage(mBgStatus);
		mMngSpellout.setButtons(mWrapper.getButtons());
		mMngSpellout.setButtonStateImage(mBgBlue, mBgYellow);
		
		// widthPixels is in physical pixels. A 320-wide display gets sizes 18 and 15; a 480-wide
		// display gets 18 and 18.
		mScreenWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
		
		if (mScreenWidth <= 320) {
			mMngSpellout.setFontSize(FONT_SIZE_NORMAL_MINI, FONT_SIZE_SMALL_MINI);
		} else {
			mMngSpellout.setFontSize(FONT_SIZE_NORMAL_REGULAR, FONT_SIZE_SMALL_REGULAR);
		}
		
		mMngSpellout.initializeData(mListId);
		mMngSpellout.start();
	}
	
	/**
	 * Each dialog gets a fresh manager with the exit label and a listener that leads to
	 * closeMessageDialog.
	 */
	private void initializeMessengerManager() {
		// Reset the reference to message manager
		mMngMessage = null;
		
		// Create a new message manager
		mMngMessage = new MessageManager(mActivity);
		mMngMessage.setExitText(mActivity.getString(R.string.scr_exit));
		mMngMessage.setExitOnClickListener(((VocabSpelloutButler) mButler).getDiaMessageOnClickListener());
	}
	
	
	@Override
	protected void initializeViews() {}

	private void updateButtons() {}
	private void updateStatusBar() {}

	@Override
	public void asyncComplete(boolean isComplete) {}
	
	private void taskComplete() {
		mAsyncId = -1;
	}
	
	private void taskFailed(String message) {
		showToastMessage(message, Toast.LENGTH_LONG);
	}
	
	
	public void onLeftSideButtonClick(Button btn) {}
	public void onRightSideButtonClick(Button btn) {}
	
	
	/**
	 * Both dialogs end here, and mPlayGame tells them apart: the first-run dialog leads to
	 * building and starting the game, and the summary shown after endGame leads to finishing the
	 * activity.
	 */
	public void closeMessageDialog() {
		// Shutdown the dialog
		mMngMessage.cancelDialog();
		
		if (mPlayGame) {
			initializeVocabSpelloutManager();
		} else {
			mActivity.finish();
		}
	}
	
	
	/**
	 * mPlayGame is cleared before any dialog is shown so that dismissing the summary finishes the
	 * activity and does not restart the game. The intent only carries result data back to the
	 * caller.
	 */
	public void endGame(VocabSpelloutObject recordObj, boolean completed) {
		Logger.message("VocabSpelloutController.endGame: " + completed);
		
		// Set the flag
		mPlayGame = false;
		
		// What is the result
		Intent intent = new Intent(mActivity, VocabSpelloutActivity.class);
		intent.putExtra("room_code", mRoomCode);
		intent.putExtra("item_code", mItemCode);
		
		
		if (completed) {
			// Return OK with the room and item codes
			mActivity.setResult(Activity.RESULT_OK, intent);
			
			// Show the dialog
			initializeMessengerManager();
			
			// Example with missed 0: a random line, then "\n\n" + mStrLevel + ": 3\n" + mStrTime +
			// ": 42", then the perfect banner.
			String[] msg_array = {"Congratulations!", createResponse(completed) + 
					createTopString(recordObj) + 
					createBottomString(recordObj, completed)};
			mMngMessage.setBackground(DefaultConstants.DEFAULT_RESID_MESSAGE);
			mMngMessage.showDialog(msg_array);
		} else {
			// Return canceled with the room and item codes
			mActivity.setResult(Activity.RESULT_CANCELED, intent);
			
			// Finish this activity
			mActivity.finish();
		}
	}
	
	/**
	 * nextInt(3) returns 0 to 2, so each case is reachable. If keyCount grows without new cases,
	 * the extra values fall to default, which repeats case 0's text.
	 */
	private String createResponse(boolean completed) {
		int keyCount = 3;
		
		Random generator = new Random();
		String rsp;
		
		switch (generator.nextInt(keyCount)) {
		case 0:
			rsp = "Something about practice and perfect comes to mind...\n\n"
				+ "But you haven't practiced it enough to remember it perfectly.";
			break;
		case 1:
			rsp = "You feel a sense of unity with Japanese.\n\nLike how the banana would feel towards the banana peel.";
			break;
		case 2:
			rsp = "Focus...concentration...\n\nAsparagus!";
			break;
		default:
			rsp = "Something about practice and perfect comes to mind...\n\n"
				+ "But you haven't practiced it enough to remember it perfectly.";
			break;
		}
		
		return rsp;
	}
	
	/**
	 * Begins with two newlines to set the figures apart from the random response.
	 */
	private String createTopString(VocabSpelloutObject recordObj) {
		return "\n\n" + mStrLevel + ": " + recordObj.level + "\n" + mStrTime + ": " + recordObj.totalTime;
	}
	
	/**
	 * Example: completed with missed 0 gives the perfect banner, and missed 2 gives "\n" +
	 * mStrMissed + ": 2". The canceled banner is returned only when completed is false, and
	 * endGame calls this only on its completed branch.
	 */
	private String createBottomString(VocabSpelloutObject recordObj, boolean completed) {
		if (completed) {
			return recordObj.missed == 0 ? "\n*** " + mStrPerfect + " ***" : "\n" + mStrMissed + ": " + recordObj.missed;
		} else {
			return "\n*** " + mStrCanceled + " ***";
		}
	}
	
	@Override
	public void showToastMessage(String msg, int length) {
		mActivity.showToastMessage(msg, length);
	}
	
	@Override
	protected void showToastMessage(int resId, int length) {
		mActivity.showToastMessage(resId, length);
	}
	
	/**
	 * Picks a moment string from the missed count and mListId. Ids outside 1, 2, 4, 5 and 6,
	 * including -1, fall to the list 1 text. Example: list 5 with missed 0 gives "Perfect!
	 * Adjectives1 Spellout List", and with missed 3 gives "Adjectives1 Spellout - Completed". Any
	 * nonzero missed count takes the completed branch.
	 */
	public void sendKiipReward(int missed) {
		// Show the information
		Logger.message("VocabSpelloutController.sendKiipReward");
		
		String kiipMoment;
		if (missed == 0) {
			switch (mListId) {
			case 1:
				kiipMoment = "Perfect! Color1 Spellout List";
				break;
			case 2:
				kiipMoment = "Perfect! Number1 Spellout List";
				break;
			case 4:
				kiipMoment = "Perfect! Dates Spellout List";
				break;
			case 5:
				kiipMoment = "Perfect! Adjectives1 Spellout List";
				break;
			case 6:
				kiipMoment = "Perfect! Adjectives2 Spellout List";
				break;
			default:
				kiipMoment = "Perfect! Color1 Spellout List";
				break;
			}
		} else {
			switch (mListId) {
			case 1:
				kiipMoment = "Color1 Spellout - Completed";
				break;
			case 2:
				kiipMoment = "Number1 Spellout - Completed";
				break;
			case 4:
				kiipMoment = "Dates Spellout - Completed";
				break;
			case 5:
				kiipMoment = "Adjectives1 Spellout - Completed";
				break;
			case 6:
				kiipMoment = "Adjectives2 Spellout - Completed";
				break;
			default:
				kiipMoment = "Color1 Spellout - Completed";
				break;
			}
		}
		
		// Send on KIIP reward
		mActivity.kiipReward(kiipMoment);
	}
}
