// Stand-in for the CC live-video SDK (com.bokecc.sdk.mobile.live): what a room login needs.
package com.bokecc.sdk.mobile.live.pojo;

/**
 * The account, room and viewer a live login joins with.
 */
public class LoginInfo {
    private String userId;
    private String roomId;
    private String viewerName;
    private String viewerToken;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setViewerName(String viewerName) {
        this.viewerName = viewerName;
    }

    public void setViewerToken(String viewerToken) {
        this.viewerToken = viewerToken;
    }
}
