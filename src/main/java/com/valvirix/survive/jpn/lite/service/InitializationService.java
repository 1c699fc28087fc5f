/*
 * Starts database setup: initializeDatabase builds an InitializationTask from the given activity,
 * controller and open database, stores it in the inherited mTask field, then calls execute on it
 * and returns.
 */
package com.valvirix.survive.jpn.lite.service;

import android.database.sqlite.SQLiteDatabase;

import com.valvirix.library.activity._Activity;
import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.service._Service;
import com.valvirix.survive.jpn.lite.task.InitializationTask;

public class InitializationService extends _Service {

	
	// ******************* constructor *******************
	public InitializationService(){
		
	}
	
	
	// ******************* public methods *******************
	public void initializeDatabase(_Activity activity, Controller controller, SQLiteDatabase db){
		InitializationTask initTask = new InitializationTask(activity, controller, db);
		mTask = initTask;
		initTask.execute();
	}





}
