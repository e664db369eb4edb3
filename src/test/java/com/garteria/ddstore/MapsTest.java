package com.garteria.ddstore;

import android.app.Activity;
import android.view.View;

import com.garteria.ddstore.activity.MainActivity;
import com.garteria.ddstore.activity.MapNavigationActivity;
import com.garteria.ddstore.view.GoodsDetailHallInfoView;
import com.garteria.ddstore.view.IndexBlockHome1;

import org.junit.Test;

import static org.junit.Assert.*;

public class MapsTest extends StandInTest {

    @Test
    public void probe() {
        MainActivity main = start(MainActivity.class);
        waitFor(() -> find(main.getWindow().getDecorView(), IndexBlockHome1.class) != null);
        find(main.getWindow().getDecorView(), IndexBlockHome1.class).findViewById(R.id.image_fg).performClick();
        Activity detail = startNext(main);
        waitFor(() -> detail.findViewById(R.id.hall_info).getVisibility() == View.VISIBLE
                && ((android.widget.TextView) detail.findViewById(R.id.hall_name)).getText().length() > 0);
        detail.findViewById(R.id.hall_info).findViewById(R.id.root).performClick();
        Activity nav = startNext(detail);
        assertTrue(nav instanceof MapNavigationActivity);
        com.amap.api.maps2d.MapView mv = nav.findViewById(R.id.map);
        com.amap.api.maps2d.AMap map = mv.getMap();
        System.out.println("PROBE markers " + map.getMapScreenMarkers() + " size " + mv.getWidth() + "x" + mv.getHeight());
        for (com.amap.api.maps2d.model.Marker m : map.getMapScreenMarkers()) System.out.println("PROBE m " + m.getTitle() + "|" + m.getSnippet() + "|" + m.isInfoWindowShown() + "|" + m.getPosition());
        dump(mv, "");
        System.out.println("PROBE myloc " + map.getMyLocation());
        nav.findViewById(R.id.bus).performClick();
        System.out.println("PROBE toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        android.location.LocationManager lm = (android.location.LocationManager) nav.getSystemService(android.content.Context.LOCATION_SERVICE);
        org.robolectric.shadows.ShadowLocationManager slm = org.robolectric.Shadows.shadowOf(lm);
        slm.setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        android.location.Location l = new android.location.Location(android.location.LocationManager.NETWORK_PROVIDER);
        l.setLatitude(39.9); l.setLongitude(116.40); l.setTime(System.currentTimeMillis());
        slm.simulateLocation(l);
        settle();
        System.out.println("PROBE myloc " + map.getMyLocation());
        dump(mv, "");
        nav.findViewById(R.id.bus).performClick();
        Activity sel = startNext(nav);
        System.out.println("PROBE sel " + sel);
    }

    static void dump(View v, String ind) {
        System.out.println("PROBE " + ind + v.getClass().getName() + " " + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return (T) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}
