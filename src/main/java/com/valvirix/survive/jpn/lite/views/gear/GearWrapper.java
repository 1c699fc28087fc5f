/*
 * Looks up every view of the gear screen once, in the constructor, and exposes setters that write
 * text, backgrounds, visibility and click handlers into those views. The activity inflates
 * LAYOUT_ID and passes in the PARENT_VIEW view; initializeGUI then finds the gallery, the gear
 * summary views and eight attribute rows. Each row is a LinearLayout holding a title TextView and
 * a value TextView, and every row uses the same child ids for them. For that reason the two
 * children are found inside their row rather than from the parent.
 */
package com.valvirix.survive.jpn.lite.views.gear;

import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.valvirix.library.activity.wrapper.Wrapper;
import com.valvirix.survive.jpn.lite.R;

public class GearWrapper extends Wrapper {

	/**
	 * Public so the activity can inflate this layout and locate its root before constructing the
	 * wrapper.
	 */
	public static final int LAYOUT_ID = R.layout.gears;
	public static final int PARENT_VIEW = R.id.gears_parent;
	
	private static final int GLY_GEAR = R.id.gears_glyGear;
	private static final int IMG_GEAR = R.id.gear_imgGear;
	private static final int IMG_EQUIP = R.id.gear_imgEquiped;
	private static final int TXT_ATTACK = R.id.gear_txtAttack;
	private static final int TXT_DEFENSE = R.id.gear_txtDefense;
	private static final int TXT_PSIONIC = R.id.gear_txtPsionic;
	private static final int TXT_EQUIP = R.id.gear_txtEquip;
	
	private static final int LIN_ATTACK = R.id.gear_att_attack;
	/**
	 * Child ids shared by all eight attribute rows; they are unique only within a single row.
	 */
	private static final int TXT_VALUE = R.id.gears_attributes_txtValue;
	private static final int TXT_ATTRIBUTE = R.id.gears_attributes_txtTitle;
	
	private static final int LIN_DEFENSE = R.id.gear_att_defense;
	
	private static final int LIN_HEAD_GEAR = R.id.gear_att_headGear;
	
	private static final int LIN_BODY_GEAR = R.id.gear_att_bodyGear;
	
	private static final int LIN_LEFT_GEAR = R.id.gear_att_leftGear;
	
	private static final int LIN_RIGHT_GEAR = R.id.gear_att_rightGear;
	
	private static final int LIN_LEG_GEAR = R.id.gear_att_legGear;
	
	private static final int LIN_FEET_GEAR = R.id.gear_att_footGear;

	private Gallery mGlyGears;
	private ImageView mImgGear;
	private ImageView mImgEquip;
	private TextView mTxtAttack;
	private TextView mTxtDefense;
	private TextView mTxtPsionic;
	private TextView mTxtEquip;
	/**
	 * Mirrors the last value given to setEquipImageVisibility; it is false until that method is
	 * first called.
	 */
	private boolean mShowEquip;
	
	private LinearLayout mLinAttack;
	private TextView mTxtAttackTitle;
	private TextView mTxtAttackValue;
	
	private LinearLayout mLinDefense;
	private TextView mTxtDefenseTitle;
	private TextView mTxtDefenseValue;
	
	private LinearLayout mLinHeadGear;
	private TextView mTxtHeadGearTitle;
	private TextView mTxtHeadGearValue;
	
	private LinearLayout mLinBodyGear;
	private TextView mTxtBodyGearTitle;
	private TextView mTxtBodyGearValue;
	
	private LinearLayout mLinLeftGear;
	private TextView mTxtLeftGearTitle;
	private TextView mTxtLeftGearValue;
	
	private LinearLayout mLinRightGear;
	private TextView mTxtRightGearTitle;
	private TextView mTxtRightGearValue;
	
	private LinearLayout mLinLegGear;
	private TextView mTxtLegGearTitle;
	private TextView mTxtLegGearValue;
	
	private LinearLayout mLinFeetGear;
	private TextView mTxtFeetGearTitle;
	private TextView mTxtFeetGearValue;
	
