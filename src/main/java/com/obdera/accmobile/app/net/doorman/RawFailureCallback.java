/*
 * Reports a request that failed without a server code as ApiException -1004, on the raw-string
 * path.
 */
package com.obdera.accmobile.app.net.doorman;

import io.reactivex.ObservableEmitter;

import com.obdera.framework.log.Logger;
import lib.core.net.request.callback.OnFailureListener;

class RawFailureCallback implements OnFailureListener {

    final RawRequestSubscriber owner;
    final ObservableEmitter emitter;

    RawFailureCallback(RawRequestSubscriber owner, ObservableEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public void onFailure() {
        Logger.error(DoormanRequestService.TAG, "onFailure" + owner.params.getAppName());
        // Nothing is emitted after disposal; otherwise the error ends the stream and the
        // onComplete that follows is not delivered.
        if (!emitter.isDisposed()) {
            ApiException apiException = new ApiException("接口调用错误", -1004);
            emitter.onError(apiException);
            emitter.onComplete();
        }
    }
}
