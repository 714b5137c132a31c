/*
 * Invokes the stored reflected method statically with the requested class and Object.class, after
 * FNpy(c), and returns the result unchecked-cast to T.
 */
package com.google.gson.internal;

import java.lang.reflect.Method;

public final class Locs_2 extends yABiriM_2 {
  public final Method ufoLg;

  public Locs_2(Method method) {
    this.ufoLg = method;
  }

  @Override public final <T> T ufoLg(Class<T> c) throws Exception {
    FNpy(c);
    return (T) ufoLg.invoke(null, c, Object.class);
  }
}
