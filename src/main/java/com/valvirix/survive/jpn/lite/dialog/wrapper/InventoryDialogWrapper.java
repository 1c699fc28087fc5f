/*
 * Looks up and holds the views of the inventory dialog under a given parent view and offers narrow
 * setters for them. initializeGUI fills every field from the constructor, and shutdown later nulls
 * them all, after which the setters would dereference null. A ViewFlipper holds two title
 * TextViews that share click and touch listeners, and setTitleText picks one of them by which. A
 * separate flingable TextView has its own text and listeners, next to a single inventory ListView,
 * a no-inventory message and an exit text.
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

public class InventoryDialogWrapper extends Wrapper {

    /**
     * Id of the layout's root view, which the dialog passes in as parent.
     */
    public static final int PARENT_VIEW = R.id.dialog_inventory_parent;
    public static final int LAYOUT_ID = R.layout.dialog_inventory;

    /**
     * The title flipper's two children are the views with the ids TXT_TITLE1 and TXT_TITLE2.
     */
    private static final int FLP_TITLE = R.id.dialog_inventory_flpTitle;
    private static final int TXT_TITLE1 = R.id.dialog_inventory_txtTitle1;
    private static final int TXT_TITLE2 = R.id.dialog_inventory_txtTitle2;
    private static final int TXT_FLINGABLE = R.id.dialog_inventory_txtFling;
    private static final int LST_INVENTORY = R.id.dialog_inventory_lstInventory;
    private static final int TXT_NO_INVENTORY = R.id.dialog_inventory_txtNoInventory;
    private static final int TXT_EXIT = R.id.dialog_inventory_txtExit;


    private ViewFlipper mFlpTitle = null;
    private TextView mTxtTitle1 = null;
    private TextView mTxtTitle2 = null;
    private TextView mTxtFlingable = null;
    private ListView mLstInventory = null;
    private TextView mTxtNoInventory = null;
    private TextView mTxtExit = null;

    public InventoryDialogWrapper(View parent) {
        super(parent);

        // Fills the fields right away, so every setter is usable once construction returns.
        initializeGUI(parent);
    }

    /**
     * Releases every view reference; the setters do no null checks, so they must not be called
     * after this.
     */
    @Override
    public void shutdown() {
        mFlpTitle = null;
        mTxtTitle1 =  null;
        mTxtTitle2 = null;
        mTxtFlingable = null;
        mLstInventory = null;
        mTxtNoInventory = null;
        mTxtExit = null;
    }

    /**
     * The animations apply to later showNext and showPrevious calls, not to the page that is
     * already showing.
     */
    public void setTitleViewFlipperInAnimation(Animation anim) {
        mFlpTitle.setInAnimation(anim);
    }

    public void setTitleViewFlipperOutAnimation(Animation anim) {
        mFlpTitle.setOutAnimation(anim);
    }

    /**
     * Steps forward and wraps from the last title back to the first; with two titles, next and
     * previous both swap the page.
     */
    public void showNextTitleTextView() {
        mFlpTitle.showNext();
    }

    public void showPreviousTitleTextView() {
        mFlpTitle.showPrevious();
    }

    public void setListViewInventoryItemOnClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        mLstInventory.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Replaces the list's adapter; the click listener is set separately and survives an adapter
     * change.
     */
    public void setListViewInventoryAdapter(ListAdapter listAdapter) {
        mLstInventory.setAdapter(listAdapter);
    }

    /**
     * Both title pages get the same listener, so taps behave the same whichever page the flipper
     * shows.
     */
    public void setTitleTextViewOnClick(View.OnClickListener onClickListener) {
        mTxtTitle1.setOnClickListener(onClickListener);
        mTxtTitle2.setOnClickListener(onClickListener);
    }

    /**
     * The touch listener is shared in the same way, for example to detect swipes on either title.
     */
    public void setTitleTextViewOnTouch(View.OnTouchListener onTouchListener) {
        mTxtTitle1.setOnTouchListener(onTouchListener);
        mTxtTitle2.setOnTouchListener(onTouchListener);
    }

    /**
     * which 0 sets the first title and any other value sets the second.
     */
    public void setTitleText(String str, int which) {
        if (which == 0) {
            mTxtTitle1.setText(str);
        } else {
            mTxtTitle2.setText(str);
        }
    }

    public void setFlingableText(String str) {
        mTxtFlingable.setText(str);
    }

    public void setFlingableTextViewOnClick(View.OnClickListener onClickListener) {
        mTxtFlingable.setOnClickListener(onClickListener);
    }

    public void setFlingableTextViewOnTouch(View.OnTouchListener onTouchListener) {
        mTxtFlingable.setOnTouchListener(onTouchListener);
    }

    public void setNoInventoryText(String str) {
        mTxtNoInventory.setText(str);
    }

    public void setNoInventoryVisibility(int visibility) {
        mTxtNoInventory.setVisibility(visibility);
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
     * Each cast assumes the layout gives that id that widget type; a mismatch throws
     * ClassCastException and a missing id leaves the field null.
     */
    @Override
    protected void initializeGUI(View parent) {
        mFlpTitle = (ViewFlipper) parent.findViewById(FLP_TITLE);
        mTxtTitle1 = (TextView) parent.findViewById(TXT_TITLE1);
        mTxtTitle2 = (TextView) parent.findViewById(TXT_TITLE2);
        mTxtFlingable = (TextView) parent.findViewById(TXT_FLINGABLE);
        mLstInventory = (ListView) parent.findViewById(LST_INVENTORY);
        mTxtNoInventory = (TextView) parent.findViewById(TXT_NO_INVENTORY);
        mTxtExit = (TextView) parent.findViewById(TXT_EXIT);
    }
}
