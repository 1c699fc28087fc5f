/*
 * Holds the views of the lite message dialog: its root LinearLayout, a title, a scrollable info
 * text, a purchase text and an exit text. The constructor keeps the parent, cast to LinearLayout,
 * before initializeGUI looks up the children. Each setter writes straight to one of these views
 * until shutdown nulls them all.
 */
package com.valvirix.survive.jpn.lite.dialog.wrapper;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvirix.library.activity.wrapper.Wrapper;
import com.valvirix.library.helper.Logger;
import com.valvirix.survive.jpn.lite.R;

public class MessageLiteDialogWrapper extends Wrapper {

    /**
     * Id of the root view; the dialog looks it up and passes it to the constructor.
     */
    public static final int PARENT_VIEW = R.id.dialog_msg_lite_parent;
    public static final int LAYOUT_ID = R.layout.dialog_msg_lite;

    private static final int TXT_TITLE = R.id.dialog_msg_lite_txtTitle;
    private static final int TXT_INFO = R.id.dialog_msg_lite_txtInfo;
    private static final int TXT_PURCHASE = R.id.dialog_msg_lite_txtPurchase;
    private static final int TXT_EXIT = R.id.dialog_msg_lite_txtExit;

    private LinearLayout mParent = null;
    private TextView mTxtTitle = null;
    private TextView mTxtInfo = null;
    private TextView mTxtPurchase = null;
    private TextView mTxtExit = null;

    public MessageLiteDialogWrapper(View parent) {
        super(parent);

        // The layout's root must be a LinearLayout, otherwise this cast throws ClassCastException.
        mParent = (LinearLayout) parent;
        initializeGUI(parent);
    }

    /**
     * Nulls the root and all child references; no setter checks for null afterwards.
     */
    @Override
    public void shutdown() {
        mParent = null;
        mTxtTitle = null;
        mTxtInfo = null;
        mTxtPurchase = null;
        mTxtExit = null;
    }

    /**
     * Sets the root layout's background, so it covers the whole dialog body behind the child
     * texts.
     */
    public void setBackground(int resource) {
        mParent.setBackgroundResource(resource);
    }

    public void setTitleVisibility(int visibility) {
        mTxtTitle.setVisibility(visibility);
    }

    public void setTitleText(String str) {
        mTxtTitle.setText(str);
    }

    /**
     * Without the scroll reset, a new message in a reused dialog would keep the previous scroll
     * offset and could open partway down.
     */
    public void setInfoText(String str) {
        mTxtInfo.scrollTo(0, 0);        // reset the scroll position to the top
        mTxtInfo.setText(str);
    }

    public void setExitText(String str) {
        mTxtExit.setText(str);
    }

    public void setPurchaseTextOnClickListener(View.OnClickListener onClickListener) {
        mTxtPurchase.setOnClickListener(onClickListener);
    }

    public void setExitTextOnClickListener(View.OnClickListener onClickListener) {
        mTxtExit.setOnClickListener(onClickListener);
    }

    public void setExitTextVisibility(int visibility) {
        mTxtExit.setVisibility(visibility);
    }

    /**
     * The scrolling movement method lets the info text scroll inside its own bounds when the
     * message is longer than the view.
     */
    @Override
    protected void initializeGUI(View parent) {
Logger.message("Wrapper.initializeGUI");
        mTxtTitle = (TextView) parent.findViewById(TXT_TITLE);
        mTxtInfo = (TextView) parent.findViewById(TXT_INFO);
        mTxtInfo.setMovementMethod(new ScrollingMovementMethod());        // set it to be scrollable
Logger.message("     here1");
        mTxtPurchase = (TextView) parent.findViewById(TXT_PURCHASE);
        mTxtExit = (TextView) parent.findViewById(TXT_EXIT);
Logger.message("     here2");
    }
}
