/*
 * Runs the kana information screen. It keeps the chosen kana set, script type, group and selected
 * position, saves some of these to shared preferences, and pushes the matching data into the
 * wrapper's views. restorePreferences reads the saved state and binds the core service. The
 * butler's connection then calls coreServiceBound, which calls initializeActivity to load the
 * current group from the database and set up every view. After that, click handlers forwarded by
 * the butler change the set, group, script or selected kana: they reload the group through the
 * chef and refresh only the affected views. Some switches reset the selected position to 0 when
 * the new group does not allow the old index.
 */
package com.valvirix.survive.jpn.lite.views.kana.info;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.activity.wrapper.Wrapper;
import com.valvirix.library.database.jpn.kana.Kana;
import com.valvirix.library.helper.PreferenceHelper;
import com.valvirix.library.survive.jpn.DefaultConstants;
import com.valvirix.library.survive.jpn.core.assistant.StorylineAssistant;
import com.valvirix.library.survive.jpn.core.manager.MessageManager;
import com.valvirix.survive.jpn.lite.R;
import com.valvirix.survive.jpn.lite.service.CoreService;

import java.util.ArrayList;

public class KanaInfoController extends Controller {
	
	private KanaInfoActivity mActivity;
	private KanaInfoWrapper mWrapper;
	
	private MessageManager mMngMessage;
	
	private CoreService mCoreService;
	
	private String mUser;
	/**
	 * True until the intro message has been shown once; stored as first_time_kana_info.
	 */
	private boolean mFirstTime;
	
	private String mKanaSet;
	/**
	 * 0 shows hiragana as the main text, any other value shows katakana (see updateKanaInfo). It
	 * is set from the tapped radio button's tag.
	 */
	private int mKanaType;
	
	/**
	 * Code of the kana on show. It is read from preferences but then overwritten from the loaded
	 * group in initializeActivity.
	 */
	private String mKanaCode;
	private String mKanaGroup;
	/**
	 * Last group code chosen in each set, written to preferences whenever getKanaGroup resolves
	 * one.
	 */
	private String mKanaGroupBasic;
	private String mKanaGroupKuten;
	private String mKanaGroupYouon;
	
	/**
	 * Selected group-list row for each set. getKanaGroup uses it to index that set's code array.
	 */
	private int mKanaGroupBasicPosition;
	private int mKanaGroupKutenPosition;
	private int mKanaGroupYouonPosition;
	
	/**
	 * Index into mKana_list of the kana on show; reset to 0 on each initialization.
	 */
	private int mKanaPosition;
	
	private ArrayList<String> mKanaSet_list;
	private ArrayList<String> mKanaGroup_list;
	private String[] mKanaGroup_code;
	/**
	 * Records of the current group as loaded by the chef. The group buttons and mKanaPosition both
	 * refer to this list.
	 */
	private ArrayList<Kana.KanaObject> mKana_list;
	
	private Kana.KanaObject mKanaObj;
	
	/**-----------------------------------------------------------------------------------------------------------------
	 * Constructor
	 *------------------------------------------------------------------------------------------------------------------*/
	public KanaInfoController(Activity activity, Wrapper wrapper) {
		
		super(activity, wrapper);
		
		mActivity = (KanaInfoActivity) activity;
		mWrapper = (KanaInfoWrapper) wrapper;
		
		// The butler gets its database and preference names here, before any preference is read.
		mButler = new KanaInfoButler(this);
		mButler.setDBName("com.valvirix.survive.jpn.lite");
		mButler.initPreference(mActivity, "com_valvirix_survive_jpn_lite");
		
		mChef = new KanaInfoChef(this);
		
		mMngMessage = new MessageManager(mActivity);
		// The exit listener from the butler closes the dialog through closeMessageDialog.
		mMngMessage.setExitOnClickListener(getButler().getDiaMessageOnClickListener());
		
		mAsyncId = 20120000;
		
	}
	
	/**-----------------------------------------------------------------------------------------------------------------
	 * 	Instance Data/Preference:
	 *	- Configures the data to be stored from the views for later retrieval.
	 *------------------------------------------------------------------------------------------------------------------*/
	@Override
	public void restoreInstanceData(Bundle savedInstanceState) { }
	
