/*
 * Makes the list adapter for the to-do names: a SimpleTextAdapter built on the controller's
 * context, cast to an Activity.
 */
package com.valvirix.survive.jpn.lite.views.todo;

import android.app.Activity;
import android.widget.ListAdapter;

import com.valvirix.library.activity.chef.Chef;
import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.adapter.SimpleTextAdapter;

import java.util.ArrayList;

public class TodoChef extends Chef {
	private Controller mController;

	public TodoChef(Controller controller) {
		super(controller);
		mController = controller;
		initialize();
	}

	@Override
	protected void initialize() {

	}

	@Override
	public void shutdown() {

	}

	public ListAdapter getTodoListAdapter(ArrayList<String> name_list) {
		// The cast needs the controller's context, which comes from the wrapper, to be an
		// Activity.
		return new SimpleTextAdapter((Activity) mController.getContext(), name_list, 0);
	}
}
