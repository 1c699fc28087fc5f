/*
 * Maps rows of the tblKanaMatching table, one per kana matching result for a user, to and from
 * KanaMatchingObject instances. The constructor stores the database and then fills the base
 * class's table name, column array and index-to-name map. Each lookup builds a where clause with ?
 * placeholders and a matching argument array, passes both to getTableCursor, and turns the cursor
 * into one object or a list through convertCursorToObject. convertObjectToArgs goes the other way,
 * producing one string per column in the same positional order that the index constants give.
 */
package com.valvirix.library.database.jpn.kana;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.database._BaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *
 * <b>Description:</b>
 * <br>
 * Table for Kana Matching.
 */
public class KanaMatching extends _BaseDatabase {

    public final static String mUser = "user";
    public final static String mDateTaken = "dateTaken";
    public final static String mLevel = "level";
        public final static String mTotalTime = "totalTime";
    public final static String mMissed = "missed";
    public final static String mCompleted = "completed";
    public final static String mLeftSide = "leftSide";
    public final static String mRightSide = "rightSide";
    public final static String mKanaType = "kanaType";
    public final static String mLeftMissed = "leftMissed";
        public final static String mRightMissed = "rightMissed";

    /**
     * Twelve is the number of columns counting _id, and also the length of the array that
     * convertObjectToArgs builds.
     */
    public final static int ARG_COUNT = 12;

    /**
     * Each index constant is the column's position in CREATE_TABLE and mColumns, and so in a
     * cursor row; _id is always position 0.
     */
    public final static int _USER = 1;
    public final static int _DATE_TAKEN = 2;
    public final static int _LEVEL = 3;
    public final static int _TOTAL_TIME = 4;
    public final static int _MISSED = 5;
    public final static int _COMPLETED = 6;
    public final static int _LEFT_SIDE = 8;
    public final static int _RIGHT_SIDE = 9;
    /**
     * _KANA_TYPE is declared after the side indices, but the column sits at 7, before leftSide (8)
     * and rightSide (9), in every column list, so the numbers must follow the table and not the
     * declaration order.
     */
    public final static int _KANA_TYPE = 7;
    public final static int _LEFT_MISSED = 10;
    public final static int _RIGHT_MISSED = 11;

    public final static String USE_HIRAGANA = "Hiragana";
    public final static String USE_KATAKANA = "Katakana";
    public final static String USE_ROMAJI = "Romaji";
    public final static String USE_AUDIO = "Audio";
    public final static String BASIC = "Basic";
    public final static String YOUON = "Youon";
    public final static String DAKUTEN = "Dakuten";
    public final static String HANDAKUTEN = "Handakuten";
    public final static String BORROWED = "Borrowed";

    /**
     * Passed as the orderBy argument: highest level first, ties go to fewer misses, then to the
     * smaller totalTime value.
     */
    public static final String ORDERBY_SCORE = mLevel + " DESC, "
            + mMissed + " ASC, "
                    + mTotalTime + " ASC";

    public static final String ORDERBY_DATE = mDateTaken + " ASC ";

    public static final int MATCHING_CANCELED = 99;

    /**
     * The column order here fixes the positions that the index constants, mColumns and
     * convertCursorToObject rely on. completed, leftMissed and rightMissed are TEXT because the
     * object's boolean and list fields are stored as the strings the base converters produce.
     */
    public static final String CREATE_TABLE = "CREATE TABLE " + "tblKanaMatching" + " ("
            + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + mUser + " TEXT, "
            + mDateTaken + " TEXT, "
            + mLevel + " INTEGER, "
            + mTotalTime + " TEXT, "
            + mMissed + " INTEGER, "
            + mCompleted +" TEXT, "
            + mKanaType+" TEXT, "
            + mLeftSide + " TEXT, "
            + mRightSide +  " TEXT, "
            + mLeftMissed + " TEXT, "
            + mRightMissed +  " TEXT"
            + ");";

    /**
     * The three initializers run before any lookup can be made, so the table name, columns and map
     * are set by the time this object is used.
     */
    public KanaMatching(SQLiteDatabase db) {
        mDB = db;
        initializeTableName();
        initializeColumns();
        createColumnMap();
    }

    @Override
    protected void initializeTableName() {
        mTable = "tblKanaMatching";
    }

    @Override
    protected void initializeColumns() {
        mColumns = new String[]
                {"_id", mUser, mDateTaken, mLevel, mTotalTime, mMissed, mCompleted, mKanaType, mLeftSide, mRightSide, mLeftMissed, mRightMissed};
    }

    @Override
    protected void createColumnMap(){
        // Keys are the index constants, so key i names the column at position i; for example, key
        // 7 gives kanaType.
        mColumnMap = new HashMap<Integer, String>();
        mColumnMap.put(0, "_id");
        mColumnMap.put(_USER, mUser);
        mColumnMap.put(_DATE_TAKEN, mDateTaken);
        mColumnMap.put(_LEVEL, mLevel);
        mColumnMap.put(_TOTAL_TIME, mTotalTime);
        mColumnMap.put(_MISSED, mMissed);
        mColumnMap.put(_COMPLETED, mCompleted); //6
        mColumnMap.put(_KANA_TYPE, mKanaType);//7
        mColumnMap.put(_LEFT_SIDE, mLeftSide);//8
        mColumnMap.put(_RIGHT_SIDE, mRightSide);//9
        mColumnMap.put(_LEFT_MISSED, mLeftMissed);//10
        mColumnMap.put(_RIGHT_MISSED, mRightMissed);//11
    }

