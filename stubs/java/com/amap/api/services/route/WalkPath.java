// Stand-in for the AMap search SDK's com.amap.api.services.route.WalkPath (not served by any registry):
// a planned walking route (distance in metres, duration in seconds).
package com.amap.api.services.route;

import java.util.List;

public class WalkPath {

    private final List<WalkStep> mSteps;
    private final float mDistance;
    private final long mDuration;

    public WalkPath(List<WalkStep> steps, float distance, long duration) {
        mSteps = steps;
        mDistance = distance;
        mDuration = duration;
    }

    public List<WalkStep> getSteps() {
        return mSteps;
    }

    public float getDistance() {
        return mDistance;
    }

    public long getDuration() {
        return mDuration;
    }
}
