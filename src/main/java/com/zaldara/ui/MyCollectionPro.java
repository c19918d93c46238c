/*
 * Shows the user's saved products in a pull-to-refresh list, ten rows per page, and lets a long
 * press delete one of them. With no login name, pages come from the local HttpCacheDBManager
 * store. Otherwise they come through AsyncTaskMessage, whose replies reach onSuccessListener
 * tagged 789 for list pages and 900 for deletions. The callback does not draw anything: it stores
 * each result in collectionProEntity (first page) or collectionProEntity1 (next page), chosen by
 * the shared isrefresh flag, and posts UPDATEPRO or UPDATEMYPRO to handler, which updates the
 * adapter and the list's more-data state. A long press records its row in deletpost, so that
 * UPDATEMYPRO later removes that same index.
 */
package com.zaldara.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zaldara.MyApplication;
import com.zaldara.R;
import com.zaldara.adapter.CardsAnimationAdapter;
import com.zaldara.adapter.CollectionProAdapter;
import com.zaldara.asynctask.AsyncTaskMessage;
import com.zaldara.db.HttpCacheDBManager;
import com.zaldara.entity.BindEntity;
import com.zaldara.entity.CollectionProEntity;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.ui.search.info.ActivityProductInfo;
import com.zaldara.utils.Common;
import com.zaldara.utils.Constant;
import com.zaldara.utils.ErrorLoadingView;
import com.zaldara.utils.MyDialog;
import com.zaldara.utils.StatisticsUtils;
import com.zaldara.utils.UserAction;
import com.zaldara.utils.UtilTools;
import com.zaldara.view.PullToRefreshBase;
import com.zaldara.view.PullToRefreshListView;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.TextUtils;

public class MyCollectionPro extends ActivityBase implements View.OnClickListener{
	/**
	 * Holds the whole list the adapter shows; a pull-down replaces it and each later page is
	 * appended to its result list.
	 */
	private  CollectionProEntity collectionProEntity;
	/**
	 * Receives only the most recent next page; handler copies its items into collectionProEntity
	 * and does nothing else with it.
	 */
	private  CollectionProEntity collectionProEntity1;
	private TextView titlename;
	private TextView backbtn;
	private PullToRefreshListView productlist;
	private ListView mListView;
	private CollectionProAdapter collectionAdapter;
	private AsyncTaskMessage asyncTaskMessage;
	private LinearLayout prolayout, complayout;
	private TextView protext, comptext;
	/**
	 * Message that redraws the list from collectionProEntity, either as a first page or as an
	 * appended page, depending on isrefresh.
	 */
	public  static final int UPDATEPRO = 1;
	/**
	 * Message that drops the row at deletpost after a local or remote delete succeeds.
	 */
	public  static final int UPDATEMYPRO = 3;
	private ErrorLoadingView LoadingView;
	private RelativeLayout layout_sync;
	private OnSuccessListener onSuccessListener;
	private List<NameValuePair> nameValuePairs;
	private  BindEntity bindEntity;
	private MyDialog mydialog;
	/**
	 * Row index chosen by the last long press; it must still point at the same row when
	 * UPDATEMYPRO runs.
	 */
	private int deletpost;
	private String item[] = { "删除该收藏" };
	private ImageView iv_animation ;
	
	@Override
	public void onResume() {
		// 移动统计固定写法
		String pagename = UserAction.getAction(this.getIntent());
		// A page view is reported only when the launching intent carries a page name.
		if(pagename != null) {
			StatisticsUtils.getInstance().getPageGoTo(pagename,"V");
		}
		
		super.onResume();
	}
	

