/*
 * Reports the state of external storage. One method answers whether it is mounted. The other maps
 * the current state string to a message from the library's string resources, or an empty string
 * for a state it does not list.
 */
package com.valvirix.library.helper;

import android.app.Activity;
import android.os.Environment;

import com.valvirix.library.R;

public class ExternalStorageHelper {

	public static boolean externalStorageWriteable() {
		boolean canWrite = false;
		// Only MEDIA_MOUNTED counts, so read-only, shared or removed media all give false.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			canWrite = true;
		return canWrite;
	}
	
	public static String checkExternalStorageState(Activity activity) {
		String msg = "";
		// The state is read once so that every comparison below tests the same value.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_BAD_REMOVAL.equalsIgnoreCase(state))
			msg = activity.getString(R.string.msg_media_bad_removal);
		else if (Environment.MEDIA_CHECKING.equalsIgnoreCase(state))
			msg = activity.getString(R.string.msg_media_checking);
		else if (Environment.MEDIA_MOUNTED.equalsIgnoreCase(state))
			msg = activity.getString(R.string.msg_media_mounted);
		else if (Environment.MEDIA_MOUNTED_READ_ONLY.equalsIgnoreCase(state))
			msg = activity.getString(R.string.msg_media_mounted_read_only);
		else if (Environment.MEDIA_NOFS.equalsIgnoreCase(state))
			msg = activity.getString(R.string.msg_media_nofs);
		else if (Environment.MEDIA_REMOVED.equalsIgnoreCase(state))
			msg = activity.getString(R.string.msg_media_removed);
		else if (Environment.MEDIA_SHARED.equalsIgnoreCase(state))
			msg = activity.getString(R.string.msg_media_shared);
		else if (Environment.MEDIA_UNMOUNTABLE.equalsIgnoreCase(state))
			msg = activity.getString(R.string.msg_media_unmountable);
		else if (Environment.MEDIA_UNMOUNTED.equalsIgnoreCase(state))
			msg = activity.getString(R.string.msg_media_unmounted);

		return msg;
	}

}
