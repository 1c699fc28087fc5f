/*
 * Holds the four menu text views found under the main layout's parent view. initializeGUI runs in
 * the constructor and tags each view with an integer: START 0, CONTINUE 1, ABOUT 2, HELP 3. One
 * shared click listener can then tell the views apart by tag. The setters attach listeners, set
 * clickability and set Continue's visibility on views already found.
 */
package com.valvirix.survive.jpn.lite.views.main;

import android.view.View;
import android.widget.TextView;

import com.valvirix.library.activity.wrapper.Wrapper;
import com.valvirix.survive.jpn.lite.R;

public class MainWrapper extends Wrapper {
	public static final int ABOUT = 2;
	public static final int CONTINUE = 1;
	public static final int HELP = 3;
	public static final int LAYOUT_ID = R.layout.main;
	public static final int PARENT_VIEW = R.id.main_parent;
	public static final int START = 0;
	private static final int TXT_ABOUT = R.id.main_txtAbout;
	private static final int TXT_CONTINUE = R.id.main_txtContinue;
	private static final int TXT_HELP = R.id.main_txtHelp;
	private static final int TXT_START = R.id.main_txtStart;

	private TextView mTxtAbout;
	private TextView mTxtContinue;
	private TextView mTxtHelp;
	private TextView mTxtStart;

	public MainWrapper(View parent) {
		super(parent);
		initializeGUI(parent);
	}

	@Override
	public void shutdown() {
	}
	
	/**
	 * One listener serves all four views; MainController.onOptionClick switches on the tag to
	 * choose the action.
	 */
	public void setOptionClickListener(View.OnClickListener l) {
		setStartOnClickListener(l);
		setContinueOnClickListener(l);
		setAboutOnClickListener(l);
		setHelpOnClickListener(l);
	}

	public void setStartOnClickListener(View.OnClickListener l) {
		mTxtStart.setOnClickListener(l);
	}
	
	public void setStartClickable(boolean clickable) {
		mTxtStart.setClickable(clickable);
	}

	public void setContinueOnClickListener(View.OnClickListener l) {
		mTxtContinue.setOnClickListener(l);
	}
	
	public void setContinueClickable(boolean clickable) {
		mTxtContinue.setClickable(clickable);
	}
	
	/**
	 * Takes an Android View visibility value, such as View.GONE or View.VISIBLE.
	 */
	public void setVisibilityContinue(int visibility) {
		mTxtContinue.setVisibility(visibility);
	}

	public void setAboutOnClickListener(View.OnClickListener l) {
		mTxtAbout.setOnClickListener(l);
	}
	
	public void setAboutClickable(boolean clickable) {
		mTxtAbout.setClickable(clickable);
	}

	public void setHelpOnClickListener(View.OnClickListener l) {
		mTxtHelp.setOnClickListener(l);
	}
	
	public void setHelpClickable(boolean clickable) {
		mTxtHelp.setClickable(clickable);
	}
	
	@Override
	protected void initializeGUI(View parent) {
		mTxtStart = (TextView) parent.findViewById(TXT_START);
		// These tags are the values MainController compares against, so changing a constant
		// changes which action a view triggers.
		mTxtStart.setTag(START);
		mTxtContinue = (TextView) parent.findViewById(TXT_CONTINUE);
		mTxtContinue.setTag(CONTINUE);
		mTxtAbout = (TextView) parent.findViewById(TXT_ABOUT);
		mTxtAbout.setTag(ABOUT);
		mTxtHelp = (TextView) parent.findViewById(TXT_HELP);
		mTxtHelp.setTag(HELP);
	}
}
