/*
 * Receives location fixes and publishes them to the app. A successful fix becomes a LocEntity that
 * is stored in AppSession and broadcast with locationAction. A network, criteria or server error
 * instead stores the owner's location and broadcasts it with locationErrorAction. Receivers read
 * the LocEntity from the '_obj' extra. Any other result type is ignored, and the session location
 * stays as it was.
 */
package com.briletec.api;

import android.content.Context;
import android.content.Intent;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.briletec.FormOptions;
import com.briletec.entity.LocEntity;
import com.briletec.AppSession;

class LocationListener implements BDLocationListener {
	final LocationHelper owner;
	final Context context;
	LocationListener(LocationHelper owner, Context context) {
		this.owner = owner;
		this.context = context;
	}
	
	@Override
	public void onReceiveLocation(BDLocation location) {
		System.out.println("zw----------->"+location.getLocType()+location.getLocationDescribe());
		// GPS, network and offline fixes all count as success.
		if (location.getLocType() == BDLocation.TypeGpsLocation
				|| location.getLocType() == BDLocation.TypeNetWorkLocation
				|| location.getLocType() == BDLocation.TypeOffLineLocation) {
			LocEntity loc = new LocEntity(location.getLatitude(), location.getLongitude(), location.getAddress());
			AppSession.get().setLocation(loc);
			
			Intent intent = new Intent();
			intent.setAction(FormOptions.locationAction);
			intent.putExtra("_obj", loc);
			context.sendBroadcast(intent);
		} else if (location.getLocType() == BDLocation.TypeNetWorkException || location.getLocType() == BDLocation.TypeCriteriaException || location.getLocType() == BDLocation.TypeServerError) {
			// on failure use and broadcast the default location
			AppSession.get().setLocation(owner.location);
			Intent intent = new Intent();
			intent.setAction(FormOptions.locationErrorAction);
			intent.putExtra("_obj", owner.location);
			context.sendBroadcast(intent);
		}
	}

	@Override
	public void onConnectHotSpotMessage(String desc,int code) {
		
	}

}
