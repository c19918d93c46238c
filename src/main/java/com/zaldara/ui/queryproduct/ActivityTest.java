/*
 * Debug menu that lists labelled entries and, on tap, runs the action chosen by the tapped
 * position. The actions open or close a sliding panel, send sample statistics, open various
 * screens, read local assets, return a result or ask for a city. Labels come from item in order,
 * while the action is set only by the position in the switch. The city screen's result arrives in
 * onActivityResult and is written to the log, as is a city extra delivered through onNewIntent.
 */
package com.zaldara.ui.queryproduct;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.zaldara.R;
import com.zaldara.ui.ActivityBase;
import com.zaldara.ui.ActivityRegist;
import com.zaldara.ui.search.ActivitySearchList;
import com.zaldara.ui.search.ActivitySearchStoreList;
import com.zaldara.ui.search.ActivitySearchTypeCityMain;
import com.zaldara.ui.search.ActivitySearchTypeList;
import com.zaldara.ui.search.ActivitySearchTypeMain;
import com.zaldara.ui.search.info.ActivityProductInfo;
import com.zaldara.utils.AssetsUtil;
import com.zaldara.utils.Common;
import com.zaldara.utils.StatisticsUtils;
import com.zaldara.utils.UserAction;
import com.zaldara.view.SlidingLayer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *
 * 测试
 */
public class ActivityTest extends ActivityBase {

    public static boolean TEST = false;
    /**
     * Thirteen labels; the list position of each one is the case number that handles its tap.
     */
    private String[] item = { "收藏", "分享",  "登录","筛选主页", "产业带列表", "搜索结果页", "产品详情","搜索公司页" ,"筛选列表页","读取本地","打开网页","筛选城市","城市选择"};
    private ArrayList<HashMap<String, String>> alist=new ArrayList<HashMap<String, String>>();
    private ListView list;
    private SlidingLayer slidingLayer1;

    @Override
    public void initView(){
        setContentView(R.layout.test_main);
        list = (ListView) findViewById(R.id.list);
        slidingLayer1 = (SlidingLayer) findViewById(R.id.slidingLayer1);
        slidingLayer1.setStickTo(-5);
        // Panel height is three quarters of Common.HEIGHT, multiplied before dividing so that 1918
        // gives 5754 / 4 = 1438 rather than 479 * 3 = 1437.
        slidingLayer1.getLayoutParams().height= Common.HEIGHT*3/4;

        // Each label becomes a one-entry map under text1, the key the adapter binds to
        // android.R.id.text1.
        for (int i = 0; i < item.length; i++) {
            HashMap<String, String> map=new HashMap<String, String>();
            map.put("text1",item[i]);
            alist.add(map);
        }

        SimpleAdapter adapter = new SimpleAdapter( this, alist, android.R.layout.simple_list_item_1, new String[] {"text1"}, new int[] {android.R.id.text1} );
        list.setAdapter( adapter );

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position){
                    case 0:
                        // Toggles the panel with animation, based on whether it is open now.
                        if (slidingLayer1.isOpened()){
                            slidingLayer1.closeLayer(true);
                        }else slidingLayer1.openLayer(true);
                        break;
                    case 1:
                        //统计：页面分享
                        StatisticsUtils.getInstance().getPageClick(UserAction.CurrentActivity,"A2","1",null,null);
                        break;
                    case 2:
                        //统计：用户登录
                        StatisticsUtils.getInstance().getPageLogin("123","你好","示例");
                        break;
                    case 3://筛选主页
                        openActivity(ActivitySearchTypeMain.class);
                        break;
                    case 4://产业带列表
                        openActivity(ActivityQueryProductIndustry.class);
                        break;
                    case 5: //搜索结果页
                        openActivity(ActivitySearchList.class);
                        break;
                    case 6: //产品详情
                        openActivity(ActivityProductInfo.class);
                        break;

                    case 7: //搜索公司页
                        openActivity(ActivitySearchStoreList.class);
                        break;

                    case 8: //筛选列表页
                        openActivity(ActivitySearchTypeList.class);
                        break;

                    case 9: //读取本地数据
                        AssetsUtil.getTest();
                        break;

                    case 10: //返回值
                    {
                        // Returns RESULT_OK with a sample city extra and closes, so a caller that
                        // started this screen for a result receives it.
                        Intent intent = new Intent();
                        intent.putExtra("city", "12345");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                        break;

                    case 11: //城市选择
                    {
                        Intent intent = new Intent(ActivityTest.this,ActivitySearchTypeCityMain.class );
                        // Request code 100 comes back in onActivityResult, which logs it.
                        startActivityForResult(intent,100);
                    }
                        break;

                    case 12: //regist
                        // Position 12 has no break; as the last case it simply ends the switch.
                        openActivity(ActivityRegist.class);
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is logged even when no data comes back; the city extra is read only for
        // non-null data.
        Common.logMy("requestCode ="+requestCode);
        if (data!=null) Common.logMy("data ="+data.getStringExtra("city"));
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to an existing instance is only logged, not stored with
        // setIntent, so getIntent still returns the earlier one.
        if (intent!=null) Common.logMy("data ="+intent.getStringExtra("city"));
    }
}
