package com.valvirix.survive.jpn.lite.manager;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;

import com.valvirix.library.database.jpn.conversation.ConversationJPN;
import com.valvirix.library.database.jpn.conversation.PhraseJPN;
import com.valvirix.library.database.survive.conversation.SurviveConversationValue;
import com.valvirix.library.database.survive.npc.SurviveCharacterItemJPN;
import com.valvirix.library.database.survive.npc.SurviveCharacterJPN;
import com.valvirix.library.database.survive.room.SurviveRoom;
import com.valvirix.library.database.survive.user.ConversationScoreJPN;
import com.valvirix.library.helper.Logger;
import com.valvirix.survive.jpn.lite.ConversationConstants;
import com.valvirix.survive.jpn.lite.R;
import com.valvirix.survive.jpn.lite.adapter.ConversationAdapter;
import com.valvirix.survive.jpn.lite.dialog.ConversationListDialog;
import com.valvirix.survive.jpn.lite.service.CoreService;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds one conversation's rows as parallel lists indexed by row position: mMain_list,
 * mSecondary_list, mAnswer_list, mAudio_key and mSpeaker_talking all have one entry per row, and
 * mConv_map is keyed by that same position.
 */
public class ConversationPatternManager {
	
	// constants
	private static final boolean DIALOG_CANCELABLE = false;
	
	/** gui mode */
	public static final int MODE_VIEW 	= 0;
	public static final int MODE_DRILL 	= 1;
	/**
	 * START shares the value 0 with MODE_VIEW, so the exit tag set in initializeDialog matches
	 * either constant.
	 */
	public static final int START		= 0;
	public static final int DONE 		= 1;
	
	// context
	private Activity mActivity;
	
	private String mStrLevel;
	private String mStrStart;
	private String mStrDone;
	
	// logic
	private SurviveConversationValue.ConversationValueObject mConvValueObj;
	private ArrayList<ConversationJPN.ConversationJPNObject> mConv_pattern;
	private ArrayList<String> mVariable_list;
	private ArrayList<String> mSecondary_list;
	private ArrayList<String> mMain_list;
	private ArrayList<String> mAudio_key;
	private ArrayList<String> mSelected_phrase;
	private ArrayList<String> mDistractor_list;
	private ArrayList<String> mAnswer_list;
	private ArrayList<String> mSpeaker_talking;
	private HashMap<String, String> mSpeaker_map;
	private HashMap<String, String> mName_map;
	private HashMap<String, String> mDistractor_map;
	private HashMap<String, String> mDistractorAudio_map;
	private HashMap<Integer, String> mConv_map;
	private HashMap<String, PhraseJPN.PhraseJPNObject> mPhrase_map;
	private HashMap<String, SurviveCharacterItemJPN.CharacterItemJPNObject> mVariable_map;
	private ConversationScoreJPN.ConversationScoreJPNObject mScoreObj;
	private int mDistractorType;
	private int mSecondaryType;
	private int mInitialScore;
	private int mFlipperIndex;
	private int mPhraseSelected;
	private int mPhraseCount;
	private int mCorrectPoints;
	private int mMissedPoints;
	private int mMainType;
	private int mMode;
	private String mUser;
	private String mLevel;
	private int mResult;
	private boolean mHasAudio;
	
	// gui
	private ConversationListDialog mConvListDialog;
	
	public ConversationPatternManager(Activity activity) {
		mActivity = activity;
		mConvListDialog = new ConversationListDialog(mActivity);
		mStrLevel = mActivity.getString(R.string.scr_level);
		mStrStart = mActivity.getString(R.string.scr_start);
		mStrDone = mActivity.getString(R.string.scr_done);
	}
	
