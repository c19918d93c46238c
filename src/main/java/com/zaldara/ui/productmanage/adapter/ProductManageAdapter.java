/*
 * Binds product entities to list rows, each with a checkbox, image, price, share and view counts,
 * a date and a pop-up action menu. The owner steers rendering through three shared fields.
 * curPosition picks the single row whose menu is open. curOptionName picks which menu entries and
 * whether the date show. visible switches the checkbox multi-select mode, which hides the menu
 * button. One listener serves every row: a checkbox click writes its state into the entity flag,
 * and other clicks post Handler messages. These carry code 0 with the row position for the menu
 * button, 6 to close the menu, and 1 to 4 with the entity for share, shelves, repeat and delete.
 */
package com.zaldara.ui.productmanage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.entity.ProductManageEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ProductManageAdapter extends BaseAdapter {
	
	/**
	 * curOptionName is compared against these two values to choose the menu entries and the date
	 * display.
	 */
	private final static String OPTION_SELL = "销售中";
	private final static String OPTION_SHELVES = "未上架";

	private ArrayList<ProductManageEntity.ProductInfoEntity> mDatalist;
	private Context mContext;
	private Handler mHandler;
	private DisplayImageOptions options;
	private ImageLoader imageLoader;
	/**
	 * -1 means no row shows its menu; each menu-entry click resets it to -1 before posting its
	 * message.
	 */
	private int curPosition = -1;
	private String curOptionName;
	/**
	 * Applied to every row's checkbox; when VISIBLE, the menu button is hidden.
	 */
	private int visible = View.GONE;
	
	public ProductManageAdapter(Context context,Handler handler) {
		mContext = context;
		mHandler = handler;
		mDatalist = new ArrayList<ProductManageEntity.ProductInfoEntity>();
		
		imageLoader = ImageLoader.getInstance();
		// Caches images in memory and resets the view before loading, so a recycled row does not
		// briefly show the previous product's image. RGB_565 uses 2 bytes per pixel instead of 4.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(false)
				.considerExifParams(true)
				.cacheOnDisc(true)
				.resetViewBeforeLoading(true)
				.bitmapConfig(Bitmap.Config.RGB_565)//设置最低配置
				.build();
	}
	
	//追加listview的数据
	public void setDataList(List<ProductManageEntity.ProductInfoEntity> datalist){
		// Appends rather than replaces; replacing the rows needs clear() first.
		mDatalist.addAll(datalist);
		notifyDataSetChanged();
	}
	
	//获取显示的数据
	public ArrayList<ProductManageEntity.ProductInfoEntity> getDataList(){
		return mDatalist;
	}

	public void setCurrentPosition(int position) {
		curPosition = position;
	}
	
	public int getCurrentPosition(){
		return curPosition;
	}
	
	public void setCurrentOptionName(String curOptionName) {
		this.curOptionName = curOptionName;
	}
	
	public void setVisible(int visible) {
		this.visible = visible;
	}

	@Override
	public int getCount() {
		return mDatalist == null ? 0 : mDatalist.size();
	}
	
	@Override
	public Object getItem(int position) {
		ProductManageEntity.ProductInfoEntity bean = null;
		// An empty list yields null instead of an exception.
		if(mDatalist!=null&&mDatalist.size()>0){
			bean = mDatalist.get(position);
		}
		return bean;
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		// Views are looked up once per inflated row. The shared listener is attached here and
		// finds its row later through tags set on each bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.product_manage_item, null);
			holder = new Holder();

			holder.cbx_item = (CheckBox) convertView.findViewById(R.id.cbx_item);
			holder.cbx_item.setOnClickListener(listtener);

			holder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);

			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
			holder.tv_share = (TextView) convertView.findViewById(R.id.tv_share);
			holder.tv_browse = (TextView) convertView.findViewById(R.id.tv_browse);
			holder.tv_datetime = (TextView) convertView.findViewById(R.id.tv_datetime);

			holder.img_menu = (RelativeLayout) convertView.findViewById(R.id.img_menu);
			holder.img_menu.setOnClickListener(listtener);
			holder.layout_menu = (LinearLayout) convertView.findViewById(R.id.layout_menu);
			holder.layout_menu.setOnClickListener(listtener);
			
			holder.layout_menu_share_show = (LinearLayout) convertView.findViewById(R.id.layout_menu_share_show);
			holder.layout_menu_share = (LinearLayout) convertView.findViewById(R.id.layout_menu_share);
			holder.layout_menu_shelves = (LinearLayout) convertView.findViewById(R.id.layout_menu_shelves);
			holder.layout_menu_shelves_show = (LinearLayout) convertView.findViewById(R.id.layout_menu_shelves_show);
			holder.layout_menu_repeat = (LinearLayout) convertView.findViewById(R.id.layout_menu_repeat);
			holder.layout_menu_repeat_show = (LinearLayout) convertView.findViewById(R.id.layout_menu_repeat_show);
			holder.layout_menu_del = (LinearLayout) convertView.findViewById(R.id.layout_menu_del);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		if (mDatalist != null && mDatalist.size() > position) {
			ProductManageEntity.ProductInfoEntity bean = mDatalist.get(position);
			if (bean != null) {
				
				holder.cbx_item.setVisibility(visible);
				// Re-tagged on every bind because a recycled view may now show a different
				// position; the listener parses this tag to find the entity.
				holder.cbx_item.setTag(position);

				if(visible == View.VISIBLE){
					holder.img_menu.setVisibility(View.GONE);
				}else{
					holder.img_menu.setVisibility(View.VISIBLE);
				}
				
				holder.img_menu.setTag(position);
				// Only the curPosition row shows its menu. Delete is always wired, share and
				// repeat only for OPTION_SELL, and shelves only for OPTION_SHELVES.
				if (position == curPosition) {
					holder.layout_menu.setVisibility(View.VISIBLE);
					
					holder.layout_menu_del.setOnClickListener(listtener);
					
					if(!TextUtils.isEmpty(curOptionName)){
						if(curOptionName.equals(OPTION_SELL)){	
							holder.layout_menu_share_show.setVisibility(View.VISIBLE);
							holder.layout_menu_share.setOnClickListener(listtener);
							holder.layout_menu_repeat_show.setVisibility(View.VISIBLE);
							holder.layout_menu_repeat.setOnClickListener(listtener);
						}else if(curOptionName.equals(OPTION_SHELVES)){
							holder.layout_menu_shelves_show.setVisibility(View.VISIBLE);
							holder.layout_menu_shelves.setOnClickListener(listtener);
						}
					}
					
					// Runs again each time this row is rebound, for example on every
					// notifyDataSetChanged.
					Animation recycleAnim_out = AnimationUtils.loadAnimation(mContext, R.anim.menu_push_bottom_right);
					holder.layout_menu.startAnimation(recycleAnim_out);
				} else {
					// A recycled view may still have menu sections showing from another row, so
					// all of them are hidden here.
					holder.layout_menu.setVisibility(View.INVISIBLE);
					holder.layout_menu_share_show.setVisibility(View.GONE);
					holder.layout_menu_shelves_show.setVisibility(View.GONE);
					holder.layout_menu_repeat_show.setVisibility(View.GONE);
				}

				imageLoader.displayImage(bean.getPicpath(), holder.img_icon, options);
				if (!TextUtils.isEmpty(bean.getTitle())) {
					holder.tv_name.setText(bean.getTitle());
				} else {
					holder.tv_name.setText("");
				}
				
				// Pricerange "10-20" with unit "kg" gives "¥ 10-20/ kg". Unit "/kg" gives "¥
				// 10-20/kg". An empty unit falls back to "个".
				if (!TextUtils.isEmpty(bean.getPricerange())) {
					String UnitName = "";
					UnitName = "¥ " + bean.getPricerange();

					if (!TextUtils.isEmpty(bean.getUnit())) {
						if (bean.getUnit().contains("/")) {
							UnitName += bean.getUnit();
						} else {
							UnitName += "/ " + bean.getUnit();
						}
					} else {
						UnitName += "/ " + "个";
					}
					holder.tv_money.setText(UnitName);
				} else {
					holder.tv_money.setText("¥ " + "0" + "/ " + "个");
				}

				// The date shows only in OPTION_SELL mode and is cut to its first 10 characters. A
				// pubdate of 10 characters or fewer shows blank.
				if(OPTION_SELL.equals(curOptionName)){
					if(!TextUtils.isEmpty(bean.getPubdate())){
						String date = bean.getPubdate();
						if(!TextUtils.isEmpty(date)&&date.length()>10){
							date = date.substring(0, 10);
							holder.tv_datetime.setText(date);
						}else{
							holder.tv_datetime.setText("");
						}
					}else{
						holder.tv_datetime.setText("");
					}
				}else{
					holder.tv_datetime.setText("");
				}
				

				if (!TextUtils.isEmpty(bean.getShareNum())) {
					holder.tv_share.setText("分享" + bean.getShareNum() + "次");
				} else {
					holder.tv_share.setText("分享" + "0" + "次");
				}
				
				if (!TextUtils.isEmpty(bean.getCountVist())) {
					holder.tv_browse.setText("浏览" + bean.getCountVist() + "次");
				} else {
					holder.tv_browse.setText("浏览" + "0" + "次");
				}
				
				// Restores the checkbox from the entity flag ("1" means checked), since the
				// recycled view keeps the previous row's state.
				if(visible == View.VISIBLE){
					if(!TextUtils.isEmpty(bean.getFlag())&&bean.getFlag().equals("1")){
						holder.cbx_item.setChecked(true);
					}else{
						holder.cbx_item.setChecked(false);
					}
				}
			}
		}
		return convertView;
	}

	/**
	 * Swaps in a new empty list instead of emptying the old one, so a list obtained earlier from
	 * getDataList keeps its entries.
	 */
	public void clear() {
		if(mDatalist!=null){
			mDatalist = new ArrayList<ProductManageEntity.ProductInfoEntity>();
		}
	}

	/**
	 * After this, getCount reports 0 through its null check.
	 */
	public void destroy() {
		if (options != null) {
			options = null;
		}
		if (imageLoader != null) {
			imageLoader = null;
		}
		if (mDatalist != null) {
			mDatalist.clear();
			mDatalist = null;
		}
	}

	class Holder {

		CheckBox cbx_item;//多选框
		ImageView img_icon;//商品图片

		TextView tv_name;//商品名称
		TextView tv_money;//金额
		TextView tv_share;//分享
		TextView tv_browse;//浏览
		TextView tv_datetime;//时间
		
		RelativeLayout img_menu;//菜单按钮
		LinearLayout layout_menu;//菜单布局

		LinearLayout layout_menu_share;//分享
		LinearLayout layout_menu_shelves;//上架
		LinearLayout layout_menu_repeat;//重新发布
		LinearLayout layout_menu_del;//删除
		
		LinearLayout layout_menu_share_show;//分享显示
		LinearLayout layout_menu_shelves_show;//上架显示
		LinearLayout layout_menu_repeat_show;//重新发布显示
		
	}

	/**
	 * One instance serves every row; the clicked view's id selects the action.
	 */
	private View.OnClickListener listtener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.cbx_item:
				if(mDatalist!=null&&mDatalist.size()>0){
					CheckBox cbx = (CheckBox)v;
					// The tag holds the row position set in getView.
					int pos = Integer.parseInt(cbx.getTag().toString());
					if(mDatalist.size()>pos){
						ProductManageEntity.ProductInfoEntity bean = mDatalist.get(pos);
						if(bean!=null){
							// Records "1" or "0" on the entity, which getView reads when the row
							// is bound again.
							if(cbx.isChecked()){
								bean.setFlag("1");
							}else{
								bean.setFlag("0");
							}
						}
					}	
				}
				break;
			case R.id.img_menu:
				if(v.getTag()!=null){
					if(mHandler!=null){
						int pos = Integer.parseInt(v.getTag().toString());
						Message msg = mHandler.obtainMessage();
						msg.what = 0;
						msg.obj = pos;
						mHandler.sendMessage(msg);
					}
				}
				break;
			case R.id.layout_menu:
				// Tapping the menu itself closes it by resetting curPosition and posting code 6.
				curPosition = -1;
				Message msg1 = mHandler.obtainMessage();
				msg1.what = 6;
				mHandler.sendMessage(msg1);
				break;
			case R.id.layout_menu_share:
				// The size check guards the index. curPosition is reset before the entity is sent,
				// so the next bind hides the menu.
				if(mDatalist!=null&&mDatalist.size()>curPosition){
					if(mHandler!=null){
						ProductManageEntity.ProductInfoEntity bean = mDatalist.get(curPosition);
						curPosition = -1;
						Message msg = mHandler.obtainMessage();
						msg.what = 1;
						msg.obj = bean;;
						mHandler.sendMessage(msg);
					}
				}
				break;
			case R.id.layout_menu_shelves:
				// Same flow as share, but posts code 2.
				if(mDatalist!=null&&mDatalist.size()>curPosition){
					if(mHandler!=null){
						ProductManageEntity.ProductInfoEntity bean = mDatalist.get(curPosition);
						curPosition = -1;
						Message msg = mHandler.obtainMessage();
						msg.what = 2;
						msg.obj = bean;
						mHandler.sendMessage(msg);
					}
				}
				break;
			case R.id.layout_menu_repeat:
				// Same flow as share, but posts code 3.
				if(mDatalist!=null&&mDatalist.size()>curPosition){
					if(mHandler!=null){
						ProductManageEntity.ProductInfoEntity bean = mDatalist.get(curPosition);
						curPosition = -1;
						Message msg = mHandler.obtainMessage();
						msg.what = 3;
						msg.obj = bean;
						mHandler.sendMessage(msg);
					}
				}
				break;
			case R.id.layout_menu_del:
				// Same flow as share, but posts code 4.
				if(mDatalist!=null&&mDatalist.size()>curPosition){
					if(mHandler!=null){
						ProductManageEntity.ProductInfoEntity bean = mDatalist.get(curPosition);
						curPosition = -1;
						Message msg = mHandler.obtainMessage();
						msg.what = 4;
						msg.obj = bean;
						mHandler.sendMessage(msg);
					}
				}
				break;
			default:
				break;
			}
		}
	};
}
