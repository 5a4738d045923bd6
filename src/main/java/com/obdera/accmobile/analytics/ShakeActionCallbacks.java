/*
 * Detects shakes from the accelerometer and calls an ActionCallback. Construction registers the
 * listener at game rate right away. Each reading at least 70 ms after the last accepted one is
 * compared with the previous x, y and z, and a fast enough change calls onShake. The owner must
 * call unregister to stop the readings, and setShakeListener must run before the first shake
 * arrives.
 */
package com.obdera.accmobile.analytics;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 手机摇一摇功能
 */
public class ShakeActionCallbacks implements SensorEventListener {
    private Context context;
    //两次检测的时间间隔
    private static final int UPDATE_INTERVAL_TIME = 70;
    // 传感器管理器
    private SensorManager sensorManager;
    // 传感器
    private Sensor accelerometer;
    private ActionCallback listener;
    // 上一次检测的时间
    private long lastTime;
    // 上一次重力感应监听 X轴 的值
    private float lastX;
    // 上一次重力感应监听 Y轴 的值
    private float lastY;
    // 上一次重力感应监听 Z轴 的值
    private float lastZ;

    public ShakeActionCallbacks(Context context) {
        this.context = context;
        register();
    }

    /**
     * 注册重力感应
     */
    public void register() {
        // 获取传感器管理服务
        sensorManager = (SensorManager) context.getSystemService(
                Context.SENSOR_SERVICE);
        // With no sensor service or no accelerometer, nothing is registered and no shake is ever
        // reported.
        if (sensorManager != null) {
            // 获取加速度传感器
            accelerometer = sensorManager
                    .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }

        if (accelerometer != null) {
            // 注册服（即我们所写的SersorEventListener接口实现类，必须实现onSensorChanged方法及onAccuracyChanged方法）
            //并且是以SENSOR_DELAY_GAME精确度来侦听accelerometer的改变
            sensorManager.registerListener(this, accelerometer,
                    SensorManager.SENSOR_DELAY_GAME);
        }

    }

    /**
     * 取消重力感应监听
     */
    public void unregister() {
        // 取消注册
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // 可以得到传感器实时测量出来的变化值
        // 速度阈值，当摇晃速度达到这值时才执行动作
        final float SHAKE_SPEED = 3000;

        // 现在检测时间
        long currentTime = System.currentTimeMillis();
        // 两次检测的时间间隔
        long diffTime = currentTime - lastTime;
        // 判断是否达到了检测时间间隔
        if (diffTime < UPDATE_INTERVAL_TIME) {
            // Readings less than 70 ms after the last accepted one are dropped without updating
            // the stored values, so each delta spans at least 70 ms. The first reading always
            // passes because lastTime starts at 0.
            return;
        }
        // 现在的时间变成last时间
        lastTime = currentTime;
        // 获取x,y,z坐标
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        // 获取x,y,z的变化值
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;

        // 将现在的坐标变成last坐标
        lastX = x;
        lastY = y;
        lastZ = z;
        // 计算拖动速度
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ
                * deltaZ) / diffTime * 10000;
        // 达到速度阀值，发出提示
        if (speed >= SHAKE_SPEED) {
            // Speed is the length of the change vector divided by the elapsed ms, times 10000. For
            // example, a change of 30 over 100 ms gives 30 / 100 * 10000 = 3000, which just
            // reaches the threshold. On the first reading the elapsed time is the whole clock
            // value, so the speed is near zero.
            listener.onShake();
        }
    }

    public void setShakeListener(ActionCallback listener) {
        this.listener = listener;
    }

    public interface ActionCallback {
        void onShake();
    }
}
