/*
 * Manages the user's products in two lists, on sale and not on shelf, chosen by option. loadList
 * builds the matching URL from option, key, sortType and a page number. One shared listener
 * handles both list pages and action results, told apart by request id. Row menus in the adapter
 * report through handler with numeric codes. Batch mode marks rows through each item's flag string
 * and collects the marked chanceids for repost, shelving or delete. Every successful action, and
 * every change of option, search key or sort, reloads from page 1.
 */
package com.zaldara.ui.productmanage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.entity.ProductManageEntity;
import com.zaldara.entity.RepeatEntity;
import com.zaldara.httpmanage.RequestManager;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.ui.ActivityBase;
import com.zaldara.ui.productmanage.adapter.ProductManageAdapter;
import com.zaldara.utils.Common;
import com.zaldara.utils.Constant;
import com.zaldara.utils.StatisticsUtils;
import com.zaldara.utils.UserAction;
import com.zaldara.utils.UtilTools;
import com.zaldara.view.PullToRefreshBase;
import com.zaldara.view.PullToRefreshListView;

import java.util.List;

/**
 * 产品管理：销售中 / 未上架 两个列表，搜索、排序，分享、上架、重发、一键重发、删除
 */
public class ProductManageActivity extends ActivityBase implements View.OnClickListener {
	private static final String OPTION_SELL = "销售中";
	/**
	 * Page size sent with every list request; whether more pages exist is judged from the server's
	 * total count, not from a short page.
	 */
	private static final int PAGESIZE = 10;
	/**
	 * Used both as the request code for the search screen and as the result code that screen is
	 * expected to return.
	 */
	private static final int REQUEST_SEARCH = 123;
	/**
	 * Request ids passed to RequestManager and handed back as id in onSuccess; REQUEST_SHARE has
	 * no branch there, so share-count replies are ignored.
	 */
	private static final long REQUEST_LIST = 1031;
	private static final long REQUEST_ACTION = 1032;
	private static final long REQUEST_SHARE = 1033;

	private Button btn_option;
	private TextView edit_search, rightbtn, tv1, hint;
	private View layouthint, layout_tools, layout_allrepeat, layout_repeat, layout_shelves;
	private CheckBox cbx_alloption;
	private PullToRefreshListView product_result_list;
	private ProductManageAdapter adapter;

	/** 当前列表：销售中 / 未上架 */
	private String option = OPTION_SELL;
	private String key = "";
	private String sortType = "";
	/**
	 * page is the last page that loaded successfully, and requestPage is the one in flight. page
	 * only advances when a reply arrives, so after a failed pull-up the next pull-up asks for the
	 * same page again.
	 */
	private int page = 1;
	private int requestPage = 1;
	private boolean isBatch = false;
	private String uid;

	@Override
	public void onResume() {
		// Reports the page visit before super.onResume when the launching intent carries a source
		// page name.
		String pagename = UserAction.getAction(getIntent());
		if (pagename != null) {
			StatisticsUtils.getInstance().getPageGoTo(pagename, UserAction.PRDUCT_MANAGER);
		}
		super.onResume();
	}

	@Override
	public void initView() {
		setContentView(R.layout.product_manage);
		setTitle("产品管理");
		rightbtn = (TextView) findViewById(R.id.rightbtn);
		rightbtn.setText("批量");
		rightbtn.setVisibility(View.VISIBLE);
		btn_option = (Button) findViewById(R.id.btn_option);
		edit_search = (TextView) findViewById(R.id.edit_search);
		tv1 = (TextView) findViewById(R.id.tv1);
		layouthint = findViewById(R.id.layouthint);
		hint = (TextView) findViewById(R.id.hint);
		layout_tools = findViewById(R.id.layout_tools);
		cbx_alloption = (CheckBox) findViewById(R.id.cbx_alloption);
		layout_allrepeat = findViewById(R.id.layout_allrepeat);
		layout_repeat = findViewById(R.id.layout_repeat);
		layout_shelves = findViewById(R.id.layout_shelves);
		product_result_list = (PullToRefreshListView) findViewById(R.id.product_result_list);
		product_result_list.setPullLoadEnabled(false);
		product_result_list.setScrollLoadEnabled(true);

		rightbtn.setOnClickListener(this);
		btn_option.setOnClickListener(this);
		edit_search.setOnClickListener(this);
		tv1.setOnClickListener(this);
		cbx_alloption.setOnClickListener(this);
		layout_allrepeat.setOnClickListener(this);
		layout_repeat.setOnClickListener(this);
		layout_shelves.setOnClickListener(this);
		findViewById(R.id.layout_del).setOnClickListener(this);
	}

