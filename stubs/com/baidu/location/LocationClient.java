package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu location's LocationClient. There is no location service here: each
 * {@link #start()} reports one failed result ({@link BDLocation#TypeCriteriaException}) to the
 * registered listeners, on the main thread, unless {@link #stop()} comes first.
 */
public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable reportFailure = new Runnable() {
        @Override
        public void run() {
            started = false;
            BDLocation location = new BDLocation(BDLocation.TypeCriteriaException);
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        if (!started) {
            started = true;
            mainHandler.post(reportFailure);
        }
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(reportFailure);
    }
}
