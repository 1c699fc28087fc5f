/*
 * Drives the gear screen. The constructor wires a GearButler, a GearChef and a MessageManager.
 * restorePreferences reads the current user name and the first-time flag, then calls
 * initializeActivity, which loads localized titles and that user's record. The butler calls back
 * into this class for clicks and service binding: a successful core service bind reruns
 * initializeActivity, while a failed one cancels the progress dialog and shows a toast.
 * closeMessageDialog clears the first-time flag once and persists it.
 */
package com.valvirix.survive.jpn.lite.views.gear;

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
import com.valvirix.library.survive.jpn.core.manager.MessageManager;
import com.valvirix.survive.jpn.lite.R;

public class GearController extends Controller {

	private GearActivity mActivity;
	private GearWrapper mWrapper;

	private MessageManager mMngMessage;
	
	private String mUser;

	private User.UserObject mUserObj;
	
	private String mStrAttack;
	private String mStrDefense;
	private String mStrPsi;
	private boolean mFirstTime;
	
	private boolean mShowingProgDialog;
	
	public GearController(Activity activity, Wrapper wrapper) {
		super(activity, wrapper);
		
		mActivity = (GearActivity) activity;
		mWrapper = (GearWrapper) wrapper;
		
		// The butler is created first because the message manager setup below asks it for the exit
		// listener, which calls closeMessageDialog.
		mButler = new GearButler(this);
		
		mButler.setDBName("com.valvirix.survive.jpn.lite");
		mButler.initPreference(mActivity, "com_valvirix_survive_jpn_lite");
		
		mChef = new GearChef(this);
		
		mMngMessage = new MessageManager(mActivity);
		mMngMessage.setExitOnClickListener(getButler().getDiaMessageOnClickListener());
		
		mAsyncId = 20120000;
		
		mShowingProgDialog = false;
				
	}

	@Override
	public void restoreInstanceData(Bundle bundle) {
		
	}

	@Override
	public void restorePreferences() {
		
		SharedPreferences pref = mButler.getSharedPreference();
		
		// Falls back to "default_user" and treats a missing flag as a first visit, then reloads
		// everything through initializeActivity.
		mUser = pref.getString("user", "default_user");
		
		mFirstTime = pref.getBoolean("first_time_gear", true);
		
		initializeActivity();
		
	}

	@Override
	public void saveInstanceData() {

	}

	@Override
	public void savePreferences() {

	}

	public void shutdown() {
		super.shutdown();
		
	}

	public Context getContext() {
		
		return mWrapper.getContext();
		
	}
	
	private GearChef getChef() {
		
		return (GearChef)mChef;
	}

	private GearButler getButler() {
		
		return (GearButler)mButler;
	}
	
	@Override
	public void initializeActivity() {
		
		mStrAttack = mActivity.getString(R.string.scr_attack);
		mStrDefense = mActivity.getString(R.string.scr_defense);
		mStrPsi = mActivity.getString(R.string.scr_psi);
		
		// The connection from openDatabase is closed inside getUserObject, so none stays open
		// after this line; each call opens and closes one.
		mUserObj = getChef().getUserObject(getButler().openDatabase(mActivity), mUser);
		
		initializeGear();
		
		initializeViews();
	}
	
	private void initializeGear() {
	
		Logger.message("GearsController.initializeGear");
		
	}
	
	@Override
	protected void initializeViews() {
		
		Logger.message("GearsController.initializeViews");
	
	}

	/**
	 * Sets the equip image, the equip label and the click handler; the handler ends in
	 * equipOnClick.
	 */
	private void initializeGearInfo() {

		mWrapper.setEquipImage(R.drawable.gear_equiped);
		mWrapper.setEquipText(mActivity.getString(R.string.scr_equip));
		mWrapper.setEquipOnClick(getButler().getEquipOnClickListener());
		
	}
	
	/**
	 * Only the attack and defense titles come from the cached strings; the six gear slot titles
	 * are looked up on every call.
	 */
	private void initializeAttributeInfo() {
		
		mWrapper.setAttackTitle(mStrAttack);
		mWrapper.setDefenseTitle(mStrDefense);
		
		mWrapper.setHeadGearTitle(mActivity.getString(R.string.scr_head));
		mWrapper.setBodyGearTitle(mActivity.getString(R.string.scr_body));
		mWrapper.setLeftGearTitle(mActivity.getString(R.string.scr_left));
		mWrapper.setRightGearTitle(mActivity.getString(R.string.scr_right));
		mWrapper.setLegGearTitle(mActivity.getString(R.string.scr_leg));
		mWrapper.setFeetGearTitle(mActivity.getString(R.string.scr_feet));
	
	}
	
	@Override
	public void asyncComplete(boolean isComplete) {

		switch(mAsyncId) {
		
			
		}
		
	}
	
	/**
	 * Resets mAsyncId to -1 and clears the dialog flag together with the dialog itself.
	 */
	private void taskComplete() {

		mAsyncId = -1;
		
		mActivity.cancelProgressDialog();
		
		mShowingProgDialog = false;
		
	}
	
	/**
	 * Unlike taskComplete, this keeps mAsyncId and reports the message as a long toast.
	 */
	private void taskFailed(String message) {
		
		mActivity.cancelProgressDialog();
		mShowingProgDialog = false;
		
		showToastMessage(message, Toast.LENGTH_LONG);
		
	}

	public void equipOnClick() {
		
	}
	
	public void gearOnClick(View v) {

		// The gallery views must carry an Integer tag; any other tag type throws
		// ClassCastException here.
		Integer tag = (Integer) v.getTag();
		
	}
	
	public void closeMessageDialog() {
		
		mMngMessage.cancelDialog();
	
		// Runs only on the first dismissal. The flag is cleared in memory and in preferences, so
		// later dismissals just close the dialog.
		if(mFirstTime) {
			
			mFirstTime = false;
			
			SharedPreferences pref = mButler.getSharedPreference();
			
			// Set mFirstTime to false and update the preference
			PreferenceHelper.updatePreference(pref, "first_time_gear", mFirstTime);
			
			initializeActivity();
			
		}
		
	}
	
	public void initializationServiceBound(boolean isBound) {
		
		if(!isBound) {
			
			mActivity.cancelProgressDialog();
			showToastMessage(mActivity.getString(R.string.msg_init_failed), Toast.LENGTH_LONG);
		}
		
	}
	
	/**
	 * The service is looked up through the butler, which has already stored it before this
	 * callback runs.
	 */
	public void coreServiceBound(boolean isBound) {
		
		if(isBound) {
			
			getButler().getCoreService().setActivity(mActivity);
			
			initializeActivity();
			
		} else {
			
			mActivity.cancelProgressDialog();
			showToastMessage(mActivity.getString(R.string.msg_init_failed), Toast.LENGTH_LONG);
		}
		
	}
	
	@Override
	public void showToastMessage(String msg, int length) {
		
		mActivity.showToastMessage(msg, length);
		
	}
	
	@Override
	protected void showToastMessage(int id, int length) {
		
		mActivity.showToastMessage(id, length);
		
	}
}
