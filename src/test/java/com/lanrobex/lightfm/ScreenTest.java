/*
 * Gives the screen tests a shared base. The static state of LightOliveFileManager is reset to a
 * fresh temporary folder before each test. Helpers then start the activity and read its rows, path
 * bar and icons. Subclasses build their files first and call start() last, so onCreate lists them.
 */
package com.lanrobex.lightfm;

import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts LightOliveFileManager on a temporary folder, with its static state reset, and reads its
 * rows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	LightOliveFileManager activity;

	@Before
	public void reset() {
		LightOliveFileManager.currentPath = folder.getRoot().getPath();
		LightOliveFileManager.file_selection = null;
		LightOliveFileManager.aheadFiles.clear();
		LightOliveFileManager.copyFiles.clear();
		LightOliveFileManager.marketFiles.clear();
		LightOliveFileManager.copyOrcuttag = 0;
		LightOliveFileManager.firstLongLocation = 0;
		LightOliveFileManager.thumbnailtag = 1;
		LightOliveFileManager.market_tag = false;
	}

	/**
	 * Writes size zero bytes, so the file's length equals size.
	 */
	static File file(File parent, String name, int size) throws IOException {
		File f = new File(parent, name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(new byte[size]);
		}
		return f;
	}

	void start() {
		// setup() runs the activity through create, start and resume, so onCreate's show() has
		// already listed currentPath.
		activity = Robolectric.buildActivity(LightOliveFileManager.class).setup().get();
	}

	void click(int id) {
		activity.findViewById(id).performClick();
	}

	ListView list() {
		return (ListView) activity.findViewById(R.id.listview);
	}

	String path() {
		return ((TextView) activity.findViewById(R.id.path)).getText().toString();
	}

	String text(int position, int id) {
		// Builds a fresh row view for the position each time, so it reflects the adapter's current
		// data and selection.
		return ((TextView) list().getAdapter().getView(position, null, list()).findViewById(id)).getText().toString();
	}

	int icon(int position) {
		ImageView iv = (ImageView) list().getAdapter().getView(position, null, list()).findViewById(R.id.ListItemImage);
		// Returns the resource id the row's icon drawable was made from.
		return shadowOf(iv.getDrawable()).getCreatedFromResId();
	}
}
