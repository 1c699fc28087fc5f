/*
 * Supplies the transition controller with its core service binding, listeners and helper data. The
 * ServiceConnection stores the bound CoreService and reports connects and disconnects to
 * TransitionController.coreServiceBound. On connect, that method reads the service back through
 * getCoreService, so the field must already be set. bindCoreService must run before the controller
 * can fill its views. The listeners forward exit clicks and the end of the page rotation to the
 * controller.
 */
package com.valvirix.survive.jpn.lite.views.transition;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.view.animation.Animation;

import com.valvirix.library.activity.butler.Butler;
import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.database.survive.todo.SurviveTodoUser;
import com.valvirix.survive.jpn.lite.service.CoreService;

import java.util.ArrayList;

public final class TransitionButler extends Butler {
	private TransitionController mController;

	// service binding
	private CoreService mCoreService;
	private ServiceConnection mCoreConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			// The service is stored before coreServiceBound(true) because the controller
			// immediately reads it through getCoreService and calls setActivity on it.
			TransitionButler.this.mCoreService = ((CoreService.CoreBinder) service).getService();
			TransitionButler.this.mController.coreServiceBound(true);
			TransitionButler.this.mCoreServiceBound = true;
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {
			// The controller is told first, while mCoreService still holds the old reference; the
			// bound flag is inherited, not declared here.
			TransitionButler.this.mController.coreServiceBound(false);
			TransitionButler.this.mCoreService = null;
			TransitionButler.this.mCoreServiceBound = false;
		}
	};

	public TransitionButler(Controller controller) {
		super(controller);
		// The cast means any controller other than a TransitionController throws
		// ClassCastException here.
		mController = (TransitionController) controller;
	}

	@Override
	protected void initialize() {

	}

	@Override
	public void shutdown() {
		super.shutdown();
	}

	public ArrayList<String> gatherTodoNames(
			ArrayList<SurviveTodoUser.TodoUserObject> todo_list) {
		ArrayList<String> name_list = new ArrayList<String>();

		int count = todo_list.size();
		for (int i = 0; i < count; i++) {
			name_list.add(todo_list.get(i).name);
		}

		return name_list;
	}

	public Animation.AnimationListener getRotatePageAnimationListener() {
		Animation.AnimationListener listener = new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Only the end of the animation is forwarded; start and repeat do nothing.
				TransitionButler.this.mController.onRotatePageAnimationEnd();
			}
		};
		return listener;
	}
	
	public View.OnClickListener getExitOnClickListener() {
		return new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				TransitionButler.this.mController.onExitClick(v);
			}
		};
	}

	public void bindCoreService(Activity activity) {
		// The connection is placed in the inherited mConnection field before the inherited
		// subactivity bind call runs.
		mConnection = mCoreConnection;
		super.bindCoreServiceFromSubactivity(activity, CoreService.class);
	}

	public CoreService getCoreService() {
		return mCoreService;
	}
}
