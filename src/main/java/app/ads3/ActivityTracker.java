/*
 * Holds a lazily created, shared ActivityTracker whose open stack of Activity objects callers push
 * to and pop from. The nested factory is the Function0 that the lazy holder invokes to build the
 * instance, and the holder is created with LazyThreadSafetyMode.SYNCHRONIZED.
 */
package app.ads3;

import android.app.Activity;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;
import app.ui.DispatcherHub;

import core.util.Lazy;
import kotlin.LazyThreadSafetyMode;

import java.util.Stack;

public final class ActivityTracker {
    public static final Lazy<ActivityTracker> instance = DispatcherHub.createStateFlow(LazyThreadSafetyMode.SYNCHRONIZED, ActivityTrackerFactory.instance);
    public Stack<Activity> activities = new Stack<>();

    public static final class ActivityTrackerFactory extends Lambda implements Function0 {
        public static final ActivityTrackerFactory instance = new ActivityTrackerFactory();

        public ActivityTrackerFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return new ActivityTracker();
        }
    }
}
