/*
 * Gives the to-do controller its service binding, listener factories and a list helper.
 * bindCoreService installs its own ServiceConnection and binds the core service. When the
 * connection arrives, it stores the service and tells the controller, which then builds the
 * screen. The click listeners it hands out only forward events back to the controller. The
 * controller and this object hold references to each other.
 */
package com.valvirix.survive.jpn.lite.views.todo;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.widget.AdapterView;

import com.valvirix.library.activity.butler.Butler;
import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.database.survive.todo.SurviveTodoUser;
import com.valvirix.survive.jpn.lite.service.CoreService;

import java.util.ArrayList;

public final class TodoButler extends Butler {
	private TodoController mController;

	private CoreService mCoreService;
	/**
	 * On connect, the service is stored before the controller is told, because the controller
	 * reads it back through getCoreService. On disconnect, the controller is told first and the
	 * service is cleared afterwards.
	 */
	private ServiceConnection mCoreConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			mCoreService = ((CoreService.CoreBinder) service).getService();
			mController.coreServiceBound(true);
			mCoreServiceBound = true;
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {
			mController.coreServiceBound(false);
			mCoreService = null;
			mCoreServiceBound = false;
		}
	};
	
	public TodoButler(Controller controller) {
		super(controller);
		mController = (TodoController) controller;
	}

	@Override
	protected void initialize() {

	}

	@Override
	public void shutdown() {
		super.shutdown();
	}

	public ArrayList<String> gatherTodoNames(ArrayList<SurviveTodoUser.TodoUserObject> todo_list) {
		ArrayList<String> name_list = new ArrayList<String>();

		int count = todo_list.size();
		for (int i = 0; i < count; i++)
			name_list.add(todo_list.get(i).name);
		return name_list;
	}

	/* Listener Setters */
	// --------------------------------------------
	public AdapterView.OnItemClickListener getTaskOnItemClickListener() {
		return new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adp, View view, int arg2, long arg3) {
				// The position is taken from the view, and the controller uses it as an index into
				// its own task list.
				mController.onTaskItemClick(adp, view, adp.getPositionForView(view));
			}
		};
	}

	public View.OnClickListener getDiaMessageOnClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mController.closeMessageDialog();
			}
		};
	}

	/* Service Connections */
	// --------------------------------------------
	public void bindCoreService(Activity activity) {
		// The connection must be assigned before binding so that the superclass binds with this
		// object's callbacks.
		mConnection = mCoreConnection;
		super.bindCoreServiceFromSubactivity(activity, CoreService.class);
	}

	/* Getters */
	// --------------------------------------------
	public CoreService getCoreService() {
		return mCoreService;
	}
}
