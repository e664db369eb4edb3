/*
 * Drives the app through Robolectric from the home screen to a hall's map and checks the hall
 * marker, the route lists for each travel mode, picking a start point on the map, the step screens
 * and the release of location listeners. Every test starts with hallMap, which goes from the
 * launcher through a goods detail and its hall row to the map screen. Each test then feeds a
 * position through fix before pressing a mode button, because without a fix the buttons only toast
 * and open nothing. The remaining helpers turn screens into comparable values: tab and list read
 * the route pager, row, texts, stepTexts and icons collect displayed strings or icon resources,
 * and marker finds a map marker by title.
 */
package com.garteria.ddstore;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.garteria.ddstore.activity.MainActivity;
import com.garteria.ddstore.activity.MapGetPointActivity;
import com.garteria.ddstore.activity.MapNavigationActivity;
import com.garteria.ddstore.activity.MapRouteAResultActivity;
import com.garteria.ddstore.activity.MapSelectedTypeActivity;
import com.garteria.ddstore.view.IndexBlockHome1;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Issue 7: the hall's map, route choice by bus / car / on foot, a start point picked on the map, a route's steps. */
public class MapsTest extends StandInTest {
    /**
     * Name shown in the hall marker's info window and as the route screen's end point.
     */
    private static final String HALL = "数码体验馆";
    /**
     * Shown in the info window and used as the label of the geo query handed to other map apps.
     */
    private static final String ADDRESS = "北京 北京市 朝阳区 建国路88号";
    /**
     * First column of a drive or walk row whose path runs over two roads, reached from the fix at
     * (39.9, 116.4).
     */
    private static final String TWO_ROADS = "途经 东西大道 - 南北大街";

    @Test
    public void hallMapShowsHallAndOwnPositionAndWaitsForFix() {
        // The controller is kept rather than only the activity, so the map screen can be paused
        // and resumed before its first fix.
        ActivityController<? extends Activity> controller = hallMap();
        MapNavigationActivity nav = (MapNavigationActivity) controller.get();
        AMap map = ((MapView) nav.findViewById(R.id.map)).getMap();
        // The hall marker is the first marker on screen, at (39.908, 116.468), the same point that
        // later becomes the geo query target.
        Marker hall = map.getMapScreenMarkers().get(0);
        assertEquals(new LatLng(39.908, 116.468), hall.getPosition());
        assertTrue(hall.isInfoWindowShown());
        // texts only collects visible, non-empty TextViews under the map view, so this checks that
        // the info window is really on screen.
        assertTrue(texts(nav.findViewById(R.id.map)).containsAll(Arrays.asList(HALL, ADDRESS)));
        // With no fix yet, the map has no own position.
        assertNull(map.getMyLocation());
        // Each of the three mode buttons must refuse while no fix exists: it shows the same toast
        // and starts no activity.
        for (int id : new int[]{R.id.bus, R.id.drive, R.id.walk}) {
            nav.findViewById(id).performClick();
            assertEquals("正在当前获取位置信息", ShadowToast.getTextOfLatestToast());
        }
        assertNull(Shadows.shadowOf(nav).getNextStartedActivity());

        controller.pause().resume(); // another app was in front before the first fix
        // A fix that arrives after the pause/resume cycle still reaches the map, so listening
        // resumed along with the screen.
        fix(nav, 39.9, 116.4);
        assertEquals(39.9, map.getMyLocation().getLatitude(), 1e-9);
        assertEquals(116.4, map.getMyLocation().getLongitude(), 1e-9);
    }

