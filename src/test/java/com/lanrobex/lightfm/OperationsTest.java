/*
 * Checks selection, New, copy, cut, paste and delete through the screen's buttons and menu. Each
 * test starts on the same small tree, and the test inspects the disk and the static clipboard and
 * favourites afterwards.
 */
package com.lanrobex.lightfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

public class OperationsTest extends ScreenTest {

	File dir;
	File target;
	File f;

	// Rows: 0 dir (holding inside.txt), 1 target, 2 f.txt.
	@Before
	public void tree() throws Exception {
		dir = folder.newFolder("dir");
		file(dir, "inside.txt", 4);
		target = folder.newFolder("target");
		f = file(folder.getRoot(), "f.txt", 7);
		start();
	}

	/**
	 * A row counts as selected when its selected marker view is visible in a freshly built row.
	 */
	boolean selected(int position) {
		return list().getAdapter().getView(position, null, list()).findViewById(R.id.selected).getVisibility() == View.VISIBLE;
	}

	void longPress(int position) {
		// Calls the listener directly, since the long press has to reach the activity without
		// going through touch events.
		list().getOnItemLongClickListener().onItemLongClick(list(), null, position, position);
	}

	void selectDirAndFile() {
		// The long press starts a selection, so the tap on row 0 adds dir to it instead of opening
		// it.
		longPress(2);
		list().performItemClick(null, 0, 0);
	}

	/**
	 * Selects dir and f.txt, puts them on the clipboard with button, opens target and pastes.
	 */
	void pasteIntoTarget(int button) {
		selectDirAndFile();
		click(button);
		// The copy or cut has already relisted and cleared the selection, so this tap opens
		// target.
		list().performItemClick(null, 1, 1);
		click(R.id.paste);
	}

	@Test
	public void longPressThenTapsSelectAndUnselect() {
		longPress(2);
		assertEquals(2, LightOliveFileManager.firstLongLocation);
		list().performItemClick(null, 1, 1);
		// The path is unchanged, which shows the tap selected row 1 instead of opening it.
		assertEquals(folder.getRoot().getPath(), path());
		assertTrue(selected(1) && selected(2));
		assertFalse(selected(0));

		list().performItemClick(null, 1, 1);
		assertFalse(selected(1));
		// Unselecting a row leaves the recorded first long press as it was.
		assertEquals(2, LightOliveFileManager.firstLongLocation);
	}

	@Test
	public void newFolderAppears() {
		shadowOf(activity).clickMenuItem(LightOliveFileManager.MENU_NEW);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("made");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work that the dialog's button click posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(new File(folder.getRoot(), "made").isDirectory());
		// Folders sort by name, so the new folder lands between dir and target at row 1.
		assertEquals("made", text(1, R.id.ListItemText));
	}

	@Test
	public void copyThenPasteCopiesContentsAndKeepsOriginals() {
		pasteIntoTarget(R.id.copy);

		assertEquals(target.getPath(), path());
		// target now holds the copied dir and f.txt.
		assertEquals(2, list().getAdapter().getCount());
		assertTrue(new File(target, "dir/inside.txt").isFile());
		assertEquals(7, new File(target, "f.txt").length());
		assertTrue(f.exists() && new File(dir, "inside.txt").exists());
		assertEquals(2, LightOliveFileManager.copyFiles.size());

		// Names already there are not overwritten.
		click(R.id.paste);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("FileAlreadyExistsException"));
	}

	@Test
	public void cutThenPasteMovesAndEmptiesTheClipboard() {
		pasteIntoTarget(R.id.cut);

		assertTrue(new File(target, "dir/inside.txt").isFile());
		assertTrue(new File(target, "f.txt").isFile());
		// Both originals are gone after the move, including the folder with its contents.
		assertFalse(f.exists() || dir.exists());
		assertTrue(LightOliveFileManager.copyFiles.isEmpty());
	}

	@Test
	public void deleteRemovesFilesAndFoldersFromDiskFavouritesAndClipboard() {
		LightOliveFileManager.marketFiles.add(f.getPath());
		// Puts the items to be deleted into the favourites and the clipboard first, so the test
		// can check they are removed from both.
		LightOliveFileManager.copyFiles.add(dir);
		selectDirAndFile();
		click(R.id.delete);

		assertFalse(f.exists() || dir.exists());
		assertTrue(LightOliveFileManager.marketFiles.isEmpty());
		assertTrue(LightOliveFileManager.copyFiles.isEmpty());
		// Only target is left in the folder after the delete.
		assertEquals(Arrays.asList(target), Arrays.asList(list().getAdapter().getItem(0)));
		assertEquals(1, list().getAdapter().getCount());
	}
}
