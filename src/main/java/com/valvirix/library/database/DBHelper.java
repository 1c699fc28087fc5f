package com.valvirix.library.database;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

/**
 * Static helpers that log SQL errors and report them as false instead of throwing.
 */
public class DBHelper {
		
	/**
	 * Executes a sql statement.
	 * 
	 * @param string - The sql statement
	 * @return boolean - If the statement executed without error.
	 */
	public static boolean executeSQL(SQLiteDatabase database, String string) {

		boolean is_success = false;
		
		try {
			database.execSQL(string);
			
			// No exception occurred, set success
			is_success = true;
			
		} catch (SQLException e) {
			Log.e("db","com.valvirix.library.database");
			Log.e("db","_DBHelper.executeSQL - error");
			Log.e("db","     " + e.toString());
		}
		
		return is_success;
	}

	/**
	 * Creates table(s).
	 * 
	 * @param sql_list - The sql statements to use for creation.
	 * @return boolean - If all tables successfully created.
	 */
    public static boolean createTables(SQLiteDatabase database, ArrayList<String> sql_list) {

		// Starts as true, so an empty list counts as success. The first failure stops the loop,
		// and the later statements are never run.
		boolean is_success = true;
    	
		Log.d("zoe", "DBHelper.createTables: " + database.getPath());
		
		// Stops at the first statement that fails.
		for (String sql : sql_list) {
			Log.d("zoe", "     " + sql);
			is_success = executeSQL(database, sql);
			if (!is_success) {
				break;
			}
		}
		
		return is_success;
    }
}
