/*
 * Decides whether ads may be shown and keeps a per-key history of ad outcomes in the profile
 * database. It also starts ad loads and pulls ad settings from Firebase Remote Config. AdManager
 * is a lazily built singleton whose own coroutine scope runs record writes and config updates on
 * the IO dispatcher. Banner, native and interstitial requests run in RouteNavigator's cache scope
 * instead. recordData adds an entry for a key, updateLastRecordData marks a key's entry pinned,
 * and checkShowAd reads those entries back and refuses a show when a relevant entry is pinned.
 */
package app.ads3;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Unit;
import ads.ApiAdLambda;
import ads.BannerAdLambda;
import ads.NativeAdLambda;
import ads.RouteNavigator;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import app.ad.FullScreenAdLoader;
import app.binding.ButtonPanelBinding;
import app.bloodsugar.room.UserAdRecordDataMember;
import app.bloodsugar.room.FirstTodayDataCoroutine;
import app.bloodsugar.room.LastTodayDataCoroutine;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.db.PageDao;
import app.health.db.DatabaseManager;
import app.model.NamedEntry;
import app.model2.DialogViews;
import app.model2.KeyValue;
import kotlinx.coroutines.BuildersKt;
import app.sync2.DebugLog;
import app.ui.DispatcherHub;
import app.util2.CoroutineUtils;
import app.core2.AppContext;
import callbacks.ActionCallback;
import callbacks.ErrorCallback;
import callbacks.StateCallback;
import com.pritevik.healthly.lifestyle.R;
import kotlin.coroutines.Continuation;
import core.util.Lazy;
import kotlin.LazyThreadSafetyMode;
import core.util.UnitValue;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.List;

/**
 * Each instance owns one coroutine scope; callers normally reach the shared instance through
 * Companion.getInstance.
 */
public final class AdManager {

    public static final Companion Companion;
    /**
     * Built on the first getValue by InstanceFactory in synchronized thread-safety mode, so
     * concurrent first callers share one AdManager.
     */
    public static final Lazy<AdManager> instance;

    /**
     * Log tag read by checkShowAd and by UpdateAppConfigAction.
     */
    public final String tag = DebugLog.decodeString("");
    /**
     * Scope for fire-and-forget database and config jobs; every launch into it also passes
     * Dispatchers.getIO(), so that work runs off the main thread.
     */
    public final CoroutineScope scope;

    /**
     * Factory handed to the lazy holder, which calls it to create the shared instance; each invoke
     * builds a new AdManager.
     */
    public static final class InstanceFactory extends Lambda implements Function0 {

        public static final InstanceFactory INSTANCE = new InstanceFactory();

