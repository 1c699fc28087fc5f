/*
 * Builds an alpha animation taking a view from fully opaque (1.0) to fully transparent (0.0) over
 * the given milliseconds.
 */
package com.valvirix.library.animation;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class FadeAnimation {
	
	/**
	 * Creates a fade-out animation object.
	 */
	public static final Animation fadeOutAnimation(int durationInMillis) {
	    Animation outtoRight = new AlphaAnimation(1.0f, 0.0f);
	    outtoRight.setDuration(durationInMillis);	    
	    return outtoRight;
	}
}
