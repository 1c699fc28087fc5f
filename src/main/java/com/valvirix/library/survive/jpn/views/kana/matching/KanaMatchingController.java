package com.valvirix.library.survive.jpn.views.kana.matching;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.activity.wrapper.Wrapper;
import com.valvirix.library.database.jpn.kana.KanaMatching;
import com.valvirix.library.helper.Logger;
import com.valvirix.library.helper.PreferenceHelper;
import com.valvirix.library.survive.jpn.DefaultConstants;
import com.valvirix.library.survive.jpn.R;
import com.valvirix.library.survive.jpn.core.assistant.ScoreObject;
import com.valvirix.library.survive.jpn.core.assistant.StorylineAssistant;
import com.valvirix.library.survive.jpn.core.assistant.TopFiveAssistant;
import com.valvirix.library.survive.jpn.core.manager.KanaMatchingManager;
import com.valvirix.library.survive.jpn.core.manager.MessageManager;

import java.util.ArrayList;

/**
 * Runs the kana matching screen. It picks the sides from the room code and shows an intro or
 * top-five dialog. Closing that dialog starts the game.
 */
public class KanaMatchingController extends Controller
{
	private KanaMatchingActivity mActivity;
	private KanaMatchingWrapper mWrapper;
	private MessageManager mMngMessage;
	private KanaMatchingManager mMngKanaMatching;
	private String mKana;
	private boolean mFirstTime;
	private String mUser;
	private String mKanaType;
	private String mLeftSide;
	private String mRightSide;
	private String mGeometryType;
	private String mRoomCode;
//	STATUS FLAG for MESSAGE
	private final int MSG_INFO = 0;
	private final int MSG_EXIT = 1;
	/**
	 * Decides what closing the dialog does: MSG_INFO starts the game, MSG_EXIT finishes the
	 * activity.
	 */
	private int mMessageFlag;
	
	private int mBgBlue = R.drawable.btn_glass_blue;
	private int mBgRed = R.drawable.btn_glass_red;
	private int mBgYellow = R.drawable.btn_glass_yellow;
	
	/**
	 * Passed in this order to the manager as the status bar images.
	 */
	private int[] mBgStatus =
		{
			R.drawable.statusbar_1, R.drawable.statusbar_2, R.drawable.statusbar_3,
			R.drawable.statusbar_4, R.drawable.statusbar_5
		};
	
	/**
	 * KanaMatchingController Constructor
	 * 
	 * @param activity
	 * @param wrapper
	 */
	public KanaMatchingController(Activity activity, Wrapper wrapper)
	{
		super(activity, wrapper);
		
		// These stay empty if the room code matches neither vending machine. They are then used as
		// the sides and the record filter.
		mLeftSide = "";
		mRightSide = "";
		mActivity = (KanaMatchingActivity) activity;
		mWrapper = (KanaMatchingWrapper) wrapper;
		
		mButler = new KanaMatchingButler(this);
		mChef = new KanaMatchingChef(this);
		
		// Replaced in initializeViews through initializeMessengerManager, which sets the exit
		// listener again.
		mMngMessage = new MessageManager(mActivity);
		mMngMessage.setExitOnClickListener(getButler().getDiaMessageOnClickListener());
		// 2012 * 10000 = 20120000. taskComplete resets it to -1.
		mAsyncId = 2012 * 10000;
	}
	
	/* (non-Javadoc)
	 * @see com.valvirix.library.activity.controller.Controller#restoreInstanceData(android.os.Bundle)
	 */
	public void restoreInstanceData(Bundle bundle){}
	
	/* (non-Javadoc)
	 * @see com.valvirix.library.activity.controller.Controller#restorePreferences()
	 */
	@Override
	public void restorePreferences()
	{
		SharedPreferences pref = mActivity.getSharedPreferences();
		// Falls back to "default_user" when no user is saved. The first-time flag stays true until
		// initializeViews clears it.
		mUser = pref.getString("user", "default_user");
		mFirstTime = pref.getBoolean("first_time_kana_matching", true);
		// The room_code extra must be present, since initializeKanaMatchingManager calls contains
		// on it.
		mGeometryType = mActivity.getIntent().getStringExtra("geometry_type");
		mRoomCode = mActivity.getIntent().getStringExtra("room_code");
		
		// The game is set up only once; later resumes keep the running game or shown dialog.
		if (mMngKanaMatching == null)
			initializeActivity();
	}
	
