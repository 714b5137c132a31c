/*
 * Abstract shape for anything that reports a name and an integer type.
 */
package app.ads4;

public abstract class Descriptor {
    public abstract String getName();

    public abstract int getType();
}
