package com.valvirix.library.survive.jpn.views.vocab.match.picture;

import android.content.Intent;
import android.os.Bundle;

import com.valvirix.library.survive.jpn.core.SurviveJPNActivity;

public class VocabMatchPicActivity extends SurviveJPNActivity {

	
	private VocabMatchPicWrapper mWrapper;

	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		setContentView(VocabMatchPicWrapper.LAYOUT_ID);

		// The controller's constructor casts this wrapper, so it has to exist before the
		// controller is created.
		mWrapper = new VocabMatchPicWrapper(this.findViewById(VocabMatchPicWrapper.PARENT_VIEW));

		mController = new VocabMatchPicController(this, mWrapper);

    }

    @Override
    public void onResume() {
    	super.onResume();
    	
    	// This runs on every resume, so the user and list id are read again; the top-score
    	// dialog is shown only the first time.
    	mController.restorePreferences();
    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	}
    
	@Override
	public void onBackPressed() {
		((VocabMatchPicController) mController).onBackPressed();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	public void debugValues() {

	}

	public void debugWrapper() {
		
	}
	
}
