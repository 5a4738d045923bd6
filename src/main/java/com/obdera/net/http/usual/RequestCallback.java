/*
 * Routes a Retrofit string response to the caller's callbacks. A successful status sends the body
 * to SuccessCallback, any other HTTP status sends code and message to ErrorCallback, and a
 * transport failure goes to FailureCallback. Exceptions thrown by the success and error callbacks
 * are caught and logged, so they don't escape onResponse.
 */
package com.obdera.net.http.usual;

import com.obdera.framework.log.Logger;
import app.lib.net.http.callback.ErrorCallback;
import app.lib.net.http.callback.FailureCallback;
import app.lib.net.http.callback.RequestListener;
import app.lib.net.http.callback.SuccessCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RequestCallback implements Callback<String> {
    private final RequestListener listener;
    private final SuccessCallback successCallback;
    private final FailureCallback failureCallback;
    private final ErrorCallback errorCallback;

    public RequestCallback(RequestListener iRequest, SuccessCallback callback,
                           FailureCallback failure, ErrorCallback error){
        this.listener = iRequest;
        this.successCallback = callback;
        this.failureCallback = failure;
        this.errorCallback = error;
    }

    @Override public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // enqueue marks a call as executed, so calls queued by HttpRequest.send pass this
            // check.
            if (call.isExecuted()) {
                if (successCallback != null) {
                    try {
                        successCallback.onSuccess(response.body());
                    } catch (Exception e) {
                        logError(e);
                    }
                }
            }
        } else {
            if (errorCallback != null) {
                try {
                    errorCallback.onError(response.code(), response.message());
                } catch (Exception e) {
                    logError(e);
                }
            }
        }
        onFinish();
    }

    /**
     * Here the callbacks are not wrapped in try/catch, so an exception from failureCallback skips
     * listener.onFinish. Of the two Retrofit callbacks, only this one calls listener.onFinish.
     */
    @Override public void onFailure(Call<String> call, Throwable throwable) {
        if (failureCallback != null) {
            failureCallback.onFailure();
        }
        if (listener != null) {
            listener.onFinish();
        }
        onFinish();
    }

    private void onFinish() {
    }

    private void logError(Exception e){
        Logger.error("RequestCallbacks", "e: " + e.toString());
    }
}
