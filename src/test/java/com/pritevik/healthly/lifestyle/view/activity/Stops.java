package com.pritevik.healthly.lifestyle.view.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.launcher.ServiceLauncher;
import app.sync2.DebugLog;

/**
 * Where a job stops at a hidden string: at the database, Room refuses the empty name when DatabaseManager is first
 * built (IllegalArgumentException); the trace shows which of the app's methods got there. Also the lookups that the
 * screens' tests share: the job's stop on a background thread and the fragment a screen shows.
 */
public final class Stops {

    private Stops() {
    }

    /**
     * Empties the app's preferences (file and keys are the hidden ""): they outlive a test in the same JVM, and a value
     * of another type under the one key makes the next test's Application fail. ServiceLauncher's ConfigManager keeps the
     * instance of the first test's Application, so that one is emptied too. Each test class calls it in @After.
     */
    public static void clearPreferences() {
        RuntimeEnvironment.getApplication().getSharedPreferences(DebugLog.decodeString(""), 0).edit().clear().commit();
        ((SharedPreferences) ServiceLauncher.Holder.getInstance().store.initializedFlag.preferences$delegate.getValue()).edit().clear().commit();
    }

    /** Asserts that the failure (or one of its causes) is the refused database name, reached from caller.method. */
    public static void assertAtDatabase(Throwable failure, String caller, String method) {
        assertNotNull("the job did not stop at the database", failure);
        Throwable cause = failure;
        while (!(cause instanceof IllegalArgumentException) && cause.getCause() != null) {
            cause = cause.getCause();
        }
        assertTrue(String.valueOf(failure), cause instanceof IllegalArgumentException);
        assertFrom(cause, "app.health.db.DatabaseManager$Holder", "getManager");
        assertFrom(cause, caller, method);
    }

    /** Asserts that the failure was thrown from within type.method. */
    public static void assertFrom(Throwable failure, String type, String method) {
        StackTraceElement[] trace = failure.getStackTrace();
        assertTrue(failure + " " + Arrays.toString(trace), Arrays.stream(trace).anyMatch(
                e -> e.getClassName().equals(type) && e.getMethodName().equals(method)));
    }

    /** Clicks the button and returns the failure of the job it starts on a background thread and of the given type. */
    public static Throwable stopInBackground(View button, String job) throws InterruptedException {
        BlockingQueue<Throwable> failures = new LinkedBlockingQueue<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, failure) -> failures.add(failure));
        try {
            button.performClick();
            for (Throwable failure; (failure = failures.poll(5, TimeUnit.SECONDS)) != null; ) {
                if (Arrays.stream(failure.getStackTrace()).anyMatch(e -> e.getClassName().equals(job))) {
                    return failure;
                }
            }
            return null;
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    /** The fragment of the given type that the activity shows (a tab or a dialog); fails if there is none. */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
