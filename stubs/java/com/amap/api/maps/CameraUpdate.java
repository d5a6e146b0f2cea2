// Stand-in for the AMap 3D map SDK's CameraUpdate: a camera change made by CameraUpdateFactory.
package com.amap.api.maps;

public final class CameraUpdate {
    final float zoom;

    CameraUpdate(float zoom) {
        this.zoom = zoom;
    }
}
