package com.valvirix.library.survive.jpn.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.valvirix.library.survive.jpn.dialog.wrapper.MessageDialogWrapper;

public class MessageDialog extends Dialog
{
	private MessageDialogWrapper mWrapper;
	
	/**
	 * MessageDialog Constructor
	 * 
	 * @param context
	 */
	public MessageDialog(Context context)
	{
		super(context);
		
		// The no-title feature has to be requested before setContentView. Requesting it after the
		// content is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(MessageDialogWrapper.LAYOUT_ID);
		// The wrapper finds its child views under this root, so the layout must be set first.
		// Every setter below delegates to the wrapper.
		mWrapper = new MessageDialogWrapper(findViewById(MessageDialogWrapper.PARENT_VIEW));
	}
	
	/**
	 * Sets the resource for the background of this dialog.
	 * 
	 * @param resid The identifier for the drawable
	 */
	public void setBackground(int resid)
	{
		mWrapper.setBackground(resid);
	}
	/**
	 * Control the visibility of the Main Title
	 * 
	 * @param visibility The visibility that should be set
	 */
	public void setTitleVisibility(int visibility)
	{
		mWrapper.setTitleVisibility(visibility);
	}
	
	/**
	 * Sets the Dialog Title
	 * 
	 * @param text The text to be set
	 */
	public void setTitle(String text)
	{
		mWrapper.setTitleText(text);
	}
	
	/**
	 * Sets the info text in the center of the Dialog.
	 * 
	 * @param text The text to be set
	 */
	public void setInfo(String text)
	{
		mWrapper.setInfoText(text);
	}
	
	/**
	 * Sets the text of the cancellation button
	 * 
	 * @param text The text to be set
	 */
	public void setExit(String text)
	{
		mWrapper.setExitText(text);
	}
	
	/**
	 * Sets the onClickListener for the exit field
	 * 
	 * @param onClick
	 *            The onClickListener to set to the cancel text
	 */
	public void setExitOnClickListener(View.OnClickListener onClick)
	{
		mWrapper.setExitTextOnClickListener(onClick);
	}
	
	/**
	 * Control the visibility of the cancel text
	 * 
	 * @param visibility The visibility that should be set
	 */
	public void setExitVisibility(int visibility)
	{
		mWrapper.setExitTextVisibility(visibility);
	}
}