    @Test
    public void routeChoiceListsEachModesPathsAndOffersOtherMaps() {
        // A fix is given before any mode button, since the buttons need a known own position.
        MapNavigationActivity nav = openHallMap();
        fix(nav, 39.9, 116.4);
        nav.findViewById(R.id.drive).performClick();
        // The pressed button selects the starting page: drive opens on tab 1, and bus below opens
        // on tab 0.
        assertEquals(1, tab((MapSelectedTypeActivity) startNext(nav)));
        nav.findViewById(R.id.bus).performClick();
        MapSelectedTypeActivity routes = (MapSelectedTypeActivity) startNext(nav);
        assertEquals(0, tab(routes));
        assertEquals(HALL, ((TextView) routes.findViewById(R.id.end_point)).getText().toString());

        // bus: line name, time, bus + walking distance, walking distance alone
        assertEquals(Arrays.asList("1路", "24分钟", "5.8682084公里", "步行：1000.0米"), row(list(routes, 0), 0));
        ((TabLayout) routes.findViewById(R.id.tabs)).getTabAt(1).select();
        // Selecting a tab by hand moves the pager as well; tab() asserts that the two agree.
        assertEquals(1, tab(routes));
        // Drive rows carry road names, time and distance, without the walking-only column that bus
        // rows have.
        assertEquals(Arrays.asList(TWO_ROADS, "9分钟", "6.690291公里"), row(list(routes, 1), 0));
        ((TabLayout) routes.findViewById(R.id.tabs)).getTabAt(2).select();
        // The walk tab lists the same roads and the same 6.690291 km as the drive tab, with its
        // own duration.
        assertEquals(Arrays.asList(TWO_ROADS, "1小时32分钟", "6.690291公里"), row(list(routes, 2), 0));

        ListView walk = list(routes, 2);
        // Tapping the last walk row hands off to an external map app through a chooser instead of
        // opening a step screen.
        walk.performItemClick(null, walk.getCount() - 1, 0);
        Intent chooser = Shadows.shadowOf(routes).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent geo = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        // The origin is the fix (39.9, 116.4) and the query is the hall point (39.908, 116.468),
        // both printed with six decimals and followed by ADDRESS in brackets.
        assertEquals("geo:39.900000,116.400000?q=39.908000,116.468000(" + ADDRESS + ")",
                geo.getData().toString());
    }

    @Test
    public void startPointPickedOnMapOrMyPositionPlansRoutesAgain() {
        MapNavigationActivity nav = openHallMap();
        fix(nav, 39.9, 116.4);
        nav.findViewById(R.id.walk).performClick();
        MapSelectedTypeActivity routes = (MapSelectedTypeActivity) startNext(nav);
        // Kept as a reference because the field's text changes after results come back, not right
        // away.
        TextView start = routes.findViewById(R.id.start_position);

        MapGetPointActivity picker = pickOnMap(routes);
        // Opening the picker first shows an instruction toast.
        assertEquals("在地图上点击您的起点", ShadowToast.getTextOfLatestToast());
        AMap map = ((MapView) picker.findViewById(R.id.map)).getMap();
        assertTrue(texts(picker.findViewById(R.id.map)).containsAll(Arrays.asList(HALL, ADDRESS)));
        ((AMap.OnMapClickListener) picker).onMapClick(new LatLng(39.908, 116.4));
        // The map tap leaves a marker with this title and an open info window; clicking that
        // window accepts the point.
        Marker tapped = marker(map, "点击选择为起点");
        assertTrue(tapped.isInfoWindowShown());
        ((AMap.OnInfoWindowClickListener) picker).onInfoWindowClick(tapped);
        // Accepting a point finishes the picker by itself.
        assertTrue(picker.isFinishing());
        returnResult(routes, picker.getIntent(), picker);
        // The route screen plans again for the new start; the test waits until the walk list has
        // rows again.
        waitFor(() -> list(routes, 2).getCount() > 0);
        assertEquals("地图上的起点", start.getText().toString());
        // The walk tab stays selected after the start point changes.
        assertEquals(2, tab(routes));
        // From (39.908, 116.4) the walk route runs over a single road and is shorter than the
        // route from the first fix.
        assertEquals(Arrays.asList("途经 东西大道", "1小时20分钟", "5.8000536公里"), row(list(routes, 2), 0));

        // The new fix is given through the route screen's context, after which the route screen is
        // open rather than the map.
        fix(routes, 39.95, 116.468);
        start.performClick();
        // Item 0 of the start dialog sets the start back to the device's position.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> list(routes, 2).getCount() > 0);
        assertEquals("我的位置", start.getText().toString());
        // From the new fix at (39.95, 116.468) the route runs over the other road.
        assertEquals("途经 南北大街", row(list(routes, 2), 0).get(0));
    }

