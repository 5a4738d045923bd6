/*
 * Lets callers plug in their own request code: post and get report through Callback2, either as a
 * success message or as error info.
 */
package com.obdera.dlupdate;

import java.util.Map;

public interface UpdateRequester {

    void post(String url, Map<String, String> params, Callback2 callback);

    void get(String url, Map<String, String> params, Callback2 callback);

    interface Callback2 {
        void onSuccess(String msg);
        void onError(String info);
    }

    interface Listener {
    }
}
