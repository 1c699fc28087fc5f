package com.valvirix.survive.jpn.lite.views.luggage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.activity.wrapper.Wrapper;
import com.valvirix.library.database.survive.inventory.SurviveGearUser;
import com.valvirix.library.database.survive.inventory.SurviveInventoryUser;
import com.valvirix.library.helper.Logger;
import com.valvirix.library.survive.jpn.core.assistant.InventoryAssistant;
import com.valvirix.library.survive.jpn.core.manager.MessageManager;
import com.valvirix.survive.jpn.lite.R;
import com.valvirix.survive.jpn.lite.service.CoreService;

import java.util.ArrayList;

/**
 * Drives the luggage screen. It reads the user and inventory type, waits for the core service,
 * then fills the grid with gear from the service or with inventory from InventoryAssistant.
 */
public class LuggageController extends Controller
{
    //==========================================================================================
    // Data Members
    //==========================================================================================
    private LuggageActivity mActivity;
    private LuggageWrapper mWrapper;

    private CoreService mCoreService;

    private String mUser, mInventoryType;

    private ArrayList<SurviveInventoryUser.InventoryUserObject> mInventory_list;
    private ArrayList<SurviveGearUser.GearUserObject> mGear_list;

    private String mStrNoItems, mStrNoGear;

    private MessageManager mMngMessage;


    //==========================================================================================
    // Constructor
    //==========================================================================================
    public LuggageController(Activity activity, Wrapper wrapper)
    {
        super(activity, wrapper);

        mActivity = (LuggageActivity)activity;
        mWrapper  = (LuggageWrapper)wrapper;

        //Set the database name for the butler to save and load preferenes from
        mButler = new LuggageButler(this);

        //Set the initial default preferences name and load the preferences
        mButler.setDBName("com.valvirix.survive.jpn.lite");
        // Preferences are set up here so that restorePreferences can read "user" from them on
        // resume.
        mButler.initPreference(mActivity, "com_valvirix_survive_jpn_lite");

        mChef = new LuggageChef(this);

        // Manager(s)
        mMngMessage = new MessageManager(mActivity);
        // getButler() is usable here only because mButler is assigned above. The dialog's exit
        // button just cancels the dialog.
        mMngMessage.setExitOnClickListener(getButler().getDiaMessageOnClickListener());

        //Asynchronous task ID of this controller
        mAsyncId    = 20120000;

    } //<== end-constructor ==>


    //==========================================================================================
    // State Control
    //==========================================================================================
    @Override
    public void restoreInstanceData(Bundle data)
    {

    } //<== end-method: restoreInstanceData ==>


    @Override
    public void restorePreferences()
    {
        // Falls back to "default_user" when no user has been saved.
        mUser = mButler.getSharedPreference().getString("user", "default_user");

        // The starting intent must carry the "inventory_type" extra. Without it mInventoryType is
        // null and initializeViews throws a NullPointerException.
        final Intent intent = mActivity.getIntent(); //get the intent that started this activity

        //Get the inventory type to initialize
        mInventoryType = intent.getStringExtra("inventory_type");

        // The lists are not built here; that waits for coreServiceBound(true) after the bind
        // completes.
        getButler().bindCoreService(mActivity);

    } //<== end-method: restorePreferences ==>


    @Override
    public void saveInstanceData()
    {

    } //<== end-method: saveInstanceData ==>


    @Override
    public void savePreferences()
    {

    } //<== end-method: savePreferences ==>


    //==========================================================================================
    // Shutdown Control
    //==========================================================================================
    @Override
    public void shutdown()
    {
        // The service is unbound before the base shutdown runs.
        getButler().doUnbindCoreServiceFromSubactivity(mActivity);

        super.shutdown();

    } //<== end-method: shutdown ==>


    //==========================================================================================
    // Contextual Access
    //==========================================================================================
    public Context getContext()
    {
        return mWrapper.getContext();

    } //<== end-method: getContext ==>


    //==========================================================================================
    // Helper Methods
    //==========================================================================================
    private LuggageChef getChef()
    {
        return (LuggageChef)mChef;

    } //<== end-method: getChef ==>


    private LuggageButler getButler()
    {
        return (LuggageButler)mButler;

    } //<== end-method: getButler ==>


    //==========================================================================================
    // Initialization
    //==========================================================================================
    public void initializeActivity()
    {
        // Valid only after binding; reached from coreServiceBound(true), so the service is
        // non-null here.
        mCoreService = getButler().getCoreService();

        mStrNoItems = mActivity.getString(R.string.scr_no_items);
        mStrNoGear = mActivity.getString(R.string.scr_no_gear);

        initializeViews();

    } //<== end-method: initializeActivity ==>


    /**
     * "Gear" in any letter case selects the gear list. Any other value is treated as an inventory
     * type.
     */
    protected void initializeViews()
    {
        //Determine which inventory list to show
        if (mInventoryType.equalsIgnoreCase("Gear"))
            initializeGearList();
        else
            initializeInventoryList(mInventoryType);

    } //<== end-method: initializeViews ==>


