package app.alert;

import com.pritevik.healthly.lifestyle.view.activity.Stops;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import app.core2.PrefValue;
import app.entity.Address2;
import app.entity.Bounds;
import app.entity.Contact;
import app.entity.Coordinates;
import app.entity.Rating;
import app.model.Sample;
import app.sync2.DebugLog;

/** The limits of the alert cards: notification permission, time windows, the four CanShow rules, the remote rules. */
@RunWith(RobolectricTestRunner.class)
public class QuietHoursPolicyTest {
    private QuietHoursPolicy policy;
    private Sample rules;

    @After
    public void clearPreferences() {
        // The app's preferences (hidden file name and keys: "") outlive the test in this JVM.
        Stops.clearPreferences();
    }

    @Before
    public void setUp() {
        policy = AlertCardManager.Companion.getInstance().limitManager;
        rules = new Sample(0L, 1, 2, 3, new Address2("08:00", "20:00", 1), new Contact("08:00", "20:00", 1),
                new Coordinates(1, 3, "08:00", "20:00"), new Bounds(1, 5, "08:00", "20:00"), new Rating(1));
    }

    private static void assertDatabaseStop(IllegalArgumentException e) {
        assertTrue(e.getMessage(), e.getMessage().startsWith("Cannot build a database with null or empty name"));
    }

    @Test
    public void notificationsCountAsAllowedEvenWhenTurnedOffBecauseTheServiceNameIsHidden() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(manager).setNotificationsEnabled(false);
        assertFalse(QuietHoursPolicy.areNotificationsBlocked());
    }

    @Test
    public void timeWindowShrinksToTheCurrentMinuteWhileItsSeparatorIsHidden() {
        Calendar noon = Calendar.getInstance();
        noon.set(2026, Calendar.MARCH, 3, 12, 0, 0);
        // "08:00" split on "" is no hour/minute pair: start and end stay at the current time, which is inside.
        assertTrue(QuietHoursPolicy.isWithinWindow("08:00", "09:00", noon.getTimeInMillis()));
        // An unreadable window lets the card through.
        assertTrue(QuietHoursPolicy.isWithinWindow(null, "09:00", noon.getTimeInMillis()));
    }

    @Test
    public void everyRuleFirstCountsTheCardsOfItsKindInTheHiddenDatabase() {
        try {
            QuietHoursPolicy.evaluateTimeRule(policy, rules, null);
            fail("the shown cards were counted in a database with an empty name");
        } catch (IllegalArgumentException e) {
            assertDatabaseStop(e);
        }
    }

    private Object resumeTipRule(int shownCards) {
        CanShowInfoAlertState state = new CanShowInfoAlertState(policy, null);
        state.spilledManager = policy;
        state.spilledAlert = rules;
        state.label = 1;
        return state.invokeSuspend(shownCards);
    }

    @Test
    public void tipRuleRefusesOnceACardWasShownAndAllowsInsideItsWindow() {
        assertEquals(Boolean.FALSE, resumeTipRule(1));
        assertEquals(Boolean.TRUE, resumeTipRule(0));
    }

    private Object resumeCooldownRule(Sample sample) {
        CanShowLongTimeAlertState state = new CanShowLongTimeAlertState(policy, null);
        state.spilledManager = policy;
        state.spilledAlert = sample;
        state.label = 1;
        return state.invokeSuspend(0);
    }

    @Test
    public void cooldownRuleWantsItsMinimumDaysSinceTheLastCard() {
        // The app's own preference under the hidden key: the last card three days ago.
        new PrefValue<>(DebugLog.decodeString(""), 0L).write(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3) - 60_000L);
        assertEquals(Boolean.FALSE, resumeCooldownRule(rules));
        Sample twoDays = new Sample(0L, 1, 2, 3, null, null, null, new Bounds(1, 2, "08:00", "20:00"), null);
        assertEquals(Boolean.TRUE, resumeCooldownRule(twoDays));
        Sample noBounds = new Sample(0L, 1, 2, 3, null, null, null, null, null);
        assertEquals(Boolean.TRUE, resumeCooldownRule(noBounds));
    }

    private CanShowAbnormalAlertState readingRule() {
        CanShowAbnormalAlertState state = new CanShowAbnormalAlertState(policy, null);
        state.spilledManager = policy;
        state.spilledAlert = rules;
        state.label = 1;
        return state;
    }

    @Test
    public void readingAndReminderRulesStopAtTheHiddenDatabaseAfterTheCount() {
        assertEquals(Boolean.FALSE, readingRule().invokeSuspend(2));
        try {
            readingRule().invokeSuspend(0);
            fail("the recent readings were read from a database with an empty name");
        } catch (IllegalArgumentException e) {
            assertDatabaseStop(e);
        }
        CanShowNoAlarmAlertState reminders = new CanShowNoAlarmAlertState(policy, null);
        reminders.spilledManager = policy;
        reminders.spilledAlert = rules;
        reminders.label = 1;
        try {
            reminders.invokeSuspend(0);
            fail("the reminders were read from a database with an empty name");
        } catch (IllegalArgumentException e) {
            assertDatabaseStop(e);
        }
    }

    @Test
    public void remoteRulesAreSkippedWhenEmptyRethrownWhenBrokenAndStoredInTheHiddenDatabase() throws Exception {
        QuietHoursPolicy.parseConfig("");
        try {
            QuietHoursPolicy.parseConfig("{not json");
            fail("broken rules were accepted");
        } catch (Exception e) {
            assertEquals(JSONException.class, e.getClass());
        }
        try {
            QuietHoursPolicy.parseConfig("{}");
            fail("the rules were stored in a database with an empty name");
        } catch (IllegalArgumentException e) {
            assertDatabaseStop(e);
        }
    }
}
