/*
 * Records tagged events with elapsed-realtime timestamps and writes them to NetLogger a single
 * time, as a total span followed by the gap before each event. dump marks the log released, and
 * addEvent throws after that. If the object is collected while still unreleased, finalize dumps it
 * and logs an extra line. addEvent and dump both lock the instance.
 */
package app.ads4;

import android.os.SystemClock;

import app.sync2.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;

public final class EventLog {

    /**
     * Read once from NetLogger.enabled when the class is initialized.
     */
    public static final boolean LOGGABLE = NetLogger.enabled;

    public final ArrayList events;
    public boolean released;

    public EventLog() {
        this.events = new ArrayList<>();
        this.released = false;
    }

    public final synchronized void addEvent(long id, String tag) {
        if (this.released) {
            throw new IllegalStateException(StringDecoder.decodeString(""));
        }
        // elapsedRealtime is monotonic, so the gaps stay correct if the wall clock is changed.
        this.events.add(new TimedEvent(tag, id, SystemClock.elapsedRealtime()));
    }

    @Override
    public final void finalize() throws Throwable {
        if (!this.released) {
            dump(StringDecoder.decodeString(""));
            NetLogger.log(StringDecoder.decodeString(""));
        }
    }


    public final synchronized void dump(String tag) {
        long duration;
        this.released = true;
        if (this.events.size() == 0) {
            duration = 0;
        } else {
            long first = ((TimedEvent) this.events.get(0)).timestamp;
            duration = ((TimedEvent) this.events.get(this.events.size() - 1)).timestamp - first;
        }
        // Nothing is printed for an empty log, for a single event or for events that share one
        // timestamp, because the span is then 0. For timestamps 100, 130 and 180, the span printed
        // is 80 and the gaps are 0, 30 and 50.
        if (duration > 0) {
            long previous = ((TimedEvent) this.events.get(0)).timestamp;
            NetLogger.log(StringDecoder.decodeString(""), new Object[] {duration, tag});
            Iterator it = this.events.iterator();
            while (it.hasNext()) {
                TimedEvent timedEvent = (TimedEvent) it.next();
                long current = timedEvent.timestamp;
                NetLogger.log(StringDecoder.decodeString(""),
                        new Object[] {current - previous, timedEvent.tag, timedEvent.name});
                previous = current;
            }
        }
    }
}
