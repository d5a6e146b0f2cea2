// Stand-in for the AMap 3D map SDK's CameraUpdate: a camera change made by CameraUpdateFactory.
// Nothing is rendered, so AMap.moveCamera keeps none.
package com.amap.api.maps;

public final class CameraUpdate {
    CameraUpdate() {
    }
}
