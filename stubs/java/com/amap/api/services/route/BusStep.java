// Stand-in for the AMap search SDK's com.amap.api.services.route.BusStep (not served by any registry):
// a walk to a stop followed by a ride (busLine null on the last step, which only walks).
package com.amap.api.services.route;

public class BusStep {

    private final RouteBusWalkItem mWalk;
    private final RouteBusLineItem mBusLine;

    public BusStep(RouteBusWalkItem walk, RouteBusLineItem busLine) {
        mWalk = walk;
        mBusLine = busLine;
    }

    public RouteBusWalkItem getWalk() {
        return mWalk;
    }

    public RouteBusLineItem getBusLine() {
        return mBusLine;
    }
}
