/*
 * Maps an SQLite table of item entries, each with Japanese and English names and values, to
 * CharacterItemJPNObject instances and back. The constructor fills the parent's table name, column
 * array and index map. Lookups by row id or item code go through createObject, and the full
 * listing goes through createList; both convert rows with convertCursorToObject. The two Japanese
 * columns hold lists: convertObjectToArgs flattens them with convertListToString, and
 * convertCursorToObject rebuilds them with convertStringToList, so the two helpers must agree on
 * one format.
 */
package com.valvirix.library.database.survive.npc;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.valvirix.library.database._BaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;

/*
Item Names for use in NPC Generator in Japanese
*/
public class SurviveCharacterItemJPN extends _BaseDatabase
{
	// ----------------------------------------------------------------------------------------------------
	// -------- Database Declarations --------
	// ----------------------------------------------------------------------------------------------------
	public static final int _ITEM_CODE = 1; public static final String mItemCode = "itemCode";
	public static final int _ITEM_TYPE = 2; public static final String mItemType = "itemType";
	public static final int _JPN_NAME = 3; public static final String mJpnName = "jpnName"; // List
	public static final int _ENG_NAME = 4; public static final String mEngName = "engName";
	/**
	 * Like jpnName, jpnValue holds a list stored as one TEXT value; engName and value are plain
	 * strings.
	 */
	public static final int _JPN_VALUE = 5; public static final String mJpnValue = "jpnValue";
	public static final int _VALUE = 6; public static final String mValue = "value";

	/**
	 * Six data indexes plus the id slot give the 7-element array built by convertObjectToArgs.
	 */
	public static final int ARG_COUNT = 6 + 1;

	/**
	 * Every data column is TEXT, including the two list columns, which hold the flattened form
	 * produced by convertListToString.
	 */
	public static final String CREATE_TABLE = "CREATE TABLE tblSurviveCharacterItemJPN ("
		+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
		+ "itemCode TEXT, "
		+ "itemType TEXT, "
		+ "jpnName TEXT, "
		+ "engName TEXT, "
		+ "jpnValue TEXT, "
		+ "value TEXT"
		+ ");";

	// ----------------------------------------------------------------------------------------------------
	// -------- Display Declarations --------
	// ----------------------------------------------------------------------------------------------------
	public static final int TYPE_KANJI = 0;
	public static final int TYPE_YOMI = 1;
	public static final int TYPE_ROMAJI = 2;
	public static final int TYPE_RAW = 3;

	// ----------------------------------------------------------------------------------------------------
	// -------- Table Functions --------
	// ----------------------------------------------------------------------------------------------------
	public SurviveCharacterItemJPN(SQLiteDatabase database)
	{
		// Sets the handle and the three inherited table fields that queries read, so the table is
		// usable right after construction.
		mDB = database;
		initializeTableName();
		initializeColumns();
		createColumnMap();
	}

	protected void initializeTableName()
	{
		mTable = "tblSurviveCharacterItemJPN";
	}

	protected void initializeColumns()
	{
		mColumns = new String[]
		{
			BaseColumns._ID,
			mItemCode,
			mItemType,
			mJpnName,
			mEngName,
			mJpnValue,
			mValue
		};
	}

	protected void createColumnMap()
	{
		// Keys 0 to 6 must line up with both mColumns and the index constants above.
		mColumnMap = new HashMap<Integer, String>();
		mColumnMap.put(0, BaseColumns._ID);
		mColumnMap.put(1, mItemCode);
		mColumnMap.put(2, mItemType);
		mColumnMap.put(3, mJpnName);
		mColumnMap.put(4, mEngName);
		mColumnMap.put(5, mJpnValue);
		mColumnMap.put(6, mValue);
	}

	// ----------------------------------------------------------------------------------------------------
	// -------- Object Declaration --------
	// ----------------------------------------------------------------------------------------------------
	public CharacterItemJPNObject createObject()
	{
		return new CharacterItemJPNObject();
	}

