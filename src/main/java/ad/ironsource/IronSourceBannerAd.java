/*
 * Loads an IronSource banner as a suspending step. createView starts the SDK for the banner unit
 * and builds a SMART-sized layout. It wires in a BannerAdListener that holds a fresh cancellable
 * continuation, starts the load, and publishes the layout as adView before the result is known.
 * The caller's coroutine then waits until the listener resumes it with true or false.
 */
package ad.ironsource;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlin.coroutines.Continuation;
import app.ad.BannerAd;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.launcher.ServiceLauncher;
import app.model2.Settings2;
import app.model2.UserProfile;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import app.util2.CoroutineUtils;
import callbacks.ErrorCallback;
import core.util.Lazy;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

public final class IronSourceBannerAd extends BannerAd {
    /**
     * Replaced by a new layout on every createView call; the same object is also stored in adView.
     */
    public IronSourceBannerLayout bannerLayout;

    public IronSourceBannerAd(FragmentActivity activity, UserProfile userProfile, ErrorCallback errorCallback) {
        super(activity, userProfile, errorCallback);
    }

    @Override
    public final Object createView(ViewGroup viewGroup, Continuation<? super Boolean> continuation) {
        // Suspends until the banner listener reports whether the banner loaded.
        CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(CoroutineUtils.resolveContinuation(continuation), 1);
        this.callback.onError(this.config);
        FragmentActivity activity = this.context;
        Lazy<ServiceLauncher> companion = ServiceLauncher.instance;
        Settings2 value = ServiceLauncher.Holder.getInstance().settings;
        IronSource.init(activity, value != null ? value.locale : null, IronSource.AD_UNIT.BANNER);
        IronSourceBannerLayout createBanner = IronSource.createBanner(this.context, ISBannerSize.SMART);
        createBanner.setBannerListener(new BannerAdListener(this, cancellableContinuation));
        this.bannerLayout = createBanner;
        IronSource.loadBanner(createBanner, this.config.city);
        this.adView = this.bannerLayout;
        // getResult gives the Boolean if the listener already resumed during loadBanner. Otherwise
        // it gives COROUTINE_SUSPENDED, which tells the caller to wait for resumeWith.
        Object result = cancellableContinuation.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }
}
