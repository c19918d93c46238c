/*
 * Lists the logged-in user's delivery addresses and lets the user add, edit or delete them.
 * initView wires the views: a row tap opens AddAdressActivity in "change" mode, a long press asks
 * to delete, and the right button opens it in "new" mode. initData uses views that initView looks
 * up, so it relies on initView running first. Add and edit both use request code 100, and a
 * RESULT_OK reloads the list. A delete is sent with code 889, and its listener reloads on a "200"
 * answer. Each load replaces myAddressEntities, which the row listeners index by position.
 */
package com.zaldara.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.adapter.AdressAdapter;
import com.zaldara.asynctask.AsyncTaskGetAdressList;
import com.zaldara.asynctask.AsyncTaskMessage;
import com.zaldara.entity.BindEntity;
import com.zaldara.entity.MyAddressEntity;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.utils.Constant;
import com.zaldara.utils.StatisticsUtils;
import com.zaldara.utils.UserAction;
import com.zaldara.utils.UtilTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址管理：列表、新建、修改、删除
 */
public class AddressManageActivity extends ActivityBase implements View.OnClickListener {
	private ListView adresslist;
	private TextView rightbtn;
	private AdressAdapter adressAdapter;
	/**
	 * Replaced by each load result; the row listeners read it by position, so it must be the same
	 * list the adapter shows.
	 */
	private List<MyAddressEntity> myAddressEntities = new ArrayList<MyAddressEntity>();
	private AsyncTaskGetAdressList asyncTaskGetAdressList;
	/**
	 * Filled by the delete request and recreated for each delete.
	 */
	private BindEntity bindEntity;

	/**
	 * The tapped address entity itself travels in the intent, so the edit page starts from its
	 * current values.
	 */
	@Override
	public void initView() {
		setContentView(R.layout.addressmanage);
		adresslist = (ListView) findViewById(R.id.adresslist);
		rightbtn = (TextView) findViewById(R.id.rightbtn);
		rightbtn.setVisibility(View.VISIBLE);
		rightbtn.setOnClickListener(this);
		adresslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 点击修改地址
				Intent intent = new Intent(AddressManageActivity.this, AddAdressActivity.class);
				intent.putExtra("type", "change");
				intent.putExtra("address", myAddressEntities.get(position));
				startActivityForResult(intent, 100);
			}
		});
		adresslist.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the address id reaches the delete dialog.
				showDeletDialog(myAddressEntities.get(position).getId());
				return true;
			}
		});
	}

	/**
	 * The adapter starts on the empty list and is filled when the first load answers.
	 */
	@Override
	public void initData() {
		setTitle("收货地址");
		rightbtn.setText("新增");
		adressAdapter = new AdressAdapter(this, myAddressEntities);
		adresslist.setAdapter(adressAdapter);
		asyncTaskGetAdressList = new AsyncTaskGetAdressList();
		asyncTaskGetAdressList.setOnGetAdressListSuccessListener(new AsyncTaskGetAdressList.OnGetAdressListSuccessListener() {
			@Override
			public void onSuccess(List<MyAddressEntity> myAddressEntities1) {
				// Both the field and the adapter get the new list, keeping the row listeners
				// aligned with what is shown.
				myAddressEntities = myAddressEntities1;
				adressAdapter.setAdressListEntities(myAddressEntities);
				adressAdapter.notifyDataSetChanged();
			}
		});
		loadAddress();
	}

	@Override
	public void onResume() {
		// A page visit is recorded only when the intent names a source page.
		String page_id = UserAction.getAction(getIntent());
		if (page_id != null) {
			StatisticsUtils.getInstance().getPageGoTo(page_id, UserAction.Address);
		}
		super.onResume();
	}

	/**
	 * Loads asynchronously; the result arrives through the listener set in initData, not as a
	 * return value.
	 */
	private void loadAddress() {
		String uid = UtilTools.getLogname(this);
		asyncTaskGetAdressList.getAdressList(this, Constant.getAddressResult(uid), myAddressEntities, uid);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rightbtn:
			Intent intent = new Intent(this, AddAdressActivity.class);
			intent.putExtra("type", "new");
			startActivityForResult(intent, 100);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 新建或修改成功后重新加载
		if (requestCode == 100 && resultCode == RESULT_OK) {
			// A cancelled add or edit returns another result code and triggers no reload.
			loadAddress();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The delete runs only after the positive button; cancel closes the dialog with no request.
	 */
	private void showDeletDialog(final String deliveryid) {
		new AlertDialog.Builder(this).setTitle("删除地址")
				.setMessage("确定删除该收货地址吗？")
				.setPositiveButton("删除", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						bindEntity = new BindEntity();
						AsyncTaskMessage asyncTaskMessage = new AsyncTaskMessage();
						asyncTaskMessage.setOnSuccessListener(onSuccessListener);
						// Request code 889 is the one onSuccessListener accepts.
						asyncTaskMessage.getAdressList(null, Constant.deletAddressResult(deliveryid),
								bindEntity, "delet", null, 889, false, false,
								UtilTools.getLogname(AddressManageActivity.this));
					}
				}).setNegativeButton("取消", null).show();
	}

	private OnSuccessListener onSuccessListener = new OnSuccessListener() {
		@Override
		public void onSuccess(Object obj, long id, String msg) {
			// Answers to other requests that share this listener are ignored.
			if (id != 889)
				return;
			// A null answer or any code other than "200" counts as a failure; on success the list
			// is fetched again rather than edited locally.
			if (obj != null && "200".equals(((BindEntity) obj).getCode())) {
				UtilTools.ShowToast(AddressManageActivity.this, "删除成功");
				loadAddress();
			} else {
				UtilTools.ShowToast(AddressManageActivity.this, "删除失败");
			}
		}
	};
}
