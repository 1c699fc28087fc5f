/*
 * Reads per-user rows of tblSurviveStatusUser into StatusUserObject values. The layout is the
 * status table's with a user column after _id and a value column before type, so each column index
 * is one or two higher than in SurviveStatus. Every lookup, including the single-row getCode and
 * the existence check, filters by user first. It then hands a WHERE clause and argument array to
 * createObject or createList, which convert rows with convertCursorToObject. The constructor fills
 * the table name, columns and column map the lookups rely on.
 */
package com.valvirix.library.database.survive.status;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.database._BaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class SurviveStatusUser extends _BaseDatabase {
    public static final String mUser = "user";
    public static final String mLevel = "level";
    public static final String mLocation = "location";
    public static final String mCode = "code";
    public static final String mValue = "value";
    public static final String mType = "type";

    public static final String CREATE_TABLE = "CREATE TABLE tblSurviveStatusUser (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + mUser + " TEXT, " + mLevel + " INTEGER, " + mLocation + " TEXT, " + mCode + " TEXT, " + mValue + " INTEGER, " + mType + " TEXT);";

    /**
     * Values for the value column: VALUE_FAIL is 0 and VALUE_PASS is 100.
     */
    public static final int VALUE_FAIL = 0;
    public static final int VALUE_PASS = 100;

    /**
     * Positions in mColumns and CREATE_TABLE; they differ from SurviveStatus constants with the
     * same names, e.g. _LEVEL is 2 here and 1 there, so the two sets must not be mixed.
     */
    public static final int _USER = 1;
    public static final int _LEVEL = 2;
    public static final int _LOCATION = 3;
    public static final int _CODE = 4;
    public static final int _VALUE = 5;
    public static final int _TYPE = 6;
    /**
     * _TYPE 6 plus 1 gives 7, the column count including _id and the length of the
     * convertObjectToArgs array.
     */
    public static final int ARG_COUNT = _TYPE + 1;

    /**
     * Sets mDB, then the table name, the columns and the column map, before any lookup runs.
     */
    public SurviveStatusUser(SQLiteDatabase db){
        mDB = db;
        initializeTableName();
        initializeColumns();
        createColumnMap();
    }

    @Override
    protected void initializeTableName() {
        mTable = "tblSurviveStatusUser";
    }

    @Override
    protected void initializeColumns() {
        mColumns = new String[] {
                "_id",
                mUser,
                mLevel,
                mLocation,
                mCode,
                mValue,
                mType,
        };
    }

    @Override
    protected void createColumnMap() {
        mColumnMap = new HashMap<Integer, String>();
        mColumnMap.put(0,           "_id");
        mColumnMap.put(_USER,       mUser);
        mColumnMap.put(_LEVEL,      mLevel);
        mColumnMap.put(_LOCATION,   mLocation);
        mColumnMap.put(_CODE,       mCode);
        mColumnMap.put(_VALUE,      mValue);
        mColumnMap.put(_TYPE,       mType);
    }

    /**
     * StatusUserObject is an inner class that needs an enclosing SurviveStatusUser; this returns
     * an unfilled one.
     */
    public StatusUserObject createObject(){
        return new StatusUserObject();
    }

    public StatusUserObject getId(int id){
        String where = "_id = ?";
        String[] selection_args = {
                convertIntToString(id),
        };
        return createObject(where, selection_args);
    }

    /**
     * Returns the row matching both user and code, the first one if there are several, or null
     * when the cursor is rejected.
     */
    public StatusUserObject getCode(String user, String code){
        String where = mColumnMap.get(_USER) + " = ? AND " + mColumnMap.get(_CODE) + " = ?";
        String[] selection_args = {
                user,
                code,
        };
        return createObject(where, selection_args);
    }

    /**
     * Uses the same user-and-code condition as getCode; true unless validCursor rejects the
     * cursor.
     */
    public boolean alreadyInDatabase(String user, String code){
        boolean b_result = true;

        String where = mColumnMap.get(_USER) + " = ? AND " + mColumnMap.get(_CODE) + " = ?";
        String[] selection_args = {
                user,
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
     * Unlike SurviveStatus.getAllStatus this always filters, so it lists only the rows of the
     * given user.
     */
    public ArrayList<StatusUserObject> getAllStatus(String user, String orderBy)
    {
        String where = mColumnMap.get(_USER) + " = ?";
        String[] selection_args = {
                user,
        };
        return createList(where, selection_args, orderBy);
    }

    /**
     * Binds user then level as strings, in placeholder order, e.g. level 2 becomes "2".
     */
    public ArrayList<StatusUserObject> getStatusByLevel(String user, int level, String orderBy)
    {
        String where = mColumnMap.get(_USER) + " = ? AND " + mColumnMap.get(_LEVEL) + " = ?";
        String[] selection_args = {
                user,
                convertIntToString(level),
        };
        return createList(where, selection_args, orderBy);
    }

    public ArrayList<StatusUserObject> getStatusByLevelLocation(String user, int level, String location, String orderBy)
    {
        String where = mColumnMap.get(_USER) + " = ? AND " + mColumnMap.get(_LEVEL) + " = ? AND " + mColumnMap.get(_LOCATION) + " = ?";
        String[] selection_args = {
                user,
                convertIntToString(level),
                location,
        };
        return createList(where, selection_args, orderBy);
    }

    public ArrayList<StatusUserObject> getStatusByLevelLocationType(String user, int level, String location, String type, String orderBy)
    {
        String where = mColumnMap.get(_USER) + " = ? AND " + mColumnMap.get(_LEVEL) + " = ? AND " + mColumnMap.get(_LOCATION) + " = ? AND " + mColumnMap.get(_TYPE) + " = ?";
        String[] selection_args = {
                user,
                convertIntToString(level),
                location,
                type,
        };
        return createList(where, selection_args, orderBy);
    }

    public ArrayList<StatusUserObject> getStatusByLocation(String user, String location, String orderBy)
    {
        String where = mColumnMap.get(_USER) + " = ? AND " + mColumnMap.get(_LOCATION) + " = ?";
        String[] selection_args = {
                user,
                location,
        };
        return createList(where, selection_args, orderBy);
    }

    /**
     * Narrows the two-argument overload to rows of one type as well.
     */
    public ArrayList<StatusUserObject> getStatusByLocation(String user, String location, String type, String orderBy)
    {
        String where = mColumnMap.get(_USER) + " = ? AND " + mColumnMap.get(_LOCATION) + " = ? AND " + mColumnMap.get(_TYPE) + " = ?";
        String[] selection_args = {
                user,
                location,
                type,
        };
        return createList(where, selection_args, orderBy);
    }

    /**
     * Returns the first row of the cursor, or null when validCursor rejects it.
     */
    private StatusUserObject createObject(String where, String[] selection_args){
        StatusUserObject object = null;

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
    private ArrayList<StatusUserObject> createList(String where, String[] selection_args, String orderBy){
        ArrayList<StatusUserObject> list = new ArrayList<>();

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
     * Builds seven strings in mColumns order, with user at position 1 and value at 5; the three
     * ints go through convertIntToString.
     */
    public String[] convertObjectToArgs(StatusUserObject object){
        String[] arg_array = {
                convertIntToString(object.id),
                object.user,
                convertIntToString(object.level),
                object.location,
                object.code,
                convertIntToString(object.value),
                object.type,
        };

        return arg_array;
    }

    /**
     * Reads by this class's indices, filling the inherited id, level, location, code and type
     * along with user and value.
     */
    private StatusUserObject convertCursorToObject(Cursor csr){
        StatusUserObject object = new StatusUserObject();
        object.id = csr.getInt(0);
        object.user = csr.getString(_USER);
        object.level = csr.getInt(_LEVEL);
        object.location = csr.getString(_LOCATION);
        object.code = csr.getString(_CODE);
        object.value = csr.getInt(_VALUE);
        object.type = csr.getString(_TYPE);
        return object;
    }

    /**
     * Adds user and value to the fields inherited from StatusObject; as an inner class it needs an
     * enclosing SurviveStatusUser.
     */
    public class StatusUserObject extends StatusObject{
        public String user;
        public int value;
    }
}
