/*
 * Collects a purchase request made of up to three photos plus product name, trade, quantity, phone
 * and description, then submits it in two network steps. Photo paths live in the static Bimp.drr
 * list: the grid adapter reads it, the capture handler appends to it, and the back key, the back
 * button and onDestroy clear it together with Bimp.bmp and Bimp.max. A camera capture flows from
 * photo() to onActivityResult and then to handler message 2, which writes a compressed, rotated
 * copy and records its path. Handler message 1, sent from onResume, then redraws the grid.
 * Submitting validates the fields and asks for confirmation in a dialog. It then uploads the
 * images and, only when the upload returns image URLs, posts the form with those URLs.
 */
package com.zaldara.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zaldara.R;
import com.zaldara.asynctask.AsyncTaskMessage;
import com.zaldara.entity.BindEntity;
import com.zaldara.entity.GetImgeResultEntity;
import com.zaldara.httpmanage.RequestManager;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.utils.Bimp;
import com.zaldara.utils.BitmapUtil;
import com.zaldara.utils.Common;
import com.zaldara.utils.Constant;
import com.zaldara.utils.UtilTools;
import com.zaldara.view.ActionSheet;
import com.zaldara.view.ClearEditText;
import com.zaldara.view.MygridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.TextUtils;

/**
 * 照片录入界面
 */
public class ActivityPhotoInput extends ActivityBase  implements View.OnClickListener ,ActionSheet.OnActionSheetSelected,DialogInterface.OnCancelListener{
	private AsyncTaskMessage asyncTaskMessage;
	private GridAdapter adapter; 
	private MygridView phorogrid;
		private ImageLoader imageLoader;
	private DisplayImageOptions options;
	/**
	 * Parts of the image upload request, one per photo, each named by the file's base name and
	 * valued with its local path.
	 */
	private List<NameValuePair> nameValuePairs;
	/**
	 * Form fields of the second request, which carries the typed fields plus the URLs returned by
	 * the image upload.
	 */
	private List<NameValuePair> nameValuePairs2;
	private GetImgeResultEntity getImgeResultEntity;
	private BindEntity bindEntity;
	private Button subbtn;
	private ClearEditText editproname,editordernum,editphonenum,editdescription;
	private TextView textproclass,context;
	private Button btn_cancle,btn_ok;
	private RelativeLayout layoutproclass;

	private String type,threadid;
	private Dialog dialog;
	private String imagePathsText;//已选图片路径拼接而成的文本
	/**
	 * Intent extra; when it equals "1" the grid shows only the chosen photos and no add cell.
	 */
	private String isload;
	/**
	 * Output file of the last camera launch, kept across activity recreation by the instance-state
	 * methods below; handler message 2 reads it.
	 */
	private String path="";
	private int temp = 0;
	/**
	 * Guards the submit button. It is set on the first tap and reset to false, with the normal
	 * background, whenever a check fails, the dialog is cancelled, no photo is attached, or the
	 * image upload answers.
	 */
	private boolean isclick=false;
	public  String getString(String s) {
		String path = null;
		if (s == null)
			return "";
		for (int i = s.length() - 1; i > 0; i--) {
			s.charAt(i);
		}
		return path;
	}


    /**
     * Triggers a grid redraw through the handler; loading() declares IOException, so the call is
     * wrapped here.
     */
    public void update() {
    	try {
			loading();
		} catch (IOException e) {
			e.printStackTrace();
		}  
    }
	
    /**
     * Posts message 1 rather than touching the adapter directly, so notifyDataSetInvalidated runs
     * on the handler's looper thread.
     */
    public void loading() throws IOException {
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }
    
