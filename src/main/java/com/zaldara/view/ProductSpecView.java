/*
 * Shows a product's purchase options in a panel: its title, price, price tiers by quantity, image,
 * stock, minimum order, one selector row per SKU parameter and a quantity field with plus and
 * minus buttons. setProductSpecData fills the views from a ProductInfoEntity only once; clear()
 * must run before a different product's data will be drawn again. Each selector reports its choice
 * to selectListener, which builds the spec text, looks up the matching skuVolist entry and updates
 * stock, price and skuId. The text watcher keeps the quantity within stock and switches the tier
 * price. The confirm button either opens a chat with the seller or checks the quantity and SKU and
 * then calls buyNow.
 */
package com.zaldara.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.entity.ProductInfoEntity;
import com.zaldara.ui.ChatActivity;
import com.zaldara.ui.ProInfoWebactivity;
import com.zaldara.utils.Common;
import com.zaldara.utils.Constant;
import com.zaldara.utils.StatisticsUtils;
import com.zaldara.utils.UserAction;
import com.zaldara.utils.UtilTools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;

public class ProductSpecView extends LinearLayout{
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private View mView;
	private ImageView img_icon,img_add,img_reduce,
	iv_interval_1,iv_interval_2,iv_interval_3,iv_interval_4;
	private EditText edit_num;
	private TextView tv_name,tv_price,tv_due_money,tv_spec,tv_stocknum,tv_stockunit
	,tv_interval_1,tv_interval_2,tv_interval_3,tv_interval_4,
	tv_num_1,tv_num_2,tv_num_3,tv_num_4;
	private LinearLayout layout_interval;
	private Button btn_ok;
	/**
	 * Only the close icon uses this; if it was never set, tapping close does nothing.
	 */
	private SlidingLayer slidingLayer;
	/**
	 * Set to "0" for priceType "0", to the matching skuVolist entry's skuid after a full
	 * selection, to null when a value is deselected, and to "" by clear(); btn_ok only rejects
	 * null.
	 */
	private String skuId,skuSpec;//skuId-手机端传回的商品的skuId,skuSpec-手机端传回的商品的skuSpec
	/**
	 * Guards initData so repeated setProductSpecData calls redraw nothing but the button label;
	 * clear() resets it.
	 */
	private	boolean isflag = false;
	private ProductInfoEntity mProductSpec;
	/**
	 * One entry per SKU parameter that has both a name and values, appended in skuParam order by
	 * setSpecValue and emptied by clear().
	 */
	private List<SkuInfo> mSkuList = new ArrayList<SkuInfo>();
	public static final int TYPE_SPEC = 1,
			TYPE_BUYNOW = 2;//产品规格弹出框,产品立即购买弹出框
	public ProductSpecView(Context context) {
		super(context);
		initView(context, null);
	}
	public ProductSpecView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}
	/**
	 * Inflating with this view as root attaches the layout to this view and returns it, so every
	 * later mView.findViewById searches the whole panel.
	 */
	private void initView(Context context, AttributeSet attrs){
		this.mContext = context;
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = ImageLoader.getInstance();
		// The RGB_565 config uses two bytes per pixel. resetViewBeforeLoading clears the old
		// picture before the new one arrives, which matters when the panel is reused for another
		// product.
		options = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisc(false)
		.considerExifParams(true)
		.cacheOnDisc(true)
		.resetViewBeforeLoading(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		
		mView = mLayoutInflater.inflate(R.layout.product_info_spec, this);
		
		img_icon = (ImageView)mView.findViewById(R.id.img_icon);
		((ImageView)mView.findViewById(R.id.img_specclose)).setOnClickListener(listener);
		
		btn_ok = (Button)mView.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(listener);
		
		tv_name = (TextView)mView.findViewById(R.id.tv_name);
		tv_price = (TextView)mView.findViewById(R.id.tv_price);
		tv_due_money = (TextView)mView.findViewById(R.id.tv_due_money);
		tv_spec = (TextView)mView.findViewById(R.id.tv_spec);
		
		img_add = (ImageView)mView.findViewById(R.id.img_add);
		img_add.setOnClickListener(listener);
		img_reduce = (ImageView)mView.findViewById(R.id.img_reduce);
		img_reduce.setOnClickListener(listener);
		edit_num = (EditText)mView.findViewById(R.id.edit_num);
		// The watcher is added before initData writes the minimum order into edit_num, so that
		// first write already runs the stock and button checks.
		edit_num.addTextChangedListener(mTextWatcher);
		
		tv_stockunit = (TextView) mView.findViewById(R.id.tv_stockunit);
		tv_stocknum = (TextView) mView.findViewById(R.id.tv_stocknum);
		layout_interval = (LinearLayout)mView.findViewById(R.id.layout_interval);
		tv_interval_1 = (TextView)mView.findViewById(R.id.tv_interval_1);
		tv_interval_2 = (TextView)mView.findViewById(R.id.tv_interval_2);
		tv_interval_3 = (TextView)mView.findViewById(R.id.tv_interval_3);
		tv_interval_4 = (TextView)mView.findViewById(R.id.tv_interval_4);
		
		iv_interval_1 = (ImageView)mView.findViewById(R.id.iv_interval_1);
		iv_interval_2 = (ImageView)mView.findViewById(R.id.iv_interval_2);
		iv_interval_3 = (ImageView)mView.findViewById(R.id.iv_interval_3);
		iv_interval_4 = (ImageView)mView.findViewById(R.id.iv_interval_4);
		
		tv_num_1 = (TextView)mView.findViewById(R.id.tv_num_1);
		tv_num_2 = (TextView)mView.findViewById(R.id.tv_num_2);
		tv_num_3 = (TextView)mView.findViewById(R.id.tv_num_3);
		tv_num_4 = (TextView)mView.findViewById(R.id.tv_num_4);
	}
	
	/**
	 * The type label is applied first and the inquiry label after it, so a product with
	 * isSupportTrade other than "1" always shows the inquiry label. mProductSpec is replaced on
	 * every call, even when initData is skipped, and the listeners read whichever entity was set
	 * last.
	 */
	public void setProductSpecData(ProductInfoEntity entity,int type){
		mProductSpec = entity;
		if(type==TYPE_SPEC){
			btn_ok.setText("立即购买");
		}
		if(type==TYPE_BUYNOW){
			btn_ok.setText("确定");
		}
		if (mProductSpec!=null && mProductSpec.product!=null && !"1".equals(mProductSpec.product.isSupportTrade)) {
			btn_ok.setText(getResources().getString(R.string.now_ask_price));
		}
		if(!isflag){
			initData();
			isflag = true;
		}
	}
	/**
	 * 产品规格数据初始化
	 */
	private void initData(){
		// With a null entity or product, no view is touched.
		if(mProductSpec!=null && mProductSpec.product!=null){
			if(!TextUtils.isEmpty(mProductSpec.product.title))tv_name.setText(mProductSpec.product.title);
			if (!"1".equals(mProductSpec.product.isSupportTrade)) {
				btn_ok.setText(getResources().getString(R.string.now_ask_price));
			}
			// The first tier price wins over the "pricerange~prices[0]" form, but visiblePrivilege
			// below may overwrite tv_price again.
			if (mProductSpec.rangePrices!=null && mProductSpec.rangePrices.size()>0 && !TextUtils.isEmpty(mProductSpec.rangePrices.get(0).price)) {
				tv_price.setText("¥ " + mProductSpec.rangePrices.get(0).price+"/"+mProductSpec.product.unit);
			}else if (mProductSpec.prices!=null && mProductSpec.prices.size()!=0) {
				tv_price.setText("¥ " + mProductSpec.product.pricerange+"~"+mProductSpec.prices.get(0).price);
			}
			// A null picpath leaves the current image. An empty array or a blank first path passes
			// null, which still clears the view because of resetViewBeforeLoading.
			if(mProductSpec.product.picpath!=null){
				if(mProductSpec.product.picpath.length>0 && !TextUtils.isEmpty(mProductSpec.product.picpath[0])){
					imageLoader.displayImage(mProductSpec.product.picpath[0], img_icon, options);
				}else{
					imageLoader.displayImage(null, img_icon, options);
				}
			}
			
			visiblePrivilege();
			
			tv_spec.setText("");
			if(!TextUtils.isEmpty(mProductSpec.priceType)){
				// Price type "0" has no selectors, so skuId gets the default at once. For types
				// "1" and "2", skuId stays unset until selectListener finds a full matching
				// combination.
				if(mProductSpec.priceType.equals("0")){//0-纯价格  1-有规格无库存  2-有规格有库存
					setIntervalValue();
					
					skuId = "0";//商品没有可选择skuId时，给一个默认值0。
				}else if(mProductSpec.priceType.equals("1")){
					setIntervalValue();
					setSpecValue();
					tv_spec.setText("请选择   分类");
				}else if(mProductSpec.priceType.equals("2")){
					setIntervalValue();
					setSpecValue();
					tv_spec.setText("请选择   分类");
				}
			}
			// The watcher and btn_ok parse this text as a Long. A non-numeric value makes the
			// watcher's parse throw, and its checks are then skipped.
			if(!TextUtils.isEmpty(mProductSpec.product.supplySum)){
				tv_stocknum.setText(mProductSpec.product.supplySum);
			}
			if(!TextUtils.isEmpty(mProductSpec.product.unit)){
				if(!TextUtils.isEmpty(mProductSpec.product.supplySum)){
					// When supplySum equals the unlimited marker, no unit is shown.
					if(mProductSpec.product.supplySum.equals("不限")){
						tv_stockunit.setText("");
					}else{
						tv_stockunit.setText(mProductSpec.product.unit);
					}
				}else{
					tv_stockunit.setText(mProductSpec.product.unit);
				}
			}
			// Setting the minimum here fires the watcher. The minus button starts disabled because
			// the quantity equals the minimum.
			if(!TextUtils.isEmpty(mProductSpec.product.minordernum)){
				edit_num.setText(mProductSpec.product.minordernum);
				
				img_reduce.setEnabled(false);
				img_reduce.setImageResource(R.drawable.product_spec_reduce_min);
			}
		}
	}
	/**
	 * @Title: visiblePrivilege
	 * @Description: 特惠价格展示
	 *@return void
	 */
	private void visiblePrivilege() {
		// If activePrice parses to a non-zero value, it becomes the main price and pricerange is
		// struck through beside it. For example, activePrice "8.5", pricerange "10" and unit "kg"
		// give "¥ 8.5 | kg" and a struck "¥ 10 | kg". Otherwise pricerange is shown, and a
		// pricerange that parses to zero turns the price into the negotiable text and hides the
		// tier row.
		String pricerange = null;
		pricerange = mProductSpec.product.pricerange;
		String activePrice = mProductSpec.activePrice;
		if(activePrice != null && !"".equals(activePrice)){
			if(Common.String2Double(activePrice)!=0.0){
				tv_price.setText("¥ " + activePrice + " | " + mProductSpec.product.unit);
				tv_due_money.setText("¥ " + pricerange + " | "+ mProductSpec.product.unit);
				tv_due_money.setVisibility(View.VISIBLE);
				tv_due_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			}else{
				if(mProductSpec.product.pricerange!=null && !"".equals(mProductSpec.product.pricerange)){
					tv_price.setText("¥ " + mProductSpec.product.pricerange + " | " + mProductSpec.product.unit);
				}
				if(Common.String2Double(pricerange)==0.0){
					tv_price.setText("面议");
					layout_interval.setVisibility(View.GONE);
				}
			}
		}else{
			if(mProductSpec.product.pricerange!=null && !"".equals(mProductSpec.product.pricerange)){
				tv_price.setText("¥ " + mProductSpec.product.pricerange + " | " + mProductSpec.product.unit);
			}
			if(Common.String2Double(pricerange)==0.0){
				tv_price.setText("面议");
				layout_interval.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Draws the tier cells. With no rangePrices, one cell is built from pricerange. Otherwise one
	 * cell is drawn per tier, up to four.
	 */
	private void setIntervalValue(){
		String pricerange = null;
		pricerange = mProductSpec.product.pricerange;
		if(mProductSpec.rangePrices==null || mProductSpec.rangePrices.size()==0){
			
			if(!TextUtils.isEmpty(pricerange)){
				layout_interval.setVisibility(View.VISIBLE);
				tv_interval_1.setVisibility(View.VISIBLE);
				iv_interval_1.setVisibility(View.VISIBLE);
				tv_num_1.setVisibility(View.VISIBLE);
				if(mProductSpec.prices!=null && mProductSpec.prices.size()!=0){
					// For example, pricerange "10" and prices[0].price "20/kg" give index 2,
					// maxStr "20" and the cell "¥ 10~20". If the slash is absent or first, the
					// cell text is left as it is.
					int index = mProductSpec.prices.get(0).price.indexOf("/");
					if(index>0){
						String maxStr = mProductSpec.prices.get(0).price.substring(0, index);
						tv_interval_1.setText("¥ " + pricerange + "~" + maxStr);
						tv_interval_1.setGravity(Gravity.LEFT);
						tv_interval_2.setVisibility(View.GONE);
						tv_interval_3.setVisibility(View.GONE);
						tv_interval_4.setVisibility(View.GONE);
					}
				}else{
					tv_interval_1.setText("¥ " + pricerange);
				}
				tv_num_1.setText(mProductSpec.product.minordernum + " " + mProductSpec.product.unit +"起");
			}
			// This runs after the row is made visible, so a negotiable price can still hide the
			// tier row again.
			visiblePrivilege();
			return;
		}
		layout_interval.setVisibility(View.VISIBLE);
		// Called after the row is made visible for the same reason: a zero pricerange must still
		// hide it.
		visiblePrivilege();
		if(mProductSpec.rangePrices!=null){
			// The case is the tier count minus one. More than four tiers falls to default and
			// fills no cells.
			switch (mProductSpec.rangePrices.size()-1) {
			case 0:
				tv_interval_1.setVisibility(View.VISIBLE);
				iv_interval_1.setVisibility(View.VISIBLE);
				tv_num_1.setVisibility(View.VISIBLE);
				// Only the single-tier case strips the unit suffix, so "12/kg" with unit "kg"
				// shows "¥ 12".
				tv_interval_1.setText("¥ " + mProductSpec.rangePrices.get(0).price.replace("/"+mProductSpec.product.unit, ""));
				tv_num_1.setText(mProductSpec.rangePrices.get(0).num + " " + mProductSpec.product.unit +"起");
				break;
			case 1:
				tv_interval_1.setVisibility(View.VISIBLE);
				iv_interval_1.setVisibility(View.VISIBLE);
				tv_num_1.setVisibility(View.VISIBLE);
				tv_interval_1.setText("¥ " + mProductSpec.rangePrices.get(0).price);
				tv_num_1.setText(mProductSpec.rangePrices.get(0).num + " " + mProductSpec.product.unit +"起");
				
				tv_interval_2.setVisibility(View.VISIBLE);
				iv_interval_2.setVisibility(View.VISIBLE);
				tv_num_2.setVisibility(View.VISIBLE);
				tv_interval_2.setText("¥ " + mProductSpec.rangePrices.get(1).price);
				tv_num_2.setText(mProductSpec.rangePrices.get(1).num + " " + mProductSpec.product.unit +"起");
				break;
			case 2:
				tv_interval_1.setVisibility(View.VISIBLE);
				iv_interval_1.setVisibility(View.VISIBLE);
				tv_num_1.setVisibility(View.VISIBLE);
				tv_interval_1.setText("¥ " + mProductSpec.rangePrices.get(0).price);
				tv_num_1.setText(mProductSpec.rangePrices.get(0).num + " " + mProductSpec.product.unit +"起");
				
				tv_interval_2.setVisibility(View.VISIBLE);
				iv_interval_2.setVisibility(View.VISIBLE);
				tv_num_2.setVisibility(View.VISIBLE);
				tv_interval_2.setText("¥ " + mProductSpec.rangePrices.get(1).price);
				tv_num_2.setText(mProductSpec.rangePrices.get(1).num + " " + mProductSpec.product.unit +"起");
				
				tv_interval_3.setVisibility(View.VISIBLE);
				iv_interval_3.setVisibility(View.VISIBLE);
				tv_num_3.setVisibility(View.VISIBLE);
				tv_interval_3.setText("¥ " + mProductSpec.rangePrices.get(2).price);
				tv_num_3.setText(mProductSpec.rangePrices.get(2).num + " " + mProductSpec.product.unit +"起");
				break;
			case 3:
				tv_interval_1.setVisibility(View.VISIBLE);
				iv_interval_1.setVisibility(View.VISIBLE);
				tv_num_1.setVisibility(View.VISIBLE);
				tv_interval_1.setText("¥ " + mProductSpec.rangePrices.get(0).price);
				tv_num_1.setText(mProductSpec.rangePrices.get(0).num + " " + mProductSpec.product.unit +"起");
				
				tv_interval_2.setVisibility(View.VISIBLE);
				iv_interval_2.setVisibility(View.VISIBLE);
				tv_num_2.setVisibility(View.VISIBLE);
				tv_interval_2.setText("¥ " + mProductSpec.rangePrices.get(1).price);
				tv_num_2.setText(mProductSpec.rangePrices.get(1).num + " " + mProductSpec.product.unit +"起");
				
				tv_interval_3.setVisibility(View.VISIBLE);
				iv_interval_3.setVisibility(View.VISIBLE);
				tv_num_3.setVisibility(View.VISIBLE);
				tv_interval_3.setText("¥ " + mProductSpec.rangePrices.get(2).price);
				tv_num_3.setText(mProductSpec.rangePrices.get(2).num + " " + mProductSpec.product.unit +"起");
				
				tv_interval_4.setVisibility(View.VISIBLE);
				iv_interval_4.setVisibility(View.VISIBLE);
				tv_num_4.setVisibility(View.VISIBLE);
				tv_interval_4.setText("¥ " + mProductSpec.rangePrices.get(3).price);
				tv_num_4.setText(mProductSpec.rangePrices.get(3).num + " " + mProductSpec.product.unit +"起");
				break;
			default:
				break;
			}
		}else{
			tv_interval_1.setVisibility(View.VISIBLE);
			iv_interval_1.setVisibility(View.VISIBLE);
			tv_num_1.setVisibility(View.VISIBLE);
			tv_interval_1.setText("¥ " + mProductSpec.product.pricerange);
			tv_num_1.setText(mProductSpec.product.minordernum + " " + mProductSpec.product.unit +"起");
			visiblePrivilege();
		}
		visiblePrivilege();
	}
	
	/**
	 * Clears earlier children first, so rebuilding does not duplicate rows. A parameter with a
	 * name but no values gets a label only and no mSkuList entry. The index passed to setData is
	 * the skuParam index, and selectListener uses it to index mSkuList.
	 */
	private void setSpecValue(){
		LinearLayout layout_spec = (LinearLayout)mView.findViewById(R.id.layout_spec);
		layout_spec.setVisibility(View.VISIBLE);
		layout_spec.removeAllViews();
		//动态生成商品分类
		if(mProductSpec.skuParam!=null && mProductSpec.skuParam.size()>0){
			int length = mProductSpec.skuParam.size();
			for(int i=0; i<length; i++){
				com.zaldara.entity.ProductInfoEntity.SkuParam param = mProductSpec.skuParam.get(i);
				if(param!=null && !TextUtils.isEmpty(param.skuParamName)){
					TextView tv = new TextView(mContext);
					tv.setText(param.skuParamName);
					tv.setTextSize(16);
					layout_spec.addView(tv);
					if(param.noRepeatValues!=null && param.noRepeatValues.length>0){
						ProductSpecViewItem item = new ProductSpecViewItem(mContext);
						item.setData(i, param.noRepeatValues);
						item.setOnSelectListener(selectListener);
						layout_spec.addView(item);
						
						SkuInfo info = new SkuInfo();
						info.skuName = param.skuParamName;
						mSkuList.add(info);
					}
				}
			}
		}
	}
	/**
	 * 选择购买的件数
	 * @param value 增加或减少的数量
	 */
	private void setNum(int value){
		try {
			String temp = edit_num.getText().toString().trim();
			if(!TextUtils.isEmpty(temp)){
				int num = Integer.parseInt(temp);
				num = num + value;
				if(num>0){
					edit_num.setText(num+"");
				}
			}
		} catch (Exception e) {}
	}
	/**
	 * This resets selection state and the once-only guard but leaves the views as drawn. Emptying
	 * mSkuList keeps the next setSpecValue from appending to old entries.
	 */
	public void clear(){
		this.skuSpec = "";
		this.skuId = "";
		isflag = false;
		if(mSkuList!=null)mSkuList.clear();
		if(mProductSpec!=null)mProductSpec = null;
	}
	
	//------------------------------------------------------Get_Set方法------------------------------------------------//
	/**
	 * 获取选择的商品规格描述
	 * @return
	 */
	public String getSkuSpec() {
		String spec = skuSpec;
		if(!TextUtils.isEmpty(spec)){
			if(!TextUtils.isEmpty(edit_num.getText().toString().trim())){
				spec = spec.replace("已选择 ", "").replace("\"","") + edit_num.getText().toString().trim() + mProductSpec.product.unit;
			}else{
				spec = spec.replace("已选择 ", "").replace("\"","");
			}
		}
		return spec;
	}
	/**
	 * 获取选择的SkuId
	 * @return
	 */
	public String getSkuId() {
		return skuId;
	}
	/**
	 * 获取输入框的购买数量
	 * @return
	 */
	public String getPNum() {
		return edit_num==null?null:(edit_num.getText().toString().trim());
	}
	public void setSlidingLayer(SlidingLayer slidingLayer) {
		this.slidingLayer = slidingLayer;
	}
	
	//------------------------------------------------------Get_Set方法------------------------------------------------//
	private TextWatcher mTextWatcher = new TextWatcher() {
		
		// If the typed number is above the stock number, the text is replaced by the stock, for
		// example "150" becomes "100". That setText runs this watcher again, and the second pass
		// stops because the number then equals the stock. No check runs until minordernum is set,
		// and parse failures are swallowed.
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			try {
				String stockNumStr = tv_stocknum.getText().toString().trim();
				String editNumStr = s.toString().trim();
				if(!TextUtils.isEmpty(stockNumStr) && !TextUtils.isEmpty(editNumStr) && !TextUtils.isEmpty(mProductSpec.product.minordernum)){
					Long stocknum = Long.parseLong(stockNumStr);
					Long num = Long.parseLong(editNumStr);
					//超过库存时，数量限制为库存数
					if(num>stocknum){
						edit_num.setText(stocknum+"");
						
						img_add.setEnabled(false);
						img_add.setImageResource(R.drawable.product_spec_add_max);
					}else{
						img_add.setEnabled(true);
						img_add.setImageResource(R.drawable.product_spec_add);
					}
				}
			} catch (Exception e) {}
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {}
		
		// Enables minus only above the minimum and plus only below the stock, and picks the tier
		// price for the current quantity.
		@Override
		public void afterTextChanged(Editable s) {
			String editNumStr = edit_num.getText().toString().trim();
			try {
				String stockNumStr = tv_stocknum.getText().toString().trim();
				if(!TextUtils.isEmpty(stockNumStr) && !TextUtils.isEmpty(editNumStr) && !TextUtils.isEmpty(mProductSpec.product.minordernum)){
					Long stockNum = Long.parseLong(stockNumStr);
					Long editNum = Long.parseLong(editNumStr);
					Long minordernum = Long.parseLong(mProductSpec.product.minordernum);
					if(editNum<=minordernum){
						img_reduce.setEnabled(false);
						img_reduce.setImageResource(R.drawable.product_spec_reduce_min);
					}else{
						img_reduce.setEnabled(true);
						img_reduce.setImageResource(R.drawable.product_spec_reduce);
					}
					//价格区间根据数量切换的地方
					if(editNum<=minordernum){
						img_reduce.setEnabled(false);
						img_reduce.setImageResource(R.drawable.product_spec_reduce_min);
						
						if(mProductSpec.rangePrices.size()>0) {
							tv_price.setText("￥"+mProductSpec.rangePrices.get(0).price+"/"+mProductSpec.product.unit);
						}
					}
						//如果件数大于业务规定，采用业务规定的价格
						
						else if(mProductSpec.rangePrices.size()>0){
						for(int i = 0;i <mProductSpec.rangePrices.size();i++){
							if (editNum >= Long.valueOf(mProductSpec.rangePrices.get(i).num)){
								tv_price.setText("￥"+mProductSpec.rangePrices.get(i).price+"/"+mProductSpec.product.unit);
							}
						}
							}else{
						img_reduce.setEnabled(true);
						img_reduce.setImageResource(R.drawable.product_spec_reduce);
					}
					
					if(editNum>=stockNum){
						img_add.setEnabled(false);
						img_add.setImageResource(R.drawable.product_spec_add_max);
					}else{
						img_add.setEnabled(true);
						img_add.setImageResource(R.drawable.product_spec_add);
					}
				}
			} catch (Exception e) {}
		}
	};
	
	private OnClickListener listener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.img_specclose:
				if(slidingLayer!=null){
					slidingLayer.closeLayer(true);
				}
				break;
			case R.id.img_add:
				setNum(1);
				break;
			case R.id.img_reduce:
				setNum(-1);
				break;
			case R.id.btn_ok:
				/**
				 * 商品不支持在线交易时，进入留言
				 */
				if(mProductSpec!=null && mProductSpec.product!=null && !"1".equals(mProductSpec.product.isSupportTrade)){
					if(mProductSpec.product==null || mProductSpec.companyInfo==null) {
						Common.toast("无公司信息，无法进行留言");
						return;
					}
					if(Common.goLogin((Activity) mContext,UserAction.CurrentActivity)){
						Intent intent = new Intent();
						intent.setClass((Activity) mContext,ChatActivity.class);
						intent.putExtra("jid", mProductSpec.companyInfo.username);
						intent.putExtra("type", "app");
						UserAction.startActivity((Activity) mContext, intent, "I");
					}
					return;
				}else{
					// An empty quantity is refilled with the minimum instead of being sent.
					if (TextUtils.isEmpty(getPNum())) {
						UtilTools.ShowToast(mContext, "最小起订量为"+mProductSpec.product.minordernum);
						edit_num.setText(mProductSpec.product.minordernum.trim());
						return;
					}
					// When bcid is empty, nothing happens after the quantity check.
					if(mProductSpec!=null && mProductSpec.product!=null && !TextUtils.isEmpty(mProductSpec.product.bcid)){
						// A null skuId means the selection is incomplete or a value was
						// deselected.
						if(getSkuId()==null){
							UtilTools.ShowToast(mContext, "请选择产品属性");
							return;
						}
						
						if(Long.valueOf(getPNum()) - Long.valueOf(mProductSpec.product.minordernum)<0){
							UtilTools.ShowToast(mContext, "最小起订量为"+mProductSpec.product.minordernum);
							edit_num.setText(mProductSpec.product.minordernum.trim());
							return;
						}
						
						// The stock compared here is the figure shown on screen, which
						// selectListener updates for the chosen SKU.
						if(Long.valueOf(tv_stocknum.getText().toString()) < Long.valueOf(getPNum())) {//购买数量超过库存时
							UtilTools.ShowToast(mContext, "最大起订量为"+tv_stocknum.getText().toString());
							edit_num.setText(tv_stocknum.getText().toString().trim());
							return;
						}
						buyNow(mProductSpec.product.bcid,getPNum(),getSkuId());
					}
				}
				break;

			default:
				break;
			}
		}
	};
	
	/**
	 * skuValue stays null until the matching selector reports a choice.
	 */
	public class SkuInfo{
		public String skuName;//sku名字
		public String skuValue;//sku的属性值
	}
	
	private ProductSpecViewItem.OnSelectListener selectListener = new ProductSpecViewItem.OnSelectListener() {
		
		@Override
		public void onSelect(int position,String text) {
			if(mSkuList.size()>0 && position<mSkuList.size()){
				mSkuList.get(position).skuValue = text;
				String skuValues = "";
				skuSpec = "已选择 ";
				for(int i=0; i<mSkuList.size(); i++){
					if(TextUtils.isEmpty(skuValues)){
						skuValues = mSkuList.get(i).skuValue;
					}else{
						skuValues = (skuValues +"/"+ mSkuList.get(i).skuValue);
					}
					if(!TextUtils.isEmpty(mSkuList.get(i).skuValue))
						skuSpec = ("" + skuSpec  + "\"" + mSkuList.get(i).skuValue + "\" ");
				}
				if(skuSpec.equals("已选择 ")){
					tv_spec.setText("请选择 " + "分类");
				}else{
					tv_spec.setText(skuSpec);
				}
				
				// Empty text means a value was deselected. skuId becomes null so btn_ok asks for a
				// selection, and type "1" shows the base price again.
				if(TextUtils.isEmpty(text)){
					if(mProductSpec.priceType.equals("1")){
						if(mProductSpec.rangePrices!=null && mProductSpec.rangePrices.size()>0 && !TextUtils.isEmpty(mProductSpec.rangePrices.get(0).price)){
							tv_price.setText("¥ " + mProductSpec.rangePrices.get(0).price+"/"+mProductSpec.product.unit);
						}else if(mProductSpec.prices!=null && mProductSpec.prices.size()!=0){
							tv_price.setText("¥ " + mProductSpec.product.pricerange+"~"+mProductSpec.prices.get(0).price);
						}
					}
					skuId = null;
				}
				
				// On an exact match, the stock, unit and skuId are taken from that entry, and the
				// price is taken from it only for type "1". When no entry matches, skuId, stock
				// and price keep their previous values.
				if(!TextUtils.isEmpty(skuValues)){
					if(mProductSpec.skuVolist!=null && mProductSpec.skuVolist.size()>0){
						for(int i=0; i<mProductSpec.skuVolist.size(); i++){
							com.zaldara.entity.ProductInfoEntity.SkuVoList vo = mProductSpec.skuVolist.get(i);
							if(skuValues.equals(vo.skuStr)){
								if(!TextUtils.isEmpty(vo.storeNum)){
									tv_stocknum.setText(vo.storeNum);
								}else{
									tv_stocknum.setText("");
								}
								if(!TextUtils.isEmpty(mProductSpec.product.unit)){
									if(!TextUtils.isEmpty(mProductSpec.product.supplySum)){
										if(mProductSpec.product.supplySum.equals("不限")){
											tv_stockunit.setText("");
										}else{
											tv_stockunit.setText("/"+mProductSpec.product.unit);
										}
									}else{
										tv_stockunit.setText("/"+mProductSpec.product.unit);
									}
								}
								String str = "";
								if(!TextUtils.isEmpty(vo.unitprice)){
									str = vo.unitprice;
									if(!TextUtils.isEmpty(mProductSpec.product.unit)){
										str = (str + "/"+mProductSpec.product.unit);
									}
								}
								if(mProductSpec.priceType.equals("1")){
									tv_price.setText("￥"+ str);
								}
								tv_spec.setText(skuSpec);
								skuId = vo.skuid;
							}
						}
					}
				}
			}
		}
	};
	
	/**
	 * 点击立即购买
	 * void
	 */
	public void buyNow(String bcid, String pNum, String skuId){
		if(Common.goLogin((Activity)mContext,UserAction.CurrentActivity)){
			
			StatisticsUtils.getInstance().getPageClick(UserAction.CurrentActivity, "A7", "1", null, null);
			
			String closeUrl = Constant.getProductInfoBuy(bcid,pNum,skuId);
			Intent intent = new Intent(mContext,ProInfoWebactivity.class);
			intent.putExtra("turl",closeUrl);
			intent.putExtra("titlename", "立即购买");
			UserAction.startActivity(mContext, intent, "I");
		}
	}
}
