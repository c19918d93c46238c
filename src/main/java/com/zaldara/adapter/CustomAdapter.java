/*
 * Shows a two-level chooser: each group of customEntity is a header row with its name, and under
 * it a single child row holding a grid of that group's sub-items. Grid cells show a marker image
 * when their name is in the comma-separated mynames string or equals mainnews. With a non-null
 * SharedPreferences a tap toggles the name in mynames, keeping between one and four entries, and
 * saves the string under "custom". Without it, a tap hands the name to the OnItemCliclListener.
 * mynames is an adapter field, so every group's grid reads and edits the same selection.
 */
package com.zaldara.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.entity.CustomEntity;
import com.zaldara.utils.UtilTools;
import com.zaldara.view.MygridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomAdapter extends BaseExpandableListAdapter {


    /**
     * Source of both levels: getItems() gives the groups, and each group's getItems() gives that
     * group's grid entries.
     */
    private CustomEntity customEntity;

    /**
     * Receives tapped names in listener mode; getView calls it there without a null check, so it
     * has to be set before the grid is tapped when sharedPreferences is null.
     */
    private OnItemCliclListener onItemCliclListener;

    private Context context;
    /**
     * Current selection as names joined by commas, such as "A,B,C"; the grid click handler
     * rewrites it in place.
     */
    private String mynames;
    private String mainnews;
    /**
     * Its presence picks the mode: non-null means tap-to-toggle with saving, null means taps are
     * forwarded to the listener.
     */
    private SharedPreferences sharedPreferences;
    /**
     * A name equal to this gets the mainchoice image and ignores taps.
     */
    private String choiced;// 主栏目

    public CustomAdapter(Context context, CustomEntity customEntity, String mynames, SharedPreferences sharedPreferences,
                         String mainnews, String choiced) {
        this.customEntity = customEntity;
        this.context = context;
        this.mynames = mynames;
        this.mainnews = mainnews;
        this.sharedPreferences = sharedPreferences;
        this.choiced = choiced;
    }

    /**
     * Replaces the data and mainnews without calling notifyDataSetChanged, so the caller refreshes
     * the list afterwards.
     */
    public void setData(CustomEntity customEntity, String mainnews) {
        this.customEntity = customEntity;
        this.mainnews = mainnews;
    }

    @Override
    public int getGroupCount() {
        return customEntity.getItems().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, because the whole sub-item grid sits in that one row.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The group object is just its position; getGroupView reads the name from customEntity
        // directly.
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Since each group reports one child, childPosition is 0 here and this returns the group's
        // first grid entry.
        return customEntity.getItems().get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they change whenever setData changes the groups.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // the row view is always inflated anew
        if (holder == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.parentitem, null);
            holder.text_parent = (TextView) convertView.findViewById(R.id.text_parent);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.text_parent.setText(customEntity.getItems().get(groupPosition).getName());
        convertView.setBackgroundColor(android.R.color.white);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ViewHolder holder = null;
        // the row view is always inflated anew
        if (holder == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.childitem, null);
            holder.gridchild = (MygridView) convertView.findViewById(R.id.GridView_toolbar);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A fresh grid adapter is built for the group on every call; it reads this adapter's
        // mynames, mainnews and choiced, so all grids show the same selection.
        ChildGridView childGridView = new ChildGridView(context, customEntity.getItems().get(groupPosition).getItems());
        holder.gridchild.setAdapter(childGridView);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The child row itself takes no selection; taps are handled by the listeners on each grid
        // cell's text view.
        return false;
    }

    /**
     * Grid adapter for one group's sub-items; it is an inner class so its click handlers can read
     * and rewrite the outer mynames.
     */
    class ChildGridView extends BaseAdapter {
        private Context context;
        private List<CustomEntity.CustomItem.CustomItems> customItems;

        ChildGridView(Context context, List<CustomEntity.CustomItem.CustomItems> customItems) {
            this.context = context;
            this.customItems = customItems;
        }

        @Override
        public int getCount() {
            return customItems.size();
        }

        @Override
        public Object getItem(int position) {
            return customItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each cell is inflated new on every call and gets the choice background.
            View view = LayoutInflater.from(context).inflate(R.layout.gradchilditem, null);
            view.setBackgroundResource(R.drawable.choice);
            TextView child = (TextView) view.findViewById(R.id.textchild);
            final ImageView isbindtext = (ImageView) view.findViewById(R.id.isbindtext);
            child.setText(customItems.get(position).getName());
            // mainnews marks one name and applies only when it is non-empty.
            if (mainnews != null && !mainnews.equals("")) {
                if (mainnews.equals(customItems.get(position).getName())) {
                    isbindtext.setVisibility(View.VISIBLE);
                } else {
                    isbindtext.setVisibility(View.GONE);
                }
            }
            // Runs after the mainnews check and, when mynames is non-null, sets visibility on its
            // own, overriding that result. Matching is against whole entries after splitting on
            // commas, so "AB" does not match an entry "A".
            if (mynames != null) {

                if (Arrays.asList(mynames.split(",")).contains(customItems.get(position).getName())) {
                    isbindtext.setVisibility(View.VISIBLE);
                } else {
                    isbindtext.setVisibility(View.GONE);
                }
            }

            if (null != sharedPreferences) {
                // The main-column name is drawn with the mainchoice image instead of the default
                // marker.
                if (choiced != null && !choiced.equals("")) {
                    if (customItems.get(position).getName().equals(choiced)) {
                        isbindtext.setImageResource(R.drawable.mainchoice);
                    }
                }
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Taps on the main-column name do nothing; any other name is toggled.
                        if (choiced == null || choiced.equals("")
                                || !customItems.get(position).getName().equals(choiced)) {
                            // A name equal to the whole string is the only entry, so removing it
                            // is refused with a toast and at least one selection stays.
                            if (mynames.equals(customItems.get(position).getName())) {

                                UtilTools.ShowToast(context, "至少留一条");

                            } else if (Arrays.asList(mynames.split(",")).contains(customItems.get(position).getName())) {

                                // The name is matched as a whole comma-separated entry, and id is
                                // the position where that entry starts.
                                int id = ("," + mynames + ",").indexOf("," + customItems.get(position).getName() + ",");
                                isbindtext.setVisibility(View.GONE);
                                // Removal from "A,B,C": tapping "A" gives id 0, and the text after
                                // "A," is kept, giving "B,C".
                                if (id == 0) {
                                    mynames = mynames.substring(customItems.get(position).getName().length() + 1,
                                            mynames.length());
                                } else {

                                    // Tapping "C" gives id 4, and 4 + 1 equals the length 5, so it
                                    // is the last entry; the text before its comma, "A,B", is
                                    // kept.
                                    if (mynames.length() == id + customItems.get(position).getName().length()) {

                                        mynames = mynames.substring(0, id - 1);
                                    } else {
                                        // Tapping "B" gives id 2, so "A" and ",C" are joined into
                                        // "A,C".
                                        mynames = mynames.substring(0, id - 1)
                                                + mynames.substring(
                                                id + customItems.get(position).getName().length(),
                                                mynames.length());
                                    }

                                }
                            } else {
                                List<String> choice = new ArrayList<>();
                                choice = Arrays.asList(mynames.split(","));
                                // Adding is refused when four entries are already present;
                                // otherwise the name is appended after a comma, so "A,B" becomes
                                // "A,B,X".
                                if (choice.size() > 3) {
                                    UtilTools.ShowToast(context, "最多只能选择四项");
                                } else {
                                    mynames += "," + customItems.get(position).getName();
                                    isbindtext.setVisibility(View.VISIBLE);
                                }

                            }

                            // Collapses a doubled comma into one before the string is saved.
                            if (mynames.contains(",,")) {
                                mynames = mynames.replace(",,", ",");
                            }

                            // The string is written back after every handled tap, even when a
                            // toast left it unchanged; commit() writes synchronously.
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("custom", mynames);
                            editor.commit();

                        }

                    }
                });

            } else {
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Listener mode: the tapped name is passed on as is.
                        onItemCliclListener.getItemStr(customItems.get(position).getName());
                    }
                });
            }
            return view;
        }

    }

    /**
     * Holds the looked-up views of a row; getGroupView fills text_parent and getChildView fills
     * gridchild.
     */
    public static class ViewHolder {
        TextView text_parent;
        MygridView gridchild;

        ImageView headimg;

        TextView signature;
        TextView statu;
        TextView statutext;

        ImageView logtype;
    }

    /**
     * Forwards a name to the listener and does nothing if none is set.
     */
    public void onSuccess(String itemStr) {
        if (null != onItemCliclListener)
            this.onItemCliclListener.getItemStr(itemStr);
    }

    public void setOnItemCliclListener(OnItemCliclListener onItemCliclListener) {
        this.onItemCliclListener = onItemCliclListener;
    }


    public interface OnItemCliclListener {
        public void getItemStr(String item);
    }


}
