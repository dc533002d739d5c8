/*
 * Stand-in for the Baidu location SDK's LocationClient (obfuscated name `h_2`). It asks Android's own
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

public class h_2 {
    private final Context context;
    private final Geocoder geocoder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<d_2> listeners = new ArrayList<d_2>();
    private boolean started;

    public h_2(Context context) {
        this.context = context;
        this.geocoder = new Geocoder(context, Locale.CHINA);
    }

    public void a(LocationClientOption option) {
    }

    public void b(d_2 listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void c(d_2 listener) {
        listeners.remove(listener);
    }

    /** Starts locating: one result reaches the listeners. */
    public void b() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    BDLocation location = locate();
                    for (d_2 listener : new ArrayList<d_2>(listeners)) {
                        listener.a(location);
                    }
                }
            }
        });
    }

    /** Stops locating. */
    public void c() {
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
        Address address = new c_2().d(place.getLocality()).e(place.getPostalCode()).a();
        return new BDLocation(type, best.getLatitude(), best.getLongitude(), address, place.getLocality());
    }

    private static BDLocation failure(int type, String describe) {
        return new BDLocation(type, 0, 0, null, describe);
    }
}
