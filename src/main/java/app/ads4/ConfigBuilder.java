/*
 * Message builder that starts from the default Item instance, whatever flags value the second
 * constructor is given.
 */
package app.ads4;

public final class ConfigBuilder extends MessageBuilder implements MessageAccessor {
    public ConfigBuilder() {
        super(Item.defaultInstance());
    }

    public ConfigBuilder(int flags) {
        super(Item.defaultInstance());
    }
}
