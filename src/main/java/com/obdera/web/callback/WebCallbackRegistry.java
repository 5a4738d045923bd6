package com.obdera.web.callback;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * The native actions a web page may trigger through the JavaScript bridge (open the login page,
 * play a video …). Screens register a handler under the action's name; the bridge calls it by
 * name, and the handler runs on the main thread. An action nobody registered is ignored.
 */
public class WebCallbackRegistry {

    /** Handles one named action. */
    public interface ActionCallback {
        /**
         * @param data the JSON text the page passed, or null for an action without data
         */
        void onAction(String data);
    }

    private static final Map<String, ActionCallback> callbacks = new HashMap<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized void register(String action, ActionCallback callback) {
        if (action != null && callback != null) {
            callbacks.put(action, callback);
        }
    }

    public static synchronized void unregister(String action) {
        callbacks.remove(action);
    }

    public static void callAction(String action) {
        callActionWithData(action, null);
    }

    public static void callActionWithData(String action, final String data) {
        final ActionCallback callback;
        synchronized (WebCallbackRegistry.class) {
            callback = callbacks.get(action);
        }
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onAction(data);
            }
        });
    }
}
