// Stand-in for the CC live-video SDK (com.bokecc.sdk.mobile.live): the room's details.
package com.bokecc.sdk.mobile.live.pojo;

/**
 * The room's name and description; empty until a login fills them.
 */
public class RoomInfo {
    private String name = "";
    private String desc = "";

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
