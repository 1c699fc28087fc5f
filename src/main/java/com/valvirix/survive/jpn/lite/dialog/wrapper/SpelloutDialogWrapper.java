/*
 * Binds the spell-out dialog's views: level and audio texts, a main and a secondary text, an exit
 * text, and two rows of five buttons. The constructor resolves every view once into fields.
 * Setters then change text, visibility and click listeners, and the two list methods copy one
 * row's buttons into a caller's list. The setter given to setButtonOnClick is shared by all ten
 * buttons, so the listener must tell them apart by the View it receives. After shutdown the
 * setters fail with NullPointerException and the getters return null.
 */
package com.valvirix.survive.jpn.lite.dialog.wrapper;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvirix.library.activity.wrapper.Wrapper;
import com.valvirix.survive.jpn.lite.R;

import java.util.ArrayList;

public class SpelloutDialogWrapper extends Wrapper {
	public SpelloutDialogWrapper(View parent) {
		super(parent);
		initializeGUI(parent);
	}

	public static final int LAYOUT_ID = R.layout.dialog_spellout;

	private static final int TXT_LEVEL			= R.id.dialog_spellout_txtLevel;
	private static final int TXT_AUDIO			= R.id.dialog_spellout_txtAudio;

	private static final int TXT_MAIN			= R.id.dialog_spellout_txtMain;
	private static final int TXT_SECONDARY		= R.id.dialog_spellout_txtSecondary;

	private static final int BTN_01				= R.id.dialog_spellout_button_btn01;
	private static final int BTN_02				= R.id.dialog_spellout_button_btn02;
	private static final int BTN_03				= R.id.dialog_spellout_button_btn03;
	private static final int BTN_04				= R.id.dialog_spellout_button_btn04;
	private static final int BTN_05				= R.id.dialog_spellout_button_btn05;

	private static final int LIN_TOP			= R.id.dialog_spellout_linTop;
	private static final int LIN_BOTTOM			= R.id.dialog_spellout_linBottom;

	private static final int TXT_EXIT			= R.id.dialog_spellout_txtExit;

	public static final int PARENT_VIEW			= R.id.dialog_spellout_parent;

	private TextView mTxtLevel = null;
	private TextView mTxtAudio = null;
	private TextView mTxtMain = null;
	private TextView mTxtSecondary = null;
	/**
	 * K01 to K05 hold the top row's buttons and K11 to K15 the bottom row's, paired by position:
	 * K01 and K11 both come from BTN_01.
	 */
	private Button mBtnK01 = null;
	private Button mBtnK02 = null;
	private Button mBtnK03 = null;
	private Button mBtnK04 = null;
	private Button mBtnK05 = null;
	private Button mBtnK11 = null;
	private Button mBtnK12 = null;
	private Button mBtnK13 = null;
	private Button mBtnK14 = null;
	private Button mBtnK15 = null;

	private TextView mTxtExit = null;
	private LinearLayout mLinTop = null;
	private LinearLayout mLinBottom = null;

	@Override
	protected void initializeGUI(View parent) {

		mTxtLevel = (TextView)parent.findViewById(TXT_LEVEL);
		mTxtAudio= (TextView)parent.findViewById(TXT_AUDIO);
		mTxtMain = (TextView)parent.findViewById(TXT_MAIN);
		mTxtSecondary = (TextView)parent.findViewById(TXT_SECONDARY);

		// Must run before anything reads the button or row fields, since they stay null until it
		// fills them.
		initializeButtons(parent);

		mTxtExit= (TextView)parent.findViewById(TXT_EXIT);
	}

	// Both button rows use the same button ids, so each is looked up within its own row layout
	private void initializeButtons(View parent) {
		// The row layouts are found first because each button lookup searches only inside its row.
		mLinTop = (LinearLayout)parent.findViewById(LIN_TOP);
		mBtnK01 = (Button)mLinTop.findViewById(BTN_01);
		mBtnK02 = (Button)mLinTop.findViewById(BTN_02);
		mBtnK03 = (Button)mLinTop.findViewById(BTN_03);
		mBtnK04 = (Button)mLinTop.findViewById(BTN_04);
		mBtnK05 = (Button)mLinTop.findViewById(BTN_05);

		mLinBottom = (LinearLayout)parent.findViewById(LIN_BOTTOM);
		// Searching under mLinBottom returns the bottom row's BTN_01 rather than the top row's.
		mBtnK11 = (Button)mLinBottom.findViewById(BTN_01);
		mBtnK12 = (Button)mLinBottom.findViewById(BTN_02);
		mBtnK13 = (Button)mLinBottom.findViewById(BTN_03);
		mBtnK14 = (Button)mLinBottom.findViewById(BTN_04);
		mBtnK15 = (Button)mLinBottom.findViewById(BTN_05);
	}

