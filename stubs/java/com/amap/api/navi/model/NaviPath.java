// Stand-in for the AMap navi SDK's NaviPath: one calculated route of an AMapNaviPathGroup, with its
// length (metres), time (seconds), number of steps and coordinates.
package com.amap.api.navi.model;

import java.util.List;

public class NaviPath {
    private final AMapNaviPath amapNaviPath;
    private final int allLength;
    private final long allTime;
    private final List<NaviLatLng> coordList;

    public NaviPath(AMapNaviPath amapNaviPath, int allLength, long allTime, List<NaviLatLng> coordList) {
        this.amapNaviPath = amapNaviPath;
        this.allLength = allLength;
        this.allTime = allTime;
        this.coordList = coordList;
    }

    public AMapNaviPath getAmapNaviPath() {
        return amapNaviPath;
    }

    /** Length in metres. */
    public int getAllLength() {
        return allLength;
    }

    /** Travel time in seconds. */
    public long getAllTime() {
        return allTime;
    }

    /** One step per straight segment between consecutive points. */
    public int getStepsCount() {
        return Math.max(0, coordList.size() - 1);
    }

    public List<NaviLatLng> getCoordList() {
        return coordList;
    }
}