	/* (non-Javadoc)
	 * @see com.valvirix.library.activity.controller.Controller#saveInstanceData()
	 */	
	public void saveInstanceData(){}
	
	/* (non-Javadoc)
	 * @see com.valvirix.library.activity.controller.Controller#savePreferences()
	 */
	public void savePreferences(){}
	
	/* (non-Javadoc)
	 * @see com.valvirix.library.activity.controller.Controller#shutdown()
	 */
	public void shutdown()
	{
		super.shutdown();
	}
	
	/**
	 * Called to handle what should occur when the back button for the android
	 * device is pressed.
	 * 
	 * 
	 */
	public void onBackPressed()
	{
		// The activity does not call super for back presses, so only the manager decides what
		// closing does.
		mMngKanaMatching.closeManager();
	}
	
	/* (non-Javadoc)
	 * @see com.valvirix.library.activity.controller.Controller#getContext()
	 */
	public Context getContext()
	{
		return mWrapper.getContext();
	}
	
	/**
	 * Get an instance of the KanaMatchingChef object
	 * 
	 * @return KanaMatchingChef
	 */
	private KanaMatchingChef getChef()
	{
		return (KanaMatchingChef) mChef;
	}
	
	/**
	 * Get an instance of the KanaMatchingButler object
	 * 
	 * @return KanaMatchingButler
	 */
	private KanaMatchingButler getButler()
	{
		return (KanaMatchingButler) mButler;
	}
	
	/* (non-Javadoc)
	 * @see com.valvirix.library.activity.controller.Controller#initializeActivity()
	 */
	public void initializeActivity()
	{
		// The manager must exist before the views. Closing the dialog calls startMatching on it,
		// and its kana type feeds the top-five query.
		initializeKanaMatchingManager();
		initializeViews();
	}
	
	/**
	 * Pick the kana sides from the room code and set up the matching game
	 * manager.
	 */
	private void initializeKanaMatchingManager()
	{
		Logger.message("KanaMatchingController.initializeManager");
		
		// Checked in order, so a code containing both uses Katakana. If neither matches, the sides
		// keep their earlier values and mKana stays unset.
		if(mRoomCode.contains("JR_VENDING_MACHINE"))
		{
			mKana = "Katakana";
			mLeftSide = "Katakana";
			mRightSide = "Romaji";
		}
		else if(mRoomCode.contains("RAMEN_VENDING_MACHINE"))
		{
			mKana = "Hiragana";
			mLeftSide = "Hiragana";
			mRightSide = "Romaji";
		}
		mMngKanaMatching = new KanaMatchingManager(mActivity, this, mUser);
		
		mMngKanaMatching.setTextView(mWrapper.getLevel(), mWrapper.getTimer());
		mMngKanaMatching.setStatusBar(mWrapper.getStatusBar());
		mMngKanaMatching.setButtons(mWrapper.getLeftSideButtons(),
			mWrapper.getRightSideButtons());
		mMngKanaMatching.setBackgroundResource(mBgBlue, mBgRed, mBgYellow, mBgStatus);
		// The returned type filters the records gathered for the top-five message.
		mKanaType = mMngKanaMatching.initializeGame(mGeometryType, mLeftSide, mRightSide);
	}
	
	/**
	 * Re-create the message manager and set its exit OnClickListener
	 */
	private void initializeMessengerManager()
	{
		mMngMessage = null;
		// A fresh manager from the activity has no exit listener yet, so it is set again here.
		mMngMessage = mActivity.initializeMessageManager();
		mMngMessage.setExitOnClickListener(getButler().getDiaMessageOnClickListener());
	}
	
