/*
 * Holds the game's in-memory state for a bound client: a cached user record, a cached location
 * record, and maps of the current level's rooms and actions keyed by code, all loaded from the
 * app's SQLite database. Clients bind, take the instance through CoreBinder.getService, and must
 * call setActivity first, because every database read opens the database through that activity.
 * setDungeonLevel, which resetUser also runs, fills the room and action maps, so getNextRoom,
 * getActionObject and convertActionCodeToAction need it to have run. Each database method opens
 * and closes its own connection, and gear, spellout and word lookups are not cached.
 */
package com.valvirix.survive.jpn.lite.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Binder;
import android.os.IBinder;

import com.valvirix.library.database.jpn.word.JpnWord;
import com.valvirix.library.database.survive.actions.SurviveActionsJPN;
import com.valvirix.library.database.survive.inventory.SurviveGear;
import com.valvirix.library.database.survive.inventory.SurviveGearUser;
import com.valvirix.library.database.survive.room.SurviveRoom;
import com.valvirix.library.database.survive.user.SpelloutScoreJPN;
import com.valvirix.library.database.survive.user.SurviveLocation;
import com.valvirix.library.database.survive.user.User;
import com.valvirix.library.helper.Logger;
import com.valvirix.library.survive.jpn.InventoryImages;

import java.util.ArrayList;
import java.util.HashMap;

public class CoreService extends Service {

	private final IBinder mBinder = new CoreBinder();
	/**
	 * Null means not loaded yet; getUserObject fills it on first call, and resetUser or
	 * setUserObject(null) clears it.
	 */
	private User.UserObject mUserObj;
	private SurviveLocation.LocationObject mLocationObj;
	/**
	 * Context used by openDatabase; it stays null until setActivity, and any database method
	 * called before then throws a NullPointerException.
	 */
	private Activity mActivity;
	
	/**
	 * Action records of the current level and location keyed by action code; each setDungeonLevel
	 * replaces the whole map.
	 */
	HashMap<String, SurviveActionsJPN.ActionJPNObject> mAction_map;
	/**
	 * Room records keyed by room code; if two rooms share a code, the later one in the query
	 * result replaces the earlier.
	 */
	HashMap<String, SurviveRoom.RoomObject> mDungeon_map;

	
	
	
	//	***************************** ATTACHMENT methods *****************************
	public class CoreBinder extends Binder {
		public CoreService getService() {
			// Returns the outer service instance so the bound client calls its methods directly.
			return CoreService.this;
		}
	}

	public void setActivity(Activity activity) {
		mActivity = activity;
	}
	
	//************************** ANDROID lifecycle ****************************
	
	@Override
	public void onCreate() {
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId){
		// The system does not recreate this service after killing it unless new start intents are
		// pending.
		return START_NOT_STICKY;
	}
	
	
	
	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	
	
	@Override
	public void onDestroy() {
	}
	
	
	
	
	//*************************** INVENTORY methods ****************************
	
	
	// USER INTERACTIONS - USER.............................................
	public User.UserObject getUserObject(String user) {
		// The user argument only matters on the first load; later calls return the cached record
		// even for a different user name.
		if (mUserObj == null) {
			SQLiteDatabase db = openDatabase(mActivity);
			User dbUser = new User(db);
			mUserObj = dbUser.getUser(user);	// recovered record is cached and reused until reset
			db.close();
		}
		return mUserObj;
	}
	
	public void setUserObject(User.UserObject userObj) {
		mUserObj = userObj;
	}


	// USER INTERACTIONS - LOCATION..........................................
	public SurviveLocation.LocationObject getSurviveLocationObject(String user) {
		Logger.message("CoreService.getLocationObject: " + user);
		
		// As with the user record, the user argument is only read when nothing is cached yet.
		if (mLocationObj == null) {
			Logger.message("     object: null");
			SQLiteDatabase db = openDatabase(mActivity);
			SurviveLocation dbLocation = new SurviveLocation(db);
			mLocationObj = dbLocation.getUser(user);	// recovered record is cached and reused until reset
			db.close(); 
		}
		Logger.message("     location: " + mLocationObj.toString());
		return mLocationObj;
	}
	
