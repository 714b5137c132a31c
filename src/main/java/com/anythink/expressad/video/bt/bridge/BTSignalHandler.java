/*
 * Parses a JSON signal from a web bridge, checks that it carries a non-empty type and action, and
 * replies to the caller through WindVaneBridge with a Base64-encoded JSON result that holds a code
 * and a message. When the type matches the second value checked, the action and argument array go
 * on to the BTVideoBridge singleton, which may send a further error reply of its own. A success
 * reply is sent before the type is examined at all. Exceptions and other Throwables are logged and
 * turned into an error reply instead of propagating.
 */
package com.anythink.expressad.video.bt.bridge;

import app.sync2.DebugLog;

import android.text.TextUtils;
import android.util.Base64;

import com.anythink.expressad.atsignalcommon.windvane.WindVaneBridge;
import com.anythink.expressad.foundation.util.DebugLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BTSignalHandler {

    private String emptyValue = DebugLog.decodeString("");
    /**
     * These two codes fill the result's code field: 0 for success and 1 for every failure path.
     */
    public int successCode = 0;
    public int errorCode = 1;
    private static final String TAG = DebugLog.decodeString("");

    /**
     * INSTANCE is built when the holder class is initialized, which the JVM does on first use, so
     * the first getInstance call creates the single shared handler.
     */
    public static final class BTSignalHandlerHolder {
        private static BTSignalHandler INSTANCE = new BTSignalHandler();

        private BTSignalHandlerHolder() {
        }

        public static BTSignalHandler getInstance() {
            return INSTANCE;
        }
    }

    private BTSignalHandler() {
    }

    public static BTSignalHandler getInstance() {
        return BTSignalHandlerHolder.getInstance();
    }

    /**
     * The object is never inspected here; it is passed unchanged to WindVaneBridge as the target
     * of each reply. A null jsonObject throws at toString, lands in the catch, and still yields an
     * error reply.
     */
    public final void handle(Object object, JSONObject jsonObject) {
        try {
            if (TextUtils.isEmpty(jsonObject.toString())) {
                sendResult(errorCode, DebugLog.decodeString(""), object);
                return;
            }
            // optString returns an empty string for a missing key, so a signal without a type or
            // action falls through to the error reply below.
            String t = jsonObject.optString(DebugLog.decodeString(""));
            String action = jsonObject.optString(DebugLog.decodeString(""));
            if (!TextUtils.isEmpty(t)) {
                if (!TextUtils.isEmpty(action)) {
                    JSONArray argsArr = jsonObject.optJSONArray(DebugLog.decodeString(""));
                    JSONObject args = jsonObject.optJSONObject(DebugLog.decodeString(""));
                    if (args != null && !TextUtils.isEmpty(args.toString())) {
                        args.optInt(DebugLog.decodeString(""), 0);
                    }
                    // Success is reported as soon as type and action are both present, before
                    // dispatch, so the caller can get this success followed by an error reply from
                    // BTVideoBridge.
                    sendResult(successCode, DebugLog.decodeString(""), object);
                    // A type matching neither branch ends the same way as this one: the success
                    // reply has gone out and nothing else happens.
                    if (t.equalsIgnoreCase(DebugLog
                            .decodeString(""))) {
                        return;
                    }
                    if (t.equalsIgnoreCase(DebugLog
                            .decodeString(""))) {
                        // argsArr is null when the array key is missing; dispatch checks for that
                        // and replies with an error because no unit id can be read.
                        BTVideoBridge.getInstance().dispatch(object, action, argsArr);
                        return;
                    }
                    return;
                }
            }
            // Reached when either the type or the action is empty.
            sendResult(errorCode, DebugLog.decodeString(""), object);
        } catch (Exception e) {
            DebugLogger.logInfo(TAG, e.getMessage());
            sendResult(errorCode, e.getMessage(), object);
        } catch (Throwable r) {
            DebugLogger.logInfo(TAG, r.getMessage());
            sendResult(errorCode, r.getMessage(), object);
        }
    }

    /**
     * Failures while building or sending are only logged, so in that case the caller gets no reply
     * at all.
     */
    private static void sendResult(int resultCode, String jsonString, Object paramObject) {
        try {
            JSONObject paramsObj = new JSONObject();
            paramsObj.put(DebugLog.decodeString(""), resultCode);
            paramsObj.put(DebugLog.decodeString(""), jsonString);
            // Flag 2 is Base64.NO_WRAP, so the encoded result is one unbroken line.
            String value = Base64.encodeToString(paramsObj.toString().getBytes(), 2);
            WindVaneBridge.getInstance().sendResult(paramObject, value);
        } catch (JSONException e) {
            DebugLogger.logInfo(TAG, e.getMessage());
        } catch (Throwable r) {
            DebugLogger.logInfo(TAG, r.getMessage());
        }
    }
}
