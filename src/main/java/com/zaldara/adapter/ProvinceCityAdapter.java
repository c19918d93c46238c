/*
 * Lists the cities of one province, chosen by pos in the top-level list of a
 * ProvinceAndCityEntity. Each row shows one CityEntity's name in the shared provinceitem layout.
 * The count, the item lookup and the row binding each look up the province again, so a data source
 * set through setShouyeTopEntity is read on the next call.
 */
package com.zaldara.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.entity.CityEntity;
import com.zaldara.entity.ProvinceAndCityEntity;
import com.zaldara.entity.ProvinceEntity;

/**
 * 城市适配
 */
public class ProvinceCityAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private ProvinceAndCityEntity provinceAndCityEntity;
    /**
     * Index of the province in the top-level list, fixed at construction; it must stay in range
     * for any data set later.
     */
    private int pos;

    public ProvinceCityAdapter(Context context, ProvinceAndCityEntity provinceAndCityEntity, int pos) {
        this.context = context;
        this.pos = pos;
        this.provinceAndCityEntity = provinceAndCityEntity;
        layoutInflater = layoutInflater.from(context);
    }

    /**
     * Replaces the source without redrawing; the caller calls notifyDataSetChanged, and pos must
     * still fit the new data.
     */
    public void setShouyeTopEntity(ProvinceAndCityEntity provinceAndCityEntity) {
        this.provinceAndCityEntity = provinceAndCityEntity;
    }

    @Override
    public int getCount() {
        // Example: pos 0 counts the cities of the first province in the top-level list.
        return ((ProvinceEntity) provinceAndCityEntity.getObject().get(pos)).getObject().size();
    }

    @Override
    public Object getItem(int position) {
        return ((ProvinceEntity) provinceAndCityEntity.getObject().get(pos)).getObject().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.provinceitem, null);
            holder.pname = (TextView) convertView.findViewById(R.id.pname);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The element at pos is cast to ProvinceEntity and its child at position to CityEntity, so
        // both lists must hold those types.
        holder.pname.setText(((CityEntity) ((ProvinceEntity) provinceAndCityEntity.getObject().get(pos)).getObject().get(position)).getName());
        return convertView;
    }

    public class ViewHolder {
        TextView pname;
    }
}
