/*
 * Runs a rewarded video ad for one unit id. initialize stores the ids and context and starts the
 * caches, and setListener wraps the app listener in a PlayStateHandler bound to the main-thread
 * handler. loadAd then starts a RewardLoader load, and showAd starts playback. Loader results pass
 * through RewardCallbackAdapter into PlayStateHandler, which posts messages that handleMessage
 * turns into onVideoLoaded, onLoaded or onLoadFailed on the app listener. A delayed
 * preload-timeout message lets a stalled load fall back to a cached candidate. During playback
 * ShowListener forwards shown, completed, endcard, click and close events, while per-load flags
 * such as mRewardSent, mRewardClosed and mErrored are shared by all these parts and reset at each
 * loadAd.
 */
package com.anythink.expressad.reward.controller;

import textutil.TextAppender;

import app.sync2.DebugLog;

import app.logging2.LogBuilder;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.anythink.core.common.cache.ReadyChecker;
import com.anythink.core.common.config.InitManager;
import com.anythink.expressad.ExpressConfig;
import com.anythink.expressad.cache2.SettingCache;
import com.anythink.expressad.foundation.common.AdConstants;
import com.anythink.expressad.foundation.db.DatabaseHelper;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.entity.CampaignBundle;
import com.anythink.expressad.foundation.report.EventReporter;
import com.anythink.expressad.foundation.sdk.SdkController;
import com.anythink.expressad.foundation.util.FileCacheManager;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.foundation.util.SystemUtils;
import com.anythink.expressad.foundation.util.PrefsUtil;
import com.anythink.expressad.foundation.util.StringUtils2;
import com.anythink.expressad.reward.cache.LoadCallback;
import com.anythink.expressad.reward.cache.Loadable;
import com.anythink.expressad.reward.cache.RewardCacheManager;
import com.anythink.expressad.reward.cache.RewardLoader;
import com.anythink.expressad.video.bt.module.listener.VideoStateListener;
import com.anythink.expressad.videocommon.VideoFlags;
import com.anythink.expressad.videocommon.cache.ResourceCacheManager;
import com.anythink.expressad.videocommon.cache.VideoCacheManager;
import com.anythink.expressad.videocommon.model.CampaignUnit;
import com.anythink.expressad.videocommon.model.FrequencyRule;
import com.anythink.expressad.videocommon.listener.VideoAdListener;
import com.anythink.expressad.videocommon.setting.SettingManager;
import com.anythink.expressad.videocommon.setting.VideoAdConfig;
import com.anythink.expressad.videocommon.setting.VideoSettings;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * isReady is its ReadyChecker answer. Instance fields belong to one unit, while the static maps
 * and counters below are shared by all instances in the process.
 */
public class RewardVideoController implements ReadyChecker {
    private static final String LOG_TAG = DebugLog.decodeString("");
    
    /**
     * Cleared from the handler queue at the start of each loadAd, before the new preload timeout
     * is armed.
     */
    private static final int MSG_LOAD_TIMEOUT = 1001001;
    /**
     * Posted by loadAd after the config's getPercent() seconds. PlayStateHandler removes it
     * whenever it posts a close or play-error message, so it only fires for a load that has
     * reported neither in time.
     */
    private static final int MSG_PRELOAD_TIMEOUT = 1001002;

    /**
     * handleMessage treats this code as a readiness re-check of mCampaigns that ends either in a
     * close-ended post or in a play error.
     */
    private static final int MSG_REWARD_CHECK = 8;
    private static final int MSG_SHOW_CHECK = 8;
    /**
     * handleMessage maps these codes to listener calls: 17 becomes onVideoLoaded, 9 becomes
     * onLoaded, and 16 and 18 both become onLoadFailed with message.obj as the reason.
     */
    private static final int MSG_PLAY_START = 17;
    private static final int MSG_AD_CLOSE = 9;
    private static final int MSG_PLAY_ERROR = 16;
    
    private static final int MSG_LOAD_ERROR = 18;

    /**
     * Keyed by unit id and holds the ShowListener of the latest show. showAd and startPlaying
     * replace the entry, and reportClose and reportCloseWithReason empty the whole map.
     */
    public static Map<String, ShowListener> sListenerMap = new HashMap<>();

    /**
     * Holds one callback token per unit id. cacheToken keeps the first non-empty token for a unit
     * and does not overwrite it later.
     */
    private static ConcurrentHashMap<String, String> sCallbackTokens = new ConcurrentHashMap<>();

    private String mUnitId;
    private volatile String mUserId;
    
    private volatile VideoAdListener mListener;
    private volatile PlayStateHandler mStateHandler;
    private Context mContext;

    private int mAttemptCount = 0;
    private RewardLoader mRewardManager;

    public static final int REWARD_TYPE_DEFAULT = 1;

    /**
     * Passed to the loader on each prepareAndLoad and on each show call, so a setPlayType made
     * between load and show still reaches the show.
     */
    private int mPlayType = 2;
    private boolean mRequireNetwork = false;
    private boolean mLoadInBackground = false;
    private boolean mAutoCloseEnabled = false;
    private String mCachedKey;

    private boolean mDisplayAllowed = false;
    private boolean mReadyCallbackFlag = false;
    private int mRewardType;
    private int mCountdownSeconds;

    /**
     * Emptied by ShowListener.releaseOwner when a show closes.
     */
    private ArrayList<Integer> mRewardIndices = new ArrayList<Integer>(7);

    private String mExtraData;

    private String mRequestKey;

    private String mRequestId;
    private int mOrientation;

    private boolean mShowAdFlag = false;

    /**
     * Per-unit counters written by putShowCount. getShowCount reports 0 for a unit it has no
     * number for.
     */
    private static Map<String, Integer> sShowCounts = new HashMap<>();

    /**
     * Guards against overlapping shows. showAd sets it under mLock, and it is cleared on each show
     * failure path and when ShowListener reports the ad shown or failed.
     */
    private volatile boolean mLoading = false;
    private final Object mLock = new Object();

    private VideoAdConfig mAdUnit;
    private VideoSettings mConfig;
    private List<Campaign> mCampaigns;
    private List<Campaign> mFilteredCampaigns;

    /**
     * Rebuilt from the ad config at each loadAd.
     */
    private Queue<Integer> mPendingSequence;

    private DatabaseHelper mDbHelper = null;

    private int mShownCount;

    /**
     * loadAd sets this to false only when it finds the state handler in SHOWING, and to true in
     * all other cases.
     */
    private volatile boolean mShouldReset = true;

    private volatile boolean mPlayerReady = false;

    /**
     * mRewardSent, mRewardClosed, mEndcardShown and mErrored are the one-shot guards of the
     * current load, read and written by PlayStateHandler. loadAd resets all four to false so a new
     * load can post its own outcome.
     */
    private volatile boolean mRewardSent = false;

    private volatile boolean mRewardClosed = false;

    private volatile boolean mEndcardShown = false;

    private volatile boolean mErrored = false;

    /**
     * Set by the first loadAd and left true afterwards. handleMessage drops any message meant for
     * the listener while it is still false.
     */
    private boolean mLoadStarted;

    private volatile boolean mVideoFinished = false;

    public volatile boolean mPlaying = false;
    public volatile boolean mPaused = false;
    public volatile boolean mClosed = false;
    public volatile boolean mCompleted = false;
    public volatile boolean mFailed = false;

    public static String sDefaultUnitId;

