/*
 * Runs a company home screen: a header with the company's details, a category list in a sliding
 * layer, and a grid of products loaded page by page on pull-up. After layout, initState positions
 * the layer and fires the company-info (1011), category (1012) and first product-page (1013)
 * requests. One shared onSuccessListener handles all three by request type. The paging state
 * (pagenum, isend, serid, pageCurrent and the grid adapter) is shared by RequestListInfo, that
 * listener and onItemClick, and picking a category resets it. The collect button toggles a
 * favorite, either in a local database or through a server request, and keeps
 * MyApplication.queCompnay in step.
 */
package com.zaldara.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldara.MyApplication;
import com.zaldara.R;
import com.zaldara.adapter.CompnayClassAdapter;
import com.zaldara.adapter.CompnayClassProAdapter;
import com.zaldara.db.HttpCacheDBManager;
import com.zaldara.entity.BindEntity;
import com.zaldara.entity.CompnayClassEntity;
import com.zaldara.entity.CompnayClassProListEntity;
import com.zaldara.entity.CompnayInfoEntity;
import com.zaldara.httpmanage.RequestManager;
import com.zaldara.imagecache.ImageLoader;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.ui.search.info.ActivityProductInfo;
import com.zaldara.utils.AnimationUtil;
import com.zaldara.utils.Constant;
import com.zaldara.utils.MyDialog;
import com.zaldara.utils.Page;
import com.zaldara.utils.StatisticsUtils;
import com.zaldara.utils.UserAction;
import com.zaldara.utils.UtilTools;
import com.zaldara.view.NewScrollView;
import com.zaldara.view.PullToRefreshBase;
import com.zaldara.view.PullToRefreshScrollView;
import com.zaldara.view.SlidingLayer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.TextUtils;

