/*
 * Resets or renames one player's saved data across the app's SQLite tables. restartUser opens the
 * database through CoreService and overwrites the user row and location row with fixed starting
 * values. It then deletes that player's rows from nine other tables one id at a time, re-arms the
 * first-time preference flags and closes the database. renameUser visits the same tables in the
 * same order, but rewrites each row's user field to the new name and updates it by id instead of
 * deleting. Every helper takes the handle already opened by its public caller, so the helpers must
 * run before that caller's db.close().
 */
package com.valvirix.survive.jpn.lite;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.database.jpn.kana.KanaMatching;
import com.valvirix.library.database.jpn.kana.KanaMatching.KanaMatchingObject;
import com.valvirix.library.database.jpn.word.VocabularyPictureMatching;
import com.valvirix.library.database.jpn.word.VocabularyPictureMatching.VocabPicMatchingObject;
import com.valvirix.library.database.jpn.word.VocabularySpellout;
import com.valvirix.library.database.jpn.word.VocabularySpellout.VocabSpelloutObject;
import com.valvirix.library.database.survive.inventory.SurviveGearUser;
import com.valvirix.library.database.survive.inventory.SurviveGearUser.GearUserObject;
import com.valvirix.library.database.survive.inventory.SurviveInventoryUser;
import com.valvirix.library.database.survive.inventory.SurviveInventoryUser.InventoryUserObject;
import com.valvirix.library.database.survive.status.SurviveStatusUser;
import com.valvirix.library.database.survive.status.SurviveStatusUser.StatusUserObject;
import com.valvirix.library.database.survive.todo.SurviveTodoUser;
import com.valvirix.library.database.survive.todo.SurviveTodoUser.TodoUserObject;
import com.valvirix.library.database.survive.user.ConversationScoreJPN;
import com.valvirix.library.database.survive.user.ConversationScoreJPN.ConversationScoreJPNObject;
import com.valvirix.library.database.survive.user.SpelloutScoreJPN;
import com.valvirix.library.database.survive.user.SpelloutScoreJPN.SpelloutJPNObject;
import com.valvirix.library.database.survive.user.SurviveLocation;
import com.valvirix.library.database.survive.user.SurviveLocation.LocationObject;
import com.valvirix.library.database.survive.user.User;
import com.valvirix.library.database.survive.user.User.UserObject;
import com.valvirix.library.helper.PreferenceHelper;
import com.valvirix.library.survive.jpn.PreferenceConstants;
import com.valvirix.survive.jpn.lite.service.CoreService;

import java.util.ArrayList;

/**
 * All members are static and the class keeps no fields; each public entry point works on exactly
 * one user name per call.
 */
public class UserValues {
	// this class applies default values for the "user"
	// this is to be used by "reset" functionality
	
	// initializeUserValues
	public static UserObject initializeUserValues(UserObject uObj) {
		// Becareful when changing this!
		// This will dictate what is selected as "default" when "reset is pressed"

		uObj.user = "default_user";
		// Player level restarts at 1, while the location record's level (set in
		// initializeUserLocation) restarts at 0.
		uObj.level = 1;
		uObj.credit = 0;
		// Base health is 5 and psionic and chi are 1; all bonuses go to zero, so base values are
		// the whole stat after a reset.
		uObj.health = 5;
		uObj.psionic = 1;
		uObj.chi = 1;
		uObj.healthBonus = 0;
		uObj.psionicBonus = 0;
		uObj.chiBonus = 0;
		
		// The Old bonus copies are zeroed together with the current bonuses, so both sets hold the
		// same value, 0, after a reset.
		uObj.healthBonusOld = 0;
		uObj.psionicBonusOld = 0;
		uObj.chiBonusOld = 0;
		uObj.attack = 0;
		uObj.defense = 0;
		uObj.capture = 0;
		
		// Every equipment slot gets the same "<empty>" marker string rather than null; the gear
		// rows themselves are removed separately by clearGear.
		uObj.headGear = "<empty>";
		uObj.leftGear = "<empty>";		
		uObj.rightGear = "<empty>";
		uObj.bodyGear = "<empty>";
		uObj.feetGear = "<empty>";				
		uObj.legGear = "<empty>";
		uObj.lapelGear = "<empty>";
		
		// Returns the same object it changed; nothing is stored until the caller passes it to
		// updateItem.
		return uObj;
		
	}
	
