// Stand-in for the AMap 3D map SDK's MyLocationStyle: how the own-location dot behaves. Nothing is
// drawn here, so the type the app picks is not kept.
package com.amap.api.maps.model;

public class MyLocationStyle {
    public static final int LOCATION_TYPE_LOCATE = 1;

    public MyLocationStyle myLocationType(int type) {
        return this;
    }
}
