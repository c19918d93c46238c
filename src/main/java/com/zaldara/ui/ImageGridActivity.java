/*
 * Reuses the ActivityChoicePic picker with its own layout and fills the inherited paths list from
 * the image list passed in the intent.
 */
package com.zaldara.ui;

import com.zaldara.R;
import com.zaldara.entity.ImageItem;

import java.util.List;

/**
 * 相册中一个文件夹的图片，选法与 ActivityChoicePic 相同：选中的图片（连同已选的最多3张）加入
 * Bimp.drr 后进入照片录入界面
 */
public class ImageGridActivity extends ActivityChoicePic {

	/**
	 * The constructor runs before any lifecycle method, so these inherited fields are set before
	 * the parent uses them.
	 */
	public ImageGridActivity() {
		layout = R.layout.activity_image_grid;
		gridId = R.id.gridview;
		itemLayout = R.layout.item_image_grid;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void loadPaths() {
		setTitle("相册");
		// The extra must hold a List of ImageItem, since the cast is unchecked; each item's
		// imagePath is appended in list order.
		for (ImageItem item : (List<ImageItem>) getIntent().getSerializableExtra(PicActivity.EXTRA_IMAGE_LIST)) {
			paths.add(item.imagePath);
		}
	}
}
