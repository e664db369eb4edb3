// Stand-in for the AMap search SDK's com.amap.api.services.route.DriveStep (not served by any registry):
// one straight driving leg planned by RouteSearch.
package com.amap.api.services.route;

public class DriveStep {

    private final String mRoad;
    private final String mInstruction;

    public DriveStep(String road, String instruction) {
        mRoad = road;
        mInstruction = instruction;
    }

    public String getRoad() {
        return mRoad;
    }

    public String getInstruction() {
        return mInstruction;
    }
}
