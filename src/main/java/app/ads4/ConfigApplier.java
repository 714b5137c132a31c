/*
 * Applies a stored status, a named value and a suffix to a config request builder when the event
 * callback fires. configure() first rebuilds the request's config message with the new status. It
 * then fills a payload from the request's template with the name and value, and finally sets the
 * payload and the suffix.
 */
package app.ads4;

public final class ConfigApplier implements EventCallback {

    public final ConfigStatus settings;
    public final String name;
    public final ConfigValue value;
    public final String suffix;

    @Override
    public final void configure(ConfigRequestBuilder builder) {
        ConfigStatus settings = this.settings;
        final String str = this.name;
        final ConfigValue value = this.value;
        String str2 = this.suffix;
        MessageBuilder defaultBuilder = (DefaultBuilder) ((ConfigRequest) builder.instance).getBuilder().buildPartial();
        // This copy-on-write step is repeated before each mutation. If this builder has already
        // produced a message, it switches to a fresh mutable copy so the earlier result is not
        // changed.
        if (defaultBuilder.built) {
            defaultBuilder.makeMutableCopy();
            defaultBuilder.built = false;
        }
        ConfigMessage.setStatus((ConfigMessage) defaultBuilder.instance, settings);
        if (builder.built) {
            builder.makeMutableCopy();
            builder.built = false;
        }
        ConfigRequest.setConfig((ConfigRequest) builder.instance, (ConfigMessage) defaultBuilder.build());
        PayloadBuilder payloadBuilder = (PayloadBuilder) ((ConfigRequest) builder.instance).getTemplate().buildPartial();
        if (payloadBuilder.built) {
            payloadBuilder.makeMutableCopy();
            payloadBuilder.built = false;
        }
        Payload.setName((Payload) payloadBuilder.instance, str);
        payloadBuilder.setValue(value);
        builder.setPayload(payloadBuilder);
        builder.setSuffix(str2);
    }

    public ConfigApplier(ConfigStatus settings, String str, ConfigValue value, String str2) {
        this.settings = settings;
        this.name = str;
        this.value = value;
        this.suffix = str2;
    }
}
