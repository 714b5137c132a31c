/*
 * Immutable key built from nine fields, used to tell whether two cache entries match. equals and
 * hashCode cover the same nine fields, so any two keys that compare equal also hash equally, and
 * the class can serve as a hash map key.
 */
package app.ads4;

import java.util.Arrays;

public final class CacheEntryKey {
  public final Object owner;
  public final int flags;
  public final EntryConfig config;
  public final Object extra;
  public final int priority;
  public final long timeoutMillis;
  public final long sizeLimit;
  public final int mode;
  public final int version;

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null
        || getClass() != obj.getClass()) {
      return false;
    }
    var that = (CacheEntryKey) obj;
    // The six primitive fields are compared with ==. The three object fields go through
    // Preconditions.equal, so two keys that both hold null in the same field still match.
    return flags == that.flags
        && priority == that.priority
        && timeoutMillis == that.timeoutMillis
        && sizeLimit == that.sizeLimit
        && mode == that.mode
        && version == that.version
        && Preconditions.equal(owner, that.owner)
        && Preconditions.equal(extra, that.extra)
        && Preconditions.equal(config, that.config);
  }

  @Override
  public int hashCode() {
    // Boxes all nine fields into an array in declaration order. These are exactly the fields that
    // equals compares.
    return Arrays.hashCode(new Object[]{owner, flags, config, extra,
        priority, timeoutMillis, sizeLimit, mode, version});
  }

  /**
   * The mapConfig argument is stored in config, and loader is stored in extra.
   */
  public CacheEntryKey(Object owner, int flags,
                EntryConfig mapConfig, Object loader,
                int priority, long timeoutMillis,
                long sizeLimit, int mode, int version) {
    this.owner = owner;
    this.flags = flags;
    this.config = mapConfig;
    this.extra = loader;
    this.priority = priority;
    this.timeoutMillis = timeoutMillis;
    this.sizeLimit = sizeLimit;
    this.mode = mode;
    this.version = version;
  }
}
