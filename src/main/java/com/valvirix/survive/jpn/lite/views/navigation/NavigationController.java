/*
 * Runs the navigation screen of a room-based Japanese learning game. It binds a core service,
 * restores first-time flags from shared preferences, and then shows the current room's title,
 * description, direction buttons and action list. A direction click resolves a room code through
 * updateLocationInfo, which does one of three things: it moves to a real room (possibly redirected
 * by a status matrix), it starts a chapter-end page rotation, or it marks a mini-game to launch
 * once the next message dialog closes. An action click opens a spell-out, inventory or
 * conversation dialog. Each dialog's exit handler scores the result through ResponseAssistant,
 * shows chained message dialogs, and moves to the room the response names. mMessageFlag and
 * mRotateFlag are set before a dialog or rotation starts, and are read later by closeMessageDialog
 * and onRotatePageAnimationEnd.
 */
package com.valvirix.survive.jpn.lite.views.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Toast;

import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.activity.wrapper.Wrapper;
import com.valvirix.library.animation.FlingAnimation;
import com.valvirix.library.animation.RotatePageAnimation;
import com.valvirix.library.database.jpn.word.JpnWord;
import com.valvirix.library.database.survive.actions.SurviveActionsJPN;
import com.valvirix.library.database.survive.inventory.InventoryObject;
import com.valvirix.library.database.survive.room.SurviveResponse;
import com.valvirix.library.database.survive.room.SurviveRoom;
import com.valvirix.library.database.survive.user.SpelloutScoreJPN;
import com.valvirix.library.helper.AudioHelper;
import com.valvirix.library.helper.Logger;
import com.valvirix.library.helper.PreferenceHelper;
import com.valvirix.library.survive.jpn.DefaultConstants;
import com.valvirix.library.survive.jpn.IntentConstants;
import com.valvirix.library.survive.jpn.core.assistant.StorylineAssistant;
import com.valvirix.library.survive.jpn.core.manager.MessageManager;
import com.valvirix.library.survive.jpn.views.kana.matching.KanaMatchingActivity;
import com.valvirix.library.survive.jpn.views.vocab.gallery.VocabGalleryActivity;
import com.valvirix.library.survive.jpn.views.vocab.spellout.VocabSpelloutActivity;
import com.valvirix.survive.jpn.lite.ConversationAudio;
import com.valvirix.survive.jpn.lite.R;
import com.valvirix.survive.jpn.lite.SurviveJPNLite;
import com.valvirix.survive.jpn.lite.UserValues;
import com.valvirix.survive.jpn.lite.manager.ConversationListManager;
import com.valvirix.survive.jpn.lite.manager.ConversationPatternManager;
import com.valvirix.survive.jpn.lite.manager.InventoryManager;
import com.valvirix.survive.jpn.lite.manager.NameInputManager;
import com.valvirix.survive.jpn.lite.manager.PhraseSelectManager;
import com.valvirix.survive.jpn.lite.manager.QuestionListManager;
import com.valvirix.survive.jpn.lite.manager.SpelloutDialogManager;
import com.valvirix.survive.jpn.lite.service.CoreService;
import com.valvirix.survive.jpn.lite.service.assistant.MatrixAssistant;
import com.valvirix.survive.jpn.lite.service.assistant.ResponseAssistant;
import com.valvirix.survive.jpn.lite.views.apprentice.ApprenticeActivity;
import com.valvirix.survive.jpn.lite.views.kana.info.KanaInfoActivity;
import com.valvirix.survive.jpn.lite.views.tab.character.CharacterActivity;
import com.valvirix.survive.jpn.lite.views.tab.inventory.InventoryActivity;
import com.valvirix.survive.jpn.lite.views.tab.task.TaskActivity;
import com.valvirix.survive.jpn.lite.views.transition.TransitionActivity;

import java.util.ArrayList;

public class NavigationController extends Controller{
	/**
	 * Values for mMessageFlag. closeMessageDialog switches on them to decide what follows the
	 * dialog being closed. The three first-time values fall to its default branch, so closing a
	 * tutorial chains nothing.
	 */
	private static final int MSG_NAV_FIRST			= 0;
	private static final int MSG_SPELLOUT_FIRST		= 1;
	private static final int MSG_INVENTORY_FIRST	= 2;
	private static final int MSG_RESPONSE			= 3;
	private static final int MSG_INVENTORY			= 4;
	private static final int MSG_TODO				= 5;
	private static final int MSG_VOCAB_GALLERY		= 6;
	private static final int MSG_MATCHING_KANA		= 7;
	private static final int MSG_VOCAB_SPELLOUT		= 8;

	/**
	 * Values for mRotateFlag. onRotatePageAnimationEnd reads them to choose which activity to
	 * start after the rotate-out animation.
	 */
	private static final int ROTATE_PLATFORM		= 0;
	private static final int ROTATE_MATCHING_KANA	= 1;
	private static final int ROTATE_VOCAB_GALLERY	= 2;
	private static final int ROTATE_VOCAB_SPELLOUT	= 3;
	private NavigationActivity mActivity;
	private NavigationWrapper mWrapper;
	private CoreService mCoreService;

	/**
	 * Current player name, read from preferences and replaced by closeNameInputDialog. It is
	 * passed to the service, managers and assistants as the key for per-user records.
	 */
	private String mUser;
	/**
	 * False when the current room has no actions and the list holds only the placeholder row.
	 * onActionItemClick then shows a toast instead of indexing the room's action list.
	 */
	private boolean mHasAction;
	/**
	 * Set only for an INVENTORY reaction. It makes onSpelloutExitClick score through
	 * responseInventory with the chosen item instead of through responseSpellout.
	 */
	private boolean mUsingInventory;
	/**
	 * Each first-time flag mirrors a preference that defaults to true and is written false the
	 * first time its tutorial message is shown, so each tutorial appears once for a given
	 * preferences file.
	 */
	private boolean mFirstName;
	private boolean mFirstTimeNav;
	private boolean mFirstTimeSpellout;
	private boolean mFirstTimeInventory;
	private boolean mFirstTimeConvList;
	private int mMessageFlag;

