/*
 * Hosts named LifecycleCallback objects and forwards each lifecycle override to every one of them.
 * The latest stage is recorded in state: 0 before creation, 1 created, 2 started, 3 resumed, 4
 * stopped, 5 destroyed. The Bundle passed at creation is kept as well. On save, each callback's
 * state goes into a sub-bundle under its name, and on create that sub-bundle is handed back to it.
 * A callback registered once state is above 0 has its missed events posted to the main thread
 * through a LifecycleStarter. The static map holds its keys weakly, so an entry goes away once its
 * key is no longer referenced.
 */
package api.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import app.base.Flags;
import app.map.ApiKeys;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class LifecycleFragment extends androidx.fragment.app.ROLsuT5_2 implements LifecycleHost {
    public static final WeakHashMap<androidx.fragment.app.Lz_2, WeakReference<LifecycleFragment>> fragmentsByActivity = new WeakHashMap<>();
    public Bundle savedState;
    /**
     * Keys are callback names and stay unique, because putLifecycleCallback throws
     * IllegalArgumentException for a name that is already present.
     */
    public final Map<String, LifecycleCallback> callbacks = Collections.synchronizedMap(new ApiKeys.ViewBackedMap<>());
    public int state = 0;

    @Override
    public final Activity getActivity() {
        return NLTZ();
    }

    @Override
    public final void putLifecycleCallback(String str, LifecycleCallback lifecycleCallback) {
        if (callbacks.containsKey(str)) {
            StringBuilder sb = new StringBuilder(str.length() + 59);
            throw new IllegalArgumentException(com.anythink.expressad.advanced.c.ufoLg_2.ufoLg("", sb, str, ""));
        }
        callbacks.put(str, lifecycleCallback);
        // Late registrations get the lifecycle events they missed replayed on the main thread.
        if (state > 0) {
            new Flags.VideoResetTask(Looper.getMainLooper()).post(new LifecycleStarter(this, lifecycleCallback, str));
        }
    }

    @Override
    public final void oZH27(Bundle bundle) {
        super.oZH27(bundle);
        this.state = 1;
        this.savedState = bundle;
        for (Map.Entry<String, LifecycleCallback> entry : callbacks.entrySet()) {
            // Each callback receives only the sub-bundle stored under its own name, or null when
            // no saved bundle was passed.
            entry.getValue().onCreate(bundle != null ? bundle.getBundle(entry.getKey()) : null);
        }
    }

    @Override
    public final void d7kZk(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
        super.d7kZk(str, fileDescriptor, printWriter, strArr);
        for (LifecycleCallback lifecycleCallback : callbacks.values()) {
            lifecycleCallback.dump(str, fileDescriptor, printWriter, strArr);
        }
    }

    @Override
    public final void goabv(int i2, int i3, Intent intent) {
        super.goabv(i2, i3, intent);
        for (LifecycleCallback lifecycleCallback : callbacks.values()) {
            lifecycleCallback.onActivityResult(i2, i3, intent);
        }
    }

    @Override
    public final void zsA() {
        QOLpfq = true;
        this.state = 2;
        for (LifecycleCallback lifecycleCallback : callbacks.values()) {
            lifecycleCallback.onStart();
        }
    }

    @Override
    public final void MC() {
        QOLpfq = true;
        this.state = 3;
        for (LifecycleCallback lifecycleCallback : callbacks.values()) {
            lifecycleCallback.onResume();
        }
    }

    @Override
    public final void DWoL7a() {
        QOLpfq = true;
        this.state = 4;
        for (LifecycleCallback lifecycleCallback : callbacks.values()) {
            lifecycleCallback.onStop();
        }
    }

    @Override
    public final void Vw2AST(Bundle bundle) {
        // Each callback writes into a fresh Bundle, which is stored under its name; oZH27 reads it
        // back from there.
        for (Map.Entry<String, LifecycleCallback> entry : callbacks.entrySet()) {
            Bundle bundle2 = new Bundle();
            entry.getValue().onSaveInstanceState(bundle2);
            bundle.putBundle(entry.getKey(), bundle2);
        }
    }

    @Override
    public final LifecycleCallback getLifecycleCallback(Class cls, String str) {
        // cls.cast throws ClassCastException when the stored callback is not of the requested
        // type; for a name with no entry the result is null.
        return (LifecycleCallback) cls.cast(callbacks.get(str));
    }

    @Override
    public final void ZeH() {
        QOLpfq = true;
        this.state = 5;
        for (LifecycleCallback lifecycleCallback : callbacks.values()) {
            lifecycleCallback.onDestroy();
        }
    }
}
