/*
 * Function object that builds a new RouteNavigator on each invoke; RouteNavigator's lazy instance
 * holder uses it as its initializer.
 */
package ads;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RouteNavigatorProvider extends Lambda<RouteNavigator> implements Function0<RouteNavigator> {
    public static final RouteNavigatorProvider INSTANCE = new RouteNavigatorProvider();

    public RouteNavigatorProvider() {
        super(0);
    }

    @Override
    public RouteNavigator invoke() {
        return new RouteNavigator();
    }
}
