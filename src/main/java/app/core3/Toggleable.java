/*
 * Contract for a boolean enabled state that callers can query and reset.
 */
package app.core3;

public interface Toggleable {
    public boolean isEnabled();
    public void reset();
}