	@Override
	public void restorePreferences() {
		
		// The defaults give set Basic, hiragana, code aa and the first row of every set's group
		// list.
		SharedPreferences pref = mButler.getSharedPreference();
		mUser = pref.getString("user", "default_user");
		mFirstTime = pref.getBoolean("first_time_kana_info", true);
		mKanaSet = pref.getString("kana_info_set", "Basic");
		mKanaType = pref.getInt("kana_info_type", 0);
		mKanaCode = pref.getString("kana_info_code", "aa");
		mKanaGroupBasic = pref.getString("kana_info_basic", "A");
		mKanaGroupKuten = pref.getString("kana_info_kuten", "G");
		mKanaGroupYouon = pref.getString("kana_info_youon", "KY");
		mKanaGroupBasicPosition = pref.getInt("kana_info_basic_position", 0);
		mKanaGroupKutenPosition = pref.getInt("kana_info_kuten_position", 0);
		mKanaGroupYouonPosition = pref.getInt("kana_info_youon_position", 0);
		
		// Screen setup does not happen here. It continues in coreServiceBound when the butler's
		// connection reports the service.
		getButler().bindCoreService(mActivity);
		
	}
	
	@Override
	public void saveInstanceData() { }
	
	@Override
	public void savePreferences() { }
	
	/**-----------------------------------------------------------------------------------------------------------------
	 * 	Activity Lifecycle:
	 *	- Callbacks during the activity's lifecycle.
	 *------------------------------------------------------------------------------------------------------------------*/
	@Override
	public void shutdown() {
		
		// Unbinds the core service before the base shutdown runs.
		getButler().doUnbindCoreServiceFromSubactivity(mActivity);
		super.shutdown();
		
	}
	
	/**-----------------------------------------------------------------------------------------------------------------
	 * 	Getters/Setters
	 *------------------------------------------------------------------------------------------------------------------*/
	@Override
	public Context getContext() {
		
		return mWrapper.getContext();
		
	}
	
	private KanaInfoChef getChef() {
		return (KanaInfoChef) mChef;
	}
	
	private KanaInfoButler getButler() {
		return (KanaInfoButler) mButler;
	}
	
	/**-----------------------------------------------------------------------------------------------------------------
	 * 	Activity Initialization
	 *------------------------------------------------------------------------------------------------------------------*/
	@Override
	public void initializeActivity() {
		
		// The intro dialog shows only once. The flag is saved as false straight away, so later
		// visits skip it.
		if (mFirstTime) {
			// Replaces the MessageManager built in the constructor with a new one that has the
			// same exit listener.
			initializeMessengerManager();
			mMngMessage.setBackground(DefaultConstants.DEFAULT_RESID_MESSAGE);
			mMngMessage.showDialog(StorylineAssistant.messageKanaNotebook(mActivity));
			PreferenceHelper.updatePreference(mButler.getSharedPreference(), "first_time_kana_info", false);
			mFirstTime = false;
		}

		mCoreService = getButler().getCoreService();
		
		// onKanaSetItemClick uses the tapped view's tag as an index into this list, so the order
		// here decides which set each index selects.
		mKanaSet_list = new ArrayList<String>();
		mKanaSet_list.add("Basic");
		mKanaSet_list.add("Kuten");
		mKanaSet_list.add("Youon");
		mKanaGroup_list = getButler().getKanaGroupList(mKanaSet);
		mKanaGroup_code = getButler().getKanaGroupCode(mKanaSet);
		
		mKanaPosition = 0;
		// Resolves the group from the saved row for the current set and writes it back to
		// preferences. For example, set Kuten with saved row 0 takes the first Kuten code.
		mKanaGroup = getKanaGroup(mKanaSet, mKanaGroup_code);
		mKana_list = getChef().gatherKanaGroup(mActivity, mKanaGroup);
		// Throws IndexOutOfBoundsException if the group loads no records, because position 0 is
		// read directly.
		mKanaCode = mKana_list.get(mKanaPosition).code;
		// Finds the same record again by its code, so mKanaObj is the first record carrying that
		// code.
		mKanaObj = getButler().getKana(mKanaCode, mKana_list);
		
		initializeViews();
		
	}
	
	private void initializeMessengerManager() {
		
		mMngMessage = null;
		mMngMessage = new MessageManager(mActivity);
		mMngMessage.setExitOnClickListener(getButler().getDiaMessageOnClickListener());
		
	}
	
