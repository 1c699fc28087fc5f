/*
 * Supplies the gear screen's click listeners, each of which forwards to a GearController method,
 * and manages the binding to CoreService. bindCoreService installs mCoreConnection and delegates
 * to the base class. When the service connects, the binder yields the CoreService, which is stored
 * before the controller is told, because the controller reads it back through getCoreService.
 */
package com.valvirix.survive.jpn.lite.views.gear;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.GestureDetector;
import android.view.View;

import com.valvirix.library.activity.butler.Butler;
import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.gesture.OnFlingDetector;
import com.valvirix.library.helper.Logger;
import com.valvirix.survive.jpn.lite.service.CoreService;

public final class GearButler extends Butler {

	private GearController mController;

	// Core Service to Main
	private CoreService mCoreService;

	private OnFlingDetector mOnFlingDetector;
	private GestureDetector mGestureFling; 

	public GearButler(Controller controller) {
		super(controller);
		
		// The cast is needed because the base class only knows Controller; passing any other
		// controller type throws ClassCastException here.
		mController = (GearController) controller;
		
		mOnFlingDetector = new OnFlingDetector();
		mGestureFling = new GestureDetector(mOnFlingDetector);

	}

	@Override
	protected void initialize() {

	}

	public void shutdown() {
		super.shutdown();
		
	}

	public View.OnClickListener getOptionsOnClickListener() {
		
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				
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
	
	public View.OnClickListener getEquipOnClickListener() {
		
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				mController.equipOnClick();
				
			}
			
		};
		
	}
	
	public View.OnClickListener getGearOnClickListener() {
		
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				mController.gearOnClick(v);
				
			}
			
		};
		
	}

	/*
	 * Service connections
	 */
	private ServiceConnection mCoreConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {

			Logger.message("MainButler.mCoreConnection.onService");
			// Stored before coreServiceBound(true) runs, because that method immediately calls
			// getCoreService().setActivity; reversing the order would dereference null.
			mCoreService = ((CoreService.CoreBinder) service).getService();

			mController.coreServiceBound(true);

			mCoreServiceBound = true;
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {

			Logger.message("MainButler.mCoreConnection.onDisconnected");
			// The controller is notified first, while mCoreService still holds the old reference;
			// afterwards getCoreService returns null.
			mController.coreServiceBound(false);
			
			mCoreService = null;

			mCoreServiceBound = false;
		}

	};
	
	public void bindCoreService(Activity activity) {
		
		// Set before the base bind call, so the inherited connection field already refers to
		// mCoreConnection when that call runs.
		mConnection = mCoreConnection;
		
		super.bindCoreServiceFromSubactivity(activity, CoreService.class);
		
	}
	
	/**
	 * Returns null until a connection is made, and again after a disconnection.
	 */
	public CoreService getCoreService() {
		
		return mCoreService;
		
	}
}
