/*
 * Looks up and holds the views of the matching game screen: two columns of four row layouts, each
 * row holding three buttons, plus level, timer and focus text views and a status image. The
 * constructor resolves every view once from the given parent. It packs each column's buttons into
 * a twelve-entry array in row order, so callers address buttons by a flat index from 0 to 11. Bulk
 * setters apply a click listener, background or text to one whole column at a time. The listener
 * setters tag each button with its index so one shared listener can tell which was pressed.
 */
package com.valvirix.library.survive.jpn.views.kana.matching;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvirix.library.activity.wrapper.Wrapper;
import com.valvirix.library.survive.jpn.R;

/**
 * Function: to Provide an interface class for accessing GUI information
 *
 */
public class KanaMatchingWrapper extends Wrapper
{
	/**
	 * Layout resource the hosting screen inflates; PARENT_VIEW names the root view that is then
	 * passed to the constructor.
	 */
	public static final int LAYOUT_ID 	= R.layout.game_matching;
    public static final int PARENT_VIEW	= R.id.game_matching_parent;

	private View mParent;

    // Linear Layout
    private static final int LIN_LEFT_ROW01 	= R.id.game_matching_left_row01;
    private static final int LIN_LEFT_ROW02 	= R.id.game_matching_left_row02;
    private static final int LIN_LEFT_ROW03 	= R.id.game_matching_left_row03;
    private static final int LIN_LEFT_ROW04 	= R.id.game_matching_left_row04;
	
	private static final int LIN_RIGHT_ROW01 	= R.id.game_matching_right_row01;
    private static final int LIN_RIGHT_ROW02 	= R.id.game_matching_right_row02;
    private static final int LIN_RIGHT_ROW03 	= R.id.game_matching_right_row03;
    private static final int LIN_RIGHT_ROW04 	= R.id.game_matching_right_row04;

    /**
     * Button ids local to a row, reused in each of the eight row layouts.
     */
    private static final int BTN_01             = R.id.buttons_row3_btn01;
    private static final int BTN_02             = R.id.buttons_row3_btn02;
    private static final int BTN_03             = R.id.buttons_row3_btn03;
 
    private static final int TXT_LEVEL          = R.id.game_matching_txtLevel;
    private static final int TXT_TIMER          = R.id.game_matching_txtTimer;
    private static final int TXT_FOCUS          = R.id.game_matching_txtFocus;
    
    private static final int IMG_STATUS         = R.id.game_matching_imgStatus;
    
    // Linear Layout
    private LinearLayout mLinLeftRow01;
    private LinearLayout mLinLeftRow02;
    private LinearLayout mLinLeftRow03;
    private LinearLayout mLinLeftRow04;

    private LinearLayout mLinRightRow01;
    private LinearLayout mLinRightRow02;
    private LinearLayout mLinRightRow03;
    private LinearLayout mLinRightRow04;
    
    // Button
    private Button mBtnLeftRow01Btn01;
    private Button mBtnLeftRow01Btn02;
    private Button mBtnLeftRow01Btn03;

    private Button mBtnLeftRow02Btn01;
    private Button mBtnLeftRow02Btn02;
    private Button mBtnLeftRow02Btn03;
    
    private Button mBtnLeftRow03Btn01;
    private Button mBtnLeftRow03Btn02;
    private Button mBtnLeftRow03Btn03;

    private Button mBtnLeftRow04Btn01;
    private Button mBtnLeftRow04Btn02;
    private Button mBtnLeftRow04Btn03;
    
    private Button mBtnRightRow01Btn01;
    private Button mBtnRightRow01Btn02;
    private Button mBtnRightRow01Btn03;

    private Button mBtnRightRow02Btn01;
    private Button mBtnRightRow02Btn02;
    private Button mBtnRightRow02Btn03;
    
    private Button mBtnRightRow03Btn01;
    private Button mBtnRightRow03Btn02;
    private Button mBtnRightRow03Btn03;

    private Button mBtnRightRow04Btn01;
    private Button mBtnRightRow04Btn02;
    private Button mBtnRightRow04Btn03;
    
    /**
     * Flat views of each column where index = (row - 1) * 3 + (button - 1), so row 3 button 2 sits
     * at index 7; both arrays always hold twelve buttons once the constructor has run.
     */
    private Button[] mBtn_left;
    private Button[] mBtn_right;
    
    private TextView mTxtTimer;
    private TextView mTxtLevel;
    private TextView mTxtFocus;
    private ImageView mImgStatus;
    
    /**
     * If the parent lacks a row id, findViewById returns null and the following lookup inside that
     * row throws a NullPointerException during construction.
     */
    public KanaMatchingWrapper(View parent)
    {
        super(parent);

        mParent = parent;
        
        initializeGUI(parent);
    }

    /**
     * Position is the flat column index 0 to 11; anything outside throws
     * ArrayIndexOutOfBoundsException.
     */
    public Button getLeftButton(int position)
    {
    	return mBtn_left[position];
    }
    
