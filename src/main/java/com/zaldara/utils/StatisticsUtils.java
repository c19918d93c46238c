/*
 * Collects usage statistics and sends each record as one HTTP GET from a single background thread.
 * The public methods fill a map of query parameters for a page jump, an in-page action, a login or
 * a buyer-info query and pass it on with a type code. On the worker thread, getAsyncTaskStatistic
 * adds device and network fields, then getStatistic picks the endpoint for that code;
 * getQQAsyncTaskStatistic skips the added fields. The worker exists only after getInstance runs,
 * and no response is read.
 */
package com.zaldara.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.zaldara.MyApplication;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.TextUtils;

/**
 * 统计工具类
 * 
 */
public class StatisticsUtils {

	/**
	 * Values written to the nettype parameter by getNetWorkType; the empty string means no
	 * connection or an unrecognised network.
	 */
	public final static String NETWORKTYPE_WIFI = "WIFI";
	public final static String NETWORKTYPE_2G = "2G";
	public final static String NETWORKTYPE_3G = "3G";
	public final static String NETWORKTYPE_4G = "4G";
	public final static String NETWORKTYPE_UNKNOWN = "";

	/**
	 * 跳转页面统计？
	 */
	public static final int PAGE_GOTO = 1;
	/**
	 * 页面内动作统计
	 */
	public static final int PAGE_CLICK = 2;

	/**
	 * 登录统计
	 */
	public static final int PAGE_LOGIN = 3;

	/**
	 * QQ用户信息查询
	 */
	public static final int QQ_LOGIN = 4;

	/**
	 * Endpoints chosen by getStatistic for PAGE_GOTO, PAGE_CLICK, PAGE_LOGIN and QQ_LOGIN in that
	 * order; they are not final, so reassigning one redirects every later record of that type.
	 */
	public static String URL_PAGE_GOTO = "http://data.example/mobilestatistic/statistic";
	public static String URL_PAGE_CLICK = "http://data.example/mobilestatistic/stataction";
	public static String URL_PAGE_LOGIN = "http://data.example/mobilestatistic/login";
	public static String URL_QQ_CLICK = "http://data.example/mobileo2o/o2o/queryBuyerinfo";

	/**
	 * 保持一个子线程，用于发送统计
	 */
	private static ExecutorService singleThreadExecutor;

	/**
	 * Set once by getInstance; client is replaced by a new HttpClient on every request made in
	 * get.
	 */
	private static StatisticsUtils instance;
	private static HttpClient client;

	/**
	 * Creates the instance and its worker thread together on the first call only, so every record
	 * queued afterwards runs on that one thread in submission order.
	 */
	public static StatisticsUtils getInstance() {
		if (instance == null) {
			instance = new StatisticsUtils();
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		return instance;
	}

	/***
	 * 页面跳转（产品）
	 * 
	 * @param pageFrom
	 * @param pageTo
	 * @param bcid
	 */
	public void getPageGoToProduct(String pageFrom, String pageTo, String bcid) {
		// The target page is recorded at once, before the record is queued, so
		// UserAction.CurrentActivity changes even if the send is later dropped or fails.
		UserAction.CurrentActivity = pageTo;
		Map<String, String> map = new HashMap<String, String>();
		map.put("pageFrom", pageFrom);
		map.put("pageTO", pageTo);
		map.put("recordfrom", "cgt");
		map.put("bcid", bcid);
		getAsyncTaskStatistic(map, PAGE_GOTO);
	}

	/**
	 * 页面跳转（公司）
	 * 
	 * @param pageFrom
	 * @param pageTo
	 * @param cname
	 */
	public void getPageGoToCompnay(String pageFrom, String pageTo, String cname) {
		UserAction.CurrentActivity = pageTo;
		Map<String, String> map = new HashMap<String, String>();
		map.put("pageFrom", pageFrom);
		map.put("pageTO", pageTo);
		map.put("recordfrom", "cgt");
		map.put("cname", cname);
		getAsyncTaskStatistic(map, PAGE_GOTO);
	}

	/**
	 * 页面跳转
	 * 
	 * @param pageFrom
	 * @param pageTo
	 */
	public void getPageGoTo(String pageFrom, String pageTo) {
		UserAction.CurrentActivity = pageTo;
		Map<String, String> map = new HashMap<String, String>();
		map.put("pageFrom", pageFrom);
		map.put("pageTO", pageTo);
		map.put("recordfrom", "cgt");
		getAsyncTaskStatistic(map, PAGE_GOTO);
	}

	/**
	 * 页面动作统计
	 * 
	 * @param pageFrom
	 * @param action
	 * @param result
	 * @param oldmainind
	 * @param key
	 * @param value
	 */
	public void getPageMainindClick(String pageFrom, String action, String result, String oldmainind,String key,
			String value) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("pageFrom", pageFrom);
		map.put("action", action);
		map.put("result", result);
		map.put("oldmainind", oldmainind);
		// An empty or null key or value leaves that parameter out, while the other parameters are
		// always sent, a null one as the text null.
		if (!TextUtils.isEmpty(key)) {
			map.put("key", key);
		}
		if (!TextUtils.isEmpty(value)) {
			map.put("value", value);
		}
		getAsyncTaskStatistic(map, PAGE_CLICK);
	}

