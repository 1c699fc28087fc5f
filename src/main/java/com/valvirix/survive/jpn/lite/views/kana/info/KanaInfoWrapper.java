/*
 * Binds the widgets of the kana info layout and offers methods that fill, restyle and switch them.
 * The constructor looks up every view once through initializeGUI and groups the three set labels,
 * five basic buttons and three youon buttons into arrays. Those array positions become click tags,
 * so a single shared listener can tell which item was pressed. A set name equal to "Youon" selects
 * the three-button row and the smaller fonts, and any other name selects the five-button row and
 * the larger fonts. Listeners and content are applied by the caller after construction.
 */
package com.valvirix.survive.jpn.lite.views.kana.info;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valvirix.library.activity.wrapper.Wrapper;
import com.valvirix.library.adapter.SimpleTextAdapter;
import com.valvirix.survive.jpn.lite.R;

import java.util.ArrayList;

public class KanaInfoWrapper extends Wrapper {
	/**
	 * Public so code outside this wrapper can inflate the matching layout and locate its root
	 * view.
	 */
	public static final int LAYOUT_ID								= R.layout.kana_info;
	public static final int PARENT_VIEW								= R.id.kanaInfo_parent;

	private static final int TXT_SET								= R.id.kanaInfo_txtSet;
	private static final int TXT_STROKE								= R.id.kanaInfo_txtStroke;
	private static final int TXT_KANA_SET1							= R.id.kanaInfo_txtKanaSet1;
	private static final int TXT_KANA_SET2							= R.id.kanaInfo_txtKanaSet2;
	private static final int TXT_KANA_SET3							= R.id.kanaInfo_txtKanaSet3;
	private static final int TXT_KANA_MAIN							= R.id.kanaInfo_txtKanaMain;
	private static final int TXT_KANA_SECONDARY						= R.id.kanaInfo_txtKanaSecondary;
	private static final int TXT_KANA_ROMAJI						= R.id.kanaInfo_txtKanaRomaji;

	private static final int RDB_HIRAGANA							= R.id.kanaInfo_rdbHiragana;
	private static final int RDB_KATAKANA							= R.id.kanaInfo_rdbKatakana;

	private static final int BTN_K1									= R.id.kanaInfo_btnK1;
	private static final int BTN_K2									= R.id.kanaInfo_btnK2;
	private static final int BTN_K3									= R.id.kanaInfo_btnK3;
	private static final int BTN_K4									= R.id.kanaInfo_btnK4;
	private static final int BTN_K5									= R.id.kanaInfo_btnK5;
	private static final int BTN_Y1									= R.id.kanaInfo_btnY1;
	private static final int BTN_Y2									= R.id.kanaInfo_btnY2;
	private static final int BTN_Y3									= R.id.kanaInfo_btnY3;

	private static final int LIN_KANA_BASIC							= R.id.kanaInfo_linKanaBasic;
	private static final int LIN_KANA_YOUON							= R.id.kanaInfo_linKanaYouon;

	private static final int LST_KANA_GROUP							= R.id.kanaInfo_lstKanaGroup;

	//Font Size
	private int FONT_SIZE_BASIC										= 90;
	/**
	 * These sizes go to TextView.setTextSize(float), which reads them as scale-independent pixels
	 * (sp).
	 */
	private int FONT_SIZE_BASIC_SECONDARY							= 40;
	private int FONT_SIZE_BASIC_ROMAJI								= 36;

	private int FONT_SIZE_YOUON										= 55;
	private int FONT_SIZE_YOUON_SECONDARY							= 25;
	private int FONT_SIZE_YOUON_ROMAJI								= 20;

	//Screen Control
	private int KANA_SET_COUNT										= 3;
	/**
	 * Sizes mBtn_basic, so it must equal the five buttons stored in initializeButtons; a smaller
	 * value would make those stores throw ArrayIndexOutOfBoundsException.
	 */
	private int BASIC_COUNT											= 5;
	private int YOUON_COUNT											= 3;

	
	private TextView mTxtSet;
	private TextView mTxtStroke;
	private TextView mTxtKanaMain;
	private TextView mTxtKanaSecondary; 
	private TextView mTxtKanaRomaji;

