/*
 * Wraps the tblFurigana table so callers can read its rows as FuriganaObject values and turn those
 * values back into string arrays in column order. The constructor stores the connection and then
 * fills the table name, the column list and the index-to-name map through the base-class hooks.
 * Each query builds a where clause with ? placeholders and passes it to createObject or
 * createList, which ask getTableCursor for a cursor and copy rows out by fixed position. For that
 * reason CREATE_TABLE_FURIGANA, mColumns, the column map and the index constants must all list the
 * columns in the same order.
 */
package com.valvirix.library.database.jpn.furigana;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.database._BaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * A database for storing furigana.
 *
 */
public class Furigana
extends
	_BaseDatabase
{
	
	/*
	 * Create table statement
	 */
	public static final String CREATE_TABLE_FURIGANA = "CREATE TABLE tblFurigana (_id INTEGER PRIMARY KEY AUTOINCREMENT, kanjiWord TEXT, yomiWord TEXT, furiganaOrder INTEGER, kanji TEXT, yomi TEXT, romaji TEXT, rawRomaji TEXT);";
	
	/*
	 * Columns
	 */
	public static final String mKanjiWord = "kanjiWord";
	public static final String mYomiWord = "yomiWord";
	public static final String mFuriganaOrder = "furiganaOrder";
	public static final String mKanji = "kanji";
	public static final String mYomi = "yomi";
	public static final String mRomaji = "romaji";
	public static final String mRawRomaji = "rawRomaji";
	
	/*
	 * Order by
	 */
	public static final String ORDERBY_KANJI_ASC = mKanji + " ASC";
	public static final String ORDERBY_KANJI_DESC = mKanji + " DESC";
	public static final String ORDERBY_YOMI_ASC = mYomi + " ASC";
	public static final String ORDERBY_YOMI_DESC = mYomi + " DESC";
	public static final String ORDERBY_ROMAJI_ASC = mRomaji + " ASC";
	public static final String ORDERBY_ROMAJI_DESC = mRomaji + " DESC";
	public static final String ORDERBY_FURIGANA_ASC = mFuriganaOrder + " ASC";
	public static final String ORDERBY_FURIGANA_DESC = mFuriganaOrder + " DESC";
	/**
	 * The default sorts rows by furiganaOrder ascending, e.g. orders 0, 1, 2 in that sequence;
	 * each ORDERBY value is only a column and direction, without the ORDER BY keyword.
	 */
	public static final String DEFAULT_ORDER = ORDERBY_FURIGANA_ASC;
	
	/*
	 * Indexes
	 */
	public static final int _KANJI_WORD = 1;
	/**
	 * Row positions are counted from 0 with _id at 0; e.g. _KANJI = 4 is the fifth entry of
	 * mColumns, so adding or moving a column means shifting these numbers and the arrays together.
	 */
	public static final int _YOMI_WORD = 2;
	public static final int _FURIGANA_ORDER = 3;
	public static final int _KANJI = 4;
	public static final int _YOMI = 5;
	public static final int _ROMAJI = 6;
	public static final int _RAW_ROMAJI = 7;
	
	/**
	 * Eight slots: _id plus the seven data columns, matching the length of mColumns and of the
	 * array built in convertObjectToArgs.
	 */
	public static final int ARG_COUNT = 8;
	
	/* ************************************************************* Variables */
	
	/*
	 * Bundled data to store in database.
	 */
	public class FuriganaObject
	{
		/**
		 * One field per column; until set or filled from a cursor, ints are 0 and strings null. As
		 * a non-static inner class it needs an enclosing Furigana instance, which createObject()
		 * supplies.
		 */
		public int id;
		public String kanjiWord;
		public String yomiWord;
		public int furiganaOrder;
		public String kanji;
		public String yomi;
		public String romaji;
		public String rawRomaji;
	}

	/* ************************************************************* Create */
	
	/**
	 * Connect to the database.
	 */
	public Furigana(SQLiteDatabase db)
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
		mTable = "tblFurigana";
	}

	/**
	 * Store the column names.
	 */
	@Override
	protected void initializeColumns()
	{
		// Position 0 is _id and each later position equals the matching index constant.
		mColumns = new String[]{"_id", mKanjiWord, mYomiWord, mFuriganaOrder, mKanji, mYomi, mRomaji, mRawRomaji};
	}
	
	/**
	 * Store the column indexes.
	 */
	@Override
	protected void createColumnMap()
	{
		// A new map is built on each call, replacing any earlier one.
		mColumnMap = new HashMap<Integer, String>();
		mColumnMap.put(0, "_id");
		mColumnMap.put(_KANJI_WORD, mKanjiWord);
		mColumnMap.put(_YOMI_WORD, mYomiWord);
		mColumnMap.put(_FURIGANA_ORDER, mFuriganaOrder);
		mColumnMap.put(_KANJI, mKanji);
		mColumnMap.put(_YOMI, mYomi);
		mColumnMap.put(_ROMAJI, mRomaji);
		mColumnMap.put(_RAW_ROMAJI, mRawRomaji);
	}
	
	/**
	 * Create a new furigana object.
	 */
	public FuriganaObject createObject()
	{
		// Returns an empty holder with default field values; nothing is read from or written to
		// the database.
		return new FuriganaObject();
	}
	
	/* ************************************************************* Queries */
	
	/**
	 * Retrieve the furigana by id.
	 */
	public FuriganaObject getId(int id)
	{
		// The id is bound as a string, e.g. 42 becomes "42"; the result is null whenever
		// validCursor rejects the cursor.
		String where = "_id = ?";
		String[] selection_args = { convertIntToString(id) };
		return createObject(where, selection_args);
	}
	
	/**
	 * Retrieve the furigana by kanji/yomi word and order.
	 */
	public FuriganaObject getFurigana(String kanjiWord, String yomiWord, int furiganaOrder)
	{
		// All three conditions must match; if several rows match, only the first row the cursor
		// returns is used, since no sort order is given.
		String where = mKanjiWord + " = ?"
					+ " AND "
					+ mYomiWord + " = ?"
					+ " AND "
					+ mFuriganaOrder + " = ?";
		
		String[] selection_args = { kanjiWord, yomiWord, convertIntToString(furiganaOrder) };
		return createObject(where, selection_args);
	}
	
	/**
	 * Check if a furigana already is in the database.
	 */
	public boolean alreadyInDatabase(String kanjiWord, String yomiWord, int furiganaOrder)
	{
		// Starts as true and turns false only when validCursor rejects the cursor for the same
		// three-part match used by getFurigana; row contents are never read.
		boolean result = true;
		
		String where = mKanjiWord + " = ?"
					+ " AND "
					+ mYomiWord + " = ?"
					+ " AND "
					+ mFuriganaOrder + " = ?";
		
		String[] selection_args = { kanjiWord, yomiWord, convertIntToString(furiganaOrder) };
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
	 * Retrieve all furigana.
	 */
	public ArrayList<FuriganaObject> getAllFurigana(String orderBy)
	{
		// Null where and null arguments select every row; orderBy may be one of the ORDERBY
		// constants.
		String where = null;
		String[] selection_args = null;
		return createList(where, selection_args, orderBy);
	}
	
	/**
	 * Retrieve all furigana that start with the given first kanji.
	 */
	public ArrayList<FuriganaObject> getFuriganaByKanji(String kanji, String orderBy)
	{
		// A prefix match: e.g. kanji "日" becomes the pattern "日%", matching any kanji value that
		// begins with it. A % or _ inside the argument also acts as a LIKE wildcard.
		String where = mKanji + " LIKE ?";
		String[] selection_args = { kanji + "%" };
		return createList(where, selection_args, orderBy);
	}
	
	/**
	 * Retrieve all furigana that start with the given first yomi.
	 */
	public ArrayList<FuriganaObject> getFuriganaByKana(String kana, String orderBy)
	{
		// Same prefix match as getFuriganaByKanji, applied to the yomi column.
		String where = mYomi + " LIKE ?";
		String[] selection_args = { kana + "%" };
		return createList(where, selection_args, orderBy);
	}
	
	/**
	 * Retrieve all furigana for that word.
	 */
	public ArrayList<FuriganaObject> getFuriganaByWord(String kanjiWord, String yomiWord, String orderBy)
	{
		// Matches both word columns but not the order, so it returns every row for that word pair;
		// pass DEFAULT_ORDER to get them by furiganaOrder.
		String where = mKanjiWord + " = ?"
					+ " AND "
					+ mYomiWord + " = ?";
		
		String[] selection_args = { kanjiWord, yomiWord };
		return createList(where, selection_args, orderBy);
	}
	
	/* ************************************************************* Helpers - Queries */
	
	/**
	 * Execute a query returning a furigana object.
	 */
	private FuriganaObject createObject(String where, String[] selection_args)
	{
		// Only the first row is read; the cursor is moved there explicitly because a fresh cursor
		// starts before the first row, and it is closed once the values are copied out.
		FuriganaObject obj = null;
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
	 * Execute a query returning a list of furigana objects.
	 */
	private ArrayList<FuriganaObject> createList(String where, String[] selection_args, String orderBy)
	{
		// Always returns a list, empty when validCursor rejects the cursor, so callers need no
		// null check. Rows are visited from position 0 to count-1, keeping the order set by
		// orderBy.
		ArrayList<FuriganaObject> list = new ArrayList<FuriganaObject>();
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
	public String[] convertObjectToArgs(FuriganaObject obj)
	{
		// Slot i holds the value of column i, in mColumns order; e.g. an object with id 7 and
		// furiganaOrder 2 gives "7" in slot 0 and "2" in slot 3. Null string fields stay null in
		// the array.
		String[] arg_array = new String[ARG_COUNT];
		arg_array[0] = convertIntToString(obj.id);
		arg_array[1] = obj.kanjiWord;
		arg_array[2] = obj.yomiWord;
		arg_array[3] = convertIntToString(obj.furiganaOrder);
		arg_array[4] = obj.kanji;
		arg_array[5] = obj.yomi;
		arg_array[6] = obj.romaji;
		arg_array[7] = obj.rawRomaji;
		return arg_array;
	}
	
	/**
	 * Extract casted data from a cursor.
	 */
	private FuriganaObject convertCursorToObject(Cursor csr)
	{
		FuriganaObject obj = new FuriganaObject();
		// Columns are read by position, not by name, so the cursor must return them in mColumns
		// order with _id first.
		obj.id = csr.getInt(0);
		obj.kanjiWord = csr.getString(_KANJI_WORD);
		obj.yomiWord = csr.getString(_YOMI_WORD);
		obj.furiganaOrder = csr.getInt(_FURIGANA_ORDER);
		obj.kanji = csr.getString(_KANJI);
		obj.yomi = csr.getString(_YOMI);
		obj.romaji = csr.getString(_ROMAJI);
		obj.rawRomaji = csr.getString(_RAW_ROMAJI);
		return obj;
	}
}
