/*
 * Builds a title-less spell-out dialog through a SpelloutDialogWrapper and gives callers its main
 * and secondary text views plus rows of distractor buttons. Both button rows are hidden in the
 * constructor. getDistractorButtons then shows the rows that a given count needs and has the
 * wrapper put their buttons into the caller's list. Level, audio and exit texts each take their
 * own click listener, and the distractor buttons share the single listener passed to
 * setDistractorOnClickListener.
 */
package com.valvirix.survive.jpn.lite.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.valvirix.survive.jpn.lite.R;
import com.valvirix.survive.jpn.lite.dialog.wrapper.SpelloutDialogWrapper;

import java.util.ArrayList;

public class SpelloutDialog extends Dialog {

    private SpelloutDialogWrapper mWrapper = null;

    public SpelloutDialog(Context context) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_spellout);

        // The wrapper needs the inflated layout's parent view, so it is created after
        // setContentView.
        mWrapper = new SpelloutDialogWrapper(findViewById(SpelloutDialogWrapper.PARENT_VIEW));

        // Both rows start hidden, so a row stays out of sight unless getDistractorButtons asks for
        // it.
        mWrapper.setLayoutBottomSetVisibility(View.INVISIBLE);
        mWrapper.setLayoutTopSetVisibility(View.INVISIBLE);
    }

    /**
     * Returns the wrapper's view itself, so callers can change it directly as well as through
     * setMain.
     */
    public TextView getMainTextView() {
        return (mWrapper.getMainTextView());
    }

    public TextView getSecondaryTextView() {
        return (mWrapper.getSecondaryTextView());
    }

    public void setLevel(String str) {
        mWrapper.setLevelText(str);
    }

    public void setAudio(String str) {
        mWrapper.setAudioText(str);
    }

    public void setMain(String str) {
        mWrapper.setMainText(str);
    }

    public void setSecondary(String str) {
        mWrapper.setSecondaryText(str);
    }

    public void setDistractorOnClickListener(View.OnClickListener onClickListener) {
        mWrapper.setButtonOnClick(onClickListener);
    }

    public void setLayoutTopSetVisibility(int visibility) {
        mWrapper.setLayoutTopSetVisibility(visibility);
    }

    public void setLayoutBottomSetVisibility(int visibility) {
        mWrapper.setLayoutBottomSetVisibility(visibility);
    }

    public void setLevelOnClickListener(View.OnClickListener onClickListener) {
        mWrapper.setLevelTextOnClickListener(onClickListener);
    }

    public void setAudioOnClickListener(View.OnClickListener onClickListener) {
        mWrapper.setAudioTextOnClickListener(onClickListener);
    }

    public void setExitOnClickListener(View.OnClickListener onClickListener) {
        mWrapper.setExitTextOnClickListener(onClickListener);
    }

    public void setExitVisibility(int visibility) {
        mWrapper.setExitTextVisibility(visibility);
    }

    public void spelloutComplete() {

    }

    /**
     * Makes the rows needed for count visible and has the wrapper add their buttons to btn_list.
     * The list is not cleared here.
     */
    public void getDistractorButtons(int count, ArrayList<Button> btn_list) {

        switch (count) {
            // A count of 5 shows and collects only the bottom row, leaving the top row hidden.
            case 5:
                mWrapper.setLayoutBottomSetVisibility(View.VISIBLE);
                mWrapper.getBottomButtonRowList(btn_list);
                break;
            // Counts of 10 and 15 both collect the top row first and then the bottom row, so top
            // buttons come before bottom ones in btn_list. Any other count changes nothing.
            case 10:
            case 15:
                mWrapper.setLayoutTopSetVisibility(View.VISIBLE);
                mWrapper.getTopButtonRowList(btn_list);
                mWrapper.setLayoutBottomSetVisibility(View.VISIBLE);
                mWrapper.getBottomButtonRowList(btn_list);
                break;
        }
    }
}
