/*
 * Coordinates the vocabulary gallery screen. The constructor attaches the butler, the chef and a
 * message manager whose close listener comes from the butler. On each resume, restorePreferences
 * reads the user name and the first-visit flag from shared preferences and the room code from the
 * launching intent. initializeActivity then turns the room code into a list id and builds a new
 * gallery manager over the wrapper's gallery and start text. The introduction dialog is shown only
 * while the stored first-visit flag is true, and the flag is written back as false straight after
 * showing it.
 */
package com.valvirix.library.survive.jpn.views.vocab.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.activity.wrapper.Wrapper;
import com.valvirix.library.helper.Logger;
import com.valvirix.library.helper.PreferenceHelper;
import com.valvirix.library.survive.jpn.DefaultConstants;
import com.valvirix.library.survive.jpn.core.assistant.StorylineAssistant;
import com.valvirix.library.survive.jpn.core.manager.MessageManager;
import com.valvirix.library.survive.jpn.core.manager.VocabGalleryManager;

/**
 *
 * Function: Provide interface for the activity/controller communication
 */
public class VocabGalleryController extends Controller
{	
	private VocabGalleryActivity mActivity;
	private VocabGalleryWrapper mWrapper;

	private VocabGalleryManager mMngGallery;
	private MessageManager mMngMessage;
    
	private String mUser;
	private String mRoomCode;
	private int mListId;
	private boolean mFirstTime;
	
    public VocabGalleryController(Activity activity, Wrapper wrapper)
    {
        super(activity, wrapper);
        
        mActivity = (VocabGalleryActivity)activity;
        mWrapper = (VocabGalleryWrapper)wrapper;

        mButler = new VocabGalleryButler(this);
        mChef = new VocabGalleryChef(this);

        mMngMessage = new MessageManager(mActivity);
        mMngMessage.setExitOnClickListener(getButler().getDiaMessageOnClickListener());

        mAsyncId = 20120000;
    }

    @Override
    public void restoreInstanceData(Bundle savedInstanceState)
    {
    }


    @Override
    public void restorePreferences()
    {
        // Defaults apply when nothing is stored: the user becomes default_user and the first-visit
        // flag is true, so a first run sees the introduction dialog.
        SharedPreferences pref = mActivity.getSharedPreferences();
        
        mUser = pref.getString("user", "default_user");
        mFirstTime = pref.getBoolean("first_vocab_gallery", true);
        // Read from the launching intent on every resume; the room code is the input for the list
        // id lookup.
        mRoomCode = mActivity.getIntent().getStringExtra("room_code");

        initializeActivity();
    }


    @Override
    public void saveInstanceData()
    {
    }


    @Override
    public void savePreferences()
    {
    }


    @Override
    public void shutdown()
    {
        super.shutdown();
    }


    @Override
    public Context getContext()
    {
        return mWrapper.getContext();
    }
    
    
    private VocabGalleryChef getChef()
    {
    	return (VocabGalleryChef)mChef;
    }
    
    
    private VocabGalleryButler getButler()
    {
    	return (VocabGalleryButler)mButler;
    }

    
    @Override
	public void initializeActivity()
	{
		mListId = getListId(mRoomCode);
		initializeVocabGallery();
	}
    
    
    private void initializeVocabGallery()
    {
		Logger.message("VocabGalleryController.initializeVocabGallery");

        // A new manager is created on every resume, so the gallery is rebuilt each time the screen
        // comes back.
        mMngGallery = new VocabGalleryManager(mActivity, mUser);
		mMngGallery.setGalleryView(mWrapper.getGallery());
		mMngGallery.setTextViewStart(mWrapper.getTextViewStart());
		mMngGallery.initializeGallery(mListId);
		
		if (mFirstTime)
        {
            initializeMessengerManager();
            mMngMessage.setBackground(DefaultConstants.DEFAULT_RESID_MESSAGE);
			mMngMessage.showDialog(StorylineAssistant.messageVocabularyGallery(mActivity));
            // Persisting false means later resumes and later launches skip the dialog; the field
            // is cleared too, so this instance agrees with the stored value.
            PreferenceHelper.updatePreference(mActivity.getSharedPreferences(), "first_vocab_gallery", false);
            mFirstTime = false;
        }
    }
    
    /**
     * Replaces the manager built in the constructor with a fresh one and reattaches the close
     * listener, so closeMessageDialog cancels the dialog that this new manager shows.
     */
    private void initializeMessengerManager()
    {
    	mMngMessage = null;
        mMngMessage = new MessageManager(mActivity);
        mMngMessage.setExitOnClickListener(getButler().getDiaMessageOnClickListener());
    }

    @Override
    protected void initializeViews()
    {
    }
    
    
    private int getListId(String room_code)
    {
		Logger.message("VocabGalleryController.getVocabListId");

		int result = 0;
		if (room_code.contains("BARGE_DINNING"))
		{
			
		}
		

        return result;
    }
    
    
    @Override
	public void asyncComplete(boolean success)
	{
	}


	private void taskComplete()
	{
		mAsyncId = -1;
	}


	private void taskFailed(String msg)
	{	
		showToastMessage(msg, Toast.LENGTH_LONG);
	}
	
	
    public void closeMessageDialog()
    {
        mMngMessage.cancelDialog();    
    }
    
    @Override
    public void showToastMessage(String msg, int length)
    {
    	mActivity.showToastMessage(msg, length);
    }
    
    
    @Override
    protected void showToastMessage(int id, int length)
    {
    	mActivity.showToastMessage(id, length);
    }
}
