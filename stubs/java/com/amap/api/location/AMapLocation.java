// Stand-in for the old AMap location SDK's com.amap.api.location.AMapLocation (not served by any
// registry): an android.location.Location fix with the SDK's error report (0 = good fix).
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

public class AMapLocation extends Location {

    private final AMapLocException mException;

    public AMapLocation(Location location) {
        super(location);
        mException = new AMapLocException(0);
    }

    /** Never null; reports error code 0 for the fixes handed on by LocationManagerProxy. */
    public AMapLocException getAMapException() {
        return mException;
    }
}
