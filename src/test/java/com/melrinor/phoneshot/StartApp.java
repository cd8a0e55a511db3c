/*
 * Launches MainActivity, draws its decor view onto a Canvas backed by a bitmap of the same
 * laid-out size, and saves that bitmap as PNG. It captures only what Robolectric has laid out and
 * drawn.
 */
package com.melrinor.phoneshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/*
 * The start: launches MainActivity under Robolectric, the host here, and writes a picture of its
 * window to target/main-screen.png. Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Every phone has a Pictures folder; Robolectric's external storage starts empty.
		new File(Environment.getExternalStorageDirectory(), "Pictures").mkdirs();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View window = activity.getWindow().getDecorView();
		// If the decor view were laid out at zero width or height, createBitmap would throw
		// IllegalArgumentException.
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		// The path is resolved against the working directory, and FileOutputStream throws
		// FileNotFoundException if the target folder is not there.
		FileOutputStream out = new FileOutputStream("target/main-screen.png");
		screen.compress(Bitmap.CompressFormat.PNG, 0, out);
		out.close();
	}
}
