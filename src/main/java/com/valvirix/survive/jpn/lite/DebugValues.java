package com.valvirix.survive.jpn.lite;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.provider.Settings;

import com.valvirix.library.adapter.SimpleTextAdapter;
import com.valvirix.library.database.survive.inventory.InventoryObject;
import com.valvirix.library.database.survive.inventory.SurviveGear;
import com.valvirix.library.database.survive.inventory.SurviveGearUser;
import com.valvirix.library.database.survive.inventory.SurviveInventory;
import com.valvirix.library.database.survive.inventory.SurviveInventoryUser;
import com.valvirix.library.database.survive.status.SurviveStatusUser;
import com.valvirix.library.database.survive.todo.SurviveTodo;
import com.valvirix.library.database.survive.todo.SurviveTodoUser;
import com.valvirix.library.database.survive.todo.TodoObject;
import com.valvirix.library.database.survive.user.SurviveLocation;
import com.valvirix.library.helper.Logger;
import com.valvirix.survive.jpn.lite.service.CoreService;

import java.util.ArrayList;
import java.util.HashMap;

public class DebugValues {

	/**
	 * Returns an adapter over four fixed placeholder strings and touches no database.
	 */
	public static SimpleTextAdapter getDebugSimpleListAdapter(Activity activity) {
		ArrayList<String> lst = new ArrayList<String>();
		lst.add("test1");
		lst.add("test2");
		lst.add("test3");
		lst.add("test4");
		
		SimpleTextAdapter adapter = new SimpleTextAdapter(activity, lst, 0);
		return adapter;
	}
	
	/**
	 * Copies every catalogue inventory row into a default_user object with count 1 and adds it to
	 * the returned list. It then inserts that object, or overwrites the stored row with the same
	 * user and code. For rows that already existed, the returned object carries the stored id.
	 */
	public static ArrayList<SurviveInventoryUser.InventoryUserObject> getDebugInventoryItems(Activity activity) {
		SQLiteDatabase db 							= CoreService.openDatabase(activity);
		ArrayList<SurviveInventoryUser.InventoryUserObject> debug_list 		= new ArrayList<SurviveInventoryUser.InventoryUserObject>();
		ArrayList<InventoryObject> inv_list       	= new ArrayList<InventoryObject>();
		
		InventoryObject invObj;
		SurviveInventoryUser.InventoryUserObject userObj;
		SurviveInventoryUser dbUser = new SurviveInventoryUser(db);
		SurviveInventory dbInventory    = new SurviveInventory(db);
		
		inv_list = dbInventory.getAllInventory(null);
		
		int count = inv_list.size();
		for(int i=0; i<count; i++) {
			invObj = inv_list.get(i);
			userObj = dbUser.createObject();
			
			userObj.user         = "default_user"; 
			userObj.name         = invObj.name;
			userObj.code         = invObj.code;
			userObj.availability = invObj.availability;
			userObj.info         = invObj.info;
			userObj.picture      = invObj.picture;
			userObj.type         = invObj.type;
			userObj.buyValue     = invObj.buyValue;
			userObj.sellValue    = invObj.sellValue;
			userObj.count        = 1; 

			debug_list.add(userObj);
			// Keying the check on user and code keeps repeated runs from adding duplicate rows.
			// The update reuses the stored id, so the existing row is replaced instead of a second
			// one being created.
			if(!dbUser.alreadyInDatabase(userObj.user, userObj.code)) {
				dbUser.addItem(dbUser.convertObjectToArgs(userObj));
			} else {
				SurviveInventoryUser.InventoryUserObject obj = dbUser.getInventoryByCode(userObj.user, userObj.code);
				userObj.id = obj.id;
				dbUser.updateItem(obj.id, dbUser.convertObjectToArgs(userObj));
			}
		}
		
		// Closed here because this method opened it; callers receive only the in-memory list.
		db.close();
		
		return debug_list;
	}

