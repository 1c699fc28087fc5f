/*
 * Maps an SQLite table of Japanese character name entries, each keyed by a character code and
 * carrying a sex field, to CharacterJPNObject instances and back. The constructor fills the
 * parent's table name, column array and index map that queries use. Lookups by id or code return
 * one object through createObject; full listings and tag searches return lists through createList.
 * Both rely on convertCursorToObject reading columns by their index constants. The three name
 * columns and the tags column each store a list as one TEXT value, flattened by
 * convertListToString on the way out and rebuilt by convertStringToList on the way in.
 */
package com.valvirix.library.database.survive.npc;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.valvirix.library.database._BaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;

/*
Character names for use in NPC Generator in Japanese
*/
public class SurviveCharacterJPN extends _BaseDatabase
{
	// ----------------------------------------------------------------------------------------------------
	// -------- Database Declarations --------
	// ----------------------------------------------------------------------------------------------------
	public static final int _CHARACTER_CODE = 1; public static final String mCharacterCode = "characterCode";
	public static final int _SEX = 2; public static final String mSex = "sex";
	public static final int _NAME_FULL = 3; public static final String mNameFull = "nameFull";
	public static final int _NAME_FORMAL = 4; public static final String mNameFormal = "nameFormal";
	public static final int _NAME_CASUAL = 5; public static final String mNameCasual = "nameCasual";
	public static final int _TAGS = 6; public static final String mTags = "tags";

	/**
	 * Six data indexes plus the id slot give the 7-element array from convertObjectToArgs.
	 */
	public static final int ARG_COUNT = 6 + 1;

	/**
	 * Only _id is numeric; sex is plain text, and the three name columns and tags hold the
	 * flattened lists.
	 */
	public static final String CREATE_TABLE = "CREATE TABLE tblSurviveCharacterJPN ("
		+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
		+ "characterCode TEXT, "
		+ "sex TEXT, "
		+ "nameFull TEXT, "
		+ "nameFormal TEXT, "
		+ "nameCasual TEXT, "
		+ "tags TEXT" 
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
	public SurviveCharacterJPN(SQLiteDatabase database)
	{
		// Sets the handle and the three inherited table fields, so an instance can query as soon
		// as it is constructed.
		mDB = database;
		initializeTableName();
		initializeColumns();
		createColumnMap();
	}

	protected void initializeTableName()
	{
		mTable = "tblSurviveCharacterJPN";
	}

	protected void initializeColumns()
	{
		mColumns = new String[]
		{
			BaseColumns._ID, mCharacterCode, mSex, mNameFull, mNameFormal, mNameCasual, mTags
		};
	}

	protected void createColumnMap()
	{
		// Keys 0 to 6 must match mColumns and the index constants, which both converters depend
		// on.
		mColumnMap = new HashMap<Integer, String>();
		mColumnMap.put(0, BaseColumns._ID);
		mColumnMap.put(1, mCharacterCode);
		mColumnMap.put(2, mSex);
		mColumnMap.put(3, mNameFull);
		mColumnMap.put(4, mNameFormal);
		mColumnMap.put(5, mNameCasual);
		mColumnMap.put(6, mTags);
	}

	// ----------------------------------------------------------------------------------------------------
	// -------- Object Declaration --------
	// ----------------------------------------------------------------------------------------------------
	public CharacterJPNObject createObject()
	{
		return new CharacterJPNObject();
	}

	/**
	 * Row holder in which every name form and the tags are lists, so one character can carry
	 * several entries for each.
	 */
	public class CharacterJPNObject
	{
		public int id;
		public String characterCode;
		public String sex;
		public ArrayList<String> nameFull;
		public ArrayList<String> nameFormal;
		public ArrayList<String> nameCasual;
		public ArrayList<String> tags;
	}

	// ----------------------------------------------------------------------------------------------------
	// -------- Database Specific Functions --------
	// ----------------------------------------------------------------------------------------------------
	public CharacterJPNObject getId(int id)
	{
		String where = BaseColumns._ID + " = ?";
		String[] selection_args = {convertIntToString(id)};
		return createObject(where, selection_args);
	}

