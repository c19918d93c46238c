/*
 * Edits one profile field whose kind, title and current value come from the "type", "title" and
 * "body" Intent extras. initData tunes the input box to the type. On "完成" a nickname is sent as a
 * GET request tagged 754. Any other field is POSTed under its own type name, tagged 753. A single
 * AsyncTaskMessage is reused for every click. The shared listener tells the replies apart by the
 * tag, which comes back as `used`. It shows a toast for each result code and closes the screen on
 * success.
 */
package com.zaldara.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zaldara.MyApplication;
import com.zaldara.R;
import com.zaldara.asynctask.AsyncTaskMessage;
import com.zaldara.entity.BindEntity;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.utils.Constant;
import com.zaldara.utils.UtilTools;
import com.zaldara.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class EditActivity extends ActivityBase implements View.OnClickListener {
	private TextView backbtn, titlename, rightbtn;
	private BindEntity bindEntity;
	private String mytype, title, body;
	private List<NameValuePair> nameValuePairs;
	private AsyncTaskMessage asyncTaskMessage;
	private ClearEditText myedit;
	private OnSuccessListener onSuccessListener;

	@Override
	public void initView() {
		setContentView(R.layout.edit);
		myedit = (ClearEditText) findViewById(R.id.myedit);
		backbtn = (TextView) findViewById(R.id.backbtn);
		titlename = (TextView) findViewById(R.id.titlename);
		rightbtn = (TextView) findViewById(R.id.rightbtn);
		backbtn.setOnClickListener(this);
		rightbtn.setOnClickListener(this);
		rightbtn.setVisibility(View.VISIBLE);
		onSuccessListener = new OnSuccessListener() {

			@Override
			public void onSuccess(Object object, long used, String times) {
				// `used` echoes the tag given to getAdressList, so 753 answers the POST of a
				// non-nickname field and 754 the nickname GET.
				if (used == 753) {
					if (object != null) {
						// A String reply in the 753 branch produces no toast and leaves the screen
						// open.
						if (object instanceof String) {

						} else {
							bindEntity = (BindEntity) object;
							if (bindEntity != null && bindEntity.getCode() != null) {
								// Only code "1" counts as success and finishes. Each other listed
								// code shows its own message, and an unlisted code shows nothing.
								if (bindEntity.getCode().equals("0")) {
									UtilTools.ShowToast(EditActivity.this, "用户名不存在 ");
								} else if (bindEntity.getCode().equals("1")) {
									UtilTools.ShowToast(EditActivity.this, "修改成功");
									finish();

								} else if (bindEntity.getCode().equals("-1")) {
									UtilTools.ShowToast(EditActivity.this, "程序产生异常,请重新尝试");
								} else if (bindEntity.getCode().equals("-2")) {
									UtilTools.ShowToast(EditActivity.this, "用户信息不合法");
								} else if (bindEntity.getCode().equals("-3")) {
									UtilTools.ShowToast(EditActivity.this, "用户名不存在");
								} else if (bindEntity.getCode().equals("2")) {
									UtilTools.ShowToast(EditActivity.this, "手机号码输入错误");
								} else if (bindEntity.getCode().equals("3")) {
									UtilTools.ShowToast(EditActivity.this, "华禾保留字 ");
								} else if (bindEntity.getCode().equals("4")) {
									UtilTools.ShowToast(EditActivity.this, "您无权修改企业名称，请联系客服 ");
								} else if (bindEntity.getCode().equals("4")) {
									UtilTools.ShowToast(EditActivity.this, "您无权修改企业名称，请联系客服 ");
								}

							}

						}
					} else {
						UtilTools.ShowToast(EditActivity.this, "修改失败");
					}
				} else if (used == 754) {
					if (object != null) {
						bindEntity = (BindEntity) object;
						if (bindEntity != null && bindEntity.getCode() != null) {
							// Only "200" counts as success here; any other non-null code gives no
							// toast and keeps the screen open.
							if (bindEntity.getCode().equals("200")) {
								UtilTools.ShowToast(EditActivity.this, "修改成功");
								MyApplication myApplication = UtilTools.getMyApplication(EditActivity.this);
								// The new nickname is copied from the edit box into the
								// application object's myname field before finishing.
								myApplication.myname = myedit.getText().toString();
								finish();
							}
						} else {
							UtilTools.ShowToast(EditActivity.this, "修改失败");
						}
					} else {
						UtilTools.ShowToast(EditActivity.this, "修改失败");
					}

				}
			}
		};

	}

	@Override
	public void initData() {
		rightbtn.setText("完成");
		Intent intent = getIntent();
		mytype = intent.getStringExtra("type");
		title = intent.getStringExtra("title");
		body = intent.getStringExtra("body");
		// A "type" extra is required, since its value is dereferenced here. Input type 3 is the
		// platform's phone-number class (InputType.TYPE_CLASS_PHONE).
		if (mytype.equals("mobile")) {
			myedit.setInputType(3);
		} else if (mytype.equals("nickname")) {
			myedit.setMaxEms(20);
		}
		else if(mytype.equals("contact")){
			myedit.setMinEms(20);
		}
		myedit.setText(body);
		titlename.setText(title);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backbtn:
			finish();
			break;
		case R.id.rightbtn:
			// Empty text is never sent; it only shows a prompt toast.
			if (myedit.getText().toString() != null && !myedit.getText().toString().equals("")) {
				bindEntity = new BindEntity();
				if (mytype.equals("nickname")) {
					// The task is created and given the listener on the first click only. Later
					// clicks reuse it with the same request arguments.
					if (asyncTaskMessage == null) {
						asyncTaskMessage = new AsyncTaskMessage();
						asyncTaskMessage.setOnSuccessListener(onSuccessListener);
						asyncTaskMessage.getAdressList(null, Constant.getUserNickName(UtilTools.getLogname(this),
								myedit.getText().toString(), "1"), bindEntity, "get", null, 754, false, false,
								UtilTools.getLogname(this));
					} else {
						asyncTaskMessage.getAdressList(null, Constant.getUserNickName(UtilTools.getLogname(this),
								myedit.getText().toString(), "1"), bindEntity, "get", null, 754, false, false,
								UtilTools.getLogname(this));
					}
				} else {
					if (asyncTaskMessage == null) {
						// The parameter list is rebuilt on every click, so only the current value
						// is posted, keyed by the type. For example, type "mobile" posts
						// mobile=<text>.
						nameValuePairs = new ArrayList<NameValuePair>();
						asyncTaskMessage = new AsyncTaskMessage();
						asyncTaskMessage.setOnSuccessListener(onSuccessListener);
						nameValuePairs.add(new BasicNameValuePair(mytype, myedit.getText().toString()));
						asyncTaskMessage.getAdressList(null, Constant.getUserData(UtilTools.getLogname(this)),
								bindEntity, "post", nameValuePairs, 753, false, false, UtilTools.getLogname(this));
					} else {
						nameValuePairs = new ArrayList<NameValuePair>();
						nameValuePairs.add(new BasicNameValuePair(mytype, myedit.getText().toString()));
						asyncTaskMessage.getAdressList(null, Constant.getUserData(UtilTools.getLogname(this)),
								bindEntity, "post", nameValuePairs, 753, false, false, UtilTools.getLogname(this));
					}
				}
			} else {
				UtilTools.ShowToast(this, "请输入");
			}
			break;
		default:
			break;
		}
	}

}
