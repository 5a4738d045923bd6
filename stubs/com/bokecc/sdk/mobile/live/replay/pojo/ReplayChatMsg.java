// Stand-in for the CC live-video SDK (com.bokecc.sdk.mobile.live): a replay's chat message.
package com.bokecc.sdk.mobile.live.replay.pojo;

/**
 * A chat message of a replayed class.
 */
public class ReplayChatMsg {
}