    public Button getRightButton(int position)
    {
    	return mBtn_right[position];
    }
    
    
    /**
     * Returns the internal array itself, so writes into it change what the index-based getters and
     * the bulk setters see.
     */
    public Button[] getLeftSideButtons()
    {
        return mBtn_left;
    }
    
    public Button[] getRightSideButtons()
    {
        return mBtn_right;
    }
    
    public ImageView getStatusBar()
    {
    	return mImgStatus;
    }
    
    public TextView getLevel()
    {
    	return mTxtLevel;
    }
    
    public TextView getTimer()
    {
    	return mTxtTimer;
    }
    
    public View getParent()
    {
    	return mParent;
    }
    
    
    @Override
    public void shutdown()
    {
        mLinLeftRow01 = null;
        mLinLeftRow02 = null;
        mLinLeftRow03 = null;
        mLinLeftRow04 = null;
        
        mLinRightRow01 = null;
        mLinRightRow02 = null;
        mLinRightRow03 = null;
        mLinRightRow04 = null;
    }
    
    
    public void setFocusText(String text)
    {
    	mTxtFocus.setText(text);
    }
    
    public void setLevelText(String text)
    {
    	mTxtLevel.setText(text);
    }
    
    public void setTimerText(String text)
    {
    	mTxtTimer.setText(text);
    }
    
    /**
     * Installs one listener on all twelve left buttons and tags each with its Integer index, so
     * the listener can call getTag() on the clicked view to recover its position; for example, the
     * first button of row 2 carries tag 3. The right side uses the same numbering, so a listener
     * shared by both sides cannot tell them apart from the tag alone.
     */
    public void setLeftButtonListener(View.OnClickListener listener)
    {
    	int count = mBtn_left.length;
    	
    	for (int i = 0; i < count; i++)
    	{
    		mBtn_left[i].setOnClickListener(listener);
    		mBtn_left[i].setTag(Integer.valueOf(i));
    	}
    }
    
    public void setRightButtonListener(View.OnClickListener listener)
    {
    	int count = mBtn_right.length;
    	
    	for (int i = 0; i < count; i++)
    	{
    		mBtn_right[i].setOnClickListener(listener);
    		mBtn_right[i].setTag(Integer.valueOf(i));
    	}
    }
    
    /**
     * Applies one drawable resource to every button in the column, replacing any per-button
     * background set earlier.
     */
    public void setLeftButtonBackground(int resid)
    {
    	int count = mBtn_left.length;
    	
    	for (int i = 0; i < count; i++)
    	{
    		mBtn_left[i].setBackgroundResource(resid);
    	}
    }

    public void setRightButtonBackground(int resid)
    {
    	int count = mBtn_right.length;
    	
    	for (int i = 0; i < count; i++)
    	{
    		mBtn_right[i].setBackgroundResource(resid);
    	}
    }
    

