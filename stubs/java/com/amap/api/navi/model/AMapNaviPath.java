// Stand-in for the AMap navi SDK's AMapNaviPath: the route itself; the app reads only its label.
package com.amap.api.navi.model;

public class AMapNaviPath {
    private final String labels;

    public AMapNaviPath(String labels) {
        this.labels = labels;
    }

    public String getLabels() {
        return labels;
    }
}
