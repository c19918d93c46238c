/*
 * Supplies its pull-to-refresh parent with a GridView, which the setGridView override inflates
 * from the search_grid_view layout.
 */
package com.zaldara.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.zaldara.R;
import com.zaldara.view.PullToRefreshGridView;

public class SearchGridView extends PullToRefreshGridView{

	public SearchGridView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	@Override
	public GridView setGridView() {
		return (GridView) View.inflate(getContext(), R.layout.search_grid_view, null);
	}

}
