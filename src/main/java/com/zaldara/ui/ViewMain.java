/*
 * A home-screen fragment that stacks ad carousels, featured image slots, a company count, two
 * keyword pagers and a paged supply list inside one pull-to-refresh scroll view. It runs either in
 * an all-industries mode (INITALL) or in a mode tied to one second-level category and its keyword
 * list. Most requests hand their replies to the shared onSuccessListener, which routes them by
 * request id (9087 to 9091). initView builds that listener before initData fires the first
 * requests. Pager rebuilds go through the Handler's message codes. Shared fields such as pageList,
 * isnew, ispull, custom, seconditemsEntity, keywords and lat/lon decide what each list request
 * asks for and whether its reply replaces or extends the list.
 */
package com.zaldara.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaldara.MyApplication;
import com.zaldara.R;
import com.zaldara.adapter.CustomCateAdapter;
import com.zaldara.adapter.GoodCompnaydapter;
import com.zaldara.adapter.HotCityAdapter;
import com.zaldara.adapter.ImageAdapter;
import com.zaldara.adapter.IndexGridAdapter;
import com.zaldara.adapter.IndexProAdapter;
import com.zaldara.adapter.IndustryAdapter;
import com.zaldara.adapter.MyViewPagerAdapter;
import com.zaldara.entity.BindEntity;
import com.zaldara.entity.CarouselEntity;
import com.zaldara.entity.HotCityEntity;
import com.zaldara.entity.HotKeywordEntity;
import com.zaldara.entity.IndustryCustomEntity;
import com.zaldara.entity.IndustryHotKeywordEntity;
import com.zaldara.entity.IndustryKeyWordEntity;
import com.zaldara.entity.ProductEntity;
import com.zaldara.entity.SearchTypeInfoEntity;
import com.zaldara.entity.SpecialEntity;
import com.zaldara.httpmanage.RequestManager;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.ui.search.ActivitySearchMain;
import com.zaldara.ui.search.ActivitySearchStoreList;
import com.zaldara.ui.search.info.ActivityProductInfo;
import com.zaldara.utils.AssetsUtil;
import com.zaldara.utils.Common;
import com.zaldara.utils.CommonUtil;
import com.zaldara.utils.Constant;
import com.zaldara.utils.MyDialog;
import com.zaldara.utils.Page;
import com.zaldara.utils.SharedPreferencesManager;
import com.zaldara.utils.StatisticsUtils;
import com.zaldara.utils.UserAction;
import com.zaldara.utils.UtilTools;
import com.zaldara.view.CircleFlowIndicator;
import com.zaldara.view.MygridView;
import com.zaldara.view.NewScrollView;
import com.zaldara.view.PageControlView;
import com.zaldara.view.PullToRefreshBase;
import com.zaldara.view.PullToRefreshScrollView;
import com.zaldara.view.ScrollLayout;
import com.zaldara.view.SlidingLayer;
import com.zaldara.view.ViewFlow;
import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.util.TextUtils;

/**
 * Serves as the click listener for most of its views. It receives page changes from a ScrollLayout
 * through onChange, and scroll offsets from NewScrollView through onScroll, which toggles the
 * pinned tab row.
 */
