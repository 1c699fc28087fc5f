/*
 * Finds and holds the views of the picture-match screen inside the given parent view and exposes
 * them to the controller through getters and setters. The constructor resolves every view once
 * through initializeGUI, so later getters return the same instances. The four choice images form a
 * two-by-two grid that can be fetched as one flat list or row by row.
 */
package com.valvirix.library.survive.jpn.views.vocab.match.picture;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valvirix.library.activity.wrapper.Wrapper;
import com.valvirix.library.survive.jpn.R;

import java.util.ArrayList;

public class VocabMatchPicWrapper extends Wrapper {

	/**
	 * Used by the activity for setContentView, and then to find the parent view that is passed to
	 * this wrapper's constructor.
	 */
	public static final int LAYOUT_ID = R.layout.vocab_match_pic;
	public static final int PARENT_VIEW = R.id.vocab_match_pic_parent;

	private static final int TXT_LEVEL = R.id.vocab_match_pic_txtLevel;
	private static final int TXT_TIMER = R.id.vocab_match_pic_txtTimer;

	private static final int IMG_MAIN = R.id.vocab_match_pic_imgMain;
	private static final int TXT_MAIN = R.id.vocab_match_pic_txtMain;
	private static final int TXT_MAIN_VERTICAL = R.id.vocab_match_pic_txtMainVertical;
	
	private static final int LIN_TOP = R.id.vocab_match_pic_linTop;
	private static final int LIN_BOTTOM = R.id.vocab_match_pic_linBottom;
	
	private static final int IMG_01 = R.id.img01;
	private static final int IMG_02 = R.id.img02;

	private static final int LST_DISTRACTOR = R.id.vocab_match_pic_lstDistractor;
	

	private TextView mTxtLevel, mTxtTimer;
	
	private ImageView mImgMain;
	private TextView mTxtMain, mTxtMainVertical;

	private LinearLayout mLinTop, mLinBottom;
	private ImageView mImgK01, mImgK02, mImgK11, mImgK12;
	
	private ListView mLstDistractor;

	public VocabMatchPicWrapper(View parent) {
		super(parent);

		mTxtLevel = null;
		mTxtTimer = null;
		
		mImgMain = null;
		mTxtMain = null;
		mTxtMainVertical = null;
		
		mImgK01 = null;
		mImgK02 = null;
		mImgK11 = null;
		mImgK12 = null;
		
		initializeGUI(parent);
	}

	public ImageView getMainImageView() {
		return mImgMain;
	}
	
	public TextView getMainTextView() {
		return mTxtMain;
	}

	public TextView getMainVerticalTextView() {
		return mTxtMainVertical;
	}

	public TextView getLevelTextView() {
		return mTxtLevel;
	}

	public TextView getTimerTextView() {
		return mTxtTimer;
	}

	/**
	 * Returns a new list on each call in the order top-left, top-right, bottom-left, bottom-right,
	 * so index 2 is the first image of the bottom row.
	 */
	public ArrayList<ImageView> getImageViews() {
		ArrayList<ImageView> img_list = new ArrayList<ImageView>();
		
		img_list.add(mImgK01);
		img_list.add(mImgK02);
		
		img_list.add(mImgK11);
		img_list.add(mImgK12);
		
		return img_list;
	}
	
	public ListView getListView() {
		return mLstDistractor;
	}
	
	@Override
	public void shutdown() {

	}

	public void setDistractorListAdapter(ListAdapter adapter) {
		
		mLstDistractor.setAdapter(adapter);
	}
	
	public void setDistractorListItemOnItemClick(OnItemClickListener listener) {
		
		mLstDistractor.setOnItemClickListener(listener);
	}
	
	/**
	 * Sets the image as the view's background, not its source, so any source drawable set
	 * elsewhere is still drawn on top of it.
	 */
	public void setMainImage(int resid) {
		mImgMain.setBackgroundResource(resid);
	}
	
	public void setMainImageOnClickListener(OnClickListener listener) {
		mImgMain.setOnClickListener(listener);
	}
	
	public void setMainText(String text) {
		mTxtMain.setText(text);
	}

	public void setMainVerticalText(String text) {
		mTxtMainVertical.setText(text);
	}
	
	public void setLevelText(String text) {
		mTxtLevel.setText(text);
	}

	public void setTimerText(String text) {
		mTxtTimer.setText(text);
	}
	
	/**
	 * One listener is shared by all four images, so it has to tell them apart by the clicked view.
	 */
	public void setImageViewOnClick(OnClickListener listener) {
		mImgK01.setOnClickListener(listener);
		mImgK02.setOnClickListener(listener);
		mImgK11.setOnClickListener(listener);
		mImgK12.setOnClickListener(listener);
	}
	
	/**
	 * Appends the two top-row images to the caller's list instead of returning a new one; any
	 * entries already in the list stay in front.
	 */
	public void getTopImageViewRowList(ArrayList<ImageView> img_list) {
		img_list.add(mImgK01);
		img_list.add(mImgK02);
	}

	/**
	 * Works like the top-row version, but appends the bottom-row pair.
	 */
	public void getBottomImageViewRowList(ArrayList<ImageView> img_list) {
		img_list.add(mImgK11);
		img_list.add(mImgK12);
	}
	
	/**
	 * Looks up the direct views first, then the image grid through initializeImageView; an id not
	 * found under parent leaves its field null.
	 */
	@Override
	protected void initializeGUI(View parent) {
		mTxtLevel = (TextView) parent.findViewById(TXT_LEVEL);
		mTxtTimer = (TextView) parent.findViewById(TXT_TIMER);
		
		mImgMain = (ImageView) parent.findViewById(IMG_MAIN);
		mTxtMain = (TextView) parent.findViewById(TXT_MAIN);
		mTxtMainVertical = (TextView) parent.findViewById(TXT_MAIN_VERTICAL);
		
		mLstDistractor = (ListView) parent.findViewById(LST_DISTRACTOR);
		
		initializeImageView(parent);
	}

	// Both image rows reuse the same child ids, so each is looked up inside its own row layout
	private void initializeImageView(View parent) {
		mLinTop = (LinearLayout) parent.findViewById(LIN_TOP);
		
		mImgK01 = (ImageView) mLinTop.findViewById(IMG_01);
		mImgK02 = (ImageView) mLinTop.findViewById(IMG_02);

		mLinBottom = (LinearLayout) parent.findViewById(LIN_BOTTOM);

		mImgK11 = (ImageView) mLinBottom.findViewById(IMG_01);
		mImgK12 = (ImageView) mLinBottom.findViewById(IMG_02);
		
	}
	
}
