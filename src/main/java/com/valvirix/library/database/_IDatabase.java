package com.valvirix.library.database;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Column arguments are cursor column numbers, so they follow the order of the columns queried.
 */
public interface _IDatabase {

	/**
	 * Returns a cursor containing the entire database table record.
	 * @return Cursor - entire database table record.
	 */
	Cursor getTableCursor(String where, String[] selection_arg, String orderBy);
	
	/**
	 * Returns an integer value from the specified column of the first matching row.
	 * @return int - the column value.
	 */
	public int getColumnValueInt(String where, String[] selection_args, String orderBy, Integer column);
	
	/**
	 * Returns an instance of ContentValues class.
	 * @return ContentValues.
	 */
	public ContentValues createSingleContentValues(String column, String value);
	/**
	 * Same as the String overload, but the value is stored as an integer.
	 */
	public ContentValues createSingleContentValues(String column, int value);
	
	/**
	 * Returns a string value from the specified column of the first matching row.
	 * @return String - the column value.
	 */
	public String getColumnValueString(String where, String[] selection_args, String orderBy, Integer column);
}