	/**
	 * 页面动作统计
	 * 
	 * @param pageFrom
	 * @param action
	 * @param result
	 * @param key
	 * @param value
	 */
	public void getPageClick(String pageFrom, String action, String result, String key,
			String value) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("pageFrom", pageFrom);
		map.put("action", action);
		map.put("result", result);
		if (!TextUtils.isEmpty(key)) {
			map.put("key", key);
		}
		if (!TextUtils.isEmpty(value)) {
			map.put("value", value);
		}
		getAsyncTaskStatistic(map, PAGE_CLICK);
	}
	
	/**
	 * 页面动作统计
	 * @param pageFrom
	 * @param action
	 * @param result
	 * @param key
	 * @param value
	 * @param bcid
	 * @param phone
	 * @param called
	 */
	public void getPageClick2(String pageFrom, String action, String result, String key,
			String value,String bcid,String phone,String called) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("pageFrom", pageFrom);
		map.put("action", action);
		map.put("result", result);
		map.put("bcid", bcid);
		map.put("phone", phone);
		map.put("called", called);
		if (!TextUtils.isEmpty(key)) {
			map.put("key", key);
		}
		if (!TextUtils.isEmpty(value)) {
			map.put("value", value);
		}
		getAsyncTaskStatistic(map, PAGE_CLICK);
	}

	/**
	 * qq
	 * 用户询问买家信息
	 */
	public void getQQClick(String username, String sourceId){
		Map<String, String> map = new HashMap<String, String>();
		map.put("username", username);
		map.put("sourceid", sourceId);
		getQQAsyncTaskStatistic(map, QQ_LOGIN);
	}
	/**
	 * 用户登录统计
	 */
	public void getPageLogin(String userid, String mainind, String area) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("userid", userid);
		map.put("mainind", mainind);
		map.put("area", area);
		getAsyncTaskStatistic(map, PAGE_LOGIN);
	}

	/**
	 * Queues the record; the worker adds entries to this same map, so a caller should not reuse it
	 * after passing it in.
	 */
	private void getAsyncTaskStatistic(Map<String, String> map, int type) {
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// With MyApplication.main null the record is dropped and no request is made.
				if (MyApplication.main != null) {
					String deviceId = UtilTools.GetDeviceID(MyApplication.main);
					map.put("deviceid", deviceId);

					// mainind and area are filled in only when the caller did not supply them, so
					// getPageLogin's own values are kept; deviceid, ostype and nettype overwrite
					// any caller value.
					if (!map.containsKey("mainind")) {
						String mainind = SharedPreferencesManager.getPreferenceCustom(MyApplication.main);
						map.put("mainind", mainind);
					}
					
					if (!map.containsKey("area")) {
						map.put("area",MyApplication.CityName);
					}
					
					map.put("ostype", "Android");
					String networkType = getNetWorkType(MyApplication.main);
					map.put("nettype", networkType);
					getStatistic(map, type);
				}
			}
		});
	}
	
	/**
	 * Sends the caller's map unchanged, with no device, area or network parameters added.
	 */
	private void getQQAsyncTaskStatistic(Map<String, String> map, int type) {
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				if (MyApplication.main != null) {
					getStatistic(map, type);
				}
			}
		});
	}

	/**
	 * 统计方法，供子线程调用
	 * 
	 * @param map
	 * @param type
	 */
	private void getStatistic(Map<String, String> map, int type) {
		// A type matching none of the four codes sends nothing.
		switch (type) {
		case PAGE_GOTO:
			get(URL_PAGE_GOTO, map);
			break;

		case PAGE_CLICK:
			get(URL_PAGE_CLICK, map);
			break;

		case PAGE_LOGIN:
			get(URL_PAGE_LOGIN, map);
			break;
			
		case QQ_LOGIN:
			get(URL_QQ_CLICK, map);
			break;
		}
	}

	/**
	 * Builds the query string from the map, so {pageFrom=A, action=A5} becomes
	 * url?pageFrom=A&action=A5 or the reverse, because parameter order follows HashMap iteration.
	 */
	private void get(String url, Map<String, String> map) {
		try {
			StringBuffer sbUtl = null;
			if (map != null && map.size() > 0) {
				sbUtl = new StringBuffer();
				int i = 1;
				for (String key : map.keySet()) {
					// Only values are UTF-8 form-encoded, so a value x y is sent as x+y; keys are
					// appended as they are.
					sbUtl.append(key + "=" + URLEncoder.encode(String.valueOf(map.get(key)), "UTF-8"));
					// i counts the entries written so far, so an ampersand separates entries and
					// none follows the last one.
					if (i < map.size()) {
						sbUtl.append("&");
					}
					i++;
				}
			}
			String requestUrl = null;
			// A null or empty map leaves sbUtl null, and the bare url is requested.
			if (sbUtl != null) {
				requestUrl = url + "?" + sbUtl.toString();
			} else {
				requestUrl = url;
			}

			// A fresh client per request, with a 20-second connect timeout and a 30-second socket
			// read timeout given in milliseconds; the response is never read.
			client = new DefaultHttpClient();
			client.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
			client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
					30000);
			HttpGet getMethod = new HttpGet(requestUrl);
			client.execute(getMethod);
		} catch (Exception e) {
			// Encoding and network failures are printed and swallowed, so the caller is never
			// told.
			e.printStackTrace();
		}
	}

	/**
	 * Returns NETWORKTYPE_UNKNOWN when there is no active network, when it is neither connected
	 * nor connecting, or when its type is neither Wi-Fi nor mobile.
	 */
	public static String getNetWorkType(Context ctx) {
		String strNetworkType = NETWORKTYPE_UNKNOWN;
		NetworkInfo networkInfo = ((ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
			switch (networkInfo.getType()) {
			case ConnectivityManager.TYPE_WIFI: {
				strNetworkType = NETWORKTYPE_WIFI;
			}
				break;
			// Mobile links are graded by radio subtype: the listed subtypes give 2G or 3G, and LTE
			// gives 4G.
			case ConnectivityManager.TYPE_MOBILE: {
				switch (networkInfo.getSubtype()) {
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case 7: /* NETWORK_TYPE_1xRTT */
				case 11: /* NETWORK_TYPE_IDEN */
				case 4: /* NETWORK_TYPE_CDMA */
				{
					strNetworkType = NETWORKTYPE_2G;
				}
					break;
				case TelephonyManager.NETWORK_TYPE_LTE: {
					strNetworkType = NETWORKTYPE_4G;
				}
					break;
				case 3: /* NETWORK_TYPE_UMTS */
				case 8: /* NETWORK_TYPE_HSDPA */
				case 9: /* NETWORK_TYPE_HSUPA */
				case 6: /* NETWORK_TYPE_EVDO_A */
				case 5: /* NETWORK_TYPE_EVDO_0 */
				case 10: /* NETWORK_TYPE_HSPA */
				case 12: /* NETWORK_TYPE_EVDO_B */
				case 14: /* NETWORK_TYPE_EHRPD */
				case 15: /* NETWORK_TYPE_HSPAP */
				{
					strNetworkType = NETWORKTYPE_3G;
				}
					break;
				// Any other subtype leaves the result empty.
				default:
					break;
				}
			}
				break;
			}
			;
		}
		return strNetworkType;
	}
}
