/*
 * Runs a timed, six-level vocabulary spell-out game in an Android activity, where the player taps
 * buttons to rebuild a word piece by piece. The caller first wires views and images through the
 * setters, then calls initializeData with a list id, then start; initializeGame reads the buttons,
 * status images and audio view, so the setters must come first. On levels 1-4 each word is split
 * into kana pieces, and on levels 5-6 into furigana pieces that are then filtered. Distractor
 * pieces come from the database and are shown on shuffled buttons. Wrong taps cost a life and
 * vibrate; running out of lives, clearing level 6 or closeManager ends the game, which saves the
 * record only if an answer was checked.
 */
package com.valvirix.library.survive.jpn.core.manager;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.text.Spannable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvirix.library.database.jpn.furigana.Furigana;
import com.valvirix.library.database.jpn.kana.Kana;
import com.valvirix.library.database.jpn.word.JpnWord;
import com.valvirix.library.database.jpn.word.VocabularySpellout;
import com.valvirix.library.helper.AudioHelper;
import com.valvirix.library.helper.DateTimeHelper;
import com.valvirix.library.helper.Logger;
import com.valvirix.library.randomizer.RandomizeFuriganaHelper;
import com.valvirix.library.randomizer.RandomizeKanaWordHelper;
import com.valvirix.library.survive.jpn.R;
import com.valvirix.library.survive.jpn.VocabConstants;
import com.valvirix.library.survive.jpn.VocabListConstants;
import com.valvirix.library.survive.jpn.core.singleton.CoreSingleton;
import com.valvirix.library.survive.jpn.views.vocab.spellout.VocabSpelloutController;

import java.util.ArrayList;

public class VocabSpelloutManager {
	/**
	 * Minutes passed to initializeTimer when the constructor builds the timer.
	 */
	public static final int MAX_TIME						= 30;
	
	/**
	 * Levels below this use kana pieces; from this level on, furigana pieces are used. At exactly
	 * this level the main text underlines kanji and the buttons use the small font.
	 */
	private static final int KANJI_LEVEL					= 5;
	/**
	 * Last playable level; changeGameLevelData ends the game as a success once mLevel goes past
	 * it. At this level the main text underlines yomi.
	 */
	private static final int LEVEL_MAX						= 6;
	
	/**
	 * The activity this instance was built with.
	 */
	private Activity mActivity;
	/**
	 * Built once in the constructor, started in start and cancelled by shutdownTimer; its ticks
	 * only refresh the elapsed-time text in mStrCounter.
	 */
	private CountDownTimer mTimer;

	private TextView mTxtMain, mTxtInfo, mTxtLevel, mTxtAudio;
	/**
	 * Created unsaved in initializeRecord, then filled in and possibly saved by endGame.
	 */
	private VocabularySpellout.VocabSpelloutObject mRecordObj;
	private VocabSpelloutController mController;

	private ArrayList<JpnWord.JapaneseWordObject> mVocab_list;
	/**
	 * The button count sets mDistractorCount, which is how many distractors are fetched per word.
	 */
	private ArrayList<Button> mBtn_distractors;
	/**
	 * mAnswer_kana holds the current word's pieces in tap order; mDisKana_list holds the pieces
	 * shown on the buttons.
	 */
	private ArrayList<Kana.KanaObject> mAnswer_kana, mDisKana_list;
	/**
	 * Full furigana breakup of the current word, kept for underlining the main text.
	 */
	private ArrayList<Furigana.FuriganaObject> mFurigana_list;
	/**
	 * mAnswer_furigana is the filtered breakup the player must tap in order; mDisFurigana_list
	 * holds the button pieces.
	 */
	private ArrayList<Furigana.FuriganaObject> mAnswer_furigana, mDisFurigana_list;

	private ImageView mImgStatusBar;
	/**
	 * mDistractor_key maps a button index to a distractor list index; mBg_status holds status-bar
	 * images indexed by remaining lives; mVocab_key is the word order for the level.
	 */
	private int[] mDistractor_key, mBg_status, mVocab_key;
	/**
	 * mStatus counts lives down from mStatusMax; mAnswerCount is the index of the next piece to
	 * tap; mVocabCount is the position in mVocab_key.
	 */
	private int mLevel, mDistractorCount, mStatus, mStatusMax, mAnswerCount, mAnswerListSize,
		mOnImage, mOffImage, mVocabCount, mVocabMax, mFontSizeNormal, mFontSizeSmall;
	private int mMainType, mSecondaryType, mDistractorType;
	
