// Stand-in for the AMap search SDK's com.amap.api.services.route.RouteSearch (not served by any registry):
// plans routes locally between the two given points and answers on the main thread with code 0.
// Walk and drive go along two straight legs through the corner (start latitude, end longitude);
// a bus path walks to a stop, rides along the straight line and walks from the last stop.
// Distances are great-circle metres; durations come from a speed per mode.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {

    public static final int BusDefault = 0;
    public static final int DrivingDefault = 0;
    public static final int WalkDefault = 0;

    private static final double EARTH_RADIUS = 6371000; // metres
    private static final float WALK_SPEED = 1.2f; // metres per second
    private static final float BUS_SPEED = 8f;
    private static final float DRIVE_SPEED = 12f;
    private static final float STOP_SPACING = 800f; // metres between bus stops
    private static final float MAX_WALK_TO_STOP = 500f;
    private static final String[] ROADS = {"东西大道", "南北大街"};

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener mListener;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint mFrom;
        private final LatLonPoint mTo;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            mFrom = from;
            mTo = to;
        }
    }

    public static class BusRouteQuery {
        private final FromAndTo mFromAndTo;

        /**
         * mode, city and nightFlag are ignored here, unlike AMap, which sends them to its route
         * service, so every bus query gets the same single path.
         */
        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            mFromAndTo = fromAndTo;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo mFromAndTo;

        /**
         * mode, passedByPoints, avoidPolygons and avoidRoad are ignored here, unlike AMap, so the
         * path always runs straight through the corner point.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            mFromAndTo = fromAndTo;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo mFromAndTo;

        /**
         * mode is ignored here.
         */
        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            mFromAndTo = fromAndTo;
        }
    }

    /**
     * context is unused because this stub plans offline, while AMap's RouteSearch asks its online
     * service.
     */
    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        mListener = listener;
    }

    /**
     * Plans on the calling thread before posting, whereas AMap searches in the background; the
     * result always holds exactly one path and the code is always 0.
     */
    public void calculateBusRouteAsyn(BusRouteQuery query) {
        final BusRouteResult result = new BusRouteResult(
                Collections.singletonList(planBus(query.mFromAndTo)));
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onBusRouteSearched(result, 0);
                }
            }
        });
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final DriveRouteResult result = new DriveRouteResult(
                Collections.singletonList(planDrive(query.mFromAndTo)));
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onDriveRouteSearched(result, 0);
                }
            }
        });
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        final WalkRouteResult result = new WalkRouteResult(
                Collections.singletonList(planWalk(query.mFromAndTo)));
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onWalkRouteSearched(result, 0);
                }
            }
        });
    }

    private static BusPath planBus(FromAndTo fromAndTo) {
        float distance = distance(fromAndTo.mFrom, fromAndTo.mTo);
        float walk = Math.min(distance / 10, MAX_WALK_TO_STOP);
        float ride = distance - 2 * walk;
        int passStationNum = Math.max(0, Math.round(ride / STOP_SPACING) - 1);
        RouteBusLineItem line = new RouteBusLineItem("1路(起点站--终点站)",
                new BusStationItem("起点站"), new BusStationItem("终点站"), passStationNum);
        List<BusStep> steps = new ArrayList<>();
        steps.add(new BusStep(walkItem(walk, "步行" + Math.round(walk) + "米到达起点站"), line));
        steps.add(new BusStep(walkItem(walk, "步行" + Math.round(walk) + "米到达目的地"), null));
        return new BusPath(steps, ride, 2 * walk, Math.round(2 * walk / WALK_SPEED + ride / BUS_SPEED));
    }

    private static RouteBusWalkItem walkItem(float distance, String instruction) {
        return new RouteBusWalkItem(Collections.singletonList(new WalkStep("", distance, instruction)));
    }

    private static DrivePath planDrive(FromAndTo fromAndTo) {
        List<DriveStep> steps = new ArrayList<>();
        float total = 0;
        for (int i = 0; i < ROADS.length; i++) {
            float leg = leg(fromAndTo, i);
            if (leg >= 1) {
                steps.add(new DriveStep(ROADS[i], "沿" + ROADS[i] + "向" + heading(fromAndTo, i)
                        + "行驶" + Math.round(leg) + "米"));
                total += leg;
            }
        }
        return new DrivePath(steps, total, Math.round(total / DRIVE_SPEED));
    }

    private static WalkPath planWalk(FromAndTo fromAndTo) {
        List<WalkStep> steps = new ArrayList<>();
        float total = 0;
        for (int i = 0; i < ROADS.length; i++) {
            float leg = leg(fromAndTo, i);
            if (leg >= 1) {
                steps.add(new WalkStep(ROADS[i], leg, "沿" + ROADS[i] + "向" + heading(fromAndTo, i)
                        + "步行" + Math.round(leg) + "米"));
                total += leg;
            }
        }
        return new WalkPath(steps, total, Math.round(total / WALK_SPEED));
    }

    /** Leg 0 runs east/west to the corner (start latitude, end longitude), leg 1 north/south from it. */
    private static float leg(FromAndTo fromAndTo, int i) {
        LatLonPoint corner = new LatLonPoint(fromAndTo.mFrom.getLatitude(), fromAndTo.mTo.getLongitude());
        return i == 0 ? distance(fromAndTo.mFrom, corner) : distance(corner, fromAndTo.mTo);
    }

    private static String heading(FromAndTo fromAndTo, int i) {
        if (i == 0) {
            return fromAndTo.mTo.getLongitude() >= fromAndTo.mFrom.getLongitude() ? "东" : "西";
        }
        return fromAndTo.mTo.getLatitude() >= fromAndTo.mFrom.getLatitude() ? "北" : "南";
    }

    /** Great-circle (haversine) distance in metres. */
    private static float distance(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.getLatitude())) * Math.cos(Math.toRadians(b.getLatitude()))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return (float) (2 * EARTH_RADIUS * Math.asin(Math.sqrt(Math.min(1, h))));
    }
}
