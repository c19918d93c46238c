/*
 * Album screen that loads image buckets from AlbumHelper and shows them in a grid through
 * ImageBucketAdapter. Tapping a bucket passes its imageList to ImageGridActivity under
 * EXTRA_IMAGE_LIST and closes this screen; the back label also closes it.
 */
package com.zaldara.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.adapter.ImageBucketAdapter;
import com.zaldara.entity.ImageBucket;
import com.zaldara.utils.AlbumHelper;

import java.io.Serializable;
import java.util.List;

/**
 *         功能：相册主界面
 */
public class PicActivity extends ActivityBase implements View.OnClickListener{

	/** 默认图片 */
	public static Bitmap bimap ;
	private List<ImageBucket> dataList;
	private GridView gridView;
	private ImageBucketAdapter adapter;
	private AlbumHelper helper;
	private TextView backbtn;
	/**
	 * Intent extra key under which a bucket's image list is passed on.
	 */
	public static final String EXTRA_IMAGE_LIST = "imagelist";
	private TextView titlename;

	@Override
	public void initView() {
		setContentView(R.layout.activity_image_bucket);
		helper = AlbumHelper.getHelper();
		// The helper is initialised with the application context here, before initData asks it for
		// bucket lists.
		helper.init(getApplicationContext());
		gridView = (GridView) findViewById(R.id.gridview);
		backbtn = (TextView) findViewById(R.id.backbtn);
		titlename = (TextView) findViewById(R.id.titlename);
		backbtn.setOnClickListener(this);
	}

	@Override
	public void initData() {
		titlename.setText("相册");
		dataList = helper.getImagesBucketList(false);
		// Static default bitmap, re-decoded on every initData and reachable from other classes.
		bimap = BitmapFactory.decodeResource(getResources(),
				R.drawable.defultico);
		adapter = new ImageBucketAdapter(this, dataList);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				adapter.notifyDataSetChanged();
				Intent intent = new Intent(PicActivity.this, ImageGridActivity.class);
				// The cast requires imageList to be Serializable at runtime; otherwise it throws
				// ClassCastException.
				intent.putExtra(PicActivity.EXTRA_IMAGE_LIST,
						(Serializable) dataList.get(position).imageList);
				startActivity(intent);
				// Finishing here means Back from the image grid does not return to this album
				// list.
				finish();
			}
		});
	}

	/**
	 * 这个是用来监听返回按钮的
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backbtn:
			finish();
			break;
		default:
			break;
		}
	}
}
