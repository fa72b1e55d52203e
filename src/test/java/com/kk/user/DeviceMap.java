/*
 * Stands in for AMap's map view under Robolectric. On first use getMapFragmentDelegate builds
 * three dynamic proxies that all share this shadow as handler, and invoke answers every call on
 * any of them by method name alone. Setter arguments are kept by name in set, and later cases read
 * them back: the marker click listener, the info window adapter, the info window click listener
 * and the location source. Markers, their views and the one info window all live on the single
 * FrameLayout that onCreateView returns.
 */
package com.kk.user;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.interfaces.IGlOverlayLayer;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.autonavi.amap.mapcore.interfaces.IAMap;
import com.autonavi.amap.mapcore.interfaces.IMapFragmentDelegate;
import com.autonavi.amap.mapcore.interfaces.IUiSettings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * The map a device draws for AMap's 3D MapView (registered in robolectric.properties): the
 * library's engine is native code built for Android, which can't load here, so the view's delegate
 * is this one. It draws each marker the app adds as a view of the map (its title its content
 * description; a tap clicks the marker, which opens its info window unless the app's listener takes
 * the click), shows the info window the app's adapter makes (a tap on it clicks the window), and
 * switches the app's location source with the my-location layer. What else the app calls does
 * nothing.
 */
@Implements(MapView.class)
public class DeviceMap extends ShadowViewGroup implements InvocationHandler {
    /**
     * The MapView this shadow belongs to; its context is used to build the surface.
     */
    @RealObject
    private MapView view;
    /**
     * Returned from onCreateView and created before any proxy exists, so marker views and info
     * windows always have a parent to join.
     */
    private FrameLayout surface;
    /**
     * Created once, together, in getMapFragmentDelegate; getMap hands out map, and each Marker is
     * built on layer.
     */
    private Object delegate, map, layer;
    /** What the app handed the map (adapter, listeners, location source), by the setter's name. */
    private final Map<String, Object> set = new HashMap<>();
    /**
     * Keyed by the ids that addMarker gives, which the showInfoWindow case looks up again.
     */
    private final Map<String, Marker> markers = new HashMap<>();
    private View window;
    /**
     * Id of the marker whose window is on the surface, or null when none is; window and shown are
     * set and cleared together.
     */
    private String shown;
    /**
     * Counts markers added, so ids run marker1, marker2 and so on, and are never reused.
     */
    private int added;

    @Implementation
    protected IMapFragmentDelegate getMapFragmentDelegate() {
        // The null check makes later calls return the same delegate, so the app never gets a
        // second surface or a second map.
        if (delegate == null) {
            surface = new FrameLayout(view.getContext());
            delegate = proxy(IMapFragmentDelegate.class);
            map = proxy(IAMap.class);
            layer = proxy(IGlOverlayLayer.class);
        }
        return (IMapFragmentDelegate) delegate;
    }

