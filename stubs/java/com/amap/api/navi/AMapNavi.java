// Stand-in for the AMap navi SDK's AMapNavi (routing and guidance). No network or native code:
// independentCalculateRoute gives the straight-line route through the given points (and, for the
// multi-route strategies, two that bend aside), each with its haversine length in metres and a time
// from the travel mode's speed (drive ~11 m/s, ride ~4 m/s, walk ~1.2 m/s), delivered to the
// listener on the main Looper (a walk longer than 100 km fails). The route being guided is kept.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.enums.TravelStrategy;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviPathGroup;
import com.amap.api.navi.model.AMapTravelInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPath;
import com.amap.api.navi.model.NaviPoi;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    private static AMapNavi instance;

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) instance = new AMapNavi();
        return instance;
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapNaviPathGroup naviPathGroup;
    private boolean navigating;

    private AMapNavi() {}

    /**
     * Calculates a route from {@code from} through {@code ways} to {@code to}.
     * transportType: 1 drive, 2 ride, 3 walk. Returns false (and calls nothing) when the request
     * cannot be started; otherwise the listener gets the result on the main Looper.
     */
    public boolean independentCalculateRoute(NaviPoi from, NaviPoi to, List<NaviPoi> ways, int strategy,
                                             int transportType, AMapNaviIndependentRouteListener listener) {
        if (listener == null) return false;
        final double speed;
        final String label;
        switch (transportType) {
            case 1: speed = 11.0; label = "驾车"; break;
            case 2: speed = 4.0; label = "骑行"; break;
            case 3: speed = 1.2; label = "步行"; break;
            default: speed = 0; label = null;
        }
        List<NaviPoi> stops = new ArrayList<>();
        stops.add(from);
        if (ways != null) stops.addAll(ways);
        stops.add(to);
        List<NaviLatLng> coords = new ArrayList<>();
        String error = speed == 0 ? "不支持的出行方式: " + transportType : null;
        for (NaviPoi poi : stops) {
            LatLng c = poi == null ? null : poi.getCoordinate();
            if (c == null || !(Math.abs(c.latitude) <= 90) || !(Math.abs(c.longitude) <= 180)) {
                if (error == null) error = "起点、途经点或终点坐标无效";
            } else {
                coords.add(new NaviLatLng(c.latitude, c.longitude));
            }
        }
        // As with the SDK, a walk from start to end may be at most 100 km.
        if (error == null && transportType == 3) {
            NaviLatLng a = coords.get(0), b = coords.get(coords.size() - 1);
            if (AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                    new LatLng(b.getLatitude(), b.getLongitude())) > 100000) error = "步行距离过长";
        }
        final String failure = error;
        main.post(() -> {
            if (failure != null) {
                listener.onIndependentCalculateFail(new AMapCalcRouteResult(3, failure));
                return;
            }
            // Strategy 10 (driving) and TravelStrategy.MULTIPLE ask for several routes: the straight
            // line, then two that bend at the middle of the last leg, to one side and to the other.
            int count = strategy == 10 || strategy == TravelStrategy.MULTIPLE.getValue() ? 3 : 1;
            List<NaviPath> paths = new ArrayList<>();
            for (int k = 0; k < count; k++) {
                List<NaviLatLng> points = new ArrayList<>(coords);
                if (k > 0) {
                    NaviLatLng a = coords.get(coords.size() - 2), b = coords.get(coords.size() - 1);
                    double side = k == 1 ? 0.2 : -0.2;
                    points.add(points.size() - 1, new NaviLatLng(
                            (a.getLatitude() + b.getLatitude()) / 2 - side * (b.getLongitude() - a.getLongitude()),
                            (a.getLongitude() + b.getLongitude()) / 2 + side * (b.getLatitude() - a.getLatitude())));
                }
                double metres = 0;
                for (int i = 1; i < points.size(); i++) {
                    NaviLatLng a = points.get(i - 1), b = points.get(i);
                    metres += AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                            new LatLng(b.getLatitude(), b.getLongitude()));
                }
                paths.add(new NaviPath(new AMapNaviPath(label + (k == 0 ? "直线" : "绕行" + k)),
                        (int) Math.round(metres), Math.round(metres / speed), points));
            }
            listener.onIndependentCalculateSuccess(new AMapNaviPathGroup(paths));
        });
        return true;
    }

    public void setIsNaviTravelView(boolean travelView) {
    }

    public void setTravelInfo(AMapTravelInfo info) {
    }

    /**
     * Ignored in this stub, unlike AMapNavi, where it sets the speed of emulated guidance.
     */
    public void setEmulatorNaviSpeed(int speed) {
    }

    /**
     * Ignored here, unlike AMapNavi, which switches its built-in voice announcements.
     */
    public void setUseInnerVoice(boolean useInnerVoice, boolean isCallBackText) {
    }

    /** Starts guidance on the group's selected route; false when there is no route. */
    public boolean startNaviWithPath(int naviType, AMapNaviPathGroup group) {
        // naviType is ignored and no guidance moves; unlike AMapNavi, this only records the group
        // and sets the navigating flag.
        if (group == null || group.getPathCount() == 0) return false;
        this.naviPathGroup = group;
        this.navigating = true;
        return true;
    }

    public void stopNavi() {
        navigating = false;
        naviPathGroup = null;
    }

    // ---- what a test can read ----
    public boolean isNavigating() {
        return navigating;
    }

    public AMapNaviPathGroup getNaviPathGroup() {
        return naviPathGroup;
    }
}
