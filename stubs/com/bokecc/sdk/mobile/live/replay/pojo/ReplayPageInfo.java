// Stand-in for the CC live-video SDK (com.bokecc.sdk.mobile.live): a replay's document page.
package com.bokecc.sdk.mobile.live.replay.pojo;

/**
 * A document page shown in a replayed class.
 */
public class ReplayPageInfo {
}