    /**
     * Bound to the main looper, so listener calls made from handleMessage run on the main thread
     * whatever thread the loader called back on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message message) {
            switch (message.what) {
                case MSG_REWARD_CHECK:
                    // Skipped when mCampaigns is null or empty. hasBidToken is true only if the
                    // first filtered campaign carries a non-empty bid token, and readiness is
                    // judged with the ad type of the first entry of mCampaigns.
                    if (mCampaigns != null && mCampaigns.size() > 0) {
                        boolean hasBidToken = mFilteredCampaigns != null && mFilteredCampaigns.size() > 0
                                && !TextUtils.isEmpty(mFilteredCampaigns.get(0).getBidToken());
                        int adType = mCampaigns.get(0).getAdType();
                        // Ready leads to postCloseEndedMessage, which sets the state to ENDED and
                        // posts MSG_AD_CLOSE. Not ready clears and commits this unit's VideoFlags
                        // and posts a play error instead.
                        if (mRewardManager != null && mRewardManager.isCampaignReady(mCampaigns, hasBidToken, adType)) {
                            if (mStateHandler != null && mLoadStarted) {
                                mStateHandler.postCloseEndedMessage(mUserId, mUnitId);
                            }
                        } else if (mStateHandler != null && mLoadStarted) {
                            VideoFlags.clear(mUnitId);
                            VideoFlags.commit();
                            mStateHandler.postPlayErrorMessage(DebugLog.decodeString(""));
                        }
                    }
                    break;
                case MSG_AD_CLOSE:
                    // Load success reaches the app here as onLoaded. An exception thrown by the
                    // listener is caught, so the main looper keeps processing messages.
                    if (mListener != null && mLoadStarted) {
                        Bundle data = message.getData();
                        if (data != null && data.containsKey(ExpressConfig.baseUrl)) {
                            TextUtils.isEmpty(data.getString(ExpressConfig.baseUrl));
                        }
                        try {
                            // In background-load mode releaseHook runs before each listener call
                            // made from this switch.
                            if (mLoadInBackground) {
                                releaseHook();
                            }
                            mListener.onLoaded();
                        } catch (Exception e) {
                            if (ExpressConfig.debugEnabled) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                case MSG_PRELOAD_TIMEOUT: {
                    // on load timeout fall back to any cached candidate
                    int timeoutSeconds = mAdUnit != null ? mAdUnit.getPercent() : 0;
                    // Tries the options in order. If the loader is already ready, the load
                    // succeeds at once. Otherwise the false-flag candidate is tried, then the
                    // true-flag one, and each is committed only if the loader reports ready and
                    // discarded otherwise. Success goes through postCloseMessage, which moves
                    // READY to SHOWING and posts MSG_AD_CLOSE. timeoutSeconds only feeds the log
                    // text, e.g. getPercent() of 30 logs 30.
                    if (mRewardManager != null) {
                        if (mRewardManager.isReady()) {
                            if (mStateHandler != null) {
                                DebugLogger.logInfo(DebugLog.decodeString(""), DebugLog.decodeString(""));
                                try {
                                    // A Throwable from getCampaigns is only logged, so the success
                                    // post below still runs.
                                    List<?> campaigns = mRewardManager.getCampaigns();
                                    if (campaigns != null) {
                                        campaigns.size();
                                    }
                                } catch (Throwable e) {
                                    DebugLogger.logError(DebugLog.decodeString(""), e.getMessage());
                                }
                                mStateHandler.postCloseMessage(mUserId, mUnitId);
                            }
                        } else if (mRewardManager.hasCandidate(false)) {
                            // Readiness decides whether the false-flag candidate is committed or
                            // discarded. The commit happens only when a state handler exists to
                            // report the outcome.
                            if (mRewardManager.isReady()) {
                                if (mStateHandler != null) {
                                    DebugLogger.logInfo(DebugLog.decodeString(""), DebugLog.decodeString(""));
                                    mRewardManager.commitCandidate(false);
                                    try {
                                        List<?> campaigns = mRewardManager.getCampaigns();
                                        if (campaigns != null) {
                                            campaigns.size();
                                        }
                                    } catch (Throwable e) {
                                        DebugLogger.logError(DebugLog.decodeString(""), e.getMessage());
                                    }
                                    mStateHandler.postCloseMessage(mUserId, mUnitId);
                                }
                            } else {
                                // After the false-flag candidate is discarded, the true-flag
                                // candidate gets the same commit-or-discard test.
                                mRewardManager.discardCandidate(false);
                                if (mRewardManager.hasCandidate(true)) {
                                    if (!mRewardManager.isReady()) {
                                        if (mStateHandler != null) {
                                            DebugLogger.logInfo(DebugLog.decodeString(""),
                                                    DebugLog.decodeString("") + timeoutSeconds + DebugLog.decodeString(""));
                                        }
                                        mRewardManager.discardCandidate(true);
                                    } else if (mStateHandler != null) {
                                        DebugLogger.logInfo(DebugLog.decodeString(""), DebugLog.decodeString(""));
                                        mRewardManager.commitCandidate(true);
                                        try {
                                            List<?> campaigns = mRewardManager.getCampaigns();
                                            if (campaigns != null) {
                                                campaigns.size();
                                            }
                                        } catch (Throwable e) {
                                            DebugLogger.logError(DebugLog.decodeString(""), e.getMessage());
                                        }
                                        mStateHandler.postCloseMessage(mUserId, mUnitId);
                                    }
                                } else if (mStateHandler != null) {
                                    DebugLogger.logInfo(DebugLog.decodeString(""),
                                            DebugLog.decodeString("") + timeoutSeconds + DebugLog.decodeString(""));
                                }
                            }
                        } else if (mRewardManager.hasCandidate(true)) {
                            if (!mRewardManager.isReady()) {
                                if (mStateHandler != null) {
                                    DebugLogger.logInfo(DebugLog.decodeString(""),
                                            DebugLog.decodeString("") + timeoutSeconds + DebugLog.decodeString(""));
                                }
                                mRewardManager.discardCandidate(true);
                            } else if (mStateHandler != null) {
                                DebugLogger.logInfo(DebugLog.decodeString(""), DebugLog.decodeString(""));
                                mRewardManager.commitCandidate(true);
                                try {
                                    List<?> campaigns = mRewardManager.getCampaigns();
                                    if (campaigns != null) {
                                        campaigns.size();
                                    }
                                } catch (Throwable e) {
                                    DebugLogger.logError(DebugLog.decodeString(""), e.getMessage());
                                }
                                mStateHandler.postCloseMessage(mUserId, mUnitId);
                            }
                        } else if (mStateHandler != null) {
                            DebugLogger.logInfo(DebugLog.decodeString(""),
                                    DebugLog.decodeString("") + timeoutSeconds + DebugLog.decodeString(""));
                        }
                    } else if (mStateHandler != null) {
                        DebugLogger.logInfo(DebugLog.decodeString(""), DebugLog.decodeString(""));
                    }
                    break;
                }
                case MSG_PLAY_ERROR:
                case MSG_LOAD_ERROR:
                    // Play errors and load errors both end in onLoadFailed, and a non-String obj
                    // gives an empty reason. This unit's VideoFlags are cleared and committed
                    // before the callback.
                    if (mListener != null && mLoadStarted) {
                        Object obj = message.obj;
                        String reason = obj instanceof String ? obj.toString() : "";
                        VideoFlags.clear(mUnitId);
                        VideoFlags.commit();
                        try {
                            if (mLoadInBackground) {
                                releaseHook();
                            }
                            mListener.onLoadFailed(reason);
                        } catch (Exception e) {
                            if (ExpressConfig.debugEnabled) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                case MSG_PLAY_START:
                    // postReadyMessage posts this at most once per load, and it reaches the app as
                    // onVideoLoaded.
                    if (mListener != null && mLoadStarted) {
                        Bundle data = message.getData();
                        if (data != null && data.containsKey(ExpressConfig.baseUrl)) {
                            TextUtils.isEmpty(data.getString(ExpressConfig.baseUrl));
                        }
                        try {
                            if (mLoadInBackground) {
                                releaseHook();
                            }
                            mListener.onVideoLoaded();
                        } catch (Exception e) {
                            if (ExpressConfig.debugEnabled) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Decides which load outcomes reach the app listener, which it holds only weakly. Once the app
     * drops the listener, the ready, close and error posts are skipped. Those posts also require
     * state READY or SHOWING, and the outer one-shot flags then let at most one ready post and one
     * close post through per load. The notify methods call the listener directly on the caller's
     * thread instead of going through the handler.
     */
    public final class PlayStateHandler
    {
        /**
         * A new handler starts in STATE_INIT. loadAd moves it to READY unless a show is in
         * SHOWING, and a close post or an error moves it on to SHOWING or ENDED.
         */
        private static final int STATE_INIT = 0;
        private static final int STATE_READY = 1;
        private static final int STATE_ENDED = 2;
        private static final int STATE_SHOWING = 3;

        private volatile AtomicInteger mState;  // state machine: READY -> SHOWING -> ENDED
        private static final String LOG_TAG = DebugLog.decodeString("");
        
        private Handler mHandler;
        private WeakReference<VideoAdListener> mListenerRef;
        private String mPlacementId;
        private List<Campaign> mCampaigns;
        private boolean mCanceled;

