/*
 * Reports a request that failed without a server code as an ApiException with code -1004, on the
 * object request path.
 */
package com.obdera.accmobile.app.net.doorman;

import io.reactivex.ObservableEmitter;

import com.obdera.framework.log.Logger;
import lib.core.net.request.callback.OnFailureListener;

class ObjectFailureCallback implements OnFailureListener {
    
    final ObjectRequestSubscriber owner;
    final ObservableEmitter emitter;

    ObjectFailureCallback(ObjectRequestSubscriber owner, ObservableEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public void onFailure() {
        Logger.error(DoormanRequestService.TAG, "onFailure" + owner.params.getAppName());
        // Emits nothing after disposal; otherwise onError alone ends the stream, with no
        // onComplete after it.
        if (!emitter.isDisposed()) {
           ApiException apiException = new ApiException("接口调用错误", -1004);
           emitter.onError(apiException);
        }
    }
}
