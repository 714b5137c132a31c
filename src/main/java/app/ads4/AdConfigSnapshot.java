/*
 * Copies an AdRequestBuilder4's fields into final fields when it is constructed, so later changes
 * to the builder do not show up here. The one derived value is the elapsed time.
 */
package app.ads4;

public final class AdConfigSnapshot {
    public final int adType;
    public final long elapsedTime;
    public final boolean debugEnabled;
    public final int deviceState;
    public final int page;
    public final int statusCode;
    public final String requestLabel;
    public final String adUnitId;
    public final String adapterName;
    public final String queryInfo;
    public final String markupData;
    public final String eventTime;
    public final String requestTime;

    public AdConfigSnapshot(AdRequestBuilder4 adRequestBuilder4) {
        this.adType = adRequestBuilder4.adType;
        // elapsedTime is endTime minus startTime. For example, a start of 1000 and an end of 1250
        // gives 250, in whatever unit the builder stores.
        this.elapsedTime = adRequestBuilder4.endTime - adRequestBuilder4.startTime;
        this.debugEnabled = adRequestBuilder4.debugEnabled;
        this.deviceState = adRequestBuilder4.deviceState;
        this.page = adRequestBuilder4.page;
        this.statusCode = adRequestBuilder4.statusCode;
        this.requestLabel = adRequestBuilder4.requestLabel;
        this.adUnitId = adRequestBuilder4.adUnitId;
        this.adapterName = adRequestBuilder4.adapterName;
        this.queryInfo = adRequestBuilder4.queryInfo;
        this.markupData = adRequestBuilder4.markupData;
        this.eventTime = adRequestBuilder4.eventTime;
        this.requestTime = adRequestBuilder4.requestTime;
    }
}
