/*
 * Looks up and holds the views of the conversation-list dialog under a given parent view and
 * offers narrow setters for them. initializeGUI runs from the constructor, so every view field is
 * filled before any setter can be called. shutdown nulls all the fields, and a setter called after
 * that would dereference null. Two conversation ListViews sit inside a ViewFlipper. Methods that
 * take which use the first list for 0 and the second for any other value, while the item click
 * listener is always shared by both lists.
 */
package com.valvirix.survive.jpn.lite.dialog.wrapper;

import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.valvirix.library.activity.wrapper.Wrapper;
import com.valvirix.survive.jpn.lite.R;

public class ConversationListDialogWrapper extends Wrapper {

    /**
     * Id of the layout's root view; the dialog finds this view and passes it to the constructor.
     */
    public static final int PARENT_VIEW = R.id.dialog_conv_list_parent;
    /**
     * The layout resource that all the view ids below belong to.
     */
    public static final int LAYOUT_ID = R.layout.dialog_conv_list;

    private static final int TXT_TITLE = R.id.dialog_conv_list_txtTitle;
    private static final int FLP_LIST = R.id.dialog_conv_list_flpList;
    private static final int LST_CONVERSATION1 = R.id.dialog_conv_list_lstConversation1;
    private static final int LST_CONVERSATION2 = R.id.dialog_conv_list_lstConversation2;
    private static final int TXT_NO_CONVERSATION = R.id.dialog_conv_list_txtNoConversation;
    private static final int TXT_EXIT = R.id.dialog_conv_list_txtExit;

    private TextView mTxtTitle = null;
    private ViewFlipper mFlpList = null;
    private ListView mLstConversation1 = null;
    private ListView mLstConversation2 = null;
    private TextView mTxtNoConversation = null;
    private TextView mTxtExit = null;

    public ConversationListDialogWrapper(View parent) {
        super(parent);

        // Runs the view lookups right away, so the fields are ready as soon as construction
        // returns.
        initializeGUI(parent);
    }

    /**
     * Drops every view reference; none of the setters checks for null, so none may be called after
     * this.
     */
    @Override
    public void shutdown() {
        mTxtTitle = null;
        mFlpList = null;
        mLstConversation1 = null;
        mLstConversation2 = null;
        mTxtNoConversation = null;
        mTxtExit = null;
    }

    public void setListViewFlipperInAnimation(Animation anim) {
        mFlpList.setInAnimation(anim);
    }

    public void setListViewFlipperOutAnimation(Animation anim) {
        mFlpList.setOutAnimation(anim);
    }

    /**
     * ViewFlipper wraps from the last child back to the first, so with two lists showNext and
     * showPrevious both alternate between them.
     */
    public void showNextListView() {
        mFlpList.showNext();
    }

    public void showPreviousListView() {
        mFlpList.showPrevious();
    }

    /**
     * setSelection positions the chosen list at item index selection; which 0 means the first list
     * and anything else the second.
     */
    public void setListViewIndex(int selection, int which) {
        if (which == 0) {
            mLstConversation1.setSelection(selection);
        } else {
            mLstConversation2.setSelection(selection);
        }
    }

    /**
     * Both lists get the same listener, so one handler serves whichever page is showing and can
     * tell them apart by the AdapterView it is passed.
     */
    public void setListViewConversationItemOnClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        mLstConversation1.setOnItemClickListener(onItemClickListener);
        mLstConversation2.setOnItemClickListener(onItemClickListener);
    }

    public void setListViewConversationAdapter(ListAdapter listAdapter, int which) {
        if (which == 0) {
            mLstConversation1.setAdapter(listAdapter);
        } else {
            mLstConversation2.setAdapter(listAdapter);
        }
    }

    public void setTitleText(String str) {
        mTxtTitle.setText(str);
    }

    public void setNoConversationText(String str) {
        mTxtNoConversation.setText(str);
    }

    public void setNoConversationVisibility(int visibility) {
        mTxtNoConversation.setVisibility(visibility);
    }

    public void setExitText(String str) {
        mTxtExit.setText(str);
    }

    public void setExitTextOnClickListener(View.OnClickListener onClickListener) {
        mTxtExit.setOnClickListener(onClickListener);
    }

    public void setExitTextVisibility(int visibility) {
        mTxtExit.setVisibility(visibility);
    }

    /**
     * Boxed with Integer.valueOf, so code reading the tag from the clicked view gets an Integer
     * back.
     */
    public void setExitTextTag(int tag) {
        mTxtExit.setTag(Integer.valueOf(tag));
    }

    /**
     * Each cast assumes the layout declares that id with that widget type. A wrong type throws
     * ClassCastException, and a missing id leaves the field null.
     */
    @Override
    protected void initializeGUI(View parent) {

        mTxtTitle = (TextView) parent.findViewById(TXT_TITLE);

        mFlpList = (ViewFlipper) parent.findViewById(FLP_LIST);
        mLstConversation1 = (ListView) parent.findViewById(LST_CONVERSATION1);
        mLstConversation2 = (ListView) parent.findViewById(LST_CONVERSATION2);
        mTxtNoConversation = (TextView) parent.findViewById(TXT_NO_CONVERSATION);

        mTxtExit = (TextView) parent.findViewById(TXT_EXIT);
    }
}
