/*
 * Turns a list of UserChatEntity messages into chat rows for a ListView. Messages whose sender
 * equals the logged-in name appear on the right and all others on the left, each as either text or
 * an image. getItemViewType picks the row kind. getView then either inflates the matching layout
 * and stores its views in a holder set as the view's tag, or takes the holder back from a recycled
 * view, and in both cases binds body, time, avatar and send state. Own text is rewritten as HTML
 * so that expression codes become fixed-size drawables through msgConvert and
 * imageGetter_resource. Tapping resend passes the message back to the shared AsyncTaskMessage
 * together with the subject, result entity, jid and bcid held here.
 */
package com.zaldara.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.asynctask.AsyncTaskMessage;
import com.zaldara.entity.GetMessageResultEntity;
import com.zaldara.entity.UserChatEntity;
import com.zaldara.imagecache.ImageLoader;
import com.zaldara.myinterface.ConcreteSubject;
import com.zaldara.ui.ChatActivity;
import com.zaldara.utils.Constant;
import com.zaldara.utils.UtilTools;

import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ChatAdapter extends BaseAdapter {

    private Context context ;
    /**
     * The list object passed in is kept as is and read on every getCount, getItem and getView
     * call, so changes to it show up once the list redraws.
     */
    private List<UserChatEntity> userChatEntities ;
    private LayoutInflater layoutInflater ;
    /**
     * These six values are the row kinds, and getViewTypeCount returns 6 to match. A ListView
     * requires getItemViewType to stay within 0 to 5 and recycles a view only into rows of the
     * same kind.
     */
    public static final int VALUE_LEFT_TEXT = 0 ; 			//左文
    public static final int VALUE_LEFT_IMAGE = 1 ;		//左图
    public static final int VALUE_LEFT_AUDIO = 2 ;		//左声

    public static final int VALUE_RIGHT_TEXT = 3 ;		//右文
    public static final int VALUE_RIGHT_IMAGE = 4 ;		//右图
    public static final int VALUE_RIGHT_AUDIO = 5 ;	    //右声
	private ImageLoader imageLoader;
	/**
	 * Passed as the jid argument of every resend request built in the click listeners.
	 */
	private String jid;
	private Handler handler;
	private AsyncTaskMessage asyncTaskMessage;
	private ConcreteSubject subject;
	private GetMessageResultEntity getMessageResultEntity;
	/**
	 * Avatar address shown on every left row; right rows instead load the logged-in user's own
	 * head picture.
	 */
	private String headurl;
	/**
	 * Stays null until setBcid is called, and resend requests built before then carry null in this
	 * position.
	 */
	private String bcid;
    
    /**
     * The adapter needs the shared AsyncTaskMessage, subject and result entity because resend taps
     * reuse them rather than creating their own.
     */
    public ChatAdapter(Context context,List<UserChatEntity> userChatEntities,Handler handler,AsyncTaskMessage asyncTaskMessage, String jid,ConcreteSubject subject
    		,GetMessageResultEntity getMessageResultEntity,String headurl) {
        this.context = context ;
        this.userChatEntities = userChatEntities ;
        this.headurl = headurl;
        this.layoutInflater = layoutInflater.from(context);
        this.getMessageResultEntity = getMessageResultEntity;
        this.handler = handler;
        this.subject = subject;
        imageLoader = new ImageLoader(context);
        this.jid = jid;
        this.asyncTaskMessage = asyncTaskMessage;
        // This runs after the field initializer at the end of the class, so the dimension read
        // here replaces the -1 default before any expression drawable is sized.
        expression_wh = (int) context.getResources().getDimension(R.dimen.chat_expression_wh);
    }
    /**
     * Only the reference is swapped, and rows already drawn keep their old content until the list
     * redraws and getView reads the new list.
     */
    public void setUserChatEntities(List<UserChatEntity> userChatEntities) {
    	this.userChatEntities = userChatEntities;
    }
    public void setBcid(String bcid){
    	this.bcid = bcid;
    }
    @Override
    public int getCount() {
        return userChatEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return userChatEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when messages are inserted before a row.
        return position;
    }
    @Override
    public int getViewTypeCount() {
    	return 6;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Declared final so the resend listeners below capture the entity for this exact position.
        final UserChatEntity entity = userChatEntities.get(position) ;
        int type = getItemViewType(position) ;     //身份初始判断
        
        // With a null convertView a layout is inflated and its holder stored as the tag. Otherwise
        // the ListView hands back a view of the same type, which is why the getTag casts in the
        // else branch match the holder class.
        if(convertView == null){  
            switch (type) {
			case VALUE_LEFT_TEXT:
				 ViewHolderLeftText tholder = new ViewHolderLeftText();
		            convertView = layoutInflater.inflate(R.layout.lefttext, null) ;  //新建 convertView
		            tholder.tv_msg_content_friend = (TextView) convertView.findViewById(R.id.tv_msg_content_friend) ;
		            tholder.tv_friend_time = (TextView) convertView.findViewById(R.id.tv_friend_time) ;
		            tholder.ivLeftIcon = (ImageView) convertView.findViewById(R.id.raiv_faceico_friend) ;
		            convertView.setTag(tholder);
		            tholder.tv_msg_content_friend.setText(entity.getBodyStr());  //左文—内容
		            tholder.tv_friend_time.setText(UtilTools.getMyStrTime(entity.getTimeString()));  //左文—时间
		            imageLoader.DisplayImage(headurl, tholder.ivLeftIcon, false,null);  //左文—头像
				break;
			case VALUE_LEFT_IMAGE:
				ViewHolderLeftImg iholder = new ViewHolderLeftImg();
				convertView = layoutInflater.inflate(R.layout.leftimg, null) ;
				iholder.tv_msg_content_friend = (ImageView) convertView.findViewById(R.id.tv_msg_content_friend) ;
				iholder.tv_friend_time = (TextView) convertView.findViewById(R.id.tv_friend_time) ;
				iholder.ivLeftIcon = (ImageView) convertView.findViewById(R.id.raiv_faceico_friend) ;
				convertView.setTag(iholder);
				// The body of a left image is decoded straight from a file path first, and the
				// same body string is then also handed to the image loader.
				Bitmap bitmapleft = BitmapFactory.decodeFile(entity.getBodyStr());
				iholder.tv_msg_content_friend.setScaleType(ScaleType.FIT_XY);
				iholder.tv_msg_content_friend.setImageBitmap(bitmapleft);  //左图—内容
				imageLoader.DisplayImage(entity.getBodyStr(), iholder.tv_msg_content_friend, false,null);
				iholder.tv_friend_time.setText(UtilTools.getMyStrTime(entity.getTimeString()));  //左图—时间
				imageLoader.DisplayImage(headurl,iholder.ivLeftIcon, false,null);  //左图—头像
				break;
			case VALUE_LEFT_AUDIO:
				ViewHolderLeftAudio aholder = new ViewHolderLeftAudio();
				convertView = layoutInflater.inflate(R.layout.leftimg, null) ;
				convertView.setTag(aholder);
				break;
			case VALUE_RIGHT_TEXT:
				ViewHolderRightText ttholder = new ViewHolderRightText();
				convertView = layoutInflater.inflate(R.layout.righttext, null) ;
				ttholder.tv_msg_content_mine = (TextView) convertView.findViewById(R.id.tv_msg_content_mine) ;
				ttholder.resend= (ImageView) convertView.findViewById(R.id.resend);
				ttholder.tv_mytime = (TextView) convertView.findViewById(R.id.tv_mytime) ;
				ttholder.imgstatu = (ImageView) convertView.findViewById(R.id.imgstatu) ;
				ttholder.ivRightIcon = (ImageView) convertView.findViewById(R.id.raiv_faceico_mine);
				convertView.setTag(ttholder);
				ttholder.tv_msg_content_mine.setText(Html.fromHtml(msgConvert(replaceSpaceToCode(UtilTools.replaceexpression(entity.getBodyStr()))), imageGetter_resource, null));  //右文—内容
				// Send state is read from the time string: null marks a failed send, so resend
				// shows and the local send time is used; an empty string marks a send in progress;
				// any other value is the confirmed time and shows the status icon.
				if(entity.getTimeString() == null ){
					ttholder.imgstatu.setVisibility(View.GONE); //隐藏
					ttholder.resend.setVisibility(View.VISIBLE);
					ttholder.tv_mytime.setText(UtilTools.getMyStrTime(entity.getSendtime()));
				}else if(entity.getTimeString().equals("")){
					ttholder.imgstatu.setVisibility(View.GONE); //隐藏
					ttholder.resend.setVisibility(View.GONE);
					ttholder.tv_mytime.setText("正在发送...");
				}else{
					ttholder.tv_mytime.setText(UtilTools.getMyStrTime(entity.getTimeString()));//右文—时间
					ttholder.imgstatu.setVisibility(View.VISIBLE); //显示
					ttholder.resend.setVisibility(View.GONE);
				}
				// The tag was set just above, so this is the same object as ttholder.
				final ViewHolderRightText rightTextHolder = (ViewHolderRightText) convertView.getTag();

				//重发
				ttholder.resend.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						rightTextHolder.imgstatu.setVisibility(View.GONE); // 隐藏
						rightTextHolder.resend.setVisibility(View.GONE); 
						rightTextHolder.tv_mytime.setText("正在发送...");
						// A text resend issues a "get" request with no form parameters, passing
						// the message id as a Long.
						asyncTaskMessage.getAdressList(subject, Constant.getSendMessageResult(
								UtilTools.getLogname(context),entity.getBodyStr(),"text",jid,"wx",entity.getId(),bcid), 
								getMessageResultEntity, "get", null,Long.valueOf(entity.getId()),false,
								false, UtilTools.getLogname(context));
					}
				}); 
				
				ttholder.ivRightIcon.setScaleType(ScaleType.FIT_XY);
				// The right-side avatar comes from the logged-in name, which is also passed as the
				// loader's last argument.
				imageLoader.DisplayImage(Constant.getHeadPic(UtilTools.getLogname(context), "u","low"),ttholder.ivRightIcon, false,UtilTools.getLogname(context));  //右文—头像
				break;
			case VALUE_RIGHT_IMAGE:  //右面图片消息
				ViewHolderRightImg iiholder = new ViewHolderRightImg();
				convertView = layoutInflater.inflate(R.layout.rightimg, null) ;
				iiholder.tv_msg_content_mine = (ImageView) convertView.findViewById(R.id.tv_msg_content_mine) ;
				iiholder.tv_msg_content_mine.setScaleType(ScaleType.FIT_XY);
				iiholder.resend =  (ImageView) convertView.findViewById(R.id.resend);
				iiholder.tv_mytime = (TextView) convertView.findViewById(R.id.tv_mytime) ;
				iiholder.imgstatu = (ImageView) convertView.findViewById(R.id.imgstatu) ;
				iiholder.ivRightIcon = (ImageView) convertView.findViewById(R.id.raiv_faceico_mine);
				// For unsent or sending images the body is a local file path and is decoded
				// directly; only the confirmed case hands the body to the image loader.
				if(entity.getTimeString() == null ){
					iiholder.imgstatu.setVisibility(View.GONE); //隐藏
					iiholder.resend.setVisibility(View.VISIBLE);
					iiholder.tv_mytime.setText(UtilTools.getMyStrTime(entity.getSendtime()));
					Bitmap  bitmap = BitmapFactory.decodeFile(entity.getBodyStr());
					iiholder.tv_msg_content_mine.setImageBitmap(bitmap);
				}else if(entity.getTimeString().equals("")){
					iiholder.imgstatu.setVisibility(View.GONE); //隐藏
					iiholder.resend.setVisibility(View.GONE);
					iiholder.tv_mytime.setText("正在发送...");
					Bitmap  bitmap = BitmapFactory.decodeFile(entity.getBodyStr());
					iiholder.tv_msg_content_mine.setImageBitmap(bitmap);
				}else{
					iiholder.tv_mytime.setText(UtilTools.getMyStrTime(entity.getTimeString()));//右图—时间
					iiholder.imgstatu.setVisibility(View.VISIBLE); //显示
					iiholder.resend.setVisibility(View.GONE);
					Bitmap  bitmap = BitmapFactory.decodeFile(entity.getBodyStr());
					imageLoader.DisplayImage(entity.getBodyStr(), iiholder.tv_msg_content_mine, false,null);
				}
				// 此时 tag 尚未设置，直接使用新建的 holder
				final ViewHolderRightImg rightImgHolder = iiholder;
				//重发
				iiholder.resend.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						rightImgHolder.imgstatu.setVisibility(View.GONE); // 隐藏
						rightImgHolder.resend.setVisibility(View.GONE); 
						rightImgHolder.tv_mytime.setText("正在发送...");
						// An unsent image's body is its local file, which is uploaded again as on
						// the first send.
						asyncTaskMessage.getAdressList(subject, Constant.getSendMessageResult(
								UtilTools.getLogname(context),"","image",jid,"wx",entity.getId(),bcid), 
								getMessageResultEntity, "postimg", Arrays.<NameValuePair>asList(new BasicNameValuePair("imgstream", entity.getBodyStr())),Long.valueOf(entity.getId()),false,
								false, UtilTools.getLogname(context));
					}
				}); 
				
				iiholder.ivRightIcon.setScaleType(ScaleType.FIT_XY);
				imageLoader.DisplayImage(Constant.getHeadPic(UtilTools.getLogname(context), "u","low"),iiholder.ivRightIcon, false,UtilTools.getLogname(context));  //右图—头像
				convertView.setTag(iiholder);
				break;
			case VALUE_RIGHT_AUDIO:
				ViewHolderRightAudio raholder = new ViewHolderRightAudio();
				convertView.setTag(raholder);
				break;
			
			}
        }else{
            //利用ViewHolder重用缓存数据
        	Log.d("baseAdapter", "Adapter_:" + (convertView==null));
            switch (type) {
			case VALUE_LEFT_TEXT:
				 // On reuse the holder's cached views are rebound to the current entity, so no
				 // field keeps values from the row the view showed before.
				 ViewHolderLeftText tholder1 = (ViewHolderLeftText) convertView.getTag();
				tholder1.tv_msg_content_friend.setText(entity.getBodyStr());
				convertView.setTag(tholder1) ;
				tholder1.tv_friend_time.setText(UtilTools.getMyStrTime(entity.getTimeString())); 
				imageLoader.DisplayImage(headurl, tholder1.ivLeftIcon, false,null);
				break;
			case VALUE_LEFT_IMAGE://左面图片回来
				// A recycled left-image view gets its picture only from the image loader, with no
				// direct file decode as on first inflate.
				ViewHolderLeftImg iholder1 = (ViewHolderLeftImg) convertView.getTag();
				iholder1.tv_msg_content_friend = (ImageView) convertView.findViewById(R.id.tv_msg_content_friend) ;
				convertView.setTag(iholder1) ;
				iholder1.tv_msg_content_friend.setScaleType(ScaleType.FIT_XY);
				imageLoader.DisplayImage(entity.getBodyStr(), iholder1.tv_msg_content_friend, false,null);
				iholder1.tv_friend_time.setText(UtilTools.getMyStrTime(entity.getTimeString()));
				imageLoader.DisplayImage(headurl, iholder1.ivLeftIcon, false,null);
				break;
			case VALUE_LEFT_AUDIO:
				ViewHolderLeftAudio aholder1 = (ViewHolderLeftAudio) convertView.getTag();
				break;
			case VALUE_RIGHT_TEXT:
				ViewHolderRightText ttholder1 = (ViewHolderRightText) convertView.getTag();
				ttholder1.tv_msg_content_mine = (TextView) convertView.findViewById(R.id.tv_msg_content_mine) ;
				ttholder1.resend= (ImageView) convertView.findViewById(R.id.resend);
				ttholder1.tv_mytime = (TextView) convertView.findViewById(R.id.tv_mytime) ;
				ttholder1.imgstatu = (ImageView) convertView.findViewById(R.id.imgstatu) ;
				ttholder1.ivRightIcon = (ImageView) convertView.findViewById(R.id.raiv_faceico_mine);
				convertView.setTag(ttholder1) ;
				// The order of the steps matters. Spaces and newlines become &nbsp; and <br/>
				// before msgConvert inserts <img src="..." /> tags. If this ran the other way
				// round, the space inside each generated tag would also become &nbsp; and the tag
				// would no longer parse. The freshly inflated right-text path renders expressions
				// as images in the same way.
				ttholder1.tv_msg_content_mine.setText(Html.fromHtml(msgConvert(replaceSpaceToCode(UtilTools.replaceexpression(userChatEntities.get(position).getBodyStr()))), imageGetter_resource, null));
				if(entity.getTimeString() == null ){
					ttholder1.imgstatu.setVisibility(View.GONE); //隐藏
					ttholder1.resend.setVisibility(View.VISIBLE);
					ttholder1.tv_mytime.setText(UtilTools.getMyStrTime(entity.getSendtime()));
				}else if(entity.getTimeString().equals("")){
					ttholder1.imgstatu.setVisibility(View.GONE); //隐藏
					ttholder1.resend.setVisibility(View.GONE);
					ttholder1.tv_mytime.setText("正在发送...");
				}else{
					ttholder1.tv_mytime.setText(UtilTools.getMyStrTime(entity.getTimeString()));//右文—时间
					ttholder1.imgstatu.setVisibility(View.VISIBLE); //显示
					ttholder1.resend.setVisibility(View.GONE);
				}
				// Read back from the tag that was just set, so it is the same holder as ttholder1.
				final ViewHolderRightText rightTextHolder1 = (ViewHolderRightText) convertView.getTag();

				//重发
				ttholder1.resend.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						rightTextHolder1.imgstatu.setVisibility(View.GONE); // 隐藏
						rightTextHolder1.resend.setVisibility(View.GONE); 
						rightTextHolder1.tv_mytime.setText("正在发送...");
						asyncTaskMessage.getAdressList(subject, Constant.getSendMessageResult(
								UtilTools.getLogname(context),entity.getBodyStr(),"text",jid,"wx",entity.getId(),bcid), 
								getMessageResultEntity, "get", null,Long.valueOf(entity.getId()),false,
								false, UtilTools.getLogname(context));
					}
				}); 
				
				ttholder1.ivRightIcon.setScaleType(ScaleType.FIT_XY); 
				imageLoader.DisplayImage(Constant.getHeadPic(UtilTools.getLogname(context), "u","low"),ttholder1.ivRightIcon, false,UtilTools.getLogname(context));
				break;
			case VALUE_RIGHT_IMAGE:      //右图消息
				// Unlike the text rows, the three send states here differ in how the picture is
				// loaded as well as in the status views.
				ViewHolderRightImg iiholder1 = (ViewHolderRightImg) convertView.getTag();
				iiholder1.tv_msg_content_mine = (ImageView) convertView.findViewById(R.id.tv_msg_content_mine) ;
				iiholder1.resend =  (ImageView) convertView.findViewById(R.id.resend);
				iiholder1.tv_mytime = (TextView) convertView.findViewById(R.id.tv_mytime) ;
				iiholder1.imgstatu = (ImageView) convertView.findViewById(R.id.imgstatu) ;
				iiholder1.ivRightIcon = (ImageView) convertView.findViewById(R.id.raiv_faceico_mine);
				convertView.setTag(iiholder1) ;
				if(entity.getTimeString() == null ){
					iiholder1.imgstatu.setVisibility(View.GONE); //隐藏
					iiholder1.resend.setVisibility(View.VISIBLE);
					iiholder1.tv_mytime.setText(UtilTools.getMyStrTime(entity.getSendtime()));
					Bitmap  bitmap = BitmapFactory.decodeFile(entity.getBodyStr());
					iiholder1.tv_msg_content_mine.setImageBitmap(bitmap);
				}else if(entity.getTimeString().equals("")){
					iiholder1.imgstatu.setVisibility(View.GONE); //隐藏
					iiholder1.resend.setVisibility(View.GONE);
					iiholder1.tv_mytime.setText("正在发送...");
					Bitmap  bitmap = BitmapFactory.decodeFile(entity.getBodyStr());
					iiholder1.tv_msg_content_mine.setScaleType(ScaleType.FIT_XY);
					iiholder1.tv_msg_content_mine.setImageBitmap(bitmap);
				}else{
					iiholder1.tv_mytime.setText(UtilTools.getMyStrTime(entity.getTimeString()));//右图—时间
					iiholder1.imgstatu.setVisibility(View.VISIBLE); //显示
					iiholder1.resend.setVisibility(View.GONE);
					iiholder1.tv_msg_content_mine.setScaleType(ScaleType.FIT_XY);
					imageLoader.DisplayImage(entity.getBodyStr(), iiholder1.tv_msg_content_mine, false,null);
				}
				final ViewHolderRightImg rightImgHolder1 = (ViewHolderRightImg) convertView.getTag();
				//重发
				iiholder1.resend.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						rightImgHolder1.imgstatu.setVisibility(View.GONE); // 隐藏
						rightImgHolder1.resend.setVisibility(View.GONE); 
						rightImgHolder1.tv_mytime.setText("正在发送...");
						// An image resend posts with "postimg" and sends the local file path under
						// imgstream, with an empty text body.
						asyncTaskMessage.getAdressList(subject, Constant.getSendMessageResult(
								UtilTools.getLogname(context),"","image",jid,"wx",entity.getId(),bcid), 
								getMessageResultEntity, "postimg", Arrays.<NameValuePair>asList(new BasicNameValuePair("imgstream", entity.getBodyStr())),Long.valueOf(entity.getId()),false,
								false, UtilTools.getLogname(context));
					}
				}); 
				// Same own-avatar request as on the freshly inflated right-image row.
				imageLoader.DisplayImage(Constant.getHeadPic(UtilTools.getLogname(context), "u","low"),iiholder1.ivRightIcon, false,UtilTools.getLogname(context));

				break;
			case VALUE_RIGHT_AUDIO:
				ViewHolderRightAudio raholder1 = (ViewHolderRightAudio) convertView.getTag();
				break;
			
			}
        }
        return convertView ;
    }
	/**
	 * Used as both width and height of every expression drawable; the constructor sets it from
	 * R.dimen.chat_expression_wh.
	 */
	private int expression_wh = -1;

	/**
	 * html文本换行的实现 替换空格和回车
	 */
	public static String replaceSpaceToCode(String str) {
		str = str.replace(" ", "&nbsp;");
		str = str.replace("\n", "<br/>");
		return str;
	}
	/**
	 * Applies every entry of the static ChatActivity.expressionList in order, replacing each
	 * occurrence of its code with an img tag whose src is the drawable id. For example, an entry
	 * with drableId 42 turns its code into <img src="42" />, which imageGetter_resource later
	 * resolves.
	 */
	private String msgConvert(String content) {
  		String temp = content;
		// Replacements are applied one after another, so if one code appears inside another, the
		// entry listed first wins.
		for (int i = 0; i < ChatActivity.expressionList.size(); i++) {
			temp = temp.replace(
					ChatActivity.expressionList.get(i).code,
					"<img src=\"" + ChatActivity.expressionList.get(i).drableId + "\" />");
		}
  		return temp;
  	}
	 /**
	  * Html.fromHtml calls this for each img tag, and it expects the src to be a numeric drawable
	  * id as written by msgConvert. Integer.parseInt turns "42" back into 42, and the drawable is
	  * given square bounds of expression_wh so every expression shares one size regardless of its
	  * resource size.
	  */
	 final Html.ImageGetter imageGetter_resource = new Html.ImageGetter() {  
         @Override  
         public Drawable getDrawable(String source) {  
                 int drawableId=Integer.parseInt(source);  
                 Drawable drawable=context.getResources().getDrawable(drawableId);  
                 //设置固定大小
                 drawable.setBounds(0, 0,expression_wh , expression_wh   );  
                 return drawable;  
         }  
	 }; 

	/**
	 * A message whose sender equals the logged-in name gets a right-side type and any other gets a
	 * left-side one. Within each side, "text" and "image" pick the kind, and any other message
	 * type falls through to VALUE_LEFT_TEXT even for one's own messages.
	 */
	@Override
	public int getItemViewType(int position) {

		UserChatEntity entity = userChatEntities.get(position);

		if(entity.getFromJID().equals(UtilTools.getLogname(context))){
			if (entity.getMsgtype().equals("text")) {
				return VALUE_RIGHT_TEXT;
			} else if (entity.getMsgtype().equals("image")) {
				return VALUE_RIGHT_IMAGE;
			}
		}
		else {
			if (entity.getMsgtype().equals("text")) {
				return VALUE_LEFT_TEXT;
			} else if (entity.getMsgtype().equals("image")) {
				return VALUE_LEFT_IMAGE;
			}
		}
		return VALUE_LEFT_TEXT;
	}

    //左面文本消息
    class ViewHolderLeftText{
        /**
         * Views of a left text row from R.layout.lefttext: message body, time and the other
         * party's avatar.
         */
        private TextView tv_msg_content_friend ;
        private TextView tv_friend_time ;
        private ImageView ivLeftIcon ;
        private Button btnLeftText ;
    }
    //左面声音消息
    class ViewHolderLeftAudio{
        /**
         * Holder stored on left-audio rows; getView fills none of its fields.
         */
        private Button btnLeftAudio ;
        private ImageView ivLeftIcon ;
        private TextView tvLeftAudioTime ;
    }
    //左面图片消息
    class ViewHolderLeftImg{
        /**
         * Views of a left image row from R.layout.leftimg; the picture sits in
         * tv_msg_content_friend despite that name.
         */
        private ImageView ivLeftImage ;
    	private TextView tv_friend_time ;
        private ImageView tv_msg_content_friend ;
        private ImageView ivLeftIcon ;
    }
    //右面文本消息
    class ViewHolderRightText{
        /**
         * Views of a right text row: body, time, the sent-status icon and the resend button, whose
         * visibility getView switches by send state.
         */
        private TextView tv_msg_content_mine ;
        private TextView tv_mytime ;
        private ImageView imgstatu;
        private ImageView ivRightIcon ;
        private ImageView resend;
        private Button btnRightText ;
    }
    //右面语音消息
    class ViewHolderRightAudio{
        /**
         * Holder for right-audio rows; getView fills none of its fields.
         */
        private Button btnRightAudio ;
        private ImageView ivRightIcon ;
        private TextView tvRightAudioTime ;
    }
    //右面图片消息
    class ViewHolderRightImg{
    	/**
    	 * Views of a right image row; tv_msg_content_mine is an ImageView holding the picture, and
    	 * the status and resend views follow the same send-state rule as text rows.
    	 */
    	private ImageView tv_msg_content_mine;
    	private TextView tv_mytime;
    	private ImageView resend;
        private ImageView imgstatu;
        private ImageView ivRightIcon ;
    }
}
