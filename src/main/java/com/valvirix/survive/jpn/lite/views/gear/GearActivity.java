/*
 * Hosts the gear screen: it inflates the layout, binds its views through a GearWrapper and hands
 * that wrapper to a GearController. Each resume has the controller reread preferences and reload
 * the user.
 */
package com.valvirix.survive.jpn.lite.views.gear;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.valvirix.library.activity._Activity;
import com.valvirix.survive.jpn.lite.R;

public class GearActivity extends _Activity {

	private GearWrapper mWrapper;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout must be set before the lookup below, or findViewById would find no parent
		// view to wrap.
		setContentView(GearWrapper.LAYOUT_ID);
		
		mWrapper = new GearWrapper(findViewById(GearWrapper.PARENT_VIEW));
		mController = new GearController(this, mWrapper);
	
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		mController.restorePreferences();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		Log.d("mira", "MainActivity.onActivityResult");
	}
	
	public void onDestroy() {
		super.onDestroy();
		
	}
	
	public void debugWrapper() {}

	public void debugValues() {}
	
}
