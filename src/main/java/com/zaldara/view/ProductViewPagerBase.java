/*
 * Wraps a ViewPager with a row of indicator dots, built from an inflated layout added as this
 * LinearLayout's only child. Once setPagerAdapter builds one dot per page, each page selection
 * swaps the highlighted dot and passes the position to an optional PagerSelect callback.
 */
package com.zaldara.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zaldara.R;

import java.util.ArrayList;

public class ProductViewPagerBase extends LinearLayout implements
        ViewPager.OnPageChangeListener {
    private ViewPager view_pager;
    private LinearLayout layout_point;

    private LayoutInflater mInflater;
    private View view;

    int pageCurrent, pageIndex;
    /**
     * Stays null until an adapter with at least two pages is set, so setDotImage does nothing
     * before then.
     */
    private ImageView currentImg;// 当前的控制圆点

    private ArrayList<ImageView> list_dot;
    private int ADNum;
    private PagerSelect select;
    private boolean visibleDot = false;

    public ProductViewPagerBase(Context context) {
        super(context);
        init();
    }

    public ProductViewPagerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mInflater = LayoutInflater.from(getContext());
        // Inflated without a parent, so it is attached only by the addView call below.
        view = mInflater.inflate(R.layout.layout_product_same, null);
        view_pager = (ViewPager) view.findViewById(R.id.view_pager);
        layout_point = (LinearLayout) view.findViewById(R.id.layout_point);
        view_pager.setOnPageChangeListener(this);
        addView(view);

    }

    // pagerAdapter的adapter 填充后会计算小点的个数
    public void setPagerAdapter(PagerAdapter adapter) {
        view_pager.setAdapter(adapter);
        // The dot count is read once here, so later changes to the adapter's count are not
        // reflected in the dots.
        ADNum = adapter.getCount();
        if (ADNum == 1) {
            layout_point.setVisibility(View.GONE);
        } else {
            list_dot = new ArrayList<ImageView>();
            // Clears the dots of an earlier call so repeated calls don't stack rows.
            layout_point.removeAllViews();
            for (int i = 0; i < ADNum; i++) {
                ImageView dot = new ImageView(getContext());
                // Dot 0 starts highlighted and becomes the reference that setDotImage later
                // resets.
                if (i == 0) {
                    dot.setImageResource(R.drawable.indexvf);
                    dot.setPadding(5, 0, 5, 0);
                    currentImg = dot;
                } else {
                    dot.setImageResource(R.drawable.indexvn);
                    dot.setPadding(5, 0, 5, 0);
                }
                list_dot.add(dot);
                layout_point.addView(dot);
            }
        }
    }

    // 选择点
    private void setDotImage(int index) {
        // Moving from page 0 to page 2 resets dot 0 to the normal image and gives dot 2 the
        // highlighted one.
        if (currentImg != null) {
            currentImg.setImageResource(R.drawable.indexvn);
            currentImg = list_dot.get(index);
            currentImg.setImageResource(R.drawable.indexvf);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The dots are updated before the callback runs.
        setDotImage(position);
        if (select != null) {
            select.Select(position);
        }
    }

    public void setSelect(PagerSelect select) {
        this.select = select;
    }

    /**
     * Set through setSelect and told each newly selected page index.
     */
    public interface PagerSelect {
        public void Select(int position);
    }

}
