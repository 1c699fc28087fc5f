/*
 * Gives the kana screen its helpers. It maps a kana set name to its group names and group codes,
 * turns a list of kana records into display strings, finds a record by its code and plays a kana's
 * audio clip. It also builds the click listeners that pass each UI event on to the controller. It
 * holds the connection to the core service: once the service connects, the reference is stored and
 * the controller is told, and that call starts screen initialization.
 */
package com.valvirix.survive.jpn.lite.views.kana.info;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.widget.AdapterView;

import com.valvirix.library.activity.butler.Butler;
import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.database.jpn.kana.Kana;
import com.valvirix.library.helper.AudioHelper;
import com.valvirix.survive.jpn.lite.service.CoreService;

import java.util.ArrayList;

public final class KanaInfoButler extends Butler {
	
	/**
	 * Same object as the base controller, kept with its concrete type so the listeners can call
	 * this screen's handlers.
	 */
	private KanaInfoController mController;
	/**
	 * Null until the service connects, and set back to null when it disconnects.
	 */
	private CoreService mCoreService;
	
	/**-----------------------------------------------------------------------------------------------------------------
	 * Constructor
	 *------------------------------------------------------------------------------------------------------------------*/
	public KanaInfoButler(Controller controller) {
		super(controller);
		mController = (KanaInfoController) controller;
	}
	
	@Override
	protected void initialize() { }
	
	@Override
	public void shutdown() {
		super.shutdown();
	}
	
	/**
	 * Copies the group names for a set. "Basic", "Kuten" and "Youon" each pick their own array,
	 * and any other name falls back to the basic array. The result is a new list, so callers can
	 * change it without touching the Kana arrays. A null set name throws, because equals is called
	 * on it.
	 */
	public ArrayList<String> getKanaGroupList(String kanaSet) {
		
		ArrayList<String> kanaSet_list = new ArrayList<String>();
		String[] kanaSet_array;
		
		if (kanaSet.equals("Basic")) kanaSet_array = Kana.BASIC_ARRAY;
		else if (kanaSet.equals("Kuten")) kanaSet_array = Kana.KUTEN_ARRAY;
		else if (kanaSet.equals("Youon")) kanaSet_array = Kana.YOUON_ARRAY;
		else kanaSet_array = Kana.BASIC_ARRAY;
		
		int i = 0;
		int count = kanaSet_array.length;
		for (i = 0; i < count; i++) {
			kanaSet_list.add(kanaSet_array[i]);
		}
		return kanaSet_list;
		
	}
	
	/**
	 * Uses the same set-to-array choice as getKanaGroupList, but returns the Kana code array
	 * itself, not a copy. The controller indexes it with the row chosen in the group list.
	 */
	public String[] getKanaGroupCode(String kanaSet) {
		
		return (kanaSet.equals("Basic")) ? Kana.BASIC_CODE :
														 (kanaSet.equals("Kuten")) ? Kana.KUTEN_CODE :
														 (kanaSet.equals("Youon")) ? Kana.YOUON_CODE : Kana.BASIC_CODE;
		
	}
	
	// type: 0 = hiragana, 1 = katakana, otherwise romaji
	public ArrayList<String> getGroupString(int type, ArrayList<Kana.KanaObject> group_list) {
		
		ArrayList<String> kana_list = new ArrayList<String>();
		
		int i = 0;
		String kana;
		int count = group_list.size();
		for (i = 0; i < count; i++) {
			// Type 0 gives hiragana, 1 gives katakana, and any other value gives romaji. For
			// example, type 2 turns a group into its romaji strings, in list order.
			kana = (type == 0) ? group_list.get(i).hiragana :
						 (type == 1) ? group_list.get(i).katakana : group_list.get(i).romaji;
			kana_list.add(kana);
		}
		return kana_list;
		
	}
	
	/**
	 * Linear search that returns the first record whose code matches. It returns null when nothing
	 * matches or the list is empty.
	 */
	public Kana.KanaObject getKana(String code, ArrayList<Kana.KanaObject> group_list) {
		
		Kana.KanaObject kanaObj = null;
		
		int i = 0;
		int count = group_list.size();
		for (i = 0; i < count; i++) {
			kanaObj = group_list.get(i);
			if (kanaObj.code.equals(code)) return kanaObj;
		}
		return null;
		
	}
	
	public void playKanaAudio(Activity activity, String kana) {
		
		// The raw resource name is built from the kana code, e.g. code "aa" gives "ynoda_aa".
		// getIdentifier returns 0 when no such resource exists in the package.
		String audioFile = "ynoda_" + kana;
		int audioId = activity.getResources().getIdentifier(audioFile,
																												"raw",
																												"com.valvirix.survive.jpn.lite");
		AudioHelper.playAudioFile(activity, audioId);
		
	}
	
	/**
	 * Each listener getter returns a new listener that only passes the view to the matching
	 * controller handler. That handler reads the view's tag to tell which item was pressed.
	 */
	public View.OnClickListener getKanaSetOnClickListener() {
		
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mController.onKanaSetItemClick(v);
			}
		};
		
	}
	
	public View.OnClickListener getKanaGroupOnClickListener() {
		
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mController.onKanaItemClick(v);
			}
		};
		
	}
	
	public View.OnClickListener getKanaTypeOnClickListener() {
		
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mController.onKanaTypeItemClick(v);
			}
		};
		
	}
	
	public AdapterView.OnItemClickListener getKanaGroupListOnItemClickListener() {
		
		return new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adp, View view, int arg2, long arg3) {
				// Passes on the position worked out from the clicked view with getPositionForView,
				// not the position argument.
				mController.onKanaGroupListItemClick(adp, view, adp.getPositionForView(view));
			}
		};
		
	}
	
	public View.OnClickListener getDiaMessageOnClickListener() {
		
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mController.closeMessageDialog();
			}
		};
		
	}
	
	/**-----------------------------------------------------------------------------------------------------------------
	 * 	Service Connection
	 *------------------------------------------------------------------------------------------------------------------*/
	private ServiceConnection mCoreConnection = new ServiceConnection() {
		
		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			// The cast needs the bound service to return a CoreBinder.
			mCoreService = ((CoreService.CoreBinder) service).getService();
			// The controller is told before the bound flag is set, so any code it runs during
			// initialization still sees the flag as false.
			mController.coreServiceBound(true);
			mCoreServiceBound = true;
		}
		
		@Override
		public void onServiceDisconnected(ComponentName className) {
			// The controller hears about the disconnect before the service reference and the flag
			// are cleared.
			mController.coreServiceBound(false);
			mCoreService = null;
			mCoreServiceBound = false;
		}
		
	};
	
	public void bindCoreService(Activity activity) {
		
		// Points the inherited connection field at this screen's connection before the base class
		// is asked to bind CoreService.
		mConnection = mCoreConnection;
		super.bindCoreServiceFromSubactivity(activity, CoreService.class);
		
	}
	
	/**
	 * Returns null before the service connects.
	 */
	public CoreService getCoreService() {
		
		return mCoreService;
		
	}
	
}
