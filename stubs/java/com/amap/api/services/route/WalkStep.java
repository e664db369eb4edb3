// Stand-in for the AMap search SDK's com.amap.api.services.route.WalkStep (not served by any registry):
// one straight walking leg planned by RouteSearch (distance in metres).
package com.amap.api.services.route;

public class WalkStep {

    private final String mRoad;
    private final float mDistance;
    private final String mInstruction;

    public WalkStep(String road, float distance, String instruction) {
        mRoad = road;
        mDistance = distance;
        mInstruction = instruction;
    }

    public String getRoad() {
        return mRoad;
    }

    public float getDistance() {
        return mDistance;
    }

    public String getInstruction() {
        return mInstruction;
    }
}