	/**
	 * Exposes the view itself, so callers can change more than its text.
	 */
	public TextView getMainTextView() {
		return mTxtMain;
	}
	public TextView getSecondaryTextView() {
		return mTxtSecondary;
	}

	public void shutdown() {
		mTxtLevel = null;
		mTxtAudio = null;
		mTxtMain = null;
		mTxtSecondary = null;
		mLinTop = null;
		mBtnK01 = null;
		mBtnK02 = null;
		mBtnK03 = null;
		mBtnK04 = null;
		mBtnK05 = null;
		mLinBottom = null;
		mBtnK11 = null;
		mBtnK12 = null;
		mBtnK13 = null;
		mBtnK14 = null;
		mBtnK15 = null;
		mTxtExit = null;
	}
	/**
	 * Hiding a row hides all five of its buttons at once.
	 */
	public void setLayoutTopSetVisibility(int visibility) {
		mLinTop.setVisibility(visibility);
	}
	public void setLayoutBottomSetVisibility(int visibility) {
		mLinBottom.setVisibility(visibility);
	}
	public void setLevelText(String text) {
		mTxtLevel.setText(text);
	}
	public void setAudioText(String text) {
		mTxtAudio.setText(text);
	}
	public void setMainText(String text) {
		mTxtMain.setText(text);
	}
	public void setSecondaryText(String text) {
		mTxtSecondary.setText(text);
	}

	public void setLevelTextOnClickListener(View.OnClickListener listener)
	{
		mTxtLevel.setOnClickListener(listener);
	}

	public void setAudioTextOnClickListener(View.OnClickListener listener)
	{
		mTxtAudio.setOnClickListener(listener);
	}
	public void setExitTextOnClickListener(View.OnClickListener listener)
	{
		mTxtExit.setOnClickListener(listener);
	}

	public void setExitTextVisibility(int visibility)
	{
		mTxtExit.setVisibility(visibility);
	}

	/**
	 * The row ids repeat, so a listener cannot tell the rows apart by id alone; comparing the
	 * clicked View against the references from getTopButtonRowList or getBottomButtonRowList does
	 * tell them apart.
	 */
	public void setButtonOnClick(View.OnClickListener listener)
	{
		mBtnK01.setOnClickListener(listener);
		mBtnK02.setOnClickListener(listener);
		mBtnK03.setOnClickListener(listener);
		mBtnK04.setOnClickListener(listener);
		mBtnK05.setOnClickListener(listener);
		mBtnK11.setOnClickListener(listener);
		mBtnK12.setOnClickListener(listener);
		mBtnK13.setOnClickListener(listener);
		mBtnK14.setOnClickListener(listener);
		mBtnK15.setOnClickListener(listener);
	}
	private ArrayList<Button> mBtn_array= null;
	/**
	 * Appends K01 to K05 in order and never clears the list. Calling both list methods on one
	 * empty list gives 10 entries, with the top row at indices 0 to 4 and the bottom row at 5 to
	 * 9. A null list throws NullPointerException.
	 */
	public void getTopButtonRowList(ArrayList<Button> btn_list) {
		btn_list.add(mBtnK01);
		btn_list.add(mBtnK02);
		btn_list.add(mBtnK03);
		btn_list.add(mBtnK04);
		btn_list.add(mBtnK05);
	}
	public void getBottomButtonRowList(ArrayList<Button> btn_list) {
		btn_list.add(mBtnK11);
		btn_list.add(mBtnK12);
		btn_list.add(mBtnK13);
		btn_list.add(mBtnK14);
		btn_list.add(mBtnK15);
	}
}
