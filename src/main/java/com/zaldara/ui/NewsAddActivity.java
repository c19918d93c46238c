/*
 * Lets the user toggle news subscriptions and browse custom news types. initView binds the views
 * and the list's click handler. initData, which must run after it, loads every subscription from
 * DBHelper into NewsAddAdapter and builds a fully expanded category list from the bundled
 * CustomNewsTypes.json. Tapping a row flips its flag in the adapter's state map and writes the new
 * value to the database by name. Leaving by the back button or the back key sets result 90 with
 * the launching intent.
 */
package com.zaldara.ui;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaldara.R;
import com.zaldara.adapter.CustomAdapter;
import com.zaldara.adapter.NewsAddAdapter;
import com.zaldara.db.DBHelper;
import com.zaldara.entity.CustomEntity;
import com.zaldara.entity.SubscriptionNews;
import com.zaldara.utils.SharedPreferencesManager;
import com.zaldara.utils.UtilTools;

import java.util.List;

/**
 * 资讯列表
 */
public class NewsAddActivity extends ActivityBase implements android.view.View.OnClickListener {

    private ListView list;
    private NewsAddAdapter newsAddAdapter;
    private TextView backbtn;

    private TextView titlename;
    private ExpandableListView expandableListView;
    private CustomAdapter customAdapter;
    private CustomEntity customEntity;
    // 定制分类接口
    private String custemresult, mainnews, names;
    private SharedPreferences sharedPreferences;
    private List<SubscriptionNews> snList;


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_news_add);
        list = (ListView) findViewById(R.id.lv_news);
        backbtn = (TextView) findViewById(R.id.backbtn);
        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        titlename = (TextView) findViewById(R.id.titlename);
        backbtn.setOnClickListener(this);
        titlename.setText("订阅资讯");

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Flips this position's flag before the database write, so the value computed
                // below reflects the new state.
                if (!newsAddAdapter.state.get(position)) {
                    newsAddAdapter.state.put(position, true);
                } else {
                    newsAddAdapter.state.put(position, false);
                }

                // The stored value is the inverse of the flag: checking a row that was unchecked
                // writes 0 for its name, and unchecking it writes 1.
                int state;
                String name = ((SubscriptionNews) newsAddAdapter.getItem(position)).getName();
                if (newsAddAdapter.state.get(position)) {
                    state = 0;
                } else state = 1;

                DBHelper.mdoifySubscriptionNews(getApplicationContext(), state, name);
                newsAddAdapter.notifyDataSetChanged();

            }
        });

    }

    @Override
    public void initData() {
        sharedPreferences = this.getSharedPreferences("SP",
                MODE_PRIVATE);
        snList = DBHelper.getSNListForAll(this);
        newsAddAdapter = new NewsAddAdapter(this, snList);
        list.setAdapter(newsAddAdapter);
        // 主缓存类型
        mainnews = SharedPreferencesManager.getPreferenceNewsMain(this);
        names = getIntent().getStringExtra("name");
        // The bundled JSON is parsed into CustomEntity, whose getItems list sets how many groups
        // are expanded below.
        custemresult = UtilTools.getTxtBody(this, "CustomNewsTypes.json");

        Gson gson = new Gson();
        customEntity = gson.fromJson(custemresult, CustomEntity.class);

        customAdapter = new CustomAdapter(NewsAddActivity.this,
                customEntity, names, sharedPreferences,
                null, mainnews);
        expandableListView.setAdapter(customAdapter);
        // Every group is expanded, and the group click handler returns true to consume clicks, so
        // groups cannot be collapsed.
        for (int i = 0; i < customEntity.getItems().size(); i++) {
            expandableListView.expandGroup(i);
        }
        expandableListView
                .setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                    @Override
                    public boolean onGroupClick(ExpandableListView parent,
                                                View v, int groupPosition, long id) {
                        return true;
                    }
                });
        expandableListView
                .setSelector(android.R.color.white);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backbtn:
                // Result 90 is set on both exit paths; the key handler sets it and then lets the
                // base class process the key.
                setResult(90, getIntent());
                NewsAddActivity.this.defaultFinish();
                break;

            default:
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
            setResult(90, getIntent());
        return super.onKeyDown(keyCode, event);
    }

}
