/*
 * A Runnable whose run method returns immediately without doing anything.
 */
package app.ads4;

public final class NoOpRunnable implements Runnable {

    @Override
    public final void run() {
    }

}