	/**
	 * Initialize the information for the dialog of the conversation.
	 * @param user the user name
	 * @param roomObj the room object
	 * @param conversationName the conversation title
	 * @param conversationCode the conversation code
	 */
	public void initializeDialog(String user, SurviveRoom.RoomObject roomObj, String conversationName, String conversationCode) {
		// Must be set before gatherVariableNames, because getMapPersonName copies mUser into the
		// name map.
		mUser 			= user;
		mConvListDialog.setCancelable(DIALOG_CANCELABLE);
		
		mConvListDialog.setTitle(conversationName);
		mConvListDialog.setExitVisibility(View.VISIBLE);
		mConvListDialog.setExit(mStrStart);
		mConvListDialog.setExitTag(MODE_VIEW);
		
		mFlipperIndex = 0;
		mMode 		= MODE_VIEW;
		// The speaker, name and variable maps filled here are read while the conversation is
		// built, so this call must come first.
		gatherVariableNames(roomObj, conversationCode);
		initializeConversationPattern(user, conversationCode);
		updateDialogInfo(mSecondary_list, mFlipperIndex);
	}
	
	/**
	 * Specifies the animation to be used in the listView element.
	 * @param inAnimation the animation for the list sliding into view
	 * @param outAnimation the animation to help slide the list out of view.
	 */
	public void setListFlipperAnimation(Animation inAnimation, Animation outAnimation) {
		mConvListDialog.setListFlipperAnimation(inAnimation, outAnimation);
	}
	
	/**
	 * Sets the onclick listener for the list elements.
	 * @param listener the item click listener
	 */
	public void setItemOnClickListener(AdapterView.OnItemClickListener listener) {
		mConvListDialog.setListListener(listener);
	}
	
	/**
	 * Sets the onclick listener for the exit button.
	 * @param listener the button click listener
	 */
	public void setExitOnClickListener(View.OnClickListener listener) {
		mConvListDialog.setExitOnClickListener(listener);
	}
	
	/**
	 * Set the position of the phrase selected
	 * Used after the speaker selects a phrase
	 * @param position of selected phrase item
	 */
	public void setPhraseSelectPosition(int position) {
		mPhraseSelected = position;
	}
	
	/**
	 * Sets the phrase selected
	 * Used after the speaker selects a phrase
	 * @param phrase chosen by the user
	 */
	public void setPhraseSelected(String phrase) {
		// Only valid after startDrill, which creates mSelected_phrase; the index comes from
		// setPhraseSelectPosition.
		mSelected_phrase.set(mPhraseSelected, phrase);
		updateDialogInfo(mSelected_phrase, mFlipperIndex);
		mConvListDialog.setListItemIndex(mPhraseSelected, mFlipperIndex);
	}
	
	/**
	 * Returns the conversation object in the list at that position.
	 * @param position of target conversation phrase
	 * @return the conversation object in the list at that position.
	 */
	public ConversationJPN.ConversationJPNObject getConversationCode(int position) {
		return mConv_pattern.get(position);
	}
	
	/**
	 * Returns the main phrase of the conversation object in that position.
	 * @param position of target conversation phrase.
	 * @return the main phrase of the conversation object in that position.
	 */
	public String getMainValue(int position) {
		return mMain_list.get(position);
	}
	
	/**
	 * Returns the audio key to find the audio file.
	 * @param position of target conversation phrase.
	 * @return the audio key to find the audio file.
	 */
	public String getAudioKey(int position) {
		return mAudio_key.get(position);
	}
	
	/**
	 * Returns the gui mode.
	 * @return the gui mode.
	 */
	public int getMode() {
		return mMode;
	}
	
	/**
	 * Returns the audio of the conversation.
	 * @return true if has audio, false if not.
	 */
	public boolean hasAudio() {
		return mHasAudio;
	}
	
	/**
	 * Returns the distractors of the conversation.
	 * @return the distractors of the conversation.
	 */
	public ArrayList<String> getDistractorList() {
		return mDistractor_list;
	}
	
	/**
	 * Returns the resulting percentage of the quiz.
	 * @return the resulting percentage of the quiz.
	 */
	public int getResult() {
		return mResult;
	}
	
