/*
 * Declares one operation that links this object to another Linkable.
 */
package app.ads4;

public interface Linkable {
    void linkTo(Linkable linkable);
}