	@Override
	public void initView() {
		setContentView(R.layout.mycollection);
		backbtn = (TextView) findViewById(R.id.backbtn);
		titlename=(TextView) findViewById(R.id.titlename);
		protext = (TextView) findViewById(R.id.protext);
		comptext = (TextView) findViewById(R.id.comptext);
		prolayout = (LinearLayout) findViewById(R.id.prolayout);
		complayout = (LinearLayout) findViewById(R.id.complayout);
		productlist = (PullToRefreshListView) findViewById(R.id.productlist);
		layout_sync = (RelativeLayout)findViewById(R.id.layout_sync);
		
		
		// Pull-up loading is off; the next page is fetched when the list scrolls to its end
		// instead.
		productlist.setPullLoadEnabled(false);
		productlist.setScrollLoadEnabled(true);
		mListView = productlist.getRefreshableView();

		backbtn.setOnClickListener(this);
		prolayout.setOnClickListener(this);
		complayout.setOnClickListener(this);

		/**
         * 已登录且未同步时显示同步按钮，点击同步收藏
         * */
		if(TextUtils.isEmpty(UtilTools.getLogname(currentActivity))
				|| MyApplication.SYNC_STATE != 0){
			// The sync button shows only when a login name exists and MyApplication.SYNC_STATE is
			// 0, so iv_animation and its click listener are set only in that case.
			layout_sync.setVisibility(View.GONE);
		}else{
			iv_animation = (ImageView) findViewById(R.id.iv_animation);
			layout_sync.setVisibility(View.VISIBLE);	
			layout_sync.setOnClickListener(this);
		}

		// Every network reply lands here; requestId separates list pages (789) from deletions
		// (900).
		onSuccessListener = new OnSuccessListener() {
			
			@Override
			public void onSuccess(Object data,long requestId,String responseCode) {
				// Deletion replies close the progress dialog before any other check, including the
				// error branches below.
				if (requestId == 900) {
					mydialog.dismiss();
				}
				// Timeout and no-network screens appear only during a refresh; on a next-page load
				// the same codes fall through to the branches below.
				if(data == null && "30001".equals(responseCode) && isrefresh){
					//请求超时，展示超时界面
					if(LoadingView == null) LoadingView = new ErrorLoadingView();
					LoadingView.ShowTimeOut(currentActivity, mListView,
							onSuccessListener);
					productlist.onPullDownRefreshComplete();
					productlist.onPullUpRefreshComplete();
				}else if(data == null && "30000".equals(responseCode) && isrefresh){
					//无网络，展示无网络显示界面
					if(LoadingView == null) LoadingView = new ErrorLoadingView();
					LoadingView.ShowNoNetWork(currentActivity, mListView, null);
					productlist.onPullDownRefreshComplete();
					productlist.onPullUpRefreshComplete();
				}else{
					// A String reply only ends both refresh indicators; an entity goes to
					// collectionProEntity on refresh or to collectionProEntity1 on load-more, and
					// UPDATEPRO is posted only when its result list is non-null.
					if (requestId == 789) {
						if (data != null) {
							if(data instanceof String){
								productlist.onPullDownRefreshComplete();
								productlist.onPullUpRefreshComplete();
							}else{
								if(isrefresh){
									collectionProEntity = (CollectionProEntity)data;
									if (collectionProEntity.getLstResult() != null) {
										handler.sendEmptyMessage(UPDATEPRO);
									} 
								}else{
									collectionProEntity1 = (CollectionProEntity)data;
									if (collectionProEntity1.getLstResult() != null) {
										handler.sendEmptyMessage(UPDATEPRO);
									} 
								}
							}
						} 
					}else if(requestId == 900){
						if (data != null) {
							if(data instanceof String){
								productlist.onPullDownRefreshComplete();
								productlist.onPullUpRefreshComplete();
							}else{
								bindEntity = (BindEntity) data;
								// A code of "200" counts as deleted, and UPDATEMYPRO then removes
								// the row at deletpost from the shown list.
								if (bindEntity.getCode().equals("200")) {
									UtilTools.ShowToast(MyCollectionPro.this, "删除成功");
									mydialog.dismiss();
									handler.sendEmptyMessage(UPDATEMYPRO);
								} else {
									UtilTools.ShowToast(MyCollectionPro.this, "删除失败");
									productlist.onPullDownRefreshComplete();
									productlist.onPullUpRefreshComplete();
								}
							}
						}
					}
				}
			}
		};
		
		// 长按事件处理
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes collectionProEntity's results directly; it is saved before the
				// dialog opens so the later removal targets the same row.
				String bcid = collectionProEntity.getLstResult().get(position).getBcid();
				deletpost = position;
				showMyDialog(bcid);
				return true;
			}
		});
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				StatService.onEvent(MyCollectionPro.this, "productdetail", "收藏-产品终极页", 2);//自定义事件统计 -页面2
				// The product page opens with the tapped row's bcid passed as resultId.
				Intent intent = new Intent(MyCollectionPro.this, ActivityProductInfo.class);
				intent.putExtra("resultId", collectionProEntity.getLstResult()
						.get(position).getBcid());
				startActivity(intent);
			}

		});

		productlist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// A pull-down restarts paging and turns load-more back on.
				isrefresh = true;
				ismore = true;
				getProlist();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				isrefresh = false;
				
				// Load-more stops when the shown list has fewer than ten rows, for example 7 rows
				// means the first page was already short, or when the last appended page set
				// ismore to false.
				if (collectionProEntity != null
						&& (collectionProEntity.getLstResult() == null
						|| collectionProEntity.getLstResult().size() < 10)) {
					UtilTools.ShowToast(MyCollectionPro.this, "没有更多了");
					productlist.setHasMoreData(false);// 数据加载没有更多
				} else if (!ismore) {
					UtilTools.ShowToast(MyCollectionPro.this, "没有更多了");
					productlist.setHasMoreData(false);// 数据加载没有更多
				} else {
					// 加载下一页数据
					if(TextUtils.isEmpty(UtilTools.getLogname(currentActivity))){
						// Local pages count from 0, so the next index is size/10: with 20 rows
						// shown, page "2" is read.
						getloadProlist(String.valueOf(collectionProEntity.getLstResult().size()/10),"10");
					}else{
						// Remote pages count from 1, so the next index is size/10 + 1: with 20
						// rows shown, page "3" is requested, and the reply returns as request 789
						// with isrefresh false.
						asyncTaskMessage.getAdressList(
								null,
								Constant.getProductListResult(
										UtilTools.getLogname(MyCollectionPro.this) , String.valueOf(collectionProEntity.getLstResult().size()/10 + 1),
										"10"), collectionProEntity, "get",
								null, 789, false, false ,UtilTools.getLogname(MyCollectionPro.this));
					}
				}
			}
		});

	}
	
	private void showMyDialog(final String  id) {

		new AlertDialog.Builder(this).setTitle("删除收藏")
				.setItems(item, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case 0:
							/**
							 * 若未登录，则删除收藏本地数据库
							 */
							if(TextUtils.isEmpty(UtilTools.getLogname(currentActivity))){
								// Without a login, the row is removed from the local store by
								// bcid, and a result above zero counts as success.
								if(HttpCacheDBManager.getInstance().deleteData(id,"0") > 0 ){
									UtilTools.ShowToast(currentActivity, "取消收藏成功");
									handler.sendEmptyMessage(UPDATEMYPRO);
								}else{
									UtilTools.ShowToast(currentActivity, "取消收藏失败");
								}
							}else{
								
								// mydialog is dismissed on any reply to request 900 in
								// onSuccessListener.
								mydialog = new MyDialog(MyCollectionPro.this,R.style.MyDialog, "删除中...");
								mydialog.show();
								// The server delete posts the login name as username, while the
								// bcid goes into the address built by
								// Constant.deletFavoritesListResult.
								nameValuePairs = new ArrayList<NameValuePair>();
								nameValuePairs .add(new BasicNameValuePair("username",  UtilTools.getLogname(MyCollectionPro.this)));
								bindEntity = new BindEntity();
								
								asyncTaskMessage.getAdressList(null,
										Constant.deletFavoritesListResult(id),
										bindEntity, "post",nameValuePairs, 900, false, false ,UtilTools.getLogname(MyCollectionPro.this));
							}
							break;
						}

					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).show();

	}

	/**
	 * Applies the list updates posted by the network callback, the local loaders and both delete
	 * paths.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATEPRO:
				productlist.onPullUpRefreshComplete();
				MyCollectionPro.this.protext.setTextColor(0xffffffff);
				MyCollectionPro.this.comptext.setTextColor(0xffff3935);
				MyCollectionPro.this.prolayout
						.setBackgroundResource(R.drawable.oderbuttonpressed);
				MyCollectionPro.this.complayout
						.setBackgroundResource(R.drawable.oderbuttonright);
				MyCollectionPro.this.mListView.setBackgroundColor(0xffffffff);
				MyCollectionPro.this.mListView.setDivider(getResources()
						.getDrawable(R.color.list));
				MyCollectionPro.this.mListView.setDividerHeight(1);
				// The first delivery builds the adapter and wraps it in CardsAnimationAdapter;
				// later deliveries reuse it through setList.
				if (collectionAdapter == null) {
					collectionAdapter = new CollectionProAdapter(
							MyCollectionPro.this, collectionProEntity);
					AnimationAdapter animationAdapter = new CardsAnimationAdapter(collectionAdapter);
		            animationAdapter.setAbsListView(mListView);
		            mListView.setAdapter(animationAdapter);
					// Fewer than ten rows means this first page is also the last one.
					if (collectionProEntity.getLstResult().size() < 10) {
						productlist.onPullDownRefreshComplete();
						productlist.setHasMoreData(false);
					} else {
						productlist.setHasMoreData(true);
						productlist.onPullDownRefreshComplete();
					}
				} else {
					if (isrefresh) {
						
						collectionAdapter.setList(collectionProEntity);
						collectionAdapter.notifyDataSetChanged();
						if (collectionProEntity.getLstResult().size() < 10) {
							productlist.onPullDownRefreshComplete();
							productlist.setHasMoreData(false);
						} else {
							productlist.setHasMoreData(true);
							productlist.onPullDownRefreshComplete();
						}
					} else {
						//判断是否加载更多
						if (collectionProEntity1.getLstResult().size() == 0) {
							// 数据加载没有更多
							productlist.setHasMoreData(false);
							productlist.onPullUpRefreshComplete();
						} else {
							// A full page of ten keeps ismore true; a shorter page makes the next
							// pull-up show the no-more toast.
							if(collectionProEntity1.getLstResult().size() >= 10){
								ismore = true;
							}else{
								ismore = false;
							}
							// Appends the new page to the shown list, so the next page index is
							// computed from the larger size.
							collectionProEntity.getLstResult().addAll(collectionProEntity1.getLstResult());
							collectionAdapter.setList(collectionProEntity);
							collectionAdapter.notifyDataSetChanged();
							productlist.setHasMoreData(true);
							productlist.onPullUpRefreshComplete();
						}
					}

				}

				break;
			case UPDATEMYPRO:
				// Removes the row by the index saved at the long press.
				collectionProEntity.getLstResult().remove(deletpost);
				collectionAdapter.setList(collectionProEntity);
				collectionAdapter.notifyDataSetChanged();
				productlist.setHasMoreData(true);
				productlist.onPullUpRefreshComplete();

				break;
			}
		}
	};

	/**
	 * Shared between request and reply: true makes replies replace the list, and false makes them
	 * append.
	 */
	private boolean isrefresh = true;
	/**
	 * Cleared when an appended page has fewer than ten rows, and reset by a pull-down.
	 */
	private boolean ismore = true;

	@Override
	public void initData() {
		//用户统计点
		StatService.onEvent(this, "collectlist", "收藏列表", 1);//自定义事件统计 -页面1
		setTitle("产品收藏");
		// Starts with an empty entity so the list holder exists before the first page arrives.
		collectionProEntity = new CollectionProEntity();
		asyncTaskMessage = new AsyncTaskMessage();
		// Relies on initView having already run, since onSuccessListener and productlist are
		// assigned there.
		asyncTaskMessage.setOnSuccessListener(onSuccessListener);
		productlist.doPullRefreshing(true,300);
		
	}

	private void getProlist() {
		isrefresh = true;// 标记为刷新
		/**
		 * 如果未登录，则从本地数据库获取数据展示
		 */
		if(TextUtils.isEmpty(UtilTools.getLogname(currentActivity))){
			// First page when logged out: local page 0, ten rows.
			getloadProlist("0","10");
		}else{
			// First page when logged in: remote page 1, ten rows, answered as request 789.
			asyncTaskMessage.getAdressList(null,
					Constant.getProductListResult(UtilTools.getLogname(MyCollectionPro.this) , "1", "10"),
					collectionProEntity, "get", null, 789, true, false ,UtilTools.getLogname(MyCollectionPro.this));
		}
	}
	
	private void getloadProlist(String page,String pagesize) {
		if(isrefresh){
			// A null entity or list means nothing is stored, so the spinner stops and load-more is
			// switched off.
			collectionProEntity = HttpCacheDBManager.getInstance().getProductCollectionInfo(page,pagesize);
			if(collectionProEntity != null && collectionProEntity.getLstResult() != null){
				handler.sendEmptyMessage(UPDATEPRO);
			}else{
				//无数据
				productlist.onPullDownRefreshComplete();
				productlist.setHasMoreData(false);
			}
		}else{
			// The next local page lands in collectionProEntity1, and UPDATEPRO appends it to the
			// shown list.
			collectionProEntity1 = HttpCacheDBManager.getInstance().getProductCollectionInfo(page,pagesize);
			if(collectionProEntity1 != null && collectionProEntity1.getLstResult() != null){
				handler.sendEmptyMessage(UPDATEPRO);
			}else{
				//无数据
				productlist.onPullDownRefreshComplete();
				productlist.setHasMoreData(false);
			}
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backbtn:
			this.finish();
			break;
		case R.id.prolayout:
			getProlist();
			break;
		case R.id.layout_sync:
			// iv_animation is assigned only when the sync button was made visible, which is also
			// the only case in which this click is registered.
			AnimationDrawable animationDrawable = (AnimationDrawable) iv_animation.getDrawable();
			animationDrawable.start();
			Common.getSyncCollect(layout_sync, animationDrawable);
			break;
		default:
			break;
		}
	}

}
