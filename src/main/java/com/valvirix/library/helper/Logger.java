/*
 * Sends debug messages to the Android log under a fixed tag while LOGGER_ON is true.
 */
package com.valvirix.library.helper;

import android.util.Log;

public class Logger {

	private final static boolean LOGGER_ON = true;
	
	public static void message(String msg) {
		if( LOGGER_ON ) Log.d("zoe", msg);
	}
	
}
