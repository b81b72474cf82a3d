/*
 * Sorts a File array in place with one of eight comparators, chosen by a numeric tag: by type,
 * name, last-modified time or size, each either ascending or, for the _DOWN tags, descending. Each
 * ascending comparator puts directories before files, and its _DOWN variant negates every result,
 * so descending orders also move directories to the end. Directories are ordered by name in the
 * type, name and size modes, and by time in the time modes. sort returns the same array it was
 * given, now reordered.
 */
package com.lanrobex.lightfm;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

//对文件列表进行排序  
public class FileSorter {
	/**
	 * Holds the tag of the last sort call; sort overwrites it each time, and the comparators do
	 * not read it.
	 */
	private int sort_tag=0;		//0:按文件类型排序  
	/**
	 * Tags 0 to 7 select the comparator in sort; each even tag is ascending and the odd tag after
	 * it is its _DOWN reverse.
	 */
	static final int TYPE = 0;							

	public FileSorter() {
	}
	private File[] fileList;
	/**
	 * Sorts fileList itself with Arrays.sort, which is stable for objects, and returns that same
	 * array; an unknown tag hits default and leaves the order unchanged. The switch can use the
	 * constants declared below because they are compile-time static final ints.
	 */
	File[] sort(int sort_tag,File[] fileList){
		this.sort_tag = sort_tag;
		this.fileList = fileList;
		switch(sort_tag){
		case TYPE : Arrays.sort(fileList, ComparatorByType);break;	
		case TYPE_DOWN : Arrays.sort(fileList, ComparatorByTypeDown);break;
		case NAME : Arrays.sort(fileList, ComparatorByName);break;
		case NAME_DOWN : Arrays.sort(fileList, ComparatorByNameDown);break;	
		case LASTMODIFIED : Arrays.sort(fileList, ComparatorByLastModified);break;
		case LASTMODIFIED_DOWN : Arrays.sort(fileList, ComparatorByLastModifiedDown);break;
		case SIZE : Arrays.sort(fileList, ComparatorBySize);break;	
		case SIZE_DOWN : Arrays.sort(fileList, ComparatorBySizeDown);break;
		default: break;
		}
		return fileList;
	}
	static final int TYPE_DOWN = 1;				

	static final int NAME = 2;
	static final int NAME_DOWN = 3;					  

	static final int LASTMODIFIED = 4;							
	static final int LASTMODIFIED_DOWN = 5;								 

	static final int SIZE = 6;
	static final int SIZE_DOWN = 7;							  

	 
	/**
	 * One comparator instance per mode is created with each FileSorter and reused on every sort
	 * call.
	 */
	private final Comparator<? super File> ComparatorByType = new ComparatorByType();
	private final Comparator<? super File> ComparatorByTypeDown = new ComparatorByTypeDown();

	private final Comparator<? super File> ComparatorByName = new ComparatorByName();
	private final Comparator<? super File> ComparatorByNameDown = new ComparatorByNameDown();

	private final Comparator<? super File> ComparatorByLastModified = new ComparatorByLastModified();
	private final Comparator<? super File> ComparatorByLastModifiedDown = new ComparatorByLastModifiedDown();

	private final Comparator<? super File> ComparatorBySize = new ComparatorBySize();
	private final Comparator<? super File> ComparatorBySizeDown = new ComparatorBySizeDown();

	/**
	 * Order: directories by name, then files without a dot by name, then dotted files by the
	 * position of their lowercased last suffix in allType, with ties broken by name; all name
	 * comparisons ignore case. For example, readme sorts before a.txt because it has no dot, while
	 * b.TXT and a.txt share the suffix .txt, so their names decide and b.TXT comes second.
	 */
	private class ComparatorByType implements Comparator {
		public int compare(Object object1, Object object2) {
			int num = 1;
			File file1 = (File) object1;
			File file2 = (File) object2;
			String name1 = file1.getName();
			String name2 = file2.getName();
			if (file1.isDirectory() && file2.isDirectory()) {
				if (name1.compareToIgnoreCase(name2) > 0) {
					num = 1;
				} else if (name1.compareToIgnoreCase(name2) == 0) {
					num = 0;
				} else {
					num = -1;
				}
			} else if (file1.isDirectory() && !file2.isDirectory()) {
				// In this comparator a directory always precedes a file.
				num = -1;
			} else if (!file1.isDirectory() && file2.isDirectory()) {
				num = 1;
			} else if(!name1.contains(".") && !name2.contains(".")){
				if (name1.compareToIgnoreCase(name2) > 0) {
					num = 1;
				} else if (name1.compareToIgnoreCase(name2) == 0) {
					num = 0;
				} else {
					num = -1;
				}	
			} else if(!name1.contains(".") && name2.contains(".")){
				num = -1; 
			} else if(name1.contains(".") && !name2.contains(".")){
				num = 1; 
			}else {
				// substring from lastIndexOf keeps the dot, so the key looks like .txt; this
				// branch runs only when both names contain a dot, so lastIndexOf is never -1 here.
				String fileSufix1 = name1.substring(name1.lastIndexOf("."));
				fileSufix1 = fileSufix1.toLowerCase();
				String fileSufix2 = name2.substring(name2.lastIndexOf("."));
				fileSufix2 = fileSufix2.toLowerCase();
				// indexOf gives -1 for a suffix absent from allType, so an unlisted suffix sorts
				// ahead of every listed one.
				if(LightOliveFileManager.allType.indexOf(fileSufix1) > LightOliveFileManager.allType.indexOf(fileSufix2))
					num = 1;
				else if(LightOliveFileManager.allType.indexOf(fileSufix1) < LightOliveFileManager.allType.indexOf(fileSufix2))
					num = -1;
				else{
					// The suffix rank is equal here, which includes two unlisted suffixes both at
					// -1, so the case-insensitive name decides.
					if (name1.compareToIgnoreCase(name2) > 0) {
						num = 1;
					} else if (name1.compareToIgnoreCase(name2) == 0) {
						num = 0;
					} else
						num = -1;
				}
			}
			return num;
		}