	/**
	 * mStarted becomes true on the first checked answer and decides whether endGame saves a
	 * record.
	 */
	private boolean mStarted, mHasAudio;
	private String mStrCounter, mStrLevel, mStrPlayAudio, mStrAudioDisabled;
	private JpnWord.JapaneseWordObject mWordObj; 
	private Vibrator mVibrator;
	/**
	 * Taken in the constructor, so the counter measures time from construction, not from start.
	 */
	private long mStartTime;
	private String mUser;
	/**
	 * Wrong taps summed across all levels.
	 */
	private int mMissed;
	
	public VocabSpelloutManager(Activity act, VocabSpelloutController controller, String user) {
		mActivity = act;
		mController = controller;
		mUser = user;
	
		// Used by setWrongSelection for the miss vibration.
		mVibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
		mStrLevel = act.getString(R.string.scr_level);
		mStrPlayAudio = act.getString(R.string.scr_play_audio);
		mStrAudioDisabled = act.getString(R.string.scr_audio_disabled);
		mStartTime = DateTimeHelper.getCurrentTime();
		
		mTimer = null;
		mTimer = initializeTimer(MAX_TIME);
	}

	/************************************
	 * 		Display Initializer			*
	 ***********************************/
	public void initializeData(int id) {
		// Ids 0, 1, 2, 4, 5 and 6 load a list; any other id leaves mVocab_list as it was.
		switch (id) {
		case 0:
			mVocab_list = VocabListConstants.getFoodList(mActivity, mUser);
			break;
		case 1:
			mVocab_list = VocabListConstants.getColorList(mActivity, mUser);
			break;
		case 2:
			mVocab_list = VocabListConstants.getNumberList(mActivity, mUser);
			break;
		case 4:
			mVocab_list = VocabListConstants.getDateList(mActivity, mUser);
			break;
		case 5:
			mVocab_list = VocabListConstants.getAdjectiveList1(mActivity, mUser);
			break;
		case 6:
			mVocab_list = VocabListConstants.getAdjectiveList2(mActivity, mUser);
			break;
		}
		
		// The record is created before initializeGame, which reads the list size set above.
		initializeRecord(mUser, id);
		initializeGame();
	}
	
	private void initializeGame() {
		// The highest image index is the starting life count. For example, 4 images give 3 lives,
		// and the fourth wrong tap takes mStatus from 0 to -1, which ends the game.
		mStatusMax = mBg_status.length - 1;
		mVocabMax = mVocab_list.size();
		mDistractorCount = mBtn_distractors.size();
		
		mTxtAudio.setOnClickListener(getAudioOnClickListener());
		
		initializeButtonListener();
	}
	
	private void initializeButtonListener() {
		// All buttons route to distractorOnClick, which tells them apart by the tag set when they
		// are filled.
		for (int i=0; i<mDistractorCount; i++) {
			mBtn_distractors.get(i).setOnClickListener(getDistractorOnClickListener());
		}
	}
	
	/**
	 * Opens the database only to create the object; nothing is written until saveRecord.
	 */
	private void initializeRecord(String user, int id) {
		SQLiteDatabase db = CoreSingleton.getInstance().openDatabase(mActivity);
		VocabularySpellout dbSpellout = new VocabularySpellout(db); 
		mRecordObj = dbSpellout.createObject();
		
		mRecordObj.user = user;
		mRecordObj.dateTaken = DateTimeHelper.getDate(DateTimeHelper.getCurrentTime(), "yyyy-MM-dd");
		// Holds whatever mLevel is at this point; endGame overwrites it.
		mRecordObj.level = mLevel;
		mRecordObj.totalTime = "";
		mRecordObj.missed = 0;
		mRecordObj.completed = false;
		mRecordObj.listId = String.valueOf(id);
		db.close();
	}
	
