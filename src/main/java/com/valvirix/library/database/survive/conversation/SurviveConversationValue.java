/*
 * Reads rows of tblSurviveConversationValues, which hold values keyed by level, location, roomCode
 * and conversationCode. Four fields, personCode, personName, variableCode and variableValue, are
 * string lists in memory. Each of those lists is flattened into one TEXT column with
 * convertListToString and split back by convertStringToList. The constructor prepares the table
 * name, column array and index map used by the inherited query helpers. Lookups build
 * ?-placeholder where clauses and go through createObject or createList, both of which map rows by
 * position in convertCursorToObject; convertObjectToArgs writes the nine values in that same
 * order.
 */
package com.valvirix.library.database.survive.conversation;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.database._BaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class SurviveConversationValue extends _BaseDatabase {

	
	/**
	 * Row holder: each of the four list fields comes from a single TEXT column.
	 */
	public class ConversationValueObject {
		public int id;
		public int level;
		public String location;
		public String roomCode;
		public String conversationCode;
		public ArrayList<String> personCode;
		public ArrayList<String> personName;
		public ArrayList<String> variableCode;
		public ArrayList<String> variableValue;
	}
	
	public static final String CREATE_TABLE = "CREATE TABLE tblSurviveConversationValues (_id INTEGER PRIMARY KEY AUTOINCREMENT, level INTEGER, location TEXT, roomCode TEXT, conversationCode TEXT, personCode TEXT, personName TEXT,variableCode TEXT, variableValue TEXT);" ;
	public static final String mLevel = "level";
	public static final String mLocation = "location";
	public static final String mRoomCode = "roomCode";
	public static final String mConversationCode = "conversationCode";
	public static final String mPersonCode = "personCode";
	public static final String mPersonName = "personName";
	public static final String mVariableCode = "variableCode";
	public static final String mVariableValue = "variableValue";
	
	//Default
	public static final String PERSON_NAME_USER = "NAME_USER";
	
	//Columns
	public static final int ARG_COUNT = 9;
	/**
	 * Positions 1 to 8 follow _id at index 0, giving the ARG_COUNT of nine; they must match
	 * initializeColumns, createColumnMap and convertObjectToArgs.
	 */
	public final static int _LEVEL = 1;
	public final static int _LOCATION = 2;
	public final static int _ROOM_CODE = 3;
	public final static int _CONVERSATION_CODE = 4;
	public final static int _PERSON_CODE = 5;
	public final static int _PERSON_NAME = 6;
	public final static int _VARIABLE_CODE = 7;
	public final static int _VARIABLE_VALUE = 8;
	
	public SurviveConversationValue(SQLiteDatabase db) {
		mDB = db;
		initializeTableName();
		initializeColumns();
		createColumnMap();
	}
	
	protected void initializeTableName() {
		mTable = "tblSurviveConversationValues";
	}
	
	protected void initializeColumns() {
		mColumns = new String[] {
				"_id",
				mLevel,
				mLocation,
				mRoomCode,
				mConversationCode,
				mPersonCode,
				mPersonName,
				mVariableCode,
				mVariableValue
			};
	}//initializeColumns
	
	/**
	 * Maps index to column name with keys 0 to 8, in the same order as mColumns.
	 */
	protected void createColumnMap() {
		mColumnMap = new HashMap<Integer, String>();
		mColumnMap.put(0, "_id");			//0
		mColumnMap.put(1, mLevel);		//1
		mColumnMap.put(2, mLocation);	//2
		mColumnMap.put(3, mRoomCode);	//3
		mColumnMap.put(4, mConversationCode);	//4
		mColumnMap.put(5, mPersonCode);	//5
		mColumnMap.put(6, mPersonName);//6
		mColumnMap.put(7, mVariableCode);
		mColumnMap.put(8, mVariableValue);
	}
	
	public ConversationValueObject createObject() {
		ConversationValueObject obj = new ConversationValueObject();
		return obj;
	}
	
	public ConversationValueObject getId(int id) {
		String where = "_id = ?";
		String[] selection_args = {convertIntToString(id)};
		return createObject(where, selection_args);
	}
	
	/**
	 * Finds one row by the four-part key of level, location, roomCode and convCode; level becomes
	 * a string for its placeholder, and only the first matching row is used.
	 */
	public ConversationValueObject getConversation(int level, String location, String roomCode, String convCode) {
		String where = mLevel+" = ? AND "+mLocation+" = ? AND "+mRoomCode+" = ? AND "+mConversationCode+" = ?";
		String[] selection_args = {convertIntToString(level)
									, location
									, roomCode
									, convCode};
		return createObject(where, selection_args);
	}
	
	/**
	 * Runs the same four-part query as getConversation, but only reports whether validCursor
	 * accepts the cursor, without mapping a row.
	 */
	public boolean alreadyInDatabase(int level, String location, String roomCode, String convCode) {
		String where = mLevel+" = ? AND "+mLocation+" = ? AND "+mRoomCode+" = ? AND "+mConversationCode+" = ?";
		String[] selection_args = {convertIntToString(level)
									, location
									, roomCode
									, convCode};
		Cursor csr = getTableCursor(where, selection_args, null);
		if (validCursor(csr)) {
			csr.close();
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Returns every row, since where and arguments are null.
	 */
	public ArrayList<ConversationValueObject> getAll(String orderBy) {
		String where = null;
		String[] selection_args = null;
		return createList(where, selection_args, orderBy);
	}
	
	/**
	 * Returns value rows filtered by level only, sorted by orderBy.
	 */
	public ArrayList<ConversationValueObject> getConversationByLevel(int level, String orderBy) {
		String where = mLevel+" = ?";
		String[] selection_args = {convertIntToString(level)};
		return createList(where, selection_args, orderBy);
	}
	
	/**
	 * Level and location must both match; room and conversation codes are not filtered.
	 */
	public ArrayList<ConversationValueObject> getConversationByLevelLocation(int level, String location, String orderBy) {
		String where = mLevel+" = ? AND "+mLocation+" = ?";
		String[] selection_args = {convertIntToString(level),
				location};
		return createList(where, selection_args, orderBy);
	}
	
	/**
	 * Single-row path: no ordering, first row only, and null when validCursor rejects the cursor.
	 */
	private ConversationValueObject createObject(String where, String[] selection_args) {
		ConversationValueObject obj = null;
		Cursor csr = getTableCursor(where, selection_args, null);
		if (validCursor(csr)) {
			csr.moveToFirst();
			obj = convertCursorToObject(csr);
			csr.close();
		}
		
		
		return obj;
	}
	
	/**
	 * Multi-row path: visits positions 0 to count-1 in cursor order, and returns an empty list
	 * when validCursor rejects the cursor.
	 */
	private ArrayList<ConversationValueObject> createList(String where, String[] selection_args, String orderBy) {
		ArrayList<ConversationValueObject> list = new ArrayList<ConversationValueObject>();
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
	 * Produces nine strings in column order: _id and level converted from int, three plain
	 * strings, then the four flattened lists. For example, an object with two person codes still
	 * fills just the one personCode column.
	 */
	public String[] convertObjectToArgs(ConversationValueObject obj) {
		final String[] arg_array = {convertIntToString(obj.id)
										, convertIntToString(obj.level)
										, obj.location
										, obj.roomCode
										, obj.conversationCode
										, convertListToString(obj.personCode)
										, convertListToString(obj.personName)
										, convertListToString(obj.variableCode)
										, convertListToString(obj.variableValue)
										};
		return arg_array;
	}
	
	/**
	 * Reverses convertObjectToArgs: reads each field by position and splits each list column back
	 * with convertStringToList.
	 */
	private ConversationValueObject convertCursorToObject(Cursor csr) {
		ConversationValueObject obj = createObject();
		obj.id = csr.getInt(0);
		obj.level = csr.getInt(_LEVEL);
		obj.location = csr.getString(_LOCATION);
		obj.roomCode = csr.getString(_ROOM_CODE);
		obj.conversationCode = csr.getString(_CONVERSATION_CODE);
		obj.personCode = convertStringToList(csr.getString(_PERSON_CODE));
		obj.personName = convertStringToList(csr.getString(_PERSON_NAME));
		obj.variableCode = convertStringToList(csr.getString(_VARIABLE_CODE));
		obj.variableValue = convertStringToList(csr.getString(_VARIABLE_VALUE));
		return obj;
	}
}
