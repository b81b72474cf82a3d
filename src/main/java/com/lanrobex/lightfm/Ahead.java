/*
 * Pops the newest entry from the shared aheadFiles list and returns its path as the location to
 * show.
 */
package com.lanrobex.lightfm;

class Ahead implements Operator{

	@Override
	public String operate() {
		String newPath = LightOliveFileManager.aheadFiles.get(LightOliveFileManager.aheadFiles.size()-1).getPath();
		LightOliveFileManager.aheadFiles.remove(LightOliveFileManager.aheadFiles.size()-1);
		return newPath;
	}
	

}
