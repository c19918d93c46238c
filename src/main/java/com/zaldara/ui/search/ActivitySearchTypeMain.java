/*
 * Runs the search filter screen, one list row per filter: category, brand, region, seller service,
 * plus property groups fetched from the server in product mode. Tapping a row either requests its
 * options over HTTP or builds them locally, then opens a picker with startActivityForResult, using
 * the row index as the request code. onActivityResult stores the returned choice in that row's
 * "state" entry. On confirm, sendResult writes every selection and the price bounds into
 * breakMap.map under short query keys, persists rows and prices through SearchTypeUtil, reports
 * the summary to statistics and returns breakMap with result -1. The row list alist, the clicked
 * index list_Num, breakMap and the request map are shared across the click handler, the HTTP
 * callback and the result handlers.
 */
package com.zaldara.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zaldara.R;
import com.zaldara.entity.SearchTypeInfoEntity;
import com.zaldara.entity.SearchTypeMainEntity;
import com.zaldara.entity.SearchTypeSubEntity;
import com.zaldara.entity.SearchTypeSubItemEntity;
import com.zaldara.entity.SearchTypeSubListBrandEntity;
import com.zaldara.entity.SearchTypeSubListEntity;
import com.zaldara.httpmanage.RequestManager;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.ui.ActivityBase;
import com.zaldara.utils.Common;
import com.zaldara.utils.CommonUtil;
import com.zaldara.utils.Constant;
import com.zaldara.utils.SearchTypeUtil;
import com.zaldara.utils.StatisticsUtils;
import com.zaldara.utils.StatusUtil;
import com.zaldara.utils.UserAction;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.util.TextUtils;

