/*
 * Maps the tblSurviveInventory SQLite table to plain InventoryObject records, which hold the base
 * item fields with no stats. The constructor sets the database handle, table name, column list and
 * index-to-column map before any accessor can run. Lookups build parameterised where clauses and
 * go through createObject for the first matching row or createList for every match.
 * convertCursorToObject reads rows by position, and convertObjectToArgs lays a record out in the
 * same nine-slot order.
 */
package com.valvirix.library.database.survive.inventory;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.database._BaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class SurviveInventory extends _BaseDatabase 
{
    /*********************************
     * CLASS FIELDS
     ********************************/
    // TABLE INDICES
    public static final int _NAME = 1;
    /**
     * _NAME through _SELL_VALUE number the columns after _id at 0. Each must match the column's
     * place in mColumns and in the column map.
     */
    public static final int _CODE = 2;
    public static final int _AVAILABILITY = 3;
    public static final int _INFO = 4;
    public static final int _PICTURE = 5;
    public static final int _TYPE = 6;
    public static final int _BUY_VALUE = 7;
    public static final int _SELL_VALUE = 8;
    
    // TABLE COLUMNS
    public static final String mName = "name";
    /**
     * These names are shared by CREATE_TABLE, mColumns, the column map and the where clauses.
     */
    public static final String mCode = "code";
    public static final String mAvailability = "availability";
    public static final String mInfo = "info";
    public static final String mPicture = "picture";
    public static final String mType = "type";
    public static final String mBuyValue = "buyValue";
    public static final String mSellValue = "sellValue";
    
    // ITEM TYPES
    public static final String TYPE_HOUSE = "House";
    /**
     * These type values are capitalised words, unlike the lower-case gear types.
     * getInventoryByType matches them exactly, so case matters.
     */
    public static final String TYPE_GEAR = "Gear";
    public static final String TYPE_BACKPACK = "Backpack";
    public static final String TYPE_POUCH = "Pouch";
    public static final String TYPE_BOX = "Box";
    
    // RARITIES
    public static final String AVAILABILITY_COMMON = "common";
    /**
     * Availability values are compared with =, so the exact spelling, including the space in "very
     * rare", must match what is stored.
     */
    public static final String AVAILABILITY_UNCOMMON = "uncommon";
    public static final String AVAILABILITY_RARE = "rare";
    public static final String AVAILABILITY_VERY_RARE = "very rare";
    public static final String AVAILABILITY_UNIQUE = "unique";
    
    // VALUES
    public static final String AVAILABILITY_ABUNDANT = "abundant";
    /**
     * Two availability strings are kept apart from the rarity list above; they are queried the
     * same way.
     */
    public static final String AVAILABILITY_SCARCE = "scarce";
    
    // TABLE CREATE
    public static final String CREATE_TABLE = "CREATE TABLE tblSurviveInventory (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            mName + " TEXT, " + mCode + " TEXT, " + mAvailability + " TEXT, " +
            mInfo + " TEXT, " + mPicture + " TEXT, " + mType + " TEXT, " + 
            mBuyValue + " INTEGER, " + mSellValue + " INTEGER" + ");";
	
    // TABLE ARG COUNT
    public static final int ARG_COUNT = 9;    
    
    
    /*********************************
     * CONSTRUCTOR
     ********************************/
    public SurviveInventory(SQLiteDatabase db)
    {
        // All setup happens here, so the table name, column list and column map are filled before
        // any accessor runs.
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
        mTable = "tblSurviveInventory";
    }
    
    @Override
    protected void initializeColumns()
    {
        // Nine names, _id first; ARG_COUNT matches this length.
        mColumns = new String[] { "_id" , mName , mCode, mAvailability, mInfo, mPicture, mType, mBuyValue, mSellValue };
    }
    
    @Override
    protected void createColumnMap()
    {
        // Key 0 is _id, which has no index constant. The other eight keys are the constants above.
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
    }
    
    /**
     * Returns a blank record. This is the public no-argument overload, separate from the private
     * createObject(where, args).
     */
    public InventoryObject createObject()
    {
        return new InventoryObject();
    }
    
    /*********************************
     * ACCESSOR INTERFACE
     ********************************/
    public InventoryObject getId(int id)
    {
        // Looks up by primary key. The result is null when no row is found.
        String where = "_id = ?";
        String[] selection_args = { super.convertIntToString(id) };
        
        return createObject(where, selection_args);
    }
    
    public InventoryObject getInventoryByCode(String code)
    {
        // code is not declared unique, so when several rows share it, the first cursor row is
        // returned.
        String where = mCode + " = ?";
        String[] selection_args = { code };
        
        return createObject(where, selection_args);
    }
    
    public InventoryObject getInventoryByName(String name)
    {
        // Matches the name exactly and follows the same first-row rule.
        String where = mName + " = ?";
        String[] selection_args = { name };
        
        return createObject(where, selection_args);
    }
    
    /**
     * True as soon as validCursor accepts the cursor, which is closed before returning; no row is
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
    
    public ArrayList<InventoryObject> getAllInventory(String orderBy)
    {
        // Null where and null arguments select every row. orderBy is passed on unchanged.
        String where          = null;
        String[] selection_args = null;
        
        return createList(where, selection_args, orderBy);
    }
    
    public ArrayList<InventoryObject> getInventoryByType(String type, String orderBy)
    {
        // Expects one of the TYPE_ values, such as "Backpack", matched exactly.
        String where = mType + " = ?";
        String[] selection_args = { type };
        
        return createList(where, selection_args, orderBy);
    }
    
    public ArrayList<InventoryObject> getInventoryByAvailability(String availability, String orderBy)
    {
        // Expects an availability string, matched exactly.
        String where = mAvailability + " = ?";
        String[] selection_args = { availability };
        
        return createList(where, selection_args, orderBy);
    }
    
    public String[] convertObjectToArgs(InventoryObject obj)
    {
        // Nine slots indexed by the constants: slot 0 holds the id, and slots 7 and 8 hold the buy
        // and sell values as strings.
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
        
        return arg_array;
    }

    
    
    private InventoryObject createObject(String where, String[] selection_args)
    {
        // Stays null unless validCursor accepts the cursor.
        InventoryObject  obj = null;
        Cursor      csr = getTableCursor(where, selection_args, null);
        
        if( validCursor(csr) )
        {
            // Only the first row is read, with no ordering applied.
            csr.moveToFirst();
            obj = convertCursorToObject(csr);
            csr.close();
        }

        return obj;
    }
    
    private ArrayList<InventoryObject> createList(String where, String[] selection_args, String orderBy)
    {
        // Returns an empty list rather than null when nothing matches.
        ArrayList<InventoryObject>   list = new ArrayList<InventoryObject>();
        Cursor                  csr = getTableCursor(where, selection_args, orderBy);

        if( validCursor(csr) )
        {
            int size = csr.getCount();
            
            // Reads positions 0 through getCount()-1, one record per row.
            for( int i=0 ;i < size; i++)
            {
                csr.moveToPosition(i);
                list.add(convertCursorToObject( csr ));                
            }

            csr.close();    
        }

        return list;
    }

    private InventoryObject convertCursorToObject(Cursor csr)
    {
        InventoryObject obj = new InventoryObject();

        // Reads by position, so it expects the cursor's columns in mColumns order.
        obj.id              = csr.getInt( 0 );
        obj.name            = csr.getString( _NAME );
        obj.code            = csr.getString( _CODE );
        obj.availability    = csr.getString( _AVAILABILITY );
        obj.info            = csr.getString( _INFO );
        obj.picture         = csr.getString( _PICTURE );
        obj.type            = csr.getString( _TYPE );
        obj.buyValue        = csr.getInt( _BUY_VALUE );
        obj.sellValue       = csr.getInt( _SELL_VALUE );
        
        return obj;
    }
}
