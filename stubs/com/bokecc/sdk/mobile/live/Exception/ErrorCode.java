// Stand-in for the CC live-video SDK (com.bokecc.sdk.mobile.live): error codes.
package com.bokecc.sdk.mobile.live.Exception;

/**
 * Why a call of the SDK failed.
 */
public enum ErrorCode {
    /** The data could not be processed. */
    PROCESS_FAIL,
    /** The live-video service could not be reached; the stand-in answers every join with this. */
    CONNECT_SERVICE_FAILED
}
