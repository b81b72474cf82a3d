/*
 * Checks moving between folders and opening files through the screen. A tree is built in the
 * temporary folder, and the test reads the path bar, the rows and the intents started.
 */
package com.lanrobex.lightfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class NavigationTest extends ScreenTest {

	File root;
	File docs;
	File pdf;

	@Before
	public void tree() throws Exception {
		root = folder.getRoot();
		// Type order gives rows 0 a, 1 docs, 2 z, 3 b.pdf, which the taps below rely on.
		folder.newFolder("a");
		docs = folder.newFolder("docs");
		folder.newFolder("z");
		file(docs, "note.txt", 3);
		pdf = file(root, "b.pdf", 10);
		start();
	}

	@Test
	public void tapOpensAFolderUpSelectsItAndAheadGoesBack() {
		list().performItemClick(null, 1, 1);
		assertEquals(docs.getPath(), path());
		assertEquals("note.txt", text(0, R.id.ListItemText));

		click(R.id.backup);
		assertEquals(root.getPath(), path());
		// Going up selects the folder just left, docs at row 1.
		assertEquals(1, list().getSelectedItemPosition());

		click(R.id.ahead);
		assertEquals(docs.getPath(), path());
		// Going ahead uses up the one step of history that going back recorded.
		assertEquals(0, LightOliveFileManager.aheadFiles.size());
	}

	@Test
	public void homeShowsSdcardAndAheadReturns() {
		shadowOf(activity).clickMenuItem(LightOliveFileManager.MENU_HOME);
		// Home goes to the fixed /sdcard path, which is not reset per test, and Ahead returns to
		// where Home was pressed.
		assertEquals("/sdcard", path());
		click(R.id.ahead);
		assertEquals(root.getPath(), path());
	}

	@Test
	public void tapOnAFileStartsViewIntentOrToastsWithoutAnApp() {
		// Row 3 is b.pdf; opening it starts a view intent and leaves the path unchanged.
		list().performItemClick(null, 3, 3);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.fromFile(pdf), intent.getData());
		assertEquals("application/pdf", intent.getType());
		assertEquals(root.getPath(), path());

		// With this set, startActivity throws when no activity matches, which reaches the toast
		// branch of open().
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		list().performItemClick(null, 3, 3);
		assertEquals(activity.getString(R.string.open_false), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void upAtTheRootAndAheadWithoutHistoryChangeNothing() {
		click(R.id.ahead);
		assertEquals(root.getPath(), path());

		// The file system root has no parent, so Backup is skipped and nothing changes.
		LightOliveFileManager.currentPath = "/";
		activity.show();
		int count = list().getAdapter().getCount();
		click(R.id.backup);
		assertEquals("/", path());
		assertEquals(count, list().getAdapter().getCount());
		assertEquals(0, LightOliveFileManager.aheadFiles.size());
		assertNull(LightOliveFileManager.file_selection);
	}
}
