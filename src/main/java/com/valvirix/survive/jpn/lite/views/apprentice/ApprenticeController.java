/*
 * Drives the apprentice stats screen. On resume it loads the current user, then fills the wrapper
 * with level, name, credits, experience, bonus points and the three vitals: health, psionic and
 * chi. mBonusPoints holds the unspent pool, and the user object's healthBonus, psionicBonus and
 * chiBonus hold the points already spent. Plus moves one point from the pool to a vital, minus
 * moves one back, and reset returns all of them; every change is made on the in-memory user
 * object. A storyline message appears on the first visit only, and that is recorded in
 * preferences. The butler's service callbacks call coreServiceBound, which rebuilds the views.
 */
package com.valvirix.survive.jpn.lite.views.apprentice;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.activity.wrapper.Wrapper;
import com.valvirix.library.database.survive.user.User;
import com.valvirix.library.helper.Logger;
import com.valvirix.library.helper.PreferenceHelper;
import com.valvirix.library.survive.jpn.DefaultConstants;
import com.valvirix.library.survive.jpn.core.assistant.StorylineAssistant;
import com.valvirix.library.survive.jpn.core.manager.MessageManager;
import com.valvirix.survive.jpn.lite.R;

public class ApprenticeController extends Controller 
{
	private ApprenticeActivity	mActivity;
	private ApprenticeWrapper 	mWrapper;
	private MessageManager 		mMngMessage;

	private String				mUser;
	private User.UserObject		mUserObj;
	/**
	 * Unspent pool, reseeded from the user's healthBonusOld on every restorePreferences; plus
	 * lowers it, minus and reset raise it.
	 */
	private int					mBonusPoints;
	/**
	 * True until the intro message has been shown; also persisted under "first_time_apprentice".
	 */
	private boolean 			mFirstTime;
	private boolean 			mCheckVitals;
	private int 				mBonusOld;

	public ApprenticeController(Activity activity, Wrapper wrapper)
	{
		super(activity, wrapper);
		mActivity = (ApprenticeActivity)activity;

		mWrapper = (ApprenticeWrapper)wrapper;
		
		// The butler must exist before the message manager below, which takes its dialog listener
		// from getButler().
		mButler = new ApprenticeButler(this);

		mButler.setDBName("com.valvirix.survive.jpn.lite");
		mButler.initPreference(mActivity, "com_valvirix_survive_jpn_lite");
		
		mChef = new ApprenticeChef(this);

		mMngMessage = new MessageManager(mActivity);
		mMngMessage.setExitOnClickListener(getButler().getDiaMessageOnClickListener());

		mAsyncId = 20120000;
	}
	

	@Override
	public void restoreInstanceData(Bundle bundle)
	{
	}
	
	
	/**
	 * Reads the user name (default "default_user") and the first-time flag, then loads the user
	 * through the chef, which never returns null. Seeds the pool and builds the screen.
	 */
	@Override
	public void restorePreferences()
	{
		Logger.message("ApprenticeController.restorPreferences");
		SharedPreferences pref = mButler.getSharedPreference();
		mUser = pref.getString("user", "default_user");
		mFirstTime = pref.getBoolean("first_time_apprentice", true);
		mUserObj = getChef().getUser(mActivity, mUser);
		mBonusPoints = mUserObj.healthBonusOld;
		getButler().closeDatabase();

		initializeActivity();
	}


