/*
 * Provides one shared holder whose SharedState is created on the first getState call and returned
 * on later ones. Every SharedStateHolder equals every other and all share one fixed hash code,
 * since equality ignores the state field.
 */
package app.ads4;

public final class SharedStateHolder {
    public static final SharedStateHolder INSTANCE = new SharedStateHolder();
    public SharedState state;

    public final SharedState getState() {
        if (this.state == null) {
            this.state = new SharedState();
        }

        return this.state;
    }

    @Override
    public final boolean equals(Object that) {
        boolean result;
        if (this == that) {
            result = true;
        } else if (that != null && SharedStateHolder.class == that.getClass()) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return 486696559;
    }
}
