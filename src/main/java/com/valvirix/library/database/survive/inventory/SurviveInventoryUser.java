/*
 * Maps one SQLite table of per-user inventory rows to InventoryUserObject instances and back. The
 * constructor stores the database handle and fills the table name, column array and
 * index-to-column map held in fields inherited from _BaseDatabase. Each lookup builds a
 * parameterised WHERE clause and hands it to createObject for a single row or to createList for
 * many. Both of those turn cursor rows into objects through convertCursorToObject, which reads
 * values by the numeric column constants. convertObjectToArgs goes the other way, laying an
 * object's fields out as strings in the same index order.
 */
package com.valvirix.library.database.survive.inventory;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.valvirix.library.database._BaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;

/*
Inventory / Box Table
*/
public class SurviveInventoryUser extends _BaseDatabase
{
	// ----------------------------------------------------------------------------------------------------
	// -------- Database Declarations --------
	// ----------------------------------------------------------------------------------------------------
	public static final int _USER = 1; public static final String mUser = "user";
	/**
	 * Each index constant must equal its column's slot in mColumns and mColumnMap, because
	 * convertCursorToObject and convertObjectToArgs address values by these numbers rather than by
	 * name.
	 */
	public static final int _NAME = 2; public static final String mName = "name";
	public static final int _CODE = 3; 	public static final String mCode = "code";
	public static final int _INFO = 4; public static final String mInfo = "info";
	public static final int _PICTURE = 5; public static final String mPicture = "picture";
	public static final int _TYPE = 6; public static final String mType = "type";
	public static final int _COUNT = 7; public static final String mCount = "count";

	/**
	 * Array length for convertObjectToArgs: the highest index, 7 for count, plus one so the id
	 * slot also fits, giving 8 slots, one for each name in mColumns.
	 */
	public static final int ARG_COUNT = 7 + 1;

	/**
	 * Ready-made ORDER BY fragments for the sort_order argument of the list methods; the combined
	 * one sorts by type first and breaks ties by name.
	 */
	public static final String ORDERBY_TYPE_ASC = mType + " ASC";
	public static final String ORDERBY_NAME_ASC = mName + " ASC";
	public static final String ORDERBY_TYPE_NAME_ASC = mType + " ASC, " + mName + " ASC";

	/**
	 * Schema for the table named in initializeTableName; its columns after _id follow the index
	 * constants, and count is the only INTEGER column besides _id.
	 */
	public static final String CREATE_TABLE = "CREATE TABLE tblSurviveInventoryUser ("
		+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
		+ "user TEXT, "
		+ "name TEXT, "
		+ "code TEXT, "
		+ "info TEXT, "
		+ "picture TEXT, "
		+ "type TEXT, "
		+ "count INTEGER"
		+ ");";

	// ----------------------------------------------------------------------------------------------------
	// -------- Table Functions --------
	// ----------------------------------------------------------------------------------------------------
	public SurviveInventoryUser(SQLiteDatabase database)
	{
		// Sets the handle and the three inherited table fields, so an instance can run queries as
		// soon as it is constructed.
		mDB = database;
		initializeTableName();
		initializeColumns();
		createColumnMap();
	}

	protected void initializeTableName()
	{
		mTable = "tblSurviveInventoryUser";
	}

	protected void initializeColumns()
	{
		mColumns = new String[]
		{
			BaseColumns._ID, mUser, mName, mCode, mInfo, mPicture, mType, mCount
		};
	}

	protected void createColumnMap()
	{
		// Keys 0 to 7 mirror the positions in mColumns; a new column needs a matching entry here,
		// in mColumns, in the schema and in both converters.
		mColumnMap = new HashMap<Integer, String>();
		mColumnMap.put(0, BaseColumns._ID);
		mColumnMap.put(1, mUser);
		mColumnMap.put(2, mName);
		mColumnMap.put(3, mCode);
		mColumnMap.put(4, mInfo);
		mColumnMap.put(5, mPicture);
		mColumnMap.put(6, mType);
		mColumnMap.put(7, mCount);
	}

	// ----------------------------------------------------------------------------------------------------
	// -------- Object Declaration --------
	// ----------------------------------------------------------------------------------------------------
	public InventoryUserObject createObject()
	{
		return new InventoryUserObject();
	}

	/**
	 * Row holder: id, name, code, info, picture and type are inherited from InventoryObject, and
	 * this subclass adds the owning user and a quantity.
	 */
	public class InventoryUserObject extends InventoryObject
	{
		public String user;
		public int count;
	}

	// ----------------------------------------------------------------------------------------------------
	// -------- Database Specific Functions --------
	// ----------------------------------------------------------------------------------------------------
	public InventoryUserObject getId(int id)
	{
		String where = BaseColumns._ID + " = ?";
		String[] selection_args = {convertIntToString(id)};
		return createObject(where, selection_args);
	}

