/*
 * Non-abstract FragmentActivity base with the same Controller lifecycle and the same toast and
 * progress-dialog helpers as the other bases. onCreate attaches a headless KiipFragmentCompat
 * under a fixed tag, or recovers it after re-creation, but no Kiip session is opened here. onStart
 * restores saved instance data through the Controller and saves preferences, onPause saves both,
 * and onDestroy dismisses any dialog and shuts the Controller down. Subclasses must assign
 * mController before onStart runs.
 */
package com.valvirix.library.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.Toast;

import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.activity.wrapper.Wrapper;

import me.kiip.sdk.KiipFragmentCompat;

public class _FragmentActivity extends FragmentActivity {
	private static final String KIIP_TAG = "kiip_fragment_tag";
	private KiipFragmentCompat mKiipFragment;
	
	protected Bundle mBundle;

	protected Controller mController;
	protected Wrapper mWrapper;

	protected int[] mActivityRequestCode;
	
	private ProgressDialog mDiaProgress;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		
		// After re-creation the fragment manager restores the tagged fragment itself, so it is
		// fetched here rather than added a second time.
		if (icicle != null) {
			mKiipFragment = (KiipFragmentCompat) getSupportFragmentManager().findFragmentByTag(KIIP_TAG);
		} else {
			mKiipFragment = new KiipFragmentCompat();
			getSupportFragmentManager().beginTransaction().add(mKiipFragment, KIIP_TAG).commit();
		}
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
		// Dismissed before super.onDestroy so the dialog window is not left attached to a finished
		// activity.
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
	 * Assumes showProgressDialog ran first, since mDiaProgress is null until then.
	 */
	public void cancelProgressDialog() {
		mDiaProgress.cancel();
	}

}
