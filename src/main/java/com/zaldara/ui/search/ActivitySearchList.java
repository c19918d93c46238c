/*
 * Shows paged product search results in either a list or a grid, with three sort modes: none,
 * price ascending or descending, and distance. Each mode rewrites sort keys in searchTypeInfo.map
 * and then restarts the search. RequestListInfo builds the search URL from that map and sends it
 * with code 10001 to successList when state_visible is 0, or with code 10000 to successGrid
 * otherwise. successList also handles code 10024 (recommendations), code 10025 (a keyword
 * suggestion) and code 20000 (re-request). Distance mode first asks LocationManager for a position
 * and only requests from its callback. Scroll listeners show or hide the top bar, the back-to-top
 * button and the grid footer.
 */
package com.zaldara.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldara.MyApplication;
import com.zaldara.R;
import com.zaldara.adapter.CardsAnimationAdapter;
import com.zaldara.entity.ProductEntity;
import com.zaldara.entity.ProductSearchRecommend;
import com.zaldara.entity.ProductSearchRecommendKeyWord;
import com.zaldara.entity.SearchTypeInfoEntity;
import com.zaldara.httpmanage.RequestManager;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.ui.MyCollectionPro;
import com.zaldara.ui.queryproduct.ActivityListAndGridBase;
import com.zaldara.ui.search.info.ActivityProductInfo;
import com.zaldara.utils.AnimationUtil;
import com.zaldara.utils.Common;
import com.zaldara.utils.CommonUtil;
import com.zaldara.utils.Constant;
import com.zaldara.utils.ErrorLoadingView;
import com.zaldara.utils.LocationManager;
import com.zaldara.utils.Page;
import com.zaldara.utils.SearchTypeUtil;
import com.zaldara.utils.StatisticsUtils;
import com.zaldara.utils.StatusUtil;
import com.zaldara.utils.UserAction;
import com.zaldara.utils.UtilTools;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;

/**
 * Clicks for the sort tabs, search, back, layout switch, collection and back-to-top all go through
 * onClick below.
 */
