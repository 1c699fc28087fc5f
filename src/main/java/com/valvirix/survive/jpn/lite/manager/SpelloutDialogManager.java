package com.valvirix.survive.jpn.lite.manager;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.text.Spannable;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.valvirix.library.database.jpn.furigana.Furigana;
import com.valvirix.library.database.jpn.kana.Kana;
import com.valvirix.library.database.jpn.word.JpnWord;
import com.valvirix.library.database.survive.user.SpelloutScoreJPN;
import com.valvirix.library.helper.AudioHelper;
import com.valvirix.library.helper.Logger;
import com.valvirix.library.randomizer.RandomizeFuriganaHelper;
import com.valvirix.library.randomizer.RandomizeKanaWordHelper;
import com.valvirix.library.survive.jpn.VocabConstants;
import com.valvirix.survive.jpn.lite.R;
import com.valvirix.survive.jpn.lite.SpelloutConstants;
import com.valvirix.survive.jpn.lite.dialog.SpelloutDialog;
import com.valvirix.survive.jpn.lite.service.CoreService;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Runs one spell-out round: answer pieces must be picked in order from shuffled buttons, and the
 * round's points are added to the stored score. Each manager keeps its own activity and dialog.
 */
public class SpelloutDialogManager {

	private Activity mActivity;
	
	private static final boolean DIALOG_CANCELABLE = false;
	
	private SpelloutDialog mSpelloutDialog;
	private ArrayList<Button> mBtn_distractors;
	private JpnWord.JapaneseWordObject mWordObj;
	private SpelloutScoreJPN.SpelloutJPNObject mSpelloutObj;
	
	private ArrayList<Kana.KanaObject> mAnswer_kana;	// ArrayList of all the KanaObjects of a vocabular
	private ArrayList<Kana.KanaObject> mDisKana_list; 	// get a fix list of distractors
	private ArrayList<Furigana.FuriganaObject> mDisFurigana_list;
	private ArrayList<Furigana.FuriganaObject> mAnswer_furigana;
	private ArrayList<Furigana.FuriganaObject> mFurigana_list;
	
	private int[] mKey_array;
	
	// Number of answer pieces the user has to select
	private int mAnswerListSize;
	
	// Points
	private int mCorrectPoints;
	private int mMissedPoints;
	
	// These values are initialized using prepareValues();
	private int mAnswerCount;			// Keep track of the correct answers user has selected
	private int mDistractorCount;		// The amount of buttons that are selectable
	private int mScore;
	private int mResult;				// Point that will be credited/deducted to the total Spellout score
	private boolean mPerfectScore;
	private String mLevel;
	private int mMainType;
	private int mSecondaryType;
	private int mDistractorType;		// Display type of the distractor buttons
	private boolean mHasAudio;
	private HashMap<Integer, Integer> mAnswer_map;
	
	// Misc Strings
	private String mStrLevel;
	private String mStrPlayAudio;
	private String mStrAudioDisabled;
	
	
	public SpelloutDialogManager(Activity activity) {
		mActivity = activity;
		mSpelloutDialog = new SpelloutDialog(mActivity);
		mSpelloutDialog.setCancelable(DIALOG_CANCELABLE);
		
		mStrLevel = activity.getString(R.string.scr_level);
		mStrPlayAudio = activity.getString(R.string.scr_play_audio);
		mStrAudioDisabled = activity.getString(R.string.scr_audio_disabled);
		
		mSpelloutDialog.setExitVisibility(Button.INVISIBLE);
		mSpelloutDialog.setAudioOnClickListener(getSpelloutAudioOnClickListener());
	}
	
	public int getResult() { return mResult; }
	public void setLevelOnClickListener(View.OnClickListener listener) {
		mSpelloutDialog.setLevelOnClickListener(listener);
	}
	
	public void setExitOnClickListener(View.OnClickListener listener) {
		mSpelloutDialog.setExitOnClickListener(listener);
	}
	
