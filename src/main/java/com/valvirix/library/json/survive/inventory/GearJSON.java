/*
 * Loads a JSON array of gear items into SurviveGear, turning each object into a fixed-order array
 * of fourteen strings. Items whose code is already stored are skipped. loadJSONFile sets the
 * inherited static mDB and mWriter, and addDataToDatabase reads them, so it depends on that call
 * coming first. The first eight keys match InventoryJSON's, followed by attack, defense, capture,
 * psionic and health.
 */
package com.valvirix.library.json.survive.inventory;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valvirix.library.database.survive.inventory.SurviveGear;
import com.valvirix.library.json._BaseJSON;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GearJSON extends _BaseJSON {

    /**
     * Every key is required per item. Android's getString turns numeric values such as stats or
     * prices into text, so they may appear in the JSON as numbers or as strings.
     */
    public static final String
            NAME = "name",
            CODE = "code",
            AVAILABILITY = "availability",
            INFO = "info",
            PICTURE = "picture",
            TYPE = "type",
            BUY_VALUE = "buy_value",
            SELL_VALUE = "sell_value",
            ATTACK = "attack",
            DEFENSE = "defense",
            CAPTURE = "capture",
            PSIONIC = "psionic",
            HEALTH = "health";


    public static void loadJSONFile(SQLiteDatabase pDB, InputStream pRawJSONFile) {

        mDB = pDB;
        mWriter = processRawJSONFile(pRawJSONFile);
        // A null result from processing skips parsing entirely.
        if(mWriter != null) addDataToDatabase(mWriter.toString());
    }

    private static void addDataToDatabase(String pJSONString) {

        SurviveGear dbGear = new SurviveGear(mDB);

        try {
            JSONArray json_array = new JSONArray(pJSONString);
            int length = json_array.length();
            for(int x = 0; x < length; x++){

                JSONObject jsonObj = json_array.getJSONObject(x);

                // Element order is the column order SurviveGear.addItem receives. The first
                // element is a fixed empty string not read from JSON, and index 2 holds the code
                // used in the check below.
                String[] gearFields = {
                        "",
                        jsonObj.getString(NAME),
                        jsonObj.getString(CODE),
                        jsonObj.getString(AVAILABILITY),
                        jsonObj.getString(INFO),
                        jsonObj.getString(PICTURE),
                        jsonObj.getString(TYPE),
                        jsonObj.getString(BUY_VALUE),
                        jsonObj.getString(SELL_VALUE),
                        jsonObj.getString(ATTACK),
                        jsonObj.getString(DEFENSE),
                        jsonObj.getString(CAPTURE),
                        jsonObj.getString(PSIONIC),
                        jsonObj.getString(HEALTH) };

                // the gear code identifies an item
                if(!dbGear.alreadyInDatabase(gearFields[2])) {
                    dbGear.addItem(gearFields);
                }
            }
        } catch (JSONException e) {
            // Items before the failure remain, while the failing item and all later ones are not
            // added.
            Log.e("jsonloader", "GearJSON.addDataToDatabase");
            Log.e("jsonloader", "          error: " + e.toString());
        }
    }

}