        /**
         * Only a weak reference to the listener is kept here. The outer class keeps the strong one
         * in mListener.
         */
        private PlayStateHandler(VideoAdListener listener, Handler handler, String placementId)
        {
            mListenerRef = new WeakReference<VideoAdListener>(listener);
            mState = new AtomicInteger(STATE_INIT);
            mHandler = handler;
            mPlacementId = placementId;
        }

        /**
         * The byte argument is ignored. This overload only opens the private constructor to the
         * outer class.
         */
        public PlayStateHandler(VideoAdListener listener, Handler handler, String placementId, byte b) {
            this(listener, handler, placementId);
        }

        private void setState(int state) {
            mState.set(state);
        }

        private int getState() {
            return mState.get();
        }

        /**
         * Posts MSG_PLAY_START, which handleMessage turns into onVideoLoaded. mRewardSent makes it
         * one-shot, so a second loader call in the same load only logs. Unlike the close posts it
         * neither changes the state nor cancels the preload timeout, so the timeout fallback can
         * still fire after a ready signal.
         */
        private void postReadyMessage(String message, String placementId) {
            StringBuilder log = new StringBuilder(DebugLog.decodeString(""));
            LogBuilder.append(mState, log, "");
            DebugLogger.logInfo(LOG_TAG, log.append(mRewardSent).toString());
            if (mListenerRef != null && mListenerRef.get() != null)
            {
                if (mState.get() == STATE_READY || mState.get() == STATE_SHOWING)
                {
                    if (mHandler != null)
                    {
                        if (!mRewardSent) {
                            StringBuilder sendLog = new StringBuilder(DebugLog.decodeString(""));
                            LogBuilder.append(mState, sendLog, "");
                            DebugLogger.logError(LOG_TAG, sendLog.append(mRewardSent).append(DebugLog.decodeString("")).toString());
                            mRewardSent = true;
                            Message msg = Message.obtain();
                            Bundle data = new Bundle();
                            data.putString(ExpressConfig.baseUrl, message);
                            data.putString(DebugLog.decodeString(""), placementId);
                            msg.setData(data);
                            msg.obj = placementId;
                            msg.what = MSG_PLAY_START;
                            mHandler.sendMessage(msg);
                        } else {
                            StringBuilder skipLog = new StringBuilder(DebugLog.decodeString(""));
                            LogBuilder.append(mState, skipLog, "");
                            DebugLogger.logInfo(LOG_TAG, skipLog.append(mRewardSent).append(DebugLog.decodeString("")).toString());
                        }
                    }
                }
            }
        }

        /**
         * Performs the same send as postReadyMessage, but without the READY or SHOWING state
         * check.
         */
        private void postSuccessMessage_Unused(String message, String placementId) {
            StringBuilder log = new StringBuilder(DebugLog.decodeString(""));
            LogBuilder.append(mState, log, "");
            DebugLogger.logInfo(LOG_TAG, log.append(mRewardSent).toString());
            if (mListenerRef != null && mListenerRef.get() != null)
            {
                if (mHandler != null)
                {
                    if (!mRewardSent) {
                        StringBuilder sendLog = new StringBuilder(DebugLog.decodeString(""));
                        LogBuilder.append(mState, sendLog, "");
                        DebugLogger.logError(LOG_TAG, sendLog.append(mRewardSent).append(DebugLog.decodeString("")).toString());
                        mRewardSent = true;
                        Message msg = Message.obtain();
                        Bundle data = new Bundle();
                        data.putString(ExpressConfig.baseUrl, message);
                        data.putString(DebugLog.decodeString(""), placementId);
                        msg.setData(data);
                        msg.obj = placementId;
                        msg.what = MSG_PLAY_START;
                        mHandler.sendMessage(msg);
                    } else {
                        StringBuilder skipLog = new StringBuilder(DebugLog.decodeString(""));
                        LogBuilder.append(mState, skipLog, "");
                        DebugLogger.logInfo(LOG_TAG, skipLog.append(mRewardSent).append(DebugLog.decodeString("")).toString());
                    }
                }
            }
        }

        /**
         * Decides whether an error reaches onLoadFailed. If a close was already posted for this
         * load, the error only sets ENDED and is logged. Otherwise it sets mEndcardShown when the
         * video has not finished or the message contains a fixed substring, then sets ENDED and
         * posts MSG_PLAY_ERROR. Example: a load fails before any success with mVideoFinished
         * false, so the app receives onLoadFailed with this message.
         */
        private void postPlayErrorMessage(String message) {
            if (mHandler != null)
            {
                // The timeout is cancelled before any check, even when the listener is gone, so an
                // error is not followed by the preload fallback.
                mHandler.removeMessages(MSG_PRELOAD_TIMEOUT);
            }
            StringBuilder log = new StringBuilder(DebugLog.decodeString(""));
            LogBuilder.append(mState, log, "");
            DebugLogger.logInfo(LOG_TAG, log.append(mErrored).append(" ").append(message).toString());
            if (mListenerRef != null && mListenerRef.get() != null)
            {
                if (mState.get() == STATE_READY || mState.get() == STATE_SHOWING)
                {
                    if (mHandler != null)
                    {
                        mErrored = true;
                        // When mVideoFinished is true, contains is called on message, so message
                        // must be non-null by then.
                        if (!mVideoFinished || message.contains(DebugLog.decodeString(""))) {
                            mEndcardShown = true;
                        }
                        if (mRewardClosed) {
                            mState.set(STATE_ENDED);
                        }
                        if (mErrored && mEndcardShown && !mRewardClosed) {
                            mState.set(STATE_ENDED);
                            StringBuilder sendLog = new StringBuilder(DebugLog.decodeString(""));
                            LogBuilder.append(mState, sendLog, "");
                            DebugLogger.logError(LOG_TAG, sendLog.append(mErrored).append(" ").append(message)
                                    .append(DebugLog.decodeString("")).toString());
                            Message msg = Message.obtain();
                            msg.obj = message;
                            msg.what = MSG_PLAY_ERROR;
                            mHandler.sendMessage(msg);
                        } else {
                            StringBuilder skipLog = new StringBuilder(DebugLog.decodeString(""));
                            LogBuilder.append(mState, skipLog, "");
                            DebugLogger.logInfo(LOG_TAG, skipLog.append(mErrored).append(" ").append(message)
                                    .append(DebugLog.decodeString("")).toString());
                        }
                    }
                }
            }
        }

        /**
         * Ends the state and posts MSG_LOAD_ERROR without checking the state or the listener
         * reference. It reaches onLoadFailed only if a loadAd has already set mLoadStarted.
         */
        private void failWithMessage(String message) {
            mState.set(STATE_ENDED);
            if (mHandler != null)
            {
                Message msg = Message.obtain();
                msg.obj = message;
                msg.what = MSG_LOAD_ERROR;
                mHandler.sendMessage(msg);
            }
        }

        /**
         * Makes the same post as failWithMessage but leaves the state unchanged.
         */
        private void postLoadErrorMessage(String message) {
            if (mHandler != null)
            {
                Message msg = Message.obtain();
                msg.obj = message;
                msg.what = MSG_LOAD_ERROR;
                mHandler.sendMessage(msg);
            }
        }

        /**
         * Clears the outer show guard mLoading, then calls onShown directly on the caller's
         * thread.
         */
        private void notifyLoadSuccess() {
            mLoading = false;
            if (mListenerRef != null)
            {
                VideoAdListener listener = mListenerRef.get();
                if (listener != null)
                {
                    listener.onShown();
                }
            }
        }

        /**
         * Calls onEndcardShown directly on the caller's thread, without any state check.
         */
        private void notifyPlayEnd() {
            if (mListenerRef != null)
            {
                VideoAdListener listener = mListenerRef.get();
                if (listener != null)
                {
                    listener.onEndcardShown();
                }
            }
        }

