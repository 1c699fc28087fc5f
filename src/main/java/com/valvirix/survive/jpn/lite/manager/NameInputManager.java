/*
 * Wraps a non-cancelable dialog that asks for a name. The constructor sets the title and the exit
 * text from string resources. showDialog loads a name into the dialog before showing it, and
 * getUserName reads the name back from the dialog.
 */
package com.valvirix.survive.jpn.lite.manager;

import android.app.Activity;
import android.view.View;

import com.valvirix.survive.jpn.lite.R;
import com.valvirix.survive.jpn.lite.dialog.NameInputDialog;

public class NameInputManager
{
	private static final boolean DIALOG_CANCELABLE = false;
	public static final int MSG = 1, TITLE = 0, ARG_COUNT = 2;
	
	/**
	 * Held per instance, so each manager keeps its own activity and dialog.
	 */
	private Activity mActivity;
	private NameInputDialog mNameInputDialog;
	
	// ** == [ NameInputManager ] == **
	public NameInputManager(Activity activity)
	{
		mActivity = activity;
		mNameInputDialog = new NameInputDialog(mActivity);
		
		mNameInputDialog.setCancelable(DIALOG_CANCELABLE);
		mNameInputDialog.setExitVisibility(View.VISIBLE);
		
		initializeTitleText(activity.getString(R.string.scr_enter_name));
		// Sets the default exit text; setExitText can replace it later because both call the
		// dialog's setExit.
		initializeExitText(activity.getString(R.string.scr_save));
	}
	
	// ** == [ getUserName ] == **
	public String getUserName()
	{
		// Delegates to the dialog, whose name is set again on every showDialog call.
		return mNameInputDialog.getName();
	}
	
	// ** == [ setBackground ] == **
	public void setBackground(int resid)
	{
		mNameInputDialog.setBackground(resid);
	}
	
	// ** == [ setExitText ] == **
	public void setExitText(String exit)
	{
		mNameInputDialog.setExit(exit);
	}
	
	// ** == [ setExitOnClickListener ] == **
	public void setExitOnClickListener(View.OnClickListener click)
	{
		mNameInputDialog.setExitOnClickListener(click);
	}
	
	// ** == [ initializeTitleText ] == **
	private void initializeTitleText(String title)
	{
		mNameInputDialog.setTitle(title);
	}
	
	// ** == [ initializeExitText ] == **
	private void initializeExitText(String exit)
	{
		mNameInputDialog.setExit(exit);
	}
	
	// ** == [ updateNameValues ] == **
	private void updateNameValues(String name)
	{
		mNameInputDialog.setName(name);
	}
	
	// ** == [ showDialog ] == **
	public void showDialog(String name)
	{
		// The name is set on every show, so a reopened dialog starts from the passed value.
		updateNameValues(name);
		
		mNameInputDialog.show();
	}
	
	// ** == [ cancelDialog ] == **
	public void cancelDialog()
	{
		mNameInputDialog.cancel();
	}
}
