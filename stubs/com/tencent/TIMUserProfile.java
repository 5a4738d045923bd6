package com.tencent;

/**
 * Stand-in for Tencent IM's TIMUserProfile: a user's profile.
 */
public class TIMUserProfile {

    private String faceUrl = "";

    public String getFaceUrl() {
        return faceUrl;
    }
}
