/*
 * Wraps the platform SensorManager and Vibrator for the bridge. Register and unregister calls get
 * one SensorManager, looked up from a context the first time and kept in a static field, then
 * attach or detach a listener. Registration picks the default sensor of the requested type and
 * normalises the rate first. A null listener or context makes these calls return without doing
 * anything, and failures inside the sensor calls are logged instead of thrown.
 */
package com.bytedance.sdk.openadsdk.jsbridge;

import Rq.lTqGMF_2;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

/**
 * Sensors:
 * 1. Accelerometer
 * 2. Gyroscope
 *
 */
public class SensorHelper {

    /**
     * Shared by every caller; once it is non-null, the contexts of later calls are not used.
     */
    private static SensorManager sensorManager;

    /**
     * Attaches the listener to the default accelerometer at the normalised rate.
     */
    public static void registerAccelerometer(Context ctx, SensorEventListener listener, int delay) {
        if (listener == null) return;
        if (ctx == null) return;
        try {
            SensorManager sm = getSensorManager(ctx);
            Sensor sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sm.registerListener(listener, sensor, clampSensorDelay(delay));
        } catch (Throwable e) {
            Logger2.error(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""), e);
        }
    }

    /**
     * Lazy lookup checked again under the class lock. Only a non-null result is stored, so if the
     * lookup returns null, the next call tries again with its own context.
     */
    private static SensorManager getSensorManager(Context ctx) {
        if (sensorManager == null) {
            synchronized (SensorHelper.class) {
                if (sensorManager == null) {
                    SensorManager sm = (SensorManager) ctx.getSystemService(lTqGMF_2.MYTYb1x(""));
                    sensorManager = sm;
                }
            }
        }
        return sensorManager;
    }

    public static void unregisterSensor(Context ctx, SensorEventListener listener) {
        if (listener == null) return;
        if (ctx == null) return;
        try {
            SensorManager sm = getSensorManager(ctx);
            sm.unregisterListener(listener);
        } catch (Throwable e) {
            Logger2.error(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""), e);
        }
    }

    /**
     * Vibrates once for 300 ms. Unlike the sensor methods it catches nothing, so any failure
     * reaches the caller.
     */
    public static void vibrate2(Context ctx) {
        if (ctx == null) return;

        Vibrator v = (Vibrator) ctx.getSystemService(lTqGMF_2.MYTYb1x(""));
        v.vibrate(300L);
    }

    /**
     * Same as registerAccelerometer, but for the default gyroscope.
     */
    public static void registerGyroscope(Context ctx, SensorEventListener listener, int delay) {
        if (listener == null) return;
        if (ctx == null) return;
        try {
            SensorManager sm = getSensorManager(ctx);
            Sensor sensor = sm.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            sm.registerListener(listener, sensor, clampSensorDelay(delay));
        } catch (Throwable e) {
            Logger2.error(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""), e);
        }
    }

    /**
     * Keeps delay only when it equals one of the four SensorManager rate constants; any other
     * value, such as a raw microsecond count like 20000, becomes SENSOR_DELAY_UI.
     */
    private static int clampSensorDelay(int delay) {
        return delay != SensorManager.SENSOR_DELAY_FASTEST &&
                delay != SensorManager.SENSOR_DELAY_GAME &&
                delay != SensorManager.SENSOR_DELAY_UI &&
                delay != SensorManager.SENSOR_DELAY_NORMAL ?
                SensorManager.SENSOR_DELAY_UI : delay;
    }

}
