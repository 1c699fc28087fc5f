/*
 * Maps rows of tblVocabularyPictureMatching, one per picture matching result, to and from
 * VocabPicMatchingObject instances. Each row holds the user, date taken, level, total time, miss
 * count, a completion flag and a list id. The constructor sets the base class's table name, column
 * array and column map. Getters build a where clause with ? placeholders plus arguments and hand
 * them to getTableCursor. getByDate and getByList each have two overloads: without orderBy they
 * return the first match or null through createObject, and with orderBy they return every match
 * through createList.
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
 * Table for Vocabulary Picture Matching.
 */
public class VocabularyPictureMatching extends _BaseDatabase {

    public final static String mUser = "user";
    public final static String mDateTaken = "dateTaken";
    public final static String mLevel = "level";
    public final static String mTotalTime = "totalTime";
    public final static String mMissed = "missed";
    public final static String mCompleted = "completed";
    public final static String mListId = "listId";

    /**
     * Eight is the number of columns counting _id, and also the length of the array from
     * convertObjectToArgs.
     */
    public final static int ARG_COUNT = 8;

    /**
     * Positions of each column in CREATE_TABLE, mColumns and the cursor row; _id is position 0.
     */
    public final static int _USER = 1;
    public final static int _DATE_TAKEN = 2;
    public final static int _LEVEL = 3;
    public final static int _TOTAL_TIME = 4;
    public final static int _MISSED = 5;
    public final static int _COMPLETED = 6;
    public final static int _LIST_ID = 7;

    public final static String USE_PICTURE = "Picture";
    public final static String USE_AUDIO = "Audio";
    public final static String USE_TRANSLATION = "Translation";
    public final static String USE_HIRAGANA = "Hiragana";
    public final static String USE_KATAKANA = "Katakana";
    public final static String USE_ROMAJI = "Romaji";
    public final static String USE_KANJI = "Kanji";

    /**
     * Passed as the orderBy argument: highest level first, then fewest misses, then the smaller
     * totalTime value.
     */
    public static final String ORDERBY_SCORE = mLevel + " DESC, "
            + mMissed + " ASC, "
                    + mTotalTime + " ASC";

    public static final String ORDERBY_DATE = mDateTaken + " ASC ";

    public static final int MATCHING_CANCELED = 99;

    /**
     * The comma after completed's TEXT has no following space, which SQL accepts. completed is
     * TEXT because the boolean is stored as convertBooleanToString output.
     */
    public static final String CREATE_TABLE = "CREATE TABLE " + "tblVocabularyPictureMatching" + " ("
            + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + mUser + " TEXT, "
            + mDateTaken + " TEXT, "
            + mLevel + " INTEGER, "
            + mTotalTime + " TEXT, "
            + mMissed + " INTEGER, "
            + mCompleted +" TEXT,"
            + mListId + " TEXT"
            + ");";

    /**
     * Sets the database and then the table name, columns and map before any lookup can run.
     */
    public VocabularyPictureMatching(SQLiteDatabase db) {
        mDB = db;
        initializeTableName();
        initializeColumns();
        createColumnMap();
    }

    @Override
    protected void initializeTableName() {
        mTable = "tblVocabularyPictureMatching";
    }

    @Override
    protected void initializeColumns() {
        mColumns = new String[]
                {"_id", mUser, mDateTaken, mLevel, mTotalTime, mMissed, mCompleted, mListId};
    }

    @Override
    protected void createColumnMap(){
        mColumnMap = new HashMap<Integer, String>();
        mColumnMap.put(0, "_id");
        mColumnMap.put(_USER, mUser);
        mColumnMap.put(_DATE_TAKEN, mDateTaken);
        mColumnMap.put(_LEVEL, mLevel);
        mColumnMap.put(_TOTAL_TIME, mTotalTime);
        mColumnMap.put(_MISSED, mMissed);
        mColumnMap.put(_COMPLETED, mCompleted); //6
        mColumnMap.put(_LIST_ID, mListId);//7
    }

    public VocabPicMatchingObject createObject() {
        return new VocabPicMatchingObject();
    }

    /**
     * Inner, non-static class, so outside code obtains instances through createObject().
     */
    public class VocabPicMatchingObject{
        public int id;
        public String user;
        public String dateTaken;
        public int level;
        public String totalTime;
        public int missed;
        public boolean completed;
        public String listId;
    }

