package com.valvirix.survive.jpn.lite.views.tab.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.valvirix.library.activity._TabActivity;

/**
 * Tab screen hosting one tab per inventory type. Tab setup is left to the controller.
 */
public class InventoryActivity extends _TabActivity {

    // ========================================
    // FIELDS
    // ========================================
    private InventoryWrapper mWrapper;

    // ========================================
    // LIFECYCLE / CALLBACKS
    // ========================================
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(InventoryWrapper.LAYOUT_ID);
        mWrapper = new InventoryWrapper(findViewById(InventoryWrapper.PARENT_VIEW));
        // The TabHost from getTabHost() is passed so the controller can add the tabs itself.
        mController = new InventoryController(this, getTabHost(), mWrapper);
    }

    /**
     * Also called when user return to activity from another activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Preferences are reread on every resume, and the screen is set up from them each time.
        mController.restorePreferences();
    }

    /**
     * Called when an activity launched from here returns a result. Only logs the call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("trace", "InventoryActivity.onActivityResult");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // ========================================
    // DEBUGGERS
    // ========================================
    public void debugValues() {

    }

    public void debugWrapper() {

    }

} // End of InventoryActivity class
