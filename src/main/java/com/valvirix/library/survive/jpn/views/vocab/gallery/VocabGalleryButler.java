/*
 * Supplies click listeners that route view events back to the gallery controller; the dialog
 * listener closes the message dialog.
 */
package com.valvirix.library.survive.jpn.views.vocab.gallery;

import android.view.View;

import com.valvirix.library.activity.butler.Butler;
import com.valvirix.library.activity.controller.Controller;

/**
 *
 * Function: Provide interface for the activity/controller communication
 */
public final class VocabGalleryButler extends Butler
{
	private VocabGalleryController mController;
	
	
	public VocabGalleryButler(Controller controller)
	{
		super(controller);
		
		// The cast requires a VocabGalleryController; any other Controller throws
		// ClassCastException here.
		mController = (VocabGalleryController)controller;
	}


	@Override
	protected void initialize()
	{
	}


	@Override
	public void shutdown()
	{
		super.shutdown();
	}
	
	
    /**
     * Returns a new listener instance on each call.
     */
    public View.OnClickListener getDiaMessageOnClickListener()
    {
        return new View.OnClickListener() 
        {
            @Override
			public void onClick(View v) 
			{
            	mController.closeMessageDialog();
            	
			}
        };
    }
}
