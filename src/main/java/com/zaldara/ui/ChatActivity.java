/*
 * Runs a chat screen with one partner, named by the "jid" extra. It loads stored messages from
 * ChatMessageDB into a pull-to-refresh list, sends typed text or cropped photos through
 * AsyncTaskMessage, and adds incoming messages from a broadcast. The send result comes back
 * through onSuccessListener, which posts UPDATELISTVIE so the handler can stamp the server time on
 * the matching row and write it back to the database. The list is shared by reference with
 * ChatAdapter, and every change is followed by setUserChatEntities and notifyDataSetChanged.
 * initView must run before initData, since initData uses mPullListView and onSuccessListener.
 */
package com.zaldara.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.adapter.ChatAdapter;
import com.zaldara.adapter.ExpressionImageAdapter;
import com.zaldara.adapter.MyPagerAdapter;
import com.zaldara.asynctask.AsyncTaskGetUpImgState;
import com.zaldara.asynctask.AsyncTaskMessage;
import com.zaldara.db.ChatMessageDB;
import com.zaldara.db.NearChatDB;
import com.zaldara.db.TypeListDB;
import com.zaldara.entity.ChatNearEntity;
import com.zaldara.entity.Expression;
import com.zaldara.entity.GetMessageResultEntity;
import com.zaldara.entity.StateSkinEntity;
import com.zaldara.entity.UserChatEntity;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.myinterface.ConcreteObserver;
import com.zaldara.myinterface.ConcreteSubject;
import com.zaldara.utils.Constant;
import com.zaldara.utils.UtilTools;
import com.zaldara.view.MyPullToRefreshListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ChatActivity extends ActivityBase implements View.OnClickListener {
	private MyPullToRefreshListView mPullListView;
	private ChatAdapter chatAdapter;
	/**
	 * Rows on screen, oldest first. The same list object is handed to ChatAdapter, and sends,
	 * broadcasts and paging all change it in place.
	 */
	private List<UserChatEntity> userChatEntities;
	/**
	 * Page of older rows read by the last pull-to-refresh.
	 */
	private List<UserChatEntity> chatEntities1;
	/**
	 * Most recent outgoing message. The SENDMSG branch reads its id when it builds the request, so
	 * it must be set before SENDMSG is posted.
	 */
	private UserChatEntity userChatEntity1;
	private AsyncTaskMessage asyncTaskMessage;
	/**
	 * Holds the send result. It is passed to the adapter and to each getAdressList call, and
	 * onSuccess replaces it with the object the task returns.
	 */
	private GetMessageResultEntity getMessageResultEntity;
	private ChatNearEntity chatNearEntity;
	private NearChatDB nearChatDB;
	private ChatMessageDB chatMessageDB;
	private TypeListDB typeListDB;
	private ConcreteSubject subject;
	private AsyncTaskGetUpImgState asyncTaskGetUpImgState;
	private AsyncTaskGetUpImgState.OnGetUpImgSuccessListener onGetUpImgSuccessListener;
	private AsyncTaskGetUpImgState.OnGetUpImgFailListener onGetUpImgFailListener;
	private OnSuccessListener onSuccessListener;
	/**
	 * Created fresh for each photo send. The upload success listener only shows its toast when
	 * this entity's code is non-empty.
	 */
	private StateSkinEntity stateSkinEntity2;
	private List<NameValuePair> nameValuePairs;
	private String jid;
	private Button backbtn;
	/**
	 * Text of the last message sent, read by the SENDMSG branch.
	 */
	private String sendmsg;
	private EditText et_id;
	/**
	 * Taken from the "proid" extra and passed with every send request; it is given to the adapter
	 * only when it is non-null.
	 */
	private String bcid;
	/**
	 * Static, so every instance shares this prefix and the counter below. Each id is the prefix
	 * digits followed by a counter that keeps growing, so ids stay distinct within the process and
	 * parse as a long.
	 */
	private static String prefix = String.valueOf(System.currentTimeMillis());
	private static long id = 0;
	private String type;
	private LinearLayout ll_expression;
	private ViewPager vp_id;
	public LinearLayout ll_vp_selected_index;
	private LayoutInflater layoutInflater;
	private TextView tv_expression;
	private TextView tv_send_msg;
	/**
	 * Static and shared. onResume clears it and refills it before it builds the emoji pages.
	 */
	public static List<Expression> expressionList = new ArrayList<Expression>();
	private String headurl;

	/**
	 * NONE equals Activity.RESULT_CANCELED (0), so onActivityResult ignores cancelled pickers. The
	 * other three are request codes.
	 */
	public static final int NONE = 0;
	public static final int PHOTOHRAPH = 1;// 拍照
	public static final int PHOTOZOOM = 2; // 缩放
	public static final int PHOTORESOULT = 3;// 结果

	/**
	 * Target of the crop output. startPhotoZoom replaces it before each crop, and the PHOTORESOULT
	 * branch reads the file at this path.
	 */
	private File sdcardTempFile;

	public static final String IMAGE_UNSPECIFIED = "image/*";

	private Uri photoUri;
	/**
	 * Id of the message whose send result was last delivered, used when the result has no "200"
	 * code.
	 */
	private long mymessageid;
	
	private ByteArrayOutputStream stream;
	
	private MyPagerAdapter myPagerAdapter;
	
	private ArrayList<GridView> grids;

	/**
	 * Codes for the handler below.
	 */
	public static final int SENDMSG = 1;
	public static final int UPDATELIST = 2;
	public static final int UPDATELISTVIE = 3;
	public static final int TOSTSHOW = 4;

	@Override
	public void initView() {
		setContentView(R.layout.chat);
		// Provisional path only. startPhotoZoom gives a new file to every crop.
		sdcardTempFile = new File("/mnt/sdcard/", "tmp_pic_" + SystemClock.currentThreadTimeMillis() + ".jpg");
		layoutInflater = LayoutInflater.from(this);
		backbtn = (Button) findViewById(R.id.backbtn);

		mPullListView = (MyPullToRefreshListView) findViewById(R.id.rechatlist);

		ll_vp_selected_index = (LinearLayout) findViewById(R.id.ll_vp_selected_index);

		ll_expression = (LinearLayout) findViewById(R.id.ll_expression);
		tv_send_msg = (TextView) findViewById(R.id.tv_send_msg);
		tv_expression = (TextView) findViewById(R.id.tv_expression);
		vp_id = (ViewPager) findViewById(R.id.vp_id);

		et_id = (EditText) findViewById(R.id.et_id);
		tv_send_msg.setOnClickListener(this);
		tv_expression.setOnClickListener(this);
		backbtn.setOnClickListener(this);

		// ll_vp_selected_index is public and holds the page dots built in onResume.
		vp_id.setOnPageChangeListener(new MyOnPageChangeListener(this));
		vp_id.setCurrentItem(0);
		
		// Hides the keyboard when the list is touched. It returns false so the list still scrolls
		// and handles the touch itself.
		mPullListView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
				return false;
			}
		});

		// Receives getAdressList results. A String result is handled at once. Any other object is
		// kept with its message id and handed to the handler as UPDATELISTVIE.
		onSuccessListener = new OnSuccessListener() {

			@Override
			public void onSuccess(Object object, long messageid, String mystr) {
				if (object != null) {
					if (object instanceof String) {

						// Finds the row by the id the request was sent with, clears its display
						// time and stores the raw result time, without the ×1000 scaling used in
						// UPDATELISTVIE.
						for (int i = 0; i < userChatEntities.size(); i++) {

							if (userChatEntities.get(i).getId().equals(String.valueOf(messageid))) {
								userChatEntities.get(i).setTimeString(null);

								chatAdapter.setUserChatEntities(userChatEntities);
								chatAdapter.notifyDataSetChanged();

								// The empty branch means a row is written only when the database
								// already holds a body for this id and that body differs. A
								// missing body or an equal body does nothing.
								if (chatMessageDB.findbody(userChatEntity1.getId()) == null
										|| chatMessageDB.findbody(userChatEntity1.getId()).equals(
												userChatEntity1.getBodyStr())) {
								} else {
									chatMessageDB.create(userChatEntity1);
								}

								UserChatEntity userChatEntity2 = new UserChatEntity();
								userChatEntity2.setTimeString(getMessageResultEntity.getTime());
								chatMessageDB.UpdateMsgTime(userChatEntity2, userChatEntities.get(i).getId());
								break;

							}
						}

					} else {

						getMessageResultEntity = (GetMessageResultEntity) object;
						mymessageid = messageid;
						handler.sendEmptyMessage(UPDATELISTVIE);

					}
				}
			}

		};

		onGetUpImgFailListener = new AsyncTaskGetUpImgState.OnGetUpImgFailListener() {

			@Override
			public void onFail(long messageid) {

			}
		};

		onGetUpImgSuccessListener = new AsyncTaskGetUpImgState.OnGetUpImgSuccessListener() {

			@Override
			public void onSuccess(long messageid) {

				// Only a non-empty code from the upload counts as success here.
				if (stateSkinEntity2.getCode() != null && !stateSkinEntity2.getCode().equals("")) {
					UtilTools.ShowToast(ChatActivity.this, "图片上传成功");
				}
			}
		};

	}

	/**
	 * Adds a broadcast message only when it comes from the partner on screen. It is appended at
	 * the end, the newest position, and the refresh goes through the handler.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.hczw.messagebrod")) {
				UserChatEntity userChatEntity = (UserChatEntity) intent.getSerializableExtra("userchat");
				if (userChatEntity != null && userChatEntity.getFromJID().equals(jid)) {
					userChatEntities.add(userChatEntity);
					System.out.println("userChatEntities=" + userChatEntity.getBodyStr());
					handler.sendEmptyMessage(UPDATELIST);
				}
			}

		}

	};

	/**
	 * Registered with Constant.MESSAGE_PERMISSION, so only senders holding that permission reach
	 * the receiver. onDestroy unregisters it.
	 */
	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.hczw.messagebrod");
		// 注册广播
		registerReceiver(mBroadcastReceiver, myIntentFilter, Constant.MESSAGE_PERMISSION, null);
	}

	@Override
	public void initData() {
		subject = new ConcreteSubject();
		ConcreteObserver observer1 = new ConcreteObserver();
		subject.attach(observer1);
		chatMessageDB = new ChatMessageDB(this);
		nearChatDB = new NearChatDB(this);
		typeListDB = new TypeListDB(this);
		Intent intent = getIntent();
		type = intent.getStringExtra("type");
		jid = intent.getStringExtra("jid");
		bcid = intent.getStringExtra("proid");
		headurl = intent.getStringExtra("headurl");
		// The last argument is the row offset; refresh passes the current list size to page
		// further back. The result is reversed so the oldest row comes first and the newest sits
		// at the bottom, where the view is scrolled.
		userChatEntities = chatMessageDB.findUserChat(jid, type, "0");
		Collections.reverse(userChatEntities);
		asyncTaskMessage = new AsyncTaskMessage();
		asyncTaskMessage.setIstimecache(true);
		getMessageResultEntity = new GetMessageResultEntity();
		asyncTaskMessage.setOnSuccessListener(onSuccessListener);
		chatAdapter = new ChatAdapter(this, userChatEntities, handler, asyncTaskMessage, jid, subject,
				getMessageResultEntity, headurl);
		if (bcid != null)
			chatAdapter.setBcid(bcid);
		mPullListView.setAdapter(chatAdapter);
		// Starts scrolled to the newest row.
		mPullListView.setSelection(mPullListView.getAdapter().getCount() - 1);

		mPullListView.setOnRefreshListener(new MyPullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Merges older rows in front of the existing ones. Take the list [A,B,C] and a
				// page [Y,X] that arrives newest first. Reversing gives [C,B,A], appending gives
				// [C,B,A,Y,X], and reversing again gives [X,Y,A,B,C].
				chatEntities1 = chatMessageDB.findUserChat(jid, type, String.valueOf(userChatEntities.size()));
				if (chatEntities1 != null && chatEntities1.size() != 0) {
					Collections.reverse(userChatEntities);
					userChatEntities.addAll(chatEntities1);
					Collections.reverse(userChatEntities);
					handler.sendEmptyMessage(UPDATELIST);
				} else if (chatEntities1 == null || chatEntities1.size() == 0) {
					handler.sendEmptyMessage(TOSTSHOW);
				}
			}
		});

		registerBoradcastReceiver();
	}

	/**
	 * Created on the main thread, so each branch runs there, after the code that posted it has
	 * returned.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SENDMSG:
				try {
					// A jid of 28 to 31 characters is sent on the "wx" channel and any other
					// length on "app". A 30-character jid goes to "wx"; one of 27 or 32 goes to
					// "app". The message id must parse as a long. Failures are caught and only
					// printed.
					if (jid.length() > 27 && jid.length() < 32) {
						asyncTaskMessage.getAdressList(subject, Constant.getSendMessageResult(
								UtilTools.getLogname(ChatActivity.this), sendmsg.toString(), "text", jid, "wx",
								userChatEntity1.getId(), bcid), getMessageResultEntity, "get", null,
								Long.valueOf(userChatEntity1.getId()), false, false, UtilTools
										.getLogname(ChatActivity.this));
					} else {
						asyncTaskMessage.getAdressList(subject, Constant.getSendMessageResult(
								UtilTools.getLogname(ChatActivity.this), sendmsg.toString(), "text", jid, "app",
								userChatEntity1.getId(), bcid), getMessageResultEntity, "get", null,
								Long.valueOf(userChatEntity1.getId()), false, false, UtilTools
										.getLogname(ChatActivity.this));
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case UPDATELIST:
				chatAdapter.setUserChatEntities(userChatEntities);
				chatAdapter.notifyDataSetChanged();
				// Also ends the pull-to-refresh indicator; this branch serves both paging and new
				// messages.
				mPullListView.onRefreshComplete();

				break;

			case UPDATELISTVIE:

				// "200" means the send was accepted. The row whose id equals the returned msgId
				// gets the server time, in seconds, times 1000; "1500" becomes "1500000". An image
				// row also replaces its local file path with the returned image URL.
				if (getMessageResultEntity != null && getMessageResultEntity.getCode() != null
						&& getMessageResultEntity.getCode().equals("200")) {

					for (int i = 0; i < userChatEntities.size(); i++) {

						if (userChatEntities.get(i).getId().equals(getMessageResultEntity.getMsgId())) {
							if (userChatEntities.get(i).getMsgtype().equals("image")) {
								userChatEntities.get(i).setBodyStr(getMessageResultEntity.getImgUrl());
								userChatEntities.get(i).setTimeString(
										String.valueOf((long) (Long.valueOf(getMessageResultEntity.getTime()) * 1000)));

							} else {
								userChatEntities.get(i).setTimeString(
										String.valueOf((long) (Long.valueOf(getMessageResultEntity.getTime()) * 1000)));
							}

							chatAdapter.setUserChatEntities(userChatEntities);
							chatAdapter.notifyDataSetChanged();

							// Same rule as in onSuccess: a row is written only when a different
							// stored body already exists.
							if (chatMessageDB.findbody(userChatEntities.get(i).getId()) == null
									|| chatMessageDB.findbody(userChatEntities.get(i).getId()).equals(
											userChatEntities.get(i).getBodyStr())) {
							} else {
								chatMessageDB.create(userChatEntities.get(i));
							}

							UserChatEntity userChatEntity2 = new UserChatEntity();
							userChatEntity2.setTimeString(String.valueOf((long) (Long.valueOf(getMessageResultEntity
									.getTime()) * 1000)));

							chatMessageDB.UpdateMsgTime(userChatEntity2, userChatEntities.get(i).getId());
							break;

						}

					}
				} else {
					for (int i = 0; i < userChatEntities.size(); i++) {

						if (userChatEntities.get(i).getId().equals(String.valueOf(mymessageid))) {
							userChatEntities.get(i).setTimeString(null);

							chatAdapter.setUserChatEntities(userChatEntities);
							chatAdapter.notifyDataSetChanged();

							if (chatMessageDB.findbody(userChatEntities.get(i).getId()) == null
									|| chatMessageDB.findbody(userChatEntities.get(i).getId()).equals(
											userChatEntities.get(i).getBodyStr())) {
							} else {
								chatMessageDB.create(userChatEntities.get(i));
							}

							UserChatEntity userChatEntity2 = new UserChatEntity();
							chatMessageDB.UpdateMsgTime(userChatEntity2, userChatEntities.get(i).getId());
							break;
						}
					}

				}
				break;
			case TOSTSHOW:

				// Posted when paging finds no older rows.
				UtilTools.ShowToast(ChatActivity.this, "没有更多了");
				mPullListView.onRefreshComplete();

				break;

			}

		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backbtn:
			finish();
			break;
		// Toggles the emoji panel. The keyboard is hidden before the panel is shown so the two
		// don't overlap.
		case R.id.tv_expression:
			if (ll_expression.getVisibility() == View.GONE) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

				ll_expression.setVisibility(View.VISIBLE);
			} else {
				ll_expression.setVisibility(View.GONE);
			}

			break;
		case R.id.et_id:
			mPullListView.setSelection(mPullListView.getAdapter().getCount() - 1);
			ll_expression.setVisibility(View.GONE);
			break;

		// Blank input is ignored. Otherwise the message is shown right away with an empty time
		// string, and the server time is filled in later by UPDATELISTVIE.
		case R.id.tv_send_msg:
			if (et_id.getText().toString().length() > 0) {
				sendmsg = et_id.getText().toString();
				userChatEntity1 = new UserChatEntity();
				userChatEntity1.setType(type);
				userChatEntity1.setId(nextID());
				userChatEntity1.setBodyStr(sendmsg);
				userChatEntity1.setFromJID(UtilTools.getLogname(this));
				userChatEntity1.setToJID(jid);
				userChatEntity1.setTimeString("");
				userChatEntity1.setSendtime(String.valueOf(System.currentTimeMillis()));
				userChatEntity1.setMsgtype("text");
				userChatEntities.add(userChatEntity1);
				chatAdapter.setUserChatEntities(userChatEntities);
				chatAdapter.notifyDataSetChanged();

				mPullListView.setSelection(userChatEntities.size() - 1);
				// Queued, so the request goes out after this method finishes. By then
				// userChatEntity1 and sendmsg are already set.
				handler.sendEmptyMessage(SENDMSG);

				if (chatMessageDB.findbody(userChatEntity1.getId()) == null
						|| chatMessageDB.findbody(userChatEntity1.getId()).equals(userChatEntity1.getBodyStr())) {
				} else {
					chatMessageDB.create(userChatEntity1);
				}

				// Records the latest message of this conversation for the conversation list. A
				// type other than "wx", "app" or "pc" leaves the entity's type unset.
				chatNearEntity = new ChatNearEntity();
				if (type.equals("wx")) {
					chatNearEntity.setType("wx");
				} else if (type.equals("app")) {

					chatNearEntity.setType("app");
				} else if (type.equals("pc")) {
					chatNearEntity.setType("pc");
				}
				chatNearEntity.setSenderJid(UtilTools.getLogname(this));
				chatNearEntity.setAvatarUrl("");
				chatNearEntity.setJid(jid);
				chatNearEntity.setBodyStr(userChatEntity1.getBodyStr());
				chatNearEntity.setMsgtype(userChatEntity1.getMsgtype());
				chatNearEntity.setNameStr(jid);
				chatNearEntity.setRemoteTimetamp(userChatEntity1.getSendtime());
				chatNearEntity.setUnreadmessage(0);
				typeListDB.create(chatNearEntity);

				typeListDB.create(chatNearEntity);

				// Clears the input only after the text has been copied into the message.
				et_id.setText("");

			}

			break;

		}

	}

	@Override
	public void onResume() {
		// Builds the emoji pages only once per activity instance. A later resume reuses the
		// adapter, so no extra grids or dots are added.
		if(myPagerAdapter == null){
			expressionList.clear();
			UtilTools.initExpression(expressionList);
			List<List<Expression>> expressionViewPagerList = initGridViewData();
			grids = new ArrayList<GridView>();
			int left = (int) getResources().getDimension(R.dimen.chat_gv_padding_lr);
			int right = (int) getResources().getDimension(R.dimen.chat_gv_padding_lr);
			int top = (int) getResources().getDimension(R.dimen.chat_gv_padding_bt);
			int bottom = 0;
			int spacing = (int) getResources().getDimension(R.dimen.chat_gv_spacing);
			int margin = (int) getResources().getDimension(R.dimen.chat_dot_margin_lr);
			int wh = (int) getResources().getDimension(R.dimen.chat_dot_wh);
			// Each non-null page becomes a grid of 6 columns plus one dot in ll_vp_selected_index.
			// Only the first dot starts as focused.
			for(int i = 0; i < expressionViewPagerList.size(); i++){
				final List<Expression> expressionList1 = expressionViewPagerList.get(i);
				if(null != expressionList1){
					final GridView gv = new GridView(this);
					gv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					gv.setNumColumns(columns);
					gv.setGravity(Gravity.CENTER);
					gv.setPadding(left, top, right, bottom);
					gv.setHorizontalSpacing(spacing);
					gv.setVerticalSpacing(spacing);
					ExpressionImageAdapter pageImageAdapter = new ExpressionImageAdapter(this, expressionList1);
					gv.setAdapter(pageImageAdapter);
					
					gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(final AdapterView<?> parent,
								View view, int position, long rowId) {

							Expression drawable = (Expression) gv
									.getItemAtPosition(position);

							int index = et_id.getSelectionStart();
							Editable editable = et_id.getEditableText();
							String str01 = editable.toString();
							String forward = str01.substring(0, index);

							Log.v("_____________", "content_all = " + str01
									+ "|content_forward = " + forward + "|");

							// The backspace cell has a negative id. It deletes a whole emoji code
							// that ends right at the cursor, or else one character.
							if (drawable.getDrableId() < 0) {
								// 删除文字或者表情

								if (index > 0) {
									boolean isDelete = false;

									Pattern p = Pattern
											.compile("\\[#[1-9][0-9]?\\]");
									Matcher m = p.matcher(forward);

									// Codes such as "[#3]" or "[#12]" are 4 or 5 characters long,
									// so the search starts in the last 4 or 5 characters. With
									// "hi[#12]" it finds "[#12]" and deletes 5 characters. With
									// "[#3]x" it finds "[#3]", but the last 4 characters "#3]x"
									// differ, so only "x" is deleted.
									if (forward.length() >= 4
											&& ((forward.length() == 4 ? m
													.find(forward.length() - 4)
													: m.find(forward.length() - 5)))) {
										String key = m.group();

										String temp = forward.substring(
												forward.length()
														- key.length(),
												forward.length());
										if (temp.equals(key)) {
											isDelete = true;
											editable.delete(index
													- key.length(), index);
										}
									}

									if (!isDelete)
										editable.delete(index - 1, index);
								}
							} else {

								Bitmap bitmap = BitmapFactory
										.decodeResource(
												getResources(),
												drawable.getDrableId());

								// The span draws the bitmap over the code text, so the field keeps
								// "[#n]" as text but shows the image.
								ImageSpan drawable_span = new ImageSpan(
										bitmap);

								SpannableString spannableString = new SpannableString(
										drawable.code);

								spannableString.setSpan(drawable_span, 0,
										drawable.code.length(),
										Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								Log.v("_____________",
										"spannableString="
												+ spannableString.toString()
												+ "__index=" + index);
								// A cursor at the end, where index equals the length, falls
								// through to append.
								if (index >= 0 && index < editable.length()) {
									editable.insert(index, spannableString);
								} else {
									editable.append(spannableString);
								}

							}
						}
					});
					
					grids.add(gv);
					
					ImageView imageView = new ImageView(this);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(wh, wh);
					params.leftMargin = margin;
					params.rightMargin = margin;
					imageView.setLayoutParams(params);
					if (i == 0) {
						imageView.setBackgroundResource(R.drawable.page_focused);
					} else {
						imageView.setBackgroundResource(R.drawable.page_unfocused);
					}

					ll_vp_selected_index.addView(imageView);
				}
			}
			myPagerAdapter = new MyPagerAdapter(grids);
			vp_id.setAdapter(myPagerAdapter);
		}
		super.onResume();
	}

	/**
	 * Each page has 6×3 = 18 cells. 17 hold emoji, and the last is kept for the backspace cell.
	 */
	private int columns = 6;
	private int rows = 3;
	private int pageExpressionCount = columns * rows - 1;

	/**
	 * Splits expressionList into pages of up to 17 and ends each page with a backspace entry. With
	 * 40 emoji the pages hold 17, 17 and 6 emoji, so 18, 18 and 7 cells. With 34 the second page
	 * closes at the last index, so no empty page is made. An empty list gives no pages.
	 */
	private List<List<Expression>> initGridViewData() {
		List<List<Expression>> expressionViewPagerList = new ArrayList<List<Expression>>();
		List<Expression> tempList = null;
		for (int i = 0; i < expressionList.size(); i++) {

			if (i % pageExpressionCount == 0) {
				if (null != tempList) {
					// 在最后减去一个的位置添加最后退格符
					tempList.add(new Expression(-1, "backSpace"));
					expressionViewPagerList.add(tempList);
				}
				tempList = new ArrayList<Expression>();
			}
			tempList.add(expressionList.get(i));
			if (i >= expressionList.size() - 1) {
				tempList.add(new Expression(-1, "backSpace"));
				expressionViewPagerList.add(tempList);
			}
		}
		return expressionViewPagerList;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == NONE)
			return;
		if (data != null) {
			photoUri = data.getData();

		}
		// A camera shot is read from the fixed temp.jpg on external storage and sent to crop. This
		// branch runs even when data is null.
		if (requestCode == PHOTOHRAPH) {

			File pictureFile = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
			System.out.println("------------------------" + pictureFile.getPath());
			startPhotoZoom(Uri.fromFile(pictureFile));
		}
		if (data != null) {
			if (requestCode == PHOTOZOOM) {

				startPhotoZoom(data.getData());
			}

			// 处理结果
			if (requestCode == PHOTORESOULT) {

				Bundle extras = data.getExtras();

				if (extras != null) {

					Bitmap headbitmap = BitmapFactory.decodeFile(sdcardTempFile.getAbsolutePath());

					Bitmap photo = (Bitmap) extras.getParcelable("data");

					ByteArrayOutputStream stream = new ByteArrayOutputStream();

					ByteArrayOutputStream stream2 = new ByteArrayOutputStream();

					BitmapDrawable drawable = new BitmapDrawable(headbitmap);

					userChatEntity1 = new UserChatEntity();
					userChatEntity1.setType(type);
					userChatEntity1.setId(nextID());
					userChatEntity1.setBodyStr(sdcardTempFile.getAbsolutePath());
					userChatEntity1.setFromJID(UtilTools.getLogname(this));
					userChatEntity1.setToJID(jid);
					userChatEntity1.setTimeString("");
					userChatEntity1.setSendtime(String.valueOf(System.currentTimeMillis()));
					userChatEntity1.setMsgtype("image");
					userChatEntities.add(userChatEntity1);
					chatAdapter.setUserChatEntities(userChatEntities);
					chatAdapter.notifyDataSetChanged();

					mPullListView.setSelection(userChatEntities.size() - 1);

					if (chatMessageDB.findbody(userChatEntity1.getId()) == null
							|| chatMessageDB.findbody(userChatEntity1.getId()).equals(userChatEntity1.getBodyStr())) {
					} else {
						chatMessageDB.create(userChatEntity1);
					}
					asyncTaskGetUpImgState = new AsyncTaskGetUpImgState();
					stateSkinEntity2 = new StateSkinEntity();
					asyncTaskGetUpImgState.setOnGetUpImgFailListener(onGetUpImgFailListener);
					asyncTaskGetUpImgState.setOnGetUpImgSuccessListener(onGetUpImgSuccessListener);
					nameValuePairs = new ArrayList<NameValuePair>();

					nameValuePairs.add(new BasicNameValuePair("imgstream", sdcardTempFile.getAbsolutePath()));

					// Photo sends always use the "wx" channel. They pass no subject, and the file
					// path goes in the "imgstream" pair under "postimg".
					asyncTaskMessage.getAdressList(null, Constant.getSendMessageResult(
							UtilTools.getLogname(ChatActivity.this), "", "image", jid, "wx", userChatEntity1.getId(),
							bcid), getMessageResultEntity, "postimg", nameValuePairs,
							Long.valueOf(userChatEntity1.getId()), false, false, UtilTools
									.getLogname(ChatActivity.this));
				}

			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Asks for a square 100×100 crop. It writes the output to a new timestamped file, which
	 * becomes sdcardTempFile, and also asks for the bitmap in the result. The result returns as
	 * PHOTORESOULT.
	 */
	public void startPhotoZoom(Uri uri) {

		Intent intent = new Intent("com.android.camera.action.CROP");

		intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
		sdcardTempFile = new File("/mnt/sdcard/", "tmp_pic_" + System.currentTimeMillis() + ".jpg");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(sdcardTempFile));
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 100);
		intent.putExtra("outputY", 100);
		intent.putExtra("return-data", true);
		intent.putExtra("url", uri);
		startActivityForResult(intent, PHOTORESOULT);

	}

	@Override
	public void onDestroy() {
		// Empties the list shared with the adapter and unregisters the receiver registered in
		// initData.
		userChatEntities.clear();
		unregisterReceiver(mBroadcastReceiver);
		super.onDestroy();
	}
	
	/**
	 * Synchronized so that concurrent callers never get the same counter value. The result is a
	 * digit string that later steps parse as a long.
	 */
	public static synchronized String nextID() {
		return prefix + Long.toString(id++);
	}

}
