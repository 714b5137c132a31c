/*
 * Seek map over all tracks of an Mp4Extractor. It reports a fixed duration and, for a requested
 * time, returns the seek-point pair whose first point is earliest across the tracks.
 */
package app.ads4;

public final class CompositeSeekMap implements SeekPoint {
	public final Mp4Extractor sources;
	public final long durationUs;

	public CompositeSeekMap(Mp4Extractor sources, long durationUs) {
		this.sources = sources;
		this.durationUs = durationUs;
	}

	// app.ads4.SeekPoint
	@Override
	public final boolean zzh() {
		return true;
	}

	// app.ads4.SeekPoint
	@Override
	public final long zze() {
		return durationUs;
	}

	// app.ads4.SeekPoint
	@Override
	public final Pair2 seekPoints(long timeUs) {
		// Needs at least one track, since tracks[0] seeds the result. For example, first points at
		// 4s and 2s give the 2s pair; on a tie the earlier track wins because the comparison is
		// strict.
		Pair2 pair = this.sources.tracks[0].findSlotPair(timeUs);
		for (int i = 1; i < this.sources.tracks.length; i++) {
			Pair2 sourceSeekPoints = this.sources.tracks[i].findSlotPair(timeUs);
			if (sourceSeekPoints.first.timeUs < pair.first.timeUs) {
				pair = sourceSeekPoints;
			}
		}
		return pair;
	}
}
