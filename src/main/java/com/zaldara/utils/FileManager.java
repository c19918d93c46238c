/*
 * Builds the image cache directory path under external storage. The directory itself is not
 * created here.
 */
package com.zaldara.utils;

import android.os.Environment;

import java.io.File;

/**
 * 图片缓存文件的保存位置
 */
public class FileManager {

	/**
	 * 图片缓存目录，在外部存储的 zaldara 目录下，以分隔符结尾
	 */
	public static String getSaveFilePath() {
		// The trailing separator lets callers append a file name directly, e.g. path + "a.png".
		return Environment.getExternalStorageDirectory().getAbsolutePath()
				+ File.separator + "zaldara" + File.separator + "imgcache"
				+ File.separator;
	}
}