	//initializeUserLocation
	public static LocationObject initializeUserLocation(LocationObject locObj) {
		
		// The user field is overwritten with "default_user" whatever name the row was looked up
		// by, just as initializeUserValues does for the user row.
		locObj.user = "default_user";
		locObj.level = 0;
		// Starting place and room code are fixed strings, so every reset puts the player back at
		// the same room.
		locObj.location = "Airplane";
		locObj.roomCode = "LANDING_A1";
		
		return locObj;
	}
	
	//restartUser
	public static void restartUser(Activity maActivity, String userName) {
		
		// One handle is opened here, passed to every helper below, and closed only after the last
		// step.
		SQLiteDatabase db = CoreService.openDatabase(maActivity);
		
		// now change the user table
		User uDBase = new User(db);
		// The row is found by name; its id, which initializeUserValues does not touch, decides
		// which row updateItem rewrites.
		UserObject uObj = uDBase.getUser(userName);
		uObj = initializeUserValues(uObj);
    	// commit the changes
    	uDBase.updateItem(uObj.id, uDBase.convertObjectToArgs(uObj));
    	

		// now manipulate location table
		SurviveLocation sLocationDbase = new SurviveLocation(db);
		// Same read, reset, write-back pattern as the user table, using the location table's own
		// id.
		LocationObject locObj = sLocationDbase.getUser(userName);
		// initialize the user for this level
		locObj = initializeUserLocation(locObj);
		// commit the changes
		sLocationDbase.updateItem(locObj.id, sLocationDbase.convertObjectToArgs(locObj));

    	// now remove user data from other various tables
    	// remove spellout scores
    	clearSpelloutScore(db, userName);
    	
    	// remove conversaiton scores
    	clearConversationScore(db, userName);
    	
       	// remove todos
    	clearTodo(db, userName);
    	

    	// remove all the status
    	clearStatus(db, userName);
    	
    	// remove all the inventory
    	clearInventory(db, userName);
    	
    	// remove all the gear
    	clearGear(db, userName);
    	
    	// remove all the Kana Matching
    	clearKanaMatching(db, userName);
    	
    	// remove all vocabulary Picture Matching
    	clearVocabPictureMatching(db, userName);
    	
    	// remove all vocabulary spell out
    	clearVocabSpellout(db, userName);
    	
    	//Clear shared preferences
    	clearPreferences(maActivity, "com_valvirix_survive_jpn_lite");
		// Closed last, after all nine clear helpers have used the handle; clearPreferences needs
		// only the Activity.
		db.close();
		
	}
	
	//clearSpelloutScore
	private static void clearSpelloutScore(SQLiteDatabase db, String theUser) {

		// Each clear helper follows this pattern: fetch every row for the user, then delete them
		// by id. Null is passed as the second argument, as in every helper here.
		SpelloutScoreJPN sDb = new SpelloutScoreJPN(db);
		ArrayList<SpelloutJPNObject> sp_list = sDb.getSpelloutByUser(theUser, null);
		
    	// The size is read once from the in-memory list, which is not changed by deleteItem, so
    	// all fetched rows are visited; an empty list means no deletes. Example: ids 3, 8 and 12
    	// give size 3 and three deleteItem calls.
    	int size = sp_list.size();
    	for (int i=0; i<size; i++) {
    		
    		sDb.deleteItem(sp_list.get(i).id);
    		
    	}
    	
	}
	
	//clearConversationScore
	private static void clearConversationScore(SQLiteDatabase db, String theUser) {
		
		// Same fetch-then-delete pattern, applied to the conversation score table.
		ConversationScoreJPN sDb = new ConversationScoreJPN(db);
		ArrayList<ConversationScoreJPNObject> conv_list = sDb.getConversationByUser(theUser, null);
		
    	int size = conv_list.size();
    	for (int i=0; i<size; i++) {
    		
    		sDb.deleteItem(conv_list.get(i).id);
    		
    	}
		
	}
	
	//clearTodo
	private static void clearTodo(SQLiteDatabase db, String theUser) {

		SurviveTodoUser stDb = new SurviveTodoUser(db);
		ArrayList<TodoUserObject> todo_list = stDb.getAllTodo(theUser, null);
		
    	int size = todo_list.size();
    	for (int i=0; i<size; i++) {
    		
    		stDb.deleteItem(todo_list.get(i).id);
    		
    	}
		
	}

