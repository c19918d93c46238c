/*
 * Feeds a grid of product search results from a ProductEntity, one cell per entry of
 * getSearchResultInfo(). Each cell loads the product's big image through Universal Image Loader
 * and shows the title and a "￥" price, which is hidden when it reads "0.00" or "0.0". It also
 * shows a distance line: a non-empty distance is rounded to a whole number, zero shows the city
 * name from Common.getCity on the zone, and anything else goes through Common.string2Kilometre.
 * clear() empties the grid by dropping the entity and notifying; setproductEntity alone does not
 * refresh.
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
import com.zaldara.entity.ProductEntity;
import com.zaldara.utils.Common;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.text.DecimalFormat;

import org.apache.http.util.TextUtils;

/**
 * 商品列表的适配器
 */
public class IndexProAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * May be null; getCount then returns 0 and getView fills nothing.
     */
    private ProductEntity productEntity;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public IndexProAdapter(Context context, ProductEntity productEntity) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.productEntity = productEntity;
        imageLoader = ImageLoader.getInstance();
        // Shared by all cells: images are cached in memory and on disk, decoded as RGB_565 (two
        // bytes per pixel), turned by EXIF orientation and faded in over 100 ms.
        // resetViewBeforeLoading blanks a recycled ImageView so the previous product's picture is
        // not shown while the new one loads.
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true)
                .displayer(new FadeInBitmapDisplayer(100)).build();

    }

    public void clear() {
        // Dropping the entity makes getCount return 0, and the notify redraws the grid with no
        // cells.
        setproductEntity(null);
        notifyDataSetChanged();
    }

    public void setproductEntity(ProductEntity productEntity) {
        this.productEntity = productEntity;
    }

    @Override
    public int getCount() {
        return productEntity == null ? 0 : productEntity.getSearchResultInfo().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the result entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Views are reused: the holder is kept as the tag, so the five lookups happen only when a
        // cell is first inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.index_grid_item, null);
            viewHolder.propic = (ImageView) convertView.findViewById(R.id.img_icon);
            viewHolder.proname = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.moneytext = (TextView) convertView.findViewById(R.id.tv_money);
            viewHolder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
            viewHolder.distanceimg = (ImageView) convertView.findViewById(R.id.distanceimg);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (null != productEntity) {
            final int productTime = productEntity.getSearchResultInfo().get(position).getSearchResultfoPublicTime()
                    .indexOf(" ");
            // Results with no distance hide the icon and clear the text, so a recycled cell does
            // not keep an old distance.
            if (!TextUtils.isEmpty(productEntity.getSearchResultInfo().get(position).getSearchResultfoDistance())) {
                viewHolder.distanceimg.setVisibility(View.VISIBLE);
                String[] cityStrings = Common.getCity(productEntity.getSearchResultInfo().get(position).getSearchResultfoZone());
                viewHolder.distanceimg.setImageResource(R.drawable.search_list_img_distance);
                DecimalFormat decimalFormat = new DecimalFormat("0");
                // DecimalFormat("0") rounds to an integer string with half-even rounding: "0.4"
                // becomes 0 and shows the city, while "1.6" becomes 2 and shows the kilometre
                // text.
                int distance = Integer.parseInt(decimalFormat.format(Double.valueOf(productEntity.getSearchResultInfo().get(position).getSearchResultfoDistance())));
                if (distance == 0) {
                    // Index 1 of getCity's array is shown; if it returns null, the text is left as
                    // it was.
                    if (cityStrings != null) {
                        viewHolder.tv_distance.setText(cityStrings[1]);
                    }
                } else {
                    viewHolder.tv_distance.setText(Common.string2Kilometre(productEntity.getSearchResultInfo().get(position).getSearchResultfoDistance()));
                }
            } else {
                viewHolder.distanceimg.setVisibility(View.GONE);
                viewHolder.tv_distance.setText("");
            }
            imageLoader.displayImage(productEntity.getSearchResultInfo().get(position).getSearchResultfoImageBig(), viewHolder.propic, options);
            viewHolder.proname.setText(productEntity.getSearchResultInfo().get(position).getSearchResultfoTitle());
            // INVISIBLE rather than GONE keeps the price's space, so cells stay aligned; the text
            // is set either way.
            if (!productEntity.getSearchResultInfo().get(position).getSearchResultfoUnitPrice().equals("0.00") && !productEntity.getSearchResultInfo().get(position).getSearchResultfoUnitPrice().equals("0.0")) {
                viewHolder.moneytext.setVisibility(View.VISIBLE);
            } else {
                viewHolder.moneytext.setVisibility(View.INVISIBLE);
            }
            viewHolder.moneytext.setText("￥" + productEntity.getSearchResultInfo().get(position).getSearchResultfoUnitPrice());
            productEntity.getSearchResultInfo().get(position).getSearchResultfoZone();
        }
        return convertView;
    }

    public class ViewHolder {
        ImageView propic;// 图片
        TextView proname;// 名称
        TextView moneytext;// 价格
        TextView tv_distance;// 距离
        ImageView distanceimg;
    }

}
