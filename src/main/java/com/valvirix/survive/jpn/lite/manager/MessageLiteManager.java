/*
 * Wraps a message dialog showing a title and text, with settable background, exit and purchase
 * buttons. The constructor makes it non-cancelable with the exit visible, and showDialog fills the
 * text before each show.
 */
package com.valvirix.survive.jpn.lite.manager;

import android.app.Activity;
import android.view.View;

import com.valvirix.survive.jpn.lite.dialog.MessageLiteDialog;

public class MessageLiteManager
{
	private static final boolean DIALOG_CANCELABLE = false;
	/**
	 * msg[TITLE] is the title and msg[MSG] the message, so showDialog needs at least ARG_COUNT
	 * strings or the array read throws.
	 */
	public static final int MSG = 1, TITLE = 0, ARG_COUNT = 2;
	
	/**
	 * Static, so every instance shares the activity and dialog of the most recently constructed
	 * manager.
	 */
	private static Activity mActivity;
	private static MessageLiteDialog mMsgDialog;
	
	// ** == [ MessageLiteManager ] == **
	public MessageLiteManager(Activity activity)
	{
		mActivity = activity;
		mMsgDialog = new MessageLiteDialog(mActivity);
		
		mMsgDialog.setCancelable(DIALOG_CANCELABLE);
		mMsgDialog.setExitVisibility(View.VISIBLE);
	}
	
	// ** == [ setBackground ] == **
	public void setBackground(int resid)
	{
		mMsgDialog.setBackground(resid);
	}
	
	// ** == [ setExitText ] == **
	public void setExitText(String exit)
	{
		mMsgDialog.setExit(exit);
	}
	
	// ** == [ setPurchaseOnClickListener ] == **
	public void setPurchaseOnClickListener(View.OnClickListener click)
	{
		mMsgDialog.setPurchaseOnClickListener(click);
	}
	
	// ** == [ setExitOnClickListener ] == **
	public void setExitOnClickListener(View.OnClickListener click)
	{
		mMsgDialog.setExitOnClickListener(click);
	}
	
	// ** == [ initializeTextValues ] == **
	private void initializeTextValues(String title, String msg)
	{
		// ** TITLE **
		if(title.equalsIgnoreCase(""))
			mMsgDialog.setTitleVisibility(View.GONE);
		else
		{
			// An empty title is hidden with GONE so it takes no layout space; a null title throws
			// at the check above.
			mMsgDialog.setTitleVisibility(View.VISIBLE);
			mMsgDialog.setTitle(title);
		}
		
		// ** MSG **
		mMsgDialog.setInfo(msg);
	}
	
	// ** == [ showDialog ] == **
	public void showDialog(String... msg)
	{
		// ** INITIALIZE TITLE & MESSAGE TEXTVIEWS **
		initializeTextValues(msg[TITLE], msg[MSG]);
		
		// ** SHOW **
		mMsgDialog.show();
	}
	
	// ** == [ cancelDialog ] == **
	public void cancelDialog()
	{
		mMsgDialog.cancel();
	}
}
