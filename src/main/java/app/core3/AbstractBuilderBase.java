/*
 * Abstract BaseMessage subtype that also serves as a MessageFactory2 and carries a public
 * TimeSource field.
 */
package app.core3;

public abstract class AbstractBuilderBase extends BaseMessage implements MessageFactory2 {
    public TimeSource timeSource;

    public AbstractBuilderBase() {
        int period = TimeSource.DEFAULT_PERIOD;
        throw null;
    }
}
