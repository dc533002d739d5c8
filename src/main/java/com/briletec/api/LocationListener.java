package com.briletec.api;

import android.content.Context;
import android.content.Intent;

import com.baidu.location.BDLocation;
import com.baidu.location.d_2;
import com.briletec.FormOptions;
import com.briletec.entity.LocEntity;
import com.briletec.AppSession;

class LocationListener implements d_2 {
	final LocationManager2 owner;
	final Context context;
	LocationListener(LocationManager2 owner, Context context) {
		this.owner = owner;
		this.context = context;
	}
	
	@Override
	public void a(BDLocation location) {
		System.out.println("zw----------->"+location.l()+location.o());
		if (location.l() == BDLocation.TypeGpsLocation
				|| location.l() == BDLocation.TypeNetWorkLocation
				|| location.l() == BDLocation.TypeOffLineLocation) {
			LocEntity loc = new LocEntity(location.f(), location.g(), location.n());
			AppSession.get().setLocation(loc);
			
			Intent intent = new Intent();
			intent.setAction(FormOptions.locationAction);
			intent.putExtra("_obj", loc);
			context.sendBroadcast(intent);
		} else if (location.l() == BDLocation.TypeNetWorkException || location.l() == BDLocation.TypeCriteriaException || location.l() == BDLocation.TypeServerError) {
			// on failure use and broadcast the default location
			AppSession.get().setLocation(owner.location);
			Intent intent = new Intent();
			intent.setAction(FormOptions.locationErrorAction);
			intent.putExtra("_obj", owner.location);
			context.sendBroadcast(intent);
		}
	}

	@Override
	public void a(String desc,int code) {
		
	}

}
