package com.valvirix.library.activity.wrapper;

import android.content.Context;
import android.view.View;

/**
 *
 * This super class is used for the definition of wrapper classes.
 *
 */
public abstract class Wrapper {

	/**
	 * getContext reads from this layout, so it must be non-null.
	 */
	public Wrapper(View layout) {
		super();
		mParentView = layout;
	}

	private View mParentView;

	public Context getContext() {
		return (mParentView.getContext());
	}

	protected abstract void initializeGUI(View layout);

	public abstract void shutdown();

}
