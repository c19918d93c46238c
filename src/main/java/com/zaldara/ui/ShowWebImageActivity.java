/*
 * Builds one pager page per image URL from the intent, loads each image asynchronously with a
 * spinner until the load ends, and keeps an "n/total" indicator in step with the pager. The
 * GestureImageView array is given to the pager along with the page views. When both userId and
 * resultId are set, the pager's swipe-past-the-end callback opens the product's image-and-text
 * page and closes this one.
 */
package com.zaldara.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.adapter.MyPagerAdapter;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.utils.Constant;
import com.zaldara.utils.SetOnTouchImageScroll;
import com.zaldara.view.BrowViewPager;
import com.zaldara.view.GestureImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.util.ArrayList;

/**
 * 网络图片浏览：image_urls 为一个地址或逗号连接的多个地址（nospilt=1 时不拆分），position 为打开时的页。
 * 带 userId、resultId（产品）时，在最后一张继续左滑进入该产品的图文详情。
 */
public class ShowWebImageActivity extends ActivityBase {
	private BrowViewPager web_image_viewpager;
	private TextView text_page;
	private ArrayList<View> views = new ArrayList<View>();
	private String userId, resultId;

	@Override
	public void initView() {
		setContentView(R.layout.web_image_activity);
		web_image_viewpager = (BrowViewPager) findViewById(R.id.web_image_viewpager);
		text_page = (TextView) findViewById(R.id.text_page);
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		String imageUrls = intent.getStringExtra("image_urls");
		int position = intent.getIntExtra("position", 0);
		userId = intent.getStringExtra("userId");
		resultId = intent.getStringExtra("resultId");
		final String[] urls;
		// nospilt=1 keeps the whole string as one URL, for an address that itself contains commas;
		// otherwise "a.jpg,b.jpg" yields two pages.
		if (intent.getIntExtra("nospilt", 0) == 1) {
			urls = new String[] { imageUrls };
		} else {
			urls = imageUrls.split(",");
		}

		// Images are cached in memory and on disk and decoded as RGB_565, which takes half the
		// memory per pixel of ARGB_8888.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		GestureImageView[] images = new GestureImageView[urls.length];
		for (int i = 0; i < urls.length; i++) {
			View view = View.inflate(this, R.layout.web_image_item, null);
			images[i] = (GestureImageView) view.findViewById(R.id.image);
			// Captured in each iteration, so each listener hides the spinner of its own page.
			final View loading = view.findViewById(R.id.loading);
			ImageLoader.getInstance().displayImage(urls[i], images[i], options, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					loading.setVisibility(View.GONE);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					// The spinner is hidden on failure too, leaving an empty page instead of an
					// endless spinner.
					loading.setVisibility(View.GONE);
				}
			});
			views.add(view);
		}
		web_image_viewpager.setGestureImages(images);
		web_image_viewpager.setView(views);
		// TextUtils.isEmpty treats null and "" alike, so both ids must be non-empty for the
		// swipe-through to be enabled.
		if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(resultId)) {
			web_image_viewpager.setSuccess(new OnSuccessListener() {
				@Override
				public void onSuccess(Object result, long id, String msg) {
					// Other callback ids from the pager are ignored.
					if (id == SetOnTouchImageScroll.GOIMAGEANDTEXT) {
						Intent in = new Intent(ShowWebImageActivity.this, ProInfoWebactivity.class);
						in.putExtra("turl", Constant.getProductInfoImageAndText(userId, resultId));
						in.putExtra("titlename", "图文详情");
						startActivity(in);
						finish();
					}
				}
			});
		}
		web_image_viewpager.setAdapter(new MyPagerAdapter(views));
		web_image_viewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				text_page.setText((position + 1) + "/" + urls.length);
			}
		});
		// The indicator for the opening page is written directly, and reading getCurrentItem back
		// shows the page the pager actually settled on instead of the raw requested position.
		web_image_viewpager.setCurrentItem(position);
		text_page.setText((web_image_viewpager.getCurrentItem() + 1) + "/" + urls.length);
	}
}
