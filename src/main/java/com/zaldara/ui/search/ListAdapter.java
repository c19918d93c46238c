/*
 * Binds product search results to list rows and adds a recommendation panel on one chosen row. The
 * host appends pages with setList and empties the list with clean. It supplies recommendation data
 * through setRecommendInfo and a keyword callback through setSuccessListener. getView fills each
 * row with image, title, price, wholesale minimum, location, badges and an optional distance. The
 * collect button toggles the id in the shared MyApplication.SearchCollect map, using
 * HttpCacheDBManager when UtilTools.getLogname is empty and Common.AddCollect or RemoveCollect
 * otherwise. The panel's banner and keyword buttons open other activities through
 * UserAction.startActivity, or hand the keyword back through the listener.
 */
package com.zaldara.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldara.MyApplication;
import com.zaldara.R;
import com.zaldara.db.HttpCacheDBManager;
import com.zaldara.entity.ProductEntity;
import com.zaldara.entity.ProductSearchRecommend;
import com.zaldara.entity.ProductSearchRecommendKeyWord;
import com.zaldara.entity.SearchTypeInfoEntity;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.ui.ActivityBase;
import com.zaldara.ui.CompnayActivity;
import com.zaldara.ui.ProInfoWebactivity;
import com.zaldara.ui.search.info.ActivityProductInfo;
import com.zaldara.utils.Common;
import com.zaldara.utils.CommonUtil;
import com.zaldara.utils.Page;
import com.zaldara.utils.StatisticsUtils;
import com.zaldara.utils.UserAction;
import com.zaldara.utils.UtilTools;
import com.zaldara.view.FlowLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.util.TextUtils;

public class ListAdapter extends BaseAdapter {

	private Activity c;
	private ArrayList<ProductEntity.SearchResautlItem> items;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private ProductSearchRecommend recommendInfo;
	private boolean visibleDistance;
	/**
	 * Receives taps on keywords of type "2" from the panel. While this is null, such taps do
	 * nothing.
	 */
	public OnSuccessListener successList;