public class ViewMain extends Fragment implements View.OnClickListener,
		ScrollLayout.OnPageChangedListener, NewScrollView.MyOnScrollListener {

	/**
	 * Static so the static onKeyDown can reach it. Each onCreateView overwrites it with the newest
	 * instance's layer, so back-key handling acts on that layer.
	 */
	private static SlidingLayer mSlidingLayer;

	private View view;
	private PullToRefreshScrollView mPullScrollView;
	private NewScrollView mScrollView;
	private ViewFlow viewFlow;
	private PageControlView pageControlView, cusindicator;
	private MyDialog dialog;
	private FrameLayout newlayout, laclayout, flayout;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private ImageView img1, img2, img3, img4, img5, img6, img7, img8, img9,
			img10, img11, img12, img13, free_call;
	private ImageView indexsearch, img_bottom_line, img_bottom_line1,
			img_bottom_line2, img_bottom_line3;
	/**
	 * Message codes for handler. Each delivery rebuilds its part of the screen from the fields
	 * current at that moment, so sending a code twice simply rebuilds twice.
	 */
	public static final int UPDATESCROLLVIEW = 1;
	public static final int UPDATEHGRIDVIEW = 2; // 修改热点内容
	public static final int UPDATEINDEXLIST = 3; // 更新首页列表
	public static final int UPDATESECONDCATEGRID = 4;
	public static final int INITALL = 5;

	private MygridView indexgrid;
	private GridView citygrid;
	/**
	 * Created and started in init. onReceiveLocation stops it after handling a result, and
	 * onDestroy stops it if still running and drops the reference.
	 */
	public LocationClient mLocationClient = null;
	public MyLocationListenner myListener = new MyLocationListenner();
	private String mainnews;

	private TextView custumtext, indexnewtext, indexlactext, indexpostaltext,
			indexprocustom, tvten, tvcompnay, tvjp, changecity, comnum,
			comnum2, procustom, lactioncity, citytext, customtypetext,
			mainprotext;
	private TextView newtext, postaltext, listtext, lactext,text_one,text_two,text_three,text_four;

	private LinearLayout index_top_layout;

	/**
	 * carouselEntity, carouselEntity1 and carouselEntity2 start as empty objects in init and are
	 * passed to the ad requests. The 9087, 9090 and 9088 replies are stored into carouselEntity,
	 * carouselEntity2 and carouselEntity3. The carousel, the indexgrid click handler and the img1
	 * to img3 click cases read those fields.
	 */
	private CarouselEntity carouselEntity, carouselEntity1, carouselEntity2,
			carouselEntity3;
	/**
	 * productEntity holds the latest company-count reply (9089). productEntity1 holds the
	 * accumulated product list (9091) that indexProAdapter shows and the list click handler
	 * indexes into.
	 */
	private ProductEntity productEntity, productEntity1, productEntity2;
	private List<ProductEntity.SearchResautlItem> searchResautlItems;
	private List<IndustryCustomEntity> industryCustomEntities;
	private Button btn_search, buttonClose;
	private OnSuccessListener onSuccessListener;
	private MygridView indexlist, industrygrid;
	private ImageView indeximg_bottom_line1, indeximg_bottom_line2,
			indeximg_bottom_line3;
	private LinearLayout indexttitle1;
	private LinearLayout indexttitle2;
	private ImageAdapter imageAdapter;
	private CustomCateAdapter.OnCateClickListener cateClickListener;
	private Animation animation;
	/**
	 * bmpW and offset are computed once in initanim. They give MyOnClick the step between tab
	 * positions for the underline animation.
	 */
	int bmpW;
	private int offset;
	/**
	 * Last page index reported through onChange; only listener's toast reads it.
	 */
	private int index;
	private IndexProAdapter indexProAdapter;
	private LinearLayout lcayout, dlayout;
	private int scrollx = 0;
	private int scrolly = 0;
	private IndexGridAdapter indexGridAdapter;
	private LinearLayout jplayout, topclick, lcaclickyout, customlayout;
	private LinearLayout btlayout, tenlayout, deslayout, compnaylayout,
			shiyuanzhuanchanglayout, hangyezhuqanqulayou, gongchangdianlayout,
			goodcomplayout, butomtlayout, nowconmlayout;
	private int heightOffset;
	private RelativeLayout frameLayout;
	private FrameLayout f1layout, indexlaclayout, indexnewlayout;
	private LinearLayout indexpostallayout, postallayout;
	private HotCityEntity cityEntity;
	private HotCityAdapter hotCityAdapter;
	/**
	 * Keywords per page in myviewpager, one row of three columns. It is a float so the page-count
	 * division in UPDATEHGRIDVIEW does not truncate before Math.ceil.
	 */
	private static final float APP_PAGE_SIZE = 3.0f;
	// 六个
	private static final float APP_PAGE_SIZE2 = 6.0f;
	/**
	 * True once layout_to_top has scrolled the content up. Code that sets it false makes the next
	 * industry-list or 9090 reply scroll back up through layout_to_top.performClick().
	 */
	private boolean istop = true;
	/**
	 * Touch-down and touch-up coordinates recorded by the mScrollView touch listener to classify a
	 * swipe.
	 */
	float x1 = 0;
	float x2 = 0;
	float y1 = 0;
	float y2 = 0;
	private LinearLayout layout_to_top;
	private ViewPager cuspage;
	private ViewPager myviewpager;

	/**
	 * Page count of myviewpager, kept so the page listener redraws pageControlView with the same
	 * total.
	 */
	private int PageCount;
	private MyViewPagerAdapter adapter, adapter2;
	private ArrayList<GridView> array,array2 ;
	private View myview;
	/**
	 * Paging state of the product list. cleanList and refre reset it to page 1 with 12 rows per
	 * page, and each 9091 reply advances it, so the next request's n value follows the pages
	 * already received.
	 */
	private Page pageList;
	private ArrayList<NameValuePair> nameValuePairs;
    /**
     * Default city path used when no city preference is stored. init overwrites it with the stored
     * value, and inicity sets it to the display name it receives.
     */
    private String lcity="中国:北京";
	/**
	 * When true, the next 9091 reply is appended to productEntity1; when false, the reply replaces
	 * it. Pull-up sets it true, and each reload path sets it false first.
	 */
	private boolean ispull = false;
	/**
	 * Selects the list shown. Mode 0 adds T and t. Mode 1 adds z, H, lon, lat, v and fc, and is
	 * requested only once lat is non-zero. Mode 2 adds postfree. Every reload repeats the same
	 * three-way branch on this value.
	 */
	private int isnew = 0;
	/**
	 * Current page of each keyword pager, updated by their page-change listeners.
	 */
	private int pagenum, cuspagenum;

	private IndustryAdapter industryAdapter;
	private List<SpecialEntity> specialEntities;
	/**
	 * Full city path from the last location result. The lactioncity click and the lcity activity
	 * result pass it to inicity.
	 */
	private String nowlcity;
	private BindEntity bindEntity;
	

	/**
	 * Bound to the looper of the thread that constructs the fragment. Callbacks post rebuild codes
	 * here, and the rebuilds run one message at a time in the order sent.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATEHGRIDVIEW:
				/**
				 * 将一级热词内容分组放到listview中
				 */
				if (seconditemsEntity != null) {
					firstKeyWordEntities = seconditemsEntity.getKeywords();
					// Splits the first keyword list into pages of three: 7 keywords give 7 / 3.0 =
					// 2.33, rounded up to 3 pages. A single page hides the indicator. Needs
					// seconditemsEntity with a non-null keyword list.
					PageCount = (int) Math.ceil(firstKeyWordEntities.size()
							/ APP_PAGE_SIZE);
					if (PageCount == 1) {
						pageControlView.setVisibility(View.GONE);
					} else {
						pageControlView.setVisibility(View.VISIBLE);
					}
					pageControlView.setIndication(PageCount, 0); // 显示第一页状态
					// 给每个gridView设置数据，组成ArrayList数据源，为适配器作数据准备
					array = new ArrayList<GridView>();
					// One GridView per page. Each adapter receives the whole list plus its page
					// number and picks its own slice.
					for (int i = 0; i < PageCount; i++) {
						GridView grid = new GridView(getActivity());
						grid.setGravity(Gravity.CENTER);
						grid.setAdapter(new GoodCompnaydapter(getActivity(),
								firstKeyWordEntities, i));
						grid.setNumColumns(3);
						grid.setVerticalSpacing(0);
						// The negative horizontal spacing packs the three columns tighter than
						// zero spacing would.
						grid.setHorizontalSpacing(-20);
						array.add(grid); // 将gridView对象添加到数据源
					}
					// The pager adapter is created once and afterwards only given the new grid
					// list, so the ViewPager keeps the same adapter instance across rebuilds.
					if (adapter == null) {
						// 设置适配器
						adapter = new MyViewPagerAdapter(getActivity(), array);
						myviewpager.setAdapter(adapter);
					} else {
						adapter.setArry(array);
						adapter.notifyDataSetChanged();
					}
				}
				break;
			case UPDATEINDEXLIST:
				if (indexProAdapter != null) {
					indexProAdapter.notifyDataSetChanged();
				}
				break;
			case UPDATESECONDCATEGRID:
				// Rebuilds the custom keyword pager from keywords. keywords must be non-null and
				// non-empty here, because its last element is read.
				Common.showHideDialog("请稍等...");
				HotKeywordEntity hotKeywordEntity11 = keywords.get(keywords
						.size() - 1);
				// Appends a 更多 entry with an empty kid. Checking the last element keeps repeated
				// messages from adding it twice, since later rebuilds find it already at the end.
				if (!hotKeywordEntity11.getKname().equals("更多")) {
					HotKeywordEntity hotKeywordEntity = new HotKeywordEntity();
					hotKeywordEntity.setKid("");
					hotKeywordEntity.setKname("更多");
					keywords.add(hotKeywordEntity);
				}

				// Six cells per page, including the 更多 entry: 6 entries give exactly 1 page and
				// hide the indicator, while 7 entries give ceil(1.17) = 2 pages.
				cuspagecount = (int) Math.ceil(keywords.size()
						/ APP_PAGE_SIZE2);
				if (cuspagecount == 1) {
					cusindicator.setVisibility(View.GONE);
				} else {
					cusindicator.setVisibility(View.VISIBLE);
				}

				array2 = new ArrayList<GridView>();
				for (int i = 0; i < cuspagecount; i++) {
					GridView grid1 = new GridView(getActivity());
					grid1.setGravity(Gravity.CENTER);
					// Each page's adapter gets the full list, its page number, the page count, the
					// selected keyword id and the pager itself.
					CustomCateAdapter adapter = new CustomCateAdapter(getActivity(),
							keywords, i, cuspagecount,oncustomid,cuspage);
					grid1.setAdapter(adapter);
					// Overwritten on every pass, so after the loop mypage holds what the last
					// page's adapter reported, and the pager is moved there at the end.
					mypage = adapter.getPageInt();
					adapter.setOnCateClickListener(new CustomCateAdapter.OnCateClickListener() {
						
						@Override
						public void onCateClick(boolean isMX,int page,int poritoin,String name) {
							// isMX false opens the category picker. Its reply reaches
							// onActivityResult, which switches on the result code, so the keyword
							// branch runs only when the picker returns result code 111.
							if (!isMX) {
								Intent intent = new Intent();
								intent.putExtra("Cate", seconditemsEntity);
								intent.putExtra("userAction", UserAction.Keyword_Page);
								intent.setClass(getActivity(),
										CategoryActivity.class);
								startActivityForResult(intent, 111);
							} else {
								// A keyword cell was tapped: reset paging, stay on the tapped
								// page, and make the next reply replace the list.
								refre();
								cuspage.setCurrentItem(page, false);
								ispull = false;
								btlayout.setVisibility(View.GONE);
								mPullScrollView.setPullLoadEnabled(true);
								custom = name;
								HotKeywordEntity hotKeywordEntity2 = keywords
										.get(poritoin + (int)(page *APP_PAGE_SIZE2));
								oncustomid = hotKeywordEntity2.getKid();
								// Persists the chosen id, the keyword list as JSON and the name,
								// so init can restore the same selection on the next launch.
								SharedPreferencesManager.setPreferenceKey(
										getActivity(), oncustomid);
								Gson gson2 = new Gson();
								String us1 = gson2.toJson(keywords);
								SharedPreferencesManager
								.setPreferenceSecondCate(getActivity(),
										us1);
								SharedPreferencesManager
										.setPreferenceKeword(
												getActivity(),
												name);
								// Re-posts this same message so the pager is rebuilt with the new
								// oncustomid. The 更多 entry is not duplicated, because it is
								// already last.
								handler.sendEmptyMessage(UPDATESECONDCATEGRID);
								// Reloads page 1 for the current list mode; only mode 0 also
								// records a click statistic.
								if (isnew == 0) {
									StatisticsUtils
											.getInstance()
											.getPageClick(
													"A",
													"A6",
													"1",
													name,
													null);
									HashMap<String, String> hashMap = new HashMap<String, String>();
									hashMap.put("c", "供应信息");
									hashMap.put("w", name);
									hashMap.put("bt", "0");
									hashMap.put("m", "2");
									hashMap.put("e",
											pageList.pageItemSize + "");
									hashMap.put("n", pageList.pageNo + "");
									hashMap.put("g", "2");
									hashMap.put("l", "5000");
									hashMap.put("T", "1");
									hashMap.put("t", "1");
									RequestManager
											.getInstance()
											.httpGetCacheWithDialog(
													Constant.getSearchUrl(hashMap),
													productEntity1, 9091,
													onSuccessListener, false);
								} else if (isnew == 1) {
									// lat stays 0 until the location listener receives a result,
									// so a tap in mode 1 before that sends no request.
									if (lat != 0) {
										HashMap<String, String> hashMap = new HashMap<String, String>();
										hashMap.put("z", MyApplication.CityName);
										hashMap.put("bt", "0");
										hashMap.put("c", "供应信息");
										hashMap.put("w", custom);
										hashMap.put("m", "2");
										hashMap.put("e",
												pageList.pageItemSize + "");
										hashMap.put("n", pageList.pageNo + "");
										hashMap.put("g", "2");
										hashMap.put("l", "5000");

										hashMap.put("H", "1");
										hashMap.put("lon", String.valueOf(lon));
										hashMap.put("lat", String.valueOf(lat));
										hashMap.put("t", "1");
										hashMap.put("v", "60");
										hashMap.put("fc", "0");
										RequestManager
												.getInstance()
												.httpGetCacheWithDialog(
														Constant.getSearchUrl(hashMap),
														productEntity1, 9091,
														onSuccessListener, false);

									}
								}
								// A separate if rather than else-if. isnew holds one value, so at
								// most one of the three requests is sent.
								if (isnew == 2) {
									HashMap<String, String> hashMap = new HashMap<String, String>();
									hashMap.put("bt", "0");
									hashMap.put("c", "供应信息");
									hashMap.put("w", name);
									hashMap.put("m", "2");
									hashMap.put("e",
											pageList.pageItemSize + "");
									hashMap.put("n", pageList.pageNo + "");
									hashMap.put("g", "2");
									hashMap.put("l", "5000");
									hashMap.put("postfree", "1");
									RequestManager
											.getInstance()
											.httpGetCacheWithDialog(
													Constant.getSearchUrl(hashMap),
													productEntity1, 9091,
													onSuccessListener, false);
								}
							}

						}
					});
					grid1.setNumColumns(3);
					grid1.setVerticalSpacing(10);
					grid1.setHorizontalSpacing(10);
					array2.add(grid1); // 将gridView对象添加到数据源
				}
				if (adapter2 == null) {
					// 设置适配器
					adapter2 = new MyViewPagerAdapter(getActivity(), array2);
					cuspage.setAdapter(adapter2);
				} else {
					adapter2.setArry(array2);
					adapter2.notifyDataSetChanged();
				}

				// Moves to the page mypage names and marks it in the indicator with the new page
				// count.
				cuspage.setCurrentItem(mypage, true);
				cusindicator.setIndication(cuspagecount, mypage);
				break;
			// Switches to the all-industries layout and disables pull-up, since this mode has no
			// paged list. It fetches two ad sets with the 999 id, plus the special modules and the
			// industry list.
			case INITALL:
				customtypetext.setText("综合");
				goodcomplayout.setVisibility(View.GONE);
				nowconmlayout.setVisibility(View.GONE);
				butomtlayout.setVisibility(View.GONE);
				f1layout.setVisibility(View.GONE);
				deslayout.setVisibility(View.GONE);
				dlayout.setVisibility(View.GONE);
				hangyezhuqanqulayou.setVisibility(View.VISIBLE);
				gongchangdianlayout.setVisibility(View.GONE);
				shiyuanzhuanchanglayout.setVisibility(View.GONE);
				mPullScrollView.setPullLoadEnabled(false);

				// These ad replies go through onSuccessListener as 9087 and 9088, as in category
				// mode. No 9090 or 9091 request is made in this branch.
				RequestManager.getInstance().httpGetCache(null,
						Constant.getAd("1", "1", "999"), carouselEntity, 9087,
						false, onSuccessListener);
				RequestManager.getInstance().httpGetCache(null,
						Constant.getAd("1", "2", "999"), carouselEntity1, 9088,
						false, onSuccessListener);
				// 精品模块
				HashMap<String, String> nameValuePairs = new HashMap<String, String>();
				nameValuePairs.put("type", "1");
				nameValuePairs.put("mainind", "021");
				Type type2 = new TypeToken<ArrayList<SpecialEntity>>() {
				}.getType();
				// Special modules use an inline listener instead of onSuccessListener. It also
				// closes both refresh indicators, which is how a pull-down in this mode completes.
				RequestManager.getInstance().httpGetCacheListWithDialog(
						Constant.getSpecial(nameValuePairs), specialEntities,
						0, new OnSuccessListener() {

							@Override
							public void onSuccess(Object data, long l, String s) {
								mPullScrollView.onPullUpRefreshComplete();
								mPullScrollView.onPullDownRefreshComplete();
								specialEntities = (List<SpecialEntity>) data;
								// Entries with level 4 fill img4 to img9, and entries with level 3
								// fill img10 to img13; other levels are ignored. A section is
								// hidden when its entry has no items.
								if (data != null&&specialEntities!=null&&
										specialEntities.size()!=0) {
									for (int i = 0; i < specialEntities.size(); i++) {
										if (specialEntities.get(i).getLevel() != null&&
												specialEntities.get(i).getLevel().equals("4")) {
											if (specialEntities.get(i)==null||specialEntities.get(i).getLs().size()
													==0) {
												shiyuanzhuanchanglayout
												.setVisibility(View.GONE);
											}else {
												shiyuanzhuanchanglayout
														.setVisibility(View.VISIBLE);
											}

											if (!TextUtils
													.isEmpty(specialEntities
															.get(i)
															.getModulename())) {
												tvten.setText(specialEntities
														.get(i).getModulename());
											}
											// Slots are filled in order, and items past the sixth
											// are skipped by the j < size check. Slots with no
											// item keep their previous image and click listener.
											List<ImageView> imageViews = new ArrayList<ImageView>();
											imageViews.add(img4);
											imageViews.add(img5);
											imageViews.add(img6);
											imageViews.add(img7);
											imageViews.add(img8);
											imageViews.add(img9);
											for (int j = 0; j < specialEntities
													.get(i).getLs().size(); j++) {
												// Copied into final locals so each click listener
												// opens its own item's title and URL.
												final String title = specialEntities
														.get(i).getLs().get(j)
														.getTitle();
												final String url = specialEntities
														.get(i).getLs().get(j)
														.getUrl();
												if (j < imageViews.size()) {

													imageViews
															.get(j)
															.setOnClickListener(
																	new View.OnClickListener() {
																		@Override
																		public void onClick(
																				View v) {
																			StatisticsUtils
																					.getInstance()
																					.getPageClick(
																							"A35",
																							UserAction.Active_Page,
																							"1",
																							null,null);
																			StatisticsUtils
																					.getInstance()
																					.getPageGoTo(
																							UserAction.View_Main,
																							UserAction.Active_Page);
																			Intent intent = new Intent();
																			intent.putExtra(
																					"titlename",
																					title);
																			intent.putExtra(
																					"turl",
																					url);
																			intent.putExtra(
																					"flag",
																					"0");
																			intent.setClass(
																					getActivity(),
																					ProInfoWebactivity.class);
																			getActivity()
																					.startActivity(
																							intent);
																		}
																	});

													imageLoader
															.displayImage(
																	specialEntities
																			.get(i)
																			.getLs()
																			.get(j)
																			.getImgUrl(),
																	imageViews
																			.get(j),
																	options);

												}
											}

										} else if (specialEntities.get(i).getLevel() != null&&
												specialEntities.get(i).getLevel().equals("3")) {

											if (!TextUtils
													.isEmpty(specialEntities
															.get(i)
															.getModulename())) {
												tvcompnay
														.setText(specialEntities
																.get(i)
																.getModulename());
											}
											
											if (specialEntities.get(i)==null||specialEntities.get(i).getLs().size()
													==0) {
												gongchangdianlayout.setVisibility(View.GONE);
												
											}else {
												gongchangdianlayout.setVisibility(View.VISIBLE);
											}

											// Four slots for level 3; a fifth item onward is
											// skipped.
											List<ImageView> imageViews = new ArrayList<ImageView>();
											imageViews.add(img10);
											imageViews.add(img11);
											imageViews.add(img12);
											imageViews.add(img13);

											for (int j = 0; j < specialEntities
													.get(i).getLs().size(); j++) {
												final String title = specialEntities
														.get(i).getLs().get(j)
														.getTitle();
												final String url = specialEntities
														.get(i).getLs().get(j)
														.getUrl();
												if (j < imageViews.size()) {

													imageViews
															.get(j)
															.setOnClickListener(
																	new View.OnClickListener() {
																		@Override
																		public void onClick(
																				View v) {
																			StatisticsUtils
																					.getInstance()
																					.getPageClick(
																							"A35",
																							UserAction.Active_Page,
																							"1",
																							null,null);
																			StatisticsUtils
																					.getInstance()
																					.getPageGoTo(
																							UserAction.View_Main,
																							UserAction.Active_Page);
																			Intent intent = new Intent();
																			intent.putExtra(
																					"titlename",
																					title);
																			intent.putExtra(
																					"turl",
																					url);
																			intent.putExtra(
																					"flag",
																					"0");
																			intent.setClass(
																					getActivity(),
																					ProInfoWebactivity.class);
																			getActivity()
																					.startActivity(
																							intent);
																		}
																	});
												
													imageLoader
															.displayImage(
																	specialEntities
																			.get(i)
																			.getLs()
																			.get(j)
																			.getImgUrl(),
																	imageViews
																			.get(j),
																	options);
												}
											}
										}
									}
								}else{
									// A null or empty reply hides both special sections.
									shiyuanzhuanchanglayout
									.setVisibility(View.GONE);
									gongchangdianlayout.setVisibility(View.GONE);
								}
							}
						}, false, type2);

				HashMap<String, String> nameValuePairs1 = new HashMap<String, String>();
				nameValuePairs1.put("type", "1");
				nameValuePairs1.put("kind", "2");
				Type type = new TypeToken<ArrayList<IndustryCustomEntity>>() {
				}.getType();
				// Industry list. Its reply also closes the refresh indicators, and scrolls back to
				// the top when istop was cleared by an industry tap.
				RequestManager.getInstance().httpGetCacheListWithDialog(
						Constant.getIndustyCustom(nameValuePairs1),
						industryCustomEntities, 0, new OnSuccessListener() {

							@Override
							public void onSuccess(Object data, long l, String s) {
								industryCustomEntities = (List<IndustryCustomEntity>) data;
								mPullScrollView.onPullUpRefreshComplete();
								mPullScrollView.onPullDownRefreshComplete();
								if (!istop) {
									layout_to_top.performClick();
								}
								if (data == null || industryCustomEntities==null||
										industryCustomEntities.size()==0) {
									hangyezhuqanqulayou.setVisibility(View.GONE);

								}else{
									hangyezhuqanqulayou.setVisibility(View.VISIBLE);
									// The grid adapter is created on the first non-empty reply;
									// later replies swap its list and notify it.
									if (industryAdapter == null) {
										industryAdapter = new IndustryAdapter(
												getActivity(),
												industryCustomEntities);
										industrygrid.setAdapter(industryAdapter);
									} else {
										industryAdapter
												.setAdressListEntities(industryCustomEntities);
										industryAdapter.notifyDataSetChanged();
									}
								}
							}
						}, false, type);
				break;
			default:
				break;
			}

		}
	};
	private int cuspagecount;
	private String oncustomid;
	private int mypage;
	private LinearLayout indic;
	public IndustryKeyWordEntity industryKeyWordEntity;
	private List<IndustryKeyWordEntity.FirstitemsEntity.SeconditemsEntity> seconditemsEntities;
	private IndustryKeyWordEntity.FirstitemsEntity.SeconditemsEntity seconditemsEntity;
	private IndustryHotKeywordEntity industryHotKeywordEntity;
	private List<HotKeywordEntity> keywords;
	private List<IndustryKeyWordEntity.FirstitemsEntity.SeconditemsEntity.FirstKeyWordEntity> firstKeyWordEntities;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Paging is set up before initView and initData, because init's first search reads
		// pageList.pageItemSize and pageNo.
		pageList = new Page();
		pageList.setPageNo(1);
		pageList.setPageItemSize(12);
		view = inflater.inflate(R.layout.index, container, false);
		initView();
		initData();
		return view;
	}

	/**
	 * Sizes the banner, the featured blocks and the company block from screen width, so they keep
	 * their proportions on any screen. Integer division runs first: width 1000 gives tenlayout
	 * 1000 / 18 * 11 = 55 * 11 = 605, and the other blocks 500.
	 */
	private void initScreen() {
		android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) jplayout
				.getLayoutParams();
		android.widget.LinearLayout.LayoutParams layoutParams91 = (android.widget.LinearLayout.LayoutParams) tenlayout
				.getLayoutParams();
		android.widget.LinearLayout.LayoutParams layoutParams92 = (android.widget.LinearLayout.LayoutParams) compnaylayout
				.getLayoutParams();
		android.widget.RelativeLayout.LayoutParams layoutParams9 = (android.widget.RelativeLayout.LayoutParams) viewFlow
				.getLayoutParams();
		android.widget.LinearLayout.LayoutParams layoutParams10 = (android.widget.LinearLayout.LayoutParams) frameLayout
				.getLayoutParams();
		DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
		int h = dm.heightPixels;
		int w = dm.widthPixels;
		// 高度
		layoutParams10.height = w / 2;
		layoutParams9.height = w / 2;
		layoutParams.height = w / 2;
		layoutParams91.height = w / 18 * 11;
		layoutParams92.height = w / 2;
		tenlayout.setLayoutParams(layoutParams91);
		frameLayout.setLayoutParams(layoutParams10);
		viewFlow.setLayoutParams(layoutParams9);
		jplayout.setLayoutParams(layoutParams);
		compnaylayout.setLayoutParams(layoutParams92);
	}

	/**
	 * Looks up views in two layouts: view is the fragment's own layout, and myview is a separately
	 * inflated content layout placed inside the scroll view later. Several ids exist in both,
	 * giving an in-content tab row and a pinned copy in view that onScroll shows. Click handlers
	 * recolor both copies together.
	 */
	private void initView() {
		imageLoader = ImageLoader.getInstance();
		// Shared by the ad and special images: cached in memory and on disk, decoded as RGB_565 to
		// halve bitmap memory, and faded in over 100 ms.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.resetViewBeforeLoading(true)
				.displayer(new FadeInBitmapDisplayer(100)).build();
		index_top_layout = ((LinearLayout) view
				.findViewById(R.id.index_top_layout));
		buttonClose = (Button) view.findViewById(R.id.buttonClose);
		lcayout = (LinearLayout) view.findViewById(R.id.lcayout);
		lactioncity = (TextView) view.findViewById(R.id.lactioncity);
		customtypetext = (TextView) view.findViewById(R.id.customtypetext);
		citytext = (TextView) view.findViewById(R.id.citytext);
		indexsearch = (ImageView) view.findViewById(R.id.indexsearch);
		lactioncity = (TextView) view.findViewById(R.id.lactioncity);
		topclick = (LinearLayout) view.findViewById(R.id.topclick);
		changecity = (TextView) view.findViewById(R.id.changecity);
		citygrid = (GridView) view.findViewById(R.id.citygrid);
		btn_search = (Button) view.findViewById(R.id.btn_search);
		// A placeholder only. It is replaced by the pull-to-refresh view's own scroll view before
		// any listener is attached.
		mScrollView = new NewScrollView(this.getActivity());

		lcaclickyout = (LinearLayout) view.findViewById(R.id.lcaclickyout);

		// Inflated without a parent, because it is attached later with mScrollView.addView.
		myview= (View) LayoutInflater.from(getActivity()).inflate(R.layout.viewflow, null);
		 
		btlayout = (LinearLayout) myview.findViewById(R.id.btlayout);

		tenlayout = (LinearLayout) myview.findViewById(R.id.tenlayout);
		compnaylayout = (LinearLayout) myview
				.findViewById(R.id.compnaylayout);
		deslayout = (LinearLayout) myview.findViewById(R.id.deslayout);
		goodcomplayout = (LinearLayout) myview
				.findViewById(R.id.goodcomplayout);
		hangyezhuqanqulayou = (LinearLayout) myview
				.findViewById(R.id.hangyezhuqanqulayou);
		gongchangdianlayout = (LinearLayout) myview
				.findViewById(R.id.gongchangdianlayout);
		shiyuanzhuanchanglayout = (LinearLayout) myview
				.findViewById(R.id.shiyuanzhuanchanglayout);
		nowconmlayout = (LinearLayout) myview
				.findViewById(R.id.nowconmlayout);
		custumtext = (TextView) myview.findViewById(R.id.custumtext);
		frameLayout = (RelativeLayout) myview.findViewById(R.id.framelayout);
		layout_to_top = (LinearLayout) view.findViewById(R.id.layout_to_top);
		free_call = (ImageView) view.findViewById(R.id.iv_free_call);

		industrygrid = (MygridView) myview.findViewById(R.id.industrygrid);

		img_bottom_line1 = (ImageView) myview.findViewById(R.id.img_bottom_line1);
		indeximg_bottom_line1 = (ImageView) view.findViewById(R.id.img_bottom_line1);
		
		img_bottom_line2 = (ImageView) myview.findViewById(R.id.img_bottom_line2);
		indeximg_bottom_line2 = (ImageView) view.findViewById(R.id.img_bottom_line2);
		
		img_bottom_line3 = (ImageView) myview.findViewById(R.id.img_bottom_line3);
		indeximg_bottom_line3 = (ImageView) view.findViewById(R.id.img_bottom_line3);
		
		listtext = (TextView) myview.findViewById(R.id.listtext);
		newlayout = (FrameLayout) myview.findViewById(R.id.newlayout);
 		laclayout = (FrameLayout) myview.findViewById(R.id.laclayout);
		postallayout = (LinearLayout) myview.findViewById(R.id.postallayout);
		indexnewlayout = (FrameLayout) view.findViewById(R.id.newlayout);
		indexlaclayout = (FrameLayout) view.findViewById(R.id.laclayout);
		indexpostallayout = (LinearLayout) view.findViewById(R.id.postallayout);

		dlayout = (LinearLayout) myview.findViewById(R.id.dlayout);

		// Stays hidden until a 9090 reply with at least one ad shows it.
		dlayout.setVisibility(View.GONE);

		lactext = (TextView) myview.findViewById(R.id.lactext);
		newtext = (TextView) myview.findViewById(R.id.newtext);
 		postaltext = (TextView) myview.findViewById(R.id.postaltext);
 		indexlactext = (TextView) view.findViewById(R.id.lactext);
		indexnewtext = (TextView) view.findViewById(R.id.newtext);
 		indexpostaltext = (TextView) view.findViewById(R.id.postaltext);
 
  		nowconmlayout = (LinearLayout) myview
				.findViewById(R.id.nowconmlayout);
		tvten = (TextView) myview.findViewById(R.id.tvten);
		tvjp = (TextView) myview.findViewById(R.id.tvjp);
		tvcompnay = (TextView) myview.findViewById(R.id.tvcompnay);
 
		mPullScrollView = (PullToRefreshScrollView) view
				.findViewById(R.id.main_pull_refresh_view);
		index_camer_button = (ImageButton) view
				.findViewById(R.id.index_camer_button);

		customlayout = (LinearLayout) view.findViewById(R.id.customlayout);
	 

		// Starts hidden. The interaction listener below shows it when it begins opening and hides
		// it once fully closed.
		mSlidingLayer = (SlidingLayer) this.view.findViewById(R.id.slidingLayer1);
		mSlidingLayer.setVisibility(View.GONE);

		img_bottom_line = (ImageView) myview.findViewById(R.id.img_bottom_line);

		myviewpager = (ViewPager) myview.findViewById(R.id.myviewpager);
		pageControlView = (PageControlView) myview.findViewById(R.id.indicator);
		cuspage = (ViewPager) myview.findViewById(R.id.cuspage);
		cusindicator = (PageControlView) myview.findViewById(R.id.cusindicator);
		indexlist = (MygridView) myview.findViewById(R.id.indexlist);
		jplayout = (LinearLayout) myview.findViewById(R.id.jplayout);
		text_one = (TextView) myview.findViewById(R.id.text_one);
		text_two = (TextView) myview.findViewById(R.id.text_two);
		text_three = (TextView) myview.findViewById(R.id.text_three);
		text_four = (TextView) myview.findViewById(R.id.text_four);

		comnum2 = (TextView) myview.findViewById(R.id.comnum2);
		indexttitle1 = (LinearLayout) myview.findViewById(R.id.indexttitle1);

		indexttitle2 = (LinearLayout) view.findViewById(R.id.indexttitle2);
		flayout = (FrameLayout) myview.findViewById(R.id.flayout);
		
		butomtlayout = (LinearLayout) myview
				.findViewById(R.id.butomtlayout);
		
		f1layout = (FrameLayout) myview.findViewById(R.id.f1layout);
		procustom = (TextView) myview.findViewById(R.id.procustom);
		indexprocustom=(TextView) view.findViewById(R.id.procustom);
		img1 = (ImageView) myview.findViewById(R.id.img1);
		img2 = (ImageView) myview.findViewById(R.id.img2);
		img3 = (ImageView) myview.findViewById(R.id.img3);

		img4 = (ImageView) myview.findViewById(R.id.img4);
		img5 = (ImageView) myview.findViewById(R.id.img5);
		img6 = (ImageView) myview.findViewById(R.id.img6);

		img7 = (ImageView) myview.findViewById(R.id.img7);
		img8 = (ImageView) myview.findViewById(R.id.img8);
		img9 = (ImageView) myview.findViewById(R.id.img9);

		img10 = (ImageView) myview.findViewById(R.id.img10);
		img11 = (ImageView) myview.findViewById(R.id.img11);
		img12 = (ImageView) myview.findViewById(R.id.img12);
		img13 = (ImageView) myview.findViewById(R.id.img13);
 
		comnum =(TextView) myview.findViewById(R.id.comnum );
		mainprotext = (TextView) myview.findViewById(R.id.mainprotext);

 

		 // These views share this fragment's onClick, which first handles the city layer and then
		 // dispatches on the view id.
		 index_camer_button.setOnClickListener(this);
		 layout_to_top.setOnClickListener(this);

		 changecity.setOnClickListener(this);
		 customlayout.setOnClickListener(this);
		 lactioncity.setOnClickListener(this);
		 
		 img1.setOnClickListener(this);
		 img2.setOnClickListener(this);
		 img3.setOnClickListener(this);
 
 		 newlayout.setOnClickListener(this);
 		 laclayout.setOnClickListener(this);

		 postallayout.setOnClickListener(this);		 
		 indexnewlayout.setOnClickListener(this);
 		 indexlaclayout.setOnClickListener(this);
		 indexpostallayout.setOnClickListener(this);
		 procustom.setOnClickListener(this);
		 indexprocustom.setOnClickListener(this);
 
		 indexsearch.setOnClickListener(this);
		 btn_search.setOnClickListener(this);
		 topclick.setOnClickListener(this);

		 lcaclickyout.setOnClickListener(this);

 
		 nowconmlayout.setOnClickListener(this);// 最新供需
		
 		 free_call.setOnClickListener(this);
 		 // Each sort tab gets its own listener carrying its position, 0 to 3. The position drives
 		 // both the mode switch and the underline offset.
 		 text_one.setOnClickListener(new MyOnClick(0));
 		 text_two.setOnClickListener(new MyOnClick(1));
 		 text_three.setOnClickListener(new MyOnClick(2));
 		 text_four.setOnClickListener(new MyOnClick(3));
		 mPullScrollView.setVerticalScrollBarEnabled(false);
		 mPullScrollView.setHorizontalScrollBarEnabled(false);
		mSlidingLayer.setOnInteractListener(new SlidingLayer.OnInteractListener() {

			@Override
			public void onOpen() {
				mSlidingLayer.setVisibility(View.VISIBLE);
			}

			@Override
			public void onOpened() {

			}

			@Override
			public void onClose() {
			}

			@Override
			public void onClosed() {
				mSlidingLayer.setVisibility(View.GONE);
			}

		});
		indexgrid = (MygridView) myview.findViewById(R.id.indexgrid);
		viewFlow = (ViewFlow) myview.findViewById(R.id.viewflow);
		// initScreen needs viewFlow and the other resized layouts, so it must run after they are
		// found.
		initScreen();
		indic=(LinearLayout) myview.findViewById(R.id.viewflowindic);
		// Opens the company behind the tapped ad. Positions follow carouselEntity2's ad list, the
		// same list the 9090 reply gave to indexGridAdapter.
		indexgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent();
				intent.putExtra(
						"companyId",
						carouselEntity2.getAdData().get(arg2)
								.getUserId());
				intent.setClass(getActivity(), CompnayActivity.class);
				startActivity(intent);
			}
		});

		// An industry tap switches to that industry in category mode; AsyncTaskCustom reads the
		// keyword files. istop false makes the next 9090 reply scroll to the top.
		industrygrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				StatisticsUtils.getInstance().getPageClick(UserAction.CurrentActivity,
						"A24", "1", "行业", industryCustomEntities.get(arg2).getName());
				   istop=false;
					AsyncTaskCustom asyncTaskCustom =new AsyncTaskCustom();
					asyncTaskCustom.execute(industryCustomEntities.get(arg2).getCode());
			}
		});
 
		// Keeps pagenum and the dot indicator in step with swipes. PageCount comes from the last
		// UPDATEHGRIDVIEW rebuild.
		myviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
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
		// Same for the custom keyword pager, using cuspagecount from the last UPDATESECONDCATEGRID
		// rebuild.
		cuspage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				cuspagenum = arg0;
				cusindicator.setIndication(cuspagecount, arg0);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		mPullScrollView.setPullLoadEnabled(true);
		mPullScrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<NewScrollView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<NewScrollView> refreshView) {
						
						// Pull-down in all-industries mode re-posts INITALL, whose replies close
						// the indicator. Without a category there is nothing to reload, so the
						// indicator closes at once. Otherwise the ads, the company count and page
						// 1 of the current list are reloaded.
						if(SharedPreferencesManager.getPreferenceAll(getActivity())){
							 handler.sendEmptyMessage(INITALL);
						 }else if (seconditemsEntity == null) {
							 mPullScrollView.onPullDownRefreshComplete();
						 }else{
							 ispull=false;
							 
								mPullScrollView.setPullLoadEnabled(true);
								RequestManager.getInstance().httpGetCache(null,
										Constant.getAd("1", "1", seconditemsEntity.getId()), carouselEntity, 9087,
										false, onSuccessListener);
								RequestManager.getInstance().httpGetCache(null,
										Constant.getAd("1", "2", seconditemsEntity.getId()), carouselEntity1, 9088,
										false, onSuccessListener);
								RequestManager.getInstance().httpGetCache(null,
										Constant.getAd("1", "3", seconditemsEntity.getId()), carouselEntity1, 9090,
										false, onSuccessListener);

								RequestManager.getInstance().httpGetCache(
										null,
										Constant.getmmtlast(MyApplication.CityName,
												"企业库", "6", cate, "", ""),
										productEntity, 9089, false,
										onSuccessListener);
								// cleanList resets pageList before the maps are built, so the
								// request asks for page 1.
								cleanList();
								if (isnew == 0) {
									HashMap<String, String> hashMap = new HashMap<String, String>();
									hashMap.put("c", "供应信息");
									hashMap.put("w", custom);
									hashMap.put("bt", "0");
									hashMap.put("m", "2");
									hashMap.put("e", pageList.pageItemSize + "");
									hashMap.put("n", pageList.pageNo + "");
									hashMap.put("g", "2");
									hashMap.put("l", "5000");
									hashMap.put("T", "1");
									hashMap.put("t", "1");
									RequestManager.getInstance()
											.httpGetCacheWithDialog(
													Constant.getSearchUrl(hashMap),
													productEntity1, 9091,
													onSuccessListener, false);

								} else if (isnew == 1) {
									if (lat != 0) {
										HashMap<String, String> hashMap = new HashMap<String, String>();
										hashMap.put("z", MyApplication.CityName);
										hashMap.put("bt", "0");
										hashMap.put("c", "供应信息");
										hashMap.put("w", custom);
										hashMap.put("m", "2");
										hashMap.put("e",
												pageList.pageItemSize + "");
										hashMap.put("n", pageList.pageNo + "");
										hashMap.put("g", "2");
										hashMap.put("l", "5000");

										hashMap.put("H", "1");
										hashMap.put("lon", String.valueOf(lon));
										hashMap.put("lat", String.valueOf(lat));
										hashMap.put("t", "1");
										hashMap.put("v", "60");
										hashMap.put("fc", "0");
										RequestManager
												.getInstance()
												.httpGetCacheWithDialog(
														Constant.getSearchUrl(hashMap),
														productEntity1, 9091,
														onSuccessListener, false);
									}

								} else if (isnew == 2) {
									HashMap<String, String> hashMap = new HashMap<String, String>();
									hashMap.put("c", "供应信息");
									hashMap.put("w", custom);
									hashMap.put("bt", "0");
									hashMap.put("m", "2");
									hashMap.put("e", pageList.pageItemSize + "");
									hashMap.put("n", pageList.pageNo + "");
									hashMap.put("g", "2");
									hashMap.put("l", "5000");
									hashMap.put("postfree", "1");
									RequestManager.getInstance()
											.httpGetCacheWithDialog(
													Constant.getSearchUrl(hashMap),
													productEntity1, 9091,
													onSuccessListener, false);

								}
						 }
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<NewScrollView> refreshView) {
						// With no list yet there is no page to follow, so pull-up just finishes.
						// Otherwise ispull set to true makes the 9091 reply append the next page.
						if (productEntity1.getSearchResultInfo() == null) {
							mPullScrollView.onPullUpRefreshComplete();
						} else {
							ispull = true;
							btlayout.setVisibility(View.GONE);
							getListInfo();
						}
					}
				});
		// The refreshable view owns its own scroll view. myview becomes its content, and the
		// scroll and touch listeners below are set on this instance.
		mScrollView = mPullScrollView.getRefreshableView();
 		 mScrollView.addView(myview);
 		 // Posted so initState runs after layout, when index_top_layout has a measured height.
 		 index_top_layout.post(new Runnable() {
			
			@Override
			public void run() {
				initState();
			}
		});
 		 
		mScrollView.setOnScrollListener(this);
		// Maps a list row to its search result id and opens the product page. Any exception while
		// building the intent is printed, and the tap is dropped.
		indexlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				try {
					Intent intent = new Intent();
					intent.putExtra("resultId",
							productEntity1.getSearchResultInfo().get(arg2)
									.getSearchResultfoId());
					intent.setClass(getActivity(),
							ActivityProductInfo.class);
					UserAction.startActivity(getActivity(), intent,
							UserAction.View_Main);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		 
		// While a finger is down on the city grid, parents are asked not to intercept, so the grid
		// scrolls by itself; ACTION_UP releases that. Returning false leaves normal grid handling
		// in place.
		citygrid.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				if (arg1.getAction() == MotionEvent.ACTION_UP) {
					citygrid.requestDisallowInterceptTouchEvent(false);
				} else {
					citygrid.requestDisallowInterceptTouchEvent(true);
				}
				return false;
			}
		});
		// Classifies a swipe by comparing the down and up points. Moving up by more than 50 px
		// hides lcayout, for example y1 = 400 and y2 = 320. Moving down by more than 50 px shows
		// it, horizontal swipes change nothing, and returning false lets the view scroll as usual.
		mScrollView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {

				if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
					x1 = arg1.getX();
					y1 = arg1.getY();
				}
				if (arg1.getAction() == MotionEvent.ACTION_UP) {
					x2 = arg1.getX();
					y2 = arg1.getY();
					if (y1 - y2 > 50) {
						lcayout.setVisibility(View.GONE);
					} else if (y2 - y1 > 50) {
						lcayout.setVisibility(View.VISIBLE);
					} else if (x1 - x2 > 50) {
					} else if (x2 - x1 > 50) {
					}
				}
				return false;
			}
		});
		 
 
		setLastUpdateTime();
		// Needs img_bottom_line and an attached activity, so it stays after the lookups.
		initanim();
		// Dispatcher for the replies of requests given onSuccessListener. It is assigned here at
		// the end of initView, and init issues its requests only after initView returns, so it
		// exists before any of them.
		onSuccessListener = new OnSuccessListener() {

			@Override
			public void onSuccess(Object data, long id, String errorMsg) {
				// Treated as failure: no data, no message, the 获取失败 message, or data equal to 失败.
				// Both refresh indicators are closed and the list is reset, whichever request
				// failed.
				if (data == null || errorMsg == null
						|| errorMsg.equals("获取失败")
						|| data.equals("失败")) {
					mPullScrollView.onPullUpRefreshComplete();
					mPullScrollView.onPullDownRefreshComplete();
					cleanList();

				} else {
					// Banner carousel, shown only for code 200 with at least one ad. The old dot
					// indicator is removed first, so repeated replies do not stack indicators.
					if (id == 9087) { // 首页通栏广告
						if (data != null) {
							mPullScrollView.onPullDownRefreshComplete();
							carouselEntity = (CarouselEntity) data;
							if (carouselEntity != null
									&& carouselEntity.getAdData() != null
									&& carouselEntity.getAdData().size() > 0) {
								if (carouselEntity.getCode().equals("200")) {
									indic.removeAllViews();
									imageAdapter = new ImageAdapter(
											getActivity(), carouselEntity);
									// A single ad gets count 1, a side buffer of 1 and no running
									// auto-flow timer.
									if (carouselEntity.getAdData().size() == 1) {
										frameLayout.setVisibility(View.VISIBLE);
										viewFlow.setVisibility(View.VISIBLE);
										indic.setVisibility(View.GONE);
										imageAdapter.setcount(1);
										viewFlow.stopAutoFlowTimer();
										viewFlow.setmSideBuffer(1);
										viewFlow.setSelection(carouselEntity
												.getAdData().size() * 1000);
										CircleFlowIndicator viewFlow3 = new CircleFlowIndicator(
												getActivity());
										indic.addView(viewFlow3);
										viewFlow.setFlowIndicator(viewFlow3);
										viewFlow.setTimeSpan(8000);
										viewFlow.setAdapter(imageAdapter, 0);
									} else if (carouselEntity.getAdData().size() > 1) {
										// Several ads get an Integer.MAX_VALUE count, so the flow
										// can keep moving in one direction.
										frameLayout.setVisibility(View.VISIBLE);
										indic.setVisibility(View.VISIBLE);
										viewFlow.setVisibility(View.VISIBLE);
										viewFlow.stopAutoFlowTimer();
										imageAdapter
												.setcount(Integer.MAX_VALUE);
										viewFlow.setmSideBuffer(carouselEntity.getAdData().size());
										// Starting at size * 1000, for example 3000 for 3 ads,
										// leaves room to swipe backwards as well as forwards.
										viewFlow.setSelection(carouselEntity
												.getAdData().size() * 1000);
										viewFlow.startAutoFlowTimer();
										CircleFlowIndicator viewFlow3 = new CircleFlowIndicator(
												getActivity());
										indic.addView(viewFlow3);
										viewFlow.setFlowIndicator(viewFlow3);
										viewFlow.setTimeSpan(8000);
										viewFlow.setAdapter(imageAdapter, 0);
									} else {
										frameLayout.setVisibility(View.GONE);
									}
								}
							} else {
								frameLayout.setVisibility(View.GONE);
								indic.setVisibility(View.GONE);
								viewFlow.setVisibility(View.GONE);
							}
						}
					} else if (id == 9088) { // 首页精品
						if (data != null) {
							carouselEntity3 = (CarouselEntity) data;
							if (carouselEntity3.getCode().equals("200")
									&& carouselEntity3.getAdData().size() > 0) {
								jplayout.setVisibility(View.VISIBLE);
								tvjp.setVisibility(View.VISIBLE);
								if (carouselEntity3.getAdData() != null
										&& carouselEntity3.getAdData().size() == 1) {
									if (carouselEntity3.getAdData().get(0)
											.getImgUrl() != null) {

										imageLoader.displayImage(carouselEntity3
												.getAdData().get(0).getImgUrl(),
												img1, options);
									}
									img2.setImageResource(R.drawable.dfualymyimg);
									img3.setImageResource(R.drawable.dfualymyimg);
								} else if (carouselEntity3.getAdData() != null
										&& carouselEntity3.getAdData().size() == 2) {
									imageLoader.displayImage(carouselEntity3
											.getAdData().get(0).getImgUrl(),
											img1, options);
									if (carouselEntity3.getAdData().get(1)
											.getImgUrl() != null) {
										imageLoader.displayImage(carouselEntity3
												.getAdData().get(1).getImgUrl(),
												img2, options);
									}
									img3.setImageResource(R.drawable.dfualymyimg);
								} else if (carouselEntity3.getAdData() != null
										&& carouselEntity3.getAdData().size() >= 3) {

									imageLoader.displayImage(carouselEntity3
											.getAdData().get(0).getImgUrl(),
											img1, options);
									imageLoader.displayImage(carouselEntity3
											.getAdData().get(1).getImgUrl(),
											img2, options);
									if (carouselEntity3.getAdData().get(2)
											.getImgUrl() != null) {
										imageLoader.displayImage(carouselEntity3
												.getAdData().get(2).getImgUrl(),
												img3, options);

									}

								}

							} else {
								// A non-200 or empty reply resets all three slots and hides the
								// block.
								img1.setImageResource(R.drawable.dfualymyimg);
								img2.setImageResource(R.drawable.dfualymyimg);
								img3.setImageResource(R.drawable.dfualymyimg);
								jplayout.setVisibility(View.GONE);
								tvjp.setVisibility(View.GONE);

							}
						}
					} else if (id == 9090) {
						if (data != null) {
							// Ad grid for indexgrid. Stored in carouselEntity2, which indexgrid's
							// click handler reads.
							carouselEntity2 = (CarouselEntity) data;
							if (!istop) {
								layout_to_top.performClick();

							}
							if (carouselEntity2.getCode().equals("200")) {
								if (carouselEntity2.getAdData().size() == 0) {
									dlayout.setVisibility(View.GONE);
								} else {
									dlayout.setVisibility(View.VISIBLE);
								}
								if (indexGridAdapter != null) {
									indexGridAdapter
											.setCarouselEntity(carouselEntity2);
									indexGridAdapter.notifyDataSetChanged();
								} else {
									indexGridAdapter = new IndexGridAdapter(
											getActivity(), carouselEntity2);
									indexgrid.setAdapter(indexGridAdapter);
								}
							} else {
								dlayout.setVisibility(View.GONE);
							}
						}
					} else if (id == 9089) { // 首页企业信息
						// Company count. Totals longer than four digits are shown in units of ten
						// thousand with one decimal: 123456 gives 12.3456, printed as 12.3
						// followed by 万. Shorter totals are shown as received.
						if (data != null) {
							Common.cancelLoad();
							productEntity = (ProductEntity) data;

							if (productEntity.getSearchResultfoNum() != null
									&& !productEntity.getSearchResultfoNum()
											.equals("")) {

								if (productEntity.getSearchResultInfo().size() > 0) {
									if (productEntity
											.getSearchResultfoAllNum().length() > 4) {
										DecimalFormat myformat = new DecimalFormat();
										myformat.applyPattern("0.0");
										if (!productEntity
												.getSearchResultfoAllNum()
												.equals("")
												&& productEntity
														.getSearchResultfoAllNum() != null) {

											comnum.setText(myformat
													.format((Double
															.valueOf(productEntity
																	.getSearchResultfoAllNum()) / 10000))
													+ "万");
										} else {
											comnum.setText("0");
										}

									} else {
										comnum.setText(productEntity
												.getSearchResultfoAllNum());

									}
								} else {
									comnum.setText("0");
								}
							}
						}
					}else if (id == 9091) {//首页列表
						System.out.println("shoye==================");
						ProductEntity productEntitys = (ProductEntity) data;
						System.out.println("shoye==================" + productEntitys.getSearchResultInfo());
						// pageList advances on every reply that reaches this branch, so the next
						// pull-up asks for the following page.
						pageList.nextPage();
						mPullScrollView.onPullUpRefreshComplete();
						if (ispull) {
							// When appending, if both the existing and the new page are empty,
							// show 暂无数据 and stop. Otherwise the new rows are added to
							// productEntity1.
							if (productEntity1.getSearchResultInfo() != null
									&& productEntity1.getSearchResultInfo()
											.size() == 0
									&& (productEntitys.getSearchResultInfo() == null
											|| productEntitys.getSearchResultInfo()
											.size() == 0)) {

								listtext.setVisibility(View.VISIBLE);
								btlayout.setVisibility(View.GONE);
								listtext.setText("暂无数据");
								cleanList();
								return;

							} else if (productEntitys.getSearchResultInfo() != null) {
								productEntity1.getSearchResultInfo().addAll(
										productEntitys.getSearchResultInfo());

							}

						} else {

							// When replacing, the reply becomes productEntity1. An empty reply
							// shows 暂无数据 and resets paging.
							productEntity1 = productEntitys;
							if (productEntity1.getSearchResultInfo() == null
									|| productEntity1.getSearchResultInfo()
											.size() == 0) {
								listtext.setVisibility(View.VISIBLE);
								listtext.setText("暂无数据");
								mPullScrollView.setPullLoadEnabled(true);
								cleanList();
								return;
							}
						}

						if (productEntitys.getSearchResultInfo() != null
								&& productEntitys.getSearchResultInfo().size() > 0) {
							listtext.setVisibility(View.GONE);
							// The list stops at 47 rows. With 12 per page, the fourth page brings
							// the total to 48, which shows the bottom layout and disables pull-up.
							if (productEntity1.getSearchResultInfo().size() >= 47) {
								listtext.setVisibility(View.GONE);
								listtext.setText("没有更多了");
								btlayout.setVisibility(View.VISIBLE);
								mPullScrollView.setPullLoadEnabled(false);
								if (indexProAdapter != null) {
									indexProAdapter.notifyDataSetChanged();
								}
							} else {
								if (indexProAdapter == null) {
									indexProAdapter = new IndexProAdapter(
											getActivity(), productEntity1);
									indexlist.setAdapter(indexProAdapter);
								} else {
									if (productEntity1.getSearchResultInfo()
											.size() > 0) {
										// The adapter is cleared and given productEntity1 again,
										// which after an append holds every page so far.
										indexProAdapter.clear();
										indexlist
												.getHeight();
										if (ispull) {
											indexlist.setSelection(0);
										}
									}
									indexProAdapter
											.setproductEntity(productEntity1);
									indexProAdapter.notifyDataSetChanged();
								}
								Common.cancelLoad();
							}
						} else {
							// A reply with an empty page ends loading: pull-up is disabled and the
							// bottom layout is shown.
							listtext.setVisibility(View.GONE);
							listtext.setText("没有更多了");
							btlayout.setVisibility(View.VISIBLE);
							mPullScrollView.setPullLoadEnabled(false);
							if (indexProAdapter != null) {
								indexProAdapter.notifyDataSetChanged();
							}
							btlayout.setVisibility(View.VISIBLE);
							Common.cancelLoad();
						}
					}

				}
			}
		};

	}

	/**
	 * Restarts paging at page 1 with 12 rows and empties the adapter at once.
	 */
	private void cleanList() {
		pageList = new Page();
		pageList.setPageNo(1);
		pageList.setPageItemSize(12);
		if (indexProAdapter != null) {
			indexProAdapter.setproductEntity(null);
			indexProAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Resets paging like cleanList but leaves the shown rows in place until the page-1 reply
	 * replaces them.
	 */
	private void refre() {
		pageList = new Page();
		pageList.setPageNo(1);
		pageList.setPageItemSize(12);
	}

	private void setLastUpdateTime() {
		String text = formatDateTime(System.currentTimeMillis());
		mPullScrollView.setLastUpdatedLabel(text);
	}

	/**
	 * 0 gives an empty label; other times are formatted with mDateFormat as month-day hour:minute.
	 */
	private String formatDateTime(long time) {
		if (0 == time) {
			return "";
		}
		return mDateFormat.format(new Date(time));
	}

	/**
	 * Initialized with the instance, so it exists before onCreateView reaches setLastUpdateTime,
	 * even though it is declared after that method.
	 */
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");

	private ImageButton index_camer_button;
	/**
	 * lacty is the located city's display name. lacty1 starts as the 定位失败 placeholder and holds a
	 * located name only after a successful result, which is what changecity and lactioncity check.
	 */
	private String lacty = "北京";
	private String lacty1 = "定位失败";
	private String nowcity = "北京";

	/**
	 * Loads the hot-city list from assets for citygrid, prepares the non-cancelable dialog and
	 * runs init.
	 */
	public void initData() {
		getActivity().getIntent();
		cityEntity = AssetsUtil.gethotCity();
		dialog = new MyDialog(getActivity(), R.style.MyDialog, "请稍等");
		dialog.setCancelable(false);
		init();
	}

	/**
	 * Shows the absolute item number index * 3 + position; page 2, position 1 gives 7.
	 */
	public AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			Toast.makeText(
					getActivity(),
					(index * 3 + position) + "",
					Toast.LENGTH_LONG).show();
		}
	};
	/**
	 * Location path built in onReceiveLocation, such as 中国:province:city. A confirmed switch
	 * stores it as the city preference.
	 */
	private String CITY = "";
	/**
	 * Defaults that init or initSecondData replace. cate is the category name, and custom is the
	 * keyword sent as w in every list request.
	 */
	private String cate = "五金";
	private String custom = "扳手";
	/**
	 * Scratch flag for the keyword result, reset to false after each use.
	 */
	private boolean ishas = false;

	/**
	 * Chooses the mode at start. && binds tighter than ||, so all-industries mode is used when the
	 * allinfo extra equals all, or when the stored all flag is already set.
	 */
	private void init() {
		// Empty entities give the first requests a target object before any reply arrives.
		searchResautlItems = new ArrayList<ProductEntity.SearchResautlItem>();
		carouselEntity = new CarouselEntity();
		carouselEntity1 = new CarouselEntity();
		carouselEntity2 = new CarouselEntity();
		productEntity = new ProductEntity();
		productEntity1 = new ProductEntity();
		Gson gson = new Gson();
		Intent intent = getActivity().getIntent();
		if (intent.getStringExtra("allinfo")!= null
				&& intent.getStringExtra("allinfo").equals("all") || SharedPreferencesManager.getPreferenceAll(getActivity()) ){
			SharedPreferencesManager.setPreferenceAll(getActivity(),true);
			handler.sendEmptyMessage(INITALL);
		}else{
			 SharedPreferencesManager.setPreferenceAll(getActivity(),false);
				goodcomplayout.setVisibility(View.VISIBLE);
				nowconmlayout.setVisibility(View.VISIBLE);
				butomtlayout.setVisibility(View.VISIBLE);
				f1layout.setVisibility(View.VISIBLE);
				deslayout.setVisibility(View.VISIBLE);
				hangyezhuqanqulayou.setVisibility(View.GONE);
				gongchangdianlayout.setVisibility(View.GONE);
				shiyuanzhuanchanglayout.setVisibility(View.GONE);
		 	 
			  // Category and keywords come from the intent first. When a keyword list came with
			  // it, its first id becomes the selected one.
			  seconditemsEntity = (IndustryKeyWordEntity.FirstitemsEntity.SeconditemsEntity) intent.getSerializableExtra("second");
			   keywords = (List<HotKeywordEntity>) intent.getSerializableExtra("catesecond");
				 if(keywords!=null){
					 oncustomid=keywords.get(0).getKid();
					 SharedPreferencesManager.setPreferenceKey(getActivity(), oncustomid);
					 }
				if (seconditemsEntity == null) {
					
					// No category in the intent: restore the one stored as JSON. When no keyword
					// list was stored, fall back to the first third-level item's keywords.
					if (!SharedPreferencesManager.getPreferenceSecondentity(getActivity())
							.equals("")) {
						seconditemsEntity = gson.fromJson(
								SharedPreferencesManager.getPreferenceSecondentity(getActivity()),
								IndustryKeyWordEntity.FirstitemsEntity.SeconditemsEntity.class);
						 Type type2 = new TypeToken<ArrayList<HotKeywordEntity>>() {
							}.getType();
						keywords=gson.fromJson(
								SharedPreferencesManager.getPreferenceSecondcate(getActivity()),type2);
						if (keywords==null) {
							keywords=((IndustryKeyWordEntity.FirstitemsEntity.SeconditemsEntity.ThirdItemsEntity) seconditemsEntity
									.getItems().get(0)).getKeywords();
						}
						oncustomid=SharedPreferencesManager.getPreferenceKey(getActivity());
						 
					}
					 
				} else {
					 
					// The category came from the intent: persist it and its keywords so the next
					// launch can restore them.
					String us = gson.toJson(seconditemsEntity);
					if (keywords==null) {
						keywords=((IndustryKeyWordEntity.FirstitemsEntity.SeconditemsEntity.ThirdItemsEntity) seconditemsEntity
								.getItems().get(0)).getKeywords();
					}
					String us1 = gson.toJson(keywords);
					SharedPreferencesManager
					.setPreferenceSecondCate(getActivity(),
							us1);
					SharedPreferencesManager.setPreferenceSecondEntity(getActivity(), us);
				}

				
				// Still no category: return here, which also skips the location client setup after
				// the if/else.
				if (seconditemsEntity==null) {
					return;
				}
				
				// UPDATESECONDCATEGRID reads keywords, so it is sent only once they are known.
				handler.sendEmptyMessage(UPDATESECONDCATEGRID);
				handler.sendEmptyMessage(UPDATEHGRIDVIEW);

				cate = seconditemsEntity.getName();
				
				// The default keyword is the first in keywords; a stored keyword found below
				// replaces it.
				custom =keywords.get(0).getKname();
				
				// The category name needs at least two characters for this substring.
				comnum2.setText(seconditemsEntity.getName().substring(0, 2));
				setCustumtext(cate);
			
				SharedPreferencesManager.setPreferenceCusname(
						getActivity(), cate);		
				mainnews=SharedPreferencesManager.getPreferenceNewsMain(getActivity());
				customtypetext.setText(seconditemsEntity.getName());
				// Both keyword labels show the first keyword of the first third-level item, with
				// two trailing spaces.
				procustom.setText(((HotKeywordEntity)((IndustryKeyWordEntity.FirstitemsEntity.SeconditemsEntity.ThirdItemsEntity) seconditemsEntity
						.getItems().get(0)).getKeywords().get(0)).getKname()+"  ");
				indexprocustom.setText(((HotKeywordEntity)((IndustryKeyWordEntity.FirstitemsEntity.SeconditemsEntity.ThirdItemsEntity) seconditemsEntity
						.getItems().get(0)).getKeywords().get(0)).getKname()+"  ");

				
				if(!TextUtils.isEmpty(SharedPreferencesManager.getPreferenceKeyWord(getActivity()))){
					 
					custom =SharedPreferencesManager.getPreferenceKeyWord(getActivity());
				}
					Common.showHideDialog("请稍等...");
					RequestManager.getInstance().httpGetCache(null,
							Constant.getAd("1", "1", seconditemsEntity.getId()), carouselEntity, 9087,
							false, onSuccessListener);
					RequestManager.getInstance().httpGetCache(null,
							Constant.getAd("1", "2", seconditemsEntity.getId()), carouselEntity1, 9088,
							false, onSuccessListener);
					RequestManager.getInstance().httpGetCache(null,
							Constant.getAd("1", "3", seconditemsEntity.getId()), carouselEntity2, 9090,
							false, onSuccessListener);
					handler.sendEmptyMessage(UPDATEHGRIDVIEW);

					HashMap<String, String> hashMap = new HashMap<String, String>();
					hashMap.put("c", "供应信息");
					hashMap.put("w", custom);
					hashMap.put("bt", "0");
					hashMap.put("m", "2");
					hashMap.put("e", pageList.pageItemSize + "");
					hashMap.put("n", pageList.pageNo + "");
					hashMap.put("g", "2");
					hashMap.put("l", "5000");
					hashMap.put("T", "1");
					hashMap.put("t", "1");
					// Page 1 of mode 0, since isnew starts at 0.
					RequestManager.getInstance().httpGetCacheWithDialog(
							Constant.getSearchUrl(hashMap), productEntity1, 9091,
							onSuccessListener, true);

					// Company count for the stored city path, or for lcity's default path when
					// none is stored.
					RequestManager.getInstance().httpGetCache(
							null,
							Constant.getmmtlast(SharedPreferencesManager.getPreferenceCity(getActivity()).equals("")
									? lcity : SharedPreferencesManager.getPreferenceCity(getActivity()), "企业库", "6",
									seconditemsEntity.getName(), "", ""),
							productEntity, 9089, false, onSuccessListener);

		}
		 
		// Reached in all-industries mode and in category mode with a category. The listener stops
		// the client after it handles a result.
		mLocationClient = new LocationClient(getActivity());
		mLocationClient.registerLocationListener(myListener);
		setLocationOption();
		startLocal();
		// A stored city overrides the defaults. MyApplication.CityName follows lcity, so later
		// mode 1 requests and refreCity use it.
		if (!SharedPreferencesManager.getPreferenceCity(getActivity()).equals(
				"")) {
			lcity = SharedPreferencesManager.getPreferenceCity(getActivity());
			nowcity = SharedPreferencesManager.getPreferencePCity(getActivity());
		}
		citytext.setText(nowcity);
		mainprotext.setText(nowcity);
		MyApplication.CityName = lcity;
		// A hot-city tap stores the city's province path as CityName and as the city preference,
		// and shows the city name. It then reloads the company count and the list, and closes the
		// layer.
		citygrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				cleanList();
				ispull = false;
				citytext.setText(cityEntity.getCitylist().get(arg2).getName());
				UtilTools.ShowToast(getActivity(),
						"地址切换为" + cityEntity.getCitylist().get(arg2).getName());
				UtilTools.getMyApplication(getActivity());
				MyApplication.CityName = cityEntity.getCitylist().get(arg2)
						.getProvname();
				mainprotext.setText(cityEntity.getCitylist().get(arg2).getName());
				SharedPreferencesManager.setPreferenceCity(getActivity(),
						cityEntity.getCitylist().get(arg2).getProvname());
				SharedPreferencesManager.setPreferencePCity(getActivity(),
						cityEntity.getCitylist().get(arg2).getName());
				String provname = cityEntity.getCitylist().get(arg2)
						.getProvname();
				refreCity(provname);
				mSlidingLayer.closeLayer(true);
			}
		});
		hotCityAdapter = new HotCityAdapter(getActivity(), cityEntity);
		citygrid.setAdapter(hotCityAdapter);

		// Local options without caching for the free-call image; they shadow the field.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(false).cacheOnDisc(false).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true)
				.displayer(new FadeInBitmapDisplayer(100)).build();
		// free_call is hidden when its image fails to load or loads as null.
		imageLoader.displayImage("http://mobile.tradeportal.example/page/img/send.png",
				free_call, options, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						free_call.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						if (loadedImage == null) {
							free_call.setVisibility(View.GONE);
						}
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {

					}
				});

	}

	/**
	 * Reloads for a city: the company count for the given path, then page 1 of the current list
	 * mode. The parameter shadows the lcity field, and mode 1 reads MyApplication.CityName rather
	 * than the parameter.
	 */
	private void refreCity(String lcity) {
		RequestManager.getInstance().httpGetCache(
				null,
				Constant.getmmtlast(lcity,
						"企业库", "6", cate, "", ""),
				productEntity, 9089, false, onSuccessListener);
		cleanList();
		ispull = false;
		mPullScrollView.setPullLoadEnabled(true);
		if (isnew == 0) {
			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("c", "供应信息");
			hashMap.put("w", custom);
			hashMap.put("bt", "0");
			hashMap.put("m", "2");
			hashMap.put("e", pageList.pageItemSize + "");
			hashMap.put("n", pageList.pageNo + "");
			hashMap.put("g", "2");
			hashMap.put("l", "5000");
			hashMap.put("T", "1");
			hashMap.put("t", "1");
			RequestManager.getInstance().httpGetCacheWithDialog(
					Constant.getSearchUrl(hashMap), productEntity1, 9091,
					onSuccessListener, false);
		} else if (isnew == 1) {
			if (lat != 0) {
				HashMap<String, String> hashMap = new HashMap<String, String>();
				hashMap.put("z", MyApplication.CityName);
				hashMap.put("bt", "0");
				hashMap.put("c", "供应信息");
				hashMap.put("w", custom);
				hashMap.put("m", "2");
				hashMap.put("e", pageList.pageItemSize + "");
				hashMap.put("n", pageList.pageNo + "");
				hashMap.put("g", "2");
				hashMap.put("l", "5000");
				hashMap.put("H", "1");
				hashMap.put("lon", String.valueOf(lon));
				hashMap.put("lat", String.valueOf(lat));
				hashMap.put("v", "60");
				hashMap.put("t", "1");
				hashMap.put("fc", "0");
				RequestManager.getInstance().httpGetCacheWithDialog(
						Constant.getSearchUrl(hashMap), productEntity1, 9091,
						onSuccessListener, false);

			}
		} else if (isnew == 2) {
			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("c", "供应信息");
			hashMap.put("w", custom);
			hashMap.put("bt", "0");
			hashMap.put("m", "2");
			hashMap.put("e", pageList.pageItemSize + "");
			hashMap.put("n", pageList.pageNo + "");
			hashMap.put("g", "2");
			hashMap.put("l", "5000");
			hashMap.put("postfree", "1");
			RequestManager.getInstance().httpGetCacheWithDialog(
					Constant.getSearchUrl(hashMap), productEntity1, 9091,
					onSuccessListener, false);
		}

	}

	/**
	 * Sort tab listener. Positions 0 and 1 switch isnew and reload page 1, positions 2 and 3 only
	 * recolor, and every tap then moves the underline.
	 */
	class MyOnClick implements View.OnClickListener {
		/**
		 * Shadows the fragment's index field.
		 */
		int index = 0;

		MyOnClick(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			switch (index) {
			case 0:
				isnew=0;
				cleanList();
				ispull = false;
				text_one.setTextColor(Color.rgb(193, 67, 67));
				text_two.setTextColor(Color.rgb(153, 153, 153));
				text_three.setTextColor(Color.rgb(153, 153, 153));
				text_four.setTextColor(Color.rgb(153, 153, 153));
				HashMap<String, String> hashMap = new HashMap<String, String>();
				hashMap.put("c", "供应信息");
				hashMap.put("bt", "0");
				hashMap.put("w", custom);
				hashMap.put("m", "2");
				hashMap.put("e", pageList.pageItemSize + "");
				hashMap.put("n", pageList.pageNo + "");
				hashMap.put("g", "2");
				hashMap.put("l", "5000");
				hashMap.put("T", "1");
				hashMap.put("t", "1");
				RequestManager.getInstance().httpGetCacheWithDialog(
						Constant.getSearchUrl(hashMap), productEntity1, 9091,
						onSuccessListener, true);
				break;
			case 1:
				isnew=1;
				cleanList();
				ispull = false;
				text_one.setTextColor(Color.rgb(153, 153,153));
				text_two.setTextColor(Color.rgb(193, 67, 67));
				text_three.setTextColor(Color.rgb(153, 153, 153));
				text_four.setTextColor(Color.rgb(153, 153, 153));
				
				
				// Mode 1 is selected even without a location result, but nothing is requested
				// until lat is set.
				if (lat != 0) {
					HashMap<String, String> hashMap1 = new HashMap<String, String>();
					hashMap1.put("z", MyApplication.CityName);
					hashMap1.put("bt", "0");
					hashMap1.put("c", "供应信息");
					hashMap1.put("w", custom);
					hashMap1.put("m", "2");
					hashMap1.put("e", pageList.pageItemSize + "");
					hashMap1.put("n", pageList.pageNo + "");
					hashMap1.put("g", "2");
					hashMap1.put("l", "5000");
					hashMap1.put("H", "1");
					hashMap1.put("lon", String.valueOf(lon));
					hashMap1.put("lat", String.valueOf(lat));
					hashMap1.put("t", "1");
					hashMap1.put("v", "60");
					hashMap1.put("fc", "0");
					RequestManager.getInstance().httpGetCacheWithDialog(
							Constant.getSearchUrl(hashMap1), productEntity1, 9091,
							onSuccessListener, true);
					
				}
				break;
			case 2:
				text_one.setTextColor(Color.rgb(153, 153, 153));
				text_two.setTextColor(Color.rgb(153, 153, 153));
				text_three.setTextColor(Color.rgb(255, 12, 0));
				text_four.setTextColor(Color.rgb(153, 153, 153));
				break;
			case 3:
				text_one.setTextColor(Color.rgb(153, 153, 153));
				text_two.setTextColor(Color.rgb(153, 153, 153));
				text_three.setTextColor(Color.rgb(153, 153, 153));
				text_four.setTextColor(Color.rgb(255, 12, 0));
				break;
			default:
				break;
			}
			// One tab step is the underline width plus twice its side margin. A translation with
			// equal start and end jumps to index * step, and fillAfter keeps it there. A 150 px
			// line on a 1080 px screen gives bmpW 100, offset (270 - 100) / 2 = 85, step 270, so
			// tab 2 sits at 540.
			int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
			animation = new TranslateAnimation(one * index, one
					* index, 0, 0);
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setFillEnabled(true);
			animation.setDuration(300);
			img_bottom_line.startAnimation(animation);
		}
	};

	/**
	 * Returns screen coordinates; the window coordinates written by the first call are overwritten
	 * by the second.
	 */
	public int[] getLocation(View v) {
		int position[] = new int[2];
		v.getLocationInWindow(position);
		v.getLocationOnScreen(position);
		return position;
	}

	@Override
	public void onClick(View v) {

		// Any click closes an open city layer, except a click on lcaclickyout, which toggles it.
		if (v.getId() == R.id.lcaclickyout) {
			if (!mSlidingLayer.isOpened()) {
				mSlidingLayer.openLayer(true);
			} else {
				mSlidingLayer.closeLayer(true);
			}
		} else if (mSlidingLayer.isOpened()) {
			mSlidingLayer.closeLayer(true);
		}
		
		switch (v.getId()) {
		// The reply arrives in onActivityResult, which switches on the result code, not on this
		// request code.
		case R.id.customlayout:
			Intent intent= new Intent();
			intent.putExtra("userAction", UserAction.View_Main);
			intent.setClass(getActivity(), CustomActivity.class);
			startActivityForResult(intent,
					100); 
			break;

		case R.id.btn_search:
			Intent intent1 = new Intent();
			UserAction.startActivity(getActivity(), intent1.setClass(getActivity(),
					ActivitySearchMain.class),UserAction.View_Main);
			break;
		case R.id.index_camer_button:
			StatisticsUtils.getInstance().getPageClick("A", "A11", "1", null, null);
			Intent intent2 = new Intent();
			startActivity(intent2.setClass(getActivity(), CaptureActivity.class));
			break;
		// Scrolls the content to the top and records that. Other code calls performClick on this
		// view to get the same effect.
		case R.id.layout_to_top:
			mScrollView.fullScroll(View.FOCUS_UP);
			istop = true;
			break;
		case R.id.iv_free_call:
			Intent callIntent = new Intent(getActivity(), Crop114Webactivity.class);
			callIntent.putExtra("turl", "http://app.tradeportal.example/114mobile/index_nodown.html");
			getActivity().startActivity(callIntent);
			break;

		// Passes lacty1, which is 定位失败 until a location result succeeds.
		case R.id.changecity:

			StatisticsUtils.getInstance().getPageClick("A", "A9", "1", null, null);
			Intent cityIntent = new Intent();
			cityIntent.putExtra("lcity", lacty1);
			cityIntent.setClass(getActivity(), CityListActivity.class);
			startActivityForResult(cityIntent, 100);

			break;

		// Switches to the located city only after a successful location result.
		case R.id.lactioncity:
			btlayout.setVisibility(View.GONE);
			mSlidingLayer.closeLayer(true);
			if (!lacty1.equals("定位失败")) {
				inicity(nowlcity, lacty1);
				UtilTools.ShowToast(getActivity(),
						"地址切换为" + lactioncity.getText().toString());

			}
			break;
		// Each featured slot opens its ad only if the 9088 reply had an ad at that position.
		case R.id.img1:
			if (carouselEntity3 != null
					&& carouselEntity3.getAdData() != null
					&& carouselEntity3.getAdData().size() > 0) {
				StatisticsUtils.getInstance().getPageGoTo(
						UserAction.View_Main, UserAction.Active_Page);
				Intent intent4 = new Intent();
				intent4.putExtra("titlename", "精品推荐");
				intent4.putExtra("turl", carouselEntity3.getAdData()
						.get(0).getUrl());
				intent4.putExtra("flag", "0");
				intent4.setClass(getActivity(),
						ProInfoWebactivity.class);
				getActivity().startActivity(intent4);
			}
			break;
		case R.id.img2:
			if (carouselEntity3 != null
					&& carouselEntity3.getAdData() != null
					&& carouselEntity3.getAdData().size() > 1) {
				StatisticsUtils.getInstance().getPageGoTo(
						UserAction.View_Main, UserAction.Active_Page);
				Intent intent4 = new Intent();
				intent4.putExtra("titlename", "精品推荐");
				intent4.putExtra("turl", carouselEntity3.getAdData()
						.get(1).getUrl());
				intent4.putExtra("flag", "0");
				intent4.setClass(getActivity(),
						ProInfoWebactivity.class);
				getActivity().startActivity(intent4);
			}

			break;
		case R.id.img3:
			if (carouselEntity3 != null
					&& carouselEntity3.getAdData() != null
					&& carouselEntity3.getAdData().size() > 2) {
				StatisticsUtils.getInstance().getPageGoTo(
						UserAction.View_Main, UserAction.Active_Page);
				Intent intent4 = new Intent();
				intent4.putExtra("titlename", "精品推荐");
				intent4.putExtra("turl", carouselEntity3.getAdData()
						.get(2).getUrl());
				intent4.putExtra("flag", "0");
				intent4.setClass(getActivity(),
						ProInfoWebactivity.class);
				getActivity().startActivity(intent4);
			}
			break;
		case R.id.procustom:
			Intent intent3 = new Intent();
			intent3.putExtra("Cate", seconditemsEntity);
			intent3.putExtra("userAction", UserAction.Keyword_Page);
			intent3.setClass(getActivity(), CategoryActivity.class);
			startActivityForResult(intent3, 111);
			break;
		// Mode 0 tab. Both tab rows and the sort tabs are recolored together, and refre resets
		// paging while leaving the old rows until page 1 arrives.
		case R.id.newlayout:
			btlayout.setVisibility(View.GONE);
			refre();
			ispull = false;
			mPullScrollView.setPullLoadEnabled(true);
 			img_bottom_line1.setVisibility(View.VISIBLE);
			img_bottom_line2.setVisibility(View.INVISIBLE);
			img_bottom_line3.setVisibility(View.INVISIBLE);
			
			indeximg_bottom_line1.setVisibility(View.VISIBLE);
			indeximg_bottom_line2.setVisibility(View.INVISIBLE);
			indeximg_bottom_line3.setVisibility(View.INVISIBLE);
			lactext.setTextColor(Color.rgb(0x00, 0x00, 0x00));
			newtext.setTextColor(Color.rgb(193, 67, 67));
			postaltext.setTextColor(Color.rgb(0x00, 0x00, 0x00));

			indexlactext.setTextColor(Color.rgb(0x00, 0x00, 0x00));
			indexnewtext.setTextColor(Color.rgb(193, 67, 67));
			indexpostaltext.setTextColor(Color.rgb(0x00, 0x00, 0x00));
			isnew = 0;
			
	 		text_one.setTextColor(Color.rgb(193, 67, 67));
	 		text_two.setTextColor(Color.rgb(153, 153, 153));
	 		text_three.setTextColor(Color.rgb(153, 153, 153));
	 		text_four.setTextColor(Color.rgb(153, 153, 153));
	 		
			
			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("c", "供应信息");
			hashMap.put("bt", "0");
			hashMap.put("w", custom);
			hashMap.put("m", "2");
			hashMap.put("e", pageList.pageItemSize + "");
			hashMap.put("n", pageList.pageNo + "");
			hashMap.put("g", "2");
			hashMap.put("l", "5000");
			hashMap.put("T", "1");
			hashMap.put("t", "1");
			RequestManager.getInstance().httpGetCacheWithDialog(
					Constant.getSearchUrl(hashMap), productEntity1, 9091,
					onSuccessListener, true);
			ispull = false;
			break;
		// Mode 1 tab; it requests only when a location result has set lat.
		case R.id.laclayout:
			btlayout.setVisibility(View.GONE);
			refre();
			ispull = false;
			mPullScrollView.setPullLoadEnabled(true);
			lactext.setTextColor(Color.rgb(193, 67, 67));
			newtext.setTextColor(Color.rgb(0x00, 0x00, 0x00));
			postaltext.setTextColor(Color.rgb(0x00, 0x00, 0x00));
			
			indexlactext.setTextColor(Color.rgb(193, 67, 67));
			indexnewtext.setTextColor(Color.rgb(0x00, 0x00, 0x00));
			indexpostaltext.setTextColor(Color.rgb(0x00, 0x00, 0x00));
			
			img_bottom_line1.setVisibility(View.INVISIBLE);
			img_bottom_line2.setVisibility(View.VISIBLE);
			img_bottom_line3.setVisibility(View.INVISIBLE);
			
			indeximg_bottom_line1.setVisibility(View.INVISIBLE);
			indeximg_bottom_line2.setVisibility(View.VISIBLE);
			indeximg_bottom_line3.setVisibility(View.INVISIBLE);

			isnew = 1;
			text_one.setTextColor(Color.rgb(153, 153, 153));
	 		text_two.setTextColor(Color.rgb(193, 67, 67));
	 		text_three.setTextColor(Color.rgb(153, 153, 153));
	 		text_four.setTextColor(Color.rgb(153, 153, 153));
			if (lat != 0) {
				HashMap<String, String> hashMap1 = new HashMap<String, String>();
				hashMap1.put("z", MyApplication.CityName);
				hashMap1.put("bt", "0");
				hashMap1.put("c", "供应信息");
				hashMap1.put("w", custom);
				hashMap1.put("m", "2");
				hashMap1.put("e", pageList.pageItemSize + "");
				hashMap1.put("n", pageList.pageNo + "");
				hashMap1.put("g", "2");
				hashMap1.put("l", "5000");
				hashMap1.put("H", "1");
				hashMap1.put("lon", String.valueOf(lon));
				hashMap1.put("lat", String.valueOf(lat));
				hashMap1.put("v", "60");
				hashMap1.put("t", "1");
				hashMap1.put("fc", "0");
				RequestManager.getInstance().httpGetCacheWithDialog(
						Constant.getSearchUrl(hashMap1), productEntity1, 9091,
						onSuccessListener, true);
				ispull = false;
			}

			break;
		// Mode 2 tab; cleanList empties the list before the postfree request.
		case R.id.postallayout:
			btlayout.setVisibility(View.GONE);
			isnew = 2;
			cleanList();
			lactext.setTextColor(Color.rgb(0x00, 0x00, 0x00));
			newtext.setTextColor(Color.rgb(0x00, 0x00, 0x00));
			postaltext.setTextColor(Color.rgb(193, 67, 67));

			indexlactext.setTextColor(Color.rgb(0x00, 0x00, 0x00));
			indexnewtext.setTextColor(Color.rgb(0x00, 0x00, 0x00));
			indexpostaltext.setTextColor(Color.rgb(193, 67, 67));
			
			img_bottom_line1.setVisibility(View.INVISIBLE);
			img_bottom_line2.setVisibility(View.INVISIBLE);
			img_bottom_line3.setVisibility(View.VISIBLE);
			
			indeximg_bottom_line1.setVisibility(View.INVISIBLE);
			indeximg_bottom_line2.setVisibility(View.INVISIBLE);
			indeximg_bottom_line3.setVisibility(View.VISIBLE);
			
			HashMap<String, String> hashMap12 = new HashMap<String, String>();
			hashMap12.put("c", "供应信息");
			hashMap12.put("bt", "0");
			hashMap12.put("w", custom);
			hashMap12.put("m", "2");
			hashMap12.put("e", pageList.pageItemSize + "");
			hashMap12.put("n", pageList.pageNo + "");
			hashMap12.put("g", "2");
			hashMap12.put("l", "5000");
			hashMap12.put("postfree", "1");
			RequestManager.getInstance().httpGetCacheWithDialog(
					Constant.getSearchUrl(hashMap12), productEntity1, 9091,
					onSuccessListener, true);
			ispull = false;
			break;
		// Opens the store list, searching the current city for the category name. It reads
		// seconditemsEntity, so it needs category mode.
		case R.id.nowconmlayout:// 最新供需
			Intent intent5 = new Intent(getActivity(),
					ActivitySearchStoreList.class);
			SearchTypeInfoEntity searchTypeInfoEntity = new SearchTypeInfoEntity();
			searchTypeInfoEntity.map = new HashMap<String, String>();
			HashMap<String, String> searchMap = searchTypeInfoEntity.map;
			UtilTools.getMyApplication(getActivity());
			searchMap.put("z", MyApplication.CityName);
			searchTypeInfoEntity.map.put("w",seconditemsEntity.getName());
			intent5.putExtra("search", searchTypeInfoEntity);
			intent5.putExtra("firstSearch", "firstSearch");
			UserAction.startActivity(getActivity(), intent5,
					UserAction.View_Main);
			break;

		default:
			break;
		}
		
		
	}

	/**
	 * ScrollLayout page callback: shows the count and index, and stores the index for listener.
	 */
	@Override
	public void onChange(int cnt, int index) {
		Toast.makeText(getActivity(),
				"cnt=" + cnt + "index=" + index, Toast.LENGTH_LONG).show();
		this.index = index;
	}
 
	/**
	 * Underline geometry: bmpW is 50 px narrower than the layout width, and offset centers it
	 * within a quarter of the screen width. The image matrix then shifts it to the first tab.
	 */
	public void initanim() {
		 
		bmpW = img_bottom_line.getLayoutParams().width - 50;
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		offset = (dm.widthPixels / 4 - bmpW) / 2;
		Matrix matrix = new Matrix();
		matrix.setTranslate(offset, 0);
		img_bottom_line.setImageMatrix(matrix);
	}

 
	/**
	 * Runs after layout. It anchors the sliding layer below the top bar by using that bar's
	 * measured height as the top margin, and makes the layer fill the parent.
	 */
	private void initState() {

		 int top = index_top_layout.getHeight();

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSlidingLayer
				.getLayoutParams();
		 layoutParams.setMargins(0, top , 0, 0);

		mSlidingLayer.setStickTo(-4);

		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
		
		
		int   flayoutheight= indexttitle1.getHeight();
		 
		float scrollX =ViewHelper.getX(flayout);
		int scrollY=flayout.getTop();
		 float scrollX1=ViewHelper.getY(flayout);
		 
		 int indexlis=indexlist.getTop();
		 
	 
		 float scrollX2=ViewHelper.getY(indexlist);
	 	 
			
	}

	private void startLocal() {
		mLocationClient.start();
	}

	/**
	 * Stops location updates if the client exists and is still running.
	 */
	@Override
	public void onDestroy() {

		if (mLocationClient != null && mLocationClient.isStarted()) {
			mLocationClient.stop();
			mLocationClient = null;
		}
		super.onDestroy();
	}

	/**
	 * High-accuracy mode with GPS and address lookup. Coordinates come in bd09ll, and results are
	 * requested every 5000 ms until the listener stops the client.
	 */
	private void setLocationOption() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		option.setOpenGps(true);
		option.setIsNeedAddress(true);
		option.setLocationNotify(true);// 设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
		option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度，默认值gcj02
		option.setScanSpan(5000);// 设置发起定位请求的间隔时间为5000ms
		mLocationClient.setLocOption(option);
	}

	/**
	 * Uses the isFirstAD counter in the first preferences file, so loadimgurl runs only on the
	 * first resume that finds it below 1. The counter is then raised to 1.
	 */
	@Override
	public void onResume() {

		super.onResume();
		SharedPreferences preferences = getActivity().getSharedPreferences("first",
				Context.MODE_PRIVATE);
		int n = preferences.getInt("isFirstAD", 0);
		int score = preferences.getInt("score", 0);
		if (n < 1) {
			loadimgurl();
			n++;
			preferences.edit().putInt("isFirstAD", n).commit();
		}

	}

	private void loadimgurl() {
	}

	/**
	 * Next page for pull-up. It sends the same parameters as the page-1 requests, with n taken
	 * from pageList as the previous 9091 reply advanced it.
	 */
	private void getListInfo() {

		if (isnew == 0) {
			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("c", "供应信息");
			hashMap.put("w", custom);
			hashMap.put("bt", "0");
			hashMap.put("m", "2");
			hashMap.put("e", pageList.pageItemSize + "");
			hashMap.put("n", pageList.pageNo + "");
			hashMap.put("g", "2");
			hashMap.put("l", "5000");
			hashMap.put("T", "1");
			hashMap.put("t", "1");
			RequestManager.getInstance().httpGetCacheWithDialog(
					Constant.getSearchUrl(hashMap), productEntity1, 9091,
					onSuccessListener, false);

		} else if (isnew == 1) {
			if (lat != 0) {
				HashMap<String, String> hashMap = new HashMap<String, String>();
				hashMap.put("z", MyApplication.CityName);
				hashMap.put("bt", "0");
				hashMap.put("c", "供应信息");
				hashMap.put("w", custom);
				hashMap.put("m", "2");
				hashMap.put("e", pageList.pageItemSize + "");
				hashMap.put("n", pageList.pageNo + "");
				hashMap.put("g", "2");
				hashMap.put("l", "5000");
				hashMap.put("H", "1");
				hashMap.put("lon", String.valueOf(lon));
				hashMap.put("lat", String.valueOf(lat));
				hashMap.put("t", "1");
				hashMap.put("v", "60");
				hashMap.put("fc", "0");
				RequestManager.getInstance().httpGetCacheWithDialog(
						Constant.getSearchUrl(hashMap), productEntity1, 9091,
						onSuccessListener, false);
			}
		} else if (isnew == 2) {
			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("c", "供应信息");
			hashMap.put("w", custom);
			hashMap.put("bt", "0");
			hashMap.put("m", "2");
			hashMap.put("e", pageList.pageItemSize + "");
			hashMap.put("n", pageList.pageNo + "");
			hashMap.put("g", "2");
			hashMap.put("l", "5000");
			hashMap.put("postfree", "1");
			RequestManager.getInstance().httpGetCacheWithDialog(
					Constant.getSearchUrl(hashMap), productEntity1, 9091,
					onSuccessListener, false);

		}
	}

	/**
	 * 0 until the first location result; mode 1 requests check lat != 0 before sending.
	 */
	private double lat;
	private double lon;

	/**
	 * Turns a location result into a city path and display name, and offers to switch when it
	 * differs from the stored city.
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Coordinates are stored before the city checks, so later mode 1 requests use them
			// even when the city lookup failed.
			lat = location.getLatitude();
			int b = location.getLocType();
			lon = location.getLongitude();

			// No city: show 定位失败 and leave the stored city unchanged.
			if (location.getCity() == null || location.getCity().equals("")) {
				String lcity = SharedPreferencesManager.getPreferenceCity(getActivity());
				lactioncity.setText("定位失败");
				UtilTools.ShowToast(getActivity(), "系统定位失败，请在手动选择");
			} else {
				if (location.getProvince() == null
						|| location.getProvince().equals("")
						|| location.getCity() == null
						|| location.getCity().equals("")) {
					UtilTools.ShowToast(getActivity(), "系统定位失败，请手动选择");
					lacty1 = "定位失败";
					SharedPreferencesManager.setPreferenceCity(getActivity(), "中国:北京");
					SharedPreferencesManager.setPreferencePCity(getActivity(),
							"北京");
					lactioncity.setText(lacty1);
					return;
				}

				// These four provinces get a two-part path of 中国 plus the province without 市, so
				// 北京市 gives 中国:北京. Other provinces give 中国:province:city.
				if (location.getProvince().equals("北京市")
						|| location.getProvince().equals("上海市")
						|| location.getProvince().equals("重庆市")
						|| location.getProvince().equals("天津市")) {
					CITY = "中国:" + location.getProvince().replace("市", "");
					lacty = CITY;
					lacty1 = location.getProvince().replace("市", "");
					lactioncity.setText(lacty1);
				} else {
					CITY = "中国:" + location.getProvince() + ":"
							+ location.getCity();
					lacty1 = location.getCity().replace("市", "");
					lacty = location.getCity().replace("市", "");
					lactioncity.setText(lacty1);
				}
				nowlcity = CITY;
				lacty = location.getCity().replace("市", "");
				lacty = location.getCity().replace("市", "");
				String pcity = SharedPreferencesManager
						.getPreferenceCity(getActivity());
				// When a stored city differs from the located path, ask before switching.
				// Confirming stores both names, updates CityName and reloads through refreCity.
				if (!CommonUtil.isNull(pcity)) {
					if (!CITY.equals(pcity)) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								getActivity());
						builder.setTitle("提示")
								.setMessage(
										"系统定位到您在" + location.getCity() + ",需要切换至"
												+ location.getCity() + "吗？");
						builder.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										citytext.setText(lacty);
										mainprotext.setText(lacty);
										UtilTools
												.getMyApplication(getActivity());
										MyApplication.CityName = CITY;
										SharedPreferencesManager
												.setPreferenceCity(
														getActivity(), CITY);
										SharedPreferencesManager
												.setPreferencePCity(
														getActivity(), lacty);
										refreCity(CITY);
									}
								});
						builder.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
									}
								});
						builder.show();
					}
				} else {
					// With nothing stored yet, the located city is stored without asking.
					if (SharedPreferencesManager.getPreferenceCity(getActivity())
							.equals("")) {
						SharedPreferencesManager.setPreferenceCity(
								getActivity(), CITY);
						SharedPreferencesManager.setPreferencePCity(
								getActivity(), lacty);
					}
					lactioncity.setText(lacty);
					UtilTools.ShowToast(getActivity(), "系统定位到您在北京，如有误请重新选择");
				}

			}

			// One result is enough: the client is stopped after this handling.
			mLocationClient.stop();
		}

		public void onReceivePoi(BDLocation poiLocation) {
			if (poiLocation == null) {
				return;
			}
			StringBuffer sb = new StringBuffer(256);
			sb.append("Poi time : ");
			sb.append(poiLocation.getTime());
			sb.append("\nerror code : ");
			sb.append(poiLocation.getLocType());
			sb.append("\nlatitude : ");
			sb.append(poiLocation.getLatitude());
			sb.append("\nlontitude : ");
			sb.append(poiLocation.getLongitude());
			sb.append("\nradius : ");
			sb.append(poiLocation.getRadius());
			if (poiLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
				sb.append("\naddr : ");
				sb.append(poiLocation.getAddrStr());
			}

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Dispatches on resultCode, so each caller's result code picks the branch. RESULT_OK is a
		// city choice, 100 a new category, 999 all-industries mode and 111 a keyword. data must be
		// non-null in the RESULT_OK, 100 and 111 branches.
		switch (resultCode) {
		case Activity.RESULT_OK:// 设置成功
			String ci = data.getStringExtra("city");
			String pci = data.getStringExtra("mcity");
			btlayout.setVisibility(View.GONE);
			// The lcity sentinel means use the located city.
			if (ci.equals("lcity")) {
				inicity(nowlcity, lacty1);
			} else {
				inicity(ci, pci);
			}
			break;
		// New category: switch to the category layout, take its keyword list, select the first
		// keyword, then reload through initSecondData.
		case 100:
			istop=false;
			 SharedPreferencesManager.setPreferenceAll(getActivity(), false);
			goodcomplayout.setVisibility(View.VISIBLE);
			nowconmlayout.setVisibility(View.VISIBLE);
			butomtlayout.setVisibility(View.VISIBLE);
			f1layout.setVisibility(View.VISIBLE);
			deslayout.setVisibility(View.VISIBLE);
			hangyezhuqanqulayou.setVisibility(View.GONE);
			gongchangdianlayout.setVisibility(View.GONE);
			shiyuanzhuanchanglayout.setVisibility(View.GONE);
			btlayout.setVisibility(View.GONE);
			seconditemsEntity =(IndustryKeyWordEntity.FirstitemsEntity.SeconditemsEntity)data
					.getSerializableExtra("second");
			 keywords = (List<HotKeywordEntity>) data.getSerializableExtra("catesecond");
			cuspage.setCurrentItem(0, false);
			 oncustomid=keywords.get(0).getKid();
			 SharedPreferencesManager.setPreferenceKey(getActivity(), oncustomid);
			 handler.sendEmptyMessage(UPDATESECONDCATEGRID);
			ispull=false;
			StatisticsUtils
			.getInstance()
			.getPageMainindClick(
					"A",
					"A10",
					"1",
					customtypetext.getText()
							.toString(), null,
					null);
			initSecondData();
			break;
		// All-industries mode, persisted so init and pull-down use INITALL as well.
		case 999:
			istop=false;
			 SharedPreferencesManager.setPreferenceAll(getActivity(), true);
			 handler.sendEmptyMessage(INITALL);
			 break;
		// Keyword chosen in the picker. If its kid is already in keywords, that entry is selected;
		// otherwise it replaces the first entry. Either way the pager is rebuilt, the list
		// persisted and page 1 reloaded.
		case 111: // 获取第二栏class
			istop=false;
			ispull=false;
			btlayout.setVisibility(View.GONE);
			mPullScrollView.setPullLoadEnabled(true);
			custom = data.getStringExtra("cate");
			HotKeywordEntity hotKeywordEntity1112 = (HotKeywordEntity) data.getSerializableExtra("catesecond");
			for (int i = 0; i < keywords.size(); i++) {
				if (keywords.get(i).getKid().equals(hotKeywordEntity1112.getKid())) {
					ishas = true;
					oncustomid=keywords.get(i).getKid();
					break;
				}
			}
			if (!ishas) {
				keywords.remove(0);
				keywords.add(0, hotKeywordEntity1112);
				oncustomid=hotKeywordEntity1112.getKid();
			 
			}
			ishas = false;

			handler.sendEmptyMessage(UPDATESECONDCATEGRID);
			Gson gson = new Gson();
			String us1 = gson.toJson(keywords);
			SharedPreferencesManager
			.setPreferenceSecondCate(getActivity(),
					us1);
			StatisticsUtils.getInstance().getPageClick("A", "A6", "1", custom, null);
			procustom.setText(custom+"  ");
			indexprocustom.setText(custom+"  ");
			cleanList();
			if (isnew == 0) {
				HashMap<String, String> hashMap2 = new HashMap<String, String>();
				hashMap2.put("c", "供应信息");
				hashMap2.put("w", custom);
				hashMap2.put("bt", "0");
				hashMap2.put("m", "2");
				hashMap2.put("e", pageList.pageItemSize + "");
				hashMap2.put("n", pageList.pageNo + "");
				hashMap2.put("g", "2");
				hashMap2.put("l", "5000");
				hashMap2.put("T", "1");
				hashMap2.put("t", "1");
				RequestManager.getInstance().httpGetCacheWithDialog(
						Constant.getSearchUrl(hashMap2), productEntity1, 9091,
						onSuccessListener, false);
			} else if (isnew == 1) {
				if (lat != 0) {
					HashMap<String, String> hashMap1 = new HashMap<String, String>();
					hashMap1.put("z", MyApplication.CityName);
					hashMap1.put("bt", "0");
					hashMap1.put("c", "供应信息");
					hashMap1.put("w", custom);
					hashMap1.put("m", "2");
					hashMap1.put("e", pageList.pageItemSize + "");
					hashMap1.put("n", pageList.pageNo + "");
					hashMap1.put("g", "2");
					hashMap1.put("l", "5000");
					hashMap1.put("H", "1");
					hashMap1.put("lon", String.valueOf(lon));
					hashMap1.put("lat", String.valueOf(lat));
					hashMap1.put("t", "1");
					hashMap1.put("v", "60");
					hashMap1.put("fc", "0");
					RequestManager.getInstance().httpGetCacheWithDialog(
							Constant.getSearchUrl(hashMap1), productEntity1, 9091,
							onSuccessListener, false);
				}
			} else if (isnew == 2) {
				HashMap<String, String> hashMap12 = new HashMap<String, String>();
				hashMap12.put("c", "供应信息");
				hashMap12.put("w", custom);
				hashMap12.put("bt", "0");
				hashMap12.put("m", "2");
				hashMap12.put("e", pageList.pageItemSize + "");
				hashMap12.put("n", pageList.pageNo + "");
				hashMap12.put("g", "2");
				hashMap12.put("l", "5000");
				hashMap12.put("postfree", "1");
				RequestManager.getInstance().httpGetCacheWithDialog(
						Constant.getSearchUrl(hashMap12), productEntity1, 9091,
						onSuccessListener, false);
			}
			
			break;
		default:
			break;
		}
	}

	/**
	 * ci is the full path stored as the city preference and as CityName; pci is the display name.
	 * Reloads the company count and the list.
	 */
	private void inicity(String ci, String pci) {
		lcity = pci;
		citytext.setText(pci);
		mainprotext.setText(pci);
		SharedPreferencesManager.setPreferencePCity(getActivity(), pci);
		SharedPreferencesManager.setPreferenceCity(getActivity(), ci);
		UtilTools.getMyApplication(getActivity());
		MyApplication.CityName = ci;
		RequestManager.getInstance().httpGetCacheWithDialog(
				Constant.getmmtlast(ci,
						"企业库", "6", cate, "", ""),
				productEntity, 9089, onSuccessListener, true);
		cleanList();
		refreCity(MyApplication.CityName);
	}

	

	/**
	 * Applies a new category. It persists the category and its keywords, makes the first keyword
	 * current, updates the headers, and reloads ads, company count and page 1. Requires
	 * seconditemsEntity and a non-empty keywords.
	 */
	private void initSecondData() {
		
		Gson gson2 = new Gson();
		String us = gson2.toJson(seconditemsEntity);
		String us1 = gson2.toJson(keywords);
		SharedPreferencesManager
		.setPreferenceSecondCate(getActivity(),
				us1);
		SharedPreferencesManager.setPreferenceSecondEntity(getActivity(), us);
		
		cate = seconditemsEntity.getName();
		custom =keywords.get(0).getKname();
		SharedPreferencesManager
		.setPreferenceCate(getActivity(),
				"0");
		SharedPreferencesManager.setPreferenceKeword(getActivity(), custom);
		customtypetext.setText(cate);
		procustom.setText(custom+"  ");
		indexprocustom.setText(custom+"  ");
		comnum2.setText(cate.substring(0, 2));
		setCustumtext(cate);
		  searchResautlItems = new ArrayList<ProductEntity.SearchResautlItem>();
		handler.sendEmptyMessage(UPDATEHGRIDVIEW);
		ispull = false;
		mPullScrollView.setPullLoadEnabled(true);
		RequestManager.getInstance().httpGetCache(null,
				Constant.getAd("1", "1", seconditemsEntity.getId()), carouselEntity, 9087,
				false, onSuccessListener);
		RequestManager.getInstance().httpGetCache(null,
				Constant.getAd("1", "2", seconditemsEntity.getId()), carouselEntity1, 9088,
				false, onSuccessListener);
		RequestManager.getInstance().httpGetCache(null,
				Constant.getAd("1", "3", seconditemsEntity.getId()), carouselEntity1, 9090,
				false, onSuccessListener);
		RequestManager.getInstance().httpGetCache(
				null,
				Constant.getmmtlast(MyApplication.CityName,
						"企业库", "6", cate, "", ""),
				productEntity, 9089, false, onSuccessListener);
		cleanList();
		if (isnew == 0) {
			HashMap<String, String> hashMap1 = new HashMap<String, String>();
			hashMap1.put("c", "供应信息");
			hashMap1.put("w", custom);
			hashMap1.put("bt", "0");
			hashMap1.put("m", "2");
			hashMap1.put("e", pageList.pageItemSize + "");
			hashMap1.put("n", pageList.pageNo + "");
			hashMap1.put("g", "2");
			hashMap1.put("l", "5000");
			hashMap1.put("T", "1");
			hashMap1.put("t", "1");
			RequestManager.getInstance().httpGetCacheWithDialog(
					Constant.getSearchUrl(hashMap1), productEntity1, 9091,
					onSuccessListener, false);

		} else if (isnew == 1) {

			if (lat != 0) {
				HashMap<String, String> hashMap = new HashMap<String, String>();
				hashMap.put("z", MyApplication.CityName);
				hashMap.put("bt", "0");
				hashMap.put("c", "供应信息");
				hashMap.put("w", custom);
				hashMap.put("m", "2");
				hashMap.put("e", pageList.pageItemSize + "");
				hashMap.put("n", pageList.pageNo + "");
				hashMap.put("g", "2");
				hashMap.put("l", "5000");
				hashMap.put("H", "1");
				hashMap.put("lon", String.valueOf(lon));
				hashMap.put("lat", String.valueOf(lat));
				hashMap.put("t", "1");
				hashMap.put("v", "60");
				hashMap.put("fc", "0");
				RequestManager.getInstance().httpGetCacheWithDialog(
						Constant.getSearchUrl(hashMap), productEntity1, 9091,
						onSuccessListener, false);
			}
		}

		if (isnew == 2) {
			HashMap<String, String> hashMap1 = new HashMap<String, String>();
			hashMap1.put("bt", "0");
			hashMap1.put("c", "供应信息");
			hashMap1.put("w", custom);
			hashMap1.put("m", "2");
			hashMap1.put("e", pageList.pageItemSize + "");
			hashMap1.put("n", pageList.pageNo + "");
			hashMap1.put("g", "2");
			hashMap1.put("l", "5000");
			hashMap1.put("postfree", "1");
			RequestManager.getInstance().httpGetCacheWithDialog(
					Constant.getSearchUrl(hashMap1), productEntity1, 9091,
					onSuccessListener, false);
		}
	}

	/**
	 * Static hook for the hosting activity. Returns true when the back key closed an open layer,
	 * so the caller can skip its own back handling.
	 */
	public static boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isLayerClosed = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (mSlidingLayer.isOpened()) {
				mSlidingLayer.closeLayer(true);
				isLayerClosed = true;
			} else {
				isLayerClosed = false;
			}

		}
		return isLayerClosed;
	}

	/**
	 * Resolves an industry code to a category off the main thread, then applies it like category
	 * result 100.
	 */
	private class AsyncTaskCustom extends AsyncTask<String, String, String>{

		@Override
		protected void onPreExecute() {
			 Common.showHideDialog("请等待..."); 
			super.onPreExecute();
		}
		
		
		@Override
		protected String doInBackground(String... params) {
			// Reads both keyword trees from assets in the background. They are stored in fields
			// and used in onPostExecute.
			industryKeyWordEntity = AssetsUtil.getKeyWord();
			industryHotKeywordEntity=AssetsUtil.getKeyWord1();
			return params[0];
		}
		
		@Override
		protected void onPostExecute(String result) {
			// Flattens all second-level entries and picks the one whose id equals the code; with
			// no match, seconditemsEntity keeps its previous value. Its hot-keyword list is then
			// found by the same id.
			seconditemsEntities=new ArrayList<IndustryKeyWordEntity.FirstitemsEntity.SeconditemsEntity>();
			for (int i = 0; i < industryKeyWordEntity.getItems().size(); i++) {
					seconditemsEntities.addAll(industryKeyWordEntity.getItems()
							.get(i).getItems());
			}
			for (int i = 0; i < seconditemsEntities.size(); i++) {
				if (seconditemsEntities.get(i).getId().equals(result)) {
					seconditemsEntity=seconditemsEntities.get(i);
					break;
				}
			}
			for (int i = 0; i < industryHotKeywordEntity.getItems().size(); i++) {
				if (industryHotKeywordEntity.getItems().get(i).getId().equals(seconditemsEntity.getId())) {
					keywords=industryHotKeywordEntity.getItems().get(i).getKeywords();
				}
				
			}
			
			  // From here on, the same switch as category result 100, followed by initSecondData.
			  SharedPreferencesManager.setPreferenceAll(getActivity(), false);
				goodcomplayout.setVisibility(View.VISIBLE);
				nowconmlayout.setVisibility(View.VISIBLE);
				butomtlayout.setVisibility(View.VISIBLE);
				f1layout.setVisibility(View.VISIBLE);
				deslayout.setVisibility(View.VISIBLE);
				hangyezhuqanqulayou.setVisibility(View.GONE);
				gongchangdianlayout.setVisibility(View.GONE);
				shiyuanzhuanchanglayout.setVisibility(View.GONE);
				btlayout.setVisibility(View.GONE);
				cuspage.setCurrentItem(0, false);
				
				oncustomid=keywords.get(0).getKid();
				SharedPreferencesManager.setPreferenceKey(getActivity(), oncustomid);
				handler.sendEmptyMessage(UPDATESECONDCATEGRID);
				ispull=false;
				StatisticsUtils
				.getInstance()
				.getPageMainindClick(
						"A",
						"A10",
						"1",
						customtypetext.getText()
								.toString(), null,
						null);
				initSecondData();
			Common.cancelLoad();
			super.onPostExecute(result);
		}
	}
	
	
	/**
	 * Header for the recommended-products section, built from the category name.
	 */
	private void setCustumtext(String text){
		custumtext.setText(text+"产品推荐");
	}
	
	
	/**
	 * lcayout hides while scrolling down or once past flayout's top, and shows otherwise. Reaching
	 * flayout's top shows the pinned tab row and the to-top button: with flayout at 1200 px, t =
	 * 1300 shows them.
	 */
	@Override
	public void onScroll(int l, int t, int oldl, int oldt) {
		scrolly = oldt;
		if (t > 0 && oldt <= t) {
			lcayout.setVisibility(View.GONE);
		} else if (t >= flayout.getTop()) {
			lcayout.setVisibility(View.GONE);
		} else {
			lcayout.setVisibility(View.VISIBLE);
		}
		if (t >= flayout.getTop()) {
			indexttitle2.setVisibility(View.VISIBLE);
			layout_to_top.setVisibility(View.VISIBLE);
		} else {
			indexttitle2.setVisibility(View.GONE);
			layout_to_top.setVisibility(View.GONE);
		}
	}


}
