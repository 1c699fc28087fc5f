/*
 * Binds the views of the apprentice screen once, when the object is built, and gives setters to
 * fill its texts, change its background, and wire or enable the minus and plus buttons of three
 * vitals rows (health, psionic and chi). The constructor passes the parent view to initializeGUI,
 * which casts it to LinearLayout and looks up each child by id. Rows of the same kind reuse the
 * same child ids, so each lookup runs inside its own row container. Each vital's two buttons carry
 * an Integer tag, so one shared listener can tell the rows apart by reading View.getTag().
 */
package com.valvirix.survive.jpn.lite.views.apprentice;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvirix.library.activity.wrapper.Wrapper;
import com.valvirix.survive.jpn.lite.R;

public class ApprenticeWrapper extends Wrapper {

	/**
	 * Tag values for the vital rows: a click listener can cast getTag() to Integer and compare it
	 * with these (0 health, 1 psionic, 2 chi); setTag boxes the int automatically.
	 */
	public static final int HEALTH = 0;
	public static final int PSIONIC = 1;
	public static final int CHI = 2;
	/**
	 * These are public, unlike the child ids below, so code outside this class can refer to the
	 * layout and its root view.
	 */
	public static final int LAYOUT_ID = R.layout.apprentice;
	public static final int PARENT_VIEW = R.id.apprentice_parent;
	private static final int TXT_LEVEL = R.id.apprentice_txtLevel;
	private static final int TXT_LEVEL_VALUE = R.id.apprentice_txtLevelValue;
	private static final int TXT_INSTRUCTION = R.id.apprentice_txtInstruction;
	private static final int TXT_BONUS = R.id.apprentice_txtBonus;
	private static final int TXT_BONUS_POINTS = R.id.apprentice_txtBonusPoints;
	private static final int LIN_CVITALS = R.id.apprentice_vitals_chi;
	private static final int LIN_CINFO = R.id.apprentice_info_credit;
	private static final int LIN_EXPERIENCE = R.id.apprentice_stats_experience;
	private static final int LIN_NEXT = R.id.apprentice_stats_next;
	private static final int LIN_HVITALS = R.id.apprentice_vitals_health;
	private static final int LIN_NINFO = R.id.apprentice_info_name;
	private static final int LIN_PVITALS = R.id.apprentice_vitals_psionic;
	/**
	 * The minus, plus, points and name ids repeat in all three vitals rows, so they only pick out
	 * one view when searched inside a single row container.
	 */
	private static final int IMG_MINUS = R.id.apprentice_vitals_btnMinus;
	private static final int IMG_PLUS = R.id.apprentice_vitals_btnPlus;
	private static final int TXT_POINTS = R.id.apprentice_vitals_txtPoints;
	private static final int TXT_VITALS_NAME = R.id.apprentice_vitals_txtVital;
	/**
	 * The info and stats rows also share their label and value ids, for the same reason as the
	 * vitals ids.
	 */
	private static final int TXT_INFO_VALUE = R.id.apprentice_info_txtValue;
	private static final int TXT_INFO = R.id.apprentice_info_txtInfo;
	private static final int TXT_STAT_VALUE = R.id.apprentice_stats_txtValue;
	private static final int TXT_STAT = R.id.apprentice_stats_txtStat;
	/**
	 * Holds the constructor's parent cast to LinearLayout; only setParentBackground uses it.
	 */
	private LinearLayout mLinParent;
	private TextView mTxtLevel;
	private TextView mTxtLevelValue;
	private TextView mTxtInstructions;
	private TextView mTxtBonus;
	private TextView mTxtBonusPoints;
	private LinearLayout mLinNameInfo;
	private TextView mTxtNameValue;
	private TextView mTxtName;
	private LinearLayout mLinCreditInfo;
	private TextView mTxtCreditValue;
	private TextView mTxtCredit;
	private LinearLayout mLinHVitals;
	private TextView mTxtHealthPoints;
	private TextView mTxtHVitalsName;
	private LinearLayout mLinPVitals;
	private TextView mTxtPsionicPoints;
	private TextView mTxtPVitalsName;
	private LinearLayout mLinCVitals;
	private TextView mTxtCVitalsName;
	private TextView mTxtChiPoints;
	private LinearLayout mLinExperienceStat;
	private TextView mTxtExperience;
	private TextView mTxtExperienceValue;
	private LinearLayout mLinNextStat;
	private TextView mTxtNext;
	private TextView mTxtNextValue;
	private ImageView mImgHealthMinus;
	private ImageView mImgHealthPlus;
	private ImageView mImgPsionicMinus;
	private ImageView mImgPsionicPlus;
	private ImageView mImgChiMinus;
	private ImageView mImgChiPlus;

	/**
	 * Wrapper gets the parent first, and then all fields are bound at once. The parent must be a
	 * LinearLayout, or the cast in initializeGUI throws ClassCastException.
	 */
	public ApprenticeWrapper(View parent) {
		super(parent);
		initializeGUI(parent);
	}

	public void shutdown() {
	}

