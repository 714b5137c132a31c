/*
 * Ad callback whose methods are all empty, so progress, data, status, binder events, ready and
 * closed notifications are discarded.
 */
package app.ads4;

import remote.binder.BinderWrapper;

public final class NoOpAdListener
  extends AbstractAdCallback
{
  @Override
  public final void onProgress(int value) {}
  
  @Override
  public final void onData(byte[] data) {}
  
  @Override
  public final void onStatus(int status) {}
  
  @Override
  public final void onEvent(BinderWrapper binder, String value) {}
  
  @Override
  public final void onReady() {}
  
  @Override
  public final void onClosed() {}
}
