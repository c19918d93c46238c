/*
 * Static helpers used across the app: input format checks, device and version lookup, asset and
 * cookie handling, image encoding, cache cleanup and size reporting, notifications, time
 * formatting, the emoticon list, HTML escaping, MD5 hashing and query-string sorting. The methods
 * share no state apart from the emoticon drawable table. getLogname reads the preference file that
 * SharedPreferencesManager writes. getSsoString chains HttpUtils, PullXmlTools and getMd5Value to
 * build a signature.
 */
package com.zaldara.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Toast;

import com.zaldara.MyApplication;
import com.zaldara.R;
import com.zaldara.entity.Expression;
import com.zaldara.httpmanage.HttpUtils;
import com.zaldara.ui.MessageListActvity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 常用工具
 */
public class UtilTools {

	/** 聊天表情图片，依次对应表情代码 [#1] ... [#69] */
	private static final int[] EXPRESSIONS = { R.drawable.e_0, R.drawable.e_1,
			R.drawable.e_2, R.drawable.e_3, R.drawable.e_4, R.drawable.e_5,
			R.drawable.e_6, R.drawable.e_7, R.drawable.e_8, R.drawable.e_9,
			R.drawable.e_10, R.drawable.e_11, R.drawable.e_12, R.drawable.e_13,
			R.drawable.e_14, R.drawable.e_15, R.drawable.e_16, R.drawable.e_17,
			R.drawable.e_18, R.drawable.e_19, R.drawable.e_20, R.drawable.e_21,
			R.drawable.e_22, R.drawable.e_23, R.drawable.e_24, R.drawable.e_25,
			R.drawable.e_26, R.drawable.e_27, R.drawable.e_28, R.drawable.e_29,
			R.drawable.e_30, R.drawable.e_31, R.drawable.e_32, R.drawable.e_33,
			R.drawable.e_34, R.drawable.e_35, R.drawable.e_36, R.drawable.e_37,
			R.drawable.e_38, R.drawable.e_39, R.drawable.e_40, R.drawable.e_41,
			R.drawable.e_42, R.drawable.e_43, R.drawable.e_44, R.drawable.e_45,
			R.drawable.e_46, R.drawable.e_47, R.drawable.e_48, R.drawable.e_49,
			R.drawable.e_50, R.drawable.e_51, R.drawable.e_52, R.drawable.e_53,
			R.drawable.e_54, R.drawable.e_55, R.drawable.e_56, R.drawable.e_57,
			R.drawable.e_58, R.drawable.e_59, R.drawable.e_60, R.drawable.e_61,
			R.drawable.e_62, R.drawable.e_63, R.drawable.e_64, R.drawable.e_65,
			R.drawable.e_66, R.drawable.e_67, R.drawable.e_68 };

	/**
	 * 登录的用户名，未登录时为 ""
	 */
	public static String getLogname(Context context) {
		// Reuses SharedPreferencesManager's file name and key constants so the two classes stay in
		// step. After a logout that stored null, this returns "".
		return context.getSharedPreferences(SharedPreferencesManager.FILE, Context.MODE_PRIVATE)
				.getString(SharedPreferencesManager.KEY_USER, "");
	}

	public static MyApplication getMyApplication(Context context) {
		// Throws ClassCastException unless the application object is a MyApplication.
		return (MyApplication) context.getApplicationContext();
	}

