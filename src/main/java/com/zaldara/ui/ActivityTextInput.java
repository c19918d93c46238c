/*
 * Collects a text purchase request (product name, trade category, quantity, phone and description)
 * and posts it to the server. initView wires four input fields, a category row that opens
 * ActivityProClass for a result, and a submit button. onClick validates the fields and hands a
 * summary to showDialog, whose OK handler builds the form pairs and calls RequestManager. A "200"
 * reply opens a web page for the created id and closes this screen. The isclick flag and the
 * dimmed button background gate submission until validation fails, the dialog is cancelled or the
 * request answers.
 */
package com.zaldara.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zaldara.R;
import com.zaldara.entity.BindEntity;
import com.zaldara.httpmanage.RequestManager;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.utils.Common;
import com.zaldara.utils.Constant;
import com.zaldara.utils.UtilTools;
import com.zaldara.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.TextUtils;

public class ActivityTextInput extends ActivityBase implements View.OnClickListener{
	
	private ClearEditText editproname,editpronum,editphone,editdes;
	private RelativeLayout layoutproclass;
	private Button subbtn,btn_ok,btn_cancle;
	private TextView textproclass,context;
	private Dialog dialog;
	private List<NameValuePair> nameValuePairs;
	private BindEntity bindEntity;
	// Blocks repeated submits while a submission is in progress
	private boolean isclick = false;
	/**
	 * Layout inflation must come before the findViewById lookups, or they would find no views.
	 */
	@Override
	public void initView() {
		setContentView(R.layout.textinput);
		editproname = (ClearEditText) findViewById(R.id.editproname);
		editpronum = (ClearEditText) findViewById(R.id.editpronum);
		editphone = (ClearEditText) findViewById(R.id.editphone);
		editdes = (ClearEditText) findViewById(R.id.editdes);
		layoutproclass = (RelativeLayout) findViewById(R.id.layoutproclass);
		subbtn = (Button) findViewById(R.id.subbtn);
		textproclass = (TextView) findViewById(R.id.textproclass);
		
		
		subbtn.setOnClickListener(this);
		layoutproclass.setOnClickListener(this);
		
		// Opaque mid-grey in ARGB form, applied to all four hints.
		editproname.setHintTextColor(0xff999999);
		editpronum.setHintTextColor(0xff999999);
		editphone.setHintTextColor(0xff999999);
		editdes.setHintTextColor(0xff999999);
		
		// Every field's focus listener calls setHinit to hide its hint while editing. The
		// quantity, phone and description listeners also check the field before them. For example,
		// focusing quantity with no category chosen shows a toast, but focus still moves.
		editproname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				setHinit(editproname, hasFocus);
			}
		});
		
		editpronum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				setHinit(editpronum, hasFocus);
				String s = textproclass.getText().toString().trim();
				if(hasFocus){
					// The category label counts as unset when it is empty or still shows the
					// selection prompt.
					if(TextUtils.isEmpty(s) || s.equals("请选择采购商品行业")){
						UtilTools.ShowToast(ActivityTextInput.this, "商品行业不能为空");
					}
				}
			}
		});
		
		editphone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				setHinit(editphone, hasFocus);
				String s = editpronum.getText().toString().trim();
				if(hasFocus){
					if(TextUtils.isEmpty(s)){
						UtilTools.ShowToast(ActivityTextInput.this, "商品数量不能为空");
					}
				}
			}
		});
		
		editdes.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String s = editphone.getText().toString().trim();
				setHinit(editdes, hasFocus);
				if(hasFocus){
					// The phone is checked only when the description field gains focus.
					if(!UtilTools.checkPhone(s)){
						UtilTools.ShowToast(ActivityTextInput.this, "请输入正确的手机号码");
					}else if(TextUtils.isEmpty(s)){
						UtilTools.ShowToast(ActivityTextInput.this, "手机号码不能为空");
					}
				}
			}
		});
		
		
		
		
		
	}

	@Override
	public void initData() {
		setTitle("文字录入");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.subbtn:
			// isclick is set before validation, and every failing branch clears it and restores
			// the button drawable, so only the confirm path leaves submission blocked.
			if(!isclick){
				isclick = true;
				// A translucent black background marks the button as busy.
				subbtn.setBackgroundColor(0x30000000);
				// Checks run in this order: name, category, quantity, phone format, phone empty,
				// description. The first failure shows its toast and ends the click.
				if(TextUtils.isEmpty(editproname.getText().toString().trim())){
					UtilTools.ShowToast(ActivityTextInput.this, "商品名称不能为空");
					isclick = false;
					subbtn.setBackgroundResource(R.drawable.bindbtn);
				}else if(TextUtils.isEmpty(textproclass.getText().toString().trim()) || textproclass.getText().toString().trim().equals("请选择采购商品行业")){
					UtilTools.ShowToast(ActivityTextInput.this, "商品行业不能为空");
					isclick = false;
					subbtn.setBackgroundResource(R.drawable.bindbtn);
				}else if(TextUtils.isEmpty(editpronum.getText().toString().trim())){
					UtilTools.ShowToast(ActivityTextInput.this, "商品数量不能为空");
					isclick = false;
					subbtn.setBackgroundResource(R.drawable.bindbtn);
				}else if(!UtilTools.checkPhone(editphone.getText().toString().trim())){
					UtilTools.ShowToast(ActivityTextInput.this, "请输入正确的手机号码");
					isclick = false;
					subbtn.setBackgroundResource(R.drawable.bindbtn);
				}
				else if(TextUtils.isEmpty(editphone.getText().toString().trim())){
					UtilTools.ShowToast(ActivityTextInput.this, "手机号码不能为空");
					isclick = false;
					subbtn.setBackgroundResource(R.drawable.bindbtn);
				}else if(TextUtils.isEmpty(editdes.getText().toString().trim())){
					UtilTools.ShowToast(ActivityTextInput.this, "需求描述不能为空");
					isclick = false;
					subbtn.setBackgroundResource(R.drawable.bindbtn);
				}else{
					// The summary uses the untrimmed field text, while the posted values are
					// trimmed.
					showDialog("我想采购 "+editproname.getText().toString()+" 数量为"+editpronum.getText().toString()+" 详细需求为"+ editdes.getText().toString());
				
				}
			}
			
			break;
		case R.id.layoutproclass:
			// An empty name only draws a warning; the category picker opens anyway with request
			// code 99.
			String s = editproname.getText().toString().trim();
			if(TextUtils.isEmpty(s)){
				UtilTools.ShowToast(ActivityTextInput.this, "商品名称不能为空");
			}
			startActivityForResult(new Intent(ActivityTextInput.this,ActivityProClass.class), 99);
			break;

		default:
			break;
		}
	}
	
	

	/**
	 * Any returned Intent with a non-empty "resultName" fills the category label, whatever the
	 * request or result code. The label turns black so it no longer matches the prompt's look.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String resultName;
		if(data != null){
			resultName = data.getStringExtra("resultName");
			if(!TextUtils.isEmpty(resultName)){
				textproclass.setText(resultName);
				textproclass.setTextColor(0xff000000);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	/**
	 * On focus the hint is stashed in the view's tag and cleared; on focus loss it is read back
	 * from the tag, so a field must gain focus before it loses it.
	 */
	private void setHinit(ClearEditText s,boolean hasFocus){
		if(hasFocus){
			s.setTag(s.getHint().toString());
			s.setHint(null);
		}else{
			s.setHint(s.getTag().toString());
		}
	}

	
	
	
	/**
	 * Each call inflates the layout into a new non-cancellable Dialog, and the dialog field then
	 * points at that latest one, which both button handlers dismiss.
	 */
	private void showDialog(String string) {
		View view = LayoutInflater.from(ActivityTextInput.this).inflate(
				R.layout.mydialog, null);
		context = (TextView)view.findViewById(R.id.context);
		btn_ok = (Button) view.findViewById(R.id.btn_ok);
		btn_cancle = (Button) view.findViewById(R.id.btn_cancle);
		btn_cancle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Cancelling dismisses the dialog and re-enables submission.
				dialog.dismiss();
				isclick = false;
				subbtn.setBackgroundResource(R.drawable.bindbtn);
			}
		});

		btn_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                // An analytics event is logged before the upload starts.
                StatService.onEvent( ActivityTextInput.this , "cgcommit" , "上传文字采购计划" , 1);
				dialog.dismiss();
				// A loading indicator is shown here; in this file only the failure paths below
				// call Common.cancelLoad.
				Common.showHideDialog("上传中...");
				// A fresh pair list is built for each submission, with the fixed value "1" for
				// type and the device id from UtilTools.
				nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("ordernum", editpronum.getText().toString().trim()));
				nameValuePairs.add(new BasicNameValuePair("phonenum", editphone.getText().toString().trim()));
				nameValuePairs.add(new BasicNameValuePair("prodname", editproname.getText().toString().trim()));
				nameValuePairs.add(new BasicNameValuePair("prodtrade", textproclass.getText().toString().trim()));
				nameValuePairs.add(new BasicNameValuePair("type","1"));
				nameValuePairs.add(new BasicNameValuePair("deviceid",UtilTools.GetDeviceID(ActivityTextInput.this)));
				nameValuePairs.add(new BasicNameValuePair("description", editdes.getText().toString().trim()));
				bindEntity = new BindEntity();
				// The post skips the cache and is given a new BindEntity; the callback's mJsonData
				// is cast back to BindEntity.
				RequestManager.getInstance().httpPostNoCache(Constant.postBuyInfo(), bindEntity, nameValuePairs, 0, new OnSuccessListener() {
						
						@Override
						public void onSuccess(Object mJsonData, long mCacheAliveTime, String mToastMessage) {
							// Submit state is reset first, so the button is usable again whatever
							// the reply.
							isclick = false;
							subbtn.setBackgroundResource(R.drawable.bindbtn);
							bindEntity = (BindEntity) mJsonData;
							// Only the string code "200" counts as success; a null payload or a
							// null code takes the failure branch.
							if(mJsonData != null && bindEntity != null && bindEntity.getCode() != null){
								if(bindEntity.getCode().equals("200")){
									StatService.onEvent( ActivityTextInput.this , "cgsucc" , "上传文字采购计划成功" , 2);
									UtilTools.ShowToast(ActivityTextInput.this, "提交成功");
									Intent intent = new Intent();
									intent.setClass(ActivityTextInput.this, ProInfoWebactivity.class);
									intent.putExtra("titlename", "匹配买手");
									String DeviceID = UtilTools.GetDeviceID(ActivityTextInput.this);
									// The page receives the new record id, the device id and the
									// chosen trade as query parameters. finish() then closes this
									// form, so Back does not return to it.
									intent.putExtra("turl", "http://app.buyer-portal.example/cgd/chooce.html?id="+bindEntity.getId()+"&deviceid="+DeviceID+"&trade="+textproclass.getText().toString().trim());
									startActivity(intent);
									finish();
								}else{
									UtilTools.ShowToast(ActivityTextInput.this, "上传失败");
									Common.cancelLoad();
								}
								System.out.println();
								
							}
							else{
								UtilTools.ShowToast(ActivityTextInput.this, "上传失败");
								Common.cancelLoad();
							}
						}
					});
			}
		});
		
		context.setText(string);
		// The dialog is created after the listeners are attached, which is safe because they read
		// the dialog field only when clicked.
		dialog = new Dialog(ActivityTextInput.this);
        dialog.setCancelable(false);
        dialog.setTitle("确定提交?");
        dialog.setContentView(view);
        dialog.show();
		
	}
	
	
	
	
	
	
	

}
