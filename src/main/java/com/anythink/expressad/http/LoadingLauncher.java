/*
 * Turns an ad click into an action: a browser page, an in-app page, or a deep link. Each choice is
 * driven by the click mode in the global settings, the campaign's link type and open mode, and the
 * jump type and URL of a resolved redirect. handleClick is the central router. It hands rewarded
 * (link type 2) and direct (link type 3) campaigns to helper methods, and it sends results through
 * the ActionCallback listener as start, finish or failure calls. Every path builds an AdRecord
 * through trackEvent, but the record is serialized and reported only when the flag passed in is
 * false. Two static maps shared by all instances throttle repeat clicks per campaign. The static
 * preload methods run RedirectResolver loads on their own, without an instance.
 */
package com.anythink.expressad.http;

import app.sync2.DebugLog;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.common.config.BroadcastHelper;
import com.anythink.expressad.ExpressConfig;
import com.anythink.expressad.cache2.AdCache;
import com.anythink.expressad.cache2.SettingCache;
import com.anythink.expressad.foundation.db.DatabaseHelper;
import com.anythink.expressad.foundation.model.AdRecord;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.util.ActivityLauncher;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.foundation.util.StringUtils2;
import com.anythink.expressad.cache.CacheManager;
import com.anythink.expressad.out.AdBase;
import com.anythink.expressad.out.Callbacks;
import com.anythink.expressad.out.ClickCallback;
import com.anythink.expressad.out.LoadingActivity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class LoadingLauncher {

    /**
     * Matches the literal 1 that getMode returns when the settings are missing or throw.
     */
    private static final int DEFAULT_CLICK_MODE = 1;

    /**
     * Used as the tag for every error this class logs through DebugLogger.
     */
    public static final String LOG_TAG = DebugLog.decodeString("");

    /**
     * Passed as the first argument to every RedirectResolver.load call in the preload methods.
     */
    public static final String UNIT_ID = DebugLog.decodeString("");

    private Context appContext = null;

    /**
     * Comes from SettingCache's global setting, or a freshly created default one. getMode reads
     * the click mode from it, and the constructor reads the detailed-report switch from it once.
     */
    private AdCache settings;

    /**
     * Gets the start, finish and failure callbacks, and is also passed to every ActivityLauncher
     * call so the launcher can report results directly.
     */
    private Callbacks.ActionCallback listener = null;

    private ClickCallback callback;

    private boolean autoShowFlag = false;

    /**
     * Starts true. Once disable() clears it, handleClick returns at once, with no navigation, no
     * record and no callback.
     */
    private boolean autoShow = true;

    private boolean loaded;

    private DatabaseHelper cache = null;

    /**
     * releaseTracker cancels this only when it exists and reports that it is running.
     */
    private RedirectResolver tracker;

    /**
     * Base time in milliseconds: records use now minus this as elapsed time, and this value
     * divided by 1000 as the click time.
     */
    private long startTime;

    /**
     * Captured once at construction. When true, each record also carries the header summary and
     * the URL-encoded content, exception and header of the redirect.
     */
    private boolean detailedReport;

    private String sessionId;

    /**
     * Static, so setting it silences the main-thread broadcast and the onStartRedirection callback
     * for every instance.
     */
    public static boolean callbacksDisabled = false;

    // Campaign id -> time (ms) before which another click is not handled.
    public static Map<String, Long> nextClickTimes = new HashMap();
    /**
     * A campaign in this set is refused by checkShowLimit only once it already has a non-null
     * deadline in nextClickTimes, and then it is refused whatever the time.
     */
    public static Set<String> limitedCampaigns = new HashSet();

    /**
     * Falls back to a default setting when no global one exists, and keeps only the application
     * context. A null appContext throws a NullPointerException here.
     */
    public LoadingLauncher(Context appContext, String sessionId) {
        SettingCache.getInstance();
        AdCache globalSetting = SettingCache.getGlobalSetting();
        this.settings = globalSetting;
        if (globalSetting == null) {
            SettingCache.getInstance();
            this.settings = SettingCache.createDefaultSetting();
        }
        this.detailedReport = this.settings.isDetailedReport();
        this.appContext = appContext.getApplicationContext();
        this.sessionId = sessionId;
        // The field starts null, so this always fetches the shared DatabaseHelper instance for the
        // application context.
        if (this.cache == null) {
            this.cache = DatabaseHelper.getInstance(this.appContext);
        }
    }

    private void setSessionId(String str) {
        this.sessionId = str;
    }

    /**
     * A static accessor, so the anonymous Runnable in notifyListener reads the listener's current
     * value when it runs, not when it was posted.
     */
    public static Callbacks.ActionCallback getListener(LoadingLauncher launcher) {
        return launcher.listener;
    }

    private void releaseTracker() {
        if (this.tracker != null && this.tracker.isRunning()) {
            this.tracker.cancel();
        }
    }

    /**
     * Click mode 2 opens landing pages in an internal activity; any other value opens them through
     * ActivityLauncher.openUrl. This returns 1 when settings are null or reading them throws.
     */
    private int getMode() {
        try {
            if (this.settings != null) {
                return this.settings.getClickMode();
            }
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }

    /**
     * Sends an intent with a fixed action through BroadcastHelper. Any failure is logged and not
     * thrown.
     */
    private void dispatchAction() {
        try {
            Intent intent = new Intent();
            intent.setAction(DebugLog.decodeString(""));
            BroadcastHelper.getInstance(this.appContext).sendBroadcast(intent);
        } catch (Exception e) {
            DebugLogger.logErrorThrowable(LOG_TAG, DebugLog.decodeString(""), e);
        }
    }

    public final void setListener(Callbacks.ActionCallback actionCallback) {
        this.listener = actionCallback;
    }

    /**
     * Clearing the listener also stops a notifyListener task that is already posted but not yet
     * run from calling onStartRedirection.
     */
    public final void clearListener() {
        try {
            this.listener = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One-way: nothing shown sets autoShow back to true.
     */
    public final void disable() {
        this.autoShow = false;
    }

    private void setCallback(ClickCallback clickCallback) {
        this.callback = clickCallback;
    }

    private void launchLoadingActivity(Campaign campaign) {
        try {
            Intent intent = new Intent(this.appContext, LoadingActivity.class);
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. Android needs it to start an activity
            // from an application context rather than an activity.
            intent.setFlags(268435456);
            intent.putExtra(DebugLog.decodeString(""), campaign.getLoadingInfo());
            this.appContext.startActivity(intent);
        } catch (Exception e) {
            DebugLogger.logErrorThrowable(LOG_TAG, DebugLog.decodeString(""), e);
        }
    }

    // Returns false while the campaign's click interval has not yet elapsed.
    private static boolean checkShowLimit(Campaign campaign) {
        // Only link types 2 and 3 are throttled; other types, and a null campaign, always pass.
        // Example: with a click interval of 30, interval is 30000, so a passing click stores now +
        // 30000. A second call within 30 s returns false and leaves that deadline unchanged. Any
        // exception is swallowed and the click passes.
        try {
            if (campaign != null && (2 == campaign.getLinkType() || 3 == campaign.getLinkType())) {
                String id = campaign.getId();
                // With no map there is no deadline to check or store, so every click passes.
                if (nextClickTimes != null) {
                    if (nextClickTimes.containsKey(id)) {
                        Long l = nextClickTimes.get(id);
                        if (l != null) {
                            long currentTimeMillis = System.currentTimeMillis();
                            if (l > currentTimeMillis || limitedCampaigns.contains(campaign.getId())) {
                                return false;
                            }
                        }
                    }
                    // A passing click always overwrites the deadline, even when the earlier one
                    // had already expired.
                    int interval = campaign.getClickInterval() * 1000;
                    nextClickTimes.put(campaign.getId(), System.currentTimeMillis() + interval);
                }
            }
        } catch (Exception e) {
            if (ExpressConfig.debugEnabled) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Builds one AdRecord from the campaign and the redirect result. It is serialized and handed
     * to StringUtils2.report only when z is false; with z true it is built and discarded. Example:
     * with startTime 12345678, the click time becomes "12345". A non-numeric open mode makes
     * Integer.parseInt throw, which is caught, so nothing is reported.
     */
    private void trackEvent(RedirectResolver.RedirectResult redirectResult, Campaign campaign, boolean z) {
        if (campaign != null && redirectResult != null) {
            try {
                long currentTimeMillis = System.currentTimeMillis() - this.startTime;
                AdRecord adRecord = new AdRecord();
                adRecord.setRequestId(campaign.getRequestId());
                adRecord.fillDefaults();
                adRecord.setElapsedTime(String.valueOf(currentTimeMillis));
                adRecord.setCampaignId(campaign.getId());
                adRecord.setContent(redirectResult.getStatusText());
                if (!TextUtils.isEmpty(redirectResult.getUrl())) {
                    adRecord.setUrl(URLEncoder.encode(redirectResult.getUrl(), DebugLog.decodeString("")));
                }
                adRecord.setClickTime("" + (this.startTime / 1000));
                adRecord.setOpenMode(Integer.parseInt(campaign.getOpenMode()));
                adRecord.setLinkType(campaign.getLinkType());
                adRecord.setSessionId(this.sessionId);
                adRecord.setContent(redirectResult.getStatusText());
                if (!TextUtils.isEmpty(redirectResult.getUrl())) {
                    adRecord.setUrl(URLEncoder.encode(redirectResult.getUrl(), DebugLog.decodeString("")));
                }
                // When the redirect has a non-empty header, the encoded header replaces the header
                // summary just set, and non-empty content replaces the status text.
                if (this.detailedReport) {
                    adRecord.setHeader(redirectResult.getHeaderSummary());
                    if (!TextUtils.isEmpty(redirectResult.getContent())) {
                        adRecord.setContent(URLEncoder.encode(redirectResult.getContent(), DebugLog.decodeString("")));
                    }
                    if (!TextUtils.isEmpty(redirectResult.getException())) {
                        adRecord.setException(URLEncoder.encode(redirectResult.getException(), DebugLog.decodeString("")));
                    }
                    if (!TextUtils.isEmpty(redirectResult.getHeader())) {
                        adRecord.setHeader(URLEncoder.encode(redirectResult.getHeader(), DebugLog.decodeString("")));
                    }
                }
                if (!z) {
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(adRecord);
                    String payload = AdRecord.serialize(arrayList);
                    StringUtils2.report(payload);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * An empty URL does nothing. Otherwise it preloads with this instance's session id, passes
     * true and false as the two flags, and uses CacheManager.TYPE_THREE.
     */
    private void openUrl(Campaign campaign, String str) {
        if (!TextUtils.isEmpty(str)) {
            preloadPageWithType(this.appContext, campaign, this.sessionId, str, true, false, CacheManager.TYPE_THREE);
        }
    }

    /**
     * Creates a new RedirectResolver on each call, bound to the application context, with the
     * first flag false and type TYPE_NONE. A null context makes this a no-op.
     */
    public static void preloadPage(Context context, Campaign campaign, String str, String str2, boolean z) {
        if (context != null) {
            new RedirectResolver(context.getApplicationContext()).load(UNIT_ID, str, campaign, null, str2, false, z, CacheManager.TYPE_NONE);
        }
    }

    /**
     * The same as preloadPage, except the caller chooses both flags and the cache type.
     */
    public static void preloadPageWithType(Context context, Campaign campaign, String str, String str2, boolean z, boolean z2, int i) {
        if (context != null) {
            new RedirectResolver(context.getApplicationContext()).load(UNIT_ID, str, campaign, null, str2, z, z2, i);
        }
    }

    /**
     * Loads every URL in the array through one shared resolver. A null context or campaign, an
     * empty session string, or a null array skips the whole call, and an empty array loads
     * nothing.
     */
    public static void preloadPages(Context context, Campaign campaign, String str, String[] strArr, boolean z) {
        if (context != null && campaign != null && !TextUtils.isEmpty(str) && strArr != null) {
            RedirectResolver redirectResolver = new RedirectResolver(context.getApplicationContext());
            for (int i = 0; i < strArr.length; i++) {
                redirectResolver.load(UNIT_ID, str, campaign, null, strArr[i], false, z, CacheManager.TYPE_NONE);
            }
        }
    }

    /**
     * Posts to the main looper so the broadcast and the callback run on the UI thread. Both checks
     * read the static flags and the listener when the task runs. The broadcast also needs z to be
     * true; the callback does not.
     */
    private void notifyListener(final boolean z, final AdBase adBase) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                if (z && !LoadingLauncher.callbacksDisabled && ExpressConfig.flagO) {
                    LoadingLauncher.sendClickIntent(LoadingLauncher.this);
                }
                if (!(LoadingLauncher.getListener(LoadingLauncher.this) == null || LoadingLauncher.callbacksDisabled || !ExpressConfig.flagO)) {
                    LoadingLauncher.getListener(LoadingLauncher.this).onStartRedirection(adBase);
                }
            }
        });
    }

    /**
     * Builds and optionally reports the same record as trackEvent, with the same rule: the record
     * is sent only when z is false.
     */
    private void recordEvent(RedirectResolver.RedirectResult redirectResult, Campaign campaign, boolean z) {
        if (campaign != null && redirectResult != null) {
            try {
                long currentTimeMillis = System.currentTimeMillis() - this.startTime;
                AdRecord adRecord = new AdRecord();
                adRecord.setRequestId(campaign.getRequestId());
                adRecord.fillDefaults();
                adRecord.setElapsedTime(String.valueOf(currentTimeMillis));
                adRecord.setCampaignId(campaign.getId());
                adRecord.setContent(redirectResult.getStatusText());
                if (!TextUtils.isEmpty(redirectResult.getUrl())) {
                    adRecord.setUrl(URLEncoder.encode(redirectResult.getUrl(), DebugLog.decodeString("")));
                }
                adRecord.setClickTime("" + (this.startTime / 1000));
                adRecord.setOpenMode(Integer.parseInt(campaign.getOpenMode()));
                adRecord.setLinkType(campaign.getLinkType());
                adRecord.setSessionId(this.sessionId);
                adRecord.setContent(redirectResult.getStatusText());
                if (!TextUtils.isEmpty(redirectResult.getUrl())) {
                    adRecord.setUrl(URLEncoder.encode(redirectResult.getUrl(), DebugLog.decodeString("")));
                }
                if (this.detailedReport) {
                    adRecord.setHeader(redirectResult.getHeaderSummary());
                    if (!TextUtils.isEmpty(redirectResult.getContent())) {
                        adRecord.setContent(URLEncoder.encode(redirectResult.getContent(), DebugLog.decodeString("")));
                    }
                    if (!TextUtils.isEmpty(redirectResult.getException())) {
                        adRecord.setException(URLEncoder.encode(redirectResult.getException(), DebugLog.decodeString("")));
                    }
                    if (!TextUtils.isEmpty(redirectResult.getHeader())) {
                        adRecord.setHeader(URLEncoder.encode(redirectResult.getHeader(), DebugLog.decodeString("")));
                    }
                }
                if (!z) {
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(adRecord);
                    String payload = AdRecord.serialize(arrayList);
                    StringUtils2.report(payload);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Acts only on a non-empty string with one of two fixed prefixes. If opening it as a deep link
     * fails and adBase is a Campaign, it falls back in turn to the campaign's prefixed deep link,
     * then the internal activity when the click mode is 2, and otherwise the external click URL.
     * For any other AdBase, a failed open ends here.
     */
    private void handleDeepLink(AdBase adBase, String str) {
        Campaign campaign = null;
        try {
            if (!TextUtils.isEmpty(str) && adBase != null) {
                if (adBase instanceof Campaign) {
                    campaign = (Campaign) adBase;
                }
                if (str.startsWith(DebugLog.decodeString("")) || str.startsWith(DebugLog.decodeString(""))) {
                    if (!ActivityLauncher.DeepLink.openDeepLink(this.appContext, str, this.listener) && campaign != null) {
                        if (!TextUtils.isEmpty(campaign.getDeepLinkUrl())) {
                            ActivityLauncher.DeepLink.openDeepLink(this.appContext, new StringBuilder(DebugLog.decodeString("")).append(campaign.getDeepLinkUrl()).toString(), this.listener);
                        } else if (getMode() == 2) {
                            ActivityLauncher.startInternalActivity(this.appContext, campaign.getClickUrl(), campaign, this.listener);
                        } else {
                            ActivityLauncher.openUrl(this.appContext, campaign.getClickUrl(), this.listener);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mode 2 opens an internal activity; any other mode opens the URL externally. An empty URL
     * does nothing, and a failure is logged and not thrown.
     */
    private void openLanding(int i, String str, Campaign campaign, Callbacks.ActionCallback actionCallback) {
        try {
            if (!TextUtils.isEmpty(str)) {
                if (i == 2) {
                    ActivityLauncher.startInternalActivity(this.appContext, str, campaign, actionCallback);
                } else {
                    ActivityLauncher.openUrl(this.appContext, str, actionCallback);
                }
            }
        } catch (Throwable th) {
            DebugLogger.logErrorThrowable(LOG_TAG, th.getMessage(), th);
        }
    }

    /**
     * Opens something only when z is true: open mode 1 opens externally, mode 2 opens the internal
     * activity, and any other mode tries the campaign's prefixed deep link before the landing
     * page. The record is built with true, so it is never reported from here. The failure callback
     * needs z, so a call with z false gives no callback at all.
     */
    private boolean handleRewardedPlay(Campaign campaign, RedirectResolver.RedirectResult redirectResult, boolean z, int i) {
        boolean opened = false;
        try {
            if (z) {
                int openMode = Integer.parseInt(campaign.getOpenMode());
                if (openMode == 1) {
                    ActivityLauncher.openUrl(this.appContext, redirectResult.getUrl(), this.listener);
                    opened = true;
                } else if (openMode == 2) {
                    ActivityLauncher.startInternalActivity(this.appContext, redirectResult.getUrl(), campaign, this.listener);
                    opened = true;
                } else if (campaign.getDeepLinkUrl() == null) {
                    openLanding(i, redirectResult.getUrl(), campaign, this.listener);
                    // Here "opened" only means there was a URL to hand to openLanding, not that
                    // the launch succeeded.
                    opened = !TextUtils.isEmpty(redirectResult.getUrl());
                } else if (!ActivityLauncher.DeepLink.openDeepLink(this.appContext, new StringBuilder(DebugLog.decodeString("")).append(campaign.getDeepLinkUrl()).toString(), this.listener)) {
                    openLanding(i, redirectResult.getUrl(), campaign, this.listener);
                    opened = !TextUtils.isEmpty(redirectResult.getUrl());
                } else {
                    opened = true;
                }
            }
            if (opened) {
                trackEvent(redirectResult, campaign, true);
                if (this.listener != null) {
                    this.listener.onFinishRedirection((AdBase) campaign, redirectResult.getUrl());
                }
            } else {
                trackEvent(redirectResult, campaign, true);
                if (this.listener != null && z) {
                    this.listener.onRedirectionFailed(campaign, redirectResult.getUrl());
                }
            }
        } catch (Throwable th) {
            DebugLogger.logErrorThrowable(LOG_TAG, th.getMessage(), th);
        }
        return opened;
    }

    /**
     * Opens the campaign's own click URL, not the resolved URL, and only when z is true. Unlike
     * handleRewardedPlay, it calls onRedirectionFailed even when z is false.
     */
    private boolean handleDirectPlay(Campaign campaign, RedirectResolver.RedirectResult redirectResult, boolean z) {
        boolean opened = false;
        try {
            if (z) {
                ActivityLauncher.openUrl(this.appContext, campaign.getClickUrl(), this.listener);
                opened = true;
            }
            trackEvent(redirectResult, campaign, true);
            if (opened) {
                if (this.listener != null) {
                    this.listener.onFinishRedirection((AdBase) campaign, redirectResult.getUrl());
                }
            } else {
                if (this.listener != null) {
                    this.listener.onRedirectionFailed(campaign, redirectResult.getUrl());
                }
            }
        } catch (Throwable th) {
            DebugLogger.logErrorThrowable(LOG_TAG, th.getMessage(), th);
        }
        return opened;
    }

    /**
     * z decides whether anything is opened; z2 asks for a finish callback when nothing is opened.
     * A missing campaign or result leads only to a failure callback with nulls when z is true,
     * because trackEvent ignores nulls. An empty resolved URL hands off by link type. Otherwise
     * jump type 1 tries deep links, jump type 3 opens externally, and other jump types route by
     * link type. Only paths that reach the end can report a record.
     */
    private void handleClick(Campaign campaign, RedirectResolver.RedirectResult redirectResult, boolean z, boolean z2) {
        try {
            if (!this.autoShow) {
                return;
            }
            if (campaign != null && redirectResult != null) {
                int mode = getMode();
                int jumpType = redirectResult.getJumpType();
                // The early returns in this branch build records with true, so these clicks are
                // never reported.
                if (TextUtils.isEmpty(redirectResult.getUrl()) && z) {
                    int linkType = campaign.getLinkType();
                    if (linkType == 2) {
                        handleRewardedPlay(campaign, redirectResult, z, getMode());
                        return;
                    }
                    if (linkType == 3) {
                        handleDirectPlay(campaign, redirectResult, z);
                        return;
                    }
                    ActivityLauncher.openUrl(this.appContext, campaign.getClickUrl(), this.listener);
                    trackEvent(redirectResult, campaign, true);
                    if (this.listener != null) {
                        this.listener.onFinishRedirection((AdBase) campaign, redirectResult.getUrl());
                    }
                    return;
                }
                if (jumpType == 1) {
                    // When z is true and the resolved URL contains the campaign's deep link, the
                    // resolved URL is tried as a deep link. Otherwise the prefixed campaign deep
                    // link is tried. The landing page opens when that attempt fails, or when there
                    // is no deep link. With z false, the condition is false, so nothing opens.
                    if (!TextUtils.isEmpty(campaign.getDeepLinkUrl()) && !TextUtils.isEmpty(redirectResult.getUrl()) && redirectResult.getUrl().contains(campaign.getDeepLinkUrl()) && z
                            ? !ActivityLauncher.DeepLink.openDeepLink(this.appContext, redirectResult.getUrl(), this.listener)
                            : z && (TextUtils.isEmpty(campaign.getDeepLinkUrl()) || !ActivityLauncher.DeepLink.openDeepLink(this.appContext,
                            new StringBuilder(DebugLog.decodeString("")).append(campaign.getDeepLinkUrl()).toString(), this.listener))) {
                        openLanding(mode, redirectResult.getUrl(), campaign, this.listener);
                    }
                    if (this.listener != null && z) {
                        this.listener.onFinishRedirection((AdBase) campaign, redirectResult.getUrl());
                    }
                } else if (jumpType == 3) {
                    // Jump type 3 always opens the resolved URL externally and ignores the click
                    // mode.
                    if (z) {
                        ActivityLauncher.openUrl(this.appContext, redirectResult.getUrl(), this.listener);
                    }
                    if (this.listener != null && z) {
                        this.listener.onFinishRedirection((AdBase) campaign, redirectResult.getUrl());
                    }
                } else if (z) {
                    if (3 == campaign.getLinkType()) {
                        handleDirectPlay(campaign, redirectResult, z);
                        return;
                    }
                    if (2 == campaign.getLinkType()) {
                        handleRewardedPlay(campaign, redirectResult, z, getMode());
                        return;
                    }
                    ActivityLauncher.openUrl(this.appContext, redirectResult.getUrl(), this.listener);
                    if (this.listener != null) {
                        this.listener.onFinishRedirection((AdBase) campaign, redirectResult.getUrl());
                    }
                }
                // The record is reported only for a valid target: link type 2 needs a deep-link
                // URL, and any other type just needs a non-empty URL.
                if (isValidTarget(campaign.getLinkType(), redirectResult.getUrl())) {
                    trackEvent(redirectResult, campaign, false);
                } else {
                    trackEvent(redirectResult, campaign, true);
                }
                // Lets a caller that suppressed opening with z false still get a finish callback
                // by setting z2.
                if (this.listener != null && !z && z2) {
                    this.listener.onFinishRedirection((AdBase) campaign, redirectResult.getUrl());
                }
                return;
            }
            if (z) {
                trackEvent(redirectResult, campaign, true);
                if (this.listener != null) {
                    this.listener.onRedirectionFailed(null, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when the check throws, so the record is built but not reported.
     */
    private static boolean isValidTarget(int i, String str) {
        boolean z = false;
        try {
            if (i == 2) {
                if (ActivityLauncher.DeepLink.isDeepLink(str)) {
                    z = true;
                }
            } else {
                if (!TextUtils.isEmpty(str)) {
                    z = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return z;
    }

    /**
     * Static, so the main-thread task in notifyListener can reach the instance's application
     * context. It sends a fixed-action broadcast and logs failures rather than throwing them.
     */
    public static void sendClickIntent(LoadingLauncher loadingLauncher) {
        try {
            Intent intent = new Intent();
            intent.setAction(DebugLog.decodeString(""));
            BroadcastHelper.getInstance(loadingLauncher.appContext).sendBroadcast(intent);
        } catch (Exception e) {
            DebugLogger.logErrorThrowable(LOG_TAG, DebugLog.decodeString(""), e);
        }
    }

    /**
     * Reads the same switch that handleClick checks first.
     */
    private boolean isAutoShow() {
        return this.autoShow;
    }

    private ClickCallback getCallback() {
        return this.callback;
    }

    /**
     * Returns the DatabaseHelper instance the constructor fetched.
     */
    private DatabaseHelper getCache() {
        return this.cache;
    }

    private static void noOp() {
    }

    private static void unusedHook() {
    }
}
