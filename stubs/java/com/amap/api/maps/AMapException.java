// Stand-in for the AMap 3D map SDK's AMapException (named in @Throws on BaseMvvmActivity.initView).
package com.amap.api.maps;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
