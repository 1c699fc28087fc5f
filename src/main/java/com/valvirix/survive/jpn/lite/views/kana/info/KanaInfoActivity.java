/*
 * Hosts the kana information screen. onCreate inflates the layout, wraps its root view and builds
 * the controller around that wrapper. Each onResume has the controller reload saved preferences,
 * and that reload is also what starts binding the core service that finishes screen setup.
 */
package com.valvirix.survive.jpn.lite.views.kana.info;

import android.content.Intent;
import android.os.Bundle;

import com.valvirix.library.activity._Activity;
import com.valvirix.survive.jpn.lite.R;

public class KanaInfoActivity extends _Activity {

	private KanaInfoWrapper mWrapper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Inflate the view of layout resources:
		setContentView(R.layout.kana_info);
		
		// Configure the views:
		mWrapper = new KanaInfoWrapper(findViewById(R.id.kanaInfo_parent));
		mController = new KanaInfoController(this, mWrapper);
	}
	
	@Override
	public void onResume() {

		super.onResume();
		// Runs on every resume, so saved preferences are read again each time the screen returns
		// to the front.
		mController.restorePreferences();
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void debugValues() { }
	public void debugWrapper() { }
	
}
