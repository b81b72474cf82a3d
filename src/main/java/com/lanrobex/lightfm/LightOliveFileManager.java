/*
 * Runs a file browser screen in which every button, menu item and tap goes through operate(). Each
 * action builds an Operator, and operate() runs it and reads the path it returns. That path is
 * either opened in another app or made the new currentPath, and show() then relists. show()
 * rebuilds fileList from disk or from marketFiles, sorts it by sort_tag, clears selectednums and
 * hands both to the list and grid adapters. The static fields outlive the activity and are read
 * and written by the operators and adapters, so the tests reset them before each run.
 */
package com.lanrobex.lightfm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrobex.lightfm.util.GlobalParameters;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The main screen: shows the files of currentPath and runs the operators on them. Its static
 * fields are the state that the operators and adapters share.
 */
public class LightOliveFileManager extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	/**
	 * Folder listed while market_tag is off; operate() replaces it with any returned path that is
	 * not a file.
	 */
	public static String currentPath = "/sdcard";
	/**
	 * Read once by show(), which scrolls both views to the row with this name and then sets it
	 * back to null.
	 */
	public static String file_selection;
	/**
	 * History walked by the Ahead button, which does nothing while the list is empty.
	 */
	public static List<File> aheadFiles = new ArrayList<File>();
	/**
	 * Clipboard read by Paste; it survives a copy-paste but is emptied by a paste after a cut.
	 */
	public static List<File> copyFiles = new ArrayList<File>();
	/**
	 * Favourites as path strings; show() turns them into Files only while market_tag is set.
	 */
	public static List<String> marketFiles = new ArrayList<String>();
	/**
	 * Paste moves the clipboard files when this is 1 and copies them otherwise.
	 */
	public static int copyOrcuttag;
	/**
	 * Position of the long press that started the current selection; later long presses do not
	 * change it while anything is still selected.
	 */
	public static int firstLongLocation;
	/**
	 * 1 shows image thumbnails and 0 shows plain icons; the menu flips it with 1 - value.
	 */
	public static int thumbnailtag = 1;
	/**
	 * While true, show() lists marketFiles instead of currentPath; tapping any row to open it sets
	 * it back to false.
	 */
	public static boolean market_tag;
	// Lowercase suffixes whose indexes pick the icons and the type order: 0-3 archives, 4-13 text,
	// 14 pdf, 15-16 PowerPoint, 17-18 Excel, 19-20 Word, 21 chm, 22 mht, 23 odt, 24-35 audio,
	// 36-46 video, 47 apk, 48-56 other program files, 57-63 images.
	public static List<String> allType = Arrays.asList(
			".zip", ".rar", ".7z", ".tar",
			".txt", ".log", ".ini", ".xml", ".html", ".htm", ".css", ".csv", ".json", ".rtf",
			".pdf",
			".ppt", ".pptx",
			".xls", ".xlsx",
			".doc", ".docx",
			".chm",
			".mht",
			".odt",
			".mp3", ".wav", ".wma", ".ogg", ".aac", ".flac", ".m4a", ".amr", ".mid", ".midi", ".ape", ".ra",
			".mp4", ".3gp", ".avi", ".rmvb", ".rm", ".wmv", ".mkv", ".flv", ".mov", ".mpg", ".mpeg",
			".apk",
			".exe", ".msi", ".bat", ".com", ".sh", ".jar", ".bin", ".dll", ".so",
			".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp", ".wbmp");

	/**
	 * Item ids for the options menu, used by onPrepareOptionsMenu to find the items and by the
	 * tests to click them.
	 */
	static final int MENU_HOME = 1;
	static final int MENU_NEW = 2;
	static final int MENU_GRID = 3;
	static final int MENU_MARKET = 4;
	static final int MENU_THUMBNAIL = 5;

	private File[] fileList;
	/**
	 * Selected positions in fileList, in the order they were picked. The same list object is given
	 * to both adapters, so it is only ever cleared in place.
	 */
	private List<Integer> selectednums = new ArrayList<Integer>();
	/**
	 * Even tags sort ascending and tag + 1 sorts the same key descending, as sort() relies on.
	 */
	private int sort_tag = FileSorter.TYPE;
	private FileSorter fileSorter = new FileSorter();
	private TextView path;
	private ListView listView;
	private MyListViewAdapter listAdapter;
	private GridView gridView;
	private MyGridViewAdapter gridAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(GlobalParameters.screenOrientation);
		setContentView(R.layout.main);
		path = (TextView) findViewById(R.id.path);
		listView = (ListView) findViewById(R.id.listview);
		// Both adapters start empty; show() at the end of onCreate fills them.
		listAdapter = new MyListViewAdapter(this, new File[0], selectednums);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		gridView = (GridView) findViewById(R.id.gridview);
		gridAdapter = new MyGridViewAdapter(this, new File[0], selectednums);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(this);
		gridView.setOnItemLongClickListener(this);
		for (int id : new int[] { R.id.backup, R.id.ahead, R.id.copy, R.id.cut, R.id.paste, R.id.delete,
				R.id.sort_type, R.id.sort_name, R.id.sort_time, R.id.sort_size })
			findViewById(id).setOnClickListener(this);
		// Must run after the adapters and listeners exist, since it fills both views.
		show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, MENU_HOME, Menu.NONE, "Home");
		menu.add(Menu.NONE, MENU_NEW, Menu.NONE, R.string.menu_new);
		menu.add(Menu.NONE, MENU_GRID, Menu.NONE, "Grid");
		menu.add(Menu.NONE, MENU_MARKET, Menu.NONE, R.string.menu_market);
		menu.add(Menu.NONE, MENU_THUMBNAIL, Menu.NONE, R.string.text_thumbnail).setCheckable(true);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Titles follow the current state; show() and the grid toggle call invalidateOptionsMenu
		// so this runs again.
		menu.findItem(MENU_GRID).setTitle(gridView.getVisibility() == View.VISIBLE ? "List" : "Grid");
		menu.findItem(MENU_MARKET).setTitle(market_tag ? R.string.exit_market : R.string.menu_market);
		menu.findItem(MENU_THUMBNAIL).setChecked(thumbnailtag == 1);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_HOME:
			operate(new Home());
			return true;
		case MENU_NEW:
			// The name is read only when OK is pressed, so the File is built from currentPath at
			// that moment.
			final EditText name = new EditText(this);
			new AlertDialog.Builder(this).setTitle(R.string.menu_new).setView(name)
					.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							operate(new New(fileList, new File(currentPath, name.getText().toString())));
						}
					}).setNegativeButton(R.string.cancel, null).show();
			return true;
		case MENU_GRID:
			// grid is true when switching from list to grid; exactly one of the two views stays
			// visible.
			boolean grid = listView.getVisibility() == View.VISIBLE;
			listView.setVisibility(grid ? View.GONE : View.VISIBLE);
			gridView.setVisibility(grid ? View.VISIBLE : View.GONE);
			invalidateOptionsMenu();
			return true;
		case MENU_MARKET:
			market_tag = !market_tag;
			show();
			return true;
		case MENU_THUMBNAIL:
			thumbnailtag = 1 - thumbnailtag;
			// Cached icons were made under the old setting, so they are dropped before show()
			// redraws.
			ThumbnailCache.clearAll();
			show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// At the root there is no parent to go up to.
		case R.id.backup:
			if (new File(currentPath).getParentFile() != null)
				operate(new Backup());
			break;
		case R.id.ahead:
			if (!aheadFiles.isEmpty())
				operate(new Ahead());
			break;
		case R.id.copy:
			operate(new Copy(this, fileList, selectednums));
			break;
		case R.id.cut:
			operate(new Cut(fileList, selectednums));
			break;
		case R.id.paste:
			operate(new Paste());
			break;
		case R.id.delete:
			operate(new Delete(this, fileList, selectednums));
			break;
		case R.id.sort_type:
			sort(FileSorter.TYPE);
			break;
		case R.id.sort_name:
			sort(FileSorter.NAME);
			break;
		case R.id.sort_time:
			sort(FileSorter.LASTMODIFIED);
			break;
		case R.id.sort_size:
			sort(FileSorter.SIZE);
			break;
		}
	}

	/**
	 * Sorts by tag, or the same button again by tag + 1, the reverse order.
	 */
	private void sort(int tag) {
		// For example, pressing the type button while sorted by TYPE gives TYPE + 1. A third press
		// finds TYPE + 1, not TYPE, so it goes back to TYPE.
		sort_tag = sort_tag == tag ? tag + 1 : tag;
		show();
	}

	/**
	 * Opens the item, which also leaves the favourites, or while something is selected, selects or
	 * unselects it.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (selectednums.isEmpty()) {
			market_tag = false;
			// The tapped row is wrapped as a one-element list of positions.
			operate(new Open(fileList, Arrays.asList(position)));
		} else {
			if (selectednums.contains(position))
				selectednums.remove(Integer.valueOf(position));
			else
				selectednums.add(position);
			refresh();
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Only the long press that starts a selection is remembered; it is recorded before the
		// position is added.
		if (selectednums.isEmpty())
			firstLongLocation = position;
		if (!selectednums.contains(position))
			selectednums.add(position);
		refresh();
		// Returning true consumes the event, so no item click follows the long press.
		return true;
	}

	/**
	 * Shows the files of currentPath, or the favourites while market_tag is set, in sort_tag's
	 * order, with nothing selected.
	 */
	void show() {
		if (market_tag) {
			// Favourites may come from any folder, so a path is kept whole instead of being
			// resolved against currentPath.
			fileList = new File[marketFiles.size()];
			for (int i = 0; i < fileList.length; i++)
				fileList[i] = new File(marketFiles.get(i));
		} else
			fileList = new File(currentPath).listFiles();
		// A folder that is missing or can't be read is shown empty.
		if (fileList == null)
			fileList = new File[0];
		fileSorter.sort(sort_tag, fileList);
		// Positions point into the old list, so any selection is dropped when the list is rebuilt.
		selectednums.clear();
		path.setText(market_tag ? getString(R.string.list_market) : currentPath);
		listAdapter.fresh(fileList, selectednums);
		gridAdapter.fresh(fileList, selectednums);
		refresh();
		invalidateOptionsMenu();
		// Backup names the folder just left, to be selected in its parent.
		if (file_selection != null) {
			// Folder names are unique within one folder; among favourites that share a name, the
			// last match wins.
			for (int i = 0; i < fileList.length; i++)
				if (fileList[i].getName().equals(file_selection)) {
					listView.setSelection(i);
					gridView.setSelection(i);
				}
			file_selection = null;
		}
	}

	private void refresh() {
		listAdapter.notifyDataSetChanged();
		gridAdapter.notifyDataSetChanged();
	}

	/**
	 * Runs operator, then shows the folder at the path it returns; null, or a failure, stays in
	 * currentPath, and a file is opened with another app.
	 */
	void operate(Operator operator) {
		String newPath = null;
		try {
			// After an IOException newPath stays null, so currentPath is kept, but show() still
			// runs to show whatever the operator already changed.
			newPath = operator.operate();
		} catch (IOException e) {
			Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
		}
		// A returned path naming a file is opened in another app and currentPath is left alone, as
		// a tap on a file does.
		if (newPath != null && new File(newPath).isFile())
			open(new File(newPath));
		else if (newPath != null)
			currentPath = newPath;
		show();
	}

	private void open(File file) {
		String name = file.getName();
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
				name.substring(name.lastIndexOf(".") + 1).toLowerCase());
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, R.string.open_false, Toast.LENGTH_SHORT).show();
		}
	}

}
