// Stand-in for the AMap search SDK's com.amap.api.services.route.BusPath (not served by any registry):
// a planned bus route (distances in metres, duration in seconds).
package com.amap.api.services.route;

import java.util.List;

public class BusPath {

    private final List<BusStep> mSteps;
    private final float mBusDistance;
    private final float mWalkDistance;
    private final long mDuration;

    public BusPath(List<BusStep> steps, float busDistance, float walkDistance, long duration) {
        mSteps = steps;
        mBusDistance = busDistance;
        mWalkDistance = walkDistance;
        mDuration = duration;
    }

    public List<BusStep> getSteps() {
        return mSteps;
    }

    public float getBusDistance() {
        return mBusDistance;
    }

    public float getWalkDistance() {
        return mWalkDistance;
    }

    public long getDuration() {
        return mDuration;
    }
}
