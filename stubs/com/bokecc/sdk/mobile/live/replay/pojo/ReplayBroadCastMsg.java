// Stand-in for the CC live-video SDK (com.bokecc.sdk.mobile.live): a replay's broadcast message.
package com.bokecc.sdk.mobile.live.replay.pojo;

/**
 * A broadcast message of a replayed class.
 */
public class ReplayBroadCastMsg {
}
