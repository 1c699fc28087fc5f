/*
 * Runs one picture-matching vocabulary round and the dialogs around it. On the first resume it
 * reads the user and list id, then shows a top-five score dialog; closing that dialog builds and
 * starts the matching manager. When endGame is called, a result dialog follows, and closing it
 * finishes the activity because mPlayGame is then false. The message manager is rebuilt for each
 * dialog, but its exit button always routes back to closeMessageDialog.
 */
package com.valvirix.library.survive.jpn.views.vocab.match.picture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.activity.wrapper.Wrapper;
import com.valvirix.library.database.jpn.word.VocabularyPictureMatching;
import com.valvirix.library.database.jpn.word.VocabularyPictureMatching.VocabPicMatchingObject;
import com.valvirix.library.survive.jpn.DefaultConstants;
import com.valvirix.library.survive.jpn.R;
import com.valvirix.library.survive.jpn.core.assistant.ScoreObject;
import com.valvirix.library.survive.jpn.core.assistant.TopFiveAssistant;
import com.valvirix.library.survive.jpn.core.manager.MessageManager;
import com.valvirix.library.survive.jpn.core.manager.VocabMatchPicManager;
import com.valvirix.library.survive.jpn.core.singleton.CoreSingleton;

import java.util.ArrayList;

public class VocabMatchPicController extends Controller {

	private VocabMatchPicActivity mActivity;
	private VocabMatchPicWrapper mWrapper;

	private String mStrLevel, mStrTime, mStrMissed, mStrCanceled, mStrPerfect;

	private String mUser;
	private int mListId;
	
	/**
	 * True until endGame runs; it decides whether closing the message dialog starts the round or
	 * ends the activity.
	 */
	private boolean mPlayGame;

		private MessageManager mMngMessage;
		
	private VocabMatchPicManager mMngMatchPic;
	
	/**
	 * The butler is created before the message manager because the exit listener comes from
	 * getButler().
	 */
	public VocabMatchPicController(Activity activity, Wrapper wrapper) {
		super(activity, wrapper);

		mActivity = (VocabMatchPicActivity) activity;
		mWrapper = (VocabMatchPicWrapper) wrapper;

		mButler = new VocabMatchPicButler(this);
		mChef = new VocabMatchPicChef(this);

		mMngMessage = new MessageManager(mActivity);
		mMngMessage.setExitOnClickListener(getButler().getDiaMessageOnClickListener());

		mAsyncId = 20120000;

	}

	@Override
	public void restoreInstanceData(Bundle savedInstanceState) {

	}

	@Override
	public void restorePreferences() {

		SharedPreferences settings = mActivity.getSharedPreferences();
		// Runs on each resume; a missing user falls back to default_user and a missing list extra
		// to 0.
		mUser = settings.getString("user", "default_user");
		
		Intent intent = mActivity.getIntent();
		mListId = intent.getIntExtra("vocab_list", 0);
			
		// The session is set up only once; later calls keep the running round or shown dialog.
		if (mStrLevel == null)
			initializeActivity();
		
	}

	@Override
	public void saveInstanceData() {

	}

	@Override
	public void savePreferences() {

	}

	@Override
	public void shutdown() {
		super.shutdown();
	}

	public void onBackPressed() {
		
		mMngMatchPic.closeManager();
	}
	
	@Override
	public Context getContext() {
		return mWrapper.getContext();
	}

	private VocabMatchPicChef getChef() {
		return (VocabMatchPicChef) mChef;
	}

	private VocabMatchPicButler getButler() {
		return (VocabMatchPicButler) mButler;
	}

	/**
	 * Loads the score labels that endGame uses later, marks the round as pending and opens the
	 * top-five dialog; because mStrLevel is set here, restorePreferences will not call this again.
	 */
	@Override
	public void initializeActivity() {

		mStrLevel = mActivity.getString(R.string.scr_level);
		mStrTime = mActivity.getString(R.string.scr_time);
		mStrMissed = mActivity.getString(R.string.scr_missed);
		mStrCanceled = mActivity.getString(R.string.scr_canceled);
		mStrPerfect = mActivity.getString(R.string.scr_perfect);

		mPlayGame = true;

		initializeMessengerManager();
		
		String [] msg = {mActivity.getString(R.string.matching_title_top_score),
				createTopFiveMessage()};

		mMngMessage.setBackground(DefaultConstants.DEFAULT_RESID_MESSAGE);
		mMngMessage.showDialog(msg);
		
	}
	
	/**
	 * Reads this user's records for the current list sorted by highest level, then fewest missed,
	 * then shortest time, and keeps only completed ones in that order. For example, completed
	 * level 3, unfinished level 5 and completed level 2 give level 3 then level 2. The database is
	 * closed before the text is built.
	 */
	private String createTopFiveMessage() {

		SQLiteDatabase db = CoreSingleton.getInstance().openDatabase(mActivity);
		VocabularyPictureMatching dbMatching = new VocabularyPictureMatching(db);

		ArrayList<VocabPicMatchingObject> record_list = 
			dbMatching.getByList(mUser, String.valueOf(mListId), "level DESC, missed ASC, totalTime ASC");
		
		ArrayList<ScoreObject> top_list = new ArrayList<ScoreObject>();

		int count = record_list.size();
		for (int i = 0; i < count; i++) {
			
			VocabPicMatchingObject recordObj = record_list.get(i);
			
			if (recordObj.completed) {
				ScoreObject scoreObj = new ScoreObject();
				
				scoreObj.level = recordObj.level;
				scoreObj.totalTime = recordObj.totalTime;
				scoreObj.missed = recordObj.missed;
				scoreObj.completed = recordObj.completed;
				
				top_list.add(scoreObj);
			}
		}
		
		db.close();
		
		return TopFiveAssistant.createTopFiveMessage(mActivity, top_list);
	}

