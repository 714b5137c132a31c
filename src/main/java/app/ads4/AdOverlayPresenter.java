/*
 * Gathers the collaborators for ad overlays and provides three view operations. A static helper
 * turns an alignment code into RelativeLayout rules. addToWindow puts a factory-built overlay view
 * into the Activity's WindowManager once a settings check passes. showCachedView moves a view held
 * in the shared NativeAdData into a target container, choosing its size from a flag.
 */
package app.ads4;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzbx;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzg;
import com.google.android.gms.ads.internal.util.zzj;

import java.util.concurrent.Executor;

public final class AdOverlayPresenter {
    public static final ImageView.ScaleType CENTER_INSIDE_SCALE = ImageView.ScaleType.CENTER_INSIDE;

    public final Executor backgroundExecutor;
    public final Executor mainExecutor;
    public final FeatureGate config;
    public final AdRequestConfig3 host;
    public final Holder dispatcher;
    public final NativeAdOptionsParcel hostView;
    public final AdViewFactory listener;
    public final OverlayViewFactory overlayFactory;
    public final NativeAdData viewCache;
    public final zzg utilLogger;

    public AdOverlayPresenter(zzj utilLogger, AdRequestConfig3 host, FeatureGate config, NativeAdData viewCache,
                       AdViewFactory listener, OverlayViewFactory overlayFactory, Executor mainExecutor, Executor2 backgroundExecutor,
                       Holder dispatcher) {
        this.utilLogger = utilLogger;
        this.host = host;
        // The options holder is read from host once, at construction.
        this.hostView = host.adOptionsHolder;
        this.config = config;
        this.viewCache = viewCache;
        this.listener = listener;
        this.overlayFactory = overlayFactory;
        this.mainExecutor = mainExecutor;
        this.backgroundExecutor = backgroundExecutor;
        this.dispatcher = dispatcher;
    }

    // 0 aligns top-left, 2 bottom-right, 3 bottom-left, anything else top-right.
    public static void applyAlignmentRules(RelativeLayout.LayoutParams params, int alignment) {
        if (alignment == 0) {
            // RelativeLayout rule constants: 9 ALIGN_PARENT_LEFT, 10 ALIGN_PARENT_TOP, 11
            // ALIGN_PARENT_RIGHT, 12 ALIGN_PARENT_BOTTOM. Because of the check order, values such
            // as 1, 4 or -1 all land in the top-right branch.
            params.addRule(10);
            params.addRule(9);
        } else if (alignment == 2) {
            params.addRule(12);
            params.addRule(11);
        } else if (alignment != 3) {
            params.addRule(10);
            params.addRule(11);
        } else {
            params.addRule(12);
            params.addRule(9);
        }
    }

    /**
     * Returns without effect for a null session, a failed zzbx check or a non-Activity context. It
     * adds a view only when both the factory and the session's overlay container exist.
     */
    public final void addToWindow(AdSession3 session) {
        if (session == null) {
            return;
        }
        Context context = session.getView().getContext();
        if (!zzbx.zzh(context, config.settings)) {
            return;
        }
        if (!(context instanceof Activity)) {
            String decoded = StringTable.StringLookup.decodeString("");
            AdLog.logDebug(decoded);
            return;
        }
        if (overlayFactory != null && session.getOverlayContainer() != null) {
            try {
                Object systemService = context.getSystemService(StringTable.StringLookup.decodeString(""));
                WindowManager windowManager = (WindowManager) systemService;
                FrameLayout overlayRoot = session.getOverlayContainer();
                View view = overlayFactory.createOverlayView(overlayRoot, windowManager);
                windowManager.addView(view, zzbx.zzb());
            } catch (ClientException2 exception) {
                String decoded = StringTable.StringLookup.decodeString("");
                zze.zzb(decoded, exception);
            }
        }
    }

    /**
     * attach picks which cached view is used: true reads imageView, false reads secondaryView.
     * Only the read is done under the viewCache lock; the view moves that follow run without it.
     */
    public final boolean showCachedView(ViewGroup target, boolean attach) {
        NativeAdData lock;
        View cached;
        if (attach) {
            lock = viewCache;
            synchronized (lock) {
                cached = viewCache.imageView;
            }
        } else {
            lock = viewCache;
            synchronized (lock) {
                cached = viewCache.secondaryView;
            }
        }
        // When nothing is cached, target is left untouched and false is returned.
        if (cached == null) {
            return false;
        }
        target.removeAllViews();
        // A View that already has a parent cannot be added to another ViewGroup, so it is first
        // detached from wherever it currently sits.
        ViewParent parent = cached.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup)parent).removeView(cached);
        }
        BooleanFlag flag = AdFlags.fillCachedView;
        Boolean enabled = (Boolean)zzba.zzc().FNpy(flag);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT; gravity 17 is Gravity.CENTER. With the flag
        // on, the view fills the target; otherwise it keeps its own size, centred.
        ViewGroup.LayoutParams layoutParams = enabled.booleanValue() ? new FrameLayout.LayoutParams(-1, -1, 17) : new FrameLayout.LayoutParams(-2, -2, 17);
        target.addView(cached, layoutParams);
        return true;
    }
}
