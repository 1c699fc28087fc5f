package com.valvirix.survive.jpn.lite.views.tab.inventory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.Toast;

import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.activity.wrapper.Wrapper;
import com.valvirix.library.database.survive.inventory.SurviveInventoryUser;
import com.valvirix.library.helper.PreferenceHelper;
import com.valvirix.library.survive.jpn.DefaultConstants;
import com.valvirix.library.survive.jpn.core.assistant.StorylineAssistant;
import com.valvirix.library.survive.jpn.core.manager.MessageManager;
import com.valvirix.survive.jpn.lite.R;
import com.valvirix.survive.jpn.lite.views.gear.GearActivity;

import java.util.ArrayList;

/**
 * Controller for the inventory screen. It reads which inventory types the user has, adds one tab
 * per type and shows a one-off introduction message.
 */
public class InventoryController extends Controller {

    // ========================================
    // FIELDS
    // ========================================
    private InventoryActivity mActivity;
    private InventoryWrapper  mWrapper;
    // ---------- Other Fields
    private String    mUser;
    private TabHost   mTabHost;
    private ArrayList<String> mType_list;
    // -- Control Procedures
    private boolean   mFirstTime;
    private MessageManager mMngMessage;

    // ========================================
    // CONSTRUCTOR
    // ========================================
    /**
     * Constructor. Takes in 3 agents
     *
     * @param activity - Main View
     * @param tabhost  - TabHost holding the inventory tabs
     * @param wrapper  - User Interface
     */
    public InventoryController(Activity activity, TabHost tabhost, Wrapper wrapper) {
        super(activity, wrapper);

        mActivity = (InventoryActivity) activity;
        mWrapper = (InventoryWrapper) wrapper;
        // The TabHost is kept here because initializeViews adds the tabs, not the wrapper.
        mTabHost = tabhost;

        mButler = new InventoryButler(this);
        mButler.setDBName("com.valvirix.survive.jpn.lite");
        mButler.initPreference(mActivity, "com_valvirix_survive_jpn_lite");
        // mMngMessage stays null until initializeMessengerManager runs, which happens only when
        // the first-time message is shown.
        mChef = new InventoryChef(this);

        mAsyncId = 20120000;
    }

    // ========================================
    // INSTANCE CALLBACKS HANDLER
    // ========================================
    @Override
    public void restoreInstanceData(Bundle bundle) {

    }

    @Override
    public void restorePreferences() {
        SharedPreferences pref = mButler.getSharedPreference();

        mUser = pref.getString("user", "default_user");
        // A missing flag counts as true, so a fresh install shows the introduction message once.
        mFirstTime = pref.getBoolean("first_time_inventory", true);

        // Setup runs on every resume, so everything in initializeActivity repeats each time.
        initializeActivity();
    }

    @Override
    public void saveInstanceData() {

    }

    @Override
    public void savePreferences() {

    }

    @Override
    public void shutdown() {
        getButler().doUnbindCoreService(mActivity);
        super.shutdown();
    }

    // ========================================
    // GETTERS / SETTERS
    // ========================================
    @Override
    public Context getContext() {
        return mWrapper.getContext();
    }

    private InventoryChef getChef() {
        return (InventoryChef) mChef;
    }

    private InventoryButler getButler() {
        return (InventoryButler) mButler;
    }

    // ========================================
    // METHODS
    // ========================================
    // Initialization methods
    @Override
    public void initializeActivity() {
        // Initializing available types
        gatherInventoryType();

        // Initializing views
        initializeViews();
    }

