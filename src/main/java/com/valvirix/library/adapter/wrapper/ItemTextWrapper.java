/*
 * Single-line version of the two-line wrapper: caches the one TextView of the item_text layout and
 * forwards text, tag, listener and layout settings to it. The constructor looks the view up once,
 * and shutdown clears it, so no call may follow shutdown.
 */
package com.valvirix.library.adapter.wrapper;

import android.view.View;
import android.widget.TextView;

import com.valvirix.library.R;
import com.valvirix.library.activity.wrapper.Wrapper;

public class ItemTextWrapper extends Wrapper {

	// static constants
	public static final int LAYOUT_ID = R.layout.item_text;
	/**
	 * The parent id is the same id as the text view, so the row and its text are reached through
	 * one id.
	 */
	public static final int PARENT_VIEW = R.id.item_text_txtMain;
	
	private static final int TXT_MAIN = R.id.item_text_txtMain;

	// User Interface
	private TextView mTxtMain = null;
	
	public ItemTextWrapper(View parent) {
		super(parent);
		// Loads the UI from view heirerchy.
		initializeGUI(parent);
	}
	
	@Override
	public void shutdown() {
		mTxtMain = null;
	}
	
	public String getText() {
		return (String)mTxtMain.getText();
	}
	
	/**
	 * getTextSize returns pixels, while setTextSize(float) takes scaled sp, so passing one into
	 * the other grows the text: at a scale of 2, setTextSize(14) reads back 28, and
	 * setTextSize(28) then draws 56 px.
	 */
	public float getTextSize() {
		return mTxtMain.getTextSize();
	}
	
	public void setOnClickListener(View.OnClickListener l) {
		mTxtMain.setOnClickListener(l);
	}
	
	public void setOnTouchListener(View.OnTouchListener l) {
		mTxtMain.setOnTouchListener(l);
	}
	
	public void setText(String text) {
		mTxtMain.setText(text);
	}

	public void setTagId(int id) {
		mTxtMain.setTag(Integer.valueOf(id));
	}

	public void setTextSize(float size) {
		mTxtMain.setTextSize(size);
	}
	
	public void setGravity(int gravity) {
		mTxtMain.setGravity(gravity);
	}
	
	public void setPadding(int left, int top, int right, int bottom) {
		mTxtMain.setPadding(left, top, right, bottom);
	}
	
	public void setTextSingleLine(boolean is_singleLine) {
		mTxtMain.setSingleLine(is_singleLine);
	}
	
	public void setBackgroundResource(int resourceId) {
		mTxtMain.setBackgroundResource(resourceId);
	}
	
	public void setBackgroundColor(int color) {
		mTxtMain.setBackgroundColor(color);
	}
	
	@Override
	protected void initializeGUI(View parent) {
		mTxtMain = (TextView)parent.findViewById(TXT_MAIN);
	}
}
