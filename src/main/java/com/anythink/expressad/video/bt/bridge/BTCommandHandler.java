/*
 * Runs JSON commands that arrive from WindVane web content: it builds native web, video, layout
 * and container views, places them in view hierarchies, drives playback and web navigation, and
 * answers each command through the bridge. Each created view gets a numeric instance id and is
 * stored in a LinkedHashMap chosen by unit id plus a rid. Most commands first look up the rid
 * recorded for the instance id, fall back to the calling WindVaneWebView's rid, and then find the
 * view in that map. Static maps keyed by instance id hold the rid, campaign, reward setting, unit
 * id, orientation and activity, and static notch values feed the notched attach commands. Replies
 * are JSON text encoded as Base64 and sent through sendSuccess, sendSuccessTo or sendError, and
 * most commands turn any Throwable into an error reply.
 */
package com.anythink.expressad.video.bt.bridge;

import app.sync2.DebugLog;

import crash.report.SdkInitializer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.anythink.core.common.cache.CacheFile;
import com.anythink.core.common.config.InitManager;
import com.anythink.core.common.stats.ViewUtils;
import com.anythink.expressad.ExpressConfig;
import com.anythink.expressad.advanced.preload.MessageFormatUtils;
import com.anythink.expressad.atsignalcommon.windvane.WindVaneBridge;
import com.anythink.expressad.atsignalcommon.windvane.WindVaneContext;
import com.anythink.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.cache.CacheStore;
import com.anythink.expressad.foundation.util.ActivityLauncher;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.foundation.util.JsonUtil;
import com.anythink.expressad.foundation.util.StorageInfo;
import com.anythink.expressad.foundation.util.SystemUtils;
import com.anythink.expressad.http.LoadingLauncher;
import com.anythink.expressad.video.bt.module.ATTempContainer;
import com.anythink.expressad.video.bt.module.AnythinkBTContainer;
import com.anythink.expressad.video.bt.module.AnythinkBTLayout;
import com.anythink.expressad.video.bt.module.AnythinkBTNativeEC;
import com.anythink.expressad.video.bt.module.AnythinkBTVideoView;
import com.anythink.expressad.video.bt.module.AnythinkBTWebView;
import com.anythink.expressad.video.bt.module.BTBaseView;
import com.anythink.expressad.video.signal.defaults.VideoJsBridge;
import com.anythink.expressad.videocommon.cache.CacheUtil;
import com.anythink.expressad.videocommon.cache.VideoCacheManager;
import com.anythink.expressad.videocommon.cache.ResourceLoader;
import com.anythink.expressad.videocommon.model.CampaignUnit;
import com.anythink.expressad.videocommon.setting.VideoAdConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Handles WindVane bridge commands that create, lay out and control native BT views,
// and keeps their per-instance state.
public final class BTCommandHandler {

    /**
     * Sentinel for an unset edge. The layout code compares against the same value written as the
     * literal -999, so a rect edge equal to it leaves that margin untouched in buildLayoutParams.
     */
    public static final int UNSET_VALUE = -999;

    /**
     * Notch insets and corner radius saved by setNotchValues. The two notched attach commands hand
     * them to ATTempContainer.setNotchPadding, and they stay 0 until setNotchValues runs.
     */
    private static int notchLeft;
    private static int notchTop;
    private static int notchRight;
    private static int notchBottom;
    private static int notchRadius;

    /**
     * Tag passed to DebugLogger and SdkInitializer for every log line this class writes.
     */
    private static final String LOG_TAG = DebugLog.decodeString("");

    // View maps keyed by unit id and rid; each map is keyed by instance id.
    private static ConcurrentHashMap<String, LinkedHashMap<String, View>> viewMaps =
            new ConcurrentHashMap<>();
    // Instance id to rid.
    private static LinkedHashMap<String, String> rids = new LinkedHashMap<>();
    // Instance id to campaign.
    private static LinkedHashMap<String, Campaign> campaigns = new LinkedHashMap<>();
    // Instance id to reward unit setting.
    private static LinkedHashMap<String, VideoAdConfig> rewardSettings = new LinkedHashMap<>();
    // Instance id to unit id.
    private static LinkedHashMap<String, String> unitIds = new LinkedHashMap<>();
    // Instance id to orientation.
    private static LinkedHashMap<String, Integer> orientations = new LinkedHashMap<>();
    // Instance id to activity.
    private static LinkedHashMap<String, Activity> activities = new LinkedHashMap<>();

    /**
     * Source of instance ids. nextInstanceId pre-increments it, so the first id handed out is
     * "10001" and each later one is one higher.
     */
    private static volatile int idCounter = 10000;

    /**
     * Status values written into replies. sendSuccess, sendSuccessTo, sendSuccessToWebView and
     * getMuteState use RESULT_OK, while sendError and sendResult use RESULT_ERROR.
     */
    private static int RESULT_OK = 0;
    private static int RESULT_ERROR = 1;

    /**
     * JSON text that setNotchValues builds from the latest notch values; each call replaces it.
     */
    private static String notchInfo = "";

    /**
     * Singleton holder.
     */
    public static final class InstanceHolder {

        /**
         * Built when InstanceHolder is initialised, which happens on the first call to get(), so
         * the handler is created lazily and only once.
         */
        private static BTCommandHandler instance = new BTCommandHandler();

        private InstanceHolder() {
        }

        /**
         * Returns the single handler. The constructor is private and only this holder calls it, so
         * the synchronized getViewMap always locks this same object.
         */
        public static BTCommandHandler get() {
            return instance;
        }
    }

    /**
     * Get the singleton instance.
     */
    public static BTCommandHandler getInstance() {
        // Delegates to the holder so the handler is created on first use.
        return InstanceHolder.get();
    }

    /**
     * Private so the holder's instance is the only one; the per-instance state lives in static
     * fields anyway.
     */
    private BTCommandHandler() {
    }

    /**
     * Checks only that a settings object is present. Only a failure produces a reply, so a valid
     * call gets no answer from this method.
     */
    public static void validateParams(Object o, JSONObject jsonObj) {
        try {
            // The string read here is not kept; the settings object alone decides the outcome.
            jsonObj.optString(DebugLog.decodeString(""));
            if (jsonObj.optJSONObject(DebugLog.decodeString("")) == null) {
                sendError(o, DebugLog.decodeString(""));
            }
        } catch (Throwable e) {
            // Any Throwable, including one from a null jsonObj, becomes an error reply carrying
            // the exception message.
            sendError(o, e.getMessage());
        }
    }

    /**
     * Same check as validateParams: an error reply when the settings object is missing, and no
     * reply otherwise.
     */
    public static void validateRequest(Object o, JSONObject jsonObj) {
        try {
            jsonObj.optString(DebugLog.decodeString(""));
            if (jsonObj.optJSONObject(DebugLog.decodeString("")) == null) {
                sendError(o, DebugLog.decodeString(""));
            }
        } catch (Throwable e) {
            sendError(o, e.getMessage());
        }
    }

    /**
     * Answers every call with an error. The message depends only on whether the settings object is
     * present, and the two strings read first are discarded.
     */
    public static void rejectCommand(Object o, JSONObject jsonObj) {
        try {
            jsonObj.optString(DebugLog.decodeString(""));
            jsonObj.optString(DebugLog.decodeString(""));
            if (jsonObj.optJSONObject(DebugLog.decodeString("")) == null) {
                sendError(o, DebugLog.decodeString(""));
                // The return keeps the missing-settings error from being followed by the second
                // error reply.
                return;
            }
            sendError(o, DebugLog.decodeString(""));
        } catch (Throwable throwable) {
            sendError(o, throwable.getMessage());
        }
    }

