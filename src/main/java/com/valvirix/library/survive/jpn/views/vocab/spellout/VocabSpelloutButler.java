/*
 * Turns view clicks on the spell-out screen into controller calls. Each getter builds a new
 * anonymous listener that calls the typed controller saved by the constructor. The side-button
 * listeners cast the clicked view to Button, so they must be attached only to Buttons.
 */
package com.valvirix.library.survive.jpn.views.vocab.spellout;

import android.view.View;
import android.widget.Button;

import com.valvirix.library.activity.butler.Butler;
import com.valvirix.library.activity.controller.Controller;

public final class VocabSpelloutButler extends Butler {

	private VocabSpelloutController mController;
	
	
	public VocabSpelloutButler(Controller controller) {
		super(controller);
		// A typed copy of the controller, so the listeners can call spell-out methods without
		// casting on every click.
		mController = (VocabSpelloutController) controller;
	}

	@Override
	protected void initialize() {}

	@Override
	public void shutdown() {
		super.shutdown();
	}
	
	
	public View.OnClickListener getLeftSideOnClickListener() {
		return new View.OnClickListener() {
			public void onClick(View v) {
				mController.onLeftSideButtonClick((Button) v);
			}
		};
	}
	
	
	public View.OnClickListener getRightSideOnClickListener() {
		return new View.OnClickListener() {
			public void onClick(View v) {
				mController.onRightSideButtonClick((Button) v);
			}
		};
	}
	
	
	/**
	 * The controller attaches this to the message dialog's exit. Closing the dialog then either
	 * starts the game or finishes the activity.
	 */
	public View.OnClickListener getDiaMessageOnClickListener() {
		return new View.OnClickListener() {
			public void onClick(View v) {
				mController.closeMessageDialog();
			}
		};
	}
}
