/*
 * Static path-to-bitmap map with synchronized put, get and clear. The field starts null and the
 * adapter's constructor assigns a fresh map, so calls made while it is still null throw
 * NullPointerException.
 */
package com.lanrobex.lightfm;

import android.graphics.Bitmap;

import java.util.HashMap;

public class ThumbnailCache {
 
    public static HashMap<String,Bitmap> thumbnailCache;
   
    /*添加到缓存*/  
    public static synchronized void putCache( String key, Bitmap bitmap )
    {       
        thumbnailCache.put( key, bitmap );  
    }
   
    /*缓存查找*/  
    public static  synchronized Bitmap getCache( String key )
    {
        return thumbnailCache.get(key);
    }
   
    /*缓存清除*/
    public static synchronized void clearAll()
    {
    	thumbnailCache.clear();
    }  
    
}
