/*
 * Shows a loaded ad at most once. showAd picks a Context, may notify lifecycle listeners, and may
 * reject the show based on flag values and a check on the target. Otherwise it asks the
 * AdPresenter to present the ad and then marks the task as shown. The executor field is the
 * once-only state: after a successful present, later calls report error code 10 instead of
 * presenting again.
 */
package app.ads4;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;

public final class AdLoadTask extends ShowableAdBase {
    public final AdMessage context;
    public final AdSource adSender;
    public final AdPresenter adRequestor;
    public final AdLifecycleListeners listenerHolder;
    public final AdShowCallback adLoadCallback;
    public final Context adContainer;
    public final int adType;
    public final boolean shouldNotify;
    public boolean executor = false;

    public AdLoadTask(final ServiceComponents helper, final Context context, final AdMessage adRepo,
                      final int sessionId, final AdSource sender,
                      final AdPresenter requestor, final AdLifecycleListeners holder,
                      final AdShowCallback adLoadCallback) {
        super(helper);
        this.context = adRepo;
        this.adContainer = context;
        this.adType = sessionId;
        this.adSender = sender;
        this.adRequestor = requestor;
        this.listenerHolder = holder;
        this.adLoadCallback = adLoadCallback;
        // The flag is read once at construction, so later changes to it do not affect this task.
        shouldNotify = (boolean) zzba.zzc()
                .getValue(AdFlags.lazyFlag);
    }

    @Override
    public final void destroyAd() {
        super.destroyAd();
        // The AdMessage is destroyed only when one was supplied, after the base cleanup.
        if (context != null) {
            context.destroy();
        }
    }

    public final void showAd(Activity activity, final boolean showFlag) throws RemoteException {
        // A null activity falls back to the Context given at construction.
        Context target = activity;
        if (activity == null) {
            target = adContainer;
        }

        if (shouldNotify) {
            listenerHolder.dispatch(notifier -> ((AdLifecycleListener) notifier).onStop());
        }

        // When shownFlag is on and zzs.zzC(target) returns true, onShowRejected is called and the
        // response payload may be recorded. Nothing is presented and executor stays false.
        if ((Boolean) zzba.zzc().getValue(AdFlags.shownFlag)) {
            zzt.zzp();
            if (zzs.zzC(target)) {
                AdLog.logMessage(StringDecoder.DebugLog.decodeString(""));
                adLoadCallback.onShowRejected();
                if ((Boolean) zzba.zzc().getValue(AdFlags.reportFlag)) {
                    new EventRecorder(target.getApplicationContext(),
                            zzt.zzt().zzb()).record(((AdResponseBody) ad.ironsource.response).payload);
                }

                return;
            }
        }

        // Both checks read executor, and the first does not change it, so exactly one of the two
        // branches runs.
        if (executor) {
            AdLog.logMessage(StringDecoder.DebugLog.decodeString(""));
            adLoadCallback.onShowError(ErrorResponses.create(10, null, null));
        }

        if (!executor) {
            try {
                adRequestor.present(showFlag, target, adLoadCallback);

                if (shouldNotify) {
                    listenerHolder.dispatch(notifier -> ((AdLifecycleListener) notifier).onStart());
                }

            } catch (ShowException e) {
                // A ShowException returns before executor is set, so a later showAd call can try
                // presenting again.
                adLoadCallback.onShowException(e);
                return;
            }

            executor = true;
        }
    }
}
