/*
 * Coordinates the transition screen between the activity, the wrapper and the butler. The
 * constructor creates the butler and chef and sets up the preference store. restorePreferences
 * reads the user name and binds the core service. When the connection arrives, coreServiceBound
 * gives the activity to the service and runs initializeActivity, which builds the rotation
 * animation and fills the views from the launching intent's extras. A lost connection only shows a
 * toast, and shutdown unbinds the service before the base shutdown.
 */
package com.valvirix.survive.jpn.lite.views.transition;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.activity.wrapper.Wrapper;
import com.valvirix.library.animation.RotatePageAnimation;
import com.valvirix.library.database.survive.todo.SurviveTodoUser;
import com.valvirix.survive.jpn.lite.R;
import com.valvirix.survive.jpn.lite.service.CoreService;

public class TransitionController extends Controller {	
	private TransitionActivity mActivity;
	private TransitionWrapper mWrapper;
	private CoreService mCoreService;

	private String mUser;
	private RotatePageAnimation mRotateAnimation;
	
	public TransitionController(Activity activity, Wrapper wrapper) {
		super(activity, wrapper);
		mActivity = (TransitionActivity) activity;
		mWrapper = (TransitionWrapper) wrapper;
		// The butler is created before setDBName and initPreference, and restorePreferences later
		// reads the shared preference set up here.
		mButler = new TransitionButler(this);
		mButler.setDBName("com.valvirix.survive.jpn.lite");
		mButler.initPreference(mActivity, "com_valvirix_survive_jpn_lite");
		mChef = new TransitionChef(this);
		// mAsyncId starts at 20120000, and taskComplete sets it to -1.
		mAsyncId = 20120000;
	}

	@Override
	public void restoreInstanceData(Bundle bundle) {
	}

	@Override
	public void restorePreferences() {
		// Falls back to "default_user" when no user is stored.
		mUser = mButler.getSharedPreference().getString("user",
				"default_user");
		// Views are filled only after the service connects, through coreServiceBound, not here.
		getButler().bindCoreService(mActivity);// needs _activity for Bind
	}

	@Override
	public void saveInstanceData() {

	}

	@Override
	public void savePreferences() {

	}

	@Override
	public void shutdown() {
		getButler().doUnbindCoreServiceFromSubactivity(mActivity);
		super.shutdown();
	}

	@Override
	public Context getContext() {
		// The context comes from the wrapper's view rather than from the activity itself.
		return mWrapper.getContext();
	}

	private TransitionChef getChef() {
		return (TransitionChef) mChef;
	}

	private TransitionButler getButler() {
		return (TransitionButler) mButler;
	}

	/**
	 * Called once the core service is connected
	 */
	@Override
	public void initializeActivity() { // called to init controller with service
		// Reached from coreServiceBound(true), so the butler already holds the service here.
		mCoreService = getButler().getCoreService();
		// rotatePage uses this animation object, so it must not be called before this point.
		mRotateAnimation = new RotatePageAnimation();
		initializeViews();
	}

	@Override
	protected void initializeViews() {
		String title = mActivity.getIntent().getStringExtra("chapter_title");
		String info = mActivity.getIntent().getStringExtra("chapter info");
		// A missing extra yields 0, and passing 0 to setBackgroundResource leaves the parent with
		// no background.
		int resid = mActivity.getIntent().getIntExtra("chpater bg", 0);

		mWrapper.setBackground(resid);
		mWrapper.setTitleText(title);
		mWrapper.setInfoText(info);
		mWrapper.setExitText("Click to exit");
		mWrapper.setExtiTextOnClickListener(getButler().getExitOnClickListener());
	}
	
	public void rotatePage(int start, int end, boolean rotateOut, Animation.AnimationListener listener) {
		// Builds a rotation of the parent view from start to end, in the direction set by
		// rotateOut, with the given listener, and starts it at once.
		mWrapper.startParentAnimation(mRotateAnimation.rotateAnimation(mWrapper.getParentView(), start, end, rotateOut, listener));
	}

	private void updateInfoView(SurviveTodoUser.TodoUserObject todoObj) {

	}

	// BINDINGS

	@Override
	public void asyncComplete(boolean isComplete) {
	}

	private void taskComplete() {
		mAsyncId = -1;
	}

	private void taskFailed(String message) {
		showToastMessage(message, Toast.LENGTH_LONG);
	}

	public void onExitClick(View v) {
		mActivity.finish();
	}
	
	public void onRotatePageAnimationEnd() {
	}

	/**
	 * Called when the core service binding is established or lost.
	 */
	public void coreServiceBound(boolean bound) {
		if (bound) {
			getButler().getCoreService().setActivity(mActivity);
			this.initializeActivity();
		} else {
			// A disconnect shows the init-failed string instead of re-initializing.
			showToastMessage(mActivity.getString(R.string.msg_init_failed), Toast.LENGTH_LONG);
		}
	}

	@Override
	public void showToastMessage(String msg, int length) {
		mActivity.showToastMessage(msg, length);
	}

	@Override
	protected void showToastMessage(int resId, int length) {
		mActivity.showToastMessage(resId, length);
	}
}