	/**
	 * Call before showDialog. The answer list must be built before the vocabulary text and buttons
	 * are set up. The furigana underline reads mFurigana_list, and the button count depends on the
	 * answer size.
	 */
	public void prepareValues(SQLiteDatabase db, 
			JpnWord.JapaneseWordObject wordObj, 
			SpelloutScoreJPN.SpelloutJPNObject spelloutObj) {
		
		// Initialize dialog values
		mAnswerCount = 0;
		mBtn_distractors = new ArrayList<Button>();
		mWordObj = wordObj;
		mSpelloutObj = spelloutObj;
		mScore = mSpelloutObj.score;
		mResult = 0;
		mPerfectScore = true;
		
		// initialize display values
		if(mScore <= SpelloutConstants.LEVEL1_MAX) {
			// Level bands by stored score: up to 300 is level 1, 301-500 level 2, 501-700 level 3,
			// 701-1000 level 4, 1001-1500 level 5, above 1500 Max.
			mLevel = mStrLevel + " 1" ;
			mMainType = VocabConstants.TRANSLATION_TYPE;
			mSecondaryType = VocabConstants.KANA_TYPE;
			mDistractorType = VocabConstants.ROMAJI_TYPE;
			mHasAudio = true;
		}
		else if(SpelloutConstants.LEVEL1_MAX < mScore &&  mScore <= SpelloutConstants.LEVEL2_MAX) {
			mLevel = mStrLevel + " 2" ;
			mMainType = VocabConstants.TRANSLATION_TYPE;
			mSecondaryType = VocabConstants.ROMAJI_TYPE;
			mDistractorType = VocabConstants.KANA_TYPE;
			mHasAudio = true;
		}
		else if(SpelloutConstants.LEVEL2_MAX < mScore &&  mScore <= SpelloutConstants.LEVEL3_MAX) {
			mLevel = mStrLevel + " 3" ;
			mMainType = VocabConstants.TRANSLATION_TYPE;
			mSecondaryType = VocabConstants.KANJI_TYPE;
			mDistractorType = VocabConstants.KANA_TYPE;
			mHasAudio = false;
		}
		else if(SpelloutConstants.LEVEL3_MAX < mScore &&  mScore <= SpelloutConstants.LEVEL4_MAX) {
			mLevel = mStrLevel + " 4" ;
			mMainType = VocabConstants.KANJI_TYPE;
			mSecondaryType = VocabConstants.TRANSLATION_TYPE;
			mDistractorType = VocabConstants.KANA_TYPE;
			mHasAudio = true;
		}
		else if(SpelloutConstants.LEVEL4_MAX < mScore &&  mScore <= SpelloutConstants.LEVEL5_MAX) {
			mLevel = mStrLevel + " 5" ;
			mMainType = VocabConstants.KANJI_TYPE;
			mSecondaryType = VocabConstants.TRANSLATION_TYPE;
			mDistractorType = VocabConstants.KANA_TYPE;
			mHasAudio = false;
		}
		else {
			mLevel = "** Max **";
			mMainType = VocabConstants.YOMI_TYPE;
			mSecondaryType = VocabConstants.TRANSLATION_TYPE;
			// Distractor type 0 is used only at Max, the only level on the furigana path, so
			// distractor text is kanji only there.
			mDistractorType = VocabConstants.KANJI_TYPE;
			mHasAudio = true;
		}
		
		mAnswerListSize = createAnswerList(db, wordObj, mDistractorType);
		
		// Initialize dialog text values and EventHandlers	
		initializeInfoTextValues(mLevel, mHasAudio);
		initializeVocabTextValues(mWordObj, mMainType, mSecondaryType);
		// note mAnswerlistSize is needed for setting up the distractor buttons
		initializeDistractor(db, mWordObj, mAnswerListSize);	
	}
	
	private void initializeInfoTextValues(String level, boolean hasAudio) { 
		mSpelloutDialog.setLevel(level);
		
		if(hasAudio) {
			mSpelloutDialog.setAudio(mStrPlayAudio);
		}
		else {
			mSpelloutDialog.setAudio(mStrAudioDisabled);
		}
	}
	
