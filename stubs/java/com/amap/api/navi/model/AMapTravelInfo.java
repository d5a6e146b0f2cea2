// Stand-in for the AMap navi SDK's AMapTravelInfo (navi SDK 9.x): the travel mode set with
// AMapNavi.setTravelInfo (StartNaviActivity passes 1 drive, 4 ride, 3 walk). The stand-in's
// guidance does not depend on it.
package com.amap.api.navi.model;

public class AMapTravelInfo {
    public AMapTravelInfo(int travelType) {
    }
}
