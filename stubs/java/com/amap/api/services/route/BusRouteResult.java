// Stand-in for the AMap search SDK's com.amap.api.services.route.BusRouteResult (not served by any registry):
// the paths RouteSearch planned for one bus query.
package com.amap.api.services.route;

import java.util.List;

public class BusRouteResult {

    private final List<BusPath> mPaths;

    public BusRouteResult(List<BusPath> paths) {
        mPaths = paths;
    }

    public List<BusPath> getPaths() {
        return mPaths;
    }
}
