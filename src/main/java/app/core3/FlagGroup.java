/*
 * Reads three independent boolean flags and resets the group.
 */
package app.core3;

public interface FlagGroup
{

    public abstract boolean isFirstEnabled();

    public abstract boolean isSecondEnabled();

    public abstract boolean isThirdEnabled();

    public abstract void reset();
}
