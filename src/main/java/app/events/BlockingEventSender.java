/*
 * Sends an event through a ChannelEventSender and then blocks the caller until an acknowledgement
 * event arrives through onEvent or the wait times out. sendEvent holds lock for the whole
 * exchange, so sends run one at a time and at most one ackLatch is live. onEvent takes no lock, so
 * another thread can count the latch down while the sender waits.
 */
package app.events;

import app.sync2.DebugLog;

import android.os.Bundle;

import app.config2.Logger2;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class BlockingEventSender implements EventReceiver, EventSink {
    public static final String ACK_VALUE = DebugLog.decodeString("");
    public final ChannelEventSender sink;
    public final TimeUnit timeUnit;
    /**
     * Non-null only while a send is waiting, so an acknowledgement that arrives before or after a
     * send is ignored.
     */
    public CountDownLatch ackLatch;
    public final Object lock = new Object();

    public BlockingEventSender(ChannelEventSender eventSender, TimeUnit unit) {
        this.sink = eventSender;
        this.timeUnit = unit;
    }

    @Override
    public final void onEvent(Bundle bundle, String eventName) {
        // Read once into a local because sendEvent can reset the field to null concurrently.
        CountDownLatch latch = this.ackLatch;
        if (latch == null) return;

        if (ACK_VALUE.equals(eventName)) {
            latch.countDown();
        }
    }

    @Override
    public final void sendEvent(Bundle event, String channel) {
        synchronized (this.lock) {
            Logger2 logger = Logger2.instance;
            DebugLog.decodeString("");
            DebugLog.decodeString("");
            Objects.toString(event);
            logger.isEnabled(2);
            this.ackLatch = new CountDownLatch(1);
            this.sink.sendEvent(event, channel);
            DebugLog.decodeString("");
            logger.isEnabled(2);
            try {
                // Waits at most 500 of the constructor's unit, for example 500 ms with
                // TimeUnit.MILLISECONDS. A timeout or an interrupt is only logged, and the event
                // is not resent.
                if (this.ackLatch.await(500L, this.timeUnit)) {
                    DebugLog.decodeString("");
                    logger.isEnabled(2);
                } else {
                    DebugLog.decodeString("");
                    logger.isEnabled(5);
                }
            } catch (InterruptedException unused) {
                Logger2 errorLogger = Logger2.instance;
                DebugLog.decodeString("");
                errorLogger.isEnabled(6);
            }
            this.ackLatch = null;
        }
    }
}
