/*
 * Does the same as Copy, except copyOrcuttag becomes 1: the selected files replace the contents of
 * copyFiles.
 */
package com.lanrobex.lightfm;

import android.content.Context;

import java.io.File;
import java.util.List;

class Cut implements Operator{

	private File[] fileList;
	private List<Integer> selectednums;
	private Context c;
	
	Cut(File[] fileList,List<Integer> selectednums){
		this.fileList = fileList;
		this.selectednums = selectednums;
	}
	
	@Override
	public String operate() {
		LightOliveFileManager.copyFiles.clear();
		for(int i=0;i<selectednums.size();i++){
			// Each value in selectednums is an index into fileList; an index outside the array
			// throws.
			LightOliveFileManager.copyFiles.add(fileList[selectednums.get(i)]);
		}
		System.out.println("in cut now");
		LightOliveFileManager.copyOrcuttag = 1;
		return null;
	}

}
