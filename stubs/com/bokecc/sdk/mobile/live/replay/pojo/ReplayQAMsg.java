// Stand-in for the CC live-video SDK (com.bokecc.sdk.mobile.live): a replay's question and answer.
package com.bokecc.sdk.mobile.live.replay.pojo;

/**
 * A question and its answers in a replayed class.
 */
public class ReplayQAMsg {
}
