/*
 * Base for screens that show one result set either as a scrolling list or as a grid, each with its
 * own paging state. A subclass calls MyInitView after its layout is set, because that method looks
 * up both result views. setVisibilyState then picks a view, resets its page and asks the subclass
 * for the first page through RequestListInfo. Pull-down on either view cancels loading and calls
 * RefreshList, while loading more passes pageCurrent to RequestListInfo with isFirst false.
 */
package com.zaldara.ui.queryproduct;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.zaldara.R;
import com.zaldara.ui.ActivityBase;
import com.zaldara.ui.search.SearchGridView;
import com.zaldara.utils.Common;
import com.zaldara.utils.Page;
import com.zaldara.view.PullToRefreshBase;
import com.zaldara.view.PullToRefreshListView;

public abstract class ActivityListAndGridBase extends ActivityBase {
    public PullToRefreshListView pullList;//list列表
    public SearchGridView pullGrid;//grid列表
    public ListView list;//listList
    public GridView grid;//gridList

    public Page pageList;//listPage
    public Page pageGrid;//gridPage
    /**
     * Page handed to RequestListInfo on load-more; it is swapped whenever the visible view changes
     * or the list is cleared.
     */
    public Page pageCurrent;//当前pageInfo

    /**
     * Holds LIST or GRID; it starts at 0, so a screen that never calls setVisibilyState treats the
     * list as visible.
     */
    public int state_visible = 0;
    public final int LIST = 0;
    public final int GRID = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

    }

    /**
     * Must run after the content view contains search_result_grid and search_result_list,
     * otherwise the calls below run on null views.
     */
    public void MyInitView() {
        pageList = new Page();
        pageGrid = new Page();
        pageCurrent = pageList;
        pullGrid = (SearchGridView) findViewById(R.id.search_result_grid);
        pullList = (PullToRefreshListView) findViewById(R.id.search_result_list);
        list = pullList.getRefreshableView();
        grid = pullGrid.getRefreshableView();

        // The list loads more when scrolled to the bottom, while the grid loads more on pull-up;
        // these flags turn off pull-down refresh on both.
        pullList.setPullLoadEnabled(false);
        pullList.setPullRefreshEnabled(false);
        pullList.setScrollLoadEnabled(true);
        pullGrid.setPullLoadEnabled(true);
        pullGrid.setPullRefreshEnabled(false);

        pullList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                Common.cancelLoad();
                RefreshList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Loads the next page of whichever view is visible, because pageCurrent is used
                // rather than pageList.
                RequestListInfo(pageCurrent, false);
            }
        });
        pullGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                Common.cancelLoad();
                RefreshList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                RequestListInfo(pageCurrent, false);
            }
        });
    }

    /**
     * Scrolls the visible view back to its first item; any other state value does nothing.
     */
    public void setScroll2Top() {
        switch (state_visible) {
            case LIST:
                list.setSelection(0);
                break;
            case GRID:
                grid.setSelection(0);
                break;
        }
    }

    /**
     * 显示哪个View
     */
    public void setVisibilyState(int which) {
        // The state is stored before the switch because cleanList reads it to decide which page to
        // replace.
        state_visible = which;
        switch (which) {
            case LIST:
                // cleanList swaps this for a fresh Page, so the first request starts from an empty
                // page.
                pageCurrent = pageList;
                setVisibilyList();
                break;
            case GRID:
                pageCurrent = pageGrid;
                setVisibilyGrid();
                break;
        }
    }

    private void setVisibilyList() {
        pullGrid.setVisibility(View.GONE);
        pullList.setVisibility(View.VISIBLE);
        cleanList();
        RequestListInfo(pageCurrent, true);
    }

    private void setVisibilyGrid() {
        pullGrid.setVisibility(View.VISIBLE);
        pullList.setVisibility(View.GONE);
        cleanList();
        RequestListInfo(pageCurrent, true);
    }

    @Override
    public void initData() {
    }

    /**
     * 清空列表
     */
    public void cleanList() {
        // Only the visible view's page is replaced and its load-more re-enabled; the hidden view
        // keeps its old page until it is shown again, when setVisibilyState clears it too.
        if (state_visible == LIST) {
            pageList = new Page();
            pullList.setScrollLoadEnabled(true);
            pageCurrent = pageList;
        } else if (state_visible == GRID) {
            pageGrid = new Page();
            pullGrid.setPullLoadEnabled(true);
            pageCurrent = pageGrid;
        }
        // The subclass empties its adapter after the page reset, whichever view is visible.
        cleanAdapter();
    }

    /**
     * 请求数据
     */
    public abstract void RequestListInfo(Page page, boolean isFirst);

    public abstract void RefreshList();

    public abstract void cleanAdapter();
}