	/**
	 * Gather all the variables and names to be used in the conversation
	 * @param roomObj the room object
	 * @param code the conversation code
	 */
	private void gatherVariableNames(SurviveRoom.RoomObject roomObj, String code) {
		mSpeaker_map = new HashMap<String, String>();
		mName_map = new HashMap<String, String>();
		
		SQLiteDatabase db = CoreService.openDatabase(mActivity);

		// get conversation values
		SurviveConversationValue dbConvValue = new SurviveConversationValue(db);
		mConvValueObj = dbConvValue.getConversation(roomObj.level, roomObj.location, roomObj.code, code);
		
		// get person names
    	SurviveCharacterJPN dbCharacter = new SurviveCharacterJPN(db);
    	// personCode and personName are parallel lists; the count is taken from personCode. The
    	// stored "name" is a code later looked up in mName_map.
    	ArrayList<String> person_list = mConvValueObj.personCode;
    	ArrayList<String> name_list = mConvValueObj.personName;
    	int count = person_list.size();
    	for (int i = 0; i < count; i++) {
    		mSpeaker_map.put(person_list.get(i), name_list.get(i));
    		getMapPersonName(dbCharacter, name_list.get(i));
    	}
	
		db.close();
		gatherVariables(mConvValueObj);
	}
	
	/**
	 * Gather all the variables to be used in the conversation
	 * @param convValueObj the conversation values object
	 */
	private void gatherVariables(SurviveConversationValue.ConversationValueObject convValueObj) {
		mVariable_map = new HashMap<String, SurviveCharacterItemJPN.CharacterItemJPNObject>();
		mVariable_list = new ArrayList<String>();
		
		ArrayList<String> variable_list = convValueObj.variableCode;
		ArrayList<String> value_list = convValueObj.variableValue;
		
		SQLiteDatabase db = CoreService.openDatabase(mActivity);
		SurviveCharacterItemJPN dbItem = new SurviveCharacterItemJPN(db);
		
		int count = variable_list.size();
		for (int i = 0; i < count; i++) {
			// Brackets are added so the key matches the placeholder as written in phrase text, for
			// example code X becomes "[X]".
			String modVariable = "[" + variable_list.get(i) + "]";
			// update name list
			mVariable_list.add(modVariable);
			// update variables
			mVariable_map.put(modVariable, dbItem.getItem(value_list.get(i)));
		}
		
		db.close();
	}
	
	/**
	 * Store all the name versions of a person.
	 * @param dbCharacter the character table
	 * @param code the person code of the name
	 */
	private void getMapPersonName(SurviveCharacterJPN dbCharacter, String code) {
		// The user has no character row, so both the plain and the "_SELF" keys get the user name.
		if (code.equals("NAME_USER")) {
			mName_map.put(code, mUser);
			mName_map.put(code + "_SELF", mUser);
		} else {
			SurviveCharacterJPN.CharacterJPNObject characterObj = dbCharacter.getCharacter(code);
			// When no character row exists for the code, no name entry is stored for it.
			if (characterObj != null) {
	    		ArrayList<String> formal_name = characterObj.nameFormal;
	    		ArrayList<String> full_name = characterObj.nameFull;
				// The third entry of each name list is used.
				mName_map.put(code, formal_name.get(2));
				mName_map.put(code + "_SELF", full_name.get(2));
			}
		}
	}
	
	/**
	 * Creates a list of conversations to be used within the scripts
	 * @param user the name of the user
	 * @param convCode the conversation code to initialize
	 */
	private void initializeConversationPattern(String user, String convCode) {
		Logger.message("ConvPatternManager.initializeConvPattern: " + user);
		Logger.message("     code: " + convCode);
		
		SQLiteDatabase db = CoreService.openDatabase(mActivity);
		// get the phrase list from the conversation
		ConversationJPN dbConv = new ConversationJPN(db);
		mConv_pattern = dbConv.getConversation(convCode, "phraseOrder ASC");
		
		// find the user's score for that conversation
		ConversationScoreJPN dbScore = new ConversationScoreJPN(db);
		// A user's first visit stores a zero score, so endDrill always has a stored row to update.
		if (dbScore.alreadyInDatabase(user, convCode)) {
			mScoreObj = dbScore.getConversation(user, convCode);
		} else {
			mScoreObj = dbScore.createObject();
			mScoreObj.user = user;
			mScoreObj.conversation = convCode;
			mScoreObj.score = 0;
			dbScore.addItem(dbScore.convertObjectToArgs(mScoreObj));
			// Read back for the row's id, which endDrill updates by.
			mScoreObj = dbScore.getConversation(user, convCode);
		}
		
		db.close();

		// The order matters. The phrase types must be chosen before rows are built, the rows must
		// exist before rendering, and prepareScoreValues needs the phrase count that
		// createConversation produces.
		prepareConversationValues(mScoreObj);
		createConversationMap(mConv_pattern);
		createConversation();
		prepareScoreValues(mPhraseCount);
	}
	