	private CountDownTimer initializeTimer(int aLimit){
		// aLimit is in minutes: MAX_TIME of 30 gives 30 * 60 * 1000 = 1,800,000 ms, ticking once a
		// second.
		long limit = aLimit*60*1000;
		// Counts down once a second; when the full span runs out, onFinish just cancels the timer.
		return new CountDownTimer(limit, 1000) {
			public void onTick(long millsUntilFinished) { mStrCounter = DateTimeHelper.getCountUpSmall(mStartTime, DateTimeHelper.getCurrentTime()); }
			public void onFinish() { shutdownTimer(); }
	    };
	}
	
	/************************************
	 * 			UI Initializer			*
	 ***********************************/
	public void setTextView(TextView tLevel, TextView tAudio, TextView tMain, TextView tInfo) {
		mTxtLevel = tLevel;
		mTxtAudio = tAudio;
		mTxtMain = tMain;
		mTxtInfo = tInfo;
	}
	public void setButtons(ArrayList<Button> distractors) { mBtn_distractors = distractors; }
	
	public void setStatusBar(ImageView bar) { mImgStatusBar = bar; }
	public void setStatusImage(int[] id_array) { mBg_status = id_array; }
	public void setButtonStateImage(int on, int off) { mOnImage = on; mOffImage = off; }
	public void setFontSize(int mFsizeNormal, int mFsizeSmall) {
		mFontSizeNormal = mFsizeNormal;
		mFontSizeSmall = mFsizeSmall;
	}
	
	/********************************************************************
	 *						Game Initializer
	 *******************************************************************/
	public void start() {
		// mLevel is reset to 0 so the increment in changeGameLevelData makes the first level 1.
		// Clearing mStarted means quitting before any tap saves nothing.
		mStarted = false;
		mLevel = 0;
		mMissed = 0;
		mStatus = mStatusMax;
		
		updateStatusBar(mStatus);
		changeGameLevelData();		
		mTimer.start();
	}
	
	private void changeGameLevelData() {
		// Levels 1 through 6 are played; the increment past 6 ends the game as a success.
		mLevel++;
		
		if (mLevel <= LEVEL_MAX) {
			mVocabCount = 0;
			// Each level gets a fresh word order over all mVocabMax words.
			mVocab_key = RandomizeFuriganaHelper.generateKeys(mVocabMax);
			
			clearButtons();
			// Must run before updateAudioText and showNextVocabulary, because it sets the display
			// types and mHasAudio that they read.
			prepareValues(mLevel);
			updateLevelText(mLevel);
			updateAudioText(mHasAudio);
			showNextVocabulary();
		}
		else {
			endGame(true);
		}
	}
	
	private void prepareValues(int aLevel) {
		// Level 1 shows the translation with kana below it and romaji buttons. Levels 2-5 use
		// kana-type buttons, level 6 uses kanji buttons with no secondary text, and audio is off
		// on levels 3 and 5.
		switch (aLevel) {
		case 1:
			mMainType = VocabConstants.TRANSLATION_TYPE;
			mSecondaryType = VocabConstants.KANA_TYPE;
			mDistractorType = VocabConstants.ROMAJI_TYPE;
			mHasAudio = true;
			break;
		case 2:
			mMainType = VocabConstants.TRANSLATION_TYPE;
			mSecondaryType = VocabConstants.ROMAJI_TYPE;
			mDistractorType = VocabConstants.KANA_TYPE;
			mHasAudio = true;
			break;
		case 3:
			mMainType = VocabConstants.TRANSLATION_TYPE;
			mSecondaryType = VocabConstants.KANJI_TYPE;
			mDistractorType = VocabConstants.KANA_TYPE;
			mHasAudio = false;
			break;
		case 4:
			mMainType = VocabConstants.KANJI_TYPE;
			mSecondaryType = VocabConstants.TRANSLATION_TYPE;
			mDistractorType = VocabConstants.KANA_TYPE;
			mHasAudio = true;
			break;
		case 5:
			mMainType = VocabConstants.KANJI_TYPE;
			mSecondaryType = VocabConstants.TRANSLATION_TYPE;
			mDistractorType = VocabConstants.KANA_TYPE;
			mHasAudio = false;
			break;
		case 6:
			mMainType = VocabConstants.YOMI_TYPE;
			mSecondaryType = VocabConstants.EMPTY_TYPE;
			mDistractorType = VocabConstants.KANJI_TYPE;
			mHasAudio = true;
			break;
		}
	}
	
