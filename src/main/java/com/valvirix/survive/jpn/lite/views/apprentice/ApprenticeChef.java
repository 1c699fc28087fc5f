/*
 * Supplies data for the apprentice screen: a fixed adapter of menu options and the loading of the
 * current user record. getUser opens its own database, reads the user by name, creates a fresh
 * object when none exists, and closes the database before returning.
 */
package com.valvirix.survive.jpn.lite.views.apprentice;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListAdapter;

import com.valvirix.library.activity.chef.Chef;
import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.adapter.SimpleTextAdapter;
import com.valvirix.library.database.survive.user.User;
import com.valvirix.survive.jpn.lite.service.CoreService;

import java.util.ArrayList;

public class ApprenticeChef extends Chef
{
	private Controller mController;

	
	public ApprenticeChef(Controller controller)
	{
		super(controller);
		mController = controller;
		initialize();
	}
	

	@Override
	protected void initialize()
	{
	}
	
	
	@Override
	public void shutdown()
	{
	}
	
	
	public ListAdapter getOptions()
	{
		ArrayList<String> options_list = new ArrayList<String>();
		options_list.add("Missions");
		options_list.add("Practice");
		options_list.add("Equip Weapon");
		options_list.add("Equip Armour");
		options_list.add("Purchase Equipment");
		options_list.add("Stats");

		// The controller's context must be an Activity for this cast; ApprenticeController
		// supplies its wrapper's context.
		return new SimpleTextAdapter((Activity)(mController.getContext())
											,options_list
											,-1);
	}
	

	public User.UserObject getUser(Activity activity, String user)
	{
		SQLiteDatabase db = CoreService.openDatabase(activity);
		User dbUser = new User(db);
		
		User.UserObject userObj = dbUser.getUser(user);
		
		// An unknown user name yields a new object from createObject; it is not written to the
		// database here.
		if (userObj == null)
		{
			userObj = dbUser.createObject();
		}
		
		// The database is closed before returning, so the caller gets a detached object that it
		// can keep using.
		db.close();
		return userObj;
	}
}
