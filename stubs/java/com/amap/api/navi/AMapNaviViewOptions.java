// Stand-in for the AMap navi SDK's AMapNaviViewOptions: display options of AMapNaviView.
package com.amap.api.navi;

public class AMapNaviViewOptions {
    private boolean settingMenuEnabled = true;

    public void setSettingMenuEnabled(Boolean enabled) {
        this.settingMenuEnabled = enabled != null && enabled;
    }

    public boolean isSettingMenuEnabled() {
        return settingMenuEnabled;
    }
}
