/*
 * Binds BuyServerEntity orders to rows with a first picture, a bracketed title, a description, a
 * buyer line, price times quantity with a total, and a submit time. Each getView call rewrites
 * every part of the row, using recycled views through a ViewHolder tag. The constructor's type
 * decides whether the buy section shows. The delete icon reports to a caller-set OnDeletListener.
 * The buy button starts a text or photo input screen, chosen by the entity's own type.
 */
package com.zaldara.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.entity.BuyServerEntity;
import com.zaldara.ui.ActivityPhotoInput;
import com.zaldara.ui.ActivityTextInput;
import com.zaldara.utils.UtilTools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.apache.http.util.TextUtils;

public class BuyServerAdapter extends BaseAdapter {
	
	private LayoutInflater layoutInflater;
	private List<BuyServerEntity> buyServerEntities;
	private Context context;
	private String type;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	public BuyServerAdapter(Context context,List<BuyServerEntity> buyServerEntities, String type) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.buyServerEntities = buyServerEntities;
		this.type = type;
		imageLoader = ImageLoader.getInstance();
		// The options cache images in memory and on disc and honor EXIF orientation. They decode
		// as RGB_565, which uses two bytes per pixel instead of four. They also clear the view
		// before loading, so a recycled row does not briefly show its old picture.
		options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisc(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.resetViewBeforeLoading(true).build();
	}

	/**
	 * Swaps the reference only; call notifyDataSetChanged afterwards so the rows redraw.
	 */
	public void setBuyServerEntities(List<BuyServerEntity> buyServerEntities) {
		this.buyServerEntities = buyServerEntities;
	}

	@Override
	public int getCount() {
		return buyServerEntities==null?0:buyServerEntities.size();
	}

