// Stand-in for the AMap search SDK's com.amap.api.services.route.RouteBusLineItem (not served by any registry):
// the ride part of a bus step; the line name reads "name(start--end)".
package com.amap.api.services.route;

import com.amap.api.services.busline.BusStationItem;

public class RouteBusLineItem {

    private final String mBusLineName;
    private final BusStationItem mDepartureBusStation;
    private final BusStationItem mArrivalBusStation;
    private final int mPassStationNum;

    public RouteBusLineItem(String busLineName, BusStationItem departureBusStation,
                            BusStationItem arrivalBusStation, int passStationNum) {
        mBusLineName = busLineName;
        mDepartureBusStation = departureBusStation;
        mArrivalBusStation = arrivalBusStation;
        mPassStationNum = passStationNum;
    }

    public String getBusLineName() {
        return mBusLineName;
    }

    public BusStationItem getDepartureBusStation() {
        return mDepartureBusStation;
    }

    public BusStationItem getArrivalBusStation() {
        return mArrivalBusStation;
    }

    public int getPassStationNum() {
        return mPassStationNum;
    }
}
