package com.valvirix.library.json.survive.npc;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valvirix.library.database.survive.npc.SurviveCharacterJPN;
import com.valvirix.library.json._BaseJSON;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the character list, given as a JSON array of objects, into SurviveCharacterJPN. Every
 * element must carry all six keys below.
 */
public class CharacterJPNJSON extends _BaseJSON {
    //keys for the JSON file
    public static final String CHARACTER_CODE = "character_code";
    public static final String SEX = "sex";
    public static final String NAME_FULL = "name_full";
    public static final String NAME_FORMAL = "name_formal";
    public static final String NAME_CASUAL = "name_casual";
    public static final String TAGS = "tags";

    /**
     * Public static method to load the JSON file
     *
     * @param db     SQLiteDatabase in which to add data
     * @param is     InputStream for JSON file
     */
    public static void loadJSONFile(SQLiteDatabase db, InputStream is) {
        // addDataToDatabase reads mDB rather than taking a parameter, so mDB must be assigned
        // first.
        mDB = db;
        mWriter = processRawJSONFile(is);
        // A null result from processRawJSONFile skips loading without any log entry.
        if (mWriter != null) {
            addDataToDatabase(mWriter.toString());
        }
    }

    /**
     * Add the data to the database
     * @param jsonString JSON array text to parse
     */
    private static void addDataToDatabase(final String jsonString) {
        SurviveCharacterJPN dbCharacter = new SurviveCharacterJPN(mDB);
        try {
            JSONArray json_array = new JSONArray(jsonString);
            int count = json_array.length();
            // arg1 = character_code  // arg2 = sex  // arg3 = name_full
            // arg4 = name_formal     // arg5 = name_casual  // arg6 = tags
            for (int i = 0; i < count; i++) {//for each json object, store into the database
                JSONObject jsonObj = json_array.getJSONObject(i);
                // Index 0 stays empty so that args[n] matches argN, giving a length of 7. The
                // three name keys and tags must be JSON arrays, while character_code and sex can
                // be any value getString accepts.
                String[] args = {"",
                        jsonObj.getString(CHARACTER_CODE),
                        jsonObj.getString(SEX),
                        convertJSONArrayToString(jsonObj.getJSONArray(NAME_FULL)),
                        convertJSONArrayToString(jsonObj.getJSONArray(NAME_FORMAL)),
                        convertJSONArrayToString(jsonObj.getJSONArray(NAME_CASUAL)),
                        convertJSONArrayToString(jsonObj.getJSONArray(TAGS)),
                        };
                //check if not already in database, then add
                if (!dbCharacter.alreadyInDatabase(args[1])) {
                    // The check uses character_code only. Stored codes and later repeats of a code
                    // in the same file are skipped.
                    dbCharacter.addItem(args);
                }
            } // end of for loop
        } catch (JSONException e) {
            // Any missing key or wrong type stops the remaining entries. Rows already added are
            // kept.
            Log.e("jsonloader", "CharacterJPNJSON.addDataToDatabase");
            Log.e("jsonloader", "          error: " + e.toString());
        }
    }

}
