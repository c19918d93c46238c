/*
 * Lets the user browse a fixed two-level list and pick one entry, whose text is then shown in
 * tv_address. The group labels and child labels live in two parallel arrays, where children[i]
 * holds the entries under groups[i], and MyAdapter reads both by index to build the
 * ExpandableListView rows. initView binds the views and initData builds the list. setList needs
 * the expandList that initView binds, so initView must run first.
 */
package com.zaldara.ui.search;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.ui.ActivityBase;

public class ActivitySearchTypeCity extends ActivityBase implements View.OnClickListener{
	private Button btn_reset,btn_ok;
	private ExpandableListView expandList;	
	private TextView tv_address;
	private String groups[] = {"华北地区","东北地区","华东地区","中南地区","西南地区","西北地区"};  
	/**
	 * Each row here must line up with the group at the same index in groups: six groups, six rows.
	 */
	private String children[][] = {{"北京市","天津市","河北","山西","内蒙古"},{"辽宁","吉林","黑龙江"},{"上海市","江苏","浙江","安徽","福建","江西","山东"},
			               {"河南","湖北","湖南","广东","广西","海南"},{"重庆市","四川","贵州","云南","西藏"},
	                       {"陕西","甘肃","青海","宁夏","新疆"}};  
	
	
	@Override
	public void initView() {
		setContentView(R.layout.search_type_city);
		setTitle("筛选");
		btn_reset = (Button)findViewById(R.id.btn_reset);
		btn_reset.setOnClickListener(this);
		btn_ok = (Button)findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(this);
		tv_address = (TextView)findViewById(R.id.tv_address);
		expandList = (ExpandableListView)findViewById(R.id.expandList);
		
	}

	@Override
	public void initData() {
		setList();
		
	}

	
	public void setList(){   
         
        MyAdapter adapter = new MyAdapter(groups,children);  
         
        expandList.setAdapter(adapter);  
        // Opens the first group when the list is built.
        expandList.expandGroup(0);
        expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {  
              
            @Override  
            public boolean onGroupClick(ExpandableListView parent, View v,  
                    int groupPosition, long id) {  
                
                // Returning false leaves expand and collapse to the list's default handling.
                return false;  
            }  
        });  
          
         expandList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {  
              
            @Override  
            public void onGroupCollapse(int groupPosition) {  
                
            }  
        });  
          
        expandList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {  
               
            @Override  
            public void onGroupExpand(int groupPosition) {  
                
            }  
        });  
          
        expandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {  
                
            @Override  
            public boolean onChildClick(ExpandableListView parent, View v,  
                    int groupPosition, int childPosition, long id) {  
            	// Writes the picked entry into tv_address; returning true marks the click as
            	// handled.
            	tv_address.setText(children[groupPosition][childPosition]);
                
                return true;  
            }  
        });          }  
      
	
	@Override
	public void onClick(View v) {
		if(v==btn_ok){
			
		}else if(v==btn_reset){
			
		}
		
	}
	class MyAdapter extends BaseExpandableListAdapter {  
	    public String[] groups;  
	    public String[][] children;  
	      
	    public MyAdapter(String[] groups,String[][] children){  
	        // If either array is null, both fields stay null.
	        if (groups!=null && children!=null) {  
	            this.groups = groups;  
	              
	            this.children = children;  
	        }  
	    }  
	      
	    @Override  
	    public Object getChild(int groupPosition, int childPosition) {  
	        return children[groupPosition][childPosition];  
	    }  
	  
	    @Override  
	    public long getChildId(int groupPosition, int childPosition) {  
	        // Ids are plain positions, which stay stable because the arrays never change; this is
	        // what lets hasStableIds return true.
	        return childPosition;  
	    }  
	  
	    @Override  
	    public View getChildView(int groupPosition, int childPosition,  
	            boolean isLastChild, View convertView, ViewGroup parent) {  
	        Holder holder;  
	        // Rows are recycled through a Holder stored as the view's tag; a new row is inflated
	        // and styled only when no view is passed in.
	        if (convertView==null) {  
	            holder = new Holder();  
	            convertView = View.inflate(currentActivity, R.layout.list_item_text, null);  
	            holder.tv = (TextView)convertView.findViewById(R.id.text);  
	            holder.tv.setGravity(Gravity.LEFT);
	            // Child rows are indented 30 pixels from the left to set them apart from their
	            // group row.
	            holder.tv.setPadding(30, 0, 0, 0);
	            convertView.setTag(holder);  
	        }else{  
	            holder = (Holder)convertView.getTag();  
	        }  
	        holder.tv.setText(getChild(groupPosition, childPosition).toString());  
	        return convertView;  
	    }  
	  
	    @Override  
	    public int getChildrenCount(int groupPosition) {  
	        return children[groupPosition].length;  
	    }  
	  
	    @Override  
	    public Object getGroup(int groupPosition) {  
	        return groups[groupPosition];  
	    }  
	  
	    @Override  
	    public int getGroupCount() {  
	        return groups.length;  
	    }  
	  
	    @Override  
	    public long getGroupId(int groupPosition) {  
	        return groupPosition;  
	    }  
	  
	    @Override  
	    public View getGroupView(int groupPosition, boolean isExpanded,  
	            View convertView, ViewGroup parent) {  
	        
	        Holder holder;  
	        if (convertView==null) {  
	            holder = new Holder();  
	            convertView = View.inflate(currentActivity, R.layout.expand_list_item_text, null);  
	            holder.tv = (TextView)convertView.findViewById(R.id.text);  
	            holder.tv.setGravity(Gravity.LEFT);
	            holder.iv = (ImageView) convertView.findViewById(R.id.dot);
	            convertView.setTag(holder);  
	        }else{  
	            holder = (Holder)convertView.getTag();  
	        }  
	        // The dot icon is visible only while the group is expanded.
	        if(isExpanded){
	        	holder.iv.setVisibility(View.VISIBLE);
	        }else{
	        	holder.iv.setVisibility(View.GONE);
	        }
	        holder.tv.setText(getGroup(groupPosition).toString());  
	        return convertView;  
	    }  
	  
	    @Override  
	    public boolean hasStableIds() {  
	        return true;  
	    }  
	  
	    @Override  
	    public boolean isChildSelectable(int groupPosition, int childPosition) {  
	        return true;  
	    }  
	      
	    /**
	     * Caches a row's views so that recycled rows skip findViewById.
	     */
	    class Holder{  
	        ImageView iv;
	    	TextView tv;  
	    }  
	} 
}
