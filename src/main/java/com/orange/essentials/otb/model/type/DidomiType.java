package com.orange.essentials.otb.model.type;

/**
 * Didomi consent purposes that the trust badge reports to the app, each with its Didomi purpose id.
 */
public enum DidomiType {
    STATISTICS("statistics");

    private final String purposeId;

    DidomiType(String purposeId) {
        this.purposeId = purposeId;
    }

    public String getPurposeId() {
        return purposeId;
    }

    /**
     * Returns the type whose purpose id is the given one, or null for any other id (null included).
     */
    public static DidomiType findDidomiType(String purposeId) {
        for (DidomiType type : values()) {
            if (type.purposeId.equals(purposeId)) {
                return type;
            }
        }
        return null;
    }
}
