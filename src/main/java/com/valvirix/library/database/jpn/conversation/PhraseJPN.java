/*
 * Reads rows of the tblPhraseJPN table into PhraseJPNObject instances, each holding one phrase
 * with four written forms for each of four speech styles, plus English text and a note. The
 * constructor stores the database, then fills the inherited table name, column list and column
 * map. getId and getPhrase build a "column = ?" selection and take only the first matching row
 * through createObject, while getAllPhrases collects every row through createList.
 * convertCursorToObject reads each field by position, so the CREATE_TABLE text, mColumns, the
 * index constants and convertObjectToArgs must keep one column order.
 */
package com.valvirix.library.database.jpn.conversation;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.database._BaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class PhraseJPN extends _BaseDatabase {
	// -------- Constants --------
	public static final String CREATE_TABLE = "CREATE TABLE tblPhraseJPN (_id INTEGER PRIMARY KEY AUTOINCREMENT, phrase TEXT, fullCasualKanji TEXT, fullCasualYomi TEXT, fullCasualRomaji TEXT, fullCasualRaw TEXT, casualKanji TEXT, casualYomi TEXT, casualRomaji TEXT, casualRaw TEXT, fullPoliteKanji TEXT, fullPoliteYomi TEXT, fullPoliteRomaji TEXT, fullPoliteRaw TEXT, politeKanji TEXT, politeYomi TEXT, politeRomaji TEXT, politeRaw TEXT, english TEXT, note TEXT);";

	/**
	 * 20 = _id + phrase + 16 style columns + english + note, matching the array length from
	 * convertObjectToArgs.
	 */
	public static final int ARG_COUNT = 20;
	
	/**
	 * Position 1, right after _id at position 0.
	 */
	public static final int    _PHRASE            = 1;
	
	/**
	 * Casual columns fill positions 2 to 9 as two groups of four in Kanji, Yomi, Romaji, Raw
	 * order; _CASUAL_KANJI is 2 + 4 = 6.
	 */
	public static final int    _FULL_CASUAL_KANJI = 2;
	public static final int    _FULL_CASUAL_YOMI  = 3;
	public static final int    _FULL_CASUAL_ROMAJI= 4;
	public static final int    _FULL_CASUAL_RAW   = 5;
	public static final int    _CASUAL_KANJI      = 6;
	public static final int    _CASUAL_YOMI       = 7;
	public static final int    _CASUAL_ROMAJI     = 8;
	public static final int    _CASUAL_RAW        = 9;
	
	/**
	 * Polite columns repeat the same four-column pattern at 10 to 17, so _POLITE_KANJI is 10 + 4 =
	 * 14; english and note follow at 18 and 19.
	 */
	public static final int    _FULL_POLITE_KANJI = 10;
	public static final int    _FULL_POLITE_YOMI  = 11;
	public static final int    _FULL_POLITE_ROMAJI= 12;
	public static final int    _FULL_POLITE_RAW   = 13;
	public static final int    _POLITE_KANJI      = 14;
	public static final int    _POLITE_YOMI       = 15;
	public static final int    _POLITE_ROMAJI     = 16;
	public static final int    _POLITE_RAW        = 17;
	public static final int    _ENGLISH           = 18;
	public static final int    _NOTE              = 19;
	
	/**
	 * Column names for selection strings; only mPhrase is used for queries here.
	 */
	public static final String mPhrase            = "phrase";
	
	public static final String mFullCasualKanji   = "fullCasualKanji";
	public static final String mFullCasualYomi    = "fullCasualYomi";
	public static final String mFullCasualRomaji  = "fullCasualRomaji";
	public static final String mFullCasualRaw     = "fullCasualRaw";
	public static final String mCasualKanji       = "casualKanji";
	public static final String mCasualYomi        = "casualYomi";
	public static final String mCasualRomaji      = "casualRomaji";
	public static final String mCasualRaw         = "casualRaw";
	
	public static final String mFullPoliteKanji   = "fullPoliteKanji";
	public static final String mFullPoliteYomi    = "fullPoliteYomi";
	public static final String mFullPoliteRomaji  = "fullPoliteRomaji";
	public static final String mFullPoliteRaw     = "fullPoliteRaw";
	public static final String mPoliteKanji       = "politeKanji";
	public static final String mPoliteYomi        = "politeYomi";
	public static final String mPoliteRomaji      = "politeRomaji";
	public static final String mPoliteRaw         = "politeRaw";
	public static final String mEnglish           = "english";
	public static final String mNote              = "note";

	// -------- Inner Classes --------
	public class PhraseJPNObject {
		/**
		 * One field per table column, grouped in the same order as mColumns.
		 */
		public int id;
		public String phrase;
		
		public String fullCasualKanji;
		public String fullCasualYomi;
		public String fullCasualRomaji;
		public String fullCasualRaw;
		public String casualKanji;
		public String casualYomi;
		public String casualRomaji;
		public String casualRaw;
		
		public String fullPoliteKanji;
		public String fullPoliteYomi;
		public String fullPoliteRomaji;
		public String fullPoliteRaw;
		public String politeKanji;
		public String politeYomi;
		public String politeRomaji;
		public String politeRaw;
		
		public String english;
		public String note;
	}

	//	-------- Constructor --------
	public PhraseJPN(SQLiteDatabase Database) {
		// mDB is stored first, then the initializers fill mTable, mColumns and mColumnMap before
		// any query runs.
		mDB = Database;
		initializeTableName();
		initializeColumns();
		createColumnMap();
	}
	
	// -------- Private Initializers --------
	@Override protected void initializeTableName() {
		mTable = "tblPhraseJPN";
	}
	
	@Override protected void initializeColumns() {
			// Twenty names whose positions must equal the index constants; the trailing comma
			// after "note" is legal Java and adds no element.
			mColumns = new String[] {
					"_id",
					"phrase",
					
					"fullCasualKanji",
					"fullCasualYomi",
					"fullCasualRomaji",
					"fullCasualRaw",
					"casualKanji",
					"casualYomi",
					"casualRomaji",
					"casualRaw",
					
					"fullPoliteKanji",
					"fullPoliteYomi",
					"fullPoliteRomaji",
					"fullPoliteRaw",
					"politeKanji",
					"politeYomi",
					"politeRomaji",
					"politeRaw",
					
					"english",
					"note",
			};
	}
	
	@Override protected void createColumnMap() {
		// Keys come from the index constants, so renumbering a constant moves its map entry too;
		// keys run 0 to 19.
		mColumnMap = new HashMap<Integer, String>();
		mColumnMap.put(0,  "_id");
		mColumnMap.put(_PHRASE,  "phrase");
		
		mColumnMap.put(_FULL_CASUAL_KANJI, "fullCasualKanji"); 
		mColumnMap.put(_FULL_CASUAL_YOMI, "fullCasualYomi"); 
		mColumnMap.put(_FULL_CASUAL_ROMAJI, "fullCasualRomaji"); 
		mColumnMap.put(_FULL_CASUAL_RAW, "fullCasualRaw"); 
		mColumnMap.put(_CASUAL_KANJI, "casualKanji"); 
		mColumnMap.put(_CASUAL_YOMI, "casualYomi"); 
		mColumnMap.put(_CASUAL_ROMAJI, "casualRomaji"); 
		mColumnMap.put(_CASUAL_RAW, "casualRaw"); 
		
		mColumnMap.put(_FULL_POLITE_KANJI, "fullPoliteKanji"); 
		mColumnMap.put(_FULL_POLITE_YOMI, "fullPoliteYomi"); 
		mColumnMap.put(_FULL_POLITE_ROMAJI, "fullPoliteRomaji"); 
		mColumnMap.put(_FULL_POLITE_RAW, "fullPoliteRaw"); 
		mColumnMap.put(_POLITE_KANJI, "politeKanji"); 
		mColumnMap.put(_POLITE_YOMI, "politeYomi"); 
		mColumnMap.put(_POLITE_ROMAJI, "politeRomaji"); 
		mColumnMap.put(_POLITE_RAW, "politeRaw"); 
		
		mColumnMap.put(_ENGLISH,  "english");
		mColumnMap.put(_NOTE,  "note");
	}

	// -------- Public Functions --------
	/* Object Creation Functions */
	public PhraseJPNObject createObject() {
		// Returns an empty object with id 0 and every string null.
		return new PhraseJPNObject();
	}
	
	/* Object Access Functions */
	public PhraseJPNObject getId(int id) {
		// Returns null when no row has this _id.
		String selection = "_id = ?";
		String[] selection_args = { convertIntToString(id) };
		return createObject(selection, selection_args);
	}
	
	public PhraseJPNObject getPhrase(String phrase) {
		// Matches phrase exactly; with no order_by, only the first matching row the cursor yields
		// is returned, and null if none match.
		String selection = mPhrase  + " = ?";
		String[] selection_args = { phrase };
		return createObject(selection, selection_args);
	}
	
	/* Helper Functions */
	public boolean alreadyInDatabase(String phrase) {
		String selection = mPhrase + " = ?";
		String[] selection_args = { phrase };
		Cursor csr = getTableCursor(selection, selection_args, null);
		
		// true only when validCursor accepts the cursor for rows whose phrase equals the argument.
		boolean result = true;
		if (validCursor(csr)) {
			csr.close();
		} else {
			result = false;
		}
		
		return result;
	}

	/* Table Access Functions */
	public ArrayList<PhraseJPNObject> getAllPhrases(String order_by) {
		// Null selection and arguments match every row; order_by is passed through unchanged.
		String selection = null;
		String[] selection_args = null;
		return createList(selection, selection_args, order_by);
	}

	// -------- PRIVATE HELPER FUNCTIONS --------
	private PhraseJPNObject createObject(String selection, String[] selection_args) {
		// Stays null when validCursor rejects the cursor.
		PhraseJPNObject obj = null;
		
		Cursor csr = getTableCursor(selection, selection_args, null);
		if (validCursor(csr)) {
			// Cursor Parsing
			csr.moveToFirst();
			// moveToFirst above puts the cursor on row 0 before its columns are read.
			obj = convertCursorToObject(csr);
			
			// Cleanup
			csr.close();
		}

		return obj;
	}

	private ArrayList<PhraseJPNObject> createList(String selection, String[] selection_args, String order_by) {
		// Never null: an empty list is returned when validCursor rejects the cursor.
		ArrayList<PhraseJPNObject> list = new ArrayList<PhraseJPNObject>();

		Cursor csr = getTableCursor(selection, selection_args, order_by);
		if (validCursor(csr)) {
			// Cursor Parsing
			int nRows = csr.getCount();
			// Moves to each position from 0 to count-1 so rows keep the cursor's order.
			for (int index = 0; index < nRows; ++index) {
				csr.moveToPosition(index);
				list.add(convertCursorToObject(csr));
			}
			
			// Cleanup
			csr.close();
		}

		return list;
	}
	
	public String[] convertObjectToArgs(PhraseJPNObject obj) {
		// Strings follow column order, starting with the id passed through convertIntToString,
		// then phrase and the sixteen style fields, giving ARG_COUNT entries.
		String[] arg_array = {
				convertIntToString(obj.id), 
				
				obj.phrase, 
				
				obj.fullCasualKanji,
				obj.fullCasualYomi,
				obj.fullCasualRomaji,
				obj.fullCasualRaw,
				obj.casualKanji,
				obj.casualYomi,
				obj.casualRomaji,
				obj.casualRaw,
				
				obj.fullPoliteKanji,
				obj.fullPoliteYomi,
				obj.fullPoliteRomaji,
				obj.fullPoliteRaw,
				obj.politeKanji,
				obj.politeYomi,
				obj.politeRomaji,
				obj.politeRaw,
				
				obj.english,
				obj.note
		};
		
		return arg_array;
	}

	// -------- CURSOR PARSING FUNCTIONS --------
	private PhraseJPNObject convertCursorToObject(Cursor csr) {
		PhraseJPNObject obj = new PhraseJPNObject();
		// Position 0 holds _id, which has no named constant.
		obj.id = csr.getInt(0);
		obj.phrase = csr.getString(_PHRASE);
		
		// Each style field reads from its own index constant, so the getString calls must stay
		// paired with the matching constants.
		obj.fullCasualKanji = csr.getString(_FULL_CASUAL_KANJI);
		obj.fullCasualYomi  = csr.getString(_FULL_CASUAL_YOMI);
		obj.fullCasualRomaji= csr.getString(_FULL_CASUAL_ROMAJI);
		obj.fullCasualRaw   = csr.getString(_FULL_CASUAL_RAW);
		obj.casualKanji     = csr.getString(_CASUAL_KANJI);
		obj.casualYomi      = csr.getString(_CASUAL_YOMI);
		obj.casualRomaji    = csr.getString(_CASUAL_ROMAJI);
		obj.casualRaw       = csr.getString(_CASUAL_RAW);
		
		obj.fullPoliteKanji = csr.getString(_FULL_POLITE_KANJI);
		obj.fullPoliteYomi  = csr.getString(_FULL_POLITE_YOMI);
		obj.fullPoliteRomaji= csr.getString(_FULL_POLITE_ROMAJI);
		obj.fullPoliteRaw   = csr.getString(_FULL_POLITE_RAW);
		obj.politeKanji     = csr.getString(_POLITE_KANJI);
		obj.politeYomi      = csr.getString(_POLITE_YOMI);
		obj.politeRomaji    = csr.getString(_POLITE_ROMAJI);
		obj.politeRaw       = csr.getString(_POLITE_RAW);
		
		obj.english         = csr.getString(_ENGLISH);
		obj.note            = csr.getString(_NOTE);
		return obj;
	}
}
