/*
 * Shows the user's saved companies in a pull-to-refresh list, ten per page, and lets a long press
 * remove one. When no login name is stored, pages and deletions go through the local
 * HttpCacheDBManager store; otherwise they go through RequestManager requests. Both paths only
 * store their result, in collectionComEntity for a refresh or collectionComEntity1 for a further
 * page, and post UPDATECOMP. The handler then does all adapter and footer updates on the main
 * thread. The isrefresh flag must be set before each load, because it tells the handler which
 * entity to read; ismore records whether the last appended page was full.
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
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.zaldara.MyApplication;
import com.zaldara.R;
import com.zaldara.adapter.CardsAnimationAdapter;
import com.zaldara.adapter.CollectionCompAdapter;
import com.zaldara.db.HttpCacheDBManager;
import com.zaldara.entity.BindEntity;
import com.zaldara.entity.CollectionComEntity;
import com.zaldara.httpmanage.RequestManager;
import com.zaldara.model.OnSuccessListener;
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

public class MyCollectionCompnayActivity extends ActivityBase implements
		View.OnClickListener {

	private PullToRefreshListView compnaylist;

	/**
	 * Holds every row on screen: a refresh replaces it, and a further page is appended to its
	 * list, so click positions index straight into it.
	 */
	private CollectionComEntity collectionComEntity;

	private CollectionCompAdapter collectionCompAdapter;

	/**
	 * Holds only the most recent extra page until the handler appends it to collectionComEntity.
	 */
	private CollectionComEntity collectionComEntity1;

	private ListView mListView;

	private List<NameValuePair> nameValuePairs;
	private BindEntity bindEntity;

	/**
	 * Set by the long press and read again when a deletion succeeds, so the removed row is
	 * whatever sits at this index at that moment.
	 */
	private int delpos;

	/**
	 * The dialog's only entry, so option index 0 in showMyDialog means delete.
	 */
	private String[] items = new String[] { "删除该收藏" };

	private MyDialog mydialog;

	/**
	 * When true, the next UPDATECOMP rebinds collectionComEntity; when false, it merges
	 * collectionComEntity1 into it.
	 */
	private boolean isrefresh = true;

	/**
	 * Cleared when an appended page had fewer than ten rows, which makes later pull-ups stop
	 * without a request until a pull-down resets it.
	 */
	private boolean ismore = true;

	private ErrorLoadingView LoadingView;

	private RelativeLayout layout_sync;

	private ImageView iv_animation;

	@Override
	public void initView() {
		setContentView(R.layout.mycollectioncompnay);
		compnaylist = (PullToRefreshListView) findViewById(R.id.compnaylist);
		layout_sync = (RelativeLayout) findViewById(R.id.layout_sync);
		// The sync bar appears only for a logged-in user while MyApplication.SYNC_STATE is 0;
		// iv_animation is looked up and the click listener set only in that branch, which onClick
		// relies on.
		if (!TextUtils.isEmpty(UtilTools.getLogname(currentActivity))
				&& MyApplication.SYNC_STATE == 0) {
			iv_animation = (ImageView) findViewById(R.id.iv_animation);
			layout_sync.setVisibility(View.VISIBLE);
			layout_sync.setOnClickListener(this);
		} else {
			layout_sync.setVisibility(View.GONE);
		}
		// The pull-up gesture is off, so onPullUpToRefresh fires only from scrolling to the end of
		// the list.
		compnaylist.setPullLoadEnabled(false);
		compnaylist.setScrollLoadEnabled(true);
		mListView = compnaylist.getRefreshableView();
	}

	@Override
	public void onResume() {
		// Records a page-visit statistic only when the launching intent carries an action source.
		String from = UserAction.getAction(getIntent());
		if (from != null) {
			StatisticsUtils.getInstance().getPageGoTo(from, "W");
		}
		super.onResume();
	}

	@Override
	public void initData() {
		setTitle("企业收藏");
		collectionComEntity = new CollectionComEntity();
		// Starts a pull-down refresh, so the first load (page "1", size "10") takes the same path
		// as a manual pull.
		compnaylist.doPullRefreshing(true, 300);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				StatService.onEvent(MyCollectionCompnayActivity.this,
						"shopdetail", "收藏-商铺详情页", 2);
				Intent intent = new Intent(MyCollectionCompnayActivity.this,
						CompnayActivity.class);
				// Uses the list position directly as the index into lstResult.
				intent.putExtra("id",
						collectionComEntity.getLstResult().get(position)
								.getId());
				intent.putExtra("companyId",
						collectionComEntity.getLstResult().get(position)
								.getUsername());
				startActivity(intent);
			}
		});
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The delete dialog gets the provider id, not the id or username passed to the
				// detail screen.
				String proId = collectionComEntity.getLstResult()
						.get(position).getProviderid();
				delpos = position;
				showMyDialog(proId);
				return true;
			}
		});
		compnaylist
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						isrefresh = true;
						ismore = true;
						getComplist("1", "10");
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreeshView) {
						isrefresh = false;
						// A missing list, or a first load of fewer than ten rows, means no second
						// page exists.
						if (collectionComEntity != null
								&& (collectionComEntity.getLstResult() == null
								|| collectionComEntity.getLstResult().size() < 10)) {
							UtilTools
									.ShowToast(MyCollectionCompnayActivity.this,
											"没有更多了");
							compnaylist.setHasMoreData(false);
						} else if (!ismore) {
							UtilTools
									.ShowToast(MyCollectionCompnayActivity.this,
											"没有更多了");
							compnaylist.setHasMoreData(false);
						} else {
							// The page number comes from the row count: with 20 rows shown, 20 /
							// 10 + 1 = 3, so page 3 of size 10 is requested.
							int pi = collectionComEntity.getLstResult().size()
									/ 10 + 1;
							getComplist(String.valueOf(pi), "10");
						}
					}

				});
	}

	private void showMyDialog(final String id) {
		new AlertDialog.Builder(MyCollectionCompnayActivity.this)
				.setTitle("删除收藏")
				.setItems(items, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case 0:
							// Without a login name the favourite is deleted locally with type "9",
							// and a return value above zero counts as success. The id is also
							// taken out of the application's queCompnay.
							if (TextUtils.isEmpty(UtilTools
									.getLogname(currentActivity))) {
								if (HttpCacheDBManager.getInstance()
										.deleteData(id, "9") > 0) {
									UtilTools.ShowToast(currentActivity, "取消收藏成功");
									collectionComEntity.getLstResult().remove(
											delpos);
									UtilTools.getMyApplication(
											getApplicationContext()).queCompnay
											.remove(id);
									// Set to true so the handler rebinds the shortened
									// collectionComEntity rather than trying to merge a page.
									isrefresh = true;
									handler.sendEmptyMessage(UPDATECOMP);
								} else {
									UtilTools.ShowToast(currentActivity, "取消收藏失败");
								}
							} else {
								// With a login name the delete is a POST with request id 901, and
								// a progress dialog shows until the callback arrives.
								mydialog = new MyDialog(
										MyCollectionCompnayActivity.this,
										R.style.MyDialog, "删除中...");
								mydialog.show();
								nameValuePairs = new ArrayList<NameValuePair>();
								nameValuePairs
										.add(new BasicNameValuePair(
												"username",
												UtilTools
														.getLogname(MyCollectionCompnayActivity.this)));
								bindEntity = new BindEntity();
								isrefresh = true;
								RequestManager.getInstance().httpPostNoCache(
										Constant.deletFavoritesListResult(id),
										bindEntity, nameValuePairs, 901,
										new OnSuccessListener() {

											@Override
											public void onSuccess(Object result,
													long resultId,
													String respondCode) {
												mydialog.dismiss();
												// A null or String result only closes the dialog,
												// with no toast.
												if (result != null
														&& !(result instanceof String)) {
													bindEntity = (BindEntity) result;
													// Only server code "200" removes the row locally;
													// the list is redrawn without a reload.
													if (bindEntity.getCode()
															.equals("200")) {
														UtilTools
																.ShowToast(
																		MyCollectionCompnayActivity.this,
																		"删除成功");
														collectionComEntity
																.getLstResult()
																.remove(delpos);
														handler.sendEmptyMessage(UPDATECOMP);
													} else {
														UtilTools
																.ShowToast(
																		MyCollectionCompnayActivity.this,
																		"删除失败");
													}
												}

											}
										});
							}
						}
					}

				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	private void getComplist(String i, String j) {
		// The local store is read synchronously, and isrefresh picks which entity receives the
		// page.
		if (TextUtils.isEmpty(UtilTools.getLogname(currentActivity))) {
			if (isrefresh) {
				collectionComEntity = HttpCacheDBManager.getInstance()
						.getCompnayCollectionInfo(i, j);
				if (collectionComEntity != null
						&& collectionComEntity.getLstResult() != null) {
					handler.sendEmptyMessage(UPDATECOMP);
				} else {
					// A missing page ends the refresh and marks the list as having no more data.
					compnaylist.onPullDownRefreshComplete();
					compnaylist.setHasMoreData(false);
				}
			} else {
				collectionComEntity1 = HttpCacheDBManager.getInstance()
						.getCompnayCollectionInfo(i, j);
				if (collectionComEntity1 != null
						&& collectionComEntity1.getLstResult() != null) {
					handler.sendEmptyMessage(UPDATECOMP);
				} else {
					compnaylist.onPullDownRefreshComplete();
					compnaylist.setHasMoreData(false);
				}
			}

		} else {
			// A logged-in user's page comes from httpGetCache with request id 678.
			RequestManager.getInstance().httpGetCache(null,
					Constant.getCompductListResult(
							UtilTools.getLogname(MyCollectionCompnayActivity.this), i,
							j), collectionComEntity, 678, false,
					new OnSuccessListener() {

						@Override
						public void onSuccess(Object result, long resultId,
								String respondCode) {
							// The timeout and no-network views are shown only while refreshing;
							// during a further page load a null result matches no branch and
							// nothing is updated.
							if (result == null
									&& "30001".equals(respondCode)
									&& isrefresh) {// 数据请求超时并且为刷新状态,显示超时添加进listview
								if (LoadingView == null) {
									LoadingView = new ErrorLoadingView();
								}
								LoadingView.ShowTimeOut(currentActivity,
										mListView, null);
								compnaylist.onPullDownRefreshComplete();
								compnaylist.onPullUpRefreshComplete();
							} else if (result == null
									&& "30000".equals(respondCode)
									&& isrefresh) {// 数据请求无网络并且为刷新状态,显示无网络添加进listview
								if (LoadingView == null) {
									LoadingView = new ErrorLoadingView();
								}
								LoadingView.ShowNoNetWork(currentActivity,
										mListView, null);
								compnaylist.onPullDownRefreshComplete();
								compnaylist.onPullUpRefreshComplete();
							} else if (result != null) {
								if (isrefresh) {
									collectionComEntity = (CollectionComEntity) result;
									if (collectionComEntity.getLstResult() != null) {
										handler.sendEmptyMessage(UPDATECOMP);
									}
								} else {
									collectionComEntity1 = (CollectionComEntity) result;
									if (collectionComEntity1.getLstResult() != null) {
										handler.sendEmptyMessage(UPDATECOMP);
									}
								}
							}
						}

					});
		}
	}

	/**
	 * The only message the handler acts on.
	 */
	public final static int UPDATECOMP = 1;

	/**
	 * Created on the activity's thread, so the list updates below run there even when a load was
	 * triggered from a callback.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATECOMP:
				compnaylist.onPullUpRefreshComplete();
				mListView.setDivider(getResources().getDrawable(R.color.list));// 设置分割线的颜色
				mListView.setDividerHeight(1);// 设置分割线的高度
				// The first update builds the adapter over collectionComEntity and wraps it in
				// CardsAnimationAdapter. Later updates reuse it through setList.
				if (collectionCompAdapter == null) {
					collectionCompAdapter = new CollectionCompAdapter(
							MyCollectionCompnayActivity.this, collectionComEntity);
					AnimationAdapter Adapter = new CardsAnimationAdapter(
							collectionCompAdapter);
					Adapter.setAbsListView(mListView);
					mListView.setAdapter(Adapter);
					// Fewer than ten rows on the first bind hides the load-more footer.
					if (collectionComEntity.getLstResult().size() < 10) {
						compnaylist.onPullDownRefreshComplete();
						compnaylist.setHasMoreData(false);
					} else {
						compnaylist.setHasMoreData(true);
						compnaylist.onPullDownRefreshComplete();
					}
				} else {
					if (isrefresh) {
						collectionCompAdapter.setList(collectionComEntity);
						collectionCompAdapter.notifyDataSetChanged();
						if (collectionComEntity.getLstResult().size() < 10) {
							compnaylist.onPullDownRefreshComplete();
							compnaylist.setHasMoreData(false);
						} else {
							compnaylist.setHasMoreData(true);
							compnaylist.onPullDownRefreshComplete();
						}
					} else {
						// An empty extra page marks the end without changing ismore.
						if (collectionComEntity1.getLstResult().size() == 0) {
							compnaylist.setHasMoreData(false);
							compnaylist.onPullUpRefreshComplete();
						} else {
							// For example, a page of 7 rows sets ismore to false, so the next
							// pull-up shows the toast without a request, even though hasMoreData
							// is set to true below.
							if (collectionComEntity1.getLstResult().size() >= 10) {
								ismore = true;
							} else {
								ismore = false;
							}
							// Appending into the first entity keeps positions consistent with the
							// click and long-press handlers, which read collectionComEntity.
							collectionComEntity.getLstResult().addAll(
									collectionComEntity1.getLstResult());
							collectionCompAdapter.setList(collectionComEntity);
							collectionCompAdapter.notifyDataSetChanged();
							compnaylist.setHasMoreData(true);
							compnaylist.onPullUpRefreshComplete();
						}
					}
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_sync:
			// The image's drawable is cast to AnimationDrawable, started, and passed with the bar
			// to Common.getSyncCollect.
			AnimationDrawable frameAnimation = (AnimationDrawable) iv_animation
					.getDrawable();
			frameAnimation.start();
			Common.getSyncCollect(layout_sync, frameAnimation);
			break;
		}
	}

}
