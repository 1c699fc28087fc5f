/*
 * Maps rows of the SQLite table tblUser to and from UserObject records, which hold a player's
 * name, level, stats, bonuses and gear slots. The constructor fills the base-class state: table
 * name, column list and index-to-name map. The lookups then query through getTableCursor and turn
 * the first matching row into an object, or return null when there is none. Each column has a name
 * constant and a position constant, and reading a row depends on those positions matching the
 * order of mColumns and CREATE_TABLE. convertObjectToArgs goes the other way and flattens an
 * object into strings in that same column order.
 */
package com.valvirix.library.database.survive.user;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.database._BaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class User extends _BaseDatabase {
	
	/**
	 * Equals the number of columns including _id (1 + 23) and the length of the array built by
	 * convertObjectToArgs.
	 */
	public static final int ARG_COUNT = 24;
	
	public static final String  mUser 			   = "user";		// user name or identification
	/**
	 * Each underscore constant is the column's position in mColumns; convertCursorToObject reads
	 * cursor fields by these numbers, and _id takes position 0.
	 */
	public static final int	 _USER 			   = 1;
	
	public static final String  mLevel 		   = "level";
	public static final int	 _LEVEL 		   = 2;

	public static final String  mExperience 	   = "experience";
	public static final int	 _EXPERIENCE 	   = 3;

	public static final String  mCredit 		   = "credit";
	public static final int	 _CREDIT 		   = 4;

	public static final String  mHealth 		   = "health";
	public static final int	 _HEALTH 		   = 5;

	public static final String  mPsionic 		   = "psionic";
	public static final int	 _PSIONIC 		   = 6;

	public static final String  mChi 			   = "chi";
	public static final int	 _CHI 			   = 7;

	public static final String  mHealthBonus 	   = "healthBonus";
	public static final int	 _HEALTH_BONUS 	   = 8;
	
	public static final String  mPsionicBonus 	   = "psionicBonus";
	public static final int	 _PSIONIC_BONUS    = 9;
	
	public static final String  mChiBonus 		   = "chiBonus";
	public static final int	 _CHI_BONUS 	   = 10;
	
	public static final String  mHealthBonusOld   = "healthBonusOld";
	public static final int	 _HEALTH_BONUS_OLD = 11;
	
	public static final String  mPsionicBonusOld  = "psionicBonusOld";
	public static final int	 _PSIONIC_BONUS_OLD= 12;
	
	public static final String  mChiBonusOld 	   = "chiBonusOld";
	public static final int	 _CHI_BONUS_OLD    = 13;
	
	public static final String  mAttack 		   = "attack";
	public static final int	 _ATTACK 		   = 14;
	
	public static final String  mDefense 		   = "defense";
	public static final int	 _DEFENSE 		   = 15;
	
	public static final String  mCapture 		   = "capture";
	public static final int	 _CAPTURE 		   = 16;

	public static final String  mHeadGear 		   = "headGear";
	public static final int	 _HEAD_GEAR 	   = 17;

	public static final String  mLeftGear 		   = "leftGear";
	public static final int	 _LEFT_GEAR 	   = 18;
	
	public static final String  mRightGear 	   = "rightGear";
	public static final int	 _RIGHT_GEAR 	   = 19;
	
	public static final String  mBodyGear 		   = "bodyGear";
	public static final int	 _BODY_GEAR 	   = 20;

	public static final String  mFootGear 		   = "footGear";
	public static final int	 _FOOT_GEAR 	   = 21;

	public static final String  mLegGear 		   = "legGear";
	public static final int	 _LEG_GEAR 	   	   = 22;
	
	public static final String  mLapelGear 	   = "lapelGear";
	public static final int	 _LAPEL_GEAR 	   = 23;

	/**
	 * Column order here follows the position constants; IF NOT EXISTS leaves an existing table
	 * untouched, so running this again does not change an older schema.
	 */
	public static final String CREATE_TABLE = 
				"CREATE TABLE " +
					"IF NOT EXISTS tblUser(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
						mUser 			+ " TEXT, " +
						mLevel			+ " INTEGER, " +
						mExperience		+ " INTEGER, " +
						mCredit			+ " INTEGER, " +
						mHealth			+ " INTEGER, " +
						mPsionic		+ " INTEGER, " +
						mChi			+ " INTEGER, " +
						mHealthBonus  	+ " INTEGER, " + 
						mPsionicBonus 	+ " INTEGER, " + 
						mChiBonus     	+ " INTEGER, " + 
						mHealthBonusOld +" INTEGER, " + 
						mPsionicBonusOld+" INTEGER, " +
						mChiBonusOld	+ " INTEGER, " + 
						mAttack			+ " INTEGER, " +
						mDefense		+ " INTEGER, " +
						mCapture		+ " INTEGER, " + 
						mHeadGear		+ " TEXT, " +	
						mLeftGear		+ " TEXT, " +	
						mRightGear		+ " TEXT, " +	
						mBodyGear		+ " TEXT, " +	
						mFootGear		+ " TEXT, " +	
						mLegGear		+ " TEXT, " +
						mLapelGear		+ " TEXT" + ");";

	
	/**
	 * An inner, non-static class, so an instance needs an enclosing User; that is why the public
	 * createObject() factory exists. The feetGear field holds the footGear column.
	 */
	public class UserObject {
		public int id;
		public String user;
		public int level;
		public int experience;
		public int credit;
		public int health;
		public int psionic;
		public int chi;
		public int healthBonus;
		public int psionicBonus;
		public int chiBonus;
		public int healthBonusOld;
		public int psionicBonusOld;
		public int chiBonusOld;
		public int attack;
		public int defense;
		public int capture;
		public String headGear;
		public String leftGear;
		public String rightGear;
		public String bodyGear;
		public String feetGear;
		public String legGear;
		public String lapelGear;
	}
	
	@Override
	protected void initializeColumns() {
		// The order is binding: index i here must be the column whose position constant is i, or
		// convertCursorToObject will fill fields from the wrong columns.
		mColumns = new String[] {
				"_id",
				mUser,
				mLevel,
				mExperience,
				mCredit,
				mHealth,
				mPsionic,
				mChi,
				mHealthBonus, 
				mPsionicBonus, 
				mChiBonus, 
				mHealthBonusOld,
				mPsionicBonusOld,
				mChiBonusOld,
				mAttack,
				mDefense,
				mCapture,
				mHeadGear,
				mLeftGear,
				mRightGear,
				mBodyGear,
				mFootGear,
				mLegGear,
				mLapelGear
		};
	}

	/**
	 * The three init calls must run in this order before any query, since the query helpers use
	 * mTable, mColumns and mColumnMap.
	 */
	public User(SQLiteDatabase db) {
		mDB = db;
		initializeTableName();
		initializeColumns();
		createColumnMap();
	}
	
	@Override
	protected void initializeTableName() {
		mTable = "tblUser";
	}

	@Override
	protected void createColumnMap() {
		// Keys are the position constants with 0 for _id, giving the same index-to-name view as
		// mColumns.
		mColumnMap = new HashMap<Integer, String>();	
		mColumnMap.put(0, "_id");
		mColumnMap.put(_USER, mUser);
		mColumnMap.put(_LEVEL, mLevel);
		mColumnMap.put(_EXPERIENCE, mExperience);
		mColumnMap.put(_CREDIT, mCredit);
		mColumnMap.put(_HEALTH, mHealth);
		mColumnMap.put(_PSIONIC, mPsionic);
		mColumnMap.put(_CHI, mChi);
		mColumnMap.put(_HEALTH_BONUS, mHealthBonus);
		mColumnMap.put(_PSIONIC_BONUS, mPsionicBonus);
		mColumnMap.put(_CHI_BONUS, mChiBonus);
		mColumnMap.put(_HEALTH_BONUS_OLD, mHealthBonusOld);
		mColumnMap.put(_PSIONIC_BONUS_OLD, mPsionicBonusOld);
		mColumnMap.put(_CHI_BONUS_OLD, mChiBonusOld);
		mColumnMap.put(_ATTACK, mAttack);
		mColumnMap.put(_DEFENSE, mDefense);
		mColumnMap.put(_CAPTURE, mCapture);
		mColumnMap.put(_HEAD_GEAR, mHeadGear);
		mColumnMap.put(_LEFT_GEAR, mLeftGear);
		mColumnMap.put(_RIGHT_GEAR, mRightGear);
		mColumnMap.put(_BODY_GEAR, mBodyGear);
		mColumnMap.put(_FOOT_GEAR, mFootGear);
		mColumnMap.put(_LEG_GEAR, mLegGear);
		mColumnMap.put(_LAPEL_GEAR, mLapelGear);
	}

	/**
	 * Returns a blank record with ints at 0 and strings at null, for callers outside this class to
	 * fill in.
	 */
	public UserObject createObject() {
		return new UserObject();
	}
	
	/**
	 * Returns null when no row has this _id.
	 */
	public UserObject getId(int id) {
		String where = "_id = ?";
		String[] selection_args = { convertIntToString(id) };
		return createObject(where,selection_args);
	}
	
	/**
	 * Returns null when the name is absent; if several rows share the name, only the first row of
	 * the cursor is used.
	 */
	public UserObject getUser(String user) {
		String where = mUser + " = ?";
		String[] selection_args = { user };
		return createObject(where, selection_args);
	}

	/**
	 * exist starts true and is cleared only when validCursor rejects the cursor; the cursor is
	 * closed only on the accepted branch.
	 */
	public boolean alreadyInDatabase(String user) {
		boolean exist = true;
		String where = mUser + " = ?";
		String[] selection_args = { user };
		Cursor csr = getTableCursor( where, selection_args, null);		
		if ( validCursor(csr) ) {
			csr.close();
		}
		else
			exist = false;
		return exist;
	}

	/**
	 * Shared by getId and getUser: moves to the first row, converts it, and closes the cursor;
	 * item stays null when validCursor rejects the cursor.
	 */
	private UserObject createObject(String where, String[] selection_args) {
		UserObject item = null;
		Cursor csr = getTableCursor( where, selection_args, null);		
		if ( validCursor(csr) ) {
			csr.moveToFirst();
			item = convertCursorToObject(csr);
			csr.close();
		}
		return item;
	}
	
	/**
	 * Visits positions 0 to count-1 in the cursor's order, which orderBy sets, and returns an
	 * empty list rather than null when there are no rows.
	 */
	private ArrayList<UserObject> createList(String where, String[] selection_args, String orderBy) {
		ArrayList<UserObject> list = new ArrayList<UserObject>();
		Cursor csr = getTableCursor( where, selection_args, orderBy);
		if ( validCursor(csr) ) {
			int count = csr.getCount();
			for (int i=0; i<count; i++) {
				csr.moveToPosition(i);
				list.add(convertCursorToObject(csr));
			}
			csr.close();
		}
		return list;
	}
	
	/**
	 * Produces 24 strings in mColumns order, with _id first; gear and user entries are passed
	 * through as they are and may be null.
	 */
	public String[] convertObjectToArgs(UserObject obj){	
		String[] arg_array = new String[] {
				convertIntToString(obj.id),
				obj.user, 				// User Name
				convertIntToString(obj.level),
				convertIntToString(obj.experience),
				convertIntToString(obj.credit),
				convertIntToString(obj.health),
				convertIntToString(obj.psionic),
				convertIntToString(obj.chi),
				convertIntToString(obj.healthBonus),
				convertIntToString(obj.psionicBonus),
				convertIntToString(obj.chiBonus),
				convertIntToString(obj.healthBonusOld),
				convertIntToString(obj.psionicBonusOld),
				convertIntToString(obj.chiBonusOld),
				convertIntToString(obj.attack),
				convertIntToString(obj.defense),			
				convertIntToString(obj.capture),			
				obj.headGear,
				obj.leftGear,
				obj.rightGear,
				obj.bodyGear,
				obj.feetGear,
				obj.legGear,
				obj.lapelGear
					};
		return arg_array;
	}
	
	/**
	 * Reads every field by its position constant, so the cursor must carry all columns in mColumns
	 * order.
	 */
	private UserObject convertCursorToObject(Cursor csr) {
		UserObject obj = new UserObject();

		obj.id = csr.getInt(0);
		obj.user = csr.getString(_USER);
		obj.level = csr.getInt(_LEVEL);
		obj.experience = csr.getInt(_EXPERIENCE);
		obj.credit = csr.getInt(_CREDIT);
		obj.health = csr.getInt(_HEALTH);
		obj.psionic = csr.getInt(_PSIONIC);
		obj.chi = csr.getInt(_CHI);
		obj.healthBonus = csr.getInt(_HEALTH_BONUS);
		obj.psionicBonus = csr.getInt(_PSIONIC_BONUS);
		obj.chiBonus = csr.getInt(_CHI_BONUS);
		obj.healthBonusOld = csr.getInt(_HEALTH_BONUS_OLD);
		obj.psionicBonusOld = csr.getInt(_PSIONIC_BONUS_OLD);
		obj.chiBonusOld = csr.getInt(_CHI_BONUS_OLD);
		obj.attack = csr.getInt(_ATTACK);
		obj.defense = csr.getInt(_DEFENSE);
		obj.capture = csr.getInt(_CAPTURE);
		obj.headGear = csr.getString(_HEAD_GEAR);
		obj.leftGear = csr.getString(_LEFT_GEAR);
		obj.rightGear = csr.getString(_RIGHT_GEAR);
		obj.bodyGear = csr.getString(_BODY_GEAR);
		obj.feetGear = csr.getString(_FOOT_GEAR);
		obj.legGear = csr.getString(_LEG_GEAR);
		obj.lapelGear = csr.getString(_LAPEL_GEAR);
		return obj;
	}
	
}
