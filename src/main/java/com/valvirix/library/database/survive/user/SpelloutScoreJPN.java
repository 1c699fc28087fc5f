/*
 * Reads rows of tblSpellloutScoreJPN, where each row ties a user to a kanji string, its yomi
 * reading and an integer score. The user, kanji and yomi triple is the lookup key for the
 * single-row methods. getAllSpellout and getSpelloutByUser return whole lists through createList.
 * All queries go through the inherited getTableCursor with bound ? arguments, and
 * convertCursorToObject maps each row by position.
 */
package com.valvirix.library.database.survive.user;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.database._BaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class SpelloutScoreJPN extends _BaseDatabase {
	/**
	 * The table name in this statement must match the one set in initializeTableName character for
	 * character, or queries will target a table that was never created.
	 */
	public static final String CREATE_TABLE =
			"CREATE TABLE tblSpellloutScoreJPN (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
			"user TEXT, " +
			"kanji TEXT, " +
			"yomi TEXT, " +
			"score INTEGER);";
	
	public static final String mUser = "user";
	public static final String mKanji = "kanji";
	public static final String mYomi = "yomi";
	public static final String mScore = "score";
	
	/**
	 * Indexes into mColumns, with _id at 0. ARG_COUNT equals that column count, 5.
	 */
	public static final int _USER = 1;
	public static final int _KANJI = 2;
	public static final int _YOMI = 3;
	public static final int _SCORE = 4;
	public static final int ARG_COUNT = 5;
	
	public SpelloutScoreJPN (SQLiteDatabase db) {
		mDB = db;
		
		initializeTableName ();
		initializeColumns ();
		createColumnMap ();
	};
	
	@Override
	protected void initializeTableName() {
		mTable = "tblSpellloutScoreJPN";
	}

	@Override
	protected void initializeColumns() {
		mColumns = new String [] { "_id", mUser, mKanji, mYomi, mScore } ;
	}

	@Override
	protected void createColumnMap() {
		mColumnMap = new HashMap <Integer, String>();
		
		mColumnMap.put (0, "_id");
		mColumnMap.put (_USER, mUser);
		mColumnMap.put (_KANJI, mKanji);
		mColumnMap.put (_YOMI, mYomi);
		mColumnMap.put (_SCORE, mScore);
	}
	
	public class SpelloutJPNObject {
		public int id;
		public String user;
		public String kanji;
		public String yomi;
		public int score;
	}
	
	public SpelloutJPNObject createObject () {
		return new SpelloutJPNObject ();
	}
	
	public SpelloutJPNObject getId (int id) {
		String where = "_id = ?";
		String [] selection_args = { convertIntToString (id) };
		
		return createObject (where, selection_args);
	}
	
	/**
	 * All three of user, kanji and yomi must match. The same kanji with a different yomi is a
	 * separate row.
	 */
	public SpelloutJPNObject getSpellout (String user, String kanji, String yomi) {
		String where = mUser + " = ? AND " + mKanji + " = ? AND " + mYomi + " = ?";
		String [] selection_args = { user, kanji, yomi };
	
		return createObject (where, selection_args);
	}
	
	/**
	 * Uses the same three-part condition as getSpellout, so the two methods agree on whether a row
	 * exists.
	 */
	public boolean alreadyInDatabase (String user, String kanji, String yomi) {
		String where = mUser + " = ? AND " + mKanji + " = ? AND " + mYomi + " = ?";
		String [] selection_args = { user, kanji, yomi };
		
		Cursor csr = getTableCursor (where, selection_args, null);
		if (validCursor (csr)) {
			csr.close ();
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * A null where and null arguments put no filter on the query, so every user's rows are
	 * returned in the given order.
	 */
	public ArrayList <SpelloutJPNObject> getAllSpellout (String orderBy) {
		String where = null;
		String [] selection_args = null;
		
		return createList (where, selection_args, orderBy);
	}
	
	/**
	 * Filters on user only, so the result covers every kanji and yomi pair recorded for that user.
	 */
	public ArrayList <SpelloutJPNObject> getSpelloutByUser (String user, String orderBy) {
		String where = mUser + " = ?";
		String [] selection_args = { user };
		
		return createList (where, selection_args, orderBy);
	}
	
	/**
	 * Only the first matching row is converted. The result is null when validCursor rejects the
	 * cursor.
	 */
	private SpelloutJPNObject createObject (String where, String [] selection_args) {
		Cursor csr = getTableCursor (where, selection_args, null);
		SpelloutJPNObject obj = null;
		
		if (validCursor (csr)) {
			csr.moveToFirst ();
			obj = convertCursorToObject (csr);
			csr.close ();
		}
		
		return obj;
	}
	
	/**
	 * Walks positions 0 to count-1. A query with no rows yields an empty list rather than null.
	 */
	private ArrayList <SpelloutJPNObject> createList (String where, String [] selection_args, String orderBy) {
		Cursor csr = getTableCursor (where, selection_args, orderBy);
		ArrayList <SpelloutJPNObject> list = new ArrayList <SpelloutJPNObject> ();
		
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
	 * Order follows mColumns: id, user, kanji, yomi, then score. The two int fields are turned
	 * into strings.
	 */
	public String [] convertObjectToArgs (SpelloutJPNObject obj) {
		String [] arg_array = new String [] {
				convertIntToString (obj.id),
				obj.user,
				obj.kanji,
				obj.yomi,
				convertIntToString (obj.score)
		};
		
		return arg_array;
	}

	private SpelloutJPNObject convertCursorToObject (Cursor csr) {
		SpelloutJPNObject obj = new SpelloutJPNObject ();
		
		obj.id = csr.getInt (0);
		obj.user = csr.getString (_USER);
		obj.kanji = csr.getString (_KANJI);
		obj.yomi = csr.getString (_YOMI);
		obj.score = csr.getInt (_SCORE);

		return obj;
	}

}
