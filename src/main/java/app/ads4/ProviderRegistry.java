/*
 * The static block chooses the provider list and whether fallback is allowed, based on the
 * platform. On Android three named providers are used and fallback is off. In test mode two are
 * used and fallback is on. Otherwise the list is empty with fallback on, so every lookup goes
 * straight to the default. The five shared registries differ only in their backend, and all of
 * them read the same static list.
 */
package app.ads4;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Looks up engine objects from a preferred list of security providers.
 */
public final class ProviderRegistry {

  public static final Logger logger =
      Logger.getLogger(ProviderRegistry.class.getName());

  /**
   * Static and shared by every registry; both values are set once by the static block below.
   */
  public static ArrayList providers;
  public static boolean fallbackAllowed;

  static {
    // The Android check comes first, so it wins even when test mode is also set.
    if (PlatformInfo.isAndroid()) {
      providers =
          loadProviders(StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""));
      fallbackAllowed = false;
    } else if (TestEnvironment.isTestMode()) {
      providers =
          loadProviders(StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""));
      fallbackAllowed = true;
    } else {
      providers = new ArrayList();
      fallbackAllowed = true;
    }
  }

  /**
   * Names with no installed provider are logged at INFO and skipped, so the list keeps the input
   * order but may be shorter than names, or empty.
   */
  public static ArrayList loadProviders(String... names) {
    ArrayList result = new ArrayList();
    for (String name : names) {
      Provider p = Security.getProvider(name);
      if (p != null) {
        result.add(p);
      } else {
        logger.logp(
            Level.INFO,
            StringDecoder.DebugLog.decodeString(""),
            StringDecoder.DebugLog.decodeString(""),
            String.format(StringDecoder.DebugLog.decodeString(""), (Object) name));
      }
    }
    return result;
  }

  /**
   * Static initializers run top to bottom, so providers and fallbackAllowed are already set when
   * these instances are built.
   */
  public static final ProviderRegistry STANDARD = new ProviderRegistry(new StandardLookup());

  public static final ProviderRegistry LEGACY = new ProviderRegistry(new SecurityHelper());

  public static final ProviderRegistry FALLBACK = new ProviderRegistry(new FallbackLookup());

  public static final ProviderRegistry NATIVE = new ProviderRegistry(new NativeLookup());

  public static final ProviderRegistry DEFAULT = new ProviderRegistry(new BoxParser());

  /** This ProviderLookup encapsulates the functionality that is specific to an implementation. */
  public final ProviderLookup backend;

  public ProviderRegistry(ProviderLookup backend) {
    this.backend = backend;
  }

  /**
   * Returns the instance for {@code str} from the first provider that supplies it.
   *
   * @throws GeneralSecurityException if no provider supplies it and fallback is not allowed
   */
  public final Object getInstance(String str)
      throws GeneralSecurityException {
    // Only the first failure is kept as the cause; later ones are dropped.
    Exception firstException = null;
    for (Provider p : (ArrayList<Provider>) providers) {
      try {
        // The first provider whose lookup returns without throwing supplies the result.
        return this.backend.lookup(str, p);
      } catch (Exception e) {
        if (firstException == null) {
          firstException = e;
        }
      }
    }
    // With fallback off, an empty list also ends here, and the cause is then null.
    if (!fallbackAllowed) {
      throw new GeneralSecurityException(StringDecoder.DebugLog.decodeString(""), firstException);
    }
    // Falls back to the default provider.
    return this.backend.lookup(str, null);
  }
}
