/*
 * Lets the user create a delivery address or edit an existing one, then submits it to the server.
 * initView binds the form and builds a popup holding three linked wheels for province, city and
 * area. initData fills the form from the intent's address and turns the app-wide province tree
 * into name tables for those wheels; it relies on the views that initView found. Scrolling a wheel
 * refreshes the wheels below it and records the chosen indices, which the save button maps back to
 * region ids. Saving checks the fields, shows a progress dialog and posts the form with connection
 * id 888, and onSuccessListener handles the reply.
 */
package com.zaldara.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.asynctask.AsyncTaskMessage;
import com.zaldara.entity.AreaDataEntity;
import com.zaldara.entity.BindEntity;
import com.zaldara.entity.CityEntity;
import com.zaldara.entity.MyAddressEntity;
import com.zaldara.entity.ProvinceEntity;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.utils.Constant;
import com.zaldara.utils.MyDialog;
import com.zaldara.utils.UtilTools;
import com.zaldara.view.ClearEditText;
import com.zaldara.view.SwitchButton;
import com.zaldara.wheel.widget.OnWheelChangedListener;
import com.zaldara.wheel.widget.WheelView;
import com.zaldara.wheel.widget.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 添加和修改地址页面
 */
public class AddAdressActivity extends ActivityBase implements OnClickListener,OnWheelChangedListener{
	private TextView provincetext,titlename,backbtn,rightbtn;
	private ClearEditText contactedit,streetaddressedit,postalcodeedit,telphoneedit,moblieedit;
	private ScrollView addadresslayout;
	private LinearLayout provincelayout;
	private PopupWindow mPopupWindow;
	private View mPopView;
	private WheelView mProvince;
	private WheelView mCity;
	private WheelView mArea;
	private Button provsure, provcancle;
	private MyDialog dialog;
	private SwitchButton isdefaultswitch;
	private RelativeLayout setadd;
	/**
	 * Request body rebuilt from scratch on every save, so values from an earlier attempt are never
	 * resent.
	 */
	private List<NameValuePair> nameValuePairs;
	private BindEntity bindEntity;
	private OnSuccessListener onSuccessListener;
	private String type;
	private MyAddressEntity myAddressEntity;
	private AsyncTaskMessage asyncTaskMessage;
	/**
	 * 所有省
	 */
	private String[] mProvinceDatas;
	/**
	 * key - 省 value - 市
	 */
	private Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
	/**
	 * key - 市 value - 区
	 */
	private Map<String, String[]> mAreaDatasMap = new HashMap<String, String[]>();
	/**
	 * 当前省的名称
	 */
	private String mCurrentProviceName;
	/**
	 * 当前市的名称
	 */
	private String mCurrentCityName;
	/**
	 * 当前区的名称
	 */
	private String mCurrentAreaName;
	/**
	 * Scratch arrays reused by initDatas: a fresh array is allocated for each province and each
	 * city before it is stored in a map, so no two map entries share one array.
	 */
	private String[] mCitiesDatas,mAreasDatas;
	/**
	 * Set once the picker's confirm button is pressed; in change mode it decides whether region
	 * ids come from the wheels or from the stored address.
	 */
	private boolean isclick =false;
	/**
	 * Indices into the app-wide province list and into that province's city list. They follow the
	 * wheels as they scroll, not only when the picker is confirmed.
	 */
	private int pCurrent,cityCurrent;
	/**
	 * Index of the chosen area within the chosen city; stays -1 until updateAreas or an area-wheel
	 * change sets it.
	 */
	private int areapos = -1;
	@Override
	public void initView() {
		setContentView(R.layout.addadress);
		//弹出的选择选择框
		mPopView = LayoutInflater.from(this).inflate(R.layout.citys, null);
		backbtn=(TextView)findViewById(R.id.backbtn);
		titlename=(TextView)findViewById(R.id.titlename);
		rightbtn=(TextView)findViewById(R.id.rightbtn);
		setadd=(RelativeLayout)findViewById(R.id.setadd);
		provincetext=(TextView)findViewById(R.id.provincetext);
		contactedit=(ClearEditText)findViewById(R.id.contactedit);
		streetaddressedit=(ClearEditText)findViewById(R.id.streetaddressedit);
		postalcodeedit=(ClearEditText)findViewById(R.id.postalcodeedit);
		telphoneedit=(ClearEditText)findViewById(R.id.telphoneedit);
		moblieedit=(ClearEditText)findViewById(R.id.moblieedit);
		addadresslayout=(ScrollView)findViewById(R.id.addadresslayout);
		provincelayout=(LinearLayout)findViewById(R.id.provincelayout);
		isdefaultswitch=(SwitchButton)findViewById(R.id.isdefaultswitch);
		rightbtn.setVisibility(View.VISIBLE);
		backbtn.setOnClickListener(this);
		rightbtn.setOnClickListener(this);
		provincelayout.setOnClickListener(this);
		// 初始化选择器
		mPopupWindow = new PopupWindow(mPopView,  ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mProvince = (WheelView) mPopView.findViewById(R.id.id_province);
		mCity = (WheelView) mPopView.findViewById(R.id.id_city);
		mArea = (WheelView) mPopView.findViewById(R.id.id_area);
		provsure = (Button) mPopView.findViewById(R.id.provsure);
		provcancle = (Button) mPopView.findViewById(R.id.provcancle);
		provsure.setOnClickListener(this);
		provcancle.setOnClickListener(this);
		// Shared callback for both create and update requests. dialog is always created in onClick
		// before a request is sent, so it is set by the time this runs.
		onSuccessListener=new OnSuccessListener() {

			@Override
			public void onSuccess(Object obj, long connid, String currentip) {
				// 888 is the connection id passed with both the create and update requests. Other
				// ids are ignored. A null or String result closes the dialog with a failure toast.
				if(connid==888){
					if(obj!=null){
						if(obj instanceof String){
							dialog.dismiss();
							UtilTools.ShowToast(AddAdressActivity.this, "提交失败");

						}else{
							// Code "200" closes the page with RESULT_OK and a "result" extra of
							// "newok" for the caller; "-1" and any other code only show a toast
							// and leave the page open.
							bindEntity= (BindEntity)obj;
							if(bindEntity.getCode()!=null){
								dialog.dismiss();
								if(bindEntity.getCode().equals("200")){
									UtilTools.ShowToast(AddAdressActivity.this, "提交成功"); 
									Intent intent = new Intent();
									intent.putExtra("result", "newok");
									setResult(RESULT_OK, intent);
									finish();
								}else if(bindEntity.getCode().equals("-1")){
									UtilTools.ShowToast(AddAdressActivity.this, "用戶ID不存在"); 
								}else{
									UtilTools.ShowToast(AddAdressActivity.this, "提交失败"); 
								}
							}
						} 
					}else{
						dialog.dismiss();
						UtilTools.ShowToast(AddAdressActivity.this, "提交失败");
					}
				}
			}

		};
		// 焦点变化时校验上一个输入框的内容
		telphoneedit.setOnFocusChangeListener(new OnFocusChangeListener() {   
			@Override  
			public void onFocusChange(View v, boolean hasFocus) {  
				// hasFocus is not checked, so this runs both when the phone field gains focus and
				// when it loses it, and the postal-code toast can appear twice.
				if(!UtilTools.checkPost(postalcodeedit.getText().toString().trim())){
					UtilTools.ShowToast(AddAdressActivity.this, "邮编错误"); 
				}
			}  
		});  
		moblieedit.setOnFocusChangeListener(new OnFocusChangeListener() {   
			@Override  
			public void onFocusChange(View v, boolean hasFocus) {  
				// Same pattern as above: focus moving on or off the mobile field checks the
				// telephone field before it.
				if(!UtilTools.isPhone(telphoneedit.getText().toString().trim())){
					UtilTools.ShowToast(AddAdressActivity.this, "电话号码错误"); 
				}
			}  
		});  

	}

	@Override
	public void initData() {
		rightbtn.setText("保存");
		Intent intent = getIntent();
		// The caller must supply a "type" extra; "new" and "change" are the values this class acts
		// on. "address" may be absent, which leaves the form empty.
		myAddressEntity= (MyAddressEntity) intent.getSerializableExtra("address");
		type = intent.getStringExtra("type");
		if(type.equals("change")){
			titlename.setText("修改收货地址");
		}else{
			titlename.setText("新建收货地址");
		}
		// For a new address the default-switch row is always shown; otherwise it is shown only
		// when the passed address is already the default ("1").
		if(!type.equals("new")){
			if(myAddressEntity!=null&&myAddressEntity.getIsdefault().equals("1")){
				setadd.setVisibility(View.VISIBLE);
			}else{
				setadd.setVisibility(View.GONE);
			}
			
		}else{
			setadd.setVisibility(View.VISIBLE);
		}

		if(myAddressEntity!=null){
			if(myAddressEntity.getAreaname()!=null){
				// Names are joined with no separator, e.g. "A"+"B"+"C" shows as "ABC"; the area is
				// dropped when the stored address has none.
				provincetext.setText(myAddressEntity.getProvincename()+myAddressEntity.getCityname()+myAddressEntity.getAreaname());
			}else{
				provincetext.setText(myAddressEntity.getProvincename()+myAddressEntity.getCityname());
			}
			
			contactedit.setText(myAddressEntity.getReceiveusername());
			streetaddressedit.setText(myAddressEntity.getStreetaddress());
			postalcodeedit.setText(myAddressEntity.getPostalcode());
			telphoneedit.setText(myAddressEntity.getTelphone());
			moblieedit.setText(myAddressEntity.getUsermobile());
			// Only "0" leaves the switch off; any other value turns it on.
			if(myAddressEntity.getIsdefault().equals("0")){
				isdefaultswitch.setChecked(false);
			}else{
				isdefaultswitch.setChecked(true);
			}
		}
		// Runs last so the wheels are filled and their current names set before the user can open
		// the picker.
		initDatas();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.backbtn:
				finish();
				break;
			case R.id.rightbtn:
				// Format checks below use trimmed text while the empty checks use the raw text, so
				// a field of only spaces passes the empty check but fails the format check.
				String post = postalcodeedit.getText().toString().trim();
				String phone = telphoneedit.getText().toString().trim();
				String mobile = moblieedit.getText().toString().trim();
				// Checks run in a fixed order and each failure breaks out of the switch, so the
				// user sees at most one message per tap.
				if(contactedit.getText().toString()==null||contactedit.getText().toString().equals("")){
					UtilTools.ShowToast(AddAdressActivity.this, "请输入联系人"); break;
				}
				if(provincetext.getText().toString()==null||provincetext.getText().toString().equals("")){
					UtilTools.ShowToast(AddAdressActivity.this, "请选择地区"); break;
				}
				if(streetaddressedit.getText().toString()==null||streetaddressedit.getText().toString().equals("")){
					UtilTools.ShowToast(AddAdressActivity.this, "请输入街道地址"); break;
				}
				if(postalcodeedit.getText().toString()==null||postalcodeedit.getText().toString().equals("")){
					UtilTools.ShowToast(AddAdressActivity.this, "请输入邮编"); break;
				}
				if(telphoneedit.getText().toString()==null||telphoneedit.getText().toString().equals("")){
					UtilTools.ShowToast(AddAdressActivity.this, "请输入电话"); break;
				}
				if(moblieedit.getText().toString()==null||moblieedit.getText().toString().equals("")){
					UtilTools.ShowToast(AddAdressActivity.this, "手机号码"); break;
				}
				// Postal code, telephone and mobile each use a different UtilTools validator; the
				// first that fails stops the save.
				if(!UtilTools.checkPost(post)){
					UtilTools.ShowToast(AddAdressActivity.this, "邮编错误");
					break;
				}
				if(!UtilTools.isPhone(phone)){
					UtilTools.ShowToast(AddAdressActivity.this, "电话号码错误" );
					break;
				}
				if(!UtilTools.checkPhone(mobile)){
					UtilTools.ShowToast(AddAdressActivity.this, "手机号码错误" );
					break;
				}	
				// The dialog stays up until onSuccessListener dismisses it.
				dialog=new MyDialog(this, R.style.MyDialog,"正在提交...");
				dialog.show();
				bindEntity=new BindEntity();
				// Only the new and change types build and send a request.
				if(type.equals("new")||type.equals("change")){
					asyncTaskMessage=new AsyncTaskMessage();
					asyncTaskMessage.setIstimecache(true);
					asyncTaskMessage.setOnSuccessListener(onSuccessListener);
					nameValuePairs=new ArrayList<NameValuePair>();
					nameValuePairs.add(new BasicNameValuePair("uid", UtilTools.getLogname(AddAdressActivity.this)));
					nameValuePairs.add(new BasicNameValuePair("receiveusername", contactedit.getText().toString()));
					// In change mode without a confirmed picker, the ids stored in the passed
					// address are sent unchanged; otherwise the id is read from the app tree at
					// pCurrent.
					if(type.equals("change")){
						if(isclick){
							nameValuePairs.add(new BasicNameValuePair("province", UtilTools.getMyApplication(getApplicationContext()).provinceAndCityEntity.getObject().get(pCurrent).getId()));
						}else{
							nameValuePairs.add(new BasicNameValuePair("province", String.valueOf(myAddressEntity.getProvince())));
						}
					}else{
						nameValuePairs.add(new BasicNameValuePair("province", UtilTools.getMyApplication(getApplicationContext()).provinceAndCityEntity.getObject().get(pCurrent).getId()));
					}
					if(type.equals("change")){
						if(isclick){
							nameValuePairs.add(new BasicNameValuePair("city", UtilTools.getMyApplication(getApplicationContext()).provinceAndCityEntity.getObject().get(pCurrent).getObject().get(cityCurrent).getId()));
						}else{
							nameValuePairs.add(new BasicNameValuePair("city", String.valueOf(myAddressEntity.getCity())));
						}
					}else{
						nameValuePairs.add(new BasicNameValuePair("city", UtilTools.getMyApplication(getApplicationContext()).provinceAndCityEntity.getObject().get(pCurrent).getObject().get(cityCurrent).getId()));
					}
					if(type.equals("change")){
						if(isclick){
							// A city with no areas sends "-1" as the area; otherwise the id at
							// areapos is used. Example: pCurrent 2, cityCurrent 0, areapos 3 sends
							// the id of the fourth area of the first city of the third province.
							if(UtilTools.getMyApplication(getApplicationContext()).provinceAndCityEntity.getObject().get(pCurrent).getObject().get(cityCurrent).getObject().size()>0){
								nameValuePairs.add(new BasicNameValuePair("area", UtilTools.getMyApplication(getApplicationContext()).provinceAndCityEntity.getObject().get(pCurrent).getObject().get(cityCurrent).getObject().get(areapos).getId()));
							}else{
								nameValuePairs.add(new BasicNameValuePair("area", "-1"));
							}
						}else{
							nameValuePairs.add(new BasicNameValuePair("area", String.valueOf(myAddressEntity.getArea())));
						}
					}else{
						if(UtilTools.getMyApplication(getApplicationContext()).provinceAndCityEntity.getObject().get(pCurrent).getObject().get(cityCurrent).getObject().size()>0){
							nameValuePairs.add(new BasicNameValuePair("area", UtilTools.getMyApplication(getApplicationContext()).provinceAndCityEntity.getObject().get(pCurrent).getObject().get(cityCurrent).getObject().get(areapos).getId()));
						}else{
							nameValuePairs.add(new BasicNameValuePair("area", "-1"));
						} 
					}
					
					nameValuePairs.add(new BasicNameValuePair("streetaddress", streetaddressedit.getText().toString()));
					nameValuePairs.add(new BasicNameValuePair("postalcode", postalcodeedit.getText().toString()));
					nameValuePairs.add(new BasicNameValuePair("telphone", telphoneedit.getText().toString()));
					nameValuePairs.add(new BasicNameValuePair("usermobile", moblieedit.getText().toString()));
					// The server receives "1" for default and "0" otherwise, matching the values
					// read back in initData.
					if(isdefaultswitch.isChecked()){
						nameValuePairs.add(new BasicNameValuePair("isdefault", "1"));
					}else{
						nameValuePairs.add(new BasicNameValuePair("isdefault", "0"));
					}
					
					// Both paths use the "post" method and connection id 888; change targets a URL
					// built from the address id.
					if(type.equals("new")){
						asyncTaskMessage.getAdressList(null, Constant.postAddressResult(), bindEntity, "post", nameValuePairs, 888, false, false,UtilTools.getLogname(AddAdressActivity.this));
					}else if(type.equals("change")){
						asyncTaskMessage.getAdressList(null, Constant.putAddressResult(myAddressEntity.getId()), bindEntity, "post", nameValuePairs, 888, false, false,UtilTools.getLogname(AddAdressActivity.this));
					}
				}
				break;
			case R.id.provincelayout:
				//隐藏软键盘
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				// Hides the keyboard first so the popup at the bottom of the screen is not covered
				// by it.
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
				showPop();
				break;
			case R.id.provsure:
				// Once set this flag is never cleared, so later saves in change mode always use
				// the wheel indices.
				isclick=true;
				// The label includes the area only when the chosen city has areas in the app tree,
				// mirroring the "-1" rule used when saving.
				if(UtilTools.getMyApplication(getApplicationContext()).provinceAndCityEntity.getObject().get(pCurrent).getObject().get(cityCurrent).getObject().size()>0){
					provincetext.setText(mCurrentProviceName+mCurrentCityName+mCurrentAreaName);
				}else{
					provincetext.setText(mCurrentProviceName+mCurrentCityName);
				}
				mPopupWindow.dismiss();
				break;
			case R.id.provcancle:
				mPopupWindow.dismiss();
				break;

		}
	}
	/**
	 * Builds the wheel lookup tables from the app-wide province tree: an array of province names,
	 * a map from province name to its city names, and a map from province and city name to its area
	 * names. The area map is keyed by province name and city name together, so cities with the same
	 * name in different provinces keep separate entries.
	 */
	private void initDatas() {
		// Province names are copied into an array in the same order as the app tree, so a wheel
		// index equals an index into that tree.
		mProvinceDatas = new String[UtilTools.getMyApplication(getApplicationContext()).provinceAndCityEntity.getObject().size()];
		for (int i = 0; i < UtilTools.getMyApplication(getApplicationContext()).provinceAndCityEntity.getObject().size(); i++) {
			// 遍历所有省的数据
			mProvinceDatas[i] = UtilTools.getMyApplication(getApplicationContext()).provinceAndCityEntity.getObject().get(i).getName();
			mCitiesDatas = new String[UtilTools.getMyApplication(getApplicationContext()).provinceAndCityEntity.getObject().get(i).getObject().size()];
			for (int j = 0; j < UtilTools.getMyApplication(getApplicationContext()).provinceAndCityEntity.getObject().get(i).getObject().size(); j++) {
				// 遍历省下面的所有市的数据
				mCitiesDatas[j] = UtilTools.getMyApplication(getApplicationContext()).provinceAndCityEntity.getObject().get(i).getObject().get(j).getName();
				mCitiesDatas[j]=UtilTools.getMyApplication(getApplicationContext()).provinceAndCityEntity.getObject().get(i).getObject().get(j).getName();
				mAreasDatas  = new String[UtilTools.getMyApplication(getApplicationContext()).provinceAndCityEntity.getObject().get(i).getObject().get(j).getObject().size()];
				for (int k = 0; k < mAreasDatas.length; k++) {
					mAreasDatas[k] = UtilTools.getMyApplication(getApplicationContext()).provinceAndCityEntity.getObject().get(i).getObject().get(j).getObject().get(k).getName();
				}
				// Key is province name, "/", city name; province "P" with cities "X" and "Y"
				// yields keys "P/X" and "P/Y".
				mAreaDatasMap.put(UtilTools.getMyApplication(getApplicationContext()).provinceAndCityEntity.getObject().get(i).getName()+"/"+UtilTools.getMyApplication(getApplicationContext()).provinceAndCityEntity.getObject().get(i).getObject().get(j).getName(), mAreasDatas);
			}
			// 省-市的数据，保存到mCitisDatasMap
			mCitisDatasMap.put(UtilTools.getMyApplication(getApplicationContext()).provinceAndCityEntity.getObject().get(i).getName(), mCitiesDatas);
		}
		// Only the province wheel gets an adapter here; updateCities and updateAreas set the city
		// and area adapters from the current province.
		mProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));
		// 添加change事件
		mProvince.addChangingListener(this);
		// 添加change事件
		mCity.addChangingListener(this);
		mArea.addChangingListener(this);
		// 设置可见条目数量
		mProvince.setVisibleItems(5);
		mCity.setVisibleItems(5);
		mArea.setVisibleItems(5);
		// updateCities already calls updateAreas, so the areas are computed twice; both leave the
		// wheels at their first entries.
		updateCities();
		updateAreas();
	}
	private void updateAreas() {
		// cityCurrent is read from the wheel, which updateCities has just reset to 0 when the
		// province changed.
		cityCurrent = mCity.getCurrentItem();
		String[] mAreAdatas ;
		// An unknown province gives an empty city name, and the area lookup below then uses a key
		// ending in "/".
		if(mCitisDatasMap.get(mCurrentProviceName)==null){
			 mCurrentCityName = "";
		}else{
			 mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[cityCurrent];
		}
		if(mAreaDatasMap.get(mCurrentProviceName+"/"+mCurrentCityName)==null){
			mAreAdatas = new String[]{""};
		}else{
			mAreAdatas =  mAreaDatasMap.get(mCurrentProviceName+"/"+mCurrentCityName);
		}
	
		// A missing list is shown as one empty entry so the wheel always has an item.
		mArea.setViewAdapter(new ArrayWheelAdapter<String>(this, mAreAdatas));
		mArea.setCurrentItem(0);
		// After the wheel is reset to 0, the current name and areapos follow the first area; a
		// city with no areas gets an empty name and areapos keeps its old value.
		if(mAreaDatasMap.get(mCurrentProviceName+"/"+mCurrentCityName).length>0){
			mCurrentAreaName = mAreaDatasMap.get(mCurrentProviceName+"/"+mCurrentCityName)[0];
			areapos=0;
		}else{
			mCurrentAreaName = "";
		}
	}
	private void updateCities() {
		// The province index chosen here is the one saved and used to index the app tree later.
		pCurrent = mProvince.getCurrentItem();
		mCurrentProviceName = mProvinceDatas[pCurrent];
		String[] cities;
		if(mCitisDatasMap.get(mCurrentProviceName)==null){
			cities = new String[]{""};
		}else{
			cities =  mCitisDatasMap.get(mCurrentProviceName);
		}
		mCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
		// Resetting the city to the first entry before updateAreas makes the areas match the new
		// province's first city.
		mCity.setCurrentItem(0);
		updateAreas();
	}
	private void showPop() {
		// Alpha 0x90 is 144 of 255, so the backdrop is about 56% opaque black.
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#90000000")));
		mPopView.setBackgroundColor(0x90000000);
		// Anchored to the scroll view at the bottom of the window; the -1 offsets are passed with
		// Gravity.BOTTOM.
		mPopupWindow.showAtLocation(addadresslayout, Gravity.BOTTOM, -1, -1);
		mPopupWindow.setAnimationStyle(R.style.app_pop);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setFocusable(true);
		// These settings change after showAtLocation, and update() applies them to the popup
		// already on screen.
		mPopupWindow.update();
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Wheels are told apart by identity: a province change refreshes cities and areas, a city
		// change refreshes only areas.
		if (wheel == mProvince) {
			updateCities();
		} else if (wheel == mCity) {
			updateAreas();
		} else if (wheel == mArea) {
			// The area name is read from the current province and city key at the new index, and
			// areapos is kept in step for saving.
			mCurrentAreaName = mAreaDatasMap.get(mCurrentProviceName+"/"+mCurrentCityName)[newValue];
			areapos=newValue;	
		}
	}

}
