/*
 * Builds and drives a conversation picker dialog for one room. initializeDialog must run first: it
 * sets the title and exit label, reads the room's conversation names and codes from the database,
 * and loads the names into the dialog's list. The positions that the item click listener reports
 * index both lists, so getConversation and getConversationCode give the name and code of the
 * tapped entry. showDialog and cancelDialog only forward to the dialog.
 */
package com.valvirix.survive.jpn.lite.manager;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AdapterView;

import com.valvirix.library.adapter.SimpleTextAdapter;
import com.valvirix.library.database.survive.conversation.SurviveConversation;
import com.valvirix.library.database.survive.room.SurviveRoom;
import com.valvirix.survive.jpn.lite.R;
import com.valvirix.survive.jpn.lite.dialog.ConversationListDialog;
import com.valvirix.survive.jpn.lite.service.CoreService;

import java.util.ArrayList;

public class ConversationListManager {
	private static final boolean DIALOG_CANCELABLE = false;

	public ConversationListManager(Activity activity) {
		mActivity = activity;

		mConvListDialog = new ConversationListDialog(mActivity);

		// The labels are resolved once here and reused each time initializeDialog runs.
		mStrConversation = mActivity.getString(R.string.scr_conversation);
		mStrNoConversation = mActivity.getString(R.string.scr_no_items);
		mStrCancel = mActivity.getString(R.string.scr_cancel);
	}
	/**
	 * Held per instance, so each manager keeps its own activity and dialog.
	 */
	private Activity mActivity = null;

	private ConversationListDialog mConvListDialog = null;

	private String mStrConversation = null;
	private String mStrNoConversation = null;
	private String mStrCancel = null;

	private ArrayList<String> mName_list = null;
	private ArrayList<String> mCode_list = null;

	public void initializeDialog(SurviveRoom.RoomObject roomObj) {
		mConvListDialog.setCancelable(DIALOG_CANCELABLE);
		mConvListDialog.setTitle(mStrConversation);

		mConvListDialog.setExitVisibility(View.VISIBLE);
		mConvListDialog.setExit(mStrCancel);

		// Must precede updateDialogInfo, because the adapter is built from the name list this call
		// fills.
		gatherConversationList(roomObj);

		updateDialogInfo();
	}
	public void setItemOnClickListener(AdapterView.OnItemClickListener listener) {
		mConvListDialog.setListListener(listener);
	}
	public void setExitOnClickListener(View.OnClickListener listener) {
		mConvListDialog.setExitOnClickListener(listener);
	}
	/**
	 * Codes and names come from the same conversation object and correspond by index. A position
	 * outside the list throws IndexOutOfBoundsException, and a call before initializeDialog throws
	 * NullPointerException.
	 */
	public String getConversationCode(int position) {
		return mCode_list.get(position);
	}

	public String getConversation(int position) {
		return mName_list.get(position);
	}

	private void gatherConversationList(SurviveRoom.RoomObject roomObj) {
		// The database is opened for each call and closed once both lists have been taken from the
		// query result.
		SQLiteDatabase db = CoreService.openDatabase(mActivity);
		SurviveConversation dbConversation = new SurviveConversation(db);

		SurviveConversation.ConversationObject conversationObj =
				dbConversation.getConversation(roomObj.level, roomObj.location, roomObj.code);

		mName_list = conversationObj.conversation;
		mCode_list = conversationObj.conversationCode;

		db.close();
	}

	private void updateDialogInfo()	{
		// The adapter shows mName_list in order, so row n of the list is entry n of both the name
		// list and the code list.
		mConvListDialog.setListAdapter(
				new SimpleTextAdapter(mActivity, mName_list, 0),
				0);
	}

	public void showDialog() {
		mConvListDialog.show();
	}
	public void cancelDialog() {
		mConvListDialog.cancel();
	}
}