        /**
         * Does for the endcard what postPlayErrorMessage does for errors. It always sets the
         * endcard flag and sets the error flag only when the message contains a fixed substring.
         * It posts MSG_PLAY_ERROR once both flags are set and no close was posted, and without the
         * substring it only logs. message must be non-null.
         */
        private void postEndcardMessage(String message) {
            StringBuilder log = new StringBuilder(DebugLog.decodeString(""));
            LogBuilder.append(mState, log, "");
            DebugLogger.logInfo(LOG_TAG, log.append(mEndcardShown).append(" ").append(message).toString());
            if (mListenerRef != null && mListenerRef.get() != null)
            {
                if (mState.get() == STATE_READY || mState.get() == STATE_SHOWING)
                {
                    if (mHandler != null)
                    {
                        mEndcardShown = true;
                        if (message.contains(DebugLog.decodeString(""))) {
                            mErrored = true;
                        }
                        if (mEndcardShown && mErrored && !mRewardClosed) {
                            mState.set(STATE_ENDED);
                            StringBuilder sendLog = new StringBuilder(DebugLog.decodeString(""));
                            LogBuilder.append(mState, sendLog, "");
                            DebugLogger.logError(LOG_TAG, sendLog.append(mEndcardShown).append(" ").append(message)
                                    .append(DebugLog.decodeString("")).toString());
                            Message msg = Message.obtain();
                            msg.obj = message;
                            msg.what = MSG_PLAY_ERROR;
                            mHandler.sendMessage(msg);
                        } else {
                            StringBuilder skipLog = new StringBuilder(DebugLog.decodeString(""));
                            LogBuilder.append(mState, skipLog, "");
                            DebugLogger.logInfo(LOG_TAG, skipLog.append(mEndcardShown).append(" ").append(message)
                                    .append(DebugLog.decodeString("")).toString());
                        }
                    }
                }
            }
        }

        /**
         * Success path used by the preload-timeout fallback. READY becomes SHOWING, then
         * MSG_AD_CLOSE (onLoaded) is posted once per load, guarded by mRewardClosed. If an error
         * was already recorded, the state moves to ENDED right after the post. While the handler
         * stays in SHOWING, a later loadAd keeps that state instead of resetting to READY.
         */
        private void postCloseMessage(String message, String placementId) {
            if (mHandler != null) {
                mHandler.removeMessages(MSG_PRELOAD_TIMEOUT);
            }
            StringBuilder log = new StringBuilder(DebugLog.decodeString(""));
            LogBuilder.append(mState, log, "");
            DebugLogger.logInfo(LOG_TAG, log.append(mRewardClosed).toString());
            if (mListenerRef != null && mListenerRef.get() != null
                    && (mState.get() == STATE_READY || mState.get() == STATE_SHOWING)
                    && mHandler != null)
            {
                if (mState.get() == STATE_READY) {
                    mState.set(STATE_SHOWING);
                }
                if (!mRewardClosed) {
                    StringBuilder sendLog = new StringBuilder(DebugLog.decodeString(""));
                    LogBuilder.append(mState, sendLog, "");
                    DebugLogger.logError(LOG_TAG, sendLog.append(mRewardClosed).append(DebugLog.decodeString("")).toString());
                    mRewardClosed = true;
                    Message msg = Message.obtain();
                    Bundle data = new Bundle();
                    data.putString(ExpressConfig.baseUrl, message);
                    data.putString(DebugLog.decodeString(""), placementId);
                    msg.setData(data);
                    msg.obj = placementId;
                    msg.what = MSG_AD_CLOSE;
                    mHandler.sendMessage(msg);
                    if (mErrored) {
                        mState.set(STATE_ENDED);
                    }
                } else {
                    StringBuilder skipLog = new StringBuilder(DebugLog.decodeString(""));
                    LogBuilder.append(mState, skipLog, "");
                    DebugLogger.logInfo(LOG_TAG, skipLog.append(mRewardClosed).append(DebugLog.decodeString("")).toString());
                }
            }
        }

        /**
         * Success path for the loader's own onLoaded. Setting ENDED before posting means no
         * further ready, close or error post of this load passes the state check. showAd accepts
         * ENDED, so playback can start afterwards.
         */
        private void postCloseEndedMessage(String message, String placementId) {
            if (mHandler != null) {
                mHandler.removeMessages(MSG_PRELOAD_TIMEOUT);
            }
            StringBuilder log = new StringBuilder(DebugLog.decodeString(""));
            LogBuilder.append(mState, log, "");
            DebugLogger.logInfo(LOG_TAG, log.append(mRewardClosed).toString());
            if (mListenerRef != null && mListenerRef.get() != null
                    && (mState.get() == STATE_READY || mState.get() == STATE_SHOWING)
                    && mHandler != null)
            {
                mState.set(STATE_ENDED);
                if (!mRewardClosed) {
                    StringBuilder sendLog = new StringBuilder(DebugLog.decodeString(""));
                    LogBuilder.append(mState, sendLog, "");
                    DebugLogger.logError(LOG_TAG, sendLog.append(mRewardClosed).append(DebugLog.decodeString("")).toString());
                    mRewardClosed = true;
                    Message msg = Message.obtain();
                    Bundle data = new Bundle();
                    data.putString(ExpressConfig.baseUrl, message);
                    data.putString(DebugLog.decodeString(""), placementId);
                    msg.setData(data);
                    msg.obj = placementId;
                    msg.what = MSG_AD_CLOSE;
                    mHandler.sendMessage(msg);
                } else {
                    StringBuilder skipLog = new StringBuilder(DebugLog.decodeString(""));
                    LogBuilder.append(mState, skipLog, "");
                    DebugLogger.logInfo(LOG_TAG, skipLog.append(mRewardClosed).append(DebugLog.decodeString("")).toString());
                }
            }
        }

        /**
         * Clears the outer show guard, then calls onShowFailed directly on the caller's thread.
         */
        private void onShowFailed(String message) {
            mLoading = false;
            if (mListenerRef != null)
            {
                VideoAdListener listener = mListenerRef.get();
                if (listener != null)
                {
                    listener.onShowFailed(message);
                }
            }
        }

        private void setCampaigns(List<Campaign> list) {
            mCampaigns = list;
        }

        private void setCanceled(boolean canceled) {
            mCanceled = canceled;
        }

        private void notifyCampaignShown() {
            if (mListenerRef != null)
            {
                VideoAdListener listener = mListenerRef.get();
                if (listener != null)
                {
                    listener.onVideoCompleted();
                }
            }
        }

        /**
         * In background mode it releases the hook and clears the token before calling onClosed,
         * the same order ShowListener.onClosed uses.
         */
        private void notifyPlayResult(boolean rewarded, String name, float amount) {
            if (mListenerRef != null)
            {
                VideoAdListener listener = mListenerRef.get();
                if (listener != null)
                {
                    if (RewardVideoController.this.mLoadInBackground)
                    {
                        RewardVideoController.releaseHook();
                        RewardVideoController.this.clearToken();
                    }
                    listener.onClosed(rewarded, name, amount);
                }
            }
        }

        private void notifyCampaign(Campaign campaign) {
            if (mListenerRef != null)
            {
                VideoAdListener listener = mListenerRef.get();
                if (listener != null)
                {
                    listener.onClicked(campaign);
                }
            }
        }
    }

    /**
     * Lazily fetches the DatabaseHelper, and a failure is only logged. It returns false on every
     * path, and its callers here ignore the value.
     */
    private boolean initSettings() {
        try {
            if (mDbHelper == null) {
                mDbHelper = DatabaseHelper.getInstance(InitManager.getInstance().getContext());
            }
        } catch (Throwable e) {
            DebugLogger.logError(LOG_TAG, DebugLog.decodeString(""));
        }
        return false;
    }

