// Stand-in for the old AMap location SDK's com.amap.api.location.LocationManagerProxy (not served by any
// registry): hands the request on to Android's LocationManager (network provider for "lbs", plus GPS
// when enabled) and delivers each fix as an AMapLocation on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {
    private static final String TAG = LocationManagerProxy.class.getSimpleName();

    private final LocationManager mLocationManager;
    private final Map<AMapLocationListener, LocationListener> mListeners = new HashMap<>();
    private boolean mGpsEnable;

    private LocationManagerProxy(Context context) {
        mLocationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    public void setGpsEnable(boolean enable) {
        mGpsEnable = enable;
    }

    /**
     * "lbs" asks the network provider; GPS is added when setGpsEnable(true) was called (or asked for
     * by name). Without location permission no fix arrives.
     */
    public void requestLocationData(String provider, long minTime, float minDistance,
                                    final AMapLocationListener listener) {
        removeUpdates(listener);
        LocationListener forward = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(new AMapLocation(location));
            }

            @Override
            public void onStatusChanged(String p, int status, Bundle extras) {
                listener.onStatusChanged(p, status, extras);
            }

            @Override
            public void onProviderEnabled(String p) {
                listener.onProviderEnabled(p);
            }

            @Override
            public void onProviderDisabled(String p) {
                listener.onProviderDisabled(p);
            }
        };
        mListeners.put(listener, forward);
        Location last = null;
        for (String name : mLocationManager.getAllProviders()) {
            boolean wanted = LocationManager.GPS_PROVIDER.equals(name)
                    ? mGpsEnable || name.equals(provider)
                    : LocationManager.NETWORK_PROVIDER.equals(name);
            if (!wanted) {
                continue;
            }
            try {
                mLocationManager.requestLocationUpdates(name, minTime, minDistance, forward,
                        Looper.getMainLooper());
                Location known = mLocationManager.getLastKnownLocation(name);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            } catch (SecurityException e) {
                Log.d(TAG, "requestLocationData() no permission for " + name + ": " + e);
            }
        }
        // The SDK answers soon after a request; the freshest known fix serves as that first answer.
        if (last != null) {
            final Location first = last;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (mListeners.containsKey(listener)) {
                        listener.onLocationChanged(new AMapLocation(first));
                    }
                }
            });
        }
    }

    public void removeUpdates(AMapLocationListener listener) {
        LocationListener forward = mListeners.remove(listener);
        if (forward != null) {
            mLocationManager.removeUpdates(forward);
        }
    }

    public void destroy() {
        for (LocationListener forward : mListeners.values()) {
            mLocationManager.removeUpdates(forward);
        }
        mListeners.clear();
    }
}
