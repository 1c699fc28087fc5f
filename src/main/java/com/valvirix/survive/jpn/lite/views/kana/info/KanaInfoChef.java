/*
 * Loads kana data for the screen and builds the inventory image adapter. gatherKanaGroup opens the
 * database through CoreService, reads one group of kana records and closes the database before
 * returning the list. Each call therefore uses its own database handle.
 */
package com.valvirix.survive.jpn.lite.views.kana.info;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.valvirix.library.activity.chef.Chef;
import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.database.jpn.kana.Kana;
import com.valvirix.survive.jpn.lite.adapter.InventoryImageAdapter;
import com.valvirix.survive.jpn.lite.service.CoreService;

import java.util.ArrayList;

public class KanaInfoChef extends Chef {
	
	private Controller mController;
	
	/**-----------------------------------------------------------------------------------------------------------------
	 * Constructor
	 *------------------------------------------------------------------------------------------------------------------*/
	public KanaInfoChef(Controller controller) {
		
		super(controller);
		mController = controller;
		initialize();
		
	}
	
	@Override
	protected void initialize() { }
	
	@Override
	public void shutdown() { }
	
	public ArrayList<Kana.KanaObject> gatherKanaGroup(Activity activity, String group) {
		
		// This empty list is replaced by the query result below.
		ArrayList<Kana.KanaObject> group_list = new ArrayList<Kana.KanaObject>();
		
		SQLiteDatabase db = CoreService.openDatabase(activity);
		Kana kana = new Kana(db);
		// Reads the named group. The database is closed only after the records have been gathered
		// into the list.
		group_list = kana.getGroup(group, false, "");
		db.close();
		
		return group_list;
		
	}
	
	public InventoryImageAdapter getInventoryAdapter(ArrayList<Integer> resid_list,
																									 ArrayList<Integer> count_list,
																									 View.OnClickListener listener) {
		
		// Needs the controller's context to be an Activity; any other context makes this cast
		// throw ClassCastException.
		return new InventoryImageAdapter((Activity) mController.getContext(),
																		 resid_list,
																		 count_list,
																		 listener);
		
	}
	
}