    /**
     * Turns an exception from prepareAndLoad into a play error that carries its message. If
     * building that message throws as well, a fixed message is reported instead.
     */
    private void loadWithFallback(CampaignBundle campaign) {
        try
        {
            prepareAndLoad(campaign);
        }
        catch (Exception e1)
        {
            try
            {
                notifyError(DebugLog.decodeString("") + e1.getMessage());
            }
            catch (Exception e2)
            {
                notifyError(DebugLog.decodeString(""));
                if (ExpressConfig.debugEnabled)
                {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Keeps the current loader only while it belongs to this unit id, and otherwise builds a new
     * one with the network and background flags. Play type and ad config are pushed on every call,
     * the reward config only when network is required. Each load gets a fresh adapter and timeout
     * task as the loader's listener.
     */
    private void prepareAndLoad(CampaignBundle campaign) {
        try
        {
            DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
            // mUnitId.equals requires initialize to have set the unit id. A null id throws here
            // and ends in notifyError through the catch below.
            if (mRewardManager == null || !mUnitId.equals(mRewardManager.getUnitId()))
            {
                mRewardManager = new RewardLoader(mContext, mUserId, mUnitId);
                mRewardManager.setRequireNetwork(mRequireNetwork);
                mRewardManager.setLoadInBackground(mLoadInBackground);
            }

            if (mRequireNetwork)
            {
                mRewardManager.setRewardConfig(mRewardType, mCountdownSeconds, mOrientation);
            }

            mRewardManager.setPlayType(mPlayType);
            mRewardManager.setAdConfig(mAdUnit);
            TimeoutTask timeoutTask = new TimeoutTask(mRewardManager);
            RewardCallbackAdapter adapter = new RewardCallbackAdapter(mRewardManager);
            adapter.setTimeoutTask(timeoutTask);
            mRewardManager.setLoadListener(adapter);
            mRewardManager.load(campaign);
        }
        catch (Exception e)
        {
            notifyError(e.getMessage());
        }
    }

    /**
     * Does nothing while no state handler exists, so setListener has to run before loadAd for
     * failures to reach the app.
     */
    private void notifyError(String reason) {
        if (mStateHandler != null)
        {
            mErrored = true;
            mStateHandler.postPlayErrorMessage(reason);
        }
    }

    /**
     * Blank unit ids are ignored, and a repeated unit id overwrites the count stored before.
     */
    public static void putShowCount(String unitId, int count) {
        try {
            if (sShowCounts != null && StringUtils2.isNotBlank(unitId)) {
                sShowCounts.put(unitId, count);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 for a blank id, an unknown id or a stored null, so a caller cannot tell an unset
     * count from zero.
     */
    public static int getShowCount(String unitId) {
        try {
            if (!StringUtils2.isNotBlank(unitId) || sShowCounts == null || !sShowCounts.containsKey(unitId) || sShowCounts.get(unitId) == null)
            {
                return 0;
            }
            return sShowCounts.get(unitId);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The orientation is defaulted only for two countdown values. For errorCodeTenThousandThree a
     * negative value becomes 5, and for errorCodeTenThousandTwo it becomes 80. Example:
     * rewardCountdown equal to errorCodeTenThousandTwo and value -1 give mOrientation 80. Any
     * other countdown leaves mOrientation as it was.
     */
    private void setRewardConfig(int rewardType, int rewardCountdown, int value) {
        mRewardType = rewardType;
        mCountdownSeconds = rewardCountdown;
        if (rewardCountdown == AdConstants.errorCodeTenThousandThree) {
            mOrientation = value < 0 ? 5 : value;
        }

        if (rewardCountdown == AdConstants.errorCodeTenThousandTwo) {
            mOrientation = value < 0 ? 80 : value;
        }

        try {
            // Builds a four-entry JSON object stored per unit in SettingCache. It holds a constant
            // 1, a 0 or 1 for whether rewardType and rewardCountdown match their constants, and
            // the raw value. With value -1 the JSON stores -1 while mOrientation becomes 5 or 80.
            // A failure is only logged.
            JSONObject reward = new JSONObject();
            reward.put(DebugLog.decodeString(""), 1);
            reward.put(DebugLog.decodeString(""), rewardType == AdConstants.errorCodeTenThousand ? 0 : 1);
            reward.put(DebugLog.decodeString(""), rewardCountdown == AdConstants.errorCodeTenThousandTwo ? 0 : 1);
            reward.put(DebugLog.decodeString(""), value);
            SettingCache.getInstance();
            SettingCache.putCachedString(mUnitId, reward.toString());
        } catch (Exception e) {
            DebugLogger.logError(LOG_TAG, DebugLog.decodeString(""));
        }
    }

    private void setLoadInBackground(boolean loading) {
        mLoadInBackground = loading;
    }

    /**
     * Scans every rule and keeps the last match. With rule types [3, 5, 3] and id 3 it returns the
     * third rule. It returns null when nothing matches or no config has been loaded.
     */
    private FrequencyRule findCampaignById(int id) {
        VideoAdConfig adUnit = mAdUnit;
        FrequencyRule rule = null;
        if (adUnit != null) {
            int size = adUnit.getUnits().size();

            for (int i = 0; i < size; ++i) {
                if (mAdUnit.getUnits().get(i).getType() == id) {
                    rule = mAdUnit.getUnits().get(i);
                }
            }
        }

        return rule;
    }

    private void setReadyFlag(boolean ready) {
        mReadyCallbackFlag = ready;
    }

    /**
     * Returns an empty key when no loader exists. Otherwise the loader picks the key according to
     * whether a show is active.
     */
    private String getRewardKey() {
        String key = "";
        if (mRewardManager != null) {
            key = mRewardManager.getRewardKey(mShowAdFlag);
        }

        return key;
    }

    /**
     * Ignores an empty unit id or token. The first token stored for a unit stays in place.
     */
    private static void cacheToken(String unitId, String token) {
        if (TextUtils.isEmpty(unitId)) {
            return;
        }

        if (TextUtils.isEmpty(token)) {
            return;
        }

        if (sCallbackTokens != null && !sCallbackTokens.containsKey(unitId)) {
            sCallbackTokens.put(unitId, token);
        }
    }

    /**
     * Does anything only while a show is marked active. getRewardKey is evaluated separately for
     * the check and for the removal.
     */
    public final void clearToken() {
        if (mShowAdFlag) {
            if (sCallbackTokens != null && !sCallbackTokens.containsKey(getRewardKey())) {
                sCallbackTokens.remove(getRewardKey());
            }
        }
    }

    private static void clearCache() {
        FileCacheManager.clearCacheDirAsync();
    }

    /**
     * Writes 0 to the per-user, per-type preference counter of each frequency rule. A null mAdUnit
     * throws, and the exception is caught and printed.
     */
    private void clearCampaignCounts() {
        try {
            List<FrequencyRule> rule = mAdUnit.getUnits();
            if (rule != null && rule.size() > 0) {
                for (int i = 0; i < rule.size(); i++) {
                    FrequencyRule campaign = rule.get(i);
                    PrefsUtil.putPref(mContext, mUserId + DebugLog.decodeString("") + campaign.getType(), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false as soon as any rule's stored count is below its limit, and true otherwise,
     * including when there are no rules or an exception occurs. The limit for a type is looked up
     * by its decimal text and defaults to 0, so a type without a limit never blocks. Example:
     * limits {"1":3,"2":2} and counts 3 and 2 give true, while a count of 1 for type 2 gives
     * false.
     */
    private boolean canShowCampaigns() {
        try {
            List<FrequencyRule> rule = mAdUnit.getUnits();
            if (mConfig == null) {
                mConfig = SettingManager.getInstance().getConfig();
            }

            Map<String, Integer> countLimits = mConfig.getCountLimits();
            if (rule != null && rule.size() > 0) {
                for (int i = 0; i < rule.size(); i++) {
                    FrequencyRule campaign = rule.get(i);
                    int limitForType = countLimits.containsKey("" + campaign.getType()) ? countLimits.get("" + campaign.getType()) : 0;
                    Object stored = PrefsUtil.getPref(mContext, mUserId + DebugLog.decodeString("") + campaign.getType(), 0);
                    int count = stored != null ? (Integer) stored : 0;
                    if (count < limitForType) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugLogger.logError(LOG_TAG, e.getMessage());
        }
        return true;
    }

    /**
     * Returns a new list of the non-null campaigns whose unit id equals unitId. The list is empty
     * when unitId is empty or the input is null or empty.
     */
    private static List<Campaign> filterCampaigns(String unitId, List<Campaign> campaigns) {
        ArrayList<Campaign> result = new ArrayList<Campaign>();
        if (campaigns != null && campaigns.size() > 0) {
            if (!TextUtils.isEmpty(unitId)) {
                for (Campaign campaign : campaigns) {
                    if (campaign != null && unitId.equals(campaign.getUnitId())) {
                        result.add(campaign);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Lazily creates the loader, so this can be asked before any loadAd.
     */
    private boolean isRewardReady() {
        if (mRewardManager == null) {
            createRewardManager();
        }
        return mRewardManager != null ? mRewardManager.isReady() : false;
    }

    /**
     * Unlike prepareAndLoad, it always builds a new loader and sets no play type or load listener.
     * mAdUnit may still be null if no loadAd has run yet.
     */
    private void createRewardManager() {
        mRewardManager = new RewardLoader(mContext, mUserId, mUnitId);
        mRewardManager.setRequireNetwork(mRequireNetwork);
        mRewardManager.setLoadInBackground(mLoadInBackground);
        if (mRequireNetwork) {
            mRewardManager.setRewardConfig(mRewardType, mCountdownSeconds, mOrientation);
        }
        mRewardManager.setAdConfig(mAdUnit);
    }

    /**
     * Drops all registered ShowListeners first. It then switches one of two VideoFlags entries,
     * chosen by rewarded, on or off according to endcard, and clears and commits the flags. Any
     * Throwable is only logged.
     */
    private static void reportClose(boolean rewarded, boolean endcard) {
        try {
            if (sListenerMap != null) {
                sListenerMap.clear();
            }

            if (rewarded) {
                if (endcard) {
                    VideoFlags.enable(287);
                } else {
                    VideoFlags.disable(287);
                }
            } else {
                if (endcard) {
                    VideoFlags.enable(94);
                } else {
                    VideoFlags.disable(94);
                }
            }

            VideoFlags.clear();
            VideoFlags.commit();
        } catch (Throwable e) {
            DebugLogger.logError(LOG_TAG, DebugLog.decodeString(""));
        }
    }

    /**
     * Works like reportClose, but the VideoFlags clear receives the given reason.
     */
    private static void reportCloseWithReason(boolean rewardSent, boolean rewardClosed, String reason) {
        try {
            if (sListenerMap != null) {
                sListenerMap.clear();
            }

            if (rewardSent) {
                if (rewardClosed) {
                    VideoFlags.enable(287);
                } else {
                    VideoFlags.disable(287);
                }
            } else {
                if (rewardClosed) {
                    VideoFlags.enable(94);
                } else {
                    VideoFlags.disable(94);
                }
            }

            VideoFlags.clear(reason);
            VideoFlags.commit();
        } catch (Throwable e) {
            DebugLogger.logError(LOG_TAG, DebugLog.decodeString(""));
        }
    }

    public static void releaseHook() {
    }

    private static void releaseHookInternal() {
    }

    /**
     * Passes RewardLoader results into PlayStateHandler. Each callback first removes its timeout
     * runnable from the main handler, so the timeout task cannot follow a result that was already
     * delivered.
     */
    public final class RewardCallbackAdapter implements LoadCallback {
        private Loadable mCallback;

        private boolean mCanceled;
        private Runnable mTimeoutTask;

        public RewardCallbackAdapter(Loadable cb) {
            mCallback = cb;
            mCanceled = true;
        }

        public final void setTimeoutTask(Runnable runnable) {
            mTimeoutTask = runnable;
        }

        @Override
        public final void onVideoLoaded() {
            if (mTimeoutTask != null) {
                mHandler.removeCallbacks(mTimeoutTask);
            }
            if (mStateHandler != null) {
                // Ready stage of the load, which reaches the app once per load as onVideoLoaded.
                mStateHandler.postReadyMessage(mUserId, mUnitId);
            }
        }

        @Override
        public final void onLoaded() {
            if (mTimeoutTask != null) {
                mHandler.removeCallbacks(mTimeoutTask);
            }

            if (mStateHandler != null) {
                // Loader success moves the state to ENDED and reaches the app as onLoaded.
                mStateHandler.postCloseEndedMessage(mUserId, mUnitId);
            }
        }

        @Override
        public final void onLoadFailed(String message) {
            if (mTimeoutTask != null) {
                mHandler.removeCallbacks(mTimeoutTask);
            }
            if (mCallback != null) {
                // Clears the loader's listener and drops this adapter's reference to the loader
                // before the error is passed on.
                mCallback.setLoadListener(null);
                mCallback = null;
            }
            if (mStateHandler != null) {
                mStateHandler.postPlayErrorMessage(message);
            }
        }

        private Runnable getTimeoutTask() {
            return mTimeoutTask;
        }
    }

    /**
     * When run, it logs its retry count and flag and reports a timeout through notifyError. That
     * reaches onLoadFailed only if no close was posted for the current load.
     */
    public final class TimeoutTask implements Runnable {
        private Loadable mCallback;
        private int mRetryCount;
        private boolean mFlag;

        public TimeoutTask(Loadable callback) {
            mCallback = callback;
            mRetryCount = 1;
            mFlag = true;
        }

        @Override
        public final void run() {
            String tag = DebugLog.decodeString("");
            StringBuilder builder = new StringBuilder(DebugLog.decodeString(""));
            TextAppender.append(builder, mRetryCount, "");
            DebugLogger.logError(tag, builder.append(mFlag).toString());
            notifyError(DebugLog.decodeString(""));
        }
    }

    /**
     * Receives playback events from RewardLoader.show and forwards them to the owner's listener.
     * mStatus records the last event: 2 shown, 4 show failed, 5 completed, 6 endcard, 7 closed.
     * onClosed drops the owner, so later events on the same instance do nothing.
     */
    public final class ShowListener implements VideoStateListener
    {
        private RewardVideoController mOwner;
        private int mStatus;
        private int mInitialStage;
        private Handler mHandler;

        public ShowListener(RewardVideoController owner, Handler handler) {
            // The byte only selects the private constructor.
            this(owner, handler, (byte)0);
        }

        private ShowListener(RewardVideoController owner, Handler handler, byte b) {
            mStatus = 0;
            mOwner = owner;
            mInitialStage = 1;
            mHandler = handler;
        }

        /**
         * Empties the indices of the enclosing controller, which is also the owner when showAd or
         * startPlaying created this listener.
         */
        private void releaseOwner() {
            RewardVideoController.this.mRewardIndices.clear();
            mOwner = null;
        }

        @Override
        public final void onClosed(boolean rewarded, CampaignUnit unit) {
            DebugLogger.logInfo(DebugLog.decodeString(""), DebugLog.decodeString(""));

            try {
                if (mOwner != null) {
                    if (mOwner.mListener != null) {
                        // A null unit falls back to the one stored for the last showAd request
                        // key. If that is also null, getName throws, the exception is caught
                        // below, and the owner is kept.
                        if (unit == null) {
                            unit = CampaignUnit.getUnit(mOwner.mRequestKey);
                        }

                        if (RewardVideoController.this.mLoadInBackground) {
                            releaseHook();
                            RewardVideoController.this.clearToken();
                        }

                        mOwner.mListener.onClosed(rewarded, unit.getName(), unit.getAmount());
                        mStatus = 7;
                        DebugLogger.logInfo(DebugLog.decodeString(""), DebugLog.decodeString(""));
                        // The show is marked inactive before the owner is dropped, so getRewardKey
                        // and clearToken treat later calls as outside a show.
                        mOwner.mShowAdFlag = false;
                        releaseOwner();
                    }

                    return;
                }
            } catch (Exception e) {
                if (ExpressConfig.debugEnabled) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public final void onShown() {
            // Clears the enclosing controller's show guard, so a new showAd is accepted from here
            // on.
            mLoading = false;
            DebugLogger.logInfo(DebugLog.decodeString(""), DebugLog.decodeString(""));

            try {
                if (mOwner != null) {
                    mOwner.mShowAdFlag = true;
                    if (mOwner.mRewardManager != null) {
                        // The loader's token is cleared as soon as playback is reported shown,
                        // even when the owner has no listener.
                        mOwner.mRewardManager.token = "";
                    }

                    if (mOwner.mListener != null) {
                        if (RewardVideoController.this.mLoadInBackground) {
                            releaseHook();
                        }

                        mOwner.mListener.onShown();
                        mStatus = 2;
                    }

                    return;
                }
            } catch (Throwable e) {
                if (ExpressConfig.debugEnabled) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public final void onVideoCompleted() {
            DebugLogger.logInfo(DebugLog.decodeString(""), DebugLog.decodeString(""));
            DebugLogger.logInfo(DebugLog.decodeString(""), DebugLog.decodeString(""));

            try {
                if (mOwner != null) {
                    if (mOwner.mListener != null) {
                        try {
                            // Listener exceptions are caught here, so mStatus still advances to 5.
                            mOwner.mListener.onVideoCompleted();
                        } catch (Exception e) {
                            if (ExpressConfig.debugEnabled) {
                                e.printStackTrace();
                            }
                        }

                        mStatus = 5;
                        DebugLogger.logInfo(DebugLog.decodeString(""), DebugLog.decodeString(""));
                    }

                    return;
                }
            } catch (Exception e) {
                if (ExpressConfig.debugEnabled) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public final void onEndcardShown() {
            DebugLogger.logInfo(DebugLog.decodeString(""), DebugLog.decodeString(""));
            DebugLogger.logInfo(DebugLog.decodeString(""), DebugLog.decodeString(""));

            try {
                if (mOwner != null) {
                    if (mOwner.mListener != null) {

                        try {
                            mOwner.mListener.onEndcardShown();
                            // The event is reported only after the listener returns normally. If
                            // the listener throws, the report is skipped, but mStatus still
                            // becomes 6.
                            EventReporter.getInstance().report(DebugLog.decodeString(""), 2);
                        } catch (Exception e) {
                            if (ExpressConfig.debugEnabled) {
                                e.printStackTrace();
                            }
                        }

                        mStatus = 6;
                        DebugLogger.logInfo(DebugLog.decodeString(""), DebugLog.decodeString(""));
                    }

                    return;
                }
            } catch (Exception e) {
                if (ExpressConfig.debugEnabled) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public final void onShowFailed(String message) {
            // The guard is released before the listener runs, so the app can call showAd again
            // from inside its onShowFailed callback.
            mLoading = false;
            DebugLogger.logInfo(DebugLog.decodeString(""), DebugLog.decodeString(""));

            try {
                if (mOwner != null) {
                    if (RewardVideoController.this.mLoadInBackground) {
                        releaseHook();
                    }
                    mOwner.mShowAdFlag = false;
                    if (mOwner.mListener != null) {
                        try {
                            if (RewardVideoController.this.mCampaigns != null) {
                                RewardVideoController.this.mCampaigns.size();
                            }
                        } catch (Exception ignored) {
                        }

                        try {
                            mOwner.mListener.onShowFailed(message);
                        } catch (Exception e) {
                            if (ExpressConfig.debugEnabled) {
                                e.printStackTrace();
                            }
                        }

                        mStatus = 4;
                    }
                }
            } catch (Exception e) {
                // Any unexpected exception resets mStatus to 0.
                mStatus = 0;
                if (ExpressConfig.debugEnabled) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public final void onStateChanged(boolean flag, int state) {
            DebugLogger.logInfo(DebugLog.decodeString(""), DebugLog.decodeString(""));
            DebugLogger.logInfo(DebugLog.decodeString(""), DebugLog.decodeString(""));

            try {
                if (mOwner != null) {
                    if (mOwner.mListener != null) {
                        // Only the active-show flag is cleared, and the listener is not called for
                        // this event.
                        mOwner.mShowAdFlag = false;

                        DebugLogger.logInfo(DebugLog.decodeString(""), DebugLog.decodeString(""));
                    }

                    return;
                }
            } catch (Exception e) {
                if (ExpressConfig.debugEnabled) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public final void onClicked(Campaign campaign) {
            DebugLogger.logInfo(DebugLog.decodeString(""), DebugLog.decodeString(""));

            try {
                if (mOwner != null) {
                    if (mOwner.mListener != null) {
                        try {
                            if (RewardVideoController.this.mLoadInBackground) {
                                releaseHook();
                            }

                            mOwner.mListener.onClicked(campaign);
                        } catch (Exception e) {
                            if (ExpressConfig.debugEnabled) {
                                e.printStackTrace();
                            }
                        }
                    }

                    return;
                }
            } catch (Exception e) {
                if (ExpressConfig.debugEnabled) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Each non-empty argument is trimmed and written under a preference key that ends in mUnitId.
     * Null or empty arguments leave their stored values unchanged. The fourth argument is written
     * before the third.
     */
    private void saveTrackingValues(String first, String second, String third, String fourth) {
        if (!TextUtils.isEmpty(first)) {
            PrefsUtil.putPref(mContext, DebugLog.decodeString("") + mUnitId, first.trim());
        }

        if (!TextUtils.isEmpty(second)) {
            PrefsUtil.putPref(mContext, DebugLog.decodeString("") + mUnitId, second.trim());
        }

        if (!TextUtils.isEmpty(fourth)) {
            PrefsUtil.putPref(mContext, DebugLog.decodeString("") + mUnitId, fourth.trim());
        }

        if (!TextUtils.isEmpty(third)) {
            PrefsUtil.putPref(mContext, DebugLog.decodeString("") + mUnitId, third.trim());
        }

    }

    /**
     * Returns false in background-load mode without asking the loader. Otherwise it creates the
     * loader if needed and returns its readiness, and any Throwable also gives false.
     */
    @Override
    public boolean isReady() {
        boolean flag = false;
        try {
            initSettings();
            if (!mLoadInBackground)
            {
                if (mRewardManager == null)
                {
                    createRewardManager();
                }
                if (mRewardManager != null)
                {
                    flag = mRewardManager.isReady();
                }
            }
        }
        catch (Throwable e)
        {
            if (ExpressConfig.debugEnabled)
            {
                e.printStackTrace();
            }
        }
        return flag;
    }

    public final void setRequireNetwork(boolean require) {
        mRequireNetwork = require;
    }

    public final void setPlayType(int type) {
        mPlayType = type;
    }

    /**
     * Show step without showAd's guards. It reads the daily display limit and the stored shown
     * count, then starts RewardLoader.show with a new ShowListener. A limit of 0 means unlimited,
     * while a limit of 3 with 3 shown returns with no listener call. It never sets mLoading but
     * clears it on each failure path.
     */
    private void startPlaying(String requestKey) {
        try {
            int disPlay = 0;
            if (mConfig != null) {
                Map<String, Integer> countLimits = mConfig.getCountLimits();
                if (countLimits != null && countLimits.containsKey(DebugLog.decodeString(""))) {
                    disPlay = countLimits.get(DebugLog.decodeString("")).intValue();
                }
            }

            // mShownCount keeps its previous value when the preference lookup yields null.
            if (PrefsUtil.getPref(mContext, mUserId + DebugLog.decodeString(""), 0) != null) {
                mShownCount = (Integer) PrefsUtil.getPref(mContext, mUserId + DebugLog.decodeString(""), 0);
            }

            if (mRewardManager == null) {
                createRewardManager();
            }

            if (mRewardManager != null) {
                DebugLogger.logError(LOG_TAG, DebugLog.decodeString(""));
                if (mRewardManager.isReady()) {
                    if (mShownCount >= disPlay && disPlay > 0) {
                        mLoading = false;
                    } else {
                        DebugLogger.logWarn(LOG_TAG, DebugLog.decodeString(""));
                        ShowListener listener = new ShowListener(this, mHandler);
                        sListenerMap.put(mUnitId, listener);
                        mRewardManager.show(listener, requestKey, mRequestId, mPlayType, mExtraData);
                    }
                } else {
                    mLoading = false;
                    if (mListener != null) {
                        try {
                            mListener.onShowFailed(DebugLog.decodeString(""));
                        } catch (Exception e) {
                            if (ExpressConfig.debugEnabled) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else {
                mLoading = false;
                if (mListener != null) {
                    try {
                        mListener.onShowFailed(DebugLog.decodeString(""));
                    } catch (Exception e) {
                        if (ExpressConfig.debugEnabled) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (ExpressConfig.debugEnabled) {
                DebugLogger.logError(LOG_TAG, e.getLocalizedMessage());
            }
            if (mListener != null) {
                try {
                    mListener.onShowFailed(DebugLog.decodeString(""));
                } catch (Exception e1) {
                    if (ExpressConfig.debugEnabled) {
                        e.printStackTrace();
                    }
                }
            }
            mLoading = false;
        }
    }

    /**
     * Replaces the state handler, which starts in STATE_INIT and captures the current mUnitId, so
     * it should run after initialize and before loadAd. The one-shot flags belong to the
     * controller and stay as they were across the replacement.
     */
    public final void setListener(VideoAdListener listener) {
        mListener = listener;
        mStateHandler = new PlayStateHandler(listener, mHandler, mUnitId, (byte) 0);
    }

    /**
     * Must run before loadAd and showAd because it supplies mContext and the ids they use. Any
     * Throwable is logged, and fields assigned before the failure keep their values.
     */
    public final void initialize(String userId, String unitId) {
        try {
            mContext = InitManager.getInstance().getContext();
            mUnitId = unitId;
            mUserId = userId;
            mConfig = SettingManager.getInstance().getConfig();
            FileCacheManager.scheduleCacheCleanup();
            VideoCacheManager.getInstance().startPreload();
            ResourceCacheManager.getInstance().init();
            SettingManager.getInstance().preloadResource(mUnitId, mRequireNetwork);
            if (mDbHelper == null) {
                mDbHelper = DatabaseHelper.getInstance(InitManager.getInstance().getContext());
            }
        } catch (Throwable e) {
            DebugLogger.logErrorThrowable(LOG_TAG, e.getMessage(), e);
        }
    }

    /**
     * A null bundle fails at once through failWithMessage, which reaches the app only if an
     * earlier loadAd set mLoadStarted. Otherwise the state becomes READY unless a show is in
     * SHOWING. The one-shot flags are then reset, and the preload timeout is armed before loading
     * starts.
     */
    public final void loadAd(CampaignBundle campaign) {
        if (campaign == null) {
            DebugLogger.logError(LOG_TAG, DebugLog.decodeString(""));
            if (mStateHandler != null) {
                mStateHandler.failWithMessage(DebugLog.decodeString(""));
            }
        } else {
            if (mStateHandler != null && mStateHandler.getState() == PlayStateHandler.STATE_SHOWING) {
                mShouldReset = false;
            } else {
                mShouldReset = true;
                if (mStateHandler != null) {
                    mStateHandler.setState(PlayStateHandler.STATE_READY);
                }
            }

            mLoadStarted = true;
            mHandler.removeMessages(MSG_LOAD_TIMEOUT);
            mRewardClosed = false;
            mRewardSent = false;
            mErrored = false;
            mEndcardShown = false;
            RewardCacheManager.getInstance();

            try {
                mAdUnit = SettingManager.getInstance().getSettingsWithDefault(SdkController.getInstance().getAppId(), mUnitId, mRequireNetwork);
                if (!TextUtils.isEmpty(mUserId)) {
                    mAdUnit.setRuleId(mUserId);
                }

                // getPercent() counts seconds here, e.g. 30 arms MSG_PRELOAD_TIMEOUT 30000 ms from
                // now.
                int timeoutMillis = mAdUnit.getPercent() * 1000;
                if (mHandler != null) {
                    DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + timeoutMillis + DebugLog.decodeString(""));
                    mHandler.sendEmptyMessageDelayed(MSG_PRELOAD_TIMEOUT, timeoutMillis);
                }

                mPendingSequence = mAdUnit.buildSecondQueue();

                try {
                    // Once each frequency rule has reached its limit, all per-type counters
                    // restart at 0.
                    if (canShowCampaigns()) {
                        DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
                        clearCampaignCounts();
                    }
                } catch (Exception e) {
                    if (ExpressConfig.debugEnabled) {
                        e.printStackTrace();
                    }
                }

                loadWithFallback(campaign);
            } catch (Exception e) {
                if (mStateHandler != null) {
                    mStateHandler.postPlayErrorMessage(DebugLog.decodeString(""));
                }

                if (ExpressConfig.debugEnabled) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The request parameters are stored before any check, so even a rejected call replaces them.
     * ShowListener.onClosed later looks up the unit with the newest request key.
     */
    public final void showAd(String requestKey, String requestId, String extraData) {
        try {
            mRequestKey = requestKey;
            mRequestId = requestId;
            mExtraData = extraData;

            // mLock makes the check-and-set of mLoading one step, so of two overlapping calls only
            // one goes on. The other gets onShowFailed and returns without clearing the guard,
            // which it does not own.
            synchronized (mLock) {
                if (!mLoading) {
                    mLoading = true;
                } else {
                    if (mListener != null) {
                        try {
                            mListener.onShowFailed(DebugLog.decodeString(""));
                        } catch (Exception e) {
                            if (ExpressConfig.debugEnabled) {
                                e.printStackTrace();
                            }
                        }
                    }

                    return;
                }
            }

            // READY means a load is running without a delivered success, so the show is refused.
            // INIT, SHOWING and ENDED are let through.
            if (mStateHandler != null && mStateHandler.getState() == PlayStateHandler.STATE_READY) {
                if (mListener != null) {
                    try {
                        mListener.onShowFailed(DebugLog.decodeString(""));
                    } catch (Exception e) {
                        if (ExpressConfig.debugEnabled) {
                            e.printStackTrace();
                        }
                    }
                }

                mLoading = false;
                return;
            }

            // A null context means initialize has not run.
            if (mContext == null) {
                if (mListener != null) {
                    try {
                        mListener.onShowFailed(DebugLog.decodeString(""));
                    } catch (Exception e) {
                        if (ExpressConfig.debugEnabled) {
                            e.printStackTrace();
                        }
                    }
                }

                mLoading = false;
                return;
            }

            // When network is required, SystemUtils.warmUp must succeed for the context before a
            // show can start.
            if (mRequireNetwork && !SystemUtils.warmUp(mContext)) {
                if (mListener != null) {
                    try {
                        mListener.onShowFailed(DebugLog.decodeString(""));
                    } catch (Exception e) {
                        if (ExpressConfig.debugEnabled) {
                            e.printStackTrace();
                        }
                    }
                }

                mLoading = false;
                return;
            }

            initSettings();

            // reset the daily show count when the stored date changes
            try {
                // When a stored date exists and differs from today's formatted date, the date is
                // updated and the per-user shown count restarts at 0. An empty stored date leaves
                // both unchanged, and any exception here is ignored.
                String newDate = new SimpleDateFormat(DebugLog.decodeString("")).format(new Date());
                String date = (String) PrefsUtil.getPref(mContext, DebugLog.decodeString(""), DebugLog.decodeString(""));
                if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(newDate) && !date.equals(newDate)) {
                    PrefsUtil.putPref(mContext, DebugLog.decodeString(""), newDate);
                    PrefsUtil.putPref(mContext, mUserId + DebugLog.decodeString(""), 0);
                }
            } catch (Exception ignored) {
            }

            // Takes the daily limit from the config's count limits. It defaults to 0, which means
            // unlimited.
            int displayLimit = 0;
            if (mConfig != null) {
                Map<String, Integer> countLimits = mConfig.getCountLimits();
                if (countLimits != null && countLimits.containsKey(DebugLog.decodeString(""))) {
                    displayLimit = countLimits.get(DebugLog.decodeString("")).intValue();
                }
            }

            if (PrefsUtil.getPref(mContext, mUserId + DebugLog.decodeString(""), 0) != null) {
                mShownCount = (Integer) PrefsUtil.getPref(mContext, mUserId + DebugLog.decodeString(""), 0);
            }

            if (mRewardManager == null) {
                createRewardManager();
            }

            if (mRewardManager != null) {
                DebugLogger.logError(LOG_TAG, DebugLog.decodeString(""));
                if (!mRewardManager.isReady()) {
                    mLoading = false;
                    if (mListener != null) {
                        try {
                            mListener.onShowFailed(DebugLog.decodeString(""));
                        } catch (Exception e) {
                            if (ExpressConfig.debugEnabled) {
                                e.printStackTrace();
                            }
                        }
                    }

                    return;
                }

                // Limit reached, e.g. a limit of 5 with 5 shown returns with mLoading cleared and
                // no listener call.
                if (mShownCount >= displayLimit && displayLimit > 0) {
                    mLoading = false;
                    return;
                }

                DebugLogger.logWarn(LOG_TAG, DebugLog.decodeString(""));
                // The new ShowListener replaces any earlier one for this unit in sListenerMap.
                // mLoading stays true until it reports the ad shown or failed.
                ShowListener listener = new ShowListener(this, mHandler);
                sListenerMap.put(mUnitId, listener);
                mRewardManager.show(listener, requestKey, mRequestId, mPlayType, mExtraData);
            } else {
                mLoading = false;
                if (mListener != null) {
                    try {
                        mListener.onShowFailed(DebugLog.decodeString(""));
                    } catch (Exception e) {
                        if (ExpressConfig.debugEnabled) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any unexpected exception is reported as onShowFailed, and the show guard is freed
            // afterwards.
            if (ExpressConfig.debugEnabled) {
                DebugLogger.logError(LOG_TAG, e.getLocalizedMessage());
            }

            if (mListener != null) {
                try {
                    mListener.onShowFailed(DebugLog.decodeString(""));
                } catch (Exception ex) {
                    if (ExpressConfig.debugEnabled) {
                        e.printStackTrace();
                    }
                }
            }

            mLoading = false;
        }
    }
}