	@Override
	public void saveInstanceData()
	{
	}
	
	
	@Override
	public void savePreferences()
	{
	}
	
	
	@Override
	public void shutdown()
	{
		super.shutdown();
	}
	
	
	/**
	 * Requires a bound core service, since getCoreService() is null until the connection arrives;
	 * writes the row matched by the object's id.
	 */
	private void saveUserData()
	{
		getButler().getCoreService().setUserObject(mUserObj);
		User dbUser = new User(getButler().openDatabase(mActivity));
		dbUser.updateItem(mUserObj.id, dbUser.convertObjectToArgs(mUserObj));
		getButler().closeDatabase();
	}
	
	
	/**
	 * The chef casts this context to an Activity, so the wrapper must hold an Activity context.
	 */
	@Override
	public Context getContext()
	{
		return mWrapper.getContext();
	}

	
	private ApprenticeChef getChef()
	{
		return (ApprenticeChef)mChef;
	}
	
	
	private ApprenticeButler getButler()
	{
		return (ApprenticeButler)mButler;
	}
	
	
	/**
	 * On the first visit it shows the apprentice message with a fresh manager and persists false,
	 * so later resumes skip it; the views are always built afterwards.
	 */
	@Override
	public void initializeActivity()
	{
		if (mFirstTime)
		{
			initializeMessengerManager();
			mMngMessage.setBackground(DefaultConstants.DEFAULT_RESID_MESSAGE);
			mMngMessage.showDialog(StorylineAssistant.messageApprentice(mActivity));

			PreferenceHelper.updatePreference(mButler.getSharedPreference(), "first_time_apprentice", false);
			mFirstTime = false;
		}

		initializeViews();
	}
	
	
	/**
	 * Replaces the manager so the next dialog uses a new instance whose exit button calls
	 * closeMessageDialog.
	 */
	private void initializeMessengerManager()
	{
		mMngMessage = null;
		mMngMessage = new MessageManager(mActivity);
		mMngMessage.setExitOnClickListener(getButler().getDiaMessageOnClickListener());
	}
	
	
	/**
	 * Labels and listeners are set first, then values, and the controls are enabled last, based on
	 * the stored healthBonusOld rather than the in-memory pool.
	 */
	@Override
	protected void initializeViews()
	{
		mWrapper.setParentBackground(R.drawable.bg_room);
		mWrapper.setInstructionText(StorylineAssistant.instructionsVitals(mActivity));
		initializeVitals();
		initializeButtons();
		initializeInfo();
		updateHealth();
		updatePsionic();
		updateChi();
		
		checkBonusPoints(mUserObj.healthBonusOld);
	}
	
	
	private void initializeVitals()
	{
		mWrapper.setHealthText(mActivity.getString(R.string.scr_health));
		mWrapper.setPsionicText(mActivity.getString(R.string.scr_psionic));
		mWrapper.setChiText(mActivity.getString(R.string.scr_chi));
	}
	
	
	private void initializeButtons()
	{
		mWrapper.setPlusOnClickListener(getButler().getPlusOnClickListener());
		mWrapper.setMinusOnClickListener(getButler().getMinusOnClickListener());
	}

	
	private void initializeInfo()
	{
		mWrapper.setLevelText(mActivity.getString(R.string.scr_level) + ":");
		mWrapper.setLevelValueText(String.valueOf(mUserObj.level));
		mWrapper.setNameText(mActivity.getString(R.string.scr_name) + ":");
		mWrapper.setNameValueText(mUserObj.user);
		mWrapper.setCreditText(mActivity.getString(R.string.scr_credits) + ":");
		mWrapper.setCreditValueText(String.valueOf(mUserObj.credit));
		mWrapper.setExperienceText(mActivity.getString(R.string.scr_xp) +":");
		mWrapper.setExperienceValueText(String.valueOf(mUserObj.experience));
		mWrapper.setNextText(mActivity.getString(R.string.scr_next) + ": ");
		mWrapper.setNextValueText("250");
		mWrapper.setBonusText(mActivity.getString(R.string.scr_bonus_points));
		mWrapper.setBonusPointsText(String.valueOf(mUserObj.healthBonusOld));
	}
	
	
	@Override
	public void asyncComplete(boolean isComplete)
	{
		switch(mAsyncId)
		{
			default:
				break;
		}
	}
	
	
	private void updateBonusPoints(int points)
	{
		SharedPreferences pref = mButler.getSharedPreference();
	}
	
	
	/**
	 * The shown value is base plus spent bonus, for example health 10 with healthBonus 2 displays
	 * "12"; the other two vitals follow the same rule.
	 */
	private void updateHealth()
	{
		mWrapper.setHealthPointsText(String.valueOf(mUserObj.healthBonus + mUserObj.health));
	}
	
	
	private void updatePsionic()
	{
		int newValue = mUserObj.psionicBonus + mUserObj.psionic;
		mWrapper.setPsionicPointsText(String.valueOf(newValue));
	}
	
	
	private void updateChi()
	{
		mWrapper.setChiPointsText(String.valueOf(mUserObj.chiBonus + mUserObj.chi));
	}
	
	
	/**
	 * A positive count enables the vital controls; zero or a negative value disables them.
	 */
	private void checkBonusPoints(int points)
	{
		if (points > 0)
		{
			mWrapper.enableVitals(true);
		}
		else
		{
			mWrapper.enableVitals(false);
		}
	}
	
	
	/**
	 * With bonus fixed at 0, any spent total above zero, for example 3, goes to reduceBonusUsed
	 * and 0 is returned. A spent total of 0 returns 0 - 0 = 0.
	 */
	private int calculateBonusPoints(long sealingTime)
	{
		int bonus = 0;
		int remainingBonus = 0;
		int totalUsed = 0;
		
		totalUsed = calculateBonusUsed();
		if (totalUsed > bonus)
		{
			reduceBonusUsed(bonus, totalUsed);
		}
		else
		{
			remainingBonus = bonus - totalUsed;
		}
		
		return remainingBonus;
	}


