// Stand-in for the WindMill ad SDK's shown-ad details (ad services are not rebuilt here).
package com.windmill.sdk.models;

public class AdInfo {
    private final String placementId;
    private final String userId;

    public AdInfo(String placementId, String userId) {
        this.placementId = placementId;
        this.userId = userId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    public int getNetworkId() {
        return 0;
    }

    public String getNetworkName() {
        return "stand-in";
    }

    public String geteCPM() {
        return "0";
    }

    public String getUserId() {
        return userId;
    }
}
