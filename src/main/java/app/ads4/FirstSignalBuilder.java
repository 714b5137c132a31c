/*
 * A builder tied to the FirstSignalMessage default instance; its int constructor ignores its
 * argument.
 */
package app.ads4;

public final class FirstSignalBuilder extends MessageBuilder implements Marker {
    public FirstSignalBuilder() {
        super(FirstSignalMessage.getDefaultInstance());
    }

    public FirstSignalBuilder(int unused) {
        super(FirstSignalMessage.getDefaultInstance());
    }
}