	public GearWrapper(View parent) {
		super(parent);
	
		// All view fields are filled here, so any setter works right after construction; the
		// parent must already hold the inflated layout.
		initializeGUI(parent);
	}

	public void shutdown() {
		
	}
	
	public void setGalleryGearAdapter(SpinnerAdapter adapter) {
		
		mGlyGears.setAdapter(adapter);
		
	}
	
	public void setGalleryGearPosition() {
		
	}
	
	/**
	 * resid is a drawable resource id; passing 0 removes the current background.
	 */
	public void setGearImage(int resid) {
		
		mImgGear.setBackgroundResource(resid);
		
	}
	
	public void setEquipImage(int resid) {
		
		mImgEquip.setBackgroundResource(resid);
		
	}
	
	/**
	 * INVISIBLE rather than GONE keeps the image's space in the layout, so the surrounding views
	 * do not shift when it is hidden.
	 */
	public void setEquipImageVisibility(boolean show) {
	
		mShowEquip = show;
		
		if(show) {
			mImgEquip.setVisibility(View.VISIBLE);
		} else {
			mImgEquip.setVisibility(View.INVISIBLE);
		}
		
	}

	/**
	 * Reports the stored flag instead of querying the view; the two agree because only
	 * setEquipImageVisibility changes that view's visibility here.
	 */
	public boolean getEquipShown() {
	
		return mShowEquip;
		
	}
	
	public void setAttackText(String text) {
		
		mTxtAttack.setText(text);
		
	}
	
	public void setDefenseText(String text) {
		
		mTxtDefense.setText(text);
		
	}
	
	public void setPsionicText(String text) {
		
		mTxtPsionic.setText(text);
		
	}
	
	public void setEquipText(String text) {
		
		mTxtEquip.setText(text);
		
	}

	/**
	 * Title setters write into a row's title TextView and value setters into its value TextView;
	 * the same pairing repeats for attack, defense and the six gear slots.
	 */
	public void setAttackTitle(String text) {
	
		mTxtAttackTitle.setText(text);
		
	}
	
	public void setAttackValue(String text) {
		
		mTxtAttackValue.setText(text);
		
	}
	
	public void setDefenseTitle(String text) {
		
		mTxtDefenseTitle.setText(text);
		
	}
	
	public void setDefenseValue(String text) {
		
		mTxtDefenseValue.setText(text);
		
	}
	
	public void setHeadGearTitle(String text) {
		
		mTxtHeadGearTitle.setText(text);
		
	}
	
	public void setHeadGearValue(String text) {
		
		mTxtHeadGearValue.setText(text);
		
	}
	
	public void setBodyGearTitle(String text) {
		
		mTxtBodyGearTitle.setText(text);
		
	}
	
	public void setBodyGearValue(String text) {
		
		mTxtBodyGearValue.setText(text);
		
	}
	
	public void setLeftGearTitle(String text) {
		
		mTxtLeftGearTitle.setText(text);
		
	}
	
	public void setLeftGearValue(String text) {
		
		mTxtLeftGearValue.setText(text);
		
	}
	
	public void setRightGearTitle(String text) {
		
		mTxtRightGearTitle.setText(text);
		
	}
	
	public void setRightGearValue(String text) {
		
		mTxtRightGearValue.setText(text);
		
	}
	
	public void setLegGearTitle(String text) {
		
		mTxtLegGearTitle.setText(text);
		
	}
	
	public void setLegGearValue(String text) {
		
		mTxtLegGearValue.setText(text);
		
	}
	
	public void setFeetGearTitle(String text) {
		
		mTxtFeetGearTitle.setText(text);
		
	}
	
	public void setFeetGearValue(String text) {
		
		mTxtFeetGearValue.setText(text);
		
	}
	
	/**
	 * The listener is attached to the equip text, not the equip image, so only taps on the label
	 * trigger it.
	 */
	public void setEquipOnClick(View.OnClickListener listener) {
		
		mTxtEquip.setOnClickListener(listener);
		
	}
	
