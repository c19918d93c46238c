/*
 * An album kept in public fields: its name, its image list, and a count that starts at 0.
 */
package com.zaldara.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 相册
 */
public class ImageBucket implements Serializable {

	private static final long serialVersionUID = 1L;

	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
