package com.lanrobex.lightfm;

import android.app.Activity;
import android.os.Bundle;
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
public class LightOliveFileManager extends Activity {

	public static String currentPath = "/sdcard";
	public static String file_selection;
	public static List<File> aheadFiles = new ArrayList<File>();
	public static List<File> copyFiles = new ArrayList<File>();
	public static List<String> marketFiles = new ArrayList<String>();
	public static int copyOrcuttag;
	public static int firstLongLocation;
	public static int thumbnailtag = 1;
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

	private File[] fileList;
	private List<Integer> selectednums = new ArrayList<Integer>();
	private int sort_tag = 0;
	private FileSorter fileSorter = new FileSorter();
	private TextView path;
	private ListView listView;
	private MyListViewAdapter listAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(GlobalParameters.screenOrientation);
		setContentView(R.layout.main);
		path = (TextView) findViewById(R.id.path);
		listView = (ListView) findViewById(R.id.listview);
		listAdapter = new MyListViewAdapter(this, new File[0], selectednums);
		listView.setAdapter(listAdapter);
		show();
	}

	/**
	 * Shows the files of currentPath in sort_tag's order, with nothing selected.
	 */
	void show() {
		fileList = new File(currentPath).listFiles();
		// A folder that is missing or can't be read is shown empty.
		if (fileList == null)
			fileList = new File[0];
		fileSorter.sort(sort_tag, fileList);
		selectednums.clear();
		path.setText(currentPath);
		listAdapter.fresh(fileList, selectednums);
		listAdapter.notifyDataSetChanged();
	}

	/**
	 * Runs operator, then shows the path it returns; null stays in currentPath.
	 */
	void operate(Operator operator) {
		String newPath;
		try {
			newPath = operator.operate();
		} catch (IOException e) {
			Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
			return;
		}
		if (newPath != null)
			currentPath = newPath;
		show();
	}

}
