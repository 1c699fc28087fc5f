/*
 * Builds list adapters for the navigation screen. getActions wraps a list of action strings in a
 * SimpleTextAdapter made with the controller's context.
 */
package com.valvirix.survive.jpn.lite.views.navigation;

import android.app.Activity;
import android.widget.ListAdapter;

import com.valvirix.library.activity.chef.Chef;
import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.adapter.SimpleTextAdapter;

import java.util.ArrayList;

public class NavigationChef extends Chef {
	private Controller mController;

	public NavigationChef(Controller controller) {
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

	/**
	 * The controller's context is cast to Activity, so a controller whose context is not an
	 * Activity makes this call throw ClassCastException.
	 */
	public ListAdapter getActions(final ArrayList<String> actions) {
		ListAdapter adapter = new SimpleTextAdapter(
			(Activity) mController.getContext(),
			actions,
			0
		);
		return adapter;
	}
}
