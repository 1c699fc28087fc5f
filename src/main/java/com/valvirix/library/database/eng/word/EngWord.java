/*
 * Maps rows of the tblEngWord SQLite table to EnglishWordObject instances and back to argument
 * arrays. The constructor sets the inherited database, table name, column list and index-to-name
 * map. Each query method builds a parameterized where clause, scoped to one user except getId. It
 * then hands the clause to createObject, which reads the first row, or createList, which reads
 * every row in the given order. Definition, synonym and antonym lists are stored as single text
 * columns and converted with base-class helpers in both directions.
 */
package com.valvirix.library.database.eng.word;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.database._BaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class EngWord extends _BaseDatabase {
	/**
	 * Matches the seven columns including _id; convertObjectToArgs fills slots 0 to 6 in mColumns
	 * order.
	 */
	public static final int ARG_COUNT = 7;
	/**
	 * These indices equal the positions in mColumns and the fixed cursor positions read by
	 * convertCursorToObject; index 0 is _id.
	 */
	public final static int _USER = 1;
	public final static int _ENG_WORD = 2;
	public final static int _WORD_TYPE = 3;
	public final static int _DEFINITION = 4;
	public final static int _SYNONYM = 5;
	public final static int _ANTONYM = 6;

	public final static String mUser = "user";
	public final static String mEngWord = "engWord";
	public final static String mWordType = "wordType";
	public final static String mDefinition = "definition";
	public final static String mSynonym = "synonym";
	public final static String mAntonym = "antonym";
	
	/**
	 * The definition, synonym and antonym columns hold text made by convertListToString and read
	 * back with convertStringToList.
	 */
	public final static String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS tblEngWord(_id INTEGER PRIMARY KEY AUTOINCREMENT, user TEXT, engWord TEXT, wordType TEXT, definition TEXT, synonym TEXT, antonym TEXT);";
	public final static String ORDERBY_WORD_ASC = mEngWord + " ASC";
	public final static String ORDERBY_WORD_DESC = mEngWord + " DESC";
	
	/**
	 * Sets the database and the three inherited table descriptions before any query can run on
	 * this instance.
	 */
	public EngWord(SQLiteDatabase db) {
		mDB = db;
		initializeTableName();
		initializeColumns();
		createColumnMap();
	}

	@Override
	protected void initializeTableName() {
		mTable = "tblEngWord";
	}

	@Override
	protected void initializeColumns() {
		mColumns = new String[] { "_id", mUser, mEngWord, mWordType, mDefinition, mSynonym, mAntonym };
	}

	@Override
	protected void createColumnMap() {
		mColumnMap = new HashMap<Integer, String>();
		mColumnMap.put(0, "_id");
		mColumnMap.put(_USER, mUser);
		mColumnMap.put(_ENG_WORD, mEngWord);
		mColumnMap.put(_WORD_TYPE, mWordType);
		mColumnMap.put(_DEFINITION, mDefinition);
		mColumnMap.put(_SYNONYM, mSynonym);
		mColumnMap.put(_ANTONYM, mAntonym);
	}
	
	/**
	 * Returns an unsaved object with default fields: id 0 and null strings and lists.
	 */
	public EnglishWordObject createObject() {
		return new EnglishWordObject();
	}

	/**
	 * Returns null when no row passes validCursor; otherwise it returns the first matching row.
	 */
	public EnglishWordObject getId(final int id) {
		String where = "_id = ?";
		String[] selection_args = { String.valueOf(id) };
		return createObject(where, selection_args);
	}

	/**
	 * Uses = on all three columns, which in SQLite compares TEXT case-sensitively by default, and
	 * returns only the first row if several match.
	 */
	public EnglishWordObject getWord(String user, String word, String type) {
		String where = mUser + " = ? AND " + mEngWord + " = ? AND " + mWordType + " = ?";
		String[] selection_args = { user, word, type };
		return createObject(where, selection_args);
	}
	
	/**
	 * Reports existence only; the cursor is read for no data and is closed inside the valid
	 * branch.
	 */
	public boolean alreadyInDatabase(final String user, final String word, final String type) {
		boolean exists = false;
		String where = mUser + " = ? AND " + mEngWord + " = ? AND " + mWordType + " = ?";
		String[] selection_args = { user, word, type };
		
		Cursor csr = getTableCursor(where, selection_args, null);
		
		if (validCursor(csr)) {
			exists = true;
			csr.close();
		}
		
		return exists;
	}

	public ArrayList<EnglishWordObject> getAllWords(String user, String orderBy) {
		String where = mUser + " = ?";
		String[] selection_args = { user };
		return createList(where, selection_args, orderBy);
	}
	
	/**
	 * letter + "%" makes a prefix match, e.g. "ab" finds "abandon". A % or _ inside letter also
	 * acts as a wildcard.
	 */
	public ArrayList<EnglishWordObject> getWordByLetter(String user, String letter, String orderBy) {
		String where = mUser + " = ? AND " + mEngWord + " LIKE ?";
		String[] selection_args = { user, letter + "%" };
		return createList(where, selection_args, orderBy);
	}

	public ArrayList<EnglishWordObject> getWordByLetter(String user, String letter, String wordType, String orderBy) {
		String where = mUser + " = ? AND " + mEngWord + " LIKE ? AND " + mWordType + " = ?";
		String[] selection_args = { user, letter + "%", wordType };
		return createList(where, selection_args, orderBy);
	}
	
	public ArrayList<EnglishWordObject> getWordByType(String user, String wordType, String orderBy) {
		String where = mUser + " = ? AND " + mWordType + " = ?";
		String[] selection_args = { user, wordType };
		return createList(where, selection_args, orderBy);
	}
	
	/**
	 * Wrapping def in % matches it anywhere in the stored definition text, not only as a whole
	 * entry.
	 */
	public ArrayList<EnglishWordObject> getWordHasDefinition(String user, String def, String orderBy) {
		String where = mUser + " = ? AND " + mDefinition + " LIKE ?";
		String[] selection_args = { user, "%" + def + "%" };
		return createList(where, selection_args, orderBy);
	}
	
	public ArrayList<EnglishWordObject> getWordHasSynonym(String user, String synonym, String orderBy) {
		String where = mUser + " = ? AND " + mSynonym + " LIKE ?";
		String[] selection_args = { user, "%" + synonym + "%" };
		return createList(where, selection_args, orderBy);
	}	
	
	public ArrayList<EnglishWordObject> getWordHasAntonym(String user, String antonym, String orderBy) {
		String where = mUser + " = ? AND " + mAntonym + " LIKE ?";
		String[] selection_args = { user, "%" + antonym + "%" };
		return createList(where, selection_args, orderBy);
	}	

	/**
	 * Reads only the first row of the cursor, whatever the number of matches.
	 */
	private EnglishWordObject createObject(String where, String[] selection_args) {
		EnglishWordObject obj = null;
		
		Cursor csr = getTableCursor(where, selection_args, null);
		
		if (validCursor(csr)) {
			csr.moveToFirst();
			obj = convertCursorToObject(csr);
			csr.close();
		}		
		
		return obj;
	}

	/**
	 * Visits rows by position 0..count-1, so the list keeps the cursor order; a null orderBy
	 * leaves that order to SQLite.
	 */
	private ArrayList<EnglishWordObject> createList(String where, String[] selection_args, String orderBy) {
		ArrayList<EnglishWordObject> list = new ArrayList<EnglishWordObject>();
		Cursor csr = getTableCursor(where, selection_args, orderBy);
		
		if (validCursor(csr)) {
			int count = csr.getCount();
			
			for (int i=0; i<count; i++) {
				csr.moveToPosition(i);
				list.add(convertCursorToObject(csr));
			}			
			
			csr.close();
		}
		
		return list;		
	}

	/**
	 * Slot order follows mColumns, so the array lines up with the column indices above.
	 */
	public String[] convertObjectToArgs(EnglishWordObject obj) {
		String[] arg_array = new String[ARG_COUNT];
		arg_array[0] = convertIntToString(obj.id);
		arg_array[1] = obj.user;
		arg_array[2] = obj.word;
		arg_array[3] = obj.type;
		arg_array[4] = convertListToString(obj.definition);
		arg_array[5] = convertListToString(obj.synonym);
		arg_array[6] = convertListToString(obj.antonym);	
		
		return arg_array;
	}
	
	/**
	 * Reads by fixed positions 0 to 6, which assumes the cursor's columns follow mColumns order.
	 */
	private EnglishWordObject convertCursorToObject(Cursor csr) {
		EnglishWordObject obj = new EnglishWordObject();
		obj.id = csr.getInt(0);
		obj.user = csr.getString(1);
		obj.word = csr.getString(2);
		obj.type = csr.getString(3);
		obj.definition = convertStringToList(csr.getString(4));
		obj.synonym = convertStringToList(csr.getString(5));
		obj.antonym = convertStringToList(csr.getString(6));
		
		return obj;
	}	

	/**
	 * An inner, non-static class, so each instance needs an enclosing EngWord, which createObject
	 * supplies. RandomizeEngWord compares its word and definition fields.
	 */
	public class EnglishWordObject {
		public int id;
		public String user;
		public String word;
		public String type;
		public ArrayList<String> definition;
		public ArrayList<String> synonym;
		public ArrayList<String> antonym;		
	}
}
