// Stand-in for the AMap 3D map SDK's AMap (the map controller behind MapView.getMap()). Nothing is
// rendered: what the app draws (polylines, map type, my-location style) is kept in fields a test
// can read. The device's location fix is set from outside with AMap.setFix(lat, lng)
// (the start command's `gps LAT LNG`); while my-location is enabled and the app holds location
// permission, each fix reaches the OnMyLocationChangeListener on the main Looper.
package com.amap.api.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    // ---- the device's location fix (shared by every map) ----
    private static LatLng fix;
    private static final List<WeakReference<AMap>> maps = new ArrayList<>();

    /** Sets the device's location fix (degrees) and passes it to every map showing my-location. */
    public static synchronized void setFix(double lat, double lng) {
        fix = new LatLng(lat, lng);
        for (Iterator<WeakReference<AMap>> it = maps.iterator(); it.hasNext(); ) {
            AMap map = it.next().get();
            if (map == null) it.remove();
            else map.postFix();
        }
    }

    /** The current device fix, or null. */
    public static synchronized LatLng getFix() {
        return fix;
    }

    // ---- this map ----
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<PolylineOptions> polylines = new ArrayList<>();
    private int mapType = MAP_TYPE_NORMAL;
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    private OnMyLocationChangeListener myLocationChangeListener;

    AMap(Context context) {
        this.context = context;
        synchronized (AMap.class) {
            maps.add(new WeakReference<>(this));
        }
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    /**
     * Does nothing in this stub, unlike AMap, where the update moves the map's camera.
     */
    public void moveCamera(CameraUpdate update) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        if (enabled) postFix();
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.myLocationChangeListener = listener;
        if (listener != null) postFix();
    }

    /**
     * Returns nothing here, unlike AMap, whose addPolyline returns the Polyline it drew.
     */
    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
    }

    /** Removes everything drawn on the map. */
    public void clear() {
        // Only the kept polylines are dropped; AMap's clear also removes markers and other
        // overlays.
        polylines.clear();
    }

    // ---- what a test can read ----
    public List<PolylineOptions> getPolylines() {
        return polylines;
    }

    private void postFix() {
        main.post(this::deliverFix);
    }

    private void deliverFix() {
        LatLng f = getFix();
        if (f == null || !myLocationEnabled || !hasLocationPermission()) return;
        Location location = new Location("gps");
        location.setLatitude(f.latitude);
        location.setLongitude(f.longitude);
        location.setTime(System.currentTimeMillis());
        if (myLocationChangeListener != null) myLocationChangeListener.onMyLocationChange(location);
    }

    private boolean hasLocationPermission() {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
