/*
 * Reads rows of the tblSurviveRoom table into RoomObject instances and turns objects back into
 * argument arrays, using the query helpers of _BaseDatabase. The constructor sets the table name,
 * the column list and the index map. Lookups by id or code return one object through createObject,
 * while filters by level, location or name return lists through createList. Both convert each row
 * with convertCursorToObject, where direction, action and reaction become lists and statusCheck
 * becomes a boolean.
 */
package com.valvirix.library.database.survive.room;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.database._BaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class SurviveRoom extends _BaseDatabase
{	
	/**
	 * Position of each column in a row after _id at 0: level is 1, and the rest run up to
	 * statusCheck at 9, matching the order of mColumns and CREATE_TABLE.
	 */
	public static final int _LEVEL 				= 	1;
	public static final int _LOCATION			=	_LEVEL + 1;
	public static final int _NAME				=	_LOCATION + 1;
	public static final int _CODE				=	_NAME + 1;
	public static final int _DESCRIPTION		=	_CODE + 1;
	public static final int _DIRECTION			=	_DESCRIPTION + 1;
	public static final int _ACTION				=	_DIRECTION + 1;
	public static final int _REACTION			=	_ACTION + 1;
	public static final int _STATUS_CHECK		=	_REACTION + 1;
	/**
	 * Ten columns including _id, which is also the length of the array from convertObjectToArgs.
	 */
	public static final int ARG_COUNT 			= 	_STATUS_CHECK + 1;
	
	public static final int NORTH 				= 0;
	public static final int SOUTH				= 1;
	public static final int EAST				= 2;
	public static final int WEST				= 3;
	public static final String STATUS_NONE		= "NONE";
	
	public static final String mLevel			= "level";
	public static final String mLocation		= "location";
	public static final String mName			= "name";
	public static final String mCode			= "code";
	public static final String mDescription		= "description";
	public static final String mDirection		= "direction";
	public static final String mAction			= "action";
	public static final String mReaction		= "reaction";
	public static final String mStatusCheck		= "statusCheck";
	
	// create table
	public static final String CREATE_TABLE = 
		"CREATE TABLE tblSurviveRoom (" +
			"_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
			mLevel + " INTEGER, " +
			mLocation + " TEXT, " +
			mName + " TEXT, " +
			mCode + " TEXT, " +
			mDescription + " TEXT, " +
			mDirection + " TEXT, " +
			mAction + " TEXT, " +
			mReaction + " TEXT, " +
			mStatusCheck + " TEXT);";
		
	// room container
	public class RoomObject
	{
		public int id;
		public int level;
		public String location;
		public String name;
		public String code;
		public String description;
		/**
		 * Stored as text and rebuilt into a list by convertStringToList on read; the same holds
		 * for action and reaction.
		 */
		public ArrayList<String> direction;
		public ArrayList<String> action;
		public ArrayList<String> reaction;
		public boolean statusCheck;
	}
	
	// constructor
	public SurviveRoom(SQLiteDatabase db)
	{
		// Fills mTable, mColumns and mColumnMap right after setting the connection, so they are
		// ready before any query runs.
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
		mTable = "tblSurviveRoom";
	}

	@Override
	protected void initializeColumns() 
	{
		mColumns = new String[] 
			{ "_id", mLevel, mLocation, mName, mCode, mDescription, 
			  mDirection, mAction, mReaction, mStatusCheck};
	}
	
	@Override
	protected void createColumnMap() 
	{
		mColumnMap = new HashMap<Integer, String>();
		mColumnMap.put(0, "_id");
		mColumnMap.put(_LEVEL, mLevel);
		mColumnMap.put(_LOCATION, mLocation);
		mColumnMap.put(_NAME, mName);
		mColumnMap.put(_CODE, mCode);
		mColumnMap.put(_DESCRIPTION, mDescription);
		mColumnMap.put(_DIRECTION, mDirection);
		mColumnMap.put(_ACTION, mAction);
		mColumnMap.put(_REACTION, mReaction);
		mColumnMap.put(_STATUS_CHECK, mStatusCheck);
	}
	
	/*
	 * Base Methods
	 */
	public RoomObject createObject()
	{
		// RoomObject is an inner class, so outside callers get new instances through this method.
		return new RoomObject();
	}
	
	public RoomObject getId(int id)
	{
		String where = "_id = ?";
		String[] selection_args = {convertIntToString(id)}; 
		return createObject(where, selection_args);
	}
	
	public RoomObject getRoom(String code)
	{
		// Uses the literal column name, which equals mCode. Returns null if no row matches, and
		// only the first row if several do.
		String where = "code = ?";
		String[] selection_args = {code}; 
		return createObject(where, selection_args);
	}
	
	public boolean alreadyInDatabase(String code)
	{
		// Stays true unless validCursor rejects the cursor; the cursor is closed only in the found
		// case.
		boolean found = true;
		
		String where = "code = ?";
		String[] selection_args = {code}; 
		Cursor csr = getTableCursor(where, selection_args, null);
		
		if(validCursor(csr)) csr.close();
		else found = false;
		
		return found;
	}
	
	/*
	 * ArrayList<RoomObject>
	 * of rooms
	 * 
	 * selection_args follows the WHERE clause
	 */
	public ArrayList<RoomObject> getAllRooms(String orderBy)
	{
		String where = null; 
		// Null filter and null arguments list every room in orderBy order.
		String[] selection_args = (String[])null;
		return createList(where, selection_args, orderBy);
	}
	
	public ArrayList<RoomObject> getRoomsByLevel(int level, String orderBy)
	{
		String where = mLevel + " = ?"; 
		String[] selection_args = {convertIntToString(level)}; 
		return createList(where, selection_args, orderBy);
	}
	
	public ArrayList<RoomObject> getRoomsByLocation(String location, String orderBy)
	{
		String where = mLocation + " = ?"; 
		String[] selection_args = {location}; 
		return createList(where, selection_args, orderBy);
	}
	
	public ArrayList<RoomObject> getRoomsByLevelLocation
	(int level, String location, String orderBy)
	{
		String where = mLevel + " = ? AND " + mLocation + " = ?"; 
		String[] selection_args = 
			{ convertIntToString(level), location }; 
		
		return createList(where, selection_args, orderBy);
	}
	
	public ArrayList<RoomObject> getRoomsByName(String name, String orderBy)
	{
		String where = mName + " = ?"; 
		String[] selection_args = { name }; 
		
		return createList(where, selection_args, orderBy);
	}
	
	/*
	 * Private Methods
	 */
	// returns a room object
	private RoomObject createObject(String where, String[] selection_args)
	{
		RoomObject obj = null;
		
		Cursor csr = getTableCursor(where, selection_args, null);
		
		if(validCursor(csr))
		{
			// Only the first matching row is kept.
			csr.moveToFirst();
			obj = convertCursorToObject(csr);
			csr.close();
		}
		
		return obj;
	}
	
	// returns ArrayList<RoomObject>
	private ArrayList<RoomObject> createList
	(String where, String[] selection_args, String orderBy)
	{
		// An empty list, not null, comes back when nothing matches.
		ArrayList<RoomObject> list = new ArrayList<RoomObject>();
		
		Cursor csr = getTableCursor(where, selection_args, orderBy);
		
		if(validCursor(csr))
		{
			// Walks positions 0 to getCount()-1 in turn, so the list keeps the query's order.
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
	public String [] convertObjectToArgs(RoomObject obj)
	{
		// Values follow mColumns order with id first; the three lists and statusCheck are turned
		// into text for storage.
		String[] arg_array = 
			{ convertIntToString(obj.id), convertIntToString(obj.level),
				obj.location, obj.name, obj.code, obj.description,
				convertListToString(obj.direction), 
				convertListToString(obj.action),
				convertListToString(obj.reaction), 
				convertBooleanToString(obj.statusCheck) };
		
		return arg_array;
	}
	
	/*
	 * DATABASE TO OBJECT
	 */
	private RoomObject convertCursorToObject(Cursor csr)
	{
		RoomObject obj = new RoomObject(); 
		
		// Columns are read by index constant, so the cursor must be on a row whose columns come in
		// mColumns order.
		obj.id = csr.getInt(0);
		obj.level = csr.getInt(_LEVEL);
		obj.location = csr.getString(_LOCATION);
		obj.name = csr.getString(_NAME);
		obj.code = csr.getString(_CODE);
		obj.description = csr.getString(_DESCRIPTION);
		obj.direction =convertStringToList(csr.getString(_DIRECTION));
		obj.action =convertStringToList(csr.getString(_ACTION));
		obj.reaction =convertStringToList(csr.getString(_REACTION));
		obj.statusCheck =convertStringToBoolean(csr.getString(_STATUS_CHECK));
		
		return obj;
	}
}