        public InstanceFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return new AdManager();
        }

    }

    public AdManager() {
        Dispatchers dispatchers = Dispatchers.INSTANCE;
        // The scope is built around the Default dispatcher; each launch made from this class
        // overrides that with IO.
        this.scope = DebugLog.createContext(Dispatchers.getDefault());
    }

    public static final class Companion {

        public static AdManager getInstance() {
            return AdManager.instance.getValue();
        }

        private Companion() {
        }

    }

    static {
        DebugLog.decodeString("");
        Companion = new Companion();
        instance = DispatcherHub.createStateFlow(LazyThreadSafetyMode.SYNCHRONIZED, InstanceFactory.INSTANCE);
    }

    /**
     * Coroutine body that looks up the entry whose title equals adKey and marks it pinned, which
     * makes later checkShowAd calls for that key refuse a show; nothing happens if no such entry
     * exists.
     */
    @DebugMetadata(c = "com.pritevik.healthly.lifestyle.viewmodel.manager.AdManager$updateLastRecordData$1", f = "AdManager.kt", l = {}, m = "invokeSuspend")
    public static final class UpdateLastRecordData extends SuspendLambda implements Function2<Object, Object, Object> {

        public final String adKey;

        public UpdateLastRecordData(String adKey, Continuation<? super UpdateLastRecordData> continuation) {
            super(2, (Continuation) continuation);
            this.adKey = adKey;
        }

        // create copies adKey into a fresh instance for each run, and invoke runs that copy at
        // once with Unit as the resume value.
        @Override
        public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new UpdateLastRecordData(this.adKey, (Continuation) continuation);
        }

        @Override
        public final Object invoke(Object object, Object continuation) {
            return ((UpdateLastRecordData) (Object) this.create((CoroutineScope) object, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object object) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            CoroutineUtils.throwOnFailure(object);
            PageDao pageDao = DatabaseManager.Holder.getManager().profileDao.dao;
            NamedEntry record = pageDao.findByTitle(this.adKey);
            if (record != null) {
                // The flag is set in memory and then written back with update; without that call
                // the pinned state would not persist.
                record.pinned = true;
                pageDao.update(record);
            }
            return UnitValue.INSTANCE;
        }

    }


    /**
     * Coroutine body that stores one new entry for adKey with the success flag and the current
     * time in milliseconds; id 0L is passed in and insertOrUpdate decides how the row is written.
     */
    @DebugMetadata(c = "com.pritevik.healthly.lifestyle.viewmodel.manager.AdManager$recordData$1", f = "AdManager.kt", l = {}, m = "invokeSuspend")
    public static final class RecordData extends SuspendLambda implements Function2<Object, Object, Object> {

        public final String adKey;
        public final boolean success;

        public RecordData(String adKey, boolean success, Continuation<? super RecordData> continuation) {
            super(2, (Continuation) continuation);
            this.adKey = adKey;
            this.success = success;
        }


        @Override
        public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new RecordData(this.adKey, this.success, (Continuation) continuation);
        }


        @Override
        public final Object invoke(Object object, Object continuation) {
            return ((RecordData) (Object) this.create((CoroutineScope) object, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
        }


        @Override
        public final Object invokeSuspend(Object object) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            CoroutineUtils.throwOnFailure(object);
            DatabaseManager.Holder.getManager().profileDao.dao
                    .insertOrUpdate(new NamedEntry(0L, this.adKey, this.success, System.currentTimeMillis(), false));
            return UnitValue.INSTANCE;
        }
    }

    /**
     * Decides from the show count, the intervals and the stored ad records whether an ad may be shown.
     */
    public static final Object checkShowAd(AdManager manager, String adKey, int count, boolean showFirst, int firstInterval, int interval, Continuation continuation) {
        // Reuses the caller's continuation when it is this method's own resumed state, recognised
        // by the high bit of label, which is cleared before use; otherwise a new state object
        // wraps the caller's continuation. The state keeps manager across suspensions because the
        // method returns before the query result arrives.
        CheckScenesCanRequestContinuation state;
        l1: {
            if (continuation instanceof CheckScenesCanRequestContinuation) {
                state = (CheckScenesCanRequestContinuation) continuation;
                int label = state.label;
                if ((label & 0x80000000) != 0) {
                    state.label = label - Integer.MIN_VALUE;
                    break l1;
                }
            }
            state = new CheckScenesCanRequestContinuation(manager, continuation);
        }
        Object result = state.result;
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Label 0 is a first call; 1 resumes after the FirstTodayDataCoroutine query with a single
        // entry in result; 2 resumes after the LastTodayDataCoroutine query with a list; any other
        // label throws IllegalStateException.
        int label = state.label;
        boolean show = false;
        l2: {
            l3: {
                l4: {
                    if (label != 0) {
                        if (label != 1) {
                            if (label != 2) {
                                throw new IllegalStateException(DebugLog.decodeString(""));
                            }
                            manager = state.manager;
                            CoroutineUtils.throwOnFailure(result);
                            break l3;
                        }
                        manager = state.manager;
                        CoroutineUtils.throwOnFailure(result);
                    } else {
                        CoroutineUtils.throwOnFailure(result);
                        // Count 0 is the first opportunity: only showFirst decides, with no
                        // database lookup.
                        if (count == 0) {
                            if (showFirst) {
                                DebugLog.decodeString("");
                                break l4;
                            }
                            DebugLog.decodeString("");
                            break l2;
                        }
                        // With firstInterval 2, count 3 is allowed without a lookup, while counts
                        // 1 and 2 fall through to the single-entry check below.
                        int firstShowCount = firstInterval + 1;
                        if (count == firstShowCount) {
                            DebugLog.decodeString("");
                            DebugLog.decodeString("");
                            break l4;
                        }
                        if (count >= firstShowCount) {
                            // Past that first show, every (interval+1)th count is allowed
                            // outright: with interval 3, counts 8 and 12 give limit 0. Otherwise
                            // the remainder, such as 1 for count 9, is passed as limit to the list
                            // query.
                            int limit = count % (interval + 1);
                            if (limit == 0) {
                                DebugLog.decodeString("");
                                break l4;
                            }
                            UserAdRecordDataMember holder = DatabaseManager.Holder.getManager().profileDao;
                            // manager and label are saved before withContext so that a resume
                            // lands in the list branch; if the query suspends, the suspended
                            // marker goes back to the caller.
                            state.manager = manager;
                            state.label = 2;
                            result = BuildersKt.withContext(Dispatchers.getIO(), new LastTodayDataCoroutine(holder, adKey, limit, null), state);
                            if (result == suspended) {
                                return suspended;
                            }
                            break l3;
                        }
                        // Counts below firstInterval+1, other than 0, fetch one entry through
                        // FirstTodayDataCoroutine on IO and resume with label 1.
                        UserAdRecordDataMember holder = DatabaseManager.Holder.getManager().profileDao;
                        state.manager = manager;
                        state.label = 1;
                        result = BuildersKt.withContext(Dispatchers.getIO(), new FirstTodayDataCoroutine(holder, adKey, null), state);
                        if (result == suspended) {
                            return suspended;
                        }
                    }
                    // A single entry allows the show only when it exists, is active and is not
                    // pinned; each failing case logs and returns false.
                    NamedEntry record = (NamedEntry) result;
                    if (record == null) {
                        String tag = manager.tag;
                        DebugLog.decodeString("");
                        break l2;
                    }
                    if (!record.active) {
                        String tag = manager.tag;
                        DebugLog.decodeString("");
                        break l2;
                    }
                    if (record.pinned) {
                        String tag = manager.tag;
                        DebugLog.decodeString("");
                        break l2;
                    }
                    String tag = manager.tag;
                    DebugLog.decodeString("");
                }
                show = true;
                break l2;
            }
            // the ad may be shown only if none of the loaded records has been consumed
            List list = (List) result;
            // Scans from the last element back; the first pinned entry stops the loop with show
            // still false. An empty list, or one with no pinned entry, runs the index down to -1
            // and sets show true.
            int index = list.size() - 1;
            while (true) {
                if (-1 < index) {
                    if (!((NamedEntry) list.get(index)).pinned) {
                        index--;
                        continue;
                    }
                    String tag = manager.tag;
                    DebugLog.decodeString("");
                } else {
                    show = true;
                }
                if (show) {
                    String tag = manager.tag;
                    DebugLog.decodeString("");
                }
                break;
            }
        }
        return show;
    }

    /**
     * Returns at once; the insert runs later on IO in this manager's scope, so a checkShowAd
     * started right afterwards may not see it.
     */
    public final void recordData(String adKey, boolean success) {
        BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new RecordData(adKey, success, null));
    }

    /**
     * Only two specific keys, each read through DebugLog.decodeString, get their entry pinned; any
     * other key is ignored.
     */
    public final void updateLastRecordData(String adKey) {
        if (Intrinsics.areEqual(adKey, DebugLog.decodeString(""))
                || Intrinsics.areEqual(adKey, DebugLog.decodeString(""))) {
            BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new UpdateLastRecordData(adKey, null));
        }
    }

    /**
     * Starts a native ad load in RouteNavigator's cache scope rather than this manager's scope;
     * NativeAdLambda receives the activity, navigator, callback and adKey.
     */
    public static void requestAd(AdManager manager, FragmentActivity fragment, String adKey, StateCallback callback) {
        RouteNavigator navigator = RouteNavigator.Companion.getInstance();
        BuildersKt.launch(navigator.cache, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NativeAdLambda(fragment, null, navigator, callback, adKey, null));
    }

    /**
     * Inflates the ad layout without attaching it to a parent and passes its root and child views,
     * together with container, to adLoader.canShow as one DialogViews.
     */
    public static void bindAdView(FullScreenAdLoader adLoader, RelativeLayout container) {
        LayoutInflater inflater = LayoutInflater.from(AppContext.requireContext());
        int none = ButtonPanelBinding.NONE;
        Object binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fa, null, false);

        DialogViews adViews = new DialogViews(container,
                ((ButtonPanelBinding) binding).getRoot(), ((ButtonPanelBinding) binding).mIconView,
                ((ButtonPanelBinding) binding).mLeftFrame, ((ButtonPanelBinding) binding).mSubtitleView,
                ((ButtonPanelBinding) binding).mTitleView, ((ButtonPanelBinding) binding).mRightFrame,
                ((ButtonPanelBinding) binding).mActionButton);
        try {
            if (adLoader.canShow(adViews)) {
                // consumed guards onPause, so binding the same loader again does not fire it a
                // second time.
                if (!adLoader.consumed) {
                    adLoader.consumed = true;
                    adLoader.callbacks.onPause(adLoader.config);
                }
            } else {
                // When the views cannot be shown, the loader's config is removed from the
                // navigator's viewTree and the failure is reported to onRecord as a code and
                // message pair.
                RouteNavigator navigator = RouteNavigator.Companion.getInstance();
                navigator.viewTree.remove(adLoader.config);
                String code = DebugLog.decodeString("");
                String message = DebugLog.decodeString("");
                KeyValue keyValue = new KeyValue(code, message);
                adLoader.callbacks.onRecord(keyValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches BannerAdLambda in the navigator's cache scope with the container, activity,
     * lifecycle, callback and adKey; returns before the banner loads.
     */
    public static void showBanner(FragmentActivity fragment, LinearLayout container, String adKey, ErrorCallback callback, Lifecycle lifecycleOwner) {
        RouteNavigator navigator = RouteNavigator.Companion.getInstance();
        BuildersKt.launch(navigator.cache, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BannerAdLambda(container, fragment, lifecycleOwner, navigator, callback, adKey, null));
    }

    /**
     * Same pattern for an interstitial: ApiAdLambda gets the activity, navigator, callback and
     * adKey and runs in the navigator's cache scope.
     */
    public static void loadInterstitial(AdManager manager, FragmentActivity fragment, String adKey, ActionCallback callback) {
        RouteNavigator navigator = RouteNavigator.Companion.getInstance();
        BuildersKt.launch(navigator.cache, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApiAdLambda(fragment, null, navigator, callback, adKey, null));
    }

    /**
     * Fetches Remote Config asynchronously; only a successful fetch starts UpdateAppConfigAction,
     * and a failed fetch is dropped without any logging.
     */
    public final void updateAppConfig() {
        FirebaseRemoteConfig configFetcher = FirebaseRemoteConfig.getInstance();
        configFetcher.fetch().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new UpdateAppConfigAction(this, null));
            }
        });
    }
}