	private void initializeVocabTextValues(JpnWord.JapaneseWordObject wordObj, int mainType, int secondaryType) {
		mSpelloutDialog.setMain(getVocabularyDisplayValue(wordObj, mainType));
		mSpelloutDialog.setSecondary(getVocabularyDisplayValue(wordObj, secondaryType));
		
		// We'll highlight the Yomi portion based on the Kanji characters in the Kanji word
		if(mScore > SpelloutConstants.LEVEL5_MAX) {
			RandomizeFuriganaHelper.underlineYomiCharacter(mFurigana_list, (Spannable)mSpelloutDialog.getMainTextView().getText());
		}
	}
	
	private void initializeDistractor(SQLiteDatabase db, JpnWord.JapaneseWordObject wordObj, int answerSize) {
			
		// Set Click Listener for all the distractor buttons
		mSpelloutDialog.setDistractorOnClickListener(getDistractorOnClickListener());
		
		mAnswer_map = new HashMap<Integer, Integer>();
		mBtn_distractors = new ArrayList<Button>();
		
		// Set the number of buttons that will appear. This will also be used as the
		// amount of distractors to fetch from the database
		if(answerSize < SpelloutConstants.COUNT_LOWER_BOUNDARY) { 
			mDistractorCount = SpelloutConstants.DISTRACTOR_05;
			mCorrectPoints = SpelloutConstants.POINTS_45;
			mMissedPoints = SpelloutConstants.POINTS_25;
		}
		else if(answerSize >= SpelloutConstants.COUNT_LOWER_BOUNDARY && answerSize < SpelloutConstants.COUNT_UPPER_BOUNDARY) {
			mDistractorCount = SpelloutConstants.DISTRACTOR_10;
			mCorrectPoints = SpelloutConstants.POINTS_25;
			mMissedPoints = SpelloutConstants.POINTS_10;
		}
		else {
			mDistractorCount = SpelloutConstants.DISTRACTOR_15;
			mCorrectPoints = SpelloutConstants.POINTS_25;
			mMissedPoints = SpelloutConstants.POINTS_10;
		}
		
		// get the distractor buttons from SpelloutDialog
		mSpelloutDialog.getDistractorButtons(mDistractorCount, mBtn_distractors);
		
		// create a key array to ensure that the distractor is randomize upon creation
		// else we'll get the SAME ORDER of buttons, which defeats the purpose of random
		// distractors
		mKey_array = RandomizeKanaWordHelper.generateKeys(mDistractorCount);
		
		// create a fixed distractor list. All that has to be done is get the required amount
		// from the list and display it.
		createDistractorList(db, mDistractorType);
	}
	
///////////////
// Create and Initialize Lists
/////////////
	private int createAnswerList(SQLiteDatabase db,
			JpnWord.JapaneseWordObject wordObj, int score) 
	{
	
		// Branches on mScore, not on the third argument. Kana is used up to 1500; above that, only
		// the kanji furigana pieces count as answers.
		int return_value = 0;
		// For levels 1 to 5 use Kana
		if(mScore <= SpelloutConstants.LEVEL5_MAX) {
			mAnswer_kana = RandomizeKanaWordHelper.breakupVocabulary(db, wordObj);
			return_value = mAnswer_kana.size();
		}
		else {
			Logger.message("SpelloutDialogManager.createAnswerList: " + wordObj.romaji);
			mFurigana_list = RandomizeFuriganaHelper.breakupVocabulary(db, wordObj);
			mAnswer_furigana = RandomizeFuriganaHelper.removeNonKanjiObjects(mFurigana_list);
			return_value = mAnswer_furigana.size();
		}
		return return_value;
	}
	
