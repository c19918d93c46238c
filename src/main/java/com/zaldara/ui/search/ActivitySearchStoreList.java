/*
 * Shows store search results as a paged, pull-to-refresh list and keeps the query in a
 * SearchTypeInfoEntity whose map is the request's parameter set. MyInitView reads that query from
 * saved state or from the launch intent, wires the views and fires the first RequestListInfo.
 * RequestListInfo writes the paging keys into the map and sends a GET, and the reply comes back
 * through successList, which fills the adapter and then either advances the page or stops loading.
 * A new query from the filter screen (onActivityResult), from onNewIntent or from a pull refresh
 * clears the list and requests again from pageCurrent.
 */
package com.zaldara.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zaldara.R;
import com.zaldara.adapter.CardsAnimationAdapter;
import com.zaldara.entity.SearchStoreListEntity;
import com.zaldara.entity.SearchTypeInfoEntity;
import com.zaldara.httpmanage.RequestManager;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.ui.CompnayActivity;
import com.zaldara.ui.MyCollectionCompnayActivity;
import com.zaldara.ui.queryproduct.ActivityListAndGridBase;
import com.zaldara.utils.AnimationUtil;
import com.zaldara.utils.Common;
import com.zaldara.utils.CommonUtil;
import com.zaldara.utils.Constant;
import com.zaldara.utils.Page;
import com.zaldara.utils.SearchTypeUtil;
import com.zaldara.utils.StatisticsUtils;
import com.zaldara.utils.StatusUtil;
import com.zaldara.utils.UserAction;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;

/**
 * 搜索店铺列表
 * 
 * 
 */