	@Override
	protected void initializeViews() {
		
		// Each step attaches its listeners and fills its views from the state loaded in
		// initializeActivity.
		initializeKanaSet();
		initializeKanaInfo();
		initializeKanaGroup();
		initializeKanaType();
		initializeKanaGroupList();
		
	}
	
	private void initializeKanaSet() {
		
		mWrapper.setKanaSet(mKanaSet_list, getButler().getKanaSetOnClickListener());
		
	}
	
	private void initializeKanaInfo() {
		
		checkKanaInfoFontSize(mKanaSet, mKanaGroup);
		updateKanaInfo(mKanaType, mKanaObj);
		
	}
	
	private void initializeKanaGroup() {
		
		mWrapper.setButtonListeners(getButler().getKanaGroupOnClickListener());
		mWrapper.changeButtons(mKanaSet);
		
		updateKanaGroup(mKanaSet, mKanaType, mKana_list);
		
	}
	
	private void initializeKanaType() {
		
		mWrapper.setRadioButtons(getButler().getKanaTypeOnClickListener());
		updateKanaType(mKanaType);
		
	}
	
	private void initializeKanaGroupList() {
		
		mWrapper.setListView(getButler().getKanaGroupListOnItemClickListener());
		updateKanaGroupList(mKanaGroup_list);
		
	}
	
	/**-----------------------------------------------------------------------------------------------------------------
	 * 	Update Views
	 *------------------------------------------------------------------------------------------------------------------*/
	// type: 0 = hiragana, otherwise katakana
	private void updateKanaInfo(int type, Kana.KanaObject kanaObj) {
		
		String strStroke = "";
		// A stroke count of -1 is shown as an empty string. For example, type 1 with katCount 3
		// shows katakana as the main text, hiragana as the secondary text and the stroke text "3".
		int stroke = (type == 0) ? kanaObj.hirCount : kanaObj.katCount;
		String main = (type == 0) ? kanaObj.hiragana : kanaObj.katakana;
		String secondary = (type == 0) ? kanaObj.katakana : kanaObj.hiragana;
		
		strStroke = (stroke == -1) ? "" : String.valueOf(stroke);
		
		mWrapper.setKana(kanaObj.type, strStroke, main, secondary, kanaObj.romaji);
		
	}
	
	private void updateKanaGroup(String kanaSet, int kanaType, ArrayList<Kana.KanaObject> kana_list) {
		
		mWrapper.setButtons(kanaSet, getButler().getGroupString(kanaType, kana_list));
		
	}
	
	private void updateKanaType(int kanaType) {
		
		mWrapper.changeKanaType(kanaType);
		
	}
	
	private void updateKanaGroupList(ArrayList<String> kanaGroup_list) {
		
		mWrapper.changeKanaGroupList(mActivity, kanaGroup_list);
		
	}
	
	/**-----------------------------------------------------------------------------------------------------------------
	 * 	Change Parameter Values
	 *------------------------------------------------------------------------------------------------------------------*/
	private void checkKanaInfoFontSize(String kanaSet, String kanaGroup) {
		
		// The Constant group gets its own font size; every other group is sized by its set.
		if (kanaGroup.equals("Constant")) mWrapper.changeKanaInfoFontSizeException();
		else mWrapper.changeKanaInfoFontSize(kanaSet);
		
	}
	
	private int checkKanaInfoPosition(String kanaSet, String kanaGroup, int position) {
		
		// Youon is checked first, so Youon groups never reach the group-name checks. For example,
		// Youon position 4 becomes 0, while group W keeps 4 and turns 3 into 0.
		if (kanaSet.equals("Youon")) position = checkYouonPosition(position);
		else if (kanaGroup.equals("Constant")) position = checkGroupConstantPosition(position);
		else if (kanaGroup.equals("W")) position = checkGroupWPosition(position);
		else if (kanaGroup.equals("Y")) position = checkGroupYPosition(position);
		
		return position;
		
	}
	
	private int checkYouonPosition(int position) {
		
		return (position > 2) ? 0 : position;
		
	}
	
	/**
	 * Each group check keeps only the positions named in its condition and resets any other
	 * position to 0.
	 */
	private int checkGroupConstantPosition(int position) {
		
		return (position != 0) ? 0 : position;
		
	}
	
	private int checkGroupWPosition(int position) {
		
		return (position != 0 && position != 4) ? 0 : position;
		
	}
	
