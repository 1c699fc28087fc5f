/*
 * Maps the tblJpnWord table to and from JapaneseWordObject instances. Each row is a per-user word
 * with its kanji form, reading (yomi), romaji, word type, list-valued definitions, translations,
 * synonyms and antonyms, and boolean script flags. The constructor sets the table name, column
 * array and column map on the base class. Single-row lookups and alreadyInDatabase match user,
 * kanji and yomi exactly. List lookups filter on user and then on a yomi prefix, an exact word
 * type, or a substring of a list column, returning rows in the order the caller passes.
 * convertCursorToObject and convertObjectToArgs convert by column position, and list and boolean
 * fields are stored as text through the base class converters.
 */
package com.valvirix.library.database.jpn.word;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.database._BaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *
 * <b>Description:</b>
 * <br>
 * Table for Japanese Word Database.
 */
public class JpnWord extends _BaseDatabase {

    public final static String mJlpt = "jlpt";
    public final static String mUser = "user";
    public final static String mKanji = "kanji";
    public final static String mYomi = "yomi";
    public final static String mRomaji = "romaji";
    public final static String mRawRomaji = "rawRomaji";
    public final static String mWordType = "wordType";
    public final static String mDefinition = "definition";
    public final static String mTranslation = "translation";
    public final static String mSynonym = "synonym";
    public final static String mAntonym = "antonym";
    public final static String mHasKanji = "hasKanji";
    public final static String mHasHiragana = "hasHiragana";
    public final static String mHasKatakana = "hasKatakana";
    public final static String mHasAlphaNumeric = "hasAlphaNumeric";
    public final static String mSpecialReading = "specialReading";

        /**
         * Ready-made orderBy values for the list lookups; ASC sorts by the column's text from low
         * to high, and DESC reverses it.
         */
        public final static String ORDERBY_KANJI_ASC = mKanji + " ASC";
        public final static String ORDERBY_KANJI_DESC = mKanji + " DESC";
        public final static String ORDERBY_YOMI_ASC = mYomi + " ASC";
        public final static String ORDERBY_YOMI_DESC = mYomi + " DESC";
        public final static String ORDERBY_ROMAJI_ASC = mRomaji + " ASC";
        public final static String ORDERBY_ROMAJI_DESC = mRomaji + " DESC";

    /**
     * Seventeen is the number of columns counting _id, and also the length of the
     * convertObjectToArgs array.
     */
    public final static int ARG_COUNT = 17;

    /**
     * Positions follow CREATE_TABLE and mColumns. Adding a column means updating CREATE_TABLE,
     * mColumns, createColumnMap, both converters and ARG_COUNT together, or the positional reads
     * and writes drift apart.
     */
    public final static int _USER = 1;
    public final static int _JLPT = 2;
    public final static int _KANJI = 3;
    public final static int _YOMI = 4;
    public final static int _ROMAJI = 5;
    public final static int _RAW_ROMAJI = 6;
    public final static int _WORD_TYPE = 7;
    public final static int _DEFINITION = 8;
    public final static int _TRANSLATION = 9;
    public final static int _SYNONYM= 10;
    public final static int _ANTONYM = 11;
    public final static int _HAS_KANJI = 12;
    public final static int _HAS_HIRAGANA = 13;
    public final static int _HAS_KATAKANA = 14;
    public final static int _HAS_ALPHA_NUMERIC = 15;
    public final static int _SPECIAL_READING = 16;

    /**
     * Besides _id, jlpt is the only INTEGER column. The four list columns and the five flag
     * columns are TEXT, holding the output of convertListToString and convertBooleanToString.
     */
    public static final String CREATE_TABLE = "CREATE TABLE " + "tblJpnWord" + "("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + mUser + " TEXT, "
                + mJlpt + " INTEGER, "
                + mKanji + " TEXT, "
                + mYomi + " TEXT, "
                + mRomaji + " TEXT, "
                + mRawRomaji + " TEXT, "
                + mWordType + " TEXT, "
                + mDefinition + " TEXT, "
                + mTranslation + " TEXT, "
                + mSynonym + " TEXT, "
                + mAntonym + " TEXT, "
                + mHasKanji + " TEXT, "
                + mHasHiragana + " TEXT, "
                + mHasKatakana + " TEXT, "
                + mHasAlphaNumeric + " TEXT, "
                + mSpecialReading + " TEXT"
            + ");";

    /**
     * The table name, columns and map are set here, before any lookup on this object can run.
     */
    public JpnWord(SQLiteDatabase db){
        mDB = db;
        initializeTableName();
        initializeColumns();
        createColumnMap();
    }

    @Override
    protected void initializeTableName() {
        mTable = "tblJpnWord";
    }

    @Override
    protected void initializeColumns() {
        mColumns = new String[]
                {	"_id", mUser, mJlpt, mKanji, mYomi,
                        mRomaji, mRawRomaji, mWordType, mDefinition, mTranslation,
                        mSynonym, mAntonym, mHasKanji, mHasHiragana, mHasKatakana,
                        mHasAlphaNumeric, mSpecialReading};
    }

