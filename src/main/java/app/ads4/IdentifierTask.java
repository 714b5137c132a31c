/*
 * Task of type 44 that fetches a long identifier through a reflected static method, caches it for
 * the whole process and writes it into the shared message builder.
 */
package app.ads4;

import java.lang.reflect.InvocationTargetException;

public final class IdentifierTask extends BaseTask {
  
  public IdentifierTask(
      DexLoader injector,
      Builder clock,
      int environment) {
    super(
        injector,
        StringPool.Decoder.decodeString(""),
        StringPool.Decoder.decodeString(
            ""),
        clock,
        environment,
        44);
  }

  public static volatile Long cachedId;
  
  public static final Object lock = new Object();
  
  @Override
  public final void fillInfo() throws IllegalAccessException, InvocationTargetException {
    // Double-checked locking on the volatile field keeps concurrent tasks from repeating the
    // reflective call once a value is cached.
    if (cachedId == null) {
      synchronized (lock) {
        if (cachedId == null) {
          cachedId = (Long) method.invoke(null);
        }
      }
    }

    // Locking the builder serializes these edits with other code that synchronizes on it.
    synchronized (builder) {
      MessageBuilder target = builder;
      final long idValue = cachedId;
      // Copy the message before changing it if it was already built.
      if (target.isBuilt) {
        target.copyOnWrite();
        target.isBuilt = false;
      }
      TaskMessage.setLongValue((TaskMessage) target.instance, idValue);
    }
  }
}
