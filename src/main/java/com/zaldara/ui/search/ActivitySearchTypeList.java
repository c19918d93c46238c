/*
 * Shows a list of options supplied by the caller and returns the one tapped. The subEntity, title
 * and state extras give the options, the title and the current choice. The row whose name matches
 * the current choice is marked through setSelect and scrolled to. Loading, paging and refresh are
 * all disabled and the list-base hooks are left empty, because every row comes in with the intent
 * or the saved state.
 */
package com.zaldara.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zaldara.R;
import com.zaldara.entity.SearchTypeSubEntity;
import com.zaldara.entity.SearchTypeSubItemEntity;
import com.zaldara.ui.queryproduct.ActivityListAndGridBase;
import com.zaldara.utils.Page;
import com.zaldara.utils.StatusUtil;

public class ActivitySearchTypeList extends ActivityListAndGridBase{
	private SearchTypeSubItemEntity item;
	private SearchTypeSubEntity entity;
	private  String title;
	private int state = 0;
	private  String name = "未选择";
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_type_list);
		StatusUtil.setStatusBar(this);
		MyInitView(savedInstanceState);
	};
	 @Override
		protected void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			// Saves under the same keys as the intent extras, so MyInitView restores from either
			// source in the same way.
			outState.putSerializable("subEntity", entity);
			outState.putString("title", title);
			outState.putSerializable("state", item);
		}
	
	private void MyInitView(Bundle savedInstanceState) {
		super.MyInitView();
		pullList.setPullLoadEnabled(false);
		pullList.setPullRefreshEnabled(false);
		pullList.setScrollLoadEnabled(false);//不自动加载更多
		
		if(savedInstanceState!=null){
			 item = (SearchTypeSubItemEntity) savedInstanceState.getSerializable("state");
			 entity   = (SearchTypeSubEntity) savedInstanceState.getSerializable("subEntity");
			 title   =  savedInstanceState.getString("title");
		}else{
			Intent intent = getIntent();	
			entity   =  (SearchTypeSubEntity) intent.getSerializableExtra("subEntity");
			title   =  intent.getStringExtra("title");
			item = (SearchTypeSubItemEntity) intent.getSerializableExtra("state");
		}
		setTitle(title);
		if(item!=null)
	         name = item.name;
		final SearchTypeListAdapter adapter = new SearchTypeListAdapter(ActivitySearchTypeList.this,entity.list);
		adapter.setSelect(name);
		list.setAdapter(adapter);
		// Any exception during the scan is printed, and the list keeps its default position.
		try{
			for(int i=0;i<entity.list.size();i++){
				if(entity.list.get(i).name.equals(name)){
					list.setSelection(i);
					break;
				}
			}	
		}catch(Exception e){
			e.printStackTrace();
		}
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				String  choose = ((SearchTypeSubItemEntity)adapter.getItem(position)).name;
				// Tapping the current choice again clears it: the item's name is set to 未选择 in
				// place before it is returned. Any other item returns with its own name.
				if(name.equals(choose)){
					((SearchTypeSubItemEntity)adapter.getItem(position)).name = "未选择";
				}
				Intent intent=new Intent();
				intent.putExtra("resultName", ((SearchTypeSubItemEntity)adapter.getItem(position)));
				// The row index is returned alongside the item as the position extra.
				intent.putExtra("position", position);
				setResult(RESULT_OK, intent);
				finish();
			}
			
		});
		}
	@Override
	public void initView() {
		
	}

	@Override
	public void initData() {
	
		
	}
	@Override
	public void RequestListInfo(Page mPage, boolean isShow) {

	}
	
	@Override
	public void cleanAdapter() {
		
	}
	@Override
	public void RefreshList() {
		
	}
	
}
