// Stand-in for the AMap 3D map SDK's MyLocationStyle: how the own-location dot behaves.
// LOCATION_TYPE_LOCATE = locate, then centre the map on the fix.
package com.amap.api.maps.model;

public class MyLocationStyle {
    public static final int LOCATION_TYPE_LOCATE = 1;

    private int myLocationType = LOCATION_TYPE_LOCATE;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