    @Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * The camera app may stay in front long enough for this activity to be destroyed; saving path
	 * lets the returning capture still be found.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("path", path);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// A missing key leaves path at its "" default instead of null.
		String saved = savedInstanceState.getString("path");
		if (saved != null) {
			path = saved;
		}
	}
    /**
     * Request code for the camera; the trade picker uses 99.
     */
    private static final int TAKE_PICTURE = 0x000000;
    /**
     * The capture is written to a timestamped file under "zaldara" on external storage. The path is
     * kept in a field because the camera result intent does not carry it back.
     */
    public void photo() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(Environment.getExternalStorageDirectory() + "/zaldara/");
		file = new File(file, System.currentTimeMillis() + ".JPEG");
		// Recorded before launching because handler message 2 derives the compressed file name
		// from it.
		path = file.getPath();
		Uri imageUri = Uri.fromFile(file);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }
    
    /**
     * Two results arrive here: the trade picker (request 99), recognised only by a non-empty
     * "resultName" extra, and the camera (TAKE_PICTURE). The extra is checked for any request
     * code, so the trade text is set whenever a result carries it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	if(data!=null){
    		String typestring = data.getStringExtra("resultName");
			if (!TextUtils.isEmpty(typestring)) {
				textproclass.setText(typestring);
				textproclass.setTextColor(Color.BLACK);
			}
		}
        switch (requestCode) {
        case TAKE_PICTURE:
            // A cancelled capture adds nothing to the list.
            if (resultCode == RESULT_OK) {
                // Compression is queued rather than done inline. onResume, which follows this
                // callback, posts message 1, and the queue handles messages in the order sent, so
                // the new path is in Bimp.drr before the grid redraws.
                handler.sendEmptyMessage(2);    
            }
        	break;
		default:
			break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
	
	@Override
	public void initView() {
		setContentView(R.layout.photoinput);
		imageLoader = ImageLoader.getInstance();

		// Memory and disk caching plus EXIF orientation. RGB_565 uses 2 bytes per pixel instead of
		// 4, and resetting the view clears a recycled cell before the next image loads.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheOnDisc(true)
				.resetViewBeforeLoading(true).build();
		phorogrid = (MygridView) findViewById(R.id.phorogrid);
		// A transparent selector hides the grid's press highlight.
		phorogrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		subbtn=(Button)findViewById(R.id.subbtn);
		editordernum=(ClearEditText) findViewById(R.id.editordernum);
		editphonenum=(ClearEditText) findViewById(R.id.editphonenum);
		editdescription=(ClearEditText) findViewById(R.id.editdescription);
		editproname=(ClearEditText) findViewById(R.id.editproname);
		layoutproclass=(RelativeLayout) findViewById(R.id.layoutproclass);
		textproclass=(TextView) findViewById(R.id.textproclass);
		subbtn.setOnClickListener(this);
		layoutproclass.setOnClickListener(this);
		// With photos present, the cell at index Bimp.drr.size() is the trailing add cell.
		// Example: two photos occupy positions 0 and 1; tapping 2 opens the source sheet, and
		// tapping 1 opens PhotoActivity with ID 1. With no photos the only cell is the add cell.
		phorogrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				if(Bimp.drr.size()==0){
												ActionSheet.showSheet(ActivityPhotoInput.this, ActivityPhotoInput.this, ActivityPhotoInput.this);
				}else if (position == Bimp.drr.size()) {	
					ActionSheet.showSheet(ActivityPhotoInput.this, ActivityPhotoInput.this, ActivityPhotoInput.this);
				} else {
					Intent intent =new Intent(ActivityPhotoInput.this,PhotoActivity.class);
					intent.putExtra("ID", position);
					intent.putExtra("tid", threadid);
					startActivity(intent);
				}
			}
		});
		editproname.setHintTextColor(0xff999999);
		editordernum.setHintTextColor(0xff999999);
		editphonenum.setHintTextColor(0xff999999);
		editdescription.setHintTextColor(0xff999999);
		
		//输入栏焦点监听事件
		editproname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View arg0, boolean hasfocus) {
				setHinit(editproname,hasfocus);
			}
		});
		
		// Each focus listener warns, on gaining focus, when the field before it is still empty,
		// following the entry order name, trade, quantity, phone, description. The warnings are
		// toasts only and do not move the focus back.
		editordernum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View arg0, boolean hasfocus) {
				String products = textproclass.getText().toString().trim();
				setHinit(editordernum,hasfocus);
				if(hasfocus)
				{
					// Text equal to this prompt counts as no trade chosen.
					if(TextUtils.isEmpty(products)||textproclass.getText().toString().trim().equals("请选择采购商品行业"))
					{
						UtilTools.ShowToast(ActivityPhotoInput.this, "商品行业不能为空");
					}
				}
			}
		});
		editphonenum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View arg0, boolean hasfocus) {
				setHinit(editphonenum,hasfocus);
				String num = editordernum.getText().toString().trim();
				if(hasfocus)
				{
					if(TextUtils.isEmpty(num))
					{
						UtilTools.ShowToast(ActivityPhotoInput.this, "购买数量不能为空");
					}
				}
			}
		});
		editdescription.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View arg0, boolean hasfocus) {
				String number = editphonenum.getText().toString().trim();
				setHinit(editdescription,hasfocus);
				if(hasfocus)
				{
					if(TextUtils.isEmpty(number))
					{
						UtilTools.ShowToast(ActivityPhotoInput.this, "手机号码不能为空");
					}else{
						if (!UtilTools.checkPhone(number)) {
							UtilTools.ShowToast(ActivityPhotoInput.this, "请输入正确的手机号码");
							return;
						}
					}
				}
			}
		});
	}
	
	@Override
	public void initData() {
		setTitle("照片录入");
		// The adapter needs phorogrid, which initView assigns.
		adapter = new GridAdapter(this);
		Intent intent = getIntent();
		// type and isload come from the launching intent; isload changes how GridAdapter counts
		// and draws cells.
		type = intent.getStringExtra("type");
		isload = intent.getStringExtra("isload");
		phorogrid.setAdapter(adapter);
		if (type != null) {
			if (type.equals("change")) {
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent it;
		switch (v.getId()) {
		case R.id.backbtn:
			// Clears the shared photo state before closing, so the next opening of this screen
			// starts with an empty grid.
			Bimp.drr.clear();
	        Bimp.max = 0;
	        Bimp.bmp.clear();
			finish();
			break;
		case R.id.layoutproclass:
			String proname = editproname.getText().toString().trim();
			// The empty-name warning does not stop the trade picker from opening.
			if(TextUtils.isEmpty(proname))
			{
				UtilTools.ShowToast(ActivityPhotoInput.this, "商品名称不能为空");
			}
			
			it = new Intent(this,ActivityProClass.class);
			// The chosen trade comes back through onActivityResult under the "resultName" extra.
			startActivityForResult(it, 99);
			break;
		case R.id.subbtn:
			// Checks run in the same order as the focus warnings. Each failure shows a toast,
			// clears isclick and restores the button background so the user can tap again.
			if (isclick==false) {//屏蔽多次点击
				isclick=true;
				// An alpha of 0x30 is 48 of 255, about a fifth-opaque black, marking the button as
				// pressed.
				subbtn.setBackgroundColor(0x30000000);//添加点击效果
				if(TextUtils.isEmpty(editproname.getText().toString().trim()))
				{
					UtilTools.ShowToast(ActivityPhotoInput.this, "商品名称不能为空");
					isclick=false;
					subbtn.setBackgroundResource(R.drawable.bindbtn);
					return;
				}
				
				if(TextUtils.isEmpty(textproclass.getText().toString().trim())||textproclass.getText().toString().trim().equals("请选择采购商品行业"))
				{
					UtilTools.ShowToast(ActivityPhotoInput.this, "商品行业不能为空");
					isclick=false;
					subbtn.setBackgroundResource(R.drawable.bindbtn);
					return;
				}
				
				if(TextUtils.isEmpty(editordernum.getText().toString().trim()))
				{
					UtilTools.ShowToast(ActivityPhotoInput.this, "购买数量不能为空");
					isclick=false;
					subbtn.setBackgroundResource(R.drawable.bindbtn);
					return;
				}
				
				if(TextUtils.isEmpty(editphonenum.getText().toString().trim()))
				{
					UtilTools.ShowToast(ActivityPhotoInput.this, "手机号码不能为空");
					isclick=false;
					subbtn.setBackgroundResource(R.drawable.bindbtn);
					return;
				}
				if (!UtilTools.checkPhone(editphonenum.getText().toString().trim())) {
					UtilTools.ShowToast(ActivityPhotoInput.this, "请输入正确的手机号码");
					isclick=false;
					subbtn.setBackgroundResource(R.drawable.bindbtn);
					return;
				}
				if(TextUtils.isEmpty(editdescription.getText().toString().trim()))
				{
					UtilTools.ShowToast(ActivityPhotoInput.this, "需求描述不能为空");
					isclick=false;
					subbtn.setBackgroundResource(R.drawable.bindbtn);
					return;
				}
				
				// The confirmation text quotes the name, quantity and description; the upload
				// itself starts only from the dialog's OK button.
				showDialog("我想采购 \"" + editproname.getText().toString() + "\" 数量为"
						+ "\"" + editordernum.getText().toString() + "\" "+"详细需求为"+"\""+editdescription.getText().toString()+"\"");
			}
			break;
			default:
				break;
		}
	}
	
	/**
	 * Runs on the thread that created the activity, the main thread, so UI and adapter calls are
	 * allowed. Message 1 redraws the grid; message 2 turns the last capture into a compressed
	 * copy.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				adapter.notifyDataSetInvalidated();
				break;
			case 2:
				// Caps the list at three photos; a capture made when three are already present is
				// not added.
				if(Bimp.drr.size()<3)
				{
				int size1;
				int size2;
				Bitmap tempbmp;
					int index = path.indexOf(".JPEG");
					// Example: ".../zaldara/1234.JPEG" becomes ".../zaldara/1234_comp.JPEG" in the
					// same folder.
					String pathtemop = path.substring(0, index) + "_comp.JPEG";
					FileOutputStream fos = null;
					DisplayMetrics metrics = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(metrics);
				     size1 = metrics.widthPixels; // 屏幕宽（像素，如：480px）
				     size2 = metrics.heightPixels; // 屏幕高（像素，如：800p）
				     // The rotation is read from the original file's EXIF data before decoding,
				     // because Bitmap.compress writes the copy without EXIF.
				     int degree = BitmapUtil.readPictureDegree(path);
				        try {
				        	// Decodes within twice the screen size; on a 480x800 screen the bounds
				        	// are 960x1600.
				        	tempbmp = BitmapUtil.getBitmapByPath(path, BitmapUtil.getOptions(path), size1*2, size2*2);
				        	fos = new FileOutputStream(pathtemop);
				        	Bitmap rotatedbmp = BitmapUtil.rotateBitmap(tempbmp,degree);
							// JPEG quality 70; the stream is closed and both bitmaps recycled once
							// the copy is written.
							rotatedbmp.compress(Bitmap.CompressFormat.JPEG, 70, fos);
							fos.close();
							rotatedbmp.recycle();
							tempbmp.recycle();
		                    
						} catch (IOException e) {
							e.printStackTrace();
						}   
				        Bimp.drr.add(pathtemop);
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Builds the photo grid from Bimp.drr, adding an add cell after the photos until there are
	 * three, except when isload is "1".
	 */
	@SuppressLint("HandlerLeak")
	
	public class GridAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		/**
		 * -1 means nothing selected; the value is only stored and returned by the two accessors
		 * below.
		 */
		private int selectedPosition = -1;
		/**
		 * Only stored and returned by isShape and setShape; the drawing code does not read it.
		 */
		private boolean shape;

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}
		
		/**
		 * Examples in normal mode: 0 photos give 1 cell, 2 give 3 (two photos and the add cell),
		 * and 3 give 3 with no add cell. With isload "1", 2 photos give 2 cells.
		 */
		@Override
		public int getCount() {
			if(Bimp.drr.size()==0){
				return 1;
			}else{
				if(isload!=null && isload.equals("1")){
					return Bimp.drr.size();
				}else{
					return (Bimp.drr.size() == 3)? Bimp.drr.size():(Bimp.drr.size() + 1);
				}
			}
		}

		@Override
		public Object getItem(int arg0) {
			return Bimp.drr.get(arg0);
		}
		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		/**
		 * Reuses the holder kept in the view's tag, so findViewById runs once per inflated cell.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_published_grida,	parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Display-only mode loads each path as a file URI over a default background.
			if(isload!=null && isload.equals("1")){
				holder.image.setBackgroundResource(R.drawable.defultico);
				String uri = "file://" + Bimp.drr.get(position);
				imageLoader.displayImage(uri, holder.image, options);
			}else{
				// The add cell shows a fixed drawable through the loader's drawable scheme.
				if (position == Bimp.drr.size()) {
					if(Bimp.drr.size() == 0){
						imageLoader.displayImage("drawable://2130837768", holder.image, options);
					}else{
						imageLoader.displayImage("drawable://2130837768", holder.image, options);
						if(position==3){
							holder.image.setVisibility(View.GONE);
						}
					}
				}else{
					if (Bimp.drr.size() == 0) {
						imageLoader.displayImage("drawable://2130837768", holder.image, options);
					} else {
						String uri = "file://" + Bimp.drr.get(position);
						imageLoader.displayImage(uri, holder.image, options);
					}
				}
			}
			
			return convertView;
		}
		public class ViewHolder {
			public ImageView image;
		}
	}
	/**
	 * Builds a unique id for the upload URL: the class-load time in milliseconds followed by a
	 * counter. If prefix were "1000", successive calls would return "10000", then "10001".
	 * synchronized keeps two threads from reading the same counter value.
	 */
	public static synchronized String nextID() {
		  return prefix + Long.toString(id++);
	    }

	    /**
	     * Clears the shared photo state when this screen goes away, including after a successful
	     * submit calls finish().
	     */
	    public void onDestroy() {
	        Bimp.drr.clear();
	        Bimp.max = 0;
	        Bimp.bmp.clear();
	        super.onDestroy();
	    }
	    /**
	     * Set once when the class loads, so every instance shares the same prefix and counter.
	     */
	    private static String prefix = String.valueOf(System.currentTimeMillis());
	    private static long id = 0;
	/**
	 * Redraws the grid on each return to this screen while there are fewer than four paths, so
	 * changes to Bimp.drr, such as the capture added by message 2, appear.
	 */
	@Override
	public void onResume() {
		if(Bimp.drr.size()<4){
			update();
		}
		super.onResume();
	}
	
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        // The back case falls through to default and then to super, so the key still gets its
        // normal handling after the shared photo state is cleared.
        switch (keyCode) {  
        case KeyEvent.KEYCODE_BACK:  
            // 返回键时清空已选图片
                Bimp.drr.clear();
                Bimp.max = 0;
                Bimp.bmp.clear();
        default:  
            break;  
        }  
        return super.onKeyDown(keyCode, event);  
    }

	/**
	 * Receives the action sheet choice: 0 launches the camera and 1 opens the picture chooser. The
	 * chooser is started without a request code, so nothing from it reaches onActivityResult; the
	 * grid is redrawn through onResume on return.
	 */
	@Override
	public void onClick(int which) {
		switch (which) {
		case 0:
			photo();
			break;

		case 1:
			Intent intent=new Intent(ActivityPhotoInput.this,ActivityChoicePic.class);
			startActivity(intent);
			break;
		}
		
	}

	@Override
	public void onCancel(DialogInterface arg0) {
		
	}
	//获取hint，防止焦点切换时hint丢失
	private void setHinit(ClearEditText editproname,boolean hasfocus)
	{
		// Moves the hint into the view's tag when an empty field gains focus, and puts it back
		// when the field loses focus while still empty. Example: an empty field with hint "X"
		// gains focus, so the tag holds "X" and no hint shows; leaving it empty restores "X". A
		// field with text is left alone.
		if(TextUtils.isEmpty(editproname.getText().toString().trim()))
		{
            if(hasfocus)
            {
            	if(editproname.getHint()!=null)
            	{
            		editproname.setTag(editproname.getHint().toString());
            		editproname.setHint(null);
            	}
            }else if(editproname.getTag()!=null){
            	editproname.setHint(editproname.getTag().toString());
            }
		}
	}
	
	//显示提交前提示dialog
		private void showDialog(String str) {
			// Shows the confirmation dialog. Its OK button runs both network steps, and its cancel
			// button re-enables submit.
			View view = LayoutInflater.from(this).inflate(R.layout.mydialog,
					null);
			context = (TextView) view.findViewById(R.id.context);

			btn_ok = (Button) view.findViewById(R.id.btn_ok);
			btn_ok.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					//统计点击采购计划提交按钮的点击次数
					StatService.onEvent(ActivityPhotoInput.this, "cgcommit", "上传图片采购计划", 2);
					dialog.dismiss();
					List<String> pathList=new ArrayList<String>();
					 // Copies the shared paths into a local list, which is the source of the
					 // upload parts.
					 if(Bimp.drr.size() > 0){
					        for(int i = 0; i < Bimp.drr.size(); i ++){
					        	 String name = Bimp.drr.get(i).substring(Bimp.drr.get(i).lastIndexOf("/")+1, Bimp.drr.get(i).lastIndexOf("."));
					        	 pathList.add(Bimp.drr.get(i));
					        }
					        for(int i=0;i<pathList.size();i++){
					        	imagePathsText+=pathList.get(i)+"/n";
					        }
					    }
					asyncTaskMessage = new AsyncTaskMessage();
					if (pathList != null && pathList.size() > 0) {
						temp = pathList.size();
					nameValuePairs = new ArrayList<NameValuePair>();
					for (int i = 0; i < pathList.size(); i++) {
						// The part name is the file name without folder or extension:
						// ".../1234_comp.JPEG" becomes "1234_comp".
						String userName = pathList.get(i).substring(
								pathList.get(i).lastIndexOf("/") + 1,
								pathList.get(i).lastIndexOf("."));
						nameValuePairs.add(new BasicNameValuePair(userName,
								pathList.get(i)));
					}
					getImgeResultEntity = new GetImgeResultEntity();
					// First step: uploads all photos in one request to a URL made unique by
					// nextID(). Its callback re-enables the submit button before looking at the
					// answer.
					RequestManager.getInstance().httpPostImgNoCacheWithDialog(
							Constant.postImageList(nextID()),
							getImgeResultEntity, nameValuePairs, 0,
							new OnSuccessListener() {
								@Override
								public void onSuccess(Object responseInfo,
										long totalSize, String path) {
									isclick=false;
									subbtn.setBackgroundResource(R.drawable.bindbtn);
									getImgeResultEntity = (GetImgeResultEntity) responseInfo;
									// Goes on only when the answer holds a non-empty image URL
									// list; otherwise it shows the failure toast and closes the
									// loading indicator.
									if (path != null&&responseInfo!=null&&getImgeResultEntity!=null&&getImgeResultEntity.getImgurl()!=null&&getImgeResultEntity.getImgurl().size()!=0) {
										List<String> piclist = new ArrayList<String>();
										for (int i = 0; i < getImgeResultEntity
												.getImgurl().size(); i++) {
											piclist.add(getImgeResultEntity
													.getImgurl().get(i)
													.getUrl());
										}
										// UtilTools.converToString turns the collected URLs into
										// the single piclist value.
										String piclistStr = UtilTools
												.converToString(piclist);

										// Second step: the form fields are read from the views
										// when the upload answers, not when OK was tapped.
										nameValuePairs2 = new ArrayList<NameValuePair>();
										nameValuePairs2.add(new BasicNameValuePair(
												"ordernum", editordernum
														.getText().toString()
														.trim()));
										nameValuePairs2.add(new BasicNameValuePair(
												"phonenum", editphonenum
														.getText().toString()
														.trim()));
										// A fixed "2" is sent as type for every request from this
										// screen.
										nameValuePairs2.add(new BasicNameValuePair(
												"type", "2"));
										nameValuePairs2.add(new BasicNameValuePair(
												"prodname", editproname
														.getText().toString()
														.trim()));
										nameValuePairs2.add(new BasicNameValuePair(
												"prodtrade", textproclass
														.getText().toString()
														.trim()));
										nameValuePairs2.add(new BasicNameValuePair(
												"deviceid", UtilTools
														.GetDeviceID(ActivityPhotoInput.this)));
										nameValuePairs2.add(new BasicNameValuePair(
												"description",
												editdescription.getText()
														.toString().trim()));
										nameValuePairs2.add(new BasicNameValuePair(
												"piclist", piclistStr));
										// picnum is the number of URLs the server returned, for
										// example "3" for three URLs, not the number of local
										// files.
										nameValuePairs2.add(new BasicNameValuePair(
												"picnum", String
														.valueOf(piclist.size())));
										bindEntity = new BindEntity();
										RequestManager.getInstance()
												.httpPostNoCache(
														Constant.postBuyInfo(),
														bindEntity,
														nameValuePairs2, 0,
														new OnSuccessListener() {
															@Override
															public void onSuccess(
																	Object responseInfo,
																	long totalSize,
																	String path) {
																// Closes the loading indicator opened for the upload
																// before the answer is examined.
																Common.cancelLoad();
																
																bindEntity = (BindEntity) responseInfo;

																// Only code "200" opens the result page and closes
																// this screen. Any other code shows "上传失败" and
																// leaves the user here.
																if (responseInfo == null
																		|| bindEntity == null
																		|| bindEntity.getCode() == null) {
																	UtilTools.ShowToast(
																			ActivityPhotoInput.this,
																			"上传失败");
																	Common.cancelLoad();
																} else {
																	if (bindEntity
																			.getCode()
																			.equals("200")) {
																		//统计提交采购计划成功次数
																		StatService.onEvent(ActivityPhotoInput.this, "cgsucc", "上传图片采购计划成功", 1);
																		UtilTools.ShowToast(
																				ActivityPhotoInput.this,
																				"提交成功");
																		Intent intent = new Intent();
																		intent.setClass(
																				ActivityPhotoInput.this,
																				ProInfoWebactivity.class);
																		intent.putExtra("titlename", "匹配买手");
																		String deviceid = UtilTools
																				.GetDeviceID(ActivityPhotoInput.this);
																		// The result page address carries the new record id,
																		// the device id and the trade text as query
																		// parameters.
																		intent.putExtra(
																				"turl",
																				"http://app.procurement.example/cgd/"
																						+ "chooce.html?"
																						+ "id="
																						+ bindEntity
																								.getId()
																						+ "&"
																						+ "deviceid="
																						+ deviceid
																						+ "&"
																						+ "trade="
																						+ textproclass
																								.getText()
																								.toString()
																								.trim());
																		startActivity(intent);
																		// Finishing triggers onDestroy, which clears the
																		// shared photo state for the next request.
																		finish();
																	} else {
																		UtilTools.ShowToast(
																				ActivityPhotoInput.this,
																				"上传失败");
																	}
																}
															}
														});
									} else {
										UtilTools.ShowToast(
												ActivityPhotoInput.this,
												"上传失败");
										Common.cancelLoad();
									}
								}
							},true);
					}else{
						// With no photos nothing is sent, and the button is re-enabled.
						UtilTools.ShowToast(ActivityPhotoInput.this,"至少有一张图片");
						isclick=false;
						subbtn.setBackgroundResource(R.drawable.bindbtn);
					}
				}
			});
			btn_cancle = (Button) view.findViewById(R.id.btn_cancle);
			btn_cancle.setOnClickListener(new View.OnClickListener() {
				public void onClick(android.view.View arg0) {
					// Cancel re-enables submit. The dialog cannot be dismissed by back or an
					// outside touch, so its two buttons are the only ways out.
					dialog.dismiss();
					isclick=false;
					subbtn.setBackgroundResource(R.drawable.bindbtn);
				}
			});

			context.setText(str);
			// A new Dialog is built on each confirmation; the field keeps the latest one so the
			// button listeners can dismiss it.
			dialog = new Dialog(this);
			dialog.setCancelable(false);
			dialog.setTitle("确定提交?");
			dialog.setContentView(view);
			dialog.show();
		}
}
