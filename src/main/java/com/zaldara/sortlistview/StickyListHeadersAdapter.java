/*
 * A ListAdapter that also supplies, for any row position, a header view (with a convertView to
 * reuse, as getView takes) and a numeric group id.
 */
package com.zaldara.sortlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 带分组头的列表适配器：相邻且 getHeaderId 相同的行属于同一组，共用一个分组头。
 */
public interface StickyListHeadersAdapter extends ListAdapter {
	View getHeaderView(int position, View convertView, ViewGroup parent);

	long getHeaderId(int position);
}
