/*
 * Shows the products of one category on a company's home page as a grid of picture, title and
 * price cells, taken from CompnayClassProListEntity.getProducts(). Pictures go through the
 * project's own imagecache ImageLoader, created per adapter, instead of the universal-image-loader
 * singleton. setAdressListEntities swaps the entity for the next redraw.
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
import com.zaldara.entity.CompnayClassProListEntity;
import com.zaldara.imagecache.ImageLoader;
import com.zaldara.utils.Common;

/**
 * 公司首页--分类下的商品
 * 
 * @ClassName: CompnayClassProAdapter
 */
public class CompnayClassProAdapter extends BaseAdapter {
	private CompnayClassProListEntity classProListEntity;
	private LayoutInflater layoutInflater;
	/** 服务器图片 */
	private ImageLoader imageLoader;

	public CompnayClassProAdapter(Context context,
			CompnayClassProListEntity classProListEntity) {
		this.classProListEntity = classProListEntity;
		layoutInflater = LayoutInflater.from(context);
		// Each adapter gets its own loader, built from the context passed in.
		imageLoader = new ImageLoader(context);
	}

	public void setAdressListEntities(CompnayClassProListEntity classProListEntity) {
		this.classProListEntity = classProListEntity;
	}

	@Override
	public int getCount() {
		// The entity and its product list must be non-null once the grid asks for a count.
		return classProListEntity.getProducts().size();
	}

	@Override
	public Object getItem(int position) {
		return classProListEntity.getProducts().get(position);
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
			convertView = layoutInflater.inflate(R.layout.search_grid_item1, null);
			holder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CompnayClassProListEntity.ProductsEntity product = classProListEntity
				.getProducts().get(position);
		holder.tv_name.setText(product.getTitle());
		// 价格为0或无法解析时显示面议
		if (Common.String2Double(product.getPrice()) <= 0) {
			holder.tv_money.setText("面议");
		} else {
			// Only the price is shown, with no unit: 25 shows as ¥ 25, while 0 or less shows 面议.
			holder.tv_money.setText("\u00A5 " + product.getPrice());
		}
		// Called on every draw, so a recycled cell is also asked for this product's picture.
		imageLoader.DisplayImage(product.getPicurl(), holder.img_icon, false,
				null);
		return convertView;
	}

	public class ViewHolder {
		ImageView img_icon;
		TextView tv_name, tv_money;
	}
}