	private TextView mTxtKanaSet1;
	private TextView mTxtKanaSet2;
	private TextView mTxtKanaSet3;
	private TextView[] mTxt_kanaSet;

	private RadioButton mRdbHiragana;
	private RadioButton mRdbKatakana;

	private Button mBtnK1; 
	private Button mBtnK2; 
	private Button mBtnK3; 
	private Button mBtnK4; 
	private Button mBtnK5;
	private Button mBtnY1; 
	private Button mBtnY2; 
	private Button mBtnY3; 
	private Button[] mBtn_basic; 
	private Button[] mBtn_Youon;

	private LinearLayout mLinKanaBasic;
	private LinearLayout mLinKanaYouon;
	private ListView mLstKanaGroup;

	/**
	 * The parent must hold the kana_info ids; a missing id leaves its field null, and the first
	 * method that uses that field throws NullPointerException.
	 */
	public KanaInfoWrapper(View parent) {
		super(parent);
		initializeGUI(parent);
	}

	/**
	 * Only the individual widget fields are nulled here; any later call that reaches them throws
	 * NullPointerException.
	 */
	@Override
	public void shutdown() {
		mTxtSet = null;
		mTxtStroke = null;
		mTxtKanaMain = null;
		mTxtKanaSecondary = null;
		mTxtKanaRomaji = null;

		mRdbHiragana = null;
		mRdbKatakana = null;

		mBtnK1 = null;
		mBtnK2 = null;
		mBtnK3 = null;
		mBtnK4 = null;
		mBtnK5 = null;

		mLinKanaBasic = null;

		mBtnY1 = null;
		mBtnY2 = null;
		mBtnY3 = null;

		mLinKanaYouon = null;
	}

	public RadioButton getRadioButtonHiragana() {
		return mRdbHiragana;
	}

	public RadioButton getRadioButtonKatakana() {
		return mRdbKatakana;
	}

	/**
	 * Only entries 0 to 2 are read, and extra entries are ignored; a list with fewer than three
	 * entries throws IndexOutOfBoundsException. Each label is tagged with its index so the shared
	 * listener can call getTag to learn which set was chosen.
	 */
	public void setKanaSet(ArrayList<String> kanaSet_list, View.OnClickListener listener) {
		//Set Kana Set
		for (int i = 0; i < KANA_SET_COUNT; i++) {
			mTxt_kanaSet[i].setTag(i);
			mTxt_kanaSet[i].setText(kanaSet_list.get(i));
			mTxt_kanaSet[i].setOnClickListener(listener);
		}
	}

	/**
	 * Writes all five detail fields in one call, so a caller cannot update the main character
	 * while leaving a stale stroke or romaji.
	 */
	public void setKana(String type, String stroke, String main, String secondary, String romaji) {
		setKanaSetText(type);
		setStrokeText(stroke);
		setKanaMainText(main);
		setKanaSecondaryText(secondary);
		setKanaRomajiText(romaji);
	}

	//Set Kana Info
	private void setKanaSetText(String text) {
		mTxtSet.setText(text);
	}
	private void setStrokeText(String text) {
		mTxtStroke.setText(text);
	}
	private void setKanaMainText(String text) {
		mTxtKanaMain.setText(text);
	}
	private void setKanaSecondaryText(String text) {
		mTxtKanaSecondary.setText(text);
	}
	private void setKanaRomajiText(String text) {
		mTxtKanaRomaji.setText(text);
	}

	/**
	 * The match is exact and case-sensitive, so "youon" or null-safe variants are not handled:
	 * "youon" gets the basic sizes, and a null kanaSet throws NullPointerException.
	 */
	public void changeKanaInfoFontSize(String kanaSet) {
		//Change Font Size
		if (kanaSet.equals("Youon")) {
			mTxtKanaMain.setTextSize(FONT_SIZE_YOUON);
			mTxtKanaSecondary.setTextSize(FONT_SIZE_YOUON_SECONDARY);
			mTxtKanaRomaji.setTextSize(FONT_SIZE_YOUON_ROMAJI);
		}
		else {
			mTxtKanaMain.setTextSize(FONT_SIZE_BASIC);
			mTxtKanaSecondary.setTextSize(FONT_SIZE_BASIC_SECONDARY);
			mTxtKanaRomaji.setTextSize(FONT_SIZE_BASIC_ROMAJI);
		}
	}

