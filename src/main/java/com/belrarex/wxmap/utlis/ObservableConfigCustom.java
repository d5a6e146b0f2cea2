/*
 * Builder-style holder of per-key options whose setters return this for chaining. The fields stay
 * null until set, so an option never set can be told apart from one set to false.
 */
package com.belrarex.wxmap.utlis;

public class ObservableConfigCustom {
    Boolean lifecycleObserverAlwaysActive = null;
    Boolean autoClear = null;

    public ObservableConfigCustom autoClear(boolean autoClear) {
        this.autoClear = autoClear;
        return this;
    }

    public ObservableConfigCustom lifecycleObserverAlwaysActive(boolean active) {
        lifecycleObserverAlwaysActive = active;
        return this;
    }

}
