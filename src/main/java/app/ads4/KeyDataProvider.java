/*
 * Declares getKeyInfo, which returns an AdConfiguration.
 */
package app.ads4;

public interface KeyDataProvider {
    AdConfiguration getKeyInfo();
}
