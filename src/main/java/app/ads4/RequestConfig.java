/*
 * Mutable holder of ad request settings that converts to and from AdSettings2. The copy
 * constructor reads every field from an AdSettings2, setters change one field at a time, and
 * toBuilder hands this object to the AdSettings2 constructor.
 */
package app.ads4;

import java.util.List;

public final class RequestConfig {
    public String adUnitId;
    public long timeoutMillis;
    public int refreshRate;
    public int resultCode;
    public RzLiaMJ adFormat;
    public fg1 extras;
    public String requestId;
    public float density;
    public int maxWidth;
    public ab1 metadata;
    public int qualityLevel;
    public String label;
    public int viewability;
    public int retryCount;
    public float scale;
    public int errorCode;
    public byte[] payload;
    public int adCount;
    public String placement;
    public int height;
    public int minWidth;
    public String contentUrl;
    public int cacheTtl;
    public int flags;
    public int width;
    public String mediationId;
    public int priority;
    public int aspectRatio;
    public List creatives;

    /**
     * Most numeric limits start at -1 as a sentinel, the timeout at Long.MAX_VALUE, density at
     * -1.0, scale at 1.0 and resultCode at 0. Fields not set here, such as strings, lists, width,
     * qualityLevel, viewability and retryCount, keep Java defaults of null or 0.
     */
    public RequestConfig() {
        this.minWidth = -1;
        this.maxWidth = -1;
        this.adCount = -1;
        this.timeoutMillis = Long.MAX_VALUE;
        this.height = -1;
        this.aspectRatio = -1;
        this.density = -1.0F;
        this.scale = 1.0F;
        this.flags = -1;
        this.refreshRate = -1;
        this.cacheTtl = -1;
        this.priority = -1;
        this.errorCode = -1;
        this.resultCode = 0;
    }

    /**
     * Copies all 29 fields by plain assignment. The payload array, creatives list, extras,
     * metadata and adFormat references are shared with the source, not duplicated, so changing
     * them in place affects both objects.
     */
    public RequestConfig(AdSettings2 source) {
        this.adUnitId = source.adUnitId;
        this.requestId = source.requestId;
        this.contentUrl = source.contentUrl;
        this.width = source.width;
        this.minWidth = source.minWidth;
        this.maxWidth = source.maxWidth;
        this.mediationId = source.mediationId;
        this.adFormat = source.adFormat;
        this.label = source.label;
        this.placement = source.placement;
        this.adCount = source.adCount;
        this.creatives = source.creatives;
        this.extras = source.extras;
        this.timeoutMillis = source.timeoutMillis;
        this.height = source.height;
        this.aspectRatio = source.aspectRatio;
        this.density = source.density;
        this.qualityLevel = source.qualityLevel;
        this.scale = source.scale;
        this.payload = source.payload;
        this.flags = source.flags;
        this.metadata = source.metadata;
        this.refreshRate = source.refreshRate;
        this.cacheTtl = source.cacheTtl;
        this.priority = source.priority;
        this.retryCount = source.retryCount;
        this.viewability = source.viewability;
        this.errorCode = source.errorCode;
        this.resultCode = source.resultCode;
    }

    /**
     * Takes an int and stores its decimal text in the String field; for example 42 is stored as
     * "42", and -7 as "-7".
     */
    public final void setAdUnitId(int adUnitId) {
        this.adUnitId = Integer.toString(adUnitId);
    }

    public final void setMediationId(String mediationId) {
        this.mediationId = mediationId;
    }

    public final void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public final void setPlacement(String placement) {
        this.placement = placement;
    }

    public final void setScale(float scale) {
        this.scale = scale;
    }

    public final void setQualityLevel(int qualityLevel) {
        this.qualityLevel = qualityLevel;
    }

    /**
     * Stores the array reference itself, so later writes to the caller's array are visible through
     * this config.
     */
    public final void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public final void setMetadata(ab1 metadata) {
        this.metadata = metadata;
    }

    public final void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public final void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public final void setFlags(int flags) {
        this.flags = flags;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public final void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * Keeps the caller's list instance rather than a copy, so later changes to that list show
     * through here.
     */
    public final void setCreatives(List creatives) {
        this.creatives = creatives;
    }

    public final void setExtras(fg1 extras) {
        this.extras = extras;
    }

    /**
     * Builds a new AdSettings2 from this object, the reverse of the copy constructor above.
     */
    public final AdSettings2 toBuilder() {
        return new AdSettings2(this);
    }
}
