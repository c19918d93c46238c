/*
 * Reuses ProclassAdapter for the shop information list, supplying the compinfoitem row layout and
 * its tv_company_info text view.
 */
package com.zaldara.adapter;

import android.content.Context;

import com.zaldara.R;

import java.util.List;

/**
 * 我的商铺--商铺信息列表
 * 
 * @ClassName: CompInfoAdapter
 */
public class CompInfoAdapter extends ProclassAdapter {

	public CompInfoAdapter(Context context, List<String> list) {
		super(context, list, R.layout.compinfoitem, R.id.tv_company_info);
	}
}
