// Stand-in for ByteDance's RangersAppLog deep-link listener IALinkListener (methods named as the app
// overrides them, obfuscated). The stand-in AppLog keeps the listener and never calls it.
package com.bytedance.applog.alink;

import java.util.Map;

public interface IALinkListener {
    void a(Map<String, String> params, Exception e);

    void b(Map<String, String> params, Exception e);

    void c(Exception e);
}
