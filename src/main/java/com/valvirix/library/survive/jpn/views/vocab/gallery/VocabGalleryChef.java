/*
 * Builds the data behind the vocabulary picture gallery: a fixed list of eight food drawable ids,
 * wrapped in a VocabPicAdapter together with a caller-supplied click listener.
 */
package com.valvirix.library.survive.jpn.views.vocab.gallery;

import android.app.Activity;
import android.view.View;

import com.valvirix.library.activity.chef.Chef;
import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.survive.jpn.R;
import com.valvirix.library.survive.jpn.adapter.VocabPicAdapter;

import java.util.ArrayList;

/**
 *
 * Function: Provide interface for the activity/controller communication
 */
public class VocabGalleryChef extends Chef
{
	private Controller mController;
	
	public VocabGalleryChef(Controller controller)
	{
		super(controller);
		
		mController = controller;
		
		initialize();
	}


	@Override
	protected void initialize()
	{
	}


	@Override
	public void shutdown()
	{
	}
	
	
    /**
     * Builds a new list on each call; the insertion order is the order the adapter receives,
     * starting with bacon and ending with yogurt.
     */
    private ArrayList<Integer> getVocabPictureImages()
    {
        ArrayList<Integer> gear_list = new ArrayList<Integer>();
        
        gear_list.add(R.drawable.food_bacon);
        gear_list.add(R.drawable.food_banana);
        gear_list.add(R.drawable.food_butter);
        gear_list.add(R.drawable.food_cheese);
        
        gear_list.add(R.drawable.food_ham);
        gear_list.add(R.drawable.food_ice_cream);
        gear_list.add(R.drawable.food_sausage);
        gear_list.add(R.drawable.food_yogurt);
        
        return gear_list;
    }

    
    /**
     * Each call creates a fresh adapter over a fresh list, and the given listener is handed to the
     * adapter unchanged.
     */
    public VocabPicAdapter createGearAdapter(Activity activity, View.OnClickListener l)
    {
    	VocabPicAdapter mAdpVocab = new VocabPicAdapter(activity, getVocabPictureImages(), null,null, l);
        return mAdpVocab;
    }
}
