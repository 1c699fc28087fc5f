package com.valvirix.library.json.survive.room;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valvirix.library.database.survive.room.SurviveRoom;
import com.valvirix.library.json._BaseJSON;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads rooms, given as a JSON array of objects, into SurviveRoom. Each element needs all nine
 * keys below.
 */
public class RoomJSON extends _BaseJSON {
    //keys for the JSON file
    public static final String LEVEL = "level";
    public static final String LOCATION = "location";
    public static final String NAME = "name";
    public static final String CODE = "code";
    public static final String DESCRIPTION = "description";
    public static final String DIRECTION = "direction";
    public static final String ACTION = "action";
    public static final String REACTION = "reaction";
    public static final String STATUS_CHECK = "status_check";

    /**
     * Public static method to load the JSON file
     *
     * @param db     SQLiteDatabase in which to add data
     * @param is     InputStream for JSON file
     */
    public static void loadJSONFile(SQLiteDatabase db, InputStream is) {
        // addDataToDatabase uses mDB directly, so mDB must be set before it runs.
        mDB = db;
        mWriter = processRawJSONFile(is);
        // A null result from processRawJSONFile loads nothing, and no error is logged.
        if (mWriter != null) {
            addDataToDatabase(mWriter.toString());
        }
    }

    /**
     * Add the data to the database
     * @param jsonString JSON array text to parse
     */
    private static void addDataToDatabase(final String jsonString) {
        SurviveRoom dbRoom = new SurviveRoom(mDB);
        try {
            JSONArray json_array = new JSONArray(jsonString);
            int count = json_array.length();
            // arg1 = level // arg2 = location // arg3 = name // arg4 = code // arg5 = description
            // arg6 = direction // arg7 = action // arg8 = reaction // arg9 = status_check

            for (int i = 0; i < count; i++) {//for each json object, store into the database
                JSONObject jsonObj = json_array.getJSONObject(i);
                // Index 0 stays empty so that args[n] matches argN, giving a length of 10.
                // direction, action and reaction must be JSON arrays.
                String[] args = {"",
                        jsonObj.getString(LEVEL),
                        jsonObj.getString(LOCATION),
                        jsonObj.getString(NAME),
                        jsonObj.getString(CODE),
                        jsonObj.getString(DESCRIPTION),
                        convertJSONArrayToString(jsonObj.getJSONArray(DIRECTION)),
                        convertJSONArrayToString(jsonObj.getJSONArray(ACTION)),
                        convertJSONArrayToString(jsonObj.getJSONArray(REACTION)),
                        jsonObj.getString(STATUS_CHECK)};
                //check if not already in database, then add
                if (!dbRoom.alreadyInDatabase(args[4])) {
                    // The check uses code (args[4]) alone, not level or location. A room repeating
                    // a stored code in another location is skipped.
                    dbRoom.addItem(args);
                }
            } // end of for loop
        } catch (JSONException e) {
            // A missing key or a wrong type stops the remaining entries. Earlier ones stay added.
            Log.e("jsonloader", "RoomJSON.addDataToDatabase");
            Log.e("jsonloader", "          error: " + e.toString());
        }
    }

}
