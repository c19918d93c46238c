/*
 * Drives the app's home screen: initView wires views, click handlers and the pull-to-refresh
 * container, then builds one OnSuccessListener that routes every network reply by its request id.
 * initData must run after initView, because it hands that listener to RequestManager and fills
 * citygrid, both assigned in initView. Replies fill the auto-cycling ViewFlow carousel, up to
 * three ad images, an ad grid, a company summary with a paged ViewPager, and a product list. A
 * SlidingLayer panel is opened by onPopupButtonClick and closed by the close button or Back, and
 * four tab labels move an underline image across quarter-width slots.
 */
package com.zaldara.ui;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldara.R;
import com.zaldara.adapter.HotCityAdapter;
import com.zaldara.adapter.ImageAdapter;
import com.zaldara.adapter.IndexGridAdapter;
import com.zaldara.adapter.IndexProAdapter;
import com.zaldara.adapter.MyViewPagerAdapter;
import com.zaldara.entity.CarouselEntity;
import com.zaldara.entity.ProductEntity;
import com.zaldara.httpmanage.RequestManager;
import com.zaldara.imagecache.ImageLoader;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.utils.Constant;
import com.zaldara.view.CircleFlowIndicator;
import com.zaldara.view.MygridView;
import com.zaldara.view.NewScrollView;
import com.zaldara.view.PageControlView;
import com.zaldara.view.PullToRefreshBase;
import com.zaldara.view.PullToRefreshScrollView;
import com.zaldara.view.ScrollLayout;
import com.zaldara.view.SlidingLayer;
import com.zaldara.view.ViewFlow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class IndexActivity extends ActivityBase implements View.OnClickListener,
		ScrollLayout.OnPageChangedListener, NewScrollView.MyOnScrollListener {
	private SlidingLayer mSlidingLayer;
	private Button buttonClose;
	private TextView changecity;
	private GridView citygrid;
	private ImageLoader imageLoader;
	private ViewFlow viewFlow;
	private CircleFlowIndicator indic;
	private ImageView img_bottom_line;
	private HotCityAdapter hotCityAdapter;
	private ImageAdapter imageAdapter;
	/** 动画图片偏移量 */
	private int offset = 0;
	/** 当前页卡编号 */
	private int index = 0;
	/** 动画图片宽度 */
	int bmpW;

	private CarouselEntity carouselEntity;
	private CarouselEntity carouselEntity1;
	private CarouselEntity carouselEntity2;
	private IndexGridAdapter indexGridAdapter;
	private IndexProAdapter indexProAdapter;
	private ProductEntity productEntity;
	private ProductEntity productEntity1;
	private ImageView img1;
	private ImageView img2;
	private ImageView img3;
	private ImageView comlog;
	private TextView comnum;
	private TextView comname;
	private TextView mainprotext;
	private TextView text_one;
	private TextView text_two;
	private TextView text_three;
	private TextView text_four;
	private LinearLayout indexttitle1;
	private LinearLayout indexttitle2;
	/**
	 * Written with 0 or 1 by the first two tab labels only; the third and fourth leave the
	 * previous value.
	 */
	private int temp = 0;
	private Animation animation;
	private TextView procustom;
	/**
	 * City names for the city picker; the list repeats one entry, so hotcitys keeps that
	 * duplicate.
	 */
	private String hotcyties[] = { "北京", "上海", "天津", "重庆", "广州", "深圳", "佛山",
			"东莞", "中山", "汕头", "衡阳", "长沙", "益阳", "常德", "石家庄", "廊坊", "廊坊",
			"沧州", "保定", "苏州", "淮安", "南京", "无锡", "杭州", "温州", "宁波", "金华", "郑州",
			"太原", "沈阳", "大连", "成都", "昆明", "合肥", "西安", "南宁", "哈尔滨" };

	private List<String> hotcitys;
	private PullToRefreshScrollView mPullScrollView;
	private NewScrollView mScrollView;
	private View myview;
	private ViewPager myviewpager;
	private ImageButton index_camer_button;
	private LinearLayout index_top_layout;
	// 每页显示的应用个数,此数据不能小于1
	private static final float APP_PAGE_SIZE = 3;
	// 总页数，根据总数据数量计算出来
	private int PageCount;
	private MygridView indexlist;
	private LinearLayout customlayout;
	private LinearLayout topclick;
	private ArrayList<GridView> array;
	private MyViewPagerAdapter adapter;
	private PageControlView pageControlView;
	/**
	 * Updated on every ViewPager page change.
	 */
	private int pagenum;
	private OnSuccessListener onSuccessListener;
	private Handler handler = new Handler();
	private MygridView indexgrid;
	private int heightOffset;

	/**
	 * Shows a flat item number built from the current page and the tapped position, e.g. page
	 * index 2 and position 1 give 3 * 2 + 1 = 7; the duration value 1 is Toast.LENGTH_LONG.
	 */
	public AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			Toast.makeText(IndexActivity.this.getApplicationContext(),
					((int) APP_PAGE_SIZE * index + arg2) + "", 1).show();
		}
	};

	@Override
	public void initView() {
		setContentView(R.layout.index);
		index_top_layout = (LinearLayout) findViewById(R.id.index_top_layout);
		buttonClose = (Button) findViewById(R.id.buttonClose);
		changecity = (TextView) findViewById(R.id.changecity);
		citygrid = (GridView) findViewById(R.id.citygrid);
		mScrollView = new NewScrollView(this);
		// Inflated with no parent; it is attached later to the pull-to-refresh view's inner scroll
		// view, so every lookup on myview works before it is on screen.
		myview = LayoutInflater.from(this).inflate(R.layout.viewflow, null);
		mPullScrollView = (PullToRefreshScrollView) findViewById(R.id.main_pull_refresh_view);
		index_camer_button = (ImageButton) findViewById(R.id.index_camer_button);
		customlayout = (LinearLayout) findViewById(R.id.customlayout);
		mSlidingLayer = (SlidingLayer) findViewById(R.id.slidingLayer1);
		topclick = (LinearLayout) findViewById(R.id.topclick);
		img_bottom_line = (ImageView) myview.findViewById(R.id.img_bottom_line);
		myviewpager = (ViewPager) myview.findViewById(R.id.myviewpager);
		pageControlView = (PageControlView) myview
				.findViewById(R.id.indicator);
		indexlist = (MygridView) myview.findViewById(R.id.indexlist);
		text_one = (TextView) myview.findViewById(R.id.text_one);
		text_two = (TextView) myview.findViewById(R.id.text_two);
		text_three = (TextView) myview.findViewById(R.id.text_three);
		text_four = (TextView) myview.findViewById(R.id.text_four);
		indexttitle1 = (LinearLayout) myview.findViewById(R.id.indexttitle1);
		indexttitle2 = (LinearLayout) myview.findViewById(R.id.indexttitle2);
		procustom = (TextView) myview.findViewById(R.id.procustom);
		img1 = (ImageView) myview.findViewById(R.id.img1);
		img2 = (ImageView) myview.findViewById(R.id.img2);
		img3 = (ImageView) myview.findViewById(R.id.img3);
		comlog = (ImageView) myview.findViewById(R.id.comlog);
		comnum = (TextView) myview.findViewById(R.id.comnum);
		comname = (TextView) myview.findViewById(R.id.comname);
		mainprotext = (TextView) myview.findViewById(R.id.mainprotext);

		index_camer_button.setOnClickListener(this);
		buttonClose.setOnClickListener(this);
		changecity.setOnClickListener(this);
		customlayout.setOnClickListener(this);
		procustom.setOnClickListener(this);
		mScrollView.setOnScrollListener(this);
		// Each label gets its own listener instance carrying its tab number, 0 to 3, which picks
		// the highlight colour and the underline slot.
		text_one.setOnClickListener(new MyOnClick(0));
		text_two.setOnClickListener(new MyOnClick(1));
		text_three.setOnClickListener(new MyOnClick(2));
		text_four.setOnClickListener(new MyOnClick(3));
		indexgrid = (MygridView) myview.findViewById(R.id.indexgrid);
		viewFlow = (ViewFlow) myview.findViewById(R.id.viewflow);
		indic = new CircleFlowIndicator(this);
		((LinearLayout) myview.findViewById(R.id.viewflowindic)).addView(indic);
		// Keeps the dot indicator in step with the pager: PageCount comes from the last 9089
		// reply, and the selected page becomes the highlighted dot.
		myviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				Toast.makeText(IndexActivity.this, arg0 + "", 1).show();
				pagenum = arg0;
				pageControlView.setIndication(PageCount, arg0);

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		// Pull-up loading is enabled, but both refresh callbacks are empty, so pulling only shows
		// the refresh UI.
		mPullScrollView.setPullLoadEnabled(true);
		mPullScrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<NewScrollView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<NewScrollView> refreshView) {
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<NewScrollView> refreshView) {

					}
				});

		// Replaces the NewScrollView built above; the inflated content is added to the
		// pull-to-refresh view's own scroll view.
		mScrollView = mPullScrollView.getRefreshableView();

		mScrollView.addView(myview);
		// Posted to run after the first layout pass, so initState reads a measured height rather
		// than zero.
		index_top_layout.post(new Runnable() {
			@Override
			public void run() {
				// 在此能获得视图的高度值
				initState();
			}
		});
		View parentLay = findViewById(R.id.parent_layout);
		parentLay.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						System.out.println(mScrollView.getScrollY());

					}
				});
		citygrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

			}
		});
		// Needs mPullScrollView, which is assigned earlier in this method.
		setLastUpdateTime();
		// Has to run after img_bottom_line is found, since initanim reads its layout params.
		initanim();
		// Single callback for all home-screen requests, switched on mRequestId; a reply whose
		// message equals the exact failure text is dropped with no UI change.
		onSuccessListener = new OnSuccessListener() {
			public void onSuccess(Object obj, long mRequestId, String mail) {
				if (mail != null && mail.equals("获取失败")) {
				} else {
					// Main carousel: the ViewFlow gets a side buffer equal to the ad count, a 4500
					// ms auto-advance, and a start position 1000 times the count (4 ads start at
					// 4000) before the adapter is attached.
					if (mRequestId == 9087L) {
						if (obj != null) {
							carouselEntity = (CarouselEntity) obj;
							if (carouselEntity.getCode().equals("200")) {
								viewFlow.setmSideBuffer(carouselEntity
										.getAdData().size());
								viewFlow.setFlowIndicator(indic);
								viewFlow.setTimeSpan(4500);
								viewFlow.setSelection(carouselEntity
										.getAdData().size() * 1000);
								viewFlow.startAutoFlowTimer();
								imageAdapter = new ImageAdapter(
										IndexActivity.this, carouselEntity);
								viewFlow.setAdapter(imageAdapter);
							}
						}
					} else if (mRequestId == 9088L) {
						if (obj != null) {
							carouselEntity1 = (CarouselEntity) obj;
							if (carouselEntity1.getCode().equals("200")) {
								// Fills img1 to img3 in order, one per ad; any other count,
								// including zero or more than three, leaves all three images
								// untouched.
								if ((carouselEntity1.getAdData() != null)
										&& (carouselEntity1.getAdData().size() == 1)) {
									imageLoader.DisplayImage(carouselEntity1
											.getAdData().get(0).getImgUrl(),
											img1, false, null);
								} else if ((carouselEntity1.getAdData() != null)
										&& (carouselEntity1.getAdData().size() == 2)) {
									imageLoader.DisplayImage(carouselEntity1
											.getAdData().get(0).getImgUrl(),
											img1, false, null);
									imageLoader.DisplayImage(carouselEntity1
											.getAdData().get(1).getImgUrl(),
											img2, false, null);
								} else if ((carouselEntity1.getAdData() != null)
										&& (carouselEntity1.getAdData().size() == 3)) {
									imageLoader.DisplayImage(carouselEntity1
											.getAdData().get(0).getImgUrl(),
											img1, false, null);
									imageLoader.DisplayImage(carouselEntity1
											.getAdData().get(1).getImgUrl(),
											img2, false, null);
									imageLoader.DisplayImage(carouselEntity1
											.getAdData().get(2).getImgUrl(),
											img3, false, null);
								}
							}
						}
					} else if (mRequestId == 9090L) {
						if (obj != null) {
							carouselEntity2 = (CarouselEntity) obj;
							if (carouselEntity2.getCode().equals("200")) {
								// The adapter is created on the first reply and only refreshed
								// after that, so the grid keeps one adapter instance.
								if (indexGridAdapter != null) {
									indexGridAdapter
											.setCarouselEntity(carouselEntity2);
									indexGridAdapter.notifyDataSetChanged();
								} else {
									indexGridAdapter = new IndexGridAdapter(
											IndexActivity.this, carouselEntity2);
									indexgrid.setAdapter(indexGridAdapter);

								}

							}
						}
					} else if (mRequestId == 9089L) {

						if (obj != null) {
							productEntity = (ProductEntity) obj;
							// Requires a non-empty result number and at least one result; the
							// first result supplies the logo, company name and text, and the total
							// count fills comnum.
							if (productEntity.getSearchResultfoNum() != null
									&& !productEntity.getSearchResultfoNum()
											.equals("")
									&& productEntity.getSearchResultInfo()
											.size() > 0) {
								imageLoader
										.DisplayImage(
												productEntity
														.getSearchResultInfo()
														.get(0)
														.getSearchResultfoImageSmall(),
												comlog, false, null);
								comnum.setText(productEntity
										.getSearchResultfoAllNum());
								comname.setText(productEntity
										.getSearchResultInfo().get(0)
										.getSearchResultfoCompany());
								mainprotext.setText(productEntity
										.getSearchResultInfo().get(0)
										.getSearchResultfoTp());
								PageCount = (int) Math.ceil(productEntity
										.getSearchResultInfo().size()
										/ (float) APP_PAGE_SIZE);

								pageControlView
										.setIndication(PageCount, 0);
								// A new list goes to the pager adapter on every reply, either
								// through the constructor on the first reply or through setArry
								// and a refresh later.
								array = new ArrayList<GridView>();
								if (adapter == null) {
									adapter = new MyViewPagerAdapter(IndexActivity.this,array);
									myviewpager.setAdapter(adapter);
								}else{
									adapter.setArry(array);
									adapter.notifyDataSetChanged();

								}
							}
						}
						
					}else if (mRequestId == 9091L) {
						// Unlike the other branches, this one casts obj and checks no null or
						// response code before building or refreshing the list adapter.
						productEntity1 = (ProductEntity) obj;
							if (indexProAdapter == null) {
								indexProAdapter = new IndexProAdapter(
										IndexActivity.this, productEntity1);
								indexlist.setAdapter(indexProAdapter);
							} else {
								indexProAdapter
										.setproductEntity(productEntity1);
								indexProAdapter.notifyDataSetChanged();
							}
						}
					
				}
			}
		};
	}

	private void setLastUpdateTime() {
		String text = formatDateTime(System.currentTimeMillis());
		mPullScrollView.setLastUpdatedLabel(text);
	}

	/**
	 * A time of 0 gives an empty label; any other value is formatted as month-day hour:minute.
	 */
	private String formatDateTime(long time) {
		if (0 == time) {
			return "";
		}

		return mDateFormat.format(new Date(time));
	}

	/**
	 * A field initializer, so the formatter exists before initView calls setLastUpdateTime.
	 */
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");

	@Override
	public void initData() {
		// Entities are created here and passed to RequestManager with their request ids, so the
		// ids in onSuccessListener's branches match these calls.
		imageLoader = new ImageLoader(this);
		carouselEntity = new CarouselEntity();
		carouselEntity1 = new CarouselEntity();
		carouselEntity2 = new CarouselEntity();
		productEntity = new ProductEntity();
		productEntity1 = new ProductEntity();
		// All three ad requests share the same last two arguments and differ in the second
		// Constant.getAd argument and the request id.
		RequestManager.getInstance().httpGetCache(
				null,
				Constant.getAd("1", "1",
						"022"), carouselEntity, 9087L,
				false, onSuccessListener);

		RequestManager.getInstance().httpGetCache(
				null,
				Constant.getAd("1", "2",
						"022"), carouselEntity1, 9088L,
				false, onSuccessListener);

		RequestManager.getInstance().httpGetCache(
				null,
				Constant.getAd("1", "3",
						"022"), carouselEntity1, 9090L,
				false, onSuccessListener);

		Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
		resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// hotCityAdapter is never assigned in this class, so the grid receives null as its adapter
		// here.
		hotcitys = Arrays.asList(hotcyties);
		citygrid.setAdapter(hotCityAdapter);
	}

	@Override
	public void onClick(View view) {
		// The same dispatcher serves every view registered with setOnClickListener(this); the tab
		// labels use MyOnClick instead.
		switch (view.getId()) {
		case R.id.customlayout:
			openActivity(CustomActivity.class);
			break;
		case R.id.index_camer_button:
			startActivity(new Intent().setClass(IndexActivity.this,
					CaptureActivity.class));
			break;
		case R.id.changecity:
			openActivity(CityListActivity.class);
			break;
		case R.id.buttonClose:
			// Closes the panel only when it is open, so pressing close on a closed panel does
			// nothing.
			if (mSlidingLayer.isOpened())
				mSlidingLayer.closeLayer(true);
			break;
		case R.id.procustom:
			startActivity(new Intent().setClass(IndexActivity.this,
					CategoryActivity.class));
			break;
		default:
			break;
		}

	}

	/**
	 * x,y第一个为X,第二个为y
	 * 
	 * @param v
	 * @return
	 */
	public int[] getLocation(View v) {
		// Both calls write into the same array, so the returned x and y are the screen coordinates
		// from the later call.
		int[] loc = new int[2];
		v.getLocationInWindow(loc);
		v.getLocationOnScreen(loc);
		return loc;
	}

	@Override
	public void onScroll(int l, int t, int oldl, int oldt) {

	}

	@Override
	public void onChange(int cnt, int index) {
		// Stores the ScrollLayout page so the item listener can offset positions by APP_PAGE_SIZE
		// per page.
		Toast.makeText(getBaseContext(), "cnt=" + cnt + "index=" + index,
				Toast.LENGTH_LONG).show();
		this.index = index;
	}

	public void initanim() {
		// Example: a 150-pixel layout width on a 1080-pixel screen gives bmpW 100 and offset (270
		// - 100) / 2 = 85, centring the line in the first 270-pixel slot.
		bmpW = img_bottom_line.getLayoutParams().width - 50;
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		offset = (dm.widthPixels / 4 - bmpW) / 2;
		Matrix matrix = new Matrix();
		matrix.setTranslate(offset, 0);
		img_bottom_line.setImageMatrix(matrix);
	}

	/** 头标点击监听 */
	class MyOnClick implements View.OnClickListener {
		int index = 0;

		MyOnClick(int i) {
			index = i;
		}

		public void onClick(View v) {
			switch (index) {
			case 0:
				temp = 0;
				text_one.setTextColor(0xFFFF0C00);
				text_two.setTextColor(0xFF999999);
				text_three.setTextColor(0xFF999999);
				text_four.setTextColor(0xFF999999);

				break;
			case 1:
				temp = 1;
				text_one.setTextColor(0xFF999999);
				text_two.setTextColor(0xFFFF0C00);
				text_three.setTextColor(0xFF999999);
				text_four.setTextColor(0xFF999999);
				break;
			case 2:
				text_one.setTextColor(0xFF999999);
				text_two.setTextColor(0xFF999999);
				text_three.setTextColor(0xFFFF0C00);
				text_four.setTextColor(0xFF999999);
				break;
			case 3:
				text_one.setTextColor(0xFF999999);
				text_two.setTextColor(0xFF999999);
				text_three.setTextColor(0xFF999999);
				text_four.setTextColor(0xFFFF0C00);
				break;
			default:
				break;
			}

			// One slot step is offset on both sides plus the line width, which equals a quarter of
			// the screen; with the numbers above a = 270, so tab 2 is placed at 540.
			int a = offset * 2 + bmpW;
			// The start and end x are the same, so the line sits at a * index for the 300 ms, and
			// fillAfter keeps it there afterwards.
			animation = new TranslateAnimation(a * index, a * index, 0, 0);
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setFillEnabled(true);
			animation.setDuration(300);
			img_bottom_line.startAnimation(animation);
		}
	};

	/**
	 * 弹出框按钮
	 * 
	 * @param view
	 */
	public void onPopupButtonClick(View view) {
		if (!mSlidingLayer.isOpened()) {
			mSlidingLayer.openLayer(true);
		} else {
			mSlidingLayer.closeLayer(true);
		}
	}

	private void initState() {
		int height = index_top_layout.getHeight();
		// Changes the panel's existing RelativeLayout params in place: a top margin equal to the
		// measured header height keeps the full-size panel below the header.
		RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) mSlidingLayer.getLayoutParams();
		rlp.setMargins(0, height, 0, 0);
		mSlidingLayer.setStickTo(-4);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rlp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		rlp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Stays true when Back closes an open panel, which consumes the key; otherwise the break
		// is skipped and control falls into default.
		boolean flag = true;
		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK: // 返回键

			if (mSlidingLayer.isOpened()) {
				mSlidingLayer.closeLayer(true);
				break;
			}
		default:
			// Every other key, and Back with the panel closed, goes to the base class, whose
			// result is returned.
			flag = super.onKeyDown(keyCode, event);
			break;
		}
		return flag;
	}
}