	//clearStatus
	private static void clearStatus(SQLiteDatabase db, String theUser) {
		
		// Same pattern for the status table.
		SurviveStatusUser ssDb = new SurviveStatusUser(db);
		ArrayList<StatusUserObject> status_list = ssDb.getAllStatus(theUser, null);
		
    	int size = status_list.size();
    	for (int i=0; i<size; i++) {
    		
    		ssDb.deleteItem(status_list.get(i).id);
    		
    	}
		
	}
	
	//clearInventory
	private static void clearInventory(SQLiteDatabase db, String theUser) {
		
		// Same pattern for the inventory table; equipped slot names are reset separately in
		// initializeUserValues.
		SurviveInventoryUser siDB = new SurviveInventoryUser(db);
		ArrayList<InventoryUserObject> inventory_list = siDB.getAllInventory(theUser, null);
		
    	int size = inventory_list.size();
    	for (int i=0; i<size; i++) {
    		
    		siDB.deleteItem(inventory_list.get(i).id);
    		
    	}
		
	}

	//clearGear
	private static void clearGear(SQLiteDatabase db, String theUser) {
		
		// Same pattern for the gear table.
		SurviveGearUser sgDB = new SurviveGearUser(db);
		ArrayList<GearUserObject> gear_list = sgDB.getAllGear(theUser, null);
		
    	int size = gear_list.size();
    	for (int i=0; i<size; i++) {
    		
    		sgDB.deleteItem(gear_list.get(i).id);
    		
    	}
	
		
	}
	
	//clearKanaMatching
	private static void clearKanaMatching(SQLiteDatabase db, String theUser) {
		
		// Same pattern for the kana matching table, read through getAll.
		KanaMatching kmDB = new KanaMatching(db);
		ArrayList<KanaMatchingObject> matching_list = kmDB.getAll(theUser, null);
		
    	int size = matching_list.size();
    	for (int i=0; i<size; i++) {
    		
    		kmDB.deleteItem(matching_list.get(i).id);
    		
    	}
		
		
	}
	
	//clearVocabPictureMatching
	private static void clearVocabPictureMatching(SQLiteDatabase db, String theUser) {
		
		// Same pattern for the vocabulary picture matching table.
		VocabularyPictureMatching kpmDB = new VocabularyPictureMatching(db);
		ArrayList<VocabPicMatchingObject> pic_list = kpmDB.getAll(theUser, null);
		
    	int size = pic_list.size();
    	for (int i=0; i<size; i++) {
    		
    		kpmDB.deleteItem(pic_list.get(i).id);
    		
    	}		
	}

	//clearVocabSpellout
	public static void clearVocabSpellout(SQLiteDatabase db, String theUser) {
		
		// Unlike the other clear helpers this one is public, so an outside caller must pass an
		// already-open database and close it afterwards.
		VocabularySpellout vsDB = new VocabularySpellout(db);
		ArrayList<VocabSpelloutObject> spellout_list = vsDB.getAll(theUser, null);
		
    	int size = spellout_list.size();
    	for (int i=0; i<size; i++) {
    		
    		vsDB.deleteItem(spellout_list.get(i).id);
    		
    	}
			
	}
	
	
	//clearPreferences
	private static void clearPreferences(Activity theAct, String preferenceName) {
		// reset the "first time" shared preferences
		SharedPreferences mPrefs = theAct.getSharedPreferences(preferenceName,
				Activity.MODE_PRIVATE); 
		// Every key in PREF_RESET_FIRST_ARRAY is set back to true in the named preference file, so
		// each first-time flag fires again.
		for (String s : PreferenceConstants.PREF_RESET_FIRST_ARRAY) {
			PreferenceHelper.updatePreference(mPrefs, s, true);
		}
		// Written after the loop, so if "first_time_main" is also in the reset array, this false
		// value is the one that stays.
		PreferenceHelper.updatePreference(mPrefs, "first_time_main", false);
	}
	