	/**
	 * Standalone row holder with no parent type: id comes from _id, and the two ArrayList fields
	 * hold the decoded list columns.
	 */
	public class CharacterItemJPNObject
	{
		public int id;
		public String itemCode;
		public String itemType;
		public ArrayList<String> jpnName;
		public String engName;
		public ArrayList<String> jpnValue;
		public String value;
	}

	// ----------------------------------------------------------------------------------------------------
	// -------- Database Specific Functions --------
	// ----------------------------------------------------------------------------------------------------
	public CharacterItemJPNObject getId(int id)
	{
		String where = BaseColumns._ID + " = ?";
		String[] selection_args = {convertIntToString(id)};
		return createObject(where, selection_args);
	}

	public CharacterItemJPNObject getItem(String itemCode)
	{
		// Matches on itemCode alone. The schema has no unique constraint on it, so when codes
		// repeat, only the first row the cursor returns is used, and null comes back when
		// validCursor rejects the cursor.
		String where = mItemCode + " = ?";
		String[] selection_args = {itemCode};
		return createObject(where, selection_args);
	}

	public boolean alreadyInDatabase(String itemCode)
	{
		// Becomes false only when validCursor rejects the cursor for this item code.
		boolean retval = true;
		String where = mItemCode + " = ?";
		String[] selection_args = {itemCode};
		
		Cursor csr = getTableCursor(where, selection_args, null);
		if (validCursor(csr)) { csr.close(); } else { retval = false; }
		
		return retval;
	}

	public ArrayList<CharacterItemJPNObject> getAllCharacterItems(String sort_order)
	{
		// Null selection and arguments mean no WHERE clause, so every row in the table is listed,
		// in sort_order.
		String where = null;
		String[] selection_args = null;
		return createList(where, selection_args, sort_order);
	}

	// ----------------------------------------------------------------------------------------------------
	// -------- Creators --------
	// ----------------------------------------------------------------------------------------------------
	private CharacterItemJPNObject createObject(String where, String[] selection_args)
	{
		CharacterItemJPNObject retval = null;
		Cursor csr = getTableCursor(where, selection_args, null);
		// Only the first row is converted, even if the query returned more.
		if (validCursor(csr)) { csr.moveToFirst(); retval = convertCursorToObject(csr); csr.close(); }
		return retval;
	}

	private ArrayList<CharacterItemJPNObject> createList(String where, String[] selection_args, String sort_order)
	{
		// Built first, so callers receive an empty list rather than null when validCursor rejects
		// the cursor.
		ArrayList<CharacterItemJPNObject> retval = new ArrayList<CharacterItemJPNObject>();
		Cursor csr = getTableCursor(where, selection_args, sort_order);
		if (validCursor(csr))
		{
			int count = csr.getCount();
			// Absolute positions 0 to count-1 keep the list in the cursor's sort_order.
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
	public String[] convertObjectToArgs(CharacterItemJPNObject row)
	{
		// The jpnName and jpnValue lists are flattened into slots 3 and 5 by convertListToString,
		// while the other fields are copied across as they are.
		String[] arg_array = new String[ARG_COUNT];

		arg_array[_ID] = convertIntToString(row.id);
		arg_array[_ITEM_CODE] = row.itemCode;
		arg_array[_ITEM_TYPE] = row.itemType;
		arg_array[_JPN_NAME] = convertListToString(row.jpnName);
		arg_array[_ENG_NAME] = row.engName;
		arg_array[_JPN_VALUE] = convertListToString(row.jpnValue);
		arg_array[_VALUE] = row.value;

		return arg_array;
	}

	private CharacterItemJPNObject convertCursorToObject(Cursor csr)
	{
		CharacterItemJPNObject row = new CharacterItemJPNObject();

		// Reads columns by position, as convertObjectToArgs writes them, and turns the two list
		// columns back into ArrayLists.
		row.id = csr.getInt(_ID);
		row.itemCode = csr.getString(_ITEM_CODE);
		row.itemType = csr.getString(_ITEM_TYPE);
		row.jpnName = convertStringToList(csr.getString(_JPN_NAME));
		row.engName = csr.getString(_ENG_NAME);
		row.jpnValue = convertStringToList(csr.getString(_JPN_VALUE));
		row.value = csr.getString(_VALUE);

		return row;
	}
}
