package com.valvirix.survive.jpn.lite.views.tab.character;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;

import com.valvirix.library.activity.butler.Butler;
import com.valvirix.library.activity.controller.Controller;
import com.valvirix.survive.jpn.lite.service.CoreService;

/**
 * Listener and service helper for the character tab. It holds the bound CoreService for the
 * controller.
 */
public final class CharacterButler extends Butler {

    // ========================================
    // FIELDS
    // ========================================
    private CharacterController mController;
    private CoreService         mCoreService;

    // ========================================
    // CONSTRUCTOR
    // ========================================
    public CharacterButler(Controller controller) {
        super(controller);
        // The cast keeps the character-specific callbacks reachable. Passing any other controller
        // type throws ClassCastException.
        mController = (CharacterController) controller;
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
    // LISTENERS
    // ========================================
    public View.OnClickListener getOptionOnClickListener() {
        return (new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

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
            // flag is set, so the flag is still false during coreServiceBound(true).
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

} // End of CharacterButler class
