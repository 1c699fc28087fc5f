package com.valvirix.library.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * Define a database (java side) from both a database (SQLite side) 
 * and table (SQLite side).  
 * 
 * mColumns is a list of columns given as strings 
 * which correspond to column numbers in the setting table.
 *
 * mColumnMap (implemented in the sub classes)
 * is a map that joins column names (strings used in the database)
 * to the column numbers that get passed to the getCoulmnXXX() methods.
 * 
 */
abstract public class _BaseDatabase implements _IDatabase {
	
	// Provides access to SQLite database.
	protected static SQLiteDatabase mDB;
	
	// Constants for the _id found in all tables.
	public static final int _ID = 0;							/**< _id column number. */
	/**
	 * deleteItem and updateItem match rows on this column.
	 */
	public static final String mId = "_id";						/**< _id column name (same for all tables). */
	
	/**
	 * getColumnValueInt returns this when no row matches.
	 */
	protected static final int INVALID_INT = -1;				/**< Value used if value could not be set. */
	/**
	 * getColumnValueString returns this when no row matches.
	 */
	protected static final String INVALID_STRING = "invalid";	/**< Value used if value could not be set. */
	
	protected String[] mColumns;								/**< Stores all table columns for this table. */
	protected String mTable;									/**< The name of this table. */

	/**
	 * Maps the cursor column number to the database column name for each table.
	 * key = cursor column number
	 * value = database column name
	 */
	protected HashMap<Integer, String> mColumnMap;

	/**
	 * Creates the only database table for this database.
	 * 
	 * @param database - The database to create the table in.
	 * @return boolean - if table successfully created.
	 */
	private boolean createTable(SQLiteDatabase database) {
		String string = "need to create statement for this";
		boolean is_success = false;
		
		try {
			database.execSQL(string);
			is_success = true;
			
		} catch (SQLException e) {
			Log.e("db","com.valvirix.library.database");
			Log.e("db","_DatabaseLibrary.createTable - error");
			Log.e("db","     " + e.toString());
		}
		
		return is_success;
	}
	
	/**
	 * Drops this table from the database.
	 * @return boolean - If table successfully dropped from database.
	 */
	public boolean dropTable(SQLiteDatabase database) {
		
		boolean is_success = false;
		
	
			// IF EXISTS lets dropping a table that is not there succeed instead of raising
			// SQLException.
			String sql = "DROP TABLE IF EXISTS " + mTable;
			
			try {
				database.execSQL(sql);
				is_success = true;
				
			} catch (SQLException e) {
				Log.e("db","com.valvirix.library.database");
				Log.e("db","_DatabaseLibrary.dropTable - error");
				Log.e("db","     " + e.toString());
			}

		
		return is_success;
	}

	/**
	 * Returns a cursor containing the entire database table record.
	 * @return Cursor - entire database table record, or null on error.
	 */
	@Override
	public Cursor getTableCursor(String where, String[] selection_arg, String orderBy) { 
		// Stays null if the query throws, so callers must check for null before use.
		Cursor returnCursor = null;

		try {
			returnCursor = mDB.query( // get all columns (database query parameters)
					mTable,
					mColumns,
					where,
					selection_arg,
					null, null,
					orderBy);

			// When rows match, the cursor is left on its first row, so callers can read it at
			// once.
			if (returnCursor.getCount() > 0) { // Cursor is not empty. Move to first row.
				returnCursor.moveToFirst();
			}

		} catch (SQLException e) {
			Log.e("db","com.valvirix.library.database");
			Log.e("db","_DatabaseLibrary.getTableCursor - error");
			Log.e("db","     " + e.toString());
		} 
		
		return returnCursor;
	}

	public void addItem(String[] item) {
		// Slot 0 maps to _id and is set to null, so the insert supplies no id of its own. This
		// writes into the caller's array.
		item[0] = null;
		ContentValues values = createContentValues(item);
		mDB.insert(mTable, null, values);
	}
		
	public void deleteItem(int row_id) {
		// Build delete record string
		String deleteRecord = "DELETE FROM " + mTable + " WHERE _id = " + row_id;
		// Execute delete record string
		mDB.execSQL(deleteRecord);
	}
	
	public void deleteAll() {
		// Build delete record string
		String deleteAll = "DELETE FROM " + mTable;															
		// Execute delete record string
		mDB.execSQL(deleteAll); 
	}
	
	/**
	 * Returns the number of rows changed, which is 0 when no row has that _id. Every mapped column
	 * is written, including index 0.
	 */
	public int updateItem(int itemNum, String[] updateItem) {
		String where = mId + " = " + itemNum;
		int updateRowNum = mDB.update(
				mTable,
				createContentValues(updateItem), 
				where, 
				null);
		return updateRowNum;
	}
	
