/*
 * Base for activity controllers. Subclasses provide the context, views, saved state, preferences
 * and toast messages, while shutdown here stops the Butler and Chef helpers when they are present.
 * The async id and the task are static, so every controller shares them.
 */
package com.valvirix.library.activity.controller;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.valvirix.library.activity.butler.Butler;
import com.valvirix.library.activity.chef.Chef;
import com.valvirix.library.activity.wrapper.Wrapper;

import java.util.ArrayList;

public abstract class Controller {

	protected static final int ASYNC_NULL = -1;
	protected static final int ASYNC_INIT_APP = 0;

	protected static int mAsyncId;
	protected static AsyncTask mTask;

	protected Butler mButler;
	protected Chef mChef;

	public Controller(Activity activity, Wrapper wrapper) {
		super();
	}

	public abstract Context getContext();

	public abstract void asyncComplete(boolean error);

	protected abstract void initializeActivity();

	protected abstract void initializeViews();

	public abstract void restoreInstanceData(Bundle savedInstanceState);

	public abstract void saveInstanceData();

	public abstract void restorePreferences();

	public abstract void savePreferences();

	public void shutdown() {

		if (mButler != null) {
			mButler.shutdown();
		}

		if (mChef != null) {
			mChef.shutdown();
		}

	}

	/**
	 * Requires mTask to be set. It cancels the task with interruption allowed and sets mAsyncId to
	 * a value that equals neither ASYNC_NULL nor ASYNC_INIT_APP.
	 */
	protected void shutdownTask() {

		if (mTask.getStatus() != null) {

			mTask.cancel(true);
			mAsyncId = 20120000;

		}

	}

	protected abstract void showToastMessage(int resID, int duration);

	public abstract void showToastMessage(String message, int duration);

	/**
	 * The endGame overloads do nothing here; a subclass overrides the one it needs.
	 */
	public void endGame(boolean victory) {

	}

	public void endGame(Object element, boolean victory) {

	}

	public void endGame(Object element, ArrayList<String> history, boolean victory) {

	}

}
