package com.zaldara.utils;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布采购时已选图片，拍照、图片输入页和预览页共用。
 */
public class Bimp {
	/** 已选图片的本地路径 */
	public static List<String> drr = new ArrayList<String>();
	/** 已选图片的缩略图 */
	public static List<Bitmap> bmp = new ArrayList<Bitmap>();
	/** 已处理的图片数 */
	public static int max = 0;
}
