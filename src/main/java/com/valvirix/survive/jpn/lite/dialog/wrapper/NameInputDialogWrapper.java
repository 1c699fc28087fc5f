/*
 * Binds the name-input dialog's views (a title, an editable name field and an exit text) and lets
 * callers fill and style them and read back the typed name. The constructor casts the parent to a
 * LinearLayout and looks up each child once. Every later call works through those cached
 * references, so none of them may be used after shutdown clears them.
 */
package com.valvirix.survive.jpn.lite.dialog.wrapper;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvirix.library.activity.wrapper.Wrapper;
import com.valvirix.survive.jpn.lite.R;

public class NameInputDialogWrapper extends Wrapper {
	public NameInputDialogWrapper(View parent) {
		super(parent);
		// The parent must be the LinearLayout root of the layout, or this cast throws
		// ClassCastException.
		mParent = (LinearLayout)parent;
		initializeGUI(parent);
	}

	public static final int LAYOUT_ID = R.layout.dialog_name_input;

	private static final int TXT_TITLE = R.id.dialog_name_input_txtTitle;
	private static final int EDT_NAME = R.id.dialog_name_input_edtName;
	private static final int TXT_EXIT = R.id.dialog_name_input_txtExit;

	public static final int PARENT_VIEW = R.id.dialog_name_input_parent;

	private LinearLayout mParent = null;
	private TextView mTxtTitle = null;
	private EditText mEdtName = null;
	private TextView mTxtExit = null;

	@Override
	protected void initializeGUI(View parent) {
		mTxtTitle = (TextView)parent.findViewById(TXT_TITLE);
		mEdtName = (EditText)parent.findViewById(EDT_NAME);
		// Lets the text scroll inside the field's bounds when it is longer than the field.
		mEdtName.setMovementMethod(new ScrollingMovementMethod());
		mTxtExit= (TextView)parent.findViewById(TXT_EXIT);
	}
	/**
	 * Drops the view references; any setter or getName called afterwards throws
	 * NullPointerException.
	 */
	public void shutdown() {
		mParent = null;
		mTxtTitle = null;
		mEdtName = null;
		mTxtExit = null;
	}

	public String getName() {
		// Returns the text as typed, untrimmed; an empty field gives an empty string.
		return mEdtName.getText().toString();
	}

	public void setBackground(int resid) {
		mParent.setBackgroundResource(resid);
	}

	public void setTitleVisibility(int visibility) {
		mTxtTitle.setVisibility(visibility);
	}
	public void setTitleText(String text) {
		mTxtTitle.setText(text);
	}

	public void setNameText(String text) {
		// Resets the scroll offset first, so the new text shows from its start and not at an
		// offset left by the previous text.
		mEdtName.scrollTo(0, 0);
		mEdtName.setText(text);
	}

	public void setExitText(String text) {
		mTxtExit.setText(text);
	}

	public void setExitTextOnClickListener(View.OnClickListener listener) {
		mTxtExit.setOnClickListener(listener);
	}
	public void setExitTextVisibility(int visibility) {
		mTxtExit.setVisibility(visibility);
	}
}
