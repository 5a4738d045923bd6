// Stand-in for the CC live-video SDK (com.bokecc.sdk.mobile.live): told of replay video or document errors.
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.ErrorCode;

/**
 * Told when a replay's video or document fails.
 */
public interface ReplayErrorListener {

    void onError(ErrorCode errorCode, String reason);
}