	public CharacterJPNObject getCharacter(String characterCode)
	{
		// Matches on characterCode only; with duplicate codes, createObject uses the first row and
		// returns null when validCursor rejects the cursor.
		String where = mCharacterCode + " = ?";
		String[] selection_args = {characterCode};
		return createObject(where, selection_args);
	}

	public boolean alreadyInDatabase(String characterCode)
	{
		// Becomes false only when validCursor rejects the cursor for this character code.
		boolean retval = true;
		String where = mCharacterCode + " = ?";
		String[] selection_args = {characterCode};
		
		Cursor csr = getTableCursor(where, selection_args, null);
		if (validCursor(csr)) { csr.close(); } else { retval = false; }
		
		return retval;
	}

	public ArrayList<CharacterJPNObject> getAllCharacters(String sort_order)
	{
		// Null where and arguments mean no filter, so every character row is returned, ordered by
		// sort_order.
		String where = null;
		String[] selection_args = null;
		return createList(where, selection_args, sort_order);
	}

	// Matches rows whose tag list contains the given text
	public ArrayList<CharacterJPNObject> getCharactersByTag(String tag, String sort_order)
	{
		// LIKE runs against the whole flattened tags text, so it tests for a substring in the
		// stored string, not for equality with a single list entry.
		String where = mTags + " LIKE ?";
		// Percent signs on both sides let the text appear anywhere. For example, tag "war" also
		// matches stored tags containing "warrior". A % or _ inside tag acts as a wildcard too,
		// and SQLite's default LIKE ignores case for ASCII letters.
		String[] selection_args = {"%" + tag + "%"};
		return createList(where, selection_args, sort_order);
	}


	// ----------------------------------------------------------------------------------------------------
	// -------- Creators --------
	// ----------------------------------------------------------------------------------------------------
	private CharacterJPNObject createObject(String where, String[] selection_args)
	{
		CharacterJPNObject retval = null;
		Cursor csr = getTableCursor(where, selection_args, null);
		// Converts only the first row of a valid cursor; otherwise retval stays null.
		if (validCursor(csr)) { csr.moveToFirst(); retval = convertCursorToObject(csr); csr.close(); }
		return retval;
	}

	private ArrayList<CharacterJPNObject> createList(String where, String[] selection_args, String sort_order)
	{
		// Returned in both branches, so the result is never null, only empty when validCursor
		// rejects the cursor.
		ArrayList<CharacterJPNObject> retval = new ArrayList<CharacterJPNObject>();
		Cursor csr = getTableCursor(where, selection_args, sort_order);
		if (validCursor(csr))
		{
			int count = csr.getCount();
			// Walks positions 0 to count-1, keeping the order set by sort_order or the tag query.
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
	public String[] convertObjectToArgs(CharacterJPNObject char_jpn)
	{
		// The four list fields go through convertListToString into slots 3 to 6, while id is
		// turned into a string and code and sex are copied across.
		String[] arg_array = new String[ARG_COUNT];

		arg_array[_ID] = convertIntToString(char_jpn.id);
		arg_array[_CHARACTER_CODE] = char_jpn.characterCode;
		arg_array[_SEX] = char_jpn.sex;
		arg_array[_NAME_FULL] = convertListToString(char_jpn.nameFull);
		arg_array[_NAME_FORMAL] = convertListToString(char_jpn.nameFormal);
		arg_array[_NAME_CASUAL] = convertListToString(char_jpn.nameCasual);
		arg_array[_TAGS] = convertListToString(char_jpn.tags);

		return arg_array;
	}

	private CharacterJPNObject convertCursorToObject(Cursor csr)
	{
		CharacterJPNObject char_jpn = new CharacterJPNObject();

		// Reads by position in mColumns order, then rebuilds each of the four list columns with
		// convertStringToList.
		char_jpn.id = csr.getInt(_ID);
		char_jpn.characterCode = csr.getString(_CHARACTER_CODE);
		char_jpn.sex = csr.getString(_SEX);
		char_jpn.nameFull = convertStringToList(csr.getString(_NAME_FULL));
		char_jpn.nameFormal = convertStringToList(csr.getString(_NAME_FORMAL));
		char_jpn.nameCasual = convertStringToList(csr.getString(_NAME_CASUAL));
		char_jpn.tags = convertStringToList(csr.getString(_TAGS));

		return char_jpn;
	}
}
