/*
 * Wraps a sample stream and shifts its timeline by offsetUs. Positions going in are reduced by the
 * offset and positions read out are raised by it, while the other calls pass straight through.
 */
package app.ads4;

import java.io.IOException;

public final class OffsetSampleStream
  implements SampleStream
{
  public final SampleStream upstream;
  public final long offsetUs;
  
  public OffsetSampleStream(SampleStream upstream, long offsetUs)
  {
    this.upstream = upstream;
    this.offsetUs = offsetUs;
  }
  
  @Override
  public final boolean isReady()
  {
    return upstream.isReady();
  }
  
  @Override
  public final void maybeThrowError()
    throws IOException
  {
    upstream.maybeThrowError();
  }
  
  @Override
  public final int seekTo(long positionUs)
  {
    // With offsetUs 1000, seeking to 5000 asks upstream for 4000.
    return upstream.seekTo(positionUs - offsetUs);
  }
  
  @Override
  public final int readData(Buffers.BufferReader bufferReader, GrowableBuffer buf, int flags)
  {
    int result = upstream.readData(bufferReader, buf, flags);
    if (result == -4) {
      // Only a result of -4 touches the buffer. The shifted position is clamped at 0, so -1500
      // with an offset of 1000 becomes 0.
      buf.position = Math.max(0L, buf.position + offsetUs);
      return -4;
    }
    return result;
  }
}
