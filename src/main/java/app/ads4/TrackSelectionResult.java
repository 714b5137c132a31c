/*
 * Bundles per-renderer configurations with the track selections chosen for them, the selector that
 * made them and an extra info object. The arrays are indexed by renderer, and a null renderer
 * entry marks that renderer as disabled.
 */
package app.ads4;

public final class TrackSelectionResult {
  public final int rendererCount;
  public final SingletonMarker2[] renderers;
  public final Object info;
  public final TrackSelection[] selections;
  public final TrackSelector trackSelector;

  public TrackSelectionResult(SingletonMarker2[] renderers,
      TrackSelection[] selections,
      TrackSelector trackSelector,
      TrackInfo2 trackInfo) {
    this.renderers = renderers;
    // Cloning the selections array means later writes to the caller's array do not change this
    // result; renderers is kept as given.
    this.selections = (TrackSelection[]) selections.clone();
    this.trackSelector = trackSelector;
    this.info = trackInfo;
    this.rendererCount = renderers.length;
  }

  public boolean isRendererEnabled(int index) {
    return this.renderers[index] != null;
  }

  /**
   * Compares only index i, both renderer and selection through Util.equals; a null other result is
   * never equivalent.
   */
  public boolean isEquivalentTo(TrackSelectionResult trackSelectionResult, int i) {
    return trackSelectionResult != null && Util.equals(this.renderers[i],
        trackSelectionResult.renderers[i]) && Util.equals(this.selections[i],
        trackSelectionResult.selections[i]);
  }
}
