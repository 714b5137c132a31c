/*
 * Mutable holder of three integers, each starting at zero.
 */
package app.ads4;

public final class IntTriplet {
    public int major;
    public int minor;
    public int micro;
}
