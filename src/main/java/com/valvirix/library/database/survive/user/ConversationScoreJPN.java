/*
 * Reads rows of tblConversationScoreJPN, where each row pairs a user and a conversation key with
 * an integer score. Queries use ? placeholders through the inherited getTableCursor.
 * convertCursorToObject maps each cursor row by fixed position into a ConversationScoreJPNObject.
 * getConversation and getId return a single object or null, and getConversationByUser returns
 * every row for one user through createList.
 */
package com.valvirix.library.database.survive.user;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.database._BaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class ConversationScoreJPN extends _BaseDatabase {
	public static final String CREATE_TABLE =
			"CREATE TABLE tblConversationScoreJPN (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
			"user TEXT, " +
			"conversation TEXT, " +
			"score INTEGER);";
	
	public static final String mUser = "user";
	public static final String mConversation = "conversation";
	public static final String mScore = "score";
	
	/**
	 * These positions match the order in mColumns, with _id at 0. ARG_COUNT is 4, the number of
	 * strings convertObjectToArgs produces.
	 */
	public static final int _USER = 1;
	public static final int _CONVERSATION = 2;
	public static final int _SCORE = 3;
	public static final int ARG_COUNT = 4;
	
	public ConversationScoreJPN (SQLiteDatabase db) {
		mDB = db;
		
		initializeTableName ();
		initializeColumns ();
		createColumnMap ();
	};
	
	@Override
	protected void initializeTableName() {
		mTable = "tblConversationScoreJPN";
	}

	@Override
	protected void initializeColumns() {
		mColumns = new String [] { "_id", mUser, mConversation, mScore };
	}

	@Override
	protected void createColumnMap() {
		mColumnMap = new HashMap <Integer, String>();
		
		mColumnMap.put (0, "_id");
		mColumnMap.put (_USER, mUser);
		mColumnMap.put (_CONVERSATION, mConversation);
		mColumnMap.put (_SCORE, mScore);
	}
	
	public class ConversationScoreJPNObject {
		public int id;
		public String user;
		public String conversation;
		public int score;
	}
	
	public ConversationScoreJPNObject createObject () {
		return new ConversationScoreJPNObject ();
	}
	
	public ConversationScoreJPNObject getId (int id) {
		String where = "_id = ?";
		String [] selection_args = { convertIntToString (id) };
		
		return createObject (where, selection_args);
	}
	
	/**
	 * The user and conversation pair is the lookup key. If several rows share it, only the first
	 * returned by the cursor is used.
	 */
	public ConversationScoreJPNObject getConversation (String user, String conversation) {
		String where = mUser + " = ? AND " + mConversation + " = ?";
		String [] selection_args = { user, conversation };
	
		return createObject (where, selection_args);
	}
	
	/**
	 * Uses the same condition as getConversation, so a true here means getConversation will find a
	 * row.
	 */
	public boolean alreadyInDatabase (String user, String conversation) {
		String where = mUser + " = ? AND " + mConversation + " = ?";
		String [] selection_args = { user, conversation };
		
		Cursor csr = getTableCursor (where, selection_args, null);
		if (validCursor (csr)) {
			csr.close ();
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * orderBy is passed straight through as the ORDER BY text; null leaves the row order
	 * unspecified. Returns an empty list when the user has no rows.
	 */
	public ArrayList <ConversationScoreJPNObject> getConversationByUser (String user, String orderBy) {
		String where = mUser + " = ?";
		String [] selection_args = { user };
		
		return createList (where, selection_args, orderBy);
	}
	
	/**
	 * Reads only the first row and returns null when validCursor rejects the cursor, so callers
	 * must check for null.
	 */
	private ConversationScoreJPNObject createObject (String where, String [] selection_args) {
		Cursor csr = getTableCursor (where, selection_args, null);
		ConversationScoreJPNObject obj = null;
		
		if (validCursor (csr)) {
			csr.moveToFirst ();
			obj = convertCursorToObject (csr);
			csr.close ();
		}
		
		return obj;
	}
	
	/**
	 * Moves to each position from 0 to count-1 and converts that row. The cursor is closed after
	 * the loop.
	 */
	private ArrayList <ConversationScoreJPNObject> createList (String where, String [] selection_args, String orderBy) {
		Cursor csr = getTableCursor (where, selection_args, orderBy);
		ArrayList <ConversationScoreJPNObject> list = new ArrayList <ConversationScoreJPNObject> ();
		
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
	
	public String [] convertObjectToArgs (ConversationScoreJPNObject obj) {
		String [] arg_array = new String [] {
				convertIntToString (obj.id),
				obj.user,
				obj.conversation,
				convertIntToString (obj.score)
		};
		
		return arg_array;
	}

	/**
	 * Reads by column index rather than by name, so the query must return columns in the mColumns
	 * order for these positions to line up.
	 */
	private ConversationScoreJPNObject convertCursorToObject (Cursor csr) {
		ConversationScoreJPNObject obj = new ConversationScoreJPNObject ();
		
		obj.id = csr.getInt (0);
		obj.user = csr.getString (_USER);
		obj.conversation = csr.getString (_CONVERSATION);
		obj.score = csr.getInt (_SCORE);

		return obj;
	}

}
