/*
 * Shows a user's reservations, one card per ReservationItem, each with a nested MyListview of that
 * reservation's products drawn by LoveProAdapter. The header text comes from the reservation and
 * its first product; a reservation without products shows an empty header. Taps take three paths:
 * the cancel button goes through OnClick to an optional OnMyClickListener, a tap on a nested
 * product opens ActivityProductInfo, and a tap on the company area opens CompnayActivity. Data is
 * read from reservationEntity on every call, so setUserChatEntities must be followed by
 * notifyDataSetChanged.
 */
package com.zaldara.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.entity.ReservationEntity;
import com.zaldara.imagecache.ImageLoader;
import com.zaldara.ui.CompnayActivity;
import com.zaldara.ui.search.info.ActivityProductInfo;
import com.zaldara.view.MyListview;

/**
 *
 *          用户已预约商品列表适配器
 */
public class ReservationAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private ReservationEntity reservationEntity;
    private ImageLoader imageLoader;
    private Handler handler;
    /**
     * Receives cancel taps. It stays null until setOnMyClickListener is called, and until then
     * taps are not reported.
     */
    private OnMyClickListener onMyClickListener;

    public ReservationAdapter(Context context, ReservationEntity reservationEntity) {
        this.reservationEntity = reservationEntity;
        this.context = context;
        layoutInflater = layoutInflater.from(context);
        // One image loader is created here and handed to every nested LoveProAdapter, so all
        // product rows share it.
        imageLoader= new ImageLoader(context);
    }
    /**
     * Only swaps the data; notifyDataSetChanged is needed before the list shows it.
     */
    public void setUserChatEntities(ReservationEntity reservationEntity) {
        this.reservationEntity = reservationEntity;
    }

    @Override
    public int getCount() {
        return reservationEntity.getResult().size();
    }

    @Override
    public Object getItem(int position) {
        return reservationEntity.getResult().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        ViewHolderTwo holder= null;
        // All views, including the nested list, are looked up once per inflated card and kept in
        // the tag for reuse.
        if(convertView==null){
            holder  = new ViewHolderTwo();
            convertView=layoutInflater.inflate(R.layout.reservationitem1,null);
            holder.loveprolist= (MyListview)convertView.findViewById(R.id.loveprolist);
            holder.compname=(TextView)convertView.findViewById(R.id.compname);
            holder.textvip=(TextView)convertView.findViewById(R.id.textvip);
            holder.texttime=(TextView)convertView.findViewById(R.id.texttime);
            holder.textwhere=(TextView)convertView.findViewById(R.id.textwhere);
            holder.textcontact=(TextView)convertView.findViewById(R.id.textcontact);
            holder.complayout=(RelativeLayout) convertView.findViewById(R.id.complayout);
            holder.textphone=(TextView)convertView.findViewById(R.id.textphone);
            holder.textstatu=(TextView)convertView.findViewById(R.id.textstatu);
            holder.iscanclebtn=(ImageView)convertView.findViewById(R.id.iscanclebtn);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolderTwo)convertView.getTag();
        }

        // Fields are set only when there is at least one product; otherwise they are cleared.
        if(((ReservationEntity.ReservationItem) reservationEntity.getResult().get(pos)).getProructinfo().size()>0){
            // Header values come from product 0 only: its level and its company name stand for the
            // whole reservation.
            holder.textvip.setText(((ReservationEntity.ReservationItem.ProructinfoItem) ((ReservationEntity.ReservationItem) reservationEntity.getResult().get(pos)).getProructinfo().get(0)).getMmtLevel());
            holder.compname.setText(((ReservationEntity.ReservationItem.ProructinfoItem) ((ReservationEntity.ReservationItem) reservationEntity.getResult().get(pos)).getProructinfo().get(0)).getCompanyName());
            // The time line is built from the reservation's own begin and end times in the form
            // "预约时间: <begin> 至 <end>".
            holder.texttime.setText("预约时间: " + ((ReservationEntity.ReservationItem) reservationEntity.getResult().get(pos)).getOrderbegintime() + " 至 " + ((ReservationEntity.ReservationItem) reservationEntity.getResult().get(pos)).getOrderendtime());

            holder.textcontact.setText("联系人:" + ((ReservationEntity.ReservationItem) reservationEntity.getResult().get(pos)).getOrderpeople() + "");
            holder.textphone.setText("联系电话:" + ((ReservationEntity.ReservationItem) reservationEntity.getResult().get(pos)).getPhonenum() + "");


            // Status "1" and "2" map to their two labels and other values set nothing here. A null
            // status throws from equals.
            if (((ReservationEntity.ReservationItem) reservationEntity.getResult().get(pos)).getStatus().equals("1")) {
                holder.textstatu.setText("预约中");
            }else if (((ReservationEntity.ReservationItem) reservationEntity.getResult().get(pos)).getStatus().equals("2")) {
                holder.textstatu.setText("已预约");
            }

            // apt is null at this point, so every bind builds a new LoveProAdapter over this
            // reservation's product list and sets it on the nested list.
            LoveProAdapter apt = null;
            if (apt == null) {
                LoveProAdapter adapter = new LoveProAdapter(context, ((ReservationEntity.ReservationItem) reservationEntity.getResult().get(pos)).getProructinfo(),imageLoader);
                holder.loveprolist.setAdapter(adapter);
            } else {
                ((LoveProAdapter) apt).setList(((ReservationEntity.ReservationItem) reservationEntity.getResult().get(pos)).getProructinfo());
                ((LoveProAdapter) apt).notifyDataSetChanged();
            }

        } else {
            holder.textvip.setText("");
            holder.compname.setText("");
            holder.texttime.setText("");
            holder.textcontact.setText("");
            holder.textphone.setText("");
            holder.textstatu.setText("");
            // Even with no products, the nested list gets a fresh adapter over the empty product
            // list, so a recycled card shows no products from its earlier position.
            holder.loveprolist.setAdapter(new LoveProAdapter(context, ((ReservationEntity.ReservationItem) reservationEntity.getResult().get(pos)).getProructinfo(), imageLoader));
        }
        // Listeners are set again on each bind, so a recycled view captures the current pos rather
        // than the position it was created for.
        holder.iscanclebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Forwards to OnClick, which does nothing unless a listener has been registered.
                OnClick(pos);
            }
        });


        /**
         * lovelist item点击
         */
        holder.loveprolist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Whichever nested product row is tapped, the reservation's own productid is sent
                // as resultId, not an id from the tapped product.
                Intent tent = new Intent(context, ActivityProductInfo.class);
                tent.putExtra("resultId", ((ReservationEntity.ReservationItem) reservationEntity.getResult().get(pos)).getProductid());
                context.startActivity(tent);
            }
        });

        holder.complayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the company screen with the reservation's orderto as companyId and its id
                // as id.
                Intent censet = new Intent(context, CompnayActivity.class);
                censet.putExtra("companyId", ((ReservationEntity.ReservationItem) reservationEntity.getResult().get(pos)).getOrderto());
                censet.putExtra("id", ((ReservationEntity.ReservationItem) reservationEntity.getResult().get(pos)).getId());

                context.startActivity(censet);
            }
        });

        return convertView;

    }

    public class ViewHolderTwo {
        MyListview loveprolist;
        TextView compname,texttime,textcontact,textphone;
        TextView textstatu;
        ImageView iscanclebtn;
        TextView textvip;
        TextView textwhere;
        RelativeLayout complayout;
    }

    /**
     * Reports the position of a cancel tap to the registered listener; with none set, the tap is
     * dropped.
     */
    public void OnClick(int position) {

        if (onMyClickListener != null) {

            onMyClickListener.onSuccess(position);
        }
    }
    /**
     * 定义一个回调接口
     */
    public interface OnMyClickListener {

        /**
         * Called with the adapter position of the reservation whose cancel button was tapped.
         */
        abstract void onSuccess(int position);
    }

    //对外提供方法
    public void setOnMyClickListener(OnMyClickListener onMyClickListener) {

        // One listener is held at a time: a later call replaces the earlier one, and passing null
        // turns reporting off.
        this.onMyClickListener = onMyClickListener;
    }


}
