/*
 * Loads a JSON array of action entries from a stream into SurviveActionsJPN, skipping entries
 * whose level, location and code already exist. loadJSONFile fills the inherited static mDB and
 * mWriter, which addDataToDatabase then uses, so loadJSONFile must be called first.
 */
package com.valvirix.library.json.survive.actions;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valvirix.library.database.survive.actions.SurviveActionsJPN;
import com.valvirix.library.json._BaseJSON;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActionsJPNJSON extends _BaseJSON {

    /**
     * Every entry must have all of these keys; a missing one throws JSONException and ends the
     * load.
     */
    public static final String
            LEVEL = "level",
            LOCATION = "location",
            NAME = "name",
            CODE = "code",
            KANJI = "kanji",
            YOMI = "yomi",
            TRANS = "translation";


    public static void loadJSONFile(SQLiteDatabase pDB, InputStream pRawJSONFile) {

        mDB = pDB;
        mWriter = processRawJSONFile(pRawJSONFile);
        // A null result from processRawJSONFile leaves the database untouched.
        if(mWriter != null) addDataToDatabase(mWriter.toString());
    }


    private static void addDataToDatabase(String pJSONString) {

        SurviveActionsJPN dbActions = new SurviveActionsJPN(mDB);

        try {
            JSONArray json_array = new JSONArray(pJSONString);
            int length = json_array.length();
            for(int x = 0; x < length; x++){

                JSONObject jsonObj = json_array.getJSONObject(x);

                // Element order follows the layout that SurviveActionsJPN.addItem receives. Level
                // is parsed back to int for the check below, so "3" passes, but "3a" throws
                // NumberFormatException, which the JSONException catch does not handle.
                String[] actionsFields = {
                        "",
                        jsonObj.getString(LEVEL),
                        jsonObj.getString(LOCATION),
                        jsonObj.getString(NAME),
                        jsonObj.getString(CODE),
                        jsonObj.getString(KANJI),
                        jsonObj.getString(YOMI),
                        jsonObj.getString(TRANS) };

                // level, location and code identify an action
                if(!dbActions.alreadyInDatabase(Integer.valueOf(actionsFields[1]), actionsFields[2], actionsFields[4])) {
                    dbActions.addItem(actionsFields);
                }
            }
        } catch (JSONException e) {
            // Rows added before the failing entry remain, and later entries are skipped.
            Log.e("jsonloader", "ActionsJPNJSON.addDataToDatabase");
            Log.e("jsonloader", "          error: " + e.toString());
        }
    }

}
