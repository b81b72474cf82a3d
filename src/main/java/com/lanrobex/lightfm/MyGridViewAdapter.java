/*
 * Turns a File array into item views for an Android adapter view. getView inflates a cell for each
 * position, highlights it when its position is in selectednums, and picks an icon: a folder for
 * directories, otherwise a drawable chosen by where the lowercased suffix sits in allType. Image
 * suffixes can show a real thumbnail, read from ThumbnailCache or decoded by fitSizePic and stored
 * there. fresh only swaps in the new array and selection list; it does not call
 * notifyDataSetChanged itself.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyGridViewAdapter extends BaseAdapter {

	private List<Integer> selectednums =new ArrayList<Integer>();
	private Context context;
	private File[] fileList;
	private String currentPath;
	private Bitmap bmp;
	LayoutInflater inflater; 
	private BitmapFactory.Options options = new BitmapFactory.Options();
	
	 MyGridViewAdapter(Context c,File[] fileList,List<Integer> selectednums) {
		// Every new adapter replaces ThumbnailCache.thumbnailCache with an empty map, so
		// thumbnails from an earlier adapter are not reused.
		ThumbnailCache.thumbnailCache = new HashMap<>(); 
		context = c;
		this.fileList = fileList;
		this.selectednums = selectednums;
		inflater = LayoutInflater.from(c);
		options.inSampleSize = options.outWidth / 50;
		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_4444;
		options.inPurgeable = true;
		options.inInputShareable = true;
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

	public void fresh(File[] fileList,List<Integer> selectednums) {
		this.fileList = fileList;
		this.selectednums = selectednums;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		File file = fileList[position]; 
		String fileName = file.getName();
		final View view = inflater.inflate(R.layout.layout_gvitem, null);
		TextView tv = (TextView)view.findViewById(R.id.GridItemText);
		ImageView iv = (ImageView) view.findViewById(R.id.GridItemImage);
		// contains(position) autoboxes the int, so it tests whether that position value is in the
		// list.
		if (selectednums.contains(position)) {
			tv.setTextColor(context.getResources().getColorStateList(
					R.color.text));
			// The position recorded in firstLongLocation gets a different background from the
			// other selected cells.
			if (LightOliveFileManager.firstLongLocation == position) {
				iv.setBackgroundResource(R.drawable.longchecked_gv);
			} else {
				iv.setBackgroundResource(R.drawable.checked_gv);
			}
		} else {
			tv.setTextColor(context.getResources().getColorStateList(
					R.color.text_grey));
			iv.setBackgroundResource(0);
		}
		tv.setText(fileList[position].getName());
		if(file.isDirectory())
			iv.setImageResource(R.drawable.folder);
		else if (fileName.lastIndexOf(".") > -1){
			
			String fileSuffix = fileName.substring(fileName
					.lastIndexOf("."));
			fileSuffix = fileSuffix.toLowerCase();
			// The icon groups are consecutive index ranges of allType: index 2 gives the compress
			// icon, 15 or 16 the ppt icon, and a suffix not in the list (-1) the generic file
			// icon.
			int i = LightOliveFileManager.allType.indexOf(fileSuffix);
			if(i<0)	
				iv.setImageResource(R.drawable.file);
			else if(i<4)			//压缩包
				iv.setImageResource(R.drawable.compress);
			else if(i<14)			//文本文档
				iv.setImageResource(R.drawable.text);
			else if(i<15)			//PDF文档
				iv.setImageResource(R.drawable.pdf);
			else if(i<17)			//PPT
				iv.setImageResource(R.drawable.ppt);
			else if(i<19)			//EXCEL
				iv.setImageResource(R.drawable.excel);
			else if(i<21)			//WORD文档
				iv.setImageResource(R.drawable.doc);
			else if(i<22)			//CHM
				iv.setImageResource(R.drawable.chm);
			else if(i<23)			//MHT
				iv.setImageResource(R.drawable.mht);
			else if(i<24)			//ODT
				iv.setImageResource(R.drawable.odt);
			else if(i<36)			//AUDIO
				iv.setImageResource(R.drawable.media);
			else if(i<47)			//VEDIO
				iv.setImageResource(R.drawable.vedio);
			else if(i<48)
				iv.setImageResource(R.drawable.ic_launcher);
			else if(i<57)			//apk
				iv.setImageResource(R.drawable.application);
			else if(i<64)			//IMAGE
			{
				// A thumbnailtag of 0 shows the generic image icon without decoding the file.
				if(LightOliveFileManager.thumbnailtag == 0)
					iv.setImageResource(R.drawable.img);
				else {
					Bitmap bitmap;
					if(ThumbnailCache.getCache(file.getPath()) != null)
					{
						bitmap = ThumbnailCache.getCache(file.getPath());
					}
					else
					{
						// On a cache miss the file is decoded, and the result, possibly null, is
						// passed to putCache.
						bitmap =  fitSizePic(new File(file.getPath()));
						ThumbnailCache.putCache(file.getPath(), bitmap);
					}
					// A null bitmap, as from a file that cannot be decoded, falls back to the img
					// icon.
					if(bitmap!=null)
						iv.setImageBitmap(bitmap);
					else
						iv.setImageResource(R.drawable.img);
				}
			}
			else
				iv.setImageResource(R.drawable.file);
		}
		else
			iv.setImageResource(R.drawable.file);
		
		return view;
	}

	/**
	 * Picks the decode sample size from the file's byte length alone, without reading the image
	 * dimensions, so larger files are decoded more coarsely. For example, a 100,000-byte file
	 * falls between 51200 and 307200, gets inSampleSize 4, and decodes to about a quarter of the
	 * width and height.
	 */
	private Bitmap fitSizePic(File f) {

		BitmapFactory.Options opts = new BitmapFactory.Options();
		if (f.length() < 20480) { // 0-20k
			opts.inSampleSize = 1;
		} else if (f.length() < 51200) { // 20-50k
			opts.inSampleSize = 2;
		} else if (f.length() < 307200) { // 50-300k
			opts.inSampleSize = 4;
		} else if (f.length() < 819200) { // 300-800k
			opts.inSampleSize = 6;
		} else if (f.length() < 1048576) { // 800-1024k
			opts.inSampleSize = 8;
		} else {
			opts.inSampleSize = 10;
		}
		return BitmapFactory.decodeFile(f.getPath(), opts);
	}

}
