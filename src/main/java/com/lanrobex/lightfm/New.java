/*
 * Creates the directory newFile along with any missing parent directories, and returns the shared
 * current path rather than the new directory's path.
 */
package com.lanrobex.lightfm;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

class New implements Operator {
	private ArrayList<File> tempfileList;
	private File newFile;

	 New(File[] targetfile, File newfile) {
		this.tempfileList = new ArrayList<File>(Arrays.asList(targetfile));
		this.newFile=newfile;
	}

	@Override
	public String operate() {
		newFile.mkdirs();
		return LightOliveFileManager.currentPath;
	}

}
