/*
 * Opens the first selected entry: the constructor keeps its index and needs a non-empty list, and
 * operate clears aheadFiles and returns that file's path.
 */
package com.lanrobex.lightfm;

import java.io.File;
import java.util.List;

class Open implements Operator {
	private File[] fileList;
	private int selectednums;

	Open(File[] fileList, List<Integer> selectednums) {
		this.fileList = fileList;
		this.selectednums=selectednums.get(0).intValue();
	}

	@Override
	public String operate() {
		LightOliveFileManager.aheadFiles.clear();
		return fileList[selectednums].getPath();
	}

}
