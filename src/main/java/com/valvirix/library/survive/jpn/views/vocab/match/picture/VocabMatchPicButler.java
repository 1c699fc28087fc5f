/*
 * Turns view clicks on the picture-match screen into controller calls: each getter builds a new
 * listener that forwards to one controller method, and the controller wires the dialog listener
 * into its message manager. The two side listeners cast the clicked view to Button, so they must
 * only be set on Button views or the click throws ClassCastException.
 */
package com.valvirix.library.survive.jpn.views.vocab.match.picture;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.valvirix.library.activity.butler.Butler;
import com.valvirix.library.activity.controller.Controller;

public final class VocabMatchPicButler extends Butler {

	
	private VocabMatchPicController mController;
	

	public VocabMatchPicButler(Controller controller) {
		super(controller);

		mController = (VocabMatchPicController) controller;
		
	}

	protected void initialize() {
		
	}

	public void shutdown() {
		super.shutdown();
	
	}

	public OnClickListener getLeftSideOnClickListener() {
		return new View.OnClickListener() {
			public void onClick(View v) {
				mController.onLeftSideButtonClick((Button) v);
			}
		};
	}

	public OnClickListener getRightSideOnClickListener() {
		return new View.OnClickListener() {
			public void onClick(View v) {
				mController.onRightSideButtonClick((Button) v);
			}
		};
	}
	
	public OnClickListener getDiaMessageOnClickListener() {
		return new View.OnClickListener() {
			public void onClick(View v) {
				mController.closeMessageDialog();
			}
		};
	}
	
}
