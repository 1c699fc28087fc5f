/*
 * Coordinates the character tab. The constructor builds the Butler, with its database name and
 * shared preferences, then the Chef, then a MessageManager whose close button routes back through
 * closeMessageDialog. On each resume, restorePreferences reads the user name and asks the Butler
 * to bind CoreService. The Butler's connection callback then calls coreServiceBound, which passes
 * the activity to the service and runs initializeActivity; if the connection is lost, it instead
 * cancels the progress dialog and shows a failure toast. shutdown unbinds the service before the
 * base shutdown, and toast calls are forwarded to the activity.
 */
package com.valvirix.survive.jpn.lite.views.tab.character;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.activity.wrapper.Wrapper;
import com.valvirix.library.survive.jpn.core.manager.MessageManager;
import com.valvirix.survive.jpn.lite.R;

public class CharacterController extends Controller {

    // ========================================
    // FIELDS
    // ========================================
    private CharacterActivity mActivity;
    private CharacterWrapper  mWrapper;
    // ---------- Other Fields
    private String  mUser;
    // -- Control Procedures
    private boolean mFirstTime;
    private MessageManager mMngMessage;

    /**
     * Constructor.
     *
     * @param activity - Main View
     * @param wrapper  - User Interface
     */
    public CharacterController(Activity activity, Wrapper wrapper) {
        super(activity, wrapper);

        mActivity = (CharacterActivity) activity;
        mWrapper = (CharacterWrapper) wrapper;

        // The Butler must exist before initPreference and before the MessageManager listener
        // below, because getButler() casts mButler and the listener comes from it.
        mButler = new CharacterButler(this);
        mButler.setDBName("com.valvirix.survive.jpn.lite");
        mButler.initPreference(mActivity, "com_valvirix_survive_jpn_lite");
        mChef = new CharacterChef(this);
        mMngMessage = new MessageManager(mActivity);
        mMngMessage.setExitOnClickListener(getButler().getDiaMessageOnClickListener());

        // mAsyncId starts at this fixed value, and taskComplete resets it to -1.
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

        // With no stored "user" entry, the name falls back to "default_user".
        mUser = pref.getString("user", "default_user");

        // The service is bound on every resume. The screen is set up only after the service
        // connects, through coreServiceBound(true), not directly here.
        getButler().bindCoreService(mActivity);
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

    /**
     * getChef and getButler cast the base fields to this tab's types, which relies on the
     * constructor having stored a CharacterChef and a CharacterButler.
     */
    private CharacterChef getChef() {
        return (CharacterChef) mChef;
    }

    private CharacterButler getButler() {
        return (CharacterButler) mButler;
    }

    // ========================================
    // METHODS
    // ========================================
    // Initialization methods
    @Override
    public void initializeActivity() {
        initializeViews();
    }

    @Override
    protected void initializeViews() {

    }

    // Predefined Actions
    @Override
    public void asyncComplete(boolean isComplete) {

    }

    private void taskComplete() {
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
        mMngMessage.cancelDialog();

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
        // true comes from onServiceConnected after the Butler has stored the service, so
        // getCoreService() returns it here. false comes from onServiceDisconnected, which clears
        // the service afterwards.
        if (bound) {
            // Hand the activity to the service and set up the screen
            getButler().getCoreService().setActivity(mActivity);
            initializeActivity();
        } else {
            mActivity.cancelProgressDialog();
            showToastMessage(mActivity.getString(R.string.msg_init_failed), Toast.LENGTH_LONG);
        }
    }

    // ========================================
    // SHORTCUTS
    // ========================================
    @Override
    public void showToastMessage(String msg, int length) {
        // Both overloads forward to the activity's toast helpers, one taking text and the other a
        // string resource id.
        mActivity.showToastMessage(msg, length);
    }

    @Override
    protected void showToastMessage(int resId, int length) {
        mActivity.showToastMessage(resId, length);
    }
    
} // End of CharacterController class
