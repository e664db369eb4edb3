/*
 * Shows a destination on a 2D AMap map, tracks the user's own position and offers bus, drive and
 * walk buttons that open MapSelectedTypeActivity with the latest fix as start and the destination
 * as end. action passes latitude, longitude, title, snippet and city as separate extras, and
 * onCreate rebuilds the end point from them before initView wires the buttons and init starts
 * location updates and sets up the map. Each fix with error code 0 feeds the location dot, stores
 * startPoint and sets locationEnabled, which gates the route buttons. The location proxy is
 * released in onPause and onDestroy and recreated in onResume.
 */
package com.garteria.ddstore.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.garteria.ddstore.R;
import com.garteria.ddstore.util.AMapUtil;

public class MapNavigationActivity extends AppCompatActivity implements View.OnClickListener, AMapLocationListener, AMap.OnMarkerClickListener, LocationSource, AMap.OnMapLoadedListener {
    private static final String TAG = MapNavigationActivity.class.getSimpleName();
    /**
     * Extra keys shared by action and onCreate; both must use these same constants.
     */
    private static final String INTENT_GEOLAT = "intent_geoLat";
    private static final String INTENT_GEOLNG = "intent_geoLng";
    private static final String INTENT_CITY = "city";
    private static final String INTENT_SNIPPET = "snippet";
    private static final String INTENT_TITLE = "title";

    private LocationManagerProxy mLocationManagerProxy = null;
    private LocationSource.OnLocationChangedListener mListener;
    private AMap aMap;
    private MapView mapView;
    private LatLonPoint startPoint = null;
    private LatLonPoint endPoint = null;
    private String mSnippet;
    private String mTitle;
    private String mCity;
    /**
     * Becomes true on the first successful fix; it gates the route buttons and the one-time
     * recentre on the end point.
     */
    private boolean locationEnabled = false;

    /**
     * Starts the screen without a result; the coordinates travel as plain doubles.
     */
    public static void action(Context context, double geoLat, double geoLng, String title, String snippet, String city) {
        Intent intent = new Intent(context, MapNavigationActivity.class);
        intent.putExtra(INTENT_GEOLAT, geoLat);
        intent.putExtra(INTENT_GEOLNG, geoLng);
        intent.putExtra(INTENT_CITY, city);
        intent.putExtra(INTENT_TITLE, title);
        intent.putExtra(INTENT_SNIPPET, snippet);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_navigation);

