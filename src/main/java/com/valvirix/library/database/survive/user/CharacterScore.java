/*
 * Reads rows of tblCharacterScore, where each row links a user to a character code, a status
 * string and an integer score. The constructor binds the database and fills in the table name, the
 * column list and the index map. Lookups build a WHERE clause with ? placeholders and pass it to
 * the inherited getTableCursor. convertCursorToObject then turns each row into a
 * CharacterScoreObject, and convertObjectToArgs turns an object back into strings in column order.
 */
package com.valvirix.library.database.survive.user;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.database._BaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class CharacterScore extends _BaseDatabase {
	/**
	 * Status labels are plain strings. The status column is TEXT and is read back unchanged, so a
	 * stored value equals one of these only if it was written with exactly the same text.
	 */
	public static final String STATUS_HATE 			= "hate";
	public static final String STATUS_DISLIKE 		= "dislike";
	public static final String STATUS_STRANGER 		= "stranger";
	public static final String STATUS_ACKWARD 		= "ackward";
	public static final String STATUS_ACQUAINTANCE 	= "acquaintance";
	public static final String STATUS_DISTANT_FRIEND= "distant friend";
	public static final String STATUS_CLOSE_FRIEND 	= "close friend";
	public static final String STATUS_FRIEND 		= "friend";
	public static final String STATUS_BEST_FRIEND 	= "best friend";
	public static final String STATUS_BFF 			= "bff";
	public static final String STATUS_BLOOD_BROTHER = "blood brother";
	public static final String STATUS_AVOID 		= "avoid";
	public static final String STATUS_ANIMOSITY 	= "animosity";
	public static final String STATUS_FUED 			= "fued";
	public static final String STATUS_BLOOD_FUED 	= "blood fued";
	
	public static final String CREATE_TABLE =
			"CREATE TABLE tblCharacterScore (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
			"user TEXT, " +
			"characterCode TEXT, " +
			"status TEXT, " +
			"score INTEGER);";
	
	public static final String mUser = "user";
	public static final String mCharacterCode = "characterCode";
	public static final String mStatus = "status";
	public static final String mScore = "score";
	
	/**
	 * Column positions, one for each entry in mColumns, with _id at 0. They key mColumnMap and
	 * index the cursor in convertCursorToObject, so reordering mColumns without changing these
	 * would misread every row. ARG_COUNT is the full column count, 5, which is also the length of
	 * the array convertObjectToArgs returns.
	 */
	public static final int _USER = 1;
	public static final int _CHARACTER_CODE = 2;
	public static final int _STATUS = 3;
	public static final int _SCORE = 4;
	public static final int ARG_COUNT = 5;
	
	public CharacterScore (SQLiteDatabase db) {
		mDB = db;
		
		initializeTableName ();
		initializeColumns ();
		createColumnMap ();
	};
	
	@Override
	protected void initializeTableName() {
		mTable = "tblCharacterScore";
	}

	@Override
	protected void initializeColumns() {
		mColumns = new String [] { "_id", mUser, mCharacterCode, mStatus, mScore };
	}

	@Override
	protected void createColumnMap() {
		mColumnMap = new HashMap <Integer, String>();
		
		mColumnMap.put (0, "_id");
		mColumnMap.put (_USER, mUser);
		mColumnMap.put (_CHARACTER_CODE, mCharacterCode);
		mColumnMap.put (_STATUS, mStatus);
		mColumnMap.put (_SCORE, mScore);
	}
	
	public class CharacterScoreObject {
		public int id;
		public String user;
		public String characterCode;
		public String status;
		public int score;
	}
	
	/**
	 * CharacterScoreObject is a non-static inner class, so each instance needs an enclosing
	 * CharacterScore. This factory gives callers an empty object without that syntax.
	 */
	public CharacterScoreObject createObject () {
		return new CharacterScoreObject ();
	}
	
	public CharacterScoreObject getId (int id) {
		String where = "_id = ?";
		String [] selection_args = { convertIntToString (id) };
		
		return createObject (where, selection_args);
	}
	
	/**
	 * Matches on user and characterCode together, with both values bound as arguments rather than
	 * spliced into the SQL. Returns null when no row matches.
	 */
	public CharacterScoreObject getCharacter (String user, String characterCode) {
		String where = mUser + " = ? AND " + mCharacterCode + " = ?";
		String [] selection_args = { user, characterCode };
	
		return createObject (where, selection_args);
	}
	
	public boolean alreadyInDatabase (String user, String characterCode) {
		String where = mUser + " = ? AND " + mCharacterCode + " = ?";
		String [] selection_args = { user, characterCode };
		
		Cursor csr = getTableCursor (where, selection_args, null);
		if (validCursor (csr)) {
			csr.close ();
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Shared by the single-row lookups and reads only the first row. If two rows share the same
	 * user and character code, one is returned, and which one is not fixed because no order is
	 * given. Returns null when validCursor rejects the cursor.
	 */
	private CharacterScoreObject createObject (String where, String [] selection_args) {
		Cursor csr = getTableCursor (where, selection_args, null);
		CharacterScoreObject obj = null;
		
		if (validCursor (csr)) {
			csr.moveToFirst ();
			obj = convertCursorToObject (csr);
			csr.close ();
		}
		
		return obj;
	}
	
	/**
	 * Converts rows at positions 0 through count-1. A query that matches nothing gives an empty
	 * list, not null.
	 */
	private ArrayList <CharacterScoreObject> createList (String where, String [] selection_args, String orderBy) {
		Cursor csr = getTableCursor (where, selection_args, orderBy);
		ArrayList <CharacterScoreObject> list = new ArrayList <CharacterScoreObject> ();
		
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
	 * Element order mirrors mColumns, and the int fields id and score are turned into strings.
	 */
	public String [] convertObjectToArgs (CharacterScoreObject obj) {
		String [] arg_array = new String [] {
				convertIntToString (obj.id),
				obj.user,
				obj.characterCode,
				obj.status,
				convertIntToString (obj.score)
		};
		
		return arg_array;
	}

	private CharacterScoreObject convertCursorToObject (Cursor csr) {
		CharacterScoreObject obj = new CharacterScoreObject ();
		
		obj.id = csr.getInt (0);
		obj.user = csr.getString (_USER);
		obj.characterCode = csr.getString (_CHARACTER_CODE);
		obj.status = csr.getString (_STATUS);
		obj.score = csr.getInt (_SCORE);

		return obj;
	}
}
