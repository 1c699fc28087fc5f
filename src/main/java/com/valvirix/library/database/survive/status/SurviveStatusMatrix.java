/*
 * Reads rows of tblSurviveStatusMatrix into StatusMatrixObject values. Lookups compose a WHERE
 * clause and an argument array, then go through createObject for one row or createList for every
 * match. Both convert rows with convertCursorToObject, which reads fixed column positions. Five
 * columns hold lists stored as TEXT: on read they are parsed back into String or Integer lists,
 * and convertObjectToArgs flattens them into strings again. Rows can be fetched by id, checked for
 * existence by code, or listed by level, location and room code, optionally narrowed by filter
 * type.
 */
package com.valvirix.library.database.survive.status;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.database._BaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class SurviveStatusMatrix extends _BaseDatabase {
    public static final String mLevel = "level";
    public static final String mLocation = "location";
    public static final String mCode = "code";
    public static final String mRank = "rank";
    public static final String mRoomCode = "roomCode";
    public static final String mStatusMatrix = "statusMatrix";
    public static final String mStatusVariable = "statusVariable";
    public static final String mValueVariable = "valueVariable";
    public static final String mStatusMust = "statusMust";
    public static final String mValueMust = "valueMust";
    public static final String mFilterType = "filterType";
    public static final String mNextRoom = "nextRoom";

    /**
     * orderBy value that lists rows by rank, lowest first.
     */
    public static final String ORDERBY_RANK_ASC = mRank + " ASC";

    public static final String CREATE_TABLE = "CREATE TABLE tblSurviveStatusMatrix (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + mLevel + " INTEGER, " + mLocation + " TEXT, " + mCode + " TEXT, " + mRank + " INTEGER, " + mRoomCode + " TEXT, " + mStatusMatrix + " TEXT, " + mStatusVariable + " TEXT, " + mValueVariable +" TEXT, " + mStatusMust + " TEXT, " + mValueMust + " TEXT, " + mFilterType + " TEXT, " + mNextRoom + " TEXT);";

    /**
     * Stage values in equal steps of 25 from 0 to 100.
     */
    public static final int STAGE_0 = 0;
    public static final int STAGE_1 = 25;
    public static final int STAGE_2 = 50;
    public static final int STAGE_3 = 75;
    public static final int STAGE_4 = 100;

    /**
     * The five stages in ascending order, so STATUS_STAGE[2] is STAGE_2, 50.
     */
    public static final int[] STATUS_STAGE  = {
            STAGE_0,
            STAGE_1,
            STAGE_2,
            STAGE_3,
            STAGE_4,
    };

    /**
     * Values for the filterType column, usable as the filterType argument of the five-argument
     * getMatriaxByLevelLocationRoom.
     */
    public static final String FILTER_VARIABLE_ONLY = "variable_only";
    public static final String FILTER_VARIABLE_SIMPLE = "variable_simple";
    public static final String FILTER_MUST_SIMPLE = "must_simple";
    public static final String FILTER_MUST_COMPLEX = "must_complex";
    public static final String FILTER_MUST_VARIABLE_SIMPLE = "must_variable_simple";
    public static final String FILTER_MUST_VARIABLE_COMPLE = "must_variable_complex";

    /**
     * Column positions in mColumns and CREATE_TABLE with _id at 0; convertCursorToObject reads by
     * them, so they must follow any change to the column order.
     */
    public static final int _LEVEL = 1;
    public static final int _LOCATION = 2;
    public static final int _CODE = 3;
    public static final int _RANK = 4;
    public static final int _ROOM_CODE = 5;
    public static final int _STATUS_MATRIX = 6;
    public static final int _STATUS_VARIABLE = 7;
    public static final int _VALUE_VARIABLE = 8;
    public static final int _STATUS_MUST = 9;
    public static final int _VALUE_MUST = 10;
    public static final int _FILTER_TYPE = 11;
    public static final int _NEXT_ROOM = 12;
    /**
     * _NEXT_ROOM 12 plus 1 gives 13, the column count including _id and the length of the
     * convertObjectToArgs array.
     */
    public static final int ARG_COUNT = _NEXT_ROOM + 1;
    public static final int DEFAULT_MATRIX_RANK = 0;

    /**
     * Sets mDB, then the table name, the columns and the column map, before any lookup runs.
     */
    public SurviveStatusMatrix(SQLiteDatabase db){
        mDB = db;
        initializeTableName();
        initializeColumns();
        createColumnMap();
    }

    @Override
    protected void initializeTableName() {
        mTable = "tblSurviveStatusMatrix";
    }

    @Override
    protected void initializeColumns() {
        mColumns = new String[] {
                "_id",
                mLevel,
                mLocation,
                mCode,
                mRank,
                mRoomCode,
                mStatusMatrix,
                mStatusVariable,
                mValueVariable,
                mStatusMust,
                mValueMust,
                mFilterType,
                mNextRoom,
        };
    }

    @Override
    protected void createColumnMap() {
        mColumnMap = new HashMap<Integer, String>();
        mColumnMap.put(0,       "_id");
        mColumnMap.put(_LEVEL,  mLevel);
        mColumnMap.put(_LOCATION,   mLocation);
        mColumnMap.put(_CODE,   mCode);
        mColumnMap.put(_RANK,   mRank);
        mColumnMap.put(_ROOM_CODE,  mRoomCode);
        mColumnMap.put(_STATUS_MATRIX,  mStatusMatrix);
        mColumnMap.put(_STATUS_VARIABLE,    mStatusVariable);
        mColumnMap.put(_VALUE_VARIABLE, mValueVariable);
        mColumnMap.put(_STATUS_MUST, mStatusMust);
        mColumnMap.put(_VALUE_MUST, mValueMust);
        mColumnMap.put(_FILTER_TYPE,    mFilterType);
        mColumnMap.put(_NEXT_ROOM,  mNextRoom);
    }

    /**
     * StatusMatrixObject is an inner class and needs an enclosing SurviveStatusMatrix; this
     * returns one with zero ints and null strings and lists.
     */
    public StatusMatrixObject createObject(){
        return new StatusMatrixObject();
    }

    /**
     * The id is bound as text; returns that row, or null when the cursor is rejected.
     */
    public StatusMatrixObject getId(int id){
        String where = "_id = ?";
        String[] selection_args = {
                convertIntToString(id),
        };
        return createObject(where, selection_args);
    }

    /**
     * True unless validCursor rejects the cursor for rows with this code.
     */
    public boolean alreadyInDatabase(String code){
        boolean b_result = true;

        String where = mColumnMap.get(_CODE) + " = ?";
        String[] selection_args = {
                code,
        };
        Cursor csr = getTableCursor(where, selection_args, null);
        if(validCursor(csr)){
            csr.close();
        }
        else{
            b_result = false;
        }
        return b_result;
    }

    /**
     * Filters on level, location and room code, with arguments in placeholder order; an orderBy
     * such as ORDERBY_RANK_ASC sets the sequence.
     */
    public ArrayList<StatusMatrixObject> getMatriaxByLevelLocationRoom(int level, String location, String roomCode, String orderBy)
    {
        String where = mColumnMap.get(_LEVEL) + " = ? AND " + mColumnMap.get(_LOCATION) + " = ? AND " + mColumnMap.get(_ROOM_CODE) + " = ?";
        String[] selection_args = {
                convertIntToString(level),
                location,
                roomCode,
        };
        return createList(where, selection_args, orderBy);
    }

    /**
     * Adds a filterType condition, e.g. FILTER_MUST_SIMPLE keeps only rows whose filterType is
     * "must_simple".
     */
    public ArrayList<StatusMatrixObject> getMatriaxByLevelLocationRoom(int level, String location, String roomCode, String filterType, String orderBy)
    {
        String where = mColumnMap.get(_LEVEL) + " = ? AND " + mColumnMap.get(_LOCATION) + " = ? AND " + mColumnMap.get(_ROOM_CODE) + " = ? AND " + mColumnMap.get(_FILTER_TYPE) + " = ?";
        String[] selection_args = {
                convertIntToString(level),
                location,
                roomCode,
                filterType,
        };
        return createList(where, selection_args, orderBy);
    }

    /**
     * Returns the first row of the cursor, or null when validCursor rejects it.
     */
    private StatusMatrixObject createObject(String where, String[] selection_args){
        StatusMatrixObject object = null;

        Cursor csr = getTableCursor(where, selection_args, null);
        if(validCursor(csr)){
            csr.moveToFirst();
            object = convertCursorToObject(csr);
            csr.close();
        }

        return object;
    }

    /**
     * Converts rows at positions 0 to count-1; an empty list comes back when none are accepted.
     */
    private ArrayList<StatusMatrixObject> createList(String where, String[] selection_args, String orderBy){
        ArrayList<StatusMatrixObject> list = new ArrayList<>();

        Cursor csr = getTableCursor(where, selection_args, orderBy);
        if(validCursor(csr)) {
            int count = csr.getCount();

            for (int index = 0; index < count; index++) {
                csr.moveToPosition(index);
                list.add(convertCursorToObject(csr));
            }
            csr.close();
        }

        return list;
    }

    /**
     * Gives one string per column in mColumns order. Ints go through convertIntToString,
     * statusMatrix and statusMust through convertListToString, and the three Integer lists through
     * convertIntegerListToString.
     */
    public String[] convertObjectToArgs(StatusMatrixObject object){
        String[] arg_array = {
                convertIntToString(object.id),
                convertIntToString(object.level),
                object.location,
                object.code,
                convertIntToString(object.rank),
                object.roomCode,
                convertListToString(object.statusMatrix),
                convertIntegerListToString(object.statusVariable),
                convertIntegerListToString(object.valueVariable),
                convertListToString(object.statusMust),
                convertIntegerListToString(object.valueMust),
                object.filterType,
                object.nextRoom,
        };

        return arg_array;
    }

    /**
     * Reads each field at its index constant. List columns are parsed with convertStringToList for
     * String lists and convertStringToIntegerList for Integer lists, mirroring the helpers in
     * convertObjectToArgs.
     */
    private StatusMatrixObject convertCursorToObject(Cursor csr){
        StatusMatrixObject object = new StatusMatrixObject();
        object.id = csr.getInt(0);
        object.level = csr.getInt(_LEVEL);
        object.location = csr.getString(_LOCATION);
        object.code = csr.getString(_CODE);
        object.rank = csr.getInt(_RANK);
        object.roomCode = csr.getString(_ROOM_CODE);
        object.statusMatrix = convertStringToList(csr.getString(_STATUS_MATRIX));
        object.statusVariable = convertStringToIntegerList(csr.getString(_STATUS_VARIABLE));
        object.valueVariable = convertStringToIntegerList(csr.getString(_VALUE_VARIABLE));
        object.statusMust = convertStringToList(csr.getString(_STATUS_MUST));
        object.valueMust = convertStringToIntegerList(csr.getString(_VALUE_MUST));
        object.filterType = csr.getString(_FILTER_TYPE);
        object.nextRoom = csr.getString(_NEXT_ROOM);
        return object;
    }

    /**
     * One matrix row; the five ArrayList fields come from TEXT columns and stay null in an object
     * made by createObject() until the caller fills them.
     */
    public class StatusMatrixObject{
        public int id;
        public int level;
        public String location;
        public String code;
        public int rank;
        public String roomCode;
        public ArrayList<String> statusMatrix;
        public ArrayList<Integer> statusVariable;
        public ArrayList<Integer> valueVariable;
        public ArrayList<String> statusMust;
        public ArrayList<Integer> valueMust;
        public String filterType;
        public String nextRoom;
    }
}
