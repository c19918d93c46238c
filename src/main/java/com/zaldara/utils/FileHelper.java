/*
 * Creates directories and deletes them recursively on the local file system, reporting success as
 * a boolean rather than throwing.
 */
package com.zaldara.utils;

import java.io.File;

/**
 * 目录的创建与删除
 */
public class FileHelper {

	/**
	 * 创建目录（含上级目录），已存在或创建成功返回 true
	 */
	public static boolean createDirectory(String path) {
		File dir = new File(path);
		if (dir.exists()) {
			// A plain file already at the path yields false, since it cannot serve as the
			// directory.
			return dir.isDirectory();
		}
		return dir.mkdirs();
	}

	/**
	 * 删除目录及其中的全部文件（也可删除单个文件）
	 */
	public static boolean deleteDirectory(String path) {
		return deleteFile(new File(path));
	}

	private static boolean deleteFile(File file) {
		if (!file.exists()) {
			return false;
		}
		// Children are deleted first because File.delete fails on a non-empty directory. Their
		// individual results are ignored; the final delete decides the return value.
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files != null) {
				for (File f : files) {
					deleteFile(f);
				}
			}
		}
		return file.delete();
	}
}
