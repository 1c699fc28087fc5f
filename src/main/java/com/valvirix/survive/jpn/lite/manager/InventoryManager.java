/*
 * Shows a non-cancelable list dialog of a user's items, one category at a time, where swiping the
 * title cycles through the categories. initializeDialog collects the category names from the
 * user's full inventory, appends "Gear", and loads the first category. Each fling on the title or
 * flingable text steps the type index with wrap-around, toggles a 0/1 flipper index and reloads
 * the list through updateDialogInfo. Gear comes from the CoreService and other categories from
 * InventoryAssistant, and the get*Item methods read whichever list the last load filled. Set the
 * item click listener before initializeDialog, because the listener is handed over only when a
 * list is loaded.
 */
package com.valvirix.survive.jpn.lite.manager;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.valvirix.library.adapter.SimpleTextAdapter;
import com.valvirix.library.animation.FlingAnimation;
import com.valvirix.library.database.survive.inventory.SurviveGearUser;
import com.valvirix.library.database.survive.inventory.SurviveInventoryUser;
import com.valvirix.library.gesture.OnFlingDetector;
import com.valvirix.library.survive.jpn.core.assistant.InventoryAssistant;
import com.valvirix.survive.jpn.lite.R;
import com.valvirix.survive.jpn.lite.dialog.InventoryDialog;
import com.valvirix.survive.jpn.lite.service.CoreService;

import java.util.ArrayList;

public class InventoryManager
{
	/**
	 * Passed to setCancelable in initializeDialog.
	 */
	private static final boolean DIALOG_CANCELABLE = false;
	
	/**
	 * Held per instance, so each manager keeps its own activity, service and dialog.
	 */
	private Activity mActivity;
	private CoreService mCoreService;
	private InventoryDialog mInventoryDialog;
	
	/**
	 * Filled by updateDialogInfo: mGear_list only when the current type is Gear, and
	 * mInventory_list otherwise. The list not shown keeps the contents of its last load, or stays
	 * null if it was never loaded.
	 */
	private ArrayList<SurviveInventoryUser.InventoryUserObject> mInventory_list;
	private ArrayList<SurviveGearUser.GearUserObject> mGear_list;
	/**
	 * Category names in swipe order, rebuilt by gatherInventoryType.
	 */
	private ArrayList<String> mType_list;
	
	private OnFlingDetector mOnFlingDetector;
	private GestureDetector mGestureFling;
	
	private String mUser, mType;
	private String mStrNoInventory, mStrNoGear, mStrFlingable, mStrCancel;
	/**
	 * mTypeIndex selects the current entry of mType_list; mFlipperIndex alternates between 0 and 1
	 * on each fling and is passed with every title to the dialog.
	 */
	private int mTypeIndex, mFlipperIndex;
	
	/**
	 * Read by every updateDialogInfo call, so a listener set later only reaches the dialog on the
	 * next reload.
	 */
	AdapterView.OnItemClickListener mOnItemClickListener;
	
	// ** == [ InventoryManager ] == **
	public InventoryManager(Activity activity, CoreService service, String user)
	{
		mActivity = activity;
		mCoreService = service;
		mUser = user;
		mInventoryDialog = new InventoryDialog(mActivity);
		mOnFlingDetector = new OnFlingDetector();
		// The detector forwards touch events to mOnFlingDetector, which records the swipe
		// direction that titleFling reads.
		mGestureFling = new GestureDetector(mOnFlingDetector);
		
		mTypeIndex = 0;
		mFlipperIndex = 0;
		
		mStrNoInventory = mActivity.getString(R.string.scr_no_items);
		mStrNoGear = mActivity.getString(R.string.scr_no_gear);
		mStrFlingable = mActivity.getString(R.string.scr_flingable);
		mStrCancel = mActivity.getString(R.string.scr_cancel);
	}
	
