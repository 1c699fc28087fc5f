/*
 * Binds the luggage screen to CoreService through its own ServiceConnection, keeps the service
 * handle, and reports binding and disconnection to the controller. The controller waits for
 * coreServiceBound(true) before it reads the service through getCoreService. The butler also turns
 * item lists into per-item count lists for the grid adapter. Its click listeners send grid taps
 * and dialog exit clicks back to the controller.
 */
package com.valvirix.survive.jpn.lite.views.luggage;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;

import com.valvirix.library.activity.butler.Butler;
import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.database.survive.inventory.SurviveGearUser;
import com.valvirix.library.database.survive.inventory.SurviveInventoryUser;
import com.valvirix.survive.jpn.lite.service.CoreService;

import java.util.ArrayList;

public final class LuggageButler extends Butler
{
    //==========================================================================================
    // Data Members
    //==========================================================================================
    private LuggageController mController;

    /**
     * Null until onServiceConnected runs, and null again after a disconnect.
     */
    private CoreService mCoreService;

    //The connection between the core activity and the core service
    private ServiceConnection mCoreConnection = new ServiceConnection()
    {
        // The service must be stored before the controller is told, because coreServiceBound(true)
        // at once initializes the activity, which reads the service back through getCoreService.
        public void onServiceConnected(ComponentName className, IBinder service)
        {
            //This activity will be bound to the CoreService and communicate directly with it
            mCoreService = ((CoreService.CoreBinder)service).getService();
            mController.coreServiceBound(true);
            mCoreServiceBound = true;
        }

        //The connection to the CoreService was disconnected, free up and reset resources
        public void onServiceDisconnected(ComponentName className)
        {
            // Passing false makes the controller show the init-failed toast instead of loading any
            // list.
            mController.coreServiceBound(false);

            //Free up service resources and reset
            mCoreService = null;

            mCoreServiceBound = false;
        }
    };



    //==========================================================================================
    // Constructor
    //==========================================================================================
    public LuggageButler(Controller c)
    {
        super(c);

        // The cast means this butler can only be built with a LuggageController; any other
        // Controller throws ClassCastException.
        mController = (LuggageController)c;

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
        super.shutdown();

    } //<== end-method: shutdown ==>


    /**
     * Keeps input order, so entry i lines up with entry i of the resource id list built from the
     * same inventory. An empty list gives an empty result. Example: two items with counts 3 and 1
     * give [3, 1].
     */
    public ArrayList<Integer> gatherInventoryItemCount(final ArrayList<SurviveInventoryUser.InventoryUserObject> inventory_list)
    {
        final ArrayList<Integer> count_list = new ArrayList<Integer>();
        final int count = inventory_list.size();

        //Add the count of each inventory item
        for (int i = 0; i < count; i++)
            count_list.add(inventory_list.get(i).count);

        return count_list;

    } //<== end-method: gatherInventoryItemCount ==>


    /**
     * Same order-preserving copy as the inventory version, but for gear objects, so gear counts
     * line up with the gear resource ids.
     */
    public ArrayList<Integer> gatherGearItemCount(final ArrayList<SurviveGearUser.GearUserObject> gear_list)
    {
        final ArrayList<Integer> count_list = new ArrayList<Integer>();
        final int count = gear_list.size();

        //Add the count of each gear item
        for (int i = 0; i < count; i++)
            count_list.add(gear_list.get(i).count);

        return count_list;

    } //<== end-method: gatherGearItemCount ==>


    /**
     * Each call makes a new listener. The controller casts the clicked view's tag to an Integer
     * list position, so every item view needs that tag.
     */
    public View.OnClickListener getInventoryOnClickListener()
    {
        return new View.OnClickListener()
        {
            public void onClick(View v)
            {
                mController.onInventoryItemClick(v);
            }
        };

    } //<== end-method: getInventoryOnClickListener ==>


    /**
     * The controller installs this as the message dialog's exit listener, so a click cancels the
     * dialog.
     */
    public View.OnClickListener getDiaMessageOnClickListener()
    {
        return new View.OnClickListener()
        {
            public void onClick(View v)
            {
                mController.closeMessageDialog();
            }
        };

    } //<== end-method: getDiaMessageOnClickListener ==>


    //==========================================================================================
    // Service Operations
    //==========================================================================================
    public void bindCoreService(Activity controller)
    {
        // Set before the base bind call, so the inherited connection field holds this class's
        // callbacks when binding starts.
        mConnection = mCoreConnection;

        super.bindCoreServiceFromSubactivity(controller, CoreService.class);

    } //<== end-method: bindCoreService ==>


    /**
     * Returns null until the service has connected.
     */
    public CoreService getCoreService()
    {
        return mCoreService;

    } //--end-method: getCoreService --/


} //<== end-class ==>
