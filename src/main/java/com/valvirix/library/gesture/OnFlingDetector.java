/*
 * Classifies a fling gesture as a left, right, up or down swipe. onFling first uses
 * checkSwipeDirection to ask whether the finger stayed within 200 px vertically (horizontal
 * candidate), horizontally (vertical candidate) or both. It then runs the velocity checks, which
 * record a direction only when the travel exceeds 120 px and the speed exceeds 200. Callers read
 * the outcome through getSwipeDirection after onFling returns true. Both state fields are static
 * and shared by every instance, and any exception during classification makes onFling return
 * false.
 */
package com.valvirix.library.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class OnFlingDetector extends GestureDetector.SimpleOnGestureListener {

    public static final int FLING_NEXT     = 0;
    public static final int FLING_PREVIOUS = 1;
	
	private static final int SWIPE_MIN_DISTANCE 		= 120;
	private static final int SWIPE_MAX_OFF_PATH 		= 200;
	private static final int SWIPE_THRESHOLD_VELOCITY 	= 200;
	
	private static final int SWIPE_HORIZONTAL   = 0;
	private static final int SWIPE_VERTICAL     = 1;
	private static final int SWIPE_BOTH         = 2;
	
	public static final int SWIPE_LEFT  = 0;
	public static final int SWIPE_RIGHT = 1;
	public static final int SWIPE_UP    = 2;
	public static final int SWIPE_DOWN  = 3;
	
	private static final int DIRECTION_NULL = -1;
	
	/**
	 * Static, so all detectors share the last classification; a later fling on any instance
	 * overwrites it.
	 */
	private static int mSwipe;
	private static int mSwipeDirection;

	@Override public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY){
	    boolean rc = false;
		
		try {
			mSwipe = checkSwipeDirection(e1, e2, velocityX, velocityY);
			
			// Example: moving from x=100,y=300 to x=250,y=320 gives off-path values 20 and 150,
			// both under 200, so the result is SWIPE_BOTH. Horizontal travel of 150 > 120 with
			// enough velocity then records SWIPE_RIGHT. When both differences are 200 or more the
			// result is DIRECTION_NULL and rc stays false.
			if ((mSwipe == SWIPE_BOTH) || (mSwipe == SWIPE_HORIZONTAL)) {
				if (checkHorizontalSwipeVelocity(e1, e2, velocityX)) rc = true;
				else rc = checkVerticalSwipeVelocity(e1, e2, velocityY);
			}	
			else if (mSwipe == SWIPE_VERTICAL) {
				rc = checkVerticalSwipeVelocity(e1, e2, velocityY);
			}		
		} catch (Exception e) {
		}
		return rc;
	}

	/**
	 * Holds the last recorded direction and is left unchanged by a failed fling; before any fling
	 * it is 0, which equals SWIPE_LEFT.
	 */
	public int getSwipeDirection(){
		return mSwipeDirection;
	}

	private int checkSwipeDirection(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		int direction = DIRECTION_NULL;
	      
        if (Math.abs(e1.getY() - e2.getY()) < SWIPE_MAX_OFF_PATH) {// Y direction is mostly the same
        	direction = SWIPE_HORIZONTAL;
        }

        if (Math.abs(e1.getX() - e2.getX()) < SWIPE_MAX_OFF_PATH) { // X direction is mostly the same
        	if (direction == SWIPE_HORIZONTAL) direction = SWIPE_BOTH;
        	else direction = SWIPE_VERTICAL;
        }
		return direction;
	}
	
	private boolean checkHorizontalSwipeVelocity(MotionEvent e1, MotionEvent e2, float velocityX){
		boolean rc = true;

		// The sign of the difference picks the side: start x minus end x above 120 means the
		// finger moved left.
		if ((e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE)&&	// right to left swipe
			(Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)){

	        mSwipeDirection = SWIPE_LEFT;	
		}
		else if  ((e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE)&& // left to right swipe
				  (Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)){
	        mSwipeDirection = SWIPE_RIGHT;
		}	
		else  {
			rc = false;
		}
		
		return rc;
	}
	
	private boolean checkVerticalSwipeVelocity(MotionEvent e1, MotionEvent e2, float velocityY){
		boolean rc = true;
		
		if ((e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE)&&	// bottom up swipe
			(Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY)) {
			
	        mSwipeDirection = SWIPE_UP;	
		}
		
		else if ((e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE)&& // top down swipe
				 (Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY)) {
			
	        mSwipeDirection = SWIPE_DOWN;
		}	
		else {
			rc = false;
		}
		return rc;
	}
}
