/*
 * Stand-in for the Baidu location SDK's LocationClient. It asks Android's own
 * LocationManager for the newest known position and Geocoder for its city, and reports the result to the
 * registered listeners on the main thread once per start: a GPS or network location, else a failure type.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final Context context;
    private final Geocoder geocoder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
        this.geocoder = new Geocoder(context, Locale.CHINA);
    }

    /**
     * The option is ignored in this stub, unlike the Baidu SDK, where it sets scan span,
     * coordinate type and the other locating choices.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /** Starts locating: one result reaches the listeners. */
    public void start() {
        // Each start posts a single lookup, whereas the Baidu SDK keeps reporting at the option's
        // scan span when that is 1000 ms or more.
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    BDLocation location = locate();
                    for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                        listener.onReceiveLocation(location);
                    }
                }
            }
        });
    }

    /** Stops locating. */
    public void stop() {
        started = false;
    }

    private BDLocation locate() {
        Location best = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getProviders(true)) {
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (best == null || known.getTime() > best.getTime())) {
                    best = known;
                }
            }
        } catch (SecurityException ex) {
            return failure(BDLocation.TypeCriteriaException, "no location permission");
        }
        if (best == null) {
            return failure(BDLocation.TypeCriteriaException, "no known position");
        }
        List<android.location.Address> found;
        try {
            found = geocoder.getFromLocation(best.getLatitude(), best.getLongitude(), 1);
        } catch (Exception ex) {
            return failure(BDLocation.TypeNetWorkException, ex.toString());
        }
        if (found == null || found.isEmpty() || found.get(0).getLocality() == null) {
            return failure(BDLocation.TypeServerError, "no city for the position");
        }
        android.location.Address place = found.get(0);
        int type = LocationManager.GPS_PROVIDER.equals(best.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        Address address = new Address.Builder().city(place.getLocality()).cityCode(place.getPostalCode()).build();
        return new BDLocation(type, best.getLatitude(), best.getLongitude(), address, place.getLocality());
    }

    private static BDLocation failure(int type, String describe) {
        return new BDLocation(type, 0, 0, null, describe);
    }
}
