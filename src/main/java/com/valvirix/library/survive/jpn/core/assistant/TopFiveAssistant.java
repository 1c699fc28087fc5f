package com.valvirix.library.survive.jpn.core.assistant;

import android.app.Activity;

import com.valvirix.library.survive.jpn.R;

import java.util.ArrayList;

public class TopFiveAssistant {
	/**
	 * These labels are reloaded on each createTopFiveMessage call. The private builders read them,
	 * so they must only run after that load.
	 */
	private static String mStrLevel;
	private static String mStrTime;
	private static String mStrMissed;
	private static String mStrLostFocus;
	private static String mStrCanceled;
	private static String mStrPerfect;
	
	/**
	 * Job:
	 * Create score message.
	 * @param activity
	 * @param topFive_list
	 * @return
	 */
	public static String createTopFiveMessage(Activity activity, ArrayList<ScoreObject> topFive_list) {
		// An empty list returns an empty string.
		String msg = "";
		// get resources
		mStrLevel = activity.getString(R.string.scr_level);
		mStrTime = activity.getString(R.string.scr_time);
		mStrMissed = activity.getString(R.string.scr_missed);
		mStrLostFocus = activity.getString(R.string.scr_lost_focus);
		mStrCanceled = activity.getString(R.string.scr_canceled);
		mStrPerfect = activity.getString(R.string.scr_perfect);
		
		ScoreObject obj;
		// Index 4 is the fifth entry. Setting i to count ends the loop, so at most five scores are
		// shown.
		int show_max = 4;
		int count = topFive_list.size();
		for (int i = 0; i < count; i++) {
			obj = topFive_list.get(i);
			if (i == 0) {
				msg = createTopString(i, obj.level, obj.totalTime) + createBottomString(obj.missed, obj.completed);
			} else {
				// A blank line separates entries, with none before the first.
				msg += "\n\n" + createTopString(i, obj.level, obj.totalTime) + createBottomString(obj.missed, obj.completed);
			}
			if (i == show_max) {
				i = count;
			}
		}
		return msg;
	}
	
	/**
	 * Create top of top five message (rank, level, time)
	 * @param count
	 * @param level
	 * @param totalTime
	 * @return
	 */
	private static String createTopString(int count, int level, String totalTime) {
		// The rank is the index plus one, so index 0 prints "1.".
		String msg = (count + 1) + ".\t" + mStrTime + ": " + totalTime + "\t\t" 
				+ mStrLevel + ": " + level;
		return msg;
	}
	
	/**
	 * Create bottom part of top five message
	 * @param missed
	 * @param completed
	 * @return
	 */
	private static String createBottomString(int missed, boolean completed) {
		String msg;
		if (completed) 
		{
			// did not miss any
			if (missed == 0) {
				msg = "\n\t*** " + mStrPerfect +" ***";
			} else {
				// # of missed
				msg = "\n\t" + mStrMissed + ": " + missed;
			}
		} else {
			// On an incomplete run, every missed value other than 99 is shown as lost focus.
			if (missed == 99) {// 99 = canceled, did not complete task
				msg = "\n\t(" + mStrCanceled +")";
			} else {
				msg = "\n\t(" + mStrLostFocus + ")";
			}
		}
		return msg;
	}

}
