/*
 * Sets up process-wide state when the application starts. It runs the base class start-up, creates
 * a Kiip client and registers it as the shared instance, then calls the overridable initSingletons
 * hook.
 */
package com.valvirix.library.survive.jpn.core;

import com.valvirix.library.activity._Application;
import com.valvirix.library.survive.jpn.core.singleton.CoreSingleton;

import me.kiip.sdk.Kiip;

public class SurviveJPNApplication extends _Application {

	
	/**
	 * onCreate
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		
		/**************************************************************
		/* Kiip: initialize with the app key and secret               *
		/**************************************************************/
		Kiip kiip = Kiip.init(this, "YOUR_KIIP_APP_KEY", "YOUR_KIIP_APP_SECRET");
		// Registering the client lets later code fetch it through Kiip's shared instance instead
		// of passing it around.
		Kiip.setInstance(kiip);
        /**************************************************************
		/* end Kiip initialization                                    *
		/**************************************************************/		
		
		// init this application!
		initSingletons();
	}
	
	/**
	 * Init. singletons
	 */
	@Override
	public void initSingletons() {
		// Creates the shared CoreSingleton, which InventoryAssistant later uses to open its
		// database.
		CoreSingleton.initInstance();
	}
}
