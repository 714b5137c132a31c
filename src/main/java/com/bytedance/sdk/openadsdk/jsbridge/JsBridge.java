/*
 * Routes named calls from web content to native code: dispatch looks up a method name in a map
 * filled once by the constructor, then runs the matching JsMethod with its JSON arguments and
 * returns its JSON result or null. Most handlers read from the JsBridgeHost or forward to it. The
 * host is held only through a weak reference, so the bridge does not keep it alive, and once it is
 * gone most of these handlers return null or an empty object. The sensor handlers attach the two
 * listener fields through SensorHelper, and those listeners push readings back to the host as
 * events until a stop handler or unregisterSensors removes them.
 */
package com.bytedance.sdk.openadsdk.jsbridge;

import Rq.lTqGMF_2;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsBridge {

    /**
     * Taken from the host once at construction and held strongly, unlike the host itself; every
     * sensor and vibration call in this class passes this context.
     */
    private Context mContext;
    /**
     * Weak so the bridge never extends the host's lifetime; it is read only through getHost, which
     * may return null on any call.
     */
    private WeakReference<JsBridgeHost> mHostWeakReference;
    /**
     * Maps a method name to its handler. It is filled only by registerHandlers and read by
     * dispatch and getMethodNames; if two registrations produce the same name, HashMap.put keeps
     * only the later handler.
     */
    private Map<String, JsMethod> mHandlers = new HashMap<>();

    /**
     * Sends each accelerometer reading to the host as one event whose payload holds the three axis
     * values, in the sensor's own units, under fixed keys. Readings are dropped once the host is
     * gone.
     */
    private SensorEventListener mAccelerometerListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Events from any other sensor type are ignored.
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                JsBridgeHost host = getHost();
                if (host == null) return;

                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];

                // Any failure while building or sending the event is swallowed, so one bad reading
                // cannot throw out of the sensor callback.
                try {
                    JSONObject data = new JSONObject();
                    data.put(lTqGMF_2.MYTYb1x(""), x);
                    data.put(lTqGMF_2.MYTYb1x(""), y);
                    data.put(lTqGMF_2.MYTYb1x(""), z);
                    host.sendEvent(lTqGMF_2.MYTYb1x(""), data);
                } catch (Throwable ignored) {}
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {}
    };

    /**
     * Works like the accelerometer listener, but gyroscope rates arrive in radians per second and
     * are converted to degrees per second before sending; for example, 1.0 rad/s becomes about
     * 57.3.
     */
    private SensorEventListener mGyroscopeListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                JsBridgeHost host = getHost();
                if (host == null) return;

                float x = (float) Math.toDegrees(event.values[0]);
                float y = (float) Math.toDegrees(event.values[1]);
                float z = (float) Math.toDegrees(event.values[2]);

                try {
                    JSONObject data = new JSONObject();
                    data.put(lTqGMF_2.MYTYb1x(""), x);
                    data.put(lTqGMF_2.MYTYb1x(""), y);
                    data.put(lTqGMF_2.MYTYb1x(""), z);
                    host.sendEvent(lTqGMF_2.MYTYb1x(""), data);
                } catch (Throwable ignored) {}
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {}
    };

    /**
     * The host must not be null here, because its context is read at once. All handlers are
     * registered before the constructor returns, so dispatch can be used straight away.
     */
    public JsBridge(JsBridgeHost host) {
        mContext = host.getContext();
        mHostWeakReference = new WeakReference<>(host);
        registerHandlers();
    }

    private void registerHandlers() {
        // Returns the host's view info, or null once the host is gone.
        mHandlers.put(lTqGMF_2.MYTYb1x(""), new JsMethod() {
            @Override
            public JSONObject handle(JSONObject args) {
                JsBridgeHost host = getHost();
                return host != null ? host.getViewInfo() : null;
            }
        });

        // Describes the bridge with two fixed entries and the list of method names. Only while the
        // host exists does it add app, SDK, OS and device details, and then copies every common
        // parameter in as a top-level key; such a key replaces any earlier entry of the same name,
        // because JSONObject.put overwrites.
        mHandlers.put(lTqGMF_2.MYTYb1x(""), new JsMethod() {
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                JSONObject result = new JSONObject();
                result.put(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                result.put(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));

                JSONArray methodList = new JSONArray();
                // getMethodNames reads the live key set when this handler runs, so the list
                // includes this handler and every handler registered after it.
                for (String methodName : getMethodNames()) {
                    methodList.put(methodName);
                }
                result.put(lTqGMF_2.MYTYb1x(""), methodList);

                JsBridgeHost host = getHost();
                if (host != null) {
                    result.put(lTqGMF_2.MYTYb1x(""), host.getAppName());
                    result.put(lTqGMF_2.MYTYb1x(""), host.getAppVersion());

                    result.put(lTqGMF_2.MYTYb1x(""), host.getSdkVersion());
                    result.put(lTqGMF_2.MYTYb1x(""), host.getOsVersion());
                    result.put(lTqGMF_2.MYTYb1x(""), host.getDeviceModel());

                    Map<String, String> commonParams = host.getCommonParams();
                    for (String key : commonParams.keySet()) {
                        result.put(key, commonParams.get(key));
                    }
                }

                return result;
            }
        });
        // Returns three fixed key/value pairs and uses neither the host nor args.
        mHandlers.put(lTqGMF_2.MYTYb1x(""), new JsMethod() {
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                JSONObject result = new JSONObject();
                result.put(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                result.put(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                result.put(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                return result;
            }
        });

        // Action methods
        mHandlers.put(lTqGMF_2.MYTYb1x(""), new JsMethod() {
            // Passes args unchanged to the host's ActionHandler. It returns null whether or not a
            // handler exists.
            @Override
            public JSONObject handle(JSONObject args) {
                ActionHandler handler = getActionHandler();
                if (handler == null) return null;
                handler.onAction(args);
                return null;
            }
        });
        mHandlers.put(lTqGMF_2.MYTYb1x(""), new JsMethod() {
            // Same as the handler above, but calls onEvent.
            @Override
            public JSONObject handle(JSONObject args) {
                ActionHandler handler = getActionHandler();
                if (handler == null) return null;
                handler.onEvent(args);
                return null;
            }
        });

        // Wraps host.getStatus under one fixed key. An empty object, rather than null, means the
        // host is gone.
        mHandlers.put(lTqGMF_2.MYTYb1x(""), new JsMethod() {
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                JsBridgeHost host = getHost();
                if (host == null) return new JSONObject();
                JSONObject result = new JSONObject();
                result.put(lTqGMF_2.MYTYb1x(""), host.getStatus());
                return result;
            }
        });
        // Same shape as the status handler, but for host.isReady.
        mHandlers.put(lTqGMF_2.MYTYb1x(""), new JsMethod() {
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                JsBridgeHost host = getHost();
                if (host == null) return new JSONObject();
                JSONObject result = new JSONObject();
                result.put(lTqGMF_2.MYTYb1x(""), host.isReady());
                return result;
            }
        });
        // Passes the host's layout info through, or returns an empty object when there is no host.
        mHandlers.put(lTqGMF_2.MYTYb1x(""), new JsMethod() {
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                JsBridgeHost host = getHost();
                if (host == null) return new JSONObject();
                return host.getLayoutInfo();
            }
        });

        // Sensors methods
        mHandlers.put(lTqGMF_2.MYTYb1x(""), new JsMethod() {
            // Starts accelerometer updates. The optional rate comes from args under a fixed key
            // and defaults to SENSOR_DELAY_UI; SensorHelper then turns any value other than the
            // four SensorManager rate constants into SENSOR_DELAY_UI, so 7 registers at the UI
            // rate. The result holds code 0 once SensorHelper returns, or -2 plus the exception
            // text if the call throws.
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                JSONObject result = new JSONObject();

                try {
                    int flag = SensorManager.SENSOR_DELAY_UI;
                    if (args != null) {
                        flag = args.optInt(lTqGMF_2.MYTYb1x(""), SensorManager.SENSOR_DELAY_UI);
                    }
                    SensorHelper.registerAccelerometer(mContext,
                            mAccelerometerListener, flag);
                    result.put(lTqGMF_2.MYTYb1x(""), 0);
                } catch (Throwable e) {
                    Logger2.error(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""), e);
                    result.put(lTqGMF_2.MYTYb1x(""), -2);
                    result.put(lTqGMF_2.MYTYb1x(""), e.toString());
                }

                return result;
            }
        });
        mHandlers.put(lTqGMF_2.MYTYb1x(""), new JsMethod() {
            // Stops only the accelerometer listener, leaving the gyroscope running. It uses the
            // same 0 and -2 result codes.
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                JSONObject result = new JSONObject();

                try {
                    SensorHelper.unregisterSensor(mContext, mAccelerometerListener);
                    result.put(lTqGMF_2.MYTYb1x(""), 0);
                } catch (Throwable e) {
                    Logger2.error(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""), e);
                    result.put(lTqGMF_2.MYTYb1x(""), -2);
                    result.put(lTqGMF_2.MYTYb1x(""), e.toString());
                }

                return result;
            }
        });
        mHandlers.put(lTqGMF_2.MYTYb1x(""), new JsMethod() {
            // Gyroscope version of the accelerometer start handler, with the same rate default and
            // result codes.
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                JSONObject result = new JSONObject();

                try {
                    int flag = SensorManager.SENSOR_DELAY_UI;
                    if (args != null) {
                        flag = args.optInt(lTqGMF_2.MYTYb1x(""), SensorManager.SENSOR_DELAY_UI);
                    }
                    SensorHelper.registerGyroscope(mContext, mGyroscopeListener, flag);
                    result.put(lTqGMF_2.MYTYb1x(""), 0);
                } catch (Throwable e) {
                    Logger2.error(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""), e);
                    result.put(lTqGMF_2.MYTYb1x(""), -2);
                    result.put(lTqGMF_2.MYTYb1x(""), e.toString());
                }

                return result;
            }
        });
        mHandlers.put(lTqGMF_2.MYTYb1x(""), new JsMethod() {
            // Gyroscope version of the stop handler; the accelerometer listener is left alone.
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                JSONObject result = new JSONObject();

                try {
                    SensorHelper.unregisterSensor(mContext, mGyroscopeListener);
                    result.put(lTqGMF_2.MYTYb1x(""), 0);
                } catch (Throwable e) {
                    Logger2.error(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""), e);
                    result.put(lTqGMF_2.MYTYb1x(""), -2);
                    result.put(lTqGMF_2.MYTYb1x(""), e.toString());
                }

                return result;
            }
        });

        // Vibrate methods
        mHandlers.put(lTqGMF_2.MYTYb1x(""), new JsMethod() {
            // Triggers one fixed-length vibration and ignores args. Because SensorHelper.vibrate2
            // catches nothing, any failure there ends up as code -2 here.
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                JSONObject result = new JSONObject();

                try {
                    SensorHelper.vibrate2(mContext);
                    result.put(lTqGMF_2.MYTYb1x(""), 0);
                } catch (Throwable e) {
                    Logger2.error(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""), e);
                    result.put(lTqGMF_2.MYTYb1x(""), -2);
                    result.put(lTqGMF_2.MYTYb1x(""), e.toString());
                }

                return result;
            }
        });

        mHandlers.put(lTqGMF_2.MYTYb1x(""), new JsMethod() {
            // Returns the host info, or null once the host is gone.
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                JsBridgeHost host = getHost();
                return host != null ? host.getHostInfo() : null;
            }
        });
        mHandlers.put(lTqGMF_2.MYTYb1x(""), new JsMethod() {
            // Asks the host to close and returns null either way. This handler does not remove the
            // sensor listeners; unregisterSensors does that.
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                JsBridgeHost host = getHost();
                if (host != null) {
                    host.close();
                }
                return null;
            }
        });
        mHandlers.put(lTqGMF_2.MYTYb1x(""), new JsMethod() {
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                // Accepted but does nothing.
                return null;
            }
        });
        mHandlers.put(lTqGMF_2.MYTYb1x(""), new JsMethod() {
            // Stores a JSON object under a name taken from args, and skips the call when args is
            // null. Both fields are read with opt methods, so a missing name reaches putData as
            // null, and so does a data field that is missing or is not an object.
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                JsBridgeHost host = getHost();
                if (host == null) return null;
                if (args == null) return null;
                String keyName = args.optString(lTqGMF_2.MYTYb1x(""), null);
                JSONObject data = args.optJSONObject(lTqGMF_2.MYTYb1x(""));
                host.putData(keyName, data);
                return null;
            }
        });
        mHandlers.put(lTqGMF_2.MYTYb1x(""), new JsMethod() {
            // Passes args, which may be null, unchanged to host.updateState and returns nothing to
            // the page.
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                JsBridgeHost host = getHost();
                if (host == null) return null;
                host.updateState(args);
                return null;
            }
        });
        mHandlers.put(lTqGMF_2.MYTYb1x(""), new JsMethod() {
            // Passes args unchanged to host.updatePageData.
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                JsBridgeHost host = getHost();
                if (host == null) return null;
                host.updatePageData(args);
                return null;
            }
        });
        mHandlers.put(lTqGMF_2.MYTYb1x(""), new JsMethod() {
            // Passes args unchanged to host.updateRewardData.
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                JsBridgeHost host = getHost();
                if (host == null) return null;
                host.updateRewardData(args);
                return null;
            }
        });
        mHandlers.put(lTqGMF_2.MYTYb1x(""), new JsMethod() {
            // Returns what the host reports as reward data, or null when there is no host.
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                JsBridgeHost host = getHost();
                if (host == null) return null;
                return host.getRewardData();
            }
        });
        mHandlers.put(lTqGMF_2.MYTYb1x(""), new JsMethod() {
            // Reports a click to the host and ignores args.
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                JsBridgeHost host = getHost();
                if (host == null) return null;
                host.onClick();
                return null;
            }
        });
        mHandlers.put(lTqGMF_2.MYTYb1x(""), new JsMethod() {
            // Passes args unchanged to host.updateExtraData.
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                JsBridgeHost host = getHost();
                if (host == null) return null;
                host.updateExtraData(args);
                return null;
            }
        });
    }

    /**
     * Central null check: returns null when the reference is missing or has been cleared, so every
     * caller must handle null.
     */
    private JsBridgeHost getHost() {
        if (mHostWeakReference == null) return null;
        return mHostWeakReference.get();
    }

    /**
     * Chains two lookups, so null means either the host is gone or the host has no action handler.
     */
    private ActionHandler getActionHandler() {
        JsBridgeHost host = getHost();
        if (host == null) return null;
        return host.getActionHandler();
    }

    /**
     * Returns the map's live key view, not a copy. It reflects the map whenever it is read, and
     * removing a name through it also removes that handler.
     */
    public Set<String> getMethodNames() {
        return mHandlers.keySet();
    }

    /**
     * Removes both listeners whether or not they were started. The listeners are inner classes
     * holding a reference to this bridge, and they keep receiving readings until they are removed
     * here or by the stop handlers.
     */
    public void unregisterSensors() {
        SensorHelper.unregisterSensor(mContext, mAccelerometerListener);
        SensorHelper.unregisterSensor(mContext, mGyroscopeListener);
    }

    /**
     * Runs the handler registered under exactly this name. Null comes back for an unknown name,
     * for a handler that returns null, and, after logging, for a handler that throws, so the
     * return value alone cannot tell these cases apart.
     */
    public JSONObject dispatch(String methodName, JSONObject args) {
        JSONObject result = null;
        try {
            JsMethod method = mHandlers.get(methodName);
            if (method != null) {
                result = method.handle(args);
            }
        } catch (Throwable e) {
            Logger2.error(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""), e);
        }
        return result;
    }

    /**
     * One bridge call: it receives the page's arguments, possibly null, and returns a JSON result
     * or null. It may throw, and dispatch catches anything thrown.
     */
    public interface JsMethod {
        JSONObject handle(JSONObject args) throws Throwable;
    }

}
