package com.obdera.dlnet.doorman;

import android.text.TextUtils;

import com.obdera.dlnet.RetryInterceptor;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;

import java.io.IOException;
import java.util.Map;

import lib.core.net.request.callback.OnErrorListener;
import lib.core.net.request.callback.OnFailureListener;
import lib.core.net.request.callback.OnSuccessListener;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One request to the doorman gateway, set up with a {@link DoormanBuilder}: the operation's app
 * name and parameters go as form fields to the gateway; the body of a 2xx answer goes to the
 * success listener, any other status to the error listener, and a request that cannot be sent to
 * the failure listener. {@link #execute()} blocks: call it off the main thread.
 */
public class Doorman {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(RetryInterceptor.getInstance())
            .build();

    private final DoormanBuilder builder;

    Doorman(DoormanBuilder builder) {
        this.builder = builder;
    }

    public static DoormanBuilder newBuilder() {
        return new DoormanBuilder();
    }

    /** The gateway address: the "doormanapi" setting, or the base url and path the caller gave. */
    String url() {
        String url = ConfigManager.getInstance().getProperty("doormanapi");
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        String base = builder.baseUrl == null ? "" : builder.baseUrl;
        String path = builder.path == null ? "" : builder.path;
        if (base.endsWith("/") && path.startsWith("/")) {
            path = path.substring(1);
        }
        return base + path;
    }

    Request buildRequest() {
        FormBody.Builder form = new FormBody.Builder();
        if (builder.appName != null) {
            form.add("appName", builder.appName);
        }
        if (builder.hostName != null) {
            form.add("hostName", builder.hostName);
        }
        if (builder.params != null) {
            for (Object o : builder.params.entrySet()) {
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
                if (entry.getKey() != null && entry.getValue() != null) {
                    form.add(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
        }
        Request.Builder request = new Request.Builder().url(url());
        if (builder.post) {
            request.post(form.build());
        }
        return request.build();
    }

    /** Sends the request and reports the outcome to the listeners. */
    public void execute() {
        Response response;
        String body;
        try {
            response = CLIENT.newCall(buildRequest()).execute();
            ResponseBody responseBody = response.body();
            body = responseBody == null ? "" : responseBody.string();
            response.close();
        } catch (IOException | RuntimeException e) {
            Logger.error(DoormanCall.TAG, "request failed: " + e);
            if (builder.onFailureListener != null) {
                builder.onFailureListener.onFailure();
            }
            return;
        }
        if (response.isSuccessful()) {
            OnSuccessListener listener = builder.onSuccessListener;
            if (listener != null) {
                listener.onSuccess(body);
            }
        } else {
            OnErrorListener listener = builder.onErrorListener;
            if (listener != null) {
                listener.onError(response.code(), response.message());
            }
        }
    }
}
