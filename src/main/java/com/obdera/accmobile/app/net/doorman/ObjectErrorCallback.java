/*
 * Turns a server error reported by the request library into an ApiException carrying its code and
 * message, on the object request path.
 */
package com.obdera.accmobile.app.net.doorman;

import io.reactivex.ObservableEmitter;

import com.obdera.framework.log.Logger;
import lib.core.net.request.callback.OnErrorListener;

class ObjectErrorCallback implements OnErrorListener {

    final ObjectRequestSubscriber owner;
    final ObservableEmitter emitter;

    ObjectErrorCallback(ObjectRequestSubscriber owner, ObservableEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        Logger.error(DoormanRequestService.TAG, "onError" + owner.params.getAppName());
        // Emits nothing once the subscriber has disposed, since the result is no longer wanted.
        if (!emitter.isDisposed()) {
            ApiException apiException = new ApiException(errMsg, errCode);
            emitter.onError(apiException);
        }
    }
}
