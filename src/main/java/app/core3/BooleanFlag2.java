package app.core3;

import javax.annotation.Nullable;

/** A {@link ConfigFlag} holding a Boolean; a stored text converts by its usual spellings, anything else is no value. */
public final class BooleanFlag2 extends ConfigFlag {

    public BooleanFlag2(FlagBuilder builder, String name, Boolean defaultValue) {
        super(builder, name, defaultValue);
    }

    @Override
    @Nullable
    public final Object convert(Object input) {
        if (input instanceof Boolean) {
            return input;
        }
        if (input instanceof String) {
            String text = ((String) input).trim().toLowerCase(java.util.Locale.ROOT);
            switch (text) {
                case "1": case "true": case "t": case "yes": case "y": case "on":
                    return Boolean.TRUE;
                case "0": case "false": case "f": case "no": case "n": case "off":
                    return Boolean.FALSE;
                default:
                    return null;
            }
        }
        return null;
    }
}