		public boolean equals(Object object) {
			return true;
		}

	}//按类型由大到小排列
	/**
	 * Mirror of ComparatorByType with every sign flipped: dotted files come first by descending
	 * allType position, then undotted files, then directories, with names descending within each
	 * group.
	 */
	private class ComparatorByTypeDown implements Comparator {
		public int compare(Object object1, Object object2) {
			int num = -1;
			File file1 = (File) object1;
			File file2 = (File) object2;
			String name1 = file1.getName();
			String name2 = file2.getName();
			if (file1.isDirectory() && file2.isDirectory()) {
				if (name1.compareToIgnoreCase(name2) > 0) {
					num = -1;
				} else if (name1.compareToIgnoreCase(name2) == 0) {
					num = 0;
				} else {
					num = 1;
				}
			} else if (file1.isDirectory() && !file2.isDirectory()) {
				num = 1;
			} else if (!file1.isDirectory() && file2.isDirectory()) {
				num = -1;
			} else if(!name1.contains(".") && !name2.contains(".")){
				if (name1.compareToIgnoreCase(name2) > 0) {
					num = -1;
				} else if (name1.compareToIgnoreCase(name2) == 0) {
					num = 0;
				} else
					num = 1;	
			} else if(!name1.contains(".") && name2.contains(".")){
				num = 1; 
			} else if(name1.contains(".") && !name2.contains(".")){
				num = -1; 
			}else {
				// The suffix is lowercased as in ComparatorByType, so "X.JPG" sorts as ".jpg".
				String fileSufix1 = name1.substring(name1.lastIndexOf(".")).toLowerCase();
				String fileSufix2 = name2.substring(name2.lastIndexOf(".")).toLowerCase();
				if(LightOliveFileManager.allType.indexOf(fileSufix1) > LightOliveFileManager.allType.indexOf(fileSufix2))
					num = -1;
				else if(LightOliveFileManager.allType.indexOf(fileSufix1) < LightOliveFileManager.allType.indexOf(fileSufix2))
					num = 1;
				else{
					if (name1.compareToIgnoreCase(name2) > 0) {
						num = -1;
					} else if (name1.compareToIgnoreCase(name2) == 0) {
						num = 0;
					} else
						num = 1;
				}
			}
			return num;
		}

		public boolean equals(Object object) {
			return true;
		}

	}//按名字由小到大排列
	/**
	 * Directories first, then files, each group ordered by name ignoring case; extensions get no
	 * special handling here.
	 */
	private class ComparatorByName implements Comparator {
		public int compare(Object object1, Object object2) {
			int num = 1;
			File file1 = (File) object1;
			File file2 = (File) object2;
			String name1 = file1.getName();
			String name2 = file2.getName();
			if (file1.isDirectory() && file2.isDirectory()) {
				if (name1.compareToIgnoreCase(name2) > 0) {
					num = 1;
				} else if (name1.compareToIgnoreCase(name2) == 0) {
					num = 0;
				} else {
					num = -1;
				}
			} else if (file1.isDirectory() && !file2.isDirectory()) {
				num = -1;
			} else if (!file1.isDirectory() && file2.isDirectory()) {
				num = 1;
			} else {
				if (name1.compareToIgnoreCase(name2) > 0) {
					num = 1;
				} else if (name1.compareToIgnoreCase(name2) == 0) {
					num = 0;
				} else
					num = -1;
			}

			return num;
		}

		public boolean equals(Object object) {
			return true;
		}

	}//按名字由大到小排列
	/**
	 * Reverse of ComparatorByName: files by descending name, then directories by descending name.
	 */
	private class ComparatorByNameDown implements Comparator {
		public int compare(Object object1, Object object2) {
			int num = -1;
			File file1 = (File) object1;
			File file2 = (File) object2;
			String name1 = file1.getName();
			String name2 = file2.getName();
			if (file1.isDirectory() && file2.isDirectory()) {
				if (name1.compareToIgnoreCase(name2) > 0) {
					num = -1;
				} else if (name1.compareToIgnoreCase(name2) == 0) {
					num = 0;
				} else {
					num = 1;
				}
			} else if (file1.isDirectory() && !file2.isDirectory()) {
				num = 1;
			} else if (!file1.isDirectory() && file2.isDirectory()) {
				num = -1;
			} else {
				if (name1.compareToIgnoreCase(name2) > 0) {
					num = -1;
				} else if (name1.compareToIgnoreCase(name2) == 0) {
					num = 0;
				} else
					num = 1;
			}

			return num;
		}

