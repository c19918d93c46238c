/*
 * Describes one photo folder for display: the path of its first image, the folder's name and how
 * many images it holds. It is a plain mutable bean, and nothing here keeps imageCounts in step
 * with any actual image list.
 */
package com.zaldara.entity;

import java.io.Serializable;

/**
 * 相册文件夹
 */
public class ImageBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String topImagePath;  // 第一张图片
	private String folderName;
	private int imageCounts;

	public String getTopImagePath() {
		return topImagePath;
	}

	public void setTopImagePath(String topImagePath) {
		this.topImagePath = topImagePath;
	}

	public String getFolderName() {
		return folderName;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public int getImageCounts() {
		return imageCounts;
	}

	public void setImageCounts(int imageCounts) {
		this.imageCounts = imageCounts;
	}

}
