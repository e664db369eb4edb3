/*
 * Rebuilds a single route screen from intent extras: onCreate reads the two points, the mode, the
 * path index and the city, then starts one asynchronous AMap route search for that mode. The
 * matching search callback binds path mPosition to both the title view and the path view.
 * mPosition is the only state shared between onCreate and the callbacks. A mode equal to none of
 * the three RouteType values, including the default 0 when the extra is missing, starts no search
 * and nothing is shown.
 */
package com.garteria.ddstore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.garteria.ddstore.R;
import com.garteria.ddstore.util.AMapUtil.RouteType;
import com.garteria.ddstore.view.DDWToolbar;
import com.garteria.ddstore.view.MapRoutePathView;
import com.garteria.ddstore.view.MapRouteTitleView;

import java.util.List;

/**
 * Detail of one route picked in MapSelectedTypeActivity. No path is passed in, so the same search
 * (points, mode 1 bus / 2 drive / 3 walk, city) runs again and path `position` is shown.
 */
public class MapRouteAResultActivity extends AppCompatActivity implements RouteSearch.OnRouteSearchListener {
    private static final String EXTRA_START_POINT = "startPoint";
    private static final String EXTRA_END_POINT = "endPoint";
    private static final String EXTRA_MODE = "mode";
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_CITY = "city";

    /**
     * Filled only by the search callbacks below.
     */
    private MapRouteTitleView mTitleView;
    private MapRoutePathView mPathView;
    /**
     * Index into the new search's path list; 0 when the extra is missing.
     */
    private int mPosition;

    public static void action(Context context, LatLonPoint startPoint, LatLonPoint endPoint, int mode,
                              int position, String city, String snippet, String title) {
        Intent intent = new Intent(context, MapRouteAResultActivity.class);
        intent.putExtra(EXTRA_START_POINT, startPoint);
        intent.putExtra(EXTRA_END_POINT, endPoint);
        intent.putExtra(EXTRA_MODE, mode);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_CITY, city);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_route_a_result);

        DDWToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getTitle());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitleView = findViewById(R.id.route_title_view);
        mPathView = findViewById(R.id.route_path_view);

        Intent intent = getIntent();
        LatLonPoint startPoint = intent.getParcelableExtra(EXTRA_START_POINT);
        LatLonPoint endPoint = intent.getParcelableExtra(EXTRA_END_POINT);
        int mode = intent.getIntExtra(EXTRA_MODE, 0);
        mPosition = intent.getIntExtra(EXTRA_POSITION, 0);

        // Same queries as MapSelectedTypeActivity.RouteFragment.searchRouteResult.
        RouteSearch routeSearch = new RouteSearch(this);
        // The listener is set before the query starts, so the result reaches one of the three
        // callbacks below.
        routeSearch.setRouteSearchListener(this);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        if (mode == RouteType.ROUTE_TYPE_BUSLINE) {
            // Only the bus query takes the city extra; the drive and walk queries do not use it.
            routeSearch.calculateBusRouteAsyn(new RouteSearch.BusRouteQuery(fromAndTo,
                    RouteSearch.BusDefault, intent.getStringExtra(EXTRA_CITY), 0));
        } else if (mode == RouteType.ROUTE_TYPE_DRIVE) {
            routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo,
                    RouteSearch.DrivingDefault, null, null, ""));
        } else if (mode == RouteType.ROUTE_TYPE_WALK) {
            routeSearch.calculateWalkRouteAsyn(new RouteSearch.WalkRouteQuery(fromAndTo,
                    RouteSearch.WalkDefault));
        }
    }

    /**
     * False, with a toast, when the new search no longer has path `position`.
     */
    private boolean hasPath(List<?> paths) {
        // Path `position` must exist: with mPosition 2 and two paths, 2 > 2 is false, so a toast
        // is shown and nothing is bound.
        if (paths != null && paths.size() > mPosition) {
            return true;
        }
        Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {
        // A null result skips hasPath, so it shows neither data nor a toast; rCode is not
        // consulted.
        if (result != null && hasPath(result.getPaths())) {
            mTitleView.bindBusData(result.getPaths().get(mPosition));
            mPathView.bindBusData(result.getPaths().get(mPosition), RouteType.ROUTE_TYPE_BUSLINE);
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        // Same guard as the bus case, applied to drive paths.
        if (result != null && hasPath(result.getPaths())) {
            mTitleView.bindDriveData(result.getPaths().get(mPosition));
            mPathView.bindDriveData(result.getPaths().get(mPosition), RouteType.ROUTE_TYPE_DRIVE);
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
        // Same guard as the bus case, applied to walk paths.
        if (result != null && hasPath(result.getPaths())) {
            mTitleView.bindWalkData(result.getPaths().get(mPosition));
            mPathView.bindWalkData(result.getPaths().get(mPosition), RouteType.ROUTE_TYPE_WALK);
        }
    }
}