	private int checkGroupYPosition(int position) {
		
		return (position != 0 && position != 2 && position != 4) ? 0 : position;
		
	}
	
	private String getKanaGroup(String kanaSet, String[] group_code) {
		
		// Indexes the set's code array with that set's saved row and saves the resulting code. An
		// unknown set returns "A" and saves nothing. A saved row at or past the array length
		// throws ArrayIndexOutOfBoundsException.
		String kanaGroup;
		if (kanaSet.equals("Basic")) {
			kanaGroup = group_code[mKanaGroupBasicPosition];
			mKanaGroupBasic = kanaGroup;
			PreferenceHelper.updatePreference(mButler.getSharedPreference(), "kana_info_basic", kanaGroup);
		} else if (kanaSet.equals("Kuten")) {
			kanaGroup = group_code[mKanaGroupKutenPosition];
			mKanaGroupKuten = kanaGroup;
			PreferenceHelper.updatePreference(mButler.getSharedPreference(), "kana_info_kuten", kanaGroup);
		} else if (kanaSet.equals("Youon")) {
			kanaGroup = group_code[mKanaGroupYouonPosition];
			mKanaGroupYouon = kanaGroup;
			PreferenceHelper.updatePreference(mButler.getSharedPreference(), "kana_info_youon", kanaGroup);
		} else kanaGroup = "A";
		
		return kanaGroup;
		
	}
	
	private void saveKanaGroupListPosition(String kanaSet, int position) {
		
		// Keeps the field and the stored preference in step; an unknown set saves nothing.
		if (kanaSet.equals("Basic")) {
			mKanaGroupBasicPosition = position;
			PreferenceHelper.updatePreference(mButler.getSharedPreference(),
																								"kana_info_basic_position",
																								position);
		} else if (kanaSet.equals("Kuten")) {
			mKanaGroupKutenPosition = position;
			PreferenceHelper.updatePreference(mButler.getSharedPreference(),
																								"kana_info_kuten_position",
																								position);
		} else if (kanaSet.equals("Youon")) {
			mKanaGroupYouonPosition = position;
			PreferenceHelper.updatePreference(mButler.getSharedPreference(),
																								"kana_info_youon_position",
																								position);
		}
		
	}
	
	private void setKanaGroupListPosition(String kanaSet) {
		
		// Moves the list selection to the row saved for the set; an unknown set leaves the
		// selection as it is.
		if (kanaSet.equals("Basic")) mWrapper.changeKanaGroupListPosition(mKanaGroupBasicPosition);
		else if (kanaSet.equals("Kuten")) mWrapper.changeKanaGroupListPosition(mKanaGroupKutenPosition);
		else if (kanaSet.equals("Youon")) mWrapper.changeKanaGroupListPosition(mKanaGroupYouonPosition);
		
	}
	
	/**-----------------------------------------------------------------------------------------------------------------
	 * 	Async-Task
	 *------------------------------------------------------------------------------------------------------------------*/
	@Override
	public void asyncComplete(boolean isComplete) { }
	
	private void taskComplete() {
		
		mAsyncId = -1;
		
	}
	
	private void taskFailed(String message) {
		
		showToastMessage(message, Toast.LENGTH_LONG);
		
	}
	
	/**-----------------------------------------------------------------------------------------------------------------
	 * 	* OnClickListeners.
	 *------------------------------------------------------------------------------------------------------------------*/
	public void onKanaSetItemClick(View v) {

		// The tag is an index into mKanaSet_list. A view without an Integer tag fails at this
		// cast.
		int item = (Integer) v.getTag();
		mKanaSet = mKanaSet_list.get(item);
		// The saved row for the new set is selected before the list content is replaced at the end
		// of this method.
		setKanaGroupListPosition(mKanaSet);
		
		mKanaGroup_list = getButler().getKanaGroupList(mKanaSet);
		mKanaGroup_code = getButler().getKanaGroupCode(mKanaSet);
		mKanaGroup = getKanaGroup(mKanaSet, mKanaGroup_code);
		
		// The position is checked for the new set and group before the group is loaded, so it is
		// read against the new list. For example, moving from Basic position 4 to Youon gives 0.
		mKanaPosition = checkKanaInfoPosition(mKanaSet, mKanaGroup, mKanaPosition);
		mKana_list = getChef().gatherKanaGroup(mActivity, mKanaGroup);
		mKanaCode = mKana_list.get(mKanaPosition).code;
		mKanaObj = getButler().getKana(mKanaCode, mKana_list);
		
		checkKanaInfoFontSize(mKanaSet, mKanaGroup);
		// Uses the record at the position directly; mKanaObj holds the record found by code.
		updateKanaInfo(mKanaType, mKana_list.get(mKanaPosition));
		mWrapper.changeButtons(mKanaSet);
		updateKanaGroup(mKanaSet, mKanaType, mKana_list);
		updateKanaGroupList(mKanaGroup_list);
		
	}
	
