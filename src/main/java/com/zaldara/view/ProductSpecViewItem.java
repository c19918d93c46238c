package com.zaldara.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.zaldara.R;

/**
 * 一个规格参数的可选值（如全部颜色），单选；再点已选中的值则取消选择。
 */
public class ProductSpecViewItem extends LinearLayout {
	private final ViewGroup mContainer;
	private OnSelectListener mOnSelectListener;

	public interface OnSelectListener {
		/**
		 * @param row 规格参数的行号（setData 传入的 row）
		 * @param text 选中的值；取消选择时为 ""
		 */
		void onSelect(int row, String text);
	}

	public ProductSpecViewItem(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.product_info_spec_sku, this);
		mContainer = (ViewGroup) findViewById(R.id.layout_spec_sku);
	}

	public void setOnSelectListener(OnSelectListener listener) {
		mOnSelectListener = listener;
	}

	public void setData(final int row, String[] values) {
		mContainer.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		for (final String value : values) {
			View item = inflater.inflate(R.layout.product_info_spec_sku_item, mContainer, false);
			final CheckBox box = (CheckBox) item.findViewById(R.id.cbx_spec_sku_select);
			box.setText(value);
			box.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (box.isChecked()) {
						uncheckOthers(box);
					}
					if (mOnSelectListener != null) {
						mOnSelectListener.onSelect(row, box.isChecked() ? value : "");
					}
				}
			});
			mContainer.addView(item);
		}
	}

	private void uncheckOthers(CheckBox checked) {
		for (int i = 0; i < mContainer.getChildCount(); i++) {
			CheckBox box = (CheckBox) mContainer.getChildAt(i).findViewById(R.id.cbx_spec_sku_select);
			if (box != checked) {
				box.setChecked(false);
			}
		}
	}
}
