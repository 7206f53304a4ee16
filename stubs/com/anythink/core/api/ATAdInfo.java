// Stand-in for AnyThink's ad info: names the placement that was shown.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{" + placementId + "}";
    }
}
