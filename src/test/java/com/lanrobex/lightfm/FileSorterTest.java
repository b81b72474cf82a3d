/*
 * Checks FileSorter's orders on real files in a temporary folder. It compares only the resulting
 * names, so each test states a whole expected order.
 */
package com.lanrobex.lightfm;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileSorterTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Sorts the folder's current contents under the given tag and returns only the names, in
	 * order.
	 */
	List<String> sorted(int tag) {
		List<String> names = new ArrayList<String>();
		for (File f : new FileSorter().sort(tag, folder.getRoot().listFiles()))
			names.add(f.getName());
		return names;
	}

	@Test
	public void typePutsFoldersThenPlainNamesThenUnknownSuffixesThenAllTypeOrder() throws Exception {
		folder.newFolder("B");
		folder.newFolder("a");
		for (String name : new String[] { "c.png", "b.pdf", "A.PDF", "z.unknown", "readme" })
			ScreenTest.file(folder.getRoot(), name, 1);
		assertEquals(Arrays.asList("a", "B", "readme", "z.unknown", "A.PDF", "b.pdf", "c.png"), sorted(FileSorter.TYPE));
	}

	@Test
	public void sizePutsFoldersByNameThenFilesBySize() throws Exception {
		folder.newFolder("b");
		folder.newFolder("a");
		ScreenTest.file(folder.getRoot(), "big", 30);
		ScreenTest.file(folder.getRoot(), "small", 1);
		ScreenTest.file(folder.getRoot(), "mid", 10);
		assertEquals(Arrays.asList("a", "b", "small", "mid", "big"), sorted(FileSorter.SIZE));
	}

	@Test
	public void eachDescendingTagReversesItsAscendingOrder() throws Exception {
		String[] names = { "X.JPG", "a.txt", "noext", "m.mp3" };
		for (int i = 0; i < names.length; i++)
			ScreenTest.file(folder.getRoot(), names[i], 10 - i).setLastModified(1000000L * (i + 5));
		folder.newFolder("d2").setLastModified(3000000L);
		folder.newFolder("D1").setLastModified(1000000L);
		// Tags 0, 2, 4 and 6 are the ascending sorts, and each is checked against its descending
		// tag + 1 read backwards.
		for (int tag = 0; tag < 8; tag += 2) {
			List<String> down = sorted(tag + 1);
			Collections.reverse(down);
			assertEquals("tag " + tag, sorted(tag), down);
		}
		// Folders sort first by time (D1 older than d2), then the files in the order their times
		// were set.
		assertEquals(Arrays.asList("D1", "d2", "X.JPG", "a.txt", "noext", "m.mp3"), sorted(FileSorter.LASTMODIFIED));
	}
}
