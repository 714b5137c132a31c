/*
 * Holds one ConfigSource, fixed at construction and readable through a public field.
 */
package app.ads4;

public final class AdConfigHolder {

	public final ConfigSource config;

	public AdConfigHolder(ConfigSource config) {
		this.config = config;
	}
}
