/*
 * One class fills three roles, chosen by its constructor argument. It queues unnamed events on an
 * EventManager, or sends TelemetryData through a one-way binder call and completes the task. Built
 * with no arguments, it keeps a HashMap from key to Lz_2 state that getOrCreate fills and the
 * other map methods read. Each method casts the target to the type of its role, so calling a
 * method from another role fails with ClassCastException.
 */
package app.bloodsugar.room;

import app.sync2.DebugLog;
import api.manager.RemoteOperation;

import app.crash.CrashReporter;
import app.gms.ApiOptions;
import app.gms.GmsClient;
import app.gms.TelemetryData;
import app.prefs.AppContextProvider;
import app.signin.api.ApiSpec;
import app.sync2.EventListener;
import app.sync2.EventManager;

import binder.BaseProxy;
import binder.BindTargetContinuation;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;

import com.facebook.appevents.Lz_2;
import com.facebook.appevents.krYx_2;
import com.google.android.gms.tasks.TaskCompletionSource;

import telemetry.ElementView;
import telemetry.TelemetryApi;
import telemetry.TelemetryClient;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Depending on the role it is used in, the target is an event manager,
 * telemetry data or a map of event states keyed by app id.
 */
public final class AppEventsHandler
implements RemoteOperation, EventListener {
    public final Object target;

    public AppEventsHandler(Object object) {
        this.target = object;
    }

    @Override
    public void onEvent(String name, Bundle bundle) {
        String origin = DebugLog.decodeString("");
        // A non-empty name throws IllegalStateException after the target cast; only a null or
        // empty name is queued.
        if (!TextUtils.isEmpty(name)) {
            EventManager eventManager = (EventManager) this.target;
            DebugLog.decodeString("");
            eventManager.getClass();
            throw new IllegalStateException(DebugLog.decodeString(""));
        }
        EventManager eventManager = (EventManager) this.target;
        String eventName = DebugLog.decodeString("");
        eventManager.app.clock.getClass();
        // The event is stamped with System.currentTimeMillis(); the getClass call above only makes
        // a null clock fail.
        eventManager.queueEvent(eventName, origin, bundle, true, true, System.currentTimeMillis());
    }

    /**
     * Locks each state in turn while holding this handler's lock. A state flagged by
     * CrashReporter, or one whose size call throws, adds 0. Sizes 3 and 4 plus one flagged state
     * give 7.
     */
    public synchronized int getEventCount() {
        int count = 0;
        for (Lz_2 state : (Collection<Lz_2>) ((HashMap) this.target).values()) {
            int size = 0;
            synchronized (state) {
                if (!CrashReporter.isReported(state)) {
                    try {
                        size = state.OJoNCH.size();
                    } catch (Throwable throwable) {
                        CrashReporter.report(throwable, state);
                    }
                }
            }
            count += size;
        }
        return count;
    }

    /**
     * Adds every event of the persisted object to the state for its key, creating states through
     * getOrCreate.
     */
    public synchronized void addEvents(krYx_2 persisted) {
        boolean reported = CrashReporter.isReported(persisted);
        Set set = null;
        if (!reported) {
            try {
                Set<Map.Entry<com.facebook.appevents.FNpy_2, List<com.facebook.appevents.Kpw_2>>> entries = persisted.nlLVWt.entrySet();
                Intrinsics.checkNotNullCollection(entries, DebugLog.decodeString(""));
                set = entries;
            } catch (Throwable throwable) {
                CrashReporter.report(throwable, persisted);
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) set) {
            Lz_2 state = this.getOrCreate((com.facebook.appevents.FNpy_2) entry.getKey());
            // Keys for which no state can be built are skipped, and their events are dropped.
            if (state != null) {
                for (com.facebook.appevents.Kpw_2 event : (List<com.facebook.appevents.Kpw_2>) entry.getValue()) {
                    state.FNpy(event);
                }
            }
        }
    }

    @Override
    public void execute(ApiSpec.ApiClient client, TaskCompletionSource source) throws RemoteException {
        Parcelable data = (TelemetryData) this.target;
        GmsClient gmsClient = (TelemetryClient) client;
        ApiSpec<ApiOptions> api = TelemetryApi.spec;
        BaseProxy service = (ElementView) gmsClient.getService();
        service.getClass();
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(service.descriptor);
        int flags = BindTargetContinuation.flags;
        if (data == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            data.writeToParcel(parcel, 0);
        }
        try {
            // transaction 1 as a one-way call
            service.binder.transact(1, parcel, null, 1);
        } finally {
            // Recycled even if transact throws; a RemoteException then propagates and the task
            // source stays incomplete.
            parcel.recycle();
        }
        source.setResult(null);
    }

    /**
     * When the context identifiers are null, nothing is stored and null is returned, so a later
     * call retries. Holding the lock keeps two callers from building states for one key.
     */
    public synchronized Lz_2 getOrCreate(com.facebook.appevents.FNpy_2 key) {
        Lz_2 state = (Lz_2) ((HashMap) this.target).get(key);
        if (state == null) {
            Context context = AppContextProvider.getAppContext();
            com.facebook.internal.FNpy_2.MYTYb1x.getClass();
            com.facebook.internal.FNpy_2 identifiers = com.facebook.internal.FNpy_2.FNpy_3.FNpy(context);
            if (identifiers != null) {
                com.facebook.appevents.GB4ZAWr_2.ufoLg.getClass();
                String id = com.facebook.appevents.GB4ZAWr_2.FNpy_2.FNpy(context);
                state = new Lz_2(identifiers, id);
            }
        }
        if (state == null) {
            return null;
        }
        ((HashMap) this.target).put(key, state);
        return state;
    }

    public AppEventsHandler() {
        this.target = new HashMap<>();
    }

    /**
     * Returns the map's live key view, not a copy, so later additions show in it.
     */
    public synchronized Set getKeys() {
        Set set = ((HashMap) this.target).keySet();
        Intrinsics.checkNotNullCollection(set, DebugLog.decodeString(""));
        return set;
    }
}
