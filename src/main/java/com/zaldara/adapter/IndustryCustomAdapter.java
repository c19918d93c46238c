/*
 * Shows one page of industry category tiles, followed by a trailing "更多" tile. The constructor
 * copies a window of up to APP_PAGE_SIZE entries out of the full list into mList, and getCount,
 * getItem and getView all index that window. The entry whose code equals the given second-level id
 * gets red text and its "on" image. Tapping the "更多" tile opens MoreDustryCustomActivtiy for a
 * result. Tapping any other tile runs AsyncTaskCustom: it loads keyword data, finds the matching
 * second-level entry and its hot keywords, and passes them to MainActivity. The Context must be an
 * Activity, because the click paths cast it.
 */
package com.zaldara.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldara.MainActivity;
import com.zaldara.R;
import com.zaldara.entity.IndustryCustomEntity;
import com.zaldara.entity.IndustryHotKeywordEntity;
import com.zaldara.entity.IndustryKeyWordEntity;
import com.zaldara.ui.MoreDustryCustomActivtiy;
import com.zaldara.utils.AssetsUtil;
import com.zaldara.utils.Common;
import com.zaldara.utils.SharedPreferencesManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 行业橱窗
 */
public class IndustryCustomAdapter extends BaseAdapter {
	/**
	 * Full list of categories; only the current page's slice of it is shown.
	 */
	private List<IndustryCustomEntity> industryCustomEntities;
	/**
	 * The current page's entries, at most APP_PAGE_SIZE of them.
	 */
	private List<IndustryCustomEntity> mList;
	private Context mContext;
	private IndustryKeyWordEntity.FirstitemsEntity.SeconditemsEntity seconditemsEntity;
	/**
	 * After the constructor this holds the index just past the last entry copied into mList.
	 */
	private int itemnum;
	private int page;// 当前的页码
	public static final int APP_PAGE_SIZE = 12;// 每一页展示多少个应用程序
	private PackageManager pm;
	private ImageLoader imageLoader;// 加载网络图片
	private DisplayImageOptions options;// 图片加载设备
	private List<IndustryKeyWordEntity.FirstitemsEntity.SeconditemsEntity> seconditemsEntities;
	public IndustryKeyWordEntity industryKeyWordEntity;
	private IndustryHotKeywordEntity industryHotKeywordEntity;
	public IndustryCustomAdapter(Context mContext,
			List<IndustryCustomEntity> industryCustomEntities,
			IndustryKeyWordEntity.FirstitemsEntity.SeconditemsEntity seconditemsEntity,
			int page) {
		this.page = page;
		this.mContext = mContext;
		pm = mContext.getPackageManager();
		this.seconditemsEntity = seconditemsEntity;
		this.industryCustomEntities = industryCustomEntities;
		mList = new ArrayList<IndustryCustomEntity>();
		// Example: page 2 gives a start of 24 and an end of 36; with 30 entries, indices 24 to 29
		// are copied and mList holds 6. A page past the end leaves mList empty, so only the "更多"
		// tile shows.
		itemnum = page * APP_PAGE_SIZE;
		int to = itemnum + APP_PAGE_SIZE;
		while (itemnum < industryCustomEntities.size() && itemnum < to) {
			mList.add(industryCustomEntities.get(itemnum));
			itemnum++;
		}
		imageLoader = ImageLoader.getInstance();

		options = new DisplayImageOptions.Builder().cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
				.resetViewBeforeLoading(true)// 设置图片在下载前是否重置，复位
				.displayer(new FadeInBitmapDisplayer(100))// 是否图片加载好后渐入的动画时间
				.build();
	}

	@Override
	public int getCount() {
		// The extra slot is the trailing "更多" tile, so the count is never zero.
		return mList.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// The last position returns a String rather than an entity, so callers of getItem must
		// check the type.
		return position == mList.size() ? "更多" : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		viewHolder holder;
		if (convertView == null) {
			holder = new viewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.app_item1, parent, false);
			holder.appicon = (ImageView) convertView
					.findViewById(R.id.ivAppIcon);
			holder.appname = (TextView) convertView.findViewById(R.id.tvAppName);
			holder.chimg=(ImageView)convertView.findViewById(R.id.chimg);
			convertView.setTag(holder);
		} else
			holder = (viewHolder) convertView.getTag();
		
