/*
 * Pairs a file with an in-process lock shared by every handle on the same absolute path; release
 * closes any open channel, then unlocks.
 */
package app.db.util;

import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class FileLockHandle {

  public static final HashMap<String, Lock> locks = new HashMap<>();

  public final File file;
  public final boolean shared;

  public final Lock lock;

  public FileChannel channel;

  public FileLockHandle(final File directory,
                        final String name,
                        final boolean shared) {
    file = new File(directory, android.support.v4.media.session.ufoLg_2.OJoNCH("j9/O1Q==",
        com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(name)));

    // One in-process lock per absolute path, shared by all handles on that file
    final var path = file.getAbsolutePath();
    // Lookup and insert run under the map's monitor, so concurrent constructors get a single lock
    // per path.
    synchronized (locks) {
      var l = locks.get(path);
      if (l == null) {
        l = new ReentrantLock();
        locks.put(path, l);
      }

      lock = l;
    }

    this.shared = shared;
  }

  public final void release() {
    if (channel != null) {
      try {
        channel.close();
      } catch (final IOException ignored) {
      }
    }
    // Runs even if closing failed; the calling thread must hold the lock, or ReentrantLock throws.
    lock.unlock();
  }
}