	/**
	 * Applies the basic sizes whatever set is current, giving the same result as the non-Youon
	 * branch of changeKanaInfoFontSize.
	 */
	public void changeKanaInfoFontSizeException() {
		mTxtKanaMain.setTextSize(FONT_SIZE_BASIC);
		mTxtKanaSecondary.setTextSize(FONT_SIZE_BASIC_SECONDARY);
		mTxtKanaRomaji.setTextSize(FONT_SIZE_BASIC_ROMAJI);
	}

	//Buttons
	public void setButtonListeners(View.OnClickListener listener) {
		//Set Buttons
		int countBasic = mBtn_basic.length;
		// Tags restart at 0 in each row, so K1 and Y1 both carry 0; the listener must use the
		// visible set to tell the rows apart.
		for (int i = 0; i < countBasic; i++) {
			mBtn_basic[i].setTag(i);
			mBtn_basic[i].setOnClickListener(listener);
		}
		int countYouon = mBtn_Youon.length;
		for (int i = 0; i < countYouon; i++) {
			mBtn_Youon[i].setTag(i);
			mBtn_Youon[i].setOnClickListener(listener);
		}
	}

	/**
	 * Pair this with changeButtons using the same kanaSet so that the row being filled is the row
	 * that is visible.
	 */
	public void setButtons(String kanaSet, ArrayList<String> character_list) {
		if (kanaSet.equals("Youon")) {
			setButton3(character_list);
		}
		else {
			setButton5(character_list);
		}
	}
	/**
	 * The loop runs for the list's length, not the button count. A list longer than five throws
	 * ArrayIndexOutOfBoundsException, and a shorter one leaves the remaining buttons as they were.
	 * For example, ["ya","","yu","","yo"] disables K2 and K4 and shows them blank.
	 */
	private void setButton5(ArrayList<String> character_list) {
		int count = character_list.size();
		for (int i = 0; i < count; i++) {
			if (character_list.get(i).equals("")) {
				mBtn_basic[i].setEnabled(false);
			}
			else {
				mBtn_basic[i].setEnabled(true);
			}
			mBtn_basic[i].setText(character_list.get(i));
		}
	}
	/**
	 * The same rules apply as in setButton5, but against three buttons, so a fourth entry throws.
	 */
	private void setButton3(ArrayList<String> character_list) {
		int count = character_list.size();
		for (int i = 0; i < count; i++) {
			if (character_list.get(i).equals("")) {
				mBtn_Youon[i].setEnabled(false);
			}
			else {
				mBtn_Youon[i].setEnabled(true);
			}
			mBtn_Youon[i].setText(character_list.get(i));
		}
	}

	/**
	 * GONE, rather than INVISIBLE, removes the hidden row from layout, so only one row ever takes
	 * up space.
	 */
	public void changeButtons(String kanaSet) {
		//Change Button Visualization
		if (kanaSet.equals("Youon")) {
			mLinKanaYouon.setVisibility(View.VISIBLE);
			mLinKanaBasic.setVisibility(View.GONE);
		}
		else {
			mLinKanaYouon.setVisibility(View.GONE);
			mLinKanaBasic.setVisibility(View.VISIBLE);
		}
	}

	//Kana Type
	public void setRadioButtons(View.OnClickListener listener) {
		mRdbHiragana.setOnClickListener(listener);
		mRdbKatakana.setOnClickListener(listener);
	}
	/**
	 * 0 checks hiragana and any other value checks katakana, matching the tags 0 and 1 set in
	 * initializeRadioButtons.
	 */
	public void changeKanaType(int type) {
		if (type == 0) {
			mRdbHiragana.setChecked(true);
		}
		else {
			mRdbKatakana.setChecked(true);
		}
	}

