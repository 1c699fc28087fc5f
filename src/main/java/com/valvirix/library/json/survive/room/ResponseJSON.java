package com.valvirix.library.json.survive.room;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valvirix.library.database.survive.room.SurviveResponse;
import com.valvirix.library.json._BaseJSON;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads room responses, given as a JSON array of objects, into SurviveResponse. Every element
 * needs all thirteen keys below.
 */
public class ResponseJSON extends _BaseJSON {
    //keys for the JSON file
    public static final String LEVEL = "level";
    public static final String LOCATION = "location";
    public static final String CODE = "code";
    public static final String PASS = "pass";
    public static final String SEMI_PASS = "semi_pass";
    public static final String FAIL = "fail";
    public static final String ITEM_SELECTED = "item_selected";
    public static final String LOSE_SELECTED = "lose_selected";
    public static final String NEXT_ROOM = "next_room";
    public static final String INVENTORY = "inventory";
    public static final String TASK = "task";
    public static final String REMOVE_TASK = "remove_task";
    public static final String STATUS = "status";

    /**
     * Public static method to load the JSON file
     *
     * @param db     SQLiteDatabase in which to add data
     * @param is     InputStream for JSON file
     */
    public static void loadJSONFile(SQLiteDatabase db, InputStream is) {
        // addDataToDatabase reads mDB, not a parameter, so mDB is set before the call.
        mDB = db;
        mWriter = processRawJSONFile(is);
        // A null result from processRawJSONFile means nothing is loaded and nothing is logged.
        if (mWriter != null) {
            addDataToDatabase(mWriter.toString());
        }
    }

    /**
     * Add the data to the database
     * @param jsonString JSON array text to parse
     */
    private static void addDataToDatabase(final String jsonString) {
        SurviveResponse dbResponse = new SurviveResponse(mDB);
        try {
            JSONArray json_array = new JSONArray(jsonString);
            int count = json_array.length();
            // arg1 = level
            // arg2 = location
            // arg3 = code
            // arg4 = pass
            // arg5 = semi_pass
            // arg6 = fail
            // arg7 = item_selected
            // arg8 = lose_selected
            // arg9 = next_room
            // arg10 = inventory
            // arg11 = task
            // arg12 = remove_task
            // arg13 = status

            for (int i = 0; i < count; i++) {//for each json object, store into the database
                JSONObject jsonObj = json_array.getJSONObject(i);
                // Index 0 stays empty so that args[13] is status, giving a length of 14. Six keys,
                // from item_selected to status except lose_selected, must be JSON arrays. level
                // must read as integer text: 3 or "3" gives 3, while "3a" makes Integer.valueOf
                // throw NumberFormatException, which the JSONException catch does not handle.
                String[] args = {"",
                        jsonObj.getString(LEVEL),
                        jsonObj.getString(LOCATION),
                        jsonObj.getString(CODE),
                        jsonObj.getString(PASS),
                        jsonObj.getString(SEMI_PASS),
                        jsonObj.getString(FAIL),
                        convertJSONArrayToString(jsonObj.getJSONArray(ITEM_SELECTED)),
                        jsonObj.getString(LOSE_SELECTED),
                        convertJSONArrayToString(jsonObj.getJSONArray(NEXT_ROOM)),
                        convertJSONArrayToString(jsonObj.getJSONArray(INVENTORY)),
                        convertJSONArrayToString(jsonObj.getJSONArray(TASK)),
                        convertJSONArrayToString(jsonObj.getJSONArray(REMOVE_TASK)),
                        convertJSONArrayToString(jsonObj.getJSONArray(STATUS))};
                //check if not already in database (by level, location, code and item_selected), then add
                if (!dbResponse.alreadyInDatabase(Integer.valueOf(args[1]), args[2], args[3], args[7])) {
                    // The duplicate check covers level, location, code and the converted
                    // item_selected text. The same code with a different item selection is stored
                    // as its own row, and a different element order in item_selected also counts
                    // as different.
                    dbResponse.addItem(args);
                }
            } // end of for loop
        } catch (JSONException e) {
            // A missing key or a wrong type ends the loop. Rows inserted before it remain.
            Log.e("jsonloader", "SurviveResponse.addDataToDatabase");
            Log.e("jsonloader", "          error: " + e.toString());
        }
    }

}
