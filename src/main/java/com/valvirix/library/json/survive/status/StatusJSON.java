package com.valvirix.library.json.survive.status;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valvirix.library.database.survive.status.SurviveStatus;
import com.valvirix.library.json._BaseJSON;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads statuses, given as a JSON array of objects, into SurviveStatus. Each element needs level,
 * location, code and type.
 */
public class StatusJSON extends _BaseJSON {
    //keys for the JSON file
    public static final String LEVEL = "level";
    public static final String LOCATION = "location";
    public static final String CODE = "code";
    public static final String TYPE = "type";

    /**
     * Public static method to load the JSON file
     *
     * @param db     SQLiteDatabase in which to add data
     * @param is     InputStream for JSON file
     */
    public static void loadJSONFile(SQLiteDatabase db, InputStream is) {
        // addDataToDatabase reads mDB, so it is assigned first.
        mDB = db;
        mWriter = processRawJSONFile(is);
        if (mWriter != null) {
            addDataToDatabase(mWriter.toString());
        }
    }

    /**
     * Add the data to the database
     * @param jsonString JSON array text to parse
     */
    private static void addDataToDatabase(final String jsonString) {
        SurviveStatus dbStatus = new SurviveStatus(mDB);
        try {
            JSONArray json_array = new JSONArray(jsonString);
            int count = json_array.length();
            // arg1 = level // arg2 = location // arg3 = code  // arg4 = type

            for (int i = 0; i < count; i++) {//for each json object, store into the database
                JSONObject jsonObj = json_array.getJSONObject(i);
                // All four values go through getString, and index 0 stays empty, giving a length
                // of 5.
                String[] args = {"",
                        jsonObj.getString(LEVEL),
                        jsonObj.getString(LOCATION),
                        jsonObj.getString(CODE),
                        jsonObj.getString(TYPE)};
                //check if not already in database, then add
                if (!dbStatus.alreadyInDatabase(args[3])) {
                    // The check uses code (args[3]) only. A repeated code is skipped even at
                    // another level or location.
                    dbStatus.addItem(args);
                }
            } // end of for loop
        } catch (JSONException e) {
            // One bad entry ends the loop. Entries before it remain stored.
            Log.e("jsonloader", "StatusJSON.addDataToDatabase");
            Log.e("jsonloader", "          error: " + e.toString());
        }
    }

}
