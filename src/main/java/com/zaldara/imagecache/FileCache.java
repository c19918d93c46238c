/*
 * Names each cached file by the hash of its URL, inside the directory given by FileManager.
 */
package com.zaldara.imagecache;

import android.content.Context;

import com.zaldara.utils.FileManager;

public class FileCache extends AbstractFileCache {


	public FileCache(Context context){
         super(context);
	}
	
	@Override
	public String getSavePath(String url){
		
		// For example, "abc" hashes to 96354, giving cacheDir + "96354". URLs with equal hashes
		// map to the same file.
		String filename=String.valueOf(url.hashCode());
        return getCacheDir()+filename;
	}


	@Override
	public String getCacheDir() {
		return FileManager.getSaveFilePath();
	}
	


}
