/*
 * Checks the first listing of a folder: its order, icons and size text.
 */
package com.lanrobex.lightfm;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.File;

public class StartTest extends ScreenTest {

	@Test
	public void showsTheFolderInTypeOrderWithIconsAndSizes() throws Exception {
		folder.newFolder("music");
		file(folder.getRoot(), "a.pdf", 1536);
		file(folder.getRoot(), "b.txt", 5);
		file(folder.getRoot(), "c.zip", 2048);
		file(folder.getRoot(), "noext", 0);
		start();

		assertEquals(folder.getRoot().getPath(), path());
		assertEquals(5, list().getAdapter().getCount());
		// The folder comes first, then the name with no suffix, then zip, txt and pdf in allType
		// order (indexes 0, 4 and 14).
		String[] names = { "music", "noext", "c.zip", "b.txt", "a.pdf" };
		int[] icons = { R.drawable.folder, R.drawable.file, R.drawable.compress, R.drawable.text, R.drawable.pdf };
		// Folders show no size; 1536 bytes shows as 1.5KB and 2048 as 2.0KB, while 5 bytes stays
		// in B.
		String[] sizes = { "", "0B", "2.0KB", "5B", "1.5KB" };
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], text(i, R.id.ListItemText));
			assertEquals(names[i], icons[i], icon(i));
			assertEquals(names[i], sizes[i], text(i, R.id.size));
		}
	}
}
