/*
 * Abstract Application base whose onCreate only defers to the platform and which requires an
 * initSingletons implementation.
 */
package com.valvirix.library.activity;

import android.app.Application;

public abstract class _Application extends Application {
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	abstract public void initSingletons();
}
