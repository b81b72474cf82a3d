/*
 * Checks the screen's views and menu toggles: sort direction, grid mode and selection marks. It
 * also covers the favourites list and thumbnails, and the icon chosen for each range of allType in
 * both the list and the grid.
 */
package com.lanrobex.lightfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

public class ViewsTest extends ScreenTest {

	void menu(int id) {
		shadowOf(activity).clickMenuItem(id);
	}

	GridView grid() {
		return (GridView) activity.findViewById(R.id.gridview);
	}

	View gridItem(int position) {
		return grid().getAdapter().getView(position, null, grid());
	}

	@Test
	public void sortButtonTwiceReversesAndLaterFoldersKeepTheOrder() throws Exception {
		File d = folder.newFolder("d");
		file(folder.getRoot(), "a", 1);
		file(folder.getRoot(), "b", 3);
		file(folder.getRoot(), "c", 2);
		file(d, "x", 1);
		file(d, "y", 5);
		start();
		click(R.id.sort_size);
		assertEquals("d a c b", names());
		click(R.id.sort_size);
		assertEquals("b c a d", names());

		list().performItemClick(null, 3, 3);
		// Inside d the descending size order puts y, 5 bytes, before x, 1 byte.
		assertEquals("y x", names());
	}

	String names() {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list().getAdapter().getCount(); i++)
			names.append(i == 0 ? "" : " ").append(text(i, R.id.ListItemText));
		return names.toString();
	}

	@Test
	public void gridShowsNamesIconsAndTheSelectionThenBackToList() throws Exception {
		folder.newFolder("dir");
		file(folder.getRoot(), "a.pdf", 1);
		file(folder.getRoot(), "b.mp3", 1);
		start();
		menu(LightOliveFileManager.MENU_GRID);
		assertEquals(View.VISIBLE, grid().getVisibility());
		assertEquals(View.GONE, list().getVisibility());
		assertEquals("a.pdf", ((TextView) gridItem(1).findViewById(R.id.GridItemText)).getText().toString());
		ImageView icon = (ImageView) gridItem(2).findViewById(R.id.GridItemImage);
		assertEquals(R.drawable.media, shadowOf(icon.getDrawable()).getCreatedFromResId());

		grid().getOnItemLongClickListener().onItemLongClick(grid(), null, 1, 1);
		grid().performItemClick(null, 2, 2);
		// The row that started the selection by long press and a row added by a tap get different
		// backgrounds; an unselected row has none.
		int[] backgrounds = { 0, R.drawable.longchecked_gv, R.drawable.checked_gv };
		for (int i = 0; i < 3; i++) {
			ImageView iv = (ImageView) gridItem(i).findViewById(R.id.GridItemImage);
			assertEquals(backgrounds[i], iv.getBackground() == null ? 0 : shadowOf(iv.getBackground()).getCreatedFromResId());
		}

		grid().performItemClick(null, 2, 2);
		grid().performItemClick(null, 1, 1);
		// Once rows 2 and 1 are unselected the selection is empty, so this tap opens dir.
		grid().performItemClick(null, 0, 0);
		assertEquals(new File(folder.getRoot(), "dir").getPath(), path());

		menu(LightOliveFileManager.MENU_GRID);
		assertEquals(View.VISIBLE, list().getVisibility());
		assertEquals(View.GONE, grid().getVisibility());
	}

	@Test
	public void favouritesListStarredFilesWithTheirFoldersUntilLeft() throws Exception {
		File sub = folder.newFolder("sub");
		File one = file(folder.getRoot(), "one.txt", 1);
		file(folder.getRoot(), "two.txt", 1);
		File three = file(sub, "three.txt", 1);
		start();
		list().getAdapter().getView(1, null, list()).findViewById(R.id.star).performClick();
		list().performItemClick(null, 0, 0);
		list().getAdapter().getView(0, null, list()).findViewById(R.id.star).performClick();
		assertEquals(Arrays.asList(one.getPath(), three.getPath()), LightOliveFileManager.marketFiles);

		menu(LightOliveFileManager.MENU_MARKET);
		assertEquals(activity.getString(R.string.list_market), path());
		assertEquals(2, list().getAdapter().getCount());
		assertEquals("one.txt", text(0, R.id.ListItemText));
		// In the favourites the time column shows each file's parent folder with a trailing slash.
		assertEquals(folder.getRoot().getPath() + "/", text(0, R.id.time));
		assertEquals(sub.getPath() + "/", text(1, R.id.time));

		menu(LightOliveFileManager.MENU_MARKET);
		assertFalse(LightOliveFileManager.market_tag);
		// Leaving the favourites through the menu returns to currentPath, which is still sub.
		assertEquals(sub.getPath(), path());
		assertEquals(1, list().getAdapter().getCount());

		menu(LightOliveFileManager.MENU_MARKET);
		// Opening a favourite leaves the favourites and starts the file's intent without changing
		// currentPath.
		list().performItemClick(null, 1, 1);
		assertFalse(LightOliveFileManager.market_tag);
		assertEquals(sub.getPath(), path());
		assertEquals(three.getPath(), shadowOf(activity).getNextStartedActivity().getData().getPath());
	}

	@Test
	public void thumbnailsOnShowTheImageAndOffShowTheImgIcon() throws Exception {
		Files.copy(Paths.get("src/main/res/drawable/star_on.png"), new File(folder.getRoot(), "pic.png").toPath());
		start();
		ImageView iv = (ImageView) list().getAdapter().getView(0, null, list()).findViewById(R.id.ListItemImage);
		// With thumbnails on, the row shows a bitmap decoded from the image instead of an icon
		// resource.
		assertTrue(iv.getDrawable() instanceof BitmapDrawable);
		assertEquals(24, iv.getDrawable().getIntrinsicWidth());

		menu(LightOliveFileManager.MENU_THUMBNAIL);
		assertEquals(0, LightOliveFileManager.thumbnailtag);
		assertEquals(R.drawable.img, icon(0));
	}

	@Test
	public void iconRangesOfAllTypeInListAndGrid() throws Exception {
		List<String> types = LightOliveFileManager.allType;
		assertEquals(64, types.size());
		int[] bounds = { 0, 3, 4, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 35, 36, 46, 47, 48, 56, 57, 63 };
		int[] icons = { R.drawable.compress, R.drawable.compress, R.drawable.text, R.drawable.text, R.drawable.pdf,
				R.drawable.ppt, R.drawable.ppt, R.drawable.excel, R.drawable.excel, R.drawable.doc, R.drawable.doc,
				R.drawable.chm, R.drawable.mht, R.drawable.odt, R.drawable.media, R.drawable.media, R.drawable.vedio,
				R.drawable.vedio, R.drawable.ic_launcher, R.drawable.application, R.drawable.application,
				R.drawable.img, R.drawable.img };
		for (int i : bounds)
			file(folder.getRoot(), "f" + types.get(i), 1);
		LightOliveFileManager.thumbnailtag = 0;
		start();
		for (int i = 0; i < bounds.length; i++) {
			ImageView iv = (ImageView) gridItem(i).findViewById(R.id.GridItemImage);
			assertEquals(types.get(bounds[i]), icons[i], icon(i));
			assertEquals(types.get(bounds[i]), icons[i], shadowOf(iv.getDrawable()).getCreatedFromResId());
		}
	}
}
