/*
 * Holds the shared helpers of an activity: a SQLite database handle, a SharedPreferences instance
 * and a binding to a core service. The database handle is static, so every Butler instance sees
 * and closes the same connection. Binding and unbinding go through the ServiceConnection in
 * mConnection and are guarded by mCoreServiceBound. Each bind variant must be paired with the
 * unbind variant that uses the same context.
 */
package com.valvirix.library.activity.butler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.activity.controller.Controller;

public abstract class Butler {

	/**
	 * Static, so opening or closing the database through one Butler affects all of them.
	 */
	protected static SQLiteDatabase mDB;

	private SharedPreferences mPref;

	private String mDBName;

	protected boolean mCoreServiceBound;
	protected ServiceConnection mConnection;

	public Butler(Controller controller) {
		super();
	}

	protected abstract void initialize();

	public void shutdown() {
		closeDatabase();
	}

	public void setDBName(String value) {
		mDBName = value;
	}

	public SharedPreferences getSharedPreference() {
		return (mPref);
	}

	public SQLiteDatabase openDatabase(Activity activity, String data_base_name) {
		mDB = activity.getApplicationContext().openOrCreateDatabase(data_base_name, 0, null);
		return (mDB);
	}

	public SQLiteDatabase openDatabase(Activity activity) {
		// Uses the name stored by setDBName, so that method must be called first.
		mDB = activity.getApplicationContext().openOrCreateDatabase(mDBName, 0, null);
		return (mDB);
	}

	public void closeDatabase() {
		if (mDB != null && mDB.isOpen()) {
			mDB.close();
		}
		// The field is cleared even when the handle was already closed, so a second call does
		// nothing.
		mDB = null;
	}

	public void initPreference(Activity activity, String pref_name) {
		mPref = activity.getSharedPreferences(pref_name, 0);
	}

	public void bindCoreService(Activity activity, @SuppressWarnings("rawtypes") Class serviceClass) {
		if (!mCoreServiceBound) {
			Intent intent = new Intent(activity, serviceClass);
			activity.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
			activity.startService(intent);
		}
	}

	public void bindCoreServiceFromSubactivity(Activity activity, @SuppressWarnings("rawtypes") Class serviceClass) {
		if (!mCoreServiceBound) {
			Intent intent = new Intent(activity, serviceClass);
			// Binds through the application context, so it must be undone with
			// doUnbindCoreServiceFromSubactivity, which unbinds through that same context.
			activity.getApplicationContext().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
			activity.startService(intent);
		}
	}

	public void doUnbindCoreService(Activity activity) {
		if (mCoreServiceBound) {
			activity.unbindService(mConnection);
			mCoreServiceBound = false;
		}
	}

	public void doUnbindCoreServiceFromSubactivity(Activity activity) {
		if (mCoreServiceBound) {
			activity.getApplicationContext().unbindService(mConnection);
			mCoreServiceBound = false;
		}
	}

}
