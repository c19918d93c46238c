/*
 * Lets the signed-in user view and edit a profile: head picture, nickname, company, contact name,
 * phone, main field and a province/city/area choice. initView builds the views and a shared result
 * callback, and initData then loads the head picture and the region wheels, so initView must run
 * first. onResume asks the server for the profile, and the callback posts UPDATEDATA to the
 * handler, which fills the text views. A new head picture goes from camera or gallery through the
 * system crop screen into sdcardTempFile and is then posted as a form field, while isimage keeps
 * onResume from reloading during that round trip.
 */
package com.zaldara.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldara.R;
import com.zaldara.asynctask.AsyncTaskMessage;
import com.zaldara.entity.BindEntity;
import com.zaldara.entity.PersonDataEntity;
import com.zaldara.imagecache.ImageLoader;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.utils.CommonUtil;
import com.zaldara.utils.Constant;
import com.zaldara.utils.UtilTools;
import com.zaldara.view.ActionSheet;
import com.zaldara.view.CropImageView;
import com.zaldara.wheel.widget.OnWheelChangedListener;
import com.zaldara.wheel.widget.WheelView;
import com.zaldara.wheel.widget.adapter.ArrayWheelAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 编辑资料界面
 */
public class PersonDataActivity extends ActivityBase implements
		View.OnClickListener, ActionSheet.OnActionSheetSelected,
		DialogInterface.OnCancelListener, OnWheelChangedListener {
	private TextView backbtn, titlename;
	/**
	 * Province names in the same order as the application's province list, so a wheel position
	 * such as pCurrent indexes both.
	 */
	private String[] mProvinceDatas;
	private Button provsure, provcancle;
	/**
	 * Holds the three linked wheels inflated from the citys layout; showPop displays it and the
	 * provsure and provcancle buttons dismiss it.
	 */
	private PopupWindow mPopupWindow;
	/**
	 * Message code for the handler only; it shares the value 1 with PHOTOHRAPH, but the two are
	 * never compared against each other.
	 */
	public static final int UPDATEDATA = 1;
	/* 请求码 */
	public static final int NONE = 0;
	public static final int PHOTOHRAPH = 1;// 拍照
	public static final int PHOTOZOOM = 2; // 缩放
	public static final int PHOTORESOULT = 3;// 结果
	/**
	 * Request code for the document picker used from API 19 on, whose Uri is turned into a file
	 * path before cropping.
	 */
	public static final int PHOTOZOOM2 = 4;
	public static final String IMAGE_UNSPECIFIED = "image/*";

	/**
	 * Each row is given this activity as click listener in initView, and onClick(View) routes on
	 * its id.
	 */
	private RelativeLayout headlayout, nicknamelayout, corpnamelayout,
			provlayout, addressdetaillayout, postalcodelayout, phonelayout,
			mobilephoelayout, truenamelayout, persondatalayout;
	private TextView nickname, compname, provtext, truename, addressdetailtext,
			postalcodetext, phonetext, mainproduct;
	private CropImageView headimg;
	/**
	 * Receives the cropped bitmap compressed as JPEG at quality 75.
	 */
	private ByteArrayOutputStream stream;
	/**
	 * String built from the cropped bitmap by UtilTools.drawableToByte and sent as the headimg
	 * form value.
	 */
	private String photodata;
	/**
	 * Filled in by the upload request, then replaced by the object the callback receives for code
	 * 654.
	 */
	private BindEntity bindEntity;
	private View mPopView;
	private Uri photoUri;

	/**
	 * Form fields for the head picture post, rebuilt for each upload.
	 */
	private List<NameValuePair> nameValuePairs;
	/**
	 * The three current names stay in step with the wheels through updateCities, updateAreas and
	 * onChanged, and provsure joins them into the region label.
	 */
	private String mCurrentProviceName;
	private String mCurrentCityName;
	private String mCurrentAreaName;
	private WheelView mProvince;
	private ImageView iv_gudie;
	private WheelView mCity;
	private WheelView mArea;
	/**
	 * Wheel positions that are reused in provsure to index the application's province tree
	 * directly.
	 */
	private int pCurrent;
	private int cityCurrent;
	private String[] mCitiesDatas;
	private String[] mAreasDatas;
	/**
	 * Province name mapped to its city names.
	 */
	private Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
	/**
	 * Key is province and city joined by a slash, for example "P/C" for city C in province P.
	 */
	private Map<String, String[]> mAreaDatasMap = new HashMap<String, String[]>();
	private String mynickname;
	private ImageLoader imageLoader;
	private OnSuccessListener onSuccessListener;
	private AsyncTaskMessage asyncTaskMessage;
	/**
	 * The Handler is created while the activity is constructed, so messages sent from the result
	 * callback are handled on that thread, where touching the TextViews is allowed.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATEDATA:
				/* 人的资料 */
				if (personDataEntity != null) {

					// A company or contact value that CommonUtil.isMobileNO accepts is shown as
					// not filled in, the same rule onResume uses for the nickname.
					if (personDataEntity.getCorname() != null) {
						if (CommonUtil.isMobileNO(personDataEntity.getCorname())) {
							compname.setText("未填写");
						} else {
							compname.setText(personDataEntity.getCorname());
						}
					}
					// A null field leaves the view as it is, so the phone number set from the
					// phoneNum extra in initView stays when the server has none.
					if (personDataEntity.getMobile() != null) {
						phonetext.setText(personDataEntity.getMobile());
					}
					if (personDataEntity.getContact() != null) {
						if (CommonUtil.isMobileNO(personDataEntity.getContact())) {
							truename.setText("未填写");
						} else {
							truename.setText(personDataEntity.getContact());
						}
					}
					if (personDataEntity.getMainarea() != null) {
						mainproduct.setText(personDataEntity.getMainarea());
					}
				}
				break;
			default:
				break;
			}
		};
	};
	/**
	 * Fixed output file shared by startPhotoZoom, which tells the crop screen to write there, and
	 * the PHOTORESOULT branch, which reads it back.
	 */
	private File sdcardTempFile;
	private PersonDataEntity personDataEntity;
	/**
	 * Index of the selected area, -1 until updateAreas finds a non-empty area list; provsure reads
	 * it only when the chosen city has areas.
	 */
	private int areapos = -1;
	/**
	 * Set once a head upload starts so the onResume that follows does not refetch the profile;
	 * either callback code sets it back to false.
	 */
	private boolean isimage = false;

	@Override
	public void initView() {
		setContentView(R.layout.persondata);
		// The person_data flag defaults to true, so the guide overlay shows on the first visit and
		// the write below turns it off for later ones.
		SharedPreferences settings = getSharedPreferences("first", Context.MODE_MULTI_PROCESS);
		/*guide*/
		boolean rguide = settings.getBoolean("person_data", true);
		iv_gudie = (ImageView) findViewById(R.id.registerguide);
		if (rguide){
			iv_gudie.setVisibility(View.VISIBLE);
			/*引导只显示一次*/
			getSharedPreferences("first", MODE_PRIVATE).edit().putBoolean("person_data", false).commit();
		}else{
			iv_gudie.setVisibility(View.GONE);
		}
		// Tapping the overlay hides it for this visit only; the stored flag was already cleared.
		iv_gudie.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				iv_gudie.setVisibility(View.GONE);
			}
		});
		sdcardTempFile = new File("/mnt/sdcard/", "tmp_pic.jpg");
		mPopView = LayoutInflater.from(this).inflate(R.layout.citys, null);
		headlayout = (RelativeLayout) findViewById(R.id.headlayout);
		nicknamelayout = (RelativeLayout) findViewById(R.id.nicknamelayout);
		corpnamelayout = (RelativeLayout) findViewById(R.id.corpnamelayout);
		provlayout = (RelativeLayout) findViewById(R.id.provlayout);
		addressdetaillayout = (RelativeLayout) findViewById(R.id.addressdetaillayout);
		postalcodelayout = (RelativeLayout) findViewById(R.id.postalcodelayout);
		phonelayout = (RelativeLayout) findViewById(R.id.phonelayout);
		mobilephoelayout = (RelativeLayout) findViewById(R.id.mobilephoelayout);
		truenamelayout = (RelativeLayout) findViewById(R.id.truenamelayout);
		nickname = (TextView) findViewById(R.id.nickname);
		compname = (TextView) findViewById(R.id.compname);
		provtext = (TextView) findViewById(R.id.provtext);
		truename = (TextView) findViewById(R.id.truename);
		addressdetailtext = (TextView) findViewById(R.id.addressdetailtext);
		postalcodetext = (TextView) findViewById(R.id.postalcodetext);
		phonetext = (TextView) findViewById(R.id.phonetext);
		// Shows the caller's phone number before the server reply arrives; a non-null mobile from
		// the server later replaces it.
		if(!TextUtils.isEmpty(getIntent().getStringExtra("phoneNum"))){
			phonetext.setText(getIntent().getStringExtra("phoneNum"));
			}
		mainproduct = (TextView) findViewById(R.id.mainproduct);
		backbtn = (TextView) findViewById(R.id.backbtn);
		headimg = (CropImageView) findViewById(R.id.headimg);
		titlename = (TextView) findViewById(R.id.titlename);
		persondatalayout = (RelativeLayout) findViewById(R.id.persondatalayout);
		backbtn.setOnClickListener(this);
		headlayout.setOnClickListener(this);
		nicknamelayout.setOnClickListener(this);
		corpnamelayout.setOnClickListener(this);
		provlayout.setOnClickListener(this);
		addressdetaillayout.setOnClickListener(this);
		postalcodelayout.setOnClickListener(this);
		phonelayout.setOnClickListener(this);
		mobilephoelayout.setOnClickListener(this);
		truenamelayout.setOnClickListener(this);
		// Created focusable so the wheels and buttons inside it take touches while it is shown.
		mPopupWindow = new PopupWindow(mPopView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		mProvince = (WheelView) mPopView.findViewById(R.id.id_province);
		mCity = (WheelView) mPopView.findViewById(R.id.id_city);
		mArea = (WheelView) mPopView.findViewById(R.id.id_area);
		provsure = (Button) mPopView.findViewById(R.id.provsure);
		provcancle = (Button) mPopView.findViewById(R.id.provcancle);
		provsure.setOnClickListener(this);
		provcancle.setOnClickListener(this);

		// One callback serves both requests and tells them apart by the code this activity passes
		// to getAdressList: 357 from onResume for the profile, 654 from onActivityResult for the
		// head upload.
		onSuccessListener = new OnSuccessListener() {

			@Override
			public void onSuccess(Object obj, long Code, String message) {
				if (Code == 357L) {
					isimage = false;
					// 正常是PersonDataEntity，也可能返回String
					if (obj == null || obj instanceof String) {
						return;
					}
					personDataEntity = (PersonDataEntity) obj;
					handler.sendEmptyMessage(UPDATEDATA);
				} else if (Code == 654L) {
					isimage = false;
					if (obj == null) {
						return;
					}
					// A failure marker in either the message or the returned object ends with a
					// toast saying the change failed.
					if (message.equals("获取失败") || obj.equals("失败")) {
						UtilTools.ShowToast(PersonDataActivity.this, "修改失败");
						return;
					}
					bindEntity = (BindEntity) obj;
					if (bindEntity != null && bindEntity.getCode() != null) {
						// A code of "200" counts as success; the low-size head-picture URL that
						// initData displays is then handed to imageLoader.deletimg.
						if (bindEntity.getCode().equals("200")) {
							UtilTools.ShowToast(PersonDataActivity.this, "修改成功");
							imageLoader.deletimg(Constant.getHeadPic(
									UtilTools.getLogname(PersonDataActivity.this),
									"u", "low"));
						} else {
							UtilTools.ShowToast(PersonDataActivity.this, "修改失败");
						}
					}
				}

			}
		};
	}

	/**
	 * Builds name lookups from the application's province tree. Cities are keyed by province name
	 * and areas by province and city name together, so equal city names in two provinces stay
	 * apart. The wheel positions pCurrent and cityCurrent are later used to index the same tree.
	 */
	private void initDatas() {
		// One slot per province in the application's tree.
		mProvinceDatas = new String[UtilTools
				.getMyApplication(getApplicationContext()).provinceAndCityEntity
				.getObject().size()];
		for (int i = 0; i < UtilTools
				.getMyApplication(getApplicationContext()).provinceAndCityEntity
				.getObject().size(); i++) {
			mProvinceDatas[i] = UtilTools
					.getMyApplication(getApplicationContext()).provinceAndCityEntity
					.getObject().get(i).getName();
			// A new array is made for every province, and for every city below, so each map entry
			// keeps its own array; reusing one would leave every key pointing at the last list
			// filled.
			mCitiesDatas = new String[UtilTools
					.getMyApplication(getApplicationContext()).provinceAndCityEntity
					.getObject().get(i).getObject().size()];

			for (int j = 0; j < UtilTools
					.getMyApplication(getApplicationContext()).provinceAndCityEntity
					.getObject().get(i).getObject().size(); j++) {
				mCitiesDatas[j] = UtilTools
						.getMyApplication(getApplicationContext()).provinceAndCityEntity
						.getObject().get(i).getObject().get(j).getName();
				mCitiesDatas[j] = UtilTools
						.getMyApplication(getApplicationContext()).provinceAndCityEntity
						.getObject().get(i).getObject().get(j).getName();
				mAreasDatas = new String[UtilTools
						.getMyApplication(getApplicationContext()).provinceAndCityEntity
						.getObject().get(i).getObject().get(j).getObject()
						.size()];
				for (int k = 0; k < mAreasDatas.length; k++) {
					mAreasDatas[k] = UtilTools
							.getMyApplication(getApplicationContext()).provinceAndCityEntity
							.getObject().get(i).getObject().get(j).getObject()
							.get(k).getName();
				}
				// For province P and city C this stores P's area names for C under "P/C".
				mAreaDatasMap.put(
						mProvinceDatas[i] + "/" + UtilTools
								.getMyApplication(getApplicationContext()).provinceAndCityEntity
								.getObject().get(i).getObject().get(j)
								.getName(), mAreasDatas);
			}

			mCitisDatasMap
					.put(UtilTools
							.getMyApplication(getApplicationContext()).provinceAndCityEntity
							.getObject().get(i).getName(), mCitiesDatas);
		}
		// Only the province wheel gets its adapter here; the city and area adapters are set by
		// updateCities and updateAreas.
		mProvince.setViewAdapter(new ArrayWheelAdapter<String>(this,
				mProvinceDatas));

		mProvince.addChangingListener(this);
		mCity.addChangingListener(this);
		mArea.addChangingListener(this);
		mProvince.setVisibleItems(5);
		mCity.setVisibleItems(5);
		mArea.setVisibleItems(5);

		// updateCities already calls updateAreas. The order matters because the area list is keyed
		// by the province and city names that updateCities selects.
		updateCities();
		updateAreas();
		// Empty entity used until the profile arrives; onResume passes it to the request and the
		// edit rows read their prefill values from it.
		personDataEntity = new PersonDataEntity();

		// Created here, after the listener from initView exists; onResume relies on this having
		// run.
		asyncTaskMessage = new AsyncTaskMessage();
		asyncTaskMessage.setOnSuccessListener(onSuccessListener);
	}

	@Override
	public void onResume() {
		// 昵称为空或为手机号时显示未填写
		if (!TextUtils.isEmpty(UtilTools.getMyApplication(this).myname)
				&& !CommonUtil.isMobileNO(UtilTools
						.getMyApplication(this).myname)) {
			nickname.setText(UtilTools.getMyApplication(this).myname);
		} else {
			nickname.setText("未填写");
		}
		// Example: after a crop, onActivityResult starts the upload and sets isimage, so the
		// onResume that follows skips this fetch until the 654 callback clears the flag.
		if (isimage == false) {
			asyncTaskMessage.getAdressList(null,
					Constant.getUserData(UtilTools.getLogname(this)),
					personDataEntity, "get", null, 357L,
					true, false,UtilTools.getLogname(this));
		}
		super.onResume();
	}

	private void updateAreas() {
		// Example: with province A mapped to cities B and C and the city wheel at 1, the city is C
		// and the area key becomes "A/C"; a province missing from the map gives the city name "".
		cityCurrent = mCity.getCurrentItem();
		if(mCitisDatasMap.get(mCurrentProviceName)==null){
			mCurrentCityName="";
		}else{
			mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[cityCurrent];
		}
		String[] areas = mAreaDatasMap.get(mCurrentProviceName + "/" + mCurrentCityName);

		if (areas == null) {
			// A single empty entry keeps the area wheel from having no items.
			areas = new String[] { "" };
		}
		mArea.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
		// Going back to the first area keeps the selection inside the new list.
		mArea.setCurrentItem(0);

		if (mAreaDatasMap.get(mCurrentProviceName + "/" + mCurrentCityName).length > 0) {
			mCurrentAreaName = mAreaDatasMap.get(mCurrentProviceName + "/" + mCurrentCityName)[0];
			// areapos changes only when the list has entries.
			areapos = 0;
		} else {
			mCurrentAreaName = "";
		}

	}

	private void updateCities() {
		// Province position read from the wheel; it indexes mProvinceDatas and the application's
		// tree alike.
		pCurrent = mProvince.getCurrentItem();
		mCurrentProviceName = mProvinceDatas[pCurrent];
		String[] cities = mCitisDatasMap.get(mCurrentProviceName);
		if (cities == null) {
			cities = new String[] { "" };
		}
		mCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
		// Going back to the first city keeps cityCurrent inside the new province's list before
		// updateAreas reads it.
		mCity.setCurrentItem(0);
		updateAreas();
	}

	@Override
	public void initData() {
		mynickname = getIntent().getStringExtra("nickname");
		imageLoader = new ImageLoader(this);
		titlename.setText("编辑资料");
		headimg.setScaleType(ImageView.ScaleType.FIT_XY);
		// The head picture is requested only when a login name exists, since that name forms the
		// URL and is also passed to DisplayImage.
		if (UtilTools.getLogname(this)!=null && !UtilTools.getLogname(this).equals("")) {
			imageLoader.DisplayImage(Constant.getHeadPic(
					UtilTools.getLogname(this), "u", "low"), headimg, false,
					UtilTools.getLogname(this));
		}

		// Runs last because it uses the wheels and the result callback made in initView.
		initDatas();

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// Returns to the caller with result code 98, passing on any non-empty phoneNum, pass and
		// userId extras this activity received.
		case R.id.backbtn:
			Intent intent = new Intent();
			if(!TextUtils.isEmpty(getIntent().getStringExtra("phoneNum"))){
				intent.putExtra("phoneNum", getIntent().getStringExtra("phoneNum"));
				}
			if(!TextUtils.isEmpty(getIntent().getStringExtra("pass"))){
				intent.putExtra("pass", getIntent().getStringExtra("pass"));
				}
			if(!TextUtils.isEmpty(getIntent().getStringExtra("userId"))){
				intent.putExtra("userId", getIntent().getStringExtra("userId"));
				}		
			setResult(98, intent);
			finish();
			break;
		case R.id.headlayout:
			// The sheet reports the chosen option to onClick(int) and a dismissal to onCancel.
			ActionSheet.showSheet(PersonDataActivity.this,
					PersonDataActivity.this, PersonDataActivity.this);
			break;
		case R.id.provcancle:
			mPopupWindow.dismiss();
			break;
		case R.id.provsure:
			// Branches on whether the chosen city has areas in the application's tree. With areas,
			// the toast puts each name next to its id, taking the area id at areapos, and the
			// label shows all three names. Without areas, "-1" stands in the area id's place and
			// the label shows only province and city.
			if (UtilTools
					.getMyApplication(getApplicationContext()).provinceAndCityEntity
					.getObject().get(pCurrent).getObject().get(cityCurrent)
					.getObject().size() > 0) {
				Toast.makeText(
						PersonDataActivity.this,
						mCurrentProviceName
								+ UtilTools
										.getMyApplication(getApplicationContext()).provinceAndCityEntity
										.getObject().get(pCurrent).getId()
								+ mCurrentCityName
								+ UtilTools
										.getMyApplication(getApplicationContext()).provinceAndCityEntity
										.getObject().get(pCurrent)
										.getObject().get(cityCurrent).getId()
								+mCurrentAreaName
								+ UtilTools
										.getMyApplication(getApplicationContext()).provinceAndCityEntity
										.getObject().get(pCurrent)
										.getObject().get(cityCurrent)
										.getObject().get(areapos).getId()
												, Toast.LENGTH_LONG)
						.show();
				provtext.setText(mCurrentProviceName + mCurrentCityName
						+ mCurrentAreaName);
			} else {
				Toast.makeText(
						PersonDataActivity.this,
						mCurrentProviceName
								+ UtilTools
										.getMyApplication(getApplicationContext()).provinceAndCityEntity
										.getObject().get(pCurrent).getId()
								+ mCurrentCityName
								+ UtilTools
										.getMyApplication(getApplicationContext()).provinceAndCityEntity
										.getObject().get(pCurrent)
										.getObject().get(cityCurrent).getId()
						        +mCurrentAreaName
								+ "-1", Toast.LENGTH_LONG).show();
				provtext.setText(mCurrentProviceName + mCurrentCityName);
			}
			mPopupWindow.dismiss();
			break;
		case R.id.nicknamelayout:
			// Every edit row opens EditActivity with request code 99 and a type key. The result is
			// not read here; on return, onResume refetches the profile because isimage is false.
			intent = new Intent(PersonDataActivity.this, EditActivity.class);
			intent.putExtra("type", "nickname");
			intent.putExtra("title", "昵称");
			// The nickname prefill comes from the application object rather than from
			// personDataEntity.
			intent.putExtra("body", UtilTools.getMyApplication(getApplicationContext()).myname);
				startActivityForResult(intent, 99);
			break;
		case R.id.corpnamelayout:
			intent = new Intent(PersonDataActivity.this, EditActivity.class);
			intent.putExtra("type", "corpname");
			intent.putExtra("title", "公司名称");
			intent.putExtra("body",
					personDataEntity.getCorname());
			startActivityForResult(intent, 99);
			break;
		case R.id.truenamelayout:
			intent = new Intent(PersonDataActivity.this, EditActivity.class);
			intent.putExtra("type", "contact");
			intent.putExtra("title", "真实姓名");
			intent.putExtra("body",
					personDataEntity.getContact());
			startActivityForResult(intent, 99);
			break;
		case R.id.provlayout:
			showPop();

			break;
		case R.id.addressdetaillayout:
			// The address and postal code rows send only a type, with no title or prefill body.
			intent = new Intent(PersonDataActivity.this, EditActivity.class);
			intent.putExtra("type", "addressdetail");
			startActivityForResult(intent, 99);
			break;
		case R.id.postalcodelayout:
			intent = new Intent(PersonDataActivity.this, EditActivity.class);
			intent.putExtra("type", "postalcode");
			startActivityForResult(intent, 99);
			break;
		case R.id.phonelayout:

			intent = new Intent(PersonDataActivity.this, EditActivity.class);
			intent.putExtra("type", "mobile");
			intent.putExtra("title", "联系电话");
			intent.putExtra("body",
					personDataEntity.getMobile());
			startActivityForResult(intent, 99);
			break;
		case R.id.mobilephoelayout:
			intent = new Intent(PersonDataActivity.this, EditActivity.class);
			intent.putExtra("type", "mainarea");
			intent.putExtra("title", "主营行业");
			startActivityForResult(intent, 99);
			break;
		default:
			break;
		}

	}

	@Override
	public void onCancel(DialogInterface dialog) {

	}

	@Override
	public void onClick(int whichButton) {
		// Option 0 starts the camera with request 1 (PHOTOHRAPH). Option 1 opens a gallery picker:
		// below API 19 with GET_CONTENT and request 2 (PHOTOZOOM), otherwise with OPEN_DOCUMENT
		// and request 4 (PHOTOZOOM2).
		switch (whichButton) {
		case 0:
			// 拍照
			Intent cameraintent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// With EXTRA_OUTPUT the camera writes temp.jpg at the external storage root, and
			// onActivityResult reads that path back instead of relying on returned data.
			cameraintent
					.putExtra(
							MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(new File(Environment
									.getExternalStorageDirectory(), "temp.jpg")));
			System.out.println("============="
					+ Environment.getExternalStorageDirectory());
			startActivityForResult(cameraintent, 1);
			break;
		case 1:
			Intent intent = new Intent();
			if (Build.VERSION.SDK_INT < 19) {
				intent.setAction(Intent.ACTION_GET_CONTENT);
				intent.setDataAndType(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						"image/*");
				startActivityForResult(intent, 2);
			} else {
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				startActivityForResult(intent, 4);
			}
			break;
		default:
			break;
		}
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// NONE is 0, the value of RESULT_CANCELED, so a cancelled result of any request stops
		// here.
		if (resultCode == NONE)
			return;

		if (intent != null) {
			photoUri = intent.getData();
		}
		// 拍照
		if (requestCode == PHOTOHRAPH) {
			// 拍照文件保存在存储根目录下
			File picture = new File(Environment.getExternalStorageDirectory()
					+ "/temp.jpg");
			System.out.println("------------------------" + picture.getPath());
			startPhotoZoom(Uri.fromFile(picture));

		}

		// The camera branch above runs without a result intent because its file path is fixed; the
		// branches below need the returned data.
		if (intent != null) {
			if (requestCode == PHOTOZOOM) {
				startPhotoZoom(intent.getData());
			}
			if (requestCode == PHOTOZOOM2) {
				// The document Uri is turned into a file path by UtilTools.getPath and then back
				// into a file Uri for the crop screen.
				String imagePath = UtilTools.getPath(PersonDataActivity.this,
						intent.getData());
				startPhotoZoom(Uri.fromFile(new File(imagePath)));
			}
			// 读取裁剪后的图片并上传
			if (requestCode == PHOTORESOULT && intent.getExtras() != null) {
				// The cropped image is read from sdcardTempFile, because startPhotoZoom asks for
				// return-data false, although the branch still needs extras to be present; if the
				// decode fails, nothing is uploaded and isimage stays as it was.
				Bitmap bitmap = BitmapFactory.decodeFile(sdcardTempFile
						.getAbsolutePath());
				if (bitmap == null) {
					return;
				}
				stream = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 75, stream);
				headimg.setImageBitmap(bitmap);
				/* 切图完毕，转换后上传 */
				BitmapDrawable drawable = new BitmapDrawable(bitmap);
				try {
					// The resulting string becomes the headimg form value sent below.
					photodata = UtilTools.drawableToByte(drawable);
				} catch (IOException e) {
					e.printStackTrace();
				}
				bindEntity = new BindEntity();
				nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("headimg", photodata));
				Constant.postUserHeadImg(UtilTools.getLogname(this));
				asyncTaskMessage.getAdressList(null, Constant
						.postUserHeadImg(UtilTools.getLogname(this)), bindEntity,
						"post", nameValuePairs, 654L, false,
						false,UtilTools.getLogname(this));
				// onActivityResult is delivered before onResume, so setting the flag here makes
				// the onResume that comes next skip the profile reload.
				isimage = true;
			}
			// The superclass is called only when a result intent came back.
			super.onActivityResult(requestCode, resultCode, intent);
		}

	}

	public void startPhotoZoom(Uri uri) {

		// Asks the system crop screen for a 1:1 square scaled to 64 by 64, written to
		// sdcardTempFile, with the result coming back under PHOTORESOULT.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("output", Uri.fromFile(sdcardTempFile));

		// aspectX aspectY 是宽高的比例
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 64);
		intent.putExtra("outputY", 64);
		intent.putExtra("return-data", false);
		intent.putExtra("url", uri);
		startActivityForResult(intent, PHOTORESOULT);
	}

	private void showPop() {
		// The popup gets a background drawable and the view a matching color before it is shown at
		// the bottom of persondatalayout.
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#90000000")));
		mPopView.setBackgroundColor(Color.parseColor("#90000000"));
		mPopupWindow.showAtLocation(persondatalayout, Gravity.BOTTOM, -1, -1);
		// The animation, outside-touch and focus settings are made after showAtLocation; update()
		// then applies them to the popup already on screen.
		mPopupWindow.setAnimationStyle(R.style.app_pop);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setFocusable(true);
		mPopupWindow.update();

	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// A province change rebuilds cities and then areas, and a city change rebuilds areas only.
		// An area change stores the name and position, for example newValue 2 selecting the third
		// entry of the "province/city" list.
		if (wheel == mProvince) {
			updateCities();
		} else if (wheel == mCity) {
			updateAreas();
		} else if (wheel == mArea) {
			// newValue indexes the same array that updateAreas gave the area wheel, read from the
			// map under the current key.
			mCurrentAreaName = mAreaDatasMap.get(mCurrentProviceName + "/" + mCurrentCityName)[newValue];

			areapos = newValue;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of back, not auto-repeats, sets result 98 with the phoneNum and
		// pass extras and finishes; the method returns false for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			Intent intent = new Intent();
			if(!TextUtils.isEmpty(getIntent().getStringExtra("phoneNum"))){
				intent.putExtra("phoneNum", getIntent().getStringExtra("phoneNum"));
				}
			if(!TextUtils.isEmpty(getIntent().getStringExtra("pass"))){
				intent.putExtra("pass", getIntent().getStringExtra("pass"));
				}		
			setResult(98, intent);
			finish();
		}
		return false;
	}
}
