/*
 * Holds one static int, code, set to zero when the class initializes.
 */
package ipc.service;

/**
 * @noinspection ALL
 */
public final class ServiceConstants {

    public static final int code;

    static {
        code = 0;
        ServiceConstants.class.getClassLoader();
    }
}