    @Override
    protected void createColumnMap(){
        // Key i names the column at position i; for example, key 12 gives hasKanji.
        mColumnMap = new HashMap<Integer, String>();
        mColumnMap.put(0, "_id");
        mColumnMap.put(_USER, mUser);
        mColumnMap.put(_JLPT, mJlpt);
        mColumnMap.put(_KANJI, mKanji);
        mColumnMap.put(_YOMI, mYomi);
        mColumnMap.put(_ROMAJI, mRomaji);
        mColumnMap.put(_RAW_ROMAJI, mRawRomaji);
        mColumnMap.put(_WORD_TYPE, mWordType);
        mColumnMap.put(_DEFINITION, mDefinition); //8
        mColumnMap.put(_TRANSLATION, mTranslation);//9
        mColumnMap.put(_SYNONYM, mSynonym);//10
        mColumnMap.put(_ANTONYM, mAntonym);//11
        mColumnMap.put(_HAS_KANJI, mHasKanji);//12
        mColumnMap.put(_HAS_HIRAGANA, mHasHiragana);//13
        mColumnMap.put(_HAS_KATAKANA, mHasKatakana);//14
        mColumnMap.put(_HAS_ALPHA_NUMERIC, mHasAlphaNumeric);//15
        mColumnMap.put(_SPECIAL_READING, mSpecialReading);//16
    }

    public JapaneseWordObject createObject() {
        return new JapaneseWordObject();
    }

    /**
     * The type field carries the wordType column. definition, translation, synonym and antonym are
     * rebuilt from their stored strings by convertStringToList.
     */
    public class JapaneseWordObject{
        public int id;
        public String user;
        public int jlpt;
        public String kanji;
        public String yomi;
        public String romaji;
        public String rawRomaji;
        public String type;
        public ArrayList<String> definition;
        public ArrayList<String> translation;
        public ArrayList<String> synonym;
        public ArrayList<String> antonym;
        public boolean hasKanji;
        public boolean hasHiragana;
        public boolean hasKatakana;
        public boolean hasAlphaNumeric;
        public boolean specialReading;
    }

    /**
     * The int id is passed as a string argument; returns null when no row matches.
     */
    public JapaneseWordObject getId(int id) {
        String where = "_id"+" = ?";
        String[] selection_args = {convertIntToString(id)};

        return createObject(where, selection_args);
    }

    /**
     * user, kanji and yomi must all match exactly, so the same kanji with a different reading
     * counts as a different word. Returns the first match or null.
     */
    public JapaneseWordObject getWord(String user, String kanji, String yomi) {
        String where = mUser+" = ? AND "+mKanji+" = ? AND "+mYomi+" = ?";
        String[] selection_args = {user, kanji, yomi};

        return createObject(where, selection_args);
    }


    /**
     * Uses the same filter as getWord, but only reports whether validCursor accepted the cursor,
     * without building an object.
     */
    public boolean alreadyInDatabase(String user, String kanji, String yomi) {
        boolean inDB = false;
        String where = mUser+" = ? AND "+mKanji+" = ? AND "+mYomi+" = ?";
        String[] selection_args = {user, kanji, yomi};

        Cursor csr = getTableCursor(where, selection_args, null);

        if (validCursor(csr)) {
            csr.close();
            inDB = true;
        }

        return inDB;
    }

    /**
     * Returns every word for the user in orderBy order, such as ORDERBY_YOMI_ASC; the list is
     * empty when the user has no rows.
     */
    public ArrayList<JapaneseWordObject> getAllWords(String user, String orderBy) {
        String where = mUser+" = ?";
        String[] selection_args = {user};

        return createList(where,selection_args,orderBy);
    }

    /**
     * Prefix match on the reading: kana "か" becomes "か%", which matches yomi "かさ" and "かみ" but not
     * "あか". Any % or _ inside kana also acts as a LIKE wildcard.
     */
    public ArrayList<JapaneseWordObject> getWordByKana(String user, String kana, String orderBy) {
        String where = mUser+" = ? AND "+mYomi+" LIKE ?";
        String[] selection_args = {user, kana+"%"};

        return createList(where,selection_args,orderBy);
    }

    /**
     * Same prefix match on yomi, further limited to words whose wordType equals the given value
     * exactly.
     */
    public ArrayList<JapaneseWordObject> getWordByKana(String user, String kana, String wordType, String orderBy) {
        String where = mUser+" = ? AND "+mYomi+" LIKE ? AND "+mWordType+" = ?";
        String[] selection_args = {user, kana+"%", wordType};

        return createList(where,selection_args,orderBy);
    }

    /**
     * Exact match on wordType for the user.
     */
    public ArrayList<JapaneseWordObject> getWordByType(String user, String wordType, String orderBy) {
        String where = mUser+" = ? AND "+mWordType+" = ?";
        String[] selection_args = {user, wordType};

        return createList(where,selection_args,orderBy);
    }

