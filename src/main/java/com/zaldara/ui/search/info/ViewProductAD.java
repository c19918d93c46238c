/*
 * Image banner for a product. setInfo inflates one page per image URL and hands the pages and URLs
 * to the base banner adapter. Tapping a page logs a click and opens a full image viewer with all
 * URLs, the tapped position, and the user and result ids stored by setEntity. cancel runs the base
 * cleanup and then drops the URL list.
 */
package com.zaldara.ui.search.info;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.zaldara.R;
import com.zaldara.ui.ShowWebImageActivity;
import com.zaldara.utils.StatisticsUtils;
import com.zaldara.utils.UserAction;
import com.zaldara.utils.UtilTools;
import com.zaldara.view.ActivityADViewBase;

import java.util.ArrayList;

public class ViewProductAD extends ActivityADViewBase {
	private ArrayList<String> img_url;
	/**
	 * Becomes true once setInfo receives more than one URL, and a later call with fewer does not
	 * reset it.
	 */
	private  boolean CanMove = false;
	private String resultId,userId;
	public ViewProductAD(Context context, AttributeSet paramAttributeSet) {
		super(context, paramAttributeSet);
	}
	public void setEntity(String userId , String resultId)
	{
		this.resultId = resultId;
		this.userId = userId;
	}
	@Override
	public ArrayList<View> setInfo(ArrayList<String> data) {
		// Null or empty input returns null and leaves any earlier URLs and pages untouched.
		if(data == null || data.size() == 0)
		{
			return null;
		}
		img_url = data;
		ArrayList<View> listViews = new ArrayList<View>();
		for (int i = 0; i < data.size(); i++) {
			View  view = getView();
			listViews.add(view);
		}
		setADAdapter(listViews, data);
		if(data.size()>1)
		{
			CanMove=true;
		}
		return listViews;
	}
	
	public boolean getADCanMove() {
		return CanMove;
	}

	public void setADMove() {
		if(CanMove)
		{
		}
	}
	@Override
	public OnItemClick setOnItemClick() {
		return itemClick;
	}
	private OnItemClick itemClick = new OnItemClick() {
		@Override
		public void onItem(int pos) {
			// After cancel the URL list is null, so taps then do nothing.
			if(img_url!=null)
			{
				
				// All URLs travel as one string in the image_urls extra, and the tapped page index
				// travels as position.
				String s = UtilTools.converToString(img_url);
				StatisticsUtils.getInstance().getPageClick(UserAction.CurrentActivity,"A8","1",null,null);
				Intent intent = new Intent();
				intent.putExtra("image_urls", s);
				intent.putExtra("position", pos);
				intent.putExtra("userId", userId);
				intent.putExtra("resultId", resultId);
				intent.setClass(getContext(), ShowWebImageActivity.class);
				mContext.startActivity(intent);
			}
		}
	};
	@Override
	public View getView() {
		return View.inflate(getContext(), R.layout.product_info_ad, null);
	}
	
	@Override
	public void cancel() {
		super.cancel();
		if(img_url != null){
			img_url.clear();
		}
		img_url = null;
	}
}