	@Override
	protected void initializeGUI(View parent) {
		// The cast assumes the layout's GLY_GEAR view is a Gallery; a different view type throws
		// ClassCastException.
		mGlyGears = (Gallery) parent.findViewById(GLY_GEAR);
		
		initializeGearInfo(parent);
		
		initializeAttributes(parent);
		
	}
	
	private void initializeGearInfo(View parent) {

		// A missing id leaves the field null, and the matching setter then throws
		// NullPointerException when it is called.
		mImgGear = (ImageView) parent.findViewById(IMG_GEAR);
		mImgEquip = (ImageView) parent.findViewById(IMG_EQUIP);
		mTxtAttack = (TextView) parent.findViewById(TXT_ATTACK);
		mTxtDefense = (TextView) parent.findViewById(TXT_DEFENSE);
		mTxtPsionic = (TextView) parent.findViewById(TXT_PSIONIC);
		mTxtEquip = (TextView) parent.findViewById(TXT_EQUIP);
		
	}
	
	private void initializeAttributes(View parent) {
	
		// The row itself is found from the parent; if it is absent, the child lookup on the next
		// line throws NullPointerException.
		mLinAttack = (LinearLayout) parent.findViewById(LIN_ATTACK);
		// Searching inside mLinAttack instead of parent matters:
		// parent.findViewById(TXT_ATTRIBUTE) would return the first matching title in the whole
		// tree, so every row would write into the same view.
		mTxtAttackTitle = (TextView) mLinAttack.findViewById(TXT_ATTRIBUTE);
		mTxtAttackValue = (TextView) mLinAttack.findViewById(TXT_VALUE);
		
		mLinDefense = (LinearLayout) parent.findViewById(LIN_DEFENSE);
		mTxtDefenseTitle = (TextView) mLinDefense.findViewById(TXT_ATTRIBUTE);
		mTxtDefenseValue = (TextView) mLinDefense.findViewById(TXT_VALUE);
		
		mLinHeadGear = (LinearLayout) parent.findViewById(LIN_HEAD_GEAR);
		mTxtHeadGearTitle = (TextView) mLinHeadGear.findViewById(TXT_ATTRIBUTE);
		mTxtHeadGearValue = (TextView) mLinHeadGear.findViewById(TXT_VALUE);
		
		mLinBodyGear = (LinearLayout) parent.findViewById(LIN_BODY_GEAR);
		mTxtBodyGearTitle = (TextView) mLinBodyGear.findViewById(TXT_ATTRIBUTE);
		mTxtBodyGearValue = (TextView) mLinBodyGear.findViewById(TXT_VALUE);
		
		mLinLeftGear = (LinearLayout) parent.findViewById(LIN_LEFT_GEAR);
		mTxtLeftGearTitle = (TextView) mLinLeftGear.findViewById(TXT_ATTRIBUTE);
		mTxtLeftGearValue = (TextView) mLinLeftGear.findViewById(TXT_VALUE);
		
		mLinRightGear = (LinearLayout) parent.findViewById(LIN_RIGHT_GEAR);
		mTxtRightGearTitle = (TextView) mLinRightGear.findViewById(TXT_ATTRIBUTE);
		mTxtRightGearValue = (TextView) mLinRightGear.findViewById(TXT_VALUE);
		
		mLinLegGear = (LinearLayout) parent.findViewById(LIN_LEG_GEAR);
		mTxtLegGearTitle = (TextView) mLinLegGear.findViewById(TXT_ATTRIBUTE);
		mTxtLegGearValue = (TextView) mLinLegGear.findViewById(TXT_VALUE);
		
		mLinFeetGear = (LinearLayout) parent.findViewById(LIN_FEET_GEAR);
		mTxtFeetGearTitle = (TextView) mLinFeetGear.findViewById(TXT_ATTRIBUTE);
		mTxtFeetGearValue = (TextView) mLinFeetGear.findViewById(TXT_VALUE);
		
	}
	
}
