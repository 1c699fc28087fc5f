/*
 * Builds the option list for the character screen. The constructor runs the base Chef setup, keeps
 * the controller and then calls initialize. getOptions turns four fixed labels into a
 * SimpleTextAdapter bound to the controller's context.
 */
package com.valvirix.survive.jpn.lite.views.tab.character;

import android.app.Activity;
import android.widget.ListAdapter;

import com.valvirix.library.activity.chef.Chef;
import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.adapter.SimpleTextAdapter;

import java.util.ArrayList;

public class CharacterChef extends Chef {

    // ========================================
    // FIELDS
    // ========================================
    private Controller mController;

    // ========================================
    // CONSTRUCTOR
    // ========================================
    public CharacterChef(Controller controller) {
        super(controller);
        mController = controller;

        // initialize runs only after mController is assigned, so an override that reads the field
        // sees the controller.
        initialize();
    }
    
    // ========================================
    // INITIALIZATION
    // ========================================
    @Override
    protected void initialize() {

    }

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
        // Each call builds a new list, so each adapter gets its own copy. The return below casts
        // the controller's context to Activity, which throws ClassCastException for any other kind
        // of Context.
        ArrayList<String> options_list = new ArrayList<String>();

        // The labels go in as Start, Continue, About, Help, the same order as the indices 0 to 3
        // that CharacterWrapper uses to tag its text views.
        options_list.add("Start");
        options_list.add("Continue");
        options_list.add("About");
        options_list.add("Help");

        // Initializing
        return (new SimpleTextAdapter((Activity) mController.getContext(), options_list, -1));
    }

} // End of CharacterChef class
