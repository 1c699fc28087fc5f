package com.valvirix.library.survive.jpn.views.kana.matching;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valvirix.library.survive.jpn.core.SurviveJPNActivity;

public class KanaMatchingActivity extends SurviveJPNActivity
{	
	private KanaMatchingWrapper mWrapper;
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		
		setContentView(KanaMatchingWrapper.LAYOUT_ID);
		View parent = findViewById(KanaMatchingWrapper.PARENT_VIEW);
		mWrapper = new KanaMatchingWrapper(parent);
		// Only builds the controller here. Preferences and intent extras are read in onResume.
		mController = new KanaMatchingController(this, mWrapper);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		
		// Runs on every resume; the game manager and views are built and the dialog shown only the
		// first time.
		mController.restorePreferences();
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	public void onBackPressed()
	{
		((KanaMatchingController) mController).onBackPressed();
	}
	
	
	public void debugValues(){}
	
	public void debugWrapper(){}
}
