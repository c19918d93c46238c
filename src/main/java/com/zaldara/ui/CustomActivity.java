/*
 * Lets the user pick an industry from a paged grid, then sends them back to the caller or on to
 * MainActivity. initView wires the views and listeners, and initData loads keyword data from
 * assets on a background thread. Each onResume fetches the industry list through RequestManager
 * and rebuilds one GridView per page of twelve. It then hands those grids to the ViewPager and
 * sets the PageControlView. Where the user goes on exit depends on the help flag in
 * SharedPreferencesManager. If it is false, they go to MainActivity with "allinfo" set to "all".
 * If it is true, this activity just finishes or returns a result code.
 */
package com.zaldara.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaldara.MainActivity;
import com.zaldara.R;
import com.zaldara.adapter.IndustryCustomAdapter;
import com.zaldara.adapter.MyViewPagerAdapter;
import com.zaldara.entity.IndustryCustomEntity;
import com.zaldara.entity.IndustryHotKeywordEntity;
import com.zaldara.entity.IndustryKeyWordEntity;
import com.zaldara.httpmanage.RequestManager;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.utils.AssetsUtil;
import com.zaldara.utils.Common;
import com.zaldara.utils.Constant;
import com.zaldara.utils.SharedPreferencesManager;
import com.zaldara.utils.StatisticsUtils;
import com.zaldara.utils.UserAction;
import com.zaldara.view.PageControlView;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomActivity extends ActivityBase implements View.OnClickListener {
	private TextView backbtn,titlename;
	private ViewPager viewPager;
	private PageControlView pageControlView;
	private MyViewPagerAdapter adapter;
	private LinearLayout btnlook;
	private int pagenum;
	private ArrayList<GridView> array;
	/**
	 * Public, and loaded only when still null, so a value set before initData skips the asset
	 * loading.
	 */
	public IndustryKeyWordEntity industryKeyWordEntity;
	private IndustryHotKeywordEntity industryHotKeywordEntity;
	private List<IndustryCustomEntity> industryCustomEntities;
	private List<IndustryKeyWordEntity.FirstitemsEntity.SeconditemsEntity> seconditemsEntities;
	private int PageCount;
	/**
	 * A float, so the division in onResume keeps its fraction and Math.ceil can round a partial
	 * page up.
	 */
	private static final float APP_PAGE_SIZE = 12.0f;
	private IndustryKeyWordEntity.FirstitemsEntity.SeconditemsEntity seconditemsEntity;

	@Override
	public void initView() {
		setContentView(R.layout.custom);
		backbtn = (TextView) findViewById(R.id.backbtn);
		titlename=(TextView) findViewById(R.id.titlename);
		btnlook = (LinearLayout) findViewById(R.id.btnlook);
		titlename.setText("选择定制行业");
		viewPager = (ViewPager) this.findViewById(R.id.myviewpager);
		pageControlView = (PageControlView) findViewById(R.id.indicator);
		backbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// initData hides this button when the help flag is false, so this branch runs only
				// if the button is shown by other means.
				if(!SharedPreferencesManager.getPreferenceIsHelp(CustomActivity.this)){
					Intent intent = new Intent();
					intent.putExtra("allinfo", "all");
					intent.setClass(CustomActivity.this, MainActivity.class);
					startActivity(intent);
					finish();
				}else{
					finish();
				}
			}
		});
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// Records the selected page and moves the indicator dot to it among PageCount
				// dots.
				pagenum = arg0;
				pageControlView.setIndication(PageCount, arg0);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		btnlook.setOnClickListener(this);

	}

	@Override
	public void initData() {
		if (SharedPreferencesManager.getPreferenceIsHelp(this)) {
			backbtn.setVisibility(View.VISIBLE);
		} else {
			backbtn.setVisibility(View.GONE);
		}
		// Starts empty on each initData; AsyncTaskStartMain reads its first element, so something
		// must fill it before that task runs.
		seconditemsEntities = new ArrayList<IndustryKeyWordEntity.FirstitemsEntity.SeconditemsEntity>();
		if (industryKeyWordEntity == null) {
			new AsyncTaskCity().execute();
		}

	}

	private class AsyncTaskCity extends AsyncTask<Boolean, Boolean, Boolean> {

		@Override
		protected void onPreExecute() {

			Common.showHideDialog("请等待...");
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Boolean... params) {
			// Both entities are assigned on the background thread, and onPostExecute only hides
			// the wait dialog. The returned Boolean is not used.
			industryKeyWordEntity = AssetsUtil.getKeyWord();
			industryHotKeywordEntity = AssetsUtil.getKeyWord1();
			System.out.println(System.currentTimeMillis());
			return null;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			Common.cancelLoad();
			super.onPostExecute(result);
		}
	}

	private void init() {

	}

	private class AsyncTaskStartMain extends AsyncTask<Boolean, Boolean, Boolean> {
		String jsonStr;

		@Override
		protected void onPreExecute() {

			Common.showHideDialog("请等待...");
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Boolean... params) {
			Gson entity = new Gson();
			// Gson serializes the first second-level item of the first top-level item and stores
			// that JSON as the saved second entity. onResume parses the same preference back into
			// seconditemsEntity.
			jsonStr = entity.toJson(industryKeyWordEntity.getItems().get(0).getItems().get(0));
			SharedPreferencesManager.setPreferenceSecondEntity(CustomActivity.this, jsonStr);
			SharedPreferencesManager.setPreferenceCustom(CustomActivity.this,
					seconditemsEntities.get(0).getName());
			return null;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Broadcasts the first top-level item's name, then starts MainActivity with that
			// item's first child and the first hot-keyword group's keywords as Serializable
			// extras. The wait dialog is hidden before finish.
			Intent intent = new Intent("com.zaldara.chocie");
			intent.putExtra("itmestr", industryKeyWordEntity.getItems().get(0).getName());
			sendBroadcast(intent);
			Intent intent2 = new Intent();
			intent2.putExtra("second", (Serializable) industryKeyWordEntity.getItems().get(0).getItems().get(0));
			intent2.putExtra("catesecond", (Serializable) industryHotKeywordEntity.getItems().get(0).getKeywords());
			SharedPreferencesManager.setPreferenceCustomPos(CustomActivity.this,
					industryKeyWordEntity.getItems().get(0).getItems().get(0).getName());
			intent2.setClass(CustomActivity.this, MainActivity.class);
			startActivity(intent2);
			Common.cancelLoad();
			finish();
			super.onPostExecute(result);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnlook:
			// Passes null to the stored second-entity preference before leaving, so no earlier
			// choice is carried past this click.
			SharedPreferencesManager.setPreferenceSecondEntity(this, null);
			StartMain();
			break;
		default:
			break;
		}
	}

	private void StartMain() {
		if (!SharedPreferencesManager.getPreferenceIsHelp(this)) {
			Intent intent = new Intent();
			intent.putExtra("allinfo", "all");
			intent.setClass(this, MainActivity.class);
			startActivity(intent);
			finish();
		} else {
			Intent intent2 = new Intent();
			// With the help flag set, the caller receives result code 999 and an empty Intent.
			setResult(999, intent2);
			finish();

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 100 is handled. With the help flag false, the returned Intent is
		// re-targeted at MainActivity and started while this activity stays open. Otherwise the
		// Intent is passed back unchanged with code 100. Both paths expect data to be non-null.
		switch (resultCode) {
		case 100:

			if (!SharedPreferencesManager.getPreferenceIsHelp(this)) {
				data.setClass(this, MainActivity.class);
				startActivity(data);
			} else {
				setResult(100, data);
				finish();
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		super.onResume();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type", "1");
		map.put("kind", "1");
		// The TypeToken carries the generic list type that Gson needs to parse the response as
		// ArrayList<IndustryCustomEntity>.
		Type listType = new TypeToken<ArrayList<IndustryCustomEntity>>() {
		}.getType();
		
		// The current list, null on the first resume, is passed in with the request. The callback
		// then rebuilds every page from scratch on each resume.
		RequestManager.getInstance().httpGetCacheListWithDialog(Constant.getIndustyCustom(map), industryCustomEntities, 0, new OnSuccessListener() {

			@Override
			public void onSuccess(Object object, long used, String times) {
				industryCustomEntities = (List<IndustryCustomEntity>) object;
				if (industryCustomEntities != null) {

					// Example: 25 items give 25 / 12.0 = 2.08, and ceil makes that 3 pages; 12
					// items give exactly 1, and an empty list gives 0 pages and no grids.
					PageCount = (int) Math.ceil(industryCustomEntities.size() / APP_PAGE_SIZE);
					pageControlView.setIndication(PageCount, 0);
					array = new ArrayList<GridView>();
					// When the stored JSON is empty, seconditemsEntity keeps whatever it held
					// before, which is null on first use.
					if (!SharedPreferencesManager.getPreferenceSecondentity(CustomActivity.this).isEmpty()) {
						Gson entity = new Gson();
						seconditemsEntity = entity.fromJson(
								SharedPreferencesManager.getPreferenceSecondentity(CustomActivity.this),
								IndustryKeyWordEntity.FirstitemsEntity.SeconditemsEntity.class);
					}
					for (int i = 0; i < PageCount; i++) {

						GridView view = new GridView(CustomActivity.this);
						view.setGravity(Gravity.CENTER);
						// Each adapter gets the full list plus its page index i, and the parsed
						// saved choice.
						view.setAdapter(new IndustryCustomAdapter(CustomActivity.this, industryCustomEntities,
								seconditemsEntity, i));
						view.setNumColumns(3);
						view.setHorizontalSpacing(-20);
						view.setVerticalSpacing(50);
						array.add(view);
					}
					adapter = new MyViewPagerAdapter(CustomActivity.this, array);
					viewPager.setAdapter(adapter);
				}
			}
		},true,listType);
		// A page-visit statistic is recorded only when the launching Intent carries a user action
		// value.
		String mainValue = UserAction.getAction(getIntent());
		if(mainValue != null )
			StatisticsUtils.getInstance().getPageGoTo(mainValue, UserAction.Custom_View);
	}

}
