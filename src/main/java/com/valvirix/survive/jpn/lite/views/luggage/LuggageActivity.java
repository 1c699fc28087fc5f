/*
 * Hosts the luggage screen by inflating its layout, handing the root view to a LuggageWrapper and
 * building a LuggageController over both. Each resume asks the controller to restore preferences.
 * That reads the user name and the inventory_type intent extra and binds the core service. The
 * grid is filled only after that binding reports success.
 */
package com.valvirix.survive.jpn.lite.views.luggage;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.valvirix.library.activity._Activity;
import com.valvirix.survive.jpn.lite.R;

public class LuggageActivity extends _Activity
{
    //==========================================================================================
    // Data Members
    //==========================================================================================
    private LuggageWrapper mWrapper;

    //==========================================================================================
    // Activity Life Cycle Methods
    //==========================================================================================
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.luggage);

        // The wrapper must exist before the controller, whose constructor casts it and keeps it.
        // It also needs the content view set above so its lookups under the root view find the
        // luggage views.
        mWrapper = new LuggageWrapper(findViewById(R.id.luggage_parent));

        // Stored in the inherited controller field, which onResume relies on.
        mController = new LuggageController(this, mWrapper);

    } //<== end-method: onCreate ==>


    @Override
    public void onResume()
    {
        super.onResume();

        // Runs on every resume, so the core service bind request is repeated each time the
        // activity returns to the foreground.
        mController.restorePreferences();

    } //<== end-method: onResume ==>


    //==========================================================================================
    // Android Callbacks
    //==========================================================================================
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Log.d("mira", "LuggageActivity.onActivityResult");
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();

    } //<== end-method: onDestroy ==>


    //==========================================================================================
    // Helper Methods
    //==========================================================================================
    public void debugValues()
    {

    } //<== end-method: debugValues ==>


    public void debugWrapper()
    {

    } //<== end-method: debugWrapper ==>


} //<== end-class ==>
