// Stand-in for the CC live-video SDK (com.bokecc.sdk.mobile.live): the result of a submitted practice.
package com.bokecc.sdk.mobile.live.pojo;

/**
 * The result of the answer this viewer submitted to a practice.
 */
public class PracticeSubmitResultInfo {
}
