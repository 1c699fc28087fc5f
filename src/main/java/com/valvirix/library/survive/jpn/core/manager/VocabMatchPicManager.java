/*
 * Runs a timed picture-matching quiz over one vocabulary list. Across five levels the player sees
 * a word as a translation, kana or picture and picks it from shuffled choices, shown as images or
 * as a text list, with audio on some levels. The activity side must call the view setters, then
 * initializeData to load words, create the record and wire listeners, then start, which begins
 * level 1 and the timer. Clicks go through checkAnswer, which walks a keyed word order and then
 * moves to the next level; wrong picks vibrate and add to the miss count. endGame, reached after
 * level 5 or through closeManager, stops the timer, fills the record, saves it if any answer was
 * given and reports to the controller.
 */
package com.valvirix.library.survive.jpn.core.manager;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valvirix.library.adapter.SimpleTextAdapter;
import com.valvirix.library.database.jpn.word.JpnWord;
import com.valvirix.library.database.jpn.word.VocabularyPictureMatching;
import com.valvirix.library.helper.AudioHelper;
import com.valvirix.library.helper.DateTimeHelper;
import com.valvirix.library.randomizer.RandomizeJpnWordHelper;
import com.valvirix.library.randomizer.RandomizeKanaWordHelper;
import com.valvirix.library.survive.jpn.R;
import com.valvirix.library.survive.jpn.VocabConstants;
import com.valvirix.library.survive.jpn.VocabListConstants;
import com.valvirix.library.survive.jpn.core.singleton.CoreSingleton;
import com.valvirix.library.survive.jpn.views.vocab.match.picture.VocabMatchPicController;

import java.util.ArrayList;

public class VocabMatchPicManager {

	/**
	 * Timer length in minutes; initializeTimer turns it into milliseconds.
	 */
	public static final int MAX_TIME = 30;
	
	private static final int KANJI_LEVEL = 5;
	/**
	 * Number of levels; prepareValues sets the main and choice types for each of them.
	 */
	private static final int LEVEL_MAX = 5;
	
	/**
	 * The activity that owns this manager.
	 */
	private Activity mActivity;
	/**
	 * Receives toast requests, the reward call and the final endGame report.
	 */
	private VocabMatchPicController mController;
	private String mUser;
	
	private ArrayList<JpnWord.JapaneseWordObject> mVocab_list;
	private JpnWord.JapaneseWordObject mWordObj;
	
	private ArrayList<JpnWord.JapaneseWordObject> mDistractor_list;
	/**
	 * Result row for this game, created in initializeRecord and saved in endGame.
	 */
	private VocabularyPictureMatching.VocabPicMatchingObject mRecordObj;
	
	// Views
	private TextView mTxtLevel, mTxtTimer, mTxtMain, mTxtMainVertical;
	private ImageView mImgMain;
	private ArrayList<ImageView> mImg_distractors;
	private ListView mLstDistractor;
	
	private Vibrator mVibrator;
	/**
	 * Latest elapsed-time text from the timer tick, stored as the record's total time.
	 */
	private String mStrCounter;
	private String mStrLevel;
	
	/**
	 * Number of words asked per level, taken from the list size.
	 */
	private int mVocabMax;
	/**
	 * Index into mVocab_key of the word being asked.
	 */
	private int mVocabCount;
	private int[] mVocab_key;
	
	/**
	 * Number of choices per question, equal to the count of distractor image views.
	 */
	private int mDistractorCount;
	/**
	 * Display order of choices: slot i shows mDistractor_list element mDistractor_key[i], both
	 * when drawing and when checking an answer.
	 */
	private int[] mDistractor_key;
	
	private int mLevel;
	private int mMainType;
	private int mDistractorType;
	
	private boolean mHasAudio;
	
	private int mMissed;
	
	private long mStartTime;
	/**
	 * Set by the first answer; a game with no answer is not saved.
	 */
	private boolean mStarted;
	
	private CountDownTimer mTimer;
	
	private int mFontSizeNormal;
	private int mFontSizeSmall;
	
	//-- Constructor ---------------------------------------------------------------
	
