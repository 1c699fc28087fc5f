/*
 * Drives the main menu screen. On each resume, restorePreferences reads the saved flags. On first
 * run it records the current database version and starts initialization by binding
 * InitializationService behind a progress dialog. Otherwise it upgrades the database when the
 * stored version differs and binds CoreService. Service callbacks return through MainButler into
 * initializationServiceBound and coreServiceBound. asyncComplete routes a finished initialization
 * by mAsyncId to taskInitializeAppComplete. Menu clicks reach onOptionClick, keyed by the view
 * tags set in MainWrapper.
 */
package com.valvirix.survive.jpn.lite.views.main;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.activity.wrapper.Wrapper;
import com.valvirix.library.helper.Logger;
import com.valvirix.library.helper.PreferenceHelper;
import com.valvirix.library.manager.AlertManager;
import com.valvirix.library.survive.jpn.core.manager.MessageManager;
import com.valvirix.survive.jpn.lite.R;
import com.valvirix.survive.jpn.lite.UserValues;
import com.valvirix.survive.jpn.lite.service.CoreService;
import com.valvirix.survive.jpn.lite.task.InitializationTask;
import com.valvirix.survive.jpn.lite.views.apprentice.ApprenticeActivity;
import com.valvirix.survive.jpn.lite.views.navigation.NavigationActivity;

import me.kiip.sdk.Kiip;
import me.kiip.sdk.Poptart;

public class MainController extends Controller {
	/**
	 * Version assumed when the preferences hold no version_db.
	 */
	private int DB_OLD_VERSION = 1;
	/**
	 * Version the database is brought to; it is written to version_db on first run and after an
	 * upgrade.
	 */
	private int DB_CURRENT_VERSION = 3;
	
	private MainActivity mActivity;
	private MainWrapper mWrapper;
	private MessageManager mMngMessage;
	private AlertManager mAlertManager;
	private CoreService mCoreService;

	/**
	 * Tracks the progress dialog opened by taskInitializeApp, so taskComplete cancels it only
	 * once.
	 */
	private boolean mShowingProgDialog;
	private boolean mFirstTime;
	private boolean mAppInit;
	private String mUser;

	public MainController(Activity activity, Wrapper wrapper) {
		super(activity, wrapper);
		mActivity = (MainActivity)activity;
		mWrapper = (MainWrapper)wrapper;
		mButler = new MainButler(this);
		mButler.setDBName("com.valvirix.survive.jpn.lite");
		mButler.initPreference(mActivity, "com_valvirix_survive_jpn_lite");
		mChef = new MainChef(this);
		// A nonzero id, so asyncComplete ignores completions until taskInitializeApp sets it to 0.
		mAsyncId = 20120000;
		mShowingProgDialog = false;
	}

	@Override
	public void restoreInstanceData(Bundle bundle) {
	}

	@Override
	public void restorePreferences() {
		Logger.message("MainController.restorePreference");
		SharedPreferences pref = mButler.getSharedPreference();
		mAppInit = pref.getBoolean("init_app", false);
		mUser = pref.getString("user", "default_user");
		mFirstTime = pref.getBoolean("first_time_main", true);
		int dbVersion = pref.getInt("version_db", DB_OLD_VERSION);
		
		Logger.message("MainController.restorePreferences");
		Logger.message("    version: " + dbVersion);
		
		if (!mAppInit) {
			// Written before initialization finishes; if initialization fails, init_app stays
			// false and the next resume initializes again.
			PreferenceHelper.updatePreference(pref, "version_db", DB_CURRENT_VERSION);
			taskInitializeApp();
		} else {
			// A stored -1 first gets updateDBNull. dbVersion is not reassigned, so the next check
			// also calls updateDB with -1, then stores 3.
			if (dbVersion == -1) {
				Logger.message("          db: -1");
				SQLiteDatabase db = mButler.openDatabase(mActivity);
				InitializationTask.updateDBNull(db, DB_CURRENT_VERSION);
				db.close();
			}

			Logger.message("     dbVersion: " + dbVersion);
			// Example: a stored 1 gives updateDB(db, user, 1) and then version_db 3; a stored 3
			// goes straight to binding.
			if (dbVersion != DB_CURRENT_VERSION) {
				Logger.message("          db: not current version" );				
				SQLiteDatabase db = mButler.openDatabase(mActivity);
				InitializationTask.updateDB(db, mUser, dbVersion);
				db.close();
				PreferenceHelper.updatePreference(pref, "version_db", DB_CURRENT_VERSION);
			}
			// Binding ends in coreServiceBound, which calls initializeActivity to set up the
			// views.
			getButler().bindCoreService(mActivity);
		}
	}