	// ** == [ initializeDialog ] == **
	public void initializeDialog()
	{
		mInventoryDialog.setCancelable(DIALOG_CANCELABLE);
		
		mInventoryDialog.setExitVisibility(View.VISIBLE);
		
		mInventoryDialog.setTitleListener(getTextViewOnClickListener(), getTextViewOnTouchListener());
		mInventoryDialog.setFlingableListener(getTextViewOnClickListener(), getTextViewOnTouchListener());
		
		mInventoryDialog.setFlingableText(mStrFlingable);
		mInventoryDialog.setExit(mStrCancel);
		
		// ** GATHER TYPE (TITLE) INVENTORY LIST **
		gatherInventoryType(InventoryAssistant.getUserInventory(mActivity, mUser));
		
		// ** UPDATE DIALOG INFO **
		updateDialogInfo();
	}
	
	// ** == [ setItemOnClickListener ] == **
	public void setItemOnClickListener(AdapterView.OnItemClickListener listener)
	{
		mOnItemClickListener = listener;
	}
	
	// ** == [ setExitOnClickListener ] == **
	public void setExitOnClickListener(View.OnClickListener click)
	{
		mInventoryDialog.setExitOnClickListener(click);
	}
	
	// ** == [ getInventoryType ] == **
	public String getInventoryType()
	{
		return mType;
	}
	
	// ** == [ getGearItem ] == **
	public SurviveGearUser.GearUserObject getGearItem(int position)
	{
		// Position indexes the gear list from the most recent load made while Gear was shown.
		return mGear_list.get(position);
	}
	
	// ** == [ getInventoryItem ] == **
	public SurviveInventoryUser.InventoryUserObject getInventoryItem(int position)
	{
		// Position indexes the item list of the last non-gear category loaded.
		return mInventory_list.get(position);
	}
	
	// ** == [ gatherInventoryType ] == **
	private void gatherInventoryType(ArrayList<SurviveInventoryUser.InventoryUserObject> all_list)
	{
		// Rebuilt from scratch, so each call replaces the previous categories.
		mType_list = new ArrayList<String>();
		int count = all_list.size();
		
		switch(count)
		{
			// With no items the tabs are fixed as "Backpack" then "Gear".
			case 0:
				mType_list.add("Backpack");
				mType_list.add("Gear");
				break;
			default:
				for(int i = 0; i < count; i++)
				{
					SurviveInventoryUser.InventoryUserObject inventoryObj = all_list.get(i);
					
					// Keeps the first occurrence of each type in list order; items typed Food,
					// Tool, Food give Food, Tool, then Gear.
					if(!mType_list.contains(inventoryObj.type))
						mType_list.add(inventoryObj.type);
				}
				
				mType_list.add("Gear");
				break;
		}
	}
	
	// ** == [ gatherInventoryNames ] == **
	private ArrayList<String> gatherInventoryNames(ArrayList<SurviveInventoryUser.InventoryUserObject> inventory_list)
	{
		ArrayList<String> name_list = new ArrayList<String>();
		int count = inventory_list.size();
		
		for(int i = 0; i < count; i++)
		{
			SurviveInventoryUser.InventoryUserObject inventoryObj = inventory_list.get(i);
			name_list.add(inventoryObj.name);
		}
		
		return name_list;
	}
	
	// ** == [ gatherGearNames ] == **
	private ArrayList<String> gatherGearNames(ArrayList<SurviveGearUser.GearUserObject> gear_list)
	{
		ArrayList<String> name_list = new ArrayList<String>();
		int count = gear_list.size();
		
		for(int i = 0; i < count; i++)
		{
			SurviveGearUser.GearUserObject gearObj = gear_list.get(i);
			name_list.add(gearObj.name);
		}
		
		return name_list;
	}
	
	// ** == [ updateDialogInfo ] == **
	private void updateDialogInfo()
	{
		ArrayList<String> name_list = new ArrayList<String>();
		String noItem = null;
		
		// ** LOAD INVENTORY OR GEAR **
		mType = mType_list.get(mTypeIndex);
		
		// The comparison ignores case, so a category named gear or GEAR also loads the gear list.
		if(mType.equalsIgnoreCase("Gear"))	// ** LOAD GEAR **
		{
			mGear_list = mCoreService.getUserGear(mUser);
			name_list = gatherGearNames(mGear_list);
			noItem = mStrNoGear;
		}
		else								// ** LOAD INVENTORY **
		{
			mInventory_list = InventoryAssistant.getUserInventory(mActivity, mUser, mType);
			name_list = gatherInventoryNames(mInventory_list);
			noItem = mStrNoInventory;
		}
		
		// ** TITLE **
		mInventoryDialog.setTitle(mType, mFlipperIndex);
		
		// ** NO INVENTORY **
		if(name_list.size() > 0)
			mInventoryDialog.setNoInventoryVisibility(View.INVISIBLE);
		else
		{
			// An empty list shows the matching empty text, for no items or for no gear depending
			// on the branch taken.
			mInventoryDialog.setNoInventoryVisibility(View.VISIBLE);
			mInventoryDialog.setNoInventory(noItem);
		}
		
		// ** LIST **
		mInventoryDialog.setInventoryList(new SimpleTextAdapter(mActivity, name_list, 0), mOnItemClickListener);
	}
	
