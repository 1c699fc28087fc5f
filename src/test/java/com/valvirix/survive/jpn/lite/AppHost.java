package com.valvirix.survive.jpn.lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvirix.survive.jpn.lite.service.CoreService;
import com.valvirix.survive.jpn.lite.service.InitializationService;
import com.valvirix.survive.jpn.lite.views.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * The host's part that Android itself would do for the app under Robolectric: mounted storage,
 * the services' binders, media that MediaPlayer can open, and time for the looper, the background
 * set-up task and the animations.
 */
public final class AppHost {

	private AppHost() {
	}

	/**
	 * Mounts external storage, lets MediaPlayer open every sound and registers the real services'
	 * binders for their components.
	 */
	public static void prepare() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
				return new ShadowMediaPlayer.MediaInfo(300, 0);
			}
		});
		// Android calls onServiceDisconnected only when a service dies, not on unbindService.
		shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
		bindable(CoreService.class, Robolectric.buildService(CoreService.class).create().get());
		bindable(InitializationService.class, Robolectric.buildService(InitializationService.class).create().get());
	}

	private static void bindable(Class<?> serviceClass, Service service) {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(app, serviceClass);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
	}

	/**
	 * Starts MainActivity from the launcher intent, as the home screen does.
	 */
	public static ActivityController<MainActivity> launch() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(MainActivity.class, intent).setup();
	}

	/**
	 * Starts MainActivity from the launcher intent and runs the looper until first-run set-up has
	 * finished and the menu answers taps (CoreService bound).
	 */
	public static MainActivity launchToMenu() throws Exception {
		final MainActivity activity = launch().get();
		if (!settle(() -> activity.findViewById(R.id.main_txtStart).hasOnClickListeners()))
			throw new AssertionError("The main menu never got its click listener");
		return activity;
	}

	/**
	 * The app's preference file, the one MainActivity opens on the CoreSingleton.
	 */
	public static SharedPreferences preferences() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("com_valvirix_survive_jpn_lite", 0);
	}

	/**
	 * The app's database, as CoreSingleton opens it.
	 */
	public static SQLiteDatabase database() {
		return RuntimeEnvironment.getApplication().openOrCreateDatabase("com.valvirix.survive.jpn.lite", 0, null);
	}

	/**
	 * Runs the main looper in steps of 100 ms until the condition holds or 50 s of app time
	 * (and ten seconds of real time for background work) have passed.
	 */
	public static boolean settle(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (condition.call())
				return true;
			Thread.sleep(20);
		}
		return false;
	}

	/**
	 * Lets the looper, the background work and the animations run for two seconds of app time.
	 */
	public static void settle() throws Exception {
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}

	/**
	 * The texts of the visible TextViews (buttons included) below a view, in layout order.
	 */
	public static ArrayList<String> texts(View view) {
		ArrayList<String> texts = new ArrayList<String>();
		if (view.getVisibility() != View.VISIBLE)
			return texts;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		return texts;
	}

}
