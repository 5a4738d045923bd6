// Stand-in for the CC live-video SDK (com.bokecc.sdk.mobile.live): practice statistics.
package com.bokecc.sdk.mobile.live.pojo;

/**
 * How the room answered a practice.
 */
public class PracticeStatisInfo {
}