    @Test
    public void routeStepsShowTitleTimeDistanceAndEveryStepWithItsIcon() {
        MapNavigationActivity nav = openHallMap();
        fix(nav, 39.9, 116.4);
        nav.findViewById(R.id.bus).performClick();
        MapSelectedTypeActivity routes = (MapSelectedTypeActivity) startNext(nav);

        // Tapping the first bus row opens the step screen for that path.
        list(routes, 0).performItemClick(null, 0, 0);
        MapRouteAResultActivity bus = (MapRouteAResultActivity) startNext(routes);
        waitFor(() -> steps(bus).getCount() > 0);
        // The title repeats the row's line, time and total distance but leaves out the
        // walking-only figure.
        assertEquals(Arrays.asList("1路", "24分钟", "5.8682084公里"), texts(bus.findViewById(R.id.route_title_view)));
        // The bus path gives one step for the bus ride, together with its leading walk, and a
        // final walking step.
        assertEquals(Arrays.asList("步行500.0米从起点站 出发经过6站到达终点站", "步行500.0米到达目的地"), stepTexts(bus));
        // Each step's icon follows its mode: bus for the ride, walk for the last leg.
        assertEquals(Arrays.asList(R.drawable.map_ic_map_route_type_bus, R.drawable.map_ic_map_route_type_walk), icons(bus));

        list(routes, 1).performItemClick(null, 0, 0);
        MapRouteAResultActivity drive = (MapRouteAResultActivity) startNext(routes);
        waitFor(() -> steps(drive).getCount() > 0);
        assertEquals(Arrays.asList(TWO_ROADS, "9分钟", "6.690291公里"), texts(drive.findViewById(R.id.route_title_view)));
        // Driving gives one step per road, so the two-road route has two steps, both with the
        // drive icon.
        assertEquals(Arrays.asList("沿东西大道向东行驶5801米", "沿南北大街向北行驶890米"), stepTexts(drive));
        assertEquals(Arrays.asList(R.drawable.map_ic_map_route_type_drive, R.drawable.map_ic_map_route_type_drive), icons(drive));
    }

    @Test
    public void onlyTheLatestTappedPointReturnsAndBackKeepsTheStart() {
        MapNavigationActivity nav = openHallMap();
        fix(nav, 39.9, 116.4);
        nav.findViewById(R.id.walk).performClick();
        MapSelectedTypeActivity routes = (MapSelectedTypeActivity) startNext(nav);

        MapGetPointActivity picker = pickOnMap(routes);
        AMap map = ((MapView) picker.findViewById(R.id.map)).getMap();
        ((AMap.OnMapClickListener) picker).onMapClick(new LatLng(39.908, 116.4));
        // Keeps the first marker so its info window can be clicked after a second tap.
        Marker first = marker(map, "点击选择为起点");
        ((AMap.OnMapClickListener) picker).onMapClick(new LatLng(39.95, 116.468));
        ((AMap.OnInfoWindowClickListener) picker).onInfoWindowClick(first);
        // The second map tap replaced the pending point, so clicking the first marker's window
        // picks nothing and the picker stays open.
        assertFalse(picker.isFinishing());

        // This button closes the picker without a pick.
        picker.findViewById(R.id.imageBuwrap_contenttton).performClick();
        assertTrue(picker.isFinishing());
        returnResult(routes, picker.getIntent(), picker);
        settle();
        // Closing without a pick leaves the start at the device's position.
        assertEquals("我的位置", ((TextView) routes.findViewById(R.id.start_position)).getText().toString());
        assertEquals(2, tab(routes));
        // The walk tab keeps its route from the original fix, which runs over two roads.
        assertEquals(TWO_ROADS, row(list(routes, 2), 0).get(0));
    }

    @Test
    public void closedRouteAndPickerScreensStopTheirLocationUpdates() {
        MapNavigationActivity nav = openHallMap();
        fix(nav, 39.9, 116.4);
        // Baseline listener count with only the map screen listening.
        int navOnly = listeners(nav);
        nav.findViewById(R.id.walk).performClick();
        // Destroying the route screen must unregister what it registered; settle lets pending work
        // run before counting.
        next(nav).pause().stop().destroy();
        settle();
        assertEquals(navOnly, listeners(nav));

        nav.findViewById(R.id.walk).performClick();
        Activity routes = next(nav).get();
        // Count with both the map and the route screen listening.
        int withRoutes = listeners(nav);
        routes.findViewById(R.id.start_position).performClick();
        // Item 1 of the start dialog opens the map picker.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ActivityController<? extends Activity> picker = next(routes);
        // The picker registers a listener of its own on top of the route screen's.
        assertTrue(listeners(nav) > withRoutes);
        picker.pause().stop().destroy();
        // Destroying the picker removes only its own listener; the route screen's listener stays.
        assertEquals(withRoutes, listeners(nav));
    }

    /**
     * Reads listeners through nav's context, yet the count grows when other screens register, so
     * it covers every open screen.
     */
    private static int listeners(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return Shadows.shadowOf(lm).getLocationUpdateListeners().size();
    }

    private MapNavigationActivity openHallMap() {
        // For tests that need the map activity but no control over its lifecycle.
        return (MapNavigationActivity) hallMap().get();
    }

