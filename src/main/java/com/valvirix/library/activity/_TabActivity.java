/*
 * TabActivity base that lets a Controller follow the lifecycle and offers toast and
 * progress-dialog helpers. onStart restores instance data from the creation bundle, if there is
 * one, and saves preferences; onPause saves instance data and preferences; onDestroy dismisses the
 * current dialog and shuts the Controller down. Subclasses must assign mController before onStart,
 * and must set their content after super.onCreate because the window features are requested there.
 */
package com.valvirix.library.activity;

import android.app.ProgressDialog;
import android.app.TabActivity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.activity.wrapper.Wrapper;

public abstract class _TabActivity extends TabActivity {
	protected Bundle mBundle;

	protected Controller mController;
	protected Wrapper mWrapper;

	private ProgressDialog mDiaProgress;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		requestWindowFeature(Window.FEATURE_PROGRESS);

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
		// Only the dialog from the latest showProgressDialog call is tracked, so that is the one
		// dismissed here.
		if ( mDiaProgress!=null ) { mDiaProgress.dismiss(); mDiaProgress = null; }
		
		mController.shutdown();
		super.onDestroy();
	}

	public void showToastMessage(String message, int duration) {
		Toast.makeText(this, message, duration).show();
	}

	public void showToastMessage(int messageId, int duration) {
		Toast.makeText(this, messageId, duration).show();
	}

	public void showProgressDialog(String message, boolean indeterminate, boolean cancelable) {
		mDiaProgress = new ProgressDialog(this);
		mDiaProgress.setMessage(message);
		mDiaProgress.setIndeterminate(indeterminate);
		mDiaProgress.setCancelable(cancelable);
        mDiaProgress.show();
	}

	/**
	 * Requires a prior showProgressDialog call, since the field starts null.
	 */
	public void cancelProgressDialog() {
		mDiaProgress.cancel();
	}
	
}
