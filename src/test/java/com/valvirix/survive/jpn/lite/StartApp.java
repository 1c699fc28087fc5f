package com.valvirix.survive.jpn.lite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.valvirix.survive.jpn.lite.views.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: the app under Robolectric, its host here. Launches MainActivity from the launcher
 * intent, lets first-run set-up finish, saves a screenshot to target/start.png and prints the
 * texts the screen shows. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppHost.prepare();
		MainActivity activity = AppHost.launchToMenu();

		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File file = new File("target/start.png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		System.out.println("Screenshot: " + file.getAbsolutePath());
		System.out.println("Screen shows: " + AppHost.texts(screen));
	}
}