		public boolean equals(Object object) {
			return true;
		}

	}//按上次修改时间由小到大排列
	/**
	 * Directories first, then files, each group ordered by lastModified ascending.
	 */
	private class ComparatorByLastModified implements Comparator {
		public int compare(Object object1, Object object2) {
			File file1 = (File) object1;
			File file2 = (File) object2;
			long date1 = file1.lastModified();
			long date2 = file2.lastModified();
			// The difference is kept as a long and only its sign is used, so millisecond
			// timestamps never have to fit in an int.
			long num = date1 - date2;
			int result = 1;
			if (file1.isDirectory() && file2.isDirectory()) {
				if (num > 0)
					result = 1;
				else if (num == 0)
					result = 0;
				else
					result = -1;
			} else if (file1.isDirectory() && !file2.isDirectory())
				result = -1;
			else if (!file1.isDirectory() && !file2.isDirectory()) {
				if (num > 0)
					result = 1;
				else if (num == 0)
					result = 0;
				else
					result = -1;
			} else if (!file1.isDirectory() && file2.isDirectory())
				result = 1;
			return result;
		}

		public boolean equals(Object object) {
			return true;
		}

	}//按上次修改时间由大到小排列
	/**
	 * Reverse of ComparatorByLastModified: newest files first, then directories from newest to
	 * oldest.
	 */
	private class ComparatorByLastModifiedDown implements Comparator {
		public int compare(Object object1, Object object2) {
			File file1 = (File) object1;
			File file2 = (File) object2;
			long date1 = file1.lastModified();
			long date2 = file2.lastModified();
			long num = date1 - date2;
			int result = -1;
			if (file1.isDirectory() && file2.isDirectory()) {
				if (num > 0)
					result = -1;
				else if (num == 0)
					result = 0;
				else
					result = 1;
			} else if (file1.isDirectory() && !file2.isDirectory())
				result = 1;
			else if (!file1.isDirectory() && !file2.isDirectory()) {
				if (num > 0)
					result = -1;
				else if (num == 0)
					result = 0;
				else
					result = 1;
			} else if (!file1.isDirectory() && file2.isDirectory())
				result = -1;
			return result;
		}

		public boolean equals(Object object) {
			return true;
		}

	}//按文件从小到大排列
	/**
	 * Directories first, ordered by name rather than by length; then files by byte length
	 * ascending, so a 100-byte file comes before a 2048-byte one.
	 */
	private class ComparatorBySize implements Comparator {
		public int compare(Object object1, Object object2) {
			File file1 = (File) object1;
			File file2 = (File) object2;
			int result = 1;
			if (file1.isDirectory() && file2.isDirectory()) {
				String name1 = file1.getName();
				String name2 = file2.getName();
				if (name1.compareToIgnoreCase(name2) > 0)
					result = 1;
				else if (name1.compareToIgnoreCase(name2) == 0)
					result = 0;
				else
					result = -1;
			} else if (file1.isDirectory() && !file2.isDirectory())
				result = -1;
			else if (!file1.isDirectory() && file2.isDirectory())
				result = 1;
			else if (!file1.isDirectory() && !file2.isDirectory()) {
				// Equal lengths return 0, and because Arrays.sort on objects is stable, those
				// files keep their incoming order.
				long size1 = file1.length();
				long size2 = file2.length();
				long num = size1 - size2;
				if (num > 0)
					result = 1;
				else if (num == 0)
					result = 0;
				else
					result = -1;
			}
			return result;
		}

		public boolean equals(Object object) {
			return true;
		}

	}//按文件从大到小排列
	/**
	 * Reverse of ComparatorBySize: largest files first, then directories in descending name order.
	 */
	private class ComparatorBySizeDown implements Comparator {
		public int compare(Object object1, Object object2) {
			File file1 = (File) object1;
			File file2 = (File) object2;
			int result = - 1;
			if (file1.isDirectory() && file2.isDirectory()) {
				String name1 = file1.getName();
				String name2 = file2.getName();
				if (name1.compareToIgnoreCase(name2) > 0)
					result = -1;
				else if (name1.compareToIgnoreCase(name2) == 0)
					result = 0;
				else
					result = 1;
			} else if (file1.isDirectory() && !file2.isDirectory())
				result = 1;
			else if (!file1.isDirectory() && file2.isDirectory())
				result = -1;
			else if (!file1.isDirectory() && !file2.isDirectory()) {
				long size1 = file1.length();
				long size2 = file2.length();
				long num = size1 - size2;
				if (num > 0)
					result = -1;
				else if (num == 0)
					result = 0;
				else
					result = 1;
			}
			return result;
		}

		public boolean equals(Object object) {
			return true;
		}

	}
}