	/**
	 * Builds a default_user copy of every gear row with count 99, unequipped, keeping the
	 * catalogue id. Unlike the inventory version it writes nothing to the database and does not
	 * close db, so the caller keeps ownership of the connection.
	 */
	public static ArrayList<SurviveGearUser.GearUserObject> getDebugGearItems(SQLiteDatabase db) {
		ArrayList<SurviveGearUser.GearUserObject> debug_list 		= new ArrayList<SurviveGearUser.GearUserObject>();
		ArrayList<SurviveGear.GearObject> gear_list       	= new ArrayList<SurviveGear.GearObject>();
		
		SurviveGear.GearObject gearObj;
		SurviveGearUser.GearUserObject userObj;
		SurviveGearUser dbUser = new SurviveGearUser(db);
		SurviveGear dbGear    = new SurviveGear(db);
		
		gear_list = dbGear.getAllGear(null);
		
		int count = gear_list.size();
		for(int i=0; i<count; i++) {
			gearObj = gear_list.get(i);
			userObj = dbUser.createObject();
			
			userObj.id           = gearObj.id;
			userObj.user         = "default_user"; 
			userObj.name         = gearObj.name;
			userObj.code         = gearObj.code;
			userObj.availability = gearObj.availability;
			userObj.info         = gearObj.info;
			userObj.picture      = gearObj.picture;
			userObj.type         = gearObj.type;
			userObj.buyValue     = gearObj.buyValue;
			userObj.sellValue    = gearObj.sellValue;
			userObj.attack       = gearObj.attack;
			userObj.defense      = gearObj.defense;
			userObj.capture      = gearObj.capture; 
			userObj.psionic      = gearObj.psionic; 
			userObj.health       = gearObj.health; 
			userObj.equipped     = false; 
			userObj.count        = 99; 

			debug_list.add(userObj);
		}
		
		return debug_list;
	}
	
	/**
	 * Returns a new map from status code to required value: HAS_TICKET_CHIBA is 100 and the other
	 * three codes are 0. A fresh map is built on each call, so a caller may change it without
	 * affecting later calls.
	 */
	public static HashMap<String, Integer> getUserStatusMustMap() {
		HashMap<String, Integer> must_matrix = new HashMap<String, Integer>();
		must_matrix.put("HAS_PASS_JR" 	   , 0); 
		must_matrix.put("HAS_TICKET_TOKYO" , 0); 
		must_matrix.put("HAS_TICKET_CHIBA" , 100); 
		must_matrix.put("HAS_NEWSPAPER_OLD", 0); 

		return must_matrix;
	}
	/**
	 * Returns a new four-element array with every entry 100.
	 */
	public static int[] getDebugUserVariableMatrixValues() {
		int[] vars = new int[4];

		vars[0] = 100;
		vars[1] = 100;
		vars[2] = 100;
		vars[3] = 100;

		return vars;
	}

	/**
	 * Overwrites the given object's user, level, location and room in place and returns the same
	 * instance, so the caller's object changes too. The argument must not be null. The room code
	 * equals SurviveConstants.NARITA_START_ROOM but is written here as a literal.
	 */
	public static SurviveLocation.LocationObject getDebugUserLocation(SurviveLocation.LocationObject locationObj) {
		locationObj.user     = "default_user";
		locationObj.level    = 1;
		locationObj.location = SurviveConstants.LOCATION_NARITA;
		locationObj.roomCode = "JR_NARITA_X";	
		
		return locationObj;
	}
	
