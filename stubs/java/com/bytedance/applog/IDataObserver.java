// Stand-in for ByteDance's RangersAppLog IDataObserver (methods named as the app overrides them,
// obfuscated). The stand-in AppLog keeps the observer and never calls it.
package com.bytedance.applog;

import org.json.JSONObject;

public interface IDataObserver {
    void e(boolean init, JSONObject object);

    void d(boolean init, String error, String appId, String uuid, String ssid, String did, String iid);

    void c(boolean init, JSONObject object);

    void b(String a, String b);

    void a(String specialId, String oceanId, String bdDid);
}
