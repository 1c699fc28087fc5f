/*
 * Reads rows of tblSurviveActionsJPN; each row is an action keyed by level, location and code,
 * carrying a name, kanji, yomi and translation. The constructor sets the table name, column array
 * and index map used by the inherited query helpers before any lookup runs. Lookups build a
 * ?-placeholder where clause and either pass it to createObject for one row or createList for
 * many, or check existence directly. Every row is mapped by column position in
 * convertCursorToObject, and convertObjectToArgs writes an object back out in the same order.
 */
package com.valvirix.library.database.survive.actions;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.database._BaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class SurviveActionsJPN extends _BaseDatabase {
	
	public class ActionJPNObject {
		public int id;
		public int level;
		public String location;
		public String name;
		public String code;
		public String kanji;
		public String yomi;
		public String translation;
	}
	
	//Table
	public static final String CREATE_TABLE = "CREATE TABLE tblSurviveActionsJPN (_id INTEGER PRIMARY KEY AUTOINCREMENT, level INTEGER, location TEXT, name TEXT, code TEXT, kanji TEXT, yomi TEXT, translation TEXT);";
	public static final String mLevel = "level";
	public static final String mLocation = "location";
	public static final String mName = "name";
	public static final String mCode = "code";
	public static final String mKanji = "kanji";
	public static final String mYomi = "yomi";
	public static final String mTranslation = "translation";
	
	//Columns
	public static final int ARG_COUNT = 8;
	/**
	 * Cursor positions after _id at index 0; they must match the order in initializeColumns,
	 * createColumnMap and convertObjectToArgs.
	 */
	public final static int _LEVEL = 1;
	public final static int _LOCATION = 2;
	public final static int _NAME = 3;
	public final static int _CODE = 4;
	public final static int _KANJI = 5;
	public final static int _YOMI = 6;
	public final static int _TRANS = 7;
	
	public SurviveActionsJPN(SQLiteDatabase db) {
		mDB = db;
		initializeTableName();
		initializeColumns();
		createColumnMap();
	}
	
	protected void initializeTableName() {
		mTable = "tblSurviveActionsJPN";
	}
	
	protected void initializeColumns() {
		mColumns = new String[] {
				"_id",
				mLevel,
				mLocation,
				mName,
				mCode,
				mKanji,
				mYomi,
				mTranslation
			};
	}//initializeColumns
	
	protected void createColumnMap() {
		mColumnMap = new HashMap<Integer, String>();
		mColumnMap.put(0, "_id");			//0
		mColumnMap.put(1, mLevel);		//1
		mColumnMap.put(2, mLocation);	//2
		mColumnMap.put(3, mName);		//3
		mColumnMap.put(4, mCode);
		mColumnMap.put(5, mKanji);
		mColumnMap.put(6, mYomi);
		mColumnMap.put(7, mTranslation);
	}
	
	public ActionJPNObject createObject() {
		ActionJPNObject obj = new ActionJPNObject();
		return obj;
	}
	
	public ActionJPNObject getId(int id) {
		String where = "_id = ?";
		String[] selection_args = {convertIntToString(id)};
		return createObject(where, selection_args);
	}
	
	/**
	 * Finds one action by the level, location and code triple, with level turned into a string for
	 * its placeholder. If several rows share the triple, only the first one the cursor yields is
	 * returned.
	 */
	public ActionJPNObject getAction(int level, String location, String code) {
		String where = mLevel+" = ? AND "+mLocation+" = ? AND "+mCode+" = ?";
		String[] selection_args = {convertIntToString(level)
									, location
									, code};
		return createObject(where, selection_args);
	}
	
	/**
	 * Runs the same triple query as getAction but only asks whether validCursor accepts the
	 * cursor. For example, level 2 with a location and code that have a stored row gives true.
	 */
	public boolean alreadyInDatabase(int level, String location, String code) {
		String where = mLevel+" = ? AND "+mLocation+" = ? AND "+mCode+" = ?";
		String[] selection_args = {convertIntToString(level)
									, location
									, code};
		Cursor csr = getTableCursor(where, selection_args, null);
		if (validCursor(csr)) {
			csr.close();
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Null where and arguments select every row in the table, sorted by orderBy.
	 */
	public ArrayList<ActionJPNObject> getAllActions(String orderBy) {
		String where = null;
		String[] selection_args = null;
		return createList(where, selection_args, orderBy);
	}
	
	public ArrayList<ActionJPNObject> getActionsByLevel(int level, String orderBy) {
		String where = mLevel+" = ?";
		String[] selection_args = {convertIntToString(level)};
		return createList(where, selection_args, orderBy);
	}
	
	/**
	 * Narrows by level and location together; both must match exactly, and code is not filtered.
	 */
	public ArrayList<ActionJPNObject> getActionsByLevelLocation(int level, String location, String orderBy) {
		String where = mLevel+" = ? AND "+mLocation+" = ?";
		String[] selection_args = {convertIntToString(level),
				location};
		return createList(where, selection_args, orderBy);
	}
	
	/**
	 * Single-row path with no ordering; returns null when validCursor rejects the cursor.
	 */
	private ActionJPNObject createObject(String where, String[] selection_args) {
		ActionJPNObject obj = null;
		Cursor csr = getTableCursor(where, selection_args, null);
		if (validCursor(csr)) {
			csr.moveToFirst();
			obj = convertCursorToObject(csr);
			csr.close();
		}
		
		
		return obj;
	}
	
	/**
	 * Walks positions 0 to count-1, so the list follows orderBy; gives an empty list, not null,
	 * when validCursor rejects the cursor.
	 */
	private ArrayList<ActionJPNObject> createList(String where, String[] selection_args, String orderBy) {
		ArrayList<ActionJPNObject> list = new ArrayList<ActionJPNObject>();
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
	 * Produces eight strings in column order: _id and level are converted from int, and the rest
	 * pass through as stored.
	 */
	public String[] convertObjectToArgs(ActionJPNObject obj) {
		final String[] arg_array = {convertIntToString(obj.id)
										, convertIntToString(obj.level)
										, obj.location
										, obj.name
										, obj.code
										, obj.kanji
										, obj.yomi
										, obj.translation };
		return arg_array;
	}
	
	/**
	 * Maps one row by position, with index 0 as _id and the named constants for the rest.
	 */
	private ActionJPNObject convertCursorToObject(Cursor csr) {
		ActionJPNObject obj = createObject();
		obj.id = csr.getInt(0);
		obj.level = csr.getInt(_LEVEL);
		obj.location = csr.getString(_LOCATION);
		obj.name = csr.getString(_NAME);
		obj.code = csr.getString(_CODE);
		obj.kanji = csr.getString(_KANJI);
		obj.yomi = csr.getString(_YOMI);
		obj.translation = csr.getString(_TRANS);
		return obj;
	}

}
