/*
 * Shows a list of PricePopItemEntity rows, each inflated from the pricepoplistitem layout with the
 * entity's image id as the image view's background and its title as the text. The list in
 * pricePopItemEntities backs the count, the item lookup and the row binding. Row views are
 * recycled through a ViewHolder stored in each view's tag.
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
import com.zaldara.entity.PricePopItemEntity;

import java.util.List;

public class PricepopAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<PricePopItemEntity> pricePopItemEntities;
    private int[][] strings;
    public PricepopAdapter(Context context, List<PricePopItemEntity> pricePopItemEntities) {
        this.context = context;
        this.pricePopItemEntities = pricePopItemEntities;
        layoutInflater = layoutInflater.from(context);
    }

    /**
     * Only swaps the backing list; the caller must call notifyDataSetChanged before the list
     * redraws with the new rows.
     */
    public void setAdressListEntities(List<PricePopItemEntity> pricePopItemEntities) {
        this.pricePopItemEntities = pricePopItemEntities;
    }

    @Override
    public int getCount() {
        return pricePopItemEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return pricePopItemEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflation and the findViewById lookups happen only for a new row; a recycled convertView
        // already carries its holder in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.pricepoplistitem, null);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.mytext = (TextView) convertView.findViewById(R.id.mytext);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getImgid is passed as a drawable resource id and set as the background, not as the image
        // content.
        holder.img.setBackgroundResource(pricePopItemEntities.get(position).getImgid());
        holder.mytext.setText(pricePopItemEntities.get(position).getTitlename());
        return convertView;
    }

    public class ViewHolder {
        ImageView img;
        TextView mytext;

    }
}