	/**
	 * Initialize the views and other activity components
	 * 
	 * 
	 */
	@Override
	protected void initializeViews()
	{
		Logger.message("KanaMatchingController.initializeViews");
		
		mWrapper.setLeftButtonListener(getButler().getLeftSideOnClickListener());
		mWrapper.setRightButtonListener(getButler().getRightSideOnClickListener());
		
		// Set before the dialog shows so that closing it starts the game.
		mMessageFlag = MSG_INFO;
		initializeMessengerManager();
		if (mFirstTime)
		{
			mMngMessage.setBackground(DefaultConstants.DEFAULT_RESID_MESSAGE);
			mMngMessage.showDialog(StorylineAssistant.messageMatchingKana(mActivity));
			
			// Cleared both in storage and in the field, so later resumes show the top-five dialog
			// instead.
			PreferenceHelper.updatePreference(mActivity.getSharedPreferences(),
				"first_time_kana_matching", false);
			mFirstTime = false;
			
			// Marks the CUBE_PRACTICE task done only on the first visit.
			getChef().updateTaskStatus(mActivity, mUser, "CUBE_PRACTICE");
		}
		else
		{
			String[] msg =
				{
					mActivity.getString(R.string.matching_title_top_score),
					createTopFiveMessage()
				};
			mMngMessage.setBackground(DefaultConstants.DEFAULT_RESID_MESSAGE);
			mMngMessage.showDialog(msg);
		}
	}
	
	/**
	 * Gather score records for this kana type and create the top five message
	 * 
	 * @return
	 */
	private String createTopFiveMessage()
	{
		ArrayList<KanaMatching.KanaMatchingObject> record_list = getChef().gatherMatchingRecord(
			mActivity, mUser, mLeftSide, mRightSide, mKanaType);
		
		ArrayList<ScoreObject> top_list = new ArrayList<ScoreObject>();
		// Keeps the order from the chef's query. An empty record list gives an empty top list.
		int count = record_list.size();
		for (int i = 0; i < count; i++)
		{
			KanaMatching.KanaMatchingObject recordObj = record_list.get(i);
			
			ScoreObject scoreObj = new ScoreObject();
			scoreObj.level = recordObj.level;
			scoreObj.totalTime = recordObj.totalTime;
			scoreObj.missed = recordObj.missed;
			scoreObj.completed = recordObj.completed;
			
			top_list.add(scoreObj);
		}
		
		return TopFiveAssistant.createTopFiveMessage(mActivity, top_list);
	}
	
	/**
	 * Display a message dialog showing the game result message and the list
	 * of prizes found
	 * 
	 * @param matchingObj
	 * @param prize_list
	 */
	public void matchingComplete(KanaMatching.KanaMatchingObject matchingObj,
			ArrayList<String> prize_list)
	{
		// With MSG_EXIT, closing this dialog finishes the activity instead of restarting the game.
		mMessageFlag = MSG_EXIT;
		initializeMessengerManager();
		mMngMessage.setExitText(mActivity.getString(R.string.scr_exit));
		String[] msg =
			{
				mActivity.getString(R.string.matching_title_exit_absorption),
				createExitMessage(matchingObj.missed, matchingObj.completed)
					+ "\n\n" + createPrizeList(prize_list)
			};
		mMngMessage.setBackground(DefaultConstants.DEFAULT_RESID_MESSAGE);
		mMngMessage.showDialog(msg);
	}
	
	/**
	 * Creates a game completion message whether the game was won, time ran out,
	 * or game was exited early by user.
	 * 
	 * @param missed
	 * @param completed
	 * @return
	 */
	private String createExitMessage(int missed, boolean completed)
	{
		String message;
		
		// completed wins over missed. missed == 99 picks the break-concentration text; any other
		// value picks lost focus.
		if (completed)
		{
			message = mActivity.getString(R.string.matching_msg_exit_absorbtion);
		}
		else if (missed == 99)
		{
			message = mActivity.getString(R.string.matching_msg_break_concentration);
		}
		else
		{
			message = mActivity.getString(R.string.matching_msg_lost_focus);
		}
		return message;
	}
	
	/**
	 * Creates a game prize list that would be shown to the player
	 * 
	 * @param prize_list
	 * @return
	 */
	private String createPrizeList(ArrayList<String> prize_list)
	{
		String prize = "";
		
		int count = prize_list.size();
		for (int i = 0; i < count; i++)
		{
			// The first entry adds the header. Example: ["A","B"] gives "You found: \n\tA\n\tB".
			// An empty list returns "", leaving only the blank lines in matchingComplete.
			if (i == 0)
			{
				prize = "You found: \n\t" + prize_list.get(i);
			}
			else
			{
				prize += "\n\t" + prize_list.get(i);
			}
		}
		return prize;
	}
	
