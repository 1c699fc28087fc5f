package com.valvirix.library.json.survive.todo;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valvirix.library.database.survive.todo.SurviveTodo;
import com.valvirix.library.json._BaseJSON;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TodoJSON extends _BaseJSON {
	public static final String NAME = "name";
	public static final String CODE = "code";
	public static final String INFO = "info";
	public static final String TYPE = "type";
	public static final String FOR_LEVEL = "for_level";
	public static final String FOR_LOCATION = "for_location";
	
	public static void loadJSONFile(SQLiteDatabase db, InputStream stream) {
		/*
		 * Store database access so we don't have to reopen the database
		 * */
		mDB = db;
		
		mWriter = processRawJSONFile(stream);
		// A null result means nothing could be read, so nothing is inserted.
		if (mWriter != null) {
			addDataToDatabase(mWriter.toString());
		}
	}
	
	/*
	 * With the JSON string fetched from the JSON file, add the items
	 * found inside the JSON string to the database. 
	 * */
	private static void addDataToDatabase(String jsonString) {
		SurviveTodo dbTodo = new SurviveTodo(mDB);
		// A missing key or non-object element ends the whole loop: items inserted before it stay,
		// later ones are skipped, and the error is only logged.
		try {
			JSONArray json_array = new JSONArray(jsonString);
			
			int count = json_array.length();
			for (int i = 0; i < count; i++) {
				JSONObject jsonObj = json_array.getJSONObject(i);
				
				/*
				 * Instantiate the array to hold the data to insert into the
				 * database, add all the data, then insert it into the database.
				 * Note, the first item in array is the primary key (ID), so
				 * just leave the first index blank. 
				 * */
				String[] args = { "",
						jsonObj.getString(NAME),
						jsonObj.getString(CODE),
						jsonObj.getString(INFO),
						jsonObj.getString(TYPE),
						jsonObj.getString(FOR_LEVEL),
						jsonObj.getString(FOR_LOCATION)
				};
				/*
				 * If the item isn't in the database, add the item.
				 * */
				if ( !dbTodo.alreadyInDatabase(args[2]) ) {
					// Reached only when the CODE value (args[2]) isn't stored yet, so loading the
					// same file twice adds nothing.
					dbTodo.addItem(args);
				}
			}
		}
		catch (JSONException e) {
			Log.e("zoe", "TodoJSON.addDataToDatabase");
			Log.e("zoe", "          error: " + e.toString());
		}
	}
}
