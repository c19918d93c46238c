/*
 * Lists province names for a picker. Each row shows the name of one ProvinceEntity from the
 * top-level list of a ProvinceAndCityEntity. The count, the item lookup and the row binding all
 * read that entity's getObject list directly, so the adapter shows whatever that list holds at the
 * time of each call.
 */
package com.zaldara.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.entity.ProvinceAndCityEntity;
import com.zaldara.entity.ProvinceEntity;

/**
 *         省市适配器
 */
public class ProvinceAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private ProvinceAndCityEntity provinceAndCityEntity;

    public ProvinceAdapter(Context context, ProvinceAndCityEntity provinceAndCityEntity) {
        this.context = context;
        this.provinceAndCityEntity = provinceAndCityEntity;
        layoutInflater = layoutInflater.from(context);
    }

    /**
     * Replaces the whole data source without redrawing; the caller must call notifyDataSetChanged.
     */
    public void setShouyeTopEntity(ProvinceAndCityEntity provinceAndCityEntity) {
        this.provinceAndCityEntity = provinceAndCityEntity;
    }

    @Override
    public int getCount() {
        return provinceAndCityEntity.getObject().size();
    }

    @Override
    public Object getItem(int position) {
        return provinceAndCityEntity.getObject().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its holder stored in the tag only once; recycled rows reuse
        // both.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.provinceitem, null);
            holder.pname = (TextView) convertView.findViewById(R.id.pname);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each element of getObject is cast to ProvinceEntity, so the top-level list must hold
        // only provinces.
        holder.pname.setText(((ProvinceEntity) provinceAndCityEntity.getObject().get(position)).getName());
        return convertView;
    }

    public class ViewHolder {
        TextView pname;
    }
}
