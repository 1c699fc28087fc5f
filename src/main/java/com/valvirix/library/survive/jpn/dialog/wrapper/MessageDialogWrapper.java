package com.valvirix.library.survive.jpn.dialog.wrapper;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvirix.library.activity.wrapper.Wrapper;
import com.valvirix.library.survive.jpn.R;

/**
 * Holds the dialog's title, info and exit views. The layout root must be a LinearLayout because
 * the constructor casts it.
 */
public class MessageDialogWrapper extends Wrapper
{
	public static final int LAYOUT_ID = R.layout.dialog_msg;
	public static final int PARENT_VIEW = R.id.dialog_msg_parent;
	
	private static final int TXT_TITLE = R.id.dialog_msg_txtTitle;
	private static final int TXT_INFO = R.id.dialog_msg_txtInfo;
	private static final int TXT_EXIT = R.id.dialog_msg_txtExit;
	
	private LinearLayout mParent = null;
	private TextView mTxtTitle = null;
	private TextView mTxtInfo = null;
	private TextView mTxtExit = null;
	
	/**
	 * MessageDialogWrapper Constructor
	 * 
	 * @param parent The root View of this layout
	 */
	public MessageDialogWrapper(View parent)
	{
		super(parent);
		
		// Throws ClassCastException if the view with PARENT_VIEW is not a LinearLayout.
		mParent = (LinearLayout) parent;
		initializeGUI(parent);
	}
	
	/* (non-Javadoc)
	 * @see com.valvirix.library.activity.wrapper.Wrapper#shutdown()
	 */
	public void shutdown()
	{
		// After shutdown, every setter throws NullPointerException because the view fields are
		// cleared.
		mParent = null;
		mTxtTitle = null;
		mTxtInfo = null;
		mTxtExit = null;
	}
	
	
	/**
	 * Sets the resource for the background of this dialog.
	 * 
	 * @param resid The identifier for the drawable
	 */
	public void setBackground(int resid)
	{
		mParent.setBackgroundResource(resid);
	}
	
	/**
	 * Control the visibility of the Main Title
	 * 
	 * @param visibility The visibility that should be set
	 */
	public void setTitleVisibility(int visibility)
	{
		mTxtTitle.setVisibility(visibility);
	}
	
	/**
	 * Sets the Dialog Title
	 * 
	 * @param text The text to be set
	 */
	public void setTitleText(String text)
	{
		mTxtTitle.setText(text);
	}
	
	/**
	 * Sets the info text in the center of the Dialog.
	 * 
	 * @param text The text to be set
	 */
	public void setInfoText(String text)
	{
//		hack to force the scrolling text to start from the top of the message
		mTxtInfo.scrollTo(0, 0);
		mTxtInfo.setText(text);
	}
	
	/**
	 * Sets the text of the cancellation button
	 * 
	 * @param text The text to be set
	 */
	public void setExitText(String text)
	{
		mTxtExit.setText(text);
	}
	
	/**
	 * Sets the onClickListener for the exit field
	 * 
	 * @param listener
	 *            The onClickListener to set to the exit text
	 */
	public void setExitTextOnClickListener(View.OnClickListener listener)
	{
		mTxtExit.setOnClickListener(listener);
	}
	
	/**
	 * Control the visibility of the cancel text
	 * 
	 * @param visibility The visibility that should be set
	 */
	public void setExitTextVisibility(int visibility)
	{
		mTxtExit.setVisibility(visibility);
	}
	
	/* (non-Javadoc)
	 * @see com.valvirix.library.activity.wrapper.Wrapper#initializeGUI(android.view.View)
	 */
	protected void initializeGUI(View parent)
	{
		// Each id must exist under parent. A missing one leaves its field null: the info view
		// fails at once on the next line, and the others fail in their setters.
		mTxtTitle = (TextView) parent.findViewById(TXT_TITLE);
		mTxtInfo = (TextView) parent.findViewById(TXT_INFO);
		// Lets long info text scroll inside the dialog. That is why setInfoText resets the scroll
		// position.
		mTxtInfo.setMovementMethod(new ScrollingMovementMethod());
		mTxtExit = (TextView) parent.findViewById(TXT_EXIT);
	}
}
