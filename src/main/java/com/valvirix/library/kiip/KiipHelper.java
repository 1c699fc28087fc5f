/*
 * Lifecycle hooks where start and stop only log; the constructor and destroy do nothing.
 */
package com.valvirix.library.kiip;

import android.content.Context;
import android.util.Log;

public class KiipHelper {
	
	public KiipHelper(Context context) {}
	
	public void start() {
		Log.d("zoe", "Kiip.start()");
	}
	
	public void stop() {
		Log.d("zoe", "Kiip.stop()");
	}
	
	public void destroy() {}

}
