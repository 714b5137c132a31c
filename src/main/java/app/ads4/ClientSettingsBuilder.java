/*
 * A builder whose messages start from AdSettingsMessage's default instance; the int constructor
 * behaves like the no-argument one.
 */
package app.ads4;

public final class ClientSettingsBuilder extends
  MessageBuilder implements Marker
{
    public ClientSettingsBuilder() {
        super(AdSettingsMessage.getDefaultInstance());
    }

    public ClientSettingsBuilder(final int unused) {
        super(AdSettingsMessage.getDefaultInstance());
    }
}
