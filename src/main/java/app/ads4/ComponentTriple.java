/*
 * Immutable holder that groups a signal source, an ad request parcel and signal settings, stored
 * as first, second and third in constructor order.
 */
package app.ads4;

public final class ComponentTriple {
    public final SignalSettings third;
    public final AdRequestParcel second;
    public final SignalSource first;

    public ComponentTriple(SignalSource signalSource, AdRequestParcel adRequestParcel, SignalSettings signalSettings) {
        this.first = signalSource;
        this.second = adRequestParcel;
        this.third = signalSettings;
    }
}
