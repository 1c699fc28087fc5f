/*
 * Holds the views of the spell-out layout: four text views, a status image and two rows of five
 * buttons. The constructor looks them all up once, after which the getters hand them to the
 * controller. Both rows use the same five button ids, so each button is looked up inside its own
 * row layout. getButtons returns all ten, top row first, while the row methods append one row to a
 * list the caller supplies.
 */
package com.valvirix.library.survive.jpn.views.vocab.spellout;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvirix.library.activity.wrapper.Wrapper;
import com.valvirix.library.survive.jpn.R;

import java.util.ArrayList;

public class VocabSpelloutWrapper extends Wrapper {

	public static final int START = 0;
	public static final int CONTINUE = 1;
	public static final int ABOUT = 2;
	public static final int HELP = 3;

	/**
	 * Public because the activity inflates this layout and passes the view with PARENT_VIEW to the
	 * constructor.
	 */
	public static final int LAYOUT_ID = R.layout.vocab_spellout;
	public static final int PARENT_VIEW = R.id.vocab_spellout_parent;
	
	private static final int TXT_LEVEL = R.id.vocab_spellout_txtLevel;
	private static final int TXT_AUDIO = R.id.vocab_spellout_txtAudio;
	private static final int TXT_MAIN = R.id.vocab_spellout_txtMain;
	private static final int TXT_SECONDARY = R.id.vocab_spellout_txtSecondary;
	private static final int LIN_TOP = R.id.vocab_spellout_linTop;
	private static final int LIN_BOTTOM = R.id.vocab_spellout_linBottom;
	
	private static final int BTN_01 = R.id.btn01;
	private static final int BTN_02 = R.id.btn02;
	private static final int BTN_03 = R.id.btn03;
	private static final int BTN_04 = R.id.btn04;
	private static final int BTN_05 = R.id.btn05;
	
	private static final int IMG_STATUS = R.id.vocab_spellout_imgStatus;
	
	private TextView mTxtLevel = null;
	private TextView mTxtAudio = null;
	private TextView mTxtMain = null;
	private TextView mTxtSecondary = null;
	
	private LinearLayout mLinTop, mLinBottom;
	/**
	 * K01 to K05 are the top row and K11 to K15 the bottom row; both sets are found by the same
	 * BTN ids.
	 */
	private Button mBtnK01 = null, mBtnK02 = null, mBtnK03 = null, mBtnK04 = null, mBtnK05 = null;
	private Button mBtnK11 = null, mBtnK12 = null, mBtnK13 = null, mBtnK14 = null, mBtnK15 = null;
	
	private ImageView mImgStatus;
	
	
	/**
	 * initializeGUI must run here. Until it does, every getter returns null and every setter would
	 * fail.
	 */
	public VocabSpelloutWrapper(View parent) {
		super(parent);
		initializeGUI(parent);
	}
	
	
	public TextView getLevelTextView() {
		return mTxtLevel;
	}
	
	public TextView getAudioTextView() {
		return mTxtAudio;
	}
	
	public TextView getMainTextView() {
		return mTxtMain;
	}
	
	public TextView getSecondaryTextView() {
		return mTxtSecondary;
	}
	
	public ImageView getStatusImageView() {
		return mImgStatus;
	}
	
	/**
	 * Builds a new list on each call. Indexes 0 to 4 are the top row and 5 to 9 the bottom row,
	 * and the controller passes this order to the spellout manager.
	 */
	public ArrayList<Button> getButtons() {
		ArrayList<Button> btn_list = new ArrayList<Button>();
		btn_list.add(mBtnK01);
		btn_list.add(mBtnK02);
		btn_list.add(mBtnK03);
		btn_list.add(mBtnK04);
		btn_list.add(mBtnK05);
		btn_list.add(mBtnK11);
		btn_list.add(mBtnK12);
		btn_list.add(mBtnK13);
		btn_list.add(mBtnK14);
		btn_list.add(mBtnK15);
		
		return btn_list;
	}
	
	@Override
	public void shutdown() {}
	
	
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
	
	
	public void setLevelTextOnClickListener(View.OnClickListener listener) {
		mTxtLevel.setOnClickListener(listener);
	}
	
	public void setAudioTextOnClickListener(View.OnClickListener listener) {
		mTxtAudio.setOnClickListener(listener);
	}
	
	/**
	 * The same listener goes on all ten buttons, so it has to tell them apart by the clicked view.
	 */
	public void setButtonOnClick(View.OnClickListener listener) {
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
	
	
	/**
	 * Appends to the given list without clearing it. Calling this and then getBottomButtonRowList
	 * on an empty list gives the same order as getButtons.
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
	
	
	@Override
	protected void initializeGUI(View parent) {
		mTxtLevel = (TextView) parent.findViewById(TXT_LEVEL);
		mTxtAudio = (TextView) parent.findViewById(TXT_AUDIO);
		mTxtMain = (TextView) parent.findViewById(TXT_MAIN);
		mTxtSecondary = (TextView) parent.findViewById(TXT_SECONDARY);
		
		mImgStatus = (ImageView) parent.findViewById(IMG_STATUS);
		
		initializeButtons(parent);
	}
	
	/**
	 * The rows share ids, so a lookup from the parent would find only the first match in the tree.
	 * Searching inside mLinBottom is what makes BTN_01 resolve to the bottom row's first button.
	 */
	private void initializeButtons(View parent) {
		mLinTop = (LinearLayout) parent.findViewById(LIN_TOP);
		mBtnK01 = (Button)mLinTop.findViewById(BTN_01);
		mBtnK02 = (Button)mLinTop.findViewById(BTN_02);
		mBtnK03 = (Button)mLinTop.findViewById(BTN_03);
		mBtnK04 = (Button)mLinTop.findViewById(BTN_04);
		mBtnK05 = (Button)mLinTop.findViewById(BTN_05);
		
		mLinBottom = (LinearLayout) parent.findViewById(LIN_BOTTOM);
		mBtnK11 = (Button)mLinBottom.findViewById(BTN_01);
		mBtnK12 = (Button)mLinBottom.findViewById(BTN_02);
		mBtnK13 = (Button)mLinBottom.findViewById(BTN_03);
		mBtnK14 = (Button)mLinBottom.findViewById(BTN_04);
		mBtnK15 = (Button)mLinBottom.findViewById(BTN_05);
	}
}
