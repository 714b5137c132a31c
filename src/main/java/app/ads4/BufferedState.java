/*
 * Builds a ConfigMessage4, and ensureReady marks its flags through ConfigMessage4.setFlags.
 */
package app.ads4;

public final class BufferedState extends MessageBuilder implements MessageAccessor {
    public BufferedState() {
        super(ConfigMessage4.getDefaultInstance());
    }

    public final void ensureReady() {
        // If a message was already built, the builder first makes a mutable copy so setFlags acts
        // on the copy.
        if (this.built) {
            makeMutableCopy();
            this.built = false;
        }
        ConfigMessage4.setFlags((ConfigMessage4) this.message);
    }

    public BufferedState(int unused) {
        super(ConfigMessage4.getDefaultInstance());
    }
}