	/** Select the level and the phrases to show depending on the score */ 
	public void prepareConversationValues(ConversationScoreJPN.ConversationScoreJPNObject scoreObj) {
		// Reads the field, not the parameter; both refer to the same object when called from
		// initializeConversationPattern.
		mInitialScore = mScoreObj.score;
		mPhraseCount = 0;
		
		// phrase types: 0 kanji, 1 yomi, 2 romaji, 3 raw, 4 english, 5 empty
		if (mInitialScore <= ConversationConstants.LEVEL1_MAX) {
			// level 1
			mLevel = mStrLevel + " 1";
			mMainType = ConversationConstants.TRANSLATION_TYPE;
			mSecondaryType = ConversationConstants.ROMAJI_TYPE;
			mDistractorType = ConversationConstants.ROMAJI_TYPE;
			mHasAudio = true;
		} else if (ConversationConstants.LEVEL1_MAX < mInitialScore && mInitialScore <= ConversationConstants.LEVEL2_MAX) {
			// level 2
			mLevel = mStrLevel + " 2";
			mMainType = ConversationConstants.ROMAJI_TYPE;
			mSecondaryType = ConversationConstants.TRANSLATION_TYPE;
			mDistractorType = ConversationConstants.YOMI_TYPE;
			mHasAudio = true;
		} else if (ConversationConstants.LEVEL2_MAX < mInitialScore && mInitialScore <= ConversationConstants.LEVEL3_MAX) {
			// level 3
			mLevel = mStrLevel + " 3";
			mMainType = ConversationConstants.KANJI_TYPE;
			mSecondaryType = ConversationConstants.TRANSLATION_TYPE;
			mDistractorType = ConversationConstants.YOMI_TYPE;
			mHasAudio = true;
		} else if (ConversationConstants.LEVEL3_MAX < mInitialScore && mInitialScore <= ConversationConstants.LEVEL4_MAX) {
			// level 4
			mLevel = mStrLevel + " 4";
			mMainType = ConversationConstants.TRANSLATION_TYPE;
			mSecondaryType = ConversationConstants.EMPTY_TYPE;
			mDistractorType = ConversationConstants.YOMI_TYPE;
			mHasAudio = true;
		} else {
			// level 5
			mLevel = mStrLevel + " 5";
			mMainType = ConversationConstants.TRANSLATION_TYPE;
			mSecondaryType = ConversationConstants.EMPTY_TYPE;
			mDistractorType = ConversationConstants.KANJI_TYPE;
			mHasAudio = true;
		}
	}
	
