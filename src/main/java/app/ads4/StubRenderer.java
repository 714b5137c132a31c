/*
 * Renderer whose overridden methods, handleMessage included, all throw NullPointerException
 * through throw null, so any call fails at once. Only construction succeeds.
 */
package app.ads4;

import android.os.Handler;
import android.os.Message;

public final class StubRenderer
  extends BaseRenderer
  implements Handler.Callback
{
  @Override
  public final void onEnabled(long positionUs, boolean joining)
  {
    throw null;
  }
  
  @Override
  public final void render(long positionUs, long elapsedRealtimeUs)
  {
    throw null;
  }
  
  @Override
  public final boolean isReady()
  {
    throw null;
  }
  
  @Override
  public final boolean isEnded()
  {
    throw null;
  }
  
  @Override
  public final boolean handleMessage(Message msg)
  {
    throw null;
  }
  
  @Override
  public final void replaceStream(long streamTimelineOffset, long offset)
  {
    throw null;
  }
  
  @Override
  public final void reset()
  {
    throw null;
  }
  
  @Override
  public final int supportsFormat(AdSettings2 adSettings2)
  {
    throw null;
  }
  
  @Override
  public final String getName()
  {
    throw null;
  }
  
  protected StubRenderer()
  {
    // Passes 0 to BaseRenderer. The constructor is protected and the class is final, so only code
    // in this package can create one.
    super(0);
  }
}
