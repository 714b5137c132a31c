/*
 * Passes a result Bundle from a callback to a thread that blocks for it. onResult stores the
 * bundle under the lock of the result reference, sets done and wakes one waiting thread.
 * awaitBundle takes the same lock and waits at most limit milliseconds, and only while done is
 * still false, then returns whatever was stored, which is null after a timeout with no result.
 * awaitString then reads one entry from that bundle and casts it to String.
 */
package app.core3;

import app.sync2.DebugLog;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Callback that hands a result Bundle to a thread waiting for it.
 */
public final class BundleFuture extends BinderStub {
  @Override
  public final void onResult(Bundle bundle) {
    synchronized (result) {
      try {
        result.set(bundle);
        done = true;
      } finally {
        result.notify();
      }
    }
  }

  /** @return the string result, or null if none is available */
  public final String awaitString(long limit) {
    return (String) extractValue(String.class, awaitBundle(limit));
  }

  public final Bundle awaitBundle(long limit) {
    synchronized (result) {
      if (!done) {
        try {
          result.wait(limit);
        } catch (InterruptedException e) {
          // An interrupt ends the wait early and yields null instead of a bundle.
          return null;
        }
      }
      return (Bundle) result.get();
    }
  }

  public static final Object extractValue(Class cls, Bundle bundle) {
    // A null bundle or a missing entry gives null, but a value of another type rethrows the
    // ClassCastException.
    if (bundle == null) return null;

    Object value = bundle.get(DebugLog.decodeString(""));
    if (value == null) return null;

    try {
      return cls.cast(value);
    } catch (ClassCastException e) {
      String str = DebugLog.decodeString("");
      Object[] objArr = { cls.getCanonicalName(), value.getClass().getCanonicalName() };
      String.format(DebugLog.decodeString(""), objArr);
      throw e;
    }
  }

  public boolean done;
  public final AtomicReference<Bundle> result = new AtomicReference<>();
}
