package app.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Arrays;

import app.ads3.ReminderAlarm;
import app.model.ClockTime;
import app.widget.BaseWidget;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The alert cards: pushing a reminder's card, the periodic card, and silencing a ringing reminder. */
@RunWith(RobolectricTestRunner.class)
public class AlertCardManagerTest {
    private AlertCardManager manager;
    private ReminderAlarm alarm;

    @Before
    public void setUp() {
        manager = AlertCardManager.Companion.getInstance();
        alarm = ReminderAlarm.Companion.getInstance();
        alarm.enabled = false;
        alarm.player = null;
    }

    private static void assertDatabaseStop(Throwable e, Class<?> where) {
        assertEquals(IllegalArgumentException.class, e.getClass());
        assertTrue(e.getMessage(), e.getMessage().startsWith("Cannot build a database with null or empty name"));
        assertTrue(Arrays.stream(e.getStackTrace()).anyMatch(f -> f.getClassName().equals(where.getName())));
    }

    private NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void reminderPushStopsWhereTheCardReadsItsRulesAndLeavesTheReminderQuiet() {
        ClockTime reminder = new ClockTime(7L, 8, 30, true, true, true);
        try {
            new AlertPushCoroutine(manager, reminder, null).invokeSuspend(Unit.INSTANCE);
            fail("the alarm card read its rules from a database with an empty name");
        } catch (IllegalArgumentException e) {
            assertDatabaseStop(e, BaseWidget.class);
        }
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
        assertFalse(alarm.enabled);
        assertFalse(manager.handler.hasMessages(manager.checkMessageWhat));
    }

    @Test
    public void periodicCardPushStopsWhereTheAlertRulesAreRead() throws Exception {
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new TryPushMessageState(manager, null));
            fail("the alert rules were read from a database with an empty name");
        } catch (IllegalArgumentException e) {
            assertDatabaseStop(e, AlertReturnDataCoroutine.class);
        }
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void stopCheckingSilencesTheRingingReminder() {
        MediaPlayer player = new MediaPlayer();
        alarm.player = player;
        alarm.enabled = true;
        manager.handler.sendEmptyMessageDelayed(manager.checkMessageWhat, manager.intervalMillis);

        manager.stopChecking();

        assertFalse(alarm.enabled);
        assertFalse(manager.handler.hasMessages(manager.checkMessageWhat));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(alarm.player);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void checkAfterTenMinutesCancelsTheCardOnlyWhileTheReminderRings() {
        MediaPlayer player = new MediaPlayer();
        alarm.player = player;
        manager.handler.sendEmptyMessageDelayed(manager.checkMessageWhat, manager.intervalMillis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertSame(player, alarm.player);

        alarm.enabled = true;
        manager.handler.sendEmptyMessageDelayed(manager.checkMessageWhat, manager.intervalMillis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9));
        assertSame(player, alarm.player);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // The card's cancel stops at getSystemService(""), the checking stops all the same.
        assertFalse(alarm.enabled);
        assertNull(alarm.player);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