	/**
	 * Room currently shown. Its direction, action and reaction lists are indexed directly by the
	 * click handlers, so they must stay in step with what the wrapper displays.
	 */
	private SurviveRoom.RoomObject mRoomObj;
	/**
	 * Chapter-end room kept for goToTransition, which still needs its name and description after
	 * changeLocation has already moved mRoomObj to the next chapter.
	 */
	private SurviveRoom.RoomObject mLastRoomObj;
	/**
	 * Action chosen in the room list. Its code forms the middle part of every response code.
	 */
	private SurviveActionsJPN.ActionJPNObject mActionObj;

	/**
	 * Code picked in the conversation list, appended as the last part of the response code in
	 * responseConversation.
	 */
	private String mConversationCode;
	private String mReactionType;
	private String mMsgNoAction;
	private String mStrNoAction;
	private String mStrPerfectScore;
	private String mStrSuccess;
	private String mStrTryAgain;
	private String mStrInventoryUpdate;
	private String mStrTaskUpdate;
	/**
	 * Follow-up texts taken from response result indexes 2 and 3. An empty string means
	 * closeMessageDialog skips that follow-up dialog.
	 */
	private String mMsgAddInventory;
	private String mMsgAddTodo;

	private int mRotateFlag;
	private RotatePageAnimation mRotateAnimation;

	/**
	 * Item picked in the inventory dialog. onActionItemClick resets it to null on each action
	 * click, so an item from an earlier action is never reused.
	 */
	private InventoryObject mSelectedInventoryObj;


	private MessageManager mMngMessage;
	private SpelloutDialogManager mMngSpellout;
	private InventoryManager mMngInventory;
	private ConversationListManager mMngConvList;
	private NameInputManager mMngNameInput;
	private ConversationPatternManager mMngConvPattern;
	private PhraseSelectManager mMngPhraseSelect;
	private QuestionListManager mMngQuestionList;

	private SpelloutScoreJPN.SpelloutJPNObject mSpelloutObj;
	
	/**
	 * Expects a NavigationActivity and a NavigationWrapper, since both are cast without a check.
	 * The constructor sets up the butler with its database name and preferences file, creates the
	 * chef, and fixes the async id that asyncComplete reads.
	 */
	public NavigationController(Activity activity, Wrapper wrapper){
		super(activity, wrapper);
		mActivity = (NavigationActivity)activity;
		mWrapper = (NavigationWrapper)wrapper;
		mButler = new NavigationButler(this);
		mButler.setDBName("com.valvirix.survive.jpn.lite");
		mButler.initPreference(mActivity, "com_valvirix_survive_jpn_lite");
		mChef = new NavigationChef(this);
		mAsyncId = 20120000;

		
	}

	@Override
	public void restoreInstanceData(Bundle savedInstanceState) {
		
	}
	
	@Override
	public void restorePreferences() {
		// Missing keys default to "default_user" and to true for every first-time flag, so a fresh
		// install sees the name prompt and each tutorial.
		SharedPreferences pref = mButler.getSharedPreference();
		mUser 					= pref.getString("user", "default_user");
		mFirstName				= pref.getBoolean("first_time_change_name", true);		
		mFirstTimeNav			= pref.getBoolean("first_time_navigation", true);		
		mFirstTimeSpellout		= pref.getBoolean("first_time_spellout_dialog", true);		
		mFirstTimeInventory		= pref.getBoolean("first_time_inventory_dialog", true);		
		mFirstTimeConvList		= pref.getBoolean("first_time_conv_list_dialog", true);	
		
		// initializeActivity needs the bound service, so setup continues from coreServiceBound
		// rather than here.
		getButler().bindCoreService(mActivity);	
	}

	/**
	 * The preference is written false as soon as the empty name dialog is shown, not when a name
	 * is accepted. closeNameInputDialog carries setup forward.
	 */
	private void initializeNameInput(){
		initializeNameInputManager();
		mMngNameInput.showDialog("");
		mFirstName = false;
		PreferenceHelper.updatePreference(mButler.getSharedPreference(), "first_time_change_name", false);
	}

	/**
	 * The flag is set before the dialog is shown so that closing it reaches closeMessageDialog's
	 * default branch. initializeActivity then runs, so the room is filled in behind the tutorial.
	 */
	private void initializeFirstMessage(){
		mMessageFlag = MSG_NAV_FIRST;
		initializeMessengerManager();
        mMngMessage.setBackground(DefaultConstants.DEFAULT_RESID_MESSAGE);
		mMngMessage.showDialog(StorylineAssistant.messageNavigationScreen(mActivity));
		mFirstTimeNav = false;
		PreferenceHelper.updatePreference(mButler.getSharedPreference(), "first_time_navigation", false);			
	
		initializeActivity();
	}

	@Override
	public void saveInstanceData() {

	}

	@Override
	public void savePreferences() {		
		
	}

	@Override
	public void shutdown(){
		// The service is unbound before the base shutdown runs, while the activity reference is
		// still usable.
		getButler().doUnbindCoreService(mActivity);
		super.shutdown();		
	}

	@Override
	public Context getContext() {
		return mWrapper.getContext();
	}

	private NavigationChef getChef() {
		return (NavigationChef) mChef;
	}

	private NavigationButler getButler() {
		return (NavigationButler) mButler;
	}