    private void gatherInventoryType() {
        // The type list is rebuilt from scratch on each call.
        mType_list = new ArrayList<String>();

        // -- Open the user inventory database
        SQLiteDatabase db = getButler().openDatabase(mActivity);
        SurviveInventoryUser dbInventory = new SurviveInventoryUser(db);
        // -- Gather all inventory
        ArrayList<SurviveInventoryUser.InventoryUserObject> inventory_list = dbInventory.getAllInventory(mUser, "type ASC, name ASC");
        int count = inventory_list.size();
        // With no rows the two default tabs are listed.
        switch (count) {
            case 0:
                // A new user gets the default backpack and gear tabs
                mType_list.add("Backpack");
                mType_list.add("Gear");
                break;
            default: // A populated user
                // Gather all available inventory
                for (int i = 0; i < count; i++) {
                    // Store the type list so we can have as many tabs in the activity, if inventory has more than backpack
                    SurviveInventoryUser.InventoryUserObject inventoryObj = inventory_list.get(i);
                    // Duplicates are skipped, so there is one tab per type. Rows typed Backpack,
                    // Backpack, Pouch give Backpack, Pouch, then the gear entry.
                    if (!mType_list.contains(inventoryObj.type)) {
                        mType_list.add(inventoryObj.type);
                    }
                }
                // -- Show gear as well
                mType_list.add("Gear");
                break;
        }
        db.close();
    }

    private void initializeMessengerManager() {
        // -- Initialize the MessengerManager class
        mMngMessage = new MessageManager(mActivity);
        mMngMessage.setExitOnClickListener(getButler().getDiaMessageOnClickListener());
    }

    // Predefined Actions
    @Override
    protected void initializeViews() {
        // -- Setting up the TabHost tabs
        int count = mType_list.size();
        // This runs on every resume, so the tabs of the last visit are cleared first. Tabs are
        // added in list order, so the first type becomes the first tab.
        mTabHost.clearAllTabs();
        for (int i = 0; i < count; i++) {
            mTabHost.addTab(getButler().getTabSpec(mTabHost, mType_list.get(i)));
        }

        // Display the first time message for entering the inventory screen
        if (mFirstTime) {
            // The manager is created right before its use here.
            initializeMessengerManager();

            mMngMessage.setBackground(DefaultConstants.DEFAULT_RESID_MESSAGE);
            // The flag is cleared in preferences right after the dialog is shown, so the message
            // appears once even if the user leaves without closing it.
            mMngMessage.showDialog(StorylineAssistant.messageInventoryScreen(mActivity));

            // Modify the flag to store in preference
            PreferenceHelper.updatePreference(mButler.getSharedPreference(),
                    "first_time_inventory", false);
            // -- Modify to let software know
            mFirstTime = false;
        }
    }

    @Override
    public void asyncComplete(boolean isComplete) {

    }

    private void taskComplete() {
        // -1 marks that no task is pending.
        mAsyncId = -1;
    }

    private void taskFailed(String message) {
        // -- Signaling the user about the failure
        showToastMessage(message, Toast.LENGTH_LONG);
    }

    /**
     * Method called after closing the dialog messages appeared on top of the activities.
     */
    public void closeMessageDialog() {
        // Needs mMngMessage, which exists only after the first-time message has been set up.
        mMngMessage.cancelDialog();

    }

    // ========================================
    // REQUEST
    // ========================================
    public void goToGear() {
        mActivity.startActivity(new Intent(mActivity, GearActivity.class));
    }

    // ========================================
    // CALLBACKS
    // ========================================
    /**
     * Called when the connection to CoreService is established or lost.
     *
     * @param bound - flag
     */
    public void coreServiceBound(boolean bound) {
        // true comes from onServiceConnected right after the service is stored, so
        // getCoreService() is non-null here.
        if (bound) {
            // Hand the activity to the service and set up the screen
            getButler().getCoreService().setActivity(mActivity);
            initializeActivity();
        } else {
            // A lost connection ends this screen: the user is told and the activity finishes.
            showToastMessage(mActivity.getString(R.string.msg_binding_failed), Toast.LENGTH_LONG);
            mActivity.finish();
        }
    }

    // ========================================
    // SHORTCUTS
    // ========================================
    @Override
    public void showToastMessage(String msg, int length) {
        mActivity.showToastMessage(msg, length);
    }

    @Override
    protected void showToastMessage(int resId, int length) {
        mActivity.showToastMessage(resId, length);
    }

} // End of InventoryController class