 	/**
	 * Creates a conversation map where all the conversation notes are organized
 	 * by speaker and conversation type. 
	 */
	private void createConversationMap(ArrayList<ConversationJPN.ConversationJPNObject> conv_list) {
		mAudio_key = new ArrayList<String>();
		mSpeaker_talking = new ArrayList<String>();
		mConv_map = new HashMap<Integer, String>();
		mPhrase_map = new HashMap<String, PhraseJPN.PhraseJPNObject>();
		// each item in the conv_map corresponding to the speakers in the same order
		mMain_list = new ArrayList<String>();
		mSecondary_list = new ArrayList<String>();
		
		mDistractor_list = new ArrayList<String>();
		mDistractor_map = new HashMap<String, String>();
		mDistractorAudio_map = new HashMap<String, String>();
		
		mAnswer_list = new ArrayList<String>();
		
		SQLiteDatabase db = CoreService.openDatabase(mActivity);
		PhraseJPN dbPhrase = new PhraseJPN(db);
		
		String phrase;
		String oldSpeaker = "";
		int phraseCount = 0;
		int count = mConv_pattern.size();
		Logger.message("     conv length: " + count);
		for (int i = 0; i < count; i++) {
			ConversationJPN.ConversationJPNObject convObj = mConv_pattern.get(i);
			String speaker = mSpeaker_map.get(convObj.person);

			// if the name of the speaker is not the same, update
			if (!oldSpeaker.equals(speaker)) {
				mSpeaker_talking.add(speaker);
				mConv_map.put(phraseCount++, speaker);
				oldSpeaker = speaker;
			}
			
			// phrase options 0 and 1 are spoken lines
			if (convObj.phraseOption == 0 || convObj.phraseOption == 1) {
				// The speaker is added for every row as well, so mSpeaker_talking.get(i) is the
				// speaker of row i in getPhraseValue.
				mSpeaker_talking.add(speaker);
				mConv_map.put(phraseCount++, convObj.phrase);
			}
			
			phrase = convObj.phrase;
			if (!mPhrase_map.containsKey(phrase)) {
				PhraseJPN.PhraseJPNObject phraseObj = dbPhrase.getPhrase(convObj.phrase);
				mPhrase_map.put(convObj.phrase, phraseObj);
			}
		}
		
		db.close();
	}
	
	/**
	 * Uses the speaker map, the conversation map and the phrase map 
	 * to create the conversation.
	 */
	private void createConversation() {
		// The keys were assigned 0..n-1 without gaps, so iterating by index visits every row in
		// order.
		int count = mConv_map.size();
		
		for (int i = 0; i < count; i++) {
			String convMapValue = mConv_map.get(i);
			
			// A row is a phrase row when its value is a loaded phrase key; any other value is
			// treated as a speaker name code.
			if (mPhrase_map.containsKey(convMapValue)) {
				mPhraseCount++;
				// conversation section for speaker talking
				PhraseJPN.PhraseJPNObject phraseObj = mPhrase_map.get(convMapValue);
				// set the main answer
				String main = getPhraseValue(phraseObj, i, mMainType);
				String secondary = getPhraseValue(phraseObj, i, mSecondaryType);
				String distractor = getPhraseValue(phraseObj, i, mDistractorType);
				String audioName = getPhraseValue(phraseObj, i, ConversationConstants.RAW_TYPE);
				
				mAudio_key.add(audioName);
				mMain_list.add(main);
				mSecondary_list.add(secondary);
				mDistractor_list.add(distractor);
				// The expected answer is the distractor-typed text, so a drill answer counts only
				// on an exact string match.
				mAnswer_list.add(distractor);
				
				// Keyed by text: repeated phrases collapse to one entry, and the audio of the last
				// one is kept.
				mDistractor_map.put(distractor, distractor);
				mDistractorAudio_map.put(distractor, audioName);
			} else {
				mAudio_key.add("");
				mMain_list.add(mName_map.get(convMapValue));
				// "speaker field" marks header rows; startDrill and scoreDrill rely on this exact
				// text to skip them.
				mSecondary_list.add("speaker field");
				mAnswer_list.add("speaker field");
			}
		}
	}
	
	/** Activate the scoring after creating the conversation */
	private void prepareScoreValues(int phraseCount) {
		// Fewer than two phrase rows earn 45 per hit and lose 25 per miss; otherwise 25 and 10.
		if (phraseCount < ConversationConstants.PHRASES_LOWER_BOUNDARY) {
			mCorrectPoints = ConversationConstants.POINTS_45;
			mMissedPoints = ConversationConstants.POINTS_25;
		} else if (phraseCount >= ConversationConstants.PHRASES_LOWER_BOUNDARY && phraseCount < ConversationConstants.PHRASES_UPPER_BOUNDARY) {
			mCorrectPoints = ConversationConstants.POINTS_25;
			mMissedPoints = ConversationConstants.POINTS_10;
		} else {
			mCorrectPoints = ConversationConstants.POINTS_25;
			mMissedPoints = ConversationConstants.POINTS_10;
		}
	}
	
