/*
 * Maps rows of the tblSurviveResponseJPN table to ResponseObject instances and back, using the
 * query helpers inherited from _BaseDatabase. The constructor fills the table name, the column
 * list and the index-to-column map. Each public getter then builds a WHERE clause with ?
 * placeholders plus its argument array, and passes them to createObject for a single row or to
 * createList for every matching row. Both of these read rows through convertCursorToObject, which
 * turns text columns into lists and a boolean. convertObjectToArgs goes the other way, flattening
 * an object into strings for storage.
 */
package com.valvirix.library.database.survive.room;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.database._BaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class SurviveResponse extends _BaseDatabase
{	
	/**
	 * Column positions in a cursor row, counted from _id at 0: level is 1 and each following
	 * constant adds one, so status is 13. They must follow the order of mColumns and CREATE_TABLE,
	 * because convertCursorToObject reads each column by these positions.
	 */
	public static final int _LEVEL 				= 	1;
	public static final int _LOCATION			=	_LEVEL + 1;
	public static final int _CODE				=	_LOCATION + 1;
	public static final int _PASS				=	_CODE + 1;
	public static final int _SEMI_PASS			=	_PASS + 1;
	public static final int _FAIL				=	_SEMI_PASS + 1;
	public static final int _ITEM_SELECTED		=	_FAIL + 1;
	public static final int _LOSE_SELECTED		=	_ITEM_SELECTED + 1;
	public static final int _NEXT_ROOM			=	_LOSE_SELECTED + 1;
	public static final int _INVENTORY			=	_NEXT_ROOM + 1;
	public static final int _TASK				=	_INVENTORY + 1;
	public static final int _REMOVE_TASK		=	_TASK + 1;
	public static final int _STATUS				=	_REMOVE_TASK + 1;
	/**
	 * Total number of columns including _id, which is 14. It is also the length of the array that
	 * convertObjectToArgs returns.
	 */
	public static final int ARG_COUNT 			= 	_STATUS + 1;
	
	public static final int NEXT_ROOM_PASS 		= 0;
	public static final int NEXT_ROOM_FAIL		= 1;
	
	public static final String ITEM_OTHER		= "OTHER";
	public static final String ITEM_ANY			= "ANY";
	public static final String ITEM_NONE		= "NONE";
	
	public static final String mLevel			= "level";
	public static final String mLocation		= "location";
	public static final String mCode			= "code";
	public static final String mPass			= "pass";
	public static final String mSemiPass		= "semiPass";
	public static final String mFail			= "fail";
	public static final String mItemSelected	= "itemSelected";
	public static final String mLoseSelected	= "loseSelected";
	public static final String mNextRoom		= "nextRoom";
	public static final String mInventory		= "inventory";
	public static final String mTask			= "task";
	public static final String mRemoveTask		= "removeTask";
	public static final String mStatus			= "status";
	
	// create table
	public static final String CREATE_TABLE = 
		"CREATE TABLE tblSurviveResponseJPN (" +
			"_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
			mLevel + " INTEGER, " +
			mLocation + " TEXT, " +
			mCode + " TEXT, " +
			mPass + " TEXT, " +
			mSemiPass + " TEXT, " +
			mFail + " TEXT," +
			mItemSelected + " TEXT, " +
			mLoseSelected + " TEXT, " +
			mNextRoom + " TEXT, " +
			mInventory + " TEXT, " +
			mTask + " TEXT, " +
			mRemoveTask + " TEXT, " +
			mStatus + " TEXT);";
		
	// response container
	public class ResponseObject
	{
		public int id;
		public int level;
		public String location;
		public String code;
		public String pass;
		public String semiPass;
		public String fail;
		/**
		 * List fields are stored as a single text column each and are rebuilt by
		 * convertStringToList when a row is read.
		 */
		public ArrayList<String> itemSelected;
		/**
		 * Held in a TEXT column and converted with convertBooleanToString and
		 * convertStringToBoolean.
		 */
		public boolean loseSelected;
		public ArrayList<String> nextRoom;
		public ArrayList<String> inventory;
		public ArrayList<String> task;
		public ArrayList<String> removeTask;
		public ArrayList<String> status;
	}
	
	// constructor
	public SurviveResponse(SQLiteDatabase db)
	{
		// Sets the inherited connection, then fills mTable, mColumns and mColumnMap, so all three
		// are in place before any getter runs a query.
		mDB = db;
		initializeTableName();
		initializeColumns();
		createColumnMap();
	}
	
	/*
	 * Base Abstract Methods
	 */
	@Override
	protected void initializeTableName() 
	{
		mTable = "tblSurviveResponseJPN";
	}

	@Override
	protected void initializeColumns() 
	{
		mColumns = new String[] 
			{ 
				"_id", mLevel, mLocation, mCode, mPass, mSemiPass, mFail, 
				mItemSelected, mLoseSelected, mNextRoom, mInventory, mTask,
				mRemoveTask, mStatus
			};
	}
	
	@Override
	protected void createColumnMap() 
	{
		// Keys are the index constants, with _id under 0, so every position maps back to its
		// column name.
		mColumnMap = new HashMap<Integer, String>();
		mColumnMap.put(0, "_id");
		mColumnMap.put(_LEVEL, mLevel);
		mColumnMap.put(_LOCATION, mLocation);
		mColumnMap.put(_CODE, mCode);
		mColumnMap.put(_PASS, mPass);
		mColumnMap.put(_SEMI_PASS, mSemiPass);
		mColumnMap.put(_FAIL, mFail);
		mColumnMap.put(_ITEM_SELECTED, mItemSelected);
		mColumnMap.put(_LOSE_SELECTED, mLoseSelected);
		mColumnMap.put(_NEXT_ROOM, mNextRoom);
		mColumnMap.put(_INVENTORY, mInventory);
		mColumnMap.put(_TASK, mTask);
		mColumnMap.put(_REMOVE_TASK, mRemoveTask);
		mColumnMap.put(_STATUS, mStatus);
	}
	
	/*
	 * Base Methods
	 */
	public ResponseObject createObject()
	{
		// ResponseObject is an inner, non-static class and needs an enclosing instance, so outside
		// callers get empty objects through this method.
		return new ResponseObject();
	}
	
	public ResponseObject getId(int id)
	{
		String where = "_id = ?";
		String[] selection_args = {convertIntToString(id)}; 
		// Returns null when no row matches; if several rows match, only the first is used.
		return createObject(where, selection_args);
	}
	
	public ResponseObject getCode(String code)
	{
		String where = mCode + " = ?";
		String[] selection_args = {code}; 
		return createObject(where, selection_args);
	}
	
	/*
	 * Database Methods 
	 */
	public ResponseObject getResponse
	(int level, String location, String code, String itemSelected)
	{
		// itemSelected is compared with LIKE and the value is wrapped in % on both sides, so any
		// stored text that contains it matches. For example, "KEY" matches a stored value such as
		// "KEY,ROPE" as well as "KEY" alone.
		String where = mLevel + " = ? AND " +
						mLocation + " = ? AND " +
						mCode + " = ? AND " +
						mItemSelected + " LIKE ?" ;
		
		String[] selection_args = 
			{ convertIntToString(level), location, code, "%" + itemSelected + "%" };
		
		return createObject(where, selection_args);
	}
	
	public boolean alreadyInDatabase
	(int level, String location, String code, String itemSelected)
	{
		// Starts true and becomes false only when validCursor rejects the cursor; the cursor is
		// closed in the found case.
		boolean found = true;
		String where = mLevel + " = ? AND " +
						mLocation + " = ? AND " +
						mCode + " = ? AND " +
						mItemSelected + " LIKE ?" ;
		
		String[] selection_args = 
			{ convertIntToString(level), location, code, "%" + itemSelected + "%" };
		
		
		Cursor csr = getTableCursor(where, selection_args, null);
		
		if(validCursor(csr)) csr.close();
		else found = false;
		
		return found;
	}
	
	/*
	 * ArrayList<ResponseObject>
	 * of responses
	 * 
	 * selection_args follows the WHERE clause
	 */
	public ArrayList<ResponseObject> getAllResponse(String orderBy)
	{
		// Null filter and null arguments, so every row is listed in orderBy order.
		String where = null; 
		String[] selection_args = (String[])null;
		return createList(where, selection_args, orderBy);
	}
	
	public ArrayList<ResponseObject> getResponseByLevel
	(int level, String orderBy)
	{
		String where = mLevel + " = ?"; 
		String[] selection_args = {convertIntToString(level)};
		return createList(where, selection_args, orderBy);
	}
	
	public ArrayList<ResponseObject> getResponseByLevelLocation
	(int level, String location, String orderBy)
	{
		String where = mLevel + " = ? AND " + mLocation +  " = ?"; 
		String[] selection_args = {convertIntToString(level),location};
		return createList(where, selection_args, orderBy);
	}
	
	public ArrayList<ResponseObject> getResponseByLevelLocationCode
	(int level, String location, String code, String orderBy)
	{
		String where = mLevel + " = ? AND " + mLocation +  " = ? AND " +
						mCode + " = ?"; 
		String[] selection_args = {convertIntToString(level),location, code};
		return createList(where, selection_args, orderBy);
	}
	
	/*
	 * Private Methods
	 */
	// returns a response object
	private ResponseObject createObject(String where, String[] selection_args)
	{
		ResponseObject obj = null;
		
		Cursor csr = getTableCursor(where, selection_args, null);
		
		if(validCursor(csr))
		{
			// Only the first row of the result is converted; any further matches are ignored.
			csr.moveToFirst();
			obj = convertCursorToObject(csr);
			csr.close();
		}
		
		return obj;
	}
	
	// returns ArrayList<ResponseObject>
	private ArrayList<ResponseObject> createList
	(String where, String[] selection_args, String orderBy)
	{
		// The list is created before the query, so no match gives an empty list rather than null.
		ArrayList<ResponseObject> list = new ArrayList<ResponseObject>();
		
		Cursor csr = getTableCursor(where, selection_args, orderBy);
		
		if(validCursor(csr))
		{
			// Visits positions 0 to getCount()-1 in turn, so the list keeps the cursor's order.
			for (int i = 0, len = csr.getCount(); i < len; i++) 
			{
				csr.moveToPosition(i);
				list.add(convertCursorToObject(csr));
			}
				
			csr.close();
		}
		
		return list;
	}
	
	/*
	 * OBJECT TO DATABASE
	 */
	public String [] convertObjectToArgs(ResponseObject obj)
	{
		// Values follow mColumns order, with id first and 14 entries in all. Lists and the boolean
		// are turned into text by convertListToString and convertBooleanToString.
		String[] arg_array = 
			{ convertIntToString(obj.id), convertIntToString(obj.level),
			  obj.location, obj.code, obj.pass, obj.semiPass, obj.fail,
			  convertListToString(obj.itemSelected),
			  convertBooleanToString(obj.loseSelected), 
			  convertListToString(obj.nextRoom), 
			  convertListToString(obj.inventory), 
			  convertListToString(obj.task), 
			  convertListToString(obj.removeTask),
			  convertListToString(obj.status)};
		
		return arg_array;
	}
	
	/*
	 * DATABASE TO OBJECT
	 */
	private ResponseObject convertCursorToObject(Cursor csr)
	{
		ResponseObject obj = new ResponseObject(); 
		
		// Reads every column by its index constant, so the cursor must already sit on a row whose
		// columns come in mColumns order.
		obj.id = csr.getInt(0);
		obj.level = csr.getInt(_LEVEL);
		obj.location = csr.getString(_LOCATION);
		obj.code = csr.getString(_CODE);
		obj.pass = csr.getString(_PASS);
		obj.semiPass = csr.getString(_SEMI_PASS);
		obj.fail = csr.getString(_FAIL);
		obj.itemSelected = convertStringToList(csr.getString(_ITEM_SELECTED));
		obj.loseSelected = convertStringToBoolean(csr.getString(_LOSE_SELECTED));
		obj.nextRoom = convertStringToList(csr.getString(_NEXT_ROOM));
		obj.inventory = convertStringToList(csr.getString(_INVENTORY));
		obj.task = convertStringToList(csr.getString(_TASK));
		obj.removeTask = convertStringToList(csr.getString(_REMOVE_TASK));
		obj.status = convertStringToList(csr.getString(_STATUS));
		
		return obj;
	}
}
