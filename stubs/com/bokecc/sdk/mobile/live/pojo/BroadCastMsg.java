// Stand-in for the CC live-video SDK (com.bokecc.sdk.mobile.live): a broadcast message.
package com.bokecc.sdk.mobile.live.pojo;

/**
 * A message the teacher broadcast to the room.
 */
public class BroadCastMsg {
}