	public void setLocationObject(SurviveLocation.LocationObject locationObj) {
		mLocationObj = locationObj;
	}
	

	public void saveSurviveLocation(SurviveRoom.RoomObject roomObj){
		SQLiteDatabase db = openDatabase(mActivity);
		SurviveLocation dbLocation = new SurviveLocation(db);
		// Copies the room's level, location and code into the cached record before writing, so
		// cache and database row agree; the location must already be loaded, or mLocationObj is
		// null here.
		mLocationObj.level = roomObj.level;
		mLocationObj.location = roomObj.location;
		mLocationObj.roomCode = roomObj.code;
		dbLocation.updateItem(mLocationObj.id, dbLocation.convertObjectToArgs(mLocationObj));
		
		db.close();
	}

	
	// clear cached user state and reload the starting dungeon
	public void resetUser(){
		
		// Clearing both caches makes the next getter call reload its record from the database.
		setUserObject(null);
		setLocationObject(null);
		// Rebuilds the room and action maps for level 0 at the "Airplane" location.
		setDungeonLevel(0, "Airplane");

	}
	//....................................................................
	
	
	// DUNGEON interactions.............................
	public void setDungeonLevel(int level, String location) {

		// load the room and action records for the given level and location
		SQLiteDatabase db = openDatabase(mActivity);
		
		// create dungeon
		initializeDungeonMap(db, level, location);
		
		// get actions
		initializeActionsMap(db, level, location);
		
		db.close();
	}

	private void initializeDungeonMap(SQLiteDatabase db, int level, String location) {
		// A new map on each call, so rooms from the previous level are dropped.
		mDungeon_map = new HashMap<String, SurviveRoom.RoomObject>();
		SurviveRoom dbRoom = new SurviveRoom(db);
		ArrayList<SurviveRoom.RoomObject> room_list = dbRoom.getRoomsByLevelLocation(level, location, null);
		
		int count = room_list.size();
		for(int i = 0; i < count; i++){
			SurviveRoom.RoomObject roomObj = room_list.get(i);
			mDungeon_map.put(roomObj.code, roomObj);
		}

	}

	public SurviveRoom.RoomObject getNextRoom(String roomCode){

		// These two codes always give null without a lookup; any other code not in the map also
		// gives null.
		if(roomCode.equalsIgnoreCase("TRAIN_PLATFORM") || roomCode.equalsIgnoreCase("GAME_MATCHING_KANA"))
			return null;
		else
			return mDungeon_map.get(roomCode);
	
	}

	private void initializeActionsMap(SQLiteDatabase db, int level, String location) {
		mAction_map = new HashMap<String, SurviveActionsJPN.ActionJPNObject>();
		SurviveActionsJPN dbAction = new SurviveActionsJPN(db);
		ArrayList<SurviveActionsJPN.ActionJPNObject> actions_list = dbAction.getActionsByLevelLocation(level, location, null);
		int count = actions_list.size();
		for(int i = 0; i < count; i++){
			SurviveActionsJPN.ActionJPNObject actionObj = actions_list.get(i);
			mAction_map.put(actionObj.code, actionObj);
		}

	}