	@Override
	public Object getItem(int arg0) {
		return buyServerEntities.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if(convertView==null){
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.buyserveritem, null);
			holder.pimg = (ImageView) convertView.findViewById(R.id.pimg);
			holder.imgtdelet = (ImageView) convertView.findViewById(R.id.imgtdelet);
			
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.money = (TextView) convertView.findViewById(R.id.money);
			holder.textdes = (TextView) convertView.findViewById(R.id.textdes);
			holder.textdate = (TextView) convertView.findViewById(R.id.textdate);
			holder.textbuyname = (TextView) convertView.findViewById(R.id.textbuyname);
			holder.buybtn = (Button) convertView.findViewById(R.id.buybtn);
			holder.texttruemoney = (TextView) convertView.findViewById(R.id.texttruemoney);
			holder.buylayout = (RelativeLayout) convertView.findViewById(R.id.buylayout);
			holder.toplayout = (RelativeLayout) convertView.findViewById(R.id.toplayout);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// piclist holds comma-separated picture URLs, and only the first is loaded: "a.jpg,b.jpg"
		// shows "a.jpg". A null or empty value hides the image.
		if (TextUtils.isEmpty(buyServerEntities.get(position).getPiclist())) {
			holder.pimg.setVisibility(View.GONE);
		}else {
			String[] img = buyServerEntities.get(position).getPiclist().split(",");
			imageLoader.displayImage(img[0], holder.pimg,options);
			holder.pimg.setVisibility(View.VISIBLE);
		}
		// The title is "[trade]name", or just "[trade]" when the name is empty. With no trade the
		// title is cleared, even if a name exists.
		if (!TextUtils.isEmpty(buyServerEntities.get(position).getProdtrade())) {
			if (TextUtils.isEmpty(buyServerEntities.get(position).getProdname())) {
				holder.title.setText("["+buyServerEntities.get(position).getProdtrade()+"]");
			}else {
				holder.title.setText("["+buyServerEntities.get(position).getProdtrade()+"]"+buyServerEntities.get(position).getProdname());
			}
		}else{
			holder.title.setText("");
		}
		if (!TextUtils.isEmpty(buyServerEntities.get(position).getDescription())) {
			holder.textdes.setText(buyServerEntities.get(position).getDescription());
		}else{
			holder.textdes.setText("");
		}
		// A non-empty buyer name selects the dark gray line built from the buyer company;
		// otherwise a red prompt shows. The color is set in both branches because recycled rows
		// keep the earlier one.
		if (!TextUtils.isEmpty(buyServerEntities.get(position).getBuyername())) {
			holder.textbuyname.setTextColor(Color.DKGRAY);
			holder.textbuyname.setText("买手"+"  "+buyServerEntities.get(position).getBuyercompany()+"  买家客户部");
		}else{
			holder.textbuyname.setTextColor(Color.RED);
			holder.textbuyname.setText("请您指定买手");
		}
		// Both price and quantity must be present. With either one missing, the money text is
		// cleared.
		if (!TextUtils.isEmpty(buyServerEntities.get(position).getProdprice())&&!TextUtils.isEmpty(buyServerEntities.get(position).getOrdernum())) {
			// Both strings must parse as numbers, since Float.valueOf throws NumberFormatException
			// otherwise. For price "12.5" and quantity "2" the row shows "￥12.5 x2", and the total
			// is 12.5 × 2 = 25.0.
			holder.money.setText("￥"+buyServerEntities.get(position).getProdprice()+" x"+buyServerEntities.get(position).getOrdernum());
			float f1 = Float.valueOf(buyServerEntities.get(position).getProdprice());
			float f2 = Float.valueOf(buyServerEntities.get(position).getOrdernum());
			Float sum = f1*f2;
			holder.texttruemoney.setText("实付 ￥"+sum);
		}else{
			holder.money.setText("");
			holder.texttruemoney.setText("");
		}
		// The top section hides only when both product name and price are empty; either one keeps
		// it visible.
		if (TextUtils.isEmpty(buyServerEntities.get(position).getProdname())&&TextUtils.isEmpty(buyServerEntities.get(position).getProdprice())) {
			holder.toplayout.setVisibility(View.GONE);
		}else {
			holder.toplayout.setVisibility(View.VISIBLE);
		}
		if(!TextUtils.isEmpty(buyServerEntities.get(position).getSubmittime())){
			holder.textdate.setText(UtilTools.getMyStrTime(buyServerEntities.get(position).getSubmittime()));
		}else{
			holder.textdate.setText("");
		}
		// type must not be null. "2" hides every row's buy section; any other value shows it.
		if (type.equals("2")) {
			holder.buylayout.setVisibility(View.GONE);
		}else{
			holder.buylayout.setVisibility(View.VISIBLE);
		}
		// The listeners are attached again on each bind so that the captured position matches the
		// row now shown. Otherwise a recycled view would report its earlier position.
		holder.imgtdelet.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (onDeletListener != null) {
					onDeletListener.Onclick(buyServerEntities.get(position).getOrderid(),position);
				}
			}
		});
		holder.buybtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Entity type "1" opens ActivityTextInput and any other non-empty type opens
				// ActivityPhotoInput. A null or empty type does nothing.
				if (!TextUtils.isEmpty(buyServerEntities.get(position).getType())) {
					if (buyServerEntities.get(position).getType().equals("1")) {
						context.startActivity(new Intent().setClass(context, ActivityTextInput.class));
					}else {
						context.startActivity(new Intent().setClass(context, ActivityPhotoInput.class));
					}
				}
			}
		});
		return convertView;
	}
	public class ViewHolder {
		ImageView pimg;
		TextView title;
		TextView money;
		TextView textdes;
		TextView textdate;
		TextView textbuyname;
		TextView texttruemoney;
		Button buybtn;
		ImageView imgtdelet;
		RelativeLayout buylayout;
		RelativeLayout toplayout;
		
	}
	public OnDeletListener getOnDeletListener() {
		return onDeletListener;
	}

	public void setOnDeletListener(OnDeletListener onDeletListener) {
		this.onDeletListener = onDeletListener;
	}
	public OnDeletListener onDeletListener;
	/**
	 * Receives the clicked row's order id and position, sent only when a listener has been set.
	 */
	public interface OnDeletListener{
		public void Onclick(String inviceeid,int position);
	}
}
