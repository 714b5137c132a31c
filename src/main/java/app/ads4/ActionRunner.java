/*
 * Runs one of two actions on an overlay event and a context map, chosen by the mode given at
 * construction. Mode 0 merges request parameters from a session registry into the context, reads a
 * URL from it and, if one is present, resolves it against the overlay and attaches a callback on
 * the cached executor. Any other mode passes the context to the signals manager's parameter
 * update.
 */
package app.ads4;

import app.sync2.StringDecoder;
import java.util.Map;

public final class ActionRunner implements EventHandler {
  public final int mode;
  public final Object target;

  @Override
  public final void invoke(Object event, Map context) {
    switch (mode) {
      case 0:
        {
          // The target must match the mode: a SessionRegistry for 0 and a SignalsHolder otherwise,
          // or the cast throws ClassCastException.
          SessionRegistry registry = (SessionRegistry) target;
          AdOverlayHolder overlay = (AdOverlayHolder) event;
          RequestParams.mergeInto(context, registry);
          String url = (String) context.get(StringDecoder.DebugLog.decodeString(""));
          // A missing URL only logs a warning, and no callback is attached.
          if (url == null) {
            AdLog.logWarning(StringDecoder.DebugLog.decodeString(""));
          } else {
            String resolved = RequestParams.resolveUrl(overlay, url);
            EventDispatcher4.attach(resolved, new AdCallback(overlay, 0), ThreadPools2.cachedExecutor);
          }
          break;
        }
      default:
        {
          SignalsHolder m = (SignalsHolder) target;
          AdOverlayHolder o = (AdOverlayHolder) event;
          AdSignalsManager state = m.signals;
          StringDecoder.DebugLog.decodeString("");
          state.updateParams(context);
          break;
        }
    }
  }

  public ActionRunner(Object obj, int i) {
    this.mode = i;
    this.target = obj;
  }
}
