/*
 * Jumps to /sdcard: pushes the current path onto aheadFiles first, then returns /sdcard as the new
 * location.
 */
package com.lanrobex.lightfm;

import java.io.File;

class Home implements Operator{

	private File[] fileList;
	
	@Override
	public String operate() {
		fileList = new File("/sdcard").listFiles();
		LightOliveFileManager.aheadFiles.add(new File(LightOliveFileManager.currentPath));
		return "/sdcard";
	}

}
