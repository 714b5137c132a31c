/*
 * Banner ad wrapper that gives BannerAdBase its size, count, view and video controller, and
 * handles layout, close and destroy events. The adSize field is the shared state: setAdLayout
 * stores it after applying it to the container and frame, and getCurrentAdSize then prefers it
 * over the sizes listed in adItem.
 */
package app.ads4;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzdq;
import com.google.android.gms.ads.internal.client.zzq;

import java.util.concurrent.Executor;

public final class BannerAd extends BannerAdBase {

    public final Context context;
    public final View view;
    public final AdMessage adContainer;
    public final ListParser adSizeValue;
    public final VideoControllerSource adLoader;
    public final AdListenerRelay adListener;
    public final AdClosedListeners adListenerHolder;
    public zzq adSize;
    public final TaskScheduler scheduler;
    public final Executor executor;

    public BannerAd(final ServiceComponents components, final Context context,
                      final ListParser adSize, final View view, final AdMessage msg,
                      final VideoControllerSource adLoader, final AdListenerRelay adListener,
                      final AdClosedListeners notificationRepository, TaskScheduler scheduler, Executor executor) {
        super(components);
        this.context = context;
        this.view = view;
        this.adContainer = msg;
        this.adSizeValue = adSize;
        this.adLoader = adLoader;
        this.adListener = adListener;
        this.adListenerHolder = notificationRepository;
        this.scheduler = scheduler;
        this.executor = executor;
    }

    @Override
    public final ListParser getCurrentAdSize() {
        // Once setAdLayout has stored a size, the converted adSize wins over every other source.
        if (adSize != null) {
            ListParser adSizeV = AdSizeConverter.toSize(adSize);
            return adSizeV;
        }

        // Unless one of the listed formats contains the marker, the view's own size is used.
        if (this.adItem.matchFormats) {
            // For example, if matchFormats is on and any format contains the marker, the first
            // listed size is returned. If none does, the view's current width and height are used,
            // and both are 0 before layout.
            for (Object format : adItem.formats) {
                String size = (String) format;
                if (size != null && size.contains(StringDecoder.DebugLog.decodeString(""))) {
                    return (ListParser) this.adItem.sizes.get(0);
                }
            }
            return new ListParser(view.getWidth(), view.getHeight(), false);
        }

        // This assumes adItem.sizes is not empty, since List.get(0) throws on an empty list.
        return (ListParser) this.adItem.sizes.get(0);
    }

    @Override
    public final int getAdCount() {
        // The count is 0 only when enabledFlag is on, adItem.suppressed is true and
        // countOverrideFlag is off. For example, true, true, false gives 0, while turning the
        // override on returns the response's adCount.
        final FlagKey flag = AdFlags.enabledFlag;
        if ((boolean) zzba.zzc()
                .getValue(flag) && adItem.suppressed && !(boolean) zzba.zzc()
                .getValue(AdFlags.countOverrideFlag)) {
            return 0;
        }
        return ((AdResponseBody) ad.ironsource.response).adCount;
    }

    @Override
    public final void notifyAdClosed() {
        // The event is dispatched while holding the holder's lock, so it cannot interleave with
        // other code that synchronizes on the same holder.
        synchronized (this.adListenerHolder) {
            this.adListenerHolder.dispatch(FrameCallbacks.CLOSED_EVENT);
        }
    }

    @Override
    public final void setAdLayout(final FrameLayout frameLayout, final zzq adSize) {
        // A null frame or a null container makes the call a no-op, and a previously stored adSize
        // then stays in effect.
        final boolean validContainerLayout = frameLayout != null && this.adContainer != null;
        if (validContainerLayout) {
            this.adContainer.applyLayoutSize(LayoutSize.fromAdSize(adSize));
            frameLayout.setMinimumHeight(adSize.zzc);
            frameLayout.setMinimumWidth(adSize.zzf);
            this.adSize = adSize;
        }
    }

    @Override
    public final void onAdDestroy() {
        // The task is queued on the executor before the base destroy runs. Because it runs
        // asynchronously, it may finish after super.onAdDestroy returns.
        this.executor.execute(new TaskRunner5(this, 1));

        super.onAdDestroy();
    }

    @Override
    public final View getAdView() {
        return this.view;
    }

    @Override
    public final ListParser getAdSize() {
        return this.adSizeValue;
    }

    @Override
    public final zzdq getVideoController() {
        try {
            // A WrappedException is swallowed, so callers must handle a null controller.
            return this.adLoader.getVideoController();
        } catch (final WrappedException ignored) {
        }
        return null;
    }
}
