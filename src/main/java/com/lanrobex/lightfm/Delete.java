/*
 * Deletes the selected entries from disk after dropping them from the shared marketFiles and
 * copyFiles lists, so neither list keeps pointing at removed files; operate returns currentPath so
 * the same folder can be reloaded.
 */
package com.lanrobex.lightfm;

import android.content.Context;

import java.io.File;
import java.util.List;

class Delete implements Operator{
	private File[] fileList;
	private List<Integer> selectednums;
	private Context c;
	
	Delete(Context c,File[] fileList,List<Integer> selectednums){
		this.fileList = fileList;
		this.selectednums = selectednums;
		this.c = c;
	}
	
	void delete(){
		for(int i=0;i<selectednums.size();i++){
			if(LightOliveFileManager.marketFiles.contains(fileList[selectednums.get(i)].getPath()))
				LightOliveFileManager.marketFiles.remove(fileList[selectednums.get(i)].getPath());
			if(LightOliveFileManager.copyFiles.contains(fileList[selectednums.get(i)]))
				LightOliveFileManager.copyFiles.remove(fileList[selectednums.get(i)]);
			if(fileList[selectednums.get(i)].isDirectory())
				delDir(fileList[selectednums.get(i)]);
			else
				delFile(fileList[selectednums.get(i)]);
		}
	}
	
	 public boolean delFile(File f)
	{
		boolean ret = false;
		try {
			if (f.exists()) {
				ret = f.delete();
			}
		} catch (Exception e) {
			System.err.println(R.string.delete_file_false);
		}
		return ret;
	}

	 public boolean delDir(File f)
	{
		boolean ret = false;
		try {
			if (f.exists()) {
			// Depth-first: files in each folder are deleted, subfolders are recursed into, and the
			// folder itself is removed last because File.delete cannot remove a non-empty
			// directory; a false from a nested call stops the walk.
			File[]	files = f.listFiles();
				for (int i = 0; i < files.length; i++) {
					if (files[i].isDirectory()) {
						if (!delDir(files[i])) {
							return false;
						}
					} else {
						files[i].delete();
					}
				}
				f.delete();
				// The delete() results are not checked, so true here means only that the walk
				// finished.
				return true;
			}
		} catch (Exception e) {
			System.err.println(R.string.delete_folder_false);
		}
		return ret;
	}

	@Override
	public String operate() {
		delete();
		return LightOliveFileManager.currentPath;
	}

}
