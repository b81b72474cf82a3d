/*
 * Moves up one directory: stores the current folder's name in file_selection, pushes the current
 * path onto aheadFiles, and returns the parent's path.
 */
package com.lanrobex.lightfm;

import java.io.File;

class Backup implements Operator{


	@Override
	public String operate() {
		
		LightOliveFileManager.file_selection = new File(LightOliveFileManager.currentPath).getName();
		File file = new File(LightOliveFileManager.currentPath).getParentFile();

		LightOliveFileManager.aheadFiles.add(new File(LightOliveFileManager.currentPath));
		return file.getPath();		
	}


}
