/*
 * Maps the tblSurviveGearUser SQLite table to GearUserObject records. Each row holds a user value
 * alongside the same item fields and stats as the gear table, plus an equipped flag stored as text
 * and a count. The constructor sets the database handle, table name, column list and
 * index-to-column map. Every accessor except getId scopes its parameterised where clause by user,
 * then hands it to createObject for one row or to createList for all matches.
 * convertCursorToObject and convertObjectToArgs translate between rows and records using one
 * shared set of index constants.
 */
package com.valvirix.library.database.survive.inventory;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.database._BaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class SurviveGearUser extends _BaseDatabase 
{
    /*********************************
     * CLASS FIELDS
     ********************************/
    // TABLE INDICES
    public static final int _USER = 1;
    /**
     * Positions are one higher than in the gear table because user sits at 1. _COUNT at 16 is the
     * last position, so ARG_COUNT is 17.
     */
    public static final int _NAME = 2;
    public static final int _CODE = 3;
    public static final int _AVAILABILITY = 4;
    public static final int _INFO = 5;
    public static final int _PICTURE = 6;
    public static final int _TYPE = 7;
    public static final int _BUY_VALUE = 8;
    public static final int _SELL_VALUE = 9;
    public static final int _ATTACK = 10;
    public static final int _DEFENSE = 11;
    public static final int _CAPTURE = 12;
    public static final int _PSIONIC = 13;
    public static final int _HEALTH = 14;
    public static final int _EQUIPPED = 15;
    public static final int _COUNT = 16;
    
    // TABLE COLUMNS
    public static final String mUser = "user";
    /**
     * These names are reused across CREATE_TABLE, mColumns, the column map and the where clauses,
     * so they must stay identical everywhere.
     */
    public static final String mName = "name";
    public static final String mCode = "code";
    public static final String mAvailability = "availability";
    public static final String mInfo = "info";
    public static final String mPicture = "picture";
    public static final String mType = "type";
    public static final String mBuyValue = "buyValue";
    public static final String mSellValue = "sellValue";
    public static final String mAttack = "attack";
    public static final String mDefense = "defense";
    public static final String mCapture = "capture";
    public static final String mPsionic = "psionic";
    public static final String mHealth = "health";
    /**
     * equipped is a TEXT column. Values written by convertObjectToArgs and values queried by
     * getGearByEqupped both go through convertBooleanToString, so the stored text and the compared
     * text come from one helper.
     */
    public static final String mEquipped = "equipped";
    public static final String mCount = "count";
    
    // TABLE CREATE
    public static final String CREATE_TABLE = "CREATE TABLE tblSurviveGearUser (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            mUser + " TEXT, " + mName + " TEXT, " + mCode + " TEXT, " + mAvailability + " TEXT, " +
            mInfo + " TEXT, " + mPicture + " TEXT, " + mType + " TEXT, " + 
            mBuyValue + " INTEGER, " + mSellValue + " INTEGER, " + 
            mAttack + " INTEGER, " + mDefense + " INTEGER, " + 
            mCapture + " INTEGER, " + mPsionic + " INTEGER, " + mHealth + " INTEGER," +
            mEquipped + " TEXT, " + mCount + " INTEGER" + ");";
    
    // SORT FILTERS
    public static final String ORDERBY_NAME_ASC = mName + " ASC";
    /**
     * This works out to "type ASC, name ASC": rows are grouped by type, then sorted by name within
     * each type. Either constant can be passed as orderBy to the list accessors.
     */
    public static final String ORDERBY_TYPE_NAME_ASC = mType + " ASC, " + ORDERBY_NAME_ASC;
	
    // ARG COUNT
    public static final int ARG_COUNT = 17;
    
    
    /*********************************
     * CONSTRUCTOR
     ********************************/
    public SurviveGearUser(SQLiteDatabase db)
    {
        // The handle and the three init calls all run here, so every accessor sees the table name,
        // column list and column map already filled.
        mDB = db;
        initializeTableName();
        initializeColumns();
        createColumnMap();
    }
    
    
    /*********************************
     * TABLE INTERFACE
     ********************************/
    @Override
    protected void initializeTableName()
    {
        // This must match the table name written literally in CREATE_TABLE.
        mTable = "tblSurviveGearUser";
    }
    
    /**
     * Seventeen names in index order, _id first and count last.
     */
    @Override
    protected void initializeColumns()
    {
        mColumns = new String[] { "_id", mUser, mName , mCode, mAvailability, mInfo, 
                mPicture, mType, mBuyValue, mSellValue, mAttack, mDefense, 
                mCapture, mPsionic, mHealth, mEquipped, mCount };
    }
    
    /**
     * Key 0 maps to _id, which has no index constant. Every other key is one of the constants
     * above.
     */
    @Override
    protected void createColumnMap()
    {
        mColumnMap = new HashMap<Integer, String>();
        mColumnMap.put( 0, "_id");
        mColumnMap.put( _USER, mUser);
        mColumnMap.put( _NAME, mName);
        mColumnMap.put( _CODE, mCode);
        mColumnMap.put( _AVAILABILITY, mAvailability);
        mColumnMap.put( _INFO, mInfo);
        mColumnMap.put( _PICTURE, mPicture);
        mColumnMap.put( _TYPE, mType);
        mColumnMap.put( _BUY_VALUE, mBuyValue);
        mColumnMap.put( _SELL_VALUE, mSellValue);
        mColumnMap.put( _ATTACK, mAttack);
        mColumnMap.put( _DEFENSE, mDefense);
        mColumnMap.put( _CAPTURE, mCapture);
        mColumnMap.put( _PSIONIC, mPsionic);
        mColumnMap.put( _HEALTH, mHealth);
        mColumnMap.put( _EQUIPPED, mEquipped);
        mColumnMap.put( _COUNT, mCount );
    }
    
    /**
     * Returns an empty GearUserObject. Outside code needs an instance of this class to construct
     * one, because the record is an inner class.
     */
    public GearUserObject createObject()
    {
        return new GearUserObject();
    }
    
    
    /*********************************
     * ACCESSOR INTERFACE
     ********************************/
    public GearUserObject getId(int id)
    {
        // This is the only lookup not filtered by user, since _id is the primary key across all
        // rows.
        String where = "_id = ?";
        String[] selection_args = { super.convertIntToString(id) };
        
        return createObject(where, selection_args);
    }
    
    public GearUserObject getGearByCode(String user, String code)
    {
        // Both values must match. With user "u1" and code "c1", the clause user = ? AND code = ?
        // is bound to {"u1", "c1"}.
        String where = mUser + " = ? AND " + mCode + " = ?";
        String[] selection_args = { user, code };
        
        return createObject(where, selection_args);
    }
    
    public GearUserObject getGearByName(String user, String name)
    {
        // Matches a name within one user. If several of that user's rows share the name, the first
        // cursor row is returned.
        String where = mUser + " = ? AND " + mName + " = ?";
        String[] selection_args = { user, name };
        
        return createObject(where, selection_args);
    }
    
    /**
     * True only when validCursor accepts a cursor for this user and code pair. The same code under
     * another user does not count.
     */
    public boolean alreadyInDatabase(String user, String code)
    {
        String where = mUser + " = ? AND " + mCode + " = ?";
        String[] selection_args = { user, code };
        
        Cursor   csr = getTableCursor(where, selection_args, null);
        
        if( validCursor(csr) )
        {
            csr.close();
            return true;
        }
        
        return false;
    }
    
    public ArrayList<GearUserObject> getAllGear(String user, String orderBy)
    {
        // Unlike getAllGear in the gear table, this is limited to one user. ORDERBY_NAME_ASC or
        // ORDERBY_TYPE_NAME_ASC can be passed as orderBy.
        String where            = mUser + " = ?";
        String[] selection_args = { user };
        
        return createList(where, selection_args, orderBy);
    }
    
    public ArrayList<GearUserObject> getGearByType(String user, String type, String orderBy)
    {
        // Both user and type must match exactly.
        String where = mUser + " = ? AND " + mType + " = ?";
        String[] selection_args = { user, type };
        
        return createList(where, selection_args, orderBy);
    }
    
    public ArrayList<GearUserObject> getGearByEqupped(String user, boolean equipped, String orderBy)
    {
        String where = mUser + " = ? AND " + mEquipped + " = ?";
        // The flag goes through the same conversion used when writing, so the text being compared
        // has the same form as the stored text.
        String[] selection_args = { user, convertBooleanToString(equipped) };
        
        return createList(where, selection_args, orderBy);
    }
    
    /*********************************
     * HELPER INTERFACE
     ********************************/
    private GearUserObject createObject(String where, String[] selection_args)
    {
        // Stays null when validCursor rejects the cursor, which is how the single-row lookups
        // signal that nothing matched.
        GearUserObject  obj = null;
        Cursor      csr = getTableCursor(where, selection_args, null);
        
        if( validCursor(csr) )
        {
            // Only the first row is read. With no orderBy, which duplicate comes back is left to
            // SQLite.
            csr.moveToFirst();
            obj = convertCursorToObject(csr);
            csr.close();
        }
        
        return obj;
    }
    
    private ArrayList<GearUserObject> createList(String where, String[] selection_args, String orderBy)
    {
        // Returns an empty list, never null, when nothing matches.
        ArrayList<GearUserObject>    list = new ArrayList<GearUserObject>();
        Cursor                  csr = getTableCursor(where, selection_args, orderBy);
        
        if( validCursor(csr) )
        {
            int size = csr.getCount();
            
            // Positions 0 through getCount()-1, one new record per row.
            for( int i=0 ;i < size; i++)
            {
                csr.moveToPosition(i);
                list.add(convertCursorToObject( csr ));                
            }
            
            csr.close();
        }
        
        return list;
    }
    
    public String[] convertObjectToArgs(GearUserObject obj)
    {
        // Slots 0 to 16 follow the index constants. equipped becomes text through
        // convertBooleanToString, matching what convertCursorToObject reads back with
        // convertStringToBoolean.
        String[] arg_array = new String[ARG_COUNT];
        
        arg_array[0]            = super.convertIntToString(obj.id);
        arg_array[_USER]        = obj.user;
        arg_array[_NAME]        = obj.name;
        arg_array[_CODE]        = obj.code;
        arg_array[_AVAILABILITY]= obj.availability;
        arg_array[_INFO]        = obj.info;
        arg_array[_PICTURE]     = obj.picture;
        arg_array[_TYPE]        = obj.type;
        arg_array[_BUY_VALUE]   = super.convertIntToString(obj.buyValue);
        arg_array[_SELL_VALUE]  = super.convertIntToString(obj.sellValue);
        arg_array[_ATTACK]      = super.convertIntToString(obj.attack);
        arg_array[_DEFENSE]     = super.convertIntToString(obj.defense);
        arg_array[_CAPTURE]     = super.convertIntToString(obj.capture);
        arg_array[_PSIONIC]     = super.convertIntToString(obj.psionic);
        arg_array[_HEALTH]      = super.convertIntToString(obj.health);
        arg_array[_EQUIPPED]    = super.convertBooleanToString(obj.equipped);
        arg_array[_COUNT]       = super.convertIntToString(obj.count);
        
        return arg_array;
    }
    
    private GearUserObject convertCursorToObject(Cursor csr)
    {
        GearUserObject obj = new GearUserObject();
        
        // Reads by position, so it expects the cursor's columns in mColumns order.
        obj.id              = csr.getInt( 0 );
        obj.user            = csr.getString( _USER );
        obj.name            = csr.getString( _NAME );
        obj.code            = csr.getString( _CODE );
        obj.availability    = csr.getString( _AVAILABILITY );
        obj.info            = csr.getString( _INFO );
        obj.picture         = csr.getString( _PICTURE );
        obj.type            = csr.getString( _TYPE );
        obj.buyValue        = csr.getInt( _BUY_VALUE );
        obj.sellValue       = csr.getInt( _SELL_VALUE );
        obj.attack          = csr.getInt( _ATTACK);
        obj.defense         = csr.getInt( _DEFENSE);
        obj.capture         = csr.getInt( _CAPTURE );
        obj.psionic         = csr.getInt( _PSIONIC );
        obj.health          = csr.getInt( _HEALTH );
        // equipped is stored as text, so it is read as a string and turned back into a boolean.
        obj.equipped        = super.convertStringToBoolean( csr.getString( _EQUIPPED ) );
        obj.count           = csr.getInt( _COUNT );
        
        return obj;
    }
    
    /*********************************
     * INVENTORY OBJECT
     *********************************/
    public class GearUserObject extends InventoryObject
    {
        /**
         * user is the value every accessor except getId filters on. equipped and count exist only
         * in this table.
         */
        public String user;
        public int attack;
        public int defense;
        public int capture;
        public int psionic;
        public int health;
        public boolean equipped;
        public int count;
        
        /**
         * This is a non-static inner class, so each instance is tied to an enclosing
         * SurviveGearUser.
         */
        public GearUserObject()
        {
            
        }
    }
}
