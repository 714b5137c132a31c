/*
 * Watches content changes and recomputes the volume of audio stream 3 as a fraction of its
 * maximum. When the value differs from the last one, it is stored in the shared VolumeState and
 * pushed to every registered web ad session. Each session's view receives a JavaScript call with
 * the volume as its only argument.
 */
package app.ads4;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.webkit.WebView;

import app.sync2.StringDecoder;

import java.util.Collections;
import java.util.Iterator;

public final class VolumeObserver
  extends ContentObserver
{
  public final AudioManager audioManager;
  public final VolumeState volumeState;
  public final Context context;
  /**
   * Starts at 0, so the first change to a nonzero volume triggers a notification.
   */
  public float lastVolume;
  
  public VolumeObserver(Handler handler, Context context, VolumeState volumeState)
  {
    super(handler);
    this.context = context;
    audioManager = ((AudioManager)context.getSystemService(StringDecoder.decodeString("")));
    this.volumeState = volumeState;
  }
  
  public final float getVolume()
  {
    int cur = audioManager.getStreamVolume(3);
    int max = audioManager.getStreamMaxVolume(3);
    float v;
    // Returns 0 when either count is zero or below; otherwise it returns cur/max clamped to 1, so
    // 5 of 15 gives about 0.333.
    if ((max > 0) && (cur > 0))
    {
      v = (float) cur / max;
      if (v > 1.0F) {
        v = 1.0F;
      }
    }
    else
    {
      v = 0.0F;
    }
    return v;
  }
  
  @Override
  public final void onChange(boolean selfChange)
  {
    super.onChange(selfChange);
    float vol = getVolume();
    // Uses an exact float comparison, so an unchanged reading sends nothing.
    if (vol != lastVolume)
    {
      lastVolume = vol;
      notifyWebViews();
    }
  }
  
  public final void notifyWebViews()
  {
    float volume = volumeState.volume = lastVolume;
    if (volumeState.registry == null) {
      // Falls back to the default registry while none is set, and keeps it stored.
      volumeState.registry = WebViewRegistry.DEFAULT;
    }
    // Iterates a read-only view of the registered sessions.
    Iterator iterator = Collections.unmodifiableCollection(volumeState.registry.sessions).iterator();
    while (iterator.hasNext())
    {
      WebAdSession session = (WebAdSession)iterator.next();
      WebView view = session.tracker.getView();
      Object[] args = { volume };
      JsBridge.invoke(view, StringDecoder.decodeString(""), args);
    }
  }
}
