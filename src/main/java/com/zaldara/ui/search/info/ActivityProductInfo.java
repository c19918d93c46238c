package com.zaldara.ui.search.info;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldara.MyApplication;
import com.zaldara.R;
import com.zaldara.adapter.MyViewPagerAdapter;
import com.zaldara.adapter.ProductSameAppAdapter;
import com.zaldara.db.HttpCacheDBManager;
import com.zaldara.entity.ProductInfoEntity;
import com.zaldara.entity.ProductInfoSameEntity;
import com.zaldara.httpmanage.RequestManager;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.ui.ActivityBase;
import com.zaldara.ui.CompnayActivity;
import com.zaldara.ui.ProInfoWebactivity;
import com.zaldara.utils.Common;
import com.zaldara.utils.Constant;
import com.zaldara.utils.SetOnTouchImageScroll;
import com.zaldara.utils.StatisticsUtils;
import com.zaldara.utils.UserAction;
import com.zaldara.utils.UtilTools;
import com.zaldara.view.ProductSpecView;
import com.zaldara.view.ProductViewPagerBase;
import com.zaldara.view.SlidingLayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 产品详情：图片、标题、价格、公司、规格，收藏、立即购买（规格弹层）、相关产品
 */
public class ActivityProductInfo extends ActivityBase implements View.OnClickListener {
	private static final long REQUEST_INFO = 1021;
	private static final long REQUEST_SAME = 1022;

	private ViewProductAD view_AD;
	private ImageView iv_ad_bg, iv_collect, imgQQChat;
	private TextView tv_name, tv_price, tv_due_money, tvStandardInfo,
			tv_company_name, tv_company_info, tv_vip, tv_trade_safe, tv_call;
	private View layout_interval, layout_product_same;
	private TextView[] tv_interval, tv_num;
	private View[] iv_interval;
	private Button btn_buy;
	private ProductViewPagerBase view_pager_same;
	private SlidingLayer mSlidingLayer;
	private ProductSpecView mProductSpecView;

	private String resultId;
	private ProductInfoEntity productInfo;
	private OnSuccessListener onSuccessListener;

	@Override
	public void onResume() {
		// 移动统计：从哪个页面进入产品详情
		String action = UserAction.getAction(getIntent());
		if (action != null && resultId != null) {
			StatisticsUtils.getInstance().getPageGoToProduct(action, "I", resultId);
		}
		super.onResume();
	}

	@Override
	public void initView() {
		setContentView(R.layout.product_info);
		setTitle("产品详情");
		view_AD = (ViewProductAD) findViewById(R.id.view_AD);
		iv_ad_bg = (ImageView) findViewById(R.id.iv_ad_bg);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_due_money = (TextView) findViewById(R.id.tv_due_money);
		layout_interval = findViewById(R.id.layout_interval);
		tv_interval = new TextView[] { (TextView) findViewById(R.id.tv_interval_1), (TextView) findViewById(R.id.tv_interval_2),
				(TextView) findViewById(R.id.tv_interval_3), (TextView) findViewById(R.id.tv_interval_4) };
		tv_num = new TextView[] { (TextView) findViewById(R.id.tv_num_1), (TextView) findViewById(R.id.tv_num_2),
				(TextView) findViewById(R.id.tv_num_3), (TextView) findViewById(R.id.tv_num_4) };
		iv_interval = new View[] { findViewById(R.id.iv_interval_1), findViewById(R.id.iv_interval_2),
				findViewById(R.id.iv_interval_3), findViewById(R.id.iv_interval_4) };
		tvStandardInfo = (TextView) findViewById(R.id.tvStandardInfo);
		tv_company_name = (TextView) findViewById(R.id.tv_company_name);
		tv_company_info = (TextView) findViewById(R.id.tv_company_info);
		tv_vip = (TextView) findViewById(R.id.tv_vip);
		tv_trade_safe = (TextView) findViewById(R.id.tv_trade_safe);
		imgQQChat = (ImageView) findViewById(R.id.imgQQChat);
		layout_product_same = findViewById(R.id.layout_product_same);
		view_pager_same = (ProductViewPagerBase) findViewById(R.id.view_pager_same);
		tv_call = (TextView) findViewById(R.id.tv_call);
		btn_buy = (Button) findViewById(R.id.btn_buy);
		iv_collect = (ImageView) findViewById(R.id.iv_collect);
		iv_collect.setVisibility(View.VISIBLE);
		findViewById(R.id.iv_share).setVisibility(View.VISIBLE);
		mSlidingLayer = (SlidingLayer) findViewById(R.id.mSlidingLayer);
		mProductSpecView = (ProductSpecView) findViewById(R.id.mProductSpecView);
		mSlidingLayer.setStickTo(SlidingLayer.STICK_TO_BOTTOM);
		mProductSpecView.setSlidingLayer(mSlidingLayer);
		mSlidingLayer.setOnInteractListener(new SlidingLayer.OnInteractListener() {
			@Override
			public void onOpen() {
			}

			@Override
			public void onOpened() {
			}

			@Override
			public void onClose() {
			}

			@Override
			public void onClosed() {
				// 关闭规格弹层后显示已选规格
				String spec = mProductSpecView.getSkuSpec();
				if (!TextUtils.isEmpty(spec)) {
					tvStandardInfo.setText("已选 " + spec);
				}
			}
		});

		iv_collect.setOnClickListener(this);
		findViewById(R.id.ll_share).setOnClickListener(this);
		findViewById(R.id.layoutClickStandard).setOnClickListener(this);
		findViewById(R.id.tvCommpanyContext).setOnClickListener(this);
		findViewById(R.id.layout_product_infomation).setOnClickListener(this);
		findViewById(R.id.btn_look).setOnClickListener(this);
		imgQQChat.setOnClickListener(this);
		tv_call.setOnClickListener(this);
		btn_buy.setOnClickListener(this);

		onSuccessListener = new OnSuccessListener() {
			@Override
			public void onSuccess(Object result, long id, String msg) {
				if (id == SetOnTouchImageScroll.GOIMAGEANDTEXT) {
					// 图片最后一页继续左滑，进入图文详情
					openImageAndText();
					return;
				}
				if (result == null) {
					if (id == REQUEST_INFO) {
						UtilTools.ShowToast(ActivityProductInfo.this, "获取失败");
					}
					return;
				}
				if (id == REQUEST_INFO) {
					productInfo = (ProductInfoEntity) result;
					setProductInfo();
				} else if (id == REQUEST_SAME) {
					setSameProduct((ProductInfoSameEntity) result);
				}
			}
		};
	}

