/*
 * Holds the view ids and text views for the character screen's four options, plus per-option
 * listener and clickable setters. initializeGUI looks up each text view under the given parent and
 * tags it with its index, 0 to 3, so a single shared listener can tell the options apart by tag.
 * setOptionClickListener installs one listener on all four views. The setters dereference the text
 * view fields, so initializeGUI must have run first; this class's constructor only calls super.
 */
package com.valvirix.survive.jpn.lite.views.tab.character;

import android.view.View;
import android.widget.TextView;

import com.valvirix.library.activity.wrapper.Wrapper;
import com.valvirix.survive.jpn.lite.R;

public class CharacterWrapper extends Wrapper {

    // ========================================
    // FIELDS
    // ========================================
    // Layout Resources
    public static final int LAYOUT_ID   = R.layout.tabhost;
    /**
     * The activity passes this id to findViewById to get the root view handed to the constructor.
     */
    public static final int PARENT_VIEW = R.id.main_parent;
    // -- TextView Resource
    private static final int TXT_START    = R.id.main_txtStart;
    private static final int TXT_CONTINUE = R.id.main_txtContinue;
    private static final int TXT_ABOUT    = R.id.main_txtAbout;
    private static final int TXT_HELP     = R.id.main_txtHelp;
    /**
     * These indices become the tags of the four text views, and the listener reads them back to
     * know which option was clicked.
     */
    public static final  int START        = 0;
    public static final  int CONTINUE     = 1;
    public static final  int ABOUT        = 2;
    public static final  int HELP         = 3;
    // TextView
    private TextView mTxtStart;
    private TextView mTxtContinue;
    private TextView mTxtAbout;
    private TextView mTxtHelp;

    // ========================================
    // CONSTRUCOR
    // ========================================
    public CharacterWrapper(View parent) {
        super(parent);
    }

    // ========================================
    // INITIALIZATION
    // ========================================
    /**
     * Assemble views into one list
     *
     * @param parent - user interface parent
     */
    @Override
    protected void initializeGUI(View parent) {
        // -- Initialize the TextViews
        mTxtStart = (TextView) parent.findViewById(TXT_START);
        // setTag stores a boxed Integer, so a listener reads it back with (Integer) v.getTag(). If
        // the layout lacks an id, findViewById returns null and this setTag throws
        // NullPointerException.
        mTxtStart.setTag(START);
        mTxtContinue = (TextView) parent.findViewById(TXT_CONTINUE);
        mTxtContinue.setTag(CONTINUE);
        mTxtAbout = (TextView) parent.findViewById(TXT_ABOUT);
        mTxtAbout.setTag(ABOUT);
        mTxtHelp = (TextView) parent.findViewById(TXT_HELP);
        mTxtHelp.setTag(HELP);
    }

    /**
     * Disconnect to allow garbage collector to clear objects.
     */
    @Override
    public void shutdown() {

    }

    // ========================================
    // LISTENERS
    // ========================================
    public void setOptionClickListener(View.OnClickListener l) {
        // The same listener object goes on all four views, so it has to check the view's tag to
        // know which option fired.
        setStartOnClickListener(l);
        setContinueOnClickListener(l);
        setAboutOnClickListener(l);
        setHelpOnClickListener(l);
    }

    public void setStartOnClickListener(View.OnClickListener l) {
        mTxtStart.setOnClickListener(l);
    }

    public void setStartClickable(boolean clickable) {
        mTxtStart.setClickable(clickable);
    }

    public void setContinueOnClickListener(View.OnClickListener l) {
        mTxtContinue.setOnClickListener(l);
    }

    public void setContinueClickable(boolean clickable) {
        mTxtContinue.setClickable(clickable);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE, and affects only the
     * Continue option.
     */
    public void setVisibilityContinue(int visibility) {
        mTxtContinue.setVisibility(visibility);
    }

    public void setAboutOnClickListener(View.OnClickListener l) {
        mTxtAbout.setOnClickListener(l);
    }

    public void setAboutClickable(boolean clickable) {
        mTxtAbout.setClickable(clickable);
    }

    public void setHelpOnClickListener(View.OnClickListener l) {
        mTxtHelp.setOnClickListener(l);
    }

    public void setHelpClickable(boolean clickable) {
        mTxtHelp.setClickable(clickable);
    }

} // End of CharacterWrapper
