/*
 * Parses a successful HTTP body for the object path. It expects a JSON object with a success flag
 * and a result string, converts result to the subscriber's response type with JsonHelper, and
 * emits that object followed by completion.
 */
package com.obdera.accmobile.app.net.doorman;

import io.reactivex.ObservableEmitter;

import app.support.JsonHelper;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;
import lib.core.net.request.callback.OnSuccessListener;

import org.json.JSONObject;

class ObjectSuccessCallback implements OnSuccessListener {

    final ObjectRequestSubscriber owner;
    final ObservableEmitter emitter;

    ObjectSuccessCallback(ObjectRequestSubscriber owner, ObservableEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(String rawResponse) {
        if (!emitter.isDisposed()) {
            try {
                // An empty or null body is reported as error -1005, the same code as a result that
                // could not be converted.
                if (!StringUtils.isEmpty(rawResponse)) {
                    JSONObject response = new JSONObject(rawResponse);
                    Logger.info(DoormanRequestService.TAG, "postRaw_success:" + owner.params.getAppName() + "~" + rawResponse);
                    // optBoolean gives false when success is absent, so such a body goes to the
                    // errorMsg/errorCode branch, where a missing errorCode becomes 0.
                    if (response.optBoolean("success")) {
                        String string = response.optString("result");
                        Logger.info(DoormanRequestService.TAG, "postRaw_success_result:" + owner.params.getAppName() + "~" + string);
                        Object object = JsonHelper.getInstance().fromJson2(owner.responseType, string);
                        if (object == null) {
                            emitter.onError(new ApiException("解析失败,服务端数据返回异常", -1005));
                        } else {
                            emitter.onNext(object);
                            emitter.onComplete();
                        }
                    } else {
                        ApiException exception = new ApiException(response.optString("errorMsg"), response.optInt("errorCode"));
                        emitter.onError(exception);
                    }
                } else {
                    emitter.onError(new ApiException("解析失败,服务端数据返回异常", -1005));
                }
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        }
    }
}
