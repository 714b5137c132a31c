/*
 * Rebuilds an incoming ad request for a signal-gathering send. It also packs ad metadata and
 * request fields into a result bundle. accepts() gates on a non-empty string in the config JSON.
 * handle() reads the request from pair.first and the metadata from pair.second, and copies every
 * option into a RequestBuilder. It then merges config JSON values into copies of the loader extras
 * and builds a fresh loader-options object around them. The subclass's send() receives the merged
 * request and result bundle and supplies the return value.
 */
package app.ads4;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.ads.internal.client.zzl;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Base implementation for bundle‑based signal providers.
 */
public abstract class BundleSignalProvider implements RequestHandler {

    /**
     * A missing key falls back to "", so accepts returns true only when the looked-up value is a
     * non-empty string.
     */
    @Override
    public final boolean accepts(ResultPair ignored, AdConfig3 arg) {
        return !TextUtils.isEmpty(arg.json.optString(StringTable.StringLookup.decodeString(""), ""));
    }

    /**
     * Gets the request with merged extras and the metadata/signals bundle; its result is returned
     * unchanged by handle.
     */
    public abstract SignalResult send(AdRequestConfig3 params, Bundle signal);

    @Override
    public final ExecutableFuture handle(ResultPair pair, AdConfig3 fields) {
        // Defaults to "" when absent; it later replaces the contentUrl copied from the request, so
        // the merged request never keeps the original URL.
        final String contentOverride = fields.json.optString(StringTable.StringLookup.decodeString(""), "");
        // pair.first.value must be an AdRequestConfig3; any other type throws ClassCastException
        // here.
        AdRequestConfig3 request = (AdRequestConfig3) pair.first.value;
        RequestBuilder builder = new RequestBuilder();
        builder.callbackHolder.value = request.callbackHolder.first;
        builder.adLoaderOptions = request.adLoaderOptions;
        builder.requestOptions = request.requestOptions;
        builder.publisherInfo = request.publisherInfo;
        builder.contentUrl = request.contentUrl;
        builder.nativeOptions = request.nativeOptions;
        builder.templateIds = request.templateIds;
        builder.nativeAdOptions = request.nativeAdOptions;
        builder.adOptionsHolder = request.adOptionsHolder;
        builder.videoOptions = request.videoOptions;
        AdManagerAdViewOptions managerOptions = request.managerViewOptions;
        builder.managerViewOptions = managerOptions;
        // When both view-option objects are set, the publisher options run second and their value
        // for manualImpressionsEnabled wins.
        if (managerOptions != null) {
            builder.manualImpressionsEnabled = managerOptions.getManualImpressionsEnabled();
        }

        PublisherAdViewOptions publisherOptions = request.publisherViewOptions;
        builder.publisherViewOptions = publisherOptions;
        if (publisherOptions != null) {
            builder.manualImpressionsEnabled = publisherOptions.zzc();
            builder.publisherFlag = publisherOptions.zza();
        }

        builder.isTest = request.isTest;
        builder.mediaFlag = request.mediaFlag;
        builder.customTargeting = request.customTargeting;
        builder.contentUrl = contentOverride;
        // request.adLoaderOptions must be non-null because it is dereferenced here.
        Bundle requestExtras = request.adLoaderOptions.zzm;
        Bundle loaderExtras;
        // The Bundle copy constructor copies the mappings, so keys added below go into the copy
        // and not into the request's own extras.
        if (requestExtras == null) {
            loaderExtras = new Bundle();
        } else {
            loaderExtras = new Bundle(requestExtras);
        }

        // The nested bundle is copied for the same reason; a missing one starts empty.
        Bundle adExtras = loaderExtras.getBundle(StringTable.StringLookup.decodeString(""));
        Bundle extras;
        if (adExtras == null) {
            extras = new Bundle();
        } else {
            extras = new Bundle(adExtras);
        }

        extras.putInt(StringTable.StringLookup.decodeString(""), 1);
        // Passing null as the default means only keys present in the JSON are written; absent ones
        // leave any inherited value intact.
        String firstOptional = fields.json.optString(StringTable.StringLookup.decodeString(""), null);
        if (firstOptional != null) {
            extras.putString(StringTable.StringLookup.decodeString(""), firstOptional);
        }

        String secondOptional = fields.json.optString(StringTable.StringLookup.decodeString(""), null);
        if (secondOptional != null) {
            extras.putString(StringTable.StringLookup.decodeString(""), secondOptional);
        }

        extras.putBoolean(StringTable.StringLookup.decodeString(""), true);
        // These entries are written last, so a key that clashes with one of the fixed entries
        // above overwrites it.
        Iterator<String> keyIter = fields.extraJson.keys();

        while(keyIter.hasNext()) {
            String key = keyIter.next();
            String value = fields.extraJson.optString(key, null);
            if (key != null) {
                extras.putString(key, value);
            }
        }

        // Puts the edited nested bundle back into the outer copy, so both levels carry the merged
        // values.
        loaderExtras.putBundle(StringTable.StringLookup.decodeString(""), extras);
        zzl loaderOptions = request.adLoaderOptions;
        // Every field of the original loader options is passed through unchanged, except two. The
        // merged nested bundle takes the slot of zzc, and the outer copy takes the slot of zzm.
        builder.adLoaderOptions = new zzl(loaderOptions.zza, loaderOptions.zzb, extras, loaderOptions.zzd, loaderOptions.zze, loaderOptions.zzf, loaderOptions.zzg, loaderOptions.zzh, loaderOptions.zzi, loaderOptions.zzj, loaderOptions.zzk, loaderOptions.zzl, loaderExtras, loaderOptions.zzn, loaderOptions.zzo, loaderOptions.zzp, loaderOptions.zzq, loaderOptions.zzr, loaderOptions.zzs, loaderOptions.zzt, loaderOptions.zzu, loaderOptions.zzv, loaderOptions.zzw, loaderOptions.zzx);
        // Built only after adLoaderOptions is replaced, so the merged request carries the new
        // extras.
        final AdRequestConfig3 mergedRequest = builder.build();
        Bundle result = new Bundle();
        // pair.second.payload must be an AdMetadata; its ids list is copied because
        // putStringArrayList requires an ArrayList.
        AdMetadata metadata = (AdMetadata) pair.second.payload;
        Bundle adMetadata = new Bundle();
        ArrayList<String> ids = new ArrayList(metadata.ids);
        adMetadata.putStringArrayList(StringTable.StringLookup.decodeString(""), ids);
        adMetadata.putInt(StringTable.StringLookup.decodeString(""), metadata.type);
        adMetadata.putString(StringTable.StringLookup.decodeString(""), metadata.name);
        result.putBundle(StringTable.StringLookup.decodeString(""), adMetadata);
        // Reads the request's own contentUrl, not the override, so the signals bundle carries the
        // original URL while the merged request carries the override.
        String contentUrlApp = ((AdRequestConfig3) pair.first.value).contentUrl;
        Bundle signals = new Bundle();
        signals.putString(StringTable.StringLookup.decodeString(""), contentUrlApp);
        signals.putString(StringTable.StringLookup.decodeString(""), fields.requestId);
        // Each collection is copied into an ArrayList for putStringArrayList; a null field would
        // throw NullPointerException in the constructor.
        ArrayList<String> keywords = new ArrayList(fields.keywords);
        signals.putStringArrayList(StringTable.StringLookup.decodeString(""), keywords);
        ArrayList<String> contentUrls = new ArrayList(fields.contentUrls);
        signals.putStringArrayList(StringTable.StringLookup.decodeString(""), contentUrls);
        ArrayList<String> categories = new ArrayList(fields.categories);
        signals.putStringArrayList(StringTable.StringLookup.decodeString(""), categories);
        ArrayList<String> exclusions = new ArrayList(fields.exclusions);
        signals.putStringArrayList(StringTable.StringLookup.decodeString(""), exclusions);
        ArrayList<String> testDevices = new ArrayList(fields.testDevices);
        signals.putStringArrayList(StringTable.StringLookup.decodeString(""), testDevices);
        ArrayList<String> templates = new ArrayList(fields.templates);
        signals.putStringArrayList(StringTable.StringLookup.decodeString(""), templates);
        ArrayList<String> audienceIds = new ArrayList(fields.audienceIds);
        signals.putStringArrayList(StringTable.StringLookup.decodeString(""), audienceIds);
        signals.putString(StringTable.StringLookup.decodeString(""), fields.title);
        signals.putString(StringTable.StringLookup.decodeString(""), fields.subtitle);
        boolean personalized = fields.personalized;
        signals.putBoolean(StringTable.StringLookup.decodeString(""), personalized);
        // Location is optional; when present it is stored as a one-element Bundle array.
        if (fields.location != null) {
            Bundle locationBundle = new Bundle();
            locationBundle.putInt(StringTable.StringLookup.decodeString(""), fields.location.kind);
            locationBundle.putString(StringTable.StringLookup.decodeString(""), fields.location.value);
            Bundle[] bundleArray = new Bundle[]{locationBundle};
            signals.putParcelableArray(StringTable.StringLookup.decodeString(""), bundleArray);
        }

        result.putBundle(StringTable.StringLookup.decodeString(""), signals);
        // Both bundles are fully built before the subclass sees them.
        return send(mergedRequest, result);
    }
}
