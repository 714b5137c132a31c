package app.model3;

import static org.junit.Assert.assertTrue;

import app.model.LaunchAction;

import com.pritevik.healthly.lifestyle.view.activity.StartActivity;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** The screen a launch opens (ChartConfig: MainActivity picks its tab from it) and how the app was opened
 *  (LaunchAction: the splash reports it) travel in the same launch-intent extra, which StartActivity reads with 0 for
 *  "none": each value must stand for one thing only. */
public class ChartConfigTest {

    @Test
    public void routesAndLaunchActionsHaveDistinctValues() {
        Set<Integer> values = new HashSet<>();
        values.add(StartActivity.DEFAULT_CODE);
        for (ChartConfig route : ChartConfig.values()) {
            assertTrue(route.name(), values.add(route.value));
        }
        for (LaunchAction action : LaunchAction.values()) {
            assertTrue(action.name(), values.add(action.id));
        }
    }
}
