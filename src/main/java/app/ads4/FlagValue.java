/*
 * Boolean config value with a name, passed to ConfigHolder2 with the constant 1.
 */
package app.ads4;

public final class FlagValue extends ConfigHolder2 {
    public FlagValue(Boolean value, String name) {
        super(1, value, name);
    }
}
