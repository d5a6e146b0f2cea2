package com.belrarex.wxmap.utlis;

import android.content.Context;

/**
 * Reads the device's advertising id (OAID) from the device's identifier service and hands it to
 * the callback. Where the device offers no such service, as here, the id is empty and the
 * caller falls back to ANDROID_ID.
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
