/*
 * Supplies data for the main screen: getOptions builds a list adapter of the four menu labels,
 * using the context the controller exposes.
 */
package com.valvirix.survive.jpn.lite.views.main;

import android.app.Activity;
import android.widget.ListAdapter;

import com.valvirix.library.activity.chef.Chef;
import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.adapter.SimpleTextAdapter;

import java.util.ArrayList;

public class MainChef extends Chef {
	private Controller mController;

	public MainChef(Controller controller) {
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

	public ListAdapter getOptions() {
		ArrayList<String> options_list = new ArrayList<String>();
		options_list.add("Start");
		options_list.add("Continue");
		options_list.add("About");
		options_list.add("Help");
		// The label order Start, Continue, About, Help matches the tags 0 to 3 in MainWrapper. The
		// context must be an Activity for this cast.
		return new SimpleTextAdapter((Activity)mController.getContext(), options_list, -1);		
	}
}
