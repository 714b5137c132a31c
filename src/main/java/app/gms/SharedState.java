/*
 * Static state shared across the process; its annotation requires holding sLock when touching
 * sPending.
 */
package app.gms;

import javax.annotation.concurrent.GuardedBy;

public final class SharedState {
    public static final Object sLock = new Object();

    public static int sCounter;
    @GuardedBy("sLock")
    public static boolean sPending;
}
