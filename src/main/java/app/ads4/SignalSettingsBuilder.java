package app.ads4;

public final class SignalSettingsBuilder extends MessageBuilder implements Marker
{
    public SignalSettingsBuilder() {
        super(AdFlagsMessage.getDefaultInstance());
    }

    public SignalSettingsBuilder(final int unused) {
        super(AdFlagsMessage.getDefaultInstance());
    }
}
