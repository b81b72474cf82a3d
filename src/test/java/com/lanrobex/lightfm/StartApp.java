/*
 * Launches the screen through the package's own launch intent, without resetting the shared static
 * state, and reports what it shows. It prints the path bar and row names and then draws the window
 * into a PNG. It asserts nothing; it only produces output to look at.
 */
package com.lanrobex.lightfm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does, on this machine's /sdcard, prints the path and the names
 * that it lists and saves the window as target/screen.png. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	/**
	 * The class runs in native graphics mode so that drawing the window produces real pixels for
	 * the saved image.
	 */
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The activity class is read from the launch intent, so whichever activity the manifest
		// marks for the launcher is the one started.
		Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(main, launch).setup().get();

		System.out.println(((TextView) activity.findViewById(R.id.path)).getText());
		ListAdapter files = ((ListView) activity.findViewById(R.id.listview)).getAdapter();
		for (int i = 0; i < files.getCount(); i++)
			System.out.println("  " + ((File) files.getItem(i)).getName());

		View window = activity.getWindow().getDecorView();
		// The bitmap matches the laid-out window size, so the whole screen is drawn.
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
