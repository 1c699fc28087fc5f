/*
 * Finds the standard TabHost parts of the inventory layout: the root with the platform tabhost id,
 * the tab strip, and the content frame. Unlike CharacterWrapper, its constructor calls
 * initializeGUI itself, so both fields are set once construction returns. InventoryController adds
 * the tabs through the TabHost, not through this class.
 */
package com.valvirix.survive.jpn.lite.views.tab.inventory;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabWidget;

import com.valvirix.library.activity.wrapper.Wrapper;
import com.valvirix.survive.jpn.lite.R;

public class InventoryWrapper extends Wrapper {

    // ========================================
    // FIELDS
    // ========================================
    // Layout Resources
    public static final int LAYOUT_ID   = R.layout.tabhost;
    /**
     * LAYOUT_ID is the same layout CharacterWrapper uses, but the root here is looked up by the
     * platform tabhost id rather than main_parent.
     */
    public static final int PARENT_VIEW = android.R.id.tabhost;
    private static final int TBW_TABS = android.R.id.tabs;
    private static final int FRM_CONTENT = android.R.id.tabcontent;
    // -- FrameLayout
    private FrameLayout mFrmContent;
    // -- TabWidget
    private TabWidget   mTbwTabs;

    // ========================================
    // CONSTRUCOR
    // ========================================
    public InventoryWrapper(View parent) {
        super(parent);
        initializeGUI(parent);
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
        // findViewById returns null when an id is absent, and casting null does not fail, so a
        // missing view only shows up when the field is used.
        mFrmContent = (FrameLayout) parent.findViewById(FRM_CONTENT);
        mTbwTabs = (TabWidget) parent.findViewById(TBW_TABS);
    }

    /**
     * Disconnect to allow garbage collector to clear objects.
     */
    @Override
    public void shutdown() {

    }

} // End of InventoryWrapper
