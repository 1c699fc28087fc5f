/*
 * Stand-in for the Kiip reward SDK (me.kiip.sdk.Kiip): an ad/reward service that is not rebuilt here.
 * It keeps the shared instance and answers every call with onFinished and no reward (a null Poptart).
 */
package me.kiip.sdk;

import android.content.Context;

public class Kiip {

	/** Told when a Kiip call ends. */
	public interface Callback {
		void onFinished(Kiip kiip, Poptart poptart);

		void onFailed(Kiip kiip, Exception exception);
	}

	private static Kiip sInstance;

	public static Kiip init(Context context, String appKey, String appSecret) {
		return new Kiip();
	}

	public static void setInstance(Kiip kiip) {
		sInstance = kiip;
	}

	public static Kiip getInstance() {
		return sInstance;
	}

	public void startSession(Callback callback) {
		callback.onFinished(this, null);
	}

	public void endSession(Callback callback) {
		callback.onFinished(this, null);
	}

	public void saveMoment(String momentId, Callback callback) {
		callback.onFinished(this, null);
	}
}
