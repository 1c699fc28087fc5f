/*
 * Supplies a list adapter of option labels for the inventory tab. The constructor runs the base
 * Chef setup, keeps the controller and calls initialize. getOptions builds a new four-entry list
 * on each call and wraps it in a SimpleTextAdapter on the controller's context.
 */
package com.valvirix.survive.jpn.lite.views.tab.inventory;

import android.app.Activity;
import android.widget.ListAdapter;

import com.valvirix.library.activity.chef.Chef;
import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.adapter.SimpleTextAdapter;

import java.util.ArrayList;

public class InventoryChef extends Chef {

    // ========================================
    // FIELDS
    // ========================================
    // -- Agents
    private Controller mController;

    // ========================================
    // CONSTRUCTOR
    // ========================================
    public InventoryChef(Controller controller) {
        super(controller);
        mController = controller;

        // initialize is called only after mController is assigned, so an override that reads the
        // field sees the controller.
        initialize();
    }
    
    // ========================================
    // INITIALIZATION
    // ========================================
    @Override
    protected void initialize() {

    }

    // ========================================
    // OVERRIDEN METHODS
    // ========================================
    /**
     * Disconnect to allow garbage collector to clear objects.
     */
    @Override
    public void shutdown() {

    }

    // ========================================
    // GETTERS / SETTERS
    // ========================================
    public ListAdapter getOptions() {
        // The return below casts getContext() to Activity. InventoryController takes that context
        // from its wrapper, and any non-Activity context throws ClassCastException.
        ArrayList<String> options_list = new ArrayList<String>();

        // Populating list
        options_list.add("Start");
        // The labels and their order match CharacterChef.getOptions exactly: Start, Continue,
        // About, Help.
        options_list.add("Continue");
        options_list.add("About");
        options_list.add("Help");

        // Initializing
        return (new SimpleTextAdapter((Activity) mController.getContext(), options_list, -1));
    }

} // End of InventoryChef class
