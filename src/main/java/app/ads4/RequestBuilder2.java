/*
 * Builds an AdRequestImpl from an ad unit id, four config values and the RequestSource, which is
 * passed only when enabled is true.
 */
package app.ads4;

public final class RequestBuilder2 implements Buildable {
  public final RequestSource source;
  public final String adUnitId;
  public final boolean enabled;

  public RequestBuilder2(RequestSource source, String adUnitId, boolean enabled) {
    this.source = source;
    this.adUnitId = adUnitId;
    this.enabled = enabled;
  }

  @Override
  public final BuiltRequest build() {
    RequestSource source = this.source;
    String adUnitId = this.adUnitId;

    boolean enabled = this.enabled;

    // Source must be non-null even when enabled is false, since its config is still read below;
    // then only the second argument becomes null.
    RequestSource sourceOrNull = true != enabled ? null : source;

    return new AdRequestImpl(
        adUnitId,
        sourceOrNull,
        source.config.minRetries,
        source.config.maxHeight,
        source.config.sessionStartMs,
        source.config.sessionEndMs);
  }
}