	/**
	 * Returns the phrase value of the conversation pattern
	 * depending on the set type.
	 * @param phraseObj the phrase object that holds the values
	 * @param index the current phrase in the conversation
	 * @param type the phrase type to extract
	 * @return the phrase value of the conversation pattern.
	 */
	private String getPhraseValue( PhraseJPN.PhraseJPNObject phraseObj, int index, int type) {
		String value = "";
		
		switch (type) {
			case ConversationConstants.KANJI_TYPE:
				value = phraseObj.politeKanji;
				break;
			case ConversationConstants.YOMI_TYPE:
				value = phraseObj.politeYomi;
				break;
			case ConversationConstants.ROMAJI_TYPE:
				value = phraseObj.politeRomaji;
				break;
			case ConversationConstants.RAW_TYPE:
				value = phraseObj.politeRaw;
				break;
			case ConversationConstants.TRANSLATION_TYPE:
				value = phraseObj.english;
				break;
			case ConversationConstants.EMPTY_TYPE:
				// ignore - for sizing issue
				value = "empty phrase";
				break;
		}
		
		if (value.contains("[name]")) {
			value = replaceVariableName(mSpeaker_talking.get(index), value);
		}
		
		if (value.contains("[self]")) {
			value = replaceVariableSelf(mSpeaker_talking.get(index), value);
		}
		
		// Runs after the name tokens are replaced, with the same type, so the variable text uses
		// the same script as the phrase.
		return replaceVariables(value, type);
	}
	
	/**
	 * Replaces the name in the conversation phrase
	 * If the name is used for the other speaker
	 * @param name the speaker code
	 * @param phrase the phrase to update
	 * @return the phrase with the name replaced.
	 */
	private String replaceVariableName(String name, String phrase) {
		String value = mName_map.get(name);
		return value == null ? phrase : phrase.replace("[name]", value);
	}
	
	/**
	 * Replaces the self of the conversation phrase
	 * If the phrase includes a self reference
	 * @param name the speaker code
	 * @param phrase the phrase to update
	 * @return the phrase with the self reference replaced.
	 */
	private String replaceVariableSelf(String name, String phrase) {
		String value = mName_map.get(name + "_SELF");
		return value == null ? phrase : phrase.replace("[self]", value);
	}
	
	/**
	 * Replaces the first variable found in the given phrase
	 * with the item chosen at the beginning of the conversation.
	 * @param phrase the phrase to update
	 * @param type the phrase type
	 * @return the phrase with the variable replaced.
	 */
	private String replaceVariables(String phrase, int type) {
		// replace variables
		int count = mVariable_list.size();
		Logger.message("     count: " + count);
		String variable;
		for (int i = 0; i < count; i++) {
			variable = mVariable_list.get(i);
			if (!variable.equals("")) {
				if (phrase.contains(variable)) {
					Logger.message("          contains: true");
					if (mVariable_map.containsKey(variable)) {
						SurviveCharacterItemJPN.CharacterItemJPNObject itemObj = mVariable_map.get(variable);
						String value = getVariableValue(itemObj, type);
						// String.replace swaps every occurrence of this variable. The break means
						// only the first listed variable found in the phrase is substituted.
						phrase = phrase.replace(variable, value);
						break;
					}
				}
			}
		}
		
		return phrase;
	}
	