	// ** == [ showDialog ] == **
	public void showDialog()
	{
		mInventoryDialog.show();
	}
	
	// ** == [ cancelDialog ] == **
	public void cancelDialog()
	{
		mInventoryDialog.cancel();
	}
	
	// ** ########################## **
	// ** ##          UTIL        ## **
	// ** ########################## **
	public View.OnClickListener getTextViewOnClickListener()
	{
		return new View.OnClickListener()
		{
			public void onClick(View view)
			{
			}
		};
	}
	
	// ** == [ getTextViewOnTouchListener ] == **
	public View.OnTouchListener getTextViewOnTouchListener()
	{
		return new View.OnTouchListener()
		{
			public boolean onTouch(View view, MotionEvent event)
			{
				titleFling(view, event);
				
				// Returning false leaves the event unconsumed, so the view still handles it after
				// the gesture detector has seen it.
				return false;
			}
		};
	}
	
	// ** == [ titleFling ] == **
	private void titleFling(View view, MotionEvent event)
	{
		// Acts only when the detector reports a fling; direction values other than 1 or 0 change
		// nothing.
		if(mGestureFling.onTouchEvent(event))
		{
			// ** 1: SWIPE RIGHT, 0: SWIPE LEFT **
			if(mOnFlingDetector.getSwipeDirection() == 1)
				flingTitleRight();
			else if(mOnFlingDetector.getSwipeDirection() == 0)
				flingTitleLeft();
		}
	}
	
	// ** == [ flingTitleLeft ] == **
	private void flingTitleLeft()
	{
		// Both indices move before updateDialogInfo so the reload and the title use the new
		// category; a left swipe steps back one category.
		changeFlipperIndex();
		changeTypeIndex(-1);
		
		// ** UPDATE INFO **
		updateDialogInfo();
		
		// ** FLIP **
		mInventoryDialog.setTitleFlipperAnimation(
				FlingAnimation.inFromRightAnimation(),
				FlingAnimation.outToLeftAnimation());
		// Writes the new title again after the animation is set, then flips the title backwards;
		// flingTitleRight mirrors this with the opposite animations and showNextTitle.
		mInventoryDialog.setTitle(mType_list.get(mTypeIndex), mFlipperIndex);
		mInventoryDialog.showPreviousTitle();
	}
	
	// ** == [ flingTitleRight ] == **
	private void flingTitleRight()
	{
		changeFlipperIndex();
		changeTypeIndex(1);
		
		// ** UPDATE INFO **
		updateDialogInfo();
		
		// ** FLIP **
		mInventoryDialog.setTitleFlipperAnimation(
				FlingAnimation.inFromLeftAnimation(), 
				FlingAnimation.outToRightAnimation());
		mInventoryDialog.setTitle(mType_list.get(mTypeIndex), mFlipperIndex);
		mInventoryDialog.showNextTitle();
	}
	
	// ** == [ changeFlipperIndex ] == **
	private void changeFlipperIndex()
	{
		if(mFlipperIndex == 0)
			mFlipperIndex = 1;
		else
			mFlipperIndex = 0;
	}
	
	// ** == [ changeTypeIndex ] == **
	private void changeTypeIndex(int changeIndex)
	{
		mTypeIndex += changeIndex;
		int count = mType_list.size();
		
		// Wraps one step at either end: with three categories, -1 becomes 2 and 3 becomes 0. Only
		// steps of plus or minus one stay in range.
		if(mTypeIndex < 0)
			mTypeIndex = count - 1;
		else if(mTypeIndex == count)
			mTypeIndex = 0;
	}
}
