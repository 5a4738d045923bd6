package com.obdera.briderix.util;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Follows the device's rotation by its sensor and tells the registered player the angle
 * (0..359 degrees), so a full-screen player can turn with the device.
 */
public class OrientationSensorManager {

    /** Told the device's rotation in degrees, or -1 when it lies flat. */
    public interface OrientationCallback {
        void onOrientationChanged(int orientation);
    }

    private static OrientationSensorManager instance;

    private final OrientationEventListener sensorListener;
    private OrientationCallback callback;

    private OrientationSensorManager(Context context) {
        sensorListener = new OrientationEventListener(context.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (callback != null) {
                    callback.onOrientationChanged(orientation);
                }
            }
        };
    }

    public static synchronized OrientationSensorManager getInstance(Context context) {
        if (instance == null) {
            instance = new OrientationSensorManager(context);
        }
        return instance;
    }

    public void registerListener(OrientationCallback callback) {
        this.callback = callback;
        if (sensorListener.canDetectOrientation()) {
            sensorListener.enable();
        }
    }

    public void unregisterListener() {
        sensorListener.disable();
        callback = null;
    }
}
