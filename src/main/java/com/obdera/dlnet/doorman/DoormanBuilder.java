package com.obdera.dlnet.doorman;

import java.util.Map;

import lib.core.net.request.callback.OnErrorListener;
import lib.core.net.request.callback.OnFailureListener;
import lib.core.net.request.callback.OnSuccessListener;

/**
 * Sets up a {@link Doorman} request: where it goes, the operation's app name and parameters, the
 * method and the listeners of its outcome.
 */
public class DoormanBuilder {

    String hostName;
    String baseUrl;
    String appName;
    String path;
    Map<?, ?> params;
    boolean post;
    OnSuccessListener onSuccessListener;
    OnErrorListener onErrorListener;
    OnFailureListener onFailureListener;

    DoormanBuilder() {
    }

    public DoormanBuilder setHostName(String hostName) {
        this.hostName = hostName;
        return this;
    }

    public DoormanBuilder setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public DoormanBuilder setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public DoormanBuilder setPath(String path) {
        this.path = path;
        return this;
    }

    public DoormanBuilder setParams(Map<?, ?> params) {
        this.params = params;
        return this;
    }

    /** Sends the request as a POST (the default is GET). */
    public DoormanBuilder post() {
        this.post = true;
        return this;
    }

    public DoormanBuilder setOnSuccessListener(OnSuccessListener listener) {
        this.onSuccessListener = listener;
        return this;
    }

    public DoormanBuilder setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
        return this;
    }

    public DoormanBuilder setOnFailureListener(OnFailureListener listener) {
        this.onFailureListener = listener;
        return this;
    }

    public Doorman build() {
        return new Doorman(this);
    }
}
