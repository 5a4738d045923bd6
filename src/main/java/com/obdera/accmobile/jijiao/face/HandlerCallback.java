package com.obdera.accmobile.jijiao.face;

/**
 * Messages of the face check, handled on the main thread: shows the verification result.
 */
class HandlerCallback extends UiThreadCallback {

    HandlerCallback(FaceLivenessActivity activity) {
        super(activity);
    }
}
