/*
 * Holds the transition screen's views, found by ID under the parent LinearLayout it is given. It
 * exposes setters the controller uses to fill the title, the scrolling info text and the exit
 * label, set the background and run animations on the parent. The constructor runs initializeGUI,
 * so the text views exist once it returns. After shutdown clears them, the text setters must not
 * be called.
 */
package com.valvirix.survive.jpn.lite.views.transition;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvirix.library.activity.wrapper.Wrapper;
import com.valvirix.survive.jpn.lite.R;

public class TransitionWrapper extends Wrapper{
	public static final int LAYOUT_ID = R.layout.transition;
	public static final int PARENT_VIEW = R.id.transition_parent;
	private static final int TXT_TITLE = R.id.transition_txtTitle;	
	private static final int TXT_INFO = R.id.transition_txtInfo;
	private static final int TXT_EXIT = R.id.transition_txtExit;
	
	private LinearLayout mParent; 
	private TextView mTxtTitle;
	private TextView mTxtInfo;
	private TextView mTxtExit;

	public TransitionWrapper(View view) {
		super(view);
		// The cast requires the layout's parent view to be a LinearLayout.
		mParent = (LinearLayout)view;
		initializeGUI(mParent);
	}
	
	public View getParentView() {
		return mParent;
	}
	
	@Override
	public void shutdown() {
		mTxtTitle = null;	
		mTxtInfo = null;
		mTxtExit = null;
	}
	
	public void setBackground(int resid) {
		mParent.setBackgroundResource(resid);
	}
	
	 public void setTitleText(String text) {
		mTxtTitle.setText(text);
	}
	 
	 public void setInfoText(String text) {
		 // Resets the scroll to the top so new text does not appear at the previous text's scroll
		 // offset.
		 mTxtInfo.scrollTo(0, 0);
		 mTxtInfo.setText(text);
	 }
	 
	 public void setExitText(String text) {
		 mTxtExit.setText(text);
	 }
	 
	 public void setExtiTextOnClickListener(View.OnClickListener listener) {
		 mTxtExit.setOnClickListener(listener);
	 }
	 
	 public void setParentAnimation(Animation animation) {
		 // setAnimation only attaches the animation to the view; startParentAnimation below starts
		 // it right away.
		 mParent.setAnimation(animation);
	 }
	 
	 public void startParentAnimation(Animation animation) {
		 mParent.startAnimation(animation);
	 }

	@Override
	protected void initializeGUI(View view) {
		mTxtTitle = (TextView)view.findViewById(TXT_TITLE);
		mTxtInfo = (TextView)view.findViewById(TXT_INFO);
		// The ScrollingMovementMethod lets long info text scroll inside its TextView.
		mTxtInfo.setMovementMethod(new ScrollingMovementMethod());
		mTxtExit = (TextView)view.findViewById(TXT_EXIT);
	}
}
