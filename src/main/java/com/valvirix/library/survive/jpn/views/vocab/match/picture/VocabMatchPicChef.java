/*
 * Supplies the picture list for the vocabulary match screen as an adapter built over a fixed set
 * of food drawable ids, with the caller's click listener passed through.
 */
package com.valvirix.library.survive.jpn.views.vocab.match.picture;

import android.app.Activity;
import android.view.View.OnClickListener;

import com.valvirix.library.activity.chef.Chef;
import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.survive.jpn.R;
import com.valvirix.library.survive.jpn.adapter.VocabPicAdapter;

import java.util.ArrayList;

public class VocabMatchPicChef extends Chef {

	private Controller mController;
		
	public VocabMatchPicChef(Controller controller) {
		super(controller);

		mController = controller;
		initialize();
	}

	protected void initialize() {

	}
	
	public void shutdown() {

	}
	
	/**
	 * Builds a new list of eight drawable ids on each call, in the order added, so position 0 is
	 * food_bacon and position 7 is food_yogurt.
	 */
	private ArrayList<Integer> getVocabPictureImages() {
		ArrayList<Integer> vocab_list = new ArrayList<Integer>();

		vocab_list.add(R.drawable.food_bacon);
		vocab_list.add(R.drawable.food_banana);
		vocab_list.add(R.drawable.food_butter);
		vocab_list.add(R.drawable.food_cheese);
		vocab_list.add(R.drawable.food_ham);
		vocab_list.add(R.drawable.food_ice_cream);
		vocab_list.add(R.drawable.food_sausage);

		vocab_list.add(R.drawable.food_yogurt);
		
		
		return vocab_list;
	}

	/**
	 * Each call makes a fresh adapter over a fresh image list; the two middle arguments are passed
	 * as null.
	 */
	public VocabPicAdapter createGearAdapter(Activity activity, 
			OnClickListener l) {

		VocabPicAdapter mAdpVocab = new VocabPicAdapter(activity, 
				getVocabPictureImages(), null, null, l);

	return mAdpVocab;
	}
	
}
