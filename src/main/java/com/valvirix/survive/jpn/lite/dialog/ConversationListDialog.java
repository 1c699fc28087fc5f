/*
 * Builds a title-less dialog from the conversation-list layout and passes every setting to a
 * ConversationListDialogWrapper that holds the layout's views. The wrapper is created in the
 * constructor after setContentView, so each public method assumes construction has finished and
 * only forwards its arguments. The which argument picks one of the wrapper's two conversation
 * lists: 0 means the first and any other value the second. showNextList flips the list flipper
 * between them.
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
import com.valvirix.survive.jpn.lite.dialog.wrapper.ConversationListDialogWrapper;

public class ConversationListDialog extends Dialog {

    private ConversationListDialogWrapper mWrapper = null;

    public ConversationListDialog(Context context) {
        super(context);

        // requestWindowFeature has to run before setContentView, because Android rejects a window
        // feature requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_conv_list);

        // findViewById can only find the parent view after setContentView has inflated the layout,
        // and the wrapper looks up its children under that parent.
        mWrapper = new ConversationListDialogWrapper(findViewById(ConversationListDialogWrapper.PARENT_VIEW));
    }

    public void showNextList() {
        mWrapper.showNextListView();
    }

    public void setListFlipperAnimation(Animation inAnim, Animation outAnim) {
        mWrapper.setListViewFlipperInAnimation(inAnim);
        mWrapper.setListViewFlipperOutAnimation(outAnim);
    }

    public void setListListener(AdapterView.OnItemClickListener onItemClickListener) {
        mWrapper.setListViewConversationItemOnClickListener(onItemClickListener);
    }

    /**
     * which 0 sets the first list's adapter and any other value sets the second, so each flipper
     * page can show different data.
     */
    public void setListAdapter(ListAdapter listAdapter, int which) {
        mWrapper.setListViewConversationAdapter(listAdapter, which);
    }

    /**
     * The index goes to the list chosen by which, using the same 0 or other rule as
     * setListAdapter.
     */
    public void setListItemIndex(int index, int which) {
        mWrapper.setListViewIndex(index, which);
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
     * The tag is stored on the exit view as a boxed Integer, so its click listener can read it
     * back from the clicked view.
     */
    public void setExitTag(int i) {
        mWrapper.setExitTextTag(i);
    }

    public void setTitle(String str) {
        mWrapper.setTitleText(str);
    }

    public void setNoConversation(String str) {
        mWrapper.setNoConversationText(str);
    }

    public void setNoConversationVisibility(int visibility) {
        mWrapper.setNoConversationVisibility(visibility);
    }
}
