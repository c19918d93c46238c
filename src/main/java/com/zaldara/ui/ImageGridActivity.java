package com.zaldara.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.entity.ImageItem;
import com.zaldara.utils.Bimp;
import com.zaldara.utils.UtilTools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册中一个文件夹的图片，选中的图片（连同已选的最多3张）加入 Bimp.drr 后进入照片录入界面
 */
public class ImageGridActivity extends ActivityBase implements View.OnClickListener {
	private GridView gridview;
	private TextView rightbtn;
	private GridAdapter adapter;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private List<ImageItem> dataList;
	/** 本次选中的图片路径 */
	private List<String> selected = new ArrayList<String>();

	@Override
	public void initView() {
		setContentView(R.layout.activity_image_grid);
		gridview = (GridView) findViewById(R.id.gridview);
		rightbtn = (TextView) findViewById(R.id.rightbtn);
		rightbtn.setVisibility(View.VISIBLE);
		rightbtn.setOnClickListener(this);
		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.resetViewBeforeLoading(true).build();
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String path = dataList.get(position).imagePath;
				if (Bimp.drr.contains(path)) {
					return;
				}
				if (selected.contains(path)) {
					selected.remove(path);
				} else if (Bimp.drr.size() + selected.size() >= 3) {
					UtilTools.ShowToast(ImageGridActivity.this, "最多只能选择3张图片");
					return;
				} else {
					selected.add(path);
				}
				rightbtn.setText("完成(" + selected.size() + ")");
				adapter.notifyDataSetChanged();
			}
		});
	}

	@SuppressWarnings("unchecked")
	@Override
	public void initData() {
		setTitle("相册");
		rightbtn.setText("完成");
		dataList = (List<ImageItem>) getIntent().getSerializableExtra(PicActivity.EXTRA_IMAGE_LIST);
		adapter = new GridAdapter();
		gridview.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rightbtn:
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

	private class GridAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return dataList == null ? 0 : dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(ImageGridActivity.this).inflate(
						R.layout.item_image_grid, parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.image);
				holder.isselected = (ImageView) convertView.findViewById(R.id.isselected);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			String path = dataList.get(position).imagePath;
			imageLoader.displayImage("file://" + path, holder.image, options);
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