	@Override
	public void saveInstanceData() {
	}

	@Override
	public void savePreferences() {
	}

	@Override
	public void shutdown() {
		getButler().doUnbindInitializationService(mActivity);
		getButler().doUnbindCoreService(mActivity);
		super.shutdown();
	}

	@Override
	public Context getContext() {
		return mWrapper.getContext();
	}

	private MainChef getChef() {
		return (MainChef) mChef;
	}

	private MainButler getButler() {
		return (MainButler) mButler;
	}

	@Override
	public void initializeActivity() {
		// Runs from coreServiceBound, so the service has been bound by this point.
		mCoreService = getButler().getCoreService();
		initializeViews();
	}

	private void initializeMessengerManager() {
		mMngMessage = new MessageManager(mActivity);
		mMngMessage.setExitOnClickListener(getButler().getDiaMessageOnClickListener());
	}

	@Override
	protected void initializeViews() {
		mWrapper.setOptionClickListener(getButler().getOptionOnClickListener());
		Logger.message("MainController.initializeViews: " + mFirstTime);
		// Continue stays hidden until Start has been used once, because only optionStart clears
		// first_time_main.
		if (mFirstTime) {
			mWrapper.setVisibilityContinue(View.GONE);
		} else {
			mWrapper.setVisibilityContinue(View.VISIBLE);
		}
	}

	private void taskInitializeApp() {
		Logger.message("MainController.taskInitApp");
		// Marks the pending job as initialization, so asyncComplete routes its result to
		// taskInitializeAppComplete.
		mAsyncId = 0;
		mActivity.showProgressDialog(mActivity.getString(R.string.msg_init_app), true, false);
		mShowingProgDialog = true;
		// The work itself starts later, when the binding callback reaches
		// initializationServiceBound.
		getButler().bindInitializationService(mActivity);
	}

	private void taskInitializeAppComplete(boolean isComplete) {
		// Closes the database opened in initializationServiceBound and unbinds before the result
		// is checked, so both happen on success and on failure.
		mButler.closeDatabase();
		getButler().doUnbindInitializationService(mActivity);
		if (!isComplete) {
			taskFailed(mActivity.getString(R.string.msg_init_failed));
		} else {
			Logger.message("MainController.taskInitializationAppComplete");
			PreferenceHelper.updatePreference(mButler.getSharedPreference(), "init_app", true);
			taskComplete();
			// Only a successful run sets init_app and binds the core service; after a failure the
			// next resume tries again.
			getButler().bindCoreService(mActivity);
		}
	}
	
	@Override
	public void asyncComplete(boolean isComplete) {
		switch(mAsyncId) {
		case 0:
			taskInitializeAppComplete(isComplete);
			break;
		}
	}

	private void taskComplete() {
		// -1 matches no case in asyncComplete, so later completions are ignored until a new task
		// sets the id.
		mAsyncId = -1;
		if (mShowingProgDialog) {
			mActivity.cancelProgressDialog();
			mShowingProgDialog = false;
		}
	}
	
	private void taskFailed(String message) {
		mActivity.cancelProgressDialog();
		mShowingProgDialog = false;
		showToastMessage(message, Toast.LENGTH_LONG);
	}