	public static void ShowToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 设备号，取不到 IMEI 时用 ANDROID_ID
	 */
	public static String GetDeviceID(Context context) {
		String id = null;
		// Reading the IMEI can throw SecurityException without the phone-state permission. That
		// exception is logged, and the ANDROID_ID fallback below takes over, just as it does for a
		// null or empty IMEI.
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			id = tm.getDeviceId();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		if (id == null || id.equals("")) {
			id = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
		return id;
	}

	/**
	 * 当前版本名
	 */
	public static String getVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 读取 assets 下的文本文件，读不到时返回 null
	 */
	public static String getTxtBody(Context context, String fileName) {
		try {
			InputStream in = context.getAssets().open(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Copies in 4 KB chunks, so assets of any size work. The bytes are decoded as UTF-8
			// only once at the end, so a multi-byte character split across chunks stays intact.
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 把 cookie 同步给 WebView；cookies 每行一个
	 */
	public static void synCookies(Context context, String url, String cookies) {
		// The sync manager must be created before CookieSyncManager.getInstance is used below.
		// Each line is set separately for the same url, so "a=1\nb=2" sets both a and b. A null
		// cookie string still switches cookie acceptance on.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		if (cookies != null) {
			for (String cookie : cookies.split("\n")) {
				cookieManager.setCookie(url, cookie);
			}
		}
		CookieSyncManager.getInstance().sync();
	}

	/**
	 * 单点登录签名：取用户的 ticket，签名方法与 AsyncTaskGetSso 相同。要在子线程调用
	 */
	public static String getSsoString(Context context, String userId) {
		String sign = "";
		try {
			// Makes a blocking network request. Any exception from the request, the ticket parse
			// or the hash is logged, and "" is returned instead.
			String str = HttpUtils.getByHttpClient(false, false,
					Constant.getSsoSignUrl(userId), null, userId);
			String ticket = PullXmlTools.getSsoUrl(str);
			// The hash input is the ticket, then the user id, then a fixed key, in that order;
			// changing the order changes the signature.
			sign = getMd5Value(ticket + userId + "YOUR_SSO_SIGN_KEY");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sign;
	}

	/**
	 * 是否全是数字
	 */
	public static boolean isNumeric(String str) {
		// The + requires at least one digit, so "" is false. Signs, spaces and decimal points also
		// fail, e.g. "-1" and "1.5".
		return str != null && str.matches("[0-9]+");
	}

	/**
	 * 去掉 JSONP 外层的 callback( ... )
	 */
	public static String getJson(String s) {
		// Only an exact "callback(" prefix, checked after trimming, is unwrapped, up to the last
		// ')'. For example, "callback({\"a\":1});" yields {"a":1}. With no closing parenthesis, or
		// with no such prefix, the trimmed string is returned unchanged.
		String str = s.trim();
		if (str.startsWith("callback(")) {
			int end = str.lastIndexOf(')');
			if (end > 0) {
				return str.substring("callback(".length(), end);
			}
		}
		return str;
	}

	/**
	 * 用逗号连接
	 */
	public static String converToString(List<String> list) {
		// A comma goes before every element except the first: ["a","b"] gives "a,b", and an empty
		// list gives "". A null element appears as "null".
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			if (i > 0) {
				sb.append(",");
			}
			sb.append(list.get(i));
		}
		return sb.toString();
	}

	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument has no effect. Recycling happens only after
		// compress has written the pixels into the stream, and the caller must not draw the bitmap
		// afterwards.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}
		return output.toByteArray();
	}

	/**
	 * 图片转为 Base64 文本（JPEG）
	 */
	public static String drawableToByte(BitmapDrawable drawable) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		drawable.getBitmap().compress(Bitmap.CompressFormat.JPEG, 100, out);
		// Base64.DEFAULT inserts line breaks into long output, unlike getEncoderByMd5, which uses
		// NO_WRAP.
		String str = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
		out.close();
		return str;
	}

	/**
	 * 手机号
	 */
	public static boolean checkPhone(String phone) {
		// Eleven digits: a leading 1, then a digit from 3 to 9, then nine more digits.
		// "13812345678" passes; "12812345678" and "1381234567" fail.
		return phone != null && phone.matches("^1[3-9]\\d{9}$");
	}

	/**
	 * 固定电话，可带区号
	 */
	public static boolean isPhone(String phone) {
		// An optional area code (0 plus two or three digits, optionally followed by a hyphen),
		// then seven or eight digits. "010-12345678" and "12345678" pass; "123456" fails.
		return phone != null && phone.matches("^(0\\d{2,3}-?)?\\d{7,8}$");
	}

	/**
	 * 邮编
	 */
	public static boolean checkPost(String post) {
		// Exactly six digits; letters, spaces and other lengths fail.
		return post != null && post.matches("^\\d{6}$");
	}

	/**
	 * 清除缓存：图片与下载目录、应用缓存、WebView 缓存
	 */
	public static void clearApp(Context context) {
		// Empties each directory but keeps the directories themselves. getExternalCacheDir may
		// return null, which clearDir ignores. The two WebView databases are removed by name.
		clearDir(new File(Environment.getExternalStorageDirectory(), "zaldara"));
		clearDir(context.getCacheDir());
		clearDir(MethodsCompat.getExternalCacheDir(context));
		context.deleteDatabase("webview.db");
		context.deleteDatabase("webviewCache.db");
	}

	private static void clearDir(File dir) {
		// A null or non-directory argument is ignored, so callers need not check whether a cache
		// directory exists.
		if (dir == null || !dir.isDirectory()) {
			return;
		}
		for (File file : dir.listFiles()) {
			// Each entry, file or folder, is removed through FileHelper's recursive delete.
			FileHelper.deleteDirectory(file.getPath());
		}
	}

	/**
	 * Sums file lengths recursively. Directories add nothing themselves, and a null or
	 * non-directory argument counts as 0.
	 */
	public static long getDirSize(File dir) {
		if (dir == null || !dir.isDirectory()) {
			return 0;
		}
		long size = 0;
		for (File file : dir.listFiles()) {
			if (file.isDirectory()) {
				size += getDirSize(file);
			} else {
				size += file.length();
			}
		}
		return size;
	}

	public static String formatFileSize(long size) {
		// Divides by 1024, 1024² or 1024³ depending on the range. "#.00" always shows two
		// decimals: 512 gives "512B", 1536 gives "1.50KB" and 1048576 gives "1.00MB". Byte counts
		// are printed without formatting.
		DecimalFormat df = new DecimalFormat("#.00");
		if (size < 1024) {
			return size + "B";
		} else if (size < 1048576) {
			return df.format((double) size / 1024) + "KB";
		} else if (size < 1073741824) {
			return df.format((double) size / 1048576) + "MB";
		}
		return df.format((double) size / 1073741824) + "G";
	}

	/**
	 * 系统版本不低于 versionCode
	 */
	public static boolean isMethodsCompat(int versionCode) {
		// For example, isMethodsCompat(11) is true on API level 11 and above.
		return Build.VERSION.SDK_INT >= versionCode;
	}

	/**
	 * 图库返回的 Uri 转为文件路径
	 */
	public static String getPath(Context context, Uri uri) {
		// file Uris already carry the path. Other Uris are queried for the media DATA column, and
		// a null cursor or an empty result yields null.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
			cursor.close();
		}
		return path;
	}

