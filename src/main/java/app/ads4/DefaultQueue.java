/*
 * MessageBuilder seeded from ProtoDefaults.getDefault(); both constructors build identical
 * instances, and the int argument is ignored.
 */
package app.ads4;

public final class DefaultQueue extends MessageBuilder {
    public DefaultQueue() {
        super(ProtoDefaults.getDefault());
    }

    public DefaultQueue(int unused) {
        super(ProtoDefaults.getDefault());
    }
}
