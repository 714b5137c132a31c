/*
 * PendingTask holding the session, request pair, config and adapter holder for one load. All four
 * are final references set in the constructor.
 */
package app.ads4;

public final class LoadRequestHolder implements PendingTask {

    public final LoadSession session;
    public final ResultPair request;
    public final AdConfig3 requestInfo;
    public final AdapterHolder adapterData;

    public LoadRequestHolder(LoadSession sessionstate, ResultPair adrequestparcelable,
            AdConfig3 adconfigparcelable, AdapterHolder adapterHolder) {
        this.session = sessionstate;
        this.request = adrequestparcelable;
        this.requestInfo = adconfigparcelable;
        this.adapterData = adapterHolder;
    }
}
