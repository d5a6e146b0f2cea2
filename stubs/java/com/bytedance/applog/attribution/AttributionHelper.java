// Stand-in for ByteDance's RangersAppLog AttributionHelper: init does nothing.
package com.bytedance.applog.attribution;

public class AttributionHelper {
    private AttributionHelper() {}

    public static void init() {}
}