	@Override
	public void initData() {
		resultId = getIntent().getStringExtra("resultId");
		setCollectImage();
		RequestManager.getInstance().httpGetNoCacheWithDialog(Constant.getProductInfo(resultId),
				new ProductInfoEntity(), REQUEST_INFO, onSuccessListener, true);
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("page", "1");
		param.put("pagesize", String.valueOf(ProductSameAppAdapter.APP_PAGE_SIZE * 3));
		RequestManager.getInstance().httpGetNoCacheWithDialog(Constant.getSameProduct(resultId, param),
				new ProductInfoSameEntity(), REQUEST_SAME, onSuccessListener, false);
	}

	private void setProductInfo() {
		ProductInfoEntity.Product product = productInfo.product;
		if (product == null) {
			UtilTools.ShowToast(this, "该产品不存在");
			return;
		}
		String username = productInfo.companyInfo == null ? null : productInfo.companyInfo.username;
		// 产品图片
		ArrayList<String> urls = new ArrayList<String>();
		if (product.picpath != null) {
			for (String url : product.picpath) {
				if (!TextUtils.isEmpty(url)) {
					urls.add(url);
				}
			}
		}
		if (urls.size() == 0) {
			view_AD.setVisibility(View.GONE);
			iv_ad_bg.setVisibility(View.VISIBLE);
		} else {
			iv_ad_bg.setVisibility(View.GONE);
			view_AD.setEntity(username, resultId);
			view_AD.setGoImageAndText(onSuccessListener);
			view_AD.setInfo(urls);
		}
		tv_name.setText(product.title);
		setPrice(product);
		// 规格
		if (productInfo.skuParam != null && productInfo.skuParam.size() > 0) {
			String names = "";
			for (ProductInfoEntity.SkuParam param : productInfo.skuParam) {
				if (param != null && !TextUtils.isEmpty(param.skuParamName)) {
					names += " " + param.skuParamName;
				}
			}
			tvStandardInfo.setText("请选择" + names);
		} else {
			tvStandardInfo.setText("请选择数量");
		}
		if (!"1".equals(product.isSupportTrade)) {
			btn_buy.setText(getResources().getString(R.string.now_ask_price));
			tv_trade_safe.setVisibility(View.GONE);
		} else {
			tv_trade_safe.setVisibility(View.VISIBLE);
		}
		// 公司
		ProductInfoEntity.companyInfo company = productInfo.companyInfo;
		if (company != null) {
			tv_company_name.setText(company.name);
			if (!TextUtils.isEmpty(company.mainpro)) {
				tv_company_info.setText("主营商品: " + company.mainpro);
			} else if (!TextUtils.isEmpty(company.address)) {
				tv_company_info.setText("公司地址: " + company.address);
			}
			tv_vip.setVisibility(Common.String2Int(company.memtypeid) > 3 ? View.VISIBLE : View.GONE);
			imgQQChat.setVisibility(TextUtils.isEmpty(company.qqnumber) ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * 价格：有活动价时原价划线显示，价格为0显示面议；阶梯价最多四档
	 */
	private void setPrice(ProductInfoEntity.Product product) {
		String unit = product.unit == null ? "" : product.unit;
		if (!TextUtils.isEmpty(productInfo.activePrice) && Common.String2Double(productInfo.activePrice) != 0.0) {
			tv_price.setText("¥ " + productInfo.activePrice + "/" + unit);
			tv_due_money.setText("¥ " + product.pricerange + "/" + unit);
			tv_due_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			tv_due_money.setVisibility(View.VISIBLE);
		} else if (Common.String2Double(product.pricerange) == 0.0) {
			tv_price.setText("面议");
		} else {
			tv_price.setText("¥ " + product.pricerange + "/" + unit);
		}
		List<ProductInfoEntity.RangePrices> range = productInfo.rangePrices;
		if (range == null || range.size() == 0 || Common.String2Double(product.pricerange) == 0.0) {
			layout_interval.setVisibility(View.GONE);
			return;
		}
		layout_interval.setVisibility(View.VISIBLE);
		for (int i = 0; i < tv_interval.length; i++) {
			int visible = i < range.size() ? View.VISIBLE : View.GONE;
			tv_interval[i].setVisibility(visible);
			tv_num[i].setVisibility(visible);
			iv_interval[i].setVisibility(visible);
			if (i < range.size()) {
				tv_interval[i].setText("¥ " + range.get(i).price);
				tv_num[i].setText(range.get(i).num + " " + unit + "起");
			}
		}
	}

	/**
	 * 相关产品：每页三个，用 ProductViewPagerBase 分页显示
	 */
	private void setSameProduct(ProductInfoSameEntity same) {
		if (same.lstResult == null || same.lstResult.size() == 0) {
			layout_product_same.setVisibility(View.GONE);
			return;
		}
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (ProductInfoSameEntity.LstResult item : same.lstResult) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("url", item.picpath != null && item.picpath.length > 0 ? item.picpath[0] : null);
			map.put("name", item.title);
			map.put("pricerange", item.pricerange);
			map.put("bcid", item.bcid);
			list.add(map);
		}
		int pageCount = (list.size() + ProductSameAppAdapter.APP_PAGE_SIZE - 1) / ProductSameAppAdapter.APP_PAGE_SIZE;
		ArrayList<GridView> array = new ArrayList<GridView>();
		for (int i = 0; i < pageCount; i++) {
			GridView grid = new GridView(this);
			grid.setNumColumns(ProductSameAppAdapter.APP_PAGE_SIZE);
			grid.setAdapter(new ProductSameAppAdapter(this, list, i));
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@SuppressWarnings("unchecked")
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Map<String, String> map = (Map<String, String>) parent.getItemAtPosition(position);
					Intent intent = new Intent(ActivityProductInfo.this, ActivityProductInfo.class);
					intent.putExtra("resultId", map.get("bcid"));
					UserAction.startActivity(ActivityProductInfo.this, intent, UserAction.PRODUCT_INFO);
				}
			});
			array.add(grid);
		}
		layout_product_same.setVisibility(View.VISIBLE);
		view_pager_same.setPagerAdapter(new MyViewPagerAdapter(this, array));
	}

	private void setCollectImage() {
		if (MyApplication.SearchCollect.containsKey(resultId)) {
			iv_collect.setBackgroundResource(R.drawable.product_collect_ok);
		} else {
			iv_collect.setBackgroundResource(R.drawable.product_collect_none);
		}
	}

	/**
	 * 收藏：未登录存本地 hc_collect，已登录走收藏接口
	 */
	private void collect() {
		if (productInfo == null || productInfo.product == null) {
			return;
		}
		boolean logout = TextUtils.isEmpty(UtilTools.getLogname(this));
		if (!MyApplication.SearchCollect.containsKey(resultId)) {
			if (logout) {
				ProductInfoEntity.Product product = productInfo.product;
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("bcid", resultId);
				map.put("picurl", product.picpath != null && product.picpath.length > 0 ? product.picpath[0] : "");
				map.put("title", product.title);
				map.put("price", product.pricerange);
				map.put("unit", product.unit);
				map.put("isonline", product.isSupportTrade);
				if (productInfo.companyInfo != null) {
					map.put("memtypeid", productInfo.companyInfo.memtypeid);
					map.put("cityname", productInfo.companyInfo.cityname);
				}
				if (HttpCacheDBManager.getInstance().insertProductData(map) > 0) {
					UtilTools.ShowToast(this, "收藏成功");
				} else {
					UtilTools.ShowToast(this, "收藏失败");
					return;
				}
			} else if (!Common.AddCollect(this, resultId, UserAction.PRODUCT_INFO)) {
				return;
			}
			MyApplication.SearchCollect.put(resultId, resultId);
		} else {
			if (logout) {
				if (HttpCacheDBManager.getInstance().deleteData(resultId, "0") > 0) {
					UtilTools.ShowToast(this, "取消收藏成功");
				} else {
					UtilTools.ShowToast(this, "取消收藏失败");
				}
			} else {
				Common.RemoveCollect(resultId, UserAction.PRODUCT_INFO);
			}
			MyApplication.SearchCollect.remove(resultId);
		}
		setCollectImage();
	}

	/**
	 * 打开规格弹层
	 */
	private void openSpec(int type) {
		if (productInfo == null || productInfo.product == null) {
			return;
		}
		mProductSpecView.setProductSpecData(productInfo, type);
		mSlidingLayer.openLayer(true);
	}

	private void openImageAndText() {
		if (productInfo == null || productInfo.companyInfo == null) {
			return;
		}
		Intent intent = new Intent(this, ProInfoWebactivity.class);
		intent.putExtra("turl", Constant.getProductInfoImageAndText(productInfo.companyInfo.username, resultId));
		intent.putExtra("titlename", "图文详情");
		startActivity(intent);
	}

	private void openCompany() {
		if (productInfo == null || productInfo.companyInfo == null) {
			return;
		}
		Intent intent = new Intent(this, CompnayActivity.class);
		intent.putExtra("companyId", productInfo.companyInfo.username);
		UserAction.startActivity(this, intent, UserAction.PRODUCT_INFO);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_collect:
			collect();
			break;
		case R.id.ll_share:
			if (productInfo != null && productInfo.product != null) {
				String uid = productInfo.companyInfo == null ? "" : productInfo.companyInfo.username;
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
				initUmengShare("我发现了一个好产品,推荐给你!", productInfo.product.title,
						Constant.getProductShare(resultId, uid), bitmap);
				openShareWindown();
			}
			break;
		case R.id.layoutClickStandard:
			openSpec(ProductSpecView.TYPE_SPEC);
			break;
		case R.id.btn_buy:
			openSpec(ProductSpecView.TYPE_BUYNOW);
			break;
		case R.id.layout_product_infomation:
			openImageAndText();
			break;
		case R.id.btn_look:
			openCompany();
			break;
		case R.id.tvCommpanyContext:
			if (productInfo != null && productInfo.companyInfo != null) {
				Intent intent = new Intent(this, ActivityComppanyContext.class);
				intent.putExtra("TITLE", productInfo.companyInfo.name);
				intent.putExtra("CONTEXT", productInfo.companyInfo.companyintro);
				startActivity(intent);
			}
			break;
		case R.id.imgQQChat:
			if (productInfo != null && productInfo.companyInfo != null) {
				Common.RequestQQChat(productInfo.companyInfo.qqnumber);
			}
			break;
		case R.id.tv_call:
			if (productInfo != null && productInfo.companyInfo != null) {
				ProductInfoEntity.companyInfo company = productInfo.companyInfo;
				ArrayList<String> tels = new ArrayList<String>();
				for (String tel : new String[] { company.mPhone, company.telephone, company.tel400 }) {
					if (!TextUtils.isEmpty(tel) && !tels.contains(tel)) {
						tels.add(tel);
					}
				}
				if (tels.size() == 0) {
					Common.toast("此公司没有预留电话号码");
				} else {
					Common.showDialogTel2(this, tels.toArray(new String[tels.size()]), resultId);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 规格弹层打开时，返回键先关闭弹层
		if (keyCode == KeyEvent.KEYCODE_BACK && mSlidingLayer.isOpened()) {
			mSlidingLayer.closeLayer(true);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		view_AD.cancel();
		super.onDestroy();
	}
}