	/**
	 * Visits health, psionic and chi in rotation, removing one point per visit where that bonus is
	 * positive and recounting the total. For bonus 0 with bonuses 2/0/1: health goes to 1, psionic
	 * is skipped, chi goes to 0, health goes to 0, and the loop ends with 3 lost. The displays are
	 * then refreshed.
	 */
	private void reduceBonusUsed(int bonus, int totalUsed)
	{
		int healthLost = 0;
		int psionicLost = 0;
		int chiLost = 0;
		int vital = 0;
		int totalLost = 0;
		
		// Caps the loop at 100 visits, about 33 per vital, so it ends even if the total cannot
		// reach bonus.
		int count = 100;
		
		// Takes one point at a time from each vital in turn until the used bonus fits.
		for (int i = 0; totalUsed > bonus && i < count; i++)
		{
			switch (vital)
			{
			case 0: //health
				if (mUserObj.healthBonus > 0)
				{
					mUserObj.healthBonus = mUserObj.healthBonus - 1;
					totalUsed = calculateBonusUsed();
					healthLost++;
				}
				vital = 1;
				break;
				
			case 1: //psionic
				if (mUserObj.psionicBonus > 0)
				{
					mUserObj.psionicBonus = mUserObj.psionicBonus - 1;
					totalUsed = calculateBonusUsed();
					psionicLost++;
				}
				vital = 2;
				break;
				
			case 2: //chi
				if (mUserObj.chiBonus > 0)
				{
					mUserObj.chiBonus = mUserObj.chiBonus - 1;
					totalUsed = calculateBonusUsed();
					chiLost++;
				}
				vital = 0;
				break;
				
			}
			
		}
		
		totalLost = healthLost + psionicLost + chiLost;
		// When any point was removed, a fresh message manager is prepared with the usual exit
		// listener.
		if (totalLost > 0)
		{
			mMngMessage = new MessageManager(mActivity);
			mMngMessage.setExitOnClickListener(getButler().getDiaMessageOnClickListener());
		}
		
		updateHealth();
		updatePsionic();
		updateChi();
		checkGear();
	}


	/**
	 * Total points spent across the three vitals; the pool plus this total stays constant across
	 * plus, minus and reset.
	 */
	private int calculateBonusUsed()
	{
		return mUserObj.healthBonus + mUserObj.psionicBonus + mUserObj.chiBonus; 
	}
	
	
	private void checkGear()
	{
		int total = mUserObj.psionic + mUserObj.psionicBonus; 
	}