	/** Constructor. */
	public VocabMatchPicManager(Activity activity, VocabMatchPicController controller, String user) {
		mActivity = activity;
		mController = controller;
		
		mUser = user;
	
		mVibrator =(Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
		mStrLevel = activity.getString(R.string.scr_level);
		// Elapsed time is counted from here, when the manager is built, not from start().
		mStartTime = DateTimeHelper.getCurrentTime();
		
		mTimer = null;
		mTimer = initializeTimer(MAX_TIME);
	}
	
	
	// Set data for the games
	public void initializeData(int listId) {
		switch (listId) {
			case 0:
				mVocab_list = VocabListConstants.getFoodList(mActivity, mUser);
				break;
			case 1:
				mVocab_list = VocabListConstants.getColorList(mActivity, mUser);
				break;
			case 2:
				mVocab_list = VocabListConstants.getNumberList(mActivity, mUser);
				break;
			case 3:
				break;
			case 4:
				mVocab_list = VocabListConstants.getDateList(mActivity, mUser);
				break;
			case 5:
				mVocab_list = VocabListConstants.getAdjectiveList1(mActivity, mUser);
				break;
			case 6:
				break;
			default:
				break;
		}
		
		// The record takes mLevel as it is now; endGame later overwrites level, time, missed and
		// completed.
		initializeRecord(mUser, listId);
		initializeGame();
	}

	// Class initializers
	private void initializeGame() {	
		// Each level walks mVocabMax words; a right choice moves on to the next word.
		mVocabMax = mVocab_list.size();
		
		// mImg_distractors and mLstDistractor must be set before this runs.
		mDistractorCount = mImg_distractors.size();
		mLstDistractor.setOnItemClickListener(getDistractorOnItemClickListener());
		
		initializeListeners();
	}
	
	private void initializeListeners() {
		mTxtMain.setOnClickListener(getMainOnClickListener());
		mTxtMainVertical.setOnClickListener(getMainOnClickListener());
		// Tapping the main word, in any of its three forms, replays its audio on levels that have
		// audio.
		mImgMain.setOnClickListener(getMainOnClickListener());
		
		for (int i = 0; i < mDistractorCount; i++) {
			// Every image view shares one listener type; the view's tag tells the slots apart.
			mImg_distractors.get(i).setOnClickListener(getDistractorOnClickListener());
		}
	}
	
	
	private void initializeRecord(String user, int listId) {
		SQLiteDatabase db = CoreSingleton.getInstance().openDatabase(mActivity);
		VocabularyPictureMatching dbMatching = new VocabularyPictureMatching(db);
		mRecordObj = dbMatching.createObject();
		
		mRecordObj.user = user;
		// Stores only the day of the game, as yyyy-MM-dd.
		mRecordObj.dateTaken = DateTimeHelper.getDate(DateTimeHelper.getCurrentTime(), "yyyy-MM-dd");
		mRecordObj.level = mLevel;
		mRecordObj.totalTime = "";
		mRecordObj.missed = 0;
		mRecordObj.completed = false;
		mRecordObj.listId = String.valueOf(listId);
		
		// The database is opened and closed for each use; saveRecord opens it again.
		db.close();
	}
	
	private CountDownTimer initializeTimer(int maxMinutes) {
		// Calculate max time
		long maxTime = maxMinutes * 60 * 1000;
		
		return new CountDownTimer(maxTime, 1000L) {
			@Override
			public void onTick(long millsUntilFinished) {
				// Each tick shows time elapsed since mStartTime, not the remaining countdown.
				mStrCounter = DateTimeHelper.getCountUpSmall(mStartTime, DateTimeHelper.getCurrentTime());
				updateTimerText(mStrCounter);
			}

			@Override
			public void onFinish() {
				// When the full time runs out, the clock is replaced by a message; the game itself
				// goes on.
				shutdownTimer();
				updateTimerText("Keep Practicing!");
			}
		};
	}
	
	
	//-- Initialize Views --------------------------------------------------------------
	
	public void setTextView(TextView txtLevel, TextView txtTimer, TextView txtMain, TextView txtVertical) {
		mTxtLevel = txtLevel;
		mTxtTimer = txtTimer;
		mTxtMain = txtMain;
		mTxtMainVertical = txtVertical;
	}
	
	public void setMainImageView(ImageView imgMain) {
		mImgMain = imgMain;
	}
	
	public void setDistractorImageView(ArrayList<ImageView> img_list) {
		mImg_distractors = img_list;
	}
	
	public void setDistractorListView(ListView lst) {
		mLstDistractor = lst;
	}
	
	public void setFontSize(int normalSize, int smallSize) {
		mFontSizeNormal = normalSize;
		mFontSizeSmall = smallSize;
	}
	
	
	//-- Start-and-End Game ---------------------------------------------------------
	
	
	public void start() {
		// mLevel starts at 0 because changeGameLevelData increments it before use.
		mStarted = false;
		mLevel = 0;
		mMissed = 0;
		
		changeGameLevelData();
		mTimer.start();
	}
	
	private void changeGameLevelData() {	// Go to next level of game
		mLevel++;
		
		if (mLevel <= LEVEL_MAX) {
			mVocabCount = 0;						// Set counter to calculate with mVocabMax
			// New key array for the level; showNextVocabulary reads word mVocab_key[mVocabCount]
			// for counts 0 to mVocabMax - 1.
			mVocab_key = RandomizeKanaWordHelper.generateKeys(mVocabMax);		// set new randomized value of vocab
			
			prepareValues(mLevel);
			prepareViews();
			
			updateLevelText(mLevel);
			showNextVocabulary();
		}
		else {
			// Past the last level, mLevel steps back so the record holds the last level played,
			// and the game ends as completed; finishing level 5 makes mLevel 6, then 5 again.
			mLevel--;
			endGame(true);
		}
	}
	
	private void prepareValues(int level) {
		// Levels: 1 is translation to pictures with audio, 2 is kana to pictures with audio, 3 is
		// the same without audio, 4 is picture to kana list with audio, and 5 is the same without
		// audio.
		switch (level) {
			case 1:
				mMainType = VocabConstants.TRANSLATION_TYPE;
				mDistractorType = VocabConstants.PICTURE_TYPE;
				mHasAudio = true;
				break;
			case 2:
				mMainType = VocabConstants.KANA_TYPE;
				mDistractorType = VocabConstants.PICTURE_TYPE;
				mHasAudio = true;
				break;
			case 3:
				mMainType = VocabConstants.KANA_TYPE;
				mDistractorType = VocabConstants.PICTURE_TYPE;
				mHasAudio = false;
				break;
			case 4:
				mMainType = VocabConstants.PICTURE_TYPE;
				mDistractorType = VocabConstants.KANA_TYPE;
				mHasAudio = true;
				break;
			case 5:
				mMainType = VocabConstants.PICTURE_TYPE;
				mDistractorType = VocabConstants.KANA_TYPE;
				mHasAudio = false;
				break;
			case 6:
			default:
				break;
		}
	}
	
	private void prepareViews() {
		// Main
		if (mMainType == VocabConstants.PICTURE_TYPE) {
			mImgMain.setVisibility(ImageView.VISIBLE);
			mTxtMain.setVisibility(TextView.GONE);
			mTxtMainVertical.setVisibility(TextView.GONE);
		}
		else {
			mImgMain.setVisibility(ImageView.GONE);
			
			if (mMainType == VocabConstants.TRANSLATION_TYPE) {
				mTxtMain.setVisibility(TextView.VISIBLE);
				mTxtMainVertical.setVisibility(TextView.GONE);
			}
			else {
				mTxtMain.setVisibility(TextView.GONE);
				mTxtMainVertical.setVisibility(TextView.VISIBLE);
			}
		}
		
		// Distractors
		if (mDistractorType == VocabConstants.PICTURE_TYPE) {
			// Picture choices use the image views and text choices use the list; INVISIBLE keeps
			// the hidden views' layout space.
			showImageDistractor(ImageView.VISIBLE);		// Show
			mLstDistractor.setVisibility(ListView.INVISIBLE);
		}
		else {
			showImageDistractor(ImageView.INVISIBLE);	// Hide
			mLstDistractor.setVisibility(ListView.VISIBLE);
		}
	}
	
	private void updateLevelText(int level) {
		String text = mStrLevel + ": " + level;
		mTxtLevel.setText(text);
	}
	
	private void updateTimerText(String text) {
		mTxtTimer.setText(text);
	}
	
	private void updateMainText(String text) {
		mTxtMain.setText(text);
		
		// The vertical text shows each "ー" as " | "; for example "ケーキ" becomes "ケ | キ".
		String s = text.replace("ー", " | ");
		mTxtMainVertical.setText(s);
	}
	
	private void updateMainImage(int resid) {
		mImgMain.setBackgroundResource(resid);
	}
	
	private void updateListDistractror(ListAdapter adapter) {
		mLstDistractor.setAdapter(adapter);
	}
	
	private void updateImageDistractor(int[] img_id) {
		int count = mImg_distractors.size();
		
		for(int i = 0; i < count; i++) {
			// img_id needs at least as many entries as there are image views.
			mImg_distractors.get(i).setBackgroundResource(img_id[i]);
			// The tag is the slot index, which onDistractorClick reads back as the chosen
			// position.
			mImg_distractors.get(i).setTag(Integer.valueOf(i));
		}
	}
	
	private void showImageDistractor(int visibility) {
		int count = mImg_distractors.size();
		
		for(int i = 0; i < count; i++) {
			mImg_distractors.get(i).setVisibility(visibility);
		}
	}
	
	
	//-- Main Game Logic --------------------------------------------------------------------
	
	private void showNextVocabulary() {
		// Display the Vocabulary to be translated
		mWordObj = mVocab_list.get(mVocab_key[mVocabCount]);						// Get Word
		displayVocabulary(mWordObj, mMainType);		// Display word
		
		// Display possible choices
		mDistractor_key = RandomizeJpnWordHelper.generateKeys(mDistractorCount);
		// The choice list is built from the current word and the whole list; mDistractor_key
		// reorders it on screen.
		mDistractor_list = RandomizeJpnWordHelper.fetchDistractors(mWordObj, mDistractorCount, mVocab_list, null);
		
		displayDistractors(mDistractor_list, mDistractorType);
		
		// Audio plays on its own only on levels 1, 2 and 4.
		if (mHasAudio)
			playWordAudio(mWordObj.rawRomaji);
	}
	
	private void displayVocabulary(JpnWord.JapaneseWordObject wordObj, int type) {
		if (type == VocabConstants.PICTURE_TYPE) {
			updateMainImage(VocabListConstants.getVocabularyPics(wordObj.translation.get(0)));
		}
		else {
			updateMainText(getVocabularyDisplayValue(wordObj, type));
		}
	}
	
	private void displayDistractors(ArrayList<JpnWord.JapaneseWordObject> distractor_list, int type) {
		if (type == VocabConstants.PICTURE_TYPE) {
			updateImageDistractor(getDistractorImage(distractor_list));
		}
		else {
			updateListDistractror(getDistractorList(distractor_list, type));
		}
	}
	
	private int[] getDistractorImage(ArrayList<JpnWord.JapaneseWordObject> distractor_list) {
		JpnWord.JapaneseWordObject jpnObj;
		
		int count = distractor_list.size();
		int[] img_id = new int[count];
		
		for(int i = 0; i < count; i++) {
			// Example: keys {2, 0, 1, 3} put element 2 in slot 0, and checkAnswer(0) maps slot 0
			// back to that same element.
			jpnObj = distractor_list.get(mDistractor_key[i]);
			img_id[i] = VocabListConstants.getVocabularyPics(jpnObj.translation.get(0));
		}
		
		return img_id;
	}
	
	private ListAdapter getDistractorList(ArrayList<JpnWord.JapaneseWordObject> distractor_list, int type) {
		ArrayList<String> dis_list = new ArrayList<String>();
		
		int count = distractor_list.size();
		
		for(int i = 0; i < count; i++) {
			dis_list.add(getVocabularyDisplayValue(distractor_list.get(mDistractor_key[i]), type));			
		}

		// Row i of this adapter follows the same key order as the image slots, so list positions
		// work with checkAnswer too.
		return new SimpleTextAdapter(mActivity, dis_list, 0);
	}
	
	private String getVocabularyDisplayValue(JpnWord.JapaneseWordObject obj, int viewType) {
		String display_value = "";
		
		switch (viewType) {
			// YOMI and KANA both show yomi; an unknown type gives an empty string.
			case VocabConstants.KANJI_TYPE:
				display_value = obj.kanji;
				break;
			case VocabConstants.YOMI_TYPE:
				display_value = obj.yomi;
				break;
			case VocabConstants.KANA_TYPE:
				display_value = obj.yomi;
				break;
			case VocabConstants.ROMAJI_TYPE:
				display_value = obj.romaji;
				break;
			case VocabConstants.TRANSLATION_TYPE:
				display_value = obj.translation.get(0);
				break;
			case VocabConstants.PICTURE_TYPE:
				display_value = String.valueOf(VocabListConstants.getVocabularyPics(obj.translation.get(0)));
				break;
			default:
				break;
		}
		
		return display_value;
	}
	
	
	private void onMainClick(View v) {
		if (mHasAudio)
			playWordAudio(mWordObj.rawRomaji);
		else
			mController.showToastMessage("No audio for this level", Toast.LENGTH_SHORT);
	}
	
	private void onDistractorClick(View v) {
		int position = (Integer) v.getTag();
		
		if (checkAnswer(position)) {
			// A right pick moves to the next word, or to the next level after the last word; a
			// wrong pick keeps the same word on screen.
			mVocabCount++;
			if (mVocabCount < mVocabMax)
				showNextVocabulary();
			else
				changeGameLevelData();
		}
		else {
			wrongSelection();
		}
	}

	private void onDistractorItemClick(AdapterView<?> adp, View view, int position) {
		if (checkAnswer(position)) {
			mVocabCount++;
			if (mVocabCount < mVocabMax)
				showNextVocabulary();
			else
				changeGameLevelData();
		}
		else {
			wrongSelection();
		}
	}
	
	private boolean checkAnswer(int position) {
		if (!mStarted) {
			mStarted = true;
		}
		
		// The chosen slot maps back to a word through the same key used when the choices were
		// drawn.
		JpnWord.JapaneseWordObject disObj = mDistractor_list.get(mDistractor_key[position]);
		
		String answer = getVocabularyDisplayValue(mWordObj, mMainType);
		String select =  getVocabularyDisplayValue(disObj, mMainType);
		
		// Both sides are shown in the main type and compared ignoring case, so any choice with the
		// same display value counts as correct; for a picture main type the picture resource ids
		// are compared as text.
		return answer.equalsIgnoreCase(select) ? true : false;
	}
	
	private void wrongSelection() {
		// No delay, then 100 ms of vibration; repeat index -1 plays it once.
		long[] pattern = {0, 100};
			
		mVibrator.vibrate(pattern, -1); 
		mMissed++;
	}
	
	private void playWordAudio(String word) {
		String audioFile = "word_" + word;
		// Resolves the raw resource named "word_" plus rawRomaji in the app package; getIdentifier
		// returns 0 when none exists.
		int audioId = mActivity.getResources().getIdentifier(audioFile, "raw", CoreSingleton.getInstance().getAppPackage());
		
		AudioHelper.playAudioFile(mActivity, audioId);
	}
	
	
	//-- Stop-and-Closing Game Interface -------------------------------------------
	
	public void closeManager() {
		// Ends the game as not completed; the record is still saved if any answer was given.
		endGame(false);
	}
	
	/** End the game. */
	private void endGame(boolean completed) {
		shutdownTimer();
		
		mRecordObj.level = mLevel;
		mRecordObj.totalTime = mStrCounter;
		mRecordObj.missed = mMissed;
		mRecordObj.completed = completed;
		
		
		// Nothing is saved or rewarded unless at least one answer was given, but the controller is
		// told in every case.
		if (mStarted) {
			saveRecord(mRecordObj);

			// Send KIIP Reward only when the game was completed
			if (completed) {
				mController.sendKiipBasicReward(mMissed);
			}
		}
		
		mController.endGame(mRecordObj, completed);
	}

	/** End timer of the game. */
	private void shutdownTimer() {
		mTimer.cancel();
	}
	
	/** Save Record into the database. */
	private void saveRecord(VocabularyPictureMatching.VocabPicMatchingObject recordObj) {
		SQLiteDatabase db = CoreSingleton.getInstance().openDatabase(mActivity);
		VocabularyPictureMatching dbMatching = new VocabularyPictureMatching(db);
		
		dbMatching.addItem(dbMatching.convertObjectToArgs(recordObj));
		db.close();
	}
	
	
	// On-Click Listener (main) -------------
	
	private View.OnClickListener getMainOnClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onMainClick(v);
			}
		};
	}
	
	// On-Click Listener (distractor) -------------
	
	private View.OnClickListener getDistractorOnClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onDistractorClick(v);
			}
		};
	}
	
	// On-ItemClick Listener -------------
	
	public AdapterView.OnItemClickListener getDistractorOnItemClickListener() {
		return new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adp, View view, int arg2, long arg3) {
				// The position comes from getPositionForView rather than the index passed in; it
				// indexes the adapter rows, which follow mDistractor_key like the image slots.
				onDistractorItemClick(adp, view, adp.getPositionForView(view));
			}
		};
	}
	
}
