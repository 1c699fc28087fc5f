/*
 * Screen that shows the vocabulary picture gallery: onCreate inflates the layout and builds the
 * wrapper and its controller, and every onResume asks the controller to restore preferences, which
 * rebuilds the gallery.
 */
package com.valvirix.library.survive.jpn.views.vocab.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valvirix.library.survive.jpn.core.SurviveJPNActivity;

public class VocabGalleryActivity extends SurviveJPNActivity
{
    private VocabGalleryWrapper mWrapper;
    
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
                
        // The layout must be set before findViewById, or the parent lookup returns null.
        setContentView(VocabGalleryWrapper.LAYOUT_ID);
        
        View parent = findViewById(VocabGalleryWrapper.PARENT_VIEW);
        
        mWrapper = new VocabGalleryWrapper(parent);
        // mController is inherited, and onResume relies on it being set here.
        mController = new VocabGalleryController(this, mWrapper);
    }
    
    @Override
    public void onResume()
    {
    	super.onResume();
    	mController.restorePreferences();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
    
    
	public void debugValues()
	{
	}
	
	
	public void debugWrapper()
	{
	}
}
