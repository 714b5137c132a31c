/*
 * Loads native ads through an adapter held in a LoadHolder and turns what it returns into a
 * NativeAdData. prepareAd asks the adapter to start a load with the publisher's settings, the
 * format, the timeout and the callback. loadAd picks the first remote proxy that is present and
 * whose ad type is allowed by the request's template ids, reads each asset from it over binder
 * transactions, and hands the data to the dispatcher. The handle of the returned future goes to
 * the callback, and lifecycle events are observed on the shared executor. Adapter calls that start
 * the load or fetch the proxies rethrow failures as WrappedException, while failures during asset
 * reads are logged.
 */
package app.ads4;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.ads.internal.client.zzdp;
import com.google.android.gms.ads.internal.client.zzdq;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.util.zzbu;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import app.sync2.StringDecoder;
import remote.binder.AdRequestTypes;

public final class AdResponseLoader implements AdLoader {
    /**
     * Passed to the adapter, wrapped in a BinderWrapper, when prepareAd starts a load.
     */
    public final Context context;
    /**
     * Receives the assembled ad data in loadAd and returns the future whose handle and result
     * reach the caller.
     */
    public final AdDispatcher dispatcher;
    /**
     * Runs the LifecycleCallbacks registered on each dispatched future's event dispatcher.
     */
    public final Executor executor;

    public AdResponseLoader(Context context, AdDispatcher dispatcher, Executor executor) {
        this.context = context;
        this.dispatcher = dispatcher;
        this.executor = executor;
    }

    /**
     * Starts the adapter's native load with one remote loadNativeAd call. The loader options,
     * native ad options and template ids come from result.first, the format and timeout from
     * options, and the adapter and its callback from callback.
     */
    @Override
    public final void prepareAd(ResultPair result, AdConfig3 options, LoadHolder callback) throws WrappedException {
        // callback.checker must be an AdapterHolder and callback.callbacks an AdapterCallback; any
        // other type fails with ClassCastException before the adapter is called.
        AdapterHolder holder = (AdapterHolder) callback.checker;
        Context context = this.context;
        zzl adLoaderOptions = ((PublisherConfig) result.first.publisherInfo).adLoaderOptions;
        String adFormat = options.adFormat.toString();
        // loadNativeAd takes the timeout as a String, produced here by zzbu.zzl.
        String timeout = zzbu.zzl(options.timeout);
        AdapterCallback adapterCallback = (AdapterCallback) callback.callbacks;
        PublisherConfig publisherConfig = (PublisherConfig) result.first.publisherInfo;
        NativeAdOptions adOptions = publisherConfig.adOptionsHolder;
        ArrayList templateIds = publisherConfig.templateIds;
        try {
            // Later, through hasAdType, the same templateIds list decides which proxy loadAd reads
            // assets from.
            holder.adapter.loadNativeAd(new AdRequestTypes.BinderWrapper<>(context), adLoaderOptions, adFormat, timeout, adapterCallback, adOptions, templateIds);
        } catch (Throwable e) {
            throw new WrappedException(e);
        }
    }

