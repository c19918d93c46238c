/*
 * Collects feedback text and a contact string and submits them to the feedback endpoint. Each send
 * shows a progress dialog and gathers the fields into a JSON object. That JSON is URL-encoded in
 * UTF-8 and posted as a single "v" parameter through a fresh AsyncTaskMessage. The listener
 * dismisses the dialog and treats a String reply as failure. Otherwise it reports success, and
 * closes via defaultFinish, only when `times` equals "0".
 */
package com.zaldara.ui;

import android.view.View;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.asynctask.AsyncTaskMessage;
import com.zaldara.entity.BindEntity;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.utils.Constant;
import com.zaldara.utils.MyDialog;
import com.zaldara.utils.UtilTools;
import com.zaldara.view.ClearEditText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedBackActivity extends ActivityBase implements View.OnClickListener {
	private TextView backbtn, titlename, rightbtn;
	private ClearEditText feededit, conedit;
	private BindEntity bindEntity;
	private AsyncTaskMessage asyncTaskMessage;
	private List<NameValuePair> nameValuePairs;
	private OnSuccessListener onSuccessListener;
	private MyDialog dialog;
	private List<NameValuePair> nameValuePairs1;

	@Override
	public void initView() {
		setContentView(R.layout.feedback);
		backbtn = (TextView) findViewById(R.id.backbtn);
		titlename = (TextView) findViewById(R.id.titlename);
		rightbtn = (TextView) findViewById(R.id.rightbtn);
		feededit = (ClearEditText) findViewById(R.id.feededit);
		conedit = (ClearEditText) findViewById(R.id.conedit);
		rightbtn.setVisibility(View.VISIBLE);
		backbtn.setOnClickListener(this);
		rightbtn.setOnClickListener(this);
		onSuccessListener = new OnSuccessListener() {

			@Override
			public void onSuccess(Object object, long used, String times) {
				// Dismisses the dialog most recently created in onClick, which is assigned before
				// the request starts.
				dialog.dismiss();
				if (object instanceof String) {
					UtilTools.ShowToast(FeedBackActivity.this, "提交失败");
				} else {
					// With a null `times` no toast appears, though the dialog is already gone.
					if (times != null) {
						if (times.equals("0")) {
							UtilTools.ShowToast(FeedBackActivity.this, "提交成功");
							defaultFinish();
						} else {
							UtilTools.ShowToast(FeedBackActivity.this, "提交失败");
						}
					}
				}

			}
		};

	}

	@Override
	public void initData() {
		titlename.setText("意见反馈");
		rightbtn.setText("发送");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backbtn:
			finish();
			break;
		case R.id.rightbtn:
			// A new dialog, entity and task are created for every press of the send button.
			dialog = new MyDialog(FeedBackActivity.this, R.style.MyDialog, "正在提交...");
			dialog.show();
			bindEntity = new BindEntity();
			asyncTaskMessage = new AsyncTaskMessage();
			asyncTaskMessage.setOnSuccessListener(onSuccessListener);
			nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("systype", "9"));
			nameValuePairs.add(new BasicNameValuePair("usertype", "0"));
			nameValuePairs.add(new BasicNameValuePair("businessvalue", ""));
			nameValuePairs.add(new BasicNameValuePair("suggestion", feededit.getText().toString()));
			nameValuePairs.add(new BasicNameValuePair("typeid", "5"));
			nameValuePairs.add(new BasicNameValuePair("productline", " 8"));
			nameValuePairs.add(new BasicNameValuePair("username", UtilTools.getLogname(this)));
			nameValuePairs.add(new BasicNameValuePair("email", conedit.getText().toString()));
			nameValuePairs.add(new BasicNameValuePair("ssoid", ""));
			nameValuePairs.add(new BasicNameValuePair("title", "采购通建议"));
			nameValuePairs1 = new ArrayList<NameValuePair>();
			String str;
	        try {
				// The fields sent: suggestion from feededit, email from conedit, and username from
				// the logged-in name, plus fixed values.
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("systype", "9");
				jsonObject.put("usertype", "0");
				jsonObject.put("businessvalue", "");
				jsonObject.put("suggestion", feededit.getText().toString());
				jsonObject.put("typeid", "5");
				jsonObject.put("productline", "8");
				jsonObject.put("username", UtilTools.getLogname(this));
				jsonObject.put("email", conedit.getText().toString());
				jsonObject.put("ssoid", "");
				jsonObject.put("title", "采购通建议");
				str = jsonObject.toString();
			} catch (Exception e) {
				e.printStackTrace();
				str = null;
			}
	        try {
				// The whole JSON string is encoded in UTF-8 and sent as the one field "v"; for
				// example, a space becomes "+" and '{' becomes "%7B".
				nameValuePairs1.add(new BasicNameValuePair("v",  URLEncoder.encode(str, "utf-8")));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Tag 980 goes with the request, but the listener does not inspect `used`, so any
			// reply goes through the same handling.
			asyncTaskMessage.getAdressList(null, Constant.postFeedBackResult(), bindEntity, "post", nameValuePairs1,
					980, false, false, UtilTools.getLogname(this));

			break;

		default:
			break;
		}

	}
	
	private static JSONObject createJSONObject() throws JSONException{
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", "lina");
        jsonObject.put("Max.score", new Integer(100));
        jsonObject.put("Min.score", new Integer(50));
        jsonObject.put("nickname", "sunbird");
		return jsonObject;
    }

}
