/*
 * Loads rewarded ads through an adapter in two ways. loadBlocking builds a component from the
 * request, the config and the adapter info, attaches lifecycle callbacks on the executor, reports
 * the loaded ad and returns the result. loadAd calls the delegate's rewarded-interstitial or
 * rewarded load depending on the request's format type, and logs failures instead of passing them
 * up.
 */
package app.ads4;

import android.content.Context;

import java.util.concurrent.Executor;

public final class RewardedAdLoader implements AdapterLoader {

    public final Executor executor;
    public final Context context;
    public final AdComponentFactory loader;

    public RewardedAdLoader(Context context, Executor executor, AdComponentFactory loader) {
        this.context = context;
        this.executor = executor;
        this.loader = loader;
    }

    @Override
    public final Object loadBlocking(ResultPair request, AdConfig3 requestInfo, AdapterHolder adapterHolder)
            throws WrappedException, AdError2 {
        AdComponent load = loader.create(
                new ValueSource(request, requestInfo, adapterHolder.adapterInfo),
                new CallbackModule(new CallbackAdapter2(adapterHolder)));
        // Lifecycle callbacks are attached before the loaded ad is reported to the adapter
        // listener.
        load.getEventSource().addListener(new LifecycleCallbacks((SafeLockChecker) adapterHolder.adapter), this.executor);
        ((AdapterListener) adapterHolder.listener).onLoaded(load.getLoadedAd());
        return load.getResult();
    }

    @Override
    public final void loadAd(ResultPair request, AdConfig3 requestInfo, AdapterHolder adapterHolder) throws WrappedException {
        try {
            // A config of another type fails this cast, and the outer catch logs it.
            AdRequestConfig3 adRequestConfig = (AdRequestConfig3) request.first.config;
            // Format type 3 takes the rewarded-interstitial path and returns, so loadRewardedAd is
            // not called as well.
            if (adRequestConfig.callbackHolder.formatType == 3) {
                SafeLockChecker adapter = (SafeLockChecker) adapterHolder.adapter;
                try {
                    adapter.delegate.loadRewardedInterstitialAd(new ObjectWrappers.Wrapper<>(this.context),
                            adRequestConfig.adLoaderOptions, requestInfo.params.toString(),
                            (AdListener2) adapterHolder.listener);
                    return;
                } catch (Throwable e) {
                    throw new WrappedException(e);
                }
            }
            SafeLockChecker adapter = (SafeLockChecker) adapterHolder.adapter;
            try {
                // requestInfo.params goes to the delegate in its string form.
                adapter.delegate.loadRewardedAd(new ObjectWrappers.Wrapper<>(this.context),
                        adRequestConfig.adLoaderOptions, requestInfo.params.toString(),
                        (AdListener2) adapterHolder.listener);
            } catch (Throwable e) {
                throw new WrappedException(e);
            }
        } catch (Exception e) {
            // Any Exception raised in the block is logged with the adapter info, and loadAd then
            // returns normally.
            AdLog.logWarningWithThrowable(StringDecoder.DebugLog.decodeString("").concat(String.valueOf(adapterHolder.adapterInfo)), e);
        }
    }
}
