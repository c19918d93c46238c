/*
 * Binds a grid of subscription tiles, each showing a name and an image resource, and opens a
 * screen when a tile is tapped. A tile whose name equals the fixed add-subscription label starts
 * NewsAddActivity. Any other tile starts ProInfoWebactivity with a local asset page whose fragment
 * is the tile's name. setSNList replaces the data without notifying the view, so the caller must
 * call notifyDataSetChanged itself.
 */
package com.zaldara.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.entity.SubscriptionNews;
import com.zaldara.ui.NewsAddActivity;
import com.zaldara.ui.ProInfoWebactivity;

import java.util.List;

public class SubscriptionNewsAdapter extends BaseAdapter {


	private List<SubscriptionNews> snList;
	private Context context;
	private LayoutInflater layoutInflater;
	public SubscriptionNewsAdapter(Context context,List<SubscriptionNews> snList) {
		this.context = context;
		this.snList = snList;
		// from is a static method, so calling it through the still-unset field resolves to
		// LayoutInflater.from(context).
		this.layoutInflater = layoutInflater.from(context);
	}
	public void setSNList(List<SubscriptionNews> snList) {
		this.snList = snList;
	}
	@Override
	public int getCount() {
		return snList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return snList.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int i,  View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		if(view==null){
			viewHolder = new ViewHolder();
			view= layoutInflater.inflate(R.layout.subscriptionews_grid_item, null);
			viewHolder.name = (TextView) view.findViewById(R.id.name);
			viewHolder.image = (ImageView) view.findViewById(R.id.image);
			view.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) view.getTag();
		}
		// The name is written only when it is non-null, and the image only when its id is above
		// zero. A recycled tile therefore keeps its previous value for any field that is missing.
		if(snList.get(i).getName()!=null){
			viewHolder.name.setText(snList.get(i).getName());
		}
		if(snList.get(i).getImageId()>0){
			viewHolder.image.setImageResource(snList.get(i).getImageId());
		}
		// The listener is replaced on every bind so that it captures this tile's position i, not
		// the position the recycled view first showed.
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {	
				if(snList.get(i).getName().equals("添加订阅")){

					Intent intent = new Intent(context, NewsAddActivity.class);
					context.startActivity(intent);
				}else{

					Intent intent = new Intent(context, ProInfoWebactivity.class);
					intent.putExtra("turl","file:///android_asset/todeveloper/base/info/info.html#"+snList.get(i).getName());
					context.startActivity(intent);
				}



			}
		});
		return view;
	}






	public class ViewHolder{
		public TextView name;
		public ImageView image;
	}

}