    /**
     * Reports the local cache state for a list of resources. Each request entry carries a key and
     * a numeric type from 1 to 4, and each type is answered from a different source: CacheUtil,
     * ResourceLoader, a file check or ActivityLauncher. Entries with another type, an empty key,
     * or a type-1 key with no cache file add nothing, so the reply array can be shorter than the
     * request. Example: a fully cached type-1 key plus a type-5 entry give a one-element array.
     */
    public static void queryCacheInfo(Object o, JSONObject jsonObj) {
        // Created outside the try so the catch block can still fill in and send the failure reply.
        JSONObject callbackObj = new JSONObject();
        try {
            // These two fields are written before any parsing, so every reply, success or failure,
            // starts with them.
            callbackObj.put(DebugLog.decodeString(""), 0);
            callbackObj.put(DebugLog.decodeString(""), "");
            // getJSONArray throws JSONException when the key is missing, which lands in the outer
            // catch. It never returns null, so only an empty array reaches the else branch.
            final JSONArray cacheUnits = jsonObj.getJSONArray(DebugLog.decodeString(""));
            if (cacheUnits != null && cacheUnits.length() > 0) {
                JSONArray cacheArray = new JSONArray();
                int unitsLength = cacheUnits.length();
                for (int i = 0; i < unitsLength; i++) {
                    JSONObject unitObj = cacheUnits.getJSONObject(i);
                    String resourceKey = unitObj.optString(DebugLog.decodeString(""), "");
                    // getInt throws when the type is absent or not numeric. That aborts the whole
                    // loop through the outer catch instead of skipping just this entry.
                    int unitType = unitObj.getInt(DebugLog.decodeString(""));
                    JSONObject unitResultObj = new JSONObject();

                    if (unitType == 1 && !TextUtils.isEmpty(resourceKey)) {
                        JSONObject cacheObj = new JSONObject();
                        CacheUtil.getInstance();
                        CacheFile cacheFile = CacheUtil.getCacheFile(resourceKey);
                        // A null cache file means the key is not in the cache; the entry is logged
                        // and left out of the reply.
                        if (cacheFile != null) {
                            String filePath;
                            DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
                            // A type-1 result carries the type, the file size, the path under two
                            // keys, and a completion flag.
                            cacheObj.put(DebugLog.decodeString(""), 1);
                            cacheObj.put(DebugLog.decodeString(""), cacheFile.getSize());
                            filePath = cacheFile.getFilePath();
                            // An empty path still yields an entry, with both path fields set to
                            // empty strings.
                            if (TextUtils.isEmpty(filePath)) {
                                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
                                cacheObj.put(DebugLog.decodeString(""), "");
                                cacheObj.put(DebugLog.decodeString(""), "");
                            } else {
                                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
                                cacheObj.put(DebugLog.decodeString(""), filePath);
                                cacheObj.put(DebugLog.decodeString(""), filePath);
                            }
                            // Completion is all-or-nothing: progress 100 gives 1, and anything
                            // lower, for example 99, gives 0.
                            if (cacheFile.getProgress() == 100) {
                                cacheObj.put(DebugLog.decodeString(""), 1);
                            } else {
                                cacheObj.put(DebugLog.decodeString(""), 0);
                            }
                            // Each result is its own single-key object, resource key to details,
                            // appended to the array. A key listed twice in the request therefore
                            // appears twice in the reply.
                            unitResultObj.put(resourceKey, cacheObj);
                            cacheArray.put(unitResultObj);
                        } else {
                            DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
                        }
                    } else if (unitType == 2 && !TextUtils.isEmpty(resourceKey)) {
                        JSONObject resourceObj = new JSONObject();
                        resourceObj.put(DebugLog.decodeString(""), 2);
                        // ResourceLoader is queried twice, once for the null test and once for the
                        // value; a null path becomes an empty string.
                        resourceObj.put(DebugLog.decodeString(""),
                                ResourceLoader.getInstance().getCachedPath(resourceKey) == null ? ""
                                : ResourceLoader.getInstance().getCachedPath(resourceKey));
                        unitResultObj.put(resourceKey, resourceObj);
                        cacheArray.put(unitResultObj);
                    } else if (unitType == 3 && !TextUtils.isEmpty(resourceKey)) {
                        // Starts empty and stays empty unless every check below passes, so a
                        // failed check still produces an entry, with an empty path.
                        String jsFilePath = "";
                        try {
                            // For type 3 the resource key itself is treated as a filesystem path.
                            File jsFile = new File(resourceKey);
                            // Only files inside the SDK's own storage folder are reported.
                            String rootDir = StorageInfo.getCachedDirectory();
                            // Besides the folder test, the key must name an existing, readable
                            // regular file. A null root rejects it outright.
                            if (rootDir != null && VideoCacheManager.isInsideDir(rootDir, resourceKey)
                                    && jsFile.exists() && jsFile.isFile() && jsFile.canRead()) {
                                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + resourceKey);
                                // The reported value is a fixed prefix followed by the key exactly
                                // as sent, not a resolved or canonical path.
                                jsFilePath = DebugLog.decodeString("") + resourceKey;
                            }
                        } catch (Throwable e) {
                            if (ExpressConfig.debugEnabled) {
                                e.printStackTrace();
                            }
                        }
                        JSONObject jsObj = new JSONObject();
                        jsObj.put(DebugLog.decodeString(""), 3);
                        jsObj.put(DebugLog.decodeString(""), jsFilePath);
                        unitResultObj.put(resourceKey, jsObj);
                        cacheArray.put(unitResultObj);
                    } else if (unitType == 4 && !TextUtils.isEmpty(resourceKey)) {
                        JSONObject pathObj = new JSONObject();
                        pathObj.put(DebugLog.decodeString(""), 4);
                        // Type-4 paths come from ActivityLauncher.getCachePath, again called
                        // twice, with null mapped to an empty string.
                        pathObj.put(DebugLog.decodeString(""), ActivityLauncher.getCachePath(resourceKey) == null ? "" : ActivityLauncher.getCachePath(resourceKey));
                        unitResultObj.put(resourceKey, pathObj);
                        cacheArray.put(unitResultObj);
                    }
                }
                // The array goes into the reply even if every entry was skipped and it ended up
                // empty.
                callbackObj.put(DebugLog.decodeString(""), cacheArray);
                // Base64 flag 2 is Base64.NO_WRAP, so the encoded reply is a single line. getBytes
                // uses the platform default charset, which is UTF-8 on Android.
                WindVaneBridge.getInstance().sendMessage(o, Base64.encodeToString(callbackObj.toString().getBytes(), 2));
            } else {
                // An empty request array is answered as a failure with a fixed message rather than
                // with an empty list.
                try {
                    callbackObj.put(DebugLog.decodeString(""), 1);
                    callbackObj.put(DebugLog.decodeString(""), DebugLog.decodeString(""));
                    WindVaneBridge.getInstance().sendMessage(o, Base64.encodeToString(callbackObj.toString().getBytes(), 2));
                } catch (JSONException ex) {
                    DebugLogger.logInfo(LOG_TAG, ex.getMessage());
                }
            }
        } catch (Throwable e) {
            // Any failure, such as a missing array or a malformed entry, produces a failure reply
            // carrying the exception's localized message.
            try {
                callbackObj.put(DebugLog.decodeString(""), 1);
                callbackObj.put(DebugLog.decodeString(""), e.getLocalizedMessage());
                WindVaneBridge.getInstance().sendMessage(o, Base64.encodeToString(callbackObj.toString().getBytes(), 2));
            } catch (JSONException ex2) {
                DebugLogger.logInfo(LOG_TAG, ex2.getMessage());
            }
        }
    }

    /**
     * Generate next unique instance ID.
     */
    public static String nextInstanceId() {
        // Because of the pre-increment, the start value 10000 is never returned. Ids are decimal
        // strings such as "10001" and "10002".
        return String.valueOf(++idCounter);
    }

    /**
     * Returns the rids map itself, not a copy, so the create tasks that call this write straight
     * into shared state.
     */
    public static LinkedHashMap getRidMap() {
        return rids;
    }

    /**
     * Drops the activity that putActivity saved for an instance id; a missing key changes nothing.
     */
    public static void removeActivity(String key) {
        activities.remove(key);
    }

    /**
     * Falls back to 2 for instance ids never passed to putOrientation.
     */
    public static int getOrientation(String key) {
        if (orientations.containsKey(key)) {
            // The containsKey check above keeps a missing key from reaching this unboxing as null.
            return orientations.get(key).intValue();
        }
        return 2;
    }

    /**
     * Clears the unit id, reward setting, campaign and rid stored under an instance id.
     * Orientation and activity entries are left for removeOrientation and removeActivity.
     */
    public static void removeCampaignData(String key) {
        if (unitIds.containsKey(key)) {
            unitIds.remove(key);
        }
        if (rewardSettings.containsKey(key)) {
            rewardSettings.remove(key);
        }
        if (campaigns.containsKey(key)) {
            campaigns.remove(key);
        }
        if (rids.containsKey(key)) {
            rids.remove(key);
        }
    }

    /**
     * Removes the saved orientation so getOrientation returns the default 2 again for this id.
     */
    public static void removeOrientation(String key) {
        if (orientations.containsKey(key)) {
            orientations.remove(key);
        }
    }

    /**
     * Looks up the rid recorded when a view was created. An empty result makes the command methods
     * fall back to the calling web view's rid.
     */
    private static String findRid(String instanceId) {
        if (rids.containsKey(instanceId)) {
            return rids.get(instanceId);
        }
        return "";
    }

    /**
     * Returns the activity saved by putActivity, or null when none was stored for the key.
     */
    private static Activity getActivity(String key) {
        if (activities.containsKey(key)) {
            return activities.get(key);
        }
        return null;
    }

    /**
     * Starts playback of a registered AnythinkBTVideoView. The steps here repeat in most view
     * commands: read the unit id and instance id, resolve the rid, require a settings object even
     * when none of its fields are used, fetch the view map for unit id plus rid, then check the
     * view's type before acting on it.
     */
    public final void playVideo(final Object o, JSONObject jsonObj) {
        try {
            final String unitId = jsonObj.optString(DebugLog.decodeString(""));
            final String containerId = jsonObj.optString(DebugLog.decodeString(""));
            // The rid stored at creation is preferred, because the command may come from a
            // different web view than the one that created the video.
            String rid = findRid(containerId);
            if (TextUtils.isEmpty(rid)) {
                // The cast expects the bridge to pass a WindVaneContext. Anything else throws
                // ClassCastException, which the catch below reports as an error.
                WindVaneWebView webView = ((WindVaneContext) o).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            // The settings object is only a gate here: a request without it is refused, but none
            // of its fields are read.
            final JSONObject settings = jsonObj.optJSONObject(DebugLog.decodeString(""));
            if (settings == null) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }
            // getViewMap never returns null. For an unknown unit id and rid it creates and stores
            // a new empty map, which then fails the containsKey test.
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(containerId)) {
                View view = viewMap.get(containerId);
                // A registered id that belongs to another view type gets its own error reply
                // instead of failing on a cast.
                if (view instanceof AnythinkBTVideoView) {
                    AnythinkBTVideoView videoView = (AnythinkBTVideoView) view;
                    videoView.play();
                    // The success reply echoes the instance id the caller sent.
                    sendSuccess(o, containerId);
                    DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
                } else {
                    sendError(o, DebugLog.decodeString(""));
                    DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + containerId);
                }
            } else {
                sendError(o, DebugLog.decodeString(""));
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + containerId);
            }
        } catch (Throwable e) {
            // Exceptions from the view or the bridge become an error reply with their message and
            // are also passed to SdkInitializer.logThrowable.
            sendError(o, e.getMessage());
            SdkInitializer.logThrowable(e, new StringBuilder(DebugLog.decodeString("")), LOG_TAG);
        }
    }

    /**
     * Same lookup and validation as playVideo, then pauses the video view.
     */
    public final void pauseVideo(final Object o, JSONObject jsonObj) {
        try {
            final String unitId = jsonObj.optString(DebugLog.decodeString(""));
            final String containerId = jsonObj.optString(DebugLog.decodeString(""));
            String rid = findRid(containerId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneContext) o).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            final JSONObject settings = jsonObj.optJSONObject(DebugLog.decodeString(""));
            if (settings == null) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(containerId)) {
                View view = viewMap.get(containerId);
                if (view instanceof AnythinkBTVideoView) {
                    AnythinkBTVideoView videoView = (AnythinkBTVideoView) view;
                    // pause is called without checking the current playback state; the reply is
                    // success whenever the view is a video view and the call returns.
                    videoView.pause();
                    sendSuccess(o, containerId);
                    DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
                } else {
                    sendError(o, DebugLog.decodeString(""));
                    DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + containerId);
                }
            } else {
                sendError(o, DebugLog.decodeString(""));
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + containerId);
            }
        } catch (Throwable e) {
            sendError(o, e.getMessage());
            SdkInitializer.logThrowable(e, new StringBuilder(DebugLog.decodeString("")), LOG_TAG);
        }
    }

    /**
     * Resumes the video view found by the shared lookup. Success only means the view was found and
     * resume returned normally.
     */
    public final void resumeVideo(final Object o, JSONObject jsonObj) {
        try {
            final String unitId = jsonObj.optString(DebugLog.decodeString(""));
            final String containerId = jsonObj.optString(DebugLog.decodeString(""));
            String rid = findRid(containerId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneContext) o).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            final JSONObject settings = jsonObj.optJSONObject(DebugLog.decodeString(""));
            if (settings == null) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(containerId)) {
                View view = viewMap.get(containerId);
                if (view instanceof AnythinkBTVideoView) {
                    AnythinkBTVideoView videoView = (AnythinkBTVideoView) view;
                    videoView.resume();
                    sendSuccess(o, containerId);
                    DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
                } else {
                    sendError(o, DebugLog.decodeString(""));
                    DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + containerId);
                }
            } else {
                sendError(o, DebugLog.decodeString(""));
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + containerId);
            }
        } catch (Throwable e) {
            sendError(o, e.getMessage());
            SdkInitializer.logThrowable(e, new StringBuilder(DebugLog.decodeString("")), LOG_TAG);
        }
    }

    /**
     * Stops the video view found by the shared lookup. The view stays registered, so later play or
     * destroy commands can still reach it.
     */
    public final void stopVideo(final Object o, JSONObject jsonObj) {
        try {
            final String unitId = jsonObj.optString(DebugLog.decodeString(""));
            final String containerId = jsonObj.optString(DebugLog.decodeString(""));
            String rid = findRid(containerId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneContext) o).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            final JSONObject settings = jsonObj.optJSONObject(DebugLog.decodeString(""));
            if (settings == null) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(containerId)) {
                View view = viewMap.get(containerId);
                if (view instanceof AnythinkBTVideoView) {
                    AnythinkBTVideoView videoView = (AnythinkBTVideoView) view;
                    videoView.stop();
                    sendSuccess(o, containerId);
                    DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
                } else {
                    sendError(o, DebugLog.decodeString(""));
                    DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + containerId);
                }
            } else {
                sendError(o, DebugLog.decodeString(""));
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + containerId);
            }
        } catch (Throwable e) {
            sendError(o, e.getMessage());
            SdkInitializer.logThrowable(e, new StringBuilder(DebugLog.decodeString("")), LOG_TAG);
        }
    }

    /**
     * Like playVideo, except the outcome follows the boolean from playMute: true gives a success
     * reply and false an error reply.
     */
    public final void playMuted(final Object o, JSONObject jsonObj) {
        try {
            final String unitId = jsonObj.optString(DebugLog.decodeString(""));
            final String containerId = jsonObj.optString(DebugLog.decodeString(""));
            String rid = findRid(containerId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneContext) o).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            final JSONObject settings = jsonObj.optJSONObject(DebugLog.decodeString(""));
            if (settings == null) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(containerId)) {
                View view = viewMap.get(containerId);
                if (view instanceof AnythinkBTVideoView) {
                    AnythinkBTVideoView videoView = (AnythinkBTVideoView) view;
                    // playMute reports whether muting took effect, and that flag, not just the
                    // type check, decides the reply.
                    boolean muted = videoView.playMute();
                    if (muted) {
                        sendSuccess(o, containerId);
                        DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
                    } else {
                        sendError(o, DebugLog.decodeString(""));
                        DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
                    }
                } else {
                    sendError(o, DebugLog.decodeString(""));
                    DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
                }
            } else {
                sendError(o, DebugLog.decodeString(""));
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
            }
        } catch (Throwable e) {
            sendError(o, e.getMessage());
            SdkInitializer.logThrowable(e, new StringBuilder(DebugLog.decodeString("")), LOG_TAG);
        }
    }

    /**
     * Unmutes the video view. When playUnMute returns true, the caller gets the usual success
     * reply and also a second success message sent to a named function through sendSuccessTo.
     */
    public final void playUnmuted(final Object o, JSONObject jsonObj) {
        try {
            final String unitId = jsonObj.optString(DebugLog.decodeString(""));
            final String containerId = jsonObj.optString(DebugLog.decodeString(""));
            String rid = findRid(containerId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneContext) o).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            final JSONObject settings = jsonObj.optJSONObject(DebugLog.decodeString(""));
            if (settings == null) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(containerId)) {
                View view = viewMap.get(containerId);
                if (view instanceof AnythinkBTVideoView) {
                    AnythinkBTVideoView videoView = (AnythinkBTVideoView) view;
                    boolean success = videoView.playUnMute();
                    if (success) {
                        sendSuccess(o, containerId);
                        // This second message goes through sendMessageTo with a function name, in
                        // addition to the direct reply above.
                        sendSuccessTo(o, DebugLog.decodeString(""), containerId);
                        DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
                    } else {
                        sendSuccess(o, DebugLog.decodeString(""));
                        DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
                    }
                } else {
                    sendError(o, DebugLog.decodeString(""));
                    DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
                }
            } else {
                sendError(o, DebugLog.decodeString(""));
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
            }
        } catch (Throwable e) {
            sendError(o, e.getMessage());
            SdkInitializer.logThrowable(e, new StringBuilder(DebugLog.decodeString("")), LOG_TAG);
        }
    }

    /**
     * Reads a video view's mute state and returns it. The reply is built here rather than through
     * sendSuccess because it carries the state alongside the instance id.
     */
    public final void getMuteState(final Object o, JSONObject jsonObj) {
        try {
            final String unitId = jsonObj.optString(DebugLog.decodeString(""));
            final String containerId = jsonObj.optString(DebugLog.decodeString(""));
            String rid = findRid(containerId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneContext) o).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            final JSONObject settings = jsonObj.optJSONObject(DebugLog.decodeString(""));
            if (settings == null) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(containerId)) {
                View view = viewMap.get(containerId);
                if (view instanceof AnythinkBTVideoView) {
                    AnythinkBTVideoView videoView = (AnythinkBTVideoView) view;
                    // getMute returns an int that is passed through unchanged; this method does
                    // not interpret its values.
                    int muteState = videoView.getMute();
                    JSONObject dataObj = new JSONObject();
                    dataObj.put(DebugLog.decodeString(""), RESULT_OK);
                    JSONObject innerObj = new JSONObject();
                    innerObj.put(DebugLog.decodeString(""), containerId);
                    innerObj.put(DebugLog.decodeString(""), muteState);
                    dataObj.put(DebugLog.decodeString(""), innerObj);
                    // Encoded like the shared reply helpers, as NO_WRAP Base64 of the JSON text,
                    // so the caller can parse it like any other reply.
                    WindVaneBridge.getInstance().sendMessage(o, Base64.encodeToString(dataObj.toString().getBytes(), 2));
                    DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + muteState);
                } else {
                    sendError(o, DebugLog.decodeString(""));
                    DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
                }
            } else {
                sendError(o, DebugLog.decodeString(""));
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
            }
        } catch (Throwable e) {
            sendError(o, e.getMessage());
            SdkInitializer.logThrowable(e, new StringBuilder(DebugLog.decodeString("")), LOG_TAG);
        }
    }

    /**
     * Starts preloading of an ATTempContainer registered under the given id; other view types are
     * refused.
     */
    public final void preloadContainer(final Object o, JSONObject jsonObj) {
        try {
            String unitId = jsonObj.optString(DebugLog.decodeString(""));
            String viewId = jsonObj.optString(DebugLog.decodeString(""));
            String rid = findRid(viewId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneContext) o).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            JSONObject options = jsonObj.optJSONObject(DebugLog.decodeString(""));

            if (options == null) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }

            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(viewId)) {
                View viewGroup = viewMap.get(viewId);
                if (viewGroup instanceof ATTempContainer) {
                    ATTempContainer tempContainer = (ATTempContainer) viewGroup;
                    // The success reply is sent once preload returns.
                    tempContainer.preload();
                    sendSuccess(o, viewId);
                } else {
                    sendError(o, DebugLog.decodeString(""));
                }
            } else {
                sendError(o, DebugLog.decodeString(""));
            }
        } catch (Throwable e) {
            sendError(o, e.getMessage());
            SdkInitializer.logThrowable(e, new StringBuilder(DebugLog.decodeString("")), LOG_TAG);
        }
    }

    /**
     * Tears down the views under the unit id and rid. Each web view, video view and
     * ATTempContainer is destroyed, and video views are also unregistered from BTVideoBridge,
     * while the AnythinkBTContainer is kept and closed afterwards. Only when such a container
     * exists is the map cleared and dropped from viewMaps and a success reply sent; otherwise the
     * reply is an error, even though the other views have already been destroyed by then.
     */
    public final void closeContainer(final Object o, JSONObject jsonObj) {
        try {
            String unitId = jsonObj.optString(DebugLog.decodeString(""));
            String viewId = jsonObj.optString(DebugLog.decodeString(""));
            String rid = findRid(viewId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneContext) o).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            if (jsonObj.optJSONObject(DebugLog.decodeString("")) == null) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            AnythinkBTContainer container = null;
            // An empty map, including one getViewMap has just created for an unknown pair, skips
            // straight to the error at the end.
            if (viewMap.size() > 0) {
                for (View view : viewMap.values()) {
                    if (view instanceof AnythinkBTContainer) {
                        // If several containers are registered, the last one in insertion order is
                        // kept, because the LinkedHashMap iterates in the order views were added.
                        container = (AnythinkBTContainer) view;
                        continue;
                    }
                    if (view instanceof AnythinkBTWebView) {
                        ((AnythinkBTWebView) view).onDestory();
                        continue;
                    }
                    if (view instanceof AnythinkBTVideoView) {
                        String instanceId = ((AnythinkBTVideoView) view).getInstanceId();
                        // The video view's id is removed from BTVideoBridge before it is
                        // destroyed, undoing the registerView call in createVideoView.
                        BTVideoBridge.getInstance();
                        BTVideoBridge.unregisterView(instanceId);
                        ((AnythinkBTVideoView) view).onDestory();
                        continue;
                    }
                    if (view instanceof ATTempContainer) {
                        ((ATTempContainer) view).onDestroy();
                    }
                }
                if (container != null) {
                    // The container is notified of the close only after the views around it have
                    // been destroyed.
                    container.onAdClose();
                    viewMaps.remove(viewMap);
                    // Clearing drops this handler's references to the destroyed views. The removal
                    // below then forgets the map, so a later getViewMap for the same pair starts
                    // empty.
                    viewMap.clear();
                    // The key must be built exactly as getViewMap builds it, unit id plus the same
                    // separator plus rid, or the entry would stay behind.
                    viewMaps.remove(unitId + DebugLog.decodeString("") + rid);
                    sendSuccess(o, viewId);
                    return;
                }
                sendError(o, DebugLog.decodeString(""));
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
                return;
            }
            sendError(o, DebugLog.decodeString(""));
            DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + unitId);
        } catch (Throwable e) {
            sendError(o, e.getMessage());
            SdkInitializer.logThrowable(e, new StringBuilder(DebugLog.decodeString("")), LOG_TAG);
        }
    }

    /**
     * Sends an event name and optional data object to each AnythinkBTWebView and AnythinkBTLayout
     * under the unit id. The rid comes only from the calling web view, not from findRid, since no
     * instance id is involved. The event data is null when the request omits it.
     */
    public final void broadcastEvent(final Object o, JSONObject jsonObj) {
        try {
            WindVaneWebView webView = ((WindVaneContext) o).webView;
            String rid = webView != null ? webView.getRid() : "";
            String unitId = jsonObj.optString(DebugLog.decodeString(""));
            String eventName = jsonObj.optString(DebugLog.decodeString(""));
            JSONObject eventData = jsonObj.optJSONObject(DebugLog.decodeString(""));
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            // getViewMap never returns null, so only the size test matters. An empty map gives an
            // error, while a map with no web view or layout still gives success.
            if (viewMap != null && viewMap.size() > 0) {
                for (View view : viewMap.values()) {
                    if (view instanceof AnythinkBTWebView) {
                        ((AnythinkBTWebView) view).broadcast(eventName, eventData);
                    }
                    if (view instanceof AnythinkBTLayout) {
                        ((AnythinkBTLayout) view).broadcast(eventName, eventData);
                    }
                }
                // The success reply carries an empty id because the event is not tied to one view.
                sendSuccess(o, "");
                return;
            }
            sendError(o, DebugLog.decodeString(""));
        } catch (Throwable e) {
            sendError(o, e.getMessage());
            SdkInitializer.logThrowable(e, new StringBuilder(DebugLog.decodeString("")), LOG_TAG);
        }
    }

    /**
     * Updates reward details on an ATTempContainer: user id, expiry flag, optional reward unit and
     * reward id, and optional developer extra data. The target id must also be in unitIds, which
     * only createBigOfferContainer fills, so this works only on containers made by that command.
     */
    public final void setRewardInfo(final Object o, JSONObject jsonObj) {
        try {
            WindVaneWebView webView = ((WindVaneContext) o).webView;
            String rewardId = "";
            String rid = webView != null ? webView.getRid() : "";
            String unitId = jsonObj.optString(DebugLog.decodeString(""));
            String viewId = jsonObj.optString(DebugLog.decodeString(""));
            // A missing settings object makes the next line throw NullPointerException, which the
            // catch turns into an error reply.
            JSONObject setting = jsonObj.optJSONObject(DebugLog.decodeString(""));
            final String userID = setting.optString(DebugLog.decodeString(""));
            final boolean expired = setting.optBoolean(DebugLog.decodeString(""));
            final JSONObject filterRewardObj = setting.optJSONObject(DebugLog.decodeString(""));
            final String customData = setting.optString(DebugLog.decodeString(""));
            // Stays null when there is no reward object, and is then passed as null to setReward
            // below.
            CampaignUnit reward = null;
            if (filterRewardObj != null) {
                // The reward unit is built from a string and an int in the reward object, and the
                // reward id is read from the same object.
                reward = new CampaignUnit(filterRewardObj.optString(DebugLog.decodeString("")),
                        filterRewardObj.optInt(DebugLog.decodeString("")));
                rewardId = filterRewardObj.optString(DebugLog.decodeString(""));
            }
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            // Both a non-empty map and an entry in unitIds are required. An empty map means
            // nothing was created for this unit and rid.
            if (viewMap.size() <= 0 || !unitIds.containsKey(viewId)) {
                sendError(o, DebugLog.decodeString(""));
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
                return;
            }
            View view = viewMap.get(viewId);
            if (!(view instanceof ATTempContainer)) {
                sendError(o, DebugLog.decodeString(""));
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
                return;
            }
            ATTempContainer tempContainer = (ATTempContainer) view;
            // These four setters always run, so absent fields overwrite earlier values with an
            // empty string, false or null, because optString defaults to an empty string and
            // optBoolean to false.
            tempContainer.setReward(reward);
            tempContainer.setUserId(userID);
            tempContainer.setRewardId(rewardId);
            tempContainer.setCampaignExpired(expired);
            // Developer extra data is the only field skipped when empty, so an earlier value
            // survives a request that omits it.
            if (!TextUtils.isEmpty(customData)) {
                tempContainer.setDeveloperExtraData(customData);
            }
            sendSuccess(o, viewId);
            DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
        } catch (Throwable e) {
            sendError(o, e.getMessage());
            SdkInitializer.logThrowable(e, new StringBuilder(DebugLog.decodeString("")), LOG_TAG);
        }
    }

    /**
     * Forwards an event to the first WindVaneWebView that is a direct child of the given view,
     * choosing the map by the calling web view's rid only. The event data defaults to an empty
     * object and is sent Base64-encoded, so {} becomes e30=.
     */
    public final void dispatchWebViewEvent(final Object o, JSONObject jsonObj) {
        try {
            WindVaneContext windVaneContext = (WindVaneContext) o;
            String rid = "";
            WindVaneWebView webView = windVaneContext.webView;
            if (webView != null) {
                rid = webView.getRid();
            }
            String unitId = jsonObj.optString(DebugLog.decodeString(""));
            String viewId = jsonObj.optString(DebugLog.decodeString(""));
            // options is used without a null check; a missing object throws on the next line and
            // the catch reports it.
            JSONObject options = jsonObj.optJSONObject(DebugLog.decodeString(""));
            String eventName = options.optString(DebugLog.decodeString(""));
            JSONObject eventData = options.optJSONObject(DebugLog.decodeString(""));
            if (eventData == null) {
                eventData = new JSONObject();
            }
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.size() > 0) {
                View view = viewMap.get(viewId);
                // Only a ViewGroup can hold the target web view. Any other type, or a missing id,
                // falls through to the error below.
                if (view instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) view;
                    int childCount = group.getChildCount();
                    // Children are searched one level deep in index order, so web views nested
                    // deeper are not found.
                    for (int i = 0; i < childCount; i++) {
                        View child = group.getChildAt(i);
                        if (child instanceof WindVaneWebView) {
                            WindVaneWebView childWebView = (WindVaneWebView) child;
                            WindVaneBridge.getInstance();
                            WindVaneBridge.sendToWebView(childWebView, eventName, Base64.encodeToString(eventData.toString().getBytes(), 2));
                            sendSuccess(o, viewId);
                            DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
                            // Returning after the first match sends the event to one web view only
                            // and prevents a second reply.
                            return;
                        }
                    }
                }
                sendError(o, DebugLog.decodeString(""));
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
                return;
            }
            sendError(o, DebugLog.decodeString(""));
            DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
        } catch (Throwable e) {
            sendError(o, e.getMessage());
            SdkInitializer.logThrowable(e, new StringBuilder(DebugLog.decodeString("")), LOG_TAG);
        }
    }

    /**
     * Creates an AnythinkBTNativeEC from the campaign and reward setting in the request, registers
     * it under a new instance id and starts preloading. The rid is the calling web view's rid
     * whenever there is a web view, otherwise the campaign id, otherwise an empty string. The view
     * is registered and preloaded even if the campaign fails to parse; in that case only the reply
     * changes to an error.
     */
    public final void createNativeEC(final Object o, JSONObject jsonObj) {
        // Logs the whole request before validation, including requests that are then rejected.
        DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + jsonObj);
        try {
            String unitId = jsonObj.optString(DebugLog.decodeString(""));
            JSONObject fallbackConfig = jsonObj.optJSONObject(DebugLog.decodeString(""));

            if (fallbackConfig == null || TextUtils.isEmpty(unitId)) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }

            String rid = "";
            Campaign campaign = Campaign.parse(fallbackConfig.optJSONObject(DebugLog.decodeString("")));
            // The unit id test repeats the earlier check, so only the campaign's presence matters
            // here.
            if (campaign != null && !TextUtils.isEmpty(unitId)) {
                campaign.setUnitId(unitId);
                // The campaign id is only a fallback rid; the calling web view's rid replaces it
                // below when there is one.
                rid = campaign.getId();
            }
            VideoAdConfig rewardUnitSetting =
                    VideoAdConfig.parseFromObject(fallbackConfig.optJSONObject(DebugLog.decodeString("")));
            if (rewardUnitSetting != null) {
                rewardUnitSetting.setUnitId(unitId);
            }

            AnythinkBTNativeEC nativeEC = new AnythinkBTNativeEC(InitManager.getInstance().getContext());
            nativeEC.setCampaign(campaign);
            // The JS bridge is built with a null first argument and the campaign, then tagged with
            // the unit id before the view receives it.
            VideoJsBridge jsBridge = new VideoJsBridge(null, campaign);
            jsBridge.setUnitKey(unitId);
            nativeEC.setJSCommon(jsBridge);
            nativeEC.setUnitId(unitId);
            nativeEC.setRewardUnitSetting(rewardUnitSetting);
            WindVaneWebView createWebView = ((WindVaneContext) o).webView;
            if (createWebView != null) {
                // Overriding the campaign-based rid makes the map key match the one used by later
                // commands that fall back to this web view.
                rid = createWebView.getRid();
                nativeEC.setCreateWebView(createWebView);
            }
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            String instanceId = nextInstanceId();
            // Recording the rid under the new id lets later commands find this view's map through
            // findRid, even when they come from another web view.
            rids.put(instanceId, rid);
            nativeEC.setInstanceId(instanceId);
            viewMap.put(instanceId, nativeEC);
            // Preloading starts after registration, so the view can already be addressed by id
            // while it loads.
            nativeEC.preLoadData();

            if (campaign == null) {
                sendError(o, DebugLog.decodeString(""));
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
            } else {
                sendSuccess(o, instanceId);
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + instanceId);
            }
        } catch (Throwable e) {
            sendError(o, e.getMessage());
            SdkInitializer.logThrowable(e, new StringBuilder(DebugLog.decodeString("")), LOG_TAG);
        }
    }

    /**
     * Attaches one registered view inside another. An ATTempContainer is not placed in the named
     * group: it goes to the first AnythinkBTContainer in the map through appendSubView, together
     * with the layout settings. Any other view is added to the group with layout params built from
     * the settings or, without them, from the view's own stored rect and size. Both ids must be
     * registered in the same map.
     */
    public final void addViewToGroup(final Object o, JSONObject jsonObj) {
        try {
            String unitId = jsonObj.optString(DebugLog.decodeString(""));
            String viewId = jsonObj.optString(DebugLog.decodeString(""));
            String rid = findRid(viewId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneContext) o).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            JSONObject options = jsonObj.optJSONObject(DebugLog.decodeString(""));

            // Unlike the video commands, this one also refuses an empty unit id.
            if (options == null || TextUtils.isEmpty(unitId)) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }

            // The group id comes from inside the settings object; the id of the view to attach
            // comes from the top level.
            final String groupId = options.optString(DebugLog.decodeString(""));
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (!viewMap.containsKey(viewId) || !viewMap.containsKey(groupId)) {
                sendError(o, DebugLog.decodeString(""));
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
                return;
            }

            // The container view
            ViewGroup target = (ViewGroup) viewMap.get(groupId);
            // The view to be added
            final View viewToAttach = viewMap.get(viewId);

            // Detaching first lets a view move away from its current parent; ViewGroup.addView
            // throws IllegalStateException for a child that still has one.
            ViewUtils.removeFromParent(viewToAttach);

            if (target == null || viewToAttach == null) {
                sendError(o, DebugLog.decodeString(""));
            } else {

                // Per-view layout: four edge values defaulting to -999, meaning unset, plus a
                // width and height defaulting to 0, meaning fill the parent.
                final JSONObject panelSettings = options.optJSONObject(DebugLog.decodeString(""));

                // Temp containers are positioned by the container's appendSubView, so the group
                // named in the request is not used in this branch.
                if (viewToAttach instanceof ATTempContainer) {

                    // Iteration follows insertion order, so the earliest registered
                    // AnythinkBTContainer receives the view. If there is none, nothing is attached
                    // and the replies below are still sent.
                    for (View view : viewMap.values()) {
                        if (view instanceof AnythinkBTContainer) {

                            final AnythinkBTContainer sharedView = (AnythinkBTContainer) view;

                            ViewUtils.removeFromParent(viewToAttach);

                            // The container is passed both as the receiver and as the first
                            // argument.
                            sharedView.appendSubView(sharedView, (ATTempContainer) viewToAttach, panelSettings);

                            break;
                        }
                    }
                } else {
                    Rect scale = null;
                    int width = 0;
                    int height = 0;

                    // Without settings, the view's own stored geometry is used, and only
                    // BTBaseView subclasses carry one. Other views keep a null rect and zero size
                    // and end up filling the parent.
                    if (panelSettings == null) {
                        if (viewToAttach instanceof BTBaseView) {
                            BTBaseView btView = (BTBaseView) viewToAttach;
                            scale = btView.getRect();
                            width = btView.getViewWidth();
                            height = btView.getViewHeight();
                        }
                    } else {
                        final int left = panelSettings.optInt(DebugLog.decodeString(""), -999);
                        final int top = panelSettings.optInt(DebugLog.decodeString(""), -999);
                        final int right = panelSettings.optInt(DebugLog.decodeString(""), -999);
                        final int bottom = panelSettings.optInt(DebugLog.decodeString(""), -999);
                        // Example: settings giving only left 20 produce Rect(20, -999, -999,
                        // -999), so only the left margin is applied later.
                        scale = new Rect(left, top, right, bottom);
                        width = panelSettings.optInt(DebugLog.decodeString(""));
                        height = panelSettings.optInt(DebugLog.decodeString(""));
                    }

                    // -1 is MATCH_PARENT. The base object is chosen by the group's class only so
                    // that buildLayoutParams knows which params subclass to build.
                    ViewGroup.LayoutParams parent = new ViewGroup.LayoutParams(-1, -1);

                    if (target instanceof FrameLayout) {
                        parent = new FrameLayout.LayoutParams(-1, -1);
                    } else if (target instanceof RelativeLayout) {
                        parent = new RelativeLayout.LayoutParams(-1, -1);
                    } else if (target instanceof LinearLayout) {
                        parent = new LinearLayout.LayoutParams(-1, -1);
                    }

                    // buildLayoutParams returns a new object for the three known layouts, and
                    // returns the base object unchanged, geometry ignored, for any other
                    // ViewGroup.
                    parent = buildLayoutParams(parent, scale, width, height);

                    ViewUtils.removeFromParent(viewToAttach);

                    target.addView(viewToAttach, parent);
                }
                // Both the direct reply and the named callback carry the attached view's id, not
                // the group's.
                sendSuccess(o, viewId);
                sendSuccessTo(o, DebugLog.decodeString(""), viewId);
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + groupId + DebugLog.decodeString("") + viewId);
            }
        } catch (Throwable throwable) {
            sendError(o, throwable.getMessage());
            SdkInitializer.logThrowable(throwable, new StringBuilder(DebugLog.decodeString("")), LOG_TAG);
        }
    }

    /**
     * Attaches a child view to a registered parent, first applying the saved notch values when the
     * child is an ATTempContainer. Here the top-level id names the parent and the child id comes
     * from the settings object, the reverse of addViewToGroup. No unit id check is made, and a
     * child that is not a temp container is not detached first: it must have no parent, or addView
     * throws and the catch sends an error.
     */
    public final void addNotchedChildView(final Object o, JSONObject jsonObj) {
        try {
            String unitId = jsonObj.optString(DebugLog.decodeString(""));
            String viewId = jsonObj.optString(DebugLog.decodeString(""));
            String rid = findRid(viewId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneContext) o).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            JSONObject options = jsonObj.optJSONObject(DebugLog.decodeString(""));
            if (options == null) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }
            final String childId = options.optString(DebugLog.decodeString(""));
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (!viewMap.containsKey(childId) || !viewMap.containsKey(viewId)) {
                sendError(o, DebugLog.decodeString(""));
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
                return;
            }
            // A parent id that names a view which is not a ViewGroup fails this cast, and the
            // catch turns that into an error reply.
            ViewGroup target = (ViewGroup) viewMap.get(viewId);
            final View viewToAttach = viewMap.get(childId);
            if (target == null || viewToAttach == null) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }
            final JSONObject panelSettings = options.optJSONObject(DebugLog.decodeString(""));
            if (viewToAttach instanceof ATTempContainer) {
                // The notch insets from setNotchValues, or 0 if it was never called, are logged at
                // error level and then applied as padding before the container is attached.
                DebugLogger.logError(LOG_TAG, DebugLog.decodeString("") + String.format(DebugLog.decodeString(""),
                        notchLeft, notchTop, notchRight, notchBottom, notchRadius));
                ((ATTempContainer) viewToAttach).setNotchPadding(notchLeft, notchTop, notchRight, notchBottom, notchRadius);
                // As in addViewToGroup, the first AnythinkBTContainer in insertion order takes the
                // child, after the child is detached from any old parent.
                for (View view : viewMap.values()) {
                    if (view instanceof AnythinkBTContainer) {
                        final AnythinkBTContainer sharedView = (AnythinkBTContainer) view;
                        ViewUtils.removeFromParent(viewToAttach);
                        sharedView.appendSubView(sharedView, (ATTempContainer) viewToAttach, panelSettings);
                        break;
                    }
                }
            } else {
                Rect scale = null;
                int width = 0;
                int height = 0;
                // Geometry comes from the settings or, without them, from a BTBaseView child's
                // stored rect and size.
                if (panelSettings == null) {
                    if (viewToAttach instanceof BTBaseView) {
                        BTBaseView btView = (BTBaseView) viewToAttach;
                        scale = btView.getRect();
                        width = btView.getViewWidth();
                        height = btView.getViewHeight();
                    }
                } else {
                    final int left = panelSettings.optInt(DebugLog.decodeString(""), -999);
                    final int top = panelSettings.optInt(DebugLog.decodeString(""), -999);
                    final int right = panelSettings.optInt(DebugLog.decodeString(""), -999);
                    final int bottom = panelSettings.optInt(DebugLog.decodeString(""), -999);
                    scale = new Rect(left, top, right, bottom);
                    width = panelSettings.optInt(DebugLog.decodeString(""));
                    height = panelSettings.optInt(DebugLog.decodeString(""));
                }
                ViewGroup.LayoutParams parent = new ViewGroup.LayoutParams(-1, -1);
                if (target instanceof FrameLayout) {
                    parent = new FrameLayout.LayoutParams(-1, -1);
                } else if (target instanceof RelativeLayout) {
                    parent = new RelativeLayout.LayoutParams(-1, -1);
                } else if (target instanceof LinearLayout) {
                    parent = new LinearLayout.LayoutParams(-1, -1);
                }
                // Params are built for the parent's layout type, and the child is added with them
                // in one step.
                target.addView(viewToAttach, buildLayoutParams(parent, scale, width, height));
            }
            // These replies carry the parent's id, unlike addViewToGroup, which echoes the
            // attached view's id.
            sendSuccess(o, viewId);
            sendSuccessTo(o, DebugLog.decodeString(""), viewId);
            DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId + DebugLog.decodeString("") + childId);
        } catch (Throwable e) {
            sendError(o, e.getMessage());
            SdkInitializer.logThrowable(e, new StringBuilder(DebugLog.decodeString("")), LOG_TAG);
        }
    }

    /**
     * Same roles and flow as addViewToGroup: the top-level id is the view to attach and the group
     * id comes from the settings. Here only temp containers are detached before attaching; other
     * views must have no parent, or addView throws and the catch sends an error.
     */
    public final void addSubViewToGroup(final Object o, JSONObject jsonObj) {
        try {
            String unitId = jsonObj.optString(DebugLog.decodeString(""));
            String viewId = jsonObj.optString(DebugLog.decodeString(""));
            String rid = findRid(viewId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneContext) o).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            JSONObject settings = jsonObj.optJSONObject(DebugLog.decodeString(""));
            // Requires both the settings object and a non-empty unit id.
            if (settings == null || TextUtils.isEmpty(unitId)) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }
            final String groupId = settings.optString(DebugLog.decodeString(""));
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (!viewMap.containsKey(viewId) || !viewMap.containsKey(groupId)) {
                sendError(o, DebugLog.decodeString(""));
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
                return;
            }
            // A group id naming a view that is not a ViewGroup fails this cast and ends in the
            // catch.
            ViewGroup target = (ViewGroup) viewMap.get(groupId);
            final View viewToAttach = viewMap.get(viewId);

            if (target == null || viewToAttach == null) {
                sendError(o, DebugLog.decodeString(""));
            } else {

                final JSONObject panelSettings = settings.optJSONObject(DebugLog.decodeString(""));

                if (viewToAttach instanceof ATTempContainer) {

                    // The first AnythinkBTContainer in insertion order receives the temp container
                    // through appendSubView.
                    for (View view : viewMap.values()) {
                        if (view instanceof AnythinkBTContainer) {

                            final AnythinkBTContainer layoutView = (AnythinkBTContainer) view;

                            ViewUtils.removeFromParent(viewToAttach);

                            layoutView.appendSubView(layoutView, (ATTempContainer) viewToAttach, panelSettings);

                            break;
                        }
                    }
                } else {
                    Rect scale = null;
                    int width = 0;
                    int height = 0;
                    // Settings take precedence over stored geometry. With neither, the rect stays
                    // null and buildLayoutParams treats every edge as unset.
                    if (panelSettings == null) {
                        if (viewToAttach instanceof BTBaseView) {
                            BTBaseView btView = (BTBaseView) viewToAttach;
                            scale = btView.getRect();
                            width = btView.getViewWidth();
                            height = btView.getViewHeight();
                        }
                    } else {
                        final int left = panelSettings.optInt(DebugLog.decodeString(""), -999);
                        final int top = panelSettings.optInt(DebugLog.decodeString(""), -999);
                        final int right = panelSettings.optInt(DebugLog.decodeString(""), -999);
                        final int bottom = panelSettings.optInt(DebugLog.decodeString(""), -999);
                        scale = new Rect(left, top, right, bottom);
                        width = panelSettings.optInt(DebugLog.decodeString(""));
                        height = panelSettings.optInt(DebugLog.decodeString(""));
                    }
                    // The default params fill the parent in both directions, whatever layout class
                    // the group is.
                    ViewGroup.LayoutParams parent = new ViewGroup.LayoutParams(-1, -1);
                    if (target instanceof FrameLayout) {
                        parent = new FrameLayout.LayoutParams(-1, -1);
                    } else if (target instanceof RelativeLayout) {
                        parent = new RelativeLayout.LayoutParams(-1, -1);
                    } else if (target instanceof LinearLayout) {
                        parent = new LinearLayout.LayoutParams(-1, -1);
                    }
                    target.addView(viewToAttach, buildLayoutParams(parent, scale, width, height));
                }
                // Sent once either branch finishes, including a temp container for which no
                // AnythinkBTContainer was found.
                sendSuccess(o, viewId);
                sendSuccessTo(o, DebugLog.decodeString(""), viewId);
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + groupId + DebugLog.decodeString("") + viewId);
            }
        } catch (Throwable e) {
            sendError(o, e.getMessage());
            SdkInitializer.logThrowable(e, new StringBuilder(DebugLog.decodeString("")), LOG_TAG);
        }
    }

    /**
     * Raises an attached view to the top of its parent's drawing order. A view with no parent gets
     * an error, since there is nothing to reorder.
     */
    public final void bringViewToFront(final Object o, JSONObject jsonObj) {
        try {
            String unitId = jsonObj.optString(DebugLog.decodeString(""));
            final String viewId = jsonObj.optString(DebugLog.decodeString(""));
            String rid = findRid(viewId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneContext) o).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            final JSONObject options = jsonObj.optJSONObject(DebugLog.decodeString(""));
            if (options == null) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(viewId)) {
                View viewGroup = viewMap.get(viewId);
                if (viewGroup == null || viewGroup.getParent() == null) {
                    sendError(o, DebugLog.decodeString(""));
                    DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
                } else {
                    // getParent returns a ViewParent. The cast holds for a view placed inside a
                    // ViewGroup; any other parent type throws and ends in the catch.
                    ViewGroup container = (ViewGroup) viewGroup.getParent();
                    if (container != null) {
                        // bringChildToFront moves the child to the last index, so later insert
                        // commands that use indexOfChild on this parent see shifted positions.
                        container.bringChildToFront(viewGroup);
                        sendSuccess(o, viewId);
                        sendSuccessTo(o, DebugLog.decodeString(""), viewId);
                        DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
                    } else {
                        sendError(o, DebugLog.decodeString(""));
                        DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
                    }
                }
            } else {
                sendError(o, DebugLog.decodeString(""));
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
            }
        } catch (Throwable e) {
            sendError(o, e.getMessage());
            SdkInitializer.logThrowable(e, new StringBuilder(DebugLog.decodeString("")), LOG_TAG);
        }
    }

    /**
     * Hides a registered view with View.GONE, so it also stops taking up layout space. It stays
     * attached and registered, and showView reverses this.
     */
    public final void hideView(final Object o, JSONObject jsonObj) {
        try {
            String unitId = jsonObj.optString(DebugLog.decodeString(""));
            final String viewId = jsonObj.optString(DebugLog.decodeString(""));
            String rid = findRid(viewId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneContext) o).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            final JSONObject panelSettings = jsonObj.optJSONObject(DebugLog.decodeString(""));
            if (panelSettings == null) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(viewId)) {
                View targetView = viewMap.get(viewId);
                if (targetView == null) {
                    sendError(o, DebugLog.decodeString(""));
                    DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
                } else {
                    targetView.setVisibility(View.GONE);
                    sendSuccess(o, viewId);
                    sendSuccessTo(o, DebugLog.decodeString(""), viewId);
                    DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
                }
            } else {
                sendError(o, DebugLog.decodeString(""));
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
            }
        } catch (Throwable e) {
            sendError(o, e.getMessage());
            SdkInitializer.logThrowable(e, new StringBuilder(DebugLog.decodeString("")), LOG_TAG);
        }
    }

    /**
     * Makes a registered view visible again; 0 is View.VISIBLE. Neither this nor hideView checks
     * whether the view is attached.
     */
    public final void showView(final Object o, JSONObject jsonObj) {
        try {
            String unitId = jsonObj.optString(DebugLog.decodeString(""));
            final String viewId = jsonObj.optString(DebugLog.decodeString(""));
            String rid = findRid(viewId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneContext) o).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            JSONObject settings = jsonObj.optJSONObject(DebugLog.decodeString(""));
            if (settings == null) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(viewId)) {
                View view = viewMap.get(viewId);
                if (view == null) {
                    sendError(o, DebugLog.decodeString(""));
                    DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
                } else {
                    view.setVisibility(0);
                    sendSuccess(o, viewId);
                    sendSuccessTo(o, DebugLog.decodeString(""), viewId);
                    DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
                }
            } else {
                sendError(o, DebugLog.decodeString(""));
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
            }
        } catch (Throwable e) {
            sendError(o, e.getMessage());
            SdkInitializer.logThrowable(e, new StringBuilder(DebugLog.decodeString("")), LOG_TAG);
        }
    }

    /**
     * Sets a solid background colour from a string in the settings. An empty colour string is
     * refused before the view lookup.
     */
    public final void setViewBackground(final Object o, JSONObject jsonObj) {
        try {
            String unitId = jsonObj.optString(DebugLog.decodeString(""));
            final String viewId = jsonObj.optString(DebugLog.decodeString(""));
            String rid = findRid(viewId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneContext) o).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            JSONObject settings = jsonObj.optJSONObject(DebugLog.decodeString(""));
            if (settings == null) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }
            final String color = settings.optString(DebugLog.decodeString(""));
            if (TextUtils.isEmpty(color)) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(viewId)) {
                View view = viewMap.get(viewId);
                if (view == null) {
                    sendError(o, DebugLog.decodeString(""));
                    DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
                } else {
                    sendSuccess(o, viewId);
                    // Color.parseColor accepts #RRGGBB, #AARRGGBB and a set of colour names, and
                    // throws IllegalArgumentException for anything else, which the catch reports.
                    view.setBackgroundColor(Color.parseColor(color));
                    sendSuccessTo(o, DebugLog.decodeString(""), viewId);
                    DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
                }
            } else {
                sendError(o, DebugLog.decodeString(""));
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
            }
        } catch (Throwable e) {
            sendError(o, e.getMessage());
            SdkInitializer.logThrowable(e, new StringBuilder(DebugLog.decodeString("")), LOG_TAG);
        }
    }

    /**
     * Sets a view's opacity from the settings, defaulting to 1.0 (opaque) when the value is
     * absent. The double is narrowed to float for View.setAlpha.
     */
    public final void setViewAlpha(final Object o, JSONObject jsonObj) {
        try {
            String unitId = jsonObj.optString(DebugLog.decodeString(""));
            final String viewId = jsonObj.optString(DebugLog.decodeString(""));
            String rid = findRid(viewId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneContext) o).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            JSONObject settings = jsonObj.optJSONObject(DebugLog.decodeString(""));
            if (settings == null) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }
            final double alpha = settings.optDouble(DebugLog.decodeString(""), 1.0d);
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(viewId)) {
                View view = viewMap.get(viewId);
                if (view == null) {
                    sendError(o, DebugLog.decodeString(""));
                    DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
                } else {
                    view.setAlpha((float) alpha);
                    sendSuccess(o, viewId);
                    sendSuccessTo(o, DebugLog.decodeString(""), viewId);
                    DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
                }
            } else {
                sendError(o, DebugLog.decodeString(""));
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
            }
        } catch (Throwable e) {
            sendError(o, e.getMessage());
            SdkInitializer.logThrowable(e, new StringBuilder(DebugLog.decodeString("")), LOG_TAG);
        }
    }

    /**
     * Scales a view on both axes. Each factor defaults to 1.0, so a request with only one factor
     * leaves the other axis unscaled. Scaling is a drawing transform around the view's pivot and
     * does not change its layout size.
     */
    public final void setViewScale(final Object o, JSONObject jsonObj) {
        try {
            String unitId = jsonObj.optString(DebugLog.decodeString(""));
            final String viewId = jsonObj.optString(DebugLog.decodeString(""));
            String rid = findRid(viewId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneContext) o).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            final JSONObject panelSettings = jsonObj.optJSONObject(DebugLog.decodeString(""));
            if (panelSettings == null) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }
            // The vertical factor is read before the horizontal one, and they use separate keys.
            final double sy = panelSettings.optDouble(DebugLog.decodeString(""), 1.0d);
            final double sx = panelSettings.optDouble(DebugLog.decodeString(""), 1.0d);
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(viewId)) {
                View view = viewMap.get(viewId);
                if (view == null) {
                    sendError(o, DebugLog.decodeString(""));
                    DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
                } else {
                    view.setScaleX((float) sx);
                    view.setScaleY((float) sy);
                    sendSuccess(o, viewId);
                    sendSuccessTo(o, DebugLog.decodeString(""), viewId);
                    DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
                }
            } else {
                sendError(o, DebugLog.decodeString(""));
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
            }
        } catch (Throwable e) {
            sendError(o, e.getMessage());
            SdkInitializer.logThrowable(e, new StringBuilder(DebugLog.decodeString("")), LOG_TAG);
        }
    }

    /**
     * Places a view directly after an anchor view inside the anchor's parent, detaching the view
     * from any old parent first. Example: with parent children [A, B] and anchor A at index 0, the
     * view goes in at index 1, giving [A, view, B].
     */
    public final void insertViewAfter(final Object o, JSONObject jsonObj) {
        try {
            String unitId = jsonObj.optString(DebugLog.decodeString(""));
            final String viewId = jsonObj.optString(DebugLog.decodeString(""));
            String rid = findRid(viewId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneContext) o).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            JSONObject options = jsonObj.optJSONObject(DebugLog.decodeString(""));
            if (options == null) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }
            final String anchorId = options.optString(DebugLog.decodeString(""));
            final JSONObject positionSettings = options.optJSONObject(DebugLog.decodeString(""));
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (!viewMap.containsKey(viewId) || !viewMap.containsKey(anchorId)) {
                sendError(o, DebugLog.decodeString(""));
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
                return;
            }
            View viewGroup = viewMap.get(viewId);
            View anchorView = viewMap.get(anchorId);
            // The anchor must be attached. Its parent becomes the container, even if the view
            // currently sits somewhere else.
            if (anchorView == null || anchorView.getParent() == null) {
                sendError(o, DebugLog.decodeString(""));
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
                return;
            }
            ViewGroup container = (ViewGroup) anchorView.getParent();
            int anchorIndex = container.indexOfChild(anchorView);
            Rect scale = null;
            int width = 0;
            int height = 0;
            // Geometry comes from the position object in the settings when present, otherwise from
            // the view's stored BTBaseView values.
            if (positionSettings == null) {
                if (viewGroup instanceof BTBaseView) {
                    BTBaseView btGroupView = (BTBaseView) viewGroup;
                    scale = btGroupView.getRect();
                    width = btGroupView.getViewWidth();
                    height = btGroupView.getViewHeight();
                }
            } else {
                int left = positionSettings.optInt(DebugLog.decodeString(""), -999);
                int top = positionSettings.optInt(DebugLog.decodeString(""), -999);
                int right = positionSettings.optInt(DebugLog.decodeString(""), -999);
                int bottom = positionSettings.optInt(DebugLog.decodeString(""), -999);
                scale = new Rect(left, top, right, bottom);
                width = positionSettings.optInt(DebugLog.decodeString(""));
                height = positionSettings.optInt(DebugLog.decodeString(""));
            }
            ViewGroup.LayoutParams parent = new ViewGroup.LayoutParams(-1, -1);
            if (container instanceof FrameLayout) {
                parent = new FrameLayout.LayoutParams(-1, -1);
            } else if (container instanceof RelativeLayout) {
                parent = new RelativeLayout.LayoutParams(-1, -1);
            } else if (container instanceof LinearLayout) {
                parent = new LinearLayout.LayoutParams(-1, -1);
            }
            // Params are built for the anchor's parent, not for the view's previous parent.
            ViewGroup.LayoutParams params = buildLayoutParams(parent, scale, width, height);
            ViewUtils.removeFromParent(viewGroup);
            // anchorIndex + 1 inserts right after the anchor. If the anchor is the last child,
            // this equals the child count and the view is appended.
            container.addView(viewGroup, anchorIndex + 1, params);
            sendSuccess(o, viewId);
            sendSuccessTo(o, DebugLog.decodeString(""), viewId);
            DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId + DebugLog.decodeString("") + anchorId);
        } catch (Throwable e) {
            sendError(o, e.getMessage());
            SdkInitializer.logThrowable(e, new StringBuilder(DebugLog.decodeString("")), LOG_TAG);
        }
    }

    /**
     * Places a view at the anchor's current index in the anchor's parent, which pushes the anchor
     * one position later. Example: with children [A, B] and anchor B at index 1, the result is [A,
     * view, B].
     */
    public final void insertViewBefore(final Object o, JSONObject jsonObj) {
        try {
            String unitId = jsonObj.optString(DebugLog.decodeString(""));
            final String viewId = jsonObj.optString(DebugLog.decodeString(""));
            String rid = findRid(viewId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneContext) o).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            JSONObject options = jsonObj.optJSONObject(DebugLog.decodeString(""));
            if (options == null) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }
            final String anchorId = options.optString(DebugLog.decodeString(""));
            JSONObject insertSettings = options.optJSONObject(DebugLog.decodeString(""));
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (!viewMap.containsKey(viewId) || !viewMap.containsKey(anchorId)) {
                sendError(o, DebugLog.decodeString(""));
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
                return;
            }
            View filterViewGroup = viewMap.get(viewId);
            View anchorChild = viewMap.get(anchorId);
            if (anchorChild == null || anchorChild.getParent() == null) {
                sendError(o, DebugLog.decodeString(""));
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
                return;
            }
            ViewGroup container = (ViewGroup) anchorChild.getParent();
            int anchorIndex = container.indexOfChild(anchorChild);
            Rect scale = null;
            int width = 0;
            int height = 0;
            if (insertSettings == null) {
                if (filterViewGroup instanceof BTBaseView) {
                    BTBaseView btGroupView = (BTBaseView) filterViewGroup;
                    scale = btGroupView.getRect();
                    width = btGroupView.getViewWidth();
                    height = btGroupView.getViewHeight();
                }
            } else {
                int left = insertSettings.optInt(DebugLog.decodeString(""), -999);
                int top = insertSettings.optInt(DebugLog.decodeString(""), -999);
                int right = insertSettings.optInt(DebugLog.decodeString(""), -999);
                int bottom = insertSettings.optInt(DebugLog.decodeString(""), -999);
                scale = new Rect(left, top, right, bottom);
                width = insertSettings.optInt(DebugLog.decodeString(""));
                height = insertSettings.optInt(DebugLog.decodeString(""));
            }
            ViewGroup.LayoutParams parent = new ViewGroup.LayoutParams(-1, -1);
            if (container instanceof FrameLayout) {
                parent = new FrameLayout.LayoutParams(-1, -1);
            } else if (container instanceof RelativeLayout) {
                parent = new RelativeLayout.LayoutParams(-1, -1);
            } else if (container instanceof LinearLayout) {
                parent = new LinearLayout.LayoutParams(-1, -1);
            }
            ViewGroup.LayoutParams params = buildLayoutParams(parent, scale, width, height);
            ViewUtils.removeFromParent(filterViewGroup);
            int insertIndex = anchorIndex;
            // indexOfChild returns -1 only for a view that is not a child. Clamping keeps the
            // index valid for addView.
            if (insertIndex < 0) {
                insertIndex = 0;
            }
            container.addView(filterViewGroup, insertIndex, params);
            sendSuccess(o, viewId);
            sendSuccessTo(o, DebugLog.decodeString(""), viewId);
            DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
        } catch (Throwable e) {
            sendError(o, e.getMessage());
            SdkInitializer.logThrowable(e, new StringBuilder(DebugLog.decodeString("")), LOG_TAG);
        }
    }

    /**
     * Inserts after an anchor like insertViewAfter, but without detaching the view first. The view
     * must therefore have no parent; otherwise addView throws IllegalStateException and the catch
     * sends an error.
     */
    public final void insertViewAfterSibling(final Object o, JSONObject jsonObj) {
        try {
            String unitId = jsonObj.optString(DebugLog.decodeString(""));
            final String viewId = jsonObj.optString(DebugLog.decodeString(""));
            String rid = findRid(viewId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneContext) o).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            JSONObject options = jsonObj.optJSONObject(DebugLog.decodeString(""));
            if (options == null) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }
            final String anchorId = options.optString(DebugLog.decodeString(""));
            JSONObject anchorSettings = options.optJSONObject(DebugLog.decodeString(""));
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (!viewMap.containsKey(viewId) || !viewMap.containsKey(anchorId)) {
                sendError(o, DebugLog.decodeString(""));
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
                return;
            }
            View viewGroup = viewMap.get(viewId);
            View anchorView = viewMap.get(anchorId);
            if (anchorView == null || anchorView.getParent() == null) {
                sendError(o, DebugLog.decodeString(""));
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
                return;
            }
            ViewGroup container = (ViewGroup) anchorView.getParent();
            int anchorIndex = container.indexOfChild(anchorView);
            Rect scale = null;
            int width = 0;
            int height = 0;
            if (anchorSettings == null) {
                if (viewGroup instanceof BTBaseView) {
                    BTBaseView btGroupView = (BTBaseView) viewGroup;
                    scale = btGroupView.getRect();
                    width = btGroupView.getViewWidth();
                    height = btGroupView.getViewHeight();
                }
            } else {
                int left = anchorSettings.optInt(DebugLog.decodeString(""), -999);
                int top = anchorSettings.optInt(DebugLog.decodeString(""), -999);
                int right = anchorSettings.optInt(DebugLog.decodeString(""), -999);
                int bottom = anchorSettings.optInt(DebugLog.decodeString(""), -999);
                scale = new Rect(left, top, right, bottom);
                width = anchorSettings.optInt(DebugLog.decodeString(""));
                height = anchorSettings.optInt(DebugLog.decodeString(""));
            }
            ViewGroup.LayoutParams parent = new ViewGroup.LayoutParams(-1, -1);
            if (container instanceof FrameLayout) {
                parent = new FrameLayout.LayoutParams(-1, -1);
            } else if (container instanceof RelativeLayout) {
                parent = new RelativeLayout.LayoutParams(-1, -1);
            } else if (container instanceof LinearLayout) {
                parent = new LinearLayout.LayoutParams(-1, -1);
            }
            ViewGroup.LayoutParams params = buildLayoutParams(parent, scale, width, height);
            // Inserting at anchorIndex + 1 places the view right after the anchor.
            container.addView(viewGroup, anchorIndex + 1, params);
            sendSuccess(o, viewId);
            sendSuccessTo(o, DebugLog.decodeString(""), viewId);
            DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId + DebugLog.decodeString("") + anchorId);
        } catch (Throwable e) {
            sendError(o, e.getMessage());
            SdkInitializer.logThrowable(e, new StringBuilder(DebugLog.decodeString("")), LOG_TAG);
        }
    }

    /**
     * Inserts a view at the current index of a reference view named in the settings, inside that
     * reference's parent, so the reference moves one position later. The view is not detached
     * first and must have no parent.
     */
    public final void insertViewAtIndex(final Object o, JSONObject jsonObj) {
        try {
            String unitId = jsonObj.optString(DebugLog.decodeString(""));
            final String viewId = jsonObj.optString(DebugLog.decodeString(""));
            String rid = findRid(viewId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneContext) o).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            JSONObject options = jsonObj.optJSONObject(DebugLog.decodeString(""));
            if (options == null) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }
            final String containerId = options.optString(DebugLog.decodeString(""));
            JSONObject indexSettings = options.optJSONObject(DebugLog.decodeString(""));
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (!viewMap.containsKey(viewId) || !viewMap.containsKey(containerId)) {
                sendError(o, DebugLog.decodeString(""));
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
                return;
            }
            View filterView = viewMap.get(viewId);
            // containerId holds the id of a sibling reference view, and the view is inserted into
            // that reference's parent.
            View referenceView = viewMap.get(containerId);
            if (referenceView == null || referenceView.getParent() == null) {
                sendError(o, DebugLog.decodeString(""));
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
                return;
            }
            ViewGroup container = (ViewGroup) referenceView.getParent();
            int refIndex = container.indexOfChild(referenceView);
            Rect scale = null;
            int width = 0;
            int height = 0;
            if (indexSettings == null) {
                if (filterView instanceof BTBaseView) {
                    BTBaseView scaleView = (BTBaseView) filterView;
                    scale = scaleView.getRect();
                    width = scaleView.getViewWidth();
                    height = scaleView.getViewHeight();
                }
            } else {
                int left = indexSettings.optInt(DebugLog.decodeString(""), -999);
                int top = indexSettings.optInt(DebugLog.decodeString(""), -999);
                int right = indexSettings.optInt(DebugLog.decodeString(""), -999);
                int bottom = indexSettings.optInt(DebugLog.decodeString(""), -999);
                scale = new Rect(left, top, right, bottom);
                width = indexSettings.optInt(DebugLog.decodeString(""));
                height = indexSettings.optInt(DebugLog.decodeString(""));
            }
            ViewGroup.LayoutParams parent = new ViewGroup.LayoutParams(-1, -1);
            if (container instanceof FrameLayout) {
                parent = new FrameLayout.LayoutParams(-1, -1);
            } else if (container instanceof RelativeLayout) {
                parent = new RelativeLayout.LayoutParams(-1, -1);
            } else if (container instanceof LinearLayout) {
                parent = new LinearLayout.LayoutParams(-1, -1);
            }
            container.addView(filterView, refIndex, buildLayoutParams(parent, scale, width, height));
            sendSuccess(o, viewId);
            sendSuccessTo(o, DebugLog.decodeString(""), viewId);
            DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
        } catch (Throwable e) {
            sendError(o, e.getMessage());
            SdkInitializer.logThrowable(e, new StringBuilder(DebugLog.decodeString("")), LOG_TAG);
        }
    }

    /**
     * Configures a registered AnythinkBTWebView with content, campaigns, a reward setting and
     * geometry, then starts loading with a numeric load type. Content may be a URL, a file path or
     * inline HTML, and at least one must be non-empty. All three are passed to the view as given.
     */
    public final void loadWebView(final Object o, JSONObject jsonObj) {
        try {
            String unitId = jsonObj.optString(DebugLog.decodeString(""));
            final String viewId = jsonObj.optString(DebugLog.decodeString(""));
            String rid = findRid(viewId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneContext) o).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            final JSONObject panelSettings = jsonObj.optJSONObject(DebugLog.decodeString(""));
            if (panelSettings == null) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }
            // The page configuration is nested inside the settings object and is required
            // separately.
            JSONObject pageConfig = panelSettings.optJSONObject(DebugLog.decodeString(""));
            if (pageConfig == null) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }
            final String fileURL = pageConfig.optString(DebugLog.decodeString(""));
            final String filePath = pageConfig.optString(DebugLog.decodeString(""));
            final String html = pageConfig.optString(DebugLog.decodeString(""));
            if (TextUtils.isEmpty(fileURL) && TextUtils.isEmpty(filePath) && TextUtils.isEmpty(html)) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }
            // Entries that fail to parse are dropped, and the rest are tagged with the command's
            // unit id.
            JSONArray campaignArray = pageConfig.optJSONArray(DebugLog.decodeString(""));
            ArrayList<Campaign> units = new ArrayList<>();
            if (campaignArray != null && campaignArray.length() > 0) {
                int length = campaignArray.length();
                for (int i = 0; i < length; i++) {
                    // getJSONObject throws when an array element is not an object, and the whole
                    // command then fails through the catch.
                    Campaign campaign = Campaign.parse(campaignArray.getJSONObject(i));
                    if (campaign != null) {
                        campaign.setUnitId(unitId);
                        units.add(campaign);
                    }
                }
            }
            // The reward setting's unit id comes from its own field, not from the command's unit
            // id.
            final String rewardUnitId = pageConfig.optString(DebugLog.decodeString(""));
            final VideoAdConfig rewardUnitSetting = VideoAdConfig.parseFromObject(pageConfig.optJSONObject(DebugLog.decodeString("")));
            if (rewardUnitSetting != null) {
                rewardUnitSetting.setUnitId(rewardUnitId);
            }
            // The position is read from the top level of the request, not from the settings
            // object.
            JSONObject position = jsonObj.optJSONObject(DebugLog.decodeString(""));
            // All edges start unset, and without a position object the width and height are 0 as
            // well.
            Rect scale = new Rect(-999, -999, -999, -999);
            int width;
            int height;
            if (position != null) {
                int left = position.optInt(DebugLog.decodeString(""), -999);
                int top = position.optInt(DebugLog.decodeString(""), -999);
                int right = position.optInt(DebugLog.decodeString(""), -999);
                int bottom = position.optInt(DebugLog.decodeString(""), -999);
                scale = new Rect(left, top, right, bottom);
                width = position.optInt(DebugLog.decodeString(""));
                height = position.optInt(DebugLog.decodeString(""));
            } else {
                height = 0;
                width = 0;
            }
            // The load type defaults to 0; what each value does is up to webviewLoad.
            int loadType = pageConfig.optInt(DebugLog.decodeString(""), 0);
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(viewId)) {
                View player = viewMap.get(viewId);
                if (player instanceof AnythinkBTWebView) {
                    AnythinkBTWebView webView = (AnythinkBTWebView) player;
                    webView.setHtml(html);
                    webView.setFilePath(filePath);
                    webView.setFileURL(fileURL);
                    webView.setRect(scale);
                    // Unlike createWebView, setLayout is called here even with a width and height
                    // of 0.
                    webView.setLayout(width, height);
                    webView.setCampaigns(units);
                    webView.setRewardUnitSetting(rewardUnitSetting);
                    webView.webviewLoad(loadType);
                    sendSuccess(o, viewId);
                    DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
                } else {
                    sendError(o, DebugLog.decodeString(""));
                    DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
                }
            } else {
                sendError(o, DebugLog.decodeString(""));
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
            }
        } catch (Throwable e) {
            sendError(o, e.getMessage());
            SdkInitializer.logThrowable(e, new StringBuilder(DebugLog.decodeString("")), LOG_TAG);
        }
    }

    /**
     * Asks a registered AnythinkBTWebView to reload; the boolean from webviewReload chooses
     * between a success and an error reply.
     */
    public final void reloadWebView(final Object o, JSONObject jsonObj) {
        try {
            String unitId = jsonObj.optString(DebugLog.decodeString(""));

            final String viewId = jsonObj.optString(DebugLog.decodeString(""));

            String rid = findRid(viewId);

            if (TextUtils.isEmpty(rid)) {

                WindVaneWebView webView = ((WindVaneContext) o).webView;

                if (webView != null) {
                    rid = webView.getRid();
                }
            }

            final JSONObject options = jsonObj.optJSONObject(DebugLog.decodeString(""));

            if (options == null) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }

            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);

            if (viewMap.containsKey(viewId)) {

                final View view = viewMap.get(viewId);

                if (view instanceof AnythinkBTWebView) {

                    AnythinkBTWebView webView = (AnythinkBTWebView) view;
                    boolean reload = webView.webviewReload();
                    if (reload) {
                        sendSuccess(o, viewId);
                        DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
                    } else {
                        sendError(o, DebugLog.decodeString(""));
                        DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
                    }
                } else {
                    sendError(o, DebugLog.decodeString(""));
                    DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
                }
            } else {
                sendError(o, DebugLog.decodeString(""));
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
            }
        } catch (Throwable e) {
            sendError(o, e.getMessage());
            SdkInitializer.logThrowable(e, new StringBuilder(DebugLog.decodeString("")), LOG_TAG);
        }
    }

    /**
     * Navigates a registered web view back one step; a false result from webviewGoBack gives an
     * error reply.
     */
    public final void goBackWebView(final Object o, JSONObject jsonObj) {
        try {
            String unitId = jsonObj.optString(DebugLog.decodeString(""));

            final String viewId = jsonObj.optString(DebugLog.decodeString(""));
            String rid = findRid(viewId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneContext) o).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            final JSONObject options = jsonObj.optJSONObject(DebugLog.decodeString(""));

            if (options == null) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }

            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(viewId)) {
                final View view = viewMap.get(viewId);
                if (view instanceof AnythinkBTWebView) {
                    AnythinkBTWebView webView = (AnythinkBTWebView) view;
                    boolean goBack = webView.webviewGoBack();
                    if (goBack) {
                        sendSuccess(o, viewId);
                        DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
                    } else {
                        sendError(o, DebugLog.decodeString(""));
                        DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
                    }
                } else {
                    sendError(o, DebugLog.decodeString(""));
                    DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
                }
            } else {
                sendError(o, DebugLog.decodeString(""));
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
            }
        } catch (Throwable e) {
            sendError(o, e.getMessage());
            SdkInitializer.logThrowable(e, new StringBuilder(DebugLog.decodeString("")), LOG_TAG);
        }
    }

    /**
     * Forward counterpart of goBackWebView: the result of webviewGoForward chooses the reply.
     */
    public final void goForwardWebView(final Object o, JSONObject jsonObj) {
        try {
            String unitId = jsonObj.optString(DebugLog.decodeString(""));

            final String viewId = jsonObj.optString(DebugLog.decodeString(""));

            String rid = findRid(viewId);

            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneContext) o).webView;

                if (webView != null) {
                    rid = webView.getRid();
                }
            }

            final JSONObject options = jsonObj.optJSONObject(DebugLog.decodeString(""));
            if (options == null) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(viewId)) {
                final View view = viewMap.get(viewId);
                if (view instanceof AnythinkBTWebView) {
                    AnythinkBTWebView webView = (AnythinkBTWebView) view;
                    boolean goForward = webView.webviewGoForward();
                    if (goForward) {
                        sendSuccess(o, viewId);
                        DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
                    } else {
                        sendError(o, DebugLog.decodeString(""));
                        DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
                    }
                } else {
                    sendError(o, DebugLog.decodeString(""));
                    DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
                }
            } else {
                sendError(o, DebugLog.decodeString(""));
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
            }
        } catch (Throwable e) {
            sendError(o, e.getMessage());
            SdkInitializer.logThrowable(e, new StringBuilder(DebugLog.decodeString("")), LOG_TAG);
        }
    }

    /**
     * Returns the campaign stored for a big-offer container id. That campaign may itself be null
     * if parsing failed at creation, and an unknown id also gives null.
     */
    public static Campaign getCampaign(String key) {
        if (campaigns.containsKey(key)) {
            return campaigns.get(key);
        }
        return null;
    }

    /**
     * Returns the unit id stored by createBigOfferContainer for an instance id, or an empty
     * string.
     */
    public static String getUnitId(String key) {
        if (unitIds.containsKey(key)) {
            return unitIds.get(key);
        }
        return "";
    }

    /**
     * Creates an ATTempContainer marked as a big offer, fills it from the settings, and registers
     * it under a new id in the view map and in the unitIds, campaigns and rewardSettings maps. Its
     * rid is the campaign id, falling back to the calling web view's rid only when that is empty,
     * the reverse of createNativeEC and createVideoView. The reply is success even if the campaign
     * did not parse.
     */
    public final void createBigOfferContainer(final Object o, JSONObject jsonObj) {
        try {
            String unitId = jsonObj.optString(DebugLog.decodeString(""));
            final JSONObject panelSettings = jsonObj.optJSONObject(DebugLog.decodeString(""));
            if (panelSettings == null || TextUtils.isEmpty(unitId)) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }
            // Mute is an int defaulting to 0, applied after the other setters.
            final int mute = panelSettings.optInt(DebugLog.decodeString(""));
            String rid = "";
            Campaign campaign = Campaign.parse(panelSettings.optJSONObject(DebugLog.decodeString("")));
            if (campaign != null && !TextUtils.isEmpty(unitId)) {
                campaign.setUnitId(unitId);
                rid = campaign.getId();
            }
            VideoAdConfig rewardUnitSetting = VideoAdConfig.parseFromObject(panelSettings.optJSONObject(DebugLog.decodeString("")));
            if (rewardUnitSetting != null) {
                rewardUnitSetting.setUnitId(unitId);
            }
            final String userID = panelSettings.optString(DebugLog.decodeString(""));
            // The web view's rid is only a fallback here, used when there is no campaign or its id
            // is empty.
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneContext) o).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            String containerId = nextInstanceId();
            // Recording the rid lets later commands find this container's map through findRid.
            rids.put(containerId, rid);
            final ATTempContainer tempContainer = new ATTempContainer(InitManager.getInstance().getContext());
            tempContainer.setInstanceId(containerId);
            tempContainer.setUnitId(unitId);
            tempContainer.setCampaign(campaign);
            tempContainer.setRewardUnitSetting(rewardUnitSetting);
            tempContainer.setBigOffer(true);
            // The user id is set only when non-empty.
            if (!TextUtils.isEmpty(userID)) {
                tempContainer.setUserId(userID);
            }
            final JSONObject filterRewardObj = panelSettings.optJSONObject(DebugLog.decodeString(""));
            if (filterRewardObj != null) {
                String rewardID = filterRewardObj.optString(DebugLog.decodeString(""));
                CampaignUnit reward = new CampaignUnit(filterRewardObj.optString(DebugLog.decodeString("")),
                        filterRewardObj.optInt(DebugLog.decodeString("")));
                // The reward id and the reward unit are applied independently, each only when its
                // own value is non-empty.
                if (!TextUtils.isEmpty(rewardID)) {
                    tempContainer.setRewardId(rewardID);
                }
                if (!TextUtils.isEmpty(reward.getUnitId())) {
                    tempContainer.setReward(reward);
                }
            }
            final String developerExtra = panelSettings.optString(DebugLog.decodeString(""));
            if (!TextUtils.isEmpty(developerExtra)) {
                tempContainer.setDeveloperExtraData(developerExtra);
            }
            tempContainer.setMute(mute);
            // Four maps receive the same id. removeCampaignData clears all of them except the view
            // map entry.
            viewMap.put(containerId, tempContainer);
            unitIds.put(containerId, unitId);
            // A null campaign is stored as it is, and getCampaign then returns null for this id.
            campaigns.put(containerId, campaign);
            rewardSettings.put(containerId, rewardUnitSetting);
            sendSuccess(o, containerId);
            DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + containerId);
        } catch (Throwable e) {
            sendError(o, e.getMessage());
            SdkInitializer.logThrowable(e, new StringBuilder(DebugLog.decodeString("")), LOG_TAG);
        }
    }

    /**
     * Returns the reward setting stored for a big-offer container id, or null for an unknown id or
     * one created without a setting.
     */
    public static VideoAdConfig getRewardSetting(String key) {
        if (rewardSettings.containsKey(key)) {
            return rewardSettings.get(key);
        }
        return null;
    }

    /**
     * Unregisters a view and destroys it. If it was attached it is detached, and when it is a
     * group, its direct web, video and temp-container children are also unregistered and
     * destroyed. The view itself is then destroyed according to its type, and the caller gets
     * success plus a named callback.
     */
    public final void destroyView(final Object o, JSONObject jsonObj) {
        try {
            String unitId = jsonObj.optString(DebugLog.decodeString(""));
            final String viewId = jsonObj.optString(DebugLog.decodeString(""));
            final JSONObject options = jsonObj.optJSONObject(DebugLog.decodeString(""));

            // Both checks run before the rid lookup, so a request missing either one never touches
            // the maps.
            if (options != null && !TextUtils.isEmpty(unitId)) {

                String rid = findRid(viewId);

                if (TextUtils.isEmpty(rid)) {

                    WindVaneWebView webView = ((WindVaneContext) o).webView;

                    if (webView != null) {
                        rid = webView.getRid();
                    }
                }

                LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);

                // getViewMap never returns null, so only the key test decides.
                if (viewMap != null && viewMap.containsKey(viewId)) {

                    final View viewGroup = viewMap.get(viewId);

                    // The id is removed first, so it is gone from the map even if a later step
                    // throws.
                    viewMap.remove(viewId);

                    // Child cleanup sits inside this branch, so it runs only for a view that had a
                    // parent.
                    if (viewGroup != null && (viewGroup.getParent() != null)) {

                        ViewGroup container = (ViewGroup) viewGroup.getParent();

                        if (container != null) {
                            container.removeView(viewGroup);
                        }
                        // Only direct children are inspected; the children remain inside the
                        // detached group while they are unregistered and destroyed.
                        if (viewGroup instanceof ViewGroup) {
                            ViewGroup parentView = (ViewGroup) viewGroup;

                            if (parentView.getChildCount() > 0) {

                                final int subViewCount = parentView.getChildCount();

                                // The child count is read once before the loop.
                                for (int i = 0; i < subViewCount; i++) {

                                    View subView = parentView.getChildAt(i);

                                    if (subView instanceof AnythinkBTWebView) {
                                        // Children are removed from the map by their own instance
                                        // ids, so those ids must match the keys they were
                                        // registered under.
                                        viewMap.remove(((AnythinkBTWebView) subView).getInstanceId());
                                        ((AnythinkBTWebView) subView).onDestory();
                                    } else if (subView instanceof AnythinkBTVideoView) {
                                        viewMap.remove(((AnythinkBTVideoView) subView).getInstanceId());
                                        ((AnythinkBTVideoView) subView).onDestory();
                                    } else if (subView instanceof ATTempContainer) {
                                        viewMap.remove(((ATTempContainer) subView).getInstanceId());
                                        ((ATTempContainer) subView).onDestroy();
                                    }
                                }
                            }
                        }
                    }
                    // These type checks are separate ifs, and each type is destroyed through its
                    // own method.
                    if (viewGroup instanceof ATTempContainer) {
                        ((ATTempContainer) viewGroup).onDestroy();
                    }
                    if (viewGroup instanceof AnythinkBTWebView) {
                        ((AnythinkBTWebView) viewGroup).onDestory();
                    }
                    if (viewGroup instanceof AnythinkBTVideoView) {
                        ((AnythinkBTVideoView) viewGroup).onDestory();
                    }

                    sendSuccess(o, viewId);
                    sendSuccessTo(o, DebugLog.decodeString(""), viewId);

                    DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
                } else {
                    sendError(o, DebugLog.decodeString(""));
                    DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
                }
            } else {
                sendError(o, DebugLog.decodeString(""));
            }
        } catch (Throwable e) {
            // Errors here are answered and logged through DebugLogger only.
            sendError(o, e.getMessage());
            DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
        }
    }

    /**
     * Changes a registered view's margins and size. An attached view gets new params built from
     * its current ones and a layout pass. A detached web or video view stores the rect and size
     * for when it is attached. Other detached view types are left unchanged, but the reply is
     * still success.
     */
    public final void updateLayout(final Object o, JSONObject jsonObj) {
        try {
            String unitId = jsonObj.optString(DebugLog.decodeString(""));
            String viewId = jsonObj.optString(DebugLog.decodeString(""));
            String rid = findRid(viewId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneContext) o).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            JSONObject settings = jsonObj.optJSONObject(DebugLog.decodeString(""));
            if (settings == null) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }
            // The geometry object is nested inside the settings and required separately.
            JSONObject layoutObj = settings.optJSONObject(DebugLog.decodeString(""));
            if (layoutObj == null) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            // Edges default to -999 (unset) and size to 0 (fill the parent). A request giving only
            // a width therefore ends with every margin at 0 and the height at MATCH_PARENT.
            int left = layoutObj.optInt(DebugLog.decodeString(""), -999);
            int top = layoutObj.optInt(DebugLog.decodeString(""), -999);
            int right = layoutObj.optInt(DebugLog.decodeString(""), -999);
            int bottom = layoutObj.optInt(DebugLog.decodeString(""), -999);
            Rect position = new Rect(left, top, right, bottom);
            final int width = layoutObj.optInt(DebugLog.decodeString(""));
            final int height = layoutObj.optInt(DebugLog.decodeString(""));
            if (viewMap.containsKey(viewId)) {
                View view = viewMap.get(viewId);
                if (view == null) {
                    sendError(o, DebugLog.decodeString(""));
                    DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
                    return;
                } else {
                    if (view.getParent() != null) {
                        // buildLayoutParams creates fresh params of the same layout type, so other
                        // settings on the old params, such as gravity or relative rules, are not
                        // carried over. Params of any other type come back unchanged.
                        ViewGroup.LayoutParams params = buildLayoutParams(view.getLayoutParams(), position, width, height);
                        view.setLayoutParams(params);
                        view.requestLayout();
                    } else {
                        // Detached web and video views keep the values on themselves.
                        if (view instanceof AnythinkBTWebView) {
                            ((AnythinkBTWebView) view).setRect(position);
                            ((AnythinkBTWebView) view).setLayout(width, height);
                        }
                        if (view instanceof AnythinkBTVideoView) {
                            ((AnythinkBTVideoView) view).setRect(position);
                            ((AnythinkBTVideoView) view).setLayout(width, height);
                        }
                    }
                    sendSuccess(o, viewId);
                    sendSuccessTo(o, DebugLog.decodeString(""), viewId);
                    DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
                }
            } else {
                sendError(o, DebugLog.decodeString(""));
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
            }
        } catch (Throwable e) {
            sendError(o, e.getMessage());
            SdkInitializer.logThrowable(e, new StringBuilder(DebugLog.decodeString("")), LOG_TAG);
        }
    }

    /**
     * Detaches a view from its parent but keeps it registered, so it can be attached again by id.
     * destroyView is the command that also unregisters and destroys a view.
     */
    public final void removeView(final Object o, JSONObject jsonObj) {
        try {
            String unitId = jsonObj.optString(DebugLog.decodeString(""));
            String viewId = jsonObj.optString(DebugLog.decodeString(""));
            String rid = findRid(viewId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((WindVaneContext) o).webView;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            JSONObject settings = jsonObj.optJSONObject(DebugLog.decodeString(""));
            if (settings == null) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(viewId)) {
                View view = viewMap.get(viewId);
                // A detached view has nothing to be removed from, so the request is answered with
                // an error.
                if (view == null || view.getParent() == null) {
                    sendError(o, DebugLog.decodeString(""));
                    DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
                } else {
                    ViewGroup container = (ViewGroup) view.getParent();
                    if (container != null) {
                        container.removeView(view);
                        sendSuccess(o, viewId);
                        sendSuccessTo(o, DebugLog.decodeString(""), viewId);
                        DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
                    } else {
                        sendError(o, DebugLog.decodeString(""));
                        DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
                    }
                }
            } else {
                sendError(o, DebugLog.decodeString(""));
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId);
            }
        } catch (Throwable e) {
            sendError(o, e.getMessage());
            SdkInitializer.logThrowable(e, new StringBuilder(DebugLog.decodeString("")), LOG_TAG);
        }
    }

    /**
     * Same roles as addNotchedChildView: the top-level id is the parent and the child id comes
     * from the settings. Here the child is detached from any old parent before anything else, so
     * it can move between parents. A temp-container child gets the saved notch padding and goes to
     * the first AnythinkBTContainer; other children are added to the parent with params built from
     * the settings or their stored geometry.
     */
    public final void addNotchedSubView(final Object o, JSONObject jsonObj) {
        try {
            String unitId = jsonObj.optString(DebugLog.decodeString(""));

            String viewId = jsonObj.optString(DebugLog.decodeString(""));

            String rid = findRid(viewId);

            if (TextUtils.isEmpty(rid)) {

                WindVaneWebView webView = ((WindVaneContext) o).webView;

                if (webView != null) {
                    rid = webView.getRid();
                }
            }

            JSONObject options = jsonObj.optJSONObject(DebugLog.decodeString(""));

            if (options == null) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }

            final String childId = options.optString(DebugLog.decodeString(""));

            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);

            if (!viewMap.containsKey(childId) || !viewMap.containsKey(viewId)) {
                sendError(o, DebugLog.decodeString(""));
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
                return;
            }

            // The container view
            ViewGroup target = (ViewGroup) viewMap.get(viewId);
            // The view to be added
            final View viewToAttach = viewMap.get(childId);

            // Detaching happens before the null checks, so it takes place even when the request
            // then fails.
            ViewUtils.removeFromParent(viewToAttach);

            if (target == null || viewToAttach == null) {
                sendError(o, DebugLog.decodeString(""));
            } else {

                final JSONObject panelSettings = options.optJSONObject(DebugLog.decodeString(""));

                if (viewToAttach instanceof ATTempContainer) {

                    // Notch values are logged and applied before a container is looked for, so
                    // they are set even if no AnythinkBTContainer exists.
                    DebugLogger.logError(LOG_TAG, DebugLog.decodeString("") + String.format(DebugLog.decodeString(""),
                            notchLeft, notchTop, notchRight, notchBottom, notchRadius));

                    ((ATTempContainer) viewToAttach).setNotchPadding(notchLeft, notchTop, notchRight, notchBottom, notchRadius);

                    for (View view : viewMap.values()) {
                        if (view instanceof AnythinkBTContainer) {
                            final AnythinkBTContainer sharedView = (AnythinkBTContainer) view;
                            ViewUtils.removeFromParent(viewToAttach);
                            // appendSubView receives the layout settings unchanged; the notch
                            // padding has already been applied.
                            sharedView.appendSubView(sharedView, (ATTempContainer) viewToAttach, panelSettings);
                            break;
                        }
                    }
                } else {
                    Rect scale = null;
                    int width = 0;
                    int height = 0;
                    if (panelSettings == null) {
                        if (viewToAttach instanceof BTBaseView) {
                            BTBaseView btView = (BTBaseView) viewToAttach;
                            scale = btView.getRect();
                            width = btView.getViewWidth();
                            height = btView.getViewHeight();
                        }
                    } else {
                        final int left = panelSettings.optInt(DebugLog.decodeString(""), -999);
                        final int top = panelSettings.optInt(DebugLog.decodeString(""), -999);
                        final int right = panelSettings.optInt(DebugLog.decodeString(""), -999);
                        final int bottom = panelSettings.optInt(DebugLog.decodeString(""), -999);
                        scale = new Rect(left, top, right, bottom);
                        width = panelSettings.optInt(DebugLog.decodeString(""));
                        height = panelSettings.optInt(DebugLog.decodeString(""));
                    }
                    ViewGroup.LayoutParams parent = new ViewGroup.LayoutParams(-1, -1);
                    if (target instanceof FrameLayout) {
                        parent = new FrameLayout.LayoutParams(-1, -1);
                    } else if (target instanceof RelativeLayout) {
                        parent = new RelativeLayout.LayoutParams(-1, -1);
                    } else if (target instanceof LinearLayout) {
                        parent = new LinearLayout.LayoutParams(-1, -1);
                    }
                    // The built params replace the default MATCH_PARENT object before the view is
                    // added.
                    parent = buildLayoutParams(parent, scale, width, height);
                    ViewUtils.removeFromParent(viewToAttach);
                    target.addView(viewToAttach, parent);
                }
                sendSuccess(o, viewId);
                sendSuccessTo(o, DebugLog.decodeString(""), viewId);
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + viewId + DebugLog.decodeString("") + childId);
            }
        } catch (Throwable e) {
            sendError(o, e.getMessage());
            SdkInitializer.logThrowable(e, new StringBuilder(DebugLog.decodeString("")), LOG_TAG);
        }
    }

    /**
     * Records the rid for an instance id, so findRid can resolve that id's view map.
     */
    public static void putRid(String key, String rid) {
        rids.put(key, rid);
    }

    /**
     * Sends a failure reply: status RESULT_ERROR, the message and an empty data object, as NO_WRAP
     * Base64 of the JSON text. A null message, such as from an exception without one, leaves that
     * field out, because JSONObject.put removes the key for a null value. A failure here is only
     * logged.
     */
    private static void sendError(Object o, String message) {
        try {
            JSONObject dataObj = new JSONObject();
            dataObj.put(DebugLog.decodeString(""), RESULT_ERROR);
            dataObj.put(DebugLog.decodeString(""), message);
            dataObj.put(DebugLog.decodeString(""), new JSONObject());
            WindVaneBridge.getInstance().sendMessage(o, Base64.encodeToString(dataObj.toString().getBytes(), 2));
        } catch (Exception e) {
            DebugLogger.logInfo(LOG_TAG, e.getMessage());
        }
    }

    /**
     * Saves the activity for an instance id; a second call with the same id replaces the first.
     */
    public static void putActivity(String key, Activity activity) {
        activities.put(key, activity);
    }

    /**
     * Returns the map for a unit id and rid, creating and storing an empty one the first time a
     * pair is seen, so callers never get null. The key joins the two with a fixed separator, so
     * all views created under the same unit id and rid share one map. The method is synchronized
     * on the handler, and with the singleton that is one lock for every caller.
     */
    public final synchronized LinkedHashMap<String, View> getViewMap(String unitId, String rid) {
        if (viewMaps.containsKey(unitId + DebugLog.decodeString("") + rid)) {
            // The check and the get run inside the lock, so two threads cannot create separate
            // maps for the same key here.
            return viewMaps.get(unitId + DebugLog.decodeString("") + rid);
        }
        LinkedHashMap<String, View> map = new LinkedHashMap<>();
        viewMaps.put(unitId + DebugLog.decodeString("") + rid, map);
        return map;
    }

    /**
     * Saves an orientation for an instance id; getOrientation returns it until removeOrientation
     * drops it.
     */
    public static void putOrientation(String key, int orientation) {
        orientations.put(key, orientation);
    }

    /**
     * Sends an error-status reply with the message directly to a WebView, using the same payload
     * as sendError. sendSuccessToWebView calls it when its own send fails.
     */
    public static void sendResult(WebView webView, String message) {
        try {
            JSONObject dataObj = new JSONObject();
            dataObj.put(DebugLog.decodeString(""), RESULT_ERROR);
            dataObj.put(DebugLog.decodeString(""), message);
            dataObj.put(DebugLog.decodeString(""), new JSONObject());
            WindVaneBridge.getInstance().sendMessage(webView, Base64.encodeToString(dataObj.toString().getBytes(), 2));
        } catch (Exception e) {
            DebugLogger.logInfo(LOG_TAG, e.getMessage());
        }
    }

    /**
     * Answers success with the request's instance id when a settings object is present, without
     * touching any view; a missing object gives an error.
     */
    public static void acknowledgeCommand(Object o, JSONObject jsonObj) {
        try {
            jsonObj.optString(DebugLog.decodeString(""));
            final String viewId = jsonObj.optString(DebugLog.decodeString(""));
            if (jsonObj.optJSONObject(DebugLog.decodeString("")) == null) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }
            sendSuccess(o, viewId);
        } catch (Throwable e) {
            sendError(o, e.getMessage());
        }
    }

    /**
     * Creates an AnythinkBTWebView on the main thread after an optional delay in milliseconds,
     * registers it under a new id and starts its preload. Only the unit id is checked up front,
     * and the content fields are passed through even if all of them are empty. The reply is sent
     * from inside the posted task, so it arrives after the delay.
     */
    public final void createWebView(final Object o, JSONObject jsonObj) {
        try {
            final String unitId = jsonObj.optString(DebugLog.decodeString(""));
            if (TextUtils.isEmpty(unitId)) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }
            JSONObject settings = jsonObj.optJSONObject(DebugLog.decodeString(""));
            // settings is used without a null check; a missing object throws here and the catch
            // sends an error. The delay defaults to 0 ms.
            int delay = settings.optInt(DebugLog.decodeString(""), 0);
            final String fileURL = settings.optString(DebugLog.decodeString(""));
            final String filePath = settings.optString(DebugLog.decodeString(""));
            final String html = settings.optString(DebugLog.decodeString(""));
            JSONObject position = settings.optJSONObject(DebugLog.decodeString(""));
            // Every edge starts at -999 (unset), and the width and height stay 0 without a
            // position object.
            Rect rect = new Rect(-999, -999, -999, -999);
            int width;
            int height;
            if (position != null) {
                rect = new Rect(position.optInt(DebugLog.decodeString(""), -999),
                        position.optInt(DebugLog.decodeString(""), -999),
                        position.optInt(DebugLog.decodeString(""), -999),
                        position.optInt(DebugLog.decodeString(""), -999));
                width = position.optInt(DebugLog.decodeString(""));
                height = position.optInt(DebugLog.decodeString(""));
            } else {
                width = 0;
                height = 0;
            }
            // Final copies are needed because the anonymous Runnable below captures them.
            final Rect webViewRect = rect;
            final int webViewWidth = width;
            final int webViewHeight = height;
            // This method's try/catch covers only parsing and posting; an exception thrown while
            // the task runs on the main thread is not caught here.
            Runnable createTask = new Runnable() {
                @Override
                public final void run() {
                    // The rid is resolved when the task runs, from the web view the context holds
                    // at that moment.
                    WindVaneWebView createWebView = ((WindVaneContext) o).webView;
                    String rid;
                    if (createWebView != null) {
                        rid = createWebView.getRid();
                    } else {
                        rid = "";
                        createWebView = null;
                    }
                    LinkedHashMap<String, View> viewMap = BTCommandHandler.this.getViewMap(unitId, rid);
                    // The id is allocated inside the task, so ids for delayed creations follow the
                    // order the tasks run, not the order the requests arrived.
                    String instanceId = BTCommandHandler.nextInstanceId();
                    // Writes the rid through getRidMap into the same map that findRid reads.
                    BTCommandHandler.getRidMap().put(instanceId, rid);
                    AnythinkBTWebView view = new AnythinkBTWebView(InitManager.getInstance().getContext());
                    viewMap.put(instanceId, view);
                    view.setInstanceId(instanceId);
                    view.setUnitId(unitId);
                    view.setFileURL(fileURL);
                    view.setFilePath(filePath);
                    view.setHtml(html);
                    view.setRect(webViewRect);
                    view.setWebViewRid(rid);
                    view.setCreateWebView(createWebView);
                    // The size is set only when at least one dimension is positive; otherwise the
                    // view keeps its own default.
                    if (webViewWidth > 0 || webViewHeight > 0) {
                        view.setLayout(webViewWidth, webViewHeight);
                    }
                    // preload starts once the view is registered and configured, and the success
                    // reply follows right after.
                    view.preload();
                    BTCommandHandler.sendSuccess(o, instanceId);
                    String message = DebugLog.decodeString("");
                    MessageFormatUtils.formatMessage(instanceId, DebugLog.decodeString(""), message);
                }
            };
            // postDelayed on a main-looper Handler runs the task on the UI thread, where Android
            // expects view work to happen. A delay of 0 still runs it later, not during this call.
            new Handler(Looper.getMainLooper()).postDelayed(createTask, delay);
        } catch (Throwable e) {
            sendError(o, e.getMessage());
            SdkInitializer.logThrowable(e, new StringBuilder(DebugLog.decodeString("")), LOG_TAG);
        }
    }

    /**
     * Creates an AnythinkBTVideoView from the campaign and display options in the settings,
     * registers it under a new id, starts loading its data and registers it with BTVideoBridge.
     * The rid prefers the calling web view over the campaign id. As with createNativeEC, a null
     * campaign still registers and preloads the view but turns the reply into an error.
     */
    public final void createVideoView(final Object o, JSONObject jsonObj) {
        try {
            String unitId = jsonObj.optString(DebugLog.decodeString(""));
            final JSONObject panelSettings = jsonObj.optJSONObject(DebugLog.decodeString(""));
            if (panelSettings == null || TextUtils.isEmpty(unitId)) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }
            String rid = "";
            Campaign campaign = Campaign.parse(panelSettings.optJSONObject(DebugLog.decodeString("")));
            if (campaign != null && !TextUtils.isEmpty(unitId)) {
                campaign.setUnitId(unitId);
                rid = campaign.getId();
            }
            // Display options are ints defaulting to 0, except orientation, which defaults to 1.
            final int mShowTime = panelSettings.optInt(DebugLog.decodeString(""), 0);
            final int mShowMute = panelSettings.optInt(DebugLog.decodeString(""), 0);
            int mShowClose = panelSettings.optInt(DebugLog.decodeString(""), 0);
            final int mOrientation = panelSettings.optInt(DebugLog.decodeString(""), 1);
            final int mProgressBar = panelSettings.optInt(DebugLog.decodeString(""), 0);
            final AnythinkBTVideoView view = new AnythinkBTVideoView(InitManager.getInstance().getContext());
            view.setCampaign(campaign);
            view.setUnitId(unitId);
            view.setShowMute(mShowMute);
            view.setShowTime(mShowTime);
            view.setShowClose(mShowClose);
            view.setOrientation(mOrientation);
            view.setProgressBarState(mProgressBar);
            WindVaneWebView createWebView = ((WindVaneContext) o).webView;
            if (createWebView != null) {
                // The web view's rid replaces the campaign id so the map key matches commands that
                // fall back to this web view.
                rid = createWebView.getRid();
                view.setCreateWebView(createWebView);
            }
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            String contentId = nextInstanceId();
            // Storing the rid lets playVideo and the other video commands find this view through
            // findRid, even from another web view.
            rids.put(contentId, rid);
            view.setInstanceId(contentId);
            viewMap.put(contentId, view);
            view.preLoadData();
            if (campaign == null) {
                sendError(o, DebugLog.decodeString(""));
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
            } else {
                sendSuccess(o, contentId);
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + contentId);
            }
            BTVideoBridge.getInstance();
            // Registration with BTVideoBridge happens after the reply, whether or not the campaign
            // parsed; closeContainer undoes it with unregisterView.
            BTVideoBridge.registerView(contentId, view);
        } catch (Throwable e) {
            sendError(o, e.getMessage());
            SdkInitializer.logThrowable(e, new StringBuilder(DebugLog.decodeString("")), LOG_TAG);
        }
    }

    /**
     * Sends a success reply to the bridge context: status RESULT_OK and a data object holding the
     * instance id, as NO_WRAP Base64 of the JSON text. If building or sending throws, an error
     * reply carrying that exception's message is tried instead.
     */
    public static void sendSuccess(Object o, String instanceId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(DebugLog.decodeString(""), RESULT_OK);
            JSONObject data = new JSONObject();
            data.put(DebugLog.decodeString(""), instanceId);
            jsonObject.put(DebugLog.decodeString(""), data);
            WindVaneBridge.getInstance().sendMessage(o, Base64.encodeToString(jsonObject.toString().getBytes(), 2));
        } catch (Exception e) {
            sendError(o, e.getMessage());
            DebugLogger.logInfo(LOG_TAG, e.getMessage());
        }
    }

    /**
     * Builds the same payload as sendSuccess but sends it through sendMessageTo with a function
     * name, so it is addressed to that named function.
     */
    private static void sendSuccessTo(Object o, String functionName, String instanceId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(DebugLog.decodeString(""), RESULT_OK);
            JSONObject data = new JSONObject();
            data.put(DebugLog.decodeString(""), instanceId);
            jsonObject.put(DebugLog.decodeString(""), data);
            WindVaneBridge.getInstance().sendMessageTo(o, functionName, Base64.encodeToString(jsonObject.toString().getBytes(), 2));
        } catch (Exception e) {
            sendError(o, e.getMessage());
            DebugLogger.logInfo(LOG_TAG, e.getMessage());
        }
    }

    /**
     * Sends the success payload to a named function in the given WebView through the static
     * WindVaneBridge.sendToWebView. Failures are reported to the same WebView through sendResult.
     */
    public static void sendSuccessToWebView(WebView webView, String functionName, String instanceId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(DebugLog.decodeString(""), RESULT_OK);
            JSONObject data = new JSONObject();
            data.put(DebugLog.decodeString(""), instanceId);
            jsonObject.put(DebugLog.decodeString(""), data);
            WindVaneBridge.getInstance();
            WindVaneBridge.sendToWebView(webView, functionName, Base64.encodeToString(jsonObject.toString().getBytes(), 2));
        } catch (Exception e) {
            sendResult(webView, e.getMessage());
            DebugLogger.logInfo(LOG_TAG, e.getMessage());
        }
    }

    /**
     * Parses a JSON array of URL entries, each with a flag, a URL and a type, and hands each entry
     * to LoadingLauncher. Type 0 uses reportUrl with the flag as an on/off switch; any other type
     * uses reportUrlWithType with a false argument, the flag as a boolean and the type. A success
     * reply with an empty id follows the loop; an empty input or a parse error sends no reply at
     * all.
     */
    public static void reportUrls(Object o, String urls) {
        DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + urls);
        if (!TextUtils.isEmpty(urls)) {
            try {
                JSONArray urlArray = new JSONArray(urls);
                for (int i = 0; i < urlArray.length(); i++) {
                    JSONObject urlObj = urlArray.getJSONObject(i);
                    int flag = urlObj.optInt(DebugLog.decodeString(""));
                    String url = urlObj.optString(DebugLog.decodeString(""));
                    int type = urlObj.optInt(DebugLog.decodeString(""));
                    boolean enabled = true;
                    if (type == 0) {
                        Context context = InitManager.getInstance().getContext();
                        // Flag 0 turns the switch off and any other value leaves it on, so flag 2
                        // also counts as on.
                        if (flag == 0) {
                            enabled = false;
                        }
                        LoadingLauncher.reportUrl(context, null, "", url, enabled);
                    } else {
                        // flag != 0 turns the int into a boolean by the same rule as for type 0.
                        LoadingLauncher.reportUrlWithType(InitManager.getInstance().getContext(), null, "", url, false, flag != 0, type);
                    }
                }
                sendSuccess(o, "");
            } catch (Throwable e) {
                // Failures are logged with the exception, and the caller gets no reply on this
                // path.
                DebugLogger.logException(LOG_TAG, DebugLog.decodeString(""), e);
            }
        }
    }

    /**
     * Creates an AnythinkBTLayout on the main thread after an optional delay, the same way
     * createWebView creates web views, and gives it the calling web view. There is no content or
     * preload step, and the reply is sent from the posted task.
     */
    public final void createLayoutView(final Object o, JSONObject jsonObj) {
        try {
            final String unitId = jsonObj.optString(DebugLog.decodeString(""));
            if (TextUtils.isEmpty(unitId)) {
                sendError(o, DebugLog.decodeString(""));
                return;
            }
            JSONObject settings = jsonObj.optJSONObject(DebugLog.decodeString(""));
            // A missing settings object makes this line throw, which the catch answers; the delay
            // defaults to 0 ms.
            int delay = settings.optInt(DebugLog.decodeString(""), 0);
            JSONObject position = settings.optJSONObject(DebugLog.decodeString(""));
            Rect rect = new Rect(-999, -999, -999, -999);
            int width;
            int height;
            if (position != null) {
                rect = new Rect(position.optInt(DebugLog.decodeString(""), -999),
                        position.optInt(DebugLog.decodeString(""), -999),
                        position.optInt(DebugLog.decodeString(""), -999),
                        position.optInt(DebugLog.decodeString(""), -999));
                width = position.optInt(DebugLog.decodeString(""));
                height = position.optInt(DebugLog.decodeString(""));
            } else {
                width = 0;
                height = 0;
            }
            final Rect layoutRect = rect;
            final int layoutWidth = width;
            final int layoutHeight = height;
            Runnable createTask = new Runnable() {
                @Override
                public final void run() {
                    WindVaneWebView createWebView = ((WindVaneContext) o).webView;
                    String rid;
                    if (createWebView != null) {
                        rid = createWebView.getRid();
                    } else {
                        rid = "";
                        createWebView = null;
                    }
                    LinkedHashMap<String, View> viewMap = BTCommandHandler.this.getViewMap(unitId, rid);
                    String instanceId = BTCommandHandler.nextInstanceId();
                    BTCommandHandler.getRidMap().put(instanceId, rid);
                    AnythinkBTLayout layout = new AnythinkBTLayout(InitManager.getInstance().getContext());
                    viewMap.put(instanceId, layout);
                    layout.setInstanceId(instanceId);
                    layout.setUnitId(unitId);
                    // The layout receives the calling web view, which is null when the context has
                    // none.
                    layout.setWebView(createWebView);
                    layout.setRect(layoutRect);
                    // The size is applied only when a dimension is positive, as in createWebView.
                    if (layoutWidth > 0 || layoutHeight > 0) {
                        layout.setLayout(layoutWidth, layoutHeight);
                    }
                    BTCommandHandler.sendSuccess(o, instanceId);
                    String message = DebugLog.decodeString("");
                    MessageFormatUtils.formatMessage(instanceId, DebugLog.decodeString(""), message);
                }
            };
            // Posting to the main looper puts creation on the UI thread; exceptions inside the
            // task are outside this method's catch.
            new Handler(Looper.getMainLooper()).postDelayed(createTask, delay);
        } catch (Throwable e) {
            sendError(o, e.getMessage());
            SdkInitializer.logThrowable(e, new StringBuilder(DebugLog.decodeString("")), LOG_TAG);
        }
    }

    /**
     * Builds margin-and-size params for a FrameLayout, RelativeLayout or LinearLayout parent,
     * chosen by the class of the params passed in. Each rect edge becomes a margin unless it
     * equals -999, and width or height is set only when positive; every value goes through
     * SystemUtils.pxToDip. Example: for a FrameLayout, rect (10, -999, -999, 20), width 300 and
     * height 0 give left and bottom margins and a fixed width, while the top and right margins
     * stay 0 and the height stays MATCH_PARENT.
     */
    private static ViewGroup.LayoutParams buildLayoutParams(ViewGroup.LayoutParams layoutParams, Rect scale, int width, int height) {
        if (scale == null) {
            // A null rect is treated as all edges unset.
            scale = new Rect(-999, -999, -999, -999);
        }
        Context context = InitManager.getInstance().getContext();
        if (context == null) {
            // Without a context pxToDip cannot convert, so the caller's params are returned as
            // they are.
            return layoutParams;
        } else if (layoutParams instanceof FrameLayout.LayoutParams) {
            // A new object is built instead of editing the input, so the input's other settings do
            // not carry over.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            if (scale.left != -999) {
                params.leftMargin = SystemUtils.pxToDip(context, scale.left);
            }
            if (scale.top != -999) {
                params.topMargin = SystemUtils.pxToDip(context, scale.top);
            }
            if (scale.right != -999) {
                params.rightMargin = SystemUtils.pxToDip(context, scale.right);
            }
            if (scale.bottom != -999) {
                params.bottomMargin = SystemUtils.pxToDip(context, scale.bottom);
            }
            // A width of 0 or less keeps MATCH_PARENT, so 0 is how a request says fill the parent.
            if (width > 0) {
                params.width = SystemUtils.pxToDip(context, width);
            }
            if (height > 0) {
                params.height = SystemUtils.pxToDip(context, height);
            }
            return params;
        } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            if (scale.left != -999) {
                params.leftMargin = SystemUtils.pxToDip(context, scale.left);
            }
            if (scale.top != -999) {
                params.topMargin = SystemUtils.pxToDip(context, scale.top);
            }
            if (scale.right != -999) {
                params.rightMargin = SystemUtils.pxToDip(context, scale.right);
            }
            if (scale.bottom != -999) {
                params.bottomMargin = SystemUtils.pxToDip(context, scale.bottom);
            }
            if (width > 0) {
                params.width = SystemUtils.pxToDip(context, width);
            }
            if (height > 0) {
                params.height = SystemUtils.pxToDip(context, height);
            }
            return params;
        } else if (layoutParams instanceof LinearLayout.LayoutParams) {
            // Replacing the argument with a new object lets the shared return at the end serve
            // this branch too.
            layoutParams = new LinearLayout.LayoutParams(-1, -1);
            if (scale.left != -999) {
                ((LinearLayout.LayoutParams) layoutParams).leftMargin = SystemUtils.pxToDip(context, scale.left);
            }
            if (scale.top != -999) {
                ((LinearLayout.LayoutParams) layoutParams).topMargin = SystemUtils.pxToDip(context, scale.top);
            }
            if (scale.right != -999) {
                ((LinearLayout.LayoutParams) layoutParams).rightMargin = SystemUtils.pxToDip(context, scale.right);
            }
            if (scale.bottom != -999) {
                ((LinearLayout.LayoutParams) layoutParams).bottomMargin = SystemUtils.pxToDip(context, scale.bottom);
            }
            if (width > 0) {
                ((LinearLayout.LayoutParams) layoutParams).width = SystemUtils.pxToDip(context, width);
            }
            if (height > 0) {
                ((LinearLayout.LayoutParams) layoutParams).height = SystemUtils.pxToDip(context, height);
            }
        }
        // Reached only from the LinearLayout branch or for params of another class; the latter are
        // returned unmodified.
        return layoutParams;
    }

    /**
     * Sends a success reply with an empty id. sendSuccess already catches Exception; this outer
     * catch also covers Errors.
     */
    public static void sendEmptyResult(Object o) {
        try {
            sendSuccess(o, "");
        } catch (Throwable e) {
            sendError(o, e.getMessage());
        }
    }

    /**
     * Stores a campaign in CacheStore under a placement id when the store exists and the campaign
     * has a non-empty video URL. The campaign must not be null, because getVideoUrl is called on
     * it without a check.
     */
    private static void notifyCampaignLoad(String placementId, Campaign campaign) {
        if (CacheStore.instance != null && !TextUtils.isEmpty(campaign.getVideoUrl())) {
            CacheStore.putCampaign(placementId, campaign, DebugLog.decodeString(""));
        }
    }

    /**
     * Set notch parameters.
     */
    public static void setNotchValues(int left, int top, int right, int bottom, int radius) {
        // Logs the values, then keeps them as JSON in notchInfo and in the five fields the notched
        // attach commands apply later. They overwrite earlier values and stay until the next call.
        DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + String.format(DebugLog.decodeString(""),
                left, top, right, bottom, radius));
        notchInfo = JsonUtil.buildResultJson(left, top, right, bottom, radius);
        notchLeft = left;
        notchTop = top;
        notchRight = right;
        notchBottom = bottom;
        notchRadius = radius;
    }

    /**
     * Passes a state string to each ATTempContainer, AnythinkBTWebView and AnythinkBTLayout under
     * a unit id and rid. Because of the else-if chain, a view matching several types is notified
     * only once, through the first matching type. Errors are logged and not rethrown.
     */
    private static void notifyEventToViews(String unitId, String rid, String state) {
        try {
            // Uses the singleton's getViewMap, which creates an empty map for a new pair, so an
            // unknown pair simply notifies no views.
            LinkedHashMap<String, View> viewMap = InstanceHolder.get().getViewMap(unitId, rid);
            if (viewMap != null && viewMap.size() > 0) {
                // Views are notified in the order they were registered.
                for (View entry : viewMap.values()) {
                    if (entry instanceof ATTempContainer) {
                        ((ATTempContainer) entry).notifyEvent(state);
                    } else if (entry instanceof AnythinkBTWebView) {
                        ((AnythinkBTWebView) entry).notifyEvent(state);
                    } else if (entry instanceof AnythinkBTLayout) {
                        ((AnythinkBTLayout) entry).notifyEvent(state);
                    }
                }
            }
        } catch (Throwable e) {
            DebugLogger.logInfo(LOG_TAG, e.getMessage());
        }
    }
}