	// rename the user from old to new
	public static void renameUser(Activity maActivity, String oldUserName, String newUserName) {
		
		// As in restartUser, one handle serves all the rename helpers and is closed at the end.
		SQLiteDatabase db = CoreService.openDatabase(maActivity);
		
				
		// now change the user table
		User uDBase = new User(db);
		// Looked up by the old name; only the user field changes, and the row's id keeps the
		// update on the same record.
		UserObject uObj = uDBase.getUser(oldUserName);
		uObj.user = newUserName;
		// commit the changes
    	uDBase.updateItem(uObj.id, uDBase.convertObjectToArgs(uObj));
		uDBase.getUser(newUserName);
		// now manipulate location table
		SurviveLocation sLocationDbase = new SurviveLocation(db);
		// The location table is separate from the user table just renamed, so it is still searched
		// by the old name.
		LocationObject locObj = sLocationDbase.getUser(oldUserName);
		//rename
		locObj.user = newUserName;
		// commit the changes
		sLocationDbase.updateItem(locObj.id, sLocationDbase.convertObjectToArgs(locObj));
		

    	// now rename user data in other various tables
    	// rename spellout scores
		renameSpelloutScore(
				db,
				oldUserName,
				newUserName);
    	
    	// rename conversaiton scores
    	renameConversationScore(
    			db,
    			oldUserName,
    			newUserName);
    	
       	// rename todos
    	renameTodo(
    			db,
    			oldUserName,
    			newUserName);
    	

    	// rename all the status
    	renameStatus(
    			db,
    			oldUserName,
    			newUserName);
    	
    	// rename all the inventory
    	renameInventory(
    			db,
				oldUserName,
				newUserName);

    	// rename all the gear
    	renameGear(
    			db,
				oldUserName,
				newUserName);
    	
    	// rename all the Kana Matching
    	renameKanaMatching(
    			db,
    			oldUserName,
    			newUserName);
    	
    	// rename all vocabulary Picture Matching
    	renameVocabPictureMatching(
    			db,
    			oldUserName,
    			newUserName);
    	
    	// rename all vocabulary spell out
    	renameVocabSpellout(
    			db,
    			oldUserName,
    			newUserName);
    	
		// Closed after all nine rename helpers have finished with the handle.
		db.close();
	}


	
	//renameSpelloutScore
	private static void renameSpelloutScore(
			SQLiteDatabase db,
			String oldUser,
			String newUser) {

		SpelloutScoreJPN sDb = new SpelloutScoreJPN(db);
		// Rows are fetched by the old name before any are changed, so the updates in the loop do
		// not alter which rows are visited.
		ArrayList<SpelloutJPNObject> sp_list = sDb.getSpelloutByUser(oldUser, null);
		
    	int size = sp_list.size();
    	for (int i=0; i<size; i++) {
    		
    		SpelloutJPNObject spellObj = sp_list.get(i);
    		// Only the user field changes; convertObjectToArgs writes back the whole object, so
    		// every other column keeps the value just read. Example: ids 4, 7 and 9 for oldUser
    		// give three updateItem calls, each storing newUser.
    		spellObj.user = newUser;
    		// commit
    		sDb.updateItem(spellObj.id, sDb.convertObjectToArgs(spellObj));
    		
    	}
    	
	}
	
	//renameConversationScore
	private static void renameConversationScore(
			SQLiteDatabase db, 
			String oldUser,
			String newUser) {
		
		// Same fetch-by-old-name, set user, update-by-id pattern for conversation scores.
		ConversationScoreJPN sDb = new ConversationScoreJPN(db);
		ArrayList<ConversationScoreJPNObject> conv_list = sDb.getConversationByUser(oldUser, null);
		
    	int size = conv_list.size();
    	for (int i=0; i<size; i++) {
    		
    		ConversationScoreJPNObject convObj = conv_list.get(i);
    		convObj.user = newUser;
    		
    		// commit 
    		sDb.updateItem(convObj.id, sDb.convertObjectToArgs(convObj));
    		
    	}
		
	}
	
	//renameTodo
	private static void renameTodo(
			SQLiteDatabase db, 
			String oldUser,
			String newUser) {

		SurviveTodoUser stDb = new SurviveTodoUser(db);
		ArrayList<TodoUserObject> todo_list = stDb.getAllTodo(oldUser, null);
		
    	int size = todo_list.size();
    	for (int i=0; i<size; i++) {
    		
    		TodoUserObject todoObj = todo_list.get(i);
    		todoObj.user = newUser;
    		
    		// commit the changes
    		stDb.updateItem(todoObj.id, stDb.convertObjectToArgs(todoObj));
    		
    	}
		
	}