	/* (non-Javadoc)
	 * @see com.valvirix.library.activity.controller.Controller#asyncComplete(boolean)
	 */
	public void asyncComplete(boolean isComplete){}
	
	/**
	 * Task finished and the asyncId is reset.
	 * 
	 */
	private void taskComplete()
	{
		mAsyncId = -1;
	}
	
	/**
	 * Task failed, showing the toast with a message
	 * 
	 * @param message
	 */
	private void taskFailed(String message)
	{
		showToastMessage(message, Toast.LENGTH_LONG);
	}
	
	/**
	 * User clicked one of the left side buttons and sent the button to the
	 * manager to perform the check
	 * 
	 * @param btn
	 */
	public void onLeftSideButtonClick(Button btn)
	{
		// 0 marks a left-side pick and 1 a right-side pick for matchSelection.
		mMngKanaMatching.matchSelection(btn, 0);
	}
	
	/**
	 * User clicked one of the right side buttons and sent the button to the
	 * manager to perform the check
	 * 
	 * @param btn
	 */
	public void onRightSideButtonClick(Button btn)
	{
		mMngKanaMatching.matchSelection(btn, 1);
	}
	
	/**
	 * When user clicks on the exit text view cancelling the dialog box move
	 * onto the next scene. Either the dialog is being displayed at the
	 * beginning or the end of the game; MSG_INFO and MSG_EXIT are used to
	 * distinguish the difference
	 */
	public void closeMessageDialog()
	{
		mMngMessage.cancelDialog();
		// Any flag other than MSG_INFO ends the activity.
		if (mMessageFlag == MSG_INFO)
		{
			mMngKanaMatching.startMatching();
		}
		else
		{
			// END OF GAME
			mActivity.finish();
		}
	}
	
	/* (non-Javadoc)
	 * @see com.valvirix.library.activity.controller.Controller#showToastMessage(java.lang.String, int)
	 */
	public void showToastMessage(String msg, int length)
	{
		mActivity.showToastMessage(msg, length);
	}
	
	/* (non-Javadoc)
	 * @see com.valvirix.library.activity.controller.Controller#showToastMessage(int, int)
	 */
	protected void showToastMessage(int resId, int length)
	{
		mActivity.showToastMessage(resId, length);
	}
	
	/**
	 * Send reward to the KIIP service
	 * 
	 * @param missed
	 */
	public void sendKiipBasicReward(int missed)
	{
		Logger.message("KanaMatchingController.sendKiipReward: " + missed);
		
		String kiipMoment;
		// Only zero misses earns a "Perfect!" moment. Any mKana other than "Hiragana" is reported
		// as Katakana.
		if (missed == 0)
		{
			if (mKana.equals("Hiragana"))
			{
				kiipMoment = "Perfect! Matching Hiragana Basic";
			}
			else
			{
				kiipMoment = "Perfect! Matching Katakana Basic";
			}
		}
		else
		{
			if (mKana.equals("Hiragana"))
			{
				kiipMoment = "Matching Hiragana Basic - Completed";
			}
			else
			{
				kiipMoment = "Matching Katakana Basic - Completed";
			}
		}
		mActivity.kiipReward(kiipMoment);
	}
	
	/**
	 * Send reward to the KIIP service
	 * 
	 * @param missed
	 */
	public void sendKiipYouonReward(int missed)
	{
		Logger.message("KanaMatchingController.sendKiipReward: " + mKana);
		
		String kiipMoment;
		// Same selection as the basic reward, using the Youon moment names.
		if (missed == 0)
		{
			if (mKana.equals("Hiragana"))
			{
				kiipMoment = "Perfect! Matching Hiragana Youon";
			}
			else
			{
				kiipMoment = "Perfect! Matching Katakana Youon";
			}
		}
		else
		{
			if (mKana.equals("Hiragana"))
			{
				kiipMoment = "Matching Hiragana Youon - Completed";
			}
			else
			{
				kiipMoment = "Matching Katakana Youon - Completed";
			}
		}
		mActivity.kiipReward(kiipMoment);
	}
}
