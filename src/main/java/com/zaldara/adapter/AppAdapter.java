/*
 * Builds grid cells for one page of a ProductEntity's search results. The constructor copies that
 * page's slice of getSearchResultInfo into searchResautlItems. getCount and getItem read only that
 * slice, so each page needs its own adapter instance. getView draws every cell with one fixed icon
 * resource and fixed text, whatever the item at that position.
 */
package com.zaldara.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.entity.ProductEntity;
import com.zaldara.imagecache.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Works out one page of at most APP_PAGE_SIZE results. The row count and items come from that
 * page only.
 */
public class AppAdapter extends BaseAdapter {
    public static final int APP_PAGE_SIZE = 3;
    private Context mContext;
    private ProductEntity productEntity;
    private ImageLoader imageLoader;

    class AppItem {
        ImageView mAppIcon;
        TextView mAppName;
    }

    private List<ProductEntity.SearchResautlItem> searchResautlItems ;
    public AppAdapter(Context context,ProductEntity productEntity, int page) {
        mContext = context;
        this.productEntity = productEntity;
        searchResautlItems = new ArrayList<ProductEntity.SearchResautlItem>();
        // Pages start at zero. Page 1 spans indices 3 to 5, but with 4 results the loop stops at
        // the list size and copies only index 3. A page past the end gives an empty adapter.
        int startIndex = page * APP_PAGE_SIZE;
        int endIndex = startIndex + APP_PAGE_SIZE;
        imageLoader = new ImageLoader(context);
        for (int i = startIndex; i < productEntity.getSearchResultInfo().size()&&i < endIndex; i++) {
        	searchResautlItems.add(productEntity.getSearchResultInfo().get(i));
        }
    }

    @Override
    public int getCount() {

        // Counts only the page collected in searchResautlItems.
        return searchResautlItems.size();
    }

    @Override
    public Object getItem(int position) {

        return searchResautlItems.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppItem item = null;
        View v = convertView;
        // Only a new cell inflates app_item and caches its icon and label in an AppItem tag; a
        // recycled cell reuses the cached views.
        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            v = inflater.inflate(R.layout.app_item, null);
            item = new AppItem();
            item.mAppIcon = (ImageView) v.findViewById(R.id.ivAppIcon);
            item.mAppName = (TextView) v.findViewById(R.id.tvAppName);
            v.setTag(item);
        } else {
            item = (AppItem) v.getTag();
        }
        // Scale type and image are set on every bind because a recycled cell may carry earlier
        // settings.
        item.mAppIcon.setScaleType(ImageView.ScaleType.FIT_XY);

        item.mAppIcon.setImageResource(R.drawable.grid_icon);
        item.mAppName.setText("s");
        return v;
    }

	public int getid() {
		return 0;
	}
}