	/**
	 * Caches display strings and takes the bound service. It seeds the service with the level and
	 * location saved for mUser, wires the wrapper listeners, and then shows the saved room. It
	 * must not run before coreServiceBound reports success, because it reads getCoreService at
	 * once.
	 */
	@Override
	public void initializeActivity() {
		Logger.message("NavController.initializeActivity");
		mStrNoAction		= mActivity.getString(R.string.scr_no_action);
		mMsgNoAction		= mActivity.getString(R.string.msg_no_action);
		mStrPerfectScore	= mActivity.getString(R.string.scr_perfect_score);
		mStrSuccess			= mActivity.getString(R.string.scr_success);
		mStrTryAgain		= mActivity.getString(R.string.scr_try_again);
		mStrInventoryUpdate	= mActivity.getString(R.string.scr_inventory_update);
		mStrTaskUpdate		= mActivity.getString(R.string.scr_task_update);
		
		mCoreService = getButler().getCoreService();
		// The saved level and location are set before updateLocationInfo does any room lookup
		// below.
		mCoreService.setDungeonLevel(mCoreService.getSurviveLocationObject(mUser).level, mCoreService.getSurviveLocationObject(mUser).location);
		mRotateAnimation = new RotatePageAnimation();
		initializeViews();
		// The saved room code is resolved like any direction click, so a status check or a chapter
		// end applies here too.
		updateLocationInfo(mCoreService.getSurviveLocationObject(mUser).roomCode);
	}

	/**
	 * Each initializer discards the previous manager and builds a fresh one with the butler's
	 * listeners. Every dialog therefore opens with clean state, and callbacks always reach the
	 * newest instance.
	 */
	private void initializeNameInputManager(){
		mMngNameInput = null;
		mMngNameInput = new NameInputManager(mActivity);
		mMngNameInput.setExitOnClickListener(getButler().getDiaNameInputOnClickListener());
	}

	private void initializeMessengerManager(){
		mMngMessage = null;
		mMngMessage = new MessageManager(mActivity);
		mMngMessage.setExitOnClickListener(getButler().getDiaMessageOnClickListener());		
	}

	private void initializeSpelloutManager(){
		mMngSpellout = null;
		mMngSpellout = new SpelloutDialogManager(mActivity);
		mMngSpellout.setLevelOnClickListener(getButler().getSpelloutLevelOnClickListener());
		mMngSpellout.setExitOnClickListener(getButler().getSpelloutExitOnClickListener());		
	}

	private void initializeInventoryManager(){
		mMngInventory = null;
		mMngInventory  = new InventoryManager(mActivity, mCoreService, mUser);
		mMngInventory.setItemOnClickListener(getButler().getInventoryOnItemClickListener());
		mMngInventory.setExitOnClickListener(getButler().getInventoryExitOnClickListener());
		// initializeDialog runs after the listeners are set so the dialog is built with them in
		// place.
		mMngInventory.initializeDialog();	
	}

	private void initializeConversationListManager(){
		mMngConvList = null;
		mMngConvList = new ConversationListManager(mActivity);
		mMngConvList.setItemOnClickListener(getButler().getConversationListOnItemClickListener());
		mMngConvList.setExitOnClickListener(getButler().getConversationListExitOnClickListener());
		// The list is built from mRoomObj, so it reflects the room current when the action was
		// clicked.
		mMngConvList.initializeDialog(mRoomObj);	
	}

	private void initializeConversationPatternManager(String name, String code){
		mMngConvPattern = null;
		mMngConvPattern = new ConversationPatternManager(mActivity);
		// Lists in the pattern dialog slide in from the right and out to the left.
		mMngConvPattern.setListFlipperAnimation(FlingAnimation.inFromRightAnimation(), FlingAnimation.outToLeftAnimation());
		mMngConvPattern.setItemOnClickListener(getButler().getConversationPatternOnItemClickListener());
		mMngConvPattern.setExitOnClickListener(getButler().getConversationPatternExitOnClickListener());	
		mMngConvPattern.initializeDialog(mUser, mRoomObj, name, code);
	}

	private void initializePhraseSelectManager(){
		mMngPhraseSelect = null;
		mMngPhraseSelect = new PhraseSelectManager(mActivity);
		mMngPhraseSelect.setItemOnClickListener(getButler().getPhraseSelectOnItemClickListener());
		mMngPhraseSelect.setExitOnClickListener(getButler().getPhraseSelectExitOnClickListener());	
	}
	
	/**
	 * Unlike the other initializers, this one does not null the field first. It still replaces the
	 * manager on each call.
	 */
	private void initializeQuestionListManager(String conversationCode){
		mMngQuestionList = new QuestionListManager(mActivity, mUser);
		mMngQuestionList.setExitOnClickListener(getButler().getQuestionExitOnClickListener());
		mMngQuestionList.initializeDialog(conversationCode);				
	}

	@Override
	protected void initializeViews() {
		Logger.message("NavController.initializeViews");
		mWrapper.setOption1ClickListener(getButler().getOption1OnClickListener());
		mWrapper.setNavigationClickListener(getButler().getNavigationOnClickListener());			
		mWrapper.setActionListItemOnItemClick(getButler().getActionOnItemClickListener());
	}

	/**
	 * The parent view is made visible first because onRotatePageAnimationEnd hides it. start and
	 * end are angles passed straight to RotatePageAnimation; every caller here uses 0 to 90 with
	 * rotateOut true.
	 */
	public void rotatePage(int start, int end, boolean rotateOut, Animation.AnimationListener listener){
		mWrapper.getParentView().setVisibility(View.VISIBLE);		
		mWrapper.startParentAnimation(mRotateAnimation.rotateAnimation(mWrapper.getParentView(), start, end, rotateOut, listener));		
	}

