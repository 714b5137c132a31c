/*
 * Config flag, built with a string default, whose convert step hands back the object it receives,
 * null included.
 */
package app.core3;

import javax.annotation.Nullable;

public final class IdentityFunction extends ConfigFlag {
	public IdentityFunction(FlagBuilder flagBuilder, String name, String defaultValue) {
		super(flagBuilder, name, defaultValue);
	}
	// Values are passed through unchanged.
	@Nullable
	@Override
	public final Object convert(final Object value) {
		return value;
	}
}