    /** Launcher → home block "本周推荐" (a goods with a hall) → its hall row → the hall's map. */
    private ActivityController<? extends Activity> hallMap() {
        MainActivity main = start(MainActivity.class);
        // The home block appears only after loading, so the test waits until an IndexBlockHome1 is
        // in the view tree.
        waitFor(() -> find(main.getWindow().getDecorView(), IndexBlockHome1.class) != null);
        find(main.getWindow().getDecorView(), IndexBlockHome1.class).findViewById(R.id.image_fg).performClick();
        Activity detail = startNext(main);
        // The hall name fills in after the detail loads, and the hall row must be visible before
        // it can be tapped.
        waitFor(() -> ((TextView) detail.findViewById(R.id.hall_name)).getText().length() > 0);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.hall_info).getVisibility());
        detail.findViewById(R.id.hall_info).findViewById(R.id.root).performClick();
        // Returned as a controller so callers can pause and resume the map screen.
        return next(detail);
    }

    /** The device reports a network fix at the given point. */
    private static void fix(Context context, double lat, double lng) {
        // Moves the shadow clock forward before stamping, so each fix carries a later time than
        // the one before.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The network provider is enabled first, so the simulated location is delivered to
        // listeners on that provider.
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        Shadows.shadowOf(lm).simulateLocation(location);
        // Lets the screens handle the fix before the caller asserts.
        settle();
    }

    /** Taps the start field and its "地图上选取起点" item; the picker opens. */
    private static MapGetPointActivity pickOnMap(MapSelectedTypeActivity routes) {
        routes.findViewById(R.id.start_position).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Callers click dialog items by index, so the order of the two items is checked here.
        assertEquals(Arrays.asList("我的位置", "地图上选取起点"), Arrays.asList(Shadows.shadowOf(dialog).getItems()));
        Shadows.shadowOf(dialog).clickOnItem(1);
        return (MapGetPointActivity) startNext(routes);
    }

    /**
     * Returns the last marker with the given title, or null when there is none, so after repeated
     * taps it returns the newest.
     */
    private static Marker marker(AMap map, String title) {
        Marker found = null;
        for (Marker m : map.getMapScreenMarkers()) {
            if (title.equals(m.getTitle())) {
                found = m;
            }
        }
        return found;
    }

    private static int tab(MapSelectedTypeActivity routes) {
        int selected = ((TabLayout) routes.findViewById(R.id.tabs)).getSelectedTabPosition();
        // Fails right away if the tab strip and the pager disagree, before returning the selected
        // index.
        assertEquals(selected, ((ViewPager) routes.findViewById(R.id.pager)).getCurrentItem());
        return selected;
    }

    /** The route list of page i (0 bus, 1 drive, 2 walk), once its search has answered. */
    private static ListView list(MapSelectedTypeActivity routes, int i) {
        FragmentStatePagerAdapter pages =
                (FragmentStatePagerAdapter) ((ViewPager) routes.findViewById(R.id.pager)).getAdapter();
        // The list view is looked up inside the page fragment's view by its id.
        ListView list = pages.getItem(i).getView().findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    private static List<String> row(ListView list, int position) {
        // Builds a fresh row view from the adapter, independent of what is laid out, and collects
        // its visible texts.
        return texts(list.getAdapter().getView(position, null, list));
    }

    private static ListView steps(MapRouteAResultActivity result) {
        // The step list lies inside route_path_view.
        return result.findViewById(R.id.route_path_view).findViewById(R.id.route_info);
    }

    private static List<String> stepTexts(MapRouteAResultActivity result) {
        List<String> all = new ArrayList<>();
        // Each step row is built anew from the adapter, so rows that are not laid out are read
        // too.
        for (int i = 0; i < steps(result).getCount(); i++) {
            all.add(((TextView) steps(result).getAdapter().getView(i, null, steps(result))
                    .findViewById(R.id.route_doc)).getText().toString());
        }
        return all;
    }

    private static List<Integer> icons(MapRouteAResultActivity result) {
        List<Integer> all = new ArrayList<>();
        for (int i = 0; i < steps(result).getCount(); i++) {
            TextView mode = steps(result).getAdapter().getView(i, null, steps(result)).findViewById(R.id.route_mode);
            // The left compound drawable (index 0) marks the step's mode; the shadow reports the
            // resource it was created from.
            all.add(Shadows.shadowOf(mode.getCompoundDrawables()[0]).getCreatedFromResId());
        }
        return all;
    }

    /** The texts of the shown TextViews in a view, in layout order. */
    private static List<String> texts(View v) {
        List<String> all = new ArrayList<>();
        // A view that is not visible adds nothing, and neither do its children.
        if (v.getVisibility() != View.VISIBLE) {
            return all;
        }
        // Empty TextViews are skipped, so the lists hold only strings that are actually displayed.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            all.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            // Children are visited in order, depth first, so the texts come in layout order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return all;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type) {
        // Depth-first search in pre-order: returns the first matching view, or null when no view
        // matches.
        if (type.isInstance(v)) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