	/**
	 * Writes four item status rows for default_user at level 1 in Narita, each with value 100. A
	 * missing code is inserted and an existing one is overwritten.
	 */
	public static void setUserStatus(Activity activity) {
		Logger.message("DebugValue.setUserStatus");
		SQLiteDatabase db 							= CoreService.openDatabase(activity);
	
		SurviveStatusUser dbStatus = new SurviveStatusUser(db);
		ArrayList<SurviveStatusUser.StatusUserObject> status_list = new ArrayList<SurviveStatusUser.StatusUserObject>();
		
		String code;
		SurviveStatusUser.StatusUserObject obj;
		SurviveStatusUser.StatusUserObject oldObj;
		
		obj = dbStatus.createObject();
		obj.user     = "default_user";
		obj.level    = 1;
		obj.location = SurviveConstants.LOCATION_NARITA;
		obj.code     = "HAS_PASS_JR";
		obj.type     = "item";
		obj.value    = 100;
		status_list.add(obj);
		
		obj = dbStatus.createObject();
		obj.user     = "default_user";
		obj.level    = 1;
		obj.location = SurviveConstants.LOCATION_NARITA;
		obj.code     = "HAS_TICKET_TOKYO";
		obj.type     = "item";
		obj.value    = 100;
		status_list.add(obj);
		
		obj = dbStatus.createObject();
		obj.user     = "default_user";
		obj.level    = 1;
		obj.location = SurviveConstants.LOCATION_NARITA;
		obj.code     = "HAS_TICKET_CHIBA";
		obj.type     = "item";
		obj.value    = 100;
		status_list.add(obj);
		
		obj = dbStatus.createObject();
		obj.user     = "default_user";
		obj.level    = 1;
		obj.location = SurviveConstants.LOCATION_NARITA;
		obj.code     = "HAS_NEWSPAPER_OLD";
		obj.type     = "item";
		obj.value    = 100;
		status_list.add(obj);
		
		// loop through user status map
		// add to database if new, update otherwise
		int count = status_list.size();
		for(int i=0; i<count; i++) {
			obj = status_list.get(i);
			
			code = obj.code;
			Logger.message("     code: " + code);
			
			// alreadyInDatabase and getCode both key on user and code, so a second run updates the
			// same four rows instead of adding duplicates.
			if(!dbStatus.alreadyInDatabase(obj.user, code)) {
				// add to database
				dbStatus.addItem(dbStatus.convertObjectToArgs(obj));
			} else {
				// update database
				oldObj = dbStatus.getCode(obj.user, code);
				obj.id = oldObj.id;
				dbStatus.updateItem(oldObj.id, dbStatus.convertObjectToArgs(obj));
			}
		}
		
		db.close();
	}
	
	/**
	 * Sets up the notebook scenario: it adds the GEOMETRY_CUBE item and the
	 * RETURN_PAULSON_NOTEBOOK task, then sets HAS_NOTEBOOK to 100. Each helper opens and closes
	 * its own connection, so the three steps are not one transaction, and a failure partway leaves
	 * the earlier steps written.
	 */
	public static void getDebugPaulsonNotebook(Activity activity) {
		ArrayList<String> inventory_list = new ArrayList<String>();
		ArrayList<String> todo_list      = new ArrayList<String>();
		ArrayList<String> status_list    = new ArrayList<String>();
		ArrayList<Integer> value_list    = new ArrayList<Integer>();
		
		// inventory
		inventory_list.add("GEOMETRY_CUBE");
		addInventory(activity, inventory_list);
		
		// todo
		todo_list.add("RETURN_PAULSON_NOTEBOOK");
		addTodo(activity, todo_list);
		
		// status
		status_list.add("HAS_NOTEBOOK");
		// status_list and value_list are paired by index, so each code must be added together with
		// its value.
		value_list.add(100);
		updateStatus(activity, status_list, value_list);
	}
	
	/**
	 * Follows the same pattern as the notebook scenario, with two items, two tasks and three
	 * status codes, each status set to 100.
	 */
	public static void getDebugPaulsonGone(Activity activity) {
		ArrayList<String> inventory_list = new ArrayList<String>();
		ArrayList<String> todo_list      = new ArrayList<String>();
		ArrayList<String> status_list    = new ArrayList<String>();
		ArrayList<Integer> value_list    = new ArrayList<Integer>();
		
		// inventory
		inventory_list.add("GEOMETRY_CUBE");
		inventory_list.add("POUCH");
		addInventory(activity, inventory_list);
		
		// todo
		todo_list.add("TALK_WITH_SATOU");
		todo_list.add("CUBE_PRACTICE");
		addTodo(activity, todo_list);
		
		// status
		status_list.add("LOST_PAULSON");
		value_list.add(100);
		status_list.add("HAS_CUBE");
		value_list.add(100);
		status_list.add("GREET_PAULSON");
		value_list.add(100);
		updateStatus(activity, status_list, value_list);
	}	
	