	public void setSuccessListener(OnSuccessListener successList){
		this.successList = successList;
	}
	/**
	 * Redraws at once so the panel appears as soon as the data arrives. Passing null hides the
	 * panel on the next bind.
	 */
	public void setRecommendInfo(ProductSearchRecommend info){
		this.recommendInfo =info;
		notifyDataSetChanged();
	}
	public ListAdapter(Activity c) {
		this.c = c;
		imageLoader = ImageLoader.getInstance();
		// Uses the same caching as the grid cells but without a fade-in displayer. The later
		// cacheOnDisc(true) wins, so disk caching is on.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(false).considerExifParams(true).cacheOnDisc(true)
				.resetViewBeforeLoading(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		items = new ArrayList<ProductEntity.SearchResautlItem>();
	}

	/**
	 * This appends instead of replacing, so callers must call clean before showing a new search.
	 */
	public void setList(List<ProductEntity.SearchResautlItem> list, boolean visibleDistance) {
		this.visibleDistance = visibleDistance;
		this.items.addAll(list);
		notifyDataSetChanged();
	}
	
	public void clean() {
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// A position at or past the end falls back to the first item.
		if (items.size() <= position)
			return items.get(0);
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		Holder mHolder = null;
		// The Holder is kept in the view's tag, so the fourteen lookups run only when a row is
		// inflated.
		if (convertView == null) {
			convertView = View.inflate(c, R.layout.search_list_item, null);
			mHolder = new Holder();
			mHolder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
			mHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			mHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
			mHolder.tv_trade_safe = (TextView) convertView.findViewById(R.id.tv_trade_safe);
			mHolder.tv_vip = (TextView) convertView.findViewById(R.id.tv_vip);
			mHolder.tv_company = (TextView) convertView.findViewById(R.id.tv_company);
			mHolder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
			mHolder.check_collect = (Button) convertView.findViewById(R.id.check_collect);
			mHolder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
			mHolder.layout_distance = (LinearLayout) convertView.findViewById(R.id.layout_distance);
			mHolder.tv_wholesale = (TextView) convertView.findViewById(R.id.tv_wholesale);
			mHolder.viewGroup = (FlowLayout) convertView.findViewById(R.id.viewGroup);
			mHolder.imgBig = (ImageView) convertView.findViewById(R.id.imgBig);
			mHolder.layoutBottom = (LinearLayout) convertView.findViewById(R.id.layoutBottom);
			convertView.setTag(mHolder);
		} else {
			mHolder = (Holder) convertView.getTag();
		}
		final ProductEntity.SearchResautlItem item = (ProductEntity.SearchResautlItem)getItem(position);

		if (item != null) {
			// A bespeak amount of "0" is shown as "1". For example, amount "0" with unit " 箱"
			// gives "1箱起批". A unit that CommonUtil.isNull rejects hides the line.
			String type = item.getSearchResultfoBespeakAmount();
			if("0".equals(type)){
				type = "1";
			}
			if(CommonUtil.isNull(item.getSearchResultfoMeasureUnit())){
				mHolder.tv_wholesale.setVisibility(View.GONE);
			}else{
				mHolder.tv_wholesale.setVisibility(View.VISIBLE);
				mHolder.tv_wholesale.setText(type+item.getSearchResultfoMeasureUnit().trim()+"起批");
			}
			String distance = item.getSearchResultfoDistance();
			double distan = 0.0;
			// A null or unparsable distance leaves 0.0. With visibleDistance set, "<0.1km" then
			// shows only when sortnum is 1000 or less.
			try{
				distan = Double.valueOf(distance);
			}catch(Exception e){

			}

			long sort = Common.String2Long(item.getSearchResultfoSortnum());
			if(distan != 0.0 && visibleDistance){
				mHolder.tv_distance.setText(Common.string2Kilometre(distance));
				mHolder.layout_distance.setVisibility(View.VISIBLE);
			}else if(distan == 0.0 && visibleDistance && sort <= 1000){
				mHolder.tv_distance.setText("<0.1km");
				mHolder.layout_distance.setVisibility(View.VISIBLE);
			}else{
				mHolder.layout_distance.setVisibility(View.GONE);
			}
			// The small image URL gates the load and the small image is displayed.
			if (!CommonUtil.isNull(item.getSearchResultfoImageSmall())) {
				imageLoader.displayImage(item.getSearchResultfoImageSmall(), mHolder.img_icon, options);
			} else {
				// Without a URL, the pending load is cancelled and the drawable cleared so the
				// previous item's picture does not stay.
				imageLoader.cancelDisplayTask(mHolder.img_icon);
				mHolder.img_icon.setImageDrawable(null);
			}
			if (Common.getRecord(item.getSearchResultfoId())) {
				mHolder.tv_name.setTextColor(c.getResources().getColor(R.color.textweak));
			} else {
				mHolder.tv_name.setTextColor(c.getResources().getColor(R.color.black));
			}
			mHolder.tv_name.setText(item.getSearchResultfoTitle());

			// No unit is appended here, so "12.5" shows as "¥ 12.5". A price that reads as 0.0
			// shows fixed text instead.
			if (Common.String2Double(item.getSearchResultfoUnitPrice()) == 0.0) {
				mHolder.tv_money.setText("面议");
			} else {
				String price = "\u00A5 " + item.getSearchResultfoUnitPrice();
				mHolder.tv_money.setText(price);
				mHolder.tv_money.setVisibility(View.VISIBLE);
			}

			// Unlike the grid cell, index 1 of the city array is shown as returned, with no
			// Common.getTown step.
			String[] cities = Common.getCity(item.getSearchResultfoZone());
			if (cities != null) {
				String province = cities[0].replace("省", "");
				mHolder.tv_company.setText(province);
				mHolder.tv_city.setText(cities[1]);
			} else {
				mHolder.tv_company.setText("");
				mHolder.tv_city.setText("");
			}
			// The trade badge shows only when the trading value is exactly "1".
			if (!CommonUtil.isNull(item.getSearchResultfoTrading()) && "1".equals(item.getSearchResultfoTrading())) {
				mHolder.tv_trade_safe.setVisibility(View.VISIBLE);
			} else {
				mHolder.tv_trade_safe.setVisibility(View.GONE);
			}
			// The badge shows when String2Int gives more than 3, so "4" shows it and "3" hides it.
			if (Common.String2Int(item.getSearchResultfoAs()) > 3) {
				mHolder.tv_vip.setVisibility(View.VISIBLE);
			} else {
				mHolder.tv_vip.setVisibility(View.GONE);
			}
			final Holder itemHolder = mHolder;
			mHolder.check_collect.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!MyApplication.SearchCollect.containsKey(item.getSearchResultfoId())) {
						if (TextUtils.isEmpty(UtilTools.getLogname(ActivityBase.currentActivity))) {

							if(item != null){
								HashMap<String, String> stringsMap = new HashMap<String, String>();
								stringsMap.put("bcid", item.getSearchResultfoId());
								stringsMap.put("picurl", item.getSearchResultfoImageSmall());
								stringsMap.put("title", item.getSearchResultfoTitle());
								stringsMap.put("price", item.getSearchResultfoUnitPrice());
								stringsMap.put("unit", item.getSearchResultfoMeasureUnit());
								stringsMap.put("memtypeid", item.getSearchResultfoAs());
								stringsMap.put("isonline", item.getSearchResultfoTrading());
								stringsMap.put("cityname", item.getSearchResultfoZone());

								long rowid = HttpCacheDBManager.getInstance().insertProductData(stringsMap);
								if (rowid > 0) {
									UtilTools.ShowToast(ActivityBase.currentActivity, "收藏成功");
								} else {
									UtilTools.ShowToast(ActivityBase.currentActivity, "收藏失败");
								}
							}

						} else {
							if (!Common.AddCollect(c, item.getSearchResultfoId(), "G"))
								return;
						}
						MyApplication.SearchCollect.put(item.getSearchResultfoId(), position + "");
						itemHolder.check_collect.setBackgroundResource(R.drawable.collect_press);
					} else {
						if (TextUtils.isEmpty(UtilTools.getLogname(ActivityBase.currentActivity))) {
							// Without a login name, the local row is deleted and the toast reports
							// whether any row was affected. With a login name, RemoveCollect runs
							// instead. Both paths then clear the map entry and the background.
							int rowid = HttpCacheDBManager.getInstance().deleteData(item.getSearchResultfoId(), "0");
							if (rowid > 0)
								UtilTools.ShowToast(ActivityBase.currentActivity, "取消收藏成功");
							else
								UtilTools.ShowToast(ActivityBase.currentActivity, "取消收藏失败");
						} else
							Common.RemoveCollect(item.getSearchResultfoId(), "G");
						MyApplication.SearchCollect.remove(item.getSearchResultfoId());
						itemHolder.check_collect.setBackgroundResource(R.drawable.collect);
					}
				}
			});
			// The state is resynced from SearchCollect on every bind, so recycled rows never keep
			// another item's state.
			if (MyApplication.SearchCollect.containsKey(item.getSearchResultfoId())) {
				mHolder.check_collect.setBackgroundResource(R.drawable.collect_press);
			} else {
				mHolder.check_collect.setBackgroundResource(R.drawable.collect);
			}
			
			// The panel goes on row 2, or on the last row when the list is shorter than one page.
			// For example, 5 rows with a larger page size put it on rows 2 and 4, while 3 rows put
			// it only on row 2. It also needs recommendInfo with a non-null name.
			if ((position == 2 || (getCount()<new Page().getPageItemSize() && getCount()-1 == position))&&recommendInfo!=null&&recommendInfo.name!=null) {
				mHolder.layoutBottom.setVisibility(View.VISIBLE);
				// Removes any listener left on the container, so only the banner and keyword
				// buttons react to taps.
				mHolder.layoutBottom.setOnClickListener(null);
				if (recommendInfo!=null) {
					if (!CommonUtil.isNull(recommendInfo.imgurl)) {
						imageLoader.displayImage(recommendInfo.imgurl, mHolder.imgBig,options);
						// The listener reads recommendInfo at tap time, so a later
						// setRecommendInfo changes where it leads. Type "1" opens the web page,
						// "2" the product and "3" the company named by value, and any other type
						// does nothing.
						mHolder.imgBig.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								if ("1".equals(recommendInfo.type)) {//活动
									goActiveWeb(recommendInfo.title, recommendInfo.linkurl);
								}else if ("2".equals(recommendInfo.type)) {//商品
									goProductInfo(recommendInfo.value);
								}else if ("3".equals(recommendInfo.type)) {//企业
									goCompany(recommendInfo.value);
								}
							}
						});
					}
					if (recommendInfo.l!=null) {
						// Old keyword buttons are removed first so a recycled row shows the
						// current recommendInfo.
						mHolder.viewGroup.removeAllViews();
						if(mHolder.viewGroup.getChildCount() == 0){
							// Both spacing arguments are 10dp converted to pixels for the current
							// screen.
							mHolder.viewGroup.setMeasures(Common.dip2px(c, 10),Common.dip2px(c, 10));
							for (int i = 0; i < recommendInfo.l.size(); i++) {
								Button button = (Button)View.inflate(c, R.layout.search_recommend_btn, null);
								button.setText(recommendInfo.l.get(i).keyword);
								button.setPadding(3, 0, 3, 0);
								// Each button carries its keyword object as its tag, so the shared
								// listener reads back the tapped keyword instead of capturing the
								// loop index.
								button.setTag(recommendInfo.l.get(i));
								button.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										ProductSearchRecommendKeyWord info = (ProductSearchRecommendKeyWord)v.getTag();
										if ("1".equals(info.type)) {
											// Finds the tapped keyword's index by equals and
											// defaults to 0 when none matches. Only the last index
											// passes count > size-2. For example, with 5 keywords,
											// index 4 logs A26 and indexes 0 to 3 log A27 or A28
											// by getType.
											int count=0;
											for (int j = 0; j < recommendInfo.l.size(); j++) {
												if (info.equals(recommendInfo.l.get(j))) {
													count=j;
													break;
												}
											}
											if (count>recommendInfo.l.size()-2) {
												StatisticsUtils.getInstance().getPageClick("A26", "G", "1", null, null);
											}else {
												if (info.getType().equals("2")) {
													StatisticsUtils.getInstance().getPageClick("A27", "G", "1", null, null);
												}else {
													StatisticsUtils.getInstance().getPageClick("A28", "G", "1", null, null);
												}
											}
											searchWrod(info.keyword);
										}else if ("2".equals(info.type)) {
											// Type "2" keywords go to the host listener with code
											// 10025 and no extra data.
											if (successList!=null) {
												successList.onSuccess(info,10025,null);
											}
										}
									}
								});
								mHolder.viewGroup.addView(button);
							}
						}
					}
				}
			} else {
				// Hiding the panel here matters for recycled rows that showed it before.
				mHolder.layoutBottom.setVisibility(View.GONE);
			}
		}
		return convertView;
	}
	
	/*
	 * @param title小标题
	 * linkurl活动连接
	 */
	private void goActiveWeb(String title,String linkurl){
		// Passes the link as extra turl and the heading as titlename.
		Intent intent = new Intent(c, ProInfoWebactivity.class);
		intent.putExtra("turl",linkurl);
		intent.putExtra("titlename",title);
		UserAction.startActivity(c, intent, "I");
	}
	
	/*
	 * @param resultId商品id
	 */
	private void goProductInfo(String resultId){
		// Passes the product id to ActivityProductInfo as extra resultId.
		Intent intent = new Intent(c, ActivityProductInfo.class);
		intent.putExtra("resultId", resultId);
		UserAction.startActivity(c, intent, "G");
	}

	/*
	 * @param companyId公司id
	 */
	private void goCompany(String companyId){
		// Passes the company id to CompnayActivity as extra companyId.
		Intent intent = new Intent(c, CompnayActivity.class);
		intent.putExtra("companyId", companyId);
		UserAction.startActivity(c, intent, "G");
	}
	
	/*
	 * @param wrod关键字
	 */
	private void searchWrod(String wrod){
		// Starts a new ActivitySearchList whose search extra holds a map with the single entry w
		// set to the keyword.
		Intent intent = new Intent(c, ActivitySearchList.class);
		SearchTypeInfoEntity infoEntity = new SearchTypeInfoEntity();
		infoEntity.map = new HashMap<String, String>();
		infoEntity.map.put("w", wrod);
		intent.putExtra("search", infoEntity);
		UserAction.startActivity(c, intent, "G");
	}
	
	/**
	 * Caches the row's views, including the panel's banner, flow container and bottom layout, so a
	 * rebind needs no lookups.
	 */
	class Holder {
		ImageView img_icon,imgBig;
		TextView tv_name, tv_wholesale, tv_money, tv_trade_safe, tv_vip, tv_company, tv_city, tv_distance;
		Button check_collect;
		LinearLayout layout_distance,layoutBottom;
		FlowLayout viewGroup;
	}
}
