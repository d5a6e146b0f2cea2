// Stand-in for the AMap navi SDK's AMapNaviIndependentRouteListener: result of
// AMapNavi.independentCalculateRoute.
package com.amap.api.navi;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPathGroup;

public interface AMapNaviIndependentRouteListener {
    void onIndependentCalculateSuccess(AMapNaviPathGroup pathGroup);

    void onIndependentCalculateFail(AMapCalcRouteResult result);
}