public class ActivitySearchStoreList extends ActivityListAndGridBase implements View.OnClickListener{
	private Button backbtn;
	private ListStoreAdapter adapter;
	private EditText edit_search;
	private Button btn_search;
	private SearchTypeInfoEntity searchTypeInfo;
	/**
	 * Request code sent when the filter screen is launched in onClick, and matched in
	 * onActivityResult to take back the edited query.
	 */
	private int requestCode = 98;
	private int REQUESTCODE_SEARCH = 97;
	private SearchStoreListEntity entity;
	/**
	 * Set when the launching intent carries any firstSearch extra; the first reply after that logs
	 * one search statistic and clears the flag.
	 */
	private boolean firstSearch = false;
	private LinearLayout tv_collect,layout_to_top,tv_collect1,layout_top;
	/**
	 * Scroll threshold: once the index of the first visible row passes this value, the back-to-top
	 * bar replaces the collect button.
	 */
	private final int VISIBLENUM = 10;
	@Override
	public void onResume() {
		// Logs a page visit only when the launching intent carries a user action.
		String user_action = UserAction.getAction(getIntent());
		if (user_action != null){
			StatisticsUtils.getInstance().getPageGoTo(user_action, "H");
		}
		super.onResume();
	}
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_view_store_result_list);
		StatusUtil.setStatusBar(this);
		MyInitView(savedInstanceState);
	}; 
	 @Override
		protected void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			// Saves the current query so MyInitView can restore it after the activity is
			// recreated, instead of reading the launch intent, which may be older.
			outState.putSerializable("search", searchTypeInfo);
		}
	
	public void  MyInitView(Bundle savedInstanceState) {
		super.MyInitView();
		// Saved state is used before the intent, because a later filter result or new intent may
		// have replaced the query.
		if(savedInstanceState!=null){
			searchTypeInfo = (SearchTypeInfoEntity) savedInstanceState.getSerializable("search");
		}else{
			searchTypeInfo = (SearchTypeInfoEntity) getIntent().getSerializableExtra("search");
		}
		tv_collect = (LinearLayout)findViewById(R.id.tv_collect);
		layout_top = (LinearLayout)findViewById(R.id.layout_top);
		layout_to_top = (LinearLayout)findViewById(R.id.layout_to_top);
		tv_collect1= (LinearLayout)findViewById(R.id.tv_collect1);
		pullList.setPullRefreshEnabled(true);

		backbtn = (Button) findViewById(R.id.backbtn);
		btn_search = (Button) findViewById(R.id.btn_search);
		edit_search = (EditText) findViewById(R.id.edit_search);
		Common.setSearchEdit(this, edit_search, "compnay");
		

		
		tv_collect.setOnClickListener(this);
		backbtn.setOnClickListener(this);
		btn_search.setOnClickListener(this);
		layout_to_top.setOnClickListener(this);
		tv_collect1.setOnClickListener(this);
		String first = getIntent().getStringExtra("firstSearch");
		if(first!=null)
			firstSearch = true;
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent intent = new Intent(ActivitySearchStoreList.this,CompnayActivity.class);
				// The tapped row's searchResultfoUserName is sent as both the companyId and the id
				// extras.
				SearchStoreListEntity.SearchResultInfo info = (SearchStoreListEntity.SearchResultInfo)adapter.getItem(position);
				intent.putExtra("companyId", info.searchResultfoUserName);
				intent.putExtra("id", info.searchResultfoUserName);
				UserAction.startActivity( currentActivity, intent, "H" );
			}
		});
		adapter = new ListStoreAdapter(this);

		// The card animation adapter wraps the store adapter; the list gets the wrapper, while the
		// item lookup in the click handler still goes through the inner adapter.
		AnimationAdapter animAdapter = new CardsAnimationAdapter(adapter);
		animAdapter.setAbsListView(list);
		list.setAdapter(animAdapter);
		pullList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Example: a firstVisibleItem of 11 shows the back-to-top bar, and 10 or less
				// hides it; the helpers only act when the state changes.
				if(firstVisibleItem>VISIBLENUM){
					Visible2Top();
				}else{
					Invisible2Top();
				}

			}
		});
		// Prefills the search box with the value under key w when that value is not empty.
		String  cityStr = searchTypeInfo.map.get("w");
		if(!CommonUtil.isNull(cityStr)){
			edit_search.setText(cityStr);
		}
		// The first page is requested with the progress dialog shown.
		RequestListInfo(pageCurrent,true);
	}
	
	@Override
	public void initView() {
	}

	@Override
	public void initData() {
		
	}
	@Override
	public void onClick(View v) {
		
		switch(v.getId()){
		   case R.id.backbtn:
			   finish();
			   break;
		  case R.id.btn_search:
			  Intent intent = new Intent(ActivitySearchStoreList.this,ActivitySearchTypeMain.class);
			  intent.putExtra("state", 1);
			  intent.putExtra("search", searchTypeInfo);
			  // The filter screen gets the current query and returns an edited one, which
			  // onActivityResult handles.
			  UserAction.startActivityForResult( currentActivity, intent, "H",requestCode);
			  break;
		  case R.id.layout_to_top:
			  setScroll2Top();
			  break;
		  case R.id.tv_collect:
		  case R.id.tv_collect1:
			  Intent mycomInt = new Intent();
			  mycomInt.setClass(ActivitySearchStoreList.this, MyCollectionCompnayActivity.class);
			  UserAction.startActivity( currentActivity, mycomInt, "H" );
			 
			  break;
			 
		}
		
	}

	public void setlistAdapter() {
		// Only a non-empty result replaces the adapter's rows; a null or empty list leaves the
		// rows already shown unchanged.
		if(entity.searchResultInfo!=null&&entity.searchResultInfo.size()>0)
			adapter.setList(entity.searchResultInfo);
	}
	
	@Override
	public void RequestListInfo(Page mPage, boolean isShow){
		// A fresh entity is handed to each request; successList then replaces this field with the
		// parsed result.
		entity = new SearchStoreListEntity();
		searchTypeInfo.map.put("c", "企业库");
		// Paging goes into the shared query map, page size under e and page number under n, so the
		// map itself changes with every request.
		searchTypeInfo.map.put("e", mPage.pageItemSize+"");
		searchTypeInfo.map.put("n", mPage.pageNo+"");
		String REQUEST_URL = Constant.getSearchStoreList(searchTypeInfo.map);
		// 10006L is the request id that successList checks before treating a result as a store
		// list.
		RequestManager.getInstance().httpGetNoCacheWithDialog( REQUEST_URL, this.entity, 10006L, successList,isShow );
	}	
	public  OnSuccessListener successList = new OnSuccessListener(){   
		@SuppressWarnings("static-access")
		@Override
		public void onSuccess(Object result, long mId, String reso) {
			
		     // A String result takes this path: both refresh indicators stop, and a pending first
		     // search is logged with 0 instead of 1.
		     if (result instanceof String){
		    	 pullList.onPullUpRefreshComplete();
		    	 pullList.onPullDownRefreshComplete();
		    	 if(firstSearch){
						firstSearch = !firstSearch;
						StatisticsUtils.getInstance().getPageClick(UserAction.CurrentActivity, "A4", "0", searchTypeInfo.map.get("w"), entity.searchResultfoAllNum);
				   }
			 } 
			 else{
				 if(mId == 10006L){
					entity = (SearchStoreListEntity)result;
					if(entity!=null&&entity.searchResultfoAllNum!=null){
						// The reported total is stored on pageCurrent before the code decides
						// whether another page exists.
						pageCurrent.setCount(Integer.parseInt(entity.searchResultfoAllNum));
						pullList.onPullUpRefreshComplete();
						pullList.onPullDownRefreshComplete();
						setlistAdapter();
				    	if(firstSearch){
							firstSearch = !firstSearch;
							StatisticsUtils.getInstance().getPageClick(UserAction.CurrentActivity, "A4", "1", searchTypeInfo.map.get("w"), entity.searchResultfoAllNum);
					   }
				    	 // When count no longer exceeds pageNo, loading stops: a list of exactly
				    	 // one row uses setHasMoreDataFirst, and any other size shows an
				    	 // end-of-results footer. Otherwise the page advances for the next
				    	 // pull-up.
				    	 if ( pageCurrent.count <= pageCurrent.pageNo ){
				    	     if(list.getCount()==1){
				    	    	 pullList.setHasMoreDataFirst(false);
				    	     }else{
				    	    	 pullList.setFooterBarText("搜索结果已显示全部");
				    	    	 pullList.setHasMoreData( false );
				    	     }
				    	}else{
				    		pageCurrent.nextPage();
				    	}
					}else{
						// A null entity or a missing total still stops both refresh indicators.
						pullList.onPullUpRefreshComplete();
						pullList.onPullDownRefreshComplete();
					}
				 }		
			 }     	
		}
	};
	@Override
	public void cleanAdapter() {
		adapter.clean();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the request code and a non-null data intent are checked before the returned query
		// replaces the current one.
		if(requestCode==this.requestCode&&data!=null){
			searchTypeInfo = (SearchTypeInfoEntity) data.getSerializableExtra("resultSearch");
			cleanList();
			RequestListInfo(pageCurrent,true);
		}
	}
	@Override
	protected  void  onNewIntent(Intent intent) {
		SearchTypeInfoEntity newSearch = (SearchTypeInfoEntity) intent.getSerializableExtra("search");
		// An intent without a "search" extra is ignored.
		if(newSearch!=null){
			searchTypeInfo = newSearch;
			String first = intent.getStringExtra("firstSearch");
			if(first!=null)
				firstSearch = true;
			String  cityStr = searchTypeInfo.map.get("w");
			if(!CommonUtil.isNull(cityStr)){
				edit_search.setText(cityStr);
			}
			cleanList();
			RequestListInfo(pageCurrent,true);
			super.onNewIntent(intent);
		}	
	}
	@Override
	public void RefreshList() {
		cleanList();
		// Pull-to-refresh reloads from pageCurrent with isShow false, while the other reload paths
		// pass true.
		RequestListInfo(pageCurrent,false);
	}
	@Override
	public void onDestroy() {
		SearchTypeUtil.cleanSearchTypeList();
		super.onDestroy();
	}
	private void Visible2Top(){
		// The visibility check keeps the fade animations from restarting on every scroll callback.
		if(layout_top.getVisibility()!=View.VISIBLE){
			layout_top.setVisibility(View.VISIBLE);
			tv_collect.setVisibility(View.GONE);
			AnimationUtil.setAlphaIn(layout_top);
			AnimationUtil.setAlphaOut(tv_collect);
		}
	}
	private void Invisible2Top(){
		if(layout_top.getVisibility()!=View.GONE){
			layout_top.setVisibility(View.GONE);
			tv_collect.setVisibility(View.VISIBLE);
			AnimationUtil.setAlphaIn(tv_collect);
			AnimationUtil.setAlphaOut(layout_top);
		}
	}
}
