/*
 * Runs the navigation screen. onCreate inflates the navigation layout, wraps its root view in a
 * NavigationWrapper and builds a NavigationController around it. The lifecycle and activity-result
 * callbacks then forward to that controller.
 */
package com.valvirix.survive.jpn.lite.views.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.valvirix.library.activity._Activity;
import com.valvirix.library.survive.jpn.IntentConstants;
import com.valvirix.survive.jpn.lite.R;

public class NavigationActivity extends _Activity {
	private NavigationWrapper mWrapper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.navigation);

		// The wrapper has to be built first, because the controller takes it as a constructor
		// argument.
		mWrapper = new NavigationWrapper(findViewById(R.id.navigation_parent));
		mController = new NavigationController(this, mWrapper);
	}

	/**
	 * Preferences are restored on every resume, including the return from another screen, not only
	 * after onCreate.
	 */
	@Override
	public void onResume() {
		super.onResume();

		((NavigationController) mController).restorePreferences();
	}

	/**
	 * The page is rotated with (90, 0, false, null) whatever screen returned. When the spellout
	 * screen returns, the controller is first told that it has ended.
	 */
	@Override
	protected void onActivityResult(
		final int request_code,
		final int result_code,
		final Intent data
		) {
		Log.d("zoe", "NavigationActivity.onActivityResult: " + request_code);
		// request code of the vocabulary spellout screen
		if (request_code == IntentConstants.REQUEST_CODE_SPELLOUT) {
			((NavigationController) mController).vocabSpelloutEnd();
		}
		((NavigationController) mController).rotatePage(90, 0, false, null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void debugWrapper() {
	}

	public void debugValues() {
	}
}
