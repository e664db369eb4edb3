// Stand-in for the AMap search SDK's com.amap.api.services.route.WalkRouteResult (not served by any registry):
// the paths RouteSearch planned for one walk query.
package com.amap.api.services.route;

import java.util.List;

public class WalkRouteResult {

    private final List<WalkPath> mPaths;

    public WalkRouteResult(List<WalkPath> paths) {
        mPaths = paths;
    }

    public List<WalkPath> getPaths() {
        return mPaths;
    }
}
