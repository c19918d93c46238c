/*
 * Screen with six area tiles split across two detail tabs, plus six buttons that open the search
 * list for a fixed region. Tapping a tile hides the other tab and passes the tile's horizontal
 * centre and its entry from AssetsUtil.industryEntity.list to the visible tab, which shows that
 * entry. Tile positions come from layout, so the first tile is selected only after the first
 * layout pass. Region buttons put a single z value into a map and launch ActivitySearchList
 * through the private startActivity helper, tagged B.
 */
package com.zaldara.ui.queryproduct;

import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zaldara.R;
import com.zaldara.entity.SearchTypeInfoEntity;
import com.zaldara.ui.ActivityBase;
import com.zaldara.ui.search.ActivitySearchList;
import com.zaldara.utils.AssetsUtil;
import com.zaldara.utils.StatisticsUtils;
import com.zaldara.utils.UserAction;

import java.util.HashMap;

/**
 * 产业带选择
 */
@SuppressWarnings("unchecked")
public class ActivityQueryProductIndustry extends ActivityBase implements View.OnClickListener {

    private LinearLayout lyout_wjjc;
    private LinearLayout lyout_jxgy;
    private LinearLayout lyout_jjlp;
    private LinearLayout lyout_fzsp;
    private LinearLayout lyout_hg;
    private LinearLayout lyout_gt;

    private Button btn_01;
    private Button btn_02;
    private Button btn_03;
    private Button btn_04;
    private Button btn_05;
    private Button btn_06;

    private LayoutQueryProductIndustryTab tab_1;
    private LayoutQueryProductIndustryTab tab_2;


    @Override
    public void initView() {
        setContentView(R.layout.query_product_industry);
        setTitle("产业带");

        tab_1 = (LayoutQueryProductIndustryTab) findViewById(R.id.tab_1);
        tab_2 = (LayoutQueryProductIndustryTab) findViewById(R.id.tab_2);

        lyout_wjjc= (LinearLayout) findViewById(R.id.lyout_wjjc);
        lyout_wjjc.setOnClickListener(this);

        lyout_jxgy= (LinearLayout) findViewById(R.id.lyout_jxgy);
        lyout_jxgy.setOnClickListener(this);

        lyout_jjlp= (LinearLayout) findViewById(R.id.lyout_jjlp);
        lyout_jjlp.setOnClickListener(this);

        lyout_fzsp= (LinearLayout) findViewById(R.id.lyout_fzsp);
        lyout_fzsp.setOnClickListener(this);

        lyout_hg= (LinearLayout) findViewById(R.id.lyout_hg);
        lyout_hg.setOnClickListener(this);

        lyout_gt= (LinearLayout) findViewById(R.id.lyout_gt);
        lyout_gt.setOnClickListener(this);

        btn_01= (Button) findViewById(R.id.btn_01);
        btn_01.setOnClickListener(this);

        btn_02= (Button) findViewById(R.id.btn_02);
        btn_02.setOnClickListener(this);

        btn_03= (Button) findViewById(R.id.btn_03);
        btn_03.setOnClickListener(this);

        btn_04= (Button) findViewById(R.id.btn_04);
        btn_04.setOnClickListener(this);

        btn_05= (Button) findViewById(R.id.btn_05);
        btn_05.setOnClickListener(this);

        btn_06= (Button) findViewById(R.id.btn_06);
        btn_06.setOnClickListener(this);
    }

