// Stand-in for the AMap navi SDK's TravelStrategy (riding/walking route strategy).
package com.amap.api.navi.enums;

public enum TravelStrategy {
    MULTIPLE(1001);

    private final int value;

    TravelStrategy(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