public class ActivitySearchTypeMain extends ActivityBase implements
        View.OnClickListener {
    /**
     * Value of state read from the intent or saved bundle. A missing value reads as -1, which
     * every check here treats like product mode, since only STATE_STORE is compared.
     */
    public static final int STATE_PRODUCT = 0;
    public static final int STATE_STORE = 1;// 店铺
    /**
     * Each row is a map holding a "name" entity (label) and a "state" entity (current choice, with
     * name "未选择" when unselected). A row's index equals its list position and the request code
     * used for its picker.
     */
    private ArrayList<HashMap<String, SearchTypeSubItemEntity>> alist = new ArrayList<HashMap<String, SearchTypeSubItemEntity>>();
    private Button btn_reset, btn_ok;
    private ListView list;
    /**
     * Position of the last tapped row. goSubView and the asynchronous HTTP callback rely on it to
     * pick the row's state, the title and the request code.
     */
    private int list_Num;
    private EditText edit_price_min, edit_price_max;
    String max, min;
    private SearchMainListAdapter adapter;
    /**
     * Labels for the fixed rows. Store mode replaces this array with region and brand swapped and
     * builds only the first two rows.
     */
    private String[] name = new String[] { "类目", "品牌", "地区" ,"卖家服务"};
    private String[] sellerService = new String[] { "慧聪认证会员","在线交易","交易保障金-卖家违约赔付"};
    /**
     * Parallel to sellerService: element [0] is the query key written into breakMap.map and [1] is
     * the value offered for that service.
     */
    private String[][] sellerServiceId = new String[][]{{"a","13"},{"T","1"},{"security","1"}};
    public int state;
    private LinearLayout layout_price;
    /**
     * Search parameters owned by the caller. Its map supplies the keyword "w" and receives the
     * filter keys. It is dereferenced without a null check in the click handler, getSearchMain and
     * sendResult.
     */
    private SearchTypeInfoEntity breakMap;
    private HashMap<String, String> map;
    private SearchTypeMainEntity entityMain;
    private SearchTypeSubListEntity subEntity;
    private SearchTypeSubListBrandEntity subEntityBrand;
    private int REQUESTCITY = 11;
    /**
     * Dispatches on the request id: 10010 is the property-group list, 10011 the category list and
     * 10012 the brand list. A String result is shown as a toast of codeInfo instead.
     */
    public OnSuccessListener success = new OnSuccessListener() {

        @Override
        public void onSuccess(Object result, long id_request, String codeInfo) {
            if (result instanceof String) {
                Common.toast(codeInfo.toString());
            } else if (id_request == 10010L) {
                entityMain = (SearchTypeMainEntity) result;
                if (entityMain == null || entityMain.propertyInfo == null
                        || entityMain.propertyInfo.size() == 0) {
                    /* 数据不能正常返回 */
                } else {
                    // The entity and, below, the expanded row list are persisted so that a later
                    // open of this screen skips the 10010 request.
                    SearchTypeUtil.saveSearchTypeMainEntity(entityMain);
                    // Each property group is appended after the fixed rows with its bigname as
                    // label and an unselected state. So with four fixed rows, group i ends up at
                    // position 4 + i.
                    for (int i = 0; i < entityMain.propertyInfo.size(); i++) {
                        HashMap<String, SearchTypeSubItemEntity> map = new HashMap<String, SearchTypeSubItemEntity>();
                        SearchTypeSubItemEntity item = new SearchTypeSubItemEntity();
                        item.name = entityMain.propertyInfo.get(i).bigname;
                        SearchTypeSubItemEntity state = new SearchTypeSubItemEntity();
                        state.name = "未选择";
                        map.put("name", item);
                        map.put("state", state);
                        alist.add(map);
                    }
                    SearchTypeUtil.SaveSearchTypeList(alist);
                    adapter.notifyDataSetChanged();
                }
            } else if (id_request == 10011L) {
                subEntity = (SearchTypeSubListEntity) result;
                // The picker opened here belongs to whichever row list_Num still points to from
                // the tap that issued the request.
                goSubView(subEntity.classInfo);
            } else if (id_request == 10012L) {
                subEntityBrand = (SearchTypeSubListBrandEntity) result;
                goSubView(subEntityBrand.brandInfo);
            }
        }

    };
    /**
     * Comma-joined summary of the chosen filters, built in sendResult and sent by SendUserAction.
     */
    private String result = "";// 统计上报的筛选条件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_type_main);
        setTitle("筛选");
        StatusUtil.setStatusBar(this);
        MyInitView(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving these lets MyInitView restore them from the bundle rather than the intent after
        // the activity is recreated.
        outState.putSerializable("search", breakMap);
        outState.putInt("state", state);
    }

    private void MyInitView(Bundle savedInstanceState) {
        layout_price = (LinearLayout) findViewById(R.id.layout_price);
        btn_reset = (Button) findViewById(R.id.btn_reset);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_reset.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        edit_price_min = (EditText) findViewById(R.id.edit_price_min);
        edit_price_max = (EditText) findViewById(R.id.edit_price_max);
        list = (ListView) findViewById(R.id.list);
          /*设置状态store/product*/
        if (savedInstanceState != null) {
            breakMap = (SearchTypeInfoEntity) savedInstanceState.getSerializable("search");
            state = savedInstanceState.getInt("state", -1);
        } else {
            breakMap = (SearchTypeInfoEntity) this.getIntent().getSerializableExtra("search");
            state = this.getIntent().getIntExtra("state", -1);
        }
        int length = name.length;
        // Store mode swaps region and brand and keeps only two rows, so rows are category then
        // region. It also hides the price inputs.
        if (state == STATE_STORE) {
            name = new String[] { "类目", "地区", "品牌" ,"卖家服务"};
            length = 2;
            layout_price.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(SearchTypeUtil.getPriceMax())) {
            edit_price_max.setText("" + SearchTypeUtil.getPriceMax());
        }

        if (!TextUtils.isEmpty(SearchTypeUtil.getPriceMin())) {
            edit_price_min.setText("" + SearchTypeUtil.getPriceMin());
        }
        // Rows are built fresh only when nothing is saved. Otherwise alist is replaced by the
        // saved list, which keeps earlier selections and any property-group rows.
        if (SearchTypeUtil.getSearchTypeList() == null) {
            for (int i = 0; i < length; i++) {
                HashMap<String, SearchTypeSubItemEntity> map = new HashMap<String, SearchTypeSubItemEntity>();
                SearchTypeSubItemEntity item = new SearchTypeSubItemEntity();
                item.name = name[i];
                SearchTypeSubItemEntity state = new SearchTypeSubItemEntity();
                state.name = "未选择";
                map.put("name", item);
                map.put("state", state);
                alist.add(map);
            }
        } else {
            alist = SearchTypeUtil.getSearchTypeList();
        }
        // Rows past the fixed ones read their options from this cached entity, so it must be
        // present before such a row is tapped.
        if (SearchTypeUtil.getSearchTypeEntityMain() != null) {
            entityMain = SearchTypeUtil.getSearchTypeEntityMain();
        }
        adapter = new SearchMainListAdapter(this, alist);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Recorded before any request starts, so the callback and onActivityResult can
                // match results to this row.
                list_Num = position;
                // Category options come from the server with json=11. The current keyword is
                // forwarded when present so the options match the search.
                if (position == 0) {
                    map = new HashMap<String, String>();
                    map.put("json", "11");
                    map.put("m", "2");
                    String coustomKeyword = (breakMap.map.get("w"));
                    if (!CommonUtil.isNull(coustomKeyword)) {
                        map.put("w", coustomKeyword);
                    }
                    getSearchTypeSubList(map);
                } else if (position == 2) {
                    Intent intent = new Intent();
                    intent.putExtra("state",
                            alist.get(position).get("state"));
                    intent.setClass(ActivitySearchTypeMain.this,
                            ActivitySearchTypeCityMain.class);
                    startActivityForResult(intent, list_Num);
                } else if (position == 1) {
                    // In store mode row 1 is region, so it opens the city picker instead of
                    // requesting brands.
                    if (state == STATE_STORE) {
                        Intent intent = new Intent();
                        intent.putExtra("state",
                                alist.get(position).get("state"));
                        intent.setClass(ActivitySearchTypeMain.this,
                                ActivitySearchTypeCityMain.class);
                        startActivityForResult(intent, list_Num);
                    } else {
                        map = new HashMap<String, String>();
                        map.put("json", "12");
                        map.put("m", "2");
                        String coustomKeyword = (breakMap.map.get("w"));
                        if (!CommonUtil.isNull(coustomKeyword)) {
                            map.put("w", coustomKeyword);
                        }
                        getSearchTypeSubListBrand(map);
                    }
                } else if(position == 3){
                    // Seller-service options are built locally. Each carries its array index as a
                    // string in position, which sendResult uses to look up the query key in
                    // sellerServiceId.
                    ArrayList<SearchTypeSubItemEntity> dataList = new ArrayList<SearchTypeSubItemEntity>();
                    for(int i = 0; i < sellerService.length; i++){
                        SearchTypeSubItemEntity sub = new SearchTypeSubItemEntity();
                        sub.name = sellerService[i];
                        sub.value = sellerServiceId[i][1];
                        sub.position = "" + i;
                        dataList.add(sub);
                    }
                    goSubView(dataList);
                } else {
                    // Maps a property row back to its group. For example, position 5 minus four
                    // fixed labels gives propertyInfo index 1.
                    int leng = position - name.length;
                    goSubView(entityMain.propertyInfo.get(leng).content);
                }
            }
        });

        // Store mode never fetches property groups, so its list stays at the fixed rows.
        if (state == STATE_STORE) {
            return;
        }

        // The property groups are requested only when no cached entity exists.
        if (SearchTypeUtil.getSearchTypeEntityMain() == null) {
            getSearchMain();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    private void getSearchMain() {
        {
            map = new HashMap<String, String>();
            map.put("json", "14");
            map.put("H", "1");// 要传H=1
            map.put("m", "2");
            String coustomKeyword = (breakMap.map.get("w"));
            if (!CommonUtil.isNull(coustomKeyword)) {
                map.put("w", coustomKeyword);
            }
            getSearchTypeInfo(map);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the picker closes without returning an intent, no row is changed; the adapter is
        // refreshed either way. The returned entity replaces the state of the row whose index
        // equals requestCode.
        if (data != null) {
            SearchTypeSubItemEntity state = (SearchTypeSubItemEntity) data
                    .getSerializableExtra("resultName");
            alist.get(requestCode).put("state", state);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Every row is cleared in place, property rows included, and the stored price bounds are
     * emptied. The saved row list is only rewritten when the user confirms.
     */
    private void resetList() {
        int count = alist.size();
        for (int i = 0; i < count; i++) {
            alist.get(i).get("state").name = "未选择";
            alist.get(i).get("state").value = "";
        }
        adapter.notifyDataSetChanged();
        edit_price_max.setText("");
        edit_price_min.setText("");
        SearchTypeUtil.saveMax("");
        SearchTypeUtil.saveMin("");
    }

    private void sendResult() {
        // 关键字默认
        result = breakMap.map.get("w") + ",";
        // 清除已有数据
        SearchTypeUtil.RemoveSearchType(breakMap);
        // Collects property-group selections, each followed by ";", for the single "h" parameter.
        StringBuffer buffer = new StringBuffer();
        int len = alist.size();
        for (int i = 0; i < len; i++) {
            SearchTypeSubItemEntity item = alist.get(i).get("state");
            String name = item.name;
            String value = item.value;
            // Category needs both a real selection and a non-empty value, a stricter test than the
            // other rows use.
            if (i == 0) {
                if (!"未选择".equals(name)
                        && !CommonUtil.isNull(value)) {
                    breakMap.map.put("s", value);
                    result = result + value + ",";
                }
            } else if (i == 2) {
                if (!"未选择".equals(name)) {
                    breakMap.map.put("z", value);
                    result = result + value + ",";
                }
            } else if (i == 1) {
                // Row 1 means region in store mode, sent as its value under "z". In product mode
                // it means brand, sent by its name (not value) under "p".
                if (state == STATE_STORE) {
                    if (!"未选择".equals(name)) {
                        breakMap.map.put("z", value);
                        result = result + value + ",";
                    }
                } else {
                    if (!"未选择".equals(name)) {
                        breakMap.map.put("p", name);
                        result = result + name + ",";
                    }
                }
            } else if(i == 3){
                if (!CommonUtil.isNull(value)){
                    if (!"未选择".equals(name)){
                        // The selected item's position string picks the key. For example, "1"
                        // selects key "T". An unparsable position leaves ii at -1 and the service
                        // is skipped.
                        int ii = -1;
                        try{
                            ii = Integer.parseInt(item.position);
                        }catch (Exception e){

                        }
                        if(ii != -1){
                            String key = sellerServiceId[ii][0];
                            breakMap.map.put(key, value);
                            result = result + name + ",";
                        }
                    }
                }
            } else {
                if (!"未选择".equals(name)) {
                    buffer.append(Common.getSearchTypeValue(item));
                    buffer.append(";");
                }
            }
        }
        if (buffer.length() != 0) {
            breakMap.map.put("h", buffer.toString());
        }

        min = edit_price_min.getText().toString();
        max = edit_price_max.getText().toString();
        // Prices are passed as typed text under "g" (minimum) and "l" (maximum). Empty fields add
        // nothing and leave the stored bound unchanged.
        if (!min.isEmpty()) {
            breakMap.map.put("g", "" + min);
            result = result + min + ",";
            if (!CommonUtil.isNull(min)) {
                SearchTypeUtil.saveMin(min);
            }
        }
        if (!max.isEmpty()) {
            breakMap.map.put("l", "" + max);
            result = result + max + ",";
            if (!CommonUtil.isNull(max)) {
                SearchTypeUtil.saveMax(max);
            }
        }
        SearchTypeUtil.SaveSearchTypeList(alist);
        SendUserAction();
        Intent intent = new Intent();
        intent.putExtra("resultSearch", breakMap);
        // -1 is the value of Activity.RESULT_OK. The caller reads the updated parameters from the
        // "resultSearch" extra.
        setResult(-1, intent);
        finish();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:// 确定
                String min = edit_price_min.getText().toString();
                String max = edit_price_max.getText().toString();
                // A maximum converting to 0 counts as no upper bound. For example, min 50 with max
                // 0 proceeds, while min 50 with max 30 shows the toast and keeps the screen open.
                if (Common.String2Int(min) > Common.String2Int(max)
                        && Common.String2Int(max) != 0) {
                    Common.toast("最低价格不能大于最高价格");
                } else {
                    sendResult();
                }
                break;
            case R.id.btn_reset:// 重置
                resetList();
                break;
        }
    }


    /**
     * All three fetches share one URL builder and differ only by the json value in the map and the
     * request id routed to success.
     */
    private void getSearchTypeSubList(HashMap<String, String> map) {
        subEntity = new SearchTypeSubListEntity();
        RequestManager.getInstance().httpGetNoCacheWithDialog(
                Constant.getSearchTyptList(map), subEntity,
                10011L, success, true);
    }

    private void getSearchTypeSubListBrand(HashMap<String, String> map) {
        subEntityBrand = new SearchTypeSubListBrandEntity();
        RequestManager.getInstance().httpGetNoCacheWithDialog(
                Constant.getSearchTyptList(map), subEntityBrand,
                10012L, success, true);
    }

    private void getSearchTypeInfo(HashMap<String, String> map) {
        entityMain = new SearchTypeMainEntity();
        RequestManager.getInstance().httpGetNoCacheWithDialog(
                Constant.getSearchTyptList(map), entityMain,
                10010L, success, true);
    }

    /**
     * The row's current state is passed so the picker can show the existing choice. Fixed rows 0,
     * 2 and 3 get fixed titles, and any other row uses its own label.
     */
    private void goSubView(
            ArrayList<SearchTypeSubItemEntity> arrayList) {
        SearchTypeSubEntity sub = new SearchTypeSubEntity();
        sub.list = arrayList;
        SearchTypeSubItemEntity itemState = alist.get(list_Num).get("state");
        Intent intent = new Intent();
        intent.putExtra("state", itemState);
        intent.putExtra("subEntity", sub);
        if (list_Num == 0) {
            intent.putExtra("title", "类目");
        } else if (list_Num == 2) {
            intent.putExtra("title", "品牌");
        } else if(list_Num == 3){
            intent.putExtra("title", "卖家服务");
        } else {
            intent.putExtra("title",
                    alist.get(list_Num).get("name").name);
        }
        intent.setClass(ActivitySearchTypeMain.this,
                ActivitySearchTypeList.class);
        // Using the row index as the request code is what lets onActivityResult write the choice
        // back to this row.
        startActivityForResult(intent, list_Num);
    }

    @Override
    public void onResume() {
        // Records a page transition only when the launching intent names the previous page.
        String upPage = UserAction.getAction(getIntent());
        if (upPage != null) {
            StatisticsUtils.getInstance().getPageGoTo(upPage, "S");
        }
        super.onResume();
    }

    /** 统计-用户行为-按钮点击 */
    private void SendUserAction() {
        // Sends the summary in result, so it must run after sendResult has finished building that
        // string.
        StatisticsUtils.getInstance().getPageClick("S",
                "A29", result,
                null, null);
    }
}
