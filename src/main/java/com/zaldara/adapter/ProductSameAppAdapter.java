/*
 * Shows one page of a shared product list in a grid. The constructor copies at most APP_PAGE_SIZE
 * maps out of the full list, and each cell shows the map's icon, name and price. Each map is read
 * through the keys "url", "name" and "pricerange". Icons are loaded asynchronously by the
 * Universal Image Loader singleton, using display options built once in the constructor.
 */
package com.zaldara.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.utils.Common;
import com.zaldara.utils.CommonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 相同产品gridview 适配
 */
public class ProductSameAppAdapter extends BaseAdapter {
    /**
     * Number of items per page; the constructor uses it both as the stride between pages and as
     * the length of one page.
     */
    public static final int APP_PAGE_SIZE = 3;
    private Context mContext;
    private List<Map<String, String>> mList;
    /**
     * Holds the map of the row most recently bound; getView reassigns it at the start of every
     * call before reading any key.
     */
    private Map<String, String> appInfo;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;



    public int getid(){
        return 0;
    }

    public ProductSameAppAdapter(Context context, List<Map<String, String>> list, int page){
        this.mContext = context;
        mList = new ArrayList<Map<String,String>>();
        // Page slicing example: page 2 gives count = 6 and end = 9, so items 6, 7 and 8 are
        // copied. If the full list has only 7 entries the loop stops after item 6, and a page past
        // the end leaves the adapter empty.
        int count = page * APP_PAGE_SIZE;
        int end = count + APP_PAGE_SIZE;
        while(count < list.size() && count < end){
            mList.add(list.get(count));
            count++;
        }
        imageLoader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(false)
                .considerExifParams(true)

                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        appInfo = mList.get(position);
        AppItem item;
        if( convertView == null ){
            convertView = LayoutInflater.from(mContext).
                    inflate(R.layout.app_same_item, null);
            item = new AppItem();
            item.mAppIcon = (ImageView) convertView.findViewById(R.id.ivAppIcon);
            item.mAppName = (TextView) convertView.findViewById(R.id.tvAppName);
            item.tv_price= (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(item);
        }
        else{
            item = (AppItem) convertView.getTag();
        }
        String iconUrl = appInfo.get("url");
        // Rows without an icon url show no image.
        if(!CommonUtil.isNull(iconUrl)){
            imageLoader.displayImage(iconUrl, item.mAppIcon,options);
        } else {
            // Cancelling first keeps an earlier pending load for this recycled view from filling
            // the icon after it has been cleared.
            imageLoader.cancelDisplayTask(item.mAppIcon);
            item.mAppIcon.setImageDrawable(null);
        }
        item.mAppName.setText(appInfo.get("name"));
        // The price text is converted with String2Double and compared with 0. A zero price shows
        // the fixed text 面议 instead of an amount. Any other value is shown as the raw string after
        // a yuan sign, e.g. "12.5" becomes "￥ 12.5".
        if(Common.String2Double(appInfo.get("pricerange"))==0){
            item.tv_price.setText("面议");

        }else{
            item.tv_price.setText("￥ "+appInfo.get("pricerange"));
        }

        return convertView;
    }

    class AppItem{
        ImageView mAppIcon;
        TextView mAppName;
        TextView tv_price;
    }
}
