// Stand-in for the CC live-video SDK (com.bokecc.sdk.mobile.live): a stream quality.
package com.bokecc.sdk.mobile.live.pojo;

/**
 * A quality (definition) the stream is offered in.
 */
public class QualityInfo {
}