	/**
	 * This has the same effect as calling setMinusOnClickListener(l) and then
	 * setPlusOnClickListener(addListener). Which listener fires tells minus from plus, and the
	 * view's tag tells which vital was clicked.
	 */
	public void initializeVitalImageViews(OnClickListener l,
			OnClickListener addListener) {

		// minus buttons get the first listener, plus buttons the second
		setHealthMinusListener(l);
		setHealthPlusListener(addListener);
		setPsionicMinusListener(l);
		setPsionicPlusListener(addListener);
		setChiMinusListener(l);
		setChiPlusListener(addListener);
	}

	/**
	 * A view holds only one click listener, so this replaces whatever an earlier call, including
	 * initializeVitalImageViews, set on the three plus buttons.
	 */
	public void setPlusOnClickListener(OnClickListener l) {
		mImgHealthPlus.setOnClickListener(l);
		mImgPsionicPlus.setOnClickListener(l);
		mImgChiPlus.setOnClickListener(l);
	}

	public void setMinusOnClickListener(OnClickListener l) {
		mImgHealthMinus.setOnClickListener(l);
		mImgPsionicMinus.setOnClickListener(l);
		mImgChiMinus.setOnClickListener(l);
	}

	public void setNameText(String text) {
		mTxtName.setText(text);
	}

	public void setNameValueText(String text) {
		mTxtNameValue.setText(text);
	}

	public void setLevelText(String text) {
		mTxtLevel.setText(text);
	}

	public void setLevelValueText(String text) {
		mTxtLevelValue.setText(text);
	}

	public void setCreditText(String text) {
		mTxtCredit.setText(text);
	}

	public void setCreditValueText(String text) {
		mTxtCreditValue.setText(text);
	}

	/**
	 * The ScrollingMovementMethod set in initializeInstructions keeps the scroll offset across
	 * setText. Resetting to the top first stops new, shorter text from showing up scrolled past
	 * its start.
	 */
	public void setInstructionText(String text) {
		mTxtInstructions.scrollTo(0, 0);
		mTxtInstructions.setText(text);
	}

	public void setHealthText(String text) {
		mTxtHVitalsName.setText(text);
	}

	public void setHealthPointsText(String text) {
		mTxtHealthPoints.setText(text);
	}

	public void setPsionicText(String text) {
		mTxtPVitalsName.setText(text);
	}

	public void setPsionicPointsText(String text) {
		mTxtPsionicPoints.setText(text);
	}

	public void setChiText(String text) {
		mTxtCVitalsName.setText(text);
	}

	public void setChiPointsText(String text) {
		mTxtChiPoints.setText(text);
	}

	public void setBonusText(String text) {
		mTxtBonus.setText(text);
	}

	public void setBonusPointsText(String text) {
		mTxtBonusPoints.setText(text);
	}

	public void setExperienceText(String text) {
		mTxtExperience.setText(text);
	}

	public void setExperienceValueText(String text) {
		mTxtExperienceValue.setText(text);
	}

	public void setNextText(String text) {
		mTxtNext.setText(text);
	}

	public void setNextValueText(String text) {
		mTxtNextValue.setText(text);
	}

	private void setHealthMinusListener(OnClickListener l) {
		mImgHealthMinus.setOnClickListener(l);
	}

	private void setHealthPlusListener(OnClickListener l) {
		mImgHealthPlus.setOnClickListener(l);
	}

	private void setPsionicMinusListener(OnClickListener l) {
		mImgPsionicMinus.setOnClickListener(l);
	}

	private void setPsionicPlusListener(OnClickListener l) {
		mImgPsionicPlus.setOnClickListener(l);
	}

	private void setChiMinusListener(OnClickListener l) {
		mImgChiMinus.setOnClickListener(l);
	}

	private void setChiPlusListener(OnClickListener l) {
		mImgChiPlus.setOnClickListener(l);
	}

	public void setParentBackground(int resid) {
		mLinParent.setBackgroundResource(resid);
	}

	/**
	 * This gives all six buttons one state. For example, enableVitals(false) disables both buttons
	 * of every row, while the per-row methods below allow mixed states such as enableHealth(false,
	 * true).
	 */
	public void enableVitals(boolean vitals) {
		enableHealth(vitals, vitals);
		enablePsionic(vitals, vitals);
		enableChi(vitals, vitals);
	}

	public void enableHealth(boolean healthMinus, boolean healthPlus) {
		mImgHealthMinus.setEnabled(healthMinus);
		mImgHealthPlus.setEnabled(healthPlus);
	}

	public void enablePsionic(boolean psionicMinus, boolean psionicPlus) {
		mImgPsionicMinus.setEnabled(psionicMinus);
		mImgPsionicPlus.setEnabled(psionicPlus);
	}

	public void enableChi(boolean chiMinus, boolean chiPlus) {
		mImgChiMinus.setEnabled(chiMinus);
		mImgChiPlus.setEnabled(chiPlus);
	}

