// Stand-in for the AMap search SDK's com.amap.api.services.route.RouteBusWalkItem (not served by any registry):
// the walking part of a bus step.
package com.amap.api.services.route;

import java.util.List;

public class RouteBusWalkItem {

    private final List<WalkStep> mSteps;

    public RouteBusWalkItem(List<WalkStep> steps) {
        mSteps = steps;
    }

    public List<WalkStep> getSteps() {
        return mSteps;
    }
}