	/**
	 * Checks if cursor is valid and contains at least one row.
	 * @param csr - The cursor to check.
	 * @return boolean - if cursor not null and has one or more rows.
	 */
	protected boolean validCursor(Cursor csr) {
		
		// An empty cursor is closed here, so after false the caller must not use it. After true
		// the caller owns the cursor and must close it.
		if (csr != null) {
			if (csr.getCount() > 0) {
				
				// Cursor is not empty.
				return true;
			} else {
				
				// Cursor empty. Close cursor to free memory. 
				csr.close();
			}
		} 

		// Cursor is null or empty.
		return false;
	}
	
	// Each deriving database class must initialize it's table name
	protected abstract void initializeTableName ();
	
	// Each deriving database class must create a column map.
	protected abstract void createColumnMap ();
	
	// Each deriving database class must initialize its columns.
	protected abstract void initializeColumns ();
	
	// Maps each value to its column name using the column map.
	protected ContentValues createContentValues(String[] values) {
	    ContentValues initialValues = new ContentValues();
	    
		// Map keys must run from 0 to size-1, and values needs at least size entries. Example: a
		// map of 3 columns reads values[0] through values[2].
		int size = mColumnMap.size();
		for (int i=0; i<size; i++) {
			initialValues.put(mColumnMap.get(i), values[i]);
		}
		return initialValues;
	}
	
	@Override
	public String getColumnValueString(String where, String[] selection_args, String orderBy, Integer column) {
		String retVal = INVALID_STRING;

		Cursor csr = getTableCursor(where, selection_args, orderBy);
		if (csr == null) return retVal;
		// The cursor is always closed before returning. The result comes from the first row, or is
		// INVALID_STRING when nothing matches.
		if (csr.getCount() > 0) {
			csr.moveToFirst();
			retVal = csr.getString(column);
		}
		csr.close();

		return retVal;	
	}
	
	@Override
	public int getColumnValueInt(String where, String[] selection_args, String orderBy, Integer column) {
		int retVal = INVALID_INT;

		// Same flow as getColumnValueString, but the result is INVALID_INT when nothing matches.
		Cursor csr = getTableCursor(where, selection_args, orderBy);
		if (csr == null) return retVal;
		if (csr.getCount() > 0) {
			csr.moveToFirst();
			retVal = csr.getInt(column);
		}
		csr.close();

		return retVal;	
	}	
	
	@Override
	public ContentValues createSingleContentValues(String column, String value) {
	    ContentValues initialValues = new ContentValues();
	    initialValues.put(column, value);
	    return initialValues;
	}
	
	@Override
	public ContentValues createSingleContentValues(String column, int value) {
	    ContentValues initialValues = new ContentValues();
	    initialValues.put(column, value);
	    return initialValues;
	}	
	
	protected static String convertIntToString(int value) {
		return String.valueOf(value);
	}
	
	protected static String convertLongToString(long value) {
		return String.valueOf(value);
	}
	
	protected static String convertBooleanToString(boolean value) {
		return String.valueOf(value);
	}
	
	protected static Boolean convertStringToBoolean(String bool) {
		return Boolean.valueOf(bool);
	}
	
	/**
	 * Example: [a, b, c] becomes "a::b::c". A null or empty list gives "".
	 */
	protected static String convertListToString(ArrayList<String> array) {
		String str = "";

		if (array != null) {
			int size = array.size();
			for (int i=0; i<size; i++) {
				if (i==0) str = array.get(i);
				else str += DBConstants.SEPERATOR + array.get(i);
			}
		}
		
		return str;
	}
	
	protected static String convertIntegerListToString(ArrayList<Integer> array) {
		String str = "";

		if (array != null) {
			int size = array.size();
			for (int i=0; i<size; i++) {
				if (i==0) str = String.valueOf(array.get(i));
				else str += DBConstants.SEPERATOR + array.get(i);
			}
		}

		return str;
	}	
	
	/**
	 * Inverse of convertListToString. Splitting "" gives one empty item, so an empty string
	 * returns [""] and not an empty list.
	 */
	protected static ArrayList<String> convertStringToList(String str) {
		ArrayList<String> al = new ArrayList<String>();
	
		if (str != null) {
			String[] temp_array = str.split(DBConstants.SEPERATOR);

			int size = temp_array.length;
			for (int i=0; i<size; i++) {
				al.add(temp_array[i]);
			}
		}
		
		return al;
	}	
	
	/**
	 * Throws NumberFormatException on any non-numeric item, including the single "" produced by an
	 * empty string.
	 */
	protected static ArrayList<Integer> convertStringToIntegerList(String str) {
		ArrayList<Integer> al = new ArrayList<Integer>();
	
		if (str != null) {
			String[] temp_array = str.split(DBConstants.SEPERATOR);

			int size = temp_array.length;
			for (int i=0; i<size; i++) {
				al.add(Integer.valueOf(temp_array[i]));
			}
		}
		return al;
	}	
	
	/**
	 * Doubles each single quote, as SQL string literals require: it's becomes it''s. A null value
	 * throws NullPointerException.
	 */
	public String checkForSingleQuoats(String value) {
		String newValue = value;
		if (newValue.contains("\'")) {
			newValue = newValue.replace("\'", "\'\'");
		}
		return newValue;
	}
}
