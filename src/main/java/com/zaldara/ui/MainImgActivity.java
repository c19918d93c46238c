/*
 * Finds the device's JPEG and PNG images through MediaStore on a background thread and groups
 * their paths in mGruopMap by the name of each image's parent folder. When the scan ends, mHandler
 * runs on the main thread, dismisses the progress dialog, turns the map into ImageBean entries
 * (folder name, count, first path) and shows them in the grid. Tapping a folder opens
 * ShowImageActivity with that folder's paths. The scan thread, the handler and the click listener
 * all share mGruopMap and list.
 */
package com.zaldara.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.zaldara.R;
import com.zaldara.adapter.GroupAdapter;
import com.zaldara.entity.ImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MainImgActivity extends ActivityBase{

	/**
	 * 按文件夹名分组的图片路径集合
	 */
	private HashMap<String, List<String>> mGruopMap = new HashMap<String, List<String>>();
	/**
	 * Holds the same entries given to the adapter, so a grid position indexes straight into it. It
	 * becomes null when no images were found.
	 */
	private List<ImageBean> list= new ArrayList<ImageBean>();
	
	private ProgressDialog mProgressDialog;
	/**
	 * 扫描拿到所有的图片文件夹
	 */
	private static final int SCAN_OK=1;
	private GridView mGroupGridView;

	private GroupAdapter adapter;
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
			case SCAN_OK:
				mProgressDialog.dismiss();

				adapter=new GroupAdapter(MainImgActivity.this,
				list=subGroupOfImage(mGruopMap), mGroupGridView);
				mGroupGridView.setAdapter(adapter);
				break;
			}
		}
	};
	
	/**
	 * 利用ContentProvider扫描手机中的图片，扫描在子线程中进行
	 */
	private void getImages()
	{
		// Without mounted external storage the method shows a toast and returns before creating
		// the dialog, so no scan runs.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED))
		{
			Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
			return;
		}
		mProgressDialog = ProgressDialog.show(this, null, "正在加载...");

		new Thread(new Runnable()
		{

			@Override
			public void run()
			{
				Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				ContentResolver mContentResolver = MainImgActivity.this
						.getContentResolver();
				
				// The results are sorted by DATE_MODIFIED ascending, so each folder's first path
				// is its least recently modified image.
				Cursor mCursor = mContentResolver.query(mImageUri, null,
						MediaStore.Images.Media.MIME_TYPE + "=? or "
								+ MediaStore.Images.Media.MIME_TYPE + "=?",
						new String[] { "image/jpeg", "image/png" },
						MediaStore.Images.Media.DATE_MODIFIED);
			
				while (mCursor.moveToNext())
				{
					
					String path = mCursor.getString(mCursor
							.getColumnIndex(MediaStore.Images.Media.DATA)); 
					
					
					File imgFile = new File(path);
					// Groups by folder name only, so same-named folders in different locations
					// share one entry.
					String parent = imgFile.getParentFile().getName(); 
					
					if (!mGruopMap.containsKey(parent))
					{
						List<String> chileList = new ArrayList<String>();
						chileList.add(path);
						mGruopMap.put(parent, chileList);
					} else
					{
						mGruopMap.get(parent).add(path);
					}
				}
				mCursor.close();
				
				// Sent only after the cursor is closed and the map is complete, so the handler
				// reads a finished map.
				mHandler.sendEmptyMessage(SCAN_OK);

			}
		}).start();

	}
	
	/**
	 * 组装分组界面GridView的数据源，因为我们扫描手机的时候将图片信息放在HashMap中
	 * 所以需要遍历HashMap将数据组装成List
	 */

	private List<ImageBean> subGroupOfImage(
			HashMap<String, List<String>> mGruopMap)
	{
		// An empty map yields null rather than an empty list.
		if (mGruopMap.size() == 0)
		{
			return null;
		}
		List<ImageBean> list = new ArrayList<ImageBean>();
		
		Iterator<Map.Entry<String, List<String>>> it = mGruopMap.entrySet().iterator();
		while (it.hasNext())
		{
			ImageBean mImageBean = new ImageBean();
			Map.Entry<String, List<String>> entry = it.next();
			String key = entry.getKey();
			List<String> value = entry.getValue();
			
			mImageBean.setFolderName(key);
			mImageBean.setImageCounts(value.size());
			// Each list is created with one path already in it, so index 0 always exists.
			mImageBean.setTopImagePath(value.get(0));//获取该组的第一张图片
			
			list.add(mImageBean);
		}	
		return list;

	}

	@Override
	public void initView() {
		setContentView(R.layout.activityimgmain);
		mGroupGridView = (GridView)findViewById(R.id.main_grid);
		getImages();
		mGroupGridView
		.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id)
			{
				// Looks up the tapped folder's full path list by the name stored in the entry at
				// that position.
				List<String> childList = mGruopMap.get(list.get(position).getFolderName());
				Intent mIntent = new Intent(MainImgActivity.this,
						ShowImageActivity.class);
				mIntent.putStringArrayListExtra("data", (ArrayList<String>) childList);

				
				
				startActivity(mIntent);
				
				
			}
		});
	}

	@Override
	public void initData() {
		
	}
	
}