	public ArrayList<String> convertActionCodeToAction(ArrayList<String> code_list){

		ArrayList<String> action_list = new ArrayList<String>();
		int count = code_list.size();
		
		Logger.message("CoreService.convertActionCodeToAction");
		for(int i = 0; i < count; i++){
			// Empty codes are skipped, so the codes "A", "", "B" give two names; every non-empty
			// code must be a key of the action map.
			if(!code_list.get(i).equals(""))
				action_list.add(mAction_map.get(code_list.get(i)).name);
		}
		return action_list;

	}

	
	// ACTION interactions.............................
	public SurviveActionsJPN.ActionJPNObject getActionObject(String actionCode){
		return mAction_map.get(actionCode);
	}

	
	// SPELLOUT RECORDS interactions................
	public SpelloutScoreJPN.SpelloutJPNObject getSpelloutRecord(String user, SurviveActionsJPN.ActionJPNObject actionObj){
		SpelloutScoreJPN.SpelloutJPNObject spelloutObj;
		SQLiteDatabase db = openDatabase(mActivity);
		SpelloutScoreJPN dbSpellout = new SpelloutScoreJPN(db);
		// Returns the stored score row for this user and word if one exists, otherwise inserts a
		// row with score 0.
		if(dbSpellout.alreadyInDatabase(user, actionObj.kanji, actionObj.yomi)){
			spelloutObj = dbSpellout.getSpellout(user, actionObj.kanji, actionObj.yomi);
		}
		else{
			spelloutObj = dbSpellout.createObject();
			spelloutObj.user = user;
			spelloutObj.kanji = actionObj.kanji;
			spelloutObj.yomi = actionObj.yomi;
			spelloutObj.score = 0;
			dbSpellout.addItem(dbSpellout.convertObjectToArgs(spelloutObj));
			// Read back for the row id the insert gave, which saving the round's score updates by.
			spelloutObj = dbSpellout.getSpellout(user, actionObj.kanji, actionObj.yomi);
		}
		
		db.close();
		return spelloutObj;
	}
	
	
	
	// GEAR interactions...............................
	public boolean addUserGearItem(SurviveGear.GearObject inventoryObj) {

		return true;
	}
	
	
	public ArrayList<SurviveGearUser.GearUserObject> getUserGear(String user){
		SQLiteDatabase db = openDatabase(mActivity);
		SurviveGearUser dbGear = new SurviveGearUser(db);
		// All of the user's gear sorted by type, then name; the overload below narrows the result
		// to one type sorted by name.
		ArrayList<SurviveGearUser.GearUserObject> gear_list = dbGear.getAllGear(user, "type ASC, name ASC");
		
		db.close();
		return gear_list;
	}

	public ArrayList<SurviveGearUser.GearUserObject> getUserGear(String user, String type){
		SQLiteDatabase db = openDatabase(mActivity);
		SurviveGearUser dbGear = new SurviveGearUser(db);
		ArrayList<SurviveGearUser.GearUserObject> gear_list = dbGear.getGearByType(user, type, "name ASC");
		
		db.close();
		return gear_list;
	}
	
	public ArrayList<Integer> getGearResid(ArrayList<SurviveGearUser.GearUserObject> gear_list){
		ArrayList<Integer> resid_list= new ArrayList<Integer>();
		// The result keeps the order of gear_list, one image resource id per gear item.
		int count = gear_list.size();
		
		for(int i = 0; i < count; i++){
			resid_list.add(InventoryImages.getImageResid(gear_list.get(i).picture));
		}
		
		return resid_list;
	}


	
	
	// WORD DATABASE interactions...............................
	public JpnWord.JapaneseWordObject getJapaneseWord(String user, String kanji, String yomi) {
		SQLiteDatabase db = openDatabase(mActivity);
		JpnWord dbWord = new JpnWord(db);
		JpnWord.JapaneseWordObject wordObj = dbWord.getWord(user, kanji, yomi);
			
		// fall back to the default user's entry
		if (wordObj == null)
			wordObj = dbWord.getWord("default_user", kanji, yomi);
		
		db.close();
		// Null when neither the user's entry nor the default user's entry exists.
		return wordObj;

	}

	// opens the app database through the activity context; callers close it after use
	public static SQLiteDatabase openDatabase(Activity activity) {
		String db_name = "com.valvirix.survive.jpn.lite";
		// MODE_PRIVATE limits the file to this app; the database is created if it does not yet
		// exist.
		SQLiteDatabase db = activity.openOrCreateDatabase(db_name, MODE_PRIVATE, null);
		return db;
	}


	
}