public class CompnayActivity extends ActivityBase implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private TextView tabyear;//会员年限
	private ImageView compimg;// 公司品牌
	private TextView compname;// 公司名称
	private TextView compaddress; // 地址
	private PullToRefreshScrollView mPullScrollView;
	private NewScrollView mScrollView;
	private ImageLoader imageLoader;
	private CompnayClassEntity compnayClassEntity;
	private GridView grid;
	private String companyId;
	private ImageView background_image;
	private ListView mylist;
	private CompnayClassAdapter compnayClassAdapter;
	private TextView calsstext, classtext;
	private View myview;
	private View wview;
	private SlidingLayer slidingLayer1;
	private View scroll_info;
	private CompnayInfoEntity compnayInfoEntity;
	private CompnayClassProListEntity classProListEntity;
	private CompnayClassProListEntity classProListEntity1;
	private CompnayClassProAdapter compnayClassProAdapter;
	/**
	 * Number of the next product page to request. It starts at 1, rises after each page that has
	 * products, and goes back to 1 when a category is picked.
	 */
	private int pagenum = 1;
	private ImageView iv_collect;
	/**
	 * Favorite state used by the server path of the collect button. It is flipped before the
	 * request is sent and flipped back if the request fails.
	 */
	private boolean issave = false;
	private boolean isCollect = false;
	private List<NameValuePair> nameValuePairs;
	private BindEntity bindEntity;
	/**
	 * Company user id taken from the 1011 response. It is the key for favorites in the database,
	 * in the queue and in the server URLs, and stays null until that response arrives.
	 */
	private String userid;
	/**
	 * Set once the last page has loaded, so RequestListInfo sends no more requests until a
	 * category pick clears it.
	 */
	private boolean isend = false;
	/**
	 * Supply-list id of the selected category. "00" is also the id given to the relabeled first
	 * category item, so it stands for all categories.
	 */
	private String serid = "00";
	private OnSuccessListener onSuccessListener;
	private MyDialog myDialog;
	private Page pageCurrent;
	@Override
	public void onResume() {
		// Logs a page visit only when the intent carries both a user action and a company id.
		// companyId is read again on every resume.
		String action = UserAction.getAction(getIntent());
		companyId = getIntent().getStringExtra("companyId");
		if (action != null && companyId != null) {
			StatisticsUtils.getInstance().getPageGoToCompnay(action, "J",
					companyId);
		}
		super.onResume();
	}
	// 加载layout
	@Override
	public void initView() {
		setContentView(R.layout.compnay);
		setTitle("公司首页");
		pageCurrent=new Page();
		// Inflated with no parent and placed inside the refreshable scroll view, so the header and
		// the product grid scroll as one.
		scroll_info = LayoutInflater.from(this).inflate(R.layout.conpany_main_scroll_info, null);
		mPullScrollView = (PullToRefreshScrollView) findViewById(R.id.main_pull_refresh_view);
		// Only pull-up is active; it loads the next page through the refresh listener set in
		// initData.
		mPullScrollView.setPullRefreshEnabled(false);
		mPullScrollView.setPullLoadEnabled(true);
		mScrollView = mPullScrollView.getRefreshableView();
		mScrollView.addView(scroll_info);
		slidingLayer1 = (SlidingLayer) findViewById(R.id.slidingLayer1);
		myview = (View) findViewById(R.id.myview);
		mylist = (ListView) findViewById(R.id.mylist);
		wview=(View)findViewById(R.id.wview);
		calsstext = (TextView) scroll_info.findViewById(R.id.calsstext);
		tabyear=(TextView) scroll_info.findViewById(R.id.tabyear);
		compimg = (ImageView) scroll_info.findViewById(R.id.compimg);
		compname = (TextView) scroll_info.findViewById(R.id.compname);
		classtext = (TextView) scroll_info.findViewById(R.id.classtext);
		compaddress = (TextView) scroll_info.findViewById(R.id.compaddress);
		iv_collect = (ImageView) findViewById(R.id.iv_collect);
		iv_collect.setVisibility(View.VISIBLE);
		iv_collect.setBackgroundResource(R.drawable.product_collect_none);
		compimg.setOnClickListener(this);
		background_image = (ImageView) scroll_info
				.findViewById(R.id.background_image);
		grid = (GridView) scroll_info.findViewById(R.id.grid);
		tabyear.setOnClickListener(this);
		iv_collect.setOnClickListener(this);
		calsstext.setOnClickListener(this);
		// wview dims the content while the layer is open. Touching it closes the layer, and
		// returning true consumes every touch, so the views beneath cannot be reached.
		wview.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(slidingLayer1.isOpened()){
					slidingLayer1.closeLayer(true);
				}
				return true;
			}
		});
		slidingLayer1.setOnInteractListener(new SlidingLayer.OnInteractListener() {

			@Override
			public void onOpen() {
				wview.setVisibility(View.VISIBLE);
				AnimationUtil.setAlphaIn(wview);
			}

			@Override
			public void onOpened() {

			}

			@Override
			public void onClose() {
				AnimationUtil.setAlphaOut(wview);
				wview.setVisibility(View.GONE);

			}

			@Override
			public void onClosed() {

			}
		});
		// Deferred with post so that initState runs after layout, when myview.getHeight() returns
		// the measured height instead of 0.
		myview.post(new Runnable() {

			@Override
			public void run() {
				initState();
			}
		});
	
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent();
				// Reads from classProListEntity1, which holds every page merged so far, so the
				// clicked position matches the adapter's index.
				intent.putExtra("resultId", classProListEntity1.getProducts()
						.get(position).getId());
				intent.setClass(CompnayActivity.this, ActivityProductInfo.class);
				UserAction.startActivity(ActivityBase.currentActivity, intent, "J");
			}
		});
		onSuccessListener=new OnSuccessListener() {
			
			@Override
			public void onSuccess(Object result, long requestType, String message) {
				// Failure messages and a null result are ignored for all three request types. Apart
				// from ending a pending pull-up load, the views then keep whatever state they had
				// before the request.
				if (result == null || message.equals("获取失败") || message.equals("失败") || result.equals("失败")) {
					// Only the product-list request started a pull-up load, so only it has to end
					// the loading footer here.
					if (requestType == 1013) {
						mPullScrollView.onPullUpRefreshComplete();
					}
					return;
				}
				if (result != null) {
					if (requestType == 1011) {
						compnayInfoEntity = (CompnayInfoEntity) result;
						//判断是否显示会员年限
						if(!TextUtils.isEmpty(compnayInfoEntity.getLevel())
								&& Integer.valueOf(compnayInfoEntity.getLevel())<4){
							tabyear.setVisibility(View.INVISIBLE);
						}else{
							tabyear.setVisibility(View.VISIBLE);
						}
						//判断会员年限
						if(compnayInfoEntity.getMmtages()==null){
							tabyear.setText("会员年限:");
						}else if(!TextUtils.isEmpty(compnayInfoEntity.getLevel()) 
								&& Integer.valueOf(compnayInfoEntity.getLevel())>=4 
								&&compnayInfoEntity.getMmtages().equals("0")){
							tabyear.setText("会员年限:1年");
						}else {
							tabyear.setText("会员年限:"+compnayInfoEntity.getMmtages()+"年");
						}
						userid = compnayInfoEntity.getUserid();
						//判断公司是否收藏
						UtilTools.getMyApplication(getApplicationContext());
						// Marks the company as a favorite if its user id is already in the shared
						// queue. This branch never resets the icon to the empty state.
						if (MyApplication.queCompnay.contains(userid)) {
							issave = true;
							iv_collect
									.setBackgroundResource(R.drawable.product_collect_ok);
						}
						compname.setText(compnayInfoEntity.getCompanyName());
						// 判断是否为空
						if (companyId != null) {
							// For example, name "A" and province "B" give "A,在B". The seat name
							// and then "主营" plus the main products are appended when present. The
							// share window opens each time info arrives with a company id.
							String text = String.format("%s,在%s",
									compnayInfoEntity.getCompanyName(),
									compnayInfoEntity.getProvince());
							// 获取座位号
							if (!TextUtils.isEmpty(compnayInfoEntity
									.getSeatName())) {
								text += compnayInfoEntity.getSeatName();
							}
							if (!TextUtils.isEmpty(compnayInfoEntity
									.getMainpro())) {
								text += "主营" + compnayInfoEntity.getMainpro();
							}
							Bitmap bitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.icon);
							initUmengShare("我发现了一家优质商,铺推荐给你!", text,
									Constant.getCompanayShare(companyId), bitmap);
							openShareWindown();
						}
						if (compnayInfoEntity.getAddress() != null) {
							compaddress.setText("公司地址:"
									+ compnayInfoEntity.getAddress());
						}
						// The logo URL is built from the company's username, and the same URL is
						// reused when the logo is tapped.
						imageLoader.DisplayImage(
								Constant.getCompic(compnayInfoEntity
										.getUsername()), compimg, false, null);
					} else if (requestType == 1012) {
						compnayClassEntity = (CompnayClassEntity) result;
						if (compnayClassEntity != null
								&& compnayClassEntity.getItems() != null) {
							// Moves the last returned item to the front, renamed 全部分类 and given id
							// "00". For example [X,Y,Z] becomes [Z',X,Y], so position 0 of the
							// list always means all categories. The code expects at least one
							// item, because an empty list makes get(-1) throw.
							CompnayClassEntity.itemsEntiyt itemsEntiyt = compnayClassEntity
									.getItems().get(
											compnayClassEntity.getItems()
													.size() - 1);
							itemsEntiyt.setItemName("全部分类");
							itemsEntiyt.setSupplyListId("00");
							compnayClassEntity.getItems().remove(
									compnayClassEntity.getItems().size() - 1);
							compnayClassEntity.getItems().add(0, itemsEntiyt);
							if (compnayClassAdapter == null) {
								compnayClassAdapter = new CompnayClassAdapter(
										CompnayActivity.this,
										compnayClassEntity);
								mylist.setAdapter(compnayClassAdapter);
							} else {
								compnayClassAdapter
										.setAdressListEntities(compnayClassEntity);
								compnayClassAdapter.notifyDataSetChanged();
							}
						}
					} else if (requestType == 1013) {
						classProListEntity = (CompnayClassProListEntity) result;
						// A page with no products ends the loading footer and shows 无数据. The grid
						// is emptied only when no adapter exists, which happens on the first page
						// after a reset.
						if(classProListEntity.getProducts()==null){
							mPullScrollView.onPullUpRefreshComplete();
							if (compnayClassProAdapter == null) {
								grid.setAdapter(null);
							}
							UtilTools.ShowToast(CompnayActivity.this, "无数据");
						}else {
							// The check runs before the increment. With pages "3", loading page 3
							// sets isend and disables pull-up, and pagenum then becomes 4.
							if (pagenum ==Integer.valueOf(classProListEntity.getPages())) {
								isend = true;
								mPullScrollView.setPullLoadEnabled(false);
							}
							pagenum++;
							mPullScrollView.onPullUpRefreshComplete();
							// A null adapter means this is the first page of the current category,
							// so the response becomes the merged list. Later pages append their
							// products to it instead.
							if (compnayClassProAdapter == null) {
								classProListEntity1 = classProListEntity;
								compnayClassProAdapter = new CompnayClassProAdapter(
										CompnayActivity.this, classProListEntity1);
								grid.setAdapter(compnayClassProAdapter);
							} else {
								classProListEntity1.getProducts().addAll(
										classProListEntity.getProducts());
								compnayClassProAdapter
										.setAdressListEntities(classProListEntity1);
								compnayClassProAdapter.notifyDataSetChanged();
							}
						}
					}

				}
			}
		};
		mylist.setOnItemClickListener(this);
	}

	// 加载赋值
	@Override
	public void initData() {
		// Pull-down does nothing; pull-up asks for the page held in pagenum.
		mPullScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<NewScrollView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<NewScrollView> refreshView) {

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<NewScrollView> refreshView) {
				RequestListInfo(pageCurrent);
			}
		});
	}

	private void initState() {
		// Gives grid clicks a list object before any product page arrives.
		classProListEntity1 = new CompnayClassProListEntity();
		int height = myview.getHeight();
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) slidingLayer1
				.getLayoutParams();
		// The top margin equals myview's height, so the opened layer starts just below that view.
		// The width and height of -1 mean MATCH_PARENT.
		layoutParams.setMargins(0, height, 0, 0);
		slidingLayer1.setStickTo(-1);
		layoutParams.addRule(android.widget.RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutParams.width = -1;
		layoutParams.height = -1;
		// 取出当前公司ID
		companyId = getIntent().getStringExtra("companyId");
		if (companyId != null) {
		}
		// Created before the requests, because the 1011 handler calls imageLoader.DisplayImage.
		imageLoader = new ImageLoader(this);
		compnayInfoEntity = new CompnayInfoEntity();
		compnayClassEntity = new CompnayClassEntity();
		classProListEntity = new CompnayClassProListEntity();
		// The info and category requests go through the cached path with a dialog, and all three
		// requests share one listener that tells them apart by type.
		RequestManager.getInstance().httpGetCacheWithDialog(
				Constant.getTheCompnayInfo(companyId), compnayInfoEntity, 1011,
				onSuccessListener, true);
		RequestManager.getInstance().httpGetCacheWithDialog(
				Constant.getCompnayClassInfo(companyId), compnayClassEntity,
				1012, onSuccessListener, true);
		RequestListInfo(pageCurrent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.compimg:
			// Opens the company logo full screen, using the same URL the header image was loaded
			// from.
			Intent intent = new Intent();
			intent.putExtra("image_urls",
					Constant.getCompic(compnayInfoEntity.getUsername()));
			intent.putExtra("position", 0);
			intent.putExtra("nospilt", 1);
			intent.setClass(CompnayActivity.this, ShowWebImageActivity.class);
			startActivity(intent);
			break;
		case R.id.calsstext:
			if (slidingLayer1.isOpened()) {
				slidingLayer1.closeLayer(true);
			} else {
				slidingLayer1.openLayer(true);
			}
			break;
		case R.id.iv_collect:
			// When getLogname returns an empty string, favorites are kept only in the local
			// database and queue, and the method returns without contacting the server.
			if(UtilTools.getLogname(getApplicationContext()).equals("")){
				if (compnayInfoEntity ==null) {
					return;
				}
				// 判断是否收藏
				UtilTools.getMyApplication(getApplicationContext());
				if (MyApplication.queCompnay.contains(userid)) {
					//省份ID为空时不处理
					if (!TextUtils.isEmpty(compnayInfoEntity.getProvinceid())) {
						if (HttpCacheDBManager.getInstance()
								.deleteData(userid, "9") > 0) {
							iv_collect
									.setBackgroundResource(R.drawable.product_collect_none);
							UtilTools.ShowToast(CompnayActivity.this, "取消收藏成功");
							UtilTools.getMyApplication(getApplicationContext());
							MyApplication.queCompnay.remove(userid);
						} else {
							UtilTools.ShowToast(CompnayActivity.this, "取消收藏失败");
						}
					}
				} else {
					// 未登录时收藏到本地数据库
					if (HttpCacheDBManager.getInstance().insertCompnayData(
							compnayInfoEntity) > 0) {
						UtilTools.ShowToast(CompnayActivity.this, "收藏成功");
						// 变换按钮图片
						iv_collect.setBackgroundResource(R.drawable.product_collect_ok);
						// 当集合大于49时，删除一个，在添加
						UtilTools.getMyApplication(getApplicationContext());
						if (MyApplication.queCompnay.size() >= 50) {
							UtilTools.getMyApplication(getApplicationContext());
							MyApplication.queCompnay.poll();
						}
						UtilTools.getMyApplication(getApplicationContext());
						MyApplication.queCompnay.offer(userid);
					} else {
						UtilTools.ShowToast(CompnayActivity.this, "收藏失败");
					}
				}
				return;
			}
			// 判断是否已经收藏
			if (issave) {
				iv_collect.setBackgroundResource(R.drawable.product_collect_none);
				issave = false;
				StatisticsUtils.getInstance().getPageClick("J", "A12", "1", null, null);
				nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("username",
						UtilTools.getLogname(CompnayActivity.this)));
				bindEntity = new BindEntity();
				RequestManager.getInstance().httpPostNoCacheWithDialog(
						Constant.deletFavoritesListResult(userid), bindEntity,
						nameValuePairs, 1014, new OnSuccessListener() {

							@Override
							public void onSuccess(Object result,long requestType, String message) {
								if (message.equals("获取失败") || message.equals("失败")) {
									UtilTools.ShowToast(CompnayActivity.this,"取消收藏失败");
									issave = true;
									iv_collect.setBackgroundResource(R.drawable.product_collect_ok);
								} else {
									bindEntity = (BindEntity) result;
									if (bindEntity.getCode().equals("200")) {
										UtilTools.ShowToast(CompnayActivity.this,"取消收藏成功");
										// 从收藏集合中删除
										UtilTools.getMyApplication(getApplicationContext());
										MyApplication.queCompnay.remove(userid);
									} else {
										issave = true;
										iv_collect
												.setBackgroundResource(R.drawable.product_collect_ok);
										UtilTools.ShowToast(CompnayActivity.this,"取消收藏失败");
									}
								}
							}
						}, false);
			} else {
				// Shown as saved before the request is sent. Code "200" records userid in the
				// queue with the same 50-entry cap, code "-100" reverts the icon with 已收藏, and any
				// other code reverts it with 收藏失败. A null result with a non-failure message leaves
				// the saved state in place.
				iv_collect.setBackgroundResource(R.drawable.product_collect_ok);
				issave = true;
				StatisticsUtils.getInstance().getPageClick("J", "A1", "1", null, null);
				bindEntity = new BindEntity();
				RequestManager
						.getInstance()
						.httpGetNoCacheWithDialog(
								Constant.getSaveCompnay(
										"9",
										UtilTools
												.getLogname(getApplicationContext()),
										userid), bindEntity, 0,
								new OnSuccessListener() {

									@Override
									public void onSuccess(Object result,  long requestType, String message) {
										if (message.equals("获取失败")
												|| message.equals("失败")) {
											UtilTools.ShowToast(
													CompnayActivity.this,
													"收藏失败");
											iv_collect
													.setBackgroundResource(R.drawable.product_collect_none);
											issave = false;
										} else {
											if (result != null) {
												bindEntity = (BindEntity) result;
												if (bindEntity.getCode().equals(
														"200")) {
													// 把网络请求的在数据加到集合中
													UtilTools
															.getMyApplication(getApplicationContext());
													if (MyApplication.queCompnay
															.size() >= 50) {
														UtilTools
																.getMyApplication(getApplicationContext());
														MyApplication.queCompnay
																.poll();
													}
													UtilTools
															.getMyApplication(getApplicationContext());
													MyApplication.queCompnay
															.offer(userid);
													UtilTools.ShowToast(
															CompnayActivity.this,
															"收藏成功");
												} else if (bindEntity
														.getCode()
														.equals("-100")) {
													iv_collect
															.setBackgroundResource(R.drawable.product_collect_none);
													issave = false;
													UtilTools.ShowToast(
															CompnayActivity.this,
															"已收藏");

												} else {
													iv_collect
															.setBackgroundResource(R.drawable.product_collect_none);
													issave = false;
													UtilTools.ShowToast(
															CompnayActivity.this,
															"收藏失败");
												}
											}
										}
									}
								}, false);
			}
		// The collect case has no break of its own, so it runs on into default, which only breaks.
		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Resets paging for the chosen category. cleanList drops the adapter so the next response
		// replaces the grid instead of adding to it, and pagenum and isend restart before the
		// page-1 request.
		slidingLayer1.closeLayer(true);
		isend = false;
		cleanList();
		pagenum = 1;
		pageCurrent=new Page();
		serid = compnayClassEntity.getItems().get(position).getSupplyListId();
		if (position == 0) {
			classtext.setText("全部分类");
		} else {
			classtext.setText(compnayClassEntity.getItems().get(position)
					.getItemName());
		}
		RequestListInfo(pageCurrent);
	}

	// 请求商品列表
	public void RequestListInfo(Page page) {
		// page supplies only the item count per page, and the page number comes from pagenum. Once
		// isend is set the call does nothing.
		if (!isend) {
			RequestManager.getInstance().httpGetNoCacheWithDialog(
					Constant.getClassProList(companyId,
							String.valueOf(pagenum),
							String.valueOf(page.getPageItemSize()), serid),
					classProListEntity, 1013, onSuccessListener, true);
		}
	}
	
	//清理商品分类页
	private void cleanList(){
		pageCurrent=new Page();
		// Turns pull-up back on after it was switched off at the last page of the previous
		// category.
		mPullScrollView.setPullLoadEnabled(true);
		compnayClassProAdapter=null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// When the layer is open, back closes it and the event is consumed; otherwise back is
			// handled as usual.
			if (slidingLayer1.isOpened()) {
				slidingLayer1.closeLayer(true);
			} else {
				return super.onKeyDown(keyCode, event);
			}
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

}
