package com.valvirix.survive.jpn.lite.views.tab.inventory;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.os.IBinder;
import android.view.View;
import android.widget.TabHost;

import com.valvirix.library.activity.butler.Butler;
import com.valvirix.library.activity.controller.Controller;
import com.valvirix.survive.jpn.lite.R;
import com.valvirix.survive.jpn.lite.service.CoreService;
import com.valvirix.survive.jpn.lite.views.luggage.LuggageActivity;

/**
 * Builds the inventory tabs and holds the CoreService connection for the inventory screen.
 */
public final class InventoryButler extends Butler {

    // ========================================
    // FIELDS
    // ========================================
    private InventoryController mController;
    private CoreService        mCoreService;

    // ========================================
    // CONSTRUCTOR
    // ========================================
    public InventoryButler(Controller controller) {
        super(controller);
        mController = (InventoryController) controller;
    }

    // ========================================
    // INITIALIZATION
    // ========================================
    @Override
    protected void initialize() {

    }

    /**
     * Disconnect objects.
     */
    @Override
    public void shutdown() {
        super.shutdown();
    }

    // ========================================
    // METHODS
    // ========================================
    public TabHost.TabSpec getTabSpec(TabHost tabhost, String type) {
        // Matching ignores case, so "backpack" and "BACKPACK" both give the backpack tab. Any
        // other name gives null.
        return (type.equalsIgnoreCase("Backpack")) ? getTabSpecBackpack(tabhost)
                : (type.equalsIgnoreCase("Gear")) ? getTabSpecGear(tabhost)
                : (type.equalsIgnoreCase("Pouch")) ? getTabSpecPouch(tabhost)
                : null;
    }

    private TabHost.TabSpec getTabSpecBackpack(TabHost tabhost) {
        // Launch the LuggageActivity ListActivity for the Tabs
        Intent intentBackpack;
        // Each tab runs its own LuggageActivity. The "inventory_type" extra tells it which
        // inventory to list, and that value matches the tab tag.
        intentBackpack = new Intent().setClass(mController.getContext(), LuggageActivity.class);
        intentBackpack.putExtra("inventory_type", "Backpack");
        // -- Creating the View
        Resources res = mController.getContext().getResources();
        String label = res.getString(R.string.scr_backpack);
        // The tag "Backpack" identifies the tab within the TabHost. The visible label comes from
        // resources.
        return (tabhost
                .newTabSpec("Backpack")
                .setIndicator(label, res.getDrawable(R.drawable.option_backpack_32))
                .setContent(intentBackpack)
                );
    }

    private TabHost.TabSpec getTabSpecGear(TabHost tabhost) {
        // -- Launch the LuggageActivity as a ListActivity for the Tabs
        Intent intentGear;
        intentGear = new Intent().setClass(mController.getContext(), LuggageActivity.class);
        intentGear.putExtra("inventory_type", "Gear");
        // -- Creating the View
        Resources res = mController.getContext().getResources();
        String label = res.getString(R.string.scr_gear);
        // The gear tab uses the hat icon, with the same LuggageActivity told to list gear.
        return (tabhost
                .newTabSpec("Gear")
                .setIndicator(label, res.getDrawable(R.drawable.option_hat_32))
                .setContent(intentGear)
                );
    }

    private TabHost.TabSpec getTabSpecPouch(TabHost tabhost) {
        Intent intentPouch;
        // -- Launch the LuggageActivity as a ListActivity for the Tabs
        intentPouch = new Intent().setClass(mController.getContext(), LuggageActivity.class);
        // Same LuggageActivity as the other tabs, told to list the pouch.
        intentPouch.putExtra("inventory_type", "Pouch");
        // -- Creating the View
        Resources res = mController.getContext().getResources();
        String label = res.getString(R.string.scr_pouch);
        return (tabhost
                .newTabSpec("Pouch")
                .setIndicator(label, res.getDrawable(R.drawable.option_pouch_32))
                .setContent(intentPouch)
                );
    }

    // ========================================
    // LISTENERS
    // ========================================
    /**
     * Click listener for the actions of the dialog messages appeared on top of the activities.
     */
    public View.OnClickListener getDiaMessageOnClickListener() {
        // Any click on a dialog action closes the dialog.
        return (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mController.closeMessageDialog();
            }
        });
    }

    private ServiceConnection mCoreConnection = new ServiceConnection() {

        /**
         * Called when the connections to the Service have been established, giving us the
         * object we can use to interact with the service.
         */
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The binder must be a CoreService.CoreBinder. The controller is told before the bound
            // flag is set.
            mCoreService = ((CoreService.CoreBinder) service).getService();
            mController.coreServiceBound(true);
            mCoreServiceBound = true;
        }

        /**
         * This is called when the connection with the service has been unexpectedly disconnected -- that is,
         * its process crashed.
         */
        @Override
        public void onServiceDisconnected(ComponentName className) {
            // The controller is told while mCoreService is still set. It becomes null only
            // afterwards.
            mController.coreServiceBound(false);
            mCoreService = null;
            mCoreServiceBound = false;
        }
    };

    /**
     * Establish a connection with the service.
     *
     * @param activity - the Main View
     */
    public void bindCoreService(Activity activity) {
        // The connection must be set before the base bind call, which is given no connection of
        // its own.
        mConnection = mCoreConnection;
        super.bindCoreService(activity, CoreService.class);
    }

    // ========================================
    // GETTERS / SETTERS
    // ========================================
    public CoreService getCoreService() {
        // Null until onServiceConnected has run, and null again after a disconnect.
        return mCoreService;
    }

} // End of InventoryButler class