	private void createDistractorList(SQLiteDatabase db, int type) {

		// For levels 1 to 5, use the RandomizeKanaWordHelper
		if(mScore <= SpelloutConstants.LEVEL5_MAX) {
			mDisKana_list = RandomizeKanaWordHelper.fetchDistractors(db, mAnswer_kana, mDistractorCount);
			initializeKanaDistractorValues();
		}
		else {
			mDisFurigana_list = RandomizeFuriganaHelper.fetchDistractors(db, mAnswer_furigana, mDistractorCount);
			initializeFuriganaDistractorValues();
		}
	}
	
///////////////
// initialize values
///////////
	private void initializeKanaDistractorValues() {

		Kana.KanaObject kanaObj;
		String value;
		
		for (int i = 0; i < mDistractorCount; ++i) {
			// Button i shows list entry mKey_array[i]. Every lookup from a clicked button must go
			// through mKey_array with the same index.
			kanaObj = mDisKana_list.get(mKey_array[i]); 
			
			// The tag is the button index, not the list index. distractorOnClick and mAnswer_map
			// both key on it.
			mBtn_distractors.get(i).setTag(i);
			value = getKanaDisplayValue(kanaObj, mDistractorType);
			mBtn_distractors.get(i).setText(value);
		}
	}

	private void initializeFuriganaDistractorValues() {
		
		Furigana.FuriganaObject furiganaObj;
		String value;
		
		for (int i = 0; i < mDistractorCount; ++i) {
			furiganaObj = mDisFurigana_list.get(mKey_array[i]); 
			
			mBtn_distractors.get(i).setTag(i);
			value = getFuriganaDisplayValue(furiganaObj, mDistractorType);
			mBtn_distractors.get(i).setText(value);
		}
	}
	
	private String getVocabularyDisplayValue(JpnWord.JapaneseWordObject obj, int type) {
		
		String value = "";
		
		switch(type) {
			case VocabConstants.KANJI_TYPE:
				value = obj.kanji;
				break;
			case VocabConstants.YOMI_TYPE:
				value = obj.yomi;
				break;
			case VocabConstants.KANA_TYPE:
				value = obj.yomi;
				break;
			case VocabConstants.ROMAJI_TYPE:
				value = obj.romaji;
				break;
			case VocabConstants.TRANSLATION_TYPE:
				// Shows only the first translation, so the word needs at least one.
				value = obj.translation.get(0);
				break;
				
			// Any type not listed here leaves the text empty.
			case VocabConstants.EMPTY_TYPE: value = "";
				break;
		}
		
		return value;
	}
	
	private String getKanaDisplayValue(Kana.KanaObject kanaObj, int type) {
		
		String value;
		
		// Only type 2 shows hiragana; every other type, including 3 at level 1, shows romaji.
		if(type == VocabConstants.KANA_TYPE) {
			value = kanaObj.hiragana;
		}
		else {
			value = kanaObj.romaji;
		}
		
		return value;
	}
	
	private String getFuriganaDisplayValue(Furigana.FuriganaObject furiganaObj, int type) {
		
		String value = "";
		
		if(type == VocabConstants.KANJI_TYPE) {
			value = furiganaObj.kanji;
		}
		// All other values, we send back the value of the yomi column
		else {
			value = furiganaObj.yomi;
		}
		
		return value;
	}
	
	
	private void showSpelloutButtons() {
		
		Button btn;
		
		for(int i = 0; i < mDistractorCount; ++i) {
			btn = mBtn_distractors.get(i);

			// mAnswer_map holds the button indexes of correct picks. Those buttons stay visible,
			// and every other button is hidden.
			if(mAnswer_map.containsKey(i)) {
				btn.setEnabled(true);
			}
			else {
				btn.setVisibility(Button.INVISIBLE);
			}
		}
	}
	
	public void showDialog() {
		mSpelloutDialog.show();
	}
	
	public void playWordAudio() {
		if(mHasAudio) {
			playWordAudio(mWordObj.rawRomaji);
		}
	}
	
