/*
 * Reads rows of tblSurviveLocation, which records a user's level, location and room code. The user
 * is the only lookup key, so getUser and alreadyInDatabase treat the table as holding one location
 * per user. Queries pass a WHERE clause with ? arguments to the inherited getTableCursor, and
 * convertCursorToObject maps each row by position into a LocationObject.
 */
package com.valvirix.library.database.survive.user;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.database._BaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class SurviveLocation extends _BaseDatabase {
	public static final String CREATE_TABLE =
			"CREATE TABLE tblSurviveLocation (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
			"user TEXT, " +
			"level INTEGER, " +
			"location TEXT, " +
			"roomCode TEXT);";
	
	public static final String mUser = "user";
	public static final String mLevel = "level";
	public static final String mLocation = "location";
	public static final String mRoomCode = "roomCode";
	
	/**
	 * Positions in mColumns, with _id at 0. Unlike the score tables, column 2 is an INTEGER level,
	 * so it is read with getInt. ARG_COUNT is 5.
	 */
	public static final int _USER = 1;
	public static final int _LEVEL = 2;
	public static final int _LOCATION = 3;
	public static final int _ROOM_CODE = 4;
	public static final int ARG_COUNT = 5;
	
	
	public SurviveLocation (SQLiteDatabase db) {
		mDB = db;
		
		initializeTableName ();
		initializeColumns ();
		createColumnMap ();
	};
	
	@Override
	protected void initializeTableName() {
		mTable = "tblSurviveLocation";
	}

	@Override
	protected void initializeColumns() {
		mColumns = new String [] { "_id", mUser, mLevel, mLocation, mRoomCode };
	}

	@Override
	protected void createColumnMap() {
		mColumnMap = new HashMap <Integer, String>();
		
		mColumnMap.put (0, "_id");
		mColumnMap.put (_USER, mUser);
		mColumnMap.put (_LEVEL, mLevel);
		mColumnMap.put (_LOCATION, mLocation);
		mColumnMap.put (_ROOM_CODE, mRoomCode);
	}
	
	public class LocationObject {
		public int id;
		public String user;
		public int level;
		public String location;
		public String roomCode;
	}
	
	public LocationObject createObject () {
		return new LocationObject ();
	}
	
	public LocationObject getId (int id) {
		String where = "_id = ?";
		String [] selection_args = { convertIntToString (id) };
		
		return createObject (where, selection_args);
	}
	
	/**
	 * Returns the first row whose user matches, or null when there is none. Extra rows for the
	 * same user are never reached.
	 */
	public LocationObject getUser (String user) {
		String where = mUser + " = ?";
		String [] selection_args = { user };
	
		return createObject (where, selection_args);
	}
	
	/**
	 * True exactly when getUser would return a row, since both use the same condition.
	 */
	public boolean alreadyInDatabase (String user) {
		String where = mUser + " = ?";
		String [] selection_args = { user };
		
		Cursor csr = getTableCursor (where, selection_args, null);
		if (validCursor (csr)) {
			csr.close ();
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Reads only the first row. The cursor is closed after conversion, and null is returned when
	 * validCursor rejects it.
	 */
	private LocationObject createObject (String where, String [] selection_args) {
		Cursor csr = getTableCursor (where, selection_args, null);
		LocationObject obj = null;
		
		if (validCursor (csr)) {
			csr.moveToFirst ();
			obj = convertCursorToObject (csr);
			csr.close ();
		}
		
		return obj;
	}
	
	/**
	 * Converts every row from position 0 to count-1, giving an empty list when nothing matches.
	 */
	private ArrayList <LocationObject> createList (String where, String [] selection_args, String orderBy) {
		Cursor csr = getTableCursor (where, selection_args, orderBy);
		ArrayList <LocationObject> list = new ArrayList <LocationObject> ();
		
		if (validCursor (csr)) {
			int count = csr.getCount ();
			
			for (int i = 0; i < count; i++) {
				csr.moveToPosition (i);
				list.add (convertCursorToObject (csr));
			}
			
			csr.close ();
		}
		
		return list;
	}
	
	/**
	 * Order follows mColumns. Both id and level are turned into strings, while location and
	 * roomCode are passed through as they are.
	 */
	public String [] convertObjectToArgs (LocationObject obj) {
		String [] arg_array = new String [] {
				convertIntToString (obj.id),
				obj.user,
				convertIntToString (obj.level),
				obj.location,
				obj.roomCode
		};
		
		return arg_array;
	}

	private LocationObject convertCursorToObject (Cursor csr) {
		LocationObject obj = new LocationObject ();
		
		obj.id = csr.getInt (0);
		obj.user = csr.getString (_USER);
		obj.level = csr.getInt (_LEVEL);
		obj.location = csr.getString (_LOCATION);
		obj.roomCode = csr.getString (_ROOM_CODE);

		return obj;
	}
}
