/*
 * Builds an invite list from the call log. Entries are deduplicated by number into contacts,
 * tapping a row toggles its number in checkedNumbers, and the invite button hands every checked
 * number to the system SMS composer with a prefilled message. Selection is keyed by phone number,
 * not row position, so it does not depend on which row view shows it.
 */
package com.zaldara.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.model.CallLogEntity;
import com.zaldara.utils.ContactHelper;
import com.zaldara.utils.UtilTools;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 邀请好友：列出手机通话记录里的联系人，勾选后发短信邀请
 */
public class ConstactActivity extends ActivityBase implements View.OnClickListener {
	private ListView country_lvcountry;
	private TextView rightbtn;
	private ContactAdapter adapter;
	private List<CallLogEntity> contacts = new ArrayList<CallLogEntity>();
	/**
	 * Numbers the user has ticked; the adapter reads it to set each row's checkbox.
	 */
	private Set<String> checkedNumbers = new HashSet<String>();

	@Override
	public void initView() {
		setContentView(R.layout.mi_constacts);
		country_lvcountry = (ListView) findViewById(R.id.country_lvcountry);
		rightbtn = (TextView) findViewById(R.id.rightbtn);
		rightbtn.setVisibility(View.VISIBLE);
		rightbtn.setOnClickListener(this);
		country_lvcountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String number = contacts.get(position).Last_Contact_Number;
				// remove returns false when the number was not ticked, so one call both unticks
				// and detects the case that needs an add.
				if (!checkedNumbers.remove(number)) {
					checkedNumbers.add(number);
				}
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void initData() {
		setTitle("邀请好友");
		rightbtn.setText("邀请");
		List<CallLogEntity> callLogs = ContactHelper.loadCallLogsCombined();
		if (callLogs != null) {
			// 同一号码只显示一次（通话记录按时间倒序，保留最近一条）
			Set<String> numbers = new HashSet<String>();
			for (int i = 0; i < callLogs.size(); i++) {
				// add returns false for a number already seen, so for each number only its first
				// entry in callLogs order is kept.
				if (numbers.add(callLogs.get(i).Last_Contact_Number)) {
					contacts.add(callLogs.get(i));
				}
			}
		}
		// Also reached when loadCallLogsCombined returned null; the adapter is still attached,
		// over an empty list.
		if (contacts.size() == 0) {
			UtilTools.ShowToast(this, "没有找到联系人");
		}
		adapter = new ContactAdapter();
		country_lvcountry.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rightbtn:
			if (checkedNumbers.size() == 0) {
				UtilTools.ShowToast(this, "请选择要邀请的好友");
				break;
			}
			StringBuffer numbers = new StringBuffer();
			for (String number : checkedNumbers) {
				// Numbers are joined with semicolons, so ticked numbers A and B give "smsto:A;B".
				// HashSet iteration means the order is not the order of ticking.
				if (numbers.length() > 0) {
					numbers.append(";");
				}
				numbers.append(number);
			}
			// ACTION_SENDTO opens a composer with the body filled in; nothing is sent until the
			// user sends it there.
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + numbers));
			intent.putExtra("sms_body", "我正在使用示例-采购通手机客户端:行业资讯随心订,海量好货随时选;现场看货更安心;在线下单更省心!"
					+ "http://app.example/applanding/middlepage.html");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private class ContactAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return contacts.size();
		}

		@Override
		public Object getItem(int position) {
			return contacts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(ConstactActivity.this).inflate(
						R.layout.mi_constacts_item, parent, false);
				holder = new ViewHolder();
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.catalog = (TextView) convertView.findViewById(R.id.catalog);
				holder.mycheck = (CheckBox) convertView.findViewById(R.id.mycheck);
				// 勾选由整行点击处理
				holder.mycheck.setClickable(false);
				holder.mycheck.setFocusable(false);
				holder.catalog.setVisibility(View.GONE);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			CallLogEntity contact = contacts.get(position);
			// Only entries that match a saved contact have a name to show; the others show the
			// bare number.
			if (contact.isMyContact) {
				holder.title.setText(contact.getName() + "  " + contact.Last_Contact_Number);
			} else {
				holder.title.setText(contact.Last_Contact_Number);
			}
			// Set on every bind, because a reused row view still holds the previous row's check
			// state.
			holder.mycheck.setChecked(checkedNumbers.contains(contact.Last_Contact_Number));
			return convertView;
		}
	}

	private class ViewHolder {
		TextView title;
		TextView catalog;
		CheckBox mycheck;
	}
}