	//Kana List
	public void setListView(AdapterView.OnItemClickListener listener) {
		mLstKanaGroup.setOnItemClickListener(listener);
	}
	/**
	 * A new adapter is built on each call, replacing the whole list; the item click listener stays
	 * on the ListView, so it survives the swap.
	 */
	public void changeKanaGroupList(Activity activity, ArrayList<String> kanaGroup_list) {
		mLstKanaGroup.setAdapter(new SimpleTextAdapter(activity, kanaGroup_list, 0));
	}
	/**
	 * Scrolls so that the given row is shown; an out-of-range position is left to ListView to
	 * handle.
	 */
	public void changeKanaGroupListPosition(int position) {
		mLstKanaGroup.setSelection(position);
	}

	/**
	 * Each lookup is independent, but the arrays built here must exist before setKanaSet or
	 * setButtonListeners runs.
	 */
	@Override
	protected void initializeGUI(View parent) {
		initializeLinearLayout(parent);
		initializeTextViews(parent);
		initializeRadioButtons(parent);
		initializeButtons(parent);
		initializeListView(parent);
	}

	private void initializeLinearLayout(View parent) {
		mLinKanaBasic = (LinearLayout) parent.findViewById(LIN_KANA_BASIC);
		mLinKanaYouon = (LinearLayout) parent.findViewById(LIN_KANA_YOUON);
	}

	private void initializeTextViews(View parent) {
		mTxtSet = (TextView) parent.findViewById(TXT_SET);
		mTxtStroke = (TextView) parent.findViewById(TXT_STROKE);

		mTxtKanaSet1 = (TextView) parent.findViewById(TXT_KANA_SET1);
		mTxtKanaSet2 = (TextView) parent.findViewById(TXT_KANA_SET2);
		mTxtKanaSet3 = (TextView) parent.findViewById(TXT_KANA_SET3);
		// The array order fixes the tags, so the labels Set1 to Set3 receive tags 0 to 2.
		mTxt_kanaSet = new TextView[KANA_SET_COUNT];
		mTxt_kanaSet[0] = mTxtKanaSet1;
		mTxt_kanaSet[1] = mTxtKanaSet2;
		mTxt_kanaSet[2] = mTxtKanaSet3;

		mTxtKanaMain = (TextView) parent.findViewById(TXT_KANA_MAIN);
		mTxtKanaSecondary = (TextView) parent.findViewById(TXT_KANA_SECONDARY); 
		mTxtKanaRomaji = (TextView) parent.findViewById(TXT_KANA_ROMAJI);
	}

	private void initializeRadioButtons(View parent) {
		mRdbHiragana = (RadioButton) parent.findViewById(RDB_HIRAGANA);
		mRdbKatakana = (RadioButton) parent.findViewById(RDB_KATAKANA);

		// These tags let the shared click listener read the kana type with getTag, using the same
		// 0 and 1 values that changeKanaType takes.
		mRdbHiragana.setTag(0);
		mRdbKatakana.setTag(1);
	}

	private void initializeButtons(View parent) {
		mBtnK1 = (Button) parent.findViewById(BTN_K1);
		mBtnK2 = (Button) parent.findViewById(BTN_K2);
		mBtnK3 = (Button) parent.findViewById(BTN_K3);
		mBtnK4 = (Button) parent.findViewById(BTN_K4);
		mBtnK5 = (Button) parent.findViewById(BTN_K5);
		// The order K1 to K5 maps character_list index i to button Ki+1.
		mBtn_basic = new Button[BASIC_COUNT];
		mBtn_basic[0] = mBtnK1;
		mBtn_basic[1] = mBtnK2;
		mBtn_basic[2] = mBtnK3;
		mBtn_basic[3] = mBtnK4;
		mBtn_basic[4] = mBtnK5;

		mBtnY1 = (Button) parent.findViewById(BTN_Y1);
		mBtnY2 = (Button) parent.findViewById(BTN_Y2);
		mBtnY3 = (Button) parent.findViewById(BTN_Y3);
		mBtn_Youon = new Button[YOUON_COUNT];
		mBtn_Youon[0] = mBtnY1;
		mBtn_Youon[1] = mBtnY2;
		mBtn_Youon[2] = mBtnY3;
	}

	private void initializeListView(View parent) {
		mLstKanaGroup = (ListView) parent.findViewById(LST_KANA_GROUP);
	}
}