	private void updateLevelText(int aLevel) {
		String str = mStrLevel + ": " + aLevel; 
		mTxtLevel.setText(str);
	}
	
	private void updateAudioText(boolean hasAudio) {
		if (hasAudio) mTxtAudio.setText(mStrPlayAudio);
		else mTxtAudio.setText(mStrAudioDisabled);
	}
	
	private void updateVocabularyText(String str1, String str2) {
		mTxtMain.setText(str1);
		
		// Underlining is applied after setText so it marks the new word, using the furigana
		// breakup made in createAnswerValues.
		if (mLevel == KANJI_LEVEL) {
			RandomizeFuriganaHelper.underlineKanjiCharacter(mFurigana_list, (Spannable) mTxtMain.getText());
		}
		else if (mLevel == LEVEL_MAX) {
			RandomizeFuriganaHelper.underlineYomiCharacter(mFurigana_list, (Spannable) mTxtMain.getText());
		}
		
		mTxtInfo.setText(str2);
	}
	/********************************************************************
	 *						Game UI Updater
	 *******************************************************************/
	private void updateStatusBar(int aStatus) { mImgStatusBar.setBackgroundResource(mBg_status[aStatus]); }
	/**
	 * Resets every button to blank, the "on" image and enabled, undoing the disabling from the
	 * previous word's correct taps.
	 */
	private void clearButtons() {
		for (int i=0; i<mDistractorCount; i++) {
			mBtn_distractors.get(i).setText("");
			mBtn_distractors.get(i).setBackgroundResource(mOnImage);
			mBtn_distractors.get(i).setEnabled(true);
		}
	}
	private void updateDistractorWithKana() {
		Kana.KanaObject kanaObj;
		
		for (int i=0; i<mDistractorCount; i++) {
			// Button i shows the distractor at mDistractor_key[i], and tag i lets checkAnswer map
			// a tap back to that piece.
			kanaObj = mDisKana_list.get(mDistractor_key[i]);
			mBtn_distractors.get(i).setTag(i);
			mBtn_distractors.get(i).setTextSize(mFontSizeNormal);
			
			String value = getKanaDisplayValue(kanaObj, mDistractorType);
			mBtn_distractors.get(i).setText(value);
		}
	}
	private void updateDistractorWithFurigana() {
		Furigana.FuriganaObject furiganaObj;
		int fontSize = mFontSizeNormal;
		
		// Only the kanji level uses the small font; level 6 keeps the normal size.
		if (mLevel == KANJI_LEVEL) {
			fontSize = mFontSizeSmall;
		}
		
		for (int i=0; i<mDistractorCount; i++) {
			furiganaObj = mDisFurigana_list.get(mDistractor_key[i]);
			mBtn_distractors.get(i).setTag(i);
			mBtn_distractors.get(i).setTextSize(fontSize);
			
			String value = getFuriganaDisplayValue(furiganaObj, mDistractorType);
			mBtn_distractors.get(i).setText(value);
		}
	}
	
	/********************************************************************
	 *						Game Logic
	 *******************************************************************/
	private void showNextVocabulary() {
		// One connection serves both the breakup and the distractor lookup and is closed before
		// the views are updated.
		SQLiteDatabase db = CoreSingleton.getInstance().openDatabase(mActivity);
		
		// get word object to breakup
		mWordObj = mVocab_list.get(mVocab_key[mVocabCount]);
		mAnswerCount = 0;
		
		// find words that need to be transformed
		createAnswerValues(db, mWordObj, mDistractorType);
		// Keys are generated before the distractors are fetched and are later indexed by button
		// position.
		mDistractor_key = RandomizeKanaWordHelper.generateKeys(mDistractorCount);
		
		// find distractor words from database
		createDistractorValues(db, mDistractorType);
		db.close();
		
		// set view labels
		updateVocabularyText(getVocabularyDisplayValue(mWordObj, mMainType), getVocabularyDisplayValue(mWordObj, mSecondaryType));
		clearButtons();
		
		if (mLevel < KANJI_LEVEL) {
			updateDistractorWithKana();
		}
		else {
			updateDistractorWithFurigana();		
		}
		// Levels with audio play the word as soon as it appears.
		if (mHasAudio) 
			playWordAudio(mWordObj.rawRomaji);
	}
	
