/*
 * Shows two lists on one screen, switched by the tv1/tv2 tabs: the device's own purchase requests
 * and the accepted ones. initData builds one BuyServerAdapter per list and starts both cached list
 * requests keyed by the device ID. All results go through onSuccessListener, sorted by request id.
 * A delete from either list goes through a confirm dialog that records which list, adapter and row
 * are affected, then posts the delete. The row is removed only after the server answers "200".
 */
package com.zaldara.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.zaldara.R;
import com.zaldara.adapter.BuyServerAdapter;
import com.zaldara.entity.BindEntity;
import com.zaldara.entity.BuyServerEntity;
import com.zaldara.httpmanage.RequestManager;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.utils.Constant;
import com.zaldara.utils.UtilTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 买家服务：本机发布的采购需求（可重新发布、删除）和已受理的采购单
 */
public class ActivityBuySever extends ActivityBase implements View.OnClickListener {
	/**
	 * Request ids; onSuccessListener tells the results apart by these.
	 */
	private static final int GETBUYLIST = 7001;
	private static final int GETREADYLIST = 7002;
	private static final int DELETBUY = 7003;
	private TextView tv1, tv2;
	private ListView listview1, listview2;
	private BuyServerAdapter buyAdapter, readyAdapter;
	private List<BuyServerEntity> buyList = new ArrayList<BuyServerEntity>();
	private List<BuyServerEntity> readyList = new ArrayList<BuyServerEntity>();
	/**
	 * Target of the pending delete: set when the user confirms and read when the reply arrives. A
	 * second confirm before the first reply overwrites them.
	 */
	private List<BuyServerEntity> deletList;
	private BuyServerAdapter deletAdapter;
	private int deletPosition;

	@Override
	public void initView() {
		setContentView(R.layout.buysever);
		tv1 = (TextView) findViewById(R.id.tv1);
		tv2 = (TextView) findViewById(R.id.tv2);
		listview1 = (ListView) findViewById(R.id.listview1);
		listview2 = (ListView) findViewById(R.id.listview2);
		tv1.setOnClickListener(this);
		tv2.setOnClickListener(this);
	}

	@Override
	public void initData() {
		setTitle("买家服务");
		tv1.setText("我的采购");
		tv2.setText("已受理");
		// "1"：显示重新发布按钮；"2"：不显示
		buyAdapter = new BuyServerAdapter(this, buyList, "1");
		readyAdapter = new BuyServerAdapter(this, readyList, "2");
		buyAdapter.setOnDeletListener(new BuyServerAdapter.OnDeletListener() {
			@Override
			public void Onclick(String orderid, int position) {
				// Each adapter's listener passes its own list and adapter, so one dialog serves
				// both tabs.
				showDeletDialog(orderid, position, buyList, buyAdapter);
			}
		});
		readyAdapter.setOnDeletListener(new BuyServerAdapter.OnDeletListener() {
			@Override
			public void Onclick(String orderid, int position) {
				showDeletDialog(orderid, position, readyList, readyAdapter);
			}
		});
		listview1.setAdapter(buyAdapter);
		listview2.setAdapter(readyAdapter);
		showTab(1);
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("deviceid", UtilTools.GetDeviceID(this));
		// The TypeToken carries the generic list type, so the reply is parsed into
		// ArrayList<BuyServerEntity>, which onSuccessListener casts back.
		RequestManager.getInstance().httpGetCacheListWithDialog(Constant.getBuyServerList(param),
				new ArrayList<BuyServerEntity>(), GETBUYLIST, onSuccessListener, true,
				new TypeToken<ArrayList<BuyServerEntity>>() {}.getType());
		RequestManager.getInstance().httpGetCacheListWithDialog(Constant.getQueryUserReadyList(param),
				new ArrayList<BuyServerEntity>(), GETREADYLIST, onSuccessListener, false,
				new TypeToken<ArrayList<BuyServerEntity>>() {}.getType());
	}

	private void showTab(int tab) {
		// Exactly one list is visible at a time; tab 1 or 2 selects which.
		listview1.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
		listview2.setVisibility(tab == 2 ? View.VISIBLE : View.GONE);
		tv1.setTextColor(tab == 1 ? 0xffc14343 : Color.DKGRAY);
		tv2.setTextColor(tab == 2 ? 0xffc14343 : Color.DKGRAY);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv1:
			showTab(1);
			break;
		case R.id.tv2:
			showTab(2);
			break;
		default:
			break;
		}
	}

	private void showDeletDialog(final String orderid, final int position,
			final List<BuyServerEntity> list, final BuyServerAdapter adapter) {
		new AlertDialog.Builder(this).setTitle("删除采购")
				.setMessage("确定删除该采购信息吗？")
				.setPositiveButton("删除", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						deletList = list;
						deletAdapter = adapter;
						deletPosition = position;
						List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
						nameValuePairs.add(new BasicNameValuePair("orderid", orderid));
						nameValuePairs.add(new BasicNameValuePair("deviceid", UtilTools.GetDeviceID(ActivityBuySever.this)));
						RequestManager.getInstance().httpPostNoCacheWithDialog(Constant.postDeletBuyServerList(),
								new BindEntity(), nameValuePairs, DELETBUY, onSuccessListener, true);
					}
				}).setNegativeButton("取消", null).show();
	}

	@SuppressWarnings("unchecked")
	private OnSuccessListener onSuccessListener = new OnSuccessListener() {
		@Override
		public void onSuccess(Object obj, long id, String msg) {
			if (id == GETBUYLIST) {
				if (obj != null) {
					// The field is replaced by the parsed list. The delete listener in initData
					// reads buyList at click time, so deletes act on this new list.
					buyList = (List<BuyServerEntity>) obj;
					buyAdapter.setBuyServerEntities(buyList);
					buyAdapter.notifyDataSetChanged();
				}
			} else if (id == GETREADYLIST) {
				if (obj != null) {
					readyList = (List<BuyServerEntity>) obj;
					readyAdapter.setBuyServerEntities(readyList);
					readyAdapter.notifyDataSetChanged();
				}
			} else if (id == DELETBUY) {
				// A null reply or any code other than "200" counts as failure and leaves the list
				// unchanged.
				if (obj != null && "200".equals(((BindEntity) obj).getCode())) {
					UtilTools.ShowToast(ActivityBuySever.this, "删除成功");
					// Removes the row at the position recorded at confirm time, then redraws
					// through the matching adapter.
					deletList.remove(deletPosition);
					deletAdapter.notifyDataSetChanged();
				} else {
					UtilTools.ShowToast(ActivityBuySever.this, "删除失败");
				}
			}
		}
	};
}