    private void initializeInventoryList(String inventory_type)
    {
        mInventory_list = InventoryAssistant.getUserInventory(mActivity, mUser, mInventoryType);
        ArrayList<Integer> resid_list = InventoryAssistant.getInventoryResid(mInventory_list);
        // Ids and counts both come from mInventory_list, so grid position i, resid i, count i and
        // mInventory_list.get(i) all refer to the same item.
        ArrayList<Integer> count_list = getButler().gatherInventoryItemCount(mInventory_list);

        //Determine if there are items in the inventory to display to the user
        if (mInventory_list.size() > 0)
        {
            //Items exist, hide the no items text
            mWrapper.setNoInventoryVisibility(View.GONE);

            //Fill the text views with initial text
            updateInfoView(mInventory_list.get(0));

            // Set the GridView adapter
            ListAdapter inventoryAdapter = getChef().getInventoryAdapter(resid_list, count_list, getButler().getInventoryOnClickListener());
            mWrapper.setGridViewInventoryAdapter(inventoryAdapter);

        } //<== end-if: items exist ==>
        //There are no items in the inventory, so show the no items wrapper
        else
            initializeNoInventoryView();

    } //<== end-method: initializeInventoryList ==>


    private void initializeGearList()
    {
        // Needs a bound service; mCoreService is non-null only after initializeActivity has run.
        mGear_list = mCoreService.getUserGear(mUser);
        ArrayList<Integer> resid_list = mCoreService.getGearResid(mGear_list);
        ArrayList<Integer> count_list = getButler().gatherGearItemCount(mGear_list);

        //Determine if there are items in the inventory to display to the user
        if (mGear_list.size() > 0)
        {
            //Items exist, hide the no items text
            mWrapper.setNoInventoryVisibility(View.GONE);

            //Fill the text views with initial text
            updateInfoView(mGear_list.get(0));

            // Set the GridView adapter
            ListAdapter inventoryAdapter = getChef().getInventoryAdapter(resid_list, count_list, getButler().getInventoryOnClickListener());
            mWrapper.setGridViewInventoryAdapter(inventoryAdapter);
        }
        //There are no items in the inventory, so show the no items wrapper
        else
            initializeNoInventoryView();

    } //<== end-method: initializeGearList ==>


    /**
     * Also reached when the list is empty, so the no-items text must carry the text for the
     * current type.
     */
    private void initializeNoInventoryView()
    {
        //Set the text of the item/gear to indicate to the user that they have no items to view
        if (mInventoryType.equalsIgnoreCase("Gear"))
            mWrapper.setNoInventoryText(mStrNoGear);
        else
            mWrapper.setNoInventoryText(mStrNoItems);

        //Make the no items text visible and hide the top info layout
        mWrapper.setNoInventoryVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the space of the top info area in the layout.
        mWrapper.setTopInfoVisibility(View.INVISIBLE);

    } //<== end-method: initializeNoInventoryView ==>


    /**
     * The top info area is shown again whenever an item is displayed, undoing INVISIBLE from the
     * empty view.
     */
    private void updateInfoView(SurviveInventoryUser.InventoryUserObject invObj)
    {
        //Make the top info layout visible
        mWrapper.setTopInfoVisibility(View.VISIBLE);

        //Update the name and information fields with the name and information of the InventoryUserObject
        mWrapper.setNameText(invObj.name);
        mWrapper.setInfoText(invObj.info);

    } //<== end-method: updateInfoView ==>


    private void updateInfoView(SurviveGearUser.GearUserObject gearObj)
    {
        //Make the top info layout visible
        mWrapper.setTopInfoVisibility(View.VISIBLE);

        //Update the name and information fields with the name and information of the GearUserObject
        mWrapper.setNameText(gearObj.name);
        mWrapper.setInfoText(gearObj.info);

    } //<== end-method: updateInfoView ==>


    //==========================================================================================
    // Asynchronous Callbacks
    //==========================================================================================
    @Override
    public void asyncComplete(boolean bypass_secondary)
    {

    } //<== end-method: asyncComplete ==>


    private void taskComplete()
    {
        //Reset the AsyncId to invalid
        mAsyncId = -1;

    } //<== end-method: taskComplete ==>


    private void taskFailed(String msg)
    {
        showToastMessage(msg, Toast.LENGTH_LONG);

    } //<== end-method: taskFailed ==>


    //==========================================================================================
    // Callbacks
    //==========================================================================================
    public void onInventoryItemClick(View v)
    {
        // The tag must be an Integer position in the list currently shown. A null tag throws on
        // unboxing, and a position past the end throws IndexOutOfBoundsException.
        Integer position = (Integer)v.getTag();
        Logger.message("LuggageController.onInventoryItemClick: " + position);

        //Determine which type of object to collect data from
        if (mInventoryType.equalsIgnoreCase("Gear"))
            updateInfoView(mGear_list.get(position));
        else
            updateInfoView(mInventory_list.get(position));

    } //<== end-method: onInventoryItemClick ==>


    public void closeMessageDialog()
    {
        //Cancel the dialog since there is nothing more to do with it
        mMngMessage.cancelDialog();

    } //<== end-method: closeMessageDialog ==>


    /**
     * Called with true from onServiceConnected and with false from onServiceDisconnected.
     */
    public void coreServiceBound(boolean isBound)
    {
        if (isBound)
        {
            //Allow this activity to access the CoreService without remembering to pass itself
            getButler().getCoreService().setActivity(mActivity);

            //Core Service is ready. Initialize this activity
            initializeActivity();

        } //<== end-if: CoreService is loaded ==>
        //CoreService failed to load. Show an error message.
        else
        {
            showToastMessage(mActivity.getString(R.string.msg_init_failed), Toast.LENGTH_LONG);

        } //<== end-else: CoreService failed to load. Show an error message. ==>

    } //<== end-method: coreServiceBound ==>


    public void showToastMessage(String msg, int duration)
    {
        mActivity.showToastMessage(msg, duration);

    } //<== end-method: showToastMessage ==>


    protected void showToastMessage(int msgid, int duration)
    {
        mActivity.showToastMessage(msgid, duration);

    } //<== end-method: showToastMessage ==>


} //<== end-class ==>
