package org.zw.android.framework;

import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

/**
 * 位置相关代理
 */
public interface ILocationProxy {
	
	/**
	 * 开始定位
	 */
	void startLocation(ILocationProxy.LocationCallback callback);
	
	/**
	 * 返回纬度
	 */
	double getLatitude();
	
	/**
	 * 返回经度
	 */
	double getLongitude();
	
	/**
	 * 注销监听
	 */
	void removeAllListener();
	
	/**
	 * 获取LocationManager
	 */
	LocationManager getLocationManager();
	
	/**
	 * 定位回调
	 */
	public static interface LocationCallback{
		
		/**
		 * 定位结果回调
		 */
		void callback(Location location,Address address,String errMsg);
	}
}
