/*
 * Shows a paged banner of caller-supplied views in a ViewPager, loading each page's image from a
 * URL and marking the current page with a row of dots. setADAdapter builds the dots and the
 * adapter and reads the subclass's tap listener. setTimeMove starts a Timer whose task posts a
 * one-page advance onto the UI thread, and onPageSelected moves the highlighted dot. setADStop
 * stops automatic paging; cancel also releases page images and detaches the adapter.
 */
package com.zaldara.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zaldara.R;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.utils.Common;
import com.zaldara.utils.SetOnTouchImageScroll;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public abstract class ActivityADViewBase extends LinearLayout implements
		ViewPager.OnPageChangeListener {
	public abstract ArrayList<View> setInfo(ArrayList<String> titleTxtList);

	public abstract View getView();

	public abstract OnItemClick setOnItemClick();

	public Context mContext;
	private View view;
	private LayoutInflater mInflater;
	private ViewPager view_pager;
	private LinearLayout layout_point;
	private Timer timer;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private myThread myThread;
	private pagerRun run;
	int pageIndex;
	int pageCurrent;
	private ViewPagerAdapter adapter;
	private OnItemClick onClick;
	private OnSuccessListener success;

	public ActivityADViewBase(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public ActivityADViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	/**
	 * ADNum is the page count from the last setADAdapter call; list_dot holds one dot per page and
	 * currentImg is the highlighted one.
	 */
	private int ADNum;
	private ArrayList<ImageView> list_dot = new ArrayList<>();
	private ImageView currentImg;

	private void init() {
		mInflater = LayoutInflater.from(getContext());
		view = mInflater.inflate(R.layout.layout_ad_main, null);
		view_pager = (ViewPager) view.findViewById(R.id.view_pager);
		int heightScreen = Common.HEIGHT / 3;
		view_pager.getLayoutParams().height = heightScreen;
		layout_point = (LinearLayout) view.findViewById(R.id.layout_point);
		view_pager.setOnPageChangeListener(this);
		addView(view);
	}

	private void initData() {
	}

	/**
	 * Set to true by ViewPagerAdapter's constructor; while true, page changes update the dots and
	 * taps report the page position unchanged.
	 */
	private boolean one = false;

	public void setADAdapter(ArrayList<View> list,ArrayList<String> imgList) {
		if (list != null) {

			ADNum = list.size();
			// A single page hides the dot row and builds no new dots.
			if (ADNum == 1) {
				layout_point.setVisibility(View.GONE);
			} else {
				list_dot = new ArrayList<ImageView>();
				layout_point.removeAllViews();
				for (int i = 0; i < ADNum; i++) {
					ImageView img = new ImageView(getContext());
					// The first dot starts highlighted, matching setCurrentItem(0) below.
					if (i == 0) {
						img.setImageResource(R.drawable.indexvf);
						img.setPadding(5, 0, 5, 0);
						currentImg = img;
					} else {
						img.setImageResource(R.drawable.indexvn);
						img.setPadding(5, 0, 5, 0);
					}
					list_dot.add(img);
					layout_point.addView(img);
				}
			}

			adapter = new ViewPagerAdapter(list,imgList);
			view_pager.setAdapter(adapter);
			view_pager.setCurrentItem(0);

			// The subclass listener is read once here, so a different listener takes effect only
			// on the next setADAdapter call.
			onClick = setOnItemClick();
		}
	}

	public void setTimeMove(long time) {
		// Starts only for a positive period when no timer is running, so setADStop must come first
		// to change the period; setTimeMove(3000) advances after 3 s and every 3 s after that.
		if (time > 0 && timer == null && myThread == null && run == null) {
			timer = new Timer();
			myThread = new myThread();
			run = new pagerRun();
			timer.schedule(myThread, time, time);
		}
	}

	class myThread extends TimerTask {

		@Override
		public void run() {
			// The timer runs on its own thread, so the page change is posted to the UI thread;
			// this needs the view's context to be an Activity, and any exception, including a
			// failed cast, is swallowed.
			try {
				((Activity) getContext()).runOnUiThread(run);
			} catch (Exception e) {
			}
		}

	}

	class pagerRun implements Runnable {

		@Override
		public void run() {
			pageIndex = view_pager.getCurrentItem();
			int item = pageIndex + 1;
			// The next index is compared with the number of page views currently attached to the
			// pager, not with the adapter count; when it is not below that number the page stays,
			// so paging never wraps.
			if (view_pager.getChildCount() > item)
				view_pager.setCurrentItem(item);
		}

	}

	public void setADStop() {
		if (timer != null)
			timer.cancel();
		timer = null;
		if (myThread != null)
			myThread.cancel();
		myThread = null;
		run = null;
	}

	public interface OnItemClick {
		void onItem(int index);
	}

	class ViewPagerAdapter extends PagerAdapter {

		private ArrayList<View> list;
		private ArrayList<String> img_url;
		private SetOnTouchImageScroll imgScroll;

		public ViewPagerAdapter(ArrayList<View> l, ArrayList<String> url) {

			// Building the adapter also sets the shared imageLoader and options that
			// instantiateItem uses; images are cached in memory and on disk, because the later
			// cacheOnDisc(true) wins, and are decoded as RGB_565.
			imageLoader = ImageLoader.getInstance();
			options = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisc(false)
					.considerExifParams(true)
					.cacheOnDisc(true)
					.resetViewBeforeLoading(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			list = new ArrayList<>();
			img_url = new ArrayList<>();
			imgScroll = new SetOnTouchImageScroll();
			// The success listener is captured now, so setGoImageAndText must be called before
			// setADAdapter to reach the last page.
			imgScroll.setSuccess(success);
			one = true;
			img_url.addAll(url);
			list.addAll(l);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {

			if (list != null && list.size() - 1 <= position) {
				View view = list.get(position);
				((ViewPager) container).removeView(view);
			}
		}

		@Override
		public Object instantiateItem(View container, final int position) {
			View view = list.get(position);
			ImageView img = (ImageView) view.findViewById(R.id.img);
			// A page view may still be attached from an earlier instantiation and a view cannot
			// have two parents, so it is detached first.
			if (view.getParent() != null)
				((ViewPager) view.getParent()).removeView(view);

			imageLoader.displayImage(img_url.get(position), img, options);// 图片地址、控件，定制样式

			((ViewPager) container).addView(view);
			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// one is set by this adapter's constructor, so while this adapter exists a tap
					// reports the page position as it is.
					if (onClick != null)
						if (one)
							onClick.onItem(position);
						else
							onClick.onItem(position - 1);
				}
			});
			// Only the last page gets the scroll handler that was given the success listener.
			if (position == list.size() - 1) {

				imgScroll.setOnTouchImageScroll(view);

			}
			return view;
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page is keyed by its own view, which is what instantiateItem returns.
			return arg0 == arg1;
		}

		/**
		 * Clears every page image, then drops the list; getCount then treats the null list as zero
		 * pages.
		 */
		public void cancel() {
			for (int i = 0; i < list.size(); i++) {
				ImageView img = ((ImageView) list.get(i).findViewById(
						R.id.img));
				img.setImageDrawable(null);
				img.setImageBitmap(null);
			}
			list.clear();
			list = null;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		if (one)
			setDotImage(arg0);
	}

	private void setDotImage(int where) {

		// Unhighlights the previous dot and highlights the dot at the selected index, which must
		// lie within list_dot.
		currentImg.setImageResource(R.drawable.indexvn);
		currentImg = list_dot.get(where);
		currentImg.setImageResource(R.drawable.indexvf);
	}

	public void setGoImageAndText(OnSuccessListener success) {
		this.success = success;
	}

	public void cancel() {
		if (timer != null)
			timer.cancel();
		timer = null;
		if (myThread != null)
			myThread.cancel();
		myThread = null;
		run = null;
		if (adapter != null) {
			adapter.cancel();
		}
		view_pager.setAdapter(null);
		adapter = null;
	}

}
