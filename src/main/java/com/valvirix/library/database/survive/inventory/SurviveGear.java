/*
 * Maps the tblSurviveGear SQLite table to GearObject records. These carry the base item fields
 * plus five integer stats. The constructor stores the database handle and fills the table name,
 * column list and index-to-column map, so all of them are set before any accessor runs. Each
 * accessor builds a parameterised where clause with ? placeholders and passes it to createObject
 * for one row or to createList for every matching row. Both read rows through
 * convertCursorToObject, and convertObjectToArgs goes the other way, laying a record out by the
 * same index constants.
 */
package com.valvirix.library.database.survive.inventory;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.database._BaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class SurviveGear extends _BaseDatabase 
{
    /*********************************
     * CLASS FIELDS
     ********************************/
    // TABLE INDICES
    public static final int _NAME = 1;
    /**
     * _NAME above and the rest number the columns from 1, with _id at 0. Each value must equal the
     * column's position in mColumns and in the column map, because convertCursorToObject and
     * convertObjectToArgs index by these numbers.
     */
    public static final int _CODE = 2;
    public static final int _AVAILABILITY = 3;
    public static final int _INFO = 4;
    public static final int _PICTURE = 5;
    public static final int _TYPE = 6;
    public static final int _BUY_VALUE = 7;
    public static final int _SELL_VALUE = 8;
    public static final int _ATTACK = 9;
    public static final int _DEFENSE = 10;
    public static final int _CAPTURE = 11;
    public static final int _PSIONIC = 12;
    public static final int _HEALTH = 13;
    
    // TABLE COLUMNS
    public static final String mName = "name";
    /**
     * These names are shared by CREATE_TABLE, mColumns, the column map and every where clause, so
     * renaming one changes the schema and all queries together.
     */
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
    
    // ITEM TYPES
    public static final String TYPE_HEAD = "head";
    /**
     * Candidate values for the type column. getGearByType compares with =, so case and spelling
     * must match what is stored.
     */
    public static final String TYPE_HAND = "hand";
    public static final String TYPE_BODY = "body";
    public static final String TYPE_LEG = "leg";
    public static final String TYPE_FEET = "feet";
    
    // RARITIES
    public static final String AVAILABILITY_COMMON = "common";
    /**
     * Availability values are compared exactly by getGearByAvailability, so "very rare" must be
     * stored lower case and with its space.
     */
    public static final String AVAILABILITY_UNCOMMON = "uncommon";
    public static final String AVAILABILITY_RARE = "rare";
    public static final String AVAILABILITY_VERY_RARE = "very rare";
    public static final String AVAILABILITY_UNIQUE = "unique";
    
    // VALUES
    public static final String AVAILABILITY_ABUNDANT = "abundant";
    /**
     * Two further availability strings are kept apart from the rarity list above, and they are
     * queried the same way.
     */
    public static final String AVAILABILITY_SCARCE = "scarce"; 
    
    // TABLE CREATE
    public static final String CREATE_TABLE = "CREATE TABLE tblSurviveGear (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            mName + " TEXT, " + mCode + " TEXT, " + mAvailability + " TEXT, " +
            mInfo + " TEXT, " + mPicture + " TEXT, " + mType + " TEXT, " + 
            mBuyValue + " INTEGER, " + mSellValue + " INTEGER, " + 
            mAttack + " INTEGER, " + mDefense + " INTEGER, " + 
            mCapture + " INTEGER, " + mPsionic + " INTEGER, " +
            mHealth + " INTEGER" + ");";
	
    // TABLE ARG COUNT
    public static final int ARG_COUNT = 14;
    
    
    /*********************************
     * CONSTRUCTOR
     ********************************/
    public SurviveGear(SQLiteDatabase db)
    {
        // The handle and the three init calls all run here, so no accessor can run before the
        // table name, column list and column map are filled.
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
        // This must match the table name written out literally in CREATE_TABLE, which is not built
        // from this field.
        mTable = "tblSurviveGear";
    }
    
    /**
     * Fourteen names in index-constant order, _id first and health last; ARG_COUNT equals this
     * length.
     */
    @Override
    protected void initializeColumns()
    {
        mColumns = new String[] { "_id" , mName , mCode, mAvailability, mInfo, 
                mPicture, mType, mBuyValue, mSellValue, mAttack, mDefense, 
                mCapture, mPsionic, mHealth};
    }
    
    /**
     * A fresh map is built on each call, pairing every index constant with its column name. Key 0
     * is _id, which has no constant of its own.
     */
    @Override
    protected void createColumnMap()
    {
        mColumnMap = new HashMap<Integer, String>();
        mColumnMap.put( 0, "_id");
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
    }
    
    /**
     * Returns an empty base InventoryObject, which has none of the five stat fields that
     * GearObject adds.
     */
    public InventoryObject createObject()
    {
        return new InventoryObject();
    }
    
    
    /*********************************
     * ACCESSOR INTERFACE
     ********************************/
    public GearObject getId(int id)
    {
        // Looks up the autoincrement key. The result is null when createObject gets no row it can
        // use.
        String where = "_id = ?";
        String[] selection_args = { super.convertIntToString(id) };
        
        return createObject(where, selection_args);
    }
    
    /**
     * code is not declared unique, so if several rows share it, the first row the cursor returns
     * is used.
     */
    public GearObject getGearByCode(String code)
    {
        String where = mCode + " = ?";
        String[] selection_args = { code };
        
        return createObject(where, selection_args);
    }
    
    /**
     * Follows the same first-row rule as getGearByCode, but matches the name column exactly.
     */
    public GearObject getGearByName(String name)
    {
        String where = mName + " = ?";
        String[] selection_args = { name };
        
        return createObject(where, selection_args);
    }
    
    /**
     * Returns true as soon as validCursor accepts the cursor, closing the cursor first; no row is
     * read.
     */
    public boolean alreadyInDatabase(String code)
    {
        String where = mCode + " = ?";
        String[] selection_args = { code };
        
        Cursor   csr = getTableCursor(where, selection_args, null);
        
        if( validCursor(csr) )
        {
            csr.close();
            return true;
        }
        
        return false;
    }
    
    /**
     * A null where clause and null arguments select every row. orderBy is handed to getTableCursor
     * unchanged.
     */
    public ArrayList<GearObject> getAllGear(String orderBy)
    {
        String where          = null;
        String[] selection_args = null;
        
        return createList(where, selection_args, orderBy);
    }
    
    /**
     * Matches one of the TYPE_ values exactly, ordered by orderBy.
     */
    public ArrayList<GearObject> getGearByType(String type, String orderBy)
    {
        String where = mType + " = ?";
        String[] selection_args = { type };
        
        return createList(where, selection_args, orderBy);
    }
    
    /**
     * Matches one availability string exactly, such as "rare".
     */
    public ArrayList<GearObject> getGearByAvailability(String availability, String orderBy)
    {
        String where = mAvailability + " = ?";
        String[] selection_args = { availability };
        
        return createList(where, selection_args, orderBy);
    }
    
    
    /*********************************
     * HELPER INTERFACE
     ********************************/
    private GearObject createObject(String where, String[] selection_args)
    {
        // Stays null unless validCursor accepts the cursor, which is how every single-row lookup
        // reports that nothing matched.
        GearObject  obj = null;
        Cursor      csr = getTableCursor(where, selection_args, null);
        
        if( validCursor(csr) )
        {
            // Only the first row is read. No orderBy is passed, so which duplicate comes first is
            // left to SQLite.
            csr.moveToFirst();
            obj = convertCursorToObject(csr);
            csr.close();
        }

        return obj;
    }
    
    private ArrayList<GearObject> createList(String where, String[] selection_args, String orderBy)
    {
        // The result is always a list, empty rather than null when nothing matches.
        ArrayList<GearObject>   list = new ArrayList<GearObject>();
        Cursor                  csr = getTableCursor(where, selection_args, orderBy);

        if( validCursor(csr) )
        {
            // Walks positions 0 to getCount()-1. For three rows it reads 0, 1 and 2, and turns
            // each into a new GearObject.
            int size = csr.getCount();
            
            for( int i=0 ;i < size; i++)
            {
                csr.moveToPosition(i);
                list.add(convertCursorToObject( csr ));                
            }

            csr.close();    
        }

        return list;
    }
    
    /**
     * Slot i lines up with mColumns[i], with slot 0 holding the id. The name, code, availability,
     * info, picture and type fields go in as they are, and the integers are converted through the
     * base helper.
     */
    public String[] convertObjectToArgs(GearObject obj)
    {
        String[] arg_array = new String[ARG_COUNT];

        arg_array[0]            = super.convertIntToString(obj.id);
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

        return arg_array;
    }

    /**
     * Reads by position, not by column name, so it expects the cursor's columns in mColumns order.
     * A shifted index would quietly put values into the wrong fields.
     */
    private GearObject convertCursorToObject(Cursor csr)
    {
        GearObject obj = new GearObject();

        obj.id              = csr.getInt( 0 );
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
        
        return obj;
    }
    
    /*********************************
     * INVENTORY OBJECT
     *********************************/
    public class GearObject extends InventoryObject
    {
        /**
         * The five stats are stored as INTEGER columns. A new GearObject holds Java's default of 0
         * until they are set.
         */
        public int attack;
        public int defense;
        public int capture;
        public int psionic;
        public int health;

        /**
         * This is a non-static inner class, so each instance needs an enclosing SurviveGear.
         * Inside this class, new GearObject() supplies that enclosing instance implicitly.
         */
        public GearObject()
        {
            
        }
    }
}