	private void createAnswerValues(SQLiteDatabase db, JpnWord.JapaneseWordObject word, int type) {
		if (mLevel < KANJI_LEVEL) {
			// On kana levels the answer is the word's kana sequence, and mAnswerListSize is the
			// number of correct taps needed.
			mAnswer_kana = RandomizeKanaWordHelper.breakupVocabulary(db, word);
			mAnswerListSize = mAnswer_kana.size();
		}
		else {
			// ensures foreign words declared only as kanaData are not selected
			mFurigana_list = RandomizeFuriganaHelper.breakupVocabulary(db, word);
			mAnswer_furigana = RandomizeFuriganaHelper.removeNonKanjiObjects(mFurigana_list);
			// Only the filtered pieces must be tapped, so the word is done after that many correct
			// taps.
			mAnswerListSize = mAnswer_furigana.size();
		}
	}
	
	private void createDistractorValues(SQLiteDatabase db, int type) {
		if (mLevel < KANJI_LEVEL) {
			// Fetched with the answer pieces and the button count, so each button has a list
			// entry.
			mDisKana_list = RandomizeKanaWordHelper.fetchDistractors(db, mAnswer_kana, mDistractorCount);
		}
		else {
			mDisFurigana_list = RandomizeFuriganaHelper.fetchDistractors(db, mAnswer_furigana, mDistractorCount);
		}
	}
	
	private String getVocabularyDisplayValue(JpnWord.JapaneseWordObject word, int type) {
		String value = "";
		
		// KANA_TYPE and YOMI_TYPE both show yomi, and an unmatched type leaves the empty string.
		switch (type) {
		case VocabConstants.KANJI_TYPE:
			value = word.kanji;
			break;
		case VocabConstants.YOMI_TYPE:
			value = word.yomi;
			break;
		case VocabConstants.KANA_TYPE:
			value = word.yomi;
			break;
		case VocabConstants.ROMAJI_TYPE:
			value = word.romaji;
			break;
		case VocabConstants.TRANSLATION_TYPE:
			// Only the first translation is shown.
			value = word.translation.get(0);
			break;
		case VocabConstants.EMPTY_TYPE:
			value = "";
			break;
		}
		
		return value;
	}
	
	private String getKanaDisplayValue(Kana.KanaObject kanaObj, int type) {
		String value;
		
		// Any type other than KANA_TYPE shows romaji, which is how level 1 gets romaji buttons.
		if (type == VocabConstants.KANA_TYPE)
			value = kanaObj.hiragana;
		else
			value = kanaObj.romaji;
		
		return value;
	}
	
	private String getFuriganaDisplayValue(Furigana.FuriganaObject furiganaObj, int type) {
		String value;
		
		// Any type other than KANJI_TYPE shows yomi, so the kana-type distractors on level 5 show
		// readings.
		if (type == VocabConstants.KANJI_TYPE)
			value = furiganaObj.kanji;
		else
			value = furiganaObj.yomi;
		
		return value;
	}
	
	private void distractorOnClick(View v) {
		int key = (Integer) v.getTag();
		boolean result;
		
		// Taps after the word is complete are ignored until the next word is shown.
		if (mAnswerCount < mAnswerListSize) {
			result = checkAnswer(key);
			if (result) v.setEnabled(false);
			
			// For example, with 3 pieces the third correct tap brings mAnswerCount to 3, which
			// equals the size, so play moves on.
			if (mAnswerCount == mAnswerListSize) {
				++mVocabCount;
				
				// After the level's last word, changeGameLevelData moves to the next level or ends
				// the game.
				if (mVocabCount < mVocabMax) {
					showNextVocabulary();
				}
				else {
					changeGameLevelData();
				}
			}
		}
	}
	
