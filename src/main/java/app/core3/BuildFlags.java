package app.core3;

import android.os.Build;

public final class BuildFlags {
  // Set only on API 31 and later.
  public static final int FLAGS = Build.VERSION.SDK_INT >= 31 ? 33554432 : 0;
}
