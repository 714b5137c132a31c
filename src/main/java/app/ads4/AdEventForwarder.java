/*
 * Turns ad lifecycle, click, error, mute, enable and listener callbacks into numeric event codes
 * logged on one shared AdSession2. The three listener-message callbacks also merge their message
 * into the session's builder while it is active, holding the session's lock, and then log their
 * code outside that lock.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.zzt;

import app.sync2.StringDecoder;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class AdEventForwarder
  implements AdRequestListener, AdLoadListener, ErrorCallback, OnStateListener, zza, PlaybackController
{
  public final AdSession2 reporter;
  @GuardedBy("this")
  public boolean adClicked = false;
  
  /**
   * Always logs 2, then logs 1101 only when a request is given.
   */
  public AdEventForwarder(AdSession2 reporter, @Nullable RequestInfo2 request)
  {
    this.reporter = reporter;
    reporter.logEvent(2);
    if (request != null) {
      reporter.logEvent(1101);
    }
  }
  
  @Override
  public final void onRequestEvent(AdRequestParcel request) {}
  
  @Override
  public final void onAdEvent()
  {
    reporter.logEvent(3);
  }
  
  @Override
  public final synchronized void onAdClicked()
  {
    // The first click logs 7 and sets the flag; later clicks log 8. The lock on this guards
    // adClicked.
    if (!adClicked)
    {
      reporter.logEvent(7);
      adClicked = true;
      return;
    }
    reporter.logEvent(8);
  }
  
  @Override
  public final void onError(zze error)
  {
    int code;
    // Codes 1 to 7 map to 101, 102, 5, 103, 104, 105 and 106; any other code logs 4. For example,
    // 3 logs 5 and 6 logs 105.
    switch (error.zza)
    {
    default: 
      code = 4;
      break;
    case 3: 
      code = 5;
      break;
    case 6: 
      code = 105;
      break;
    case 7: 
      code = 106;
      break;
    case 5: 
      code = 104;
      break;
    case 4: 
      code = 103;
      break;
    case 2: 
      code = 102;
      break;
    case 1: 
      code = 101;
    }
    reporter.logEvent(code);
  }
  
  @Override
  public final synchronized void onStateChanged()
  {
    reporter.logEvent(6);
  }
  
  @Override
  public final void onPairReady(ResultPair pair)
  {
    // Posts an ActionRunnable built from the pair and 5 on the session instead of logging a code.
    reporter.post(new ActionRunnable(pair, 5));
  }
  
  @Override
  public final void addListener(ItemListMessage message)
  {
    AdSession2 reporter = this.reporter;
    synchronized (reporter)
    {
      // An inactive session drops the message, but 1104 is still logged below.
      if (reporter.active)
      {
        try
        {
          reporter.builder.merge(message);
        }
        catch (NullPointerException e)
        {
          // A NullPointerException from the merge is reported and swallowed, so the event code is
          // still logged.
          zzt.zzo().logException(StringDecoder.decodeString(""), e);
        }
      }
    }
    this.reporter.logEvent(1104);
  }
  
  @Override
  public final void release()
  {
    reporter.logEvent(1109);
  }
  
  @Override
  public final void setListener(ItemListMessage message)
  {
    AdSession2 reporter = this.reporter;
    synchronized (reporter)
    {
      if (reporter.active)
      {
        try
        {
          reporter.builder.merge(message);
        }
        catch (NullPointerException e)
        {
          zzt.zzo().logException(StringDecoder.decodeString(""), e);
        }
      }
    }
    this.reporter.logEvent(1103);
  }
  
  @Override
  public final void setMuted(boolean muted)
  {
    // Muted logs 1107, unmuted logs 1108.
    reporter.logEvent(true != muted ? 1108 : 1107);
  }
  
  @Override
  public final void removeListener(ItemListMessage message)
  {
    AdSession2 reporter = this.reporter;
    synchronized (reporter)
    {
      if (reporter.active)
      {
        try
        {
          reporter.builder.merge(message);
        }
        catch (NullPointerException e)
        {
          zzt.zzo().logException(StringDecoder.decodeString(""), e);
        }
      }
    }
    this.reporter.logEvent(1102);
  }
  
  @Override
  public final void setEnabled(boolean enabled)
  {
    // Enabled logs 1105, disabled logs 1106.
    reporter.logEvent(true != enabled ? 1106 : 1105);
  }
}
