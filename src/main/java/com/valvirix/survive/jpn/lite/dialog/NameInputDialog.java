/*
 * Builds a title-less name-entry dialog and forwards each call to a NameInputDialogWrapper built
 * over the inflated layout. getName returns whatever the wrapper reports as the name at the moment
 * of the call. The setters change the background, the title, the name text and the exit text.
 */
package com.valvirix.survive.jpn.lite.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.valvirix.survive.jpn.lite.R;
import com.valvirix.survive.jpn.lite.dialog.wrapper.NameInputDialogWrapper;

public class NameInputDialog extends Dialog {

	private NameInputDialogWrapper mWrapper = null;

	public NameInputDialog(Context context) {
		super(context);

		// The feature must be requested before setContentView adds content to the window.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_name_input);

		// The parent view only exists once the layout is inflated, so the wrapper is created last.
		mWrapper = new NameInputDialogWrapper(findViewById(NameInputDialogWrapper.PARENT_VIEW));
	}

	public String getName() {
		return (mWrapper.getName());
	}

	public void setBackground(int resource) {
		mWrapper.setBackground(resource);
	}

	public void setTitleVisibility(int visibility) {
		mWrapper.setTitleVisibility(visibility);
	}

	public void setTitle(String str) {
		mWrapper.setTitleText(str);
	}

	public void setName(String str) {
		mWrapper.setNameText(str);
	}

	public void setExit(String str) {
		mWrapper.setExitText(str);
	}

	public void setExitOnClickListener(View.OnClickListener onClickListener) {
		mWrapper.setExitTextOnClickListener(onClickListener);
	}
	
	public void setExitVisibility(int visibility) {
		mWrapper.setExitTextVisibility(visibility);
	}
}
