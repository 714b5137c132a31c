/*
 * Turns lifecycle and log callbacks into events sent to a Dispatcher2. createEvent starts every
 * event with a timestamp and a session value; each callback adds its own fields and dispatches at
 * once. onClose and onFlush are synchronized and send at most once per instance, guarded by
 * stopSent and flushSent. The other callbacks send on every call.
 */
package app.ads4;

import com.google.android.gms.ads.internal.util.zzj;
import com.google.android.gms.ads.internal.zzt;

public final class EventLogger2 implements EventSink3 {
   public final String sessionId;
   public final Dispatcher2 sink;
   public final zzj utils;
   /**
    * Set only after the close event is dispatched and never reset.
    */
   public boolean stopSent = false;
   /**
    * Set only after the flush event is dispatched and never reset.
    */
   public boolean flushSent = false;

   public EventLogger2(String sessionId, Dispatcher2 sink) {
      this.sessionId = sessionId;
      this.sink = sink;
      this.utils = zzt.zzo().getUtils();
   }

   /**
    * The session field is the empty string when utils.zzP() returns true, and sessionId otherwise.
    */
   public final TimingTracker createEvent(String name) {
      String session = "";
      zzj utils = this.utils;
      if (!utils.zzP()) {
         session = this.sessionId;
      }

      TimingTracker event = TimingTracker.of(name);
      // The current time in milliseconds, written as a base-10 string.
      event.put(StringDecoder.DebugLog.decodeString(""), Long.toString(zzt.zzB().currentTimeMillis(), 10));
      event.put(StringDecoder.DebugLog.decodeString(""), session);
      return event;
   }

   @Override
   public final synchronized void onClose() {
      // The flag is set only after dispatch returns, so if dispatch throws, a later onClose sends
      // again.
      if (!this.stopSent) {
         Dispatcher2 sink = this.sink;
         String name = StringDecoder.DebugLog.decodeString("");
         TimingTracker event = this.createEvent(name);
         sink.dispatch(event);
         this.stopSent = true;
      }
   }

   @Override
   public final void onDebug(String message) {
      Dispatcher2 sink = this.sink;
      TimingTracker event = this.createEvent(StringDecoder.DebugLog.decodeString(""));
      event.put(StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""));
      sink.dispatch(event);
   }

   @Override
   public final void onEvent(String first, String second) {
      Dispatcher2 sink = this.sink;
      TimingTracker event = this.createEvent(StringDecoder.DebugLog.decodeString(""));
      // The two arguments go into two separate fields of one event.
      event.put(StringDecoder.DebugLog.decodeString(""), first);
      event.put(StringDecoder.DebugLog.decodeString(""), second);
      sink.dispatch(event);
   }

   @Override
   public final synchronized void onFlush() {
      // Same once-only rule as onClose, with its own flag, so a close does not block a flush or
      // the reverse.
      if (!this.flushSent) {
         Dispatcher2 sink = this.sink;
         String name = StringDecoder.DebugLog.decodeString("");
         TimingTracker event = this.createEvent(name);
         sink.dispatch(event);
         this.flushSent = true;
      }
   }

   @Override
   public final void onInfo(String message) {
      Dispatcher2 sink = this.sink;
      TimingTracker event = this.createEvent(StringDecoder.DebugLog.decodeString(""));
      event.put(StringDecoder.DebugLog.decodeString(""), message);
      sink.dispatch(event);
   }

   @Override
   public final void onWarning(String message) {
      Dispatcher2 sink = this.sink;
      TimingTracker event = this.createEvent(StringDecoder.DebugLog.decodeString(""));
      event.put(StringDecoder.DebugLog.decodeString(""), message);
      sink.dispatch(event);
   }
}
