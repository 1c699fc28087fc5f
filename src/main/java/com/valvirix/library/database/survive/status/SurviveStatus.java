/*
 * Reads rows of tblSurviveStatus as StatusObject values through the _BaseDatabase helpers. Each
 * public lookup builds a WHERE clause with one "?" per condition and an argument array in the same
 * order. It passes both to createObject for one row or to createList for all matches. Both fetch a
 * cursor with getTableCursor and, when validCursor accepts it, convert rows with
 * convertCursorToObject, which reads columns by fixed positions. The constructor must run first,
 * since it fills the table name, the column list and the index-to-name map that the WHERE clauses
 * are built from.
 */
package com.valvirix.library.database.survive.status;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.database._BaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class SurviveStatus extends _BaseDatabase {
    public static final String mLevel = "level";
    public static final String mLocation = "location";
    public static final String mCode = "code";
    public static final String mType = "type";

    /**
     * Ready-made orderBy values for the list queries, e.g. getAllStatus(ORDERBY_TYPE) sorts by
     * "type ASC".
     */
    public static final String ORDERBY_LOCATION = mLocation + " ASC";
    public static final String ORDERBY_TYPE = mType + " ASC";

    public static final String CREATE_TABLE = "CREATE TABLE tblSurviveStatus (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + mLevel + " INTEGER, " + mLocation + " TEXT, " + mCode + " TEXT, " + mType + " TEXT);";

    /**
     * Values for the type column, usable as the type argument of getStatusByLevelLocationType and
     * the three-argument getStatusByLocation.
     */
    public static final String TYPE_LOCATION = "location";
    public static final String TYPE_PUZZLE = "puzzle";
    public static final String TYPE_ITEM = "item";
    public static final String TYPE_PERSON = "person";

    /**
     * Position of each column in mColumns and CREATE_TABLE, with _id at 0; convertCursorToObject
     * reads fields by these positions, so they must change together with the column order.
     */
    public static final int _LEVEL = 1;
    public static final int _LOCATION = 2;
    public static final int _CODE = 3;
    public static final int _TYPE = 4;
    /**
     * _TYPE 4 plus 1 gives 5, the column count including _id and the length of the
     * convertObjectToArgs array.
     */
    public static final int ARG_COUNT = _TYPE + 1;

    /**
     * Sets mDB, then the table name, the column list and the column map, so every lookup below can
     * use them.
     */
    public SurviveStatus(SQLiteDatabase db) {
        mDB = db;
        initializeTableName();
        initializeColumns();
        createColumnMap();
    }

    @Override
    protected void initializeTableName(){
        mTable = "tblSurviveStatus";
    }

    @Override
    protected void initializeColumns(){
        mColumns = new String[] {
                "_id",
                mLevel,
                mLocation,
                mCode,
                mType,
        };
    }

    /**
     * Maps each index constant to its column name; the lookups take names from here, so
     * mColumnMap.get(_CODE) yields "code".
     */
    @Override
    protected void createColumnMap() {
        mColumnMap = new HashMap<Integer, String>();
        mColumnMap.put(0,           "_id");
        mColumnMap.put(_LEVEL,      mLevel);
        mColumnMap.put(_LOCATION,   mLocation);
        mColumnMap.put(_CODE,       mCode);
        mColumnMap.put(_TYPE,       mType);
    }

    public StatusObject createObject(){
        return new StatusObject();
    }

    /**
     * The int id is bound as text through convertIntToString; returns the row with that _id, or
     * null when the cursor is rejected.
     */
    public StatusObject getId(int id){
        String where = "_id = ?";
        String[] selection_args = {
                convertIntToString(id),
        };
        return createObject(where, selection_args);
    }

    /**
     * Returns the first row whose code matches, or null; with no orderBy, which of several rows
     * with the same code comes first is left to SQLite.
     */
    public StatusObject getStatus(String code){
        String where = mColumnMap.get(_CODE) + " = ?";
        String[] selection_args = {
                code,
        };
        return createObject(where, selection_args);
    }

    /**
     * Starts as true and drops to false only when validCursor rejects the cursor for rows with
     * this code.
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
     * A null selection and null arguments put no WHERE filter on the query, so every row comes
     * back, sorted only when orderBy is non-null.
     */
    public ArrayList<StatusObject> getAllStatus(String orderBy)
    {
        String where = null;
        String[] selection_args = null;
        return createList(where, selection_args, orderBy);
    }

    public ArrayList<StatusObject> getStatusByLevel(int level, String orderBy)
    {
        String where = mColumnMap.get(_LEVEL) + " = ?";
        String[] selection_args = {
                convertIntToString(level),
        };
        return createList(where, selection_args, orderBy);
    }

    public ArrayList<StatusObject> getStatusByLevelLocation(int level, String location, String orderBy)
    {
        // Arguments follow the placeholder order, level then location; swapping them would compare
        // each value against the wrong column.
        String where = mColumnMap.get(_LEVEL) + " = ? AND " + mColumnMap.get(_LOCATION) + " = ?";
        String[] selection_args = {
                convertIntToString(level),
                location,
        };
        return createList(where, selection_args, orderBy);
    }

    public ArrayList<StatusObject> getStatusByLevelLocationType(int level, String location, String type, String orderBy)
    {
        String where = mColumnMap.get(_LEVEL) + " = ? AND " + mColumnMap.get(_LOCATION) + " = ? AND " + mColumnMap.get(_TYPE) + " = ?";
        String[] selection_args = {
                convertIntToString(level),
                location,
                type,
        };
        return createList(where, selection_args, orderBy);
    }

    public ArrayList<StatusObject> getStatusByLocation(String location, String orderBy)
    {
        String where = mColumnMap.get(_LOCATION) + " = ?";
        String[] selection_args = {
                location,
        };
        return createList(where, selection_args, orderBy);
    }

    /**
     * Adds a type condition to the two-argument overload, e.g. ("cave", TYPE_ITEM) keeps only item
     * rows at location "cave".
     */
    public ArrayList<StatusObject> getStatusByLocation(String location, String type, String orderBy)
    {
        String where = mColumnMap.get(_LOCATION) + " = ? AND " + mColumnMap.get(_TYPE) + " = ?";
        String[] selection_args = {
                location,
                type,
        };
        return createList(where, selection_args, orderBy);
    }

    /**
     * Single-row path: moves to the first row, so with several matches only one is returned; null
     * when validCursor rejects the cursor.
     */
    private StatusObject createObject(String where, String[] selection_args){
        StatusObject object = null;

        Cursor csr = getTableCursor(where, selection_args, null);
        if(validCursor(csr)){
            csr.moveToFirst();
            object = convertCursorToObject(csr);
            csr.close();
        }

        return object;
    }

    /**
     * Converts rows at positions 0 to count-1 in cursor order; returns an empty list, not null,
     * when no rows are accepted.
     */
    private ArrayList<StatusObject> createList(String where, String[] selection_args, String orderBy){
        ArrayList<StatusObject> list = new ArrayList<>();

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
     * Element i holds the value for column position i, with ints turned into strings, so the array
     * lines up with mColumns and has ARG_COUNT entries.
     */
    public String[] convertObjectToArgs(StatusObject object){
        String[] arg_array = {
                convertIntToString(object.id),
                convertIntToString(object.level),
                object.location,
                object.code,
                object.type,
        };

        return arg_array;
    }

    /**
     * Each field is read at its index constant, with getInt or getString chosen to match the
     * column type in CREATE_TABLE.
     */
    private StatusObject convertCursorToObject(Cursor csr){
        StatusObject object = new StatusObject();
        object.id = csr.getInt(0);
        object.level = csr.getInt(_LEVEL);
        object.location = csr.getString(_LOCATION);
        object.code = csr.getString(_CODE);
        object.type = csr.getString(_TYPE);
        return object;
    }
}
