package com.valvirix.library.survive.jpn.core;

import android.content.SharedPreferences;

import com.valvirix.library.activity._Activity;
import com.valvirix.library.helper.Logger;
import com.valvirix.library.survive.jpn.core.manager.MessageManager;
import com.valvirix.library.survive.jpn.core.singleton.CoreSingleton;

import me.kiip.sdk.Kiip;
import me.kiip.sdk.Poptart;

/**
 * Base of the game's screens: the application's CoreSingleton, its preferences, Kiip rewards and
 * the message dialog.
 */
public abstract class SurviveJPNActivity extends _Activity {
	protected CoreSingleton mCoreSingleton = CoreSingleton.getInstance();

	/**
	 * The preferences that MainActivity opens on the CoreSingleton.
	 */
	public SharedPreferences getSharedPreferences() {
		return mCoreSingleton.getSharedPreferences();
	}

	/**
	 * Saves a Kiip moment and shows the reward it earns, if any.
	 */
	public void kiipReward(String moment) {
		Kiip.getInstance().saveMoment(moment, new Kiip.Callback() {
			@Override
			public void onFinished(Kiip kiip, Poptart poptart) {
				onPoptart(poptart);
			}

			@Override
			public void onFailed(Kiip kiip, Exception exception) {
				Logger.message("SurviveJPNActivity.kiipReward failed: " + exception);
			}
		});
	}

	public MessageManager initializeMessageManager() {
		return new MessageManager(this);
	}
}
