/*
 * Static entry point that forwards every call to the shared LiveEventBusCoreCustom.get() instance,
 * so callers can reach the bus, its global config and per-key configs without holding that
 * instance.
 */
package com.belrarex.wxmap.utlis;

import androidx.annotation.NonNull;

import com.jeremyliao.liveeventbus.core.Config;
import com.jeremyliao.liveeventbus.core.LiveEvent;
import com.jeremyliao.liveeventbus.core.Observable;

public final class LiveEventBusCustom {

    public static Config config() {
        return LiveEventBusCoreCustom.get().config();
    }

    public static <T> Observable<T> get(@NonNull String key, @NonNull Class<T> type) {
        return LiveEventBusCoreCustom.get().with(key, type);
    }

    public static ObservableConfigCustom config(@NonNull String key) {
        return LiveEventBusCoreCustom.get().config(key);
    }

    /**
     * Untyped channel: uses the same key as get(key, Object.class).
     */
    public static Observable<Object> get(@NonNull String key) {
        return get(key, Object.class);
    }

    /**
     * The event class's fully qualified name becomes the key, so every caller asking for the same
     * class shares one channel.
     */
    public static <T extends LiveEvent> Observable<T> get(@NonNull Class<T> type) {
        return get(type.getName(), type);
    }
}
