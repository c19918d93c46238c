/*
 * Lists the areas of one city. From a ProvinceAndCityEntity it takes province citypos, then that
 * province's entry arepos as a CityEntity, and shows the names of that city's AreaDataEntity
 * elements. The count, the item lookup and the row binding each walk this same chain on every
 * call.
 */
package com.zaldara.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.entity.AreaDataEntity;
import com.zaldara.entity.CityEntity;
import com.zaldara.entity.ProvinceAndCityEntity;
import com.zaldara.entity.ProvinceEntity;

public class ProvinceAreaAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private ProvinceAndCityEntity provinceAndCityEntity;
    /**
     * Both indexes are fixed at construction. citypos indexes the province list and arepos indexes
     * that province's city list; for example, 2 and 0 select the areas of the first city of the
     * third province.
     */
    private int citypos, arepos;

    public ProvinceAreaAdapter(Context context, ProvinceAndCityEntity provinceAndCityEntity, int citypos, int arepos) {
        this.arepos = arepos;
        this.citypos = citypos;
        this.context = context;
        this.provinceAndCityEntity = provinceAndCityEntity;
        layoutInflater = layoutInflater.from(context);
    }

    /**
     * Replaces the data source without redrawing. The fixed indexes are kept, so they must still
     * be in range for the new data.
     */
    public void setShouyeTopEntity(ProvinceAndCityEntity provinceAndCityEntity) {
        this.provinceAndCityEntity = provinceAndCityEntity;
    }

    @Override
    public int getCount() {
        // Both indexes must be in range for the current data. With fewer provinces or cities than
        // they assume, this lookup fails before any row is drawn.
        return ((CityEntity) ((ProvinceEntity) provinceAndCityEntity.getObject().get(citypos)).getObject().get(arepos)).getObject().size();
    }

    @Override
    public Object getItem(int position) {
        return ((CityEntity) ((ProvinceEntity) provinceAndCityEntity.getObject().get(citypos)).getObject().get(arepos)).getObject().get(position);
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
        // Same three-level walk as getCount, ending at the area at this position; each level is
        // cast, so every list must hold the expected entity type.
        holder.pname.setText(((AreaDataEntity) ((CityEntity) ((ProvinceEntity) provinceAndCityEntity.getObject().get(citypos)).getObject().get(arepos)).getObject().get(position)).getName());
        return convertView;
    }

    public class ViewHolder {
        TextView pname;
    }
}
