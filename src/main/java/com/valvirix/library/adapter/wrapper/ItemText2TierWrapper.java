/*
 * Caches the two TextViews of a two-line list row and forwards text, tag, listener, size, gravity,
 * padding, line, visibility and background settings to one or the other. The constructor hands the
 * row to the Wrapper superclass, then initializeGUI looks both views up once, and every later call
 * works on those cached references. shutdown clears both references, so no getter or setter may
 * run after it. LAYOUT_ID and PARENT_VIEW give callers the layout to inflate and the row's root
 * id.
 */
package com.valvirix.library.adapter.wrapper;

import android.view.View;
import android.widget.TextView;

import com.valvirix.library.R;
import com.valvirix.library.activity.wrapper.Wrapper;

public class ItemText2TierWrapper extends Wrapper {

	// static constants
	public static final int LAYOUT_ID = R.layout.item_text_2tier;
	/**
	 * Unlike the single-line wrapper, the parent id here differs from both text view ids.
	 */
	public static final int PARENT_VIEW = R.id.item_text_2tier_parent;
	
	private static final int TXT_MAIN = R.id.item_text_2tier_txtMain;
	private static final int TXT_MINOR = R.id.item_text_2tier_txtMinor;

	// User Interface
	private TextView mTxtMain = null;
	private TextView mTxtMinor = null;
	
	/**
	 * The row must contain both text ids; findViewById returns null for a missing id, and the
	 * first call touching that field then throws.
	 */
	public ItemText2TierWrapper(View parent) {
		super(parent);
		// Loads the UI from view heirerchy.
		initializeGUI(parent);
	}
	
	@Override
	public void shutdown() {
		mTxtMain = null;
		mTxtMinor = null;
	}
	
	public String getMainText() {
		return (String)mTxtMain.getText();
	}
	
	public String getMinorText() {
		return (String)mTxtMinor.getText();
	}
	
	/**
	 * One listener serves both lines, so a handler that must tell them apart can check the clicked
	 * view or the tag set by setMainTagId or setMinorTagId.
	 */
	public void setOnClickListener(View.OnClickListener l) {
		mTxtMain.setOnClickListener(l);
		mTxtMinor.setOnClickListener(l);
	}
	
	public void setOnTouchListener(View.OnTouchListener l) {
		mTxtMain.setOnTouchListener(l);
		mTxtMinor.setOnTouchListener(l);
	}
	
	public void setMainText(String text) {
		mTxtMain.setText(text);
	}

	public void setMainTagId(int id) {
		// The id is stored as a boxed Integer, so readers cast getTag() back to Integer.
		mTxtMain.setTag(Integer.valueOf(id));
	}

	public void setMainTextSize(float size) {
		mTxtMain.setTextSize(size);
	}
	
	public void setMainGravity(int gravity) {
		mTxtMain.setGravity(gravity);
	}
	
	public void setMainPadding(int left, int top, int right, int bottom) {
		mTxtMain.setPadding(left, top, right, bottom);
	}
	
	public void setMainTextSingleLine(boolean is_singleLine) {
		mTxtMain.setSingleLine(is_singleLine);
	}
	
	public void setMainBackgroundResource(int resourceId) {
		mTxtMain.setBackgroundResource(resourceId);
	}
	
	public void setMainBackgroundColor(int color) {
		mTxtMain.setBackgroundColor(color);
	}

	public void setMinorText(String text) {
		mTxtMinor.setText(text);
	}

	public void setMinorTagId(int id) {
		mTxtMinor.setTag(Integer.valueOf(id));
	}

	public void setMinorTextSize(float size) {
		mTxtMinor.setTextSize(size);
	}
	
	public void setMinorTextColor(int color) {
		mTxtMinor.setTextColor(color);
	}

	public void setMinorGravity(int gravity) {
		mTxtMinor.setGravity(gravity);
	}
	
	public void setMinorPadding(int left, int top, int right, int bottom) {
		mTxtMinor.setPadding(left, top, right, bottom);
	}
	
	public void setMinorTextSingleLine(boolean is_singleLine) {
		mTxtMinor.setSingleLine(is_singleLine);
	}
	
	/**
	 * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
	 */
	public void setMinorTextVisibility(int visibility) {
		mTxtMinor.setVisibility(visibility);
	}
	
	public void setMinorBackgroundResource(int resourceId) {
		mTxtMinor.setBackgroundResource(resourceId);
	}
	
	public void setMinorBackgroundColor(int color) {
		mTxtMinor.setBackgroundColor(color);
	}
	
	@Override
	protected void initializeGUI(View parent) {
		// The casts assume both ids name TextViews; any other view type throws ClassCastException
		// here, during construction.
		mTxtMain = (TextView)parent.findViewById(TXT_MAIN);
		mTxtMinor = (TextView)parent.findViewById(TXT_MINOR);
	}
}