        mapView = findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        // Bundle.getDouble returns 0.0 for a missing key, so absent coordinates put the end point
        // at 0,0.
        final Bundle bundle = this.getIntent().getExtras();
        endPoint = new LatLonPoint(bundle.getDouble(INTENT_GEOLAT),
                bundle.getDouble(INTENT_GEOLNG));
        mCity = bundle.getString(INTENT_CITY);
        mSnippet = bundle.getString(INTENT_SNIPPET);
        mTitle = bundle.getString(INTENT_TITLE);
        // initView wires the buttons and icons; init then starts location and sets up the map.
        initView();
        init();

    }

    private void initView() {
        RelativeLayout bus = findViewById(R.id.bus);
        RelativeLayout drive = findViewById(R.id.drive);
        RelativeLayout walk = findViewById(R.id.walk);
        ImageView backIV = findViewById(R.id.imageBuwrap_contenttton);

        bus.setOnClickListener(this);
        drive.setOnClickListener(this);
        walk.setOnClickListener(this);
        backIV.setOnClickListener(this);

        drawableCompatIV();
    }

    public void drawableCompatIV() {
        ImageView busIV = findViewById(R.id.bus_imager);
        ImageView driveIV = findViewById(R.id.drive_imager);
        ImageView walkIv = findViewById(R.id.walk_imager);

        // Each route icon is wrapped and tinted with colorPrimaryLight0 through tintDrawable.
        Drawable busCompat = getResources().getDrawable(R.drawable.map_bus_on);
        Drawable driveCompat = getResources().getDrawable(R.drawable.map_drive_on);
        Drawable walkCompat = getResources().getDrawable(R.drawable.map_walk_on);

        busIV.setImageDrawable(tintDrawable(busCompat, ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryLight0))));
        driveIV.setImageDrawable(tintDrawable(driveCompat, ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryLight0))));
        walkIv.setImageDrawable(tintDrawable(walkCompat, ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryLight0))));
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // Wrapping lets setTintList work through DrawableCompat on older platform versions as
        // well.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    private void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Creating the proxy here means the first onResume sees it non-null and does not request
        // updates a second time.
        mLocationManagerProxy = LocationManagerProxy.getInstance(this);
        //此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗注意设置合适的定位时间的间隔（最小间隔支持为2000ms），并且在合适时间调用removeUpdates()方法来取消定位请求
        //在定位结束后，在合适的生命周期调用destroy()方法
        mLocationManagerProxy.setGpsEnable(true);
        mLocationManagerProxy.requestLocationData(
                "lbs", 2000L, 10.0F, this);// 距离间隔为10米

        // The location source is set before setUpMap enables the location layer; fixes still come
        // from the proxy requested above.
        registerListener();
        setUpMap();
        showMapPoint();
    }

    private void registerListener() {
        aMap.setOnMapLoadedListener(this);
        aMap.setLocationSource(this);
    }

    /**
     * 根据自定义内容显示终选点
     */
    public void showMapPoint() {
        // A single-point bounds centres the camera on the end point with 10 px padding, and
        // zoomTo(12) then sets the zoom.
        final LatLng endLatLng = AMapUtil.convertToLatLng(endPoint);
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(endLatLng).build();
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
                bounds, 10));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));// 设置地图比例尺
    }

    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        // Fixes with a nonzero error code are dropped, leaving startPoint and locationEnabled
        // unchanged.
        if (aLocation.getAMapException().getErrorCode() == 0) {
            if (mListener != null && aLocation != null) {
                mListener.onLocationChanged(aLocation);// 显示系统小蓝点
            }
            // Only before the first good fix; afterwards fixes just move the location dot and
            // update startPoint.
            if (!locationEnabled) {
                showMapPoint();
            }
            if (aLocation != null) {

                locationEnabled = true;//第一次定位
                // Overwritten on every good fix, so a route always starts from the latest
                // position.
                startPoint = new LatLonPoint(aLocation.getLatitude(),
                        aLocation.getLongitude());
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves marker clicks to the map's default handling.
        return false;
    }

    private void addMarkersToMap() {
        LatLng latlng = AMapUtil.convertToLatLng(endPoint);
        // Called from setUpMap; the end marker opens its info window with the given title and
        // snippet.
        Marker marker = aMap.addMarker(new MarkerOptions().position(latlng)
                .title(mTitle).snippet(mSnippet).draggable(true));
        marker.showInfoWindow();
    }

    private void setUpMap() {
        addMarkersToMap();
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();// 初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置定位蓝点精度圆圈的填充颜色的方法。
        myLocationStyle.strokeWidth(1.0f);// 设置定位蓝点精度圆圈的边框宽度的方法。
        aMap.setMyLocationStyle(myLocationStyle);
        //  我的位置按钮
        UiSettings uiSettings = aMap.getUiSettings();//实例化UiSettings类对象
        aMap.setMyLocationEnabled(true);
        uiSettings.setMyLocationButtonEnabled(true);
        uiSettings.setZoomControlsEnabled(true);// 设置是否显示缩放按钮
        uiSettings.setScaleControlsEnabled(true);// 设置是否显示比例尺控件
        uiSettings.setCompassEnabled(false);// 设置是否显示指南针可用
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // Only stores the map's listener; updates are requested in init and onResume.
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // The proxy is released here; onResume requests updates again through a new one, and
        // startPoint keeps its last value until the next fix.
        if (mLocationManagerProxy != null) {
            mLocationManagerProxy.removeUpdates(this);
            mLocationManagerProxy.destroy();
        }
        mLocationManagerProxy = null;
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // After onPause the proxy is already null, so this branch is usually skipped.
        if (mLocationManagerProxy != null) {
            mLocationManagerProxy.removeUpdates(this);
            mLocationManagerProxy.destroy();
        }
        mLocationManagerProxy = null;
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // The proxy is null only after onPause, so updates restart on return to the screen.
        if (mLocationManagerProxy == null) {
            mLocationManagerProxy = LocationManagerProxy.getInstance(this);
            mLocationManagerProxy.setGpsEnable(true);
            mLocationManagerProxy.requestLocationData(
                    "lbs", 2000L, 10.0F, this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageBuwrap_contenttton: // 返回
                finish();
                break;
            case R.id.bus: // 公交路线
                busRoute();
                break;
            case R.id.drive: // 驾车路线
                drivingRoute();
                break;
            case R.id.walk: // 步行路线
                walkRoute();
                break;
            default:
                break;
        }

    }

    private void busRoute() {
        // Route type codes passed on: 0 bus, 1 drive, 2 walk.
        selectedRouteTypt(0);
    }

    private void drivingRoute() {
        selectedRouteTypt(1);
    }

    private void walkRoute() {
        selectedRouteTypt(2);
    }

    /**
     * 根据当前起点确定下来的终点为标准，选择出行的路线
     *
     * @param routeType 选择出行路线类型（公交，驾车，步行）
     */
    public void selectedRouteTypt(int routeType) {
        // Without a first fix the tap only re-registers listeners and shows a toast; the user must
        // tap again once a fix arrives.
        if (locationEnabled) {
            // Argument order matters: start, end, city, snippet, title, then the route type.
            MapSelectedTypeActivity.action(this, startPoint, endPoint, mCity, mSnippet, mTitle, routeType);
        } else {
            registerListener();
            Toast.makeText(this, "正在当前获取位置信息", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onMapLoaded() {

    }
}
