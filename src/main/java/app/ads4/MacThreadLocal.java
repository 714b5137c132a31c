/*
 * Gives each thread its own Mac, built on that thread's first get() from the algorithm and key in
 * params, because a Mac instance carries running state between calls.
 */
package app.ads4;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;

public final class MacThreadLocal extends ThreadLocal {

  public final HmacPrimitive params;

  public MacThreadLocal(HmacPrimitive params) {
    this.params = params;
  }

  @Override
  public final Object initialValue() {
    try {
      Mac mac = (Mac) CryptoEngines.MAC.getInstance(params.algorithm);
      mac.init(params.key);
      return mac;
    } catch (GeneralSecurityException ex) {
      throw new IllegalStateException(ex);
    }
  }
}
