// Stand-in for the AMap search SDK's com.amap.api.services.route.DriveRouteResult (not served by any registry):
// the paths RouteSearch planned for one drive query.
package com.amap.api.services.route;

import java.util.List;

public class DriveRouteResult {

    private final List<DrivePath> mPaths;

    public DriveRouteResult(List<DrivePath> paths) {
        mPaths = paths;
    }

    public List<DrivePath> getPaths() {
        return mPaths;
    }
}
