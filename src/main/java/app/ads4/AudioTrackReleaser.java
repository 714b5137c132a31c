/*
 * Background thread that flushes and then releases an AudioTrack, opening the sink's condition
 * afterwards even if flush or release throws.
 */
package app.ads4;

import android.media.AudioTrack;

public final class AudioTrackReleaser extends Thread {

  public final AudioTrack track;

  public final AudioTrackSink sink;

  public AudioTrackReleaser(AudioTrackSink sink, AudioTrack track) {
    this.sink = sink;
    this.track = track;
  }

  @Override
  public void run() {
    try {
      track.flush();
      track.release();
    } finally {
      sink.condition.open();
    }
  }
}
