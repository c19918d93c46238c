/*
 * Binds a list of MyAddressEntity records to address rows, one row per entry. getView inflates
 * adressitem only when no recycled view is offered, and caches its text views in a ViewHolder
 * stored as the view's tag. It then writes the recipient, phone, street and region text, and shows
 * or hides the default label for the entry at that position.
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
import com.zaldara.entity.MyAddressEntity;

import java.util.List;

public class AdressAdapter extends BaseAdapter {
	private Context context;
	private List<MyAddressEntity> adressListEntities;
	private LayoutInflater layoutInflater;
	public AdressAdapter(Context context, List<MyAddressEntity> adressListEntities) {
		this.context = context;
		this.adressListEntities = adressListEntities;
		layoutInflater = LayoutInflater.from(context);
	}
	/**
	 * Replaces only the reference; rows keep the old data until notifyDataSetChanged is called on
	 * this adapter.
	 */
	public void setAdressListEntities(List<MyAddressEntity> adressListEntities) {
		this.adressListEntities = adressListEntities;
	}
	@Override
	public int getCount() {
		return adressListEntities.size();
	}

	@Override
	public Object getItem(int arg0) {
		return adressListEntities.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A new row has its views looked up once and kept in the tag; a recycled row reads them
		// back and skips findViewById.
		if(convertView==null){
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.adressitem, null);
			holder.username = (TextView) convertView.findViewById(R.id.username);
			holder.adresstext = (TextView) convertView.findViewById(R.id.adresstext);
			holder.addressdfult = (TextView) convertView.findViewById(R.id.addressdfult);
			holder.phonetext = (TextView) convertView.findViewById(R.id.phonetext);
			holder.protext = (TextView) convertView.findViewById(R.id.protext);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Recycled rows still hold the previous entry's values, so every field is written on each
		// call.
		holder.username.setText(adressListEntities.get(position).getReceiveusername());
		holder.phonetext.setText(adressListEntities.get(position).getUsermobile());
		holder.adresstext.setText(adressListEntities.get(position).getStreetaddress());
		
		// Province, city and area are joined with no separator. The area is dropped when it is
		// null, so for that entry only province and city show.
		if (adressListEntities.get(position).getAreaname() != null) {
			holder.protext.setText(adressListEntities.get(position).getProvincename()+adressListEntities.get(position).getCityname()+adressListEntities.get(position).getAreaname());
		}else{
			holder.protext.setText(adressListEntities.get(position).getProvincename()+adressListEntities.get(position).getCityname());
		}
		// The addressdfult label is shown only when isdefault is exactly "1".
		if (!adressListEntities.get(position).getIsdefault().equals("1")) {
			holder.addressdfult.setVisibility(View.GONE);
		}else{
			holder.addressdfult.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
	public class ViewHolder {
		ImageView img;
		TextView username;
		TextView phonetext;
		TextView adresstext;
		TextView protext;
		TextView addressdfult;
	}
}
