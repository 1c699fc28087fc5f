/*
 * Hosts the transition screen. onCreate sets the layout, wraps its parent view in a
 * TransitionWrapper and hands both to a TransitionController. Each onResume asks the controller to
 * restore preferences, which also starts binding the core service.
 */
package com.valvirix.survive.jpn.lite.views.transition;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.valvirix.library.activity._Activity;

public class TransitionActivity extends _Activity {

	private TransitionWrapper mWrapper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById, or the parent lookup finds nothing and
		// building the wrapper fails.
		setContentView(TransitionWrapper.LAYOUT_ID);
		mWrapper = new TransitionWrapper(findViewById(
				TransitionWrapper.PARENT_VIEW));
		mController = new TransitionController(this, mWrapper);
	}
	
	public void debugWrapper() {
		
	}
	
	public void debugValues() {
		
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the service binding is requested again each time the screen
		// returns.
		mController.restorePreferences();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("zoe","TransitionActivity.onActivityResult");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
