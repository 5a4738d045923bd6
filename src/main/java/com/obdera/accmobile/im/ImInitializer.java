package com.obdera.accmobile.im;

import android.app.Application;

import com.obdera.accmobile.app.common.AppPreferences;

import app.push.service.PushManager;

/**
 * Starts push at app start: push messages are received when the user's setting allows them,
 * and stay stopped when the user turned them off.
 */
public class ImInitializer {

    private ImInitializer() {
    }

    public static void init(Application application) {
        if (application == null) {
            return;
        }
        if (AppPreferences.getInstance().isReceiveMsg()) {
            PushManager.getInstance().init(application);
        } else {
            PushManager.getInstance().stopPush(application);
        }
    }
}
