package com.valvirix.library.survive.jpn.core.assistant;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.database.survive.inventory.InventoryObject;
import com.valvirix.library.database.survive.inventory.SurviveInventoryUser;
import com.valvirix.library.database.survive.inventory.SurviveInventoryUser.InventoryUserObject;
import com.valvirix.library.helper.Logger;
import com.valvirix.library.survive.jpn.InventoryImages;
import com.valvirix.library.survive.jpn.core.singleton.CoreSingleton;

import java.util.ArrayList;

/**
 * Static helpers for the user inventory table. The Activity overloads open and close their own
 * database; the SQLiteDatabase overload leaves it open.
 */
public class InventoryAssistant {
	
	/**
	 * Add inventory to user
	 * @param activity
	 * @param user
	 * @param invObject
	 */
	public static boolean addUserInventoryItem(Activity activity, String user, InventoryObject invObject) {		
		// get database
		SQLiteDatabase db = CoreSingleton.getInstance().openDatabase(activity);
		// get user inventory table
		SurviveInventoryUser dbInventoryUser = new SurviveInventoryUser(db);
		// Stays false only when the item is already owned and unique, so nothing was written.
		boolean isValid = false;
	/********* CHECK - if user item already exists ***********/
		// search by code, unique to each item
		boolean hasItem = dbInventoryUser.alreadyInDatabase(user, invObject.code);
		// An owned item updates its existing row, so one code never gets a second row for the same
		// user.
		if (hasItem) {
			// YES, item exists, get object and increase item count (IF !unique item)
			InventoryUserObject userInvObject = dbInventoryUser.getInventoryByCode(user, invObject.code);
			// unique items cannot be added more than once
			if (!invObject.availability.equalsIgnoreCase("unique")) {
				// Non-unique items stack, e.g. a count of 2 becomes 3.
				userInvObject.count++;
				// update item in database
				dbInventoryUser.updateItem(userInvObject.id, dbInventoryUser.convertObjectToArgs(userInvObject));
				isValid = true;
			}
		} else {
			// NO, item does not exist, create it and save to database
			InventoryUserObject userInvObject = dbInventoryUser.createObject();
			userInvObject.user = user;
			userInvObject.name = invObject.name;
			userInvObject.code = invObject.code;
			userInvObject.info = invObject.info;
			userInvObject.picture = invObject.picture;
			userInvObject.type = invObject.type;
			// New rows start at 1; one removeUserInventory call brings this to 0 and deletes the
			// row.
			userInvObject.count = 1;
			// add item to database
			dbInventoryUser.addItem(dbInventoryUser.convertObjectToArgs(userInvObject));
			isValid = true;
		}
		// close database
		db.close();
		
		return isValid;
	}
	
	
	/**
	 * Add inventory to user
	 * @param db
	 * @param user
	 * @param invObject
	 */
	public static boolean addUserInventoryItem(SQLiteDatabase db, String user, InventoryObject invObject) {
		// get user inventory table
		SurviveInventoryUser dbInventoryUser = new SurviveInventoryUser(db);
		// Same rules as the Activity overload, but the caller owns db and must close it.
		Logger.message("InvAssistant.addUserInventoryItem: " + user);
		boolean isValid = false;
	/********* CHECK - if user item already exists ***********/
		// search by code, unique to each item
		boolean hasItem = dbInventoryUser.alreadyInDatabase(user, invObject.code);
		Logger.message("     item: " + invObject.name);
		Logger.message("     hasItem: " + hasItem);
		if (hasItem) {
			// YES, item exists, get object and increase item count (IF !unique item)
			InventoryUserObject userInvObject = dbInventoryUser.getInventoryByCode(user, invObject.code);
			// unique items cannot be added more than once
			if (!invObject.availability.equalsIgnoreCase("unique")) {
				userInvObject.count++;
				// update item in database
				dbInventoryUser.updateItem(userInvObject.id, dbInventoryUser.convertObjectToArgs(userInvObject));
				isValid = true;
			}
		} else {
			// NO, item does not exist, create it and save to database
			InventoryUserObject userInvObject = dbInventoryUser.createObject();
			userInvObject.user = user;
			userInvObject.name = invObject.name;
			userInvObject.code = invObject.code;
			userInvObject.info = invObject.info;
			userInvObject.picture = invObject.picture;
			userInvObject.type = invObject.type;
			userInvObject.count = 1;
			// add item to database
			dbInventoryUser.addItem(dbInventoryUser.convertObjectToArgs(userInvObject));
			isValid = true;
		}
		// db is left open here on purpose.
		return isValid;
	}

	
	/**
	 * Get the user's inventory items
	 * @param activity
	 * @param user
	 * @return inventory_list
	 */
	public static ArrayList<InventoryUserObject> getUserInventory(Activity activity, String user) {
		// get database and inventory table
		SQLiteDatabase db = CoreSingleton.getInstance().openDatabase(activity);
		SurviveInventoryUser dbInventory = new SurviveInventoryUser(db);
		// Sorts by type first, then by name within each type.
		String order = "type ASC, name ASC";
		// get all user's inventory, order by 1.type and 2.name
		ArrayList<InventoryUserObject> inventory_list = dbInventory.getAllInventory(user, order);
		db.close();
		
		return inventory_list;
	}
	
	
	/**
	 * Get inventory items by TYPE
	 * @param activity
	 * @param user
	 * @param type
	 * @return
	 */
	public static ArrayList<InventoryUserObject> getUserInventory(Activity activity, String user, String type) {
		// get database and inventory table
		SQLiteDatabase db = CoreSingleton.getInstance().openDatabase(activity);
		SurviveInventoryUser dbInventory = new SurviveInventoryUser(db);
		
		String order = "name ASC";
		// get all type
		ArrayList<InventoryUserObject> inventory_list = dbInventory.getInventoryByType(user, type, order);
		// close database
		db.close();
		
		return inventory_list;
	}
	
	
	/**
	 * Convert inventory list into resid list
	 * @param inventory_list
	 * @return resid_list
	 */
	public static ArrayList<Integer> getInventoryResid(ArrayList<InventoryUserObject> inventory_list) {
		// The result has the same size and order as inventory_list, so index i gives the image of
		// item i.
		ArrayList<Integer> resid_list = new ArrayList<Integer>();
		
		int resid = 0;
		int count = inventory_list.size();
		
		for (int i = 0; i < count; i++) {
			// The image depends only on the item code.
			resid = InventoryImages.getImageResid(inventory_list.get(i).code);
			resid_list.add(resid);
		}
		return resid_list;
	}
	
	
	/**
	 * Remove an item from inventory.
	 * @param activity
	 * @param user
	 * @param invObject
	 */
	public static void removeUserInventory(Activity activity, String user, InventoryObject invObject) {
		// get database
		SQLiteDatabase db = CoreSingleton.getInstance().openDatabase(activity);
		// get user inventory table
		SurviveInventoryUser dbInventoryUser = new SurviveInventoryUser(db);
		// get item
		InventoryUserObject userInvObject = dbInventoryUser.getInventoryByCode(user, invObject.code);
		// decrease inventory count
		userInvObject.count--;
		// Using <= 0 also deletes a row whose count was already zero or less before this call.
		if (userInvObject.count <= 0) {
			// delete item
			dbInventoryUser.deleteItem(userInvObject.id);
		} else {
			// update item
			dbInventoryUser.updateItem(userInvObject.id, dbInventoryUser.convertObjectToArgs(userInvObject));
		}
		
		// Closed only after the write, since the update or delete needs the open database.
		db.close();
	}
}
