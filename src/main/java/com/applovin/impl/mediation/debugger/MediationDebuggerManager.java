/*
 * Drives the mediation debugger screen. showDebugger stores placement data, starts a request
 * through loadDebugData that runs one at a time, and launches MaxDebuggerActivity when no debugger
 * activity is alive. The request reports back through the two a callbacks of b.c. On success the
 * JSON is parsed into network infos and AdUnit objects and pushed into the shared uiAdapter,
 * followed by either a delayed reopen or a misconfiguration alert. On failure the adapter gets
 * all-null data. A lifecycle listener, registered once, binds each new debugger activity to
 * uiAdapter and keeps a static weak reference to it, while the static debuggerOpen flag blocks a
 * second launch until that activity is created.
 */
package com.applovin.impl.mediation.debugger;

import strings.StringDecoder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.applovin.impl.mediation.debugger.report.AdUnit;
import com.applovin.impl.sdk.adload.o;
import com.applovin.impl.sdk.n;
import com.applovin.impl.sdk.network.b;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.w;
import com.applovin.mediation.MaxDebuggerActivity;
import com.applovin.sdk.AppLovinSdkUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class MediationDebuggerManager
        implements b.c<JSONObject>
{

    private final n sdk;
    private final Context context;
    private final w logger;
    private final com.applovin.impl.mediation.debugger.ui.b.b uiAdapter;
    /**
     * Filled by parseAdUnitInfos, keyed by each info's m() value, and handed to every AdUnit and
     * Waterfall so network entries can be matched by key; entries are only put here, so a key from
     * an earlier response stays until the same key is seen again.
     */
    private final Map<String, com.applovin.impl.mediation.debugger.b.b.b> adUnitsById = CollectionUtils.map();
    /**
     * Guards loadDebugData so a second request is not started while one is marked as running; the
     * failure callback sets it back to false.
     */
    private final AtomicBoolean loading = new AtomicBoolean();
    private boolean autoRetry;
    /**
     * Seconds to wait before reopenDebugger runs after a successful load when autoRetry is on; 2
     * unless setRetryConfig changes it.
     */
    private int retryDelaySeconds = 2;
    private boolean listenerRegistered;
    /**
     * Placement data from the last showDebugger call, read by ad unit id in getPlacementData;
     * reopenDebugger replaces it with null.
     */
    private Map<String, List<?>> debugData;

    /**
     * Static, so every manager instance shares the same activity reference; being weak, it does
     * not keep the activity from being garbage-collected.
     */
    private static WeakReference<MaxDebuggerActivity> activityRef;
    /**
     * Set when showDebugger launches the activity and cleared in onActivityCreated, so repeated
     * showDebugger calls between launch and creation start only one activity.
     */
    private static final AtomicBoolean debuggerOpen = new AtomicBoolean();

    public MediationDebuggerManager(final n sdk) {
        this.sdk = sdk;
        this.logger = sdk.B();
        this.context = sdk.N();
        uiAdapter = new com.applovin.impl.mediation.debugger.ui.b.b(context);
    }

    /**
     * Keeps the units whose id is in the SDK's initialization ad unit id list, in the order of
     * allAdUnits; a null or empty list gives an empty result, not all units. Example: ids [A, C]
     * against units A, B, C gives A, C.
     */
    private List<AdUnit> filterAdUnits(final List<AdUnit> allAdUnits, final n sdk) {
        final List<String> included = sdk.p().getInitializationAdUnitIds();

        if (included != null && !included.isEmpty()) {
            final List<AdUnit> filteredAdUnits = new ArrayList<>(included.size());
            for (AdUnit adUnit : allAdUnits) {
                if (included.contains(adUnit.getAdUnitId())) {
                    filteredAdUnits.add(adUnit);
                }
            }

            return filteredAdUnits;
        }
        return Collections.emptyList();
    }

    /**
     * Builds one info per JSON object in a response array, skipping entries that are not objects,
     * stores each in adUnitsById under its m() key, and returns them sorted by their own ordering;
     * a missing array gives an empty list.
     */
    private List<com.applovin.impl.mediation.debugger.b.b.b> parseAdUnitInfos(final JSONObject response, final n sdk) {
        JSONArray jsonArray = JsonUtils.getJSONArray(response, StringDecoder.decodeString(""), new JSONArray());
        List<com.applovin.impl.mediation.debugger.b.b.b> infos = new ArrayList<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            final JSONObject jsonObject = JsonUtils.getJSONObject(jsonArray, i, null);
            if (jsonObject != null) {
                final com.applovin.impl.mediation.debugger.b.b.b debuggerNetworkInfo = new com.applovin.impl.mediation.debugger.b.b.b(jsonObject, sdk);
                infos.add(debuggerNetworkInfo);
                adUnitsById.put(debuggerNetworkInfo.m(), debuggerNetworkInfo);
            }
        }

        Collections.sort(infos);

        return infos;
    }

    /**
     * Builds one AdUnit per JSON object in another response array and sorts them by name ignoring
     * case; each AdUnit resolves its networks through adUnitsById, so parseAdUnitInfos must have
     * run first.
     */
    private List<AdUnit> parseAdUnits(final JSONObject response, final List<com.applovin.impl.mediation.debugger.b.b.b> adUnitInfos, final n sdk) {
        JSONArray jsonArray = JsonUtils.getJSONArray(response, StringDecoder.decodeString(""), new JSONArray());
        List<AdUnit> adUnits = new ArrayList<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            final JSONObject jsonObject = JsonUtils.getJSONObject(jsonArray, i, null);
            if (jsonObject != null) {
                adUnits.add(new AdUnit(jsonObject, adUnitsById, sdk));
            }
        }

        Collections.sort(adUnits);

        return adUnits;
    }

    /**
     * The alert is shown only if at least one info has e() true and a() equal to a.c; the scan
     * stops at the first such info.
     */
    private void showMisconfigurationAlert(final List<com.applovin.impl.mediation.debugger.b.b.b> networkInfos) {
        boolean missingClasses = false;
        for (final com.applovin.impl.mediation.debugger.b.b.b ni : networkInfos) {
            if (ni.e() && ni.a() == com.applovin.impl.mediation.debugger.b.b.b.a.c) {
                missingClasses = true;
                break;
            }
        }

        if (missingClasses) {
            // Posted to the UI thread two seconds later; if aq() then gives no activity, only a
            // log line is written and no dialog appears.
            AppLovinSdkUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    final Activity act = getSdk(MediationDebuggerManager.this).aq();
                    if (act == null) {
                        w.i(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
                        return;
                    }

                    new AlertDialog.Builder(act).setTitle(StringDecoder.decodeString("")).setMessage(StringDecoder.decodeString(""))
                            .setPositiveButton(StringDecoder.decodeString(""), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int which) {
                                    // Reruns showDebugger with null placement data; the negative
                                    // button has no listener and just closes the dialog.
                                    reopenDebugger();
                                }
                            }).setNegativeButton(StringDecoder.decodeString(""), null).create().show();
                }
            }, TimeUnit.SECONDS.toMillis(2));
        }
    }

    /**
     * Called at most once per manager, from showDebugger, which guards it with listenerRegistered.
     */
    private void registerActivityListener() {
        sdk.ah().a(new com.applovin.impl.sdk.utils.a() {
            @Override
            public void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {
                if (activity instanceof MaxDebuggerActivity) {
                    w.f(StringDecoder.decodeString(""), StringDecoder.decodeString(""));

                    // Rebinds only when no live activity is held or the held one is a different
                    // instance, so a new debugger activity gets the adapter while a repeated
                    // callback for the same one changes nothing.
                    if (!hasLiveActivity(MediationDebuggerManager.this) || getActivityRef().get() != activity) {
                        com.applovin.impl.mediation.debugger.ui.b.a_2 debuggerActivity = (MaxDebuggerActivity) activity;
                        setActivityRef(new WeakReference(debuggerActivity));
                        debuggerActivity.setListAdapter(getUiAdapter(MediationDebuggerManager.this), getSdk(MediationDebuggerManager.this).ah());
                    }

                    // Cleared for every created debugger activity, so a later showDebugger can
                    // launch again once this one is gone.
                    getDebuggerOpenFlag().set(false);
                }
            }

            @Override
            public void onActivityDestroyed(final Activity activity) {
                if (activity instanceof MaxDebuggerActivity) {
                    w.f(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
                    // Clearing the static reference makes isActivityAlive false, which lets
                    // showDebugger start a new activity.
                    setActivityRef((WeakReference<MaxDebuggerActivity>) null);
                }
            }
        });
    }

    /**
     * True only while a reference is held and its activity has not been collected;
     * onActivityDestroyed clears the reference.
     */
    private boolean isActivityAlive() {
        Reference ref = activityRef;
        return ref != null && (ref.get() != null);
    }

    /**
     * Returns null when no data was given, the map is empty, or the id has no entry.
     */
    public List<?> getPlacementData(final String adUnitId) {
        return debugData == null || debugData.isEmpty() ? null : debugData.get(adUnitId);
    }

    /**
     * compareAndSet lets only one caller start a request while loading is true; the request is
     * built with this manager, which implements the b.c callbacks.
     */
    public void loadDebugData() {
        if (loading.compareAndSet(false, true)) {
            com.applovin.impl.mediation.debugger.c.a request = new com.applovin.impl.mediation.debugger.c.a(this, sdk);
            sdk.U().a(request, o.a.j);
        }
    }

    /**
     * Failure callback: logs the status code, gives the adapter all-null data, and clears loading
     * so a later loadDebugData can request again.
     */
    @Override
    public void a(final int statusCode, final String description, final JSONObject response) {
        logger.e(StringDecoder.decodeString(""), StringDecoder.decodeString("") + statusCode);
        w.i(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        uiAdapter.a(null, null, null, null, null, null, sdk);
        loading.set(false);
    }

    /**
     * Starts a load on every call, even when the screen is already open, so an open screen
     * receives new data through uiAdapter. The activity is launched only when none is alive and
     * the open flag was false; otherwise a log line is written.
     */
    public void showDebugger(final Map<String, List<?>> debugData) {
        this.debugData = debugData;

        loadDebugData();

        if (!isActivityAlive() && debuggerOpen.compareAndSet(false, true)) {
            if (!listenerRegistered) {
                registerActivityListener();
                listenerRegistered = true;
            }

            Intent intent = new Intent(context, MaxDebuggerActivity.class);
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            w.f(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
            context.startActivity(intent);
        } else {
            w.i(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        }
    }

    /**
     * Success callback: infos are parsed before units because parseAdUnits reads adUnitsById. The
     * adapter gets all units, the filtered subset, and the app name, package name and SDK version
     * strings, each null when absent.
     */
    @Override
    public void a(final JSONObject response, final int statusCode) {
        List<com.applovin.impl.mediation.debugger.b.b.b> adNetworkInfos = parseAdUnitInfos(response, sdk);
        List<AdUnit> adUnits = parseAdUnits(response, adNetworkInfos, sdk);
        List<AdUnit> filteredAdUnits = filterAdUnits(adUnits, sdk);

        final JSONObject appSettings = JsonUtils.getJSONObject(response, StringDecoder.decodeString(""), null);
        final String applicationName = JsonUtils.getString(appSettings, StringDecoder.decodeString(""), null);
        final String packageName = JsonUtils.getString(appSettings, StringDecoder.decodeString(""), null);
        final String adExSdkVersion = JsonUtils.getString(response, StringDecoder.decodeString(""), null);
        uiAdapter.a(adNetworkInfos, adUnits, filteredAdUnits, applicationName, packageName, adExSdkVersion, sdk);

        // With auto retry on, the debugger is reopened after retryDelaySeconds and the
        // misconfiguration alert is not shown.
        if (isAutoRetry()) {
            AppLovinSdkUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    reopenDebugger();
                }
            }, TimeUnit.SECONDS.toMillis(retryDelaySeconds));
        } else {
            showMisconfigurationAlert(adNetworkInfos);
        }

    }

    public static WeakReference<MaxDebuggerActivity> setActivityRef(WeakReference<MaxDebuggerActivity> weakRef) {
        activityRef = weakRef;
        return weakRef;
    }

    public boolean isAutoRetry() {
        return autoRetry;
    }

    public void setRetryConfig(final boolean enabled, final int retryDelaySeconds) {
        this.autoRetry = enabled;
        this.retryDelaySeconds = retryDelaySeconds;
    }

    /**
     * Passes null, so getPlacementData returns null after a reopen until showDebugger is called
     * with data again.
     */
    public void reopenDebugger() {
        showDebugger(null);
    }

    /**
     * These static accessors are how the anonymous listener and runnables above reach instance and
     * static state.
     */
    public static AtomicBoolean getDebuggerOpenFlag() {
        return debuggerOpen;
    }

    public static boolean hasLiveActivity(final MediationDebuggerManager instance) {
        return instance.isActivityAlive();
    }

    public static WeakReference<MaxDebuggerActivity> getActivityRef() {
        return activityRef;
    }

    public static n getSdk(final MediationDebuggerManager instance) {
        return instance.sdk;
    }

    public static com.applovin.impl.mediation.debugger.ui.b.b getUiAdapter(final MediationDebuggerManager instance) {
        return instance.uiAdapter;
    }

    @Override
    public String toString() {
        return StringDecoder.decodeString("") + uiAdapter + StringDecoder.decodeString("");
    }
}
