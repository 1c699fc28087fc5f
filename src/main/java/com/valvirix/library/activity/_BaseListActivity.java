/*
 * ListActivity base that ties a Controller to the lifecycle: onStart restores instance data from
 * the creation bundle when one exists and saves preferences, onPause saves instance data and
 * preferences, and onDestroy shuts the Controller down. Subclasses must assign mController before
 * onStart, and must set their content after super.onCreate because the window features are
 * requested there.
 */
package com.valvirix.library.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.activity.wrapper.Wrapper;

public abstract class _BaseListActivity extends ListActivity {
	protected Bundle mBundle;

	protected Controller mController;
	protected Wrapper mWrapper;

	protected int[] mActivityRequestCode;
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		// Kept so that each onStart, not only the first, restores from the bundle passed at
		// creation.
		mBundle = icicle;
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onStart() {
		super.onStart();
		if (mBundle != null)
			mController.restoreInstanceData(mBundle);

		mController.savePreferences();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();
		mController.saveInstanceData();
		
		mController.savePreferences();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		mController.shutdown();
		super.onDestroy();
	}

	/**
	 * Activity 결과 처리자<br>
	 * @param requestCode	요청 코드
	 * @param resultCode	결과 코드
	 * @param data			전달된 의도 (Intent)
	 */
	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		
	}
}
