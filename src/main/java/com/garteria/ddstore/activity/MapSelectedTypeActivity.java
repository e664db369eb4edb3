/*
 * Shows route options from one start point to a fixed destination in three swipeable tabs: bus,
 * drive and walk. The activity unpacks its launch bundle, then fills the pager with one
 * RouteFragment per travel mode. Each fragment runs its own asynchronous AMap route search and
 * lists the returned paths; tapping a path opens a detail screen, and tapping the list footer
 * hands the trip to an outside map app. Meanwhile the activity keeps updating mStartPoint from
 * location fixes. Choosing a new start, either "my location" or a point picked on a map, rebuilds
 * every tab so all three searches run again from that point.
 */
package com.garteria.ddstore.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.garteria.ddstore.R;
import com.garteria.ddstore.util.AMapUtil;
import com.garteria.ddstore.util.AMapUtil.RouteType;
import com.garteria.ddstore.view.DDWToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own location listener and its own click handler for the start-point label,
 * so both callbacks read and write the same fields.
 */
public class MapSelectedTypeActivity extends AppCompatActivity implements AMapLocationListener,
        View.OnClickListener {
    private ViewPager viewPager;
    private TabLayout mTabLayout;
    private static final String BUNDLE_MODE = "mode";
    private static final String BUNDLE = "bundle";
    private DDWToolbar mToolbar;
    private static final String INTENT_CITY = "intent_city";
    private static final String INTENT_SNIPPET = "snipptet";
    private static final String INTENT_TITLE = "title";
    private static final String INTENT_VIEW_PAGER_ITEM = "intent_view_pager_item";

    //起点
    private static final String STARTPOINT = "startPoint";
    /**
     * The start point is seeded from the launch bundle, then replaced by every non-null location
     * fix. Fragments copy it only when the pager is built, so a new value reaches the searches
     * only after setTabLayout runs again.
     */
    private LatLonPoint mStartPoint = null;
    //终点
    private static final String ENDPOINT = "endPoint";
    private LatLonPoint mEndPoint = null;

    /**
     * Created in init() and released in onDestroy(); location updates stop only when this proxy is
     * told to stop.
     */
    private LocationManagerProxy mLocationManagerProxy;
    private String mCity, mSnippet, mTitle;
    private static final String TAG = MapSelectedTypeActivity.class.getSimpleName();
    private TextView startPointTV;
    /**
     * The tab to show. It is saved before the tabs are rebuilt or the point picker opens, so the
     * user comes back to the same tab.
     */
    private int mViewPagerItem;

    /**
     * Packs every argument into one nested bundle under BUNDLE, which onCreate unpacks key by key.
     * The viewPagerItem index follows the pager order: 0 bus, 1 drive, 2 walk.
     */
    public static void action(Context context, LatLonPoint startPoint, LatLonPoint endPoint,
                              String city, String snippet, String title, int viewPagerItem) {
        Intent intent = new Intent(context, MapSelectedTypeActivity.class);
        // REORDER_TO_FRONT brings an already running instance of this activity forward instead of
        // stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        Bundle bundle = new Bundle();
        bundle.putParcelable(STARTPOINT, startPoint);
        bundle.putParcelable(ENDPOINT, endPoint);
        bundle.putString(INTENT_CITY, city);
        bundle.putString(INTENT_SNIPPET, snippet);
        bundle.putString(INTENT_TITLE, title);
        bundle.putInt(INTENT_VIEW_PAGER_ITEM, viewPagerItem);
        intent.putExtra(BUNDLE, bundle);
        context.startActivity(intent);
    }

    /**
     * Keys used to read the chosen start point out of the intent returned by the map point picker.
     */
    private static final String RESULT_BUNDLE = "bundle";
    private static final String RESULT_STARTPOINT = "startPoint";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_selected_type);
        init();
        initToolbar();
        // onCreate expects a nested bundle in the intent, so the activity should be started
        // through action().
        Bundle bundle = getIntent().getBundleExtra(BUNDLE);
        mStartPoint = bundle.getParcelable(STARTPOINT);
        mEndPoint = bundle.getParcelable(ENDPOINT);
        mCity = bundle.getString(INTENT_CITY);
        mSnippet = bundle.getString(INTENT_SNIPPET);
        mTitle = bundle.getString(INTENT_TITLE);
        final TextView endPointTV = findViewById(R.id.end_point);
        endPointTV.setText(mTitle);

        startPointTV = findViewById(R.id.start_position);
        // A tap on the start label opens the dialog in onClick(View).
        startPointTV.setOnClickListener(this);

        mViewPagerItem = bundle.getInt(INTENT_VIEW_PAGER_ITEM);

        viewPager = findViewById(R.id.pager);
        mTabLayout = findViewById(R.id.tabs);
        // A limit of 3 on each side covers all three pages, so every fragment stays alive. All
        // three searches therefore start as soon as the pager is built, and swiping does not
        // restart them.
        viewPager.setOffscreenPageLimit(3);
        setTabLayout();
    }

    /**
     * Called at first setup and again whenever the start point changes. Each call installs a new
     * pager adapter holding three new fragments, so each search runs again with the current
     * mStartPoint.
     */
    public void setTabLayout() {
        setupViewPager(viewPager);
        viewPager.setCurrentItem(mViewPagerItem);
        // setupWithViewPager replaces the tabs with new ones titled from the adapter, so the icons
        // below have to be set again after every call.
        mTabLayout.setupWithViewPager(viewPager);
        // The icon order must match the fragment order in setupViewPager. There are exactly three
        // entries, one per tab.
        int[] tabImg = new int[]{R.drawable.route_bus,
                R.drawable.route_drive, R.drawable.route_walk};

        final int count = mTabLayout.getTabCount();
        for (int i = 0; i < count; i++) {
            mTabLayout.getTabAt(i).setIcon(tabImg[i]);
        }
    }

    private void initToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(getTitle());
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Both the toolbar arrow and the support "up" action just close the screen.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * One page of the pager. It searches a single travel mode and lists the paths the search
     * finds. Being static, it gets its points and texts only from its arguments bundle, so it can
     * be rebuilt after a restore.
     */
    public static class RouteFragment extends Fragment implements RouteSearch.OnRouteSearchListener {
        /**
         * Chooses which search runs. It is overwritten in onCreate from the BUNDLE_MODE argument.
         */
        private int routeType = RouteType.ROUTE_TYPE_BUSLINE;
        /**
         * Set only inside the search callbacks, to the type of result that actually arrived. The
         * item-click handler checks this field, not routeType, to choose which adapter to consult.
         */
        private int mode;
        private ListView mListView;
        private String mCity;
        private String mSnippet;
        private String mTitle;
        /**
         * Only the adapter that matches this fragment's mode gets created; the other two stay
         * null.
         */
        private MyAdapter busAdapter, driveAdapter, walkAdapter;

        private LatLonPoint startPoint, endPoint;
        private RouteSearch routeSearch;

        private ProgressBar progressBar;

        //公交路线查询模式
        private int busMode = RouteSearch.BusDefault;
        //路线计算的模式
        private int drivingMode = RouteSearch.DrivingDefault;
        //路线规划的模式
        private int walkMode = RouteSearch.WalkDefault;

        /**
         * Stores every input in the arguments bundle, so that onCreate can read them back after
         * the framework recreates the fragment.
         */
        public static RouteFragment newInstance(int mode, LatLonPoint startPoint,
                                                LatLonPoint endPoint, String city, String snippet,
                                                String title) {
            Bundle bundle = new Bundle();
            bundle.putInt(BUNDLE_MODE, mode);
            bundle.putParcelable(STARTPOINT, startPoint);
            bundle.putParcelable(ENDPOINT, endPoint);
            bundle.putString(INTENT_CITY, city);
            bundle.putString(INTENT_SNIPPET, snippet);
            bundle.putString(INTENT_TITLE, title);
            RouteFragment routeFragment = new RouteFragment();
            routeFragment.setArguments(bundle);
            return routeFragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            routeType = getArguments().getInt(BUNDLE_MODE);
            startPoint = getArguments().getParcelable(STARTPOINT);
            endPoint = getArguments().getParcelable(ENDPOINT);
            mCity = getArguments().getString(INTENT_CITY);
            mSnippet = getArguments().getString(INTENT_SNIPPET);
            mTitle = getArguments().getString(INTENT_TITLE);
        }

        /**
         * The view is inflated with no parent and no attach step, so layout params from a
         * container are not applied to its root.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_selected_type, null);
        }

        /**
         * A new RouteSearch is made and the search fired each time the view is created. The
         * progress bar stays visible until a result callback hides it.
         */
        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            routeSearch = new RouteSearch(getContext());
            routeSearch.setRouteSearchListener(this);

            progressBar = view.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.VISIBLE);
            mListView = view.findViewById(R.id.list_view);

            searchRouteResult(startPoint, endPoint);

            // Each search callback adds one footer row after the path rows. With N paths,
            // positions 0 to N-1 are paths and position N is the footer. For example, with 3 bus
            // paths, a tap at position 3 equals getCount() and goes to actionAPP.
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (mode == RouteType.ROUTE_TYPE_BUSLINE) {
                        if (busAdapter.getCount() == position) {
                            actionAPP();
                        } else {
                            MapRouteAResultActivity.action(getContext(), startPoint, endPoint,
                                    mode, position, mCity, mSnippet, mTitle);
                        }
                    } else if (mode == RouteType.ROUTE_TYPE_DRIVE) {
                        if (driveAdapter.getCount() == position) {
                            actionAPP();
                        } else {
                            MapRouteAResultActivity.action(getContext(), startPoint, endPoint,
                                    mode, position, mCity, mSnippet, mTitle);
                        }
                    } else if (mode == RouteType.ROUTE_TYPE_WALK) {
                        if (walkAdapter.getCount() == position) {
                            actionAPP();
                        } else {
                            MapRouteAResultActivity.action(getContext(), startPoint, endPoint,
                                    mode, position, mCity, mSnippet, mTitle);
                        }
                    }
                }
            });
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // A search still running then answers no one, as its list is gone.
            routeSearch.setRouteSearchListener(null);
        }

        //跳转第三方应用
        public void actionAPP() {
            // Builds a geo URI that centers on the start point and puts a labelled query pin at
            // the end point. For example, a start of 39.9, 116.4 becomes
            // "geo:39.900000,116.400000?q=..." because %f prints six decimals.
            String url = String.format("geo:%f,%f?q=%f,%f(%s)", startPoint.getLatitude(),
                    startPoint.getLongitude(), endPoint.getLatitude(), endPoint.getLongitude(), mSnippet);
            Log.d(TAG, "actionAPP = " + url);
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            // The chooser lets the user pick any installed app that can handle the geo URI, even
            // when one is set as the default.
            startActivity(Intent.createChooser(it, "请选择"));
        }

        /**
         * 进行异步路径规划
         */
        public void searchRouteResult(LatLonPoint startPoint, LatLonPoint endPoint) {
            Log.d(TAG, "searchRouteResult");
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);

            // Only one of the three searches runs, chosen by routeType. Its result comes back
            // through the matching on...RouteSearched callback.
            if (routeType == RouteType.ROUTE_TYPE_BUSLINE) {// 公交路径规划

                RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo,
                        busMode, mCity, 0);// 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市区号，第四个参数表示是否计算夜班车，0表示不计算
                routeSearch.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询
            } else if (routeType == RouteType.ROUTE_TYPE_DRIVE) {// 驾车路径规划
                RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                        drivingMode, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
                routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
            } else if (routeType == RouteType.ROUTE_TYPE_WALK) {// 步行路径规划
                RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo,
                        walkMode);
                routeSearch.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
            }
        }

        /**
         * Runs when the bus search finishes. The rCode argument is not checked, so a failed search
         * arrives as a result with zero paths, and the list shows the footer message.
         */
        @Override
        public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {
            mode = RouteType.ROUTE_TYPE_BUSLINE;
            busAdapter = new MyAdapter(busRouteResult, RouteType.ROUTE_TYPE_BUSLINE);
            View footerView = LayoutInflater.from(getContext()).inflate(R.layout.map_listivew_footer, null);
            final TextView textView = footerView.findViewById(R.id.otherMap);
            // The footer is added before setAdapter, which older ListView versions require for
            // footers.
            mListView.addFooterView(footerView);
            mListView.setAdapter(busAdapter);
            progressBar.setVisibility(View.GONE);

            // When there are no paths, the footer row is the only row and shows a "try another
            // map" message. Otherwise its text is hidden, so the footer takes no visible space.
            if (busAdapter.getCount() == 0) {
                textView.setText("暂无数据，换个地图试试 ！！");
            } else {
                textView.setVisibility(View.GONE);
            }
        }

        /**
         * Unlike the bus and walk callbacks, this one leaves the footer exactly as the layout
         * inflates it, whether or not any paths came back.
         */
        @Override
        public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
            mode = RouteType.ROUTE_TYPE_DRIVE;
            driveAdapter = new MyAdapter(driveRouteResult, RouteType.ROUTE_TYPE_DRIVE);
            View footerView = LayoutInflater.from(getContext()).inflate(R.layout.map_listivew_footer, null);
            mListView.addFooterView(footerView);
            mListView.setAdapter(driveAdapter);
            progressBar.setVisibility(View.GONE);
        }

        /**
         * Same flow as the bus callback, but for walking results.
         */
        @Override
        public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int rCode) {
            mode = RouteType.ROUTE_TYPE_WALK;
            walkAdapter = new MyAdapter(walkRouteResult, RouteType.ROUTE_TYPE_WALK);
            View footerView = LayoutInflater.from(getContext()).inflate(R.layout.map_listivew_footer, null);
            final TextView textView = footerView.findViewById(R.id.otherMap);
            mListView.addFooterView(footerView);
            mListView.setAdapter(walkAdapter);
            progressBar.setVisibility(View.GONE);

            if (walkAdapter.getCount() == 0) {
                textView.setText("暂无数据，换个地图试试！！");
            } else {
                textView.setVisibility(View.GONE);
            }

        }

        /**
         * One adapter class serves all three modes. Each constructor fills exactly one of the
         * three result fields, and the mode field chooses which one getCount and getView read.
         */
        class MyAdapter extends BaseAdapter {
            private BusRouteResult busRouteResult;
            private DriveRouteResult driveRouteResult;
            private WalkRouteResult walkRouteResult;
            /**
             * Kept apart from the fragment's own mode field: this one fixes which result field
             * this adapter reads.
             */
            private int mode;

            public MyAdapter(BusRouteResult busRouteResult, int mode) {
                this.busRouteResult = busRouteResult;
                this.mode = mode;
                notifyDataSetChanged();
            }

            public MyAdapter(DriveRouteResult driveRouteResult, int mode) {
                this.driveRouteResult = driveRouteResult;
                this.mode = mode;
                notifyDataSetChanged();
            }

            public MyAdapter(WalkRouteResult walkRouteResult, int mode) {
                this.walkRouteResult = walkRouteResult;
                this.mode = mode;
                notifyDataSetChanged();
            }

            /**
             * Checks for a null result and null path list and returns 0 in those cases, so an
             * empty or failed search gives an empty list rather than an exception.
             */
            @Override
            public int getCount() {
                int count = 0;
                if (mode == RouteType.ROUTE_TYPE_BUSLINE) {
                    if (busRouteResult != null) {
                        if (busRouteResult.getPaths() != null) {
                            count = busRouteResult.getPaths().size();
                        }
                    }
                } else if (mode == RouteType.ROUTE_TYPE_DRIVE) {
                    if (driveRouteResult != null) {
                        if (driveRouteResult.getPaths() != null) {
                            count = driveRouteResult.getPaths().size();
                        }
                    }
                } else if (mode == RouteType.ROUTE_TYPE_WALK) {
                    if (walkRouteResult != null) {
                        if (walkRouteResult.getPaths() != null) {
                            count = walkRouteResult.getPaths().size();
                        }
                    }
                }
                return count;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            /**
             * Row views are reused through the holder stored in the tag. The path list is only
             * indexed here, because ListView asks for positions below getCount() only; the footer
             * row is not drawn by this adapter.
             */
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder;
                // A row is inflated only when there is no recycled view; reused rows skip the
                // findViewById calls.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.map_item_fragment_list_view, null);
                    holder = new ViewHolder();
                    holder.hearView = convertView.findViewById(R.id.title);
                    holder.timeTV = convertView.findViewById(R.id.time);
                    holder.distanceTV = convertView.findViewById(R.id.distance);
                    holder.walkDistanceTV = convertView.findViewById(R.id.walk_distance);
                    holder.dividerView = convertView.findViewById(R.id.divider_2);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                if (mode == RouteType.ROUTE_TYPE_BUSLINE) {
                    holder.bindBusPathData(busRouteResult.getPaths().get(position));
                } else if (mode == RouteType.ROUTE_TYPE_DRIVE) {
                    holder.bindDrivePathData(driveRouteResult.getPaths().get(position));
                } else if (mode == RouteType.ROUTE_TYPE_WALK) {
                    holder.bindWalkPathData(walkRouteResult.getPaths().get(position));
                }

                return convertView;
            }

            /**
             * Keeps a row's child views, so a recycled row is bound without looking them up again.
             */
            class ViewHolder {
                TextView hearView;
                TextView timeTV;
                TextView distanceTV;
                TextView walkDistanceTV;
                View dividerView;

                /**
                 * Text formatting is left to AMapUtil. Only bus rows fill in and show the
                 * walk-distance line and the second divider.
                 */
                public void bindBusPathData(BusPath busPath) {
                    hearView.setText(AMapUtil.BusPathUtils.getBusPathTitle(busPath));
                    timeTV.setText(AMapUtil.BusPathUtils.getBusTime(busPath));
                    distanceTV.setText(AMapUtil.BusPathUtils.getBusDistance(busPath));
                    walkDistanceTV.setText(AMapUtil.BusPathUtils.getBusWalkDistance(busPath));
                    // Drive and walk rows never change these two views, so they keep whatever
                    // visibility the row layout gives them.
                    dividerView.setVisibility(View.VISIBLE);
                    walkDistanceTV.setVisibility(View.VISIBLE);
                }

                public void bindDrivePathData(DrivePath drivePath) {
                    hearView.setText(AMapUtil.DrivePathUtils.getDrivePathTitle(drivePath));
                    timeTV.setText(AMapUtil.DrivePathUtils.getDriveTime(drivePath));
                    distanceTV.setText(AMapUtil.DrivePathUtils.getDriveDistance(drivePath));
                }

                public void bindWalkPathData(WalkPath walkPath) {
                    hearView.setText(AMapUtil.WalkPathUtils.getWalkPathTitle(walkPath));
                    timeTV.setText(AMapUtil.WalkPathUtils.getWalkTime(walkPath));
                    distanceTV.setText(AMapUtil.WalkPathUtils.getWalkDistance(walkPath));
                }
            }
        }
    }

    /**
     * The order of addFragment calls sets the tab order and the index values used by
     * mViewPagerItem and tabImg.
     */
    private void setupViewPager(ViewPager viewPager) {
        Adapter adapter = new Adapter(getSupportFragmentManager());
        adapter.addFragment(RouteFragment.newInstance(RouteType.ROUTE_TYPE_BUSLINE, mStartPoint, mEndPoint, mCity, mSnippet, mTitle));
        adapter.addFragment(RouteFragment.newInstance(RouteType.ROUTE_TYPE_DRIVE, mStartPoint, mEndPoint, mCity, mSnippet, mTitle));
        adapter.addFragment(RouteFragment.newInstance(RouteType.ROUTE_TYPE_WALK, mStartPoint, mEndPoint, mCity, mSnippet, mTitle));

        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps a fixed list of fragments made ahead of time; getItem returns the stored instance
     * rather than building one.
     */
    static class Adapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment) {
            mFragments.add(fragment);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * POSITION_NONE makes the pager treat every page as changed, so on a data change it drops
         * the old fragments rather than keeping their stale searches.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    /**
     * Called at the start of onCreate, so fixes can arrive while the screen is still being built.
     */
    private void init() {
        mLocationManagerProxy = LocationManagerProxy.getInstance(this);
        // Asks the "lbs" provider for updates no more often than every 2000 ms or every 10 m of
        // movement, delivered to this activity.
        mLocationManagerProxy.requestLocationData("lbs", 2000L, 10.0F, this);
    }

    /**
     * Unregisters this listener and frees the proxy, so fixes stop arriving once the screen is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocationManagerProxy.removeUpdates(this);
        mLocationManagerProxy.destroy();
    }

    /**
     * Only the AMap fix is used. The platform Location callback and the provider-status callbacks
     * below must exist for the listener interface but do nothing.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            mStartPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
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

    /**
     * Offers two sources for the start point. Item 0 rebuilds the tabs from the latest location
     * fix. Item 1 opens the map picker and waits for onActivityResult.
     */
    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(this).setTitle("选择位置").setItems(
                new String[]{"我的位置", "地图上选取起点"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which) {
                            case 0:
                                // The current tab is saved first, because rebuilding the adapter
                                // resets the pager.
                                mViewPagerItem = viewPager.getCurrentItem();
                                setTabLayout();
                                viewPager.setCurrentItem(mViewPagerItem);
                                startPointTV.setText("我的位置");
                                break;
                            case 1:
                                mViewPagerItem = viewPager.getCurrentItem();
                                // Passes the destination and its texts to the picker with request
                                // code 1. The saved tab index is used again in onActivityResult.
                                MapGetPointActivity.startForResult(MapSelectedTypeActivity.this,
                                        mEndPoint, mCity, mSnippet, mTitle, 1);
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
    }

    /**
     * Runs for any returned request, since requestCode and resultCode are not checked. It reads
     * the picked point from the nested result bundle.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The tabs are rebuilt and the label changed only when a point actually came back. Without
        // one, the current start and searches stay as they are.
        if (data.getBundleExtra(RESULT_BUNDLE).getParcelable(RESULT_STARTPOINT) != null) {
            mStartPoint = data.getBundleExtra(RESULT_BUNDLE).getParcelable(RESULT_STARTPOINT);
            setTabLayout();
            startPointTV.setText("地图上的起点");
        }
        // Restores the tab saved in onClick, whether or not the start point changed.
        viewPager.setCurrentItem(mViewPagerItem);
    }
}
