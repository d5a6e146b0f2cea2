// Stand-in for the hjq-umeng module's Platform (never published): the share/login platforms, each
// with the package of its app.
package com.hjq.umeng;

public enum Platform {
    WECHAT("com.tencent.mm");

    final String packageName;

    Platform(String packageName) {
        this.packageName = packageName;
    }
}