    public VocabPicMatchingObject getId(int id) {
        String where = "_id"+" = ?";
        String[] selection_args = {convertIntToString(id)};

        return createObject(where, selection_args);
    }

    /**
     * Returns the first row with this user and exact dateTaken, or null.
     */
    public VocabPicMatchingObject getByDate(String user, String dateTaken) {
        String where = mUser+" = ? AND "+mDateTaken+" = ?";
        String[] selection_args = {user, dateTaken};

        return createObject(where, selection_args);
    }

    /**
     * Returns the first row with this user and exact listId, or null; use the overload with
     * orderBy to get every result for the list.
     */
    public VocabPicMatchingObject getByList(String user, String listId) {
        String where = mUser+" = ? AND "+mListId+" = ?";
        String[] selection_args = {user, listId};

        return createObject(where, selection_args);
    }

    public ArrayList<VocabPicMatchingObject> getAll(String user, String orderBy) {
        String where = mUser+" = ?";
        String[] selection_args = {user};

        return createList(where,selection_args,orderBy);
    }

    /**
     * Same filter as the single-result getByDate, but returns all matches sorted by orderBy, or an
     * empty list.
     */
    public ArrayList<VocabPicMatchingObject> getByDate(String user, String dateTaken, String orderBy) {
        String where = mUser+" = ? AND "+mDateTaken+" = ?";
        String[] selection_args = {user, dateTaken};

        return createList(where,selection_args,orderBy);
    }

    public ArrayList<VocabPicMatchingObject> getByList(String user, String listId, String orderBy) {
        String where = mUser+" = ? AND "+mListId+" = ?";
        String[] selection_args = {user, listId};
        return createList(where,selection_args,orderBy);
    }

    /**
     * No ordering is passed, so with several matches the row returned is whichever SQLite gives
     * first. The result is null when validCursor rejects the cursor.
     */
    private VocabPicMatchingObject createObject(String where, String[] selection_args) {
        Cursor csr = getTableCursor(where, selection_args, null);
        VocabPicMatchingObject obj = null;

        if (validCursor(csr)) {
            csr.moveToFirst();
            obj = convertCursorToObject(csr);
            csr.close();
        }

        return obj;
    }

    /**
     * One object per row from position 0 to count-1. The result is an empty list, not null, when
     * validCursor rejects the cursor.
     */
    private ArrayList<VocabPicMatchingObject> createList(String where, String[] selection_args, String orderBy) {
        ArrayList<VocabPicMatchingObject> list = new ArrayList<>();
        Cursor csr = getTableCursor(where, selection_args, orderBy);

        if (validCursor(csr)) {
            int count = csr.getCount();

            for (int i = 0; i < count; i++) {
                csr.moveToPosition(i);
                VocabPicMatchingObject obj = convertCursorToObject(csr);
                list.add(obj);
            }
            csr.close();
        }

        return list;
    }

    /**
     * Element i holds column position i. id, level and missed go through convertIntToString,
     * completed goes through convertBooleanToString, and listId is copied as is.
     */
    public String[] convertObjectToArgs(VocabPicMatchingObject obj) {
        String[] arg_array = {
                convertIntToString(obj.id),
                obj.user,
                obj.dateTaken,
                convertIntToString(obj.level),
                obj.totalTime,
                convertIntToString(obj.missed),
                convertBooleanToString(obj.completed),
                obj.listId
        };
        return arg_array;
    }

    /**
     * Reads by position, so the cursor must list its columns in mColumns order.
     */
    private VocabPicMatchingObject convertCursorToObject(Cursor csr) {
        VocabPicMatchingObject obj = new VocabPicMatchingObject();
        obj.id = csr.getInt(0);
        obj.user = csr.getString(_USER);
        obj.dateTaken = csr.getString(_DATE_TAKEN);
        obj.level = csr.getInt(_LEVEL);
        obj.totalTime = csr.getString(_TOTAL_TIME);
        obj.missed = csr.getInt(_MISSED);
        obj.completed = convertStringToBoolean(csr.getString(_COMPLETED));
        obj.listId = csr.getString(_LIST_ID);

        return obj;
    }

}
