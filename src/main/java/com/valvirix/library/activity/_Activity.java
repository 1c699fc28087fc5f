/*
 * Base activity that wires a Kiip reward fragment and a Controller into the Android lifecycle for
 * subclasses. onCreate attaches or recovers a headless KiipFragmentCompat, onStart restores saved
 * instance data through the Controller and opens a Kiip session, and onStop closes that session.
 * Both session callbacks hand any Poptart to onPoptart, which shows it through the fragment.
 * onPause has the Controller save instance data and preferences, and onDestroy shuts the
 * Controller down. Subclasses must assign mController before onStart runs, and a single
 * ProgressDialog field backs the dialog helpers.
 */
package com.valvirix.library.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.activity.wrapper.Wrapper;

import me.kiip.sdk.Kiip;
import me.kiip.sdk.KiipFragmentCompat;
import me.kiip.sdk.Poptart;

public abstract class _Activity extends FragmentActivity {
	protected static final String KIIP_TAG = "kiip_fragment_tag";

	protected Bundle mBundle;

	protected Controller mController;
	protected Wrapper mWrapper;

	protected int[] mActivityRequestCode;
	
	/**
	 * Holds the most recent dialog from showProgressDialog; onDestroy dismisses it so the dialog
	 * window does not outlive the activity.
	 */
	private ProgressDialog mDiaProgress;
	
	protected KiipFragmentCompat mKiipFragment;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		// Kept so onStart can restore state; it stays set, so every later onStart restores from
		// this same bundle, not just the first.
		mBundle = icicle;

		// On re-creation the fragment manager has already restored the tagged fragment, so it is
		// looked up here instead of being added a second time.
		if (icicle != null) {
			mKiipFragment = (KiipFragmentCompat) getSupportFragmentManager().findFragmentByTag(KIIP_TAG);
		} else {
			mKiipFragment = new KiipFragmentCompat();
			getSupportFragmentManager().beginTransaction().add(mKiipFragment, KIIP_TAG).commit();
		}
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
		
		Kiip.getInstance().startSession(new Kiip.Callback() {
			
			@Override
			public void onFailed(Kiip kiip, Exception e) {
			}
			
			@Override
			public void onFinished(Kiip kiip, Poptart poptart) {
	            // The session started & handled any in-app messages if relevant.
				Log.d("zoe", "          onFinished");
				onPoptart(poptart);
			}
		});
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
		Kiip.getInstance().endSession(new Kiip.Callback() {
			
			@Override
			public void onFinished(Kiip kiip, Poptart poptart) {
				onPoptart(poptart);
			}

			@Override
			public void onFailed(Kiip kiip, Exception e) {
				
			}
		});
	}

	@Override
	public void onDestroy() {
		if ( mDiaProgress!=null ) {
			mDiaProgress.dismiss();
			mDiaProgress = null;
		}
		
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
	 * Call only after showProgressDialog, since the field is null until then.
	 */
	public void cancelProgressDialog() {
		mDiaProgress.cancel();
	}
	
	public void onPoptart(Poptart poptart) {
		mKiipFragment.showPoptart(poptart);
	}
	
	public KiipFragmentCompat getKiipFragment() {
		return mKiipFragment;
	}

}
