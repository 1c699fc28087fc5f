/*
 * Factory of eight TranslateAnimations that slide a view a whole parent width or height into or
 * out of place, each lasting 500 ms with an accelerating interpolator. Offsets are
 * RELATIVE_TO_PARENT fractions, where 1.0 is one parent width on x or one parent height on y, and
 * 0.0 is the view's own position. Pairing an out animation with the opposite in animation, such as
 * outToLeft with inFromRight, moves an outgoing and an incoming view the same way. Every call
 * returns a new object, so each view can run its own copy.
 */
package com.valvirix.library.animation;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class FlingAnimation {

	/**
	 * Creates the fling animation objects.
	 */
	public static final Animation inFromRightAnimation() {
	    // Arguments run fromX, toX, fromY, toY; with a parent 400 px wide this starts 400 px to
	    // the right and ends at 0.
	    Animation inFromRight = new TranslateAnimation(
	    	Animation.RELATIVE_TO_PARENT,  +1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
	    	Animation.RELATIVE_TO_PARENT,  +0.0f, Animation.RELATIVE_TO_PARENT,  0.0f
    	);
	    inFromRight.setDuration(500);
	    // The accelerating interpolator starts the slide slowly and ends it at its fastest.
	    inFromRight.setInterpolator(new AccelerateInterpolator());
	    return inFromRight;
	}

	public static final Animation outToLeftAnimation() {
	    Animation outtoLeft = new TranslateAnimation(
	    	Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
	    	Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  0.0f
	    );
	    outtoLeft.setDuration(500);
	    outtoLeft.setInterpolator(new AccelerateInterpolator());
	    return outtoLeft;
	}
	
	public static final Animation inFromLeftAnimation() {
		Animation inFromLeft = new TranslateAnimation(
			Animation.RELATIVE_TO_PARENT,  -1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
			Animation.RELATIVE_TO_PARENT,  +0.0f, Animation.RELATIVE_TO_PARENT,  0.0f
		);
	    inFromLeft.setDuration(500);
	    inFromLeft.setInterpolator(new AccelerateInterpolator());
	    return inFromLeft;
	}
	
	public static final Animation outToRightAnimation() {
		Animation outToRight = new TranslateAnimation(
	    	Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT, +1.0f,
	    	Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  0.0f
	    );
	    outToRight.setDuration(500);
	    outToRight.setInterpolator(new AccelerateInterpolator());
	    return outToRight;
	}
	
	/**
	 * Vertical slides leave x at 0.0 and move only the y pair, starting here one parent height
	 * above.
	 */
	public static final Animation inFromTopAnimation() {
		Animation inFromTop = new TranslateAnimation(
			Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
			Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT,  0.0f
		);
	    inFromTop.setDuration(500);
	    inFromTop.setInterpolator(new AccelerateInterpolator());
	    return inFromTop;
	}
	
	public static final Animation outToBottomAnimation() {
		Animation outToBottom = new TranslateAnimation(
	    	Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
	    	Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT, 1.0f
	    );
		outToBottom.setDuration(500);
		outToBottom.setInterpolator(new AccelerateInterpolator());
	    return outToBottom;
	}
	
	public static final Animation inFromBottomAnimation() {
		Animation inFromBottom = new TranslateAnimation(
			Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
			Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f
		);
		inFromBottom.setDuration(500);
		inFromBottom.setInterpolator(new AccelerateInterpolator());
	    return inFromBottom;
	}
	
	public static final Animation outToTopAnimation() {
		Animation outToTop = new TranslateAnimation(
	    	Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
	    	Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT, -1.0f
	    );  
	    outToTop.setDuration(500);
	    outToTop.setInterpolator(new AccelerateInterpolator());
	    return outToTop;
	}
}
