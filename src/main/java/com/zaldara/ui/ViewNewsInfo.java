/*
 * Runs a screen with two panels: a paged price grid fetched over HTTP, and a grid of subscription
 * tiles read from the local database. A user picks a category from a popup list to choose which
 * prices to load. Every price request goes through one AsyncTaskMessage and returns to
 * onSuccessListener, which stores the result and messages the handler, and the handler then
 * updates the grid. The isrefresh flag is shared by these steps: it is set before each request and
 * later tells both the listener and the handler whether to replace the list or append to it.
 */
package com.zaldara.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.adapter.PriceAdapter;
import com.zaldara.adapter.PricepopAdapter;
import com.zaldara.adapter.SubscriptionNewsAdapter;
import com.zaldara.asynctask.AsyncTaskMessage;
import com.zaldara.db.DBHelper;
import com.zaldara.entity.PriceEntity;
import com.zaldara.entity.PricePopItemEntity;
import com.zaldara.entity.SubscriptionNews;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.utils.UtilTools;
import com.zaldara.view.NewScrollView;
import com.zaldara.view.PullToRefreshBase;
import com.zaldara.view.PullToRefreshBase.OnRefreshListener;
import com.zaldara.view.PullToRefreshScrollView;
import com.zaldara.view.PullToRefreshView;
import com.zaldara.view.PullToRefreshView.OnFooterRefreshListener;
import com.zaldara.view.PullToRefreshView.OnHeaderRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ViewNewsInfo extends Fragment implements OnClickListener,OnHeaderRefreshListener,OnFooterRefreshListener{
	private ImageView popmenu;
	private View view;
	private LayoutInflater layoutInflater;
	private RelativeLayout titlelayout;
	private LinearLayout mainlayout,pricelayout,newslayout;
	private TextView comptext,protext;
	private GridView mygrid;
	private View newsView;
	private GridView pricegrid;
	private TextView timetext;
	private ListView listView;
	private View mPopView;
    private PopupWindow mPopupWindow;
    private ListView pricepoplist;
    private LinearLayout poplayout;
    /**
     * Built in initData, with one entry for each image in popimg, in the same order as the popup
     * rows, so a clicked row position indexes this list directly.
     */
    private List<PricePopItemEntity> pricePopItemEntities;
    private String[] poptitle={"建材行业","汽车行业","印刷行业","化工行业","食品行业","安防行业"
    	,"鞋服行业","机械行业","环保行业","电子行业","文化行业","数码行业","制冷行业"};
    private int[] popimg={R.drawable.jiancai,R.drawable.qiche,R.drawable.yinshua,R.drawable.huagong,
    		R.drawable.shiping,R.drawable.anfang,R.drawable.xiefu,R.drawable.jixie,R.drawable.huanbao,
    		R.drawable.dianzi,R.drawable.wenhua,R.drawable.shuma};
    private ImageView proimg;
    private TextView protitle;
    private PriceAdapter priceAdapter;
    private PriceEntity priceEntity;
    private PriceEntity priceEntity1;
    private AsyncTaskMessage asyncTaskMessage;
    private OnSuccessListener onSuccessListener;
    public static final int UPDATEPRICEADAPTER=1;
    public static final int GETPRICEDATA=2;
    private PullToRefreshScrollView newsgrid;
    private TextView titlename;
    private TextView backbtn;
    private PullToRefreshView mPullToRefreshView;
    /**
     * Handles only UPDATEPRICEADAPTER; any other message is ignored. Updating the views here
     * rather than in onSuccessListener keeps the view changes on the thread that owns this
     * Handler.
     */
    Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATEPRICEADAPTER:
				
				if(priceEntity.getSearchResultInfo()!=null&&priceEntity.getSearchResultInfo().size()>0)
				{
					// A null adapter marks the first successful load, so the adapter is built once
					// and the time label is taken from the first result.
					if(priceAdapter==null)
					{
						priceAdapter=new PriceAdapter(getActivity(), priceEntity);
						timetext.setText(priceEntity.getSearchResultInfo().get(0).getSearchResultfoPublicTime());
						pricegrid.setAdapter(priceAdapter);
						mPullToRefreshView.onHeaderRefreshComplete();
					}
					else {
						if(isrefresh)
						{
							priceAdapter.setAdressListEntities(priceEntity);
							priceAdapter.notifyDataSetChanged();
							mPullToRefreshView.onHeaderRefreshComplete();
						}
						else {
							// a load-more request: append the next page
							if(priceEntity1.getSearchResultInfo()==null||priceEntity1.getSearchResultInfo().size()==0)
							{
								// An empty next page ends paging: the footer is closed with a
								// count of 0.
								UtilTools.ShowToast(getActivity(), "没有更多了");
								mPullToRefreshView.onFooterRefreshComplete(0);
							}
							else {
								mPullToRefreshView.onFooterRefreshComplete();
								// Pages accumulate in priceEntity, so its size becomes the offset
								// for the next footer request. For example, after two pages of 20
								// the next request sends n=40.
								priceEntity.getSearchResultInfo().addAll(priceEntity1.getSearchResultInfo());
								priceAdapter.setAdressListEntities(priceEntity);
								priceAdapter.notifyDataSetChanged();
								mPullToRefreshView.onFooterRefreshComplete(priceEntity1.getSearchResultInfo().size());
							}
						}
						
					}
				}
				break;

			default:
				break;
			}
		}
    	
    };
	private PricepopAdapter pricepopAdapter;
	private SubscriptionNewsAdapter snAdapter;
	private ScrollView mScrollView;
	private RelativeLayout mypricelayout;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.viewnewsinfo, container,false);
		
		initView();
		initData();
		return view;
	}
	/**
	 * Starts true, so the first load from initData replaces the list instead of appending to it.
	 */
	private boolean isrefresh=true;
	private void initView() {
		 layoutInflater = LayoutInflater.from(getActivity());
		// Inflated apart from the fragment's layout and put inside the pull-to-refresh scroll view
		// further down in this method, so mygrid is found in newsView and not in view.
		newsView=layoutInflater.inflate(R.layout.newsgridlayout, null);
		mPopView =LayoutInflater.from(getActivity()).inflate(R.layout.pricepopview, null);
    	mPopupWindow=new PopupWindow(mPopView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,true);
    	pricepoplist=(ListView) mPopView.findViewById(R.id.pricepoplist);
    	poplayout=(LinearLayout) mPopView.findViewById(R.id.poplayout);
		pricelayout=(LinearLayout) view.findViewById(R.id.pricelayout);
		newslayout=(LinearLayout) view.findViewById(R.id.newslayout);
		pricegrid=(GridView) view.findViewById(R.id.pricegrid);
		proimg=(ImageView) view.findViewById(R.id.proimg);
		titlename=(TextView) view.findViewById(R.id.titlename);
		backbtn=(TextView) view.findViewById(R.id.backbtn);
		protitle=(TextView) view.findViewById(R.id.protitle);
		timetext=(TextView) view.findViewById(R.id.timetext);
		mypricelayout=(RelativeLayout) view.findViewById(R.id.mypricelayout);
		popmenu=(ImageView) view.findViewById(R.id.popmenu);
		mainlayout=(LinearLayout) view.findViewById(R.id.mainlayout);
		titlelayout=(RelativeLayout) view.findViewById(R.id.titlelayout);
		
		mygrid=(GridView) newsView.findViewById(R.id.mynewsgrid);
		mPullToRefreshView=(PullToRefreshView) view.findViewById(R.id.main_pull_refresh_view);
		protext=(TextView) view.findViewById(R.id.protext);
		comptext=(TextView) view.findViewById(R.id.comptext);
		newsgrid=(PullToRefreshScrollView) view.findViewById(R.id.newsgrid);
		
		popmenu.setOnClickListener(this);
		pricelayout.setOnClickListener(this);
		newslayout.setOnClickListener(this);
		titlelayout.setOnClickListener(this);
		poplayout.setOnClickListener(this);
		// The news panel loads by scrolling, not by pulling up. Pulling down only closes the
		// refresh indicator, because this panel has nothing to reload.
		newsgrid.setPullLoadEnabled(false);
		newsgrid.setScrollLoadEnabled(true);
		mScrollView = newsgrid.getRefreshableView();
		mScrollView.addView(newsView);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		// Results with any other code, null data, or a String (which this check treats as a
		// non-entity reply) are dropped, and any open refresh indicator stays open. The isrefresh
		// value at the moment of arrival picks the field: a full reload overwrites priceEntity,
		// and a next page goes to priceEntity1 so the handler can append it.
		onSuccessListener=new OnSuccessListener() {
			
			@Override
			public void onSuccess(Object data, long code, String url) {
				// 398 is the request code of the price list
				if(code==398&&data!=null&&!(data instanceof String))
				{
					if(isrefresh)
					{
						priceEntity=(PriceEntity) data;
						handler.sendEmptyMessage(UPDATEPRICEADAPTER);
					}
					else {
						priceEntity1=(PriceEntity) data;
						handler.sendEmptyMessage(UPDATEPRICEADAPTER);
					}
				}
				
			}
		};
		newsgrid.setOnRefreshListener(new OnRefreshListener<NewScrollView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<NewScrollView> refreshView) {
				newsgrid.onPullDownRefreshComplete();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<NewScrollView> refreshView) {
				
			}
		});
		pricepoplist.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				// A category change always restarts at offset n=0 and replaces the current list.
				isrefresh=true;
				asyncTaskMessage.getAdressList(null,"http://s.market.example/getmmtlast.cgi?t=1&c=供应信息&i="+pricePopItemEntities.get(position).getSearchstr()
		        		+"&g=0.01&l=999999&e=20&n=0", priceEntity, "get", null,398, true,false,UtilTools.getLogname(getActivity()));
				protitle.setText(pricePopItemEntities.get(position).getTitlename());
				proimg.setImageResource(pricePopItemEntities.get(position).getImgid());
				mPopupWindow.dismiss();
			}
		});
		pricegrid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				// Opens a detail page for the tapped item. The id is the part of its URL that
				// follows the marker, up to ".html". For example, ".../supply/123.html" gives
				// encodeString "/123.html", and substring(1, ...) gives productid "123".
				if(priceEntity.getSearchResultInfo().size()>0)
				{
				Intent intent=new Intent(getActivity(), ProInfoWebactivity.class);
				String url=priceEntity.getSearchResultInfo().get(position).getSearchResultfoMiUrl();
				// "supplyself" is tested before "supply" because "supply" is also found inside
				// "supplyself". Testing in the other order would leave "self" at the front of the
				// cut.
				int selfpro= url.indexOf("supplyself");
				int pro= url.indexOf("supply");
				String encodeString="";
				if(selfpro!=-1)
					{
					encodeString=url.substring(selfpro+"supplyself".length(), url.length());
					url="http://"+priceEntity.getSearchResultInfo().get(position).getSearchResultfoUserName()+".b2b.market.example/shop"+encodeString;
					}
				else if(pro!=-1) {
					encodeString=url.substring(pro+"supply".length(), url.length());
					url="http://"+priceEntity.getSearchResultInfo().get(position).getSearchResultfoUserName()+".b2b.market.example/shop"+encodeString;
				}
			intent.putExtra("turl", "file:///android_asset/todeveloper/purchase/detail.html"+"?"+"productid="+encodeString.substring(1, encodeString.indexOf(".html")));
				startActivity(intent);
			}
			}
		});

	}
	private void initData() {
		pricePopItemEntities=new ArrayList<PricePopItemEntity>();
		for(int i=0;i<popimg.length;i++)
		{
			PricePopItemEntity itemEntity=new PricePopItemEntity();
			itemEntity.setImgid(popimg[i]);
			itemEntity.setTitlename(poptitle[i]);
			// The search term is the first two characters of the title. onHeaderRefresh and
			// onFooterRefresh take the same two characters back from protitle, so titles must keep
			// that prefix.
			itemEntity.setSearchstr(poptitle[i].substring(0, 2));
			pricePopItemEntities.add(itemEntity);
		}
		pricepopAdapter=new PricepopAdapter(getActivity(), pricePopItemEntities);
		pricepoplist.setAdapter(pricepopAdapter);
		titlename.setText("决策资讯");
		backbtn.setVisibility(View.GONE);
		priceEntity=new PriceEntity();
		 asyncTaskMessage=new AsyncTaskMessage();
		 asyncTaskMessage.setOnSuccessListener(onSuccessListener);
		// Fetches the first page for the same category that the matching popup entry would search.
		asyncTaskMessage.getAdressList(null,"http://s.market.example/getmmtlast.cgi?t=1&c=供应信息&i=建材&g=0.01&l=999999&e=20&n=0", priceEntity, "get", null,398, true,false,UtilTools.getLogname(getActivity()));
	
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Shows the price panel and hides the news panel. The button colours and backgrounds swap
		// to mark which tab is selected.
		case R.id.pricelayout:
			newsgrid.setVisibility(View.GONE);
			titlelayout.setVisibility(View.VISIBLE);
			mypricelayout.setVisibility(View.VISIBLE);
			protext.setTextColor(Color.WHITE);
			comptext.setTextColor(0xFFFF3935);
			pricelayout.setBackgroundResource(R.drawable.oderbuttonpressed);
			newslayout.setBackgroundResource(R.drawable.oderbuttonright);
			
			break;
		case R.id.newslayout:
			newsgrid.setVisibility(View.VISIBLE);
			titlelayout.setVisibility(View.GONE);
			mypricelayout.setVisibility(View.GONE);	
			protext.setTextColor(0xFFFF3935);
			comptext.setTextColor(Color.WHITE);
			newslayout.setBackgroundResource(R.drawable.oderbuttonpressedright);
			pricelayout.setBackgroundResource(R.drawable.oderbutton);
			break;
		case R.id.popmenu:
			showPop();
			break;
		// poplayout is in the popup's own view, so tapping it closes the popup.
		case R.id.poplayout:
			mPopupWindow.dismiss();
			break;
		default:
			break;
		}
	}
	private void showPop()
	{    mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
		mPopupWindow.showAtLocation((View) getActivity().findViewById(R.id.mylayout),Gravity.CENTER, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);	
		mPopupWindow.setAnimationStyle(R.style.app_pop);
    	mPopupWindow.setOutsideTouchable(true);
    	mPopupWindow.setFocusable(true);
 		mPopupWindow.update();
	}
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		isrefresh=true;
		asyncTaskMessage.getAdressList(null,"http://s.market.example/getmmtlast.cgi?t=1&c=供应信息&i="+protitle.getText().toString().substring(0, 2)
        		+"&g=0.01&l=999999&e=20&n=0", priceEntity, "get", null,398, true,false,UtilTools.getLogname(getActivity()));
	}
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		isrefresh=false;
		asyncTaskMessage.getAdressList(null,"http://s.market.example/getmmtlast.cgi?t=1&c=供应信息&i="+protitle.getText().toString().substring(0, 2)
				+"&g=0.01&l=999999&e=20&n="+priceEntity.getSearchResultInfo().size(), priceEntity, "get", null,398, false,false,UtilTools.getLogname(getActivity()));
	}
	@Override
	public void onResume() {
		List<SubscriptionNews> snList = DBHelper.getSNList(getActivity());
		
		snList.add(new SubscriptionNews("添加订阅",R.drawable.news_add));
		if(snAdapter == null){
			snAdapter = new SubscriptionNewsAdapter(getActivity(),snList);
			mygrid.setAdapter(snAdapter);
		}else{
			snAdapter.setSNList(snList);
			snAdapter.notifyDataSetChanged();
		}
		super.onResume();
	}
}
