package com.tencent;

/**
 * Stand-in for Tencent IM's TIMUserProfile: a user's profile.
 */
public class TIMUserProfile {

    private final String identifier;
    private final String faceUrl;

    public TIMUserProfile(String identifier, String faceUrl) {
        this.identifier = identifier;
        this.faceUrl = faceUrl;
    }

    /** The user's account. */
    public String getIdentifier() {
        return identifier;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
