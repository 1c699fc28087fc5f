/*
 * Android screen for the apprentice view. onCreate inflates the layout, wraps its root view and
 * hands control to ApprenticeController. Each resume asks the controller to reload the preferences
 * and the user record and to rebuild the views.
 */
package com.valvirix.survive.jpn.lite.views.apprentice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.valvirix.library.activity._Activity;
import com.valvirix.survive.jpn.lite.R;

public class ApprenticeActivity extends _Activity 
{
	private ApprenticeWrapper mWrapper;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.apprentice);
		// The wrapper must exist before the controller is built, because the controller's
		// constructor casts and stores it.
		mWrapper = new ApprenticeWrapper(findViewById(R.id.apprentice_parent));
		
		// Assigned to the controller field inherited from _Activity, which the lifecycle methods
		// below use.
		mController = new ApprenticeController(ApprenticeActivity.this, mWrapper);
	}
	
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// Runs after onCreate and on every return to the screen, so the user data and the views
		// are reloaded each time.
		mController.restorePreferences();
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Every request code takes the same branch and only logs.
		switch (requestCode) 
		{
			case Activity.RESULT_CANCELED:
			default:
				Log.d("zoe", "MainActivity.onActivityResult");
				break;
		}
	}
	
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	
	
	// ---------------------------------------------------------------------------------------------
	// -  Debug Functions
	// ---------------------------------------------------------------------------------------------
	public void debugValues()
	{
	}
	
	public void debugWrapper()
	{
	}
}
