/*
 * Wraps a location client as a one-shot lookup. startLocation stores a callback and starts the
 * client. The listener stops the client on the first fix and posts latitude, longitude and address
 * string to that callback through a main-thread Handler. The client is configured once, in the
 * lazily built singleton, for high accuracy, GPS, bd09ll coordinates and address lookup. Only one
 * callback is held, so a second startLocation before a result arrives replaces the first.
 */
package com.zaldara.utils;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zaldara.MyApplication;

/**
 * 百度定位：每次 startLocation 定位一次，结果在主线程交给 OnBackResult
 */
public class LocationManager {
	private static LocationManager instance;
	private LocationClient mLocationClient;
	private OnBackResult onBackResult;
	/**
	 * Bound to the main looper so the callback runs on the UI thread, whatever thread the listener
	 * is called on.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public interface OnBackResult {
		void Handler(double lat, double lon, String addr);
	}

	private LocationManager() {
		// The client is created with MyApplication.globalApplication, not with a caller's context.
		mLocationClient = new LocationClient(MyApplication.globalApplication);
		mLocationClient.registerLocationListener(new MyLocationListener());
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");// 百度经纬度
		option.setOpenGps(true);
		option.setIsNeedAddress(true);
		mLocationClient.setLocOption(option);
	}

	public static LocationManager getInstance() {
		if (instance == null) {
			instance = new LocationManager();
		}
		return instance;
	}

	public void startLocation(OnBackResult onBackResult) {
		this.onBackResult = onBackResult;
		mLocationClient.start();
	}

	private class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(final BDLocation location) {
			// 只取一次结果
			mLocationClient.stop();
			// Reading the field and clearing it before posting means a late extra fix finds null
			// and is dropped, so each callback fires at most once.
			final OnBackResult result = onBackResult;
			onBackResult = null;
			if (result == null) {
				return;
			}
			handler.post(new Runnable() {
				@Override
				public void run() {
					result.Handler(location.getLatitude(),
							location.getLongitude(), location.getAddrStr());
				}
			});
		}
	}
}
