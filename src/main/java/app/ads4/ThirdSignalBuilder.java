/*
 * A builder tied to the ProtoMessage5 default instance; its int constructor ignores its argument.
 */
package app.ads4;

public final class ThirdSignalBuilder extends MessageBuilder implements Marker {
    public ThirdSignalBuilder() {
        super(ProtoMessage5.getDefaultInstance());
    }

    public ThirdSignalBuilder(int unused) {
        super(ProtoMessage5.getDefaultInstance());
    }
}
