// Stand-in for the AMap 3D map SDK's AMapUtils: the great-circle (haversine) distance between two points.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class AMapUtils {
    private static final double EARTH_RADIUS_M = 6371008.8;

    /** Distance in metres between two points (haversine on a sphere of the Earth's mean radius). */
    public static float calculateLineDistance(LatLng a, LatLng b) {
        return (float) haversine(a.latitude, a.longitude, b.latitude, b.longitude);
    }

    static double haversine(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }
}