	/**
	 * Each helper fills its own set of fields, and every lookup reads only the parent or a row
	 * found from it, so the call order carries no dependency. The bonus texts have unique ids, so
	 * they are found straight from the parent.
	 */
	protected void initializeGUI(View parent) {
		mLinParent = (LinearLayout) parent;
		initializeInfo(parent);
		initializeInstructions(parent);
		initializeHealth(parent);
		initializePsionic(parent);
		initializeChi(parent);
		mTxtBonus = (TextView) parent.findViewById(TXT_BONUS);
		mTxtBonusPoints = (TextView) parent.findViewById(TXT_BONUS_POINTS);
		initializeStats(parent);
	}

	private void initializeInfo(View parent) {
		mTxtLevel = (TextView) parent.findViewById(TXT_LEVEL);
		mTxtLevelValue = (TextView) parent.findViewById(TXT_LEVEL_VALUE);
		mLinNameInfo = (LinearLayout) parent.findViewById(LIN_NINFO);
		// The name and credit rows share TXT_INFO and TXT_INFO_VALUE. findViewById on the parent
		// returns the first match in the hierarchy, so searching the parent would give the same
		// views for both rows. Each row container is found first, and its label and value are
		// found inside it.
		mTxtName = (TextView) mLinNameInfo.findViewById(TXT_INFO);
		mTxtNameValue = (TextView) mLinNameInfo.findViewById(TXT_INFO_VALUE);
		mLinCreditInfo = (LinearLayout) parent.findViewById(LIN_CINFO);
		mTxtCredit = (TextView) mLinCreditInfo.findViewById(TXT_INFO);
		mTxtCreditValue = (TextView) mLinCreditInfo.findViewById(TXT_INFO_VALUE);
	}

	private void initializeInstructions(View parent) {
		mTxtInstructions = (TextView) parent.findViewById(TXT_INSTRUCTION);
		// The movement method lets the instruction text scroll by dragging inside its fixed bounds
		// instead of growing the layout.
		mTxtInstructions.setMovementMethod(new ScrollingMovementMethod());
	}

	private void initializeHealth(View parent) {
		mLinHVitals = (LinearLayout) parent.findViewById(LIN_HVITALS);
		mTxtHVitalsName = (TextView) mLinHVitals.findViewById(TXT_VITALS_NAME);
		mTxtHealthPoints = (TextView) mLinHVitals.findViewById(TXT_POINTS);
		mImgHealthMinus = (ImageView) mLinHVitals.findViewById(IMG_MINUS);
		mImgHealthPlus = (ImageView) mLinHVitals.findViewById(IMG_PLUS);
		
		// set the tag to the corresponding vital type
		mImgHealthMinus.setTag(HEALTH);
		// Both buttons of a row get the same tag, so the tag names only the vital, and the
		// listener that fires tells minus from plus.
		mImgHealthPlus.setTag(HEALTH);
	}

	private void initializePsionic(View parent) {
		mLinPVitals = (LinearLayout) parent.findViewById(LIN_PVITALS);
		mTxtPVitalsName = (TextView) mLinPVitals.findViewById(TXT_VITALS_NAME);
		mTxtPsionicPoints = (TextView) mLinPVitals.findViewById(TXT_POINTS);
		mImgPsionicMinus = (ImageView) mLinPVitals.findViewById(IMG_MINUS);
		mImgPsionicPlus = (ImageView) mLinPVitals.findViewById(IMG_PLUS);
		
		// set the tag to the corresponding vital type
		mImgPsionicMinus.setTag(PSIONIC);
		// As with health, PSIONIC marks both buttons of this row.
		mImgPsionicPlus.setTag(PSIONIC);
	}

	private void initializeChi(View parent) {
		mLinCVitals = (LinearLayout) parent.findViewById(LIN_CVITALS);
		mTxtCVitalsName = (TextView) mLinCVitals.findViewById(TXT_VITALS_NAME);
		mTxtChiPoints = (TextView) mLinCVitals.findViewById(TXT_POINTS);
		mImgChiMinus = (ImageView) mLinCVitals.findViewById(IMG_MINUS);
		mImgChiPlus = (ImageView) mLinCVitals.findViewById(IMG_PLUS);
		
		// set the tag to the corresponding vital type
		mImgChiMinus.setTag(CHI);
		// As with health, CHI marks both buttons of this row.
		mImgChiPlus.setTag(CHI);
	}

	private void initializeStats(View parent) {
		// The experience and next rows share TXT_STAT and TXT_STAT_VALUE, so the label and value
		// are found within each row container, as in initializeInfo.
		mLinExperienceStat = (LinearLayout) parent.findViewById(LIN_EXPERIENCE);
		mTxtExperience = (TextView) mLinExperienceStat.findViewById(TXT_STAT);
		mTxtExperienceValue = (TextView) mLinExperienceStat.findViewById(TXT_STAT_VALUE);
		mLinNextStat = (LinearLayout) parent.findViewById(LIN_NEXT);
		mTxtNext = (TextView) mLinNextStat.findViewById(TXT_STAT);
		mTxtNextValue = (TextView) mLinNextStat.findViewById(TXT_STAT_VALUE);
	}

}
