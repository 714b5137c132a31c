package app.analytics2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import app.analytics3.AnalyticsReporter;
import app.launcher.ServiceLauncher;

import com.pritevik.healthly.lifestyle.common.room.RoomFiles;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventLoggerTest {

    /** Each category and action of the screens' events is passed to Firebase and on to the event queue, which lives in
     *  the ad and event database; Room's builder refuses its hidden name. The queueing runs on the reporter's scope,
     *  here one that runs each at once and keeps its failure. */
    @Test
    public void everyCategoryAndActionReachesTheEventQueue() {
        AnalyticsReporter reporter = ServiceLauncher.Holder.getInstance().tracker;
        CoroutineScope scope = reporter.dispatcher;
        List<Throwable> failures = new ArrayList<>();
        reporter.dispatcher = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getUnconfined()).plus(
                CoroutineExceptionHandlerKt.CoroutineExceptionHandler((context, failure) -> {
                    failures.add(failure);
                    return Unit.INSTANCE;
                })));
        try {
            for (EventCategory category : EventCategory.values()) {
                for (EventAction action : EventAction.values()) {
                    Bundle bundle = new Bundle();
                    bundle.putString(EventLogger.sourceKey, category.value);
                    EventLogger.sendEvent(bundle, category, action, "record_click");
                }
            }
        } finally {
            reporter.dispatcher = scope;
        }
        assertEquals(EventCategory.values().length * EventAction.values().length, failures.size());
        for (Throwable failure : failures) {
            String trace = RoomFiles.trace(failure);
            assertTrue(trace, trace.startsWith("Cannot build a database with null or empty name"));
            assertTrue(trace, trace.contains("app.analytics3.CmsLogEventContinuation.invokeSuspend"));
        }
    }
}
