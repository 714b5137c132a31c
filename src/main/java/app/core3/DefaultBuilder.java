/*
 * Builder whose default instance is the message from EmptyMessageFactory.create().
 */
package app.core3;

public final class DefaultBuilder extends GeneratedBuilder
    implements MessageFactory2
{

    public DefaultBuilder()
    {
        super(EmptyMessageFactory.create());
    }
}