	/**
	 * Returns the name using the given type.
	 * Same type used for the phrase.
	 * @param itemObj the item object
	 * @param type the phrase type
	 * @return the name using the given type.
	 */
	private String getVariableValue(SurviveCharacterItemJPN.CharacterItemJPNObject itemObj, int type) {
		String value = "";
		
		switch (type) {
			case ConversationConstants.KANJI_TYPE:
				value = itemObj.jpnName.get(0);
				break;
			case ConversationConstants.YOMI_TYPE:
				value = itemObj.jpnName.get(1);
				break;
			case ConversationConstants.ROMAJI_TYPE:
				value = itemObj.jpnName.get(2);
				break;
			case ConversationConstants.RAW_TYPE:
				value = itemObj.jpnName.get(3);
				break;
			case ConversationConstants.TRANSLATION_TYPE:
				value = itemObj.engName;
				break;
			case ConversationConstants.EMPTY_TYPE:
				// Type 5 drops the variable text entirely.
				value = "";
				break;
		}
		
		return value;
	}
	
	/**
	 * Configures the dialog using the given lists and index of the flipper.
	 * @param secondary_list the secondary values of the list
	 * @param index the flipper index
	 */
	private void updateDialogInfo(ArrayList<String> secondary_list, int index) {
		// The main column is always mMain_list; only the second column changes between view and
		// drill.
		mConvListDialog.setListAdapter(new ConversationAdapter(mActivity, mMain_list, secondary_list, ConversationAdapter.MINOR_LEFT, true), index);
	}
	
	/** Shows the dialog. */
	public void showDialog() {
		mConvListDialog.show();
	}
	
	/** Activates the drill mode for the conversation */
	public void startDrill() {
		mFlipperIndex = 1;
		mMode = MODE_DRILL;
		mConvListDialog.setExit(mStrDone);
		mConvListDialog.setExitTag(DONE);
		
		mSelected_phrase = new ArrayList<String>();
		int count = mSecondary_list.size();
		String speaker;
		for (int i = 0; i < count; i++) {
			speaker = mSecondary_list.get(i);
			// Phrase rows start blank so they must be answered; header rows keep the marker so
			// scoring skips them.
			if (!speaker.equalsIgnoreCase("speaker field")) {
				mSelected_phrase.add("");
			} else {
				mSelected_phrase.add(speaker);
			}
		}
		mConvListDialog.showNextList();
		updateDialogInfo(mSelected_phrase, mFlipperIndex);
	}
	
	/**
	 * Ends the conversation and updates the score object.
	 */
	public void endDrill() {
		// get score totals
		int newScore = mInitialScore + scoreDrill();
		// A bad drill can make the sum negative; the stored score is floored at 0.
		if (newScore < 0) {
			mScoreObj.score = 0;
		} else {
			mScoreObj.score = newScore; 
		}
		
		// update the database object
		SQLiteDatabase db = CoreService.openDatabase(mActivity);
		ConversationScoreJPN dbScore = new ConversationScoreJPN(db);
		dbScore.updateItem(mScoreObj.id, dbScore.convertObjectToArgs(mScoreObj));
		db.close();
	}
	
	/**
	 * calculate the score of the drill.
	 * @return the score of the drill.
	 */
	private int scoreDrill() {
		int score = 0;
		int maxScore = 0;
		boolean perfectScore = true;
		
		// get score totals
		int count = mSelected_phrase.size();
		String answer;
		String selectedPhrase;
		for (int i = 0; i < count; i++) {
			answer = mAnswer_list.get(i);
			selectedPhrase = mSelected_phrase.get(i);
			if (!answer.equals("speaker field")) {
				maxScore += mCorrectPoints;
				if (answer.equals(selectedPhrase)) {
					score += mCorrectPoints;
				} else {
					score -= mMissedPoints;
					perfectScore = false;
				}
			}
		}
		
		
		// A perfect run adds a 50-point bonus. Example: four phrase rows at 25 give 100 + 50 =
		// 150. With no phrase rows the run also counts as perfect, so the division below only runs
		// when maxScore > 0.
		if (perfectScore) {
			score += 50;
			mResult = 100;
		} else {
			// Example: four rows with three hits and one miss give 75 - 10 = 65, and 65 * 100 /
			// 100 = 65. Misses can make this negative.
			mResult = score * 100 / maxScore;
		}
		
		return score;
	}
	
	/** Removes the dialog from view */
	public void cancelDialog() {
		mConvListDialog.cancel();
	}
	
}
