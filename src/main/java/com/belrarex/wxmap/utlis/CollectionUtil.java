package com.belrarex.wxmap.utlis;

import java.util.Map;

/** Collection checks. */
public class CollectionUtil {
    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
