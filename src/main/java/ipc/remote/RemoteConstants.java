/*
 * Holds the zero constant that remote replies are compared against when they are decoded as
 * booleans.
 */
package ipc.remote;

public final class RemoteConstants {
    public static final int NONE;

    static {
        RemoteConstants.class.getClassLoader();
        NONE = 0;
    }
}
