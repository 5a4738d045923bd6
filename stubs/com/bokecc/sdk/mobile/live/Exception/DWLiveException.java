// Stand-in for the CC live-video SDK (com.bokecc.sdk.mobile.live): the failure handed to the listeners.
package com.bokecc.sdk.mobile.live.Exception;

/**
 * A failure of the SDK, with its code and a message fit to show.
 */
public class DWLiveException extends Exception {
    private final ErrorCode errorCode;

    public DWLiveException(ErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
