package com.briletec.api;

import android.content.Context;
import android.os.Handler;

import com.baidu.location.LocationClientOption;
import com.baidu.location.c_2;
import com.baidu.location.d_2;
import com.baidu.location.h_2;
import com.briletec.entity.LocEntity;

public class LocationManager2 {
	private static LocationManager2 instance = null;
	
	private h_2 locationClient;
	
	private Handler handler = new Handler();

	private d_2 listener;
	
	LocEntity location;
	
	private LocationManager2(Context context) {
		super();
		init(context);
	}

	public static LocationManager2 getInstance(Context context) {
		if (instance == null) {
			instance = new LocationManager2(context);
		}
		return instance;
	}
	
	private void init(Context appCtx) {
		
		locationClient = new h_2(appCtx.getApplicationContext());
		
		// default location used when positioning fails
		location = new LocEntity(31.231706, 121.472644, new c_2().d("上海市").e("310100").a());
		
		LocationClientOption option = new LocationClientOption();
		option.a(LocationClientOption.LocationMode.Hight_Accuracy);
		option.a("bd09ll");
		option.a(1000);
		option.a(true);
		option.b(true);
		option.c(true);
		option.d(true);
		option.e(true);
		option.g(false);
		option.f(false);
		option.h(false);
		
		listener = new LocationListener(this, appCtx);
		locationClient.a(option);
		locationClient.b(listener);
	}

	public void start() {
		if (locationClient != null) {
			locationClient.b(listener);
			locationClient.b();
		}		
	}

	public void stop() {
		if (locationClient != null) {
			locationClient.c(listener);
			locationClient.c();
		}
	}
	
	
}
