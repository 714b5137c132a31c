/*
 * Loads an AnyThink banner as a suspending call and shows it later on demand. createView sizes a
 * hidden banner view, puts it in the given container, starts the load and suspends.
 * BannerListener2 resumes it with true or false and, on success, stores the view in adView.
 * attachToLayout then makes that stored view visible.
 */
package app.ads5;

import kotlinx.coroutines.CancellableContinuationImpl;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import kotlin.coroutines.Continuation;

import com.anythink.banner.api.ATBannerView;

import java.util.HashMap;

import app.ad.BannerAd;

import app.model2.UserProfile;

import callbacks.ErrorCallback;

import app.sync2.DebugLog;

import kotlin.coroutines.jvm.internal.DebugProbesKt;

import app.util2.CoroutineUtils;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class BannerAdapter extends BannerAd {
    public BannerAdapter(FragmentActivity activity, UserProfile userProfile, ErrorCallback errorCallback) {
        super(activity, userProfile, errorCallback);
    }

    @Override // app.ad.BannerAd
    public final void attachToLayout(LinearLayout linearLayout) {
        try {
            View view = this.adView;
            if (view != null) {
                view.setVisibility(0);
            }
            // The consumed flag lets onWarning fire at most once per adapter. The layout argument
            // is not used, because the view already sits in the container given to createView.
            if (!this.consumed) {
                this.consumed = true;
                this.callback.onWarning(this.config);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // app.ad.BannerAd
    public final Object createView(ViewGroup viewGroup, Continuation<? super Boolean> bannerLoadContinuation) {
        // Resume mode 1 makes the continuation cancellable. Until the listener resumes it,
        // getResult returns the suspended marker, and this method hands that back to the Kotlin
        // caller.
        CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(CoroutineUtils.resolveContinuation(bannerLoadContinuation), 1);
        this.callback.onError(this.config);
        // Full screen width, height at a 6.4:1 aspect ratio
        int i = this.context.getResources().getDisplayMetrics().widthPixels;
        // Example: a 1080-pixel-wide screen gives 1080 / 6.4 = 168.75, truncated to 168 pixels
        // high; both values go into the local extras and the layout params.
        int i2 = (int) (i / 6.4f);
        HashMap hashMap = new HashMap();
        hashMap.put(DebugLog.decodeString(""), new Integer(i));
        hashMap.put(DebugLog.decodeString(""), new Integer(i2));
        ATBannerView aTBannerView = new ATBannerView(this.context);
        aTBannerView.setPlacementId(this.config.city);
        aTBannerView.setLocalExtra(hashMap);
        aTBannerView.setLayoutParams(new FrameLayout.LayoutParams(i, i2));
        aTBannerView.setBannerAdListener(new BannerListener2(this, aTBannerView, cancellableContinuation, viewGroup));
        try {
            // 8 is View.GONE, so the banner stays hidden until attachToLayout shows it;
            // removeAllViews drops whatever the container held before.
            aTBannerView.setVisibility(8);
            ViewParent parent = aTBannerView.getParent();
            if (parent != null && (parent instanceof ViewGroup)) {
                ((ViewGroup) parent).removeView(aTBannerView);
            }
            viewGroup.removeAllViews();
            viewGroup.addView(aTBannerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        aTBannerView.loadAd();
        Object result = cancellableContinuation.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            DebugProbesKt.probeCoroutineSuspended(bannerLoadContinuation);
        }
        return result;
    }
}
