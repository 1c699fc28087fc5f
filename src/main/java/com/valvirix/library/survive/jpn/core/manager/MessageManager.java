/*
 * Wraps one MessageDialog per manager, made non-cancelable with its exit control visible, and
 * shows it with a title and a message. Background, exit text and exit listener can be set before
 * showDialog; an empty title hides the title row.
 */
package com.valvirix.library.survive.jpn.core.manager;

import android.app.Activity;
import android.view.View;

import com.valvirix.library.survive.jpn.dialog.MessageDialog;

public class MessageManager {
	
	public final static int ARG_COUNT = 2;
	public static final int TITLE = 0;
	public static final int MSG = 1;
	private static final boolean DIALOG_CANCELABLE = false;
	
	/**
	 * Held per instance, so each MessageManager keeps its own dialog.
	 */
	private Activity mActivity;
	private MessageDialog mMsgDialog;
	
	public MessageManager(Activity activity) 
	{
		mActivity = activity;
		mMsgDialog = new MessageDialog( mActivity );
		mMsgDialog.setCancelable( DIALOG_CANCELABLE );
		mMsgDialog.setExitVisibility( View.VISIBLE );
	}
	
	public void setBackground(int resid)
	{
		mMsgDialog.setBackground( resid );
	}
	
	public void setExitText(String text)
	{
		mMsgDialog.setExit( text );
	}
	
	public void setExitOnClickListener(View.OnClickListener listener)
	{
		mMsgDialog.setExitOnClickListener( listener );
	}
	
	private void initializeTextValues( String title, String info )
	{
		if ( title.equalsIgnoreCase("") )
		{
			mMsgDialog.setTitleVisibility( View.GONE );
		}
		else
		{
			mMsgDialog.setTitleVisibility( View.VISIBLE );
			mMsgDialog.setTitle( title );
		}
		mMsgDialog.setInfo( info );
	}
	
	/**
	 * Reads indexes TITLE (0) and MSG (1), so fewer than ARG_COUNT strings throws
	 * ArrayIndexOutOfBoundsException, and any extra strings are ignored.
	 */
	public void showDialog( String...msg )
	{
		initializeTextValues( msg[TITLE], msg[MSG] );
		mMsgDialog.show();
	}
	
	public void cancelDialog()
	{
		mMsgDialog.cancel();
	}
	
}
