// Stand-in for the CC live-video SDK (com.bokecc.sdk.mobile.live): what a replay login needs.
package com.bokecc.sdk.mobile.live.replay.pojo;

/**
 * The account, room, live, record and viewer a replay login opens.
 */
public class ReplayLoginInfo {
    private String userId;
    private String roomId;
    private String liveId;
    private String recordId;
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

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setViewerName(String viewerName) {
        this.viewerName = viewerName;
    }

    public void setViewerToken(String viewerToken) {
        this.viewerToken = viewerToken;
    }
}