public class ActivitySearchList extends ActivityListAndGridBase implements
		View.OnClickListener {

	/**
	 * Replaced by an empty ProductEntity on every request, then by the parsed response, whose
	 * total count feeds paging and the first-search statistics.
	 */
	public ProductEntity productEntity;
	/**
	 * Query parameters for the search URL. Sort changes, location, page number and keyword
	 * suggestions all write into its map, and onSaveInstanceState keeps it across recreation.
	 */
	private SearchTypeInfoEntity searchTypeInfo;
	private RelativeLayout layout_topbar;
	private LinearLayout footer_bar;
	private Button btn_search;
	private LinearLayout tv_collect, tv_collect1, layout_to_top, layout_top;
	private TextView tv_location;
	private Button btn_none, btn_price, btn_distance;
	private RelativeLayout layout_price, layout_distance;
	private ImageView img_model, img_price, img_line_none, img_line_price,
			img_line_distance;

	private ListAdapter listAdapter;

	private GridAdapter gridAdapter;
	private View noview;
	private EditText edit_search;
	private Button backbtn;
	private ErrorLoadingView loadingView;

	/**
	 * True while price sort is active, so a repeated tap on price flips direction. It also makes
	 * img_price visible in RequestListInfo. setNoneSort and setDistance reset it.
	 */
	private boolean visibilyPrice = false;
	/**
	 * Price direction: true writes "v"=8 and false writes "v"=9 in addMapPrice. No method resets
	 * it, so returning to price sort resumes the last direction.
	 */
	private boolean priceUp = true;

	/**
	 * Result codes for startActivityForResult: 98 for the criteria screen and 96 for the product
	 * detail screen. onActivityResult tells the two apart by these values.
	 */
	private int requestCode = 98;
	private int requestCodeInfoBack = 96;
	private int REQUESTCODE_SEARCH = 97;

	/**
	 * Set by successGrid once the last page has arrived; the grid scroll listener then shows
	 * footer_bar when the end is reached.
	 */
	private boolean isNothingSearch;
	
	/**
	 * Ensures the "A4" search statistic is sent once: the first response that reports it flips
	 * this back to false.
	 */
	private boolean firstSearch = false;
	// 开始滚动时最后一个可见项的位置
	private int listScrolly;
	// 首个可见项超过此位置时显示回到顶部
	private final int VISIBLENUM = 10;
	// 几种排序状态
	private int STATE = 1;
	/**
	 * STATE holds one of these three values. RefreshList, onActivityResult and the
	 * keyword-suggestion branch read it to choose between a plain request and a new location
	 * lookup.
	 */
	private final int NONESORT = 1;
	private final int PRICE = 2;
	private final int DISTANCE = 3;

	// 首次搜索时数据推荐是否启动了
	private boolean isHaveRecommend;
	/**
	 * Holds the recommendation response from code 10024; only the list adapter receives it.
	 */
	private ProductSearchRecommend recommendInfo;
	// 是否显示距离
	private boolean visibleDistance;

	/**
	 * 生命周期
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before MyInitView, because every findViewById call there depends
		// on it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_view_result_list);
		StatusUtil.setStatusBar(this);
		MyInitView(savedInstanceState);
	}

	public void MyInitView(Bundle savedInstanceState) {
		super.MyInitView();
		pullList.setPullRefreshEnabled(true);
		pullGrid.setPullRefreshEnabled(true);
		layout_topbar = (RelativeLayout) findViewById(R.id.layout_topbar);
		footer_bar = (LinearLayout) findViewById(R.id.footer_bar);
		tv_location = (TextView) findViewById(R.id.tv_location);
		btn_price = (Button) findViewById(R.id.btn_price);
		tv_collect = (LinearLayout) findViewById(R.id.tv_collect);
		tv_collect1 = (LinearLayout) findViewById(R.id.tv_collect1);
		layout_to_top = (LinearLayout) findViewById(R.id.layout_to_top);
		layout_top = (LinearLayout) findViewById(R.id.layout_top);
		backbtn = (Button) findViewById(R.id.backbtn);
		btn_search = (Button) findViewById(R.id.btn_search);
		img_model = (ImageView) findViewById(R.id.img_model);
		edit_search = (EditText) findViewById(R.id.edit_search);
		noview = findViewById(R.id.noview);
		tv_collect.setOnClickListener(this);
		tv_collect1.setOnClickListener(this);
		layout_to_top.setOnClickListener(this);
		Common.setSearchEdit(this, edit_search, "product");
		backbtn.setOnClickListener(this);
		btn_search.setOnClickListener(this);
		img_model.setOnClickListener(this);
		// Saved state wins over the launch intent, so criteria changed after launch survive
		// recreation.
		if (savedInstanceState != null) {
			searchTypeInfo = (SearchTypeInfoEntity) savedInstanceState
					.getSerializable("search");
		} else {
			searchTypeInfo = (SearchTypeInfoEntity) getIntent()
					.getSerializableExtra("search");
		}

		layout_price = (RelativeLayout) findViewById(R.id.layout_price);
		layout_price.setOnClickListener(this);
		img_price = (ImageView) findViewById(R.id.img_price);
		btn_none = (Button) findViewById(R.id.btn_none);
		btn_none.setOnClickListener(this);
		img_line_none = (ImageView) findViewById(R.id.img_line_none);
		img_line_price = (ImageView) findViewById(R.id.img_line_price);
		img_line_distance = (ImageView) findViewById(R.id.img_line_distance);
		btn_distance = (Button) findViewById(R.id.btn_distance);

		layout_distance = (RelativeLayout) findViewById(R.id.layout_distance);
		layout_distance.setOnClickListener(this);

		// Must run after searchTypeInfo is assigned, because MyinitData calls setNoneSort, which
		// writes into searchTypeInfo.map and sends the first request.
		MyinitData();
	}

	@Override
	public void initView() {
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stores the current criteria, including any replaced by the criteria screen, so
		// MyInitView can restore them.
		outState.putSerializable("search", searchTypeInfo);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onResume() {
		// A page-visit statistic is reported on every resume, but only when the launch intent
		// carries an action.
		String r_statistics = UserAction.getAction(getIntent());
		if (r_statistics != null)
			StatisticsUtils.getInstance().getPageGoTo(r_statistics, "G");
		super.onResume();

	}

	public void MyinitData() {
		// Any non-null value of the extra counts, even an empty string.
		if(getIntent().getStringExtra("firstSearch") != null) {
			firstSearch = true;
		}
		
		// Each adapter is wrapped in a card animation adapter. The list adapter is rebuilt the
		// same way on every page-1 response.
		listAdapter = new ListAdapter(this);
		listAdapter.setSuccessListener(successList);
		AnimationAdapter animationAdapter = new CardsAnimationAdapter(
				listAdapter);
		animationAdapter.setAbsListView(list);
		list.setAdapter(animationAdapter);


		gridAdapter = new GridAdapter(this);
		AnimationAdapter animationAdapter1 = new CardsAnimationAdapter(
				gridAdapter);
		animationAdapter1.setAbsListView(grid);
		grid.setAdapter(animationAdapter1);

		// Marks the item as viewed through Common.setRecord and dims its name, then opens the
		// detail screen. Returning from it triggers postInvalidate so the adapter redraws with the
		// record.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(ActivitySearchList.this,
						ActivityProductInfo.class);
				ProductEntity.SearchResautlItem item = (ProductEntity.SearchResautlItem) listAdapter
						.getItem(position);
				intent.putExtra("resultId", item.getSearchResultfoId());
				Common.setRecord(item.getSearchResultfoId());
				((TextView) view.findViewById(R.id.tv_name)).setTextColor(getResources().getColor(R.color.textweak));
				UserAction.startActivityForResult(currentActivity, intent, "G",
						requestCodeInfoBack);
			}
		});

		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(ActivitySearchList.this,
						ActivityProductInfo.class);
				ProductEntity.SearchResautlItem item = (ProductEntity.SearchResautlItem) gridAdapter
						.getItem(position);
				intent.putExtra("resultId", item.getSearchResultfoId());
				Common.setRecord(item.getSearchResultfoId());
				((TextView) view.findViewById(R.id.tv_name)).setTextColor(getResources().getColor(R.color.textweak));
				UserAction.startActivityForResult(currentActivity, intent, "G",
						requestCodeInfoBack);
			}
		});

		// A touch scroll remembers the last visible position, and the next state change compares
		// against it. For example, with 20 remembered, settling at 14 means the user scrolled up,
		// so the bar is shown; settling at 30 hides it. Reaching position 0 always shows the bar.
		pullList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
					listScrolly = view.getLastVisiblePosition();
				} else if (listScrolly > view.getLastVisiblePosition()) {
					VisibleTitleBar();
				} else if (listScrolly < view.getLastVisiblePosition()) {
					InVisibleTitleBar();
				}
				if (view.getFirstVisiblePosition() == 0) {
					VisibleTitleBar();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// The back-to-top button appears only once more than VISIBLENUM items are scrolled
				// past: first visible 11 shows it, 10 hides it.
				if (firstVisibleItem > VISIBLENUM) {
					Visible2Top();
				} else {
					Invisible2Top();
				}
			}
		});
		grid.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
					listScrolly = view.getLastVisiblePosition();
				} else if (listScrolly > view.getLastVisiblePosition()) {
					VisibleTitleBar();
				} else if (listScrolly < view.getLastVisiblePosition()) {
					InVisibleTitleBar();
				}
				if (view.getFirstVisiblePosition() == 0) {
					VisibleTitleBar();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// The footer shows only when the last item is visible and no more pages exist. For
				// example, first 40 plus 8 visible equals a total of 48.
				if ((firstVisibleItem + visibleItemCount == totalItemCount)
						&& isNothingSearch) {
					VisibleNothingSearch();
				} else {
					InVisibleNothingSearch();
				}

				if (firstVisibleItem > VISIBLENUM) {
					Visible2Top();
				} else {
					Invisible2Top();
				}
			}
		});

		loadingView = new ErrorLoadingView();

		// Starts in no-sort mode, which also sends the first search request before the base
		// initData runs.
		setNoneSort();
		super.initData();
	}

	/**
	 * A String object sends the first-search statistic with result "0". Code 20000 re-requests the
	 * current page. Code 10001 fills the list, code 10024 stores recommendations, and code 10025
	 * applies a suggested keyword and searches again.
	 */
	public OnSuccessListener successList = new OnSuccessListener() {

		@Override
		public void onSuccess(Object object, long requestCode,
				final String errorMsg) {
			if (object instanceof String) {
				if(firstSearch) {
					firstSearch = !firstSearch ;
					StatisticsUtils.getInstance().getPageClick(UserAction.CurrentActivity, "A4", "0", searchTypeInfo.map.get("w"), productEntity.getSearchResultfoAllNum());
				}
			} else if (requestCode == 20000L) {
				RequestListInfo(pageCurrent, true);
			} else if (requestCode == 10001L) {
				noview.setVisibility(View.GONE);
				// A null result on page 1 shows a timeout view for "30001" (with successList as
				// its listener) or a no-network view for "30000" on both list and grid. A null
				// result on a later page only shows a toast. Every path here ends the pull
				// refresh.
				if (object == null) { // 没有数据
					if (pageCurrent.pageNo == 1) { // 加载失败
						if ("30001".equals(errorMsg)) { // 连接超时

							loadingView.ShowTimeOut(currentActivity, list,
									successList);
							loadingView.ShowTimeOut(currentActivity, grid,
									successList);
							pullList.onPullUpRefreshComplete();
							pullList.onPullDownRefreshComplete();
						} else if ("30000".equals(errorMsg)) { // 没有网络
							loadingView.ShowNoNetWork(currentActivity, list,
									null);
							loadingView.ShowNoNetWork(currentActivity, grid,
									null);
							pullList.onPullUpRefreshComplete();
							pullList.onPullDownRefreshComplete();
						}
					} else {
						UtilTools.ShowToast(ActivitySearchList.this, "加载失败");
						pullList.onPullUpRefreshComplete();
						pullList.onPullDownRefreshComplete();
					}
				} else {
					// A page-1 response gets a fresh adapter, so rows from the previous search or
					// sort are dropped before new ones are added.
					if (pageCurrent.pageNo == 1) {
						listAdapter = new ListAdapter(currentActivity);
						listAdapter.setSuccessListener(successList);
						AnimationAdapter animationAdapter = new CardsAnimationAdapter(
								listAdapter);
						animationAdapter.setAbsListView(list);
						list.setAdapter(animationAdapter);

					}
					productEntity = (ProductEntity) object;
					if (productEntity != null) {
						VisibleLocation();
						pageCurrent.setCount(Integer.parseInt(productEntity
								.getSearchResultfoAllNum()));
						pullList.onPullUpRefreshComplete();
						pullList.onPullDownRefreshComplete();
						setlistAdapter(productEntity);
						if(firstSearch) {
							firstSearch = !firstSearch ;
							StatisticsUtils.getInstance().getPageClick(UserAction.CurrentActivity, "A4", "1", searchTypeInfo.map.get("w"), productEntity.getSearchResultfoAllNum());
						}
						// When pageCurrent.count is not above pageNo there are no more pages. A
						// list holding exactly one row shows the no-results view; otherwise the
						// footer reads all shown and load-more stops. In every other case the page
						// advances, and the first such response per search also requests
						// recommendations.
						if (pageCurrent.count <= pageCurrent.pageNo) {
							// 没有信息
							if(list.getCount() == 1) {
								loadingView.ShowNoSearchInfo(currentActivity, list, null);
								loadingView.ShowNoSearchInfo(currentActivity, grid, null);
							} else {
								pullList.setFooterBarText("搜索结果已显示全部");
								pullList.setHasMoreData(false);
							}
						} else {
							pageCurrent.nextPage();
							if (!isHaveRecommend) {
								isHaveRecommend = true;
								getSearchRecommend();
							}

						}
					}
					
				}
			} else if (requestCode == 10024L) {
				recommendInfo = (ProductSearchRecommend) object;
				listAdapter.setRecommendInfo(recommendInfo);
			} else if (requestCode == 10025L) {
				// Non-empty, non-zero suggested prices replace "l" and "g" and are saved through
				// SearchTypeUtil. The keyword replaces "w", and the search restarts; in distance
				// mode it restarts through a new location lookup.
				ProductSearchRecommendKeyWord type = (ProductSearchRecommendKeyWord) object;
				// 修改最大值和最小值
				if (!CommonUtil.isNull(type.maxprice)
						&& Common.String2Int(type.maxprice) != 0) {
					searchTypeInfo.map.put("l", type.maxprice);
					SearchTypeUtil.saveMax(type.maxprice);
				}
				if (!CommonUtil.isNull(type.minprice)
						&& Common.String2Int(type.minprice) != 0) {
					searchTypeInfo.map.put("g", type.minprice);
					SearchTypeUtil.saveMin(type.minprice);
				}

				// 设置关键字
				searchTypeInfo.map.put("w", type.keyword);
				edit_search.setText(type.keyword);

				// 重新搜索
				cleanList();
				if (STATE == DISTANCE) {
					getLocation(true);
				} else {
					RequestListInfo(pageCurrent, true);
				}

				VisibleTitleBar();
			}

		}
	};

	/**
	 * Grid counterpart of successList for code 10000. A String object shows errorMsg as a toast,
	 * and code 20000 re-requests the current page.
	 */
	public OnSuccessListener successGrid = new OnSuccessListener() {
		@Override
		public void onSuccess(Object object, long requestCode,
				final String errorMsg) {
			if (object instanceof String) {
				Common.toast(errorMsg.toString());
			} else if (requestCode == 20000L) {
				RequestListInfo(pageCurrent, true);
			} else if (requestCode == 10000L) {
				noview.setVisibility(View.GONE);
				if (object == null && pageCurrent.pageNo == 1) {
					if ("30001".equals(errorMsg)) { // 连接超时
						loadingView.ShowTimeOut(currentActivity, grid,
								successList);
						loadingView.ShowTimeOut(currentActivity, list,
								successList);
						pullList.onPullUpRefreshComplete();
						pullList.onPullDownRefreshComplete();
					} else if ("30000".equals(errorMsg)) { // 没有网络
						loadingView.ShowNoNetWork(currentActivity, grid, null);
						loadingView.ShowNoNetWork(currentActivity, list, null);
						pullList.onPullUpRefreshComplete();
						pullList.onPullDownRefreshComplete();
					}
				} else if (object == null) {
					UtilTools.ShowToast(ActivitySearchList.this, "加载失败");
					pullGrid.onPullUpRefreshComplete();
				} else {
					if (pageCurrent.pageNo == 1) {
						gridAdapter = new GridAdapter(currentActivity);
						AnimationAdapter animationAdapter1 = new CardsAnimationAdapter(
								gridAdapter);
						animationAdapter1.setAbsListView(grid);
						grid.setAdapter(animationAdapter1);
					}
					productEntity = (ProductEntity) object;
					pageCurrent.setCount(Integer.parseInt(productEntity
							.getSearchResultfoAllNum()));

					// 将换页信息设置好
					if (pageCurrent.count < pageCurrent.pageNo) {
						if(grid.getCount() == 0) {
							loadingView.ShowNoSearchInfo(currentActivity, list, null);
							loadingView.ShowNoSearchInfo(currentActivity, grid, null);
						} else {
							pullList.setFooterBarText("搜索结果已显示全部");
							pullList.setHasMoreData(false);
						}
					} else {
						VisibleLocation();
						pullGrid.onPullUpRefreshComplete();
						pullGrid.onPullDownRefreshComplete();
						setlistAdapter(productEntity);

						if (pageCurrent.count <= pageCurrent.pageNo) {
							isNothingSearch = true;
							pullGrid.setPullLoadEnabled(false);
						} else {
							isNothingSearch = false;
							pageCurrent.nextPage();
						}
					}

				}
			}

		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backbtn:
			finish();
			break;
		case R.id.btn_search:
			Intent intent = new Intent(this, ActivitySearchTypeMain.class);
			intent.putExtra("state", 0);
			intent.putExtra("search", searchTypeInfo);
			UserAction.startActivityForResult(currentActivity, intent, "G",
					requestCode);
			break;
		case R.id.layout_to_top:
			setScroll2Top();
			VisibleTitleBar();
			break;
		case R.id.layout_distance:
			noview.setVisibility(View.VISIBLE);
			setDistance();
			break;
		case R.id.layout_price:
			noview.setVisibility(View.VISIBLE);
			setPrice();
			break;
		case R.id.img_model:
			// Toggles state_visible between 0 (list) and 1 (grid); the icon is set to the other
			// mode.
			if (state_visible == 0) {
				v.setBackgroundResource(R.drawable.search_model_list);
				setVisibilyState(1);
			} else {
				v.setBackgroundResource(R.drawable.search_model_grid);
				setVisibilyState(0);
			}
			StatisticsUtils.getInstance().getPageClick("G", "A30",
					"0", null, null);
			break;
		case R.id.btn_none:
			noview.setVisibility(View.VISIBLE);
			setNoneSort();
			break;
		case R.id.tv_collect:
		case R.id.tv_collect1:
			Intent intent2 = new Intent();
			intent2.setClass(this, MyCollectionPro.class);
			UserAction.startActivity(currentActivity, intent2, "G");
			break;
		default:
			break;
		}
	}
	
	/**
	 * Moving from another sort to price keeps priceUp as it is. Each further tap while price sort
	 * is active flips it. For example, a first tap gives "v"=8, and the second gives "v"=9.
	 */
	private void setPrice() {
		STATE = PRICE;
		visibleDistance = false;
		
		btn_price.setTextColor(getResources().getColor(R.color.red));
		btn_none.setTextColor(getResources().getColor(R.color.black));
		btn_distance.setTextColor(getResources().getColor(R.color.black));

		img_line_price.setVisibility(View.VISIBLE);
		img_line_none.setVisibility(View.GONE);
		img_line_distance.setVisibility(View.GONE);

		if (visibilyPrice) {
			priceUp = priceUp ? false : true;
		}
		if (priceUp) {
			img_price.setBackgroundResource(R.drawable.search_list_price_up);
		} else {
			img_price.setBackgroundResource(R.drawable.search_list_price_down);
		}
		cleanList();
		visibilyPrice = true;
		// 删除距离排序参数
		removeMapDistance();
		// removeMapDistance has just removed "v", so addMapPrice writes it afresh from priceUp.
		addMapPrice();
		RequestListInfo(pageCurrent, true);
	}

	/**
	 * The "v" key is removed by both helpers and then set to "59", so no price or distance value
	 * is left behind.
	 */
	private void setNoneSort() {
		STATE = NONESORT;
		visibleDistance = false;
		visibilyPrice = false;
		removeMapDistance();
		RemoveMapPrice();
		searchTypeInfo.map.put("v", "59");
		cleanList();
		RequestListInfo(pageCurrent, true);
		img_line_none.setVisibility(View.VISIBLE);
		img_line_price.setVisibility(View.GONE);
		img_line_distance.setVisibility(View.GONE);

		btn_price.setTextColor(getResources().getColor(R.color.black));
		btn_none.setTextColor(getResources().getColor(R.color.red));
		btn_distance.setTextColor(getResources().getColor(R.color.black));
	}

	/**
	 * No request is sent here. addMapDistance sends it once the location arrives, without a second
	 * dialog because getLocation already showed one.
	 */
	private void setDistance() {
		STATE = DISTANCE;
		visibleDistance = true;
		visibilyPrice = false;
		RemoveMapPrice();
		cleanList();
		getLocation(true);
		img_line_none.setVisibility(View.GONE);
		img_line_price.setVisibility(View.GONE);
		img_line_distance.setVisibility(View.VISIBLE);

		btn_price.setTextColor(getResources().getColor(R.color.black));
		btn_none.setTextColor(getResources().getColor(R.color.black));
		btn_distance.setTextColor(getResources().getColor(R.color.red));
	}

	@Override
	public void RequestListInfo(Page pageCurrent, boolean isdialog) {
		if (visibilyPrice) {
			img_price.setVisibility(View.VISIBLE);
		} else {
			img_price.setVisibility(View.GONE);
		}
		productEntity = new ProductEntity();
		searchTypeInfo.map.put("bt", "0");
		searchTypeInfo.map.put("c", "供应信息");
		searchTypeInfo.map.put("m", "2");
		searchTypeInfo.map.put("e", "" + pageCurrent.pageItemSize);
		searchTypeInfo.map.put("n", "" + pageCurrent.pageNo);
		searchTypeInfo.map.put("dt", "" + '1');
		searchTypeInfo.map.put("H", '1' + "");

		// 格式化参数
		String findUrl = Constant.getSearchUrl(searchTypeInfo.map);
		edit_search.setText(searchTypeInfo.map.get("w"));
		if (state_visible == 0) {
			RequestManager.getInstance().httpGetNoCacheWithDialog(findUrl,
					productEntity, 10001L, successList, isdialog);
		} else {
			RequestManager.getInstance().httpGetNoCacheWithDialog(findUrl,
					productEntity, 10000L, successGrid, isdialog);
		}
	}

	/**
	 * 设置列表的数据
	 */
	public void setlistAdapter(ProductEntity pentity) {
		// A null or empty result page leaves the adapter unchanged, so existing rows stay.
		if (pentity.getSearchResultInfo() != null
				&& pentity.getSearchResultInfo().size() != 0) {
			if (state_visible == 0) {
				listAdapter.setList(pentity.getSearchResultInfo(), visibleDistance);
			} else {
				gridAdapter.setList(pentity.getSearchResultInfo(), visibleDistance);
			}
		}
	}

	@Override
	public void cleanAdapter() {
		if (state_visible == 0) {
			listAdapter.clean();
		} else if (state_visible == 1) {
			gridAdapter.clean();
		}
		Invisible2Top();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returning from the detail screen redraws the rows. Returning from the criteria screen
		// replaces searchTypeInfo and restarts the search, but only when data is non-null.
		if (requestCode == requestCodeInfoBack) {
			postInvalidate();
		} else if (requestCode == this.requestCode) {
			if (data != null) {
				searchTypeInfo = (SearchTypeInfoEntity) data
						.getSerializableExtra("resultSearch");
				cleanList();
				if (STATE == DISTANCE) {
					getLocation(true);
				} else {
					RequestListInfo(pageCurrent, true);// 跟据条件搜索信息列表
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		// Clears the shared search type list and the records added by Common.setRecord before the
		// base teardown.
		SearchTypeUtil.cleanSearchTypeList();
		Common.cleanRecord();
		super.onDestroy();
		System.gc();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Only an intent carrying "search" replaces the criteria, shows the bar and restarts in
		// no-sort mode; any other intent is ignored.
		SearchTypeInfoEntity newSearch = (SearchTypeInfoEntity) intent
				.getSerializableExtra("search");
		if (newSearch != null) {
			searchTypeInfo = newSearch;
			VisibleTitleBar();
			setNoneSort();
			super.onNewIntent(intent);
		}
	}

	/**
	 * 回到顶部按钮动画
	 */
	private void Visible2Top() {
		// onScroll fires repeatedly, so the visibility check keeps the fade animations from
		// restarting on every call.
		if (layout_top.getVisibility() != View.VISIBLE) {
			layout_top.setVisibility(View.VISIBLE);
			tv_collect.setVisibility(View.GONE);
			AnimationUtil.setAlphaIn(layout_top);
			AnimationUtil.setAlphaOut(tv_collect);
		}
	}

	private void Invisible2Top() {
		if (layout_top.getVisibility() != View.GONE) {
			layout_top.setVisibility(View.GONE);
			tv_collect.setVisibility(View.VISIBLE);
			AnimationUtil.setAlphaIn(tv_collect);
			AnimationUtil.setAlphaOut(layout_top);

		}
	}

	// 顶部栏显示与隐藏
	private void VisibleTitleBar() {
		layout_topbar.setVisibility(View.VISIBLE);
	}
	
	private void InVisibleTitleBar() {
		layout_topbar.setVisibility(View.GONE);
	}
	
	/**
	 * The location line is shown only in distance mode, where addMapDistance has filled it.
	 */
	private void VisibleLocation() {
		if(visibleDistance) {
			tv_location.setVisibility(View.VISIBLE);
			
		} else {
			tv_location.setVisibility(View.GONE);
		}
	}

	/**
	 * 搜索结果页方法
	 */
	private void getLocation(boolean dialog) {
		// Callers pass false when refreshing so no waiting dialog appears.
		if (dialog) {
			Common.showHideDialog("请等待...");
		}
		LocationManager.getInstance().startLocation(
				new LocationManager.OnBackResult() {
					@Override
					public void Handler(double Latitude, double Longitude,
							String addrStr) {
						addMapDistance(Latitude, Longitude, addrStr);
					}
				});
	}

	private void addMapDistance(double Latitude, double Longitude,
			String addrStr) {
		// An empty address falls back to MyApplication.CityName.
		if (!CommonUtil.isNull(addrStr)) {
			tv_location.setText("当前位置： " + addrStr);
		} else {
			tv_location.setText("当前位置： " + MyApplication.CityName);
		}
		// Coordinates are stored as decimal strings, and "v"=60 selects distance sort. The request
		// is then sent without a dialog.
		searchTypeInfo.map.put("lon", "" + Longitude);
		searchTypeInfo.map.put("lat", "" + Latitude);
		searchTypeInfo.map.put("v", "60");
		searchTypeInfo.map.put("t", "1");
		searchTypeInfo.map.put("fc", "0");
		RequestListInfo(pageCurrent, false);
	}

	/**
	 * Removing "v" here also drops any price sort value, because both sorts use that key.
	 */
	private void removeMapDistance() {
		searchTypeInfo.map.remove("lon");
		searchTypeInfo.map.remove("lat");
		searchTypeInfo.map.remove("v");
		searchTypeInfo.map.remove("t");
		searchTypeInfo.map.remove("fc");
	}

	/**
	 * Writes "v" only while price sort is active and sends statistic "A31" with "0" for ascending
	 * or "1" for descending.
	 */
	private void addMapPrice() {
		if (visibilyPrice) {
			if (priceUp) {
				searchTypeInfo.map.put("v", "8");
				StatisticsUtils.getInstance().getPageClick("G",
						"A31", "0", null, null);
			} else {
				searchTypeInfo.map.put("v", "9");
				StatisticsUtils.getInstance().getPageClick("G",
						"A31", "1", null, null);
			}
		}
	}

	private void RemoveMapPrice() {
		if (searchTypeInfo.map.containsKey("v")) {
			searchTypeInfo.map.remove("v");
		}
	}

	@Override
	public void RefreshList() {
		cleanList();
		if (STATE == DISTANCE) {
			getLocation(false);
		} else {
			RequestListInfo(pageCurrent, false);
		}
	}

	/**
	 * Redraws only the adapter for the current layout, skipping it if it has not been created yet.
	 */
	public void postInvalidate() {
		if (state_visible == 0 && listAdapter != null) {
			listAdapter.notifyDataSetChanged();
		} else if (state_visible == 1 && gridAdapter != null) {
			gridAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void cleanList() {
		super.cleanList();
		isHaveRecommend = false;
	}

	private void VisibleNothingSearch() {
		footer_bar.setVisibility(View.VISIBLE);
	}

	private void InVisibleNothingSearch() {
		footer_bar.setVisibility(View.GONE);
	}

	/**
	 * Requests recommendations for the current "w" keyword with code 10024 and no dialog;
	 * successList passes the result to the list adapter.
	 */
	private void getSearchRecommend() {
		recommendInfo = new ProductSearchRecommend();
		RequestManager.getInstance().httpGetNoCacheWithDialog(
				Constant.getSearchReCommend(searchTypeInfo.map.get("w")),
				recommendInfo, 10024L, successList, false);
	}

}