	public void cancelDialog() {
		mSpelloutDialog.cancel();
	}

/////////////
/// PRIVATE
///////////
	private void distractorOnClick(View v) {
		boolean correct;
		Kana.KanaObject kObj;
		
		int position = (Integer) v.getTag();
		
		// Once every piece is found, further clicks score nothing but still play audio. With an
		// empty answer list no click ever scores and the exit button stays hidden.
		if(mAnswerCount < mAnswerListSize) {
			correct = checkAnswer(position);
			correctSelection(correct);
			
			// Disable the button from being clicked again. 
			if(correct) {
				// Only correct buttons are disabled. A wrong button can be clicked again and
				// deducts each time.
				v.setEnabled(false);
			}
			
			// All answers found: hide the incorrect buttons and save the result
			if(mAnswerCount == mAnswerListSize) {
				showSpelloutButtons();
				mSpelloutDialog.setExitVisibility(Button.VISIBLE);
				if(mPerfectScore) {
					// A perfect round saves at least 100, replacing a smaller summed total. With 3 pieces
					// at +25 the sum would be 75. One miss gives 75 - 10 = 65 instead.
					mResult = Math.max(mResult, SpelloutConstants.PERFECT_SCORE);
					Toast.makeText(mActivity, "Perfect Score", Toast.LENGTH_SHORT).show();
				}
				else { 
					Toast.makeText(mActivity, "Score: " + mResult, Toast.LENGTH_SHORT).show();
				}
				saveSpelloutResult(mResult);
			}
		}
		
		// Play the kana audio unless the distractors are kanji
		if(mDistractorType != VocabConstants.KANJI_TYPE) {
			// The kana list is filled at every level where the distractor type is not 0.
			kObj = mDisKana_list.get(mKey_array[position]);
			playKanaAudio(kObj);
		}
	}
	
	private boolean checkAnswer(int position) {
		
		boolean return_value;
		
		// Kana
		if(mScore <= SpelloutConstants.LEVEL5_MAX) {
			Kana.KanaObject kObj = mDisKana_list.get(mKey_array[position]);
			// Pieces must be chosen in order. A button is correct only if it matches the next
			// unfound piece, so a piece clicked early counts as a miss.
			if(mAnswer_kana.get(mAnswerCount).id == kObj.id) {
				mAnswerCount++;
				mAnswer_map.put(position, position);
				return_value = true;
			}
			else {
				mPerfectScore = false;
				return_value = false;
			}
		}
		// Furigana
		else {
			Furigana.FuriganaObject fObj = mDisFurigana_list.get(mKey_array[position]);
			if(mAnswer_furigana.get(mAnswerCount).id == fObj.id) {
				mAnswerCount++;
				mAnswer_map.put(position, position);
				return_value = true;
			}
			else {
				mPerfectScore = false;
				return_value = false;
			}
		}
		return return_value;
	}
	
	private void correctSelection(boolean correct) {
		if(correct) { mResult += mCorrectPoints; }
		else { mResult -= mMissedPoints; }
	}
	
	private void saveSpelloutResult(int result) {
		// Save total score
		SQLiteDatabase db = CoreService.openDatabase(mActivity);
		mSpelloutObj.score += result;
		// The stored total never drops below 0, even when a round's result is negative.
		if(mSpelloutObj.score < 0) { mSpelloutObj.score = 0; }
		SpelloutScoreJPN dbSpellout = new SpelloutScoreJPN(db);
		dbSpellout.updateItem(mSpelloutObj.id, dbSpellout.convertObjectToArgs(mSpelloutObj));
		db.close();
	}
	
	private void audioOnClick(View v) {
		// Play the word audio only when the current level has audio
		if(mHasAudio) {
			playWordAudio(mWordObj.rawRomaji);
		}
	}
	
	private void playKanaAudio(Kana.KanaObject kanaObj) {
		String audioFile = "ynoda_" + kanaObj.code;
		// getIdentifier returns 0 when no raw resource has that name.
		int audioId = mActivity.getResources().getIdentifier(audioFile, "raw", "com.valvirix.survive.jpn.lite");
		AudioHelper.playAudioFile(mActivity, audioId);
	}
	
	private void playWordAudio(String word) {
		String audioFile = "word_" + word;
		int audioId = mActivity.getResources().getIdentifier(audioFile, "raw", "com.valvirix.survive.jpn.lite");
		AudioHelper.playAudioFile(mActivity, audioId);
	}
	
/////////////
///EVENT LISTENER
///////////
	private View.OnClickListener getDistractorOnClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				distractorOnClick(v);
			}
		};
	}
	
	private View.OnClickListener getSpelloutAudioOnClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				audioOnClick(v);
			}
		};
	}
}
