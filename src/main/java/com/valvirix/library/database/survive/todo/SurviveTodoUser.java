package com.valvirix.library.database.survive.todo;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.database._BaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class SurviveTodoUser extends _BaseDatabase {
    /**
     * Create Table For The Database.
     */
    public static final String CREATE_TABLE = "CREATE TABLE tblSurviveTodoUser ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "user TEXT, "
            + "name TEXT, "
            + "code TEXT, "
            + "info TEXT, "
            + "type TEXT, "
            + "forLevel INTEGER, "
            + "forLocation TEXT, "
            + "completed TEXT"
            + ");";

    /**
     * Column & Column Index For The Database.
     */
    public static final String mUser = "user";
    public static final String mName = "name";
    public static final String mCode = "code";
    public static final String mInfo = "info";
    public static final String mType = "type";
    public static final String mForLevel = "forLevel";
    public static final String mForLocation = "forLocation";
    public static final String mCompleted = "completed";
    /**
     * These indices sit one position later than in SurviveTodo because user occupies index 1, and
     * completed is last at 8. convertCursorToObject and convertObjectToArgs rely on these
     * positions.
     */
    public static final int _USER = 1; // String
    public static final int _NAME = 2; // String
    public static final int _CODE = 3; // String
    public static final int _INFO = 4; // String
    public static final int _TYPE = 5; // String
    public static final int _FOR_LEVEL = 6; // Integer
    public static final int _FOR_LOCATION = 7; // String
    /**
     * completed is stored as TEXT, not INTEGER. Comparisons only match when both the stored value
     * and the query argument come from convertBooleanToString.
     */
    public static final int _COMPLETED = 8; // Boolean as String

    /**
     * Number Of Values In The Args Array Of A TodoUserObject.
     */
    public static final int ARG_COUNT = 9;

    /**
     * Order By Options For The Database.
     */
    public static final String ORDERBY_LOCATION_NAME = mForLocation + " ASC, " + mName + " ASC";

    /**
     * Constructor For The Class.
     */
    public SurviveTodoUser(SQLiteDatabase db) {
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
        mTable = "tblSurviveTodoUser";
    }

    /**
     * Initialize The DataBase Table Columns.
     */
    @Override
    protected void initializeColumns() {
        mColumns = new String[] {
                "_id",
                mUser,
                mName,
                mCode,
                mInfo,
                mType,
                mForLevel,
                mForLocation,
                mCompleted
        };
    }

    /**
     * Create The Column Map Needed For The Database.
     */
    @Override
    protected void createColumnMap() {

        // Keys mirror the mColumns positions, with user at 1.
        mColumnMap = new HashMap<Integer, String>();
        mColumnMap.put(0, "_id");
        mColumnMap.put(_USER, mUser);
        mColumnMap.put(_NAME, mName);
        mColumnMap.put(_CODE, mCode);
        mColumnMap.put(_INFO, mInfo);
        mColumnMap.put(_TYPE, mType);
        mColumnMap.put(_FOR_LEVEL, mForLevel);
        mColumnMap.put(_FOR_LOCATION, mForLocation);
        mColumnMap.put(_COMPLETED, mCompleted);
    }

    public TodoUserObject createObject () {
        return new TodoUserObject();
    }

    /**
     * Pull The TODO By The ID.
     * @param id The ID Of The Set To Pull.
     */
    public TodoUserObject getId (int id) {
        String where = "_id = ?";
        String[] selection_args = {convertIntToString(id)};
        return createObject(where, selection_args);
    }

    /**
     * Pull The Data From The Table By The Code & User.
     */
    public TodoUserObject getTodoByCode (String user, String code) {
        // A code identifies a row only within one user, so two users may hold the same code.
        String where = mUser + " = ? AND " + mCode + " = ?";
        String[] selection_args = {user, code};
        return createObject(where, selection_args);
    }

    /**
     * Pull The Data From The Table By User, Level, Location & Name.
     */
    public TodoUserObject getTodoByName (String user, int level, String location, String name) {
        String where = mUser + " = ? AND " + mForLevel + " = ? AND " + mForLocation + " = ? AND " + mName + " = ?";
        String[] selection_args = {user, convertIntToString(level), location, name};
        return createObject(where, selection_args);
    }

    /**
     * See If The TodoObject Is Already In The Database.
     * @return true if it already exists.
     */
    public boolean alreadyInDatabase(String user, String code) {
        // The same code stored under another user does not count as present.
        String where = mUser + " = ? AND " + mCode + " = ?";
        String[] selection_args = {user, code};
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
    public ArrayList<TodoUserObject> getAllTodo (String user, String orderBy) {
        // Still filtered by user; no method here lists rows across users.
        String where = mUser + " = ?";
        String[] selection_args = {user};
        return createList(where, selection_args, orderBy);
    }

    /**
     * Pull All TODO Data From The Table By Completed.
     * @return Returns The List Of All TODO.
     */
    public ArrayList<TodoUserObject> getAllTodo (String user, boolean completed, String orderBy) {
        // This filter is the same as in getTodoByCompleted, so both methods return identical
        // lists.
        String where = mUser + " = ? AND " + mCompleted + " = ?";
        // The boolean goes through the same conversion that convertObjectToArgs uses, so the
        // equality test on the TEXT column lines up.
        String[] selection_args = {user, convertBooleanToString(completed)};
        return createList(where, selection_args, orderBy);
    }

    /**
     * Pull All TODO Data From The Table By Level.
     * @return Returns The List Of TODO By Level.
     */
    public ArrayList<TodoUserObject> getTodoByLevel (String user, int level, String orderBy) {
        // Without the completed argument, both finished and open rows are returned. The overload
        // below adds the completed filter.
        String where = mUser + " = ? AND " + mForLevel + " = ?";
        String[] selection_args = {user, convertIntToString(level)};
        return createList(where, selection_args, orderBy);
    }

    /**
     * Pull All TODO Data From The Table By Level & Completed.
     * @return Returns The List Of TODO By Level & Completed.
     */
    public ArrayList<TodoUserObject> getTodoByLevel (String user, int level, boolean completed, String orderBy) {
        String where = mUser + " = ? AND " + mForLevel + " = ? AND " + mCompleted + " = ?";
        String[] selection_args = {user, convertIntToString(level), convertBooleanToString(completed)};
        return createList(where, selection_args, orderBy);
    }

    /**
     * Pull All TODO Data From The Table By Level & Location.
     * @return Returns The List Of TODO By Level & Location.
     */
    public ArrayList<TodoUserObject> getTodoByLevelLocation (String user, int level, String location, String orderBy) {
        String where = mUser + " = ? AND " + mForLevel + " = ? AND " + mForLocation + " = ?";
        String[] selection_args = {user, convertIntToString(level), location};
        return createList(where, selection_args, orderBy);
    }

    /**
     * Pull All TODO Data From The Table By Level, Location & Completed.
     * @return Returns The List Of TODO By Level, Location & Completed.
     */
    public ArrayList<TodoUserObject> getTodoByLevelLocation (String user, int level, String location, boolean completed, String orderBy) {
        String where = mUser + " = ? AND " + mForLevel + " = ? AND " + mForLocation + " = ? AND " + mCompleted + " = ?";
        String[] selection_args = {user, convertIntToString(level), location, convertBooleanToString(completed)};
        return createList(where, selection_args, orderBy);
    }

    /**
     * Pull All TODO Data From The Table By Level, Location and Type.
     * @return Returns The List Of TODO By Level, Location and Type.
     */
    public ArrayList<TodoUserObject> getTodoByLevelLocationType (String user, int level, String location, String type, String orderBy) {
        String where = mUser + " = ? AND " + mForLevel + " = ? AND " + mForLocation + " = ? AND " + mType + " = ?";
        String[] selection_args = {user, convertIntToString(level), location, type};
        return createList(where, selection_args, orderBy);
    }

    /**
     * Pull All TODO Data From The Table By Level, Location, Type & Completed.
     * @return Returns The List Of TODO By Level, Location, Type & Completed.
     */
    public ArrayList<TodoUserObject> getTodoByLevelLocationType (String user, int level, String location, String type, boolean completed, String orderBy) {
        String where = mUser + " = ? AND " + mForLevel + " = ? AND " + mForLocation + " = ? AND " + mType + " = ? AND " + mCompleted + " = ?";
        String[] selection_args = {user, convertIntToString(level), location, type, convertBooleanToString(completed)};
        return createList(where, selection_args, orderBy);
    }

    /**
     * Pull All TODO Data From The Table By Level & Type.
     * @return Returns The List Of TODO By Level & Type.
     */
    public ArrayList<TodoUserObject> getTodoByLevelType (String user, int level, String type, String orderBy) {
        String where = mUser + " = ? AND " + mForLevel + " = ? AND " + mType + " = ?";
        String[] selection_args = {user, convertIntToString(level), type};
        return createList(where, selection_args, orderBy);
    }

    /**
     * Pull All TODO Data From The Table By Level, Type & Completed.
     * @return Returns The List Of TODO By Level, Type & Completed.
     */
    public ArrayList<TodoUserObject> getTodoByLevelType (String user, int level, String type, boolean completed, String orderBy) {
        String where = mUser + " = ? AND " + mForLevel + " = ? AND " + mType + " = ? AND " + mCompleted + " = ?";
        String[] selection_args = {user, convertIntToString(level), type, convertBooleanToString(completed)};
        return createList(where, selection_args, orderBy);
    }

    /**
     * Pull All TODO Data From The Table By Location, Type & Completed.
     * @return Returns The List Of TODO By Location, Type & Completed.
     */
    public ArrayList<TodoUserObject> getTodoByLocationType (String user, String location, String type, boolean completed, String orderBy) {
        // Unlike the other lookup groups, this one always applies the completed filter.
        String where = mUser + " = ? AND " + mForLocation + " = ? AND " + mType + " = ? AND " + mCompleted + " = ?";
        String[] selection_args = {user, location, type, convertBooleanToString(completed)};
        return createList(where, selection_args, orderBy);
    }

    /**
     * Pull All TODO Data From The Table By Completed.
     * @return Returns The List Of TODO By Completed.
     */
    public ArrayList<TodoUserObject> getTodoByCompleted (String user, boolean completed, String orderBy) {
        String where = mUser + " = ? AND " + mCompleted + " = ?";
        String[] selection_args = {user, convertBooleanToString(completed)};
        return createList(where, selection_args, orderBy);
    }

    /**
     * Pull The Data From The Table By The Group Query.
     */
    private TodoUserObject createObject (String where, String[] selection_args) {
        // Returns null when no row matches. With several matches, only the first is used.
        TodoUserObject obj = null;
        Cursor csr = getTableCursor(where, selection_args, null);
        if (validCursor(csr)) {
            csr.moveToFirst();
            obj = convertCursorToObject(csr);
            csr.close();
        }
        return obj;
    }

    /**
     * Create The Object List.
     */
    private ArrayList<TodoUserObject> createList (String where, String[] selection_args, String orderBy) {
        // Returns an empty list, never null, when the user has no matching rows.
        ArrayList<TodoUserObject> list = new ArrayList<TodoUserObject>();
        Cursor csr = getTableCursor(where, selection_args, orderBy);
        int count;
        if (validCursor(csr)) {
            count = csr.getCount();
            for (int i = 0; i < count; i++) {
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
    public String[] convertObjectToArgs (TodoUserObject obj) {
        // Holds nine values in mColumns order, matching ARG_COUNT, with completed in its text
        // form.
        String[] arg_array = {
                convertIntToString(obj.id),
                obj.user,
                obj.name,
                obj.code,
                obj.info,
                obj.type,
                convertIntToString(obj.forLevel),
                obj.forLocation,
                convertBooleanToString(obj.completed)
        };
        return arg_array;
    }

    /**
     * Convert The Cursor To An Object.
     * @param csr The Cursor To Read From.
     */
    private TodoUserObject convertCursorToObject (Cursor csr) {
        TodoUserObject obj = new TodoUserObject();
        // Reads by fixed position. Index 1 is user here, not name as in SurviveTodo.
        obj.id = csr.getInt(0);
        obj.user = csr.getString(1);
        obj.name = csr.getString(2);
        obj.code = csr.getString(3);
        obj.info = csr.getString(4);
        obj.type = csr.getString(5);
        obj.forLevel = csr.getInt(6);
        obj.forLocation = csr.getString(7);
        // The stored text goes back through convertStringToBoolean, the counterpart of the
        // conversion used when writing.
        obj.completed = convertStringToBoolean(csr.getString(8));

        return obj;
    }

    /**
     * Create The TodoUserObject Object.
     */
    public class TodoUserObject extends TodoObject {
        /**
         * Core Variables of the TodoUserObject
         */
        public String user;
        /**
         * Held as a boolean in memory, while the table stores it as text.
         */
        public boolean completed;
    }
}
