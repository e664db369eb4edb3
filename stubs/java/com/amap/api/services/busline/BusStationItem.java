// Stand-in for the AMap search SDK's com.amap.api.services.busline.BusStationItem (not served by any
// registry): a bus stop planned by RouteSearch.
package com.amap.api.services.busline;

public class BusStationItem {

    private final String mName;

    public BusStationItem(String name) {
        mName = name;
    }

    public String getBusStationName() {
        return mName;
    }
}
