/*
 * Pairs an AudioTrack with one reusable AudioTimestamp. Its three long fields stay zero until they
 * are set.
 */
package app.ads4;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

public final class TrackTimestamp {
  public final AudioTrack track;
  public final AudioTimestamp timestamp;
  public long timeNanos;
  public long positionFrames;
  public long frameCount;

  public TrackTimestamp(AudioTrack track) {
    this.track = track;
    this.timestamp = new AudioTimestamp();
  }
}