	/**
	 * Looks up each code in the catalogue and writes a default_user copy with count 1. An item the
	 * user already holds is updated from this object rather than having its count increased.
	 */
	private static void addInventory(Activity activity, ArrayList<String> inventory_list) {
		SQLiteDatabase db 							= CoreService.openDatabase(activity);	
		SurviveInventoryUser dbUser                 = new SurviveInventoryUser(db);
		SurviveInventory dbInventory                = new SurviveInventory(db);
		InventoryObject invObj;
		SurviveInventoryUser.InventoryUserObject userObj;
		
		int count = inventory_list.size();
		for(int i=0; i<count; i++) {
			invObj  = dbInventory.getInventoryByCode(inventory_list.get(i));
			
			userObj = dbUser.createObject();
			userObj.user         = "default_user"; 
			userObj.name         = invObj.name;
			userObj.code         = invObj.code;
			userObj.availability = invObj.availability;
			userObj.info         = invObj.info;
			userObj.picture      = invObj.picture;
			userObj.type         = invObj.type;
			userObj.buyValue     = invObj.buyValue;
			userObj.sellValue    = invObj.sellValue;
			userObj.count        = 1;
			
			if(!dbUser.alreadyInDatabase(userObj.user, userObj.code)) {
				dbUser.addItem(dbUser.convertObjectToArgs(userObj));
			} else {
				SurviveInventoryUser.InventoryUserObject obj = dbUser.getInventoryByCode(userObj.user, userObj.code);
				userObj.id = obj.id;
				dbUser.updateItem(obj.id, dbUser.convertObjectToArgs(userObj));
			}			
		}
		
		db.close();
	}
	
	/**
	 * Adds each listed task for default_user as not completed, but only when the user does not
	 * already have that code. Unlike the inventory helper it never updates, so an existing task
	 * keeps its completed state.
	 */
	private static void addTodo(Activity activity, ArrayList<String> todo_list) {
		SQLiteDatabase db 							= CoreService.openDatabase(activity);	
		SurviveTodo dbTodo                 = new SurviveTodo(db);
		SurviveTodoUser dbTodoUser                 = new SurviveTodoUser(db);
		
		TodoObject taskObj;
		SurviveTodoUser.TodoUserObject userTodoObj;
		
		int count = todo_list.size();
		for(int i=0; i<count; i++) {
			taskObj  = dbTodo.getTodoByCode(todo_list.get(i));
			
			userTodoObj = dbTodoUser.createObject();
			userTodoObj.user     = "default_user"; 
			userTodoObj.name     = taskObj.name;
			userTodoObj.code     = taskObj.code;
			userTodoObj.info     = taskObj.info;
			userTodoObj.type     = taskObj.type;
			userTodoObj.forLevel = taskObj.forLevel;
			userTodoObj.forLocation = taskObj.forLocation;
			userTodoObj.completed = false;
			
			if(!dbTodoUser.alreadyInDatabase(userTodoObj.user, userTodoObj.code)) {
				dbTodoUser.addItem(dbTodoUser.convertObjectToArgs(userTodoObj));
			}
		}
		
		db.close();
	}
	
	/**
	 * Sets the value of each listed status code for default_user, pairing status_list[i] with
	 * value_list[i], so value_list needs at least as many entries. It only updates rows fetched by
	 * getCode and never inserts, so a code with no stored row is not created here, unlike in
	 * setUserStatus.
	 */
	private static void updateStatus(Activity activity, ArrayList<String> status_list, ArrayList<Integer> value_list) {
		SQLiteDatabase db 							= CoreService.openDatabase(activity);
		SurviveStatusUser dbStatusUser = new SurviveStatusUser(db);
		SurviveStatusUser.StatusUserObject statUserObj;
		
		int count = status_list.size();
		for(int i=0; i<count; i++) {
			statUserObj = dbStatusUser.getCode("default_user", status_list.get(i));
			// value_list.get(i) is auto-unboxed from Integer, so a null entry would throw
			// NullPointerException.
			statUserObj.value = value_list.get(i);
			dbStatusUser.updateItem(statUserObj.id, dbStatusUser.convertObjectToArgs(statUserObj));
		}
		
		db.close();
	}
	
	/**
	 * Unlike the rest of the class this is an instance method, so it needs a DebugValues object.
	 * It reads the device's ANDROID_ID from Settings.Secure and logs it before returning it.
	 */
	public String getUUID(Activity activity) {
		// using secure provider to obtain Android id
		String Id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		
		Logger.message("MainController.getUUID");
		Logger.message("     uuid: " + Id);
		
		return Id;
	}
	
	
}
