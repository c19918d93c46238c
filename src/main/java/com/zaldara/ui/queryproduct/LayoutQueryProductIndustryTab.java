/*
 * Panel under the area tiles that shows one area entry: a marker dot moved under the tapped tile,
 * up to three industry buttons and a grid of keywords. The parent screen calls setInfo with the
 * tile's centre and entry, and the entry is kept in info so later button taps read from it.
 * Buttons start a search with a map built from the industry's searchKey. Keyword taps start one
 * with the keyword under key w, both opening ActivitySearchList tagged B.
 */
package com.zaldara.ui.queryproduct;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import com.zaldara.R;
import com.zaldara.entity.IndustryEntity;
import com.zaldara.entity.SearchTypeInfoEntity;
import com.zaldara.ui.search.ActivitySearchList;
import com.zaldara.utils.Common;
import com.zaldara.utils.CommonUtil;
import com.zaldara.utils.UserAction;
import com.zaldara.view.MygridView;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

 @SuppressWarnings("unchecked")
public class LayoutQueryProductIndustryTab extends LinearLayout implements View.OnClickListener {

    private View view;
    private ImageView dot;
    private Button btn_01;
    private Button btn_02;
    private Button btn_03;

    private MygridView gridview;
    private IndustryEntity.Items info;
    /**
     * Centre from the last setInfo call; -1 until the first call.
     */
    private float point = -1;

    public LayoutQueryProductIndustryTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        // The inflated layout is added as the only child of this LinearLayout, so all lookups go
        // through view.
        view = View.inflate(getContext(), R.layout.query_product_industry_tab, null);
        dot = (ImageView) view.findViewById(R.id.dot);
        btn_01 = (Button)view.findViewById(R.id.btn_011);
        btn_02 = (Button)view.findViewById(R.id.btn_012);
        btn_03 = (Button)view.findViewById(R.id.btn_013);

        btn_01.setOnClickListener(this);
        btn_02.setOnClickListener(this);
        btn_03.setOnClickListener(this);
        gridview = (MygridView) view.findViewById(R.id.gridview);

        addView(view);
    }

    public void setInfo(float center, IndustryEntity.Items info) {
        // A repeated centre is ignored, so tapping the already selected tile keeps the current
        // content.
        if (center == point)
            return;
        point = center;
        this.info = info;
        int distance = Common.getWidth(dot);
        // Dot width is halved in integer steps: centre 90 and width 21 give 90 - 10 = 80 as the
        // dot's left edge.
        float left = center - (distance / 2);
        float cu_left = dot.getX();
        ViewHelper.setX(dot,left);
        btn_01.setOnClickListener(this);
        btn_02.setOnClickListener(this);
        btn_03.setOnClickListener(this);

        // All buttons are hidden first, so an entry with fewer industries leaves the extra buttons
        // hidden; null entries are skipped and indices past 2 are ignored.
        btn_01.setVisibility(INVISIBLE);
        btn_02.setVisibility(INVISIBLE);
        btn_03.setVisibility(INVISIBLE);
        for (int i = 0; i < this.info.industry.length; i++) {
            if (this.info.industry[i] != null) {
                String name = this.info.industry[i].name;
                if (i == 0)
                { btn_01.setVisibility(VISIBLE); btn_01.setText(name + "\r\n产业带");}
                else if (i == 1)
                {btn_02.setVisibility(VISIBLE); btn_02.setText(name + "\r\n产业带");}
                else if (i == 2)
                {btn_03.setVisibility(VISIBLE);btn_03.setText(name + "\r\n产业带");}
            }
        }

        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        // Keywords that CommonUtil.isNull rejects are left out, so grid positions can differ from
        // positions in keyword.
        for (int i = 0; i < this.info.keyword.length; i++) {
            String s = this.info.keyword[i];
            if (CommonUtil.isNull(s))
                continue;
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("name", s);
            list.add(map);
        }
        SimpleAdapter adapter = new SimpleAdapter(getContext(), list, R.layout.query_product_grid_view_item,
                new String[]{"name"},
                new int[]{R.id.textView1});
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), ActivitySearchList.class);
                // empty keywords are skipped in the grid, so read the shown item
                String s = ((Map<String, String>) parent.getItemAtPosition(position)).get("name");
                SearchTypeInfoEntity info = new SearchTypeInfoEntity();
                info.map = new HashMap<String, String>();
                info.map.put("w", s);
                intent.putExtra("search", info);
                UserAction.startActivity(getContext(), intent, "B");
            }
        });
    }

    private void startActivity(String s) {
        Intent intent = new Intent(getContext(), ActivitySearchList.class);
        SearchTypeInfoEntity info = new SearchTypeInfoEntity();
        info.map = new HashMap<String, String>();
        // The empty map made above is replaced by the one built from searchKey.
        info.map = Common.getMapInProductIndustry(s);
        intent.putExtra("search", info);
        UserAction.startActivity(getContext(), intent, "B");
    }

     @Override
     public void onClick(View v) {
         // Buttons are matched by reference; index 0, 1 or 2 of info.industry is the entry setInfo
         // used to label that button.
         if (v == btn_01) {
             startActivity(this.info.industry[0].searchKey);
         }else  if (v == btn_02) {
             startActivity(this.info.industry[1].searchKey);
         }else  if (v == btn_03) {
             startActivity(this.info.industry[2].searchKey);
         }
     }





}
