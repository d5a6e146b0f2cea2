package com.belrarex.wxmap.utlis;

import android.content.Context;

/**
 * Stand-in for the MSA OAID SDK's DemoHelper (not served), which reads the device's advertising
 * id (OAID) from the device's identifier service and hands it to the callback. It answers as a
 * device without such a service does: the id is empty, and the caller falls back to ANDROID_ID.
 */
public class DemoHelper {
    private final CallBack callBack;

    public DemoHelper(CallBack callBack) {
        this.callBack = callBack;
    }

    public void getDeviceIds(Context context) {
        callBack.onIdsValid("");
    }

    public interface CallBack {
        void onIdsValid(String ids);
    }
}
