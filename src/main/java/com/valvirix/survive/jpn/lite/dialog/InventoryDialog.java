/*
 * Builds a title-less inventory dialog and forwards each call to an InventoryDialogWrapper that
 * holds the layout's views. The dialog has a single inventory list, a two-page title flipper
 * stepped by showNextTitle and showPreviousTitle, a separate flingable text, a no-inventory
 * message and an exit text. Each title page and the flingable text take both a click listener and
 * a touch listener, so one view can handle taps and raw touch gestures together.
 */
package com.valvirix.survive.jpn.lite.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.valvirix.survive.jpn.lite.R;
import com.valvirix.survive.jpn.lite.dialog.wrapper.InventoryDialogWrapper;

public class InventoryDialog extends Dialog {

    private InventoryDialogWrapper mWrapper = null;

    public InventoryDialog(Context context) {
        super(context);

        // The feature must be requested before setContentView adds content to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_inventory);

        // The wrapper is built only after the layout is inflated, because it needs the parent view
        // to exist.
        mWrapper = new InventoryDialogWrapper(findViewById(InventoryDialogWrapper.PARENT_VIEW));
    }

    /**
     * The adapter and the item click listener both go to the one inventory list.
     */
    public void setInventoryList(ListAdapter listAdapter, AdapterView.OnItemClickListener onItemClickListener) {
        mWrapper.setListViewInventoryAdapter(listAdapter);
        mWrapper.setListViewInventoryItemOnClickListener(onItemClickListener);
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
     * The same pair of listeners is set on both title pages, so whichever page the flipper shows
     * reacts the same way.
     */
    public void setTitleListener(View.OnClickListener onClickListener, View.OnTouchListener onTouchListener) {
        mWrapper.setTitleTextViewOnClick(onClickListener);
        mWrapper.setTitleTextViewOnTouch(onTouchListener);
    }

    public void setTitleFlipperAnimation(Animation inAnim, Animation outAnim) {
        mWrapper.setTitleViewFlipperInAnimation(inAnim);
        mWrapper.setTitleViewFlipperOutAnimation(outAnim);
    }

    /**
     * which 0 writes the first title page and any other value writes the second.
     */
    public void setTitle(String str, int which) {
        mWrapper.setTitleText(str, which);
    }

    public void setFlingableListener(View.OnClickListener onClickListener, View.OnTouchListener onTouchListener) {
        mWrapper.setFlingableTextViewOnClick(onClickListener);
        mWrapper.setFlingableTextViewOnTouch(onTouchListener);
    }

    public void setFlingableText(String str) {
        mWrapper.setFlingableText(str);
    }

    public void setNoInventory(String str) {
        mWrapper.setNoInventoryText(str);
    }

    public void setNoInventoryVisibility(int visibility) {
        mWrapper.setNoInventoryVisibility(visibility);
    }

    /**
     * The flipper wraps around, so with two titles both next and previous swap the visible title.
     */
    public void showNextTitle(){
        mWrapper.showNextTitleTextView();
    }

    public void showPreviousTitle(){
        mWrapper.showPreviousTitleTextView();
    }
}
