/*
 * Loads a JSON array of conversation entries into SurviveConversation. The conversation and
 * conversation_code arrays are flattened into single strings with the inherited
 * convertJSONArrayToString. Entries whose level, location and room code are already stored are
 * skipped. loadJSONFile must set the inherited static mDB and mWriter before addDataToDatabase
 * reads them.
 */
package com.valvirix.library.json.survive.conversation;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valvirix.library.database.survive.conversation.SurviveConversation;
import com.valvirix.library.json._BaseJSON;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConversationJSON extends _BaseJSON {

    public static final String
            LEVEL = "level",
            LOCATION = "location",
            ROOM_CODE = "room_code",
            CONVERSATION = "conversation",
            CONVERSATION_CODE = "conversation_code";


    public static void loadJSONFile(SQLiteDatabase pDB, InputStream pRawJSONFile) {

        mDB = pDB;
        mWriter = processRawJSONFile(pRawJSONFile);
        // Nothing is parsed when processing returns null.
        if(mWriter != null) addDataToDatabase(mWriter.toString());
    }



    private static void addDataToDatabase(String pJSONString) {

        SurviveConversation dbConversation = new SurviveConversation(mDB);

        try {
            JSONArray json_array = new JSONArray(pJSONString);
            int length = json_array.length();
            for(int x = 0; x < length; x++){

                JSONObject jsonObj = json_array.getJSONObject(x);

                // Both list fields must be JSON arrays; getJSONArray throws JSONException for a
                // plain string, which ends the load. Level goes through Integer.valueOf below, so
                // it must be integer text such as "1".
                String[] codeConversationFields = {
                        "",
                        jsonObj.getString(LEVEL),
                        jsonObj.getString(LOCATION),
                        jsonObj.getString(ROOM_CODE),
                        convertJSONArrayToString(jsonObj.getJSONArray(CONVERSATION)),
                        convertJSONArrayToString(jsonObj.getJSONArray(CONVERSATION_CODE)) };

                // level, location and room code identify a conversation
                if(!dbConversation.alreadyInDatabase(Integer.valueOf(codeConversationFields[1]), codeConversationFields[2], codeConversationFields[3])) {
                    dbConversation.addItem(codeConversationFields);
                }
            }
        } catch (JSONException e) {
            // Earlier entries stay written, while the failing entry and every entry after it are
            // not loaded.
            Log.e("jsonloader", "ConversationJSON.addDataToDatabase");
            Log.e("jsonloader", "          error: " + e.toString());
        }
    }

}
