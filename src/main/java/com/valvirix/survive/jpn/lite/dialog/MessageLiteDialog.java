/*
 * Builds a title-less message dialog with a title, scrollable info text, a purchase text and an
 * exit text, each set through a MessageLiteDialogWrapper created in the constructor. The
 * background setter acts on the layout's root view itself, so it changes the background of the
 * whole dialog body.
 */
package com.valvirix.survive.jpn.lite.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.valvirix.survive.jpn.lite.R;
import com.valvirix.survive.jpn.lite.dialog.wrapper.MessageLiteDialogWrapper;

public class MessageLiteDialog extends Dialog {

    private MessageLiteDialogWrapper mWrapper = null;

    public MessageLiteDialog(Context context) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_msg_lite);

        mWrapper = new MessageLiteDialogWrapper(findViewById(MessageLiteDialogWrapper.PARENT_VIEW));
    }

    /**
     * resource is a drawable or color resource id, applied with setBackgroundResource on the root
     * layout.
     */
    public void setBackground(int resource) {
        mWrapper.setBackground(resource);
    }

    public void setTitleVisibility(int visibility) {
        mWrapper.setTitleVisibility(visibility);
    }

    public void setTitle(String str) {
        mWrapper.setTitleText(str);
    }

    /**
     * The wrapper scrolls the info text back to the top before replacing it.
     */
    public void setInfo(String str) {
        mWrapper.setInfoText(str);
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

    /**
     * Only the purchase text's click listener can be set here; its text and visibility stay as the
     * layout defines them.
     */
    public void setPurchaseOnClickListener(View.OnClickListener onClickListener) {
        mWrapper.setPurchaseTextOnClickListener(onClickListener);
    }
}
