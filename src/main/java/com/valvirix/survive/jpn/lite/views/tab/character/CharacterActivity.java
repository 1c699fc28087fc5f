package com.valvirix.survive.jpn.lite.views.tab.character;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.valvirix.library.activity._TabActivity;

/**
 * Tab screen for the character. It builds its wrapper and controller on creation and leaves the
 * screen's logic to the controller.
 */
public class CharacterActivity extends _TabActivity {

    // ========================================
    // FIELDS
    // ========================================

    private CharacterWrapper mWrapper;

    // ========================================
    // LIFECYCLE / CALLBACKS
    // ========================================

    /**
     * Called when the activity is first created. This is where you should do all of your normal static
     * set up: create views, bind data to lists, and so on. This method is passed a Bundle object
     * containing the activity's previous state, if that state was captured. Always followed by
     * onStart().
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the parent view is looked up, or findViewById returns null
        // and the wrapper gets no views.
        setContentView(CharacterWrapper.LAYOUT_ID);
        mWrapper = new CharacterWrapper(findViewById(CharacterWrapper.PARENT_VIEW));
        // The controller is created last because its constructor reads both this activity and the
        // wrapper.
        mController = new CharacterController(this, mWrapper);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Preferences are reread on every resume, and the controller binds the core service from
        // there each time.
        mController.restorePreferences();
    }

    /**
     * Called when an activity launched from here returns a result. Only logs the call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("trace", "MainActivity.onActivityResult");
    }

    /**
     * The final call you receive before your activity is destroyed. This can happen either because
     * the activity is finishing (someone called finish() on it), or because the system is
     * temporarily destroying this instance of the activity to save space. You can distinguish
     * between these two scenarios with the isFinishing() method.
     */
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

} // End of CharacterActivity class
