/*
 * Lists every image in the device's media store in a grid, newest first. The user may pick up to
 * three in total, counting those already in Bimp.drr. Taps toggle paths in selected; images
 * already in Bimp.drr show as checked but cannot be toggled. The done button appends the selection
 * to Bimp.drr and returns to ActivityPhotoInput. Subclasses can swap the layouts and override
 * loadPaths to fill paths from another source.
 */
package com.zaldara.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.utils.Bimp;
import com.zaldara.utils.UtilTools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 从手机相册选择图片（连同已选的最多3张），完成后进入照片录入界面
 */
public class ActivityChoicePic extends ActivityBase implements View.OnClickListener {
	/** 页面布局、其中的网格和格子的布局；ImageGridActivity 换成自己的 */
	protected int layout = R.layout.choice, gridId = R.id.choicegrid, itemLayout = R.layout.choiceimggrid;
	private GridView choicegrid;
	private TextView rightbtn;
	private ChoiceAdapter adapter;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	/** 可选图片的路径 */
	protected List<String> paths = new ArrayList<String>();
	/** 本次选中的图片路径 */
	private List<String> selected = new ArrayList<String>();

	@Override
	public void initView() {
		setContentView(layout);
		choicegrid = (GridView) findViewById(gridId);
		rightbtn = (TextView) findViewById(R.id.rightbtn);
		rightbtn.setVisibility(View.VISIBLE);
		rightbtn.setOnClickListener(this);
		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.resetViewBeforeLoading(true).build();
		choicegrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String path = paths.get(position);
				// Images added earlier ignore taps on this screen.
				if (Bimp.drr.contains(path)) {
					return;
				}
				if (selected.contains(path)) {
					selected.remove(path);
				} else if (Bimp.drr.size() + selected.size() >= 3) {
					UtilTools.ShowToast(ActivityChoicePic.this, "最多只能选择3张图片");
					return;
				} else {
					selected.add(path);
				}
				// The button counts only this screen's picks, not the Bimp.drr total.
				rightbtn.setText("完成(" + selected.size() + ")");
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void initData() {
		rightbtn.setText("完成");
		loadPaths();
		adapter = new ChoiceAdapter();
		choicegrid.setAdapter(adapter);
	}

	/** 手机里所有图片，新的在前 */
	protected void loadPaths() {
		setTitle("选择图片");
		Cursor cursor = getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " desc");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				paths.add(cursor.getString(0));
			}
			cursor.close();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rightbtn:
			// With nothing picked, the button just closes the screen.
			if (selected.size() > 0) {
				Bimp.drr.addAll(selected);
				// 照片录入界面已打开时回到它（onResume 会刷新图片），否则新开
				Intent intent = new Intent(this, ActivityPhotoInput.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
			finish();
			break;
		default:
			break;
		}
	}

	private class ChoiceAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return paths.size();
		}

		@Override
		public Object getItem(int position) {
			return paths.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(ActivityChoicePic.this).inflate(
						itemLayout, parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.image);
				holder.isselected = (ImageView) convertView.findViewById(R.id.isselected);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			String path = paths.get(position);
			imageLoader.displayImage("file://" + path, holder.image, options);
			// Both new picks and earlier ones show the check mark.
			holder.isselected.setVisibility(selected.contains(path) || Bimp.drr.contains(path)
					? View.VISIBLE : View.GONE);
			return convertView;
		}
	}

	private class ViewHolder {
		ImageView image;
		ImageView isselected;
	}
}
