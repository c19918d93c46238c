/*
 * A file cache that maps a URL to a file path inside a directory chosen by the subclass. It
 * creates that directory on construction and deletes it on clear().
 */
package com.zaldara.imagecache;

import android.content.Context;
import android.util.Log;

import com.zaldara.utils.FileHelper;

import java.io.File;

public abstract  class AbstractFileCache {
	
	private String dirString;
	
	public AbstractFileCache(Context context) {
		// This is called from the superclass constructor before subclass fields exist, so
		// getCacheDir must not depend on subclass instance state.
		dirString = getCacheDir();
		Log.e("", "FileHelper.createDirectory:" 
	+ dirString + ", ret = " + FileHelper.createDirectory(dirString));
		
	}
	
	abstract public String getCacheDir(); 

	abstract public String getSavePath(String url);
	
	
	public File getFile(String url){
		File f =new File(getSavePath(url));
		return f;
	}
	
	public void clear(){
		FileHelper.deleteDirectory(dirString);
	}
	
	

}