	public void onKanaItemClick(View v) {

		// The tag is the position within the current group. The audio plays before the info view
		// updates.
		mKanaPosition = (Integer) v.getTag();
		getButler().playKanaAudio(mActivity, mKana_list.get(mKanaPosition).code);
		updateKanaInfo(mKanaType, mKana_list.get(mKanaPosition));
		
	}
	
	public void onKanaTypeItemClick(View v) {

		// Changes only the script. The group and position stay the same, so the same kana is
		// redrawn along with the group buttons. updateKanaInfo treats any non-zero type as
		// katakana, while getGroupString gives romaji for values other than 0 and 1.
		Integer type = (Integer) v.getTag();
		mKanaType = type;
		updateKanaInfo(mKanaType, mKana_list.get(mKanaPosition));
		updateKanaGroup(mKanaSet, mKanaType, mKana_list);
		
	}
	
	protected void onKanaGroupListItemClick(AdapterView<?> adp, View view, int position) {

		// The row must be saved first, because getKanaGroup reads the saved row to pick the new
		// code.
		saveKanaGroupListPosition(mKanaSet, position);
		
		String previousGroup = mKanaGroup;
		mKanaGroup = getKanaGroup(mKanaSet, mKanaGroup_code);

		// The font size changes only when moving into or out of the Constant group; other moves
		// keep the size already set.
		if (mKanaGroup.equals("Constant")) {
			checkKanaInfoFontSize(mKanaSet, mKanaGroup);
			mKanaPosition = checkKanaInfoPosition(mKanaSet, mKanaGroup, mKanaPosition);
		}
		else if (previousGroup.equals("Constant")) {
			checkKanaInfoFontSize(mKanaSet, mKanaGroup);
		}
		// W and Y groups check the position. Other groups that are not Constant keep it, so
		// position 3 stays 3 when moving between them.
		if (mKanaGroup.equals("W") || mKanaGroup.equals("Y")) {
			mKanaPosition = checkKanaInfoPosition(mKanaSet, mKanaGroup, mKanaPosition);
		}
		// Reloads the new group's records before the position is read from them.
		mKana_list = getChef().gatherKanaGroup(mActivity, mKanaGroup);
		mKanaCode = mKana_list.get(mKanaPosition).code;
		mKanaObj = getButler().getKana(mKanaCode, mKana_list);
		updateKanaInfo(mKanaType, mKana_list.get(mKanaPosition));
		updateKanaGroup(mKanaSet, mKanaType, mKana_list);
		
	}
	
	public void closeMessageDialog() {

		// Cancels the dialog of whichever MessageManager is current, including one replaced in
		// initializeActivity.
		mMngMessage.cancelDialog();

	}
	
	/**-----------------------------------------------------------------------------------------------------------------
	 * 	Service Connection
	 *------------------------------------------------------------------------------------------------------------------*/
	public void coreServiceBound(boolean bound) {
		
		// On connect, the service gets this activity before the screen initializes. False comes
		// only from onServiceDisconnected and shows the init-failed toast.
		if (bound) {
			getButler().getCoreService().setActivity(mActivity);
			initializeActivity();
		} else {
			showToastMessage(mActivity.getString(R.string.msg_init_failed), Toast.LENGTH_LONG);
		}
		
	}
	
	/**-----------------------------------------------------------------------------------------------------------------
	 * 	Alerts
	 *------------------------------------------------------------------------------------------------------------------*/
	@Override
	public void showToastMessage(String msg, int length) {
		
		// Both toast overloads pass straight through to the activity.
		mActivity.showToastMessage(msg, length);
		
	}
	
	@Override
	protected void showToastMessage(int resId, int length) {
		
		mActivity.showToastMessage(resId, length);
		
	}
	
}
