/*
 * Carries out the paste step of the clipboard that is shared through LightOliveFileManager's
 * static fields. It returns currentPath, so the screen relists the folder it pasted into.
 */
package com.lanrobex.lightfm;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Puts each file and folder of copyFiles into currentPath: copied with their contents while
 * copyOrcuttag is 0, moved while it is 1, which then empties the clipboard. A name that is already
 * there is not overwritten: the paste stops with an IOException.
 */
class Paste implements Operator {

	@Override
	public String operate() throws IOException {
		for (File file : LightOliveFileManager.copyFiles) {
			// Each item keeps its own name inside currentPath.
			File target = new File(LightOliveFileManager.currentPath, file.getName());
			if (LightOliveFileManager.copyOrcuttag == 1)
				Files.move(file.toPath(), target.toPath());
			else
				copy(file, target);
		}
		// After a copy the clipboard is kept, so it can be pasted again elsewhere.
		if (LightOliveFileManager.copyOrcuttag == 1)
			LightOliveFileManager.copyFiles.clear();
		return LightOliveFileManager.currentPath;
	}

	private void copy(File file, File target) throws IOException {
		if (file.isDirectory()) {
			// An existing target folder is reused, because mkdirs does not fail on it, but files
			// inside it still stop the paste on a name that already exists.
			target.mkdirs();
			for (File child : file.listFiles())
				copy(child, new File(target, child.getName()));
		} else
			Files.copy(file.toPath(), target.toPath());
	}

}
