/*
 * Reads rows of the tblConversationJPN table into ConversationJPNObject instances, each holding
 * one phrase slot of a named conversation. The constructor stores the database, then fills the
 * inherited table name, column list and column map. Each lookup builds a "column = ?" selection
 * with matching string arguments and passes it to createObject, which returns the first row or
 * null, or to createList, which returns every row. Reads go by column position, so the
 * CREATE_TABLE text, mColumns, the index constants and convertObjectToArgs must all keep one
 * column order.
 */
package com.valvirix.library.database.jpn.conversation;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.database._BaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class ConversationJPN extends _BaseDatabase {
	// -------- Constants --------
	public static final String CREATE_TABLE  = "CREATE TABLE tblConversationJPN (_id INTEGER PRIMARY KEY AUTOINCREMENT, conversation TEXT, person TEXT, phraseOrder INTEGER, phraseOption INTEGER, optionType TEXT, phrase TEXT);";

	/**
	 * Seven values, one per column including _id, matching the length of the array that
	 * convertObjectToArgs builds.
	 */
	public static final int ARG_COUNT = 7;
	
	public static final String TYPE_NONE  = "none";
	public static final String TYPE_OPEN  = "open";
	public static final String TYPE_FIXED = "fixed";
	
	/**
	 * Positions in mColumns and keys in the column map; convertCursorToObject reads by these
	 * numbers, and position 0 is _id.
	 */
	public static final int    _CONVERSATION    = 1;
	public static final int    _PERSON          = 2;
	public static final int    _PHRASE_ORDER    = 3;
	public static final int    _PHRASE_OPTION   = 4;
	public static final int    _OPTION_TYPE     = 5;
	public static final int    _PHRASE          = 6;
	
	/**
	 * Column names used to build selection strings; they must match the names in CREATE_TABLE
	 * exactly.
	 */
	public static final String mConversation   = "conversation";
	public static final String mPerson         = "person";
	public static final String mPhraseOrder    = "phraseOrder";
	public static final String mPhraseOption   = "phraseOption";
	public static final String mOptionType     = "optionType";
	public static final String mPhrase         = "phrase";

	// -------- Order By --------
	public static final String ORDERBY_PHRASE_ORDER_ASC = mPhraseOrder + " ASC";

	// -------- Inner Classes --------
	public class ConversationJPNObject {
		/**
		 * One field per table column, in the same order as mColumns.
		 */
		public int id;
		public String conversation;
		public String person;
		public int phraseOrder;
		public int phraseOption;
		public String optionType;
		public String phrase;
	}

	//	-------- Constructor --------
	public ConversationJPN(SQLiteDatabase Database) {
		// mDB is stored first, then the three initializers fill mTable, mColumns and mColumnMap
		// before any other method runs.
		mDB = Database;
		initializeTableName();
		initializeColumns();
		createColumnMap();
	}
	
	// -------- Private Initializers --------
	@Override protected void initializeTableName() {
		mTable = "tblConversationJPN";
	}
	
	@Override protected void initializeColumns() {
			// This order fixes the positions that the index constants and convertCursorToObject
			// depend on.
			mColumns = new String[] {
					"_id",
					"conversation",
					"person",
					"phraseOrder",
					"phraseOption",
					"optionType",
					"phrase"
			};
	}
	
	@Override protected void createColumnMap() {
		// Keys 0 to 6 equal _id's position and the _CONVERSATION through _PHRASE constants.
		mColumnMap = new HashMap<Integer, String>();
		mColumnMap.put(0, "_id");
		mColumnMap.put(1, "conversation");
		mColumnMap.put(2, "person");
		mColumnMap.put(3, "phraseOrder");
		mColumnMap.put(4, "phraseOption");
		mColumnMap.put(5, "optionType");
		mColumnMap.put(6, "phrase");
	}
	
	// -------- Public Functions --------
	/* Object Creation Functions */
	public ConversationJPNObject createObject() {
		// Returns an empty object with ints at 0 and strings null, for the caller to fill.
		return new ConversationJPNObject();
	}
	
	/* Object Access Functions */
	public ConversationJPNObject getId(int id) {
		// Returns null when no row has this _id.
		String selection = "_id = ?";
		String[] selection_args = { convertIntToString(id) };
		return createObject(selection, selection_args);
	}
	
	public ConversationJPNObject getItemByOrder(String conversation, int phraseOrder, int phraseOption) {
		// conversation, phraseOrder and phraseOption together form the lookup key; with no
		// order_by, only the first matching row the cursor yields is returned.
		String selection = mConversation + " = ? AND " + mPhraseOrder + " = ? AND " + mPhraseOption + " = ?";
		String[] selection_args = { conversation, convertIntToString(phraseOrder), convertIntToString(phraseOption) };
		return createObject(selection, selection_args);
	}
	
	/* Helper Functions */
	public boolean alreadyInDatabase(String conversation, int phraseOrder, int phraseOption) {
		String selection = mConversation + " = ? AND " + mPhraseOrder + " = ? AND " + mPhraseOption + " = ?";
		String[] selection_args = { conversation, convertIntToString(phraseOrder), convertIntToString(phraseOption) };
		Cursor csr = getTableCursor(selection, selection_args, null);
		
		// true only when validCursor accepts the cursor for rows matching the three-part key.
		boolean result = true;
		if (validCursor(csr)) {
			csr.close();
		} else {
			result = false;
		}
		
		return result;
	}
	
	/* Table Access Functions - Conversations */
	public ArrayList<ConversationJPNObject> getAllConversations(String order_by) {
		// A null selection with null arguments matches every row; order_by such as
		// ORDERBY_PHRASE_ORDER_ASC sorts them.
		String selection = null;
		String[] selection_args = null;
		return createList(selection, selection_args, order_by);
	}

	public ArrayList<ConversationJPNObject> getConversation(String conversation, String order_by) {
		String selection = mConversation + " = ?";
		String[] selection_args = { conversation };
		return createList(selection, selection_args, order_by);
	}
	
	public ArrayList<ConversationJPNObject> getConversationOptions(String conversation, int phraseOrder, int phraseOption, String order_by) {
		String selection = mConversation + " = ? AND " + mPhraseOrder + " = ? AND " + mPhraseOption + " = ?";
		// Same filter as getItemByOrder, but every matching row comes back as a list.
		String[] selection_args = { conversation, convertIntToString(phraseOrder), convertIntToString(phraseOption) };
		return createList(selection, selection_args, order_by);
	}
	
	// -------- PRIVATE HELPER FUNCTIONS --------
	private ConversationJPNObject createObject(String selection, String[] selection_args) {
		// Stays null when validCursor rejects the cursor, so callers must check for null.
		ConversationJPNObject obj = null;
		
		Cursor csr = getTableCursor(selection, selection_args, null);
		if (validCursor(csr)) {
			// Cursor Parsing
			csr.moveToFirst();
			// Reads only the first row; any further matches are ignored.
			obj = convertCursorToObject(csr);
			
			// Cleanup
			csr.close();
		}

		return obj;
	}
	
	private ArrayList<ConversationJPNObject> createList(String selection, String[] selection_args, String order_by) {
		// Never null: an empty list is returned when validCursor rejects the cursor.
		ArrayList<ConversationJPNObject> list = new ArrayList<ConversationJPNObject>();

		Cursor csr = getTableCursor(selection, selection_args, order_by);
		if (validCursor(csr)) {
			// Cursor Parsing
			int nRows = csr.getCount();
			// Visits positions 0 to count-1; a cursor of 3 rows gives positions 0, 1 and 2, in
			// order_by order.
			for (int index = 0; index < nRows; ++index) {
				csr.moveToPosition(index);
				list.add(convertCursorToObject(csr));
			}
			
			// Cleanup
			csr.close();
		}

		return list;
	}
	
	public String[] convertObjectToArgs(ConversationJPNObject obj) {
		// Values follow column order, with the int fields passed through convertIntToString,
		// giving ARG_COUNT strings.
		String[] arg_array = {
				convertIntToString(obj.id), 
				obj.conversation, 
				obj.person, 
				convertIntToString(obj.phraseOrder),
				convertIntToString(obj.phraseOption),
				obj.optionType,
				obj.phrase
		};
		
		return arg_array;
	}

	// -------- CURSOR PARSING FUNCTIONS --------
	private ConversationJPNObject convertCursorToObject(Cursor csr) {
		ConversationJPNObject obj = new ConversationJPNObject();
		// Column 0 is _id, which has no named index constant.
		obj.id            = csr.getInt(0);
		obj.conversation  = csr.getString(_CONVERSATION);
		obj.person        = csr.getString(_PERSON);
		obj.phraseOrder   = csr.getInt(_PHRASE_ORDER);
		obj.phraseOption  = csr.getInt(_PHRASE_OPTION);
		obj.optionType    = csr.getString(_OPTION_TYPE);
		obj.phrase        = csr.getString(_PHRASE);
		return obj;
	}
}