	//renameStatus
	private static void renameStatus(
			SQLiteDatabase db, 
			String oldUser,
			String newUser) {
		
		// Same rename pattern for status rows.
		SurviveStatusUser ssDb = new SurviveStatusUser(db);
		ArrayList<StatusUserObject> status_list = ssDb.getAllStatus(oldUser, null);
		
    	int size = status_list.size();
    	for (int i=0; i<size; i++) {
    		
    		StatusUserObject statusObj = status_list.get(i);
    		statusObj.user = newUser;
    		
    		// commit the changes
    		ssDb.updateItem(statusObj.id, ssDb.convertObjectToArgs(statusObj));
    		
    	}
		
	}
	
	//renameInventory
	private static void renameInventory(
			SQLiteDatabase db, 
			String oldUser,
			String newUser) {
		
		// Same rename pattern for inventory rows.
		SurviveInventoryUser siDB = new SurviveInventoryUser(db);
		ArrayList<InventoryUserObject> inventory_list = siDB.getAllInventory(oldUser, null);
		
		
    	int size = inventory_list.size();
    	for (int i=0; i<size; i++) {
    		
    		InventoryUserObject inventoryObj = inventory_list.get(i);
    		inventoryObj.user = newUser;
    		
    		// commit the changes
    		siDB.updateItem(inventoryObj.id, siDB.convertObjectToArgs(inventoryObj));
    		
    	}
		
	}

	//renameGear
	private static void renameGear(
			SQLiteDatabase db, 
			String oldUser,
			String newUser) {
		// Same rename pattern for gear rows.
		SurviveGearUser sgDB = new SurviveGearUser(db);
		ArrayList<GearUserObject> gear_list = sgDB.getAllGear(oldUser, null);
		
    	int size = gear_list.size();
    	for (int i=0; i<size; i++) {
    		
    		GearUserObject gearObj = gear_list.get(i);
    		gearObj.user = newUser;
    		
    		// commit
    		sgDB.updateItem(gearObj.id, sgDB.convertObjectToArgs(gearObj));
    		
    	}			
	}
	
	//renameKanaMatching
	private static void renameKanaMatching(
			SQLiteDatabase db, 
			String oldUser,
			String newUser) {
		
		// Same rename pattern for kana matching rows.
		KanaMatching kmDB = new KanaMatching(db);
		ArrayList<KanaMatchingObject> matching_list = kmDB.getAll(oldUser, null);
		
    	int size = matching_list.size();
    	for (int i=0; i<size; i++) {
    		
    		KanaMatchingObject matchObj = matching_list.get(i);
    		matchObj.user = newUser;
    		
    		// commit
    		kmDB.updateItem(matchObj.id, kmDB.convertObjectToArgs(matchObj));
    		
    	}
				
	}
	
	//renameVocabPictureMatching
	private static void renameVocabPictureMatching(
			SQLiteDatabase db, 
			String oldUser,
			String newUser) {
		
		// Same rename pattern for vocabulary picture matching rows.
		VocabularyPictureMatching kpmDB = new VocabularyPictureMatching(db);
		ArrayList<VocabPicMatchingObject> pic_list = kpmDB.getAll(oldUser, null);
		
    	int size = pic_list.size();
    	for (int i=0; i<size; i++) {
    		
    		VocabPicMatchingObject matchObj = pic_list.get(i);
    		matchObj.user = newUser;
    		// commit
    		kpmDB.updateItem(matchObj.id, kpmDB.convertObjectToArgs(matchObj));
    		
    	}		
	}

	//renameVocabSpellout
	private static void renameVocabSpellout(
			SQLiteDatabase db, 
			String oldUser,
			String newUser) {
		// Same rename pattern for vocabulary spellout rows, the last table renameUser touches
		// before closing the database.
		VocabularySpellout vsDB = new VocabularySpellout(db);
		ArrayList<VocabSpelloutObject> spellout_list = vsDB.getAll(oldUser, null);
		
    	int size = spellout_list.size();
    	for (int i=0; i<size; i++) {
    		
    		VocabSpelloutObject spelloutObj = spellout_list.get(i);
    		spelloutObj.user = newUser;
    		
    		// Each row is written back by its own id, so one updateItem call changes one record.
    		vsDB.updateItem(spelloutObj.id, vsDB.convertObjectToArgs(spelloutObj));
    		
    	}
			
	}
}
