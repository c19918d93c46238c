/*
 * Shows placeholder screens for timeout, no network, no favourites and no search results in place
 * of a ListView or GridView, using EmptyLayout. Each Show method builds a new view through
 * getBaseView, creates one EmptyLayout per list kind on first use, sets the view as its empty view
 * and shows it. All ListView calls share layoutList and all GridView calls share layoutGrid, so
 * only the first list passed of each kind gets wrapped. Tapping a placeholder calls the given
 * listener.
 */
package com.zaldara.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.model.OnSuccessListener;

/**
 * 加载超时、无网络和没有收藏视图
 */
public class ErrorLoadingView {
	//无网络、超时、没有收藏、没有搜索到的条件的商品
	EmptyLayout layoutGrid = null,layoutList=null;
	
	public ErrorLoadingView(){
		
	}

	/**
	 * Returns null until a GridView overload has run.
	 */
	public EmptyLayout getLayoutGrid() {
		return layoutGrid;
	}


	public EmptyLayout getLayoutList() {
		return layoutList;
	}


	/**
	 * 超时
	 * */
	public void ShowTimeOut(Context context,ListView listView,OnSuccessListener success){
		// Image id 0 and null text keep the icon and message already in the layout.
		View view=getBaseView(context,success,0,null,-1);
		// The wrapper is created only once, so a different listView passed later is ignored.
		if(layoutList==null)
			layoutList=new EmptyLayout(context, listView);
		layoutList.setEmptyView((ViewGroup)view);
		layoutList.showEmpty();
	}
	
	
	/**
	 * 超时
	 * */
	public void ShowTimeOut(Context context,GridView gridView,OnSuccessListener success){
		View view=getBaseView(context,success,0,null,-1);
		if(layoutGrid==null)
			layoutGrid=new EmptyLayout(context, gridView);
		layoutGrid.setEmptyView((ViewGroup)view);
		layoutGrid.showEmpty();
	}
	
	/**
	 * 没有数据(没有收藏)
	 * */
	public void ShowNoCollect(Context context,ListView listView,OnSuccessListener success){
		View view=getBaseView(context,success, R.drawable.loading_fail_collect, "没有收藏", -1);
		if(layoutList==null)
			layoutList=new EmptyLayout(context, listView);
		layoutList.setEmptyView((ViewGroup)view);
		layoutList.showEmpty();
	}
	
	/**
	 * 无网络错误
	 * */
	public void ShowNoNetWork(Context context,ListView listView,OnSuccessListener success){
		View view=getBaseView(context,success, R.drawable.loading_fail_no_network, "网络链接不好，请查看网络状况", -1);
		if(layoutList==null)
			layoutList=new EmptyLayout(context, listView);
		layoutList.setEmptyView((ViewGroup)view);
		layoutList.showEmpty();
	}
	
	/**
	 * 无网络错误
	 * */
	public void ShowNoNetWork(Context context,GridView gridView,OnSuccessListener success){
		View view=getBaseView(context,success, R.drawable.loading_fail_no_network, "网络链接不好，请查看网络状况", -1);
		if(layoutGrid==null)
			layoutGrid=new EmptyLayout(context, gridView);
		layoutGrid.setEmptyView((ViewGroup)view);
		layoutGrid.showEmpty();
	}
	
	/**
	 * 没有搜索到任何内容
	 * */
	public void ShowNoSearchInfo(Context context,ListView listView,OnSuccessListener success){
		View view=getBaseView(context,success, R.drawable.loading_fail_no_searchinfo, "没有找到符合的条件的商品", -1);
		if(layoutList==null)
			layoutList=new EmptyLayout(context, listView);
		layoutList.setEmptyView((ViewGroup)view);
		layoutList.showEmpty();
	}
	
	/**
	 * 没有搜索到任何内容
	 * */
	public void ShowNoSearchInfo(Context context,GridView gridView,OnSuccessListener success){
		View view=getBaseView(context,success, R.drawable.loading_fail_no_searchinfo, "没有找到符合的条件的商品", -1);
		if(layoutGrid==null)
			layoutGrid=new EmptyLayout(context, gridView);
		layoutGrid.setEmptyView((ViewGroup)view);
		layoutGrid.showEmpty();
	}
	
	/**
	 * A requestcode of -1 makes a tap report 20000; every caller passes -1, so taps always report
	 * 20000.
	 */
	private View getBaseView(Context context,final OnSuccessListener success,int imgId,String information,final int requestcode){
		// Inflating with a null parent gives a new detached view each call, and callers cast it to
		// ViewGroup, so the layout root must be one.
		View view=View.inflate(context, R.layout.loding_fail, null);
		
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With a null listener the placeholder ignores taps.
				if(success!=null)
					success.onSuccess(null, requestcode==-1?20000L:requestcode, null);
			}
		});
		
		ImageView img_fail=(ImageView)view.findViewById(R.id.img_icon);
		TextView tv_info=(TextView)view.findViewById(R.id.tv_message);
		// Zero skips the call; the icon is set as the background, not the image source.
		if(imgId!=0)
			img_fail.setBackgroundResource(imgId);
		if(information!=null)
			tv_info.setText(information);
		
		return view;
	}
}
