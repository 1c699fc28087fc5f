/*
 * Reads and writes the app's SQLite data for the kana matching screen: it marks a user's to-do
 * task as completed and fetches that user's matching records for one kana pairing. Each method
 * opens the database named in CoreSingleton, works through a table helper and closes the database
 * before returning. CoreSingleton.initInstance and setDatabaseName must therefore have run first.
 */
package com.valvirix.library.survive.jpn.views.kana.matching;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.activity.chef.Chef;
import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.database.jpn.kana.KanaMatching;
import com.valvirix.library.database.survive.todo.SurviveTodoUser;
import com.valvirix.library.survive.jpn.core.singleton.CoreSingleton;

import java.util.ArrayList;

public class KanaMatchingChef extends Chef
{
	private Controller mController;
	
	/**
	 * @param controller
	 */
	public KanaMatchingChef(Controller controller)
	{
		super(controller);
		
		mController = (Controller) controller;
		initialize();
	}
	
	/* (non-Javadoc)
	 * @see com.valvirix.library.activity.chef.Chef#initialize()
	 */
	protected void initialize(){}
	
	/* (non-Javadoc)
	 * @see com.valvirix.library.activity.chef.Chef#shutdown()
	 */
	public void shutdown(){}
	
	/**
	 * Mark the user's task with the given code as completed
	 * 
	 * @param activity
	 * @param user
	 * @param taskCode
	 */
	public void updateTaskStatus(Activity activity, String user, String taskCode)
	{
		SQLiteDatabase db = CoreSingleton.getInstance().openDatabase(activity);
		SurviveTodoUser dbTodo = new SurviveTodoUser(db);
		
		SurviveTodoUser.TodoUserObject obj = dbTodo.getTodoByCode(user, taskCode);
		// Writes only when the task is still open, so calling this again for a finished task makes
		// no update.
		if (!obj.completed)
		{
			obj.completed = true;
			dbTodo.updateItem(obj.id, dbTodo.convertObjectToArgs(obj));
		}
		db.close();
	}
	
	/**
	 * Gather the matching record
	 * 
	 * @param activity
	 * @param user
	 * @param left
	 * @param right
	 * @param kanaType
	 * @return
	 */
	public ArrayList<KanaMatching.KanaMatchingObject> gatherMatchingRecord(Activity activity,
			String user, String left, String right, String kanaType)
	{
		ArrayList<KanaMatching.KanaMatchingObject> record_list = new ArrayList<KanaMatching.KanaMatchingObject>();
		
		SQLiteDatabase db = CoreSingleton.getInstance().openDatabase(activity);
		KanaMatching dbMatching = new KanaMatching(db);
		// Records come back with the highest level first, then the fewest misses, then the
		// shortest total time; the top-five message is built in this order.
		record_list = dbMatching.getByKanaType(user, left, right, kanaType,
			"level DESC, missed ASC, totalTime ASC");
		db.close();
		
		return record_list;
	}
}
