/*
 * Builds an AdResponseInfo from five suppliers read in a fixed order: a config, a name, a state
 * store, media metadata and an extra string.
 */
package app.ads4;

public final class ResultBuilder implements Supplier2 {
  public final Supplier3 clockSource;
  public final Supplier3 nameSource;
  public final Supplier3 versionSource;
  public final Supplier3 mediaSource;
  public final Supplier3 extraSource;

  @Override
  public final AdResponseInfo create() {
    // The clock and media sources are cast to concrete holder types and read through those types,
    // so a different Supplier3 passed there throws ClassCastException. The name source is always a
    // NameHolder because the constructor's parameter type requires one.
    AdConfig3 config = ((StoreProvider) clockSource).getValue();
    String name = (String) ((NameHolder) nameSource).inner.value;
    AdStateStore state = (AdStateStore) versionSource.get();
    AdMetadata metadata = ((MediaHolder) mediaSource).inner.getMedia();
    String extra = (String) extraSource.get();
    return new AdResponseInfo(config, name, state, metadata, extra);
  }

  public ResultBuilder(Supplier3 clockSource, NameHolder nameSource, Supplier3 versionSource, Supplier3 mediaSource, Supplier3 extraSource) {
    this.clockSource = clockSource;
    this.nameSource = nameSource;
    this.versionSource = versionSource;
    this.mediaSource = mediaSource;
    this.extraSource = extraSource;
  }
}
