/*
 * Shows a cancelable list of phrases in shuffled order under a phrase title, and maps a tapped row
 * back to its original phrase. initializeDialog stores the list, draws a key array from
 * RandomizeKanaWordHelper and builds the displayed rows through it. getPhrase and getKey translate
 * a row position through the same keys. The exit button is hidden.
 */
package com.valvirix.survive.jpn.lite.manager;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.valvirix.library.adapter.SimpleTextAdapter;
import com.valvirix.library.randomizer.RandomizeKanaWordHelper;
import com.valvirix.survive.jpn.lite.R;
import com.valvirix.survive.jpn.lite.dialog.ConversationListDialog;

import java.util.ArrayList;

public class PhraseSelectManager
{
	private static final boolean DIALOG_CANCELABLE = true;
	
	private Activity mActivity;
	private ConversationListDialog mConvListDialog;
	
	private ArrayList<String> mDistractor_list;
	/**
	 * Key i is the list index shown at row i: with keys 2, 0, 1 and phrases A, B, C the rows read
	 * C, A, B, and getPhrase(0) returns C.
	 */
	private int[] mDistractor_keys;
	
	private String mStrCancel;
	
	// ** == [ PhraseSelectManager ] == **
	public PhraseSelectManager(Activity activity)
	{
		mActivity = activity;
		mConvListDialog = new ConversationListDialog(mActivity);
		
		mStrCancel = mActivity.getString(R.string.scr_cancel);
	}
	
	// ** == [ initializeDialog ] == **
	public void initializeDialog(String phrase, ArrayList<String> distractor_list)
	{
		mConvListDialog.setCancelable(DIALOG_CANCELABLE);
		mConvListDialog.setTitle(phrase);
		// With the exit hidden, the dialog is closed by cancelling or by the caller after a list
		// click.
		mConvListDialog.setExitVisibility(View.GONE);
		mConvListDialog.setExit(mStrCancel);
		
		// ** DISTRACTOR LIST **
		mDistractor_list = distractor_list;
		
		// ** RANDOMIZE KEYS **
		mDistractor_keys = RandomizeKanaWordHelper.generateKeys(distractor_list.size());
		
		// ** UPDATE DIALOG **
		updateDialogInfo(distractor_list, mDistractor_keys);
	}
	
	// ** == [ setItemOnClickListener ] == **
	public void setItemOnClickListener(AdapterView.OnItemClickListener listener)
	{
		mConvListDialog.setListListener(listener);
	}
	
	// ** == [ setExitOnClickListener ] == **
	public void setExitOnClickListener(View.OnClickListener click)
	{
		mConvListDialog.setExitOnClickListener(click);
	}
	
	// ** == [ getPhrase ] == **
	public String getPhrase(int position)
	{
		return mDistractor_list.get(mDistractor_keys[position]);
	}
	
	// ** == [ getKey ] == **
	public int getKey (int position)
	{
		// Returns the original list index of the phrase at that row.
		return mDistractor_keys[position];
	}
	
	// ** == [ updateDialogInfo ] == **
	private void updateDialogInfo(ArrayList<String> distractor_list, int[] dis_keys)
	{
		ArrayList<String> random_list = new ArrayList<String>();
		int count = distractor_list.size();
		
		// Needs a key array at least as long as the list, with each key in 0..count-1, or a read
		// here throws.
		for(int i = 0; i < count; i++)
			random_list.add(distractor_list.get(dis_keys[i]));
		// ** ADAPTER **
		mConvListDialog.setListAdapter(new SimpleTextAdapter(mActivity, random_list, -1), 0);
	}
	
	// ** == [ showDialog ] == **
	public void showDialog()
	{
		mConvListDialog.show();
	}
	
	// ** == [ cancelDialog ] == **
	public void cancelDialog()
	{
		mConvListDialog.cancel();
	}
}
