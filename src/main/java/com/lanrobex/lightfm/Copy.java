/*
 * Stores the selected entries of a file listing in the shared copyFiles list and sets copyOrcuttag
 * to 0, where Cut sets it to 1.
 */
package com.lanrobex.lightfm;

import android.content.Context;

import java.io.File;
import java.util.List;

class Copy implements Operator{

	private File[] fileList;
	private List<Integer> selectednums;
	private Context c;
	
	Copy(Context c,File[] fileList,List<Integer> selectednums){
		this.fileList = fileList;
		this.selectednums = selectednums;
		this.c = c;
	}
	
	@Override
	public String operate() {
		// Clearing first makes each copy replace the previous contents of copyFiles instead of
		// adding to them.
		LightOliveFileManager.copyFiles.clear();
		System.out.println("selectednums:"+selectednums);
		for(int i=0;i<selectednums.size();i++){
			LightOliveFileManager.copyFiles.add(fileList[selectednums.get(i)]);
			System.out.println("i");
			System.out.println(LightOliveFileManager.copyFiles.get(0));
		}
		LightOliveFileManager.copyOrcuttag = 0;
		return null;
	}

}
