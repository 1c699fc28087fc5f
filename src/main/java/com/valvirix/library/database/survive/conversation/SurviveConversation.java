/*
 * Reads rows of tblSurviveConversation, each keyed by level, location and roomCode and holding two
 * string lists, conversation and conversationCode. The lists are stored flattened, one TEXT column
 * each: they are written with convertListToString and read back with convertStringToList. The
 * constructor sets the table name, columns and index map before any query. Lookups go through
 * createObject for one row or createList for many, and both map rows by position in
 * convertCursorToObject.
 */
package com.valvirix.library.database.survive.conversation;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.database._BaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class SurviveConversation extends _BaseDatabase {
	
	/**
	 * Row holder: conversation and conversationCode are lists in memory but one TEXT column each
	 * in the table.
	 */
	public class ConversationObject {
		public int id;
		public int level;
		public String location;
		public String roomCode;
		public ArrayList<String> conversation;
		public ArrayList<String> conversationCode;
	}
	
	//Table
	public static final String CREATE_TABLE = "CREATE TABLE tblSurviveConversation (_id INTEGER PRIMARY KEY AUTOINCREMENT, level INTEGER, location TEXT, roomCode TEXT, conversation TEXT, conversationCode TEXT);";
	public static final String mLevel = "level";
	public static final String mLocation = "location";
	public static final String mRoomCode = "roomCode";
	public static final String mConversation = "conversation";
	public static final String mConversationCode = "conversationCode";
	
	//Default
	public static final String STATUS_OPEN = "open";
	public static final String STATUS_LOCKED = "locked";
	
	//Columns
	public static final int ARG_COUNT = 6;
	/**
	 * Cursor positions after _id at index 0, in the same order as initializeColumns,
	 * createColumnMap and convertObjectToArgs; ARG_COUNT is six because the table has six columns
	 * including _id.
	 */
	public final static int _LEVEL = 1;
	public final static int _LOCATION = 2;
	public final static int _ROOM_CODE = 3;
	public final static int _CONVERSATION = 4;
	public final static int _CONVERSATION_CODE = 5;
	
	public SurviveConversation(SQLiteDatabase db) {
		mDB = db;
		initializeTableName();
		initializeColumns();
		createColumnMap();
	}
	
	protected void initializeTableName() {
		mTable = "tblSurviveConversation";
	}
	
	protected void initializeColumns() {
		mColumns = new String[] {
				"_id",
				mLevel,
				mLocation,
				mRoomCode,
				mConversation,
				mConversationCode
			};
	}//initializeColumns
	
	protected void createColumnMap() {
		mColumnMap = new HashMap<Integer, String>();
		mColumnMap.put(0, "_id");			//0
		mColumnMap.put(1, mLevel);		//1
		mColumnMap.put(2, mLocation);	//2
		mColumnMap.put(3, mRoomCode);
		mColumnMap.put(4, mConversation);
		mColumnMap.put(5, mConversationCode);
	}
	
	public ConversationObject createObject() {
		ConversationObject obj = new ConversationObject();
		return obj;
	}
	
	public ConversationObject getId(int id) {
		String where = "_id = ?";
		String[] selection_args = {convertIntToString(id)};
		return createObject(where, selection_args);
	}
	
	/**
	 * Finds one conversation by level, location and roomCode; if several rows match, only the
	 * first one is used.
	 */
	public ConversationObject getConversation(int level, String location, String roomCode) {
		String where = mLevel+" = ? AND "+mLocation+" = ? AND "+mRoomCode+" = ?";
		String[] selection_args = {convertIntToString(level)
									, location
									, roomCode};
		return createObject(where, selection_args);
	}
	
	/**
	 * Runs the same triple query as getConversation, but only reports whether validCursor accepts
	 * the cursor instead of building an object.
	 */
	public boolean alreadyInDatabase(int level, String location, String roomCode) {
		String where = mLevel+" = ? AND "+mLocation+" = ? AND "+mRoomCode+" = ?";
		String[] selection_args = {convertIntToString(level)
									, location
									, roomCode};
		Cursor csr = getTableCursor(where, selection_args, null);
		if (validCursor(csr)) {
			csr.close();
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * There is no where clause, so every stored conversation comes back, ordered by orderBy.
	 */
	public ArrayList<ConversationObject> getAll(String orderBy) {
		String where = null;
		String[] selection_args = null;
		return createList(where, selection_args, orderBy);
	}
	
	public ArrayList<ConversationObject> getConversationByLevel(int level, String orderBy) {
		String where = mLevel+" = ?";
		String[] selection_args = {convertIntToString(level)};
		return createList(where, selection_args, orderBy);
	}
	
	/**
	 * Level and location must both match; roomCode is not filtered, so every room at that place is
	 * returned.
	 */
	public ArrayList<ConversationObject> getConversationByLevelLocation(int level, String location, String orderBy) {
		String where = mLevel+" = ? AND "+mLocation+" = ?";
		String[] selection_args = {convertIntToString(level),
				location};
		return createList(where, selection_args, orderBy);
	}
	
	/**
	 * Returns null rather than an empty object when validCursor rejects the cursor.
	 */
	private ConversationObject createObject(String where, String[] selection_args) {
		ConversationObject obj = null;
		Cursor csr = getTableCursor(where, selection_args, null);
		if (validCursor(csr)) {
			csr.moveToFirst();
			obj = convertCursorToObject(csr);
			csr.close();
		}
		
		
		return obj;
	}
	
	/**
	 * Iterates positions 0 to count-1 to keep the cursor order; an empty list comes back, not
	 * null.
	 */
	private ArrayList<ConversationObject> createList(String where, String[] selection_args, String orderBy) {
		ArrayList<ConversationObject> list = new ArrayList<ConversationObject>();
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
	 * Flattens both lists to single strings so the six values line up with the six columns, _id
	 * first.
	 */
	public String[] convertObjectToArgs(ConversationObject obj) {
		final String[] arg_array = {convertIntToString(obj.id)
										, convertIntToString(obj.level)
										, obj.location
										, obj.roomCode
										, convertListToString(obj.conversation)
										, convertListToString(obj.conversationCode)};
		return arg_array;
	}
	
	/**
	 * Rebuilds both lists from their stored strings; every field is read by position, so the
	 * column order must not change.
	 */
	private ConversationObject convertCursorToObject(Cursor csr) {
		ConversationObject obj = createObject();
		obj.id = csr.getInt(0);
		obj.level = csr.getInt(_LEVEL);
		obj.location = csr.getString(_LOCATION);
		obj.roomCode = csr.getString(_ROOM_CODE);
		obj.conversation = convertStringToList(csr.getString(_CONVERSATION));
		obj.conversationCode = convertStringToList(csr.getString(_CONVERSATION_CODE));
		return obj;
	}
}
