/*
 * Binds product search results to grid cells. The host appends pages with setList and empties the
 * grid with clean. getView inflates or recycles a cell and fills it from the item at that
 * position. The collect button toggles the item's id in the app-wide MyApplication.SearchCollect
 * map. It saves locally through HttpCacheDBManager when UtilTools.getLogname is empty, and
 * otherwise goes through Common.AddCollect or Common.RemoveCollect.
 */
package com.zaldara.ui.search;

import android.app.Activity;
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
import com.zaldara.ui.ActivityBase;
import com.zaldara.utils.Common;
import com.zaldara.utils.CommonUtil;
import com.zaldara.utils.UtilTools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.util.TextUtils;

public class GridAdapter extends BaseAdapter {

	private Activity c;
	private ArrayList<ProductEntity.SearchResautlItem> items;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	/**
	 * This flag applies to every row, and each setList call overwrites it, so the last batch
	 * decides whether distances show for all rows.
	 */
	private boolean visibleDistance;

	public GridAdapter(Activity c) {
		this.c = c;
		imageLoader = ImageLoader.getInstance();
		// Disk caching ends up on because the later cacheOnDisc(true) overrides the earlier false.
		// RGB_565 halves bitmap memory compared with ARGB_8888. resetViewBeforeLoading blanks a
		// recycled ImageView until its new image arrives.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(false).considerExifParams(true).cacheOnDisc(true)
				.resetViewBeforeLoading(true).displayer(new FadeInBitmapDisplayer(200))
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		items = new ArrayList<ProductEntity.SearchResautlItem>();
	}

	/**
	 * This appends instead of replacing, so a new search must call clean first or the old results
	 * stay at the top.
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
		// A position at or past the end falls back to the first item instead of indexing out of
		// range.
		if (items.size() <= position)
			return items.get(0);
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		Holder mHolder = null;
		// The Holder is stored as the view's tag, so findViewById runs once per inflated cell and
		// recycled cells reuse those lookups.
		if (convertView == null) {
			convertView = View.inflate(c, R.layout.search_grid_item, null);
			mHolder = new Holder();
			mHolder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
			mHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			mHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
			mHolder.tv_company = (TextView) convertView.findViewById(R.id.tv_company);
			mHolder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
			mHolder.check_collect = (Button) convertView.findViewById(R.id.check_collect);
			mHolder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
			mHolder.layout_distance = (LinearLayout) convertView.findViewById(R.id.layout_distance);
			convertView.setTag(mHolder);
		} else {
			mHolder = (Holder) convertView.getTag();
		}
		final ProductEntity.SearchResautlItem item = (ProductEntity.SearchResautlItem)getItem(position);

		if (item != null) {
			String distance = item.getSearchResultfoDistance();
			double distan = 0.0;
			// A null or unparsable distance throws and the exception is swallowed, leaving 0.0.
			// For example, "" with visibleDistance true and sortnum "800" shows "<0.1km", while
			// sortnum "1500" hides the badge.
			try{
				distan = Double.valueOf(distance);
			}catch(Exception e){

			}
            String price;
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
			String img = item.getSearchResultfoImageBig();
			if (!CommonUtil.isNull(img)) {
				// The last requested URL is kept in the ImageView tag, so rebinding a cell to the
				// same URL skips the reload and its fade-in.
				String tag = (String) mHolder.img_icon.getTag();
				if (!CommonUtil.isNull(tag)&&img.equals(tag)) {
				} else {
					mHolder.img_icon.setTag(img);
					imageLoader.displayImage(img, mHolder.img_icon, options);
				}
			} else {
				// With no URL, the pending load is cancelled and the tag and drawable are cleared.
				// This keeps the previous item's picture from showing and stops a later load of
				// that URL from being skipped.
				imageLoader.cancelDisplayTask(mHolder.img_icon);
				mHolder.img_icon.setTag(null);
				mHolder.img_icon.setImageDrawable(null);
			}
			// Both branches set a color because the view may be recycled. Titles for which
			// Common.getRecord is true use the weaker text color.
			if (Common.getRecord(item.getSearchResultfoId())) {
				mHolder.tv_name.setTextColor(c.getResources().getColor(R.color.textweak));
			} else {
				mHolder.tv_name.setTextColor(c.getResources().getColor(R.color.black));
			}
			mHolder.tv_name.setText(item.getSearchResultfoTitle());

			// A price that String2Double reads as 0.0 shows fixed text instead of a number.
			// Otherwise, price "12.5" with unit " kg " gives "¥ 12.5/kg", and a blank unit drops
			// the slash part.
			if (Common.String2Double(item.getSearchResultfoUnitPrice()) == 0.0) {
				mHolder.tv_money.setText("面议");
			} else {
				String measureUnit = item.getSearchResultfoMeasureUnit() == null ? null : item.getSearchResultfoMeasureUnit().trim();
				if (measureUnit != null && !"".equals(measureUnit)) {
					price = "\u00A5 " + item.getSearchResultfoUnitPrice() + "/" + measureUnit;
				} else {
					price = "\u00A5 " + item.getSearchResultfoUnitPrice();
				}
				mHolder.tv_money.setText(price);
				mHolder.tv_money.setVisibility(View.VISIBLE);
			}

			// Index 0 with 省 removed fills tv_company, and index 1 passed through Common.getTown
			// fills tv_city. A null result blanks both fields so recycled text does not linger.
			String[] cities = Common.getCity(item.getSearchResultfoZone());
			if (cities != null) {
				String province = cities[0].replace("省", "");
				mHolder.tv_company.setText(province);
				String cityName = Common.getTown(cities[1]);
				mHolder.tv_city.setText(cityName);
			} else {
				mHolder.tv_company.setText("");
				mHolder.tv_city.setText("");
			}

			// A final copy lets the anonymous listener reach the button, because mHolder is
			// reassigned above.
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
							// When AddCollect returns false, the method returns before the map or
							// background change.
							if (!Common.AddCollect(c, item.getSearchResultfoId(), "G"))
								return;
						}
						 MyApplication.SearchCollect.put(item.getSearchResultfoId(), position + "");
						 itemHolder.check_collect.setBackgroundResource(R.drawable.collect_press);
					} else {
						Common.RemoveCollect(item.getSearchResultfoId(), "G");
						MyApplication.SearchCollect.remove(item.getSearchResultfoId());
						itemHolder.check_collect.setBackgroundResource(R.drawable.collect);
					}
				}
			});
			// The background is set from SearchCollect on every bind, so a recycled cell shows
			// this item's state and not the previous one.
			if (MyApplication.SearchCollect.containsKey(item.getSearchResultfoId())) {
				mHolder.check_collect.setBackgroundResource(R.drawable.collect_press);
			} else {
				mHolder.check_collect.setBackgroundResource(R.drawable.collect);
			}
		}
		return convertView;
	}

	/**
	 * Caches a cell's child views. The fields are filled once at inflation and reused on recycle.
	 */
	class Holder {
		ImageView img_icon;
		TextView tv_name, tv_money, tv_company, tv_city, tv_distance;
		Button check_collect;
		LinearLayout layout_distance;	
	}
}