    @Override
    public void initData() {

        // getX and getWidth are zero before layout, so the first tile is selected from a global
        // layout callback.
        lyout_wjjc.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so the selection runs once, not on every later
                // layout.
                lyout_wjjc.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                setVisibleTab1(lyout_wjjc,0);
            }
        });
    }

    /**
     * Positions into AssetsUtil.industryEntity.list: 0 to 2 belong to tiles shown in tab_1, 3 to 5
     * to tiles shown in tab_2.
     */
    private class Index{
        private static final int WJJC=0x00;
        private static final int JXGY=0x01;
        private static final int JJLP=0x02;
        private static final int FZSP=0x03;
        private static final int HG=0x04;
        private static final int GT=0x05;
    }

    @Override
    public void onClick(View v) {
        // A fresh map per click, so each search carries exactly one key.
        HashMap<String,String> map = new HashMap<String,String>();
        switch (v.getId()) {
           /// tab_01
            case R.id.lyout_wjjc:
                setVisibleTab1(v,Index.WJJC);
                break;
            case R.id.lyout_jxgy:
                setVisibleTab1(v, Index.JXGY);
                break;
            case R.id.lyout_jjlp:
                setVisibleTab1(v,Index.JJLP);
                break;

            //// tab_02
            case R.id.lyout_fzsp:
                setVisibleTab2(v,Index.FZSP);
                break;
            case R.id.lyout_hg:
                setVisibleTab2(v,Index.HG);
                break;
            case R.id.lyout_gt:
                setVisibleTab2(v,Index.GT);
                break;

            //跳转到 搜索列表
            case R.id.btn_01:
                // Each region button sends its region under key z; the overload called here is the
                // private helper taking a map, not Activity.startActivity.
                map.put("z","中国:河北省");
                startActivity(map);
                break;
            case R.id.btn_02:
                map.put("z","中国:山东省");
                startActivity(map);
                break;
            case R.id.btn_03:
                map.put("z","中国:河南省");
                startActivity(map);
                break;
            case R.id.btn_04:
                map.put("z","中国:上海");
                startActivity(map);
                break;
            case R.id.btn_05:
                map.put("z","中国:广州市");
                startActivity(map);
                break;
            case R.id.btn_06:
                map.put("z","中国:浙江省");
                startActivity(map);
                break;
        }
    }

    private void setVisibleTab1(View v, int Index) {
        // Centre of the tapped tile in its parent's coordinates; getWidth is an int, so halving
        // truncates: x 40 and width 101 give 40 + 50 = 90.
        final float left = v.getX();
        final float center = left + (v.getWidth() / 2);
        // Only one tab is visible at a time; tiles 0 to 2 show tab_1.
        tab_1.setVisibility(View.VISIBLE);
        tab_2.setVisibility(View.GONE);
        // With an empty or null list the tab is shown without content. setVisibleTab2 has the same
        // check.
        if (AssetsUtil.industryEntity.list != null && AssetsUtil.industryEntity.list.size() > 0) {
            tab_1.setInfo(center, AssetsUtil.industryEntity.list.get(Index));
        }
    }


    /**
     * Same centring as setVisibleTab1 but shows tab_2 for indices 3 to 5, so index 3 reads the
     * fourth list entry.
     */
    private void setVisibleTab2(View v, int Index) {
        final float left = v.getX();
        final float center = left + (v.getWidth() / 2);
        tab_1.setVisibility(View.GONE);
        tab_2.setVisibility(View.VISIBLE);
        if (AssetsUtil.industryEntity.list != null && AssetsUtil.industryEntity.list.size() > 0) {
            tab_2.setInfo(center, AssetsUtil.industryEntity.list.get(Index));
        }
    }


    @Override
    public void onResume() {
        // The statistic is recorded only when the launching intent carries an action name, and
        // before super.onResume runs.
        String name = UserAction.getAction(getIntent());
        if (name != null){
            //统计：页面跳转
            StatisticsUtils.getInstance().getPageGoTo(name, "B");
        }
        super.onResume();
    }

    private void startActivity(HashMap<String,String> map) {
        // The map's entries are copied into a new SearchTypeInfoEntity map passed as the search
        // extra, so later changes to the caller's map do not reach it.
        Intent intent = new Intent(ActivityQueryProductIndustry.this, ActivitySearchList.class);
        SearchTypeInfoEntity info = new SearchTypeInfoEntity();
        info.map = new HashMap<String, String>();
        info.map.putAll(map);
        intent.putExtra("search", info);
        // Launched through UserAction with tag B, the same tag used for the page-jump statistic in
        // onResume.
        UserAction.startActivity(ActivityQueryProductIndustry.this, intent, "B");
    }








}
