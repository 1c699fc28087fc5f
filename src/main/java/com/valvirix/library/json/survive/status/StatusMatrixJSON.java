package com.valvirix.library.json.survive.status;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valvirix.library.database.survive.status.SurviveStatusMatrix;
import com.valvirix.library.json._BaseJSON;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads status matrix rows, given as a JSON array of objects, into SurviveStatusMatrix. Every
 * element needs all twelve keys below.
 */
public class StatusMatrixJSON extends _BaseJSON {
    //keys for the JSON file
    public static final String LEVEL = "level";
    public static final String LOCATION = "location";
    public static final String CODE = "code";
    public static final String RANK = "rank";
    public static final String ROOM_CODE = "room_code";
    public static final String STATUS_MATRIX = "status_matrix";
    public static final String STATUS_VARIABLE = "status_variable";
    public static final String VALUE_VARIABLE = "value_variable";
    public static final String STATUS_MUST = "status_must";
    public static final String VALUE_MUST = "value_must";
    public static final String FILTER_TYPE = "filter_type";
    public static final String NEXT_ROOM = "next_room";

    /**
     * Public static method to load the JSON file
     *
     * @param db     SQLiteDatabase in which to add data
     * @param is     InputStream for JSON file
     */
    public static void loadJSONFile(SQLiteDatabase db, InputStream is) {
        // addDataToDatabase reads mDB rather than a parameter, so mDB is set before the call.
        mDB = db;
        mWriter = processRawJSONFile(is);
        // A null result from processRawJSONFile loads nothing, silently.
        if (mWriter != null) {
            addDataToDatabase(mWriter.toString());
        }
    }

    /**
     * Add the data to the database
     * @param jsonString JSON array text to parse
     */
    private static void addDataToDatabase(final String jsonString) {
        SurviveStatusMatrix dbMatrix = new SurviveStatusMatrix(mDB);
        try {
            JSONArray json_array = new JSONArray(jsonString);
            int count = json_array.length();
            // arg1 = level
            // arg2 = location
            // arg3 = code
            // arg4 = rank
            // arg5 = room_code
            // arg6 = status_matrix
            // arg7 = status_variable
            // arg8 = value_variable
            // arg9 = status_must
            // arg10 = value_must
            // arg11 = filter_type
            // arg12 = next_room

            for (int i = 0; i < count; i++) {//for each json object, store into the database
                JSONObject jsonObj = json_array.getJSONObject(i);
                // Index 0 stays empty so that args[12] is next_room, giving a length of 13.
                // status_matrix, status_variable, value_variable, status_must and value_must must
                // be JSON arrays. rank, room_code, filter_type and next_room are read as single
                // values.
                String[] args = {"",
                        jsonObj.getString(LEVEL),
                        jsonObj.getString(LOCATION),
                        jsonObj.getString(CODE),
                        jsonObj.getString(RANK),
                        jsonObj.getString(ROOM_CODE),
                        convertJSONArrayToString(jsonObj.getJSONArray(STATUS_MATRIX)),
                        convertJSONArrayToString(jsonObj.getJSONArray(STATUS_VARIABLE)),
                        convertJSONArrayToString(jsonObj.getJSONArray(VALUE_VARIABLE)),
                        convertJSONArrayToString(jsonObj.getJSONArray(STATUS_MUST)),
                        convertJSONArrayToString(jsonObj.getJSONArray(VALUE_MUST)),
                        jsonObj.getString(FILTER_TYPE),
                        jsonObj.getString(NEXT_ROOM)};
                //check if not already in database, then add
                if (!dbMatrix.alreadyInDatabase(args[3])) {
                    // The check uses code (args[3]) alone. A later row with the same code is
                    // dropped even if its rank or room_code differ.
                    dbMatrix.addItem(args);
                }
            } // end of for loop
        } catch (JSONException e) {
            // A missing key or a wrong type stops the loop. Rows added earlier are not removed.
            Log.e("jsonloader", "StatusMatrixJSON.addDataToDatabase");
            Log.e("jsonloader", "          error: " + e.toString());
        }
    }

}
