/*
 * Binds an array of files to list rows. The constructor resets the shared thumbnail cache, and
 * fresh swaps in a new file array and selection. getView builds each row: a selection mark, the
 * date or parent path, and a star that toggles the path in the shared marketFiles. It also shows
 * size text from getSize and an icon chosen by the suffix's index in allType. Image rows can show
 * thumbnails decoded by fitSizePic and kept in ThumbnailCache under the file's path.
 */
package com.lanrobex.lightfm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyListViewAdapter extends BaseAdapter {

	private Context context;
	private File[] fileList;
	/**
	 * Positions in fileList that are selected; getView shows the selected mark only for rows whose
	 * position is in this list.
	 */
	private List<Integer> selectednums = new ArrayList<Integer>();	
	LayoutInflater inflater;
	 int foldersize = 0;
	 private String currentPath;

	
	
	MyListViewAdapter(Context c, File[] files,List<Integer> selectednums) {
		// Replaces the shared static cache with an empty map, so thumbnails from an earlier
		// adapter are dropped and ThumbnailCache calls have a map to work on.
		ThumbnailCache.thumbnailCache = new HashMap<String, Bitmap>(); 
		context = c;
		fileList = files;		
		this.selectednums = selectednums;
		inflater = LayoutInflater.from(c);		
	}

	@Override
	public int getCount() {
		return fileList.length;
	}

	@Override
	public Object getItem(int position) {
		return fileList[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Swaps in a new file array and selection list; rows change only once the list redraws,
	 * because getView reads these fields on each call.
	 */
	public void fresh(File[] fileList,List<Integer> selectednums) {
		
		this.fileList = fileList;
		this.selectednums = selectednums;
		
	}

	/**
	 * Picks a subsampling factor from the file's byte length, so larger images decode smaller;
	 * e.g. a 100 KB file (102400 bytes) falls in the 50-300k band and decodes with inSampleSize 4,
	 * a quarter of each dimension.
	 */
	private Bitmap fitSizePic(File f) {

		BitmapFactory.Options opts = new BitmapFactory.Options();

		if (f.length() < 20480) // 0-20k
		{
			opts.inSampleSize = 1;
		} else if (f.length() < 51200) // 20-50k
		{
			opts.inSampleSize = 2;
		} else if (f.length() < 307200) // 50-300k
		{
			opts.inSampleSize = 4;
		} else if (f.length() < 819200) // 300-800k
		{
			opts.inSampleSize = 6;
		} else if (f.length() < 1048576) // 800-1024k
		{
			opts.inSampleSize = 8;
		} else {
			opts.inSampleSize = 10;
		}

		// Returns null when the file cannot be decoded as an image; getView then falls back to the
		// generic image icon.
		return BitmapFactory.decodeFile(f.getPath(), opts);
	}	

	
	/**
	 * Formats a byte count with one decimal place, cut off rather than rounded: 1536 bytes gives
	 * 1.5f, the dot is at index 1, "1.5000" is cut to "1.5" and becomes "1.5KB"; 2048 bytes gives
	 * "2.0KB".
	 */
	private String getSize(File targetfile) {
		String fileSize = null;
		
		try {
	

	        String size = "";
	        long fileS = targetfile.length();
	        int sub_index;
	        if (fileS >= 1073741824) {
				sub_index = String.valueOf((float) fileS / 1073741824f).indexOf(".");
				size = ((float) fileS / 1073741824f + "000")
						.substring(0, sub_index + 2) + "GB";
	        } else if (fileS >= 1048576) {
				sub_index = String.valueOf((float) fileS / 1048576f).indexOf(".");
				size = ((float) fileS / 1048576f + "000")
						.substring(0, sub_index + 2) + "MB";
	        } else if (fileS >= 1024) {
				sub_index = String.valueOf((float) fileS / 1024f).indexOf(".");
				size = ((float) fileS / 1024f + "000")
						.substring(0, sub_index + 2) + "KB";
		    } else if (fileS < 1024) {
	        	// Counts under 1024 are shown as a whole number of bytes, so an empty file reads
	        	// "0B".
	        	size = fileS + "B";
			} else if (fileS == 0) {
				size = "";
			}
	        fileSize = size;
		
		} catch (NullPointerException e) {
			fileSize = null;
		}
		return fileSize;
    } 
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final File file = fileList[position];	
		String fileName = file.getName();
		View view = inflater.inflate(R.layout.layout_lvitem, null);
		// set ListItemImage and ListItemText of layout_lvitem by fileName
		TextView tv = (TextView) view.findViewById(R.id.ListItemText);
		ImageView iv = (ImageView) view.findViewById(R.id.ListItemImage);
		ImageView selected = (ImageView) view.findViewById(R.id.selected);	
		if(selectednums.contains(position)){
			selected.setVisibility(View.VISIBLE);
		}
		else
			selected.setVisibility(View.GONE);
	
		TextView time = (TextView)view.findViewById(R.id.time);
		// While the shared market_tag flag is set, this line shows the parent directory followed
		// by "/" instead of the last-modified date.
		if(LightOliveFileManager.market_tag)
			time.setText(file.getParent()+"/");
		else
			time.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(file.lastModified())));
		
		final ImageView star = (ImageView) view.findViewById(R.id.star);
		if(LightOliveFileManager.marketFiles.contains(file.getPath()))
			star.setImageResource(R.drawable.star_on);       
		else
			star.setImageResource(R.drawable.star);
		// Toggles this file's path in the shared marketFiles collection and swaps the star icon to
		// match; the listener captures this row's file and star.
		star.setOnClickListener(new View.OnClickListener()    
	    {  
	        public void onClick(View v)  
	        {  
	        	if(LightOliveFileManager.marketFiles.contains(file.getPath())){
	        		System.out.println("remove"+file.getPath());
	        		LightOliveFileManager.marketFiles.remove(file.getPath());
	        		star.setImageResource(R.drawable.star);
	        	}       		
	        	else{
	        		LightOliveFileManager.marketFiles.add(file.getPath());
	        		System.out.println("add"+file.getPath());
	        		star.setImageResource(R.drawable.star_on);
	        	}
	        }  
	    });  
		
		TextView size = (TextView) view.findViewById(R.id.size);
		tv.setText(fileList[position].getName());
		// Directories get only the folder icon; their size text is left unset.
		if (file.isDirectory()) {
			iv.setImageResource(R.drawable.folder);
		} else {
				size.setText(getSize(file));
			
			// The suffix runs from the last dot and is lowercased, so "Photo.JPG" yields ".jpg";
			// names with no dot get the plain file icon.
			if (fileName.lastIndexOf(".") > -1) {
				String fileSuffix = fileName.substring(
						fileName.lastIndexOf(".")).toLowerCase();
				// select the type
				int i = LightOliveFileManager.allType.indexOf(fileSuffix);

				if (i < 0) {
					iv.setImageResource(R.drawable.file);
				} else if (i < 4) {
					iv.setImageResource(R.drawable.compress);
				} else if (i < 14) {
					iv.setImageResource(R.drawable.text);
				} else if (i < 15) {
					iv.setImageResource(R.drawable.pdf);
				} else if (i < 17) {
					iv.setImageResource(R.drawable.ppt);
				} else if (i < 19) {
					iv.setImageResource(R.drawable.excel);
				} else if (i < 21) {
					iv.setImageResource(R.drawable.doc);
				} else if (i < 22) {
					iv.setImageResource(R.drawable.chm);
				} else if (i < 23) {
					iv.setImageResource(R.drawable.mht);
				} else if (i < 24) {
					iv.setImageResource(R.drawable.odt);
				} else if (i < 36) {
					iv.setImageResource(R.drawable.media);
				} else if (i < 47) {
					iv.setImageResource(R.drawable.vedio);
				} else if (i < 48) {
					iv.setImageResource(R.drawable.ic_launcher);
				} else if (i < 57) {
					iv.setImageResource(R.drawable.application);
				} else if (i < 64) {
					// With thumbnailtag at 0, images show the generic icon; otherwise the bitmap
					// comes from the cache or is decoded and cached under the path.
					if (LightOliveFileManager.thumbnailtag == 0) {
						iv.setImageResource(R.drawable.img);
					} else {
						Bitmap bitmap;
						if(ThumbnailCache.getCache(file.getPath())!=null)
							bitmap = ThumbnailCache.getCache(file.getPath());
						else
						{
							bitmap = fitSizePic(new File(file.getPath()));
							// A null decode result is stored too, but getCache then returns null
							// for it, so that file is decoded again on each later call.
							ThumbnailCache.putCache(file.getPath(), bitmap);
						}
						
						if (bitmap != null) {
							iv.setImageBitmap(bitmap);
						} else {
							iv.setImageResource(R.drawable.img);
						}
					}
				} else {
					iv.setImageResource(R.drawable.file);
				}
			} else {
				iv.setImageResource(R.drawable.file);
			}
		}
		
		return view;
		
	}

}
