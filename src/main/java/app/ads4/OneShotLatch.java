/*
 * Blocks await callers until the first trySignal opens the latch for good; later trySignal calls
 * return false, and an interrupt caught while waiting is restored once await returns.
 */
package app.ads4;

public final class OneShotLatch {
  public boolean signaled;

  public final synchronized void await() {
    boolean flag;

    flag = false;
    while (!signaled) {
      try {
        wait();
      } catch (InterruptedException unused) {
        flag = true;
      }
    }

    if (flag) {
      Thread.currentThread().interrupt();
    }
  }

  public final synchronized boolean trySignal() {
    if (signaled) {
      return false;
    }

    signaled = true;
    notifyAll();
    return true;
  }
}
