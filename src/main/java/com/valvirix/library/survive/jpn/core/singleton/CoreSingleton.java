/*
 * Holds one process-wide instance that stores the app package name, a private SharedPreferences
 * handle and a database name, and opens private SQLite databases through a given Activity.
 * initInstance must run before getInstance returns non-null. initPreferences and setDatabaseName
 * must run before getSharedPreferences or the one-argument openDatabase return anything useful.
 */
package com.valvirix.library.survive.jpn.core.singleton;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

public class CoreSingleton
{
	private static CoreSingleton mInstance = null;
	private String mAppPackage;
	private SharedPreferences mPref;
	private String mDbName;
	
	/**
	 * Creates the instance only when none exists, so repeated calls keep the first instance and
	 * its stored settings.
	 */
	public static void initInstance()
	{
		if(null == mInstance)
		{
			mInstance = new CoreSingleton();
		}
	}
	
	public static CoreSingleton getInstance()
	{
		return mInstance;
	}
	
	private CoreSingleton()
	{
		// Constructor is private in order to keep this class a singleton
	}
	
	public String getAppPackage()
	{
		return mAppPackage;
	}
	
	public void setAppPackage(String app)
	{
		mAppPackage = app;
	}
	
	public void initPreferences(Activity activity, String name)
	{
		mPref = activity.getSharedPreferences(name, Context.MODE_PRIVATE);
	}
	
	public SharedPreferences getSharedPreferences()
	{
		return mPref;
	}
	
	public void setDatabaseName(String dbName)
	{
		mDbName = dbName;
	}
	
	public SQLiteDatabase openDatabase(Activity activity)
	{
		return activity.openOrCreateDatabase(mDbName, Context.MODE_PRIVATE, null);
	}
	
	public SQLiteDatabase openDatabase(Activity activity, String dbName)
	{
		return activity.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
	}
}
