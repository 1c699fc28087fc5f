/*
 * Configures one AlertDialog.Builder through the setters, then showAlertDialog sets the message,
 * builds and shows a dialog and keeps it for cancelDialog.
 */
package com.valvirix.library.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class AlertManager {
	/**
	 * Held per instance, so each manager keeps its own builder and the last dialog it showed.
	 */
	private AlertDialog mAlertDialog;
	private AlertDialog.Builder mBuilder;
	
	public AlertManager(Activity activity) {
		mBuilder = new AlertDialog.Builder(activity);
	}
	
	public void showAlertDialog(String msg) {
		mBuilder.setMessage(msg);
		
		// Each call builds a new dialog and replaces the kept one, so cancelDialog reaches only
		// the latest.
		mAlertDialog = mBuilder.create();
		mAlertDialog.show();
	}
	
	public void setCancelable(boolean value) {
		mBuilder.setCancelable(value);
	}
	
	public void setPositiveButton(String msg, DialogInterface.OnClickListener l) {
		mBuilder.setPositiveButton(msg, l);
	}
	
	public void setNegativeButton(String msg, DialogInterface.OnClickListener l) {
		mBuilder.setNegativeButton(msg, l);
	}
	
	public void setNeutralButton(String msg, DialogInterface.OnClickListener l) {
		mBuilder.setNeutralButton(msg, l);
	}
	
	public void cancelDialog() {
		// Requires an earlier showAlertDialog; until then the field is null.
		mAlertDialog.cancel();
	}
}