	private boolean checkAnswer(int key) {
		Kana.KanaObject kObj;
		Furigana.FuriganaObject fObj;
		
		// Any checked tap, right or wrong, marks the game as played so endGame will save it.
		if (!mStarted)
			mStarted = true;
		
		if (mLevel < KANJI_LEVEL) {
			kObj = mDisKana_list.get(mDistractor_key[key]);
			
			// Kana are matched by id against the piece at mAnswerCount, so order matters: with
			// pieces A then B, tapping B first counts as a miss.
			if (mAnswer_kana.get(mAnswerCount).id == kObj.id) {
				setCorrectSelection(key);
				return true;
			}
		}
		else {
			fObj = mDisFurigana_list.get(mDistractor_key[key]);
			
			// Furigana are matched by displayed text, so any distractor with the same yomi or
			// kanji as the expected piece is accepted.
			if (mDistractorType == VocabConstants.KANA_TYPE) {
				if (mAnswer_furigana.get(mAnswerCount).yomi.equals(fObj.yomi)) {
					setCorrectSelection(key);
					return true;
				}
			}
			else {
				if (mAnswer_furigana.get(mAnswerCount).kanji.equals(fObj.kanji)) {
					setCorrectSelection(key);
					return true;
				}
			}
		}
		
		setWrongSelection();
		return false;
	}
	
	private void setCorrectSelection(int key) {
		mBtn_distractors.get(key).setBackgroundResource(mOffImage);
		mBtn_distractors.get(key).setEnabled(false);
		mAnswerCount++;
	}
	
	private void setWrongSelection() {
		mStatus--;
		// The pattern gives no delay and then 100 ms of vibration; -1 means it does not repeat.
		mVibrator.vibrate(new long[] { 0, 100 }, -1);
		mMissed++;
		
		// The status drops below zero only after the last life has been spent.
		if (mStatus < 0) {
			endGame(false);
		}
		else {
			updateStatusBar(mStatus);
		}
	}
	
	/************************************
	 * 			Audio Handler			*
	 ***********************************/
	private void audioOnClick(View v) {
		// Taps are ignored on levels without audio.
		if (mHasAudio) {
			playWordAudio(mWordObj.rawRomaji);
		}
	}
	
	private void playWordAudio(String str) {
		Resources r = mActivity.getResources();
		String file = "word_" + str;
		// Looks up a raw resource named "word_" plus the word's raw romaji in the app package;
		// getIdentifier returns 0 when no such resource exists.
		int resId = r.getIdentifier(file, "raw", CoreSingleton.getInstance().getAppPackage());
		
		AudioHelper.playAudioFile(mActivity, resId);
	}
	
	/************************************
	 * 			Class Util Method		*
	 ***********************************/
	public void closeManager() {
		// Quitting counts as a failure, but it is saved only if an answer was checked.
		endGame(false);
	}
	
	private void endGame(boolean success) {
		Logger.message("vocabSpelloutManager.endGame: " + success);
		// The timer is cancelled before the record is filled in. On success mLevel is already 7,
		// because changeGameLevelData increments it before calling this.
		shutdownTimer();
		
		mRecordObj.level = mLevel;
		mRecordObj.totalTime = mStrCounter;
		mRecordObj.missed = mMissed;
		mRecordObj.completed = success;
		
		// Unplayed games are neither saved nor rewarded, but the controller is still notified
		// below.
		if (mStarted) {
			Logger.message("     saveRecord");
			saveRecord(mRecordObj);
			
			if (success) {
				mController.sendKiipReward(mMissed);
			}
		}
		
		mController.endGame(mRecordObj, success);
	}
	
	private void shutdownTimer() { mTimer.cancel(); }
	
	private void saveRecord(VocabularySpellout.VocabSpelloutObject object) {
		SQLiteDatabase db = CoreSingleton.getInstance().openDatabase(mActivity);
		VocabularySpellout dbSpellout = new VocabularySpellout(db); 
		// Inserts the record as a new row on each call.
		dbSpellout.addItem(dbSpellout.convertObjectToArgs(object));
		db.close();
	}
	
	private View.OnClickListener getDistractorOnClickListener() {
		// Each call returns a new listener instance, one per button.
		return new View.OnClickListener() {
	        public void onClick(View v) { distractorOnClick(v); }
	    };
	}
	
	private View.OnClickListener getAudioOnClickListener() {
		return new View.OnClickListener() {
	        public void onClick(View v) { audioOnClick(v); }
	    };
	}
}
