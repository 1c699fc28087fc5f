package com.valvirix.library.json.survive.npc;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valvirix.library.database.survive.npc.SurviveCharacterItemJPN;
import com.valvirix.library.json._BaseJSON;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the item list, given as a JSON array of objects, into SurviveCharacterItemJPN. Every
 * element must carry all six keys below.
 */
public class CharacterItemJPNJSON extends _BaseJSON {
    //keys for the JSON file
    public static final String ITEM_CODE = "item_code";
    public static final String ITEM_TYPE = "item_type";
    public static final String JPN_NAME = "jpn_name";
    public static final String ENG_NAME = "eng_name";
    public static final String JPN_VALUE = "jpn_value";
    public static final String VALUE = "value";

    /**
     * Public static method to load the JSON file
     *
     * @param db     SQLiteDatabase in which to add data
     * @param is     InputStream for JSON file
     */
    public static void loadJSONFile(SQLiteDatabase db, InputStream is) {
        // addDataToDatabase reads mDB rather than taking a parameter, so mDB has to be set before
        // that call.
        mDB = db;
        mWriter = processRawJSONFile(is);
        // A null result from processRawJSONFile loads nothing, and nothing is logged here.
        if (mWriter != null) {
            addDataToDatabase(mWriter.toString());
        }
    }

    /**
     * Add the data to the database
     * @param jsonString JSON array text to parse
     */
    private static void addDataToDatabase(final String jsonString) {
        SurviveCharacterItemJPN dbCharacter = new SurviveCharacterItemJPN(mDB);
        try {
            JSONArray json_array = new JSONArray(jsonString);
            int count = json_array.length();
            // arg1 = item_code  // arg2 = item_type  // arg3 = jpn_name
            // arg4 = eng_name   // arg5 = jpn_value  // arg6 = value
            for (int i = 0; i < count; i++) {//for each json object, store into the database
                JSONObject jsonObj = json_array.getJSONObject(i);
                // Index 0 stays empty so that args[n] lines up with argN above. The trailing comma
                // adds no element, so the length is 7. jpn_name and jpn_value must be JSON arrays,
                // and the rest only need a value getString accepts.
                String[] args = {"",
                        jsonObj.getString(ITEM_CODE),
                        jsonObj.getString(ITEM_TYPE),
                        convertJSONArrayToString(jsonObj.getJSONArray(JPN_NAME)),
                        jsonObj.getString(ENG_NAME),
                        convertJSONArrayToString(jsonObj.getJSONArray(JPN_VALUE)),
                        jsonObj.getString(VALUE),
                        };
                //check if not already in database, then add
                if (!dbCharacter.alreadyInDatabase(args[1])) {
                    // The check uses item_code alone. Reloading the same file adds nothing, and
                    // within one file the first entry with a given code wins.
                    dbCharacter.addItem(args);
                }
            } // end of for loop
        } catch (JSONException e) {
            // A missing key or a wrong type ends the whole loop here. Entries added before it stay
            // in the database.
            Log.e("jsonloader", "CharacterItemJPNJSON.addDataToDatabase");
            Log.e("jsonloader", "          error: " + e.toString());
        }
    }

}