    /**
     * Needs an array with at least twelve non-null entries, read in the same flat order as the
     * buttons; extra entries are ignored. An empty string hides its button with INVISIBLE, which
     * keeps the button's space so the rest of the grid does not shift. Any other value makes the
     * button visible again.
     */
    public void setLeftButtonText(String[] value_array)
    {
    	int count = mBtn_left.length;
    
    	for (int i = 0; i < count; i++)
    	{
    		String value = value_array[i];
    		
    		if (!value.equals(""))
    		{
        		mBtn_left[i].setVisibility(Button.VISIBLE);
    		}
    		else
    		{
    			mBtn_left[i].setVisibility(Button.INVISIBLE);
    		}
    		
    		mBtn_left[i].setText(value);
        } 
    }
    
    
    /**
     * Same rules as setLeftButtonText, applied to the right column.
     */
    public void setRightButtonText(String[] value_array)
    {
    	int count = mBtn_right.length;
    	
    	for (int i = 0; i < count; i++)
    	{
    		String value = value_array[i];
    		
    		if (!value.equals(""))
    		{
    			mBtn_right[i].setVisibility(Button.VISIBLE);
    		}
    		else
    		{
    			mBtn_right[i].setVisibility(Button.INVISIBLE);
    		}
    		
    		mBtn_right[i].setText(value);
    	}
    }
    
    
    /**
     * Sets the drawable as the status view's background rather than as its image content.
     */
    public void setStatusImage(int resid)
    {
        mImgStatus.setBackgroundResource(resid);
    }
    
    
    /**
     * Called from the constructor; both columns are resolved before the standalone text and image
     * views.
     */
    @Override
    protected void initializeGUI(View parent)
    {        
        initializeLeftSide(parent);
        initializeRightSide(parent);

        mTxtLevel	= (TextView)parent.findViewById(TXT_LEVEL);
        mTxtTimer	= (TextView)parent.findViewById(TXT_TIMER);
        mTxtFocus	= (TextView)parent.findViewById(TXT_FOCUS);
        
        mImgStatus	= (ImageView)parent.findViewById(IMG_STATUS);
    }
    
    
    /**
     * Each row layout is found from the parent, then its three buttons are found inside that row.
     * This is needed because all rows share BTN_01 to BTN_03, and a search from the parent would
     * return the same first match for every row.
     */
    private void initializeLeftSide(View parent)
    {
        // Row 01
        mLinLeftRow01 = (LinearLayout)parent.findViewById(LIN_LEFT_ROW01);
        
        mBtnLeftRow01Btn01 = (Button)mLinLeftRow01.findViewById(BTN_01);
        mBtnLeftRow01Btn02 = (Button)mLinLeftRow01.findViewById(BTN_02);
        mBtnLeftRow01Btn03 = (Button)mLinLeftRow01.findViewById(BTN_03);
        
        // Row 02
        mLinLeftRow02 = (LinearLayout)parent.findViewById(LIN_LEFT_ROW02);
        
        mBtnLeftRow02Btn01 = (Button)mLinLeftRow02.findViewById(BTN_01);
        mBtnLeftRow02Btn02 = (Button)mLinLeftRow02.findViewById(BTN_02);
        mBtnLeftRow02Btn03 = (Button)mLinLeftRow02.findViewById(BTN_03);

        // Row 03
        mLinLeftRow03 = (LinearLayout)parent.findViewById(LIN_LEFT_ROW03);
        
        mBtnLeftRow03Btn01 = (Button)mLinLeftRow03.findViewById(BTN_01);
        mBtnLeftRow03Btn02 = (Button)mLinLeftRow03.findViewById(BTN_02);
        mBtnLeftRow03Btn03 = (Button)mLinLeftRow03.findViewById(BTN_03);

        // Row 04
        mLinLeftRow04 = (LinearLayout)parent.findViewById(LIN_LEFT_ROW04);
        
        mBtnLeftRow04Btn01 = (Button)mLinLeftRow04.findViewById(BTN_01);
        mBtnLeftRow04Btn02 = (Button)mLinLeftRow04.findViewById(BTN_02);
        mBtnLeftRow04Btn03 = (Button)mLinLeftRow04.findViewById(BTN_03);
        
        // The order here defines the flat index used by every other method: row 1 fills 0 to 2,
        // row 2 fills 3 to 5, and so on up to 11.
        mBtn_left = new Button[] {
                mBtnLeftRow01Btn01,
                mBtnLeftRow01Btn02,
                mBtnLeftRow01Btn03,
                
                mBtnLeftRow02Btn01,
                mBtnLeftRow02Btn02,
                mBtnLeftRow02Btn03,
                
                mBtnLeftRow03Btn01,
                mBtnLeftRow03Btn02,
                mBtnLeftRow03Btn03,
                
                mBtnLeftRow04Btn01,
                mBtnLeftRow04Btn02,
                mBtnLeftRow04Btn03 };
    }
    
    
    /**
     * Mirrors initializeLeftSide for the right column, with the same row-major indexing into
     * mBtn_right.
     */
    private void initializeRightSide(View parent)
    {
        // Row 01
        mLinRightRow01 = (LinearLayout)parent.findViewById(LIN_RIGHT_ROW01);
        
        mBtnRightRow01Btn01 = (Button)mLinRightRow01.findViewById(BTN_01);
        mBtnRightRow01Btn02 = (Button)mLinRightRow01.findViewById(BTN_02);
        mBtnRightRow01Btn03 = (Button)mLinRightRow01.findViewById(BTN_03);

        // Row 02
        mLinRightRow02 = (LinearLayout)parent.findViewById(LIN_RIGHT_ROW02);
        
        mBtnRightRow02Btn01 = (Button)mLinRightRow02.findViewById(BTN_01);
        mBtnRightRow02Btn02 = (Button)mLinRightRow02.findViewById(BTN_02);
        mBtnRightRow02Btn03 = (Button)mLinRightRow02.findViewById(BTN_03);
        
        // Row 03
        mLinRightRow03 = (LinearLayout)parent.findViewById(LIN_RIGHT_ROW03);
        
        mBtnRightRow03Btn01 = (Button)mLinRightRow03.findViewById(BTN_01);
        mBtnRightRow03Btn02 = (Button)mLinRightRow03.findViewById(BTN_02);
        mBtnRightRow03Btn03 = (Button)mLinRightRow03.findViewById(BTN_03);

        // Row 04
        mLinRightRow04 = (LinearLayout)parent.findViewById(LIN_RIGHT_ROW04);
        
        mBtnRightRow04Btn01 = (Button)mLinRightRow04.findViewById(BTN_01);
        mBtnRightRow04Btn02 = (Button)mLinRightRow04.findViewById(BTN_02);
        mBtnRightRow04Btn03 = (Button)mLinRightRow04.findViewById(BTN_03);

        mBtn_right = new Button[] {
                mBtnRightRow01Btn01,
                mBtnRightRow01Btn02,
                mBtnRightRow01Btn03,
                
                mBtnRightRow02Btn01,
                mBtnRightRow02Btn02,
                mBtnRightRow02Btn03,
                
                mBtnRightRow03Btn01,
                mBtnRightRow03Btn02,
                mBtnRightRow03Btn03,
                
                mBtnRightRow04Btn01,
                mBtnRightRow04Btn02,
                mBtnRightRow04Btn03 };
    }
}
