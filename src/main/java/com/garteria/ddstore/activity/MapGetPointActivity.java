/*
 * Shows a destination marker on a 2D AMap map and lets the user tap any spot to pick a start
 * point, which goes back to the caller as an activity result. startForResult packs the end point,
 * snippet, city and title into one nested bundle; onCreate sets up the map, reads that bundle in
 * forResultActivity, centres the camera on the end point and adds its marker. A map tap places a
 * single start marker, and a click on that marker's info window converts its position into a
 * LatLonPoint, stores it in the shared result bundle, sets result code 1 and finishes. Location
 * fixes from a lazily created proxy feed the map's location dot through the LocationSource
 * callbacks.
 */
package com.garteria.ddstore.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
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

/**
 * 获取地图上的点为起点
 */
public class MapGetPointActivity extends AppCompatActivity implements
        AMap.OnMarkerClickListener,
        AMap.OnMapClickListener,
        AMap.OnInfoWindowClickListener,
        AMap.InfoWindowAdapter,
        AMapLocationListener,
        LocationSource,
        AMap.OnMapLoadedListener {

    /**
     * Keys of the request bundle; startForResult writes them and forResultActivity reads them, so
     * both sides must keep using these same constants.
     */
    private static final String BUNDLE_FORRESULT = "bundle_forResult";
    private static final String ENDPOINT = "endPoint";
    private static final String INTENT_SNIPPET = "snippet";
    private static final String INTENT_CITY = "intent_city";
    private static final String INTENT_TITLE = "title";

    /**
     * Created once in forResultActivity and reused by onInfoWindowClick, which overwrites the
     * start point in the same bundle before finishing.
     */
    private Intent resultIntent;
    private Bundle resultBundle;
    /**
     * The caller reads the picked point under RESULT_CODE_POINT, inside the bundle stored under
     * RESULT_CODE_BUNDLE.
     */
    private static final String RESULT_CODE_POINT = "startPoint";
    private static final String RESULT_CODE_BUNDLE = "bundle";

    private ImageView imageButton;
    private MapView mapView;
    private AMap aMap;

    /**
     * Created lazily in activate and released and nulled in stopLocation, so a later activate can
     * build a new one.
     */
    private LocationManagerProxy mLocationManagerProxy = null;
    private LocationSource.OnLocationChangedListener mListener;
    private LatLonPoint startPoint = null;
    private LatLonPoint endPoint = null;
    private Marker startMk;
    private String mSnippet;
    private String mTitle;
    private String mCity;
    /**
     * Set on the first non-null fix so the camera is recentred on the end point only once.
     */
    private boolean locationEnabled;

    /**
     * 界面启动，forResult接受地图上点作为起点
     * @param activity 发送请求的Activity
     * @param endPoint 在地图上显示的终点
     * @param city {@LatLonPoint} 所在城市，可以为空
     * @param requestCode resultCode 默认等于1
     */
    public static void startForResult(Activity activity, LatLonPoint endPoint, String city,
                                             String Snippet, String title, int requestCode) {
        // Every extra travels inside one bundle under BUNDLE_FORRESULT; requestCode is passed
        // through, while the result code the caller receives is the 1 set by this activity.
        Intent intent = new Intent(activity, MapGetPointActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(ENDPOINT, endPoint);
        bundle.putString(INTENT_SNIPPET, Snippet);
        bundle.putString(INTENT_CITY, city);
        bundle.putString(INTENT_TITLE, title);
        intent.putExtra(BUNDLE_FORRESULT, bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_get_point);
        mapView = findViewById(R.id.map);
        // The MapView must get onCreate before init calls getMap, and the remaining lifecycle
        // callbacks are forwarded the same way below.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        init();
        // Order matters: init must create aMap first, and forResultActivity must fill endPoint
        // before showMapPoint and addMarkersToMap convert it.
        forResultActivity();
        showMapPoint();
        addMarkersToMap();
    }

    /**
     * 地图上显示终点，forResult分别接受到地图安点作为起点，
     */
    public void forResultActivity() {
        Bundle bundle = getIntent().getBundleExtra(BUNDLE_FORRESULT);
        if (bundle != null) {
            endPoint = bundle.getParcelable(ENDPOINT);
            mSnippet = bundle.getString(INTENT_SNIPPET);
            mCity = bundle.getString(INTENT_CITY);
            mTitle = bundle.getString(INTENT_TITLE);
            resultIntent = new Intent();
            resultBundle = new Bundle();
            // startPoint is still null here, so closing the screen before a point is confirmed
            // leaves the caller with result code 1 and a null point.
            resultBundle.putParcelable(RESULT_CODE_POINT, startPoint);
            resultIntent.putExtra(RESULT_CODE_BUNDLE, resultBundle);
            setResult(1, resultIntent);// 返回点击在地图上的起点
            // Shows the hint and registers the same listeners again, replacing the ones set in
            // init.
            startImagePoint();
        }
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // aMap is fetched only once, and listeners are registered before setUpMap enables the
        // location layer, so the location source is already set at that point.
        if (aMap == null) {
            aMap = mapView.getMap();
            registerListener();
        }
        setUpMap();

        // Back only finishes, so the result preset in forResultActivity is what the caller gets.
        imageButton = findViewById(R.id.imageBuwrap_contenttton);
        imageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setUpMap() {
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();// 初始化定位蓝点样式类
        // A custom icon, with a transparent ring stroke and fill so no accuracy circle is drawn.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory // 默认定位图标
                .fromResource(R.drawable.location_marker));
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置定位蓝点精度圆圈的填充颜色的方法。
        myLocationStyle.strokeWidth(1.0f);// 设置定位蓝点精度圆圈的边框宽度的方法。
        //  我的位置按钮
        UiSettings uiSettings = aMap.getUiSettings();//实例化UiSettings类对象
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        uiSettings.setMyLocationButtonEnabled(true);
        uiSettings.setZoomControlsEnabled(true);// 设置是否显示缩放按钮
        uiSettings.setScaleControlsEnabled(true);// 设置是否显示比例尺控件
        uiSettings.setCompassEnabled(false);// 设置是否显示指南针可用

    }

    private void addMarkersToMap() {
        // The end marker opens its info window at once, showing the title and snippet passed in.
        LatLng latlng = AMapUtil.convertToLatLng(endPoint);
        Marker marker = aMap.addMarker(new MarkerOptions().position(latlng)
                .title(mTitle).snippet(mSnippet).draggable(true));
        marker.showInfoWindow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Stops location updates and destroys the proxy, which deactivate does not do.
        stopLocation();
    }

    /**
     * 提示用户在地图上点击起点
     */
    private void startImagePoint() {
        Toast.makeText(this, "在地图上点击您的起点", Toast.LENGTH_LONG).show();
        registerListener();// 注册监听器
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Only the tapped start marker ends the screen; clicking the end point's info window does
        // nothing.
        if (marker.equals(startMk)) {
            startPoint = AMapUtil.convertToLatLonPoint(startMk
                    .getPosition());
            // The marker is removed before finishing; the result carries only the converted point.
            startMk.hideInfoWindow();
            startMk.remove();
            resultBundle.putParcelable(RESULT_CODE_POINT, startPoint);
            resultIntent.putExtra(RESULT_CODE_BUNDLE, resultBundle);
            setResult(1, resultIntent);// 返回点击在地图上的起点
            this.finish();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Toggles the window, so a second click on the same marker hides it.
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }
        // Returning true keeps the map's default marker-click handling from showing the window again.
        return true;
    }

    @Override
    public void onMapClick(LatLng latng) {
        // 选择地图起点时，地图添加起点marker
        if (startMk != null) {
            startMk.remove();
        }
        startMk = aMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.point))
                .position(latng).title("点击选择为起点"));
        // Each tap replaces the previous start marker, so only the latest one shows and can be
        // confirmed.
        startMk.showInfoWindow();
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null from both adapter methods keeps the map's default info window with title
        // and snippet.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    /**
     * 注册监听
     */
    private void registerListener() {
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
        aMap.setOnMapLoadedListener(this);
        aMap.setLocationSource(this);

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

        // Null fixes are ignored entirely.
        if (amapLocation != null) {
            if (mListener != null && amapLocation != null) {
                mListener.onLocationChanged(amapLocation);// 进入显示当前定位点
            }
            // Only the first fix triggers this; it recentres on the end point, not on the user,
            // and later fixes just move the location dot.
            if (!locationEnabled) {
                showMapPoint();
                locationEnabled = true;
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    // 停止定位
    private void stopLocation() {
        // Works even if activate never ran; nulling the field lets activate create a fresh proxy
        // later.
        if (mLocationManagerProxy != null) {
            mLocationManagerProxy.removeUpdates(this);
            mLocationManagerProxy.destroy();
        }
        mLocationManagerProxy = null;
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        // Only the first activate creates a proxy; later calls just swap the listener. Updates use
        // mixed lbs positioning every 2000 ms or 10 m.
        if (mLocationManagerProxy == null) {
            mLocationManagerProxy = LocationManagerProxy.getInstance(this);
            mLocationManagerProxy.setGpsEnable(true);
            //		Location API定位采用GPS和网络混合定位方式，时间最短是2000毫秒
            mLocationManagerProxy.requestLocationData(
                    "lbs", 2000L, 10.0F, this);
        }
    }

    @Override
    public void deactivate() {
    }

    @Override
    public void onMapLoaded() {
    }


    /**
     * 根据自定义内容显示终选点
     */
    public void showMapPoint() {
        // The bounds hold just the end point, so the first move (10 px padding) centres on it, and
        // zoomTo(12) then sets the zoom level.
        final LatLng endLatLng = AMapUtil.convertToLatLng(endPoint);
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(endLatLng).build();
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
                bounds, 10));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
    }
}
