/*
 * Holds only a static table of ten ints, declared on a LocationRepository subclass.
 */
package app.barcode;

public final class AlarmPlayer extends LocationRepository {
    public static final int[] digitPatterns = {0, 11, 13, 14, 19, 25, 28, 21, 22, 26};
}
