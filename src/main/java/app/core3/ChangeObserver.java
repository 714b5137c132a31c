package app.core3;

import android.database.ContentObserver;

/**
 * {@link ContentObserver} that bumps the flag generation counter on every change.
 */
public final class ChangeObserver extends ContentObserver {

  /**
   * Called when the content is changed.
   */
  @Override
  public final void onChange(boolean selfChange) {
    ConfigFlag.generation.incrementAndGet();
  }

  public ChangeObserver() {
    super(null);
  }
}
