// Stand-in for the GroMore mediation part of the Pangle (CSJ) ad SDK: MediationBaseManager, the
// mediation view of one ad. Its eCPM info has plain values (ecpm "0", network "pangle", slot = the
// code id); there are no load errors to list; destroy does nothing.
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.Collections;
import java.util.List;

public class MediationBaseManager {
    private final String slotId;

    public MediationBaseManager(String slotId) {
        this.slotId = slotId;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return new MediationAdEcpmInfo("0", "pangle", slotId);
    }

    public List<MediationAdLoadInfo> getAdLoadInfo() {
        return Collections.emptyList();
    }

    public void destroy() {}
}
