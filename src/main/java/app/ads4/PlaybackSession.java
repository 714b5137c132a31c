/*
 * Abstract base for a playback session. Subclasses supply state, position, timing, format, buffer
 * and channel details and implement reset and release. The base only creates one Window2 per
 * instance in buffer.
 */
package app.ads4;

public abstract class PlaybackSession {
  public final Window2 buffer;

  public PlaybackSession() {
    buffer = new Window2();
  }

  public abstract boolean isActive();

  public abstract int getPosition();

  public abstract long getTimestamp();

  public abstract ChildOptions getTimeline();

  public abstract void reset();

  public abstract int getBufferSize();

  public abstract int getSampleRate();

  public abstract int getEncoding();

  public abstract int getChannelCount();

  public abstract long getDuration();

  public abstract long getFrameCount();

  public abstract TrackSelector getFormat();

  public abstract boolean isPaused();

  public abstract int getState();

  public abstract void release();
}
