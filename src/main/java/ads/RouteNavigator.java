/*
 * Picks and prepares an ad for a named placement, in four parallel variants: smart, full-screen,
 * banner and app-open. Each variant is a static, resumable step function. It looks up the
 * placement's profiles and reuses a loader held in viewTree for the first profile when that
 * loader's type fits. Otherwise it walks the profiles in list order: it gates each one through
 * PermissionUtils.runInContext, builds an ad with the registry's provider for the profile's
 * country, and awaits that ad's readiness call. Before each suspending call the locals and a state
 * number are stored in the variant's continuation and read back on re-entry. One shared instance
 * is built lazily.
 */
package ads;

import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import app.ad.AppOpenAdLoader;
import app.ad.BannerAd;
import app.ad.BaseAdLoader;
import app.ad.FullScreenAdLoader;
import app.ad.SmartAd;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.Dispatchers;
import app.events.DeviceInfo;
import app.events.AppInfo;
import app.launcher.ServiceLauncher;
import app.model2.Settings2;
import app.model2.UserProfile;
import app.provider.BaseAdProvider;
import app.provider.Registry;
import app.revenue.tracking.SyncPayloadHandler;
import app.sync2.DebugLog;
import app.sync2.PermissionUtils;
import app.ui.DispatcherHub;
import app.tables.CounterTable;
import app.util2.CoroutineUtils;
import app.view.ViewTree;
import callbacks.ActionCallback;
import callbacks.ErrorCallback;
import callbacks.ProgressCallback;
import callbacks.StateCallback;
import core.util.Lazy;
import kotlin.LazyThreadSafetyMode;
import core.util.UnitValue;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class RouteNavigator {

    /**
     * Holder for getInstance, reached as RouteNavigator.Companion.
     */
    public static final Companion Companion = new Companion();
    /**
     * Log tag, used only when a profile has no provider or its provider builds no ad.
     */
    public static final String TAG = DebugLog.decodeString("");
    /**
     * Built on first getValue by RouteNavigatorProvider; the SYNCHRONIZED mode requested here asks
     * for that first build to be serialized across threads.
     */
    public static final Lazy<RouteNavigator> instance$delegate = DispatcherHub.createStateFlow(
            LazyThreadSafetyMode.SYNCHRONIZED, RouteNavigatorProvider.INSTANCE
    );

    /**
     * Scope built around the main dispatcher through DebugLog.createContext.
     */
    public final CoroutineScope cache;
    public final SyncPayloadHandler nodeStore;
    public final PermissionUtils dispatcher;
    /**
     * Provider lookup; its providers map is keyed by a profile's country in every bind method.
     */
    public final Registry registry;
    /**
     * Holds loaders that the bind methods may hand back instead of building new ones; it is
     * queried with a variant's first profile.
     */
    public final ViewTree viewTree;

    /**
     * Each instance gets its own scope, registry and view tree, so loaders held by one instance
     * are invisible to another.
     */
    public RouteNavigator() {
        Dispatchers dispatchers = Dispatchers.INSTANCE;
        cache = DebugLog.createContext(Dispatchers.getMain());
        nodeStore = new SyncPayloadHandler();
        dispatcher = new PermissionUtils();
        registry = new Registry();
        viewTree = new ViewTree();
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Returns the one lazily built instance; the first call triggers construction.
         */
        public static RouteNavigator getInstance() {
            return RouteNavigator.instance$delegate.getValue();
        }
    }

    /**
     * Returns Boolean.TRUE once a SmartAd is bound to handler. Returns Boolean.FALSE when no
     * profile yields one or a lifecycle is below CREATED. Returns the COROUTINE_SUSPENDED marker
     * when a call it makes suspends, and the caller then waits for continuation to be resumed.
     * adBusiness supplies viewTree and registry; lifecycleOwner may be null, in which case the
     * activity's own lifecycle is checked, and handler may be null.
     */
    public static final Object bindNode(FragmentActivity activity, Lifecycle lifecycleOwner,
                                        RouteNavigator adBusiness, ActionCallback handler,
                                        String requestName, Continuation continuation) {
        ApiLoadContinuation cont;
        reuse: {
            // A continuation of this method's own type with the top bit of state set is one being
            // resumed: the bit is cleared and its saved fields are used. Any other continuation,
            // including the caller's on a first call, is wrapped in a new one starting at state 0.
            // For example, state 0x80000002 becomes 2 and resumes after checkReady.
            if (continuation instanceof ApiLoadContinuation) {
                cont = (ApiLoadContinuation) continuation;
                int state = cont.state;
                if ((state & Integer.MIN_VALUE) != 0) {
                    cont.state = state - Integer.MIN_VALUE;
                    break reuse;
                }
            }
            cont = new ApiLoadContinuation(adBusiness, continuation);
        }

        Object coroutineResult = cont.result;
        final CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // State 0 is a fresh start. State 1 means runInContext has answered for cont.config. State
        // 2 means checkReady has answered for an ad built from the previous profile. Any other
        // value throws IllegalStateException.
        int state = cont.state;
        UserProfile currentConfig;
        Iterator iterator;
        Boolean isHandled;
        resume: {
            if (state != 0) {
                if (state == 1) {
                    // Resumed after the check of the current configuration.
                    currentConfig = cont.config;
                    iterator = cont.iterator;
                    lifecycleOwner = cont.lifecycle;
                    handler = cont.callback;
                    activity = cont.activity;
                    adBusiness = cont.navigator;
                    CoroutineUtils.throwOnFailure(coroutineResult);
                    // Leaving the block here skips the lifecycle checks and goes straight to the
                    // loop, where coroutineResult is read as the gate answer for currentConfig.
                    break resume;
                }
                if (state != 2) {
                    throw new IllegalStateException(DebugLog.decodeString(""));
                }
                // Resumed after the ad finished loading.
                iterator = cont.iterator;
                // cont.config was set to null before checkReady, so currentConfig is not restored
                // here; a false answer falls through to take the next profile from the iterator.
                lifecycleOwner = cont.lifecycle;
                handler = cont.callback;
                activity = cont.activity;
                adBusiness = cont.navigator;
                CoroutineUtils.throwOnFailure(coroutineResult);
                // A false answer becomes null, so isHandled is either TRUE or null and the null
                // test alone decides; the same conversion follows each readiness call in this
                // file.
                if (!((Boolean) coroutineResult).booleanValue()) {
                    coroutineResult = null;
                }
                isHandled = (Boolean) coroutineResult;
                if (isHandled != null) {
                    DebugLog.decodeString("");
                    return Boolean.TRUE;
                }
                DebugLog.decodeString("");
            } else {
                CoroutineUtils.throwOnFailure(coroutineResult);

                // Step 1: resolve the configurations for the requested placement name.
                final Lazy<CounterTable> tables = CounterTable.TABLES;
                // The list order sets the fallback order: profile 0 is tried first and is also the
                // only one used for the cache lookup below.
                final List<UserProfile> requestConfigs = CounterTable.Companion.getInstance()
                        .findProfiles(requestName);

                // No profiles means FALSE at once, before any lifecycle check, tracking event or
                // provider call.
                if (requestConfigs.isEmpty()) {
                    DebugLog.decodeString("");
                    return Boolean.FALSE;
                }

                // findLoader is asked only about the first profile, so a loader kept for a later
                // profile is not reused by this path.
                final BaseAdLoader cachedAd = adBusiness.viewTree.findLoader(requestConfigs.get(0));

                // A held loader of another ad type is ignored, and a new SmartAd is built instead.
                if (cachedAd != null && cachedAd instanceof SmartAd) {
                    DebugLog.decodeString("");
                    Objects.toString(cachedAd.config);

                    // Emit tracking event for reuse of cached placement.
                    final Lazy<ServiceLauncher> launcher = ServiceLauncher.instance;
                    // The cache-reuse event is keyed by the cached loader's config combined with
                    // requestName through keyWithPrefix.
                    ServiceLauncher.Holder.getInstance().tracker
                            .sendEvent(cachedAd.config.keyWithPrefix(requestName), AppInfo.CACHE, DeviceInfo.GENERIC, null);

                    // The held loader is rebound to this caller's activity and handler, replacing
                    // the values an earlier request left on it.
                    cachedAd.context = activity;
                    final SmartAd smartAd = (SmartAd) cachedAd;
                    smartAd.listener = handler;

                    // When handler is present it receives the reused ad before TRUE is returned;
                    // no lifecycle check is made on this path.
                    if (handler != null) {
                        handler.onRequest(smartAd);
                    }

                    return Boolean.TRUE;
                }

                // Step 2: iterate candidate configs and attempt creation via providers.
                iterator = requestConfigs.iterator();
            }
            // Reached on a fresh start with the first profile, or after a false readiness answer
            // at state 2; an exhausted iterator means no profile worked.
            if (!iterator.hasNext()) {
                return Boolean.FALSE;
            }
            currentConfig = (UserProfile) iterator.next();
            UnitValue checked;
            // When lifecycleOwner is given, it alone is checked; checked stays null only when it
            // is absent, which routes the test to the activity's lifecycle. For example, a
            // DESTROYED owner returns FALSE even if the activity is still created.
            if (lifecycleOwner != null) {
                if (!lifecycleOwner.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    DebugLog.decodeString("");
                    return Boolean.FALSE;
                }
                checked = UnitValue.INSTANCE;
            } else {
                checked = null;
            }
            if (checked == null && !activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                DebugLog.decodeString("");
                return Boolean.FALSE;
            }
            // Every value needed after runInContext is written to cont with state 1 before the
            // call. A suspension returns from this method, and re-entry rebuilds the locals from
            // these fields only.
            cont.navigator = adBusiness;
            cont.activity = activity;
            cont.callback = handler;
            cont.lifecycle = lifecycleOwner;
            cont.iterator = iterator;
            cont.config = currentConfig;
            cont.state = 1;
            // The Boolean answer decides whether this profile is tried at all; a direct Boolean
            // result continues into the loop without suspending.
            coroutineResult = PermissionUtils.runInContext(currentConfig, cont);
            if (coroutineResult == coroutineSuspended) {
                return coroutineSuspended;
            }
        }
        // Each pass handles one profile whose gate answer sits in coroutineResult; break is the
        // only exit that leads to TRUE, and every other exit returns.
        while (true) {
            if (((Boolean) coroutineResult).booleanValue()) {
                // Step 3: create the ad through the provider registered for the config.
                final BaseAdProvider adFactory = adBusiness.registry.providers.get(currentConfig.country);
                SmartAd adInstance;
                if (adFactory != null && (adInstance = adFactory.createSmart(activity, currentConfig, handler)) != null) {
                    cont.navigator = adBusiness;
                    cont.activity = activity;
                    cont.callback = handler;
                    cont.lifecycle = lifecycleOwner;
                    cont.iterator = iterator;
                    // config is cleared because after state 2 the next profile comes from the
                    // saved iterator.
                    cont.config = null;
                    cont.state = 2;
                    // checkReady either answers at once or suspends; on resumption the state-2
                    // branch above handles its answer.
                    Object loaded = adInstance.checkReady(cont);
                    if (loaded == coroutineSuspended) {
                        return coroutineSuspended;
                    }
                    if (!((Boolean) loaded).booleanValue()) {
                        loaded = null;
                    }
                    isHandled = (Boolean) loaded;
                    if (isHandled != null) {
                        break;
                    }
                    DebugLog.decodeString("");
                } else {
                    Log.i(TAG, DebugLog.decodeString(""));
                }
            }

            // Step 4: fall back to the next candidate configuration.
            if (!iterator.hasNext()) {
                return Boolean.FALSE;
            }
            currentConfig = (UserProfile) iterator.next();
            UnitValue checked;
            if (lifecycleOwner != null) {
                if (!lifecycleOwner.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    DebugLog.decodeString("");
                    return Boolean.FALSE;
                }
                checked = UnitValue.INSTANCE;
            } else {
                checked = null;
            }
            if (checked == null && !activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                DebugLog.decodeString("");
                return Boolean.FALSE;
            }
            cont.navigator = adBusiness;
            cont.activity = activity;
            cont.callback = handler;
            cont.lifecycle = lifecycleOwner;
            cont.iterator = iterator;
            cont.config = currentConfig;
            cont.state = 1;
            // A direct answer loops back to test this new profile; a suspension resumes at state
            // 1, which rejoins the loop at its top.
            coroutineResult = PermissionUtils.runInContext(currentConfig, cont);
            if (coroutineResult == coroutineSuspended) {
                return coroutineSuspended;
            }
        }
        // Reached only through the break after a TRUE readiness answer.
        DebugLog.decodeString("");
        return Boolean.TRUE;
    }

    /**
     * Same flow as bindNode, but for a FullScreenAdLoader. The cache path requires that type and
     * reports it through callbacks.onToken. Creation uses createFullScreen, with loadAd2 as the
     * readiness call resumed at state 2. The return values follow the same TRUE, FALSE or
     * suspended pattern.
     */
    public static final Object bindGroup(FragmentActivity activity,
            Lifecycle lifecycleOwner,
            RouteNavigator adBusiness,
            StateCallback callbacks,
            String requestName,
            Continuation continuation) {
        NativeLoadContinuation cont;
        reuse: {
            // The check is against this method's own continuation type, so a continuation from
            // another variant is wrapped rather than resumed here.
            if (continuation instanceof NativeLoadContinuation) {
                cont = (NativeLoadContinuation) continuation;
                int state = cont.state;
                if ((state & Integer.MIN_VALUE) != 0) {
                    cont.state = state - Integer.MIN_VALUE;
                    break reuse;
                }
            }
            cont = new NativeLoadContinuation(adBusiness, continuation);
        }

        Object encodeResult = cont.result;
        final CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = cont.state;
        UserProfile config;
        Iterator iterator;
        Boolean ready;
        resume: {
            if (state != 0) {
                if (state == 1) {
                    // Resumed after the check of the current configuration.
                    config = cont.config;
                    iterator = cont.iterator;
                    lifecycleOwner = cont.lifecycle;
                    callbacks = cont.callback;
                    activity = cont.activity;
                    adBusiness = cont.navigator;
                    CoroutineUtils.throwOnFailure(encodeResult);
                    break resume;
                }
                // Unknown states throw here as in bindNode; states 1 and 2 restore callbacks in
                // place of handler.
                if (state != 2) {
                    throw new IllegalStateException(DebugLog.decodeString(""));
                }
                // Resumed after the ad finished loading.
                iterator = cont.iterator;
                lifecycleOwner = cont.lifecycle;
                callbacks = cont.callback;
                activity = cont.activity;
                adBusiness = cont.navigator;
                CoroutineUtils.throwOnFailure(encodeResult);
                if (!((Boolean) encodeResult).booleanValue()) {
                    encodeResult = null;
                }
                ready = (Boolean) encodeResult;
                if (ready != null) {
                    DebugLog.decodeString("");
                    return Boolean.TRUE;
                }
                DebugLog.decodeString("");
            } else {
                CoroutineUtils.throwOnFailure(encodeResult);

                // Step 1: resolve the configurations for the requested placement name.
                final Lazy<CounterTable> tables = CounterTable.TABLES;
                final List<UserProfile> requestConfigs = CounterTable.Companion.getInstance()
                        .findProfiles(requestName);

                if (requestConfigs.isEmpty()) {
                    DebugLog.decodeString("");
                    return Boolean.FALSE;
                }

                final BaseAdLoader cachedAd = adBusiness.viewTree.findLoader(requestConfigs.get(0));

                // Only a held FullScreenAdLoader is reused; the tracking event and rebinding below
                // match the smart-ad path.
                if (cachedAd != null && cachedAd instanceof FullScreenAdLoader) {
                    DebugLog.decodeString("");
                    Objects.toString(cachedAd.config);

                    // Emit tracking event for reuse of cached placement.
                    final Lazy<ServiceLauncher> launcher = ServiceLauncher.instance;
                    ServiceLauncher.Holder.getInstance().tracker
                            .sendEvent(cachedAd.config.keyWithPrefix(requestName), AppInfo.CACHE, DeviceInfo.GENERIC, null);

                    cachedAd.context = activity;
                    final FullScreenAdLoader fullScreenAd = (FullScreenAdLoader) cachedAd;
                    // listener takes the StateCallback, which may be null; onToken is called only
                    // when it is present.
                    fullScreenAd.listener = callbacks;

                    if (callbacks != null) {
                        callbacks.onToken(fullScreenAd);
                    }

                    return Boolean.TRUE;
                }

                // Step 2: iterate candidate configs and attempt creation via providers.
                iterator = requestConfigs.iterator();
            }
            if (!iterator.hasNext()) {
                return Boolean.FALSE;
            }
            config = (UserProfile) iterator.next();
            UnitValue checked;
            if (lifecycleOwner != null) {
                if (!lifecycleOwner.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    DebugLog.decodeString("");
                    return Boolean.FALSE;
                }
                checked = UnitValue.INSTANCE;
            } else {
                checked = null;
            }
            if (checked == null && !activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                DebugLog.decodeString("");
                return Boolean.FALSE;
            }
            cont.navigator = adBusiness;
            cont.activity = activity;
            cont.callback = callbacks;
            cont.lifecycle = lifecycleOwner;
            cont.iterator = iterator;
            cont.config = config;
            cont.state = 1;
            // runInContext receives this method's continuation, so a suspension here resumes this
            // method at state 1.
            encodeResult = PermissionUtils.runInContext(config, cont);
            if (encodeResult == coroutineSuspended) {
                return coroutineSuspended;
            }
        }
        while (true) {
            if (((Boolean) encodeResult).booleanValue()) {
                // Step 3: create the ad through the provider registered for the config.
                final BaseAdProvider adFactory = adBusiness.registry.providers.get(config.country);
                FullScreenAdLoader adInstance;
                // The provider gets callbacks at creation time, whereas the cache path assigns
                // listener afterwards.
                if (adFactory != null && (adInstance = adFactory.createFullScreen(activity, config, callbacks)) != null) {
                    cont.navigator = adBusiness;
                    cont.activity = activity;
                    cont.callback = callbacks;
                    cont.lifecycle = lifecycleOwner;
                    cont.iterator = iterator;
                    // Cleared as in bindNode, since state 2 restores no profile.
                    cont.config = null;
                    cont.state = 2;
                    // loadAd2 is the full-screen readiness call; a false answer moves on to the
                    // next profile, just as a missing provider does.
                    Object loaded = adInstance.loadAd2(cont);
                    if (loaded == coroutineSuspended) {
                        return coroutineSuspended;
                    }
                    if (!((Boolean) loaded).booleanValue()) {
                        loaded = null;
                    }
                    ready = (Boolean) loaded;
                    if (ready != null) {
                        break;
                    }
                    DebugLog.decodeString("");
                } else {
                    Log.i(TAG, DebugLog.decodeString(""));
                }
            }

            // Step 4: fall back to the next candidate configuration.
            if (!iterator.hasNext()) {
                return Boolean.FALSE;
            }
            config = (UserProfile) iterator.next();
            UnitValue checked;
            if (lifecycleOwner != null) {
                if (!lifecycleOwner.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    DebugLog.decodeString("");
                    return Boolean.FALSE;
                }
                checked = UnitValue.INSTANCE;
            } else {
                checked = null;
            }
            if (checked == null && !activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                DebugLog.decodeString("");
                return Boolean.FALSE;
            }
            cont.navigator = adBusiness;
            cont.activity = activity;
            cont.callback = callbacks;
            cont.lifecycle = lifecycleOwner;
            cont.iterator = iterator;
            cont.config = config;
            cont.state = 1;
            encodeResult = PermissionUtils.runInContext(config, cont);
            if (encodeResult == coroutineSuspended) {
                return coroutineSuspended;
            }
        }
        // Reached only through the break on a TRUE loadAd2 answer.
        DebugLog.decodeString("");
        return Boolean.TRUE;
    }

    /**
     * Banner variant of the same flow. It also takes target, the ViewGroup handed to createView,
     * and stores it as cont.container beside the other locals at both suspension points. Reuse
     * needs a held BannerAd and calls callback.onStatus; creation uses createBanner and then
     * createView(target) as its readiness call.
     */
    public static final Object bindViews(ViewGroup target,
            FragmentActivity activity,
            Lifecycle lifecycleOwner,
            RouteNavigator adBusiness,
            ErrorCallback callback,
            String requestName,
            Continuation continuation) {
        BannerLoadContinuation cont;
        reuse: {
            if (continuation instanceof BannerLoadContinuation) {
                cont = (BannerLoadContinuation) continuation;
                int state = cont.state;
                if ((state & Integer.MIN_VALUE) != 0) {
                    cont.state = state - Integer.MIN_VALUE;
                    break reuse;
                }
            }
            cont = new BannerLoadContinuation(adBusiness, continuation);
        }

        Object encodeResult = cont.result;
        final CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = cont.state;
        UserProfile config;
        Iterator iterator;
        Boolean ready;
        resume: {
            if (state != 0) {
                if (state == 1) {
                    // Resumed after the check of the current configuration.
                    config = cont.config;
                    iterator = cont.iterator;
                    lifecycleOwner = cont.lifecycle;
                    callback = cont.callback;
                    // target is restored in both resume branches because the next profile's
                    // createView needs it.
                    target = cont.container;
                    activity = cont.activity;
                    adBusiness = cont.navigator;
                    CoroutineUtils.throwOnFailure(encodeResult);
                    break resume;
                }
                if (state != 2) {
                    throw new IllegalStateException(DebugLog.decodeString(""));
                }
                // Resumed after the ad view was created.
                iterator = cont.iterator;
                lifecycleOwner = cont.lifecycle;
                callback = cont.callback;
                target = cont.container;
                activity = cont.activity;
                adBusiness = cont.navigator;
                CoroutineUtils.throwOnFailure(encodeResult);
                if (!((Boolean) encodeResult).booleanValue()) {
                    encodeResult = null;
                }
                ready = (Boolean) encodeResult;
                if (ready != null) {
                    DebugLog.decodeString("");
                    return Boolean.TRUE;
                }
                DebugLog.decodeString("");
            } else {
                CoroutineUtils.throwOnFailure(encodeResult);

                // Step 1: resolve the configurations for the requested placement name.
                final Lazy<CounterTable> tables = CounterTable.TABLES;
                final List<UserProfile> requestConfigs = CounterTable.Companion.getInstance()
                        .findProfiles(requestName);

                if (requestConfigs.isEmpty()) {
                    DebugLog.decodeString("");
                    return Boolean.FALSE;
                }

                final BaseAdLoader cachedAd = adBusiness.viewTree.findLoader(requestConfigs.get(0));

                // A held BannerAd is returned as is; target is not passed to it on this path.
                if (cachedAd != null && cachedAd instanceof BannerAd) {
                    DebugLog.decodeString("");
                    Objects.toString(cachedAd.config);

                    // Emit tracking event for reuse of cached placement.
                    final Lazy<ServiceLauncher> launcher = ServiceLauncher.instance;
                    ServiceLauncher.Holder.getInstance().tracker
                            .sendEvent(cachedAd.config.keyWithPrefix(requestName), AppInfo.CACHE, DeviceInfo.GENERIC, null);

                    cachedAd.context = activity;
                    final BannerAd bannerAd = (BannerAd) cachedAd;
                    bannerAd.listener = callback;

                    if (callback != null) {
                        callback.onStatus(bannerAd);
                    }

                    return Boolean.TRUE;
                }

                // Step 2: iterate candidate configs and attempt creation via providers.
                iterator = requestConfigs.iterator();
            }
            if (!iterator.hasNext()) {
                return Boolean.FALSE;
            }
            config = (UserProfile) iterator.next();
            UnitValue checked;
            if (lifecycleOwner != null) {
                if (!lifecycleOwner.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    DebugLog.decodeString("");
                    return Boolean.FALSE;
                }
                checked = UnitValue.INSTANCE;
            } else {
                checked = null;
            }
            if (checked == null && !activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                DebugLog.decodeString("");
                return Boolean.FALSE;
            }
            cont.navigator = adBusiness;
            cont.activity = activity;
            // container is saved before the gate call too, since a suspension here would otherwise
            // lose target for the createView that follows.
            cont.container = target;
            cont.callback = callback;
            cont.lifecycle = lifecycleOwner;
            cont.iterator = iterator;
            cont.config = config;
            cont.state = 1;
            encodeResult = PermissionUtils.runInContext(config, cont);
            if (encodeResult == coroutineSuspended) {
                return coroutineSuspended;
            }
        }
        while (true) {
            if (((Boolean) encodeResult).booleanValue()) {
                // Step 3: create the ad through the provider registered for the config.
                final BaseAdProvider adFactory = adBusiness.registry.providers.get(config.country);
                BannerAd adInstance;
                if (adFactory != null && (adInstance = adFactory.createBanner(activity, config, callback)) != null) {
                    cont.navigator = adBusiness;
                    cont.activity = activity;
                    cont.container = target;
                    cont.callback = callback;
                    cont.lifecycle = lifecycleOwner;
                    cont.iterator = iterator;
                    cont.config = null;
                    cont.state = 2;
                    // createView is given the saved container; its answer, direct or at state 2,
                    // decides whether this profile is the one kept.
                    Object created = adInstance.createView(target, cont);
                    if (created == coroutineSuspended) {
                        return coroutineSuspended;
                    }
                    if (!((Boolean) created).booleanValue()) {
                        created = null;
                    }
                    ready = (Boolean) created;
                    if (ready != null) {
                        break;
                    }
                    DebugLog.decodeString("");
                } else {
                    Log.i(TAG, DebugLog.decodeString(""));
                }
            }

            // Step 4: fall back to the next candidate configuration.
            if (!iterator.hasNext()) {
                return Boolean.FALSE;
            }
            config = (UserProfile) iterator.next();
            UnitValue checked;
            if (lifecycleOwner != null) {
                if (!lifecycleOwner.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    DebugLog.decodeString("");
                    return Boolean.FALSE;
                }
                checked = UnitValue.INSTANCE;
            } else {
                checked = null;
            }
            if (checked == null && !activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                DebugLog.decodeString("");
                return Boolean.FALSE;
            }
            cont.navigator = adBusiness;
            cont.activity = activity;
            cont.container = target;
            cont.callback = callback;
            cont.lifecycle = lifecycleOwner;
            cont.iterator = iterator;
            cont.config = config;
            cont.state = 1;
            encodeResult = PermissionUtils.runInContext(config, cont);
            if (encodeResult == coroutineSuspended) {
                return coroutineSuspended;
            }
        }
        // Reached only through the break after createView answers TRUE.
        DebugLog.decodeString("");
        return Boolean.TRUE;
    }

    /**
     * App-open variant of the same flow. Reuse requires a held AppOpenAdLoader and notifies
     * callbacks.onResponse; creation uses createAppOpen and then the loader's checkReady, resumed
     * at state 2.
     */
    public static final Object bindTarget(FragmentActivity activity,
            Lifecycle lifecycleOwner,
            RouteNavigator adBusiness,
            ProgressCallback callbacks,
            String requestName,
            Continuation continuation) {
        AppOpenLoadContinuation cont;
        reuse: {
            if (continuation instanceof AppOpenLoadContinuation) {
                cont = (AppOpenLoadContinuation) continuation;
                int state = cont.state;
                if ((state & Integer.MIN_VALUE) != 0) {
                    cont.state = state - Integer.MIN_VALUE;
                    break reuse;
                }
            }
            cont = new AppOpenLoadContinuation(adBusiness, continuation);
        }

        Object encodeResult = cont.result;
        final CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = cont.state;
        UserProfile config;
        Iterator iterator;
        Boolean ready;
        resume: {
            if (state != 0) {
                if (state == 1) {
                    // Resumed after the check of the current configuration.
                    config = cont.config;
                    iterator = cont.iterator;
                    lifecycleOwner = cont.lifecycle;
                    callbacks = cont.callback;
                    activity = cont.activity;
                    adBusiness = cont.navigator;
                    CoroutineUtils.throwOnFailure(encodeResult);
                    break resume;
                }
                if (state != 2) {
                    throw new IllegalStateException(DebugLog.decodeString(""));
                }
                // Resumed after the ad finished loading.
                iterator = cont.iterator;
                lifecycleOwner = cont.lifecycle;
                callbacks = cont.callback;
                activity = cont.activity;
                adBusiness = cont.navigator;
                CoroutineUtils.throwOnFailure(encodeResult);
                if (!((Boolean) encodeResult).booleanValue()) {
                    encodeResult = null;
                }
                ready = (Boolean) encodeResult;
                if (ready != null) {
                    DebugLog.decodeString("");
                    return Boolean.TRUE;
                }
                DebugLog.decodeString("");
            } else {
                CoroutineUtils.throwOnFailure(encodeResult);

                // Step 1: resolve the configurations for the requested placement name.
                final Lazy<CounterTable> tables = CounterTable.TABLES;
                final List<UserProfile> requestConfigs = CounterTable.Companion.getInstance()
                        .findProfiles(requestName);

                if (requestConfigs.isEmpty()) {
                    DebugLog.decodeString("");
                    return Boolean.FALSE;
                }

                final BaseAdLoader cachedAd = adBusiness.viewTree.findLoader(requestConfigs.get(0));

                // A held loader of another type fails this check, so a new app-open ad is built
                // for the same profiles.
                if (cachedAd != null && cachedAd instanceof AppOpenAdLoader) {
                    DebugLog.decodeString("");
                    Objects.toString(cachedAd.config);

                    // Emit tracking event for reuse of cached placement.
                    final Lazy<ServiceLauncher> launcher = ServiceLauncher.instance;
                    ServiceLauncher.Holder.getInstance().tracker
                            .sendEvent(cachedAd.config.keyWithPrefix(requestName), AppInfo.CACHE, DeviceInfo.GENERIC, null);

                    cachedAd.context = activity;
                    final AppOpenAdLoader appOpenAd = (AppOpenAdLoader) cachedAd;
                    appOpenAd.listener = callbacks;

                    if (callbacks != null) {
                        // onResponse gets the reused loader after its context and listener have
                        // been replaced.
                        callbacks.onResponse(appOpenAd);
                    }

                    return Boolean.TRUE;
                }

                // Step 2: iterate candidate configs and attempt creation via providers.
                iterator = requestConfigs.iterator();
            }
            if (!iterator.hasNext()) {
                return Boolean.FALSE;
            }
            config = (UserProfile) iterator.next();
            UnitValue checked;
            if (lifecycleOwner != null) {
                if (!lifecycleOwner.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    DebugLog.decodeString("");
                    return Boolean.FALSE;
                }
                checked = UnitValue.INSTANCE;
            } else {
                checked = null;
            }
            if (checked == null && !activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                DebugLog.decodeString("");
                return Boolean.FALSE;
            }
            cont.navigator = adBusiness;
            cont.activity = activity;
            cont.callback = callbacks;
            cont.lifecycle = lifecycleOwner;
            cont.iterator = iterator;
            cont.config = config;
            cont.state = 1;
            // State 1 marks this call; its answer, direct or on resumption, becomes the gate for
            // config in the loop.
            encodeResult = PermissionUtils.runInContext(config, cont);
            if (encodeResult == coroutineSuspended) {
                return coroutineSuspended;
            }
        }
        while (true) {
            if (((Boolean) encodeResult).booleanValue()) {
                // Step 3: create the ad through the provider registered for the config.
                final BaseAdProvider adFactory = adBusiness.registry.providers.get(config.country);
                AppOpenAdLoader adInstance;
                if (adFactory != null && (adInstance = adFactory.createAppOpen(activity, config, callbacks)) != null) {
                    cont.navigator = adBusiness;
                    cont.activity = activity;
                    cont.callback = callbacks;
                    cont.lifecycle = lifecycleOwner;
                    cont.iterator = iterator;
                    // Cleared as in the other variants before state 2.
                    cont.config = null;
                    cont.state = 2;
                    // This checkReady belongs to AppOpenAdLoader rather than SmartAd, though it
                    // plays the same readiness role.
                    Object loaded = adInstance.checkReady(cont);
                    if (loaded == coroutineSuspended) {
                        return coroutineSuspended;
                    }
                    if (!((Boolean) loaded).booleanValue()) {
                        loaded = null;
                    }
                    ready = (Boolean) loaded;
                    if (ready != null) {
                        break;
                    }
                    DebugLog.decodeString("");
                } else {
                    Log.i(TAG, DebugLog.decodeString(""));
                }
            }

            // Step 4: fall back to the next candidate configuration.
            if (!iterator.hasNext()) {
                return Boolean.FALSE;
            }
            config = (UserProfile) iterator.next();
            UnitValue checked;
            if (lifecycleOwner != null) {
                if (!lifecycleOwner.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    DebugLog.decodeString("");
                    return Boolean.FALSE;
                }
                checked = UnitValue.INSTANCE;
            } else {
                checked = null;
            }
            if (checked == null && !activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                DebugLog.decodeString("");
                return Boolean.FALSE;
            }
            cont.navigator = adBusiness;
            cont.activity = activity;
            cont.callback = callbacks;
            cont.lifecycle = lifecycleOwner;
            cont.iterator = iterator;
            cont.config = config;
            cont.state = 1;
            encodeResult = PermissionUtils.runInContext(config, cont);
            if (encodeResult == coroutineSuspended) {
                return coroutineSuspended;
            }
        }
        // Reached only after checkReady answers TRUE.
        DebugLog.decodeString("");
        return Boolean.TRUE;
    }

    /**
     * True only when the launcher's settings exist and have notificationsEnabled set; missing
     * settings give false. None of the bind methods consult it.
     */
    public static boolean isEnabled() {
        final Lazy<ServiceLauncher> launcher = ServiceLauncher.instance;
        final Settings2 settings = ServiceLauncher.Holder.getInstance().settings;
        return settings != null && settings.notificationsEnabled;
    }
}