	/**
	 * The switch has only a default case, so no async id triggers any work here.
	 */
	@Override
	public void asyncComplete(boolean isComplete) {
		int id = -1;
		id = mAsyncId;

		switch(id){
		default:
			break;
		}
	}

	/**
	 * Resolves a room code and updates the screen. When the service finds no room, the code may
	 * name a mini-game; only mMessageFlag is set, and closeMessageDialog starts the rotation and
	 * launch after the current message closes. A real room either ends the chapter or becomes the
	 * current room after its status check.
	 */
	private void updateLocationInfo(String roomCode){
		Logger.message("NavController.updateLocationInfo: " + roomCode);
		SurviveRoom.RoomObject roomObj = mCoreService.getNextRoom(roomCode);

		if(roomObj==null){
			// Matching is case-insensitive, so "vocab_gallery" selects the gallery as well.
			if(roomCode.equalsIgnoreCase("GAME_MATCHING_KANA")){
				mMessageFlag = MSG_MATCHING_KANA;
			}else if(roomCode.equalsIgnoreCase("VOCAB_GALLERY")){
				mMessageFlag = MSG_VOCAB_GALLERY;
			}else if(roomCode.equalsIgnoreCase("GAME_VOCAB_SPELLOUT")){
				mMessageFlag = MSG_VOCAB_SPELLOUT;
			}else if(roomCode.equalsIgnoreCase("TRAIN_PLATFORM")){
				Logger.message("     start train platform");
				Logger.message("          item: " + mSelectedInventoryObj.name);
			}
		}else{
			Logger.message("     roomObj not null");
			if(roomObj.code.equalsIgnoreCase("CHAPTER_END")){
				Logger.message("     chapter ends");
				// The end room is kept, after its status check, for the transition screen. The
				// location then moves to the next chapter's start, and the rotation opens the
				// transition once it finishes.
				mLastRoomObj = checkRoomStatus(roomObj);
				changeLocation(roomObj);
				mRotateFlag = ROTATE_PLATFORM;
				rotatePage(0, 90, true, getButler().getRotatePageAnimationListener()); // rotate the panels			
			}else{
				SurviveRoom.RoomObject checkedRoomObj = checkRoomStatus(roomObj);

				// A status check that resolves to no room leaves the current room and screen
				// unchanged.
				if(checkedRoomObj==null){

				}else{
					mRoomObj = checkedRoomObj;
					Logger.message("     official room: " + mRoomObj.code);
					mWrapper.setTitleText(mRoomObj.name);
					mWrapper.setInfoText(mRoomObj.description);	

					updateNavigationButtons();
					updateActionList();
					// Only a room that is actually shown is saved as the player's location.
					mCoreService.saveSurviveLocation(mRoomObj);
				}				
			}
		}
	}

	/**
	 * Maps a chapter end to the next chapter's start room. Level 0 always maps to level 1 and its
	 * fixed start room. For a higher level, the start room is chosen only when the location
	 * matches that start location case-insensitively; otherwise level 0, an empty location and an
	 * empty room code go to the service. The chosen room is status-checked, shown and saved, as in
	 * updateLocationInfo.
	 */
	private void changeLocation(SurviveRoom.RoomObject roomObj){
		int level = roomObj.level;
		int newLevel = 0;
		String location = roomObj.location;
		String newLocation = "";
		String nextRoom = "";
		if(level==0){
			newLevel = 1;
			newLocation = "Narita";
			nextRoom = "JR_NARITA_X";
		}else{
			if(location.equalsIgnoreCase("Narita")){
				newLevel = 1;
				newLocation = "Narita";
				nextRoom = "JR_NARITA_X";
			}
		}
		mCoreService.setDungeonLevel(newLevel, newLocation);
		SurviveRoom.RoomObject nextRoomObj = mCoreService.getNextRoom(nextRoom);
		mRoomObj = checkRoomStatus(nextRoomObj);
		mWrapper.setTitleText(mRoomObj.name);
		mWrapper.setInfoText(mRoomObj.description);	

		updateNavigationButtons();
		updateActionList();
		mCoreService.saveSurviveLocation(mRoomObj);
	}

	/**
	 * When statusCheck is set, MatrixAssistant picks a room code from the user's progress for this
	 * room, and the service resolves that code. The result can be null, and callers must allow for
	 * it. Rooms without the flag are returned as given.
	 */
	private SurviveRoom.RoomObject checkRoomStatus(SurviveRoom.RoomObject roomObj){
		Logger.message("NavController.checkRoomStatus: " + roomObj.statusCheck);
		if(roomObj.statusCheck){
			return mCoreService.getNextRoom(MatrixAssistant.openStatusMatrix(mActivity, mUser, roomObj));
		}else{
			return roomObj;
		}
	}


	private void updateNavigationButtons(){
		// onNavigationClick later reads this same direction list by button tag, so its order fixes
		// which button leads where.
		mWrapper.setNavigationButtonValues(mRoomObj.direction);	
	}


	/**
	 * Converts the room's action codes to display text. An empty result gets one placeholder row
	 * and clears mHasAction, so the list is never empty. Otherwise a row position is also the
	 * index into mRoomObj.action and mRoomObj.reaction.
	 */
	private void updateActionList(){
		mHasAction = true;
		ArrayList<String> action_list = mCoreService.convertActionCodeToAction(mRoomObj.action);
		if(action_list.size()==0){
			action_list.add(mStrNoAction);	
			mHasAction = false;
		}
		mWrapper.setActionListItemAdapter(getChef().getActions(action_list));					
	}

	protected void onOption1Click(View v) {
		// Tags 0 to 3 select the apprentice, mission, inventory and notebook screens. Any other
		// tag does nothing.
		int id = (Integer) v.getTag();
		switch(id){
		case 0: //APPRENTICE
			goToApprenticeRoom();
			break;
		case 1: //MISSION
			goToMission();
			break;
		case 2: // INVENTORY
			goToInventory();
			break;
		case 3: // NOTEBOOK
			goToNotebook();
			break;
		}		
	}

