/*
 * Lists the user's reservations with pull-down refresh and an edit/delete dialog per item. Every
 * request goes through one AsyncTaskMessage whose shared listener tells the list load (cmd 450)
 * apart from a cancel (cmd 451). Results are passed to the handler as UPDATEDATA or UPDATEDTOAST,
 * which update the adapter or confirm a deletion. initView builds the listeners, and initData
 * creates the AsyncTaskMessage, attaches the listener and starts the first load. A successful
 * delete triggers a fresh 450 load.
 */
package com.zaldara.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.adapter.ReservationAdapter;
import com.zaldara.asynctask.AsyncTaskMessage;
import com.zaldara.entity.BindEntity;
import com.zaldara.entity.ReservationEntity;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.utils.Constant;
import com.zaldara.utils.StatisticsUtils;
import com.zaldara.utils.UserAction;
import com.zaldara.utils.UtilTools;
import com.zaldara.view.PullToRefreshBase;
import com.zaldara.view.PullToRefreshListView;

import java.util.Arrays;
import java.util.List;

public class MyReservation extends ActivityBase implements View.OnClickListener {

	private AsyncTaskMessage asyncTaskMessage;
	private TextView backbtn;
	private PullToRefreshListView reservationlist;
	private ReservationEntity reservationEntity;
	private ReservationAdapter reservationAdapter;
	private String[] strings = { "1", "2", "1", "1", "2", "1", "2", "1", "1",
			"1", "1", "1", "2", "2", "", "", "", "", "", "", "" };
	/**
	 * One listener serves both commands, so the cmd value is the only thing that tells list loads
	 * from cancels.
	 */
	private OnSuccessListener onSuccessListener;
	private BindEntity bindEntity;
	private ListView listView;
	private List<String> list;
	private ReservationAdapter.OnMyClickListener onMyClickListener;

	@Override
	public void initView() {
		this.setContentView(R.layout.myreservation);
		reservationlist = (PullToRefreshListView) this
				.findViewById(R.id.reservationlist);
		backbtn = (TextView) this.findViewById(R.id.backbtn);
		// Only pull-down refresh is enabled; the list loads no further pages on pull-up.
		reservationlist.setPullLoadEnabled(false);
		listView = reservationlist.getRefreshableView();
		listView.setDivider(getResources().getDrawable(R.drawable.item));
		backbtn.setOnClickListener(this);
		onSuccessListener = new OnSuccessListener() {

			@Override
			public void onSuccess(Object result, long cmd, String msg) {
				if (cmd == 450) {
					// A failed load keeps the previous entity in place and ends the pull-down.
					if (result != null && !(result instanceof String)) {
						reservationEntity = (ReservationEntity) result;
						handler.sendEmptyMessage(UPDATEDATA);
					} else {
						reservationlist.onPullDownRefreshComplete();
					}
				} else if (cmd == 451) {
					if (result != null) {
						bindEntity = (BindEntity) result;
						// Only a code of exactly "200" counts as a successful delete; any other
						// code or a null code is silently ignored.
						if (bindEntity.getCode() != null
								&& bindEntity.getCode().equals("200")) {
							handler.sendEmptyMessage(UPDATEDTOAST);
						}
					}
				}
			}
		};
		// The adapter reports the tapped row's position, which is passed on as text and parsed
		// back to an index in the dialog.
		onMyClickListener = new ReservationAdapter.OnMyClickListener() {
			@Override
			public void onSuccess(int itemPosition) {
				showMyDialog(String.valueOf(itemPosition));
			}
		};
		reservationlist
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					// Reuses asyncTaskMessage, so this refresh depends on initData having created
					// it and attached the listener.
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// 下拉刷新
						asyncTaskMessage.getAdressList(null, Constant
								.getOrdermessage(UtilTools.getLogname(MyReservation.this), "1"), reservationEntity,
								"get", null, 450, true, false,UtilTools.getLogname(MyReservation.this));
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
					}
				});
	}

	@Override
	public void onResume() {
		StatisticsUtils.getInstance().getPageGoTo("K", "M");
		super.onResume();
	}

	/**
	 * id is a row index into reservationEntity.getResult(); option 0 opens the product's page for
	 * editing, and option 1 sends a cancel request for that reservation's id.
	 */
	private void showMyDialog(final String id) {
		AlertDialog.Builder listDialog = new AlertDialog.Builder(this);
		listDialog.setTitle("编辑");
		listDialog.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0:
					Intent intentcompany = new Intent();
					intentcompany.putExtra(
							"turl",
							Constant.Getfrontendsource(
									reservationEntity.getResult()
											.get(Integer.valueOf(id))
											.getProductid(),
									UtilTools.getLogname(MyReservation.this)));
					intentcompany.putExtra("titlename", "修改预约");
					intentcompany.setClass(MyReservation.this,
							ProInfoWebactivity.class);
					startActivity(intentcompany);
					break;
				case 1:
					StatisticsUtils.getInstance().getPageClick(UserAction.CurrentActivity, "A20","1",null,null);
					// A fresh BindEntity receives the cancel response, so a code from an earlier
					// delete cannot leak into this one.
					bindEntity = new BindEntity();
					asyncTaskMessage
							.getAdressList(
									null,
									Constant.getOrdermessageCancel(reservationEntity
											.getResult().get(Integer.valueOf(id))
											.getId()), bindEntity, "get", null,
									451, true, false,UtilTools.getLogname(MyReservation.this));
					break;
				}
			}
		});
		listDialog.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		listDialog.show();
	}

	/**
	 * The order of items must match the which cases in showMyDialog: 0 edits, 1 deletes.
	 */
	private String[] items = { "修改", "删除" };

	@Override
	public void initData() {
		reservationEntity = new ReservationEntity();
		asyncTaskMessage = new AsyncTaskMessage();
		asyncTaskMessage.setOnSuccessListener(onSuccessListener);
		asyncTaskMessage.getAdressList(null, Constant
				.getOrdermessage(UtilTools.getLogname(MyReservation.this), "1"), reservationEntity,
				"get", null, 450, true, false,UtilTools.getLogname(MyReservation.this));
		// Wraps the array with no copy, so the list has a fixed size.
		list = Arrays.asList(strings);
	}

	public static final int UPDATEDATA = 1;
	public static final int UPDATEDTOAST = 2;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATEDATA:
				// The adapter is created only once; later loads swap in the new entity and notify,
				// and both paths end the pull-down indicator.
				if (reservationEntity.getResult() != null) {
					if (reservationAdapter == null) {
						reservationAdapter = new ReservationAdapter(
								MyReservation.this, reservationEntity);
						reservationAdapter
								.setOnMyClickListener(onMyClickListener);
						listView.setAdapter(reservationAdapter);
						reservationlist.onPullDownRefreshComplete();
					} else {
						reservationAdapter.setUserChatEntities(reservationEntity);
						reservationAdapter.notifyDataSetChanged();
						reservationlist.onPullDownRefreshComplete();
					}
				}
				break;
			case UPDATEDTOAST:
				UtilTools.ShowToast(MyReservation.this, "删除成功");
				// After a delete, the list is reloaded with the same 450 request and entity, and
				// its result again arrives as UPDATEDATA.
				asyncTaskMessage.getAdressList(null, Constant
						.getOrdermessage(UtilTools.getLogname(MyReservation.this), "1"), reservationEntity,
						"get", null, 450, true, false,UtilTools.getLogname(MyReservation.this));
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backbtn:
			finish();
			break;
		}
	}
}
