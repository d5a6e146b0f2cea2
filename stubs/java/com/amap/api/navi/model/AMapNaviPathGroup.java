// Stand-in for the AMap navi SDK's AMapNaviPathGroup: the routes of one calculation and which one
// is selected for navigation.
package com.amap.api.navi.model;

import java.util.List;

public class AMapNaviPathGroup {
    private final List<NaviPath> naviPaths;
    private int selectedIndex;

    public AMapNaviPathGroup(List<NaviPath> naviPaths) {
        this.naviPaths = naviPaths;
    }

    public List<NaviPath> getNaviPaths() {
        return naviPaths;
    }

    public int getPathCount() {
        return naviPaths.size();
    }

    /** Selects route {@code index}; false (and no change) when it is out of range. */
    public boolean selectRouteWithIndex(int index) {
        if (index < 0 || index >= naviPaths.size()) return false;
        selectedIndex = index;
        return true;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
