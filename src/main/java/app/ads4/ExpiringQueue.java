package app.ads4;

import com.google.android.gms.ads.internal.zzt;

import java.util.LinkedList;

/** A queue of {@link PreloadResult}s that drops entries once they have been queued too long. */
public final class ExpiringQueue {
  public final LinkedList entries = new LinkedList<>();
  public final int maxSize;
  public final int maxAgeMs;
  public final ThrottleState2 stats;

  public ExpiringQueue(int maxSize, int maxAgeMs) {
    this.maxSize = maxSize;
    this.maxAgeMs = maxAgeMs;
    this.stats = new ThrottleState2();
  }

  /**
   * Removes all entries at the head of the queue that have expired.
   *
   * <p>Call this method before querying for size, otherwise it might contain expired items.
   */
  public void evictExpired() {
    while (!this.entries.isEmpty()) {
      PreloadResult result = (PreloadResult) this.entries.getFirst();
      if (zzt.zzB().currentTimeMillis() - result.createdAt < this.maxAgeMs) {
        break;
      }
      ThrottleState2 state = stats;
      state.retryCount++;
      state.history.expiredCount++;
      this.entries.remove();
    }
  }
}
