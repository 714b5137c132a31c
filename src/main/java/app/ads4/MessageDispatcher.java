/*
 * Handler callback that flushes pending flag sets to listeners. Each entry that is not released
 * and has needsFlush set gets its accumulated flags built; then its builder and flag are reset and
 * the listener and flags go to the set's invoker. The loop stops once another message with what 0
 * is queued, leaving the remaining entries for that message.
 */
package app.ads4;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CopyOnWriteArraySet;

public final class MessageDispatcher
    implements Handler.Callback {

  public final ListenerSet queue;

  public MessageDispatcher(
      ListenerSet queue) {
    this.queue = queue;
  }

  @Override
  public boolean handleMessage(Message msg) {
    ListenerSet queue = this.queue;
    for (ListenerEntry flushablelistenerqueueentry :
        (CopyOnWriteArraySet<ListenerEntry>) queue.listeners) {
      Callback3 callback3 = queue.listenerInvoker;
      if (!flushablelistenerqueueentry.released && flushablelistenerqueueentry.needsFlush) {
        ApiKey flags = flushablelistenerqueueentry.flagsBuilder.build();
        // Resetting before invoking means anything recorded during the callback goes into a fresh
        // builder.
        flushablelistenerqueueentry.flagsBuilder = new IntSetBuilder();
        flushablelistenerqueueentry.needsFlush = false;
        callback3.invoke(flushablelistenerqueueentry.listener, flags);
      }
      // Stop early once another flush message is queued.
      if (((HandlerWrapper) queue.handlerWrapper).handler.hasMessages(0)) {
        break;
      }
    }
    return true;
  }
}