    /**
     * Every proxy uses this as its handler, so calls on delegate, map, layer and each UiSettings
     * proxy all arrive in invoke.
     */
    private Object proxy(Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        // Only the first argument matters to most cases; a call with no arguments gets null here.
        Object arg = args == null || args.length == 0 ? null : args[0];
        switch (name) {
            case "getMap":
                return map;
            case "onCreateView":
                return surface;
            case "getAMapUiSettings":
                return new UiSettings((IUiSettings) proxy(IUiSettings.class));
            case "setMyLocationEnabled":
                LocationSource source = (LocationSource) set.get("setLocationSource");
                // Unboxing arg means the method's single argument is the enabled flag; with no
                // location source stored, the call does nothing either way.
                if (source != null && (Boolean) arg) {
                    // The listener handed to activate keeps each location it receives under the
                    // key "myLocation" in set.
                    source.activate(location -> set.put("myLocation", location));
                } else if (source != null) {
                    source.deactivate();
                }
                return null;
            case "addMarker":
                // The pre-increment makes the first id marker1.
                Marker marker = new Marker((IGlOverlayLayer) layer, (MarkerOptions) arg, "marker" + ++added);
                markers.put(marker.getId(), marker);
                View drawn = new View(surface.getContext());
                // The title becomes the content description, which is how test helpers that read
                // content descriptions find the marker.
                drawn.setContentDescription(marker.getTitle());
                drawn.setOnClickListener(v -> {
                    AMap.OnMarkerClickListener listener = (AMap.OnMarkerClickListener) set.get("setOnMarkerClickListener");
                    // A listener that returns true has taken the click; with no listener, or one
                    // that returns false, the marker's info window opens.
                    if (listener == null || !listener.onMarkerClick(marker)) {
                        marker.showInfoWindow();
                    }
                });
                surface.addView(drawn);
                return marker;
            case "showInfoWindow":
                // Removing any open window first keeps at most one on the surface.
                hide();
                Marker at = markers.get((String) arg);
                AMap.InfoWindowAdapter adapter = (AMap.InfoWindowAdapter) set.get("setInfoWindowAdapter");
                // Without an adapter no window is built, and nothing is shown.
                window = adapter == null ? null : adapter.getInfoWindow(at);
                if (window != null) {
                    shown = at.getId();
                    // The click handler reads the listener when the tap happens, so one set after
                    // the window opened is still used.
                    window.setOnClickListener(v -> ((AMap.OnInfoWindowClickListener) set.get("setOnInfoWindowClickListener")).onInfoWindowClick(at));
                    surface.addView(window);
                }
                return null;
            case "hideInfoWindow":
                // A request from a marker whose window is not the one shown leaves that window
                // alone.
                if (arg.equals(shown)) {
                    hide();
                }
                return null;
            case "getNativeProperties":
                // Answers only the isInfoWindowShown property, true when the marker id in the
                // first argument matches shown; any other property gets null.
                return "isInfoWindowShown".equals(args[1]) ? arg.equals(shown) : null;
            default:
                // Only setters with a non-null object argument are kept, so for example
                // setOnMarkerClickListener(listener) is stored while a setter taking a boolean is
                // not.
                if (name.startsWith("set") && arg != null && !method.getParameterTypes()[0].isPrimitive()) {
                    set.put(name, arg);
                }
                Class<?> type = method.getReturnType();
                // Builds a one-element array of the return type to get its default value, so
                // boolean gives false and int gives 0; void and object types give null.
                return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
        }
    }

    /**
     * Safe to call with nothing shown; it always leaves window and shown null.
     */
    private void hide() {
        if (window != null) {
            surface.removeView(window);
        }
        window = null;
        shown = null;
    }

    /**
     * AMap's search on a device (registered in robolectric.properties), whose server can't be
     * reached here: a reverse geocode is answered as that server does, through the listener on the
     * main thread with code 1000 and the address of the query's point, in the municipality whose
     * centre is nearest (AMap names a municipality as the province, with no city).
     */
    @Implements(GeocodeSearch.class)
    public static class Geocoder {
        /**
         * Each row holds a name, a latitude and a longitude, in that order.
         */
        private static final Object[][] CENTRES = {{"北京市", 39.904, 116.407}, {"上海市", 31.230, 121.474}};
        /**
         * Kept from setOnGeocodeSearchListener; getFromLocationAsyn answers through it.
         */
        private GeocodeSearch.OnGeocodeSearchListener listener;

        @Implementation
        protected void setOnGeocodeSearchListener(GeocodeSearch.OnGeocodeSearchListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void getFromLocationAsyn(RegeocodeQuery query) {
            // Starting from the first centre and replacing it only on a strictly smaller distance
            // means ties keep the earlier row.
            Object[] nearest = CENTRES[0];
            for (Object[] centre : CENTRES) {
                if (far(query.getPoint(), centre) < far(query.getPoint(), nearest)) {
                    nearest = centre;
                }
            }
            RegeocodeAddress address = new RegeocodeAddress();
            address.setProvince((String) nearest[0]);
            // The city is left empty because a municipality is named as the province.
            address.setCity("");
            address.setFormatAddress((String) nearest[0]);
            // Posting to the main looper means the answer arrives only when the test lets that
            // looper run, never inside the call itself.
            new Handler(Looper.getMainLooper()).post(() -> listener.onRegeocodeSearched(new RegeocodeResult(query, address), 1000));
        }

        /**
         * Plain straight-line distance in degrees; for example, the point 39.9, 116.4 lies about
         * 0.008 from the first centre and about 10.05 from the second, so the first is chosen.
         */
        private static double far(LatLonPoint point, Object[] centre) {
            return Math.hypot(point.getLatitude() - (Double) centre[1], point.getLongitude() - (Double) centre[2]);
        }
    }
}
