package com.valvirix.library.database.survive.todo;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.database._BaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class SurviveTodo extends _BaseDatabase {
    /**
     * Create Table For The Database.
     */
    public static final String CREATE_TABLE = "CREATE TABLE tblSurviveTodo ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "name TEXT, "
            + "code TEXT, "
            + "info TEXT, "
            + "type TEXT, "
            + "forLevel INTEGER, "
            + "forLocation TEXT"
            + ");";

    /**
     * Column & Column Index For The Database.
     */
    public static final String mName = "name";
    public static final String mCode = "code";
    public static final String mInfo = "info";
    public static final String mType = "type";
    public static final String mForLevel = "forLevel";
    public static final String mForLocation = "forLocation";
    /**
     * Indices equal each column's position in mColumns and CREATE_TABLE, with _id at 0.
     * convertCursorToObject reads the same positions, so reordering columns means changing all
     * three places.
     */
    public static final int _NAME = 1; // String
    public static final int _CODE = 2; // String
    public static final int _INFO = 3; // String
    public static final int _TYPE = 4; // String
    public static final int _FOR_LEVEL = 5; // Integer
    public static final int _FOR_LOCATION = 6; // String

    /**
     * Number Of Values In The Args Array Of A TodoObject.
     */
    public static final int ARG_COUNT = 7;

    /**
     * Type Options
     */
    public static final String TYPE_JOB = "job";
    /**
     * The type column holds one of these two values, and type filters compare the text exactly.
     */
    public static final String TYPE_TODO = "todo";

    /**
     * Order By Options For The Database.
     */
    public static final String ORDERBY_NAME_ASC = "name ASC";
    /**
     * Sorts by location first, then by name within each location.
     */
    public static final String ORDERBY_LOCATION_NAME_ASC = "forLocation ASC, name ASC";

    /**
     * Constructor For The Class.
     */
    public SurviveTodo (SQLiteDatabase db) {
        // Table name, columns and map are all set here, before any query method can run.
        mDB = db;
        initializeTableName();
        initializeColumns();
        createColumnMap();
    }

    /**
     * Initialize The DataBase Table Name.
     */
    @Override
    protected void initializeTableName() {
        mTable = "tblSurviveTodo";
    }

    /**
     * Initialize The DataBase Table Columns.
     */
    @Override
    protected void initializeColumns() {
        mColumns = new String[] {
                "_id",
                mName,
                mCode,
                mInfo,
                mType,
                mForLevel,
                mForLocation
        };
    }

    /**
     * Create The Column Map Needed For The Database.
     */
    @Override
    protected void createColumnMap() {

        // Maps each index constant to its column name. The keys must stay in step with the
        // positions in mColumns.
        mColumnMap = new HashMap<Integer, String>();
        mColumnMap.put(0, "_id");
        mColumnMap.put(_NAME, mName);
        mColumnMap.put(_CODE, mCode);
        mColumnMap.put(_INFO, mInfo);
        mColumnMap.put(_TYPE, mType);
        mColumnMap.put(_FOR_LEVEL, mForLevel);
        mColumnMap.put(_FOR_LOCATION, mForLocation);
    }

    public TodoObject createObject () {
        // Returns an empty holder with id 0 and null strings; this method does not store it.
        return new TodoObject();
    }

    /**
     * Pull The Set By The ID.
     * @param id The ID Of The Set To Pull.
     */
    public TodoObject getId (int id) {
        String where = "_id = ?";
        // The id is passed as text. SQLite applies the INTEGER column affinity when comparing, so
        // "5" still matches the row whose _id is 5.
        String[] selection_args = {convertIntToString(id)};
        return createObject(where, selection_args);
    }

    /**
     * Pull The Data From The Table By The Code.
     */
    public TodoObject getTodoByCode (String code) {
        // The schema puts no UNIQUE constraint on code, so if several rows share a code only the
        // first row the cursor returns is given back.
        String where = mCode + " = ?";
        String[] selection_args = {code};
        return createObject(where, selection_args);
    }

    /**
     * Pull The Data From The Table By Name.
     */
    public TodoObject getTodoByName (int level, String location, String name) {
        String where = mForLevel + " = ? AND " + mForLocation + " = ? AND " + mName + " = ?";
        String[] selection_args = {convertIntToString(level), location, name};
        return createObject(where, selection_args);
    }

    /**
     * See If The TodoObject Is Already In The Database.
     * @return true if it already exists.
     */
    public boolean alreadyInDatabase(String code) {
        // Checks the code alone and ignores level and location, so a code used at one location
        // counts as present everywhere.
        String where = mCode + " = ?";
        String[] selection_args = {code};
        Cursor csr = getTableCursor(where, selection_args, null);
        if (validCursor(csr)) {
            csr.close();
            return true;
        }
        return false;
    }

    /**
     * Pull All TODO Data From The Table.
     * @return Returns The List Of All TODO.
     */
    public ArrayList<TodoObject> getAllTodo (String orderBy) {
        // A null where clause selects every row in the table.
        String where = null;
        String[] selection_args = null;
        return createList(where, selection_args, orderBy);
    }

    /**
     * Pull All TODO Data From The Table By Level.
     * @return Returns The List Of TODO By Level.
     */
    public ArrayList<TodoObject> getTodoByLevel (int level, String orderBy) {
        String where = mForLevel + " = ?";
        String[] selection_args = {convertIntToString(level)};
        return createList(where, selection_args, orderBy);
    }

    /**
     * Pull All TODO Data From The Table By Level & Location.
     * @return Returns The List Of TODO By Level & Location.
     */
    public ArrayList<TodoObject> getTodoByLevelLocation (int level, String location, String orderBy) {
        String where = mForLevel + " = ? AND " + mForLocation + " = ?";
        String[] selection_args = {convertIntToString(level), location};
        return createList(where, selection_args, orderBy);
    }

    /**
     * Pull All TODO Data From The Table By Level, Location and Type.
     * @return Returns The List Of TODO By Level, Location and Type.
     */
    public ArrayList<TodoObject> getTodoByLevelLocationType (int level, String location, String type, String orderBy) {
        String where = mForLevel + " = ? AND " + mForLocation + " = ? AND " + mType + " = ?";
        String[] selection_args = {convertIntToString(level), location, type};
        return createList(where, selection_args, orderBy);
    }

    /**
     * Pull All TODO Data From The Table By Level & Type.
     * @return Returns The List Of TODO By Level & Type.
     */
    public ArrayList<TodoObject> getTodoByLevelType (int level, String type, String orderBy) {
        String where = mForLevel + " = ? AND " + mType + " = ?";
        String[] selection_args = {convertIntToString(level), type};
        return createList(where, selection_args, orderBy);
    }

    /**
     * Pull All TODO Data From The Table By Type.
     * @return Returns The List Of TODO By Type.
     */
    public ArrayList<TodoObject> getTodoByType (String type, String orderBy) {
        String where = mType + " = ?";
        String[] selection_args = {type};
        return createList(where, selection_args, orderBy);
    }

    /**
     * Pull All TODO Data From The Table By Location.
     * @return Returns The List Of TODO By Location.
     */
    public ArrayList<TodoObject> getTodoByLocation (String location, String orderBy) {
        String where = mForLocation + " = ?";
        String[] selection_args = {location};
        return createList(where, selection_args, orderBy);
    }

    /**
     * Pull All TODO Data From The Table By Location & Type.
     * @return Returns The List Of TODO By Location & Type.
     */
    public ArrayList<TodoObject> getTodoByLocationType (String location, String type, String orderBy) {
        String where = mForLocation + " = ? AND " + mType + " = ?";
        String[] selection_args = {location, type};
        return createList(where, selection_args, orderBy);
    }

    /**
     * Pull The Data From The Table By The Group Query.
     */
    private TodoObject createObject (String where, String[] selection_args) {
        // Returns null when no row matches, so callers must check before using the result.
        TodoObject obj = null;
        Cursor csr = getTableCursor(where, selection_args, null);
        if (validCursor(csr)) {
            // Only the first matching row is read; any further rows are ignored.
            csr.moveToFirst();
            obj = convertCursorToObject(csr);
            csr.close();
        }
        return obj;
    }

    /**
     * Create The Object List.
     */
    private ArrayList<TodoObject> createList (String where, String[] selection_args, String orderBy) {
        // Never returns null. When nothing matches, the list is simply empty.
        ArrayList<TodoObject> list = new ArrayList<TodoObject>();
        Cursor csr = getTableCursor(where, selection_args, orderBy);
        int count;
        if (validCursor(csr)) {
            count = csr.getCount();
            for (int i = 0; i < count; i++) {
                // Rows are added in cursor order, so the list keeps the orderBy sorting.
                csr.moveToPosition(i);
                list.add(convertCursorToObject(csr));
            }
            csr.close();
        }
        return list;
    }

    /**
     * Convert The Object To Args Array.
     */
    public String[] convertObjectToArgs (TodoObject obj) {
        // Values follow mColumns order with the id at index 0. The array therefore has ARG_COUNT
        // entries and can be indexed with the _NAME to _FOR_LOCATION constants.
        String[] arg_array = {
                convertIntToString(obj.id),
                obj.name,
                obj.code,
                obj.info,
                obj.type,
                convertIntToString(obj.forLevel),
                obj.forLocation
        };
        return arg_array;
    }

    /**
     * Convert The Cursor To An Object.
     * @param csr The Cursor To Read From.
     */
    private TodoObject convertCursorToObject(Cursor csr) {
        TodoObject obj = new TodoObject();
        // Positions are fixed to the mColumns order. Adding a column in the middle shifts every
        // later read.
        obj.id = csr.getInt(0);
        obj.name = csr.getString(1);
        obj.code = csr.getString(2);
        obj.info = csr.getString(3);
        obj.type = csr.getString(4);
        obj.forLevel = csr.getInt(5);
        obj.forLocation = csr.getString(6);

        return obj;
    }
}
