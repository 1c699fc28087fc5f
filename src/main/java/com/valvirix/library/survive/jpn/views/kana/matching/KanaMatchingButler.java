package com.valvirix.library.survive.jpn.views.kana.matching;

import android.view.View;
import android.widget.Button;

import com.valvirix.library.activity.butler.Butler;
import com.valvirix.library.activity.controller.Controller;

public final class KanaMatchingButler extends Butler
{
	private KanaMatchingController mController;
	
	/**
	 * KanaMatchingButler Constructor
	 * 
	 * @param controller
	 */
	public KanaMatchingButler(Controller controller)
	{
		super(controller);
		
		// Kept as the concrete type so the listeners can call game methods. Any other Controller
		// makes this cast throw.
		mController = (KanaMatchingController) controller;
	}
	
	/* (non-Javadoc)
	 * @see com.valvirix.library.activity.butler.Butler#initialize()
	 */
	protected void initialize(){}
	
	/* (non-Javadoc)
	 * @see com.valvirix.library.activity.butler.Butler#shutdown()
	 */
	public void shutdown()
	{
		super.shutdown();
	}
	
	/**
	 * Gets an instance of a OnClickListener for the left side buttons
	 * 
	 * @return View.OnClickListener
	 */
	public View.OnClickListener getLeftSideOnClickListener()
	{
		// Each call returns a new listener instance.
		View.OnClickListener listener = new View.OnClickListener()
			{
				public void onClick(View v)
				{
					// Assumes the listener is attached only to Button views. Any other view makes
					// the cast throw.
					mController.onLeftSideButtonClick((Button) v);
				}
			};
		
		return listener;
	}
	
	/**
	 * Gets an instance of a OnClickListener for the right side buttons
	 * 
	 * @return View.OnClickListener
	 */
	public View.OnClickListener getRightSideOnClickListener()
	{
		View.OnClickListener listener = new View.OnClickListener()
			{
				public void onClick(View v)
				{
					mController.onRightSideButtonClick((Button) v);
				}
			};
		
		return listener;
	}
	
	/**
	 * Gets an instance of a OnClickListener for the messenger manager dialog
	 * box.
	 * 
	 * @return View.OnClickListener
	 */
	public View.OnClickListener getDiaMessageOnClickListener()
	{
		View.OnClickListener listener = new View.OnClickListener()
			{
				public void onClick(View v)
				{
					// Depending on the controller's message flag, this starts the game or finishes
					// the activity.
					mController.closeMessageDialog();
				}
			};
		
		return listener;
	}
}
