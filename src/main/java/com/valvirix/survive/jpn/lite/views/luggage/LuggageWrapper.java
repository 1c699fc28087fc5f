/*
 * Holds the luggage layout's views and exposes setters the controller uses to change them. The
 * constructor finds the inventory grid, the empty-list text and the top info panel with its name
 * and scrollable info text, all under the given root view. The setters then switch between two
 * states: the grid with a selected item's details, or the empty message. Every lookup happens
 * once, so the root view must already contain the luggage layout.
 */
package com.valvirix.survive.jpn.lite.views.luggage;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvirix.library.activity.wrapper.Wrapper;
import com.valvirix.survive.jpn.lite.R;

public class LuggageWrapper extends Wrapper
{
    //==========================================================================================
    // Data Members
    //==========================================================================================
    public static final int LAYOUT_ID  = R.layout.luggage;
    /**
     * Id of the root view the activity passes in; every other view is searched for below it.
     */
    public static final int PARENT_VIEW = R.id.luggage_parent;

    private static final int GRD_INVENTORY = R.id.luggage_grdInventory;
    private static final int TXT_NO_INVENTORY = R.id.luggage_txtNoInventory;

    private static final int REL_TOP_INFO = R.id.luggage_relTopInfo;
    private static final int TXT_NAME = R.id.luggage_txtName;
    private static final int TXT_INFO = R.id.luggage_txtInfo;

    // GUI Components
    private GridView mGrdInventory;
    private TextView mTxtNoInventory;

    // Top Info
    private RelativeLayout mRelTopInfo;
    private TextView mTxtName;
    private TextView mTxtInfo;


    //==========================================================================================
    // Constructor
    //==========================================================================================
    public LuggageWrapper(View parent)
    {
        super(parent);

        initializeGUI(parent);

    } //<== end-constructor ==>


    //==========================================================================================
    // Shutdown Control
    //==========================================================================================
    @Override
    public void shutdown()
    {
        // GUI Components
        mGrdInventory = null;
        // After shutdown, setters that touch these cleared views throw NullPointerException, so
        // they must not be called once the screen is shut down.
        mTxtNoInventory = null;

        // Top Info
        mRelTopInfo = null;

    } //<== end-method: shutdown ==>


    //==========================================================================================
    // GUI Component Operations
    //==========================================================================================
    public void setGridViewInventoryOnClickListener(AdapterView.OnItemClickListener l)
    {
        mGrdInventory.setOnItemClickListener(l);

    } //<== end-method: setGridViewInventoryOnClickListener ==>


    public void setGridViewInventoryAdapter(ListAdapter listAdapter)
    {
        // The controller sets this only when the list is non-empty, replacing any earlier adapter.
        mGrdInventory.setAdapter(listAdapter);

    } //<== end-method: setGridViewInventoryAdapter ==>


    public void setTopInfoVisibility(int visibility)
    {
        // Takes a View visibility constant. For an empty list the controller passes INVISIBLE, so
        // the panel is hidden but still takes its space in the layout.
        mRelTopInfo.setVisibility(visibility);

    } //<== end-method: setTopInfoVisibility ==>


    public void setNoInventoryText(String text)
    {
        mTxtNoInventory.setText(text);

    } //<== end-method: setNoInventoryText ==>


    public void setNoInventoryVisibility(int visibility)
    {
        // The controller passes GONE when items exist, so the message takes no space, and VISIBLE
        // when the list is empty.
        mTxtNoInventory.setVisibility(visibility);

    } //<== end-method: setNoInventoryVisibility ==>


    public void setNameText(String text)
    {
        mTxtName.setText(text);

    } //<== end-method: setNameText ==>


    public void setInfoText(String text)
    {
        //Scroll the TextView's text to the top
        mTxtInfo.scrollTo(0, 0);

        // Resetting first means that if a long description was scrolled down, the next item's text
        // does not open at that old offset.
        mTxtInfo.setText(text);

    } //<== end-method: setInfoText ==>


    //==========================================================================================
    // Constructor Helpers
    //==========================================================================================
    @Override
    protected void initializeGUI(View parent)
    {
        // findViewById returns null for an id missing from this layout, which would only surface
        // later as a NullPointerException in the matching setter.
        mGrdInventory = (GridView) parent.findViewById(GRD_INVENTORY);
        mTxtNoInventory = (TextView) parent.findViewById(TXT_NO_INVENTORY);

        initializeTopInfo(parent);

    } //<== end-method: initializeGUI ==>


    private void initializeTopInfo(View parent)
    {
        mRelTopInfo = (RelativeLayout)parent.findViewById(REL_TOP_INFO);

        mTxtName = (TextView)parent.findViewById(TXT_NAME);

        // Scrolling works only because of the movement method set below, and setInfoText resets
        // that scroll for each new item.
        mTxtInfo = (TextView)parent.findViewById(TXT_INFO);

        //Allow the info text view to scroll through the text
        mTxtInfo.setMovementMethod(new ScrollingMovementMethod());

    } //<== end-method: initializeTopInfo ==>


} //<== end-class ==>