	public InventoryUserObject getInventoryByCode(String user, String code)
	{
		// Both user and code must match. If several rows match, createObject keeps only the first
		// one the cursor returns, and it returns null when validCursor rejects the cursor.
		String where = mUser + " = ? AND " + mCode + " = ?";
		String[] selection_args = {user, code};
		return createObject(where, selection_args);
	}

	public InventoryUserObject getInventoryByName(String user, String name)
	{
		// Same single-row rule as the code lookup, but matched on the display name.
		String where = mUser + " = ? AND " + mName + " = ?";
		String[] selection_args = {user, name};
		return createObject(where, selection_args);
	}
	
	public boolean alreadyInDatabase(String user, String code)
	{
		// Starts true and becomes false only when validCursor rejects the cursor for this user and
		// code pair.
		boolean retval = true;
		String where = mUser + " = ? AND " + mCode + " = ?";
		String[] selection_args = {user, code};
		
		Cursor csr = getTableCursor(where, selection_args, null);
		if (validCursor(csr)) { csr.close(); } else { retval = false; }
		
		return retval;
	}

	public ArrayList<InventoryUserObject> getAllInventory(String user, String sort_order)
	{
		String where = mUser + " = ?";
		String[] selection_args = {user};
		return createList(where, selection_args, sort_order);
	}

	public ArrayList<InventoryUserObject> getInventoryByUser(String user, String sort_order)
	{
		// Same filter, arguments and result as getAllInventory.
		String where = mUser + " = ?";
		String[] selection_args = {user};
		return createList(where, selection_args, sort_order);
	}

	public ArrayList<InventoryUserObject> getInventoryByType(String user, String type, String sort_order)
	{
		// Narrows one user's rows to a single type; the list comes back in sort_order, such as
		// ORDERBY_NAME_ASC.
		String where = mUser + " = ? AND " + mType + " = ?";
		String[] selection_args = {user, type};
		return createList(where, selection_args, sort_order);
	}

	// ----------------------------------------------------------------------------------------------------
	// -------- Creators --------
	// ----------------------------------------------------------------------------------------------------
	private InventoryUserObject createObject(String where, String[] selection_args)
	{
		// Null is what callers get when nothing matches; when the cursor is valid, only its first
		// row is converted.
		InventoryUserObject retval = null;
		Cursor csr = getTableCursor(where, selection_args, null);
		if (validCursor(csr)) { csr.moveToFirst(); retval = convertCursorToObject(csr); csr.close(); }
		return retval;
	}

	private ArrayList<InventoryUserObject> createList(String where, String[] selection_args, String sort_order)
	{
		// Created before the query, so both branches return a list, and it is empty rather than
		// null when validCursor rejects the cursor.
		ArrayList<InventoryUserObject> retval = new ArrayList<InventoryUserObject>();
		Cursor csr = getTableCursor(where, selection_args, sort_order);
		if (validCursor(csr))
		{
			int count = csr.getCount();
			// Visits rows 0 to count-1 by absolute position, so the list keeps the order set by
			// sort_order.
			for (int i = 0; i < count; i++)
			{
				csr.moveToPosition(i);
				retval.add(convertCursorToObject(csr));
			}
			csr.close();
			return retval;
		}
		else
		{
			return retval;
		}
	}

	// ----------------------------------------------------------------------------------------------------
	// -------- Conversion --------
	// ----------------------------------------------------------------------------------------------------
	public String[] convertObjectToArgs(InventoryUserObject user)
	{
		// Slots are filled by index constant, so an object with count 3 ends up with
		// convertIntToString(3) in slot 7 of an 8-slot array, in mColumns order.
		String[] arg_array = new String[ARG_COUNT];

		arg_array[_ID] = convertIntToString(user.id);
		arg_array[_USER] = user.user;
		arg_array[_NAME] = user.name;
		arg_array[_CODE] = user.code;
		arg_array[_INFO] = user.info;
		arg_array[_PICTURE] = user.picture;
		arg_array[_TYPE] = user.type;
		arg_array[_COUNT] = convertIntToString(user.count);

		return arg_array;
	}

	private InventoryUserObject convertCursorToObject(Cursor csr)
	{
		InventoryUserObject user = new InventoryUserObject();

		// Reads by position, so the cursor's columns must arrive in mColumns order; id and count
		// are read as ints and the other fields as strings.
		user.id = csr.getInt(_ID);
		user.user = csr.getString(_USER);
		user.name = csr.getString(_NAME);
		user.code = csr.getString(_CODE);
		user.info = csr.getString(_INFO);
		user.type = csr.getString(_TYPE);
		user.picture = csr.getString(_PICTURE);
		user.count = csr.getInt(_COUNT);

		return user;
	}

}
