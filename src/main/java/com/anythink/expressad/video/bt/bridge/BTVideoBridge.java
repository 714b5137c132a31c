/*
 * Routes playback commands from the web bridge to AnythinkBTVideoView instances kept in a static
 * map keyed by unit id. dispatch reads the unit id from the first argument, confirms that a view
 * is registered under it, then matches the action against five commands that call play, pause,
 * stop, setVolume or setPlaybackParams on that view. Views must be added with registerView before
 * commands for them arrive. Only failures reply through WindVaneBridge; a command that reaches its
 * view sends nothing back from this class.
 */
package com.anythink.expressad.video.bt.bridge;

import app.sync2.DebugLog;

import android.text.TextUtils;
import android.util.Base64;

import com.anythink.expressad.atsignalcommon.windvane.WindVaneBridge;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.video.bt.module.AnythinkBTVideoView;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BTVideoBridge {

    private static final String TAG = "";

    private String emptyValue = DebugLog.decodeString("");
    public int successCode = 0;
    public int errorCode = 1;

    /**
     * Static and unsynchronized, so every caller shares one map; registering a second view under
     * the same id replaces the first.
     */
    private static LinkedHashMap<String, AnythinkBTVideoView> videoViews = new LinkedHashMap<>();

    public static final class BTVideoBridgeHolder {
        private static BTVideoBridge INSTANCE = new BTVideoBridge();

        private BTVideoBridgeHolder() {
        }

        public static BTVideoBridge getInstance() {
            return INSTANCE;
        }
    }

    public static BTVideoBridge getInstance() {
        return BTVideoBridgeHolder.getInstance();
    }

    public static void registerView(String untiId, AnythinkBTVideoView videoView) {
        videoViews.put(untiId, videoView);
    }

    /**
     * Removing an id that was never registered does nothing, and later commands for a removed id
     * get an error reply.
     */
    public static void unregisterView(String unitId) {
        videoViews.remove(unitId);
    }

    /**
     * Each argument is a JSON object with a string tag, an integer code read with 7 as its
     * default, and a value. A value is used only when its tag matches and its code is the one
     * expected: 0 for the unit id in argument 0, 3 for the numbers in arguments 1 and 2.
     */
    public final void dispatch(Object object, String action, JSONArray argsArr) {
        try {
            JSONObject args;
            JSONObject arg0;
            String unitId = "";
            if (argsArr != null && argsArr.length() > 0) {
                arg0 = argsArr.optJSONObject(0);
                if (arg0 != null) {
                    String t0 = arg0.optString(DebugLog.decodeString(""));
                    int c0 = arg0.optInt(DebugLog.decodeString(""), 7);
                    if (DebugLog.decodeString("").equalsIgnoreCase(t0) && c0 == 0) {
                        unitId = arg0.optString(DebugLog.decodeString(""));
                    }
                }
            }
            // The id stays empty when there are no arguments, argument 0 is not an object, or its
            // tag or code does not match; no view is touched in that case.
            if (TextUtils.isEmpty(unitId)) {
                sendResult(errorCode, DebugLog
                        .decodeString(""), object);
                return;
            }
            // The null checks in each branch below still matter, because a view registered as null
            // passes this containsKey test.
            if (!videoViews.containsKey(unitId)) {
                sendResult(errorCode, DebugLog.decodeString(""), object);
                return;
            }
            if (DebugLog.decodeString("").equalsIgnoreCase(action)) {
                AnythinkBTVideoView videoView = videoViews.get(unitId);
                if (videoView != null) {
                    videoView.play();
                } else {
                    sendResult(errorCode, DebugLog.decodeString(""), object);
                }
            } else if (DebugLog.decodeString("").equalsIgnoreCase(action)) {
                AnythinkBTVideoView videoView = videoViews.get(unitId);
                if (videoView != null) {
                    videoView.pause();
                } else {
                    sendResult(errorCode, DebugLog.decodeString(""), object);
                }
            } else if (DebugLog.decodeString("").equalsIgnoreCase(action)) {
                AnythinkBTVideoView videoView = videoViews.get(unitId);
                if (videoView != null) {
                    videoView.stop();
                } else {
                    sendResult(errorCode, DebugLog.decodeString(""), object);
                }
            } else if (DebugLog.decodeString("").equalsIgnoreCase(action)) {
                // Both channels default to 0.0f, so fewer than three arguments, or arguments with
                // the wrong code, silence the view instead of leaving its volume alone. For
                // example, argument 1 with code 3 and value 0.5 and argument 2 with code 7 give
                // setVolume(0.5, 0.0). If the value key is missing, optDouble returns NaN and NaN
                // is passed on.
                float leftVolume = 0.0f;
                float rightVolume = 0.0f;
                if (argsArr != null && argsArr.length() > 2) {
                    JSONObject arg1 = argsArr.optJSONObject(1);
                    args = argsArr.optJSONObject(2);
                    if (arg1 != null) {
                        String t1 = arg1.optString(DebugLog.decodeString(""));
                        int c1 = arg1.optInt(DebugLog.decodeString(""), 7);
                        if (DebugLog.decodeString("").equalsIgnoreCase(t1) && c1 == 3) {
                            leftVolume = (float) arg1.optDouble(DebugLog.decodeString(""));
                        }
                    }
                    if (args != null) {
                        String t2 = args.optString(DebugLog.decodeString(""));
                        int c2 = args.optInt(DebugLog.decodeString(""), 7);
                        if (DebugLog.decodeString("").equalsIgnoreCase(t2) && c2 == 3) {
                            rightVolume = (float) args.optDouble(DebugLog.decodeString(""));
                        }
                    }
                }
                AnythinkBTVideoView videoView = videoViews.get(unitId);
                if (videoView != null) {
                    videoView.setVolume(leftVolume, rightVolume);
                } else {
                    sendResult(errorCode, DebugLog.decodeString(""), object);
                }
            } else if (DebugLog.decodeString("").equalsIgnoreCase(action)) {
                // Speed defaults to 1.0f and is replaced only when argument 1 exists with code 3.
                float s = 1.0f;
                if (argsArr != null && argsArr.length() > 1) {
                    args = argsArr.optJSONObject(1);
                    if (args != null) {
                        String t0 = args.optString(DebugLog.decodeString(""));
                        int c0 = args.optInt(DebugLog.decodeString(""), 7);
                        if (DebugLog.decodeString("")
                                .equalsIgnoreCase(t0) && c0 == 3) {
                            s = (float) args.optDouble(DebugLog.decodeString(""));
                        }
                    }
                }
                AnythinkBTVideoView videoView = videoViews.get(unitId);
                if (videoView != null) {
                    videoView.setPlaybackParams(s);
                } else {
                    sendResult(errorCode, DebugLog.decodeString(""), object);
                }
            } else {
                // Any action matching none of the five commands is answered with an error.
                sendResult(errorCode, DebugLog.decodeString(""), object);
            }
        } catch (Throwable r) {
            DebugLogger.logInfo(TAG, r.getMessage());
            StringBuilder sb = new StringBuilder(DebugLog.decodeString(""));
            sb.append(r.getMessage());
            sendResult(errorCode, sb.toString(), object);
        }
    }

    /**
     * Builds the same two-field, NO_WRAP Base64 payload as BTSignalHandler; JSON or send failures
     * are only logged, so no reply reaches the caller.
     */
    private static void sendResult(int resultCode, String jsonString, Object
            paramObject) {
        try {
            JSONObject paramsObj = new JSONObject();
            paramsObj.put(DebugLog.decodeString(""), resultCode);
            paramsObj.put(DebugLog.decodeString(""), jsonString);
            String value = Base64.encodeToString(paramsObj.toString().getBytes(), 2);
            WindVaneBridge.getInstance().sendResult(paramObject,
                    value);
        } catch (JSONException e) {
            DebugLogger.logInfo(TAG, e.getMessage());
        } catch (Throwable r) {
            DebugLogger.logInfo(TAG, r.getMessage());
        }
    }
}
