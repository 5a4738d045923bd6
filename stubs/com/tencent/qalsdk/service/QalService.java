package com.tencent.qalsdk.service;

import android.app.ActivityThread;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Tencent IM's QalService. The app reads {@link #context} as its application
 * context; the IM SDK sets it when it starts, which it never does here, so it is taken from the
 * running application.
 */
public class QalService extends Service {

    public static Context context = ActivityThread.currentApplication();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
