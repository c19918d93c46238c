/*
 * Lists IndustryCustomEntity items, each row showing an icon loaded by Universal Image Loader, a
 * name and a description. Rows reuse views through a ViewHolder kept as the view tag.
 * setAdressListEntities swaps the list without refreshing, so the caller calls
 * notifyDataSetChanged afterwards.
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
import com.zaldara.entity.IndustryCustomEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class IndustryAdapter extends BaseAdapter {
    private Context context;
    /**
     * May be null, in which case getCount reports 0 rows.
     */
    private List<IndustryCustomEntity> industryCustomEntities;
    private LayoutInflater layoutInflater;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public IndustryAdapter(Context context, List<IndustryCustomEntity> industryCustomEntities) {
        this.context = context;
        this.industryCustomEntities = industryCustomEntities;
        layoutInflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        // Caching in memory and on disk, RGB_565 decoding, EXIF orientation, reset of the view
        // before loading and a 100 ms fade-in.
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true).displayer(new FadeInBitmapDisplayer(100))
                .build();
    }

    public void setAdressListEntities(List<IndustryCustomEntity> industryCustomEntities) {
        this.industryCustomEntities = industryCustomEntities;
    }

    @Override
    public int getCount() {
        return industryCustomEntities != null ? industryCustomEntities.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return industryCustomEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The three view lookups happen only on first inflation; recycled rows get the holder back
        // from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.industrycustom, null);
            viewHolder.icon_img = (ImageView) convertView.findViewById(R.id.icon_img);
            viewHolder.titltext = (TextView) convertView.findViewById(R.id.titltext);
            viewHolder.destext = (TextView) convertView.findViewById(R.id.destext);

            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.titltext.setText(industryCustomEntities.get(position).getName());
        viewHolder.destext.setText(industryCustomEntities.get(position).getDesc());
        // The icon loads asynchronously into the row's ImageView and replaces what a recycled row
        // showed once it arrives.
        imageLoader.displayImage(industryCustomEntities.get(position).getIconurl(), viewHolder.icon_img);
        return convertView;
    }

    public class ViewHolder {
        TextView titltext, destext;
        ImageView icon_img;

    }
}
