/*
 * Stores and reads rows of tblVocabularySpellout. Each row is one recorded attempt by a user, with
 * the date taken, level, total time, missed count, a completed flag and a list id. The constructor
 * fills the table name, column array and index map that the inherited cursor helpers use, so those
 * three calls must run before any query. Public getters build a where clause with ? placeholders
 * and pass it to createObject for one row or createList for many. Both of those map each cursor
 * row by position through convertCursorToObject, and convertObjectToArgs goes the other way,
 * flattening an object into strings in the same column order.
 */
package com.valvirix.library.database.jpn.word;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.database._BaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class VocabularySpellout extends _BaseDatabase {
	
	/**
	 * Plain row holder: id mirrors the autoincrement _id column, and completed is a boolean here
	 * but is stored in a TEXT column.
	 */
	public class VocabSpelloutObject {
		public int id;
		public String user;
		public String dateTaken;
		public int level;
		public String totalTime;
		public int missed;
		public boolean completed;
		public String listId;
	}
	
	//Table
	public static final String CREATE_TABLE = "CREATE TABLE tblVocabularySpellout (_id INTEGER PRIMARY KEY AUTOINCREMENT, user TEXT, dateTaken TEXT, level INTEGER, totalTime TEXT, missed INTEGER, completed TEXT,listId TEXT);";
	public static final String mUser = "user";
	public static final 	String USE_AUDIO = "Audio";
	public static final 	String USE_PICTURE = "Picture";
	public static final 	String USE_KANJI = "Kanji";
	public static final 	String USE_HIRAGANA = "Hiragana";
	public static final 	String USE_KATAKANA = "Katakana";
	public static final 	String USE_TRANSLATION = "Translation";
	public static final 	String USE_ROMAJI = "Romaji";
	public static final int MATCHING_CANCELED = 99;
	public static final String mDateTaken = "dateTaken";
	public static final String mLevel = "level";
	public static final String mTotalTime = "totalTime";
	public static final String mMissed = "missed";
	public static final String mCompleted = "completed";
	public static final String mListId = "listId";
	
	//Order By
	public static final String ORDERBY_DATE = mDateTaken +" ASC ";
	/**
	 * Puts the best results first: highest level, then fewest misses, then totalTime; totalTime is
	 * a TEXT column, so SQLite compares it as a string rather than a number.
	 */
	public static final String ORDERBY_SCORE = mLevel+" DESC, "+mMissed+" ASC, "+mTotalTime+" ASC";
	
	//Columns
	public static final int ARG_COUNT = 8;
	/**
	 * Cursor positions after _id at index 0; they must stay in step with initializeColumns,
	 * createColumnMap and convertObjectToArgs, or fields will be read from the wrong column.
	 */
	public final static int _USER = 1;
	public final static int _DATE_TAKEN = 2;
	public final static int _LEVEL = 3;
	public final static int _TOTAL_TIME = 4;
	public final static int _MISSED = 5;
	public final static int _COMPLETED = 6;
	public final static int _LIST_ID = 7;
	
	public VocabularySpellout(SQLiteDatabase db) {
		mDB = db;
		initializeTableName();
		initializeColumns();
		createColumnMap();
	}
	
	protected void initializeTableName() {
		mTable = "tblVocabularySpellout";
	}
	
	protected void initializeColumns() {
		mColumns = new String[] {
				"_id",
				mUser,
				mDateTaken,
				mLevel,
				mTotalTime,
				mMissed,
				mCompleted,
				mListId
			};
	}//initializeColumns
	
	protected void createColumnMap() {
		mColumnMap = new HashMap<Integer, String>();
		mColumnMap.put(0, "_id");			//0
		mColumnMap.put(1, mUser);		//1
		mColumnMap.put(2, mDateTaken);	//2
		mColumnMap.put(3, mLevel);		//3
		mColumnMap.put(4, mTotalTime);	//4
		mColumnMap.put(5, mMissed);		//5
		mColumnMap.put(6, mCompleted);	//6
		mColumnMap.put(7, mListId);		//7
	}
	
	public VocabSpelloutObject createObject() {
		VocabSpelloutObject obj = new VocabSpelloutObject();
		return obj;
	}
	
	/**
	 * Looks up one row by primary key; the int is turned into a string because selection arguments
	 * are strings.
	 */
	public VocabSpelloutObject getId(int id) {
		String where = "_id = ?";
		String[] selection_args = {convertIntToString(id)};
		return createObject(where, selection_args);
	}
	
	/**
	 * Single-row variant: if the user has several rows with the same dateTaken, only the first row
	 * the cursor yields is returned, and with no ordering that row is not fixed.
	 */
	public VocabSpelloutObject getByDate(String user, String dateTaken) {
		String where = mUser+" = ? AND "+mDateTaken+" = ?";
		String[] selection_args = {user
									, dateTaken};
		return createObject(where, selection_args);
	}
	
	public ArrayList<VocabSpelloutObject> getAll(String user, String orderBy) {
		String where = mUser+" = ?";
		String[] selection_args = {user};
		return createList(where, selection_args, orderBy);
	}
	
	/**
	 * List variant of getByDate: same filter, but every matching row is returned, sorted by
	 * orderBy such as ORDERBY_DATE or ORDERBY_SCORE.
	 */
	public ArrayList<VocabSpelloutObject> getByDate(String user, String dateTaken, String orderBy) {
		String where = mUser+" = ? AND "+mDateTaken+" = ?";
		String[] selection_args = {user, dateTaken};
		return createList(where, selection_args, orderBy);
	}
	
	public ArrayList<VocabSpelloutObject> getByList(String user, String listId, String orderBy) {
		String where = mUser+" = ? AND "+mListId+" = ?";
		String[] selection_args = {user, listId};
		return createList(where, selection_args, orderBy);
	}
	
	/**
	 * Shared single-row path: queries with no ordering and maps only the first row. The result
	 * stays null when validCursor rejects the cursor, so callers must check for null.
	 */
	private VocabSpelloutObject createObject(String where, String[] selection_args) {
		VocabSpelloutObject obj = null;
		Cursor csr = getTableCursor(where, selection_args, null);
		if (validCursor(csr)) {
			csr.moveToFirst();
			obj = convertCursorToObject(csr);
			csr.close();
		}
		
		
		return obj;
	}
	
	/**
	 * Shared multi-row path: visits positions 0 to count-1 in order, so the list keeps the
	 * cursor's ordering; for example, three matches give a list of three objects. An empty
	 * ArrayList, not null, comes back when validCursor rejects the cursor.
	 */
	private ArrayList<VocabSpelloutObject> createList(String where, String[] selection_args, String orderBy) {
		ArrayList<VocabSpelloutObject> list = new ArrayList<VocabSpelloutObject>();
		Cursor csr = getTableCursor(where, selection_args, orderBy);
		if (validCursor(csr)) {
			int count = csr.getCount();
			for (int i = 0; i < count; i++) {
				csr.moveToPosition(i);
				list.add(convertCursorToObject(csr));
			}
			csr.close();
		}
		
		
		return list;
	}
	
	/**
	 * Produces ARG_COUNT (8) strings in mColumns order with _id first; level and missed become
	 * their string forms, and completed goes through convertBooleanToString so
	 * convertCursorToObject can read it back.
	 */
	public String[] convertObjectToArgs(VocabSpelloutObject obj) {
		final String[] arg_array = {convertIntToString(obj.id)
										, obj.user
										, obj.dateTaken
										, convertIntToString(obj.level)
										, obj.totalTime
										, convertIntToString(obj.missed)
										, convertBooleanToString(obj.completed)
										, obj.listId};
		return arg_array;
	}
	
	/**
	 * Reads each field by column index, so it depends on the cursor listing columns in mColumns
	 * order; completed is parsed back from its stored string.
	 */
	private VocabSpelloutObject convertCursorToObject(Cursor csr) {
		VocabSpelloutObject obj = createObject();
		obj.id = csr.getInt(0);
		obj.user = csr.getString(_USER);
		obj.dateTaken = csr.getString(_DATE_TAKEN);
		obj.level = csr.getInt(_LEVEL);
		obj.totalTime = csr.getString(_TOTAL_TIME);
		obj.missed = csr.getInt(_MISSED);
		obj.completed = convertStringToBoolean(csr.getString(_COMPLETED));
		obj.listId = csr.getString(_LIST_ID);
		return obj;
	}

}