	protected void onNavigationClick(View v) {
		Logger.message("NavController.onNavClick: ");
		// Tags 0 to 3 index the room's direction list. Any other tag passes an empty code to
		// updateLocationInfo.
		int id = (Integer) v.getTag();
		String roomCode = "";
		switch(id){
		case 0:
			roomCode = mRoomObj.direction.get(0);
			break;
		case 1:
			roomCode = mRoomObj.direction.get(1);
			break;
		case 2:
			roomCode = mRoomObj.direction.get(2);
			break;
		case 3:
			roomCode = mRoomObj.direction.get(3);
			break;
		}		
		

		updateLocationInfo(roomCode);		
	}

	protected void onActionItemClick(AdapterView<?> adp, View view, int position) {
		if(mHasAction){
			// Action and reaction lists are parallel, so the same position picks both. The
			// selection state is reset before dispatch, and an unrecognised reaction type does
			// nothing.
			mActionObj = mCoreService.getActionObject(mRoomObj.action.get(position));
			mReactionType = mRoomObj.reaction.get(position);
			mSelectedInventoryObj = null;
			mUsingInventory = false;

			if(mReactionType.equalsIgnoreCase("SPELLOUT")){
				actionSpellout();
			}else if(mReactionType.equalsIgnoreCase("PURCHASE")){
				actionPurchase();
			}else if(mReactionType.equalsIgnoreCase("INVENTORY")){
				mUsingInventory = true;
				actionInventory();
			}else if(mReactionType.equalsIgnoreCase("CONVERSATION")){
				actionConversation();
			}else if(mReactionType.equalsIgnoreCase("JOB")){
				actionJob();
			}		
		}else{
			showToastMessage(mMsgNoAction, Toast.LENGTH_SHORT);
		}		
	}

	/**
	 * Loads the user's spell-out record and the word for the action's kanji and reading. The
	 * database is opened only for prepareValues and closed right after. On the first use a
	 * tutorial message follows the dialog and word audio is skipped; after that the audio plays
	 * when the dialog opens.
	 */
	private void actionSpellout(){	
		mSpelloutObj = mCoreService.getSpelloutRecord(mUser, mActionObj);
		JpnWord.JapaneseWordObject wordObj = mCoreService.getJapaneseWord(mUser, mActionObj.kanji, mActionObj.yomi);
		
		initializeSpelloutManager();
		mMngSpellout.prepareValues(getButler().openDatabase(mActivity), wordObj, mSpelloutObj);
		getButler().closeDatabase();	
		mMngSpellout.showDialog();
		if(mFirstTimeSpellout){
			mMessageFlag = MSG_SPELLOUT_FIRST;
			initializeMessengerManager();
	        mMngMessage.setBackground(DefaultConstants.DEFAULT_RESID_MESSAGE);
			mMngMessage.showDialog(StorylineAssistant.messageSpelloutDialog(mActivity));
			PreferenceHelper.updatePreference(mButler.getSharedPreference(), "first_time_spellout_dialog", false);
			mFirstTimeSpellout = false;			
		}else{
			mMngSpellout.playWordAudio();
		}
	}
	
	private void actionPurchase(){
		Logger.message("NavController.actionPurchase");
		showToastMessage("Buy action is currently disabled", Toast.LENGTH_LONG);
	}

	private void actionJob(){
		Logger.message("NavController.actionJob");
		showToastMessage("Ask action is currently disabled", Toast.LENGTH_LONG);
	}

	/**
	 * Picking an item closes this dialog and opens a spell-out for the same action.
	 * mUsingInventory, set by the caller, routes that spell-out's exit to responseInventory.
	 */
	private void actionInventory(){
		initializeInventoryManager();
		mMngInventory.showDialog();
		if(mFirstTimeInventory){
			mMessageFlag = MSG_INVENTORY_FIRST;
			initializeMessengerManager();
	        mMngMessage.setBackground(DefaultConstants.DEFAULT_RESID_MESSAGE);
			mMngMessage.showDialog(StorylineAssistant.messageInventoryDialog(mActivity));
			PreferenceHelper.updatePreference(mButler.getSharedPreference(), "first_time_inventory_dialog", false);
			mFirstTimeInventory = false;			
		}
	}
	
	/**
	 * The first-time flag is shared with conversationPattern, so its tutorial shows at whichever
	 * of the two dialogs opens first. The flag value used falls to closeMessageDialog's default
	 * branch.
	 */
	private void actionConversation(){
		initializeConversationListManager();	
		mMngConvList.showDialog();		
		if(mFirstTimeConvList){
			mMessageFlag = MSG_INVENTORY_FIRST;
			initializeMessengerManager();
	        mMngMessage.setBackground(DefaultConstants.DEFAULT_RESID_MESSAGE);
			mMngMessage.showDialog(StorylineAssistant.messageConversationListDialog(mActivity));
			PreferenceHelper.updatePreference(mButler.getSharedPreference(), "first_time_conv_list_dialog", false);
			mFirstTimeConvList = false;			
		}
	}



	public void onSpelloutLevelClick(View view) {

	}

	public void onSpelloutExitClick(View view) {
		// The result is read before cancelDialog, while the spell-out manager still holds it.
		if(mUsingInventory){
			responseInventory(mMngSpellout.getResult(), mSelectedInventoryObj);
		}else{
			responseSpellout(mMngSpellout.getResult());
		}
		mMngSpellout.cancelDialog();
	}

	public void onInventoryExitClick(View view) {		
		mMngInventory.cancelDialog();	
	}

