/*
 * Stateless check, shared through INSTANCE, that accepts exactly 0, 1, 2 and 1000 and rejects
 * every other value.
 */
package app.ads4;

public final class SuccessCodeChecker implements FlagCheck {
	public static final SuccessCodeChecker INSTANCE = new SuccessCodeChecker();

	@Override
	public final boolean test(int i) {
		return i == 0 || i == 1 || i == 2 || i == 1000;
	}
}
