/*
 * Exposes a single on/off flag through isEnabled.
 */
package app.flags;

public interface FlagProvider {
    boolean isEnabled();
}