    /**
     * The value is wrapped as "%def%", so it can match anywhere in the stored definition text,
     * across any of the list's entries; for example, "cat" also matches "category".
     */
    public ArrayList<JapaneseWordObject> getWordHasDefinition(String user, String def, String orderBy) {
        String where = mUser+" = ? AND "+mDefinition+" LIKE ?";
        String[] selection_args = {user, "%"+def+"%"};

        return createList(where,selection_args,orderBy);
    }

    /**
     * Substring match against the stored synonym list text, in the same way as
     * getWordHasDefinition.
     */
    public ArrayList<JapaneseWordObject> getWordHasSynonym(String user, String synonym, String orderBy) {
        String where = mUser+" = ? AND "+mSynonym+" LIKE ?";
        String[] selection_args = {user, "%"+synonym+"%"};

        return createList(where,selection_args,orderBy);
    }

    /**
     * Substring match against the stored antonym list text, in the same way as
     * getWordHasDefinition.
     */
    public ArrayList<JapaneseWordObject> getWordHasAntonym(String user, String antonym, String orderBy) {
        String where = mUser+" = ? AND "+mAntonym+" LIKE ?";
        String[] selection_args = {user, "%"+antonym+"%"};

        return createList(where,selection_args,orderBy);
    }

    /**
     * No ordering is passed, so with several matches the row returned is whichever SQLite gives
     * first. The result is null when validCursor rejects the cursor.
     */
    private JapaneseWordObject createObject(String where, String[] selection_args) {
        Cursor csr = getTableCursor(where, selection_args, null);
        JapaneseWordObject obj = null;

        if (validCursor(csr)) {
            csr.moveToFirst();
            obj = convertCursorToObject(csr);
            csr.close();
        }

        return obj;
    }

    /**
     * Builds one object per row from position 0 to count-1. The result is an empty list, not null,
     * when validCursor rejects the cursor.
     */
    private ArrayList<JapaneseWordObject> createList(String where, String[] selection_args, String orderBy) {
        ArrayList<JapaneseWordObject> list = new ArrayList<>();
        Cursor csr = getTableCursor(where, selection_args, orderBy);

        if (validCursor(csr)) {
            int count = csr.getCount();

            for (int i = 0; i < count; i++) {
                csr.moveToPosition(i);
                JapaneseWordObject obj = convertCursorToObject(csr);
                list.add(obj);
            }
            csr.close();
        }

        return list;
    }

    /**
     * Element i is the value for column position i. id and jlpt become strings, the four lists go
     * through convertListToString (elements 8 to 11), and the five flags go through
     * convertBooleanToString (elements 12 to 16).
     */
    public String[] convertObjectToArgs(JapaneseWordObject obj) {
        String[] arg_array = {
                convertIntToString(obj.id),         //0
                obj.user,                                        //1
                convertIntToString(obj.jlpt),   //2
                obj.kanji,                                        //3
                obj.yomi,                                          //4
                obj.romaji,
                obj.rawRomaji,
                obj.type,
                convertListToString(obj.definition),  //8
                convertListToString(obj.translation), //9
                convertListToString(obj.synonym),     //10
                convertListToString(obj.antonym),      //11
                convertBooleanToString(obj.hasKanji),  //12
                convertBooleanToString(obj.hasHiragana),  //13
                convertBooleanToString(obj.hasKatakana),  //14
                convertBooleanToString(obj.hasAlphaNumeric),  //15
                convertBooleanToString(obj.specialReading)//16
            };
        return arg_array;
    }

    /**
     * Reads by position, so the cursor's columns must be in mColumns order. List and flag columns
     * are decoded with the converters that match those used in convertObjectToArgs.
     */
    private JapaneseWordObject convertCursorToObject(Cursor csr) {
        JapaneseWordObject obj = new JapaneseWordObject();
        obj.id = csr.getInt(0);//0
        obj.user = csr.getString(_USER);//1
        obj.jlpt = csr.getInt(_JLPT);
        obj.kanji = csr.getString(_KANJI);
        obj.yomi = csr.getString(_YOMI);
        obj.romaji = csr.getString(_ROMAJI);
        obj.rawRomaji = csr.getString(_RAW_ROMAJI);
        obj.type = csr.getString(_WORD_TYPE);
        obj.definition = convertStringToList(csr.getString(_DEFINITION));  //8
        obj.translation = convertStringToList(csr.getString(_TRANSLATION));
        obj.synonym = convertStringToList(csr.getString(_SYNONYM));
        obj.antonym = convertStringToList(csr.getString(_ANTONYM));
        obj.hasKanji = convertStringToBoolean(csr.getString(_HAS_KANJI));
        obj.hasHiragana = convertStringToBoolean(csr.getString(_HAS_HIRAGANA));
        obj.hasKatakana = convertStringToBoolean(csr.getString(_HAS_KATAKANA));
        obj.hasAlphaNumeric = convertStringToBoolean(csr.getString(_HAS_ALPHA_NUMERIC));
        obj.specialReading = convertStringToBoolean(csr.getString(_SPECIAL_READING));

        return obj;
    }

}
