/*
 * Links the main screen's controller to Android services and UI callbacks. The listener factories
 * return new listeners that only forward clicks to MainController. Two ServiceConnections keep the
 * bound InitializationService and CoreService and report the binding state back to the controller.
 * Initialization runs in a fixed order: bindInitializationService, then the connection callback,
 * which makes the controller call initializeApp, then doUnbindInitializationService. The core
 * service is bound through the inherited bind after the connection field is set.
 */
package com.valvirix.survive.jpn.lite.views.main;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.view.View;

import com.valvirix.library.activity.butler.Butler;
import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.service._Service;
import com.valvirix.survive.jpn.lite.service.CoreService;
import com.valvirix.survive.jpn.lite.service.InitializationService;

public final class MainButler extends Butler {
	private CoreService mCoreService;
	private InitializationService mInitService;
	/**
	 * Guards bind and unbind so neither is repeated. It becomes true only in the connection
	 * callback and is cleared on unbind or disconnect.
	 */
	private boolean mInitServiceBound;
	private MainController mController;

	public MainButler(Controller controller) {
		super(controller);
		mController = (MainController)controller;
	}

	@Override
	protected void initialize() {
		// Starts unbound; the flag turns true only once onServiceConnected runs.
		mInitServiceBound = false;
	}
	
	@Override
	public void shutdown() {
		super.shutdown();
	}

	public View.OnClickListener getOptionOnClickListener() {
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mController.onOptionClick(v);
			}
		};
	}
	
	public View.OnClickListener getDiaMessageOnClickListener() {
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mController.closeMessageDialog();
			}
		};
	}
	
	public DialogInterface.OnClickListener getAlertPositiveOnClickListener() {
		return new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int id) {
				mController.onAlertPositiveClick(dialog);
			}
		};
	}
	
	public DialogInterface.OnClickListener getAlertNegativeOnClickListener() {
		return new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int id) {
				mController.onAlertNegativeClick(dialog);
			}
		};
	}
	
	private ServiceConnection mInitConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			// cast the IBinder and get the service instance
			_Service.InitializationBinder binder = (_Service.InitializationBinder)service;
			mInitService = (InitializationService) binder.getService();
			// The service field is filled before the controller is told, so initializeApp, which
			// the controller calls from here, finds mInitService set.
			mController.initializationServiceBound(true);
			mInitServiceBound = true;
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {
			mController.initializationServiceBound(false);
			mInitService = null;
			mInitServiceBound = false;
		}
	};
	
	private ServiceConnection mCoreConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			// cast the IBinder and get the service instance
			CoreService.CoreBinder binder = (CoreService.CoreBinder)service;
			mCoreService = binder.getService();
			mController.coreServiceBound(true);
			// mCoreServiceBound is inherited from Butler and plays the same role for the core
			// service as mInitServiceBound.
			mCoreServiceBound = true;
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {
			mController.coreServiceBound(false);
			mCoreService = null;
			mCoreServiceBound = false;
		}
	};
	
	public void bindInitializationService(Activity activity) {
		if (!mInitServiceBound) {
			Intent intent = new Intent(activity, InitializationService.class);
			// The service is both bound and started; BIND_AUTO_CREATE creates it if it isn't
			// running.
			activity.bindService(intent, mInitConnection, Context.BIND_AUTO_CREATE);
			activity.startService(intent);
		}
	}
	
	public void initializeApp(MainActivity activity, SQLiteDatabase db) {
		// Requires a connected initialization service, since mInitService is null before
		// onServiceConnected and after a disconnect.
		mInitService.initializeDatabase(activity, mController, db);
	}
	
	public void doUnbindInitializationService(Activity activity) {
		if (mInitServiceBound) {
			activity.unbindService(mInitConnection);
			// Cleared here because Android does not call onServiceDisconnected for an explicit
			// unbind.
			mInitServiceBound = false;
		}
	}

	public void bindCoreService(Activity activity) {
		// Puts the core connection into the inherited connection field before the inherited bind
		// call, so mCoreConnection's callbacks fill mCoreService.
		mConnection = mCoreConnection;
		super.bindCoreService(activity, CoreService.class);
	}

	public CoreService getCoreService() {
		// Null until the core connection's callback runs, and null again after a disconnect.
		return mCoreService;
	}
}
