package app.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ads3.ReminderAlarm;
import app.ads3.ReminderConfig;
import app.alert.WidgetStyle;
import app.sync2.DebugLog;

/**
 * The receivers the Application registers (ReminderConfig): the alarm-card and reminder actions, the delayed push
 * trigger and the screen events. Their clocks run on the looper's clock (instrumented package).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"app.broadcast"})
public class ReceiversTest {
    private Application app;
    private ReminderConfig receivers;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        receivers = ReminderConfig.factory.getValue();
        // A device's clock is far from zero: start well past the trigger's two seconds.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
    }

    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Message> queuedTriggers() {
        List<Message> triggers = new ArrayList<>();
        // The main queue's messages, in the order they are due.
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null;
                m = ReflectionHelpers.getField(m, "next")) {
            if (m.getCallback() instanceof TriggerTask) {
                triggers.add(m);
            }
        }
        return triggers;
    }

    @Test
    public void dismissingTheAlarmCardReachesNoCaseOfTheHiddenActionSwitch() {
        ReminderAlarm alarm = ReminderAlarm.Companion.getInstance();
        MediaPlayer ringing = new MediaPlayer();
        alarm.player = ringing;
        alarm.enabled = true;

        // The card's delete intent as AlertCardManager builds it for the alarm card.
        Intent close = new Intent(DebugLog.decodeString(""));
        close.putExtra(DebugLog.decodeString(""), WidgetStyle.ALARM.value);
        broadcast(close);

        assertTrue(alarm.enabled);
        assertSame(ringing, alarm.player);
        // The delayed trigger hears the same action but wants a text extra.
        assertEquals(0L, ((DelayedTriggerReceiver) receivers.sound).lastTriggerTime);
        assertTrue(queuedTriggers().isEmpty());
        alarm.enabled = false;
        alarm.player = null;
    }

    @Test
    public void pushTriggerWaitsOneSecondAndIsTakenAtMostOnceInTwoSeconds() {
        DelayedTriggerReceiver trigger = (DelayedTriggerReceiver) receivers.sound;
        Intent intent = new Intent(DebugLog.decodeString(""));
        intent.putExtra(DelayedTriggerReceiver.extraKey, DelayedTriggerReceiver.firstValue);

        broadcast(intent);
        long first = SystemClock.uptimeMillis();
        // The instrumented System.currentTimeMillis() follows the looper's clock.
        assertEquals(first, trigger.lastTriggerTime);
        List<Message> queued = queuedTriggers();
        assertEquals(1, queued.size());
        assertEquals(first + 1000, queued.get(0).getWhen());

        // Later deliveries straight to the receiver, the clock moved on without running the queued trigger.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2000));
        trigger.onReceive(app, intent);
        assertEquals(first, trigger.lastTriggerTime);
        assertEquals(1, queuedTriggers().size());

        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        trigger.onReceive(app, intent);
        assertEquals(first + 2001, trigger.lastTriggerTime);
        assertEquals(2, queuedTriggers().size());

        // Without the extra (or with another value) nothing is triggered.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        trigger.onReceive(app, new Intent(DebugLog.decodeString("")));
        trigger.onReceive(app, new Intent(DebugLog.decodeString("")).putExtra(DelayedTriggerReceiver.extraKey, "x"));
        assertEquals(first + 2001, trigger.lastTriggerTime);
        assertEquals(2, queuedTriggers().size());
    }

    @Test
    public void screenEventsStopAtTheHiddenActionNames() {
        ThrottledReceiver screen = (ThrottledReceiver) receivers.timing;
        broadcast(new Intent(Intent.ACTION_SCREEN_ON));
        broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        broadcast(new Intent(Intent.ACTION_USER_PRESENT));
        assertEquals(0L, screen.lastTriggerTime);
        assertTrue(queuedTriggers().isEmpty());
    }
}
