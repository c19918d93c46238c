/*
 * Shows a swipeable pager of full-size images, one page per path in Bimp.drr, each loaded
 * asynchronously through ImageLoader. initView builds one ImageView per path, and initData wraps
 * them in MyPageAdapter and jumps to the page given by the "ID" extra. The page listener keeps
 * count equal to the selected page. The delete button removes that index from the shared Bimp.drr
 * list and rebuilds every page. initData relies on pager, photo_relativeLayout and listViews
 * created in initView, so it must run after it.
 */
package com.zaldara.ui;

import android.content.Intent;
import android.graphics.Bitmap.Config;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zaldara.R;
import com.zaldara.utils.Bimp;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PhotoActivity extends ActivityBase {

	private ViewPager pager;

	/**
	 * Created in initData; the delete handler swaps its page list and refreshes it.
	 */
	private MyPageAdapter adapter;

	private ImageLoader imageLoader;

	private RelativeLayout photo_relativeLayout, mlayout;

	/**
	 * Copied from Bimp.max when the view is built.
	 */
	public int max = 0;

	private String threadid, type;

	private DisplayImageOptions options;

	/**
	 * Index of the page last reported by onPageSelected; the delete button removes this index from
	 * Bimp.drr.
	 */
	private int count;

	/**
	 * 所有的图片
	 */
	private ArrayList<View> listViews = null;

	/**
	 * Page i always shows Bimp.drr entry i because views are appended in call order; the image
	 * fills the page and loads asynchronously with the shared options.
	 */
	private void initListViews(String string, int position) {

		ImageView img = new ImageView(this);// 构造ImageView对象

		img.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));

		imageLoader.displayImage(string, img, options);
		listViews.add(img);// 添加view

	}

	@Override
	public void initView() {

		setContentView(R.layout.activity_photo);

		listViews = new ArrayList<View>();

		imageLoader = ImageLoader.getInstance();

		// Caches in memory, honours EXIF rotation, decodes as RGB_565 (2 bytes per pixel instead
		// of 4 for ARGB_8888) and clears the view before each load.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.considerExifParams(true).bitmapConfig(Config.RGB_565)
				.resetViewBeforeLoading(true).build();

		photo_relativeLayout = (RelativeLayout) this
				.findViewById(R.id.photo_relativeLayout);

		mlayout = (RelativeLayout) findViewById(R.id.mlayout);

		// ARGB colour with alpha 0x70, a semi-transparent black behind the toolbar.
		photo_relativeLayout.setBackgroundColor(0x70000000);
		max = Bimp.max;

		Button photo_bt_exit = (Button) findViewById(R.id.photo_bt_exit);

		photo_bt_exit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		Button photo_bt_del = (Button) findViewById(R.id.photo_bt_del);

		photo_bt_del.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// With zero or one path left there is nothing to show afterwards, so the screen
				// closes; otherwise the selected entry is removed and all pages are rebuilt.
				if (Bimp.drr.size() == 0) {

					finish();
				} else if (Bimp.drr.size() == 1) {

					Bimp.drr.remove(0);
					finish();
				} else {

					Bimp.drr.remove(count);

					// A new list is built rather than clearing the old one, because the adapter
					// keeps its reference to the old list until setListViews runs.
					listViews = new ArrayList<View>();
					for (int j = 0; j < Bimp.drr.size(); j++) {

						String string = "file://" + Bimp.drr.get(j);

						initListViews(string, j);
					}

					adapter.setListViews(listViews);
					// Since getItemPosition returns POSITION_NONE, this drops and re-creates every
					// page. Example: 3 photos with page 1 selected leaves 2, and the pager moves
					// to index 1.
					adapter.notifyDataSetChanged();
					pager.setCurrentItem(Bimp.drr.size() - 1);

				}
			}
		});

		Button photo_bt_enter = (Button) findViewById(R.id.photo_bt_enter);

		photo_bt_enter.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				finish();
			}
		});

		pager = (ViewPager) findViewById(R.id.viewpager);
		pager.setOnPageChangeListener(pageChangeListener);

		for (int i = 0; i < Bimp.drr.size(); i++) {
			String string = "file://" + Bimp.drr.get(i);
			initListViews(string, i);
		}

	}

	public void initData() {

		Intent intent = getIntent();
		int ID = intent.getIntExtra("ID", 0);

		threadid = intent.getStringExtra("tid");

		type = intent.getStringExtra("type");

		// The "large" mode hides the toolbar overlay, and tapping the pager closes the screen.
		if (null != type && type.equals("large")) {
			photo_relativeLayout.setVisibility(View.GONE);

			pager.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {

					finish();
				}
			});
		}

		adapter = new MyPageAdapter(listViews);
		pager.setAdapter(adapter);

		adapter.notifyDataSetChanged();

		// Logs the URI ImageLoader is loading into the first page.
		String imageurl = ImageLoader.getInstance().getLoadingUriForView(
				(ImageView) listViews.get(0));

		System.out.println("imageulr" + imageurl);

		// The initial page comes from the "ID" extra, 0 when absent.
		pager.setCurrentItem(ID);

	}

	/**
	 * Each page object is the view itself: instantiateItem adds the view and returns it as the
	 * key, and isViewFromObject matches by identity.
	 */
	class MyPageAdapter extends PagerAdapter {
		private int size;
		private ArrayList<View> listViews;

		public MyPageAdapter(ArrayList<View> listViews) {// 构造方法，参数是我们的页卡，这样比较方便。
			this.listViews = listViews;
			size = listViews == null ? 0 : listViews.size();
		}

		public void setListViews(ArrayList<View> listViews) {// 自己写的一个方法用来设置数据。
			this.listViews = listViews;
		}

		/**
		 * Reads the current list size, so a list passed to setListViews changes the count at once.
		 */
		public int getCount() {// 返回数量
			return listViews.size();
		}

		public void destroyItem(View arg0, int arg1, Object arg2) {// 销毁View对象
			((ViewPager) arg0).removeView((View) arg2);
		}

		public Object instantiateItem(View arg0, int arg1) {// 返回一个对象，这个对象表明了PagerAdapter适配器选择哪个对象放在当前的ViewPager中

			((ViewPager) arg0).addView(listViews.get(arg1));
			return listViews.get(arg1);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public int getItemPosition(Object object) {
			// Marks every page as changed, forcing a full rebuild on each notifyDataSetChanged.
			return POSITION_NONE;
		}

		@Override
		public void finishUpdate(View arg0) {
		}
	}

	private OnPageChangeListener pageChangeListener = new OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			count = arg0;
		}
	};

	@Override
	public void onDestroy() {

		super.onDestroy();
	}
}
