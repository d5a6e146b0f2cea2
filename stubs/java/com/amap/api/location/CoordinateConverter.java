// Stand-in for the AMap location SDK's CoordinateConverter: only the static distance helper the app
// calls, computed for real (haversine, metres).
package com.amap.api.location;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

public class CoordinateConverter {
    public static float calculateLineDistance(DPoint a, DPoint b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude()));
    }
}
