/*
 * Builds list adapters for the transition screen. getTodoListAdapter wraps a list of names in a
 * SimpleTextAdapter for the controller's context, which must be an Activity for the cast to
 * succeed.
 */
package com.valvirix.survive.jpn.lite.views.transition;

import android.app.Activity;
import android.widget.ListAdapter;

import com.valvirix.library.activity.chef.Chef;
import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.adapter.SimpleTextAdapter;

import java.util.ArrayList;

public class TransitionChef extends Chef {
	private Controller mController;

	public TransitionChef(Controller controller) {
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
		return new SimpleTextAdapter((Activity)mController.getContext(), name_list, 0);
	}
}