	protected void onInventoryItemClick(AdapterView<?> adp, View view, int position) {
		// Type "Gear", matched case-insensitively, reads from the gear list. Any other type reads
		// from the general inventory, at the same position.
		if(mMngInventory.getInventoryType().equalsIgnoreCase("Gear")){
			mSelectedInventoryObj = mMngInventory.getGearItem(position);
		}else{
			mSelectedInventoryObj = mMngInventory.getInventoryItem(position);
		}
		
		// mActionObj is still the inventory action, so the spell-out that follows scores against
		// it along with the chosen item.
		mMngInventory.cancelDialog();
		actionSpellout();
	}

	public void onConversationListExitClick(View view) {		
		mMngConvList.cancelDialog();	
	}

	protected void onConversationListItemClick(AdapterView<?> adp, View view, int position) {
		Logger.message("NavController.onConversationListItemClick: " + position);
		Logger.message("     code: " + mMngConvList.getConversationCode(position));
		// Codes containing "QUESTIONS" open a question list. Every other code opens the pattern
		// drill, with the name and code at the same position.
		mConversationCode = mMngConvList.getConversationCode(position);
		mMngConvList.cancelDialog();
		if(mConversationCode.contains("QUESTIONS")){
			initializeQuestionListManager(mConversationCode);
			mMngQuestionList.showDialog();			
		}else{
			conversationPattern(mMngConvList.getConversation(position), mMngConvList.getConversationCode(position));
		}
		
	}

	private void conversationPattern(String name, String conversationCode){
		initializeConversationPatternManager(name, conversationCode);	
		mMngConvPattern.showDialog();		
		if(mFirstTimeConvList){
			mMessageFlag = MSG_INVENTORY_FIRST;
			initializeMessengerManager();
	        mMngMessage.setBackground(DefaultConstants.DEFAULT_RESID_MESSAGE);
			mMngMessage.showDialog(StorylineAssistant.messageConversationListDialog(mActivity));
			PreferenceHelper.updatePreference(mButler.getSharedPreference(), "first_time_conv_list_dialog", false);
			mFirstTimeConvList = false;			
		}
	}

	public void onConversationPatternExitClick(View view) {
		// Tag 0 starts the drill. Tag 1 ends it, scores the result and closes the dialog. Other
		// tags are ignored.
		int tag = (Integer) view.getTag();
		if(tag==0){
			mMngConvPattern.startDrill();	
		}else if(tag==1){	
			mMngConvPattern.endDrill();
			responseConversation(mMngConvPattern.getResult());
			mMngConvPattern.cancelDialog();	
		}
		
	}

	protected void onConversationPatternItemClick(AdapterView<?> adp, View view, int position) {

		// In mode 0 a row only plays its audio. In other modes a row with a non-empty key opens
		// the phrase choice for that row; rows with an empty key do nothing.
		String key =  mMngConvPattern.getAudioKey(position);
		int audioId = ConversationAudio.getSimpleIntroductionAudio(key);
		if(mMngConvPattern.getMode()==0){
			playConversationAudio(key, audioId);	
		}else{
			if(!key.equals("")){
				// The position is stored so onPhraseSelectItemClick can put the chosen phrase back
				// on this row.
				mMngConvPattern.setPhraseSelectPosition(position);
				initializePhraseSelectManager();
				mMngPhraseSelect.initializeDialog(mMngConvPattern.getMainValue(position), mMngConvPattern.getDistractorList());
				mMngPhraseSelect.showDialog();
				mMngConvPattern.hasAudio();
			}
		}
		

	}

	/**
	 * An id of -1 means no audio for the key. The toast appears only for a non-empty key, so blank
	 * rows stay silent.
	 */
	private void playConversationAudio(String key, int audioId){		
		if(audioId!=-1){
			AudioHelper.playAudioFile(mActivity, audioId);
		}else{
			if(!key.equals("")){
				showToastMessage(mActivity.getString(R.string.scr_no_audio), Toast.LENGTH_SHORT);	
			}
		}
	}

	public void onQuestionExitClick(View view) {
		// The message is read before cancelDialog. The follow-up fields are cleared so that
		// closing the task update, flagged as a response, chains no inventory or task dialog.
		String msg = mMngQuestionList.getMessage();
		mMngQuestionList.cancelDialog();
		if(!msg.equals("")){
			mMsgAddInventory = "";
			mMsgAddTodo = "";
			mMessageFlag = MSG_RESPONSE;
			initializeMessengerManager();
			mMngMessage.setBackground(DefaultConstants.DEFAULT_RESID_RESPONSE);
			mMngMessage.showDialog(mStrTaskUpdate, msg);
		}		
	}

	public void onPhraseSelectExitClick(View view) {	
		mMngPhraseSelect.cancelDialog();	
	}

	protected void onPhraseSelectItemClick(AdapterView<?> adp, View view, int position) {
		// The chosen phrase goes back to the pattern manager for the row stored earlier, and then
		// the chooser closes.
		String phrase = mMngPhraseSelect.getPhrase(position);
		mMngConvPattern.setPhraseSelected(phrase);
		mMngPhraseSelect.cancelDialog();
		
	}