	protected void onOptionClick(View v) {
		Logger.message("MainController.onOptionClick");
		// The Integer tag comes from MainWrapper.initializeGUI; a view with no tag would fail the
		// unboxing.
		int id = (Integer)v.getTag();
		switch(id) {
		case MainWrapper.START:
			optionStart();
			break;
		case MainWrapper.CONTINUE:
			goToNavigation();
			break;
		case MainWrapper.ABOUT:
			showToastMessage("We will be updating this feature shortly", Toast.LENGTH_SHORT);
			Logger.message("MainController");
			// About and Help both show a notice and save a Kiip moment; a reward passed to
			// onFinished is shown through the activity's Kiip fragment.
			Kiip.getInstance().saveMoment("matching_game_hiragana_basic", new Kiip.Callback() {
				@Override
				public void onFinished(Kiip kiip, Poptart reward) {
					Logger.message("     onFinished");
					onPoptart(reward);
				}

				@Override
				public void onFailed(Kiip kiip, Exception exception) {
					Logger.message("     onFailed");
				}
			});
			break;
		case MainWrapper.HELP:
			showToastMessage("We will be updating this feature shortly", Toast.LENGTH_SHORT);
			Kiip.getInstance().saveMoment("Hello World\n\nTest", new Kiip.Callback() {
				@Override
				public void onFinished(Kiip kiip, Poptart reward) {
					Logger.message("     onFinished");
					onPoptart(reward);
				}

				@Override
				public void onFailed(Kiip kiip, Exception exception) {
					Logger.message("     onFailed");
				}
			});
			break;
		}
	}
	
	public void onPoptart(Poptart poptart) {
		mActivity.getKiipFragment().showPoptart(poptart);
	}

	private void optionStart() {
		Logger.message("MainController.optionStart");		
		// The first press clears first_time_main in both the field and the preferences, shows
		// Continue and goes straight on. Later presses ask first with a yes/no alert that can't be
		// cancelled, since a yes resets the user.
		if(mFirstTime) {
			mFirstTime = false;
			SharedPreferences pref = mButler.getSharedPreference();
			PreferenceHelper.updatePreference(pref, "first_time_main", false);
			Logger.message("     change first time: " + pref.getBoolean("first_time_main", true));
			mWrapper.setVisibilityContinue(View.VISIBLE);
			goToNavigation();
		} else {
			mAlertManager = new AlertManager(mActivity);
			mAlertManager.setPositiveButton(mActivity.getString(R.string.scr_yes), getButler().getAlertPositiveOnClickListener());
			mAlertManager.setNegativeButton(mActivity.getString(R.string.scr_no), getButler().getAlertNegativeOnClickListener());
			mAlertManager.setCancelable(false);
			mAlertManager.showAlertDialog(mActivity.getString(R.string.msg_start_new_game));
		}
	}
	
	public void closeMessageDialog() {
		mMngMessage.cancelDialog();
	}
	
	public void onAlertPositiveClick(DialogInterface dialog) {
		// Needs mCoreService, so the core service must already be bound when the alert is
		// answered.
		UserValues.restartUser(mActivity, mUser);
		PreferenceHelper.updatePreference(mButler.getSharedPreference(), "user", "default_user");
		mAlertManager.cancelDialog();
		mCoreService.resetUser();
		goToNavigation();
	}
	
	public void onAlertNegativeClick(DialogInterface dialog) {
		mAlertManager.cancelDialog();
	}
	
	public void goToNavigation() {
		mActivity.startActivity(new Intent(mActivity, NavigationActivity.class));
	}
	
	public void goToDebug() {
		Intent intent = new Intent(mActivity, ApprenticeActivity.class);
		mActivity.startActivity(intent);
	}
	
	public void initializationServiceBound(boolean bound) {
		if (bound) {
			// The database opened here is closed by taskInitializeAppComplete through the butler.
			getButler().initializeApp(mActivity, getButler().openDatabase(mActivity));
		} else {
			mActivity.cancelProgressDialog();
			showToastMessage(mActivity.getString(R.string.msg_init_failed), Toast.LENGTH_LONG);	
		}
	}
	
	public void coreServiceBound(boolean bound) {
		if (bound) {
			// The service gets the activity before initializeActivity reads the service back from
			// the butler.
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
	protected void showToastMessage(int resId, int length) {
		mActivity.showToastMessage(resId, length);
	}
}
