package com.obdera.accmobile.base.util;

import android.content.Context;

/**
 * The splash screen's start-up step: it records the app launch (see StartupHelper).
 */
public class ActivityInitHelper {

    public static void init(Context context) {
        new StartupHelper().init(context);
    }
}