	/**
	 * Views are handed over before initializeData and start, so the manager has its text and image
	 * targets when the round begins.
	 */
	private void initializeVocabMatchPicManager() {
		
		mMngMatchPic = new VocabMatchPicManager(mActivity, this, mUser);

		mMngMatchPic.setTextView(mWrapper.getLevelTextView(), mWrapper.getTimerTextView(), 
				mWrapper.getMainTextView(), mWrapper.getMainVerticalTextView());
		
		mMngMatchPic.setMainImageView(mWrapper.getMainImageView());
		
		mMngMatchPic.setDistractorImageView(mWrapper.getImageViews());
		mMngMatchPic.setDistractorListView(mWrapper.getListView());

		mMngMatchPic.initializeData(mListId);

		mMngMatchPic.start();
	}

	/**
	 * Makes a fresh message manager for each dialog, dropping the earlier one, and wires its exit
	 * button to closeMessageDialog.
	 */
	private void initializeMessengerManager() {
		mMngMessage = null;

		mMngMessage = new MessageManager(mActivity);
		mMngMessage.setExitText(mActivity.getString(R.string.scr_exit));
		mMngMessage.setExitOnClickListener(getButler().getDiaMessageOnClickListener());
	}
	
	@Override
	protected void initializeViews() {

	}

	@Override
	public void asyncComplete(boolean isComplete) {

	}

	private void taskComplete() {
		mAsyncId = -1;

	}

	private void taskFailed(String message) {
		showToastMessage(message, Toast.LENGTH_LONG);
	}

	public void onLeftSideButtonClick(Button btn) {
		

	}

	public void onRightSideButtonClick(Button btn) {

	}

	/**
	 * The same exit button serves both dialogs: after the top-five dialog mPlayGame is true and
	 * the round starts; after the result dialog endGame has set it false and the activity closes.
	 */
	public void closeMessageDialog() {
		
		mMngMessage.cancelDialog();

		if (mPlayGame) {
			initializeVocabMatchPicManager();

		} else {
			mActivity.finish();
		}
		
	}

	/**
	 * Clearing mPlayGame first makes the closing of this result dialog finish the activity instead
	 * of starting another round.
	 */
	public void endGame(VocabPicMatchingObject recordObj, boolean completed) {
		mPlayGame = false;

		initializeMessengerManager();
		
		String [] msg_array = {"Barge Inn Menu", 
				createResponse(completed) + createTopString(recordObj) + 
				createBottomString(recordObj, completed)};
		
		mMngMessage.setBackground(DefaultConstants.DEFAULT_RESID_MESSAGE);

		mMngMessage.showDialog(msg_array);

	}

	private String createResponse(boolean completed) {
		String rsp;
		
		if (completed)
			rsp = "After reading about so much food, you decide that you should look for an exercise book to read next to burn off all the calories you've read";
		else 
			rsp = "You decide to stop reading since you're on a strict food-reading diet";
	
		return rsp;
	}

	/**
	 * Produces two blank lines, then level and time on separate lines, e.g. level 3 and time 42
	 * give Level: 3 and Time: 42 using the loaded labels.
	 */
	private String createTopString(VocabPicMatchingObject recordObj) {
		String top;
		top = "\n\n" + mStrLevel + ": " + recordObj.level + "\n" + mStrTime + ": " + recordObj.totalTime;
		
		return top;
	}

	/**
	 * A completed round with missed 0 shows the perfect banner, a completed round with misses
	 * shows the count such as Missed: 2, and an unfinished round shows the canceled banner
	 * whatever its misses.
	 */
	private String createBottomString(VocabPicMatchingObject recordObj, boolean completed) {
		String bottom;
		
		if (completed) {
			if (recordObj.missed == 0)
				bottom = "\n*** " + mStrPerfect + " ***";
			else
				bottom = "\n" + mStrMissed + ": " + recordObj.missed;
		} else {
			bottom = "\n*** " + mStrCanceled + " ***";
		}
		
		return bottom;
	}
	
	public void showToastMessage(String msg, int length) {
		mActivity.showToastMessage(msg, length);
	}

	protected void showToastMessage(int resId, int length) {
		mActivity.showToastMessage(resId, length);
	}

	/**
	 * Only missed 0 on list 0 picks the perfect moment; every other mix of missed count and list
	 * id sends the completed moment.
	 */
	public void sendKiipBasicReward(int missed) {
		String kiipMoment;

		if (missed == 0) {
			switch (mListId) {
			case 0:
				kiipMoment = "Perfect! Food1 Gallery List";
				break;
			default:
				kiipMoment = "Food1 Gallery List - Completed";
			};
			
		} else {
			switch (mListId) {
			case 0: 
				kiipMoment = "Food1 Gallery List - Completed";
				break;
			default: 
				kiipMoment = "Food1 Gallery List - Completed";
			};
			
		}
		
		mActivity.kiipReward(kiipMoment);
		
	}
	
}