	/**
	 * Builds the response code from the room and action codes; for example, room "A" and action
	 * "B" give "A_B". A score of 100 is perfect and 50 to 99 is a success; both keep the follow-up
	 * texts. Any other score is shown as try again, with the follow-ups cleared. Result index 0 is
	 * the message and index 1 is the next room code.
	 */
	private void responseSpellout(int result){
		String responseCode = mRoomObj.code + "_" + mActionObj.code;
		SurviveResponse.ResponseObject responseObj = ResponseAssistant.getResponse(mActivity, responseCode, result, mRoomObj);
		String[] response_result = ResponseAssistant.getResponseResult(mActivity, mUser, responseObj, result);
		String dialogTitle;

		mMessageFlag = MSG_RESPONSE;
		initializeMessengerManager();
		mMngMessage.setBackground(DefaultConstants.DEFAULT_RESID_RESPONSE);
		
		if(result==100){
			dialogTitle = mStrPerfectScore;	
			responsePassed(response_result);
		}else{
			if(result<100 && result>=50){
				dialogTitle = mStrSuccess;
				responsePassed(response_result);
			}else{
				mMsgAddInventory = "";
				mMsgAddTodo = "";
				dialogTitle = mStrTryAgain;
			}
		}
		mMngMessage.showDialog(dialogTitle, response_result[0]);
		// This runs after mMessageFlag was set to MSG_RESPONSE. If the next code names a
		// mini-game, updateLocationInfo overwrites the flag, and closing this response starts the
		// rotation instead of the follow-up chain.
		updateLocationInfo(response_result[1]);
	}

	/**
	 * Same scoring and flow as responseSpellout, but the chosen inventory item is also given to
	 * getResponse.
	 */
	private void responseInventory(int result, InventoryObject inventoryObj){
		String responseCode = mRoomObj.code + "_" + mActionObj.code;
		SurviveResponse.ResponseObject responseObj = ResponseAssistant.getResponse(mActivity, responseCode, result, mRoomObj, inventoryObj);
		String[] response_result = ResponseAssistant.getResponseResult(mActivity, mUser, responseObj, result);
		String dialogTitle;

		mMessageFlag = MSG_RESPONSE;
		initializeMessengerManager();
		mMngMessage.setBackground(DefaultConstants.DEFAULT_RESID_RESPONSE);
		
		if(result==100){
			dialogTitle = mStrPerfectScore;	
			responsePassed(response_result);
		}else{
			if(result<100 && result>=50){
				dialogTitle = mStrSuccess;
				responsePassed(response_result);
			}else{
				mMsgAddInventory = "";
				mMsgAddTodo = "";
				dialogTitle = mStrTryAgain;
			}
		}
		mMngMessage.showDialog(dialogTitle, response_result[0]);
		updateLocationInfo(response_result[1]);
	}

	private void responseConversation(int result){

		// Adds the chosen conversation code as a third part; for example, "A", "B" and "C" give
		// "A_B_C".
		String responseCode = mRoomObj.code + "_" +  mActionObj.code + "_" + mConversationCode;

		SurviveResponse.ResponseObject responseObj = ResponseAssistant.getResponse(mActivity, responseCode, result, mRoomObj);
		
		String[] response_result = ResponseAssistant.getResponseResult(mActivity, mUser, responseObj, result);
		String dialogTitle;

		mMessageFlag = MSG_RESPONSE;
		initializeMessengerManager();
		mMngMessage.setBackground(DefaultConstants.DEFAULT_RESID_RESPONSE);
		
		if(result==100){
			dialogTitle = mStrPerfectScore;	
			responsePassed(response_result);
		}else{
			if(result<100 && result>=50){
				dialogTitle = mStrSuccess;
				responsePassed(response_result);
			}else{
				mMsgAddInventory = "";
				mMsgAddTodo = "";
				dialogTitle = mStrTryAgain;
			}
		}
		mMngMessage.showDialog(dialogTitle, response_result[0]);
		updateLocationInfo(response_result[1]);
	}
	
	/**
	 * Called only for scores of 50 or more. Indexes 2 and 3 hold the inventory and task texts that
	 * closeMessageDialog shows after the response.
	 */
	private void responsePassed(String[] response_result){
		mMsgAddInventory = response_result[2];
		mMsgAddTodo = response_result[3];
	}

