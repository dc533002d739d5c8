/*
 * Wraps one Baidu LocationClient for the whole app: the first getInstance call builds it, asks for
 * high-accuracy positioning with address and POI data, and attaches a LocationListener. Callers
 * then pair start() and stop(). stop detaches the listener, and start attaches it again before
 * starting, so every start after a stop still delivers results.
 */
package com.briletec.api;

import android.content.Context;
import android.os.Handler;

import com.baidu.location.Address;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.briletec.entity.LocEntity;

public class LocationHelper {
	/**
	 * Created lazily by getInstance and kept for the life of the process, so only the first
	 * caller's context is ever used.
	 */
	private static LocationHelper instance = null;
	
	private LocationClient locationClient;
	
	private Handler handler = new Handler();

	private BDLocationListener listener;
	
	/**
	 * Starts as the fallback built in init. LocEntity keeps only the Address's city, so the city
	 * code given there is not stored.
	 */
	LocEntity location;
	
	private LocationHelper(Context context) {
		super();
		init(context);
	}

	public static LocationHelper getInstance(Context context) {
		if (instance == null) {
			instance = new LocationHelper(context);
		}
		return instance;
	}
	
	private void init(Context appCtx) {
		
		// Built on the application context, so the client does not hold on to the calling
		// activity.
		locationClient = new LocationClient(appCtx.getApplicationContext());
		
		// default location used when positioning fails
		location = new LocEntity(31.231706, 121.472644, new Address.Builder().city("上海市").cityCode("310100").build());
		
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		option.setLocationNotify(true);
		option.setIsNeedLocationDescribe(true);
		option.setIsNeedLocationPoiList(true);
		option.setIgnoreKillProcess(false);
		option.SetIgnoreCacheException(false);
		option.setEnableSimulateGps(false);
		
		listener = new LocationListener(this, appCtx);
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(listener);
	}

	public void start() {
		if (locationClient != null) {
			locationClient.registerLocationListener(listener);
			locationClient.start();
		}		
	}

	public void stop() {
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(listener);
			locationClient.stop();
		}
	}
	
	
}
