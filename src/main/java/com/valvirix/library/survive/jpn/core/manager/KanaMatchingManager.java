/*
 * Runs a timed kana matching game: two columns of buttons show the same kana in two writing forms,
 * and the player picks one button on each side to form a pair. A correct pair hides both buttons,
 * and a wrong pair is logged and costs one status step. Setup has a fixed order: the view setters
 * come first, then initializeGame, which reads mBg_status and builds the timer, then
 * startMatching, which loads level 1 and starts the timer. A level advances once every kana in its
 * list is matched, and prize stones go into the user's inventory at levels 7 and 14. endGame stops
 * the timer, fills the record, saves it only if a pair was ever checked, and hands the record and
 * prize names to the controller.
 */
package com.valvirix.library.survive.jpn.core.manager;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valvirix.library.database.jpn.kana.Kana;
import com.valvirix.library.database.jpn.kana.KanaMatching;
import com.valvirix.library.database.survive.inventory.InventoryObject;
import com.valvirix.library.database.survive.inventory.SurviveInventory;
import com.valvirix.library.helper.DateTimeHelper;
import com.valvirix.library.helper.Logger;
import com.valvirix.library.randomizer.RandomizeKanaWordHelper;
import com.valvirix.library.survive.jpn.R;
import com.valvirix.library.survive.jpn.core.assistant.InventoryAssistant;
import com.valvirix.library.survive.jpn.core.singleton.CoreSingleton;
import com.valvirix.library.survive.jpn.views.kana.matching.KanaMatchingController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class KanaMatchingManager {

	/**
	 * Values for matchSelection's side argument; any value other than LEFT_SIDE is handled as the
	 * right side.
	 */
	public static final int LEFT_SIDE = 0;
	public static final int RIGHT_SIDE = 1;
	/**
	 * Highest playable level; changeLevel ends the game once mLevel goes past it, and both kana
	 * list builders only have cases 1 to 13.
	 */
	public static final int LEVEL_BASIC_MAX = 13;

	public static final String HIRAGANA = "Hiragana"; 
	public static final String KATAKANA = "Katakana";
	/**
	 * Timer length in minutes; initializeTimer turns 30 into 30*60*1000 = 1,800,000 ms.
	 */
	public static final int MAX_TIME = 30;

	private Activity mActivity;
	private KanaMatchingController mController;
	private String mUser;

	private String mUseKanaType;
	/**
	 * Set by initializeKanaType; on completion endGame makes the basic reward call when true and
	 * the Youon reward call when false.
	 */
	private boolean mBasicReward;
	/**
	 * Side type codes from initializeSideValueType: 0 hiragana, 1 katakana, 2 romaji, 3 any other
	 * name; getKanaValue shows romaji for both 2 and 3.
	 */
	private int mLeftSideType;
	private int mRightSideType;
	/**
	 * Pool that givePrize draws from, chosen by kana type and left side type. initializePrizes
	 * assigns it only for left side types 0 and 1; otherwise it keeps its earlier value, null on a
	 * new manager, and givePrize returns early.
	 */
	private String[] mPrize_code;
	private int mPrizeLevel1;
	private int mPrizeLevel2;

	/**
	 * Becomes true at the first checked pair; endGame saves the record and sends rewards only when
	 * it is set.
	 */
	private boolean mStarted;
	private boolean mCompletedMatching;
	private int mLevel;
	/**
	 * Index into mBg_status that drops by one on each miss, and a value below 0 ends the game.
	 * With five status images it starts at 4, and the fifth miss takes it to -1.
	 */
	private int mStatus;
	private int mStatusMax;
	/**
	 * Count of wrong pairs; closeManager overwrites it with 99 before ending.
	 */
	private int mMissed;

	private int mBgLeft;
	private int mBgRight;
	private int mBgSelected;
	private int[] mBg_status;
	private Button[] mBtn_left;
	private Button[] mBtn_right;
	/**
	 * Current selection on each side, or null when nothing is selected; checkAnswer runs only when
	 * both are non-null.
	 */
	private Button mLeftOldSelected;
	private Button mRightOldSelected;
	private TextView mTxtLevel;
	private TextView mTxtTimer;
	private ImageView mImgStatusBar;

	private Animation mAnimShake;

	/**
	 * Texts of wrong pairs, added together, so index i of both lists belongs to the same attempt.
	 */
	private ArrayList<String> mMissedLeft;
	private ArrayList<String> mMissedRight;
	private ArrayList<String> mPrize_list;

	/**
	 * Maps each left-side text of the current level to its right-side text. If two kana show the
	 * same left text, the later put wins.
	 */
	private HashMap<String, String> mKana_map;
	private ArrayList<Kana.KanaObject> mKana_list;

	/**
	 * Correct pairs on the current level; when it reaches mKana_list.size() the level changes.
	 */
	private int mMatchLevelCounter;
	private long mStartTime;
	/**
	 * Latest elapsed-time text from the timer; it stays null until the first tick, and endGame
	 * stores it as the total time.
	 */
	private String mStrCounter;
	private String mStrLevel;
	private CountDownTimer mTimer;

	/**
	 * Built in initializeRecord and completed in endGame; changeLevel also updates its level.
	 */
	KanaMatching.KanaMatchingObject mRecordObj;

	public KanaMatchingManager(Activity activity, KanaMatchingController controller, String user)
	{
		mActivity = activity;
		mController = controller;
		mUser = user;

		mBasicReward = true;
		// Repeats until clearAnimation is called, so the selected button keeps shaking until it is
		// deselected or checked.
		mAnimShake = AnimationUtils.loadAnimation(mActivity, R.anim.shake);;
		mAnimShake.setRepeatCount(Animation.INFINITE);
		mAnimShake.setRepeatMode(Animation.RESTART);
		mStrLevel = mActivity.getString( R.string.scr_level );
	}

	public void setTextView(TextView txtLevel, TextView txtTimer)
	{
		mTxtLevel = txtLevel;
		mTxtTimer = txtTimer;
	}

	public void setButtons(Button[] left_side, Button[] right_side)
	{
		mBtn_left = left_side;
		mBtn_right = right_side;
	}

	public void setStatusBar(ImageView bar)
	{
		mImgStatusBar = bar;
	}

	public void setBackgroundResource(int left, int right, int selected, int[] status)
	{
		mBgLeft = left;
		mBgRight = right;
		mBgSelected = selected;
		mBg_status = status;
	}

	/**
	 * Returns "Basic" or "Youon". setBackgroundResource must come first, because mBg_status.length
	 * sets the starting status here.
	 */
	public String initializeGame(String geometry, String leftSide, String rightSide)
	{
		Logger.message("KanaMatchingManager.initializeGame");
		mLeftSideType = initializeSideValueType(leftSide);
		mRightSideType = initializeSideValueType(rightSide);
		Logger.message("     geometry: "+geometry);
		mUseKanaType = initializeKanaType(geometry);
		// mUseKanaType must already be assigned, because initializePrizes gets it as an argument
		// and initializeRecord reads the field.
		initializePrizes(mUseKanaType, mLeftSideType);
		// The record takes the current mLevel, which is 0 on a new manager because startMatching
		// has not yet set it; changeLevel and endGame overwrite it later.
		initializeRecord(mUser, leftSide, rightSide);

		mLeftOldSelected = null;
		mRightOldSelected = null;
		mStatusMax = mBg_status.length - 1;
		// The status starts at the last image index and falls on each miss.
		mStatus = mStatusMax;

		// The timer is only built here; startMatching starts it.
		mTimer = initializeTimer(MAX_TIME);
		return mUseKanaType;
	}

	/******************************************
	 * InitializeHelpers
	 *****************************************/
	private int initializeSideValueType(String side)
	{
		// Case-insensitive; for example "romaji" gives 2, and any unmatched name gives 3.
		return	(side.equalsIgnoreCase(HIRAGANA)) ? 0 :
			(side.equalsIgnoreCase(KATAKANA)) ? 1 :
				(side.equalsIgnoreCase("Romaji")) ? 2 : 3;
	}

	private String initializeKanaType(String geometry)
	{
		String s;
		// Exact, case-sensitive compare: only "GEOMETRY_CUBE" selects Basic, and every other value
		// selects Youon.
		if (geometry.equals("GEOMETRY_CUBE"))
		{
			mBasicReward = true;
			s = "Basic";
		}
		else
		{
			mBasicReward = false;
			s = "Youon";
		}
		return s;
	}

	private void initializePrizes(String kanaType, int type)
	{
		if (kanaType.equalsIgnoreCase("Basic"))
		{
			if (type == 0)
			{
				String[] prize = {
						"STONE_RED",
						"STONE_WHITE",
						"STONE_PINK",
				};
				mPrize_code = prize;
			}
			else if (type == 1)
			{
				String[] prize = {
						"STONE_BLUE",
						"STONE_YELLOW",
						"STONE_GREEN",
				};
				mPrize_code = prize;
			}
		}
		else
		{
			// Each Youon pool is its Basic pool plus two extra stones.
			if (type == 0)
			{
				String[] prize = {
						"STONE_ORANGE",
						"STONE_GRAY",
						"STONE_RED",
						"STONE_WHITE",
						"STONE_PINK",
				};
				mPrize_code = prize;
			}
			else if (type == 1)
			{
				String[] prize = {
						"STONE_PURPLE",
						"STONE_BROWN",
						"STONE_BLUE",
						"STONE_YELLOW",
						"STONE_GREEN",
				};
				mPrize_code = prize;
			}
		}
		// The prize levels are the same for every kana type and side.
		mPrizeLevel1 = 7;
		mPrizeLevel2 = 14;
	}

	/**
	 * Builds the record in memory only; the database is closed here, and the row is written only
	 * by saveMatchingRecord.
	 */
	private void initializeRecord(String user, String leftSide, String rightSide)
	{
		SQLiteDatabase db = CoreSingleton.getInstance().openDatabase(mActivity);
		KanaMatching dbMatching = new KanaMatching(db);
		mRecordObj = dbMatching.createObject();
		mRecordObj.user = user;
		mRecordObj.dateTaken = DateTimeHelper.getDate( DateTimeHelper.getCurrentTime(),"yyyy-MM-dd");
		mRecordObj.level = mLevel;
		mRecordObj.totalTime = "";
		mRecordObj.missed = 0;
		mRecordObj.completed = false;
		mRecordObj.leftSide = leftSide;
		mRecordObj.rigthSide = rightSide;
		mRecordObj.kanaType = mUseKanaType;
		mRecordObj.leftMissed = new ArrayList<String>();
		mRecordObj.rightMissed = new ArrayList<String>();
		db.close();
		Logger.message("     level: " +mRecordObj.level);
	}

	private CountDownTimer initializeTimer(int maxMinutes)
	{
		// The int product, 30*60*1000 = 1,800,000, fits in an int before widening to long.
		long maxTime = maxMinutes*60*1000;
		return new CountDownTimer(maxTime, 1000)
		{
			public void onTick(long millsUntilFinished)
			{
				// Shows the time counted up from mStartTime; the remaining millis passed in are
				// not used.
				mStrCounter = DateTimeHelper.getCountUpSmall(mStartTime, DateTimeHelper.getCurrentTime());
				updateTimerText(mStrCounter);
			}
			// Only cancels the timer and replaces its text; endGame is not called, so the board
			// stays playable.
			public void onFinish()
			{
				shutdownTimer();
				updateTimerText("Keep Practicing!");
			}
		};
	} 

	/******************************************
	 *  Main Manager Functions
	 *****************************************/
	public void startMatching()
	{
		mStartTime = DateTimeHelper.getCurrentTime();
		mStarted = false;
		mCompletedMatching = false;
		mLevel = 1;
		mMissed = 0;
		mMissedLeft = new ArrayList<String>();
		mMissedRight = new ArrayList<String>();
		mPrize_list = new ArrayList<String>();
		changeGameLevelData();
		updateLevelText(mLevel);
		updateStatusBar(mStatus);
		mTimer.start();
	}

	public void updateLevelText(int level)
	{
		String text = mStrLevel +": "+level;
		mTxtLevel.setText(text);
	}

	public void updateTimerText(String text)
	{
		mTxtTimer.setText(text);
	}

	private void updateStatusBar(int status)
	{
		mImgStatusBar.setBackgroundResource( mBg_status[status] );
	}

	/**
	 * Two shuffles: kana_key orders the kana, and distractor_key orders the button slots. Step i
	 * puts kana i in slot i while i < kanaCount. For example, 5 kana on 8 buttons show 5 buttons
	 * and blank and hide 3.
	 */
	private void updateButtonValues(Button[] btn_array, int type)
	{
		int distractorSize = btn_array.length;
		int[] kana_key = RandomizeKanaWordHelper.generateKeys( mKana_list.size() );
		int[] distractor_key = RandomizeKanaWordHelper.generateKeys(distractorSize);
		int kanaCount = kana_key.length;
		for (int i = 0; i < distractorSize; i++)
		{
			Button btn = btn_array[ distractor_key[i] ];
			if (i < kanaCount)
			{
				String value = getKanaValue( mKana_list.get( kana_key[i] ), type );
				btn.setText( value );
				btn.setVisibility( View.VISIBLE );
			}
			else
			{
				btn.setText( "" );
				btn.setVisibility( View.INVISIBLE );
			}
		}
	}

	/**
	 * Returns the button that is now selected, or null. The tags are compared by reference, so
	 * tapping the same button again deselects it. Two buttons whose getTag() both return null also
	 * compare equal.
	 */
	private Button updateButtonSelection(Button oldSelected, Button newSelected, int bgSelected, int bgClear)
	{
		if (oldSelected == null)
		{
			newSelected.setBackgroundResource(bgSelected);
			newSelected.startAnimation(mAnimShake);
		}
		else if ( oldSelected.getTag() == newSelected.getTag() )
		{
			oldSelected.setBackgroundResource(bgClear);
			oldSelected.clearAnimation();
			newSelected = null;
		}
		else
		{
			oldSelected.setBackgroundResource(bgClear);
			oldSelected.clearAnimation();
			newSelected.setBackgroundResource(bgSelected);
			newSelected.startAnimation(mAnimShake);
		}
		return newSelected;
	}

	/**
	 * After the selection update, both sides non-null means a full pair, so it is checked at once.
	 */
	public void matchSelection(Button btn, int side)
	{
		if (side == LEFT_SIDE)
		{
			mLeftOldSelected = updateButtonSelection(mLeftOldSelected, btn, mBgSelected, mBgLeft);
		}
		else
		{
			mRightOldSelected = updateButtonSelection(mRightOldSelected, btn, mBgSelected, mBgRight);
		}

		if ( (mLeftOldSelected != null) && (mRightOldSelected != null) )
		{
			checkAnswer(mLeftOldSelected, mRightOldSelected, mBgLeft, mBgRight);
		}
	}

	/**
	 * Looks up the left text in mKana_map and compares the result with the right text. A correct
	 * pair is hidden and left with the selected background until clearButtons runs on the next
	 * level. A wrong pair has both backgrounds restored.
	 */
	private void checkAnswer(Button left, Button right, int bgLeft, int bgRight)
	{
		if (!mStarted)
		{
			// The first checked pair, right or wrong, marks the game as started for endGame.
			mStarted = true;
		}

		String answer = mKana_map.get( left.getText().toString() );
		left.clearAnimation();
		right.clearAnimation();
		if ( answer.equals( right.getText().toString() ) )
		{
			left.setVisibility(View.INVISIBLE);
			right.setVisibility(View.INVISIBLE);
			wasCorrectAnswer(true);
		}
		else
		{
			mMissed++;
			mMissedLeft.add( left.getText().toString() );
			mMissedRight.add( right.getText().toString() );
			left.setBackgroundResource(bgLeft);
			right.setBackgroundResource(bgRight);
			wasCorrectAnswer(false);
		}
		// Clears both selections after scoring, so the next taps start a new pair even if the
		// level changed in between.
		mLeftOldSelected = null;
		mRightOldSelected = null;
	}

	/**
	 * On a miss, the toast uses the status before the decrement; for example, mStatus 2 shows
	 * matching_status2 and then becomes 1.
	 */
	private void wasCorrectAnswer(boolean correct)
	{
		if (correct)
		{
			mMatchLevelCounter++;
			if ( mMatchLevelCounter >= mKana_list.size())
			{
				changeLevel();
			}
		}
		else
		{
			mController.showToastMessage( sendStatusMessage(mStatus), Toast.LENGTH_SHORT );
			mStatus--;
			if (mStatus < 0)
			{
				endGame();
			}
			else
			{
				updateStatusBar(mStatus);
			}
		}
	}

	/**
	 * The prize check runs before the end check, so reaching 14 gives the second prize and then
	 * ends. mLevel is capped back to 13, and endGame writes 13 into the record.
	 */
	private void changeLevel()
	{
		mLevel++;
		mRecordObj.level = mLevel;
		if ( (mLevel == mPrizeLevel1) || (mLevel == mPrizeLevel2) )
		{
			givePrize();
		}
		if (mLevel > LEVEL_BASIC_MAX)
		{
			mCompletedMatching = true;
			mLevel = LEVEL_BASIC_MAX;
			endGame();
		}
		else
		{
			changeGameLevelData();
			updateLevelText(mLevel);
		}
	}

	/**
	 * Picks one code uniformly from mPrize_code and looks up its inventory item. It adds the
	 * item's name to mPrize_list, adds the item to the user's inventory and shows a toast.
	 */
	private void givePrize()
	{
		if (mPrize_code == null)
		{
			return;
		}
		Random generator = new Random();
		int random = generator.nextInt( mPrize_code.length );
		String prizeCode = mPrize_code[random];

		SQLiteDatabase db = CoreSingleton.getInstance().openDatabase( mActivity );
		SurviveInventory dbInventory = new SurviveInventory(db);
		InventoryObject obj = dbInventory.getInventoryByCode( prizeCode );
		mPrize_list.add( obj.name );
		db.close();

		InventoryAssistant.addUserInventoryItem(mActivity, mUser, obj);
		mController.showToastMessage( sendPrizeMessage(prizeCode), Toast.LENGTH_SHORT );
	}

	/**
	 * A code outside the ten stones gives an empty message.
	 */
	private String sendPrizeMessage(String code)
	{
		return (code.equalsIgnoreCase( "STONE_BLUE" )) 		? mActivity.getString(R.string.matching_prize_blue):
				(code.equalsIgnoreCase( "STONE_RED" )) 		? mActivity.getString(R.string.matching_prize_red) :
					(code.equalsIgnoreCase( "STONE_YELLOW" ))	? mActivity.getString(R.string.matching_prize_yellow):
						(code.equalsIgnoreCase( "STONE_WHITE" ))	? mActivity.getString(R.string.matching_prize_white) :
							(code.equalsIgnoreCase( "STONE_GREEN" ))	? mActivity.getString(R.string.matching_prize_green) :
								(code.equalsIgnoreCase( "STONE_PINK" ))		? mActivity.getString(R.string.matching_prize_pink) :
									(code.equalsIgnoreCase( "STONE_PURPLE" ))	? mActivity.getString(R.string.matching_prize_purple) :
										(code.equalsIgnoreCase( "STONE_ORANGE" ))	? mActivity.getString(R.string.matching_prize_orange) :
											(code.equalsIgnoreCase( "STONE_GRAY" ))		? mActivity.getString(R.string.matching_prize_gray) :
												(code.equalsIgnoreCase( "STONE_BROWN" ))	? mActivity.getString(R.string.matching_prize_brown) : "";
	}
	
	/**
	 * Only statuses 0 to 4 have messages; any other value, such as 7, gives an empty string.
	 */
	private String sendStatusMessage(int status)
	{
		String message;
		switch (status)
		{
		case 0  : message = mActivity.getString(R.string.matching_status0); break;
		case 1  : message = mActivity.getString(R.string.matching_status1);	break;
		case 2  : message = mActivity.getString(R.string.matching_status2);	break;
		case 3  : message = mActivity.getString(R.string.matching_status3); break;
		case 4  : message = mActivity.getString(R.string.matching_status4);	break;
		default	: message = "";										break;
		}
		return message;
	}

	/**
	 * Ends the game early with 99 as the missed count; the record is saved only if a pair was
	 * already checked.
	 */
	public void closeManager()
	{
		mMissed = 99;
		endGame();
	}

	/**
	 * Reached from a final miss, from finishing level 13 or from closeManager. The controller
	 * always gets the record, saved or not.
	 */
	private void endGame()
	{
		shutdownTimer();
		mRecordObj.level = mLevel;
		mRecordObj.totalTime = mStrCounter;
		mRecordObj.missed = mMissed;
		mRecordObj.completed = mCompletedMatching;
		mRecordObj.leftMissed = mMissedLeft;
		mRecordObj.rightMissed = mMissedRight;
		
		if (mStarted)
		{
		    saveMatchingRecord( mRecordObj );
			if (mCompletedMatching)
			{
				if (mBasicReward)
				{
					mController.sendKiipBasicReward(mMissed);
				}
				else
				{
					mController.sendKiipYouonReward(mMissed);
				}
			}
		}
		mController.matchingComplete(mRecordObj, mPrize_list);
	}

	private void shutdownTimer()
	{
		mTimer.cancel();
	}

	/******************************************
	 *  Database
	 *****************************************/
	private void saveMatchingRecord(KanaMatching.KanaMatchingObject recordObj)
	{
		SQLiteDatabase db = CoreSingleton.getInstance().openDatabase( mActivity );
		KanaMatching dbMatching = new KanaMatching(db);
		dbMatching.addItem( dbMatching.convertObjectToArgs( recordObj ) );
		db.close();
	}

	/******************************************
	 * Game Level Methods
	 *****************************************/
	private void changeGameLevelData()
	{
		mMatchLevelCounter = 0;
		clearButtons(mBtn_left, mBgLeft);
		clearButtons(mBtn_right, mBgRight);
		mKana_list = createKanaList(mUseKanaType, mLevel);
		mKana_map = createKanaMap(mKana_list, mLeftSideType, mRightSideType);
		updateButtonValues(mBtn_left, mLeftSideType);
		updateButtonValues(mBtn_right, mRightSideType);
	}

	/**
	 * Resets text, background and animation but not visibility; updateButtonValues sets the
	 * visibility afterwards.
	 */
	private void clearButtons(Button[] btn_array, int resid)
	{
		int count = btn_array.length;
		for (int i = 0; i < count; i++)
		{
			btn_array[i].setText("");
			btn_array[i].setBackgroundResource(resid);
			btn_array[i].clearAnimation();
		}
	}

	/************************************************
	 * Kana Game Data
	 ***********************************************/
	private ArrayList<Kana.KanaObject> createKanaList(String type, int level)
	{
		// Exact match on "Basic"; any other type uses the advanced list.
		return type.equals("Basic") ? createBasicKanaList(level) : createAdvanceKanaList(level);
	}

	/**
	 * Keys use the left side type and values use the right side type. For example, left 0 and
	 * right 2 map each hiragana to its romaji.
	 */
	private HashMap<String, String> createKanaMap(ArrayList<Kana.KanaObject> kana_list, int left, int right)
	{
		HashMap<String, String> kana_map = new HashMap<String, String>();;
		int count = kana_list.size();
		for (int i = 0; i < count; i++)
		{
			Kana.KanaObject kanaObj = kana_list.get(i);
			String key = getKanaValue(kanaObj, left);
			String value = getKanaValue(kanaObj, right);
			kana_map.put(key, value);
		}
		return kana_map;
	}

	//Basic Kana
	private ArrayList<Kana.KanaObject> createBasicKanaList(int level)
	{
		Logger.message("KanaMatchingManager.createBasicKanaList");
		SQLiteDatabase db = CoreSingleton.getInstance().openDatabase( mActivity );
		Logger.message("     db: "+db.toString());
		Kana dbKana = new Kana(db);
		ArrayList<Kana.KanaObject> kana_list = new ArrayList<Kana.KanaObject>();
		switch (level)
		{
		case 1  :	kana_list = dbKana.getGroup("A", true, null);								break;
		case 2  : 	kana_list = dbKana.getGroup("K", true, null);								break;
		case 3  :	kana_list = dbKana.getGroup("A", true, null);
		kana_list.addAll( dbKana.getGroup("K", true, null) );	break;
		case 4  : 	kana_list = dbKana.getGroup("S", true, null);								break;
		case 5  : 	kana_list = dbKana.getGroup("T", true, null);								break;
		case 6  :	kana_list = dbKana.getGroup("S", true, null);
		kana_list.addAll( dbKana.getGroup("T", true, null) );	break;
		case 7  :	kana_list = dbKana.getGroup("N", true, null);								break;
		case 8  : 	kana_list = dbKana.getGroup("H", true, null);								break;
		case 9  :	kana_list = dbKana.getGroup("N", true, null);
		kana_list.addAll( dbKana.getGroup("H", true, null) );	break;
		case 10 :	kana_list = dbKana.getGroup("M", true, null);								break;
		case 11 : 	kana_list = dbKana.getGroup("R", true, null);								break;
		case 12 :	kana_list = dbKana.getGroup("M", true, null);
		kana_list.addAll( dbKana.getGroup("R", true, null) );	break;
		case 13 : 	kana_list = dbKana.getGroup("W", true, null);
		kana_list.addAll( dbKana.getGroup("Y", true, null) );
		kana_list.addAll( dbKana.getGroup("Constant", true, null) );break;
		}
		db.close();
		return kana_list;
	}

	//Advance Kana
	private ArrayList<Kana.KanaObject> createAdvanceKanaList(int level)
	{
		SQLiteDatabase db = CoreSingleton.getInstance().openDatabase( mActivity );
		Kana dbKana = new Kana(db);
		ArrayList<Kana.KanaObject> kana_list = new ArrayList<Kana.KanaObject>();
		switch (level)
		{
		case 1  :	kana_list = dbKana.getGroup("G", true, null);
		kana_list.addAll( dbKana.getGroup("B", true, null) );break;
		case 2  : 	kana_list = dbKana.getGroup("Z", true, null);
		kana_list.addAll( dbKana.getGroup("P", true, null) );break;
		case 3  :	kana_list = dbKana.getGroup("D", true, null);
		kana_list.addAll( dbKana.getGroup(randomlySelectGroup(kana_list), true, null) );break;
		case 4  : 	kana_list = dbKana.getGroup( randomlySelectGroup(kana_list), true, null );
		kana_list.addAll( dbKana.getGroup(randomlySelectGroup(kana_list), true, null) );break;
		case 5  : 	kana_list = dbKana.getGroup( randomlySelectGroup(kana_list), true, null );
		kana_list.addAll( dbKana.getGroup(randomlySelectGroup(kana_list), true, null) );break;
		case 6  :	kana_list = dbKana.getGroup( randomlySelectGroup(kana_list), true, null );
		kana_list.addAll( dbKana.getGroup(randomlySelectGroup(kana_list), true, null) );break;
		case 7  :	kana_list = dbKana.getGroup( randomlySelectGroup(kana_list), true, null );
		kana_list.addAll( dbKana.getGroup(randomlySelectGroup(kana_list), true, null) );break;
		case 8  : 	kana_list = dbKana.getGroup( randomlySelectGroup(kana_list), true, null );
		kana_list.addAll( dbKana.getGroup(randomlySelectGroup(kana_list), true, null) );break;
		case 9  :	kana_list = dbKana.getGroup( randomlySelectGroup(kana_list), true, null );
		kana_list.addAll( dbKana.getGroup(randomlySelectGroup(kana_list), true, null) );break;
		case 10 :	kana_list = dbKana.getGroup( randomlySelectGroup(kana_list), true, null );
		kana_list.addAll( dbKana.getGroup(randomlySelectGroup(kana_list), true, null) );break;
		case 11 : 	kana_list = dbKana.getGroup( randomlySelectGroup(kana_list), true, null );
		kana_list.addAll( dbKana.getGroup(randomlySelectGroup(kana_list), true, null) );break;
		case 12 :	kana_list = dbKana.getGroup( randomlySelectGroup(kana_list), true, null );
		kana_list.addAll( dbKana.getGroup(randomlySelectGroup(kana_list), true, null) );break;
		case 13 : 	kana_list = dbKana.getGroup("W", true, null);
		kana_list.addAll( dbKana.getGroup("Y", true, null) );
		kana_list.addAll( dbKana.getGroup("Constant", true, null) );
		kana_list.addAll( dbKana.getGroup( randomlySelectGroup(kana_list), true, null ) );break;
		}
		db.close();
		return kana_list;
	}

	/**
	 * Draws letters from the array until one matches no group in kana_list, so an empty list
	 * accepts the first draw. Setting i = count stops the scan at the first clash.
	 */
	private String randomlySelectGroup(ArrayList<Kana.KanaObject> kana_list)
	{
		Random generator = new Random();
		String[] kana_array = {"A","B","D","G","H","K","M","N","P","R","S","T","Z"};
		boolean found = false;
		String group = "A";
		while (!found)
		{
			found = true;
			int random = generator.nextInt(kana_array.length);
			group = kana_array[random];
			int count = kana_list.size();
			for (int i = 0; i < count; i++)
			{
				if ( group.equals(kana_list.get(i).group) )
				{
					found = false;
					i = count;
				}
			}
		}
		return group;
	}

	/****************************************
	 * Helper Methods
	 ***************************************/
	private String getKanaValue(Kana.KanaObject kanaObj, int type)
	{
		String hiragana;
		switch (type)
		{
		case 0  : hiragana = kanaObj.hiragana; 	break;
		case 1  : hiragana = kanaObj.katakana;	break;
		default	: hiragana = kanaObj.romaji;	break;
		}
		return hiragana;
	}     
}
