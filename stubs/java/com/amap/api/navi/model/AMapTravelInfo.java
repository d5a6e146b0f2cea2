// Stand-in for the AMap navi SDK's AMapTravelInfo (navi SDK 9.x): the travel mode set with
// AMapNavi.setTravelInfo (StartNaviActivity passes 1 drive, 4 ride, 3 walk).
package com.amap.api.navi.model;

public class AMapTravelInfo {
    private final int travelType;

    public AMapTravelInfo(int travelType) {
        this.travelType = travelType;
    }

    public int getTravelType() {
        return travelType;
    }
}
