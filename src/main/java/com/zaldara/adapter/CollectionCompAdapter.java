/*
 * Lists the favourite companies held in a CollectionComEntity, one row per lstResult item showing
 * the company name, main products and address. setList only swaps the entity; rows change once the
 * adapter is next notified of a data change.
 */
package com.zaldara.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.entity.CollectionComEntity;

/**
 * 企业收藏列表
 * 
 * @ClassName: CollectionCompAdapter
 */
public class CollectionCompAdapter extends BaseAdapter {
	private CollectionComEntity collectionComEntity;
	private LayoutInflater layoutInflater;

	public CollectionCompAdapter(Context context,
			CollectionComEntity collectionComEntity) {
		this.collectionComEntity = collectionComEntity;
		layoutInflater = LayoutInflater.from(context);
	}

	public void setList(CollectionComEntity collectionComEntity) {
		this.collectionComEntity = collectionComEntity;
	}

	@Override
	public int getCount() {
		// A null result list gives zero rows, though the entity itself must be set.
		return collectionComEntity.getLstResult() == null ? 0
				: collectionComEntity.getLstResult().size();
	}

	@Override
	public Object getItem(int position) {
		return collectionComEntity.getLstResult().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with a null parent drops the root layout parameters of collectioncompitem,
			// and the list view supplies default ones.
			convertView = layoutInflater.inflate(R.layout.collectioncompitem, null);
			holder.tv_company_name = (TextView) convertView
					.findViewById(R.id.tv_company_name);
			holder.tv_product = (TextView) convertView
					.findViewById(R.id.tv_product);
			holder.tv_address = (TextView) convertView
					.findViewById(R.id.tv_address);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Rows are built from the entity current at draw time, so a swapped entity is shown
		// without rebuilding the holders.
		CollectionComEntity.lstResultItem item = collectionComEntity
				.getLstResult().get(position);
		holder.tv_company_name.setText(item.getCorname());
		holder.tv_product.setText("主营商品: " + item.getMainproduct());
		holder.tv_address.setText("公司地址： " + item.getAddress());
		return convertView;
	}

	public class ViewHolder {
		TextView tv_company_name, tv_product, tv_address;
	}
}