	@Override
	public void initData() {
		uid = UtilTools.getLogname(this);
		btn_option.setText(option);
		adapter = new ProductManageAdapter(this, handler);
		adapter.setCurrentOptionName(option);
		ListView listView = product_result_list.getRefreshableView();
		listView.setAdapter(adapter);
		product_result_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadList(1);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Asks for the page after the last one that loaded, not after requestPage.
				loadList(page + 1);
			}
		});
		// Applies the tool visibility for the on-sale list before the first load.
		setBatch(false);
		loadList(1);
	}

	/**
	 * 请求一页产品，第一页时替换列表
	 */
	private void loadList(int pageNo) {
		requestPage = pageNo;
		String url;
		// Any option other than the on-sale label selects the not-on-shelf URL.
		if (OPTION_SELL.equals(option)) {
			url = Constant.getProductManageSale(uid, key, sortType, String.valueOf(pageNo), String.valueOf(PAGESIZE));
		} else {
			url = Constant.getProductManageOverdue(uid, key, sortType, String.valueOf(pageNo), String.valueOf(PAGESIZE));
		}
		// The last argument is true only for page 1; later pages are requested with it false.
		RequestManager.getInstance().httpGetNoCacheWithDialog(url, new ProductManageEntity(), REQUEST_LIST,
				onSuccessListener, pageNo == 1);
	}

	private OnSuccessListener onSuccessListener = new OnSuccessListener() {
		@Override
		public void onSuccess(Object result, long id, String msg) {
			if (id == REQUEST_LIST) {
				// Both completions are called because the reply may answer either a pull-down or a
				// pull-up.
				product_result_list.onPullDownRefreshComplete();
				product_result_list.onPullUpRefreshComplete();
				// On failure page is left unchanged and the current rows stay.
				if (result == null) {
					UtilTools.ShowToast(ProductManageActivity.this, "获取失败");
					return;
				}
				ProductManageEntity entity = (ProductManageEntity) result;
				List<ProductManageEntity.ProductInfoEntity> list = entity.getLstResult();
				page = requestPage;
				// A first page replaces the rows and closes any open row menu; later pages go to
				// setDataList without clearing.
				if (page == 1) {
					adapter.clear();
					adapter.setCurrentPosition(-1);
				}
				if (list != null) {
					adapter.setDataList(list);
				} else {
					adapter.notifyDataSetChanged();
				}
				// count 为总条数
				product_result_list.setHasMoreData(adapter.getCount() < Common.String2Int(entity.getCount()));
				if (adapter.getCount() == 0) {
					hint.setText(OPTION_SELL.equals(option) ? "暂无销售中的产品" : "暂无未上架的产品");
					layouthint.setVisibility(View.VISIBLE);
				} else {
					layouthint.setVisibility(View.GONE);
				}
			} else if (id == REQUEST_ACTION) {
				// Only a reply with code 200 counts as success; it unticks select-all and reloads
				// page 1 so the list shows the change.
				if (result != null && ((RepeatEntity) result).getCode() == 200) {
					UtilTools.ShowToast(ProductManageActivity.this, "操作成功");
					cbx_alloption.setChecked(false);
					loadList(1);
				} else {
					UtilTools.ShowToast(ProductManageActivity.this, "操作失败");
				}
			}
		}
	};

	/**
	 * 行菜单消息：0 打开菜单(obj 位置)，6 关闭菜单，1 分享，2 上架，3 重发，4 删除(obj 行数据)
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				int pos = (Integer) msg.obj;
				// Tapping the row whose menu is open closes it by setting -1; any other row moves
				// the menu there.
				adapter.setCurrentPosition(adapter.getCurrentPosition() == pos ? -1 : pos);
				adapter.notifyDataSetChanged();
				break;
			case 6:
				adapter.notifyDataSetChanged();
				break;
			case 1:
				adapter.notifyDataSetChanged();
				share((ProductManageEntity.ProductInfoEntity) msg.obj);
				break;
			case 2:
			// Putting on shelf and reposting both use the same repeat URL with the row's chanceid.
			case 3:
				adapter.notifyDataSetChanged();
				doAction(Constant.getRepeat(((ProductManageEntity.ProductInfoEntity) msg.obj).getChanceid()));
				break;
			case 4:
				adapter.notifyDataSetChanged();
				confirmDelete(((ProductManageEntity.ProductInfoEntity) msg.obj).getChanceid());
				break;
			default:
				break;
			}
		}
	};

	private void share(ProductManageEntity.ProductInfoEntity bean) {
		// The app icon is used as the share image.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
		initUmengShare("我发现了一个好产品,推荐给你!", bean.getTitle(), Constant.getProductShare(bean.getBcid(), uid), bitmap);
		// The share window opens first; the share-count request after it is sent with
		// REQUEST_SHARE and the last argument false, and its reply is ignored.
		openShareWindown();
		// 记录分享次数
		RequestManager.getInstance().httpGetNoCacheWithDialog(Constant.getShereSave(uid, bean.getBcid()),
				new RepeatEntity(), REQUEST_SHARE, onSuccessListener, false);
	}

	private void doAction(String url) {
		// All state-changing requests share REQUEST_ACTION, so their replies take the same success
		// or failure path.
		RequestManager.getInstance().httpGetNoCacheWithDialog(url, new RepeatEntity(), REQUEST_ACTION,
				onSuccessListener, true);
	}

	/**
	 * chanceids is one id from a row menu or a comma-joined list from batch mode; the delete
	 * request is sent only from the positive button.
	 */
	private void confirmDelete(final String chanceids) {
		new AlertDialog.Builder(this).setTitle("提示").setMessage("确定删除选中的产品吗？")
				.setNegativeButton("取消", null)
				.setPositiveButton("删除", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						doAction(Constant.getDelect(chanceids));
					}
				}).show();
	}

	/**
	 * 批量模式：显示多选框和底部工具栏
	 */
	private void setBatch(boolean batch) {
		isBatch = batch;
		rightbtn.setText(batch ? "完成" : "批量");
		adapter.setVisible(batch ? View.VISIBLE : View.GONE);
		// Closes any open row menu when the mode changes.
		adapter.setCurrentPosition(-1);
		layout_tools.setVisibility(batch ? View.VISIBLE : View.GONE);
		// The repost tools apply to the on-sale list and the shelf tool to the other list.
		boolean sell = OPTION_SELL.equals(option);
		layout_allrepeat.setVisibility(sell ? View.VISIBLE : View.GONE);
		layout_repeat.setVisibility(sell ? View.VISIBLE : View.GONE);
		layout_shelves.setVisibility(sell ? View.GONE : View.VISIBLE);
		// Leaving batch mode clears every flag, so old ticks do not reappear in the next batch
		// session.
		if (!batch) {
			cbx_alloption.setChecked(false);
			setAllFlag("0");
		}
		adapter.notifyDataSetChanged();
	}

	private void setAllFlag(String flag) {
		// Flag "1" marks a row as selected and "0" as not; only rows already loaded are changed.
		for (ProductManageEntity.ProductInfoEntity bean : adapter.getDataList()) {
			bean.setFlag(flag);
		}
	}

	/**
	 * 选中行的 chanceid，逗号分隔；没有选中返回空串
	 */
	private String getSelectIds() {
		// For rows A, B, C with only A and C flagged this returns "A,C". Callers treat an empty
		// result as nothing to do, because the toast has already been shown.
		StringBuffer sb = new StringBuffer();
		for (ProductManageEntity.ProductInfoEntity bean : adapter.getDataList()) {
			if ("1".equals(bean.getFlag())) {
				if (sb.length() > 0) {
					sb.append(",");
				}
				sb.append(bean.getChanceid());
			}
		}
		if (sb.length() == 0) {
			UtilTools.ShowToast(this, "请选择产品");
		}
		return sb.toString();
	}

	@Override
	public void onClick(View v) {
		String ids;
		switch (v.getId()) {
		case R.id.rightbtn:
			setBatch(!isBatch);
			break;
		case R.id.btn_option:
			Common.showPopWindowInProductManage(btn_option, new OnSuccessListener() {
				@Override
				public void onSuccess(Object result, long id, String msg) {
					// msg is the chosen option label. Picking the current one again does nothing;
					// otherwise batch mode is left and page 1 of the other list loads.
					if (!msg.equals(option)) {
						option = msg;
						btn_option.setText(option);
						adapter.setCurrentOptionName(option);
						setBatch(false);
						loadList(1);
					}
				}
			});
			break;
		case R.id.edit_search:
			Intent intent = new Intent(this, ProductSearchActivity.class);
			// The current key is passed so the search screen can start from it.
			intent.putExtra("search", key);
			startActivityForResult(intent, REQUEST_SEARCH);
			break;
		case R.id.tv1:
			// 排序：btn_asc / btn_desc 回传 "desc" / "asc"，取消回传 null
			Common.showPopWindowInMenu(tv1, new OnSuccessListener() {
				@Override
				public void onSuccess(Object result, long id, String msg) {
					if (msg != null) {
						sortType = msg;
						loadList(1);
					}
				}
			});
			break;
		case R.id.cbx_alloption:
			// Select-all sets every loaded row's flag to match the checkbox.
			setAllFlag(cbx_alloption.isChecked() ? "1" : "0");
			adapter.notifyDataSetChanged();
			break;
		case R.id.layout_allrepeat:
			// One-click repost sends only the user id, so it does not depend on ticked rows.
			doAction(Constant.getOnekeyRepeated(uid));
			break;
		case R.id.layout_repeat:
		case R.id.layout_shelves:
			// getSelectIds returns an empty string, after its own toast, when nothing is ticked.
			ids = getSelectIds();
			if (ids.length() > 0) {
				doAction(Constant.getRepeat(ids));
			}
			break;
		case R.id.layout_del:
			ids = getSelectIds();
			if (ids.length() > 0) {
				confirmDelete(ids);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// ProductSearchActivity 以 resultCode 123 返回关键字 "search"
		if (resultCode == REQUEST_SEARCH && data != null) {
			// The returned key replaces the old one, while sortType is kept for the reload.
			key = data.getStringExtra("search");
			edit_search.setText(key);
			loadList(1);
		}
	}
}
