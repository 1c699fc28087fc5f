/*
 * Handles the gear screen's data access: it loads and saves a user record through the User table
 * helper and builds one shared picture adapter for the gear gallery. The image list is built in
 * the order blowgun, water gun, hard hat, poncho, which matches the index constants 0 to 3.
 */
package com.valvirix.survive.jpn.lite.views.gear;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.valvirix.library.activity.chef.Chef;
import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.database.survive.user.User;
import com.valvirix.survive.jpn.lite.R;
import com.valvirix.library.survive.jpn.adapter.VocabPicAdapter;

import java.util.ArrayList;

public class GearChef extends Chef {

	private Controller mController;
	
	public static final int BLOWGUN = 0;
	public static final int WATERGUN = 1;
	public static final int HARDHAT = 2;
	public static final int RAINCOAT = 3;

	private VocabPicAdapter mAdpGear;
	
	public GearChef(Controller controller) {
		super(controller);
	
		mController = controller;
		
		initialize();

	}

	@Override
	protected void initialize() {

	}

	public void shutdown() {

	}

	/**
	 * Closes the database passed in before returning, so the caller must open a new one for any
	 * later query.
	 */
	public User.UserObject getUserObject(SQLiteDatabase db, String user) {
		
		User dbUser = new User(db);

		User.UserObject userObj = dbUser.getUser(user);
		
		db.close();
		
		return userObj;
	}
	
	/**
	 * The caller keeps ownership of db; this method leaves it open.
	 */
	public void saveUser(SQLiteDatabase db, User.UserObject userObj) {
		
		User dbUser = new User(db);
		
		dbUser.updateItem(userObj.id, dbUser.convertObjectToArgs(userObj));
		
	}

	
	private ArrayList<Integer> getGearImages() {

		ArrayList<Integer> gear_list = new ArrayList<Integer>();
		gear_list.add(R.drawable.gear_blowgun);
		gear_list.add(R.drawable.gear_watergun);
		gear_list.add(R.drawable.gear_hardhat);
		gear_list.add(R.drawable.gear_poncho);
		
		return gear_list;
	}
	
	public VocabPicAdapter createGearAdapter(Activity activity, View.OnClickListener l) {
		
		// Built only once; later calls return the same adapter and ignore the activity and
		// listener passed in.
		if(mAdpGear == null) {
		
			mAdpGear = new VocabPicAdapter(activity, getGearImages(), null, null, l);
		
		}
		
		return mAdpGear;
	}
	
	/**
	 * Null until createGearAdapter has run.
	 */
	public VocabPicAdapter getGearAdapter() {
		
		return mAdpGear;
		
	}
	
}
