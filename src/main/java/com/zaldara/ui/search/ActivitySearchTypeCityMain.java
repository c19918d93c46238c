/*
 * Hosts a two-page picker in a ViewPager, with FragmentSearchTypeCity on page 0 and
 * FragmentSearchTypeTown on page 1, switched by two tab buttons. The current selection arrives as
 * the state extra; its name goes to both fragments, falling back to 未选择, and its position picks
 * the opening page. setFragmentRusult packages a choice as a SearchTypeSubItemEntity, returns it
 * as resultName with RESULT_OK and closes the screen.
 */
package com.zaldara.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.zaldara.R;
import com.zaldara.entity.SearchTypeSubItemEntity;
import com.zaldara.ui.ActivityBase;
import com.zaldara.utils.Common;
import com.zaldara.utils.StatusUtil;

import java.util.ArrayList;

public class ActivitySearchTypeCityMain extends FragmentActivity implements View.OnClickListener{
	private Button btn_city,btn_town;
    private ViewPager pager;
    private SearchTypeSubItemEntity item;
    private  String name = "未选择";
    private int num = 0;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature( Window.FEATURE_NO_TITLE );
	    setContentView(R.layout.city_list_search_type_main);
	    StatusUtil.setStatusBar(this);
	    item = (SearchTypeSubItemEntity) getIntent().getSerializableExtra("state");
	    if(item!=null)
	    	name = item.name;
	    findViewById(R.id.backbtn).setOnClickListener(this);
	    btn_city = (Button)findViewById(R.id.btn_city);
		btn_town = (Button)findViewById(R.id.btn_town);
		pager = (ViewPager)findViewById(R.id.pager);
		btn_city.setOnClickListener(this);
		btn_town.setOnClickListener(this);
        ArrayList<Fragment> fmlist = new ArrayList<Fragment>();
        FragmentSearchTypeCity city = new FragmentSearchTypeCity(ActivitySearchTypeCityMain.this);
        FragmentSearchTypeTown town = new FragmentSearchTypeTown(ActivitySearchTypeCityMain.this);
        city.setSelectName(name);
        town.setSelectName(name);
        fmlist.add(city);
        fmlist.add(town);
        CityFragmentAdapter adapter = new CityFragmentAdapter(getSupportFragmentManager(), fmlist);
        pager.setAdapter(adapter);
        // With no incoming selection the pager stays on its first page. The placeholder name also
        // opens page 0, while a real selection opens the page its position names: 0, 1 or any
        // other parsed index.
        if(item!=null){
        	if(name.equals("未选择")){
        		setCity();
        	}else{
        		if(item.position!=null) {
                    if(item.position.equals("0")){
                    	 setCity();
                    }else if(item.position.equals("1")){
                    	setTown();
                    }else{
                    	 pager.setCurrentItem(Common.String2Int(item.position));
                    }
                }
        	}
          
        }
       
	}
	@Override
	protected void onResume() {
		
		super.onResume();
		// Publishes this screen as ActivityBase.currentActivity each time it comes to the front,
		// because this class extends FragmentActivity rather than ActivityBase.
		ActivityBase.currentActivity = this;
	}
	@Override
	public void onClick(View view) {
		switch(view.getId()){
	        case R.id.backbtn:
		      finish();
		     break;
	        case R.id.btn_town:
			  setTown();
		     break;
	        case R.id.btn_city:
			  setCity();
			  break;
		}
		
	}
	private void setCity(){
		if(pager!=null){
			// Jumps to page 0 without animation and swaps both button backgrounds to mark that
			// page as active.
			pager.setCurrentItem(0, false); 
			btn_city.setBackgroundResource(R.drawable.search_type_up_right);
			btn_town.setBackgroundResource(R.drawable.search_type_down_left);
		  }
	}
	private void setTown(){
		if(pager!=null){
			pager.setCurrentItem(1, false);
			btn_city.setBackgroundResource(R.drawable.search_type_down_right);
			btn_town.setBackgroundResource(R.drawable.search_type_up_left);
		  }
	}
	protected void setFragmentRusult(String realName,String requestName,int position){
		 item = new SearchTypeSubItemEntity();
		 item.value = requestName;
		 item.name = realName;
		 // The position is stored as a string, which matches how onCreate reads it back; for
		 // example, 1 becomes "1" and reopens page 1.
		 item.position=position+"";
		Intent intent=new Intent();
		intent.putExtra("resultName", item);
		setResult(RESULT_OK, intent);
		finish();
	}
}
