/*
 * Wraps the tblKana table: rows become KanaObject values, and KanaObject values can be turned back
 * into string arrays in column order. The constructor stores the connection and fills the table
 * name, column list and index map through the base-class hooks. Single-row lookups go through
 * createObject, which keeps only the first matching row, while list lookups go through createList,
 * which copies every row in the requested order. Rows are read by fixed position, so CREATE_TABLE,
 * mColumns, the column map and the index constants must keep one column order. The type constants
 * feed the fixed filters in getKanaSimple, getKanaNoEmptyOrSmall and getGroup.
 */
package com.valvirix.library.database.jpn.kana;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.database._BaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * The database storing information about Kana.
 *
 */
public class Kana
extends
	_BaseDatabase
{
	
	/*
	 * Create table statement
	 */
	public static final String CREATE_TABLE = "CREATE TABLE tblKana (_id INTEGER PRIMARY KEY AUTOINCREMENT, kanaGroup TEXT, code TEXT, kanaType TEXT, modern TEXT, hiragana TEXT, katakana TEXT, romaji TEXT, hirCount INTEGER, katCount INTEGER, hirAnimation TEXT, katAnimation TEXT, defaultAudio TEXT, maleAudio TEXT, femaleAudio TEXT, userAudio TEXT);";

	/*
	 * Columns
	 */
	public static final String mGroup = "kanaGroup";
	public static final String mCode = "code";
	public static final String mType = "kanaType";
	/**
	 * modern is a TEXT column holding a boolean; it is written with convertBooleanToString and
	 * read back with convertStringToBoolean.
	 */
	public static final String mModern = "modern";
	public static final String mHiragana = "hiragana";
	public static final String mKatakana = "katakana";
	public static final String mRomaji = "romaji";
	/**
	 * hirCount and katCount are INTEGER columns and are read with getInt.
	 */
	public static final String mHirCount = "hirCount";
	public static final String mKatCount = "katCount";
	public static final String mHirAnimation = "hirAnimation";
	public static final String mKatAnimation = "katAnimation";
	public static final String mDefaultAudio = "defaultAudio";
	public static final String mMaleAudio = "maleAudio";
	public static final String mFemaleAudio = "femaleAudio";
	public static final String mUserAudio = "userAudio";
	
	/*
	 * Group
	 */
	public static final String GROUP_A = "A";
	/**
	 * Group codes as stored in kanaGroup; getGroup compares with = and the table declares no
	 * collation, so case must match exactly, e.g. "KY" but not "Ky".
	 */
	public static final String GROUP_B = "B";
	public static final String GROUP_BY = "BY";
	public static final String GROUP_CONSTANT = "Constant";
	public static final String GROUP_D = "D";
	public static final String GROUP_G = "G";
	public static final String GROUP_GY = "GY";
	public static final String GROUP_H = "H";
	public static final String GROUP_HY = "HY";
	public static final String GROUP_K = "K";
	public static final String GROUP_KY = "KY";
	public static final String GROUP_M = "M";
	public static final String GROUP_MY = "MY";
	public static final String GROUP_N = "N";
	public static final String GROUP_NY = "NY";
	public static final String GROUP_P = "P";
	public static final String GROUP_PY = "PY";
	public static final String GROUP_R = "R";
	public static final String GROUP_RY = "RY";
	public static final String GROUP_S = "S";
	public static final String GROUP_SY = "SY";
	public static final String GROUP_SMALL_Y = "Small Y";
	public static final String GROUP_T = "T";
	public static final String GROUP_TY = "TY";
	public static final String GROUP_W = "W";
	public static final String GROUP_Y = "Y";
	public static final String GROUP_Z = "Z";
	public static final String GROUP_ZY = "ZY";
	
	/*
	 * Group array
	 */
	public static final String[] BASIC_ARRAY = { "Group " + GROUP_A, "Group " + GROUP_K, "Group " + GROUP_S, "Group " + GROUP_T, "Group " + GROUP_N, "Group " + GROUP_H, "Group " + GROUP_M, "Group " + GROUP_Y, "Group " + GROUP_R, "Group " + GROUP_W, GROUP_CONSTANT };
	/**
	 * BASIC_ARRAY and BASIC_CODE are parallel: entry i of the label array is "Group " plus entry i
	 * of the code array, e.g. index 1 gives "Group K" and "K". The last entry, GROUP_CONSTANT, has
	 * no prefix in either array.
	 */
	public static final String[] BASIC_CODE = { GROUP_A, GROUP_K, GROUP_S, GROUP_T, GROUP_N, GROUP_H, GROUP_M, GROUP_Y, GROUP_R, GROUP_W, GROUP_CONSTANT };
	
	/**
	 * The KUTEN pair follows the same parallel layout, five entries each, so index i of one array
	 * names the code at index i of the other.
	 */
	public static final String[] KUTEN_ARRAY = { "Group " + GROUP_G, "Group " + GROUP_Z, "Group " + GROUP_D, "Group " + GROUP_B, "Group " + GROUP_P };
	public static final String[] KUTEN_CODE = { GROUP_G, GROUP_Z, GROUP_D, GROUP_B, GROUP_P };
	
	/**
	 * The YOUON pair has eleven entries each, again parallel and all prefixed with "Group ".
	 */
	public static final String[] YOUON_ARRAY = { "Group " + GROUP_KY, "Group " + GROUP_SY, "Group " + GROUP_TY, "Group " + GROUP_NY, "Group " + GROUP_HY, "Group " + GROUP_MY, "Group " + GROUP_RY, "Group " + GROUP_GY, "Group " + GROUP_ZY, "Group " + GROUP_BY, "Group " + GROUP_PY };
	public static final String[] YOUON_CODE = { GROUP_KY, GROUP_SY, GROUP_TY, GROUP_NY, GROUP_HY, GROUP_MY, GROUP_RY, GROUP_GY, GROUP_ZY, GROUP_BY, GROUP_PY };
	
	/*
	 * Type
	 */
	public static final String BASIC = "Basic";
	/**
	 * Values of the kanaType column; getKanaSimple embeds BASIC, DAKUTEN and HANDAKUTEN as quoted
	 * literals, so they must never contain a single quote.
	 */
	public static final String DAKUTEN = "Dakuten";
	public static final String HANDAKUTEN = "Handakuten";
	
	public static final String KUTEN = "Kuten";
	public static final String YOUON = "Youon";
	
	public static final String SMALL = "Small";
	public static final String BORROWED = "Borrowed";
	
	/**
	 * Lower-case, unlike the other type values; getKanaNoEmptyOrSmall and getGroup exclude rows
	 * whose type equals it exactly.
	 */
	public static final String EMPTY = "empty";
	
	/*
	 * Writing systems
	 */
	public static final int HIRAGANA = 0;
	public static final int KATAKANA = 1;
	public static final int ROMAJI = 2;
	public static final int AUDIO = 3;
	
	/*
	 * Indexes
	 */
	public static final int _GROUP = 1;
	/**
	 * Row positions with _id at 0; e.g. _MODERN = 4 selects the fifth entry of mColumns, and
	 * _USER_AUDIO = 15 is the last.
	 */
	public static final int _CODE = 2;
	public static final int _TYPE = 3;
	public static final int _MODERN = 4;
	public static final int _HIRAGANA = 5;
	public static final int _KATAKANA = 6;
	public static final int _ROMAJI = 7;
	public static final int _HIR_COUNT = 8;
	public static final int _KAT_COUNT = 9;
	public static final int _HIR_ANIMATION = 10;
	public static final int _KAT_ANIMATION = 11;
	public static final int _DEFAULT_AUDIO = 12;
	public static final int _MALE_AUDIO = 13;
	public static final int _FEMALE_AUDIO = 14;
	public static final int _USER_AUDIO = 15;
	
	/**
	 * Sixteen slots, one per column including _id, matching mColumns and the array built in
	 * convertObjectToArgs.
	 */
	public static final int ARG_COUNT = 16;
	
	/* ************************************************************* Variables */
	
	/*
	 * Bundled data to store in database.
	 */
	public class KanaObject 
	{
		/**
		 * One field per column; modern is a boolean here although stored as TEXT. As a non-static
		 * inner class it needs an enclosing Kana instance, which createObject() supplies.
		 */
		public int id;
		public String group;
		public String code;
		public String type;
		public boolean modern;
		public String hiragana;
		public String katakana;
		public String romaji;
		public int hirCount;
		public int katCount;
		public String hirAnimation;
		public String katAnimation;
		public String defaultAudio;
		public String maleAudio;
		public String femaleAudio;
		public String userAudio;
	}

	/* ************************************************************* Create */

	/**
	 * Connect to the database.
	 */
	public Kana(SQLiteDatabase db)
	{
		// The connection is stored, then the three overrides run, so every instance has its table
		// name, column list and map set before any query method can be called.
		mDB = db;
		initializeTableName();
		initializeColumns();
		createColumnMap();
	}
	
	/**
	 * Store the table name.
	 */
	@Override
	protected void initializeTableName()
	{
		mTable = "tblKana";
	}

	/**
	 * Store the column names.
	 */
	@Override
	protected void initializeColumns()
	{
		// This order fixes positions 0 to 15 and must match the index constants, CREATE_TABLE and
		// convertObjectToArgs.
		mColumns = new String[]{ "_id", mGroup, mCode, mType, mModern, mHiragana, mKatakana, mRomaji, mHirCount, mKatCount, mHirAnimation, mKatAnimation, mDefaultAudio, mMaleAudio, mFemaleAudio, mUserAudio };
	}
	
	/**
	 * Store the column indexes.
	 */
	@Override
	protected void createColumnMap()
	{
		// Maps each index constant to its column name; a new map replaces any earlier one on each
		// call.
		mColumnMap = new HashMap<Integer, String>();
		mColumnMap.put(0, "_id");
		mColumnMap.put(_GROUP, mGroup);
		mColumnMap.put(_CODE, mCode);
		mColumnMap.put(_TYPE, mType);
		mColumnMap.put(_MODERN, mModern);
		mColumnMap.put(_HIRAGANA, mHiragana);
		mColumnMap.put(_KATAKANA, mKatakana);
		mColumnMap.put(_ROMAJI, mRomaji);
		mColumnMap.put(_HIR_COUNT, mHirCount);
		mColumnMap.put(_KAT_COUNT, mKatCount);
		mColumnMap.put(_HIR_ANIMATION, mHirAnimation);
		mColumnMap.put(_KAT_ANIMATION, mKatAnimation);
		mColumnMap.put(_DEFAULT_AUDIO, mDefaultAudio);
		mColumnMap.put(_MALE_AUDIO, mMaleAudio);
		mColumnMap.put(_FEMALE_AUDIO, mFemaleAudio);
		mColumnMap.put(_USER_AUDIO, mUserAudio);
	}
	
	/**
	 * Render a new kana object.
	 */
	public KanaObject createObject()
	{
		// Returns an empty holder with default field values; nothing touches the database.
		return new KanaObject();
	}

	/* ************************************************************* Queries */
	
	/**
	 * Execute a query based on a kana's id.
	 */
	public KanaObject getId(int id)
	{
		// The id is bound as a string, e.g. 5 becomes "5"; the result is null whenever validCursor
		// rejects the cursor.
		String where = "_id = ?";
		String[] selection_args = { convertIntToString(id) };
		return createObject(where, selection_args);
	}
	
	/**
	 * Execute a query based on a kana's hiragana.
	 */
	public KanaObject getHiragana(String hiragana)
	{
		// Exact match on hiragana; if several rows share it, only the first row the cursor returns
		// is kept, since no order is given.
		String where = mHiragana + " = ?";
		String[] selection_args = { hiragana };
		return createObject(where, selection_args);
	}
	
	/**
	 * Execute a query based on a kana's katakana.
	 */
	public KanaObject getKatakana(String katakana)
	{
		// Exact match on katakana, with the same first-row and null rules as getHiragana.
		String where = mKatakana + " = ?";
		String[] selection_args = { katakana };
		return createObject(where, selection_args);
	}
	
	/**
	 * Execute a query based on a kana's romaji.
	 */
	public KanaObject getRomaji(String romaji)
	{
		// Exact match on romaji, with the same first-row and null rules as getHiragana.
		String where = mRomaji + " = ?";
		String[] selection_args = { romaji };
		return createObject(where, selection_args);
	}
	
	/**
	 * Execute a query based on a kana's code.
	 */
	public KanaObject getCode(String code)
	{
		// Exact match on code; the same code is what alreadyInDatabase checks.
		String where = mCode + " = ?";
		String[] selection_args = { code };
		return createObject(where, selection_args);
	}
	
	/**
	 * Check if a kana is already in the database by the code.
	 */
	public boolean alreadyInDatabase(String code)
	{
		// Starts as true and turns false only when validCursor rejects the cursor for rows with
		// this code; the row contents are never read.
		boolean result = true;

		String where = mCode + " = ?";
		String[] selection_args = { code };
		Cursor csr = getTableCursor(where, selection_args, null);
		
		if(validCursor(csr))
		{
			csr.close();
		}
		else
		{
			result = false;
		}
		
		return result;
	}
	
	/* ************************************************************* Queries - Lists */
		
	/**
	 * Return a list of kana from query of all kana.
	 */
	public ArrayList<KanaObject> getAllKana(String orderBy)
	{
		// Null where and null arguments select every row in the given order.
		String where = null;
		String[] selection_args = null;
		return createList(where, selection_args, orderBy);
	}
	
	/**
	 * Return the basic, dakuten and handakuten kana.
	 */
	public ArrayList<KanaObject> getKanaSimple(String orderBy)
	{
		// The three type values are inlined as quoted literals instead of bound arguments, so
		// selection_args stays null; a row matches if its type equals any one of them.
		String where = mType + " = '" + BASIC + "'"
					 + " OR " + mType + " = '" + DAKUTEN + "'"
					 + " OR " + mType + " = '" + HANDAKUTEN + "'";
		
		String[] selection_args = null;
		return createList(where, selection_args, orderBy);
	}
	
	/**
	 * Return all kana that are neither empty nor small.
	 */
	public ArrayList<KanaObject> getKanaNoEmptyOrSmall(String orderBy)
	{
		// Both conditions must hold; a row with a NULL kanaType fails <> in SQL and is also left
		// out.
		String where = mType + " <> '" + EMPTY + "'"
					 + " AND " + mType + " <> '" + SMALL + "'";
		
		String[] selection_args = null;
		return createList(where, selection_args, orderBy);
	}
	
	/**
	 * Execute a query based on a kana group returning a list of kana.
	 */
	public ArrayList<KanaObject> getGroup(String group, boolean noEmpty, String orderBy)
	{
		// With noEmpty true the clause becomes kanaGroup = ? AND kanaType <> 'empty', so the
		// single bound group argument still lines up with the one placeholder.
		String where = mGroup + " = ?"; 
		
		if(noEmpty)
		{
			where += " AND " + mType + " <> '" + EMPTY + "'";
		}
		
		String[] selection_args = { group };
		return createList(where, selection_args, orderBy);
	}
	
	/**
	 * Execute a query based on a kana type returning a list of kana.
	 */
	public ArrayList<KanaObject> getType(String type, String orderBy)
	{
		// Exact match on kanaType, bound as an argument, so any type string can be passed.
		String where = mType + " = ?";
		String[] selection_args = { type };
		return createList(where, selection_args, orderBy);
	}
	
	/* ************************************************************* Helpers - Queries */
		
	/**
	 * Return the object if the query is not null or empty.
	 */
	private KanaObject createObject(String where, String[] selection_args)
	{
		// Only the first row is read; the cursor is moved there explicitly because a fresh cursor
		// starts before the first row, and it is closed after copying.
		KanaObject obj = null;
		Cursor csr = getTableCursor(where, selection_args, null);
		
		if(validCursor(csr))
		{
			csr.moveToFirst();
			obj = convertCursorToObject(csr);
			csr.close();
		}
		
		return obj;
	}
	
	/**
	 * Return a list of kana objects in the given order.
	 */
	private ArrayList<KanaObject> createList(String where, String[] selection_args, String orderBy)
	{
		// Always returns a list, empty when validCursor rejects the cursor, so callers need no
		// null check. Rows are visited from position 0 to count-1, keeping the order set by
		// orderBy.
		ArrayList<KanaObject> list = new ArrayList<KanaObject>();
		Cursor csr = getTableCursor(where, selection_args, orderBy);
		
		if(validCursor(csr))
		{
			int count = csr.getCount();
			
			for(int i = 0; i < count; i++)
			{
				csr.moveToPosition(i);
				list.add(convertCursorToObject(csr));
			}
			
			csr.close();
		}
		
		return list;
	}
	
	/**
	 * Convert an object into an array of string arguments.
	 */
	public String[] convertObjectToArgs(KanaObject obj)
	{
		// Slot order equals column order; modern goes through convertBooleanToString and the two
		// counts through convertIntToString, e.g. hirCount 3 gives "3" in slot 8.
		String[] arg_array = new String[ARG_COUNT];
		arg_array[0] = convertIntToString(obj.id);
		arg_array[1] = obj.group;
		arg_array[2] = obj.code;
		arg_array[3] = obj.type;
		arg_array[4] = convertBooleanToString(obj.modern);
		arg_array[5] = obj.hiragana;
		arg_array[6] = obj.katakana;
		arg_array[7] = obj.romaji;
		arg_array[8] = convertIntToString(obj.hirCount);
		arg_array[9] = convertIntToString(obj.katCount);
		arg_array[10] = obj.hirAnimation;
		arg_array[11] = obj.katAnimation;
		arg_array[12] = obj.defaultAudio;
		arg_array[13] = obj.maleAudio;
		arg_array[14] = obj.femaleAudio;
		arg_array[15] = obj.userAudio;
		return arg_array;
	}

	/**
	 * Extract the object data at the cursor's current position.
	 */
	private KanaObject convertCursorToObject(Cursor csr)
	{
		KanaObject obj = new KanaObject();
		// Columns are read by position, so the cursor must return them in mColumns order; modern
		// is read as text and passed to convertStringToBoolean, the counterpart of the converter
		// used in convertObjectToArgs.
		obj.id = csr.getInt(0);
		obj.group = csr.getString(_GROUP);
		obj.code = csr.getString(_CODE);
		obj.type = csr.getString(_TYPE);
		obj.modern = convertStringToBoolean(csr.getString(_MODERN));
		obj.hiragana = csr.getString(_HIRAGANA);
		obj.katakana = csr.getString(_KATAKANA);
		obj.romaji = csr.getString(_ROMAJI);
		obj.hirCount = csr.getInt(_HIR_COUNT);
		obj.katCount = csr.getInt(_KAT_COUNT);
		obj.hirAnimation = csr.getString(_HIR_ANIMATION);
		obj.katAnimation = csr.getString(_KAT_ANIMATION);
		obj.defaultAudio = csr.getString(_DEFAULT_AUDIO);
		obj.maleAudio = csr.getString(_MALE_AUDIO);
		obj.femaleAudio = csr.getString(_FEMALE_AUDIO);
		obj.userAudio = csr.getString(_USER_AUDIO);
		return obj;
	}
}