    /**
     * Collects the assets the adapter loaded, dispatches them and returns the dispatched future's
     * result. Throws AdError2 with code 1 when no allowed proxy is available or when the built
     * ad's type is not among the template ids.
     */
    @Override
    public final Object loadAd(ResultPair options, AdConfig3 request, LoadHolder callback) throws WrappedException, AdError2 {
        AdapterHolder holder = (AdapterHolder) callback.checker;
        RemoteAdapterProxy adapterProxy;
        // Each of the three getters has its own try, so a failure in any of them aborts the load
        // as WrappedException before any proxy is read. Any of them may return null, and the
        // branches below test for that.
        try {
            adapterProxy = holder.adapter.zzM();
        } catch (Throwable e) {
            throw new WrappedException(e);
        }
        RemoteInfoProxy infoProxy;
        try {
            infoProxy = holder.adapter.zzN();
        } catch (Throwable e) {
            throw new WrappedException(e);
        }
        AdListenerProxy2 listenerProxy;
        try {
            listenerProxy = holder.adapter.zzk();
        } catch (Throwable e) {
            throw new WrappedException(e);
        }
        // Stays null unless a branch assigns it; a caught RemoteException leaves it null or resets
        // it to null.
        NativeAdData adapterCreate = null;
        // Branches are tried in a fixed order: listener proxy with type 6, adapter proxy with 6,
        // adapter proxy with 2, info proxy with 6, info proxy with 1. For example, template ids 2
        // and 6 with only an adapter proxy take the second branch, because 6 is checked before 2.
        if (listenerProxy != null && hasAdType(options, 6)) {
            // This path sends no transactions here; NativeAdData.fromAdapter builds the data from
            // the listener proxy itself.
            adapterCreate = NativeAdData.fromAdapter(listenerProxy);
        } else if (adapterProxy != null && hasAdType(options, 6)) {
            try {
                // Every asset follows the same pattern: write the interface token, send one
                // transaction code, read a single value from the reply, then recycle the reply
                // before the variable is reassigned to the next one.
                Parcel parcel = adapterProxy.transactAndReadException(adapterProxy.obtainAndWriteInterfaceToken(), 17);
                zzdq videoController = zzdp.zzb(parcel.readStrongBinder());
                parcel.recycle();
                // A null binder in the reply gives a null controller, so the ad carries no video
                // controller rather than a wrapper around null.
                DelegatingVideoController nativeAd = videoController == null ? null : new DelegatingVideoController(videoController, null);
                parcel = adapterProxy.transactAndReadException(adapterProxy.obtainAndWriteInterfaceToken(), 19);
                AdImage adTemplate = AdImageStub.asInterface(parcel.readStrongBinder());
                parcel.recycle();
                parcel = adapterProxy.transactAndReadException(adapterProxy.obtainAndWriteInterfaceToken(), 18);
                AdRequestTypes.RemoteService mainViewWrapper = AdRequestTypes.RemoteService.Stub.asInterface(parcel.readStrongBinder());
                parcel.recycle();
                // unwrapView returns an Object that is cast to View; any other type fails here
                // with ClassCastException, which the RemoteException catch below does not handle.
                View mainView = (View) NativeAdData.unwrapView(mainViewWrapper);
                parcel = adapterProxy.transactAndReadException(adapterProxy.obtainAndWriteInterfaceToken(), 2);
                String firstText = parcel.readString();
                parcel.recycle();
                parcel = adapterProxy.transactAndReadException(adapterProxy.obtainAndWriteInterfaceToken(), 3);
                // The list is read with ParcelReader.CLASS_LOADER so that Parcelable elements can
                // be instantiated from their own classes.
                ArrayList images = parcel.readArrayList(ParcelReader.CLASS_LOADER);
                parcel.recycle();
                parcel = adapterProxy.transactAndReadException(adapterProxy.obtainAndWriteInterfaceToken(), 4);
                String secondText = parcel.readString();
                parcel.recycle();
                parcel = adapterProxy.transactAndReadException(adapterProxy.obtainAndWriteInterfaceToken(), 15);
                Bundle extrasBundle = (Bundle) ParcelReader.createTypedObject(parcel, Bundle.CREATOR);
                parcel.recycle();
                parcel = adapterProxy.transactAndReadException(adapterProxy.obtainAndWriteInterfaceToken(), 6);
                String thirdText = parcel.readString();
                parcel.recycle();
                // This view comes from getAdInfo rather than a raw transaction, but it is
                // unwrapped and cast to View the same way as the main view.
                View imageView = (View) NativeAdData.unwrapView(adapterProxy.getAdInfo());
                parcel = adapterProxy.transactAndReadException(adapterProxy.obtainAndWriteInterfaceToken(), 21);
                AdRequestTypes.RemoteService primaryImage = AdRequestTypes.RemoteService.Stub.asInterface(parcel.readStrongBinder());
                parcel.recycle();
                parcel = adapterProxy.transactAndReadException(adapterProxy.obtainAndWriteInterfaceToken(), 8);
                String fourthText = parcel.readString();
                parcel.recycle();
                parcel = adapterProxy.transactAndReadException(adapterProxy.obtainAndWriteInterfaceToken(), 9);
                String fifthText = parcel.readString();
                parcel.recycle();
                parcel = adapterProxy.transactAndReadException(adapterProxy.obtainAndWriteInterfaceToken(), 7);
                // The rating is read as a primitive double, so unlike the binder and string assets
                // it is never null.
                double starRating = parcel.readDouble();
                parcel.recycle();
                parcel = adapterProxy.transactAndReadException(adapterProxy.obtainAndWriteInterfaceToken(), 5);
                MediaInfo mediaInfo = MediaInfoStub.asInterface(parcel.readStrongBinder());
                parcel.recycle();
                // Arguments are positional; the last two slots get null and 0.0f because this
                // branch reads no value for them.
                adapterCreate = NativeAdData.create(nativeAd, adTemplate, mainView, firstText, images, secondText, extrasBundle, thirdText, imageView, primaryImage, fourthText, fifthText, starRating, mediaInfo, null, 0.0f);
            } catch (RemoteException e) {
                AdLog.logWarningWithThrowable(StringDecoder.DebugLog.decodeString(""), e);
            }
        } else if (adapterProxy != null && hasAdType(options, 2)) {
            try {
                Parcel parcel = adapterProxy.transactAndReadException(adapterProxy.obtainAndWriteInterfaceToken(), 17);
                zzdq videoController = zzdp.zzb(parcel.readStrongBinder());
                parcel.recycle();
                DelegatingVideoController nativeAd = videoController == null ? null : new DelegatingVideoController(videoController, null);
                parcel = adapterProxy.transactAndReadException(adapterProxy.obtainAndWriteInterfaceToken(), 19);
                AdImage adTemplate = AdImageStub.asInterface(parcel.readStrongBinder());
                parcel.recycle();
                parcel = adapterProxy.transactAndReadException(adapterProxy.obtainAndWriteInterfaceToken(), 18);
                AdRequestTypes.RemoteService mainViewWrapper = AdRequestTypes.RemoteService.Stub.asInterface(parcel.readStrongBinder());
                parcel.recycle();
                View mainView = (View) NativeAdData.unwrapView(mainViewWrapper);
                parcel = adapterProxy.transactAndReadException(adapterProxy.obtainAndWriteInterfaceToken(), 2);
                String firstText = parcel.readString();
                parcel.recycle();
                parcel = adapterProxy.transactAndReadException(adapterProxy.obtainAndWriteInterfaceToken(), 3);
                ArrayList images = parcel.readArrayList(ParcelReader.CLASS_LOADER);
                parcel.recycle();
                parcel = adapterProxy.transactAndReadException(adapterProxy.obtainAndWriteInterfaceToken(), 4);
                String secondText = parcel.readString();
                parcel.recycle();
                parcel = adapterProxy.transactAndReadException(adapterProxy.obtainAndWriteInterfaceToken(), 15);
                Bundle extrasBundle = (Bundle) ParcelReader.createTypedObject(parcel, Bundle.CREATOR);
                parcel.recycle();
                parcel = adapterProxy.transactAndReadException(adapterProxy.obtainAndWriteInterfaceToken(), 6);
                String thirdText = parcel.readString();
                parcel.recycle();
                View imageView = (View) NativeAdData.unwrapView(adapterProxy.getAdInfo());
                parcel = adapterProxy.transactAndReadException(adapterProxy.obtainAndWriteInterfaceToken(), 21);
                AdRequestTypes.RemoteService primaryImage = AdRequestTypes.RemoteService.Stub.asInterface(parcel.readStrongBinder());
                parcel.recycle();
                parcel = adapterProxy.transactAndReadException(adapterProxy.obtainAndWriteInterfaceToken(), 8);
                String fourthText = parcel.readString();
                parcel.recycle();
                parcel = adapterProxy.transactAndReadException(adapterProxy.obtainAndWriteInterfaceToken(), 9);
                String fifthText = parcel.readString();
                parcel.recycle();
                parcel = adapterProxy.transactAndReadException(adapterProxy.obtainAndWriteInterfaceToken(), 7);
                double starRating = parcel.readDouble();
                parcel.recycle();
                parcel = adapterProxy.transactAndReadException(adapterProxy.obtainAndWriteInterfaceToken(), 5);
                MediaInfo mediaInfo = MediaInfoStub.asInterface(parcel.readStrongBinder());
                parcel.recycle();
                // Fields are set one by one, with adType fixed at 2, the template id this branch
                // required, so the type check after the branches passes.
                NativeAdData nativeAdData = new NativeAdData();
                adapterCreate = nativeAdData;
                nativeAdData.adType = 2;
                nativeAdData.nativeAd = nativeAd;
                nativeAdData.adTemplate = adTemplate;
                nativeAdData.mainView = mainView;
                // The five strings are stored as extras under keys from StringDecoder.DebugLog
                // rather than in dedicated fields.
                nativeAdData.putStringExtra(StringDecoder.DebugLog.decodeString(""), firstText);
                nativeAdData.images = images;
                nativeAdData.putStringExtra(StringDecoder.DebugLog.decodeString(""), secondText);
                nativeAdData.extrasBundle = extrasBundle;
                nativeAdData.putStringExtra(StringDecoder.DebugLog.decodeString(""), thirdText);
                nativeAdData.imageView = imageView;
                nativeAdData.primaryImage = primaryImage;
                nativeAdData.putStringExtra(StringDecoder.DebugLog.decodeString(""), fourthText);
                nativeAdData.putStringExtra(StringDecoder.DebugLog.decodeString(""), fifthText);
                nativeAdData.starRating = starRating;
                // The rating and media info go into starRating and mediaProvider.
                nativeAdData.mediaProvider = mediaInfo;
            } catch (RemoteException e2) {
                // The failure is logged, and adapterCreate is reset to null, dropping the partly
                // filled object.
                AdLog.logWarningWithThrowable(StringDecoder.DebugLog.decodeString(""), e2);
                adapterCreate = null;
            }
        } else if (infoProxy != null && hasAdType(options, 6)) {
            try {
                Parcel parcel = infoProxy.transactAndReadException(infoProxy.obtainAndWriteInterfaceToken(), 16);
                zzdq videoController = zzdp.zzb(parcel.readStrongBinder());
                parcel.recycle();
                DelegatingVideoController nativeAd = videoController == null ? null : new DelegatingVideoController(videoController, null);
                parcel = infoProxy.transactAndReadException(infoProxy.obtainAndWriteInterfaceToken(), 19);
                AdImage adTemplate = AdImageStub.asInterface(parcel.readStrongBinder());
                parcel.recycle();
                parcel = infoProxy.transactAndReadException(infoProxy.obtainAndWriteInterfaceToken(), 15);
                AdRequestTypes.RemoteService mainViewWrapper = AdRequestTypes.RemoteService.Stub.asInterface(parcel.readStrongBinder());
                parcel.recycle();
                View mainView = (View) NativeAdData.unwrapView(mainViewWrapper);
                parcel = infoProxy.transactAndReadException(infoProxy.obtainAndWriteInterfaceToken(), 2);
                String firstText = parcel.readString();
                parcel.recycle();
                parcel = infoProxy.transactAndReadException(infoProxy.obtainAndWriteInterfaceToken(), 3);
                ArrayList images = parcel.readArrayList(ParcelReader.CLASS_LOADER);
                parcel.recycle();
                parcel = infoProxy.transactAndReadException(infoProxy.obtainAndWriteInterfaceToken(), 4);
                String secondText = parcel.readString();
                parcel.recycle();
                parcel = infoProxy.transactAndReadException(infoProxy.obtainAndWriteInterfaceToken(), 13);
                Bundle extrasBundle = (Bundle) ParcelReader.createTypedObject(parcel, Bundle.CREATOR);
                parcel.recycle();
                parcel = infoProxy.transactAndReadException(infoProxy.obtainAndWriteInterfaceToken(), 6);
                String thirdText = parcel.readString();
                parcel.recycle();
                View imageView = (View) NativeAdData.unwrapView(infoProxy.getAdInfo());
                parcel = infoProxy.transactAndReadException(infoProxy.obtainAndWriteInterfaceToken(), 21);
                AdRequestTypes.RemoteService primaryImage = AdRequestTypes.RemoteService.Stub.asInterface(parcel.readStrongBinder());
                parcel.recycle();
                // Here the media info from code 5 is read before the string from code 7; the type
                // 1 branch reads them the other way round, which only changes the order of
                // transactions.
                parcel = infoProxy.transactAndReadException(infoProxy.obtainAndWriteInterfaceToken(), 5);
                MediaInfo mediaInfo = MediaInfoStub.asInterface(parcel.readStrongBinder());
                parcel.recycle();
                parcel = infoProxy.transactAndReadException(infoProxy.obtainAndWriteInterfaceToken(), 7);
                String fourthText = parcel.readString();
                parcel.recycle();
                // The two slots this proxy has no transactions for get null, the rating slot gets
                // -1.0, and the string from code 7 goes into the later slot after the media info.
                adapterCreate = NativeAdData.create(nativeAd, adTemplate, mainView, firstText, images, secondText, extrasBundle, thirdText, imageView, primaryImage, null, null, -1.0, mediaInfo, fourthText, 0.0f);
            } catch (RemoteException e3) {
                AdLog.logWarningWithThrowable(StringDecoder.DebugLog.decodeString(""), e3);
                adapterCreate = null;
            }
        } else if (infoProxy == null || !hasAdType(options, 1)) {
            throw new AdError2(1, StringDecoder.DebugLog.decodeString(""));
        } else {
            try {
                // Sends the same transactions as the info proxy type 6 branch, with codes 7 and 5
                // swapped, but fills the NativeAdData field by field.
                Parcel parcel = infoProxy.transactAndReadException(infoProxy.obtainAndWriteInterfaceToken(), 16);
                zzdq zzdqVar = zzdp.zzb(parcel.readStrongBinder());
                parcel.recycle();
                DelegatingVideoController nativeAd = zzdqVar == null ? null : new DelegatingVideoController(zzdqVar, null);
                parcel = infoProxy.transactAndReadException(infoProxy.obtainAndWriteInterfaceToken(), 19);
                AdImage adTemplate = AdImageStub.asInterface(parcel.readStrongBinder());
                parcel.recycle();
                parcel = infoProxy.transactAndReadException(infoProxy.obtainAndWriteInterfaceToken(), 15);
                AdRequestTypes.RemoteService mainViewWrapper = AdRequestTypes.RemoteService.Stub.asInterface(parcel.readStrongBinder());
                parcel.recycle();
                View mainView = (View) NativeAdData.unwrapView(mainViewWrapper);
                parcel = infoProxy.transactAndReadException(infoProxy.obtainAndWriteInterfaceToken(), 2);
                String firstText = parcel.readString();
                parcel.recycle();
                parcel = infoProxy.transactAndReadException(infoProxy.obtainAndWriteInterfaceToken(), 3);
                ArrayList images = parcel.readArrayList(ParcelReader.CLASS_LOADER);
                parcel.recycle();
                parcel = infoProxy.transactAndReadException(infoProxy.obtainAndWriteInterfaceToken(), 4);
                String secondText = parcel.readString();
                parcel.recycle();
                parcel = infoProxy.transactAndReadException(infoProxy.obtainAndWriteInterfaceToken(), 13);
                Bundle extrasBundle = (Bundle) ParcelReader.createTypedObject(parcel, Bundle.CREATOR);
                parcel.recycle();
                parcel = infoProxy.transactAndReadException(infoProxy.obtainAndWriteInterfaceToken(), 6);
                String thirdText = parcel.readString();
                parcel.recycle();
                View imageView = (View) NativeAdData.unwrapView(infoProxy.getAdInfo());
                parcel = infoProxy.transactAndReadException(infoProxy.obtainAndWriteInterfaceToken(), 21);
                AdRequestTypes.RemoteService primaryImage = AdRequestTypes.RemoteService.Stub.asInterface(parcel.readStrongBinder());
                parcel.recycle();
                parcel = infoProxy.transactAndReadException(infoProxy.obtainAndWriteInterfaceToken(), 7);
                String fourthText = parcel.readString();
                parcel.recycle();
                parcel = infoProxy.transactAndReadException(infoProxy.obtainAndWriteInterfaceToken(), 5);
                MediaInfo mediaInfo = MediaInfoStub.asInterface(parcel.readStrongBinder());
                parcel.recycle();
                NativeAdData nativeAdData2 = new NativeAdData();
                adapterCreate = nativeAdData2;
                // adType is fixed at 1 to match the template id this branch required.
                nativeAdData2.adType = 1;
                nativeAdData2.nativeAd = nativeAd;
                nativeAdData2.adTemplate = adTemplate;
                nativeAdData2.mainView = mainView;
                nativeAdData2.putStringExtra(StringDecoder.DebugLog.decodeString(""), firstText);
                nativeAdData2.images = images;
                nativeAdData2.putStringExtra(StringDecoder.DebugLog.decodeString(""), secondText);
                nativeAdData2.extrasBundle = extrasBundle;
                nativeAdData2.putStringExtra(StringDecoder.DebugLog.decodeString(""), thirdText);
                nativeAdData2.imageView = imageView;
                nativeAdData2.primaryImage = primaryImage;
                nativeAdData2.putStringExtra(StringDecoder.DebugLog.decodeString(""), fourthText);
                // The media info goes to mediaController here, not to mediaProvider as in the type
                // 2 branch, and no rating is set.
                nativeAdData2.mediaController = mediaInfo;
            } catch (RemoteException e4) {
                AdLog.logWarningWithThrowable(StringDecoder.DebugLog.decodeString(""), e4);
                adapterCreate = null;
            }
        }
        // Only a result whose own type is among the template ids is dispatched. For example, the
        // type 2 branch sets adType 2 after confirming that 2 is listed, so it passes.
        if (((PublisherConfig) options.first.publisherInfo).templateIds.contains(Integer.toString(adapterCreate.getAdType()))) {
            // The dispatcher receives the request inputs, the ad data wrapped in a
            // CallbackAdapter2, and all three proxies, including any that are null.
            AdRequestFuture adRequestFuture = this.dispatcher.dispatch(new ValueSource(options, request, callback.request), new CallbackAdapter2(adapterCreate), new ComponentBundle3(infoProxy, adapterProxy, listenerProxy));
            ((HandleListener) callback.callbacks).setHandle(adRequestFuture.getHandle());
            // callback.callbacks must also be a HandleListener; it gets the future's handle before
            // lifecycle callbacks for the same AdapterHolder are registered to run on the loader's
            // executor.
            adRequestFuture.getEventDispatcher().register(new LifecycleCallbacks((AdapterHolder) callback.checker), this.executor);
            return adRequestFuture.getResult();
        }
        // Reached when the built ad's type is not among the allowed template ids; the load fails
        // with AdError2 code 1.
        throw new AdError2(1, StringDecoder.DebugLog.decodeString(""));
    }

    /**
     * Compares by string equality, so adType 6 matches only an entry "6" in templateIds; a list
     * holding the Integer 6 would not match.
     */
    public static final boolean hasAdType(ResultPair adDescriptor, int adType) {
        return ((PublisherConfig) adDescriptor.first.publisherInfo).templateIds.contains(Integer.toString(adType));
    }
}
