/*
 * Checks a successful body for the raw path and, when its success flag is true, emits the whole
 * JSON text, not just its result field.
 */
package com.obdera.accmobile.app.net.doorman;

import io.reactivex.ObservableEmitter;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;
import lib.core.net.request.callback.OnSuccessListener;

import org.json.JSONObject;

class RawSuccessCallback implements OnSuccessListener {

    final RawRequestSubscriber owner;
    final ObservableEmitter emitter;

    RawSuccessCallback(RawRequestSubscriber owner, ObservableEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(String rawResponse) {
        if (!emitter.isDisposed()) {
            try {
                // An empty or null body becomes ApiException -1004, the same code the failure
                // callback uses.
                if (!StringUtils.isEmpty(rawResponse)) {
                    JSONObject response = new JSONObject(rawResponse);
                    Logger.info(DoormanRequestService.TAG, "postRaw_success:" + owner.params.getAppName() + "~" + rawResponse);
                    // A false or missing success flag becomes an ApiException built from errorMsg
                    // and errorCode, with 0 when errorCode is absent.
                    if (response.optBoolean("success")) {
                        try {
                            emitter.onNext(rawResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                            emitter.onError(e);
                        }
                    } else {
                        emitter.onError(new ApiException(response.optString("errorMsg"), response.optInt("errorCode")));
                    }
                } else {
                    emitter.onError(new ApiException("返回response为空", -1004));
                }
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
            // Runs on every branch, including after an error; RxJava's create emitter ignores it
            // after onError, so only a successful stream completes.
            emitter.onComplete();
        }

    }
}
