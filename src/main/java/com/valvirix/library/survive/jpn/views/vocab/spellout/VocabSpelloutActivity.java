/*
 * Shows the spell-out screen: onCreate inflates the layout, wraps its parent view, and gives both
 * to a controller stored in the inherited mController field, which then runs the game flow. Resume
 * and back-press events are passed on to that controller.
 */
package com.valvirix.library.survive.jpn.views.vocab.spellout;

import android.content.Intent;
import android.os.Bundle;

import com.valvirix.library.survive.jpn.core.SurviveJPNActivity;

public class VocabSpelloutActivity extends SurviveJPNActivity {

	private VocabSpelloutWrapper mWrapper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		
		setContentView(VocabSpelloutWrapper.LAYOUT_ID);
		
		mWrapper = new VocabSpelloutWrapper(findViewById(VocabSpelloutWrapper.PARENT_VIEW));
		mController = new VocabSpelloutController(this, mWrapper);
	}

	public void onResume() {
		super.onResume();
		
		// Runs on every resume; the list and the top-five dialog are set up only the first time.
		mController.restorePreferences();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {}

	/**
	 * Does not call super, so the default back action is skipped here; the controller hands the
	 * press to its spellout manager instead.
	 */
	@Override
	public void onBackPressed() {
		((VocabSpelloutController) mController).onBackPressed();
	}

	
	public void onDestroy() {
		super.onDestroy();
	}
	
	public void debugValues() {}
	public void debugWrapper() {}
}
