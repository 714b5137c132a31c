/*
 * Holds a message builder seeded with a default instance: TaskMessage when given an int,
 * AdRequestMessage otherwise.
 */
package app.ads4;

public final class DefaultTaskHolder extends MessageBuilder implements MessageAccessor {
    public DefaultTaskHolder(int ignored) {
        super(TaskMessage.getDefaultInstance());
    }

    public DefaultTaskHolder() {
        super(AdRequestMessage.getDefaultInstance());
    }
}
