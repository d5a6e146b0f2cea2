package com.belrarex.wxmap.utlis;

import androidx.annotation.NonNull;

import com.jeremyliao.liveeventbus.core.Config;
import com.jeremyliao.liveeventbus.core.LiveEventBusCore;
import com.jeremyliao.liveeventbus.core.Observable;
import com.jeremyliao.liveeventbus.core.ObservableConfig;

/**
 * The app's entry to LiveEventBus: the library's {@link LiveEventBusCore}, with per-key settings
 * given through {@link ObservableConfigCustom}.
 */
public final class LiveEventBusCoreCustom {
    private static final LiveEventBusCoreCustom INSTANCE = new LiveEventBusCoreCustom();

    public static LiveEventBusCoreCustom get() {
        return INSTANCE;
    }

    public <T> Observable<T> with(@NonNull String key, @NonNull Class<T> type) {
        return LiveEventBusCore.get().with(key, type);
    }

    public Config config() {
        return LiveEventBusCore.get().config();
    }

    public ObservableConfigCustom config(@NonNull String key) {
        ObservableConfig target = LiveEventBusCore.get().config(key);
        return new ObservableConfigCustom() {
            @Override
            public ObservableConfigCustom autoClear(boolean autoClear) {
                target.autoClear(autoClear);
                return super.autoClear(autoClear);
            }

            @Override
            public ObservableConfigCustom lifecycleObserverAlwaysActive(boolean active) {
                target.lifecycleObserverAlwaysActive(active);
                return super.lifecycleObserverAlwaysActive(active);
            }
        };
    }
}
