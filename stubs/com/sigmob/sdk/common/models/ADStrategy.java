// Stand-in for the host ad SDK's ad strategy: the app id and placement id an adapter works with.
package com.sigmob.sdk.common.models;

public class ADStrategy {
    private final String appId;
    private final String placementId;

    public ADStrategy(String appId, String placementId) {
        this.appId = appId;
        this.placementId = placementId;
    }

    public String getAppId() {
        return appId;
    }

    public String getPlacement_id() {
        return placementId;
    }
}
