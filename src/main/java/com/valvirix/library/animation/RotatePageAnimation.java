/*
 * Builds a Rotate3dAnimation turning a view from startDegree to endDegree about its center,
 * lasting 500 ms, accelerating, and reporting to the given listener.
 */
package com.valvirix.library.animation;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;

public class RotatePageAnimation {
	
	public Animation rotateAnimation(View view, float startDegree, float endDegree, boolean rotateUp, Animation.AnimationListener animationListener) {
		
		// The center comes from the view's current size, so a view not yet laid out has a size of
		// 0 and a center of (0, 0); a 480 px width gives 240.
		final float centerX = view.getWidth() / 2.0f;
		final float centerY = view.getHeight() / 2.0f;
		final float zDepth = 310.0f;
		
		Rotate3dAnimation rotation = new Rotate3dAnimation(startDegree, endDegree, centerX, centerY, zDepth, rotateUp);
		rotation.setDuration(500);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(animationListener);
		
		return rotation;
	}
}
