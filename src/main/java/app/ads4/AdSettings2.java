/*
 * An immutable snapshot of a RequestConfig, copied field by field in the constructor. A few
 * sentinel inputs are replaced with defaults and a null creatives list becomes an empty one.
 * equals compares the primitive fields first and then the object fields and creative bytes, and it
 * uses the lazily cached hash to reject unequal pairs early. hashCode computes that hash once and
 * stores it in hashCache.
 */
package app.ads4;

import app.sync2.DebugLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class AdSettings2 {
    public final FormatDescriptor adFormat;
    public final String adUnitId;
    public final int adCount;
    public final String requestId;
    public final int cacheTtl;
    public final List creatives;
    public final int errorCode;
    public final ParcelableValue extras;
    public final float density;
    public final int flags;
    public final int height;
    public final int viewability;
    public final int maxWidth;
    public final int minHeight;
    public final int minWidth;
    public final String contentUrl;
    public final String mediationId;
    public final AdMetadata metadata;
    public final int priority;
    public final byte[] payload;
    public final int resultCode;
    public final String placement;
    /**
     * Derived in the constructor and not compared by equals or hashed; toString prints it.
     */
    public final int resolvedWidth;
    public final int retryCount;
    public final float scale;
    public final int sampleCount;
    public final int width;
    public final int refreshRate;
    public final String label;
    public final long timeoutMillis;
    /**
     * Zero means the hash has not been computed yet; hashCode fills it on first use.
     */
    public int hashCache;

    public AdSettings2(RequestConfig request) {
        adUnitId = request.adUnitId;
        requestId = request.requestId;
        contentUrl = ObjectsUtil.normalize(request.contentUrl);
        width = request.width;
        minWidth = request.minWidth;
        maxWidth = request.maxWidth;
        // A maxWidth of -1 falls back to minWidth: with maxWidth -1 and minWidth 320 this gives
        // 320, and with maxWidth 728 it stays 728.
        resolvedWidth = request.maxWidth == -1 ? minWidth : request.maxWidth;
        mediationId = request.mediationId;
        adFormat = request.adFormat;
        label = request.label;
        placement = request.placement;
        adCount = request.adCount;
        // Replacing null with an empty list lets sameCreatives call size() on both sides without a
        // null check.
        creatives = request.creatives == null ? Collections.emptyList()
                : request.creatives;
        extras = request.extras;
        timeoutMillis = request.timeoutMillis;
        height = request.height;
        minHeight = request.minHeight;
        density = request.density;
        // -1 marks an unset value here and becomes 0; the same mapping is applied to retryCount
        // and viewability below.
        sampleCount = request.sampleCount == -1 ? 0 : request.sampleCount;
        // An unset scale of -1 becomes a neutral 1.0.
        scale = request.scale == -1 ? 1.0F : request.scale;
        payload = request.payload;
        flags = request.flags;
        metadata = request.metadata;
        refreshRate = request.refreshRate;
        cacheTtl = request.cacheTtl;
        priority = request.priority;
        retryCount = request.retryCount == -1 ? 0 : request.retryCount;
        viewability = request.viewability == -1 ? 0 : request.viewability;
        errorCode = request.errorCode;
        // A zero resultCode is promoted to 1 whenever extras is present; any nonzero code is kept
        // as given.
        resultCode = request.resultCode == 0 && extras != null ? 1 : request.resultCode;
    }

static {
    RequestConfig nullRequest = new RequestConfig();
    new AdSettings2(nullRequest);
}
/**
 * Compares the creatives in order, element by element, with Arrays.equals. Each element is cast to
 * byte[], so a list holding anything else throws ClassCastException. other must be non-null.
 */
public boolean sameCreatives(AdSettings2 other) {
    if (creatives.size() != other.creatives.size()) return false;
    for (int i = 0; i < creatives.size(); i++) {
        if (!Arrays.equals((byte[]) creatives.get(i), (byte[]) other.creatives.get(i))) return false;
    }
    return true;
}

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AdSettings2 other = (AdSettings2) obj;
        // If both hashes are already cached and differ, the objects cannot be equal. This skips
        // the field comparison, and it only holds because equal objects hash alike.
        if (hashCache != 0 && other.hashCache != 0 && hashCache != other.hashCache) {
            return false;
        }
        if (width != other.width || minWidth != other.minWidth || maxWidth != other.maxWidth
                || adCount != other.adCount || timeoutMillis != other.timeoutMillis
                || height != other.height || minHeight != other.minHeight
                || sampleCount != other.sampleCount || flags != other.flags
                || refreshRate != other.refreshRate || cacheTtl != other.cacheTtl
                || priority != other.priority || retryCount != other.retryCount
                || viewability != other.viewability || errorCode != other.errorCode
                || resultCode != other.resultCode
                || Float.compare(density, other.density) != 0
                || Float.compare(scale, other.scale) != 0) {
            return false;
        }
        // The cheaper string and reference checks run before the byte-array and creative
        // comparisons.
        return ObjectsUtil.areEqual(adUnitId, other.adUnitId)
                && ObjectsUtil.areEqual(requestId, other.requestId)
                && ObjectsUtil.areEqual(mediationId, other.mediationId)
                && ObjectsUtil.areEqual(label, other.label)
                && ObjectsUtil.areEqual(placement, other.placement)
                && ObjectsUtil.areEqual(contentUrl, other.contentUrl)
                && Arrays.equals(payload, other.payload)
                && ObjectsUtil.areEqual(adFormat, other.adFormat)
                && ObjectsUtil.areEqual(metadata, other.metadata)
                && ObjectsUtil.areEqual(extras, other.extras)
                && sameCreatives(other);
    }

    @Override
    public int hashCode() {
        int result = hashCache;
        // A hash that happens to compute to 0 is recomputed on every call, because 0 also means
        // "not cached".
        if (result == 0) {
            result = 17;
            result = 31 * result + (adUnitId == null ? 0 : adUnitId.hashCode());
            result = 31 * result + (requestId == null ? 0 : requestId.hashCode());
            result = 31 * result + (contentUrl == null ? 0 : contentUrl.hashCode());
            result = 31 * result + width;
            // one slot without a value is skipped here, hence 31 * 31
            result = 961 * result + minWidth;
            result = 31 * result + maxWidth;
            result = 31 * result + (mediationId == null ? 0 : mediationId.hashCode());
            result = 31 * result + (adFormat == null ? 0 : adFormat.hashCode());
            result = 31 * result + (label == null ? 0 : label.hashCode());
            result = 31 * result + (placement == null ? 0 : placement.hashCode());
            result = 31 * result + adCount;
            // The cast keeps only the low 32 bits of the timeout.
            result = 31 * result + (int) timeoutMillis;
            result = 31 * result + height;
            result = 31 * result + minHeight;
            result = 31 * result + Float.floatToIntBits(density);
            result = 31 * result + sampleCount;
            result = 31 * result + Float.floatToIntBits(scale);
            result = 31 * result + flags;
            result = 31 * result + refreshRate;
            result = 31 * result + cacheTtl;
            result = 31 * result + priority;
            result = 31 * result + retryCount;
            result = 31 * result + viewability;
            result = 31 * result + errorCode;
            result = 31 * result + resultCode;
            // Storing the result is why hashCache is mutable even though every other field is
            // final.
            hashCache = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Builds labeled text for a subset of the fields (identifiers, width, URL, height,
        // density, refresh and cache settings) and returns whatever the helper call makes of it.
        return android.support.v4.media.session.ufoLg_2.OJoNCH("", new StringBuilder()
                .append(DebugLog.decodeString("")).append(adUnitId)
                .append(DebugLog.decodeString("")).append(requestId)
                .append(DebugLog.decodeString("")).append(label)
                .append(DebugLog.decodeString("")).append(placement)
                .append(DebugLog.decodeString("")).append(mediationId)
                .append(DebugLog.decodeString("")).append(resolvedWidth)
                .append(DebugLog.decodeString("")).append(contentUrl)
                .append(DebugLog.decodeString("")).append(height)
                .append(DebugLog.decodeString("")).append(minHeight)
                .append(DebugLog.decodeString("")).append(density)
                .append(DebugLog.decodeString("")).append(refreshRate)
                .append(DebugLog.decodeString("")).append(cacheTtl));
    }
}
