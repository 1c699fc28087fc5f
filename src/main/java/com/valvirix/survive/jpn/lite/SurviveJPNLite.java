/*
 * Shows the lite-version limit dialog when a vocabulary spell-out ends, letting the user close it
 * or open the store page of the full app. All state is static. vocabSpelloutEnd saves the activity
 * and builds a fresh MessageLiteManager before showing the dialog. The click listeners read those
 * fields only when tapped, so they act on the most recent manager and activity.
 */
package com.valvirix.survive.jpn.lite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valvirix.library.helper.Logger;
import com.valvirix.survive.jpn.lite.manager.MessageLiteManager;

public class SurviveJPNLite {

    private static Activity mActivity;
    private static MessageLiteManager mMngMessage;

    public SurviveJPNLite() {
    }

    /**
     * roomCode must not be null, because contains is called on it; the matching branch only logs.
     */
    public static void vocabSpelloutEnd(Activity activity, String roomCode) {
        Logger.message("SurviveJPNLite.vocabSpelloutEnd: ");
        mActivity = activity;
        initializeMessengerManager(activity);

        if (roomCode.contains("UNIQLO_FRONT")) {
            Logger.message("     uniqlo front");
        }

        String[] msg_array = {"Lite Version Limit", "You've reached one of the boundaries of the Lite version.\n\nIf you like our app and would like to continue your adventure, please support us by purchasing our Full verions."};
        mMngMessage.showDialog(msg_array[0], msg_array[1]);
    }

    private static void initializeMessengerManager(Activity activity) {
        // A new manager is made on each call and replaces the previous one, so even listeners
        // created earlier act on the newest dialog.
        mMngMessage = null;
        mMngMessage = new MessageLiteManager(activity);
        mMngMessage.setPurchaseOnClickListener(getPurchaseOnClickListener());
        mMngMessage.setExitOnClickListener(getDiaMessageOnClickListener());
    }

    /**
     * Opens the store listing for the full app's package through an ACTION_VIEW intent. It relies
     * on mActivity having been set by vocabSpelloutEnd.
     */
    private static void purchaseApp() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.valvirix.survive.jpn"));
        mActivity.startActivity(intent);
    }

    /*** Listeners for messenger dialog *************************************/

    public static View.OnClickListener getDiaMessageOnClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mMngMessage.cancelDialog();
            }
        };
    }

    public static View.OnClickListener getPurchaseOnClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is cancelled after the store is launched, so it is no longer showing
                // when the user comes back.
                purchaseApp();
                mMngMessage.cancelDialog();
            }

        };
    }

}