			// The "更多" tile sits at index mList.size(), right after the page's entries.
			if (position == mList.size()) {
				holder.appname.setText("更多");
				holder.appicon.setBackgroundResource(R.drawable.morecustom);
			} else {
				// A null selection highlights nothing; otherwise the selected id is compared with
				// each tile's code.
				if (null!=seconditemsEntity&&seconditemsEntity.getId().equals(mList.get(
						position).getCode())) {
					holder.appname.setTextColor(0xffd80000);
					imageLoader.displayImage(
							mList.get(position).getImgurlon(),
							holder.appicon, options);
				} else {
					holder.appname.setTextColor(0xff000000);
					imageLoader.displayImage(
							mList.get(position).getImgurloff(),
							holder.appicon, options);
				}
				holder.appname.setText(mList.get(position).getName());
			}
		

		// The listener is re-attached on every bind so that the captured position matches the row
		// this recycled view now shows.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Request code 100 identifies the result coming back from the more-categories
				// screen.
				if (position == mList.size()) {
					((Activity) mContext).startActivityForResult(new Intent()
							.setClass(mContext, MoreDustryCustomActivtiy.class), 100);
				} else {
					// The tile's code is the task's only input, and it comes back as the result in
					// onPostExecute.
					new AsyncTaskCustom().execute(mList.get(position).getCode());
				}
			}
		});
		return convertView;
	}

	public class viewHolder {

		ImageView appicon;
		TextView appname;
		ImageView chimg;
	}
	/**
	 * Runs on a background thread, then on the main thread; it fills the outer adapter's keyword
	 * fields and builds the Intent for MainActivity.
	 */
	private class AsyncTaskCustom extends
	AsyncTask<String, String, String> {
@Override
protected void onPreExecute() {
	// The wait dialog stays up until Common.cancelLoad at the end of onPostExecute.
	Common.showHideDialog("请等待...");
	super.onPreExecute();
}

@Override
protected String doInBackground(String... strings) {
	// Written on the worker thread; onPostExecute reads these fields after doInBackground returns.
	industryKeyWordEntity = AssetsUtil
			.getKeyWord();
	industryHotKeywordEntity=AssetsUtil.getKeyWord1();
	return strings[0];
}

@Override
protected void onPostExecute(String result) {
	// Flattens the second-level items of every first-level group into one list so they can be
	// searched by id.
	seconditemsEntities = new ArrayList<IndustryKeyWordEntity.FirstitemsEntity.SeconditemsEntity>();
	for (int i = 0; i < industryKeyWordEntity
			.getItems().size(); i++) {
		seconditemsEntities
				.addAll(industryKeyWordEntity.getItems()
						.get(i).getItems());
	}
	IndustryKeyWordEntity.FirstitemsEntity.SeconditemsEntity se=null;
	// The first entry whose id equals the tapped code wins; if none matches, se stays null.
	for (int i = 0; i < seconditemsEntities
			.size(); i++) {
		if (seconditemsEntities.get(i).getId().equals(result)) {
		 
			se = seconditemsEntities.get(i);
			break;
		}
	}
	Intent intent=new Intent();
	intent.putExtra("second", se);
	// Only the first hot-keyword entry with the same id is attached; if none matches, the Intent
	// has no "catesecond" extra.
	for (int i = 0; i < industryHotKeywordEntity
			.getItems().size(); i++) {
		if (industryHotKeywordEntity.getItems()
				.get(i).getId().equals(se.getId())) {
			// 当前二级类别
			intent.putExtra("catesecond",
					(Serializable) industryHotKeywordEntity
							.getItems().get(i)
							.getKeywords());
		break;
		}
	}
	intent.setClass(mContext, MainActivity.class);
	// If the preference is false, a new MainActivity is started. Otherwise the Intent goes back to
	// the caller with result code 100 and this Activity finishes.
	if (!SharedPreferencesManager.getPreferenceIsHelp(mContext)) {
		((Activity)mContext).startActivity(
				intent);
	}else{
		((Activity)mContext).setResult(100, intent);
		((Activity)mContext).finish();
	}
	Common.cancelLoad();
	super.onPostExecute(result);
}

		
	}


}
