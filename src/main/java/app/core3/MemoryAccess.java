package app.core3;

import libcore.io.Memory;

public final class MemoryAccess {
  public static final int DEFAULT_FLAGS;

  static {
    DEFAULT_FLAGS = 0;
    // Resolves libcore's Memory class when this class is loaded.
    Class<Memory> memoryClass = Memory.class;
  }

  public static Class memoryClass() {
    return Memory.class;
  }
}
