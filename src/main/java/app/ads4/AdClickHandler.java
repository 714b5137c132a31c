/*
 * Handles an ad click: handle reads an action string and a URL from the parameter map and, by
 * action, opens a default overlay, an overlay with a URL, another app, an intent, or a URL
 * overlay. For those last three, when the ad is fullscreen and a task executor exists, handle
 * first offers the target to tryHandleClick and launches itself only when that returns false. Most
 * targets pass through resolveUrl and then appendTimestamp before launch. The overlayListener
 * field is shared state: two branches assign it, and every zzc built after that receives whatever
 * it holds. setLoading, reportErrorCode and tryHandleClick report progress and failures through
 * the optional overlay controller, dispatcher and config builder.
 */
package app.ads4;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import app.sync2.StringDecoder;

import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.ads.internal.overlay.zzx;
import com.google.android.gms.ads.internal.util.zzbr;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzb;
import com.google.android.gms.ads.internal.zzt;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AdClickHandler implements EventHandler {
    /**
     * Optional; when present and its zzc() returns false, handle gives it the resolved URL through
     * zzb and does nothing else for that click.
     */
    public final zzb cache;
    /**
     * May be null; setLoading forwards to it only when it is non-null.
     */
    public final OverlayController loadingCallback;
    /**
     * May be null; every tryHandleClick call in handle and launchIntent first checks it for null,
     * so a null executor disables that path.
     */
    public final AdListener2 taskExecutor;
    /**
     * When null, tryHandleClick and reportErrorCode send no events at all.
     */
    public final ConfigBuilder5 configBuilder;
    public final Dispatcher2 pingHelper;
    /**
     * Built with a null argument and used only by the TrackTask queued when tryHandleClick finds
     * the context blocked.
     */
    public final UrlPinger clickTracker;
    /**
     * Starts null and is never reset; the third-action branch and the result-reporting branch
     * replace it, and the value is then passed into every later zzc, including those built for
     * later clicks.
     */
    public zzx overlayListener = null;

    /**
     * No argument is checked here; each field is stored as given.
     */
    public AdClickHandler(zzb zzbVar, OverlayController adOverlay, AdListener2 taskExecutor, ConfigBuilder5 configBuilder, Dispatcher2 pingHelper) {
        this.cache = zzbVar;
        this.loadingCallback = adOverlay;
        this.taskExecutor = taskExecutor;
        this.configBuilder = configBuilder;
        this.pingHelper = pingHelper;
        this.clickTracker = new UrlPinger(null);
    }

    /**
     * Entry point: casts the target to zza and AdOverlayHolder, resolves the URL found under one
     * decoded key, and requires an action string under another; a missing action logs a warning
     * and returns before anything is launched.
     */
    @Override
    public final void handle(Object obj2, Map m) {
        zza zzaVar = (zza) obj2;
        String string = (String) m.get(StringDecoder.DebugLog.decodeString(""));
        AdOverlayHolder adOverlayHolder = (AdOverlayHolder) zzaVar;
        // The result may be null; branches below test resolved for null or emptiness before
        // relying on it.
        String resolved = UrlResolver.resolve(adOverlayHolder.getContext(), string, true);
        String clickIntentKey = (String) m.get(StringDecoder.DebugLog.decodeString(""));
        if (clickIntentKey == null) {
            AdLog.logWarning(StringDecoder.DebugLog.decodeString(""));
            return;
        }
        zzb zzb = this.cache;
        // A present cache whose zzc() returns false takes over the click: the resolved URL goes to
        // its zzb and no launch, loading change or ping happens.
        if (zzb != null && !zzb.zzc()) {
            this.cache.zzb(resolved);
            return;
        }
        AdConfig3 adConfig = adOverlayHolder.getAdConfig();
        AdMetadata adMetaData = adOverlayHolder.getAdMetadata();
        boolean isFullScreen = false;
        String payload = "";
        // Fullscreen and payload stay false and empty when either holder value is missing, and a
        // false fullscreen value turns off every tryHandleClick attempt below.
        if (adConfig != null && adMetaData != null) {
            isFullScreen = adConfig.isFullscreen;
            payload = adMetaData.payload;
        }
        BooleanFlag utilFlag = AdFlags.PING_OVERRIDE_ENABLED;
        // shouldPing is false only when the override flag is on and the map holds one decoded
        // value under a decoded key; in every other case launches are asked to ping.
        boolean shouldPing = !((Boolean) zzba.zzc().get(utilFlag) && m.containsKey(StringDecoder.DebugLog.decodeString("")) && ((String) m.get(StringDecoder.DebugLog.decodeString(""))).equals(StringDecoder.DebugLog.decodeString("")));
        // First action: opens the default overlay, with loading turned off first, unless the
        // holder is already finishing.
        if (StringDecoder.DebugLog.decodeString("").equalsIgnoreCase(clickIntentKey)) {
            if (adOverlayHolder.isFinishing()) {
                AdLog.logWarning(StringDecoder.DebugLog.decodeString(""));
                return;
            }
            setLoading(false);
            ((OverlayLauncher)zzaVar).launchDefault(hasOpenFlag(m), parseClickType(m), shouldPing);
            return;
        } else if (StringDecoder.DebugLog.decodeString("").equalsIgnoreCase(clickIntentKey)) {
            setLoading(false);
            if (resolved != null) {
                ((OverlayLauncher)zzaVar).launchWithUrl(hasOpenFlag(m), parseClickType(m), resolved, shouldPing);
            } else {
                ((OverlayLauncher)zzaVar).launchWithUrlAndTarget(hasOpenFlag(m), parseClickType(m), (String) m.get(StringDecoder.DebugLog.decodeString("")), shouldPing, (String) m.get(StringDecoder.DebugLog.decodeString("")));
            }
            return;
        } else if (StringDecoder.DebugLog.decodeString("").equalsIgnoreCase(clickIntentKey)) {
            // Third action: shouldCheckPackage becomes true only when the master flag is on,
            // log-only mode is off, and either the allowlist flag is off or the app's package name
            // equals an entry of the allowlist.
            Context context = adOverlayHolder.getContext();
            BooleanFlag utilFlag2 = AdFlags.PACKAGE_CHECK_ENABLED;
            boolean shouldCheckPackage = false;
            if (((Boolean) zzba.zzc().get(utilFlag2))) {
                BooleanFlag utilFlag3 = AdFlags.PACKAGE_CHECK_LOG_ONLY;
                // In log-only mode a message is logged and shouldCheckPackage stays false, so
                // control falls through to launchIntent.
                if (((Boolean) zzba.zzc().get(utilFlag3))) {
                    zze.zza(StringDecoder.DebugLog.decodeString(""));
                } else {
                    BooleanFlag utilFlag4 = AdFlags.PACKAGE_ALLOWLIST_ENABLED;
                    if (((Boolean) zzba.zzc().get(utilFlag4))) {
                        StringSetting aeFlag = AdFlags.PACKAGE_ALLOWLIST;
                        String packageList = (String) zzba.zzc().get(aeFlag);
                        // An empty list or a null context leaves shouldCheckPackage false.
                        if (!packageList.isEmpty()) {
                            if (context != null) {
                                // Only apply when this app is listed in the ';'-separated package list
                                String packageName = context.getPackageName();
                                Iterator it = ViewEventHandler.fromSource(new NewlineMatcher(';')).iterate(packageList);
                                while (it.hasNext()) {
                                    if (((String) it.next()).equals(packageName)) {
                                        shouldCheckPackage = true;
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        shouldCheckPackage = true;
                    }
                }
            }
            // Evaluated even when shouldCheckPackage is false, although only the branch below
            // reads it.
            boolean isOwnPackageDefaultHandler = DefaultBrowserChecker.isOwnPackageDefaultHandler(adOverlayHolder.getContext());
            if (shouldCheckPackage) {
                // Only when the app's own package is the default handler is the URL opened in an
                // overlay: loading is shown, an empty URL reports code 7 and stops, and otherwise
                // the URL is rewritten and timestamped.
                if (isOwnPackageDefaultHandler) {
                    setLoading(true);
                    if (TextUtils.isEmpty(resolved)) {
                        AdLog.logWarning(StringDecoder.DebugLog.decodeString(""));
                        reportErrorCode(7);
                        return;
                    }
                    Uri resolvedUri = appendTimestamp(resolveUrl(adOverlayHolder.getContext(), adOverlayHolder.getClickHelper(), Uri.parse(resolved), adOverlayHolder.getView(), adOverlayHolder.getActivity()));
                    // tryHandleClick is tried only for fullscreen ads with an executor; when it
                    // declines, a new OverlayCallbackAdapter becomes the shared listener and the
                    // URL opens in a zzc overlay, and either way handle returns.
                    if (!isFullScreen || this.taskExecutor == null || !tryHandleClick(zzaVar, adOverlayHolder.getContext(), resolvedUri.toString(), payload)) {
                        this.overlayListener = new OverlayCallbackAdapter(this);
                        ((OverlayLauncher)zzaVar).launch(new zzc(null, resolvedUri.toString(), null, null, null, null, null, null, new Wrappers.ObjectHolder<>(this.overlayListener), true), shouldPing);
                        return;
                    }
                    return;
                }
                // Package check wanted but the app is not the default handler: code 4 is reported
                // and the intent fallback below still runs.
                reportErrorCode(4);
            }
            // These puts change the caller's map, which launchIntent reads next.
            m.put(StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""));
            m.put(StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""));
            launchIntent(zzaVar, m, isFullScreen, payload, shouldPing);
        } else if (StringDecoder.DebugLog.decodeString("").equalsIgnoreCase(clickIntentKey) && StringDecoder.DebugLog.decodeString("").equalsIgnoreCase((String) m.get(StringDecoder.DebugLog.decodeString("")))) {
            launchIntent(zzaVar, m, isFullScreen, payload, shouldPing);
            return;
        } else if (StringDecoder.DebugLog.decodeString("").equalsIgnoreCase(clickIntentKey)) {
            // Fifth action opens another app by package name and runs only when its flag is on;
            // with the flag off nothing is launched and loading is untouched.
            BooleanFlag utilFlag5 = AdFlags.LAUNCH_PACKAGE_ENABLED;
            if (((Boolean) zzba.zzc().get(utilFlag5))) {
                setLoading(true);
                String zzb2 = (String) m.get(StringDecoder.DebugLog.decodeString(""));
                // A missing package name only logs a warning; a click accepted by tryHandleClick
                // also ends here.
                if (zzb2 == null) {
                    AdLog.logWarning(StringDecoder.DebugLog.decodeString(""));
                } else if (!isFullScreen || this.taskExecutor == null || !tryHandleClick(zzaVar, adOverlayHolder.getContext(), zzb2, payload)) {
                    PackageManager packageManager = adOverlayHolder.getContext().getPackageManager();
                    if (packageManager == null) {
                        AdLog.logWarning(StringDecoder.DebugLog.decodeString(""));
                        return;
                    }
                    Intent launchIntent = packageManager.getLaunchIntentForPackage(zzb2);
                    // getLaunchIntentForPackage gives null when the package has no launch
                    // activity, and the click then ends silently with loading still shown.
                    if (launchIntent == null) {
                        return;
                    }
                    ((OverlayLauncher)zzaVar).launch(new zzc(launchIntent, this.overlayListener), shouldPing);
                }
                return;
            }
            return;
        } else {
            // Any other action: parses an intent URI from the map; a parse failure is logged and
            // leaves intent null, which selects the URL-overlay path further down.
            setLoading(true);
            String zzb3 = (String) m.get(StringDecoder.DebugLog.decodeString(""));
            Intent intent = null;
            if (!TextUtils.isEmpty(zzb3)) {
                try {
                    intent = Intent.parseUri(zzb3, 0);
                } catch (URISyntaxException e) {
                    AdLog.logErrorWithThrowable(StringDecoder.DebugLog.decodeString("").concat(String.valueOf(zzb3)), e);
                }
            }
            // Only a non-empty data URI is rewritten and timestamped; its MIME type is kept only
            // when KEEP_INTENT_TYPE is on, because setData alone clears any type set earlier.
            if (!(intent == null || intent.getData() == null)) {
                Uri data = intent.getData();
                if (!Uri.EMPTY.equals(data)) {
                    Uri appendTimestamp = appendTimestamp(resolveUrl(adOverlayHolder.getContext(), adOverlayHolder.getClickHelper(), data, adOverlayHolder.getView(), adOverlayHolder.getActivity()));
                    if (!TextUtils.isEmpty(intent.getType())) {
                        BooleanFlag utilFlag6 = AdFlags.KEEP_INTENT_TYPE;
                        if (((Boolean) zzba.zzc().get(utilFlag6))) {
                            intent.setDataAndType(appendTimestamp, intent.getType());
                        } else {
                            intent.setData(appendTimestamp);
                        }
                    } else {
                        intent.setData(appendTimestamp);
                    }
                }
            }
            BooleanFlag utilFlag7 = AdFlags.CLICK_RESULT_EVENT_ENABLED;
            // Result reporting needs its flag, one specific action, and a decoded key present in
            // the map.
            boolean shouldPing2 = ((Boolean) zzba.zzc().get(utilFlag7)) && StringDecoder.DebugLog.decodeString("").equalsIgnoreCase(clickIntentKey) && m.containsKey(StringDecoder.DebugLog.decodeString(""));
            HashMap hashMap = new HashMap();
            // When reporting, a ResultCallback becomes the shared listener and takes the ping
            // flag, so the launch itself is told not to ping.
            if (shouldPing2) {
                this.overlayListener = new ResultCallback(shouldPing, zzaVar, hashMap, m);
                shouldPing = false;
            }
            if (intent != null) {
                // The intent is launched unless tryHandleClick accepts its data; an accepted click
                // under result reporting records TRUE under the map's decoded value and notifies
                // the holder directly, because no launch happens here.
                if (!isFullScreen || this.taskExecutor == null || intent.getData() == null || !tryHandleClick(zzaVar, adOverlayHolder.getContext(), intent.getData().toString(), payload)) {
                    ((OverlayLauncher)zzaVar).launch(new zzc(intent, this.overlayListener), shouldPing);
                } else if (shouldPing2) {
                    hashMap.put(m.get(StringDecoder.DebugLog.decodeString("")), Boolean.TRUE);
                    ((AdEventListener2)zzaVar).notifyEvent(StringDecoder.DebugLog.decodeString(""), hashMap);
                    return;
                } else {
                    return;
                }
            } else {
                // With no intent, a non-empty resolved URL is rewritten and timestamped, then
                // opened in a zzc built from several map values plus the shared listener.
                if (!TextUtils.isEmpty(resolved)) {
                    resolved = appendTimestamp(resolveUrl(adOverlayHolder.getContext(), adOverlayHolder.getClickHelper(), Uri.parse(resolved), adOverlayHolder.getView(), adOverlayHolder.getActivity())).toString();
                }
                if (!isFullScreen || this.taskExecutor == null || !tryHandleClick(zzaVar, adOverlayHolder.getContext(), resolved, payload)) {
                    ((OverlayLauncher)zzaVar).launch(new zzc((String) m.get(StringDecoder.DebugLog.decodeString("")), resolved, (String) m.get(StringDecoder.DebugLog.decodeString("")), (String) m.get(StringDecoder.DebugLog.decodeString("")), (String) m.get(StringDecoder.DebugLog.decodeString("")), (String) m.get(StringDecoder.DebugLog.decodeString("")), (String) m.get(StringDecoder.DebugLog.decodeString("")), this.overlayListener), shouldPing);
                } else if (shouldPing2) {
                    hashMap.put(m.get(StringDecoder.DebugLog.decodeString("")), Boolean.TRUE);
                    ((AdEventListener2)zzaVar).notifyEvent(StringDecoder.DebugLog.decodeString(""), hashMap);
                    return;
                } else {
                    return;
                }
            }
        }
    }
    
    /**
     * True only when the decoded value equals the map value for a decoded key; a missing key gives
     * false because equals(null) is false.
     */
    public static boolean hasOpenFlag(Map map) {
        return StringDecoder.DebugLog.decodeString("").equals(map.get(StringDecoder.DebugLog.decodeString("")));
    }

    /**
     * Forwards to the overlay controller when one was supplied and does nothing otherwise.
     */
    public final void setLoading(boolean z) {
        OverlayController adOverlay = this.loadingCallback;
        if (adOverlay != null) {
            adOverlay.setLoading(z);
        }
    }

    /**
     * Builds an activity intent for the URL in the map and launches it through zzc with the shared
     * listener; z is the fullscreen flag, str the ad payload and z2 the ping flag. An empty URL
     * leaves intent null, which skips tryHandleClick and still reaches launch.
     */
    public final void launchIntent(zza zzaVar, Map map, boolean z, String str, boolean z2) {
        Intent intent = null;
        boolean launchActivity;
        boolean z3 = z2;
        setLoading(true);
        AdOverlayHolder adOverlayHolder = (AdOverlayHolder) zzaVar;
        Context context = adOverlayHolder.getContext();
        ClickUrlHelper clickUrlHelper = adOverlayHolder.getClickHelper();
        View view = adOverlayHolder.getView();
        // The cast result may be null; the running-process preference below checks for that before
        // use.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.DebugLog.decodeString(""));
        String string = (String) map.get(StringDecoder.DebugLog.decodeString(""));
        boolean z4 = false;
        if (!TextUtils.isEmpty(string)) {
            Uri resolveUrl = resolveUrl(context, clickUrlHelper, Uri.parse(string), view, null);
            Uri appendTimestamp = appendTimestamp(resolveUrl);
            // Boolean.parseBoolean returns false for null or any text other than true, so absent
            // keys leave these options off.
            boolean parseBoolean = Boolean.parseBoolean((String) map.get(StringDecoder.DebugLog.decodeString("")));
            boolean parseBoolean2 = Boolean.parseBoolean((String) map.get(StringDecoder.DebugLog.decodeString("")));
            // Intents are prepared through zzs.zzm when a map value asks for it or the global flag
            // is on.
            if (Boolean.parseBoolean((String) map.get(StringDecoder.DebugLog.decodeString(""))) || ((Boolean) zzba.zzc().get(AdFlags.PREPARE_INTENTS_ENABLED)).booleanValue()) {
                z4 = true;
            }
            // Alternative URI with a rewritten scheme, tried when the original cannot be resolved
            Uri uri = null;
            // Only two schemes get an alternative; for any other scheme uri stays null.
            if (StringDecoder.DebugLog.decodeString("").equalsIgnoreCase(appendTimestamp.getScheme())) {
                uri = appendTimestamp.buildUpon().scheme(StringDecoder.DebugLog.decodeString("")).build();
            } else if (StringDecoder.DebugLog.decodeString("").equalsIgnoreCase(appendTimestamp.getScheme())) {
                uri = appendTimestamp.buildUpon().scheme(StringDecoder.DebugLog.decodeString("")).build();
            }
            // Passed to the first resolveActivity call and later read as the candidate list when
            // neither direct resolution succeeds.
            ArrayList arrayList = new ArrayList();
            Intent intentFromUri = IntentUtils.intentFromUri(appendTimestamp);
            Intent intentFromUri2 = IntentUtils.intentFromUri(uri);
            if (z4) {
                zzt.zzp();
                zzs.zzm(context, intentFromUri);
                zzt.zzp();
                zzs.zzm(context, intentFromUri2);
            }
            // Resolution order: a direct match for the primary intent is targeted first; otherwise
            // the alternative intent is resolved, its match is applied to the primary intent, and
            // that targeted intent is kept only if it resolves too.
            ResolveInfo resolveActivity = IntentUtils.resolveActivity(intentFromUri, arrayList, context);
            if (resolveActivity != null) {
                intent = IntentUtils.targetComponent(intentFromUri, resolveActivity);
            } else if (intentFromUri2 == null || (resolveActivity = IntentUtils.resolveActivity(intentFromUri2, new ArrayList(), context)) == null || IntentUtils.resolveActivity(intent = IntentUtils.targetComponent(intentFromUri, resolveActivity), new ArrayList(), context) == null) {
                // Fallback when neither path resolves: with candidates, a running one is
                // preferred; with none, the untargeted primary intent is used.
                if (!arrayList.isEmpty()) {
                    launchActivity = false;
                    // Prefer a candidate whose process is already running
                    if (parseBoolean2 && activityManager != null) {
                        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                        if (runningAppProcesses != null) {
                            int size = arrayList.size();
                            int i = 0;
                            boolean z5 = false;
                            while (true) {
                                // Scans candidates in list order and stops at the first whose
                                // package name equals a running process name; z5 carries the match
                                // out of the inner loop.
                                if (i < size) {
                                    ResolveInfo resolveInfo = (ResolveInfo) arrayList.get(i);
                                    Iterator<ActivityManager.RunningAppProcessInfo> it = runningAppProcesses.iterator();
                                    while (true) {
                                        launchActivity = z5;
                                        if (!it.hasNext()) {
                                            break;
                                        }
                                        z5 = false;
                                        if (it.next().processName.equals(resolveInfo.activityInfo.packageName)) {
                                            launchActivity = true;
                                            break;
                                        }
                                    }
                                    if (launchActivity) {
                                        intent = IntentUtils.targetComponent(intentFromUri, resolveInfo);
                                        z5 = launchActivity;
                                        break;
                                    }
                                    i++;
                                    z5 = launchActivity;
                                } else {
                                    launchActivity = z5;
                                    break;
                                }
                            }
                        }
                    }
                    // No running candidate was found: the first candidate is targeted when
                    // parseBoolean is true, otherwise the primary intent stays untargeted.
                    if (!launchActivity) {
                        intent = parseBoolean ? IntentUtils.targetComponent(intentFromUri, (ResolveInfo) arrayList.get(0)) : intentFromUri;
                    }
                } else {
                    intent = intentFromUri;
                }
            }
        }
        // An ActivityNotFoundException from the launch is logged as a warning instead of
        // propagating.
        if (!z || this.taskExecutor == null || intent == null || !tryHandleClick(zzaVar, adOverlayHolder.getContext(), intent.getData().toString(), str)) {
            try {
                ((OverlayLauncher)zzaVar).launch(new zzc(intent, this.overlayListener), z3);
            } catch (ActivityNotFoundException e) {
                AdLog.logWarning(e.getMessage());
            }
        }
    }
    
    /**
     * Returns true only when dataString was opened through the in-app handler. A first event is
     * sent whenever a config builder exists; a blocked context queues a TrackTask and returns
     * false. Otherwise it needs a connection, a false package check, a non-null zzbr, no running
     * state without an activity, and CLICK_HANDLER_ENABLED; it then opens the URL, sends a second
     * event and calls onAdClicked.
     */
    public final boolean tryHandleClick(zza zzaVar, Context context, String dataString, String adId) {
        ConfigBuilder5 configBuilder = this.configBuilder;
        if (configBuilder != null) {
            Dispatcher2 dispatcher = this.pingHelper;
            AdListener2 executor = this.taskExecutor;
            String decodeString = StringDecoder.DebugLog.decodeString("");
            AdUtils2.sendEvent(context, configBuilder, dispatcher, executor, adId, decodeString, new HashMap());
        }
        if (zzt.zzo().isBlocked(context)) {
            AdListener2 executor = this.taskExecutor;
            UrlPinger pinger = this.clickTracker;
            executor.execute(new TrackTask(executor, pinger, adId));
            return false;
        }
        zzt.zzp();
        zzbr zzbrVar = zzs.zzw(context);
        zzt.zzp();
        boolean connected = new ConsentHolder.NetworkChecker(context).isConnected();
        boolean packageUnused = zzt.zzq().zzh(context, StringDecoder.DebugLog.decodeString(""));
        // Counted as blocked when the holder's state is running but it has no activity, since the
        // running branch below passes getActivity() to sendForAdView.
        boolean isOverlayBlocked = ((AdOverlayHolder) zzaVar).getState().isRunning() && ((AdOverlayHolder) zzaVar).getActivity() == null;
        if (connected && !packageUnused && zzbrVar != null && !isOverlayBlocked) {
            BooleanFlag flag = AdFlags.CLICK_HANDLER_ENABLED;
            if (((Boolean) zzba.zzc().get(flag))) {
                // A running holder sends through its activity; otherwise the holder launches with
                // the zzbr view itself.
                if (((AdOverlayHolder) zzaVar).getState().isRunning()) {
                    Activity activity = ((AdOverlayHolder) zzaVar).getActivity();
                    ConfigBuilder5 configBuilder2 = this.configBuilder;
                    Dispatcher2 dispatcher2 = this.pingHelper;
                    AdListener2 executor2 = this.taskExecutor;
                    AdUtils2.sendForAdView(activity, null, zzbrVar, executor2, configBuilder2, dispatcher2, adId, dataString);
                } else {
                    ((OverlayLauncher)zzaVar).launchWithView(zzbrVar, this.taskExecutor, this.configBuilder, this.pingHelper, adId, dataString);
                }
                ConfigBuilder5 configBuilder3 = this.configBuilder;
                if (configBuilder3 != null) {
                    Dispatcher2 dispatcher3 = this.pingHelper;
                    AdListener2 executor3 = this.taskExecutor;
                    String decodeString3 = StringDecoder.DebugLog.decodeString("");
                    AdUtils2.sendEvent(context, configBuilder3, dispatcher3, executor3, adId, decodeString3, new HashMap());
                }
                zzaVar.onAdClicked();
                return true;
            }
            // Only the flag is off here: a DatabaseTask is queued and, with a config builder, a
            // failure event is sent whose map names the first failing condition.
            AdListener2 executor4 = this.taskExecutor;
            executor4.execute(new DatabaseTask(executor4, adId));
            if (this.configBuilder != null) {
                HashMap hashMap = new HashMap();
                String decodeString6 = StringDecoder.DebugLog.decodeString("");
                // The first three checks already passed in this branch, so normally only the flag
                // entry is written.
                if (!connected) {
                    hashMap.put(StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""));
                } else if (packageUnused) {
                    hashMap.put(StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""));
                } else if (zzbrVar == null) {
                    hashMap.put(StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""));
                } else {
                    BooleanFlag flag2 = AdFlags.CLICK_HANDLER_ENABLED;
                    if (!((Boolean) zzba.zzc().get(flag2))) {
                        hashMap.put(StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""));
                    } else if (isOverlayBlocked) {
                        hashMap.put(StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""));
                    }
                }
                AdUtils2.sendEvent(context, this.configBuilder, this.pingHelper, this.taskExecutor, adId, decodeString6, hashMap);
                return false;
            }
            return false;
        }
        // Reached when any precondition fails; the chain records only the first failure in the
        // order connection, package, zzbr, flag, overlay state. For example, offline with a null
        // zzbr records only the connection entry, and a blocked overlay with the flag also off
        // records the flag entry.
        AdListener2 executor5 = this.taskExecutor;
        executor5.execute(new DatabaseTask(executor5, adId));
        if (this.configBuilder != null) {
            HashMap hashMap2 = new HashMap();
            String decodeString7 = StringDecoder.DebugLog.decodeString("");
            if (!connected) {
                hashMap2.put(StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""));
            } else if (packageUnused) {
                hashMap2.put(StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""));
            } else if (zzbrVar == null) {
                hashMap2.put(StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""));
            } else {
                BooleanFlag flag3 = AdFlags.CLICK_HANDLER_ENABLED;
                if (!((Boolean) zzba.zzc().get(flag3))) {
                    hashMap2.put(StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""));
                } else if (isOverlayBlocked) {
                    hashMap2.put(StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""));
                }
            }
            AdUtils2.sendEvent(context, this.configBuilder, this.pingHelper, this.taskExecutor, adId, decodeString7, hashMap2);
            return false;
        }
        return false;
    }

    /**
     * Returns 7, 6 or 14 for three case-insensitive matches, tested in that order, and -1 when the
     * key is missing or matches none.
     */
    public static int parseClickType(Map map) {
        String str = (String) map.get(StringDecoder.DebugLog.decodeString(""));
        if (str != null) {
            if (StringDecoder.DebugLog.decodeString("").equalsIgnoreCase(str)) {
                return 7;
            }
            if (StringDecoder.DebugLog.decodeString("").equalsIgnoreCase(str)) {
                return 6;
            }
            if (StringDecoder.DebugLog.decodeString("").equalsIgnoreCase(str)) {
                return 14;
            }
        }
        return -1;
    }

    /**
     * Appends an uptime-millis value as a query parameter only when the URI already carries a
     * decoded parameter. Opaque URIs make getQueryParameter throw UnsupportedOperationException,
     * which is logged, and the URI is returned unchanged.
     */
    public static Uri appendTimestamp(Uri uri) {
        try {
            if (uri.getQueryParameter(StringDecoder.DebugLog.decodeString("")) != null) {
                String valueOf2 = String.valueOf(SystemClock.uptimeMillis());
                return uri.buildUpon().appendQueryParameter(StringDecoder.DebugLog.decodeString(""), valueOf2).build();
            }
        } catch (UnsupportedOperationException e) {
            AdLog.logErrorWithThrowable(StringDecoder.DebugLog.decodeString("").concat(String.valueOf(uri.toString())), e);
        }
        return uri;
    }

    /**
     * Reports the code's name: through the dispatcher as a TimingTracker event when
     * DISPATCH_ERROR_EVENTS is on, otherwise through the config builder's EventDispatcher5 with a
     * refresh scheduled. Without a config builder nothing is reported; handle passes codes 4 and
     * 7.
     */
    public final void reportErrorCode(int i) {
        if (this.configBuilder != null) {
            BooleanFlag utilFlag = AdFlags.DISPATCH_ERROR_EVENTS;
            Dispatcher2 dispatcher = this.pingHelper;
            if ((Boolean) zzba.zzc().get(utilFlag)) {
                TimingTracker timingTracker = TimingTracker.of(StringDecoder.DebugLog.decodeString(""));
                timingTracker.put(StringDecoder.DebugLog.decodeString(""), AdUtils3.getNameForCode(i));
                dispatcher.dispatch(timingTracker);
                return;
            }
            EventDispatcher5 streamListener = this.configBuilder.config();
            streamListener.put(StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""));
            streamListener.put(StringDecoder.DebugLog.decodeString(""), AdUtils3.getNameForCode(i));
            streamListener.scheduleRefresh();
        }
    }

    /**
     * Rewrites the URI through the helper only when its host passes isTrustedHost and its path
     * ends with an entry of SUFFIXES; in every other case, including a null helper, the input URI
     * is returned.
     */
    public static Uri resolveUrl(Context context, ClickUrlHelper clickHelper, Uri uri, View view, Activity activity) {
        if (clickHelper == null) {
            return uri;
        }
        try {
            // Only URIs from a trusted host whose path ends with a known suffix are rewritten
            if (clickHelper.isTrustedHost(uri)) {
                String[] strArr = ClickUrlHelper.SUFFIXES;
                int length = strArr.length;
                int i = 0;
                boolean z = false;
                while (true) {
                    if (i >= length) {
                        z = false;
                        break;
                    } else if (uri.getPath().endsWith(strArr[i])) {
                        z = true;
                        break;
                    } else {
                        i++;
                    }
                }
                if (z) {
                    return clickHelper.getClickUrl(uri, context, view, activity);
                }
            }
            return uri;
        } catch (IntentException e) {
            return uri;
        } catch (Exception e2) {
            zzt.zzo().logError(StringDecoder.DebugLog.decodeString(""), e2);
            return uri;
        }
    }
}
