/*
 * Runs the main menu screen. onCreate registers a receiver for the update action, inflates the
 * main layout, wraps its parent view in a MainWrapper and builds a MainController over it, then
 * sets the package, database and preference names on the inherited core singleton. Each resume
 * hands control to the controller's restorePreferences. The receiver registered in onCreate is
 * removed in onDestroy, so the two calls must stay paired.
 */
package com.valvirix.survive.jpn.lite.views.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.valvirix.library.helper.Logger;
import com.valvirix.library.survive.jpn.core.SurviveJPNActivity;
import com.valvirix.survive.jpn.lite.R;

public class MainActivity extends SurviveJPNActivity {
	/**
	 * Built from this class's package name, so the receiver below only hears this package's update
	 * action.
	 */
	public static final String INTENT_MAIN_UPDATE = MainActivity.class.getPackage().getName() + ".INTENT_MAIN_UPDATE";
	private MainWrapper mWrapper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before the layout is set; onDestroy unregisters this same receiver object.
		registerReceiver(mUpdateUIReceiver, new IntentFilter(INTENT_MAIN_UPDATE));
		setContentView(R.layout.main);

		// The controller takes this wrapper, so the wrapper has to be built first.
		mWrapper = new MainWrapper(findViewById(R.id.main_parent));
		mController = new MainController(this, mWrapper);

		String id = Settings.System.getString(super.getContentResolver(), Settings.Secure.ANDROID_ID);
		Logger.message("udid: " + id);

		// MainController passes the same database and preference names to its butler.
		mCoreSingleton.setAppPackage("com.valvirix.survive.jpn.lite");
		mCoreSingleton.setDatabaseName("com.valvirix.survive.jpn.lite");
		mCoreSingleton.initPreferences(this, "com_valvirix_survive_jpn_lite");
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, not only the first, so the init-or-bind choice is made again each
		// time the screen returns.
		mController.restorePreferences();
	}

	public void debugWrapper() {
		
	}
	
	public void debugValues() {
		
	}
	
	private final BroadcastReceiver mUpdateUIReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d("zoe", "MainActivity.broadcastReceiver.onReceive");
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("zoe", "MainActivity.onActivityResult");
	}
	
	@Override
	public void onStop() {
		super.onStop();

	}

	@Override
	public void onDestroy() {
		// Undoes the registration made in onCreate before the superclass tears down.
		unregisterReceiver(mUpdateUIReceiver);
		super.onDestroy();

	}
}
