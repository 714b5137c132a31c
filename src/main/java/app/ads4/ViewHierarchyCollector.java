/*
 * generateSignals schedules flag initialization for the context, then reads a flag to pick an
 * executor. When the flag is on, ResultCallable runs on fallbackProvider; otherwise
 * ParentChainCallable runs on primaryProvider. collectParentChain does the walk up the view tree.
 */
package app.ads4;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.ArrayList;

/** Collects the class and child index of each parent of the root view as a signal. */
public final class ViewHierarchyCollector implements SignalSource {

    public final TaskExecutor primaryProvider;
    public final TaskExecutor fallbackProvider;
    public final Context context;
    public final AdRequestConfig3 adRequest;
    public final ViewGroup rootView;

    /**
     * Adds one Bundle per ancestor, nearest first, holding the parent's class name and the view's
     * index in it, or -1 when the parent is not a ViewGroup. The walk stops at a null parent or at
     * a parent that is not a View, so a root with no parent gives an empty list.
     */
    public final ArrayList collectParentChain() {
        ArrayList arrayList = new ArrayList();
        View view = this.rootView;
        while (view != null) {
            ViewParent parent = view.getParent();
            if (parent == null) {
                break;
            }
            int indexOfChild = parent instanceof ViewGroup ? ((ViewGroup) parent).indexOfChild(view) : -1;
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.DebugLog.decodeString(""), parent.getClass().getName());
            bundle.putInt(StringDecoder.DebugLog.decodeString(""), indexOfChild);
            arrayList.add(bundle);
            view = parent instanceof View ? (View) parent : null;
        }
        return arrayList;
    }

    /**
     * The fallback executor arrives as an Executor2 and is stored as a TaskExecutor.
     */
    public ViewHierarchyCollector(TaskExecutor primaryProvider, Executor2 fallbackProvider, Context context,
            AdRequestConfig3 adRequest, ViewGroup viewGroup) {
        this.primaryProvider = primaryProvider;
        this.fallbackProvider = fallbackProvider;
        this.context = context;
        this.adRequest = adRequest;
        this.rootView = viewGroup;
    }

    @Override
    public final int getSignalType() {
        return 3;
    }

    @Override
    public final AsyncResult generateSignals() {
        // Flag initialization is scheduled before the flag below is read.
        AdFlags.scheduleInit(this.context);
        FlagKey flag = AdFlags.viewHierarchyOnBackground;
        if (((Boolean) zzba.zzc().get(flag)).booleanValue()) {
            return this.fallbackProvider.submit(new ResultCallable(this));
        }
        return this.primaryProvider.submit(new ParentChainCallable(this));
    }
}
