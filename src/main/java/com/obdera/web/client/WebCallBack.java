package com.obdera.web.client;

/**
 * Told by a web view's clients when its page has finished loading.
 */
public interface WebCallBack {

    void onFinished(String url);
}