	/**
	 * 推送来消息时的通知（id 5555，消息列表页打开时清除），点击打开消息列表
	 */
	@SuppressWarnings("deprecation")
	public static void showNotification(Context context, String title, String mode,
			String description) {
		Intent intent = new Intent(context, MessageListActvity.class);
		// NEW_TASK is required because the context may not be an Activity. Request code 0 with
		// FLAG_UPDATE_CURRENT reuses one pending intent for every notification.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.icon).setContentTitle(title)
				.setContentText(description).setTicker(title)
				.setContentIntent(pendingIntent).setAutoCancel(true)
				.getNotification();
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed id makes each new message replace the previous notification instead of
		// stacking another one.
		manager.notify(5555, notification);
	}

	/**
	 * 毫秒数转为 yyyy-MM-dd HH:mm
	 */
	public static String getMyStrTime(String millis) {
		// The string is parsed as a decimal long, so non-numeric input throws
		// NumberFormatException. Formatting uses the device's default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return sdf.format(new Date(Long.parseLong(millis)));
	}

	/**
	 * 表情列表：图片 e_0 ... e_68，代码 [#1] ... [#69]
	 */
	public static void initExpression(List<Expression> list) {
		// Appends to the given list without clearing it, so calling this twice duplicates every
		// entry.
		for (int i = 0; i < EXPRESSIONS.length; i++) {
			list.add(new Expression(EXPRESSIONS[i], "[#" + (i + 1) + "]"));
		}
	}

	/**
	 * 消息正文交给 Html.fromHtml 前转义 HTML 字符，只让表情代码换成图片
	 */
	public static String replaceexpression(String str) {
		// Ampersands are replaced first, so the &lt; and &gt; produced next are not escaped a
		// second time: "a<b&c" becomes "a&lt;b&amp;c".
		return str.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * MD5，32 位小写十六进制
	 */
	public static String getMd5Value(String str) {
		try {
			// Each byte is masked to 0..255 and printed as two hex digits (a byte of -1 becomes
			// "ff"), so the result is always 32 characters. A missing algorithm or charset
			// surfaces as an unchecked RuntimeException.
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] bytes = md5.digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * MD5 后 Base64
	 */
	public static String getEncoderByMd5(String str) throws Exception {
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		// Same digest as getMd5Value, but the 16 bytes are Base64-encoded into 24 characters
		// without line breaks, and checked exceptions go to the caller.
		return Base64.encodeToString(md5.digest(str.getBytes("UTF-8")), Base64.NO_WRAP);
	}

	/**
	 * 查询串按参数名排序后重新拼接，如 b=2&a=1 得到 a=1&b=2
	 */
	public static String GetTreerString(String query) {
		// TreeMap sorts keys in String order and keeps only the last value for a repeated key:
		// "b=2&a=1&b=3" gives "a=1&b=3".
		Map<String, String> map = new TreeMap<String, String>();
		for (String pair : query.split("&")) {
			// Splits only at the first '=', so "a=b=c" keeps the value "b=c". A pair without '='
			// gets an empty value, so "x" becomes "x=".
			int index = pair.indexOf('=');
			if (index == -1) {
				map.put(pair, "");
			} else {
				map.put(pair.substring(0, index), pair.substring(index + 1));
			}
		}
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : map.entrySet()) {
			if (sb.length() > 0) {
				sb.append("&");
			}
			sb.append(entry.getKey()).append("=").append(entry.getValue());
		}
		return sb.toString();
	}
}
