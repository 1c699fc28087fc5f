/*
 * Loads a JSON array of inventory items into SurviveInventory, building a nine-string array per
 * item. Each item is added only if its code is not yet stored. loadJSONFile sets the inherited
 * static mDB and mWriter before addDataToDatabase reads them.
 */
package com.valvirix.library.json.survive.inventory;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valvirix.library.database.survive.inventory.SurviveInventory;
import com.valvirix.library.json._BaseJSON;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InventoryJSON extends _BaseJSON {

    /**
     * All eight keys are required per item; getString coerces numeric prices to text.
     */
    public static final String
            NAME = "name",
            CODE = "code",
            AVAILABILITY = "availability",
            INFO = "info",
            PICTURE = "picture",
            TYPE = "type",
            BUY_VALUE = "buy_value",
            SELL_VALUE = "sell_value";


    public static void loadJSONFile(SQLiteDatabase pDB, InputStream pRawJSONFile) {

        mDB = pDB;
        mWriter = processRawJSONFile(pRawJSONFile);
        // Nothing is loaded when processing returns null.
        if(mWriter != null) addDataToDatabase(mWriter.toString());
    }

    private static void addDataToDatabase(String pJSONString) {

        SurviveInventory dbInventory = new SurviveInventory(mDB);

        try {
            JSONArray json_array = new JSONArray(pJSONString);
            int length = json_array.length();
            for(int x = 0; x < length; x++){

                JSONObject jsonObj = json_array.getJSONObject(x);

                // Order matches the columns SurviveInventory.addItem receives. The leading element
                // is a fixed empty string, and index 2 is the code checked below.
                String[] inventoryFields = {
                        "",
                        jsonObj.getString(NAME),
                        jsonObj.getString(CODE),
                        jsonObj.getString(AVAILABILITY),
                        jsonObj.getString(INFO),
                        jsonObj.getString(PICTURE),
                        jsonObj.getString(TYPE),
                        jsonObj.getString(BUY_VALUE),
                        jsonObj.getString(SELL_VALUE) };

                // the inventory code identifies an item
                if(!dbInventory.alreadyInDatabase(inventoryFields[2])) {
                    dbInventory.addItem(inventoryFields);
                }
            }
        } catch (JSONException e) {
            // A malformed item ends the loop, and items already added stay in the database.
            Log.e("jsonloader", "InventoryJSON.addDataToDatabase");
            Log.e("jsonloader", "          error: " + e.toString());
        }
    }

}
