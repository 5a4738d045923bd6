/*
 * Sensor listener whose enable, disable and both sensor callbacks have empty bodies, so using it
 * changes nothing; the nested callback interface declares no methods.
 */
package com.obdera.baseplayer.listener;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class OrientationListener implements SensorEventListener{
    public void enable() {}

    public void disable() {}

    @Override
    public void onSensorChanged(SensorEvent event) {}

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    public interface OrientationCallback {

    }
}
