package com.obdera.accmobile.im;

import android.app.Activity;
import android.content.Context;

/**
 * Starts the IM login of a screen and passes the outcome to the listener the screen set.
 */
public class ImLoginManager<T> {

    private final ImLoginHelper helper;
    private final Activity activity;
    private ImLoginHelper.LoginCallback listener;

    public ImLoginManager(Context context, Activity activity) {
        this.helper = new ImLoginHelper(context);
        this.activity = activity;
    }

    public void setListener(ImLoginHelper.LoginCallback listener) {
        this.listener = listener;
    }

    /** Logs in, unless the screen is already closing. */
    public void start() {
        if (activity != null && activity.isFinishing()) {
            return;
        }
        helper.login(listener);
    }
}
