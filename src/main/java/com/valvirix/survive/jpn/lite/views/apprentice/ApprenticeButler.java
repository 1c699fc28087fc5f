/*
 * Turns view clicks into ApprenticeController calls and manages the connection to CoreService.
 * Each listener factory returns a new anonymous listener that only forwards to the controller.
 * bindCoreService installs mCoreConnection as the inherited connection and lets the base class
 * bind. On connect, the binder yields the CoreService, the controller is told, and the inherited
 * bound flag is set. getCoreService returns null until a connection arrives and again after a
 * disconnect.
 */
package com.valvirix.survive.jpn.lite.views.apprentice;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;

import com.valvirix.library.activity.butler.Butler;
import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.helper.Logger;
import com.valvirix.survive.jpn.lite.service.CoreService;

public final class ApprenticeButler extends Butler 
{
	private ApprenticeController mController;
	private CoreService mCoreService;
	
	
	public ApprenticeButler(Controller controller) 
	{
		super(controller);
		// The cast requires an ApprenticeController; any other Controller throws
		// ClassCastException here.
		mController = (ApprenticeController)controller;
	}

	
	@Override
	protected void initialize()
	{
	}

	
	@Override
	public void shutdown()
	{
		super.shutdown();
	}
	
	
	/**
	 * Wired as the exit listener of the controller's message dialog.
	 */
	public View.OnClickListener getDiaMessageOnClickListener()
	{
		return new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				mController.closeMessageDialog();
			}
		};
	}
	
	
	/**
	 * The clicked view is passed on so the controller can read its Integer tag to choose the
	 * vital.
	 */
	public View.OnClickListener getPlusOnClickListener()
	{
		return new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mController.onPlusClick(v);
			}
		};
	}
	
	
	public View.OnClickListener getMinusOnClickListener()
	{
		return new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mController.onMinusClick(v);
			}
		};
	}
	
	
	public View.OnClickListener getResetOnClickListener()
	{
		return new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mController.onResetClick();
			}
		};
	}
	

	private ServiceConnection mCoreConnection = new ServiceConnection()
	{
		@Override
		public void onServiceConnected(ComponentName className, IBinder service)
		{
			Logger.message("ApprenticeButler.mCoreConnection.onService");
			// The service must be stored before the controller is told, because
			// coreServiceBound(true) immediately calls getCoreService().
			mCoreService = ((CoreService.CoreBinder) service).getService();
			mController.coreServiceBound(true);
			mCoreServiceBound = true;
		}

		@Override
		public void onServiceDisconnected(ComponentName className)
		{
			Logger.message("ApprenticeButler.mCoreConnection.onDisconnected");
			// The controller hears false here too, so a lost connection shows the same failure
			// toast as a failed bind.
			mController.coreServiceBound(false);
			mCoreService = null;
			mCoreServiceBound = false;
		}
	};
	
	
	public void bindCoreService(Activity activity)
	{
		Logger.message("ApprenticeButler.bindCoreService: " + activity.toString());
		// Points the inherited connection field at this class's callbacks before the base class
		// performs the bind.
		mConnection = mCoreConnection;
		super.bindCoreService(activity, CoreService.class);
	}
	

	/**
	 * Null before the first connection and after a disconnect.
	 */
	public CoreService getCoreService()
	{
		return mCoreService;
	}
}
