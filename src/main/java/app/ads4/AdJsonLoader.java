/*
 * Loads an ad whose network config carries a JSON config, and turns one JSON response into a
 * bundle of assets. loadAd chains a fresh request, a RequestStep and a ResponseParseStep on the
 * shared executor. parseResponse splits the JSON into nine separate futures: the response object,
 * an image list, an embedded ad, two single images, an image group, a view, media and a list of
 * entries. Most of them finish at once with null or an empty list when their part of the JSON is
 * missing. All nine are joined into a bundle on the session executor, and that bundle is then
 * paired with a new request future to build the final response.
 */
package app.ads4;

import android.text.TextUtils;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.util.zzbu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdJsonLoader implements AdResponseLoader {
    public final AdScheduler scheduler;
    public final AsyncExecutor executor;
    public final ResultBundle adStore;
    public final AdRequestFactory requestFactory;
    public final Auth cache;

    public AdJsonLoader(AdScheduler adScheduler, Executor2 executor2, ResultBundle resultBundle, AdRequestFactory adRequestFactory, Auth auth) {
        this.scheduler = adScheduler;
        this.executor = executor2;
        this.adStore = resultBundle;
        this.requestFactory = adRequestFactory;
        this.cache = auth;
    }

    @Override
    public final boolean canLoad(ServerTransaction transaction, AdConfig3 adConfig3) {
        NetworkConfig networkConfig = adConfig3.networkConfig;
        if (networkConfig != null && networkConfig.jsonConfig != null) {
            return true;
        }
        return false;
    }

    @Override
    public final ExecutableFuture loadAd(ServerTransaction transaction, AdConfig3 adConfig3) {
        // Three stages run in order: the request from requestFactory, then RequestStep with tag 1,
        // then ResponseParseStep. Each stage starts only when the one before it completes, and
        // both steps run on this.executor.
        return SetUtil.chain(SetUtil.chain(this.requestFactory.newRequest(), new RequestStep(1, this, adConfig3), this.executor), new ResponseParseStep(this, transaction, adConfig3), this.executor);
    }

    public final ExecutingFuture parseResponse(ServerTransaction transaction, AdConfig3 adConfig3, JSONObject jSONObject) {
        // This request is separate from the one made in loadAd. It is joined with the asset bundle
        // at the end of this method.
        ExecutableFuture requestFuture = this.requestFactory.newRequest();
        ResultBundle resultBundle = this.adStore;
        // The JsonResponseTask runs on the session executor, so it runs alongside the image and
        // view loads below rather than before them.
        ExecutableFuture responseFuture = resultBundle.session.submit(new JsonResponseTask(transaction, adConfig3, jSONObject));
        ResponseConfig responseConfig = resultBundle.request;
        StringDecoder.DebugLog.decodeString("");
        // The image list uses the response options both for whether to download images and for
        // whether to request several images.
        ExecutableFuture imagesFuture = responseConfig.loadImageList(jSONObject.optJSONArray(StringDecoder.DebugLog.decodeString("")), responseConfig.options.downloadImages, responseConfig.options.requestMultipleImages);
        ResponseConfig responseConfig2 = resultBundle.request;
        StringDecoder.DebugLog.decodeString("");
        // The transaction metadata must be an AdMetadata, otherwise the cast throws a
        // ClassCastException.
        AdMetadata adMetadata = (AdMetadata) transaction.second.metadata;
        ExecutableFuture embeddedFuture;
        // The embedded ad is loaded only when the flag is on. Otherwise this slot is an already
        // completed null future.
        if (!(Boolean) zzba.zzc().getValue(AdFlags.embeddedAdsEnabled)) {
            embeddedFuture = SetUtil.immediate(null);
        } else {
            JSONArray embeddedArray = jSONObject.optJSONArray(StringDecoder.DebugLog.decodeString(""));
            if (embeddedArray == null || embeddedArray.length() <= 0) {
                embeddedFuture = SetUtil.immediate(null);
            } else {
                // Only the first element of the array is read; any later elements are ignored.
                JSONObject embeddedJson = embeddedArray.optJSONObject(0);
                if (embeddedJson == null) {
                    embeddedFuture = SetUtil.immediate(null);
                } else {
                    String firstValue = embeddedJson.optString(StringDecoder.DebugLog.decodeString(""));
                    String secondValue = embeddedJson.optString(StringDecoder.DebugLog.decodeString(""));
                    int width = embeddedJson.optInt(StringDecoder.DebugLog.decodeString(""), 0);
                    int height = embeddedJson.optInt(StringDecoder.DebugLog.decodeString(""), 0);
                    // Without a width and height the default ad size is used.
                    zzq adSize;
                    // optInt gives 0 for a missing key, so a missing width and height both count
                    // as zero. Only the case where both are zero picks zzq.zzc(). For example,
                    // width 320 and height 0 still builds an explicit AdSize(320, 0).
                    if (width == 0 && height == 0) {
                        adSize = zzq.zzc();
                    } else {
                        adSize = new zzq(responseConfig2.context, new AdSize(width, height));
                    }
                    // Only the second value decides whether the embedded task runs. The first
                    // value is passed on even when it is empty.
                    if (!TextUtils.isEmpty(secondValue)) {
                        // EmbeddedAdTask runs on the default pool. The next step is given the
                        // chained future itself with tag 0 and runs inline on the completing
                        // thread.
                        ChainedFuture chained = SetUtil.chain(SetUtil.immediate(null), new EmbeddedAdTask(responseConfig2, adSize, adConfig3, adMetadata, firstValue, secondValue), ThreadPools2.defaultExecutor);
                        embeddedFuture = SetUtil.chain(chained, new ResultUnwrapper(chained, 0), ThreadPools2.inlineExecutor);
                    } else {
                        embeddedFuture = SetUtil.immediate(null);
                    }
                }
            }
        }
        ResponseConfig responseConfig3 = resultBundle.request;
        String imageKey = StringDecoder.DebugLog.decodeString("");
        // optJSONObject returns null when the key is absent, so loadImage may be given null here
        // and in the next image load.
        ExecutableFuture imageFuture = responseConfig3.loadImage(jSONObject.optJSONObject(imageKey), responseConfig3.options.downloadImages);
        ResponseConfig responseConfig4 = resultBundle.request;
        String extraImageKey = StringDecoder.DebugLog.decodeString("");
        ExecutableFuture extraImageFuture = responseConfig4.loadImage(jSONObject.optJSONObject(extraImageKey), responseConfig4.options.downloadImages);
        ResponseConfig responseConfig5 = resultBundle.request;
        StringDecoder.DebugLog.decodeString("");
        JSONObject imageGroup = jSONObject.optJSONObject(StringDecoder.DebugLog.decodeString(""));
        ExecutableFuture imageGroupFuture;
        if (imageGroup == null) {
            imageGroupFuture = SetUtil.immediate(null);
        } else {
            JSONArray groupImages = imageGroup.optJSONArray(StringDecoder.DebugLog.decodeString(""));
            JSONObject groupImage = imageGroup.optJSONObject(StringDecoder.DebugLog.decodeString(""));
            // The group may hold either an array or a single object. A lone object is wrapped in a
            // one-element array so that both forms go through loadImageList. If both are missing,
            // null is passed.
            if (groupImages == null && groupImage != null) {
                groupImages = new JSONArray();
                groupImages.put(groupImage);
            }
            // Group images are loaded with downloading off and multiple images on, whatever the
            // response options say. ImageGroupMapper then maps the result on the config executor.
            MappedFuture mapped = SetUtil.map(responseConfig5.loadImageList(groupImages, false, true), new ImageGroupMapper(responseConfig5, imageGroup), responseConfig5.executor);
            // When this flag in the group is true, the result goes through RequiredImagesCheck and
            // is not recovered. So an Exception here is not replaced by the null fallback used in
            // the other branch.
            if (imageGroup.optBoolean(StringDecoder.DebugLog.decodeString(""))) {
                imageGroupFuture = SetUtil.chain(mapped, new RequiredImagesCheck(mapped), ThreadPools2.inlineExecutor);
            } else {
                imageGroupFuture = SetUtil.recover(mapped, Exception.class, new NullOnFailure(), ThreadPools2.inlineExecutor);
            }
        }
        ResponseConfig responseConfig6 = resultBundle.request;
        AdMetadata viewMetadata = (AdMetadata) transaction.second.metadata;
        JSONObject viewJson = zzbu.zzg(jSONObject, StringDecoder.DebugLog.decodeString(""),
                StringDecoder.DebugLog.decodeString(""));
        ExecutableFuture viewFuture;
        // When zzbu.zzg finds no view object, a second key is tried. When it does find one, the
        // else branch loads it directly, without the timeout and recovery used here.
        if (viewJson == null) {
            JSONObject fallbackJson = jSONObject.optJSONObject(StringDecoder.DebugLog.decodeString(""));
            if (fallbackJson == null) {
                viewFuture = SetUtil.immediate(null);
            } else {
                String viewUrl = fallbackJson.optString(StringDecoder.DebugLog.decodeString(""));
                // The override needs both the flag to be on and the key to be present in the
                // fallback object.
                boolean hasOverride = (Boolean) zzba.zzc().getValue(AdFlags.viewOverrideEnabled) && fallbackJson.has(StringDecoder.DebugLog.decodeString(""));
                // With neither a URL nor an override there is nothing to show, so the slot is
                // logged and set to null.
                if (TextUtils.isEmpty(viewUrl) && !hasOverride) {
                    AdLogger.zzj(StringDecoder.DebugLog.decodeString(""));
                    viewFuture = SetUtil.immediate(null);
                } else {
                    ChainedFuture chained;
                    // The override wins even when a URL is also present.
                    if (hasOverride) {
                        chained = responseConfig6.loadEmbeddedView(fallbackJson, adConfig3, viewMetadata);
                    } else {
                        AssetViewFactory viewFactory = responseConfig6.viewFactory;
                        // ViewCreateTask creates the view first, then ViewContentTask fills it
                        // from the fallback JSON. Both run on the view factory's executor.
                        chained = SetUtil.chain(SetUtil.chain(SetUtil.immediate(null), new ViewCreateTask(viewFactory), viewFactory.executor), new ViewContentTask(viewFactory, fallbackJson), viewFactory.executor);
                    }
                    // The view chain is limited by a timeout in seconds, read from a flag and
                    // scheduled on timeoutExecutor. Any Exception from it becomes null, so a
                    // failed view still lets the bundle complete.
                    viewFuture = SetUtil.recover(SetUtil.withTimeout(chained, ((Integer) zzba.zzc().getValue(AdFlags.viewTimeoutSeconds)).intValue(), TimeUnit.SECONDS,
                            responseConfig6.timeoutExecutor), Exception.class, new NullOnFailure(), ThreadPools2.inlineExecutor);
                }
            }
        } else {
            viewFuture = responseConfig6.loadEmbeddedView(viewJson, adConfig3, viewMetadata);
        }
        ResponseConfig responseConfig7 = resultBundle.request;
        ExecutableFuture mediaFuture;
        // Media is loaded only when all three hold: the response flag is true, the media object
        // exists, and it has a non-empty URL. MediaLoadTask then runs on the default pool.
        if (!jSONObject.optBoolean(StringDecoder.DebugLog.decodeString(""))) {
            mediaFuture = SetUtil.immediate(null);
        } else {
            JSONObject mediaJson = jSONObject.optJSONObject(StringDecoder.DebugLog.decodeString(""));
            if (mediaJson == null) {
                mediaFuture = SetUtil.immediate(null);
            } else {
                String mediaUrl = mediaJson.optString(StringDecoder.DebugLog.decodeString(""));
                mediaFuture = TextUtils.isEmpty(mediaUrl) ? SetUtil.immediate(null)
                        : SetUtil.chain(SetUtil.immediate(null), new MediaLoadTask(responseConfig7, mediaUrl), ThreadPools2.defaultExecutor);
            }
        }
        ResponseMapper responseMapper = resultBundle.response;
        StringDecoder.DebugLog.decodeString("");
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.DebugLog.decodeString(""));
        ExecutableFuture entriesFuture;
        // A missing entries array gives an empty list rather than null.
        if (optJSONArray == null) {
            entriesFuture = SetUtil.immediate(Collections.emptyList());
        } else {
            ArrayList arrayList = new ArrayList();
            int length = optJSONArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                // Each array element adds exactly one future, with null placeholders for elements
                // that cannot be used. The combined list is then passed through NonNullFilter.
                if (optJSONObject == null) {
                    arrayList.add(SetUtil.immediate(null));
                } else {
                    String optString = optJSONObject.optString(StringDecoder.DebugLog.decodeString(""));
                    if (optString == null) {
                        arrayList.add(SetUtil.immediate(null));
                    } else {
                        String optString2 = optJSONObject.optString(StringDecoder.DebugLog.decodeString(""));
                        // The type string picks the entry kind. One type gives a TextEntry right
                        // away. Another type loads an image and maps it with ImageEntryMapper on
                        // the mapper's executor. Any other type gives null.
                        if (StringDecoder.DebugLog.decodeString("").equals(optString2)) {
                            arrayList.add(SetUtil.immediate(new TextEntry(optString, optJSONObject.optString(StringDecoder.DebugLog.decodeString("")))));
                        } else if (StringDecoder.DebugLog.decodeString("").equals(optString2)) {
                            ResponseConfig entryConfig = responseMapper.config;
                            String entryImageKey = StringDecoder.DebugLog.decodeString("");
                            arrayList.add(SetUtil.map(entryConfig.loadImage(optJSONObject.optJSONObject(entryImageKey), entryConfig.options.downloadImages), new ImageEntryMapper(optString, 0),
                                    responseMapper.executor));
                        } else {
                            arrayList.add(SetUtil.immediate(null));
                        }
                    }
                }
            }
            // The list of futures is copied into a CollectionFuture, and its combined result is
            // mapped on the response mapper's executor.
            entriesFuture = SetUtil.map(new CollectionFuture(BoxData.copyOf(arrayList)), NonNullFilter.INSTANCE, responseMapper.executor);
        }
        // All nine futures are listed so the bundle waits for every one of them before it is built
        // on the session executor.
        FutureList allFutures = BoxData.ofArray(new ExecutableFuture[]{responseFuture, imagesFuture, embeddedFuture, imageFuture, extraImageFuture, imageGroupFuture, viewFuture, mediaFuture, entriesFuture});
        // The constructor takes the futures in its own order, which differs from the list above
        // (extraImageFuture comes before imageFuture). Any change must follow AssetBundleBuilder's
        // parameter order.
        AssetBundleBuilder bundleBuilder = new AssetBundleBuilder(responseFuture, imagesFuture, extraImageFuture, imageFuture, imageGroupFuture, jSONObject, viewFuture, embeddedFuture, mediaFuture, entriesFuture);
        ExecutingFuture executingFuture = new ExecutingFuture(allFutures, false, resultBundle.session, bundleBuilder);
        FutureList combined = BoxData.ofArray(new ExecutableFuture[]{requestFuture, executingFuture});
        AdResponseBuilder responseBuilder = new AdResponseBuilder(this, executingFuture, requestFuture, transaction, adConfig3, jSONObject);
        // The final future waits for both the new request and the bundle, then builds the response
        // on this.executor through AdResponseBuilder.
        return new ExecutingFuture(combined, true, this.executor, responseBuilder);
    }
}
