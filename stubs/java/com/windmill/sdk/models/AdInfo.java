// Stand-in for the WindMill ad SDK: what is known of one shown ad.
package com.windmill.sdk.models;

public class AdInfo {
    private final String placementId;
    private final String ecpm;

    public AdInfo(String placementId, String ecpm) {
        this.placementId = placementId;
        this.ecpm = ecpm;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String geteCPM() {
        return ecpm;
    }
}