	/**
	 * mMngMessage is never null here because the constructor always creates one.
	 */
	public void closeMessageDialog()
	{
		mMngMessage.cancelDialog();
		if (mFirstTime)
		{
			mFirstTime = false;
			SharedPreferences pref = mButler.getSharedPreference();
			PreferenceHelper.updatePreference(pref, "first_time_apprentice", mFirstTime);

			initializeActivity();
			initializeViews();
		}
	}


	/**
	 * Spends a point only while the pool is positive. The view's tag must be an Integer: 0 is
	 * health, 1 psionic, 2 chi. With pool 2 and tag 1, psionicBonus rises by one and the pool
	 * drops to 1. Any other Integer still uses up a point without changing a vital.
	 */
	public void onPlusClick(View view)
	{
		if (mBonusPoints > 0)
		{
			switch ((Integer)view.getTag())
			{
				case 0: //health
					mUserObj.healthBonus = mUserObj.healthBonus + 1;
					updateHealth();
					break;
					
				case 1: //psionic
					mUserObj.psionicBonus = mUserObj.psionicBonus + 1;
					updatePsionic();
					break;
					
				case 2: //chi
					mUserObj.chiBonus = mUserObj.chiBonus + 1;
					updateChi();
					break;
			}
			
			mBonusPoints--;
			updateBonusPoints(mBonusPoints);
		}
		
		// Records the pool after every click, even when nothing changed.
		mBonusOld = mBonusPoints;
	}
	
	
	/**
	 * Refunds only when that vital's bonus is positive, so the bonuses never go negative. With
	 * chiBonus 1 and pool 0, the result is chiBonus 0 and pool 1.
	 */
	public void onMinusClick(View view)
	{
		switch ((Integer)view.getTag())
		{
			case 0: //health
				if (mUserObj.healthBonus > 0)
				{
					mUserObj.healthBonus = mUserObj.healthBonus - 1;
					updateHealth();
					mBonusPoints++;
					updateBonusPoints(mBonusPoints);
				}
				break;
				
			case 1: //psionic
				if (mUserObj.psionicBonus > 0)
				{
					mUserObj.psionicBonus = mUserObj.psionicBonus - 1;
					updatePsionic();
					mBonusPoints++;
					updateBonusPoints(mBonusPoints);
				}
				break;
				
			case 2: //chi
				if (mUserObj.chiBonus > 0)
				{
					mUserObj.chiBonus = mUserObj.chiBonus - 1;
					updateChi();
					mBonusPoints++;
					updateBonusPoints(mBonusPoints);
				}
				break;
		}
		mBonusOld = mBonusPoints;
	}
	
	
	public void onResetClick()
	{
		// The spent total must be added before the bonuses are zeroed; for example pool 1 with
		// bonuses 2/0/1 becomes pool 4 with all bonuses 0.
		mBonusPoints = mBonusPoints + calculateBonusUsed();
		mUserObj.healthBonus = 0;
		mUserObj.psionicBonus = 0;
		mUserObj.chiBonus = 0;
		updateBonusPoints(mBonusPoints);
		updateHealth();
		updatePsionic();
		updateChi();
		checkGear();
	}
	

	/**
	 * Called from the butler's connection callbacks. On success it gives the service this activity
	 * and rebuilds the views; on failure or disconnect it shows a long toast.
	 */
	public void coreServiceBound(boolean bind)
	{
		Logger.message("AprrenticeController.coreServiceBound: " + bind);
		if(bind)
		{
			getButler().getCoreService().setActivity(mActivity);

			initializeViews();
		}
		else
		{
			Logger.message("     service bound failed");
			showToastMessage(mActivity.getString(R.string.msg_init_failed), Toast.LENGTH_LONG);
		}
	}
	
	
	/**
	 * Both toast overloads forward to the activity, which does the actual display.
	 */
	@Override
	public void showToastMessage(String msg, int length)
	{
		mActivity.showToastMessage(msg, length);
	}

	
	@Override
	protected void showToastMessage(int resId, int length)
	{
		mActivity.showToastMessage(resId, length);
	}
}
