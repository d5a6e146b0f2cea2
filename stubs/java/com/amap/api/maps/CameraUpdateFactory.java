// Stand-in for the AMap 3D map SDK's CameraUpdateFactory: builds camera changes for AMap.moveCamera.
package com.amap.api.maps;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    public static CameraUpdate zoomTo(float zoom) {
        // The zoom is ignored here, unlike AMap, whose update carries it.
        return new CameraUpdate();
    }
}
