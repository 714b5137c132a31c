/*
 * Builder over SettingsMessage2. getNameValue reads the name of the working message without
 * freezing or copying it.
 */
package app.core3;

public final class NamedBuilder extends GeneratedBuilder
    implements MessageFactory2
{

    public NamedBuilder()
    {
        super(SettingsMessage2.getDefaultInstance());
    }

    public NamedBuilder(int i)
    {
        super(SettingsMessage2.getDefaultInstance());
    }

    public final String getNameValue()
    {
        return ((SettingsMessage2)message).getName();
    }
}
