package app.alert;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.entity.Bounds;
import app.entity.Coordinates;
import app.model.Sample;

/** Which card the periodic push picks: the rules are tried in a fixed order and the first that allows wins. */
@RunWith(RobolectricTestRunner.class)
public class AlertReturnDataCoroutineTest {
    private final QuietHoursPolicy policy = AlertCardManager.Companion.getInstance().limitManager;
    private final Sample rules = new Sample(0L, 1, 2, 3, null, null, new Coordinates(1, 3, "08:00", "20:00"),
            new Bounds(1, 5, "08:00", "20:00"), null);

    /** Resumes the push's rule chain after the given rule (1 cooldown, 2 readings, 3 reminders, 4 tip) answered. */
    private Object resumeAfter(int rule, boolean allowed) {
        AlertReturnDataCoroutine chain = new AlertReturnDataCoroutine(policy, null);
        chain.manager = policy;
        chain.limits = rules;
        chain.label = rule;
        return chain.invokeSuspend(allowed);
    }

    @Test
    public void firstAllowingRulePicksTheCard() {
        assertEquals(new AlertResult(true, "", WidgetStyle.DAYS_COUNTER), resumeAfter(1, true));
        assertEquals(new AlertResult(true, "", WidgetStyle.SUMMARY), resumeAfter(2, true));
        assertEquals(new AlertResult(true, "", WidgetStyle.PLAIN), resumeAfter(3, true));
        assertEquals(new AlertResult(true, "", WidgetStyle.THEMED), resumeAfter(4, true));
        assertEquals(new AlertResult(false, "", WidgetStyle.DAYS_COUNTER), resumeAfter(4, false));
    }
}
