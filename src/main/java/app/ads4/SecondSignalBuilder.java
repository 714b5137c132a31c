/*
 * A builder tied to the SecondSignalMessage default instance; its int constructor ignores its
 * argument.
 */
package app.ads4;

public final class SecondSignalBuilder extends MessageBuilder implements Marker {
    public SecondSignalBuilder() {
        super(SecondSignalMessage.getDefaultInstance());
    }

    public SecondSignalBuilder(int unused) {
        super(SecondSignalMessage.getDefaultInstance());
    }
}
