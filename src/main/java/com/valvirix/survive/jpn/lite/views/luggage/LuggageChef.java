/*
 * Builds the luggage grid's image adapter for the controller; its lifecycle hooks hold no work.
 */
package com.valvirix.survive.jpn.lite.views.luggage;

import android.app.Activity;
import android.view.View;

import com.valvirix.library.activity.chef.Chef;
import com.valvirix.library.activity.controller.Controller;
import com.valvirix.survive.jpn.lite.adapter.InventoryImageAdapter;

import java.util.ArrayList;

public class LuggageChef extends Chef
{
    //==========================================================================================
    // Data Members
    //==========================================================================================
    private Controller mController;


    //==========================================================================================
    // Constructor
    //==========================================================================================
    public LuggageChef(Controller c)
    {
        super(c);

        // Kept so the adapter can be given the controller's context.
        mController = c;

        // Called here once at construction; the method body is empty, so nothing else is prepared.
        initialize();

    } //<== end-constructor ==>


    //==========================================================================================
    // Shutdown Control
    //==========================================================================================
    @Override
    protected void initialize()
    {

    } //<== end-method: initialize ==>


    @Override
    public void shutdown()
    {

    } //<== end-method: shutdown ==>


    //==========================================================================================
    // Adapters
    //==========================================================================================
    public InventoryImageAdapter getInventoryAdapter(ArrayList<Integer> resid_list, ArrayList<Integer> count_list, View.OnClickListener listener)
    {
        // The context comes from the controller's wrapper and is cast to Activity, which throws if
        // it is anything else. The id and count lists are parallel: entry i of each describes the
        // same item, because the butler's count gatherers keep input order.
        return new InventoryImageAdapter((Activity)mController.getContext(), resid_list, count_list, listener);

    }



} //<== end-class ==>
