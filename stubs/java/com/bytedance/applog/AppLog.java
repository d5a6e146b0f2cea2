// Stand-in for ByteDance's RangersAppLog AppLog (P0 named as the app calls it, obfuscated): it keeps
// what it is given and sends nothing; there is no ByteDance device id, so getDid() is "".
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;
import com.bytedance.applog.alink.IALinkListener;
import java.util.HashMap;
import java.util.Map;

public class AppLog {
    private static volatile boolean p0;
    private static volatile IALinkListener aLinkListener;
    private static volatile IDataObserver dataObserver;
    private static volatile InitConfig config;
    private static final Map<String, Object> headerInfo = new HashMap<>();

    private AppLog() {}

    public static void P0(boolean enable) {
        p0 = enable;
    }

    public static void setALinkListener(IALinkListener listener) {
        aLinkListener = listener;
    }

    public static void addDataObserver(IDataObserver observer) {
        dataObserver = observer;
    }

    public static void init(Context context, InitConfig initConfig, Activity activity) {
        config = initConfig;
    }

    public static void setHeaderInfo(String key, Object value) {
        synchronized (headerInfo) {
            headerInfo.put(key, value);
        }
    }

    public static String getDid() {
        return "";
    }
}