	public void onRotatePageAnimationEnd(){

		// The parent view is hidden once the rotation ends, and rotatePage makes it visible again
		// next time. Kana matching and vocabulary spell-out pass the selected item's code as the
		// geometry type or item code.
		mWrapper.getParentView().setVisibility(View.INVISIBLE);	
		switch(mRotateFlag){
		case ROTATE_PLATFORM:
			goToTransition();
			break;
		case ROTATE_MATCHING_KANA:	
			goToKanaMatching(mSelectedInventoryObj.code, mRoomObj.code);
			break;
		case ROTATE_VOCAB_GALLERY:	
			goToVocabGallery(mRoomObj.code);
			break;
		case ROTATE_VOCAB_SPELLOUT:
			goToVocabSpellout(mSelectedInventoryObj.code, mRoomObj.code);
			break;
		}			
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	// Go to STATUS screen
	public void goToStatus(){
		mActivity.startActivity(new Intent(mActivity, CharacterActivity.class));
	}

	/**
	 * Starts each tab screen as a plain activity, without waiting for a result.
	 */
	public void goToApprenticeRoom(){
		mActivity.startActivity(new Intent(mActivity, ApprenticeActivity.class));
	}

	// Go to INVENTORY screen
	public void goToInventory(){
		mActivity.startActivity(new Intent(mActivity, InventoryActivity.class));
	}

	// Go to MISSION screen
	public void goToMission(){
		mActivity.startActivity(new Intent(mActivity, TaskActivity.class));
	}

	// Go to NOTEBOOK screen
	public void goToNotebook(){
		mActivity.startActivity(new Intent(mActivity, KanaInfoActivity.class));
	}

	// Go to Transition
	public void goToTransition(){
		// Chapter title and info come from the saved chapter-end room. The background extra is
		// added only when the name is exactly "Prolog", matched case-sensitively.
		Intent intent = new Intent(mActivity, TransitionActivity.class);
		intent.putExtra("chapter_title", mLastRoomObj.name);		
		intent.putExtra("chapter info", mLastRoomObj.description);
		if(mLastRoomObj.name.equals("Prolog"))
		{
		intent.putExtra("chpater bg", R.drawable.bg_chp0_end);
		}
                
		// Launched for a result with the page-rotate request code; kana matching and the
		// vocabulary gallery use the same code below.
		mActivity.startActivityForResult(intent, IntentConstants.REQUEST_CODE_PAGE_ROTATE);
	}	

	private void goToKanaMatching(String geometry, String roomCode){
		Intent intent = new Intent(mActivity, KanaMatchingActivity.class);
		intent.putExtra("geometry_type",geometry);
		intent.putExtra("room_code", roomCode);
		mActivity.startActivityForResult(intent, IntentConstants.REQUEST_CODE_PAGE_ROTATE);
	}

	private void goToVocabGallery(String roomCode){
		Intent intent = new Intent(mActivity, VocabGalleryActivity.class);
		intent.putExtra("room_code", roomCode);
		mActivity.startActivityForResult(intent, IntentConstants.REQUEST_CODE_PAGE_ROTATE);
	}

	private void goToVocabSpellout(String geometry, String roomCode){
		Intent intent = new Intent(mActivity, VocabSpelloutActivity.class);
		intent.putExtra("room_code", roomCode);
		intent.putExtra("item_code", geometry);
		// Unlike the other mini-games, this one is launched with the spell-out request code.
		mActivity.startActivityForResult(intent, IntentConstants.REQUEST_CODE_SPELLOUT);
	}

	/**
	 * On success the service gets the activity. A first run then shows the name prompt, which
	 * continues through closeNameInputDialog; later runs initialise at once. On failure the
	 * progress dialog is cancelled, a toast shown, and the activity finished.
	 */
	public void coreServiceBound(boolean success) {
		if(success){
			getButler().getCoreService().setActivity(mActivity);
			if(mFirstName){
				initializeNameInput();
			}else{
				initializeActivity();
			}			
		}else{
			mActivity.cancelProgressDialog();
			showToastMessage(mActivity.getString(R.string.msg_binding_failed), Toast.LENGTH_LONG);
			mActivity.finish();
		}		
	}

	@Override
	public void showToastMessage(String msg, int length){
		mActivity.showToastMessage(msg, length);
	}

	@Override
	protected void showToastMessage(int resId, int length) {
		mActivity.showToastMessage(resId, length);
		
	}


	/**
	 * An empty name keeps the dialog open with a toast. Otherwise the user's stored data is
	 * renamed, mUser and its preference are updated, and setup continues with the first navigation
	 * message or, if that was already seen, a normal initialise.
	 */
	public void closeNameInputDialog() {
		String newName = mMngNameInput.getUserName();
		if(newName.equals("")){
			showToastMessage("Please enter a name.", Toast.LENGTH_SHORT);
		}else{
			UserValues.renameUser(mActivity, mUser, newName);
			mUser = newName;
			mMngNameInput.cancelDialog();
			PreferenceHelper.updatePreference(mButler.getSharedPreference(), "user", mUser);
			if(mFirstTimeNav){
				initializeFirstMessage();	
			}else{
				initializeActivity();
			}
		}
	}


	/**
	 * Chains dialogs after a response in the order response, inventory update, task update,
	 * skipping any whose text is empty. For example, with no inventory text and task text "X",
	 * closing the response shows "X" flagged MSG_TODO, and closing that reaches the default
	 * branch. Mini-game flags start the rotate-out that leads to onRotatePageAnimationEnd.
	 */
	public void closeMessageDialog() {
		mMngMessage.cancelDialog();
		Logger.message("NavController.closeMessageDialog");
		switch(mMessageFlag){
		case MSG_RESPONSE:	

			if(mMsgAddInventory.equals("")){			
				if(mMsgAddTodo.equals("")){
					//Do nothing	
				}else{
					mMessageFlag = MSG_TODO;
					initializeMessengerManager();
					mMngMessage.setBackground(DefaultConstants.DEFAULT_RESID_RESPONSE);
					mMngMessage.showDialog(mStrTaskUpdate, mMsgAddTodo);
				}
			}else{
				mMessageFlag = MSG_INVENTORY;
				initializeMessengerManager();
				mMngMessage.setBackground(DefaultConstants.DEFAULT_RESID_RESPONSE);
				mMngMessage.showDialog(mStrInventoryUpdate, mMsgAddInventory);
				Logger.message("     inventory: " + mMsgAddInventory);
			}			
			break;
		case MSG_INVENTORY:	
			if(mMsgAddTodo.equals("")){
				//Do nothing	
			}else{
				mMessageFlag = MSG_TODO;
				initializeMessengerManager();
				mMngMessage.setBackground(DefaultConstants.DEFAULT_RESID_RESPONSE);
				mMngMessage.showDialog(mStrTaskUpdate, mMsgAddTodo);
			}
			break;
		case MSG_VOCAB_GALLERY:
			mRotateFlag = ROTATE_VOCAB_GALLERY;
			rotatePage(0, 90, true, getButler().getRotatePageAnimationListener());			
			break;
		case MSG_MATCHING_KANA:
			mRotateFlag = ROTATE_MATCHING_KANA;
			rotatePage(0, 90, true, getButler().getRotatePageAnimationListener());				
			break;			
		case MSG_VOCAB_SPELLOUT:
			mRotateFlag = ROTATE_VOCAB_SPELLOUT;
			rotatePage(0, 90, true, getButler().getRotatePageAnimationListener());			
			break;	
		default:
			mMngMessage.cancelDialog();
			break;
		}		
	}

	/**
	 * Passes the current room code on when the vocabulary spell-out ends.
	 */
	public void vocabSpelloutEnd(){
		Logger.message("NavController.vocabSpelloutEnd");
		SurviveJPNLite.vocabSpelloutEnd(mActivity, mRoomObj.code);
	}
}
