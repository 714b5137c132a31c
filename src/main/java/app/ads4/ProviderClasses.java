/*
 * Holds two Class references, OutputPrefixSerializer and LegacySerializer, as primary and
 * secondary.
 */
package app.ads4;

public class ProviderClasses {
    public final Class primaryClass = OutputPrefixSerializer.class;
    public final Class secondaryClass = LegacySerializer.class;
}