    public KanaMatchingObject createObject() {
        return new KanaMatchingObject();
    }

    /**
     * Inner, non-static class, so each instance is bound to a KanaMatching; outside code gets one
     * through createObject().
     */
    public class KanaMatchingObject{
        public int id;
        public String user;
        public String dateTaken;
        public int level;
        public String totalTime;
        public int missed;
        public boolean completed;
        public String leftSide;
        public String rigthSide;
        public String kanaType;
        public ArrayList<String> leftMissed;
        public ArrayList<String> rightMissed;
    }

    /**
     * The int id is turned into a string because the selection arguments are all strings; returns
     * null when no row is found.
     */
    public KanaMatchingObject getId(int id) {
        String where = "_id"+" = ?";
        String[] selection_args = {convertIntToString(id)};

        return createObject(where, selection_args);
    }

    /**
     * Returns the first row whose user and dateTaken both match exactly, or null.
     */
    public KanaMatchingObject getByDate(String user, String dateTaken) {
        String where = mUser+" = ? AND "+mDateTaken+" = ?";
        String[] selection_args = {user, dateTaken};

        return createObject(where, selection_args);
    }

    /**
     * Returns every row for the user, sorted by orderBy (for example ORDERBY_SCORE or
     * ORDERBY_DATE); the list is empty when the user has no rows.
     */
    public ArrayList<KanaMatchingObject> getAll(String user, String orderBy) {
        String where = mUser+" = ?";
        String[] selection_args = {user};

        return createList(where,selection_args,orderBy);
    }

    /**
     * Narrows the rows to one exact left and right side pairing as well as the user.
     */
    public ArrayList<KanaMatchingObject> getByPairing(String user, String left, String right, String orderBy) {
        String where = mUser+" = ? AND " +
                mLeftSide+" = ? AND " +
                mRightSide+" = ?";
        String[] selection_args = {user, left, right};

        return createList(where,selection_args,orderBy);
    }

    public ArrayList<KanaMatchingObject> getByKanaType(String user, String left, String right, String kanaType, String orderBy) {
        String where = mUser+" = ? AND " +
                mLeftSide+" = ? AND " +
                mRightSide+" = ? AND " +
                mKanaType+" = ?";
        String[] selection_args = {user, left, right, kanaType};
        return createList(where,selection_args,orderBy);
    }

    /**
     * No ordering is passed, so when several rows match, the row returned is whichever SQLite
     * gives first. The result is null when validCursor rejects the cursor.
     */
    private KanaMatchingObject createObject(String where, String[] selection_args) {
        Cursor csr = getTableCursor(where, selection_args, null);
        KanaMatchingObject obj = null;

        if (validCursor(csr)) {
            csr.moveToFirst();
            obj = convertCursorToObject(csr);
            csr.close();
        }

        return obj;
    }

    /**
     * Visits positions 0 to count-1 and builds a new object for each row. The result is an empty
     * list, never null, when validCursor rejects the cursor.
     */
    private ArrayList<KanaMatchingObject> createList(String where, String[] selection_args, String orderBy) {
        ArrayList<KanaMatchingObject> list = new ArrayList<>();
        Cursor csr = getTableCursor(where, selection_args, orderBy);

        if (validCursor(csr)) {
            int count = csr.getCount();

            for (int i = 0; i < count; i++) {
                csr.moveToPosition(i);
                KanaMatchingObject obj = convertCursorToObject(csr);
                list.add(obj);
            }
            csr.close();
        }

        return list;
    }

    /**
     * Element i holds the value for column position i, with length ARG_COUNT. For example, level 3
     * goes to element 3 as convertIntToString(3), and the two missed lists go to elements 10 and
     * 11 through convertListToString.
     */
    public String[] convertObjectToArgs(KanaMatchingObject obj) {
        String[] arg_array = {
                convertIntToString(obj.id),
                obj.user,
                obj.dateTaken,
                convertIntToString(obj.level),  //3
                obj.totalTime,  //4
                convertIntToString(obj.missed), //5
                convertBooleanToString(obj.completed),  //6
                obj.kanaType,   //7
                obj.leftSide, //8
                obj.rigthSide,  //9
                convertListToString(obj.leftMissed),  //10
                convertListToString(obj.rightMissed)  //11
        };
        return arg_array;
    }

    /**
     * Reads by position, so the cursor's columns must come in mColumns order. The order of the
     * reads themselves does not matter; only the indices do.
     */
    private KanaMatchingObject convertCursorToObject(Cursor csr) {
        KanaMatchingObject obj = new KanaMatchingObject();
        obj.id = csr.getInt(0);
        obj.user = csr.getString(_USER);
        obj.dateTaken = csr.getString(_DATE_TAKEN);
        obj.level = csr.getInt(_LEVEL);
        obj.totalTime = csr.getString(_TOTAL_TIME);
        obj.missed = csr.getInt(_MISSED);
        obj.completed = convertStringToBoolean(csr.getString(_COMPLETED));
        obj.leftSide = csr.getString(_LEFT_SIDE);
        obj.rigthSide = csr.getString(_RIGHT_SIDE);
        obj.kanaType = csr.getString(_KANA_TYPE);
        obj.leftMissed = convertStringToList(csr.getString(_LEFT_MISSED));
        obj.rightMissed = convertStringToList(csr.getString(_RIGHT_MISSED));

        return obj;
    }

}
