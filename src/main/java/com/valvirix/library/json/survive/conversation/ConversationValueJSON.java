/*
 * Loads a JSON array of per-conversation value sets into SurviveConversationValue. Each entry's
 * person and variable arrays are flattened into strings. An entry is added only if no row matches
 * its level, location, room code and conversation code. loadJSONFile first sets the inherited
 * static mDB and mWriter, which addDataToDatabase then reads.
 */
package com.valvirix.library.json.survive.conversation;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valvirix.library.database.survive.conversation.SurviveConversationValue;
import com.valvirix.library.json._BaseJSON;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConversationValueJSON extends _BaseJSON {

    /**
     * PERSON_CODE, PERSON_NAME, VARIABLE_CODE and VARIABLE_VALUE must map to JSON arrays; the
     * other four keys are read as text.
     */
    public static final String
            LEVEL = "level",
            LOCATION = "location",
            ROOM_CODE = "room_code",
            CONVERSATION_CODE = "conversation_code",
            PERSON_CODE = "person_code",
            PERSON_NAME = "person_name",
            VARIABLE_CODE = "variable_code",
            VARIABLE_VALUE = "variable_value";


    public static void loadJSONFile(SQLiteDatabase pDB, InputStream pRawJSONFile) {

        mDB = pDB;
        mWriter = processRawJSONFile(pRawJSONFile);
        // A null writer means nothing is loaded.
        if(mWriter != null) addDataToDatabase(mWriter.toString());
    }


    private static void addDataToDatabase(String pJSONString) {

        SurviveConversationValue dbConversation = new SurviveConversationValue(mDB);

        try {
            JSONArray json_array = new JSONArray(pJSONString);
            int length = json_array.length();
            for(int x = 0; x < length; x++){

                JSONObject jsonObj = json_array.getJSONObject(x);

                // Positions follow the column order SurviveConversationValue.addItem receives.
                // Index 1 is parsed as an int for the duplicate check, so a level of "2" works
                // while "two" throws NumberFormatException outside the JSONException catch. The
                // four arrays are flattened independently, and nothing here compares their
                // lengths.
                String[] codeConversationFields = {
                        "",
                        jsonObj.getString(LEVEL),
                        jsonObj.getString(LOCATION),
                        jsonObj.getString(ROOM_CODE),
                        jsonObj.getString(CONVERSATION_CODE),
                        convertJSONArrayToString(jsonObj.getJSONArray(PERSON_CODE)),
                        convertJSONArrayToString(jsonObj.getJSONArray(PERSON_NAME)),
                        convertJSONArrayToString(jsonObj.getJSONArray(VARIABLE_CODE)),
                        convertJSONArrayToString(jsonObj.getJSONArray(VARIABLE_VALUE)) };

                // level, location, room code and conversation code identify a value set
                if(!dbConversation.alreadyInDatabase(Integer.valueOf(codeConversationFields[1]), codeConversationFields[2], codeConversationFields[3], codeConversationFields[4])) {
                    dbConversation.addItem(codeConversationFields);
                }
            }
        } catch (JSONException e) {
            // Entries before the failure stay stored; the rest of the array is skipped.
            Log.e("jsonloader", "ConversationValueJSON.addDataToDatabase");
            Log.e("jsonloader", "          error: " + e.toString());
        }
    }

}
